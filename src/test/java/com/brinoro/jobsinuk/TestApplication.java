package com.brinoro.jobsinuk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.JobsServer;

/**
 * The app under Robolectric, as a device would start it: the stand-in jobs server runs on a free loopback port
 * with jobs.server pointing at it, and FirebaseInitProvider is attached as the host would (Robolectric never
 * creates manifest providers).
 */
public class TestApplication extends MyApplication {

    static HttpServer server;

    static {
        if (System.getProperty("jobs.server") == null) {
            startServer(0);
            System.setProperty("jobs.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    static void startServer(int port) {
        try {
            server = JobsServer.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        new FirebaseInitProvider().attachInfo(this,
                getPackageManager().resolveContentProvider("com.brinoro.jobsinuk.firebaseinitprovider", 0));
        super.onCreate();
    }
}
