/*
 * Loads all cities into a vertical list the way CategoryFragment loads categories, and adds a
 * search box to the menu that filters the shown cities as the user types. The load runs in
 * getCity, which onDestroyView cancels. The filter only acts once the load has created the
 * adapter.
 */
package com.example.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoro.jobsinuk.R;
import com.example.adapter.CityAdapter;
import com.example.item.ItemCity;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CityFragment extends Fragment {

    CityAdapter adapter;
    ArrayList<ItemCity> mListItem;
    private LinearLayout lyt_not_found;
    private ProgressBar progressBar;
    public RecyclerView recyclerView;
    AsyncTask<String, Void, String> task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.row_recyclerview, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.city));
        mListItem = new ArrayList<>();
        lyt_not_found = root.findViewById(R.id.lyt_not_found);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Without this, onCreateOptionsMenu is not called and the search box never appears.
        setHasOptionsMenu(true);

        // execute returns the task itself, which is kept so onDestroyView can cancel it.
        task = new getCity().execute(Constant.CITY_URL);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a load still running would fill a list that is no longer shown
        task.cancel(true);
    }

    private class getCity extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (result != null && result.length() != 0) {
                try {
                    mListItem.addAll(JsonUtils.getCityList(new JSONObject(result).getJSONArray("JOBS_APP")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is created only here, after the load, so the search box has nothing to
            // filter until then.
            adapter = new CityAdapter(getActivity(), mListItem, null);
            recyclerView.setAdapter(adapter);
            lyt_not_found.setVisibility(mListItem.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_main must hold an item with id search whose action view is an androidx SearchView,
        // or the cast below fails.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is null until getCity has finished, so text typed during the load is
                // not applied until the next change, which filters with the full text.
                if (adapter != null) {
                    adapter.filter(newText);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
    }
}
