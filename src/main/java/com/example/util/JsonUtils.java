/*
 * Fetches text from the server and turns its JSON arrays into item lists. getJSONString opens an
 * HTTP connection, posts a form body if one is given, and returns the whole response as a UTF-8
 * string. It returns null on a non-200 status or any I/O failure. The get*List methods map each
 * array entry to an ItemJob, ItemCategory or ItemCity. Network calls block until the server
 * answers or a timeout ends them.
 */
package com.example.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.item.ItemCategory;
import com.example.item.ItemCity;
import com.example.item.ItemJob;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, the same as a network that is
        // present but not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getJSONString(String url) {
        return getJSONString(url, null);
    }

    // postData, when given, is posted as a form body (a login's email and password)
    public static String getJSONString(String url, String postData) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect or read that stalls past 15 seconds throws an IOException, which the catch
            // below turns into a null result instead of a hang.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (postData != null) {
                // Enabling output makes HttpURLConnection send a POST; without postData the
                // request stays a GET with nothing in its body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes such as 201, returns null, so
            // callers cannot tell a server error from a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1; a 10000-byte body needs at
                // least three reads, for example 4096, 4096 and 1808.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block runs on every path, including the early null returns, so the
            // connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // the jobs of a list answer (shared/API.md), as the job rows show them
    public static ArrayList<ItemJob> getJobList(JSONArray jsonArray) throws JSONException {
        // An empty array gives an empty list. A missing key or a non-object entry throws
        // JSONException, and no partial list is returned.
        ArrayList<ItemJob> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonobject = jsonArray.getJSONObject(i);
            ItemJob objItem = new ItemJob();
            objItem.setId(jsonobject.getString("id"));
            objItem.setJobName(jsonobject.getString("job_name"));
            objItem.setJobCompanyName(jsonobject.getString("job_company_name"));
            objItem.setJobDate(jsonobject.getString("job_date"));
            objItem.setJobDesignation(jsonobject.getString("job_designation"));
            objItem.setJobCity(jsonobject.getString("city_name"));
            objItem.setJobCategory(jsonobject.getString("category_name"));
            objItem.setJobSalary(jsonobject.getString("job_salary"));
            list.add(objItem);
        }
        return list;
    }

    public static ArrayList<ItemCategory> getCategoryList(JSONArray jsonArray) throws JSONException {
        ArrayList<ItemCategory> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            ItemCategory objItem = new ItemCategory();
            // cid is read as an int, while num_jobs stays a string, as ItemCategory stores it.
            objItem.setCategoryId(objJson.getInt("cid"));
            objItem.setCategoryName(objJson.getString("category_name"));
            objItem.setCategoryJobsNum(objJson.getString("num_jobs"));
            list.add(objItem);
        }
        return list;
    }

    public static ArrayList<ItemCity> getCityList(JSONArray jsonArray) throws JSONException {
        ArrayList<ItemCity> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            ItemCity objItem = new ItemCity();
            objItem.setCityId(objJson.getInt("city_id"));
            objItem.setCityName(objJson.getString("city_name"));
            objItem.setCityJobsNum(objJson.getString("num_jobs"));
            list.add(objItem);
        }
        return list;
    }
}
