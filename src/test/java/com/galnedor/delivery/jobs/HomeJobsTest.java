/*
 * Drives the home screen, its drawer pages, the collection and pack grids, the pack dialog, and
 * the featured article, gallery and full-screen video screens under Robolectric. Each test first
 * resets with TestServer.freshApp() and seeds store, address or sign-in state through the helpers,
 * and only then builds an activity. Server replies arrive asynchronously, so the tests use
 * TestServer.await after most actions and poll a condition on the view tree or the shadow activity
 * before asserting. grid and find locate a shown RecyclerView by its adapter class, started pops
 * the next launched intent, and shown idles the main looper before reading the placeholder
 * fragment.
 */
package com.galnedor.delivery.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.FeaturedArticleActivity;
import com.galnedor.delivery.ui.activity.FeaturedSelectionActivity;
import com.galnedor.delivery.ui.activity.FullScreenVideoActivity;
import com.galnedor.delivery.ui.activity.GalleryActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.adapter.CollectionPacksAdapter;
import com.galnedor.delivery.ui.adapter.CollectionsAdapter;
import com.galnedor.delivery.ui.adapter.FeaturedAdapter;
import com.galnedor.delivery.ui.adapter.PackItemsAdapter;
import com.galnedor.delivery.ui.dialog.PackageDialog;
import com.galnedor.delivery.ui.fragment.AboutFragment;
import com.galnedor.delivery.ui.fragment.CollectionPacksFragment;
import com.galnedor.delivery.ui.fragment.HomeContentFragment;
import com.galnedor.delivery.ui.fragment.SupportFragment;
import com.galnedor.delivery.ui.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, discover, packs, featured articles and the drawer's pages (J14-J18, J25-J28, J55-J57)
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Application context shared by prefs, the API client, the saved session and every intent the
     * tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tap on a view, then the main looper's turn that follows it. */
    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted, such as fragment commits and dialogs, so the
        // caller can assert on them at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private KlinkApi api() {
        // Used to call the server directly and check its state without going through the UI.
        return KlinkApiClient.getInstance(app).getApi();
    }

    /** What confirming an address on the map leaves: the store chosen and the address saved. */
    private void deliveringToAddress() {
        // The store id is written first, then the address is registered on the server; home()
        // calls this after freshApp() so the reset does not wipe it.
        StorePrefs.setStoreId(app, 1);
        TestServer.deliveringToMainSt();
    }

    /** What a log-in leaves: the tokens and the profile, stored the way the app stores them. */
    private void loggedIn() throws IOException {
        TestServer.signIn();
        // execute() runs the profile request synchronously on the test thread, so the session is
        // stored before this returns; signIn() has to come first for the profile call to succeed.
        UserSession.save(api().getProfile().execute().body(), app);
    }

    private HomeActivity home() throws IOException {
        // Reset comes first; every later setup step writes on top of a clean state.
        TestServer.freshApp();
        deliveringToAddress();
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when it returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The shown grid whose adapter is of the type, once it holds the count of items. */
    private static RecyclerView grid(Activity activity, Class<?> adapter, int count) {
        // A one-slot array lets the lambda store its match, because a lambda may only capture
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        // The tree is searched again on every poll, because the grid may not exist or be visible
        // yet. find only accepts a grid whose adapter is an instance of the class, so getAdapter()
        // cannot be null by the time the count is read.
        TestServer.await(() -> (found[0] = find(activity.getWindow().getDecorView(), adapter)) != null
                && found[0].getAdapter().getItemCount() == count);
        // Holds the grid from the poll that passed.
        return found[0];
    }

    /**
     * Depth-first search in child order that returns the first match. isShown() needs the view and
     * all its ancestors to be visible, so grids in hidden pages are skipped. A RecyclerView that
     * does not match is still a ViewGroup and is searched too, so nested grids are found. Gives
     * null when nothing matches.
     */
    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(RecyclerView grid, int position) {
        // Works only for a position that has a bound view holder; for an item that is not laid out
        // the lookup returns null. No looper idle follows, so callers wait with started or grid.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Fragment shown(FragmentActivity activity) {
        // Pending fragment transactions are applied before the lookup, so the fragment from the
        // latest drawer or button action is the one returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static Intent started(Activity activity) {
        // peek leaves the intent queued and get then removes it, so consecutive calls return
        // consecutive launches in order.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when the latest dialog is not a MaterialDialog or is no longer showing, so
        // assertions compare against null instead of failing on a cast.
        return dialog instanceof MaterialDialog && dialog.isShowing()
                ? String.valueOf(((MaterialDialog) dialog).getTitleView().getText()) : null;
    }

    /** The home header's pack, opened through the app bar's "tap to pack" target. */
    private static void packItems(HomeActivity activity) {
        // The target only gets its listener once the home header has loaded, so clicking earlier
        // would do nothing.
        TestServer.await(() -> activity.findViewById(R.id.tapToPack).hasOnClickListeners());
        activity.findViewById(R.id.tapToPack).performClick();
        // Returns once the pack's item grid shows its three items.
        grid(activity, PackItemsAdapter.class, 3);
    }

    private static PackageDialog packDialog(HomeActivity activity) {
        packItems(activity);
        // click idles the looper, so the dialog fragment is committed before the tag lookup below.
        click(activity.findViewById(R.id.btn_add_to_chart));
        return (PackageDialog) activity.getSupportFragmentManager().findFragmentByTag("pack_dialog_key");
    }

    private FeaturedArticleActivity article(String id) {
        String video = TestServer.get().url() + "/media/articles/patio.mp4";
        // Registers the article video's URL with the shadow media player: a 10000 ms duration and
        // no preparation delay, so preparing that source finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent(app, FeaturedArticleActivity.class).putExtra("ARTICLE_ID", id);
        FeaturedArticleActivity activity = Robolectric.buildActivity(FeaturedArticleActivity.class, intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.ll_container);
        // The article is ready once its container is visible and has at least one section row.
        TestServer.await(() -> container.isShown() && container.getChildCount() > 0);
        return activity;
    }

    @Test
    public void j14_drawerMovesBetweenHomeSupportAndAbout() throws IOException {
        HomeActivity activity = home();
        // A guest drawer has three items; the logged-in test below expects four.
        assertEquals(3, activity.drawer.getDrawerItems().size());

        // The true flag runs the item's click handling, which swaps the fragment in the
        // placeholder.
        activity.drawer.setSelection(1, true);
        assertTrue(shown(activity) instanceof SupportFragment);
        assertEquals("Support", title(activity));
        activity.drawer.setSelection(2, true);
        assertTrue(shown(activity) instanceof AboutFragment);
        activity.drawer.setSelection(3, true);
        assertTrue(shown(activity) instanceof HomeContentFragment);
        // Page switches replace the fragment without adding back-stack entries.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back is taken by the drawer only while it is open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Opening and closing without animation changes the drawer state at once; onKeyUp returns
        // whether Back was consumed.
        activity.drawer.getDrawerLayout().openDrawer(activity.drawer.getSlider(), false);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        activity.drawer.getDrawerLayout().closeDrawer(activity.drawer.getSlider(), false);
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));

        // The header's login target launches the login screen for a guest.
        activity.drawer.getHeader().findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void j14_loggedInDrawerAddsAccount() throws IOException {
        TestServer.freshApp();
        deliveringToAddress();
        // The session must exist before the activity is built for the drawer to show the account
        // item.
        loggedIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(4, activity.drawer.getDrawerItems().size());
        // The header shows the name from the saved profile.
        assertEquals("Ada Lovelace", ((TextView) activity.drawer.getHeader().findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void j15_discoverShowsCollectionsAfterTheFeaturedTile() throws IOException {
        HomeActivity activity = home();
        // Three entries: the featured tile at position 0, followed by the two collections whose
        // names are listed.
        RecyclerView grid = grid(activity, CollectionsAdapter.class, 3);
        assertEquals(Arrays.asList("Game Night", "Dinner Party"), TestServer.visibleTexts(grid));
        // Waits until the header has loaded before tapping.
        TestServer.await(() -> activity.findViewById(R.id.tapToPack).hasOnClickListeners());

        // Position 0 is the featured tile, so the tap opens the featured list.
        tap(grid, 0);
        assertEquals(FeaturedSelectionActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void j16_collectionTileShowsItsPacks() throws IOException {
        HomeActivity activity = home();
        RecyclerView collections = grid(activity, CollectionsAdapter.class, 3);
        TestServer.await(() -> activity.findViewById(R.id.tapToPack).hasOnClickListeners());
        // Position 1 is the first collection, whose name shows as the title below.
        tap(collections, 1);
        // Waits for the collection's two packs before checking which fragment holds them.
        RecyclerView packs = grid(activity, CollectionPacksAdapter.class, 2);
        assertTrue(shown(activity) instanceof CollectionPacksFragment);
        assertEquals(Arrays.asList("Game Night Box", "Craft Sampler"), TestServer.visibleTexts(packs));
        assertEquals("Game Night", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        // Tapping the second pack opens its items, and the name field changes to that pack.
        tap(packs, 1);
        grid(activity, PackItemsAdapter.class, 3);
        assertEquals("Craft Sampler", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void j17_packShowsItsItemsAndEnablesAddToCart() throws IOException {
        HomeActivity activity = home();
        // The header pack opens with three items.
        packItems(activity);
        assertEquals("Game Night Box", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Two six-packs, chips and almonds.", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        assertTrue(TestServer.visibleTexts(activity.findViewById(R.id.recyclerView)).contains("Harbor Lager"));
        // With items loaded the add button is enabled, even for a guest.
        assertTrue(activity.findViewById(R.id.btn_add_to_chart).isEnabled());
    }

    @Test
    public void j18_addPackPostsTheChosenQuantitiesAndFillsTheCart() throws IOException {
        TestServer.freshApp();
        deliveringToAddress();
        loggedIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A logged-in user, so the dialog can post to the cart.
        PackageDialog dialog = packDialog(activity);
        LinearLayout rows = dialog.getView().findViewById(R.id.items_container);
        // One press on the first row's plus button.
        rows.getChildAt(0).findViewById(R.id.ib_add_item).performClick();
        assertEquals("3", ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).getText().toString());
        // The chips are out of stock, so their row starts at 0.
        assertEquals("0", ((EditText) rows.getChildAt(1).findViewById(R.id.et_quantity)).getText().toString());

        dialog.getView().findViewById(R.id.btn_add_to_chart).performClick();
        // Done when the dialog is gone or no longer showing.
        TestServer.await(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // The local cart mirrors the chosen quantities. The out-of-stock row was left at 0 and
        // gets no entry at all, so its lookup gives null.
        assertEquals(3, CartItemRepository.findItemByVariant(1011).getQuantity());
        assertEquals(1, CartItemRepository.findItemByVariant(1071).getQuantity());
        assertNull(CartItemRepository.findItemByVariant(1061));
        assertEquals("35.96", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        // The server cart holds the same two entries as the local repository.
        assertEquals(2, api().getCart().execute().body().getItems().size());
    }

    @Test
    public void packDialogChecksLoginStockAndInput() throws IOException {
        HomeActivity activity = home();
        // Seeds a cart entry for variant 1011 through the repository, not the UI, before the
        // dialog opens.
        CartItemRepository.upsertItem(1011, 22, 999);
        PackageDialog dialog = packDialog(activity);
        // home() does not log in, so adding as a guest shows the warning dialog.
        dialog.getView().findViewById(R.id.btn_add_to_chart).performClick();
        assertEquals("Warning", dialogTitle());
        // Dismissing it makes dialogTitle() return null unless a new dialog appears, so the next
        // assertion proves a fresh dialog.
        ShadowDialog.getLatestDialog().dismiss();

        LinearLayout rows = dialog.getView().findViewById(R.id.items_container);
        View lager = rows.getChildAt(0);
        lager.findViewById(R.id.ib_add_item).performClick();
        // The plus press on the lager row is refused with the stock dialog.
        assertEquals("Not enough in stock", dialogTitle());

        ((EditText) lager.findViewById(R.id.et_quantity)).setText("x");
        // setText runs the field's text listener synchronously; text that is not a number is
        // rejected with a toast.
        assertEquals("Invalid input.", ShadowToast.getTextOfLatestToast());

        ((EditText) lager.findViewById(R.id.et_quantity)).setText("");
        lager.findViewById(R.id.ib_remove_item).performClick();
        // An empty field followed by a minus press ends at 0.
        assertEquals("0", ((EditText) lager.findViewById(R.id.et_quantity)).getText().toString());
    }

    @Test
    public void j25_featuredListOpensTheTappedArticle() throws IOException {
        TestServer.freshApp();
        // Only the store id is set here, with no address or session, before the featured list is
        // built.
        StorePrefs.setStoreId(app, 1);
        FeaturedSelectionActivity activity = Robolectric.buildActivity(FeaturedSelectionActivity.class).setup().get();
        // The list holds two articles.
        RecyclerView list = grid(activity, FeaturedAdapter.class, 2);
        assertTrue(TestServer.visibleTexts(list).containsAll(Arrays.asList("Summer Pairings", "Game Night")));

        tap(list, 0);
        Intent intent = started(activity);
        assertEquals(FeaturedArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped article's id is passed in the intent extra that FeaturedArticleActivity is
        // built with.
        assertEquals("summer-pairings", intent.getStringExtra("ARTICLE_ID"));
    }

    @Test
    public void j26_articleShowsItsSectionsAndShopsItsPack() throws IOException {
        TestServer.freshApp();
        StorePrefs.setStoreId(app, 1);
        // Signed in so the pack row's plus can add to the cart.
        loggedIn();
        FeaturedArticleActivity activity = article("summer-pairings");
        LinearLayout container = activity.findViewById(R.id.ll_container);
        // Waits for the product row, which arrives later than the article's text sections.
        TestServer.await(() -> TestServer.visibleTexts(container).contains("Crimson Ridge Merlot 750 ml Bottle"));
        List<String> texts = TestServer.visibleTexts(container);
        assertTrue(texts.containsAll(Arrays.asList("Summer Pairings", "Start with something light",
                "\"Good food deserves a good glass.\"", "- The Shop Team", "From the grill")));

        // findViewById returns the first match in the tree, which is the first pack row's plus
        // button.
        View row = activity.findViewById(R.id.ib_add_item);
        row.performClick();
        assertEquals(1, CartItemRepository.findItemByVariant(1041).getQuantity());
        assertEquals("15.99", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void articlePackRowsAskGuestsToLogIn() throws IOException {
        TestServer.freshApp();
        StorePrefs.setStoreId(app, 1);
        FeaturedArticleActivity activity = article("game-night");
        // Waits for the pack rows before tapping.
        TestServer.await(() -> activity.findViewById(R.id.ib_add_item) != null);
        activity.findViewById(R.id.ib_add_item).performClick();
        assertEquals("Warning", dialogTitle());
        // The guest tap shows the warning and leaves the cart unchanged.
        assertNull(CartItemRepository.findItemByVariant(1011));
    }

    @Test
    public void articleThatCannotLoadShowsAToast() throws IOException {
        TestServer.freshApp();
        // Saved so the finally block can restore it for the other tests.
        String shop = System.getProperty("klink.controller.shop.url");
        int closedPort;
        // Binding port 0 gets a free port from the system. try-with-resources closes the socket,
        // so nothing is bound to that port when the request is made.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the activity is built, so the article request goes to the closed port.
        System.setProperty("klink.controller.shop.url", "http://127.0.0.1:" + closedPort);
        try {
            Intent intent = new Intent(app, FeaturedArticleActivity.class).putExtra("ARTICLE_ID", "game-night");
            FeaturedArticleActivity activity = Robolectric.buildActivity(FeaturedArticleActivity.class, intent).setup().get();
            TestServer.await(() -> "Error Occurred".equals(ShadowToast.getTextOfLatestToast()));
            // A failed load adds no section rows.
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_container)).getChildCount());
        } finally {
            // Restored even when an assertion fails.
            System.setProperty("klink.controller.shop.url", shop);
        }
    }

    @Test
    public void j27_galleryImageOpensFullScreenAtItsPosition() throws IOException {
        TestServer.freshApp();
        StorePrefs.setStoreId(app, 1);
        FeaturedArticleActivity activity = article("summer-pairings");
        LinearLayout gallery = activity.findViewById(R.id.gallery_container);
        ((ViewGroup) gallery.getChildAt(1)).getChildAt(0).performClick();
        Intent intent = started(activity);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // Every gallery image is passed, not only the one tapped.
        assertEquals(3, intent.getStringArrayListExtra("images").size());

        // Built from the same intent, to check that GalleryActivity reads the list and position
        // from it.
        GalleryActivity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = galleryActivity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The back button finishes the gallery.
        click(galleryActivity.findViewById(R.id.backBtn));
        assertTrue(galleryActivity.isFinishing());
    }

    @Test
    public void j28_articleVideoPlaysFullScreen() throws IOException {
        TestServer.freshApp();
        StorePrefs.setStoreId(app, 1);
        FeaturedArticleActivity activity = article("summer-pairings");
        View video = activity.findViewById(R.id.videoContainer);
        // The container only gets its listener once the article's video is loaded.
        TestServer.await(video::hasOnClickListeners);
        video.performClick();
        // Read at once with no wait, because the click starts the player activity synchronously.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The article asks the player to loop.
        assertTrue(intent.getBooleanExtra("loop_extra", false));

        FullScreenVideoActivity player = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        String url = intent.getStringExtra("video_url_extra");
        // The player hands the URL from the extra straight to its VideoView.
        assertEquals(url, shadowOf(view).getVideoURIString());
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        // The source was registered in article() with no preparation delay, so prepare() finishes
        // at once.
        mediaPlayer.prepare();
        // The shadow VideoView never prepares on its own, so the listener is called by hand with
        // this player to check that it starts playback.
        shadowOf(view).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());
        shadowOf(mediaPlayer).invokeCompletionListener();
        // With looping asked for, completion does not close the player.
        assertFalse(player.isFinishing());
        click(player.findViewById(R.id.backBtn));
        assertTrue(player.isFinishing());
    }

    @Test
    public void j55_supportOffersEmailCallAndFaq() throws IOException {
        HomeActivity activity = home();
        // Item 1 is the Support page.
        activity.drawer.setSelection(1, true);
        // Called only for its looper idle, so the page's views exist.
        shown(activity);
        assertEquals("version 3.0.14", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        click(activity.findViewById(R.id.btn_email));
        // Email goes through a chooser that wraps the real email intent.
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent carries the recipient list.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello@company.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(activity.findViewById(R.id.btn_call));
        Intent call = started(activity);
        // Call opens the dialer with the number and does not place a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:(555)555-0100", call.getDataString());

        click(activity.findViewById(R.id.btn_faq));
        // The FAQ opens inside the app's web view fragment, not in a browser.
        assertTrue(shown(activity) instanceof WebViewFragment);
        assertEquals("https://company.example/blog/faq/", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void j56_aboutOpensRatingAndSocialPages() throws IOException {
        HomeActivity activity = home();
        // Item 2 is the About page.
        activity.drawer.setSelection(2, true);
        shown(activity);
        assertEquals("About Klink", title(activity));

        click(activity.findViewById(R.id.rate_us_btn));
        // started pops each launch, so the rating, then the two social intents, are checked in
        // click order.
        assertEquals("https://play.google.com/store/apps/details?id=com.galnedor.delivery", started(activity).getDataString());
        click(activity.findViewById(R.id.ib_facebook));
        assertEquals("https://www.facebook.com/samplestore/", started(activity).getDataString());
        click(activity.findViewById(R.id.ib_instagram));
        assertEquals("https://instagram.com/sample_store/", started(activity).getDataString());
    }

    @Test
    public void j57_termsAndSiteOpenInTheWebView() throws IOException {
        HomeActivity activity = home();
        activity.drawer.setSelection(2, true);
        shown(activity);
        click(activity.findViewById(R.id.terms_btn));
        assertTrue(shown(activity) instanceof WebViewFragment);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://company.example/tou", shadowOf(web).getLastLoadedUrl());
        // The terms page is loaded with JavaScript enabled.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Terms of service", title(activity));

        // Back leaves the web page and returns to About, whose site button is clicked next.
        activity.onBackPressed();
        shown(activity);
        click(activity.findViewById(R.id.webpage_btn));
        shown(activity);
        // The site link reuses the same web view fragment.
        assertEquals("https://company.example/", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
