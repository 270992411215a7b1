/*
 * Shared helpers for the Robolectric tests. get starts one ShopServer per JVM and publishes its
 * URL in three system properties, and freshApp clears the app's static state before returning that
 * server. The other methods act as a user would: they register and sign in through the real API
 * client, save a delivery location, pick a date in the calendar dialog, and read dialogs and
 * screen texts. Every wait runs on the test thread by idling the main looper, so callbacks posted
 * there by background calls run only inside await or an explicit idle.
 */
package com.galnedor.delivery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.AuthenticationRequest;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.AuthSessionStore;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.realm.Realm;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in shop server once on a free loopback port and points the app's API settings at
 * it; waits for the app's background calls the way the app gets their answers (on the main looper).
 */
public final class TestServer {

    /**
     * Set once under the class lock and kept for the whole JVM, so all tests share one server and
     * the accounts on it.
     */
    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port, so runs never collide on a fixed one.
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The properties are set only on first start; later calls return the running server
            // and leave them as they are.
            System.setProperty("klink.api.url", server.url());
            System.setProperty("klink.controller.shop.url", server.url());
            System.setProperty("klink.controller.store.url", server.url());
        }
        return server;
    }

    /**
     * Starts a test from a fresh install: the app's process-wide state (the API client bound to an
     * earlier test's application, the delivery flow state, the Realm store, ButterKnife's click
     * debounce, which an earlier test's dropped main-looper task would leave off) does not outlive a
     * test under Robolectric by itself.
     */
    public static ShopServer freshApp() {
        try {
            // Clearing the static instance makes the next KlinkApiClient.getInstance build a
            // client for the current test's application.
            Field client = KlinkApiClient.class.getDeclaredField("instance");
            client.setAccessible(true);
            client.set(null, null);
            Field store = Realm.class.getDeclaredField("STORE");
            store.setAccessible(true);
            ((Map<?, ?>) store.get(null)).clear();
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing private field fails every test at this point instead of leaving
            // old state behind.
            throw new IllegalStateException(e);
        }
        KlinkApplication.state = -1;
        return get();
    }

    /** Registers a new user (password secret1) and returns its email. */
    public static String register() throws IOException {
        KlinkApi api = KlinkApiClient.getInstance(RuntimeEnvironment.getApplication()).getApi();
        // System.nanoTime keeps each email unused, because the server and its accounts outlive
        // single tests.
        String email = "user" + System.nanoTime() + "@shop.example";
        // execute runs the call synchronously on the test thread, so no looper idling is needed;
        // any status other than 201 fails the test.
        assertEquals(201, api.register(email, "Ada Lovelace", "secret1", "secret1", "1980-01-01").execute().code());
        return email;
    }

    /** Registers a new user and keeps its tokens the way LoginPresenter does; returns its email. */
    public static String signIn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String email = register();
        // The authenticate body for the new account goes straight to AuthSessionStore, without any
        // login screen.
        AuthSessionStore.save(KlinkApiClient.getInstance(app).getApi().authenticate(new AuthenticationRequest(
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", email, "secret1")).execute().body(), app);
        return email;
    }

    /** What confirming 100 Main St, Springfield on the map leaves: the location saved, delivering to it. */
    public static void deliveringToMainSt() {
        LocationAddressResponse location = new LocationAddressResponse();
        location.setStreet("100 Main St");
        location.setLocality("Springfield");
        location.setAdministrativeArea("US-IL");
        location.setPostalCode("62701");
        location.setCountryCode("US");
        AddressCardDao.saveLocation(location);
        UserPrefs.setDeliveringToAddress(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Sets the birthday as a user does: taps the field, picks the year and the day in the calendar it
     * opens and confirms (month from 0, as in Calendar).
     */
    public static void pickBirthday(Activity activity, int year, int month, int dayOfMonth) {
        activity.findViewById(R.id.tv_birthday).performClick();
        // Idling runs the click's posted work, including attaching the calendar fragment, before
        // the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar is a framework fragment, so it is found through getFragmentManager rather
        // than the support manager; Optional.get throws NoSuchElementException if none opened.
        DatePickerDialog calendar = (DatePickerDialog) activity.getFragmentManager().getFragments().stream()
                .filter(DatePickerDialog.class::isInstance).findFirst().get();
        calendar.onYearSelected(year);
        calendar.onDayOfMonthSelected(year, month, dayOfMonth);
        // The idle that follows runs whatever the OK button posts, so the date callback's
        // main-thread work has finished when this method returns.
        calendar.getDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest dialog while it shows, else null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not a MaterialDialog or has been dismissed, which
        // lets await poll for one specific message.
        return dialog instanceof MaterialDialog && dialog.isShowing()
                ? String.valueOf(((MaterialDialog) dialog).getContentView().getText()) : null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before the first check, so even an already-true condition runs
            // pending main-thread tasks once. A condition met on the last idle still wins over the
            // deadline.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause lets background threads finish their calls and post results for the
                // next idle. For example, a condition met on the third pass returns after about 40
                // ms of sleep.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown text views under the given view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden group drops its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A view's own text comes before its children's, giving depth-first order. Text views with
        // empty text, such as blank inputs, are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
