/*
 * Shows the signed-in user's profile, fetched over HTTP with the stored user id. The request
 * starts in onCreate, and its success callback fills the five text views from the first element of
 * JOBS_APP. A failed request or an unparsable body leaves the views as the layout set them.
 */
package com.brinoro.jobsinuk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.util.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    TextView text_name, text_email, text_phone, text_city, text_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_profile));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        text_name = findViewById(R.id.text_name);
        text_email = findViewById(R.id.text_email);
        text_phone = findViewById(R.id.text_phone);
        text_city = findViewById(R.id.text_city);
        text_address = findViewById(R.id.text_address);

        AsyncHttpClient client = new AsyncHttpClient();
        // The loopj handler is created here on the main thread and delivers its callbacks on that
        // thread, so the views can be set directly.
        client.get(Constant.USER_PROFILE_URL + MyApplication.getInstance().getLoginUserId(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // new String decodes with the platform default charset; an empty JOBS_APP
                    // array throws here and is caught below.
                    JSONObject c = new JSONObject(new String(responseBody)).getJSONArray("JOBS_APP").getJSONObject(0);
                    text_name.setText(c.getString("name"));
                    text_email.setText(c.getString("email"));
                    text_phone.setText(c.getString("phone"));
                    text_city.setText(c.getString("city"));
                    text_address.setText(c.getString("address"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
