package com.galnedor.delivery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;


import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void launcherShowsOnboardingPagesUpToStartButton() {
        TestServer.freshApp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(TutorialActivity.class.getName(), launch.getComponent().getClassName());

        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.tutorial_viewpager);
        Button button = activity.findViewById(R.id.btn_start_order);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Next", button.getText().toString());

        button.performClick();
        button.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Start your order", button.getText().toString());
    }
}
