/*
 * Robolectric tests that drive the app's location screens against a local test server: the offline
 * redirect and its return, the external delivery start flow, address search and device-location
 * lookup leading to the map screen, and the store status, hours and address commit shown there.
 * The private helpers build MainActivity, type an address and pick its first suggestion, then poll
 * with TestServer.await until asynchronous answers reach the views. Each test starts with
 * TestServer.freshApp() and sets any static fields, preferences, permissions or network state
 * before the activity is built, because startup code reads them.
 */
package com.galnedor.delivery.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.DeliveryComActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.activity.NoConnectionActivity;
import com.galnedor.delivery.ui.fragment.DeliveryComStartFragment;
import com.galnedor.delivery.ui.fragment.LocateFragment;
import com.galnedor.delivery.ui.fragment.LocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delivery location and stores: the offline screen (J4), the delivery.com flow (J6, J7), the address
 * search, device location and map with the store's status and hours (J8-J13).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * The Robolectric application, used by the helpers for system services, preferences,
     * permissions and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through creation to a resumed, visible state, so any redirect it
     * makes at startup has already been recorded when this returns.
     */
    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns whichever fragment currently fills the placeholder container, or null if none; tests
     * check its type to tell which screen is showing.
     */
    private Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Types into the address field and picks the first suggestion once the list has one. */
    private void pick(Activity activity, String text) {
        // The field is focused through the shadow before text is set, so typing happens with focus
        // on the field as it would for a user.
        AutoCompleteTextView field = activity.findViewById(R.id.et_address);
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
        // Suggestions arrive asynchronously from the server, so this polls until the adapter holds
        // at least one before picking.
        TestServer.await(() -> field.getAdapter().getCount() > 0);
        // onItemClick needs an AdapterView whose adapter holds the suggestions; a throwaway
        // ListView given the field's adapter supplies that, and position 0 selects the first
        // suggestion with null view and id 0.
        ListView list = new ListView(activity);
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // Runs the work the pick posted to the main looper, such as a fragment change, before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From MainActivity: searches the address and waits for the map screen's store status. */
    private LocationFragment map(MainActivity activity, String address) {
        pick(activity, address);
        // The cast expects the pick to have switched the placeholder to the map screen; any other
        // fragment there throws ClassCastException.
        LocationFragment fragment = (LocationFragment) shown(activity);
        TextView status = fragment.getView().findViewById(R.id.tv_store_info);
        // The status line stays empty until the store lookup answers, so non-empty text marks that
        // the result has been applied.
        TestServer.await(() -> status.getText().length() > 0);
        return fragment;
    }

    private String text(Fragment fragment, int id) {
        // Requires the fragment to have a view and the id to name a TextView inside it; otherwise
        // this throws.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the following start and a later null proves no further activity was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void logIn() throws Exception {
        // Signs in on the test server, then fetches the profile synchronously with execute() and
        // stores it as the session so the app treats the user as logged in.
        TestServer.signIn();
        UserSession.save(KlinkApiClient.getInstance(app).getApi().getProfile().execute().body(), app);
    }

    /** MainActivity on a device whose last known position is the given point, allowed to read it. */
    private MainActivity locatedAt(double latitude, double longitude) {
        // Permissions are granted before the activity is built so any check at startup already
        // sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = main(new Intent(app, MainActivity.class));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Only the GPS provider gets a last-known position, set after the activity exists and
        // before the locate button is clicked.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return activity;
    }

    @Test
    public void j4_offlineShowsNoConnectionAndOnlineLeavesIt() {
        TestServer.freshApp();
        // The static state field is set before the activity is built; it is changed to 1 before
        // connectivity returns, and the offline screen reacts with that value in place.
        KlinkApplication.state = 0;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored when the test brings the device
        // back online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A sticky broadcast is delivered to any receiver as soon as it registers, so the
        // activity's receiver sees the online state at startup and no redirect is expected.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(activity));

        // A null active network is how the shadow reports no connection; the broadcast then tells
        // registered receivers about the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoConnectionActivity.class.getName(), nextStarted(activity));
        // The main activity finishes itself after starting the offline screen, so it is taken to
        // destroyed before the offline screen is built.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        NoConnectionActivity offline = Robolectric.buildActivity(NoConnectionActivity.class).setup().get();
        assertTrue(TestServer.visibleTexts(offline.getWindow().getDecorView()).contains("Oops! You're offline."));
        KlinkApplication.state = 1;
        shadowOf(cm).setActiveNetworkInfo(online);
        offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With the network restored, the offline screen starts the delivery activity exactly once,
        // as the following null confirms.
        assertEquals(DeliveryComActivity.class.getName(), nextStarted(offline));
        assertNull(nextStarted(offline));
    }

    @Test
    public void j4_mainActivityOpenedOfflineGoesToNoConnection() {
        TestServer.freshApp();
        // Preferences mark a logged-in user already delivering to an address, and the network is
        // removed before startup, so the redirect happens during setup().
        UserPrefs.setUserLogin(app, true);
        UserPrefs.setDeliveringToAddress(app, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = main(new Intent(app, MainActivity.class));
        assertEquals(NoConnectionActivity.class.getName(), nextStarted(activity));
        assertNull(nextStarted(activity));
    }

    @Test
    public void j6_deliveryComAddressOpensStartScreen() {
        TestServer.freshApp();
        KlinkApplication.state = 1;
        DeliveryComActivity activity = Robolectric.buildActivity(DeliveryComActivity.class).setup().get();
        // Logging in before any address is entered only shows a prompt dialog, dismissed so that
        // the latest dialog afterwards is the one the pick opens.
        shadowOf(activity).clickMenuItem(R.id.action_log_in);
        assertEquals("Type your delivery address to start.", TestServer.dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        pick(activity, "100 Main St, Springfield");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper clock by one second so delayed work posted by the pick runs and
        // the start fragment replaces the form.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(activity) instanceof DeliveryComStartFragment);
        assertEquals("BIG NEWS", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void j7_continueOrderOpensDeliveryComInBrowser() {
        TestServer.freshApp();
        DeliveryComActivity activity = Robolectric.buildActivity(DeliveryComActivity.class).setup().get();
        pick(activity, "100 Main St");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_start_deliverycom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Spaces in the address are percent-encoded, so "100 Main St" becomes "100%20Main%20St",
        // and the trailing & shows more query parameters follow.
        assertTrue(browser.getDataString().startsWith("https://www.delivery.com/search/alcohol?address=100%20Main%20St&"));
    }

    @Test
    public void j8_searchedAddressOpensMapWithOpenStore() {
        TestServer.freshApp();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        // Before any address is chosen the placeholder holds the search screen.
        assertTrue(shown(activity) instanceof LocateFragment);
        LocationFragment fragment = map(activity, "100 Main St Springfield");
        assertEquals("Start my order", text(fragment, R.id.tv_store_info));
        assertEquals("Is this address correct?", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void j8_addressTheServerCannotFindShowsMessage() {
        TestServer.freshApp();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        pick(activity, "5 Nowhere Lane");
        TestServer.await(() -> TestServer.dialogText() != null);
        // After the not-found dialog appears, the progress bar is hidden again and the status line
        // is left empty.
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_store_info)).getText().toString());
    }

    @Test
    public void j9_currentLocationOpensMapAtDevicePosition() {
        TestServer.freshApp();
        // The test server resolves this position to the address asserted below, whose store is
        // open.
        MainActivity activity = locatedAt(39.8001, -89.6441);
        activity.findViewById(R.id.btn_locate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocationFragment fragment = (LocationFragment) shown(activity);
        TestServer.await(() -> text(fragment, R.id.tv_store_info).length() > 0);
        assertEquals("100 Main St, Springfield, US-IL 62701", text(fragment, R.id.et_address));
        assertEquals("Start my order", text(fragment, R.id.tv_store_info));
    }

    @Test
    public void j9_positionWithoutAddressShowsError() {
        TestServer.freshApp();
        // A position the server cannot turn into an address shows an "Error" dialog, yet the
        // status line still gets a store answer.
        MainActivity activity = locatedAt(40.5, -89.0);
        activity.findViewById(R.id.btn_locate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.await(() -> "Error".equals(TestServer.dialogText()));
        TextView status = activity.findViewById(R.id.tv_store_info);
        TestServer.await(() -> status.getText().length() > 0);
        assertEquals("Klink isn't here yet", status.getText().toString());
    }

    @Test
    public void j9_asksPermissionAndPointsAtSettingsWithoutLocation() {
        TestServer.freshApp();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = main(new Intent(app, MainActivity.class));
        activity.findViewById(R.id.btn_locate).performClick();
        // Masking with 0xffff keeps only the low 16 bits, so the check compares the request code
        // itself and ignores any bits the framework adds above it.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
        shadowOf(Looper.getMainLooper()).idle();

        // Permission is now granted but no last-known position was set, so the app stays on the
        // search screen and asks for location to be turned on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.findViewById(R.id.btn_locate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LocateFragment);
        assertTrue(TestServer.visibleTexts(activity.getWindow().getDecorView())
                .contains("Turn on location to find your address."));
        // Lets the snackbar time out, so the next one in this process is shown at once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void j10_storeStatusOfAddressWithoutStore() {
        TestServer.freshApp();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        LocationFragment fragment = map(activity, "1 Lake Shore Dr Chicago");
        assertEquals("Klink isn't here yet", text(fragment, R.id.tv_store_info));
        // Without a store, both the hours row and the store button are hidden.
        assertFalse(fragment.getView().findViewById(R.id.tvStoreHours).isShown());
        assertFalse(fragment.getView().findViewById(R.id.bottom_store_info_btn).isShown());
    }

    @Test
    public void j11_startMyOrderSavesAddressAndOpensHome() {
        TestServer.freshApp();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        LocationFragment fragment = map(activity, "100 Main St Springfield");
        // Tapping the bottom layout commits the address; peekNextStartedActivity does not consume
        // the intent, so nextStarted still finds it afterwards.
        fragment.getView().findViewById(R.id.bottom_layout).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));
        // The saved location keeps only the street part of the searched text as its code.
        assertEquals("100 Main St", AddressCardDao.getLocation().getCode());
        assertTrue(UserPrefs.isDeliveringToAddress(app));
    }

    @Test
    public void j11_cartIsClearedOnlyAfterConfirmation() throws Exception {
        TestServer.freshApp();
        logIn();
        // One item is in the cart before the address is committed, which makes the commit ask
        // before clearing it.
        CartItemRepository.upsertItem(101, 2, 1299);
        MainActivity activity = main(new Intent(app, MainActivity.class));
        LocationFragment fragment = map(activity, "100 Main St Springfield");
        fragment.getView().findViewById(R.id.bottom_layout).performClick();
        TestServer.await(() -> app.getString(R.string.clear_cart_q).equals(TestServer.dialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(TestServer.dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, CartItemRepository.getAll().size());

        // A second commit asks again; confirming clears the cart and opens the home screen.
        fragment.getView().findViewById(R.id.bottom_layout).performClick();
        TestServer.await(() -> app.getString(R.string.clear_cart_q).equals(TestServer.dialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));
        assertTrue(CartItemRepository.getAll().isEmpty());
    }

    @Test
    public void j12_editAddressFromDrawerReopensSearch() {
        TestServer.freshApp();
        // Sets up a saved delivery address, so a plain MainActivity start would go straight on to
        // the home screen.
        TestServer.deliveringToMainSt();
        MainActivity guest = main(new Intent(app, MainActivity.class));
        // The edit button starts a new MainActivity and finishes the current one; that started
        // intent is replayed below.
        guest.drawer.getHeader().findViewById(R.id.btn_edit_address).performClick();
        Intent change = shadowOf(guest).getNextStartedActivity();
        assertTrue(guest.isFinishing());

        // Built from the edit intent, MainActivity starts nothing and shows the search screen
        // instead of redirecting.
        MainActivity activity = main(change);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(activity) instanceof LocateFragment);

        // With the CHANGE_ADDRESS extra set to false the activity redirects to the home screen as
        // a plain start does.
        MainActivity plain = main(new Intent(app, MainActivity.class).putExtra("CHANGE_ADDRESS", false));
        assertEquals(HomeActivity.class.getName(), nextStarted(plain));
    }

    @Test
    public void j13_storeHoursOfClosedStore() {
        // freshApp returns the test server, whose clock can be replaced to fix the current time.
        ShopServer server = TestServer.freshApp();
        // A Sunday noon, when the Westside store is closed all day.
        server.setClock(Clock.fixed(ZonedDateTime.of(2024, 6, 2, 12, 0, 0, 0, ZoneId.of("America/Chicago")).toInstant(),
                ZoneId.of("UTC")));
        // The finally block restores the system clock so later tests in this process see real time
        // again.
        try {
            MainActivity activity = main(new Intent(app, MainActivity.class));
            LocationFragment fragment = map(activity, "4800 West Wabash Ave Springfield");
            assertEquals("Store is closed", text(fragment, R.id.tv_store_info));
            // Clicking the hours row expands the weekly table, which also marks the current day as
            // "Today".
            fragment.getView().findViewById(R.id.tvStoreHours).performClick();
            assertTrue(fragment.getView().findViewById(R.id.tlStoreHours).isShown());
            assertEquals("Closed", text(fragment, R.id.tvSunTime));
            assertEquals("10:00 AM - 10:00 PM", text(fragment, R.id.tvMonTime));
            assertEquals("10:00 AM - 2:00 AM", text(fragment, R.id.tvFriTime));
            assertTrue(TestServer.visibleTexts(fragment.getView()).contains("Today"));
            // Runs pending main-looper work while the fixed clock is still installed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.setClock(Clock.systemUTC());
        }
    }

    @Test
    public void j13_drawerShowsHoursOfSavedAddressStore() {
        TestServer.freshApp();
        TestServer.deliveringToMainSt();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        View header = activity.drawer.getHeader();
        // The drawer's hours button becomes visible only once the saved address's store data has
        // arrived.
        TestServer.await(() -> header.findViewById(R.id.btn_show_store_hours).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.btn_show_store_hours).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.llStoreHours).getVisibility());
        // The saved address's store shows a full-day span for Sunday.
        assertEquals("12:00 AM - 11:59 PM", ((TextView) header.findViewById(R.id.tvSunTime)).getText().toString());
    }
}
