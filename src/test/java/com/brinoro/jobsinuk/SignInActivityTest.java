package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    SignInActivity activity;
    EditText email, password;
    MyApplication app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        email = activity.findViewById(R.id.edt_email);
        password = activity.findViewById(R.id.edt_password);
        app = MyApplication.getInstance();
    }

    private void signIn(String mail, String pass) throws Exception {
        email.setText(mail);
        password.setText(pass);
        activity.findViewById(R.id.button_log_in).performClick();
        TestUtil.idleUntil(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
    }

    @Test
    public void seekerSignsInToHomeMain() throws Exception {
        signIn("alice@example.com", "alice123");
        assertEquals(HomeMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(app.getIsLogin());
        assertFalse(app.getIsJobProvider());
        assertEquals("1", app.getLoginUserId());
        assertEquals("Alice Green", app.getUserName());
        assertEquals("alice@example.com", app.getUserEmail());
    }

    @Test
    public void providerSignsInToTheirJobs() throws Exception {
        signIn("jobs@acme.example", "acme123");
        assertEquals(JobProviderMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getIsJobProvider());
        assertEquals("2", app.getLoginUserId());
    }

    @Test
    public void theEmailAndPasswordArePostedOutOfTheURL() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = TestUtil.answerAll("{\"JOBS_APP\":[{\"success\":\"0\",\"msg\":\"Email or password is wrong\"}]}", requests);
        try {
            signIn("alice@example.com", "alice123");
        } finally {
            TestUtil.restoreServer(server);
        }
        assertEquals("[/api.php?users_login email=alice%40example.com&password=alice123]", requests.toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("alice@example.com", "wrong");
        assertEquals("Email or password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(app.getIsLogin());
    }

    @Test
    public void anEmptyFieldIsRequiredAndNothingIsSent() throws Exception {
        email.setText("alice@example.com");
        activity.findViewById(R.id.button_log_in).performClick();
        assertEquals(activity.getString(R.string.required), password.getError().toString());
        assertNull(email.getError());

        email.setText("");
        password.setText("alice123");
        activity.findViewById(R.id.button_log_in).performClick();
        assertEquals(activity.getString(R.string.required), email.getError().toString());
        Thread.sleep(500);
        TestUtil.idleUntil(() -> true, 1000);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(app.getIsLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
