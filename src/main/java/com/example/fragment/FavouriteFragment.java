/*
 * Shows the jobs saved in the local database as a vertical list, or the not-found layout when
 * there are none. onCreateView inflates the layout, sets the action bar title and opens a
 * DatabaseHelper. onResume reads the saved jobs again and builds a fresh JobAdapter each time.
 * onDestroyView closes the helper. onResume uses the helper and views that onCreateView sets up,
 * so it relies on that call having run first.
 */
package com.example.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoro.jobsinuk.R;
import com.example.adapter.JobAdapter;
import com.example.db.DatabaseHelper;
import com.example.item.ItemJob;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    JobAdapter adapter;
    ArrayList<ItemJob> mListItem;
    private LinearLayout lyt_not_found;
    public RecyclerView recyclerView;
    private DatabaseHelper databaseHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.row_recyclerview, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_favourite));
        lyt_not_found = root.findViewById(R.id.lyt_not_found);
        recyclerView = root.findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        databaseHelper = new DatabaseHelper(getActivity());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the table as it is now: a job removed elsewhere is gone on return
        mListItem = databaseHelper.getFavourite();
        adapter = new JobAdapter(getActivity(), mListItem, recyclerView);
        recyclerView.setAdapter(adapter);
        // An empty result shows lyt_not_found over the list; a single saved job is enough to hide
        // it.
        lyt_not_found.setVisibility(mListItem.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The helper lives as long as the view; when the view is rebuilt, onCreateView opens a new
        // one before the next onResume reads from it.
        databaseHelper.close();
        super.onDestroyView();
    }
}
