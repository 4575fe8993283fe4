package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndPrivacyTest {

    @Test
    public void profileShowsTheSignedInSeekerFromTheServer() throws Exception {
        MyApplication app = MyApplication.getInstance();
        app.saveLogin("1", "Alice Green", "alice@example.com");
        app.saveIsLogin(true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.text_name);
        TestUtil.idleUntil(() -> name.getText().length() > 0, 10000);
        assertEquals("Alice Green", name.getText().toString());
        assertEquals("alice@example.com", ((TextView) activity.findViewById(R.id.text_email)).getText().toString());
        assertEquals("07700 900001", ((TextView) activity.findViewById(R.id.text_phone)).getText().toString());
        assertEquals("London", ((TextView) activity.findViewById(R.id.text_city)).getText().toString());
        assertEquals("12 Baker Street, London NW1 6XE", ((TextView) activity.findViewById(R.id.text_address)).getText().toString());
    }

    @Test
    public void privacyShowsThePolicy() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.privacy_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
