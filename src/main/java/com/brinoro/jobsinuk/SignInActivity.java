/*
 * Signs a user in by posting email and password to the login URL, then stores the account in
 * MyApplication and opens the home that fits the account type. The click handler checks the two
 * fields before starting MyTaskLogin. Its onPostExecute reads the first element of JOBS_APP, where
 * success "1" means signed in and user_type "2" marks a job provider.
 */
package com.brinoro.jobsinuk;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity {

    EditText edtEmail, edtPassword;
    Button btnSignIn;
    MyApplication MyApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        MyApp = MyApplication.getInstance();
        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
        btnSignIn = findViewById(R.id.button_log_in);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed, but the password is sent exactly as typed, spaces
                // included.
                String email = edtEmail.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // Only the first empty field gets an error, and no request starts until both are
                // filled.
                if (email.isEmpty()) {
                    edtEmail.setError(getString(R.string.required));
                } else if (password.isEmpty()) {
                    edtPassword.setError(getString(R.string.required));
                } else {
                    new MyTaskLogin().execute(Constant.LOGIN_URL, "email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
                }
            }
        });
    }

    private class MyTaskLogin extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // the email and password go in the request's body, out of the URL that logs keep
            return JsonUtils.getJSONString(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                Toast.makeText(SignInActivity.this, getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject objJson = new JSONObject(result).getJSONArray("JOBS_APP").getJSONObject(0);
                if (objJson.getString("success").equals("1")) {
                    // Id, name and email are saved before the flags, and the provider flag is read
                    // back just below to pick the next screen.
                    MyApp.saveLogin(objJson.getString("user_id"), objJson.getString("name"), objJson.getString("email"));
                    MyApp.saveIsJobProvider(objJson.getString("user_type").equals("2"));
                    MyApp.saveIsLogin(true);
                    // Providers, user_type 2, go to JobProviderMainActivity; every other type goes
                    // to HomeMain.
                    Intent intent = new Intent(getApplicationContext(), MyApp.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // On a refusal the server's own msg text is shown.
                    Toast.makeText(SignInActivity.this, objJson.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not the expected JSON shows the same no-data message as an empty
                // answer.
                e.printStackTrace();
                Toast.makeText(SignInActivity.this, getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
