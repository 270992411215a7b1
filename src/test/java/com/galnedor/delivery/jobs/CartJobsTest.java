/*
 * Exercises CartActivity against a server cart. logIn fixes the server clock, signs in and stores
 * the user, store and delivery location the way the log-in flow does. serverLine seeds server cart
 * lines and mirrors them into CartItemRepository. Opening the cart makes the activity reconcile
 * the local repository with the server, so tests change the local copy first to check that
 * reconciliation. Each test then acts on rows, tip controls or the promo dialog, waits for the
 * totals text to change, and asserts the server cart as well.
 */
package com.galnedor.delivery.jobs;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.Item;
import com.galnedor.delivery.mvp.model.PromoCode;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.galnedor.delivery.network.model.ProductRequestList;
import com.galnedor.delivery.prefs.PromoPrefs;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.CartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart (J30-J35): sync of the local cart when the cart opens, quantities, removal, tips and
 * promo codes, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CartJobsTest {

    /**
     * Product variant ids as the server knows them. The totals below work out with LAGER at 9.99
     * and PALE at 10.99.
     */
    private static final int LAGER = 1011, PALE = 1031, IPA = 1021, ALMONDS = 1071;

    private final Application app = RuntimeEnvironment.getApplication();

    private KlinkApi api() {
        return KlinkApiClient.getInstance(app).getApi();
    }

    /**
     * Puts the shared server back on the system clock, because logIn fixed it and later tests
     * would otherwise inherit that time.
     */
    @After
    public void restoreServerClock() {
        TestServer.get().setClock(Clock.systemDefaultZone());
    }

    /** A user logged in and delivering from store 1 at noon, stored as the log-in flow stores it. */
    private void logIn() throws IOException {
        // A fixed time keeps store-hours checks the same on every run. freshApp returns the
        // server, which is why setClock chains on it.
        TestServer.freshApp().setClock(Clock.fixed(Instant.parse("2026-03-04T18:00:00Z"), ZoneOffset.UTC));
        TestServer.signIn();
        UserSession.save(api().getProfile().execute().body(), app);
        // The first available store near these coordinates becomes the delivery store, both in
        // prefs and in StoreDao.
        Store store = api().getStores(39.8017, -89.6436).execute().body().getAvailable().get(0);
        StorePrefs.setStoreId(app, store.getId());
        StoreDao.saveStore(store);
        // The cart's delivery address is built from these three parts and shown as "100 Main St,
        // Springfield, IL" in j30.
        LocationAddressResponse location = new LocationAddressResponse();
        location.setStreet("100 Main St");
        location.setLocality("Springfield");
        location.setAdministrativeArea("IL");
        AddressCardDao.saveLocation(location);
    }

    /** A line already in the server cart, kept locally as the log-in flow keeps it. */
    private void serverLine(int variant, int quantity) throws IOException {
        // Variant and quantity are sent as strings, with channel "1".
        ProductCartFake product = new ProductCartFake();
        product.setProduct(String.valueOf(variant));
        product.setQuantity(String.valueOf(quantity));
        product.setChannel("1");
        // Of the whole server cart, only this variant's line is recorded locally, with the
        // server's price, quantity and line id, as after log-in. A missing variant records
        // nothing.
        for (Item item : api().addProducts(new ProductRequestList(Collections.singletonList(product))).execute().body().getItems()) {
            if (item.getVariantId() == variant) {
                CartItemRepository.addItem(variant, item.getUnitPrice(), item.getQuantity(), item.getId());
            }
        }
    }

    private Cart serverCart() throws IOException {
        return api().getCart().execute().body();
    }

    /**
     * Waits for the given number of rows plus one extra adapter item, a non-empty checkout price
     * and a subtotal view, so the totals have arrived before the test reads them.
     */
    private static CartActivity openCart(int rows) {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestServer.await(() -> recycler(activity).getAdapter().getItemCount() == rows + 1
                && text(activity, R.id.tv_checkout_price).length() > 0 && text(activity, R.id.tv_subtotal) != null);
        return activity;
    }

    private static RecyclerView recycler(CartActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.cart_recycler_view);
    }

    /**
     * Needs the row to be laid out. The tall h1000dp screen set on the class keeps both rows on
     * screen, since an off-screen holder would come back null.
     */
    private static View row(CartActivity activity, int position) {
        return recycler(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null when the view is absent, so await conditions can poll before the layout exists.
     */
    private static String text(CartActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Scans every shown dialog rather than only the latest, because a sync can leave more than one
     * MaterialDialog open. Hidden ones are skipped.
     */
    private static boolean dialogShows(String content) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getContentView() != null
                    && content.equals(String.valueOf(((MaterialDialog) dialog).getContentView().getText()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the dialog fragment up by its tag once the click's transaction has committed.
     */
    private static DialogFragment openPromoDialog(CartActivity activity) {
        activity.findViewById(R.id.btn_promo_code).performClick();
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("promo_code_dialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("promo_code_dialog");
    }

    @Test
    public void j30_openingTheCartSyncsAddedChangedAndRemovedItemsAndShowsTotals() throws IOException {
        logIn();
        serverLine(PALE, 1);
        serverLine(ALMONDS, 1);
        // Locally PALE drops to zero, ALMONDS goes from 1 to 3, and LAGER is added without a
        // server line id. Opening the cart must delete, update and add these in turn.
        CartItemRepository.setItemQuantity(PALE, 0);
        CartItemRepository.upsertItem(ALMONDS, 3, 599);
        CartItemRepository.upsertItem(LAGER, 2, 999);

        CartActivity activity = openCart(2);
        Cart cart = serverCart();
        // Two lines remain: 2 × 999 + 3 × 599 = 1998 + 1797 = 3795 cents, shown as "37.95".
        assertEquals(2, cart.getItems().size());
        assertEquals(3795, cart.getItemsTotal());
        List<String> texts = TestServer.visibleTexts(recycler(activity));
        assertTrue(texts.contains("Harbor Lager") && texts.contains("Smoked Almonds") && !texts.contains("Hillside Pale Lager"));
        assertEquals("37.95", text(activity, R.id.tv_subtotal));
        assertEquals("3.99", text(activity, R.id.tv_delivery));
        assertEquals("45.26", text(activity, R.id.tv_checkout_price));
        assertEquals(View.GONE, activity.findViewById(R.id.checkout_msg).getVisibility());
        assertEquals("100 Main St, Springfield, IL", text(activity, R.id.tv_delivery_address));
        // The zero-quantity line is gone locally too, and the added LAGER has picked up a server
        // line id.
        assertNull(CartItemRepository.findItemByVariant(PALE));
        assertTrue(CartItemRepository.findItemByVariant(LAGER).getItemId() > 0);
    }

    @Test
    public void j30_cartBelowTheMinimumShowsTheServersMessageAndStoreHours() throws IOException {
        logIn();
        // One lager at 9.99 is under the 15.00 minimum, so checkout is hidden while the message
        // and store hours are shown.
        CartItemRepository.upsertItem(LAGER, 1, 999);

        CartActivity activity = openCart(1);
        assertEquals("The minimum order is $15.00.", text(activity, R.id.checkout_msg));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkout_msg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llStoreHours).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_checkout).getVisibility());
    }

    @Test
    public void j30_syncBeyondTheStockNamesTheProductAndKeepsTheServersQuantity() throws IOException {
        logIn();
        serverLine(IPA, 1);
        // Asks locally for 50 of a line the server holds at 1. The server refuses, and its 1 is
        // kept both there and in the row.
        CartItemRepository.upsertItem(IPA, 50, 1299);

        CartActivity activity = openCart(1);
        TestServer.await(() -> dialogShows("Sorry, it appears we don't have enough of Summit IPA in stock."));
        assertEquals(1, serverCart().getItems().get(0).getQuantity());
        assertEquals("1", ((EditText) row(activity, 0).findViewById(R.id.et_quantity)).getText().toString());
    }

    @Test
    public void j31_plusAndMinusChangeTheQuantityOnTheServer() throws IOException {
        logIn();
        serverLine(LAGER, 2);

        CartActivity activity = openCart(1);
        // Plus raises the quantity from 2 to 3: 3 × 9.99 = 29.97.
        row(activity, 0).findViewById(R.id.ib_add_item).performClick();
        TestServer.await(() -> "29.97".equals(text(activity, R.id.tv_subtotal)));
        assertEquals(3, serverCart().getItems().get(0).getQuantity());
        assertEquals("3", ((EditText) row(activity, 0).findViewById(R.id.et_quantity)).getText().toString());
        assertEquals(3, CartItemRepository.findItemByVariant(LAGER).getQuantity());

        ((EditText) row(activity, 0).findViewById(R.id.et_quantity)).setText("");
        // With the quantity field emptied, minus still steps from 3 to 2 (19.98), so it does not
        // read the typed text.
        row(activity, 0).findViewById(R.id.ib_remove_item).performClick();
        TestServer.await(() -> "19.98".equals(text(activity, R.id.tv_subtotal)));
        assertEquals(2, serverCart().getItems().get(0).getQuantity());
    }

    @Test
    public void j31_typedQuantityMustBeDigitsAndWithinStock() throws IOException {
        logIn();
        serverLine(IPA, 1);

        CartActivity activity = openCart(1);
        EditText quantity = (EditText) row(activity, 0).findViewById(R.id.et_quantity);
        // Input that is not all digits is refused locally with a toast, before any request.
        quantity.setText("x1");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid value.", ShadowToast.getTextOfLatestToast());

        // A number beyond stock is sent and refused by the server, which keeps quantity 1 and
        // names the product.
        quantity.setText("99");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.await(() -> dialogShows("Not enough in stock right now of Summit IPA. Only a few remain."));
        assertEquals(1, serverCart().getItems().get(0).getQuantity());
    }

    @Test
    public void j32_deleteRemovesTheLineAndTheLastOneLeavesTheCart() throws IOException {
        logIn();
        serverLine(LAGER, 2);
        serverLine(PALE, 1);

        CartActivity activity = openCart(2);
        // Row 0 is LAGER (2 × 9.99), so removing it leaves PALE at 10.99.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        TestServer.await(() -> "10.99".equals(text(activity, R.id.tv_subtotal)));
        assertEquals(1, serverCart().getItems().size());
        assertNull(CartItemRepository.findItemByVariant(LAGER));
        assertTrue(TestServer.visibleTexts(row(activity, 0)).contains("Hillside Pale Lager"));

        // Deleting the last line finishes the cart activity.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        TestServer.await(activity::isFinishing);
        assertTrue(serverCart().getItems().isEmpty());
    }

    @Test
    public void j33_tipByPercentThenByCustomAmount() throws IOException {
        logIn();
        serverLine(LAGER, 2);
        serverLine(PALE, 1);

        CartActivity activity = openCart(2);
        // The subtotal here is 19.98 + 10.99 = 30.97, and tipBtnOne gives 3.10, ten percent
        // rounded. Adding one more lager raises the subtotal to 40.96, and the tip follows to
        // 4.10.
        activity.findViewById(R.id.tipBtnOne).performClick();
        TestServer.await(() -> "3.10".equals(text(activity, R.id.tv_tip)));
        assertEquals(310, serverCart().getTipTotal());
        row(activity, 0).findViewById(R.id.ib_add_item).performClick();
        TestServer.await(() -> "4.10".equals(text(activity, R.id.tv_tip)));

        EditText custom = (EditText) activity.findViewById(R.id.tip_value);
        // The field formats digits as cents, so "500" shows "$5.00". Enter applies it as 500 cents
        // and unchecks the percent toggle.
        custom.setText("500");
        assertEquals("$5.00", custom.getText().toString());
        custom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.await(() -> "5.00".equals(text(activity, R.id.tv_tip)));
        assertEquals(500, serverCart().getTipTotal());
        assertFalse(((ToggleButton) activity.findViewById(R.id.tipBtnOne)).isChecked());
    }

    @Test
    public void j34_promoCodeGivesTheDiscount() throws IOException {
        logIn();
        serverLine(LAGER, 2);
        serverLine(PALE, 1);

        CartActivity activity = openCart(2);
        DialogFragment dialog = openPromoDialog(activity);
        ((EditText) dialog.getView().findViewById(R.id.et_promo_code)).setText("WELCOME10");
        // WELCOME10 takes 3.10 off the 30.97 subtotal and closes the dialog. The code is kept in
        // PromoPrefs, and the server records -310.
        dialog.getView().findViewById(R.id.btn_check_promo_code).performClick();
        TestServer.await(() -> "-3.10".equals(text(activity, R.id.tv_discount)));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertTrue(PromoPrefs.isPromoCodeApplied(app));
        assertEquals("WELCOME10", PromoPrefs.getPromoCode(app));
        assertEquals(-310, serverCart().getPromotionTotal());
    }

    @Test
    public void j34_emptyOrUnknownCodeKeepsTheDialogOpen() throws IOException {
        logIn();
        serverLine(LAGER, 2);

        CartActivity activity = openCart(1);
        DialogFragment dialog = openPromoDialog(activity);
        EditText code = (EditText) dialog.getView().findViewById(R.id.et_promo_code);
        View apply = dialog.getView().findViewById(R.id.btn_check_promo_code);
        // An empty code is caught locally as a field error.
        apply.performClick();
        assertEquals(app.getString(R.string.promo_code_cant_be_empty), String.valueOf(code.getError()));

        // An unknown code is sent to the server, and its refusal shows inside the dialog, which
        // stays open with no discount applied.
        code.setText("NOSUCHCODE");
        apply.performClick();
        TextView note = (TextView) dialog.getView().findViewById(R.id.tv_promo_code);
        TestServer.await(() -> app.getString(R.string.the_code_you_entered_is_invalid).equals(note.getText().toString()));
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(PromoPrefs.isPromoCodeApplied(app));
        assertEquals(0, serverCart().getPromotionTotal());
    }

    @Test
    public void j35_removeTheAppliedPromoCode() throws IOException {
        logIn();
        serverLine(LAGER, 2);
        // The coupon is applied on the server and marked in prefs before the cart opens, so the
        // cart starts with -5.00 shown.
        api().applyCoupon(new PromoCode("FIVEOFF")).execute();
        PromoPrefs.setPromoCode(app, "FIVEOFF");

        CartActivity activity = openCart(1);
        assertEquals("-5.00", text(activity, R.id.tv_discount));
        DialogFragment dialog = openPromoDialog(activity);
        EditText code = (EditText) dialog.getView().findViewById(R.id.et_promo_code);
        assertEquals("FIVEOFF", code.getText().toString());
        // With a code applied, the field is locked and the same button removes the code, bringing
        // the discount back to 0.00.
        assertFalse(code.isEnabled());
        dialog.getView().findViewById(R.id.btn_check_promo_code).performClick();
        TestServer.await(() -> "0.00".equals(text(activity, R.id.tv_discount)));
        assertFalse(PromoPrefs.isPromoCodeApplied(app));
        assertEquals(0, serverCart().getPromotionTotal());
    }
}
