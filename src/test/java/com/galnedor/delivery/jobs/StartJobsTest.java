/*
 * Robolectric tests of what happens from launch until the user reaches a screen, and of the API
 * client's token refresh, all run against the ShopServer that TestServer.freshApp hands back.
 * launch checks that the package's launcher intent targets TutorialActivity and then builds that
 * activity, where the version check and onboarding run. Tests that change a server setting restore
 * it in finally, so the change does not outlast the test even when an assertion fails.
 */
package com.galnedor.delivery.jobs;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.prefs.AuthPrefs;
import com.galnedor.delivery.prefs.TutorialPrefs;
import com.galnedor.delivery.ui.activity.DeliveryComActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.Response;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app: version check (J1), onboarding (J2), the delivery.com routing (J3) and the
 * session refresh behind every API call (J5).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TutorialActivity launch() {
        // The launcher intent comes from the package manager, so this also checks that the
        // manifest makes TutorialActivity the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(TutorialActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
    }

    @Test
    public void j1_newerServerVersionAsksForUpdate() {
        ShopServer server = TestServer.freshApp();
        // A server version other than the one the finally restores must bring up the Update
        // Required dialog. It also stops the flow before the tutorial is marked seen.
        server.setAndroidVersion("3.0.15");
        try {
            launch();
            TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
            assertFalse(TutorialPrefs.isTutorialSeen(app));
        } finally {
            server.setAndroidVersion("3.0.14");
        }
    }

    @Test
    public void j1_sameVersionContinuesAndMarksTutorialSeen() {
        TestServer.freshApp();
        launch();
        TestServer.await(() -> TutorialPrefs.isTutorialSeen(app));
        // getLatestAlertDialog gives null if no alert was ever built, so this line needs one to
        // have been created during launch. It then checks that the alert has closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void j2_onboardingPagesEndWithStartButton() {
        TestServer.freshApp();
        TutorialActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.tutorial_viewpager);
        Button button = activity.findViewById(R.id.btn_start_order);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Next", button.getText().toString());

        // Each Next click moves one page. Two clicks reach index 2, the last page, where the
        // button becomes the start button.
        button.performClick();
        button.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Start your order", button.getText().toString());
    }

    @Test
    public void j3_startYourOrderFollowsDeliveryComAvailability() {
        ShopServer server = TestServer.freshApp();
        TutorialActivity activity = launch();
        Button button = activity.findViewById(R.id.btn_start_order);
        // Two clicks reach the last page, and the third starts the order.
        for (int i = 0; i < 3; i++) {
            button.performClick();
        }
        // peek leaves the intent queued, so the get below can check it and remove it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, KlinkApplication.state);

        // With delivery.com available, another click on the same last-page button routes to
        // DeliveryComActivity and sets state to 1 instead of 0.
        server.setDeliveryComAvailable(true);
        try {
            button.performClick();
            TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(DeliveryComActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(1, KlinkApplication.state);
        } finally {
            server.setDeliveryComAvailable(false);
        }
    }

    @Test
    public void j5_expiredAccessTokenIsRefreshedOnce() throws Exception {
        ShopServer server = TestServer.freshApp();
        KlinkApi api = KlinkApiClient.getInstance(app).getApi();
        String email = TestServer.signIn();
        // Keeps the sign-in token so the test can show later that the client stored a new one.
        String expired = AuthPrefs.getAccessToken(app);

        // expireAccessTokens sets every expiry to Long.MIN_VALUE, so Accounts.user answers 403.
        // The client is expected to refresh and repeat the call, which then answers 200 for the
        // same email.
        server.expireAccessTokens();
        Response<User> profile = api.getProfile().execute();
        assertEquals(200, profile.code());
        assertEquals(email, profile.body().getEmail());
        assertNotEquals(expired, AuthPrefs.getAccessToken(app));

        // Accounts removes a refresh token once it is used and answers 400 to an unknown one, so
        // this refresh fails. The caller gets the original 403, and the stored access token is
        // kept rather than cleared.
        server.expireAccessTokens();
        AuthPrefs.setRefreshToken("unknown", app);
        assertEquals(403, api.getProfile().execute().code());
        assertTrue(AuthPrefs.hasAccessToken(app));
    }
}
