/*
 * Robolectric tests of catalogue browsing, category tabs with filtering and endless scroll,
 * search, the product card and the cart total, each run against the local test server. Every test
 * starts from TestServer.freshApp() and builds the state it needs through helpers that call each
 * other in order: delivering() stores the delivery address and store, browsed() adds the cached
 * Browse categories, and category() opens CategoriesActivity on one tab and waits for its grid.
 * cell() and badge() then read single grid cells, and localQuantity() reads what the cart
 * repository holds. withProductsFailing() swaps a server URL system property for the length of one
 * block to drive the error paths.
 */
package com.galnedor.delivery.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.CategoryRepository;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.activity.CategoriesActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the catalogue, searching and the product card (J19-J24, J29), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Variant ids as the cart repository keys them: the six-pack and twelve-pack of the lager, and
     * the IPA, whose stock the tests expect to be 3.
     */
    private static final int LAGER_6 = 1011, LAGER_12 = 1012, IPA = 1021;

    /**
     * Shared by every helper for prefs and the API client; Robolectric supplies a fresh
     * application per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity category(...) opened. */
    private Activity categories;

    /** The state the location steps leave: a delivery address and the chosen store. */
    private void delivering() {
        // Each test that calls this has already called freshApp(), so the store id written here is
        // the only one set.
        TestServer.deliveringToMainSt();
        StorePrefs.setStoreId(app, 1);
    }

    /** The categories the Browse tab caches (J19), as ProductsPresenter stores them. */
    private void browsed() {
        delivering();
        List<BrowseItem> items;
        try {
            // Fetches the categories synchronously with execute() so the caches are filled before
            // any activity starts; store id "1" matches the one delivering() stored.
            items = KlinkApiClient.getInstance(app).getApi().getCategories(Collections.singletonList("1")).execute().body();
        } catch (IOException e) {
            // An I/O failure here means the setup failed, not the behaviour under test, so it
            // becomes an unchecked error that fails the test at once.
            throw new IllegalStateException(e);
        }
        // Both caches are written because the activities read from them rather than asking the
        // server again.
        CategoryRepository.saveBrowseItems(items);
        AddressCardDao.saveBrowseItems(items);
    }

    /** CategoriesActivity as a Browse chip opens it; returns the grid of the opened tab once filled. */
    private RecyclerView category(int position, int browseId, int products) {
        // This helper is always the first call in its tests, so it also sets up the delivery
        // address and categories that CategoriesActivity reads.
        browsed();
        Intent intent = new Intent(app, CategoriesActivity.class)
                .putExtra("BROWSE_ID", browseId).putExtra("ITEM_POSITION", position);
        categories = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        ViewPager pager = categories.findViewById(R.id.viewPager);
        // This checks that ITEM_POSITION selected the tab, before the grid is read from the
        // adapter's fragment at that same index.
        assertEquals(position, pager.getCurrentItem());
        RecyclerView grid = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.recyclerView);
        // The wait ends only on an exact count. For a category that spans two pages, the count is
        // reached only after the endless scroll has loaded the second page.
        TestServer.await(() -> grid.getAdapter().getItemCount() == products);
        return grid;
    }

    /** The laid-out cell showing the product. */
    private static View cell(RecyclerView grid, String name) {
        // Waiting first ensures the cell is laid out; the loop below only scans attached children,
        // so a product scrolled out of view would end in the AssertionError.
        TestServer.await(() -> TestServer.visibleTexts(grid).contains(name));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.item_title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(name);
    }

    private static String badge(View cell) {
        TextView quantity = cell.findViewById(R.id.tv_quantity);
        // A hidden badge reads as "", which is what the tests expect once a product's quantity
        // drops to zero.
        return quantity.getVisibility() == View.VISIBLE ? quantity.getText().toString() : "";
    }

    private static MaterialDialog latestDialog() {
        // Any dialog that is not a MaterialDialog fails here with a ClassCastException, so callers
        // use this only where a MaterialDialog is due.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static int localQuantity(int variant) {
        // This throws a NullPointerException when the variant has no cart row; the tests use
        // assertNull on findItemByVariant directly to check that nothing was added.
        return CartItemRepository.findItemByVariant(variant).getLocalQuantity();
    }

    /** Points the raw product queries at a path the server doesn't serve, while the body runs. */
    private static void withProductsFailing(String setting, Runnable body) {
        ShopServer server = TestServer.get();
        // Appending "/gone" keeps the host but leaves no route, so every product query in the body
        // fails with a server error.
        System.setProperty(setting, server.url() + "/gone");
        try {
            body.run();
        } finally {
            // The finally block restores the plain server URL, not the earlier value, even when an
            // assertion in the body throws. This keeps a failing test from breaking the next one.
            System.setProperty(setting, server.url());
        }
    }

    @Test
    public void j19_browseCategoriesAndPopularProducts() {
        TestServer.freshApp();
        delivering();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView chips = home.findViewById(R.id.rv_horizontal_category);
        RecyclerView grid = home.findViewById(R.id.recyclerViewVertical);
        // The Popular section holds four products; waiting on the adapter count avoids reading the
        // grid before the response arrives.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(TestServer.visibleTexts(chips).containsAll(Arrays.asList("Popular", "Beer", "Wine")));
        assertTrue(TestServer.visibleTexts(grid).containsAll(Arrays.asList("Harbor Lager", "Summit IPA")));

        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.tv_item_browse);
            // Only the Beer chip is clicked; the others are skipped, so exactly one activity start
            // is queued.
            if (chip.getText().toString().equals("Beer")) {
                chip.performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), next.getComponent().getClassName());
        // BROWSE_ID 2 and ITEM_POSITION 1 are the same values that category(1, 2, ...) passes in
        // the later tests, so those tests open the screen this chip opens.
        assertEquals(2, next.getIntExtra("BROWSE_ID", 0));
        assertEquals(1, next.getIntExtra("ITEM_POSITION", 0));
    }

    @Test
    public void j19_productsServerErrorShowsErrorDialog() {
        TestServer.freshApp();
        delivering();
        withProductsFailing("klink.controller.store.url", () -> {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The dialog shows only after the failed response, so the test waits for it instead of
            // checking right after setup.
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            assertEquals("Error", latestDialog().getContentView().getText().toString());
            // The progress wrapper must hide again after the error; otherwise the screen would
            // stay blocked with an empty grid.
            TestServer.await(() -> home.findViewById(R.id.progressBarWrapper).getVisibility() == View.GONE);
            assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerViewVertical)).getAdapter().getItemCount());
        });
    }

    @Test
    public void j20_browseCategoryTabsAndEndlessScroll() {
        TestServer.freshApp();
        // Snacks holds 16 products at store 1: page 1 brings 15, the endless scroll adds page 2.
        category(3, 4, 16);
        // Tab 3 with browse id 4 is the category whose tap-to-filter text is checked below.
        assertEquals("Categories", ((TextView) categories.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Tap to filter snacks.", ((TextView) categories.findViewById(R.id.tap_to_filter_text)).getText().toString());
        // The toolbar spinner is INVISIBLE rather than GONE once both pages have loaded.
        assertEquals(View.INVISIBLE, categories.findViewById(R.id.toolbar_progress_bar).getVisibility());

        shadowOf(categories).clickMenuItem(R.id.search_discover);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j20_categoryServerErrorShowsNoticeAndNoItems() {
        TestServer.freshApp();
        withProductsFailing("klink.controller.store.url", () -> {
            // Zero products is the expected count, so category() returns as soon as the adapter is
            // empty; the checks below then wait for the error notice.
            RecyclerView grid = category(1, 2, 0);
            TestServer.await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
            // The empty-state text sits next to the grid in the tab's layout, so it is found
            // through the grid's parent.
            View noItems = ((View) grid.getParent()).findViewById(R.id.no_items_text);
            TestServer.await(() -> noItems.getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void j21_filterCategoryBySubCategories() throws Exception {
        TestServer.freshApp();
        RecyclerView grid = category(1, 2, 4);
        categories.findViewById(R.id.filterLayout).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("Beer", dialog.getTitleView().getText().toString());
        // The filter dialog lists the sub-categories in order, so index 1 below selects IPA.
        assertEquals("[Lager, IPA]", dialog.getItems().toString());

        dialog.setSelectedIndices(new Integer[]{1});
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Filtering to IPA leaves one of the four beers, which is why the count drops from 4 to 1.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(TestServer.visibleTexts(grid).contains("Summit IPA"));

        categories.findViewById(R.id.filterLayout).performClick();
        // The negative button clears the filter; the grid returns to all four products.
        assertEquals("Select all Beer", latestDialog().getActionButton(DialogAction.NEGATIVE).getText().toString());
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        TestServer.await(() -> grid.getAdapter().getItemCount() == 4);
    }

    @Test
    public void j22_productCardSetsQuantitiesPerVariant() {
        TestServer.freshApp();
        // Logging in first skips the login prompt that j22_productCardChecksLoginAndStock covers.
        UserPrefs.setUserLogin(app, true);
        RecyclerView grid = category(1, 2, 4);
        View lager = cell(grid, "Harbor Lager");
        lager.performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Harbor Lager", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        ViewGroup rows = card.findViewById(R.id.items_container);
        // One row per variant: row 0 is the six-pack and row 1 the twelve-pack.
        assertEquals(2, rows.getChildCount());
        assertTrue(TestServer.visibleTexts(rows.getChildAt(1)).containsAll(Arrays.asList("Harbor Lager 12-Pack 355 ml Bottles", "17.99")));

        rows.getChildAt(0).findViewById(R.id.ib_add_item).performClick();
        EditText twelves = rows.getChildAt(1).findViewById(R.id.et_quantity);
        twelves.setText("2");
        // The quantity is taken from the field only on the Enter key; setText alone does not
        // change the cart.
        twelves.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("1", ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).getText().toString());
        assertEquals(1, localQuantity(LAGER_6));
        assertEquals(2, localQuantity(LAGER_12));
        // The card total covers both rows: 1 × 9.99 + 2 × 17.99 = 45.97. The 9.99 six-pack price
        // follows from the grid total of 19.98 for two in j23.
        assertEquals("45.97", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());

        card.findViewById(R.id.close_btn).performClick();
        // Only the six-pack count shows on the cell badge, so it reads "1" and not the three units
        // across both variants.
        TestServer.await(() -> !card.isShowing() && badge(cell(grid, "Harbor Lager")).equals("1"));
    }

    @Test
    public void j22_productCardChecksLoginAndStock() {
        TestServer.freshApp();
        RecyclerView grid = category(1, 2, 4);
        cell(grid, "Summit IPA").performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog card = ShadowDialog.getLatestDialog();
        View row = ((ViewGroup) card.findViewById(R.id.items_container)).getChildAt(0);

        row.findViewById(R.id.ib_add_item).performClick();
        // The user is not logged in, so adding is refused and a login prompt appears instead.
        assertEquals("You need to log in to add items to your cart.", latestDialog().getContentView().getText().toString());
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        // Following the prompt to LoginActivity must leave no cart row behind.
        assertNull(CartItemRepository.findItemByVariant(IPA));

        UserPrefs.setUserLogin(app, true);
        EditText quantity = row.findViewById(R.id.et_quantity);
        quantity.setText("5");
        quantity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Not enough in stock", latestDialog().getTitleView().getText().toString());
        // Asking for 5 of an item with 3 in stock clamps both the field and the stored quantity to
        // 3.
        assertEquals("3", quantity.getText().toString());
        assertEquals(3, localQuantity(IPA));
        row.findViewById(R.id.ib_add_item).performClick();
        // With the quantity at the stock limit, a further add leaves it at 3.
        assertEquals(3, localQuantity(IPA));
    }

    @Test
    public void j23_addAndRemoveOneUnitFromGridCell() {
        TestServer.freshApp();
        UserPrefs.setUserLogin(app, true);
        RecyclerView grid = category(1, 2, 4);
        View lager = cell(grid, "Harbor Lager");
        // Two taps on plus put two six-packs in the cart: 2 × 9.99 = 19.98 in the cart total.
        lager.findViewById(R.id.plus_button).performClick();
        lager.findViewById(R.id.plus_button).performClick();
        assertEquals("2", badge(lager));
        assertEquals(2, localQuantity(LAGER_6));
        assertEquals("19.98", ((TextView) categories.findViewById(R.id.tv_price)).getText().toString());

        lager.findViewById(R.id.minus_button).performClick();
        lager.findViewById(R.id.minus_button).performClick();
        // A third minus at zero keeps the quantity at 0 instead of going negative, and the badge
        // hides.
        lager.findViewById(R.id.minus_button).performClick();
        assertEquals("", badge(lager));
        assertEquals(0, localQuantity(LAGER_6));
        assertEquals("0.00", ((TextView) categories.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void j23_gridCellsCheckLoginAndStock() {
        TestServer.freshApp();
        delivering();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView browse = home.findViewById(R.id.recyclerViewVertical);
        // The grid on HomeActivity is checked here, not CategoriesActivity, so the login check is
        // covered on both screens.
        cell(browse, "Summit IPA").findViewById(R.id.plus_button).performClick();
        assertEquals("Warning", latestDialog().getTitleView().getText().toString());
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(CartItemRepository.findItemByVariant(IPA));

        UserPrefs.setUserLogin(app, true);
        // After logging in, the search screen is used to show that its cells apply the same stock
        // limit.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.searchText);
        query.setText("summit");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View ipa = cell(search.findViewById(R.id.recyclerview), "Summit IPA");
        // Four taps against a stock of 3: the first three add units and the fourth brings up the
        // out-of-stock notice.
        for (int i = 0; i < 4; i++) {
            ipa.findViewById(R.id.plus_button).performClick();
        }
        assertEquals("Sorry, it appears we only have 3 of Summit IPA 4-Pack 473 ml Cans in stock.",
                latestDialog().getContentView().getText().toString());
        assertEquals(3, localQuantity(IPA));
        assertEquals("3", badge(ipa));
    }

    @Test
    public void j24_searchProductsByName() {
        TestServer.freshApp();
        delivering();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView grid = search.findViewById(R.id.recyclerview);
        EditText query = search.findViewById(R.id.searchText);
        query.setText("lager");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> grid.getAdapter().getItemCount() == 2);
        // The match covers any word in the name: "lager" finds both lagers.
        assertTrue(TestServer.visibleTexts(grid).containsAll(Arrays.asList("Harbor Lager", "Hillside Pale Lager")));

        // An empty query lists every product at the store.
        query.setText("");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 22 products at store 1: page 1 brings 15, the endless scroll appends page 2.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 22);

        query.setText("kombucha");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> grid.getAdapter().getItemCount() == 0);
        // A query with no match empties the grid and shows the empty-state text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_items_text).getVisibility());
    }

    @Test
    public void j24_searchServerErrorShowsNotice() {
        TestServer.freshApp();
        delivering();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.searchText);
        // The search goes through the shop URL, not the store URL that the category tests break.
        withProductsFailing("klink.controller.shop.url", () -> {
            query.setText("lager");
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TestServer.await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        });
        // This check runs after the block, with the URL restored; the empty state must stay shown
        // from the failed search.
        TestServer.await(() -> search.findViewById(R.id.no_items_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j29_cartTotalOpensCartOnlyWhenAboveZero() {
        TestServer.freshApp();
        delivering();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("0.00", ((TextView) search.findViewById(R.id.tv_price)).getText().toString());
        search.findViewById(R.id.cart_layout).performClick();
        // With a 0.00 total, tapping the cart starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());

        // The cart is filled straight through the repository, with 999 as the third argument, and
        // no server call.
        CartItemRepository.upsertItem(LAGER_6, 2, 999);
        // A second activity is built so that the total is read again after the upsert; 2 × 9.99
        // gives 19.98.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("19.98", ((TextView) search.findViewById(R.id.tv_price)).getText().toString());
        search.findViewById(R.id.cart_layout).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
