package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Constant.city_list.clear();
    }

    @Test
    public void guestStartLoadsCitiesAndSettingsThenOpensHome() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null && !Constant.city_list.isEmpty(), 10000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(4, Constant.city_list.size());
        assertEquals(3, Constant.AD_COUNT_SHOW_LISTING);
    }
}
