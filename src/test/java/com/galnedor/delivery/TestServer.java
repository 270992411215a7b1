package com.galnedor.delivery;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnedor.delivery.network.KlinkApiClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.realm.Realm;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in shop server once on a free loopback port and points the app's API settings at
 * it; waits for the app's background calls the way the app gets their answers (on the main looper).
 */
public final class TestServer {

    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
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
            throw new IllegalStateException(e);
        }
        KlinkApplication.state = -1;
        return get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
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
        if (!view.isShown()) {
            return;
        }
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
