/*
 * Robolectric tests of the checkout steps hosted in CartActivity, from scheduling and contact info
 * through address, card, billing address and review to the order confirmation. loggedInWithCart()
 * builds each starting state on the server through the API client and then copies it into the
 * prefs, session and local repositories in the same order the app's own screens would. cart() and
 * at() open CartActivity and wait, either for the loaded cart or for a given step fragment to
 * resume. The small helpers view(), type(), error() and next() then work on whatever fragment sits
 * in the placeholder, so each test drives one step through its toolbar Next item.
 */
package com.galnedor.delivery.jobs;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.CartLineRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Item;
import com.galnedor.delivery.mvp.model.RecipientInfo;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.CreditCardPostRequest;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.galnedor.delivery.network.model.ProductRequestList;
import com.galnedor.delivery.network.model.UserPatchRequest;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.PostOrderActivity;
import com.galnedor.delivery.ui.dialog.ScheduledDeliveryDialog;
import com.galnedor.delivery.ui.fragment.BillingAddressFragment;
import com.galnedor.delivery.ui.fragment.ContactInfoFragment;
import com.galnedor.delivery.ui.fragment.DeliveryInfoFragment;
import com.galnedor.delivery.ui.fragment.NewCardFragment;
import com.galnedor.delivery.ui.fragment.ReviewFragment;
import com.galnedor.delivery.ui.fragment.SavedCardsFragment;
import com.galnedor.delivery.util.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout in CartActivity: the delivery schedule (J36), contact info (J37), delivery address (J38),
 * payment by a saved card (J39), a new card (J40) with its billing address (J41), review and order
 * (J42), and the confirmation (J43). Each starts from a logged-in user whose cart the server holds,
 * stored the way log-in, the location screen and the earlier checkout steps store it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by loggedInWithCart(), so tests that read the server must call that first.
     */
    private KlinkApi api;

    /** Registers and logs in a user delivering to 100 Main St (store 1) with two lagers in the cart. */
    private void loggedInWithCart(int cards) throws Exception {
        TestServer.freshApp();
        // Fetched after freshApp() so the client belongs to the reset application.
        api = KlinkApiClient.getInstance(app).getApi();
        TestServer.signIn();
        UserPatchRequest phone = new UserPatchRequest();
        phone.setPhoneNumber("(217) 555-0100");
        // The phone is set on the server before the profile is read back, so the stored session
        // includes it; the contact step checks this number.
        api.updateProfile(phone).execute();
        for (int i = 0; i < cards; i++) {
            // System.nanoTime() makes each token unique per call. The tests expect the first card
            // to show as 4440 and the second as 4441, and the first to be the default.
            api.addCreditCard(new CreditCardPostRequest("tok_mastercard_444" + i + "_4_30_" + System.nanoTime())).execute();
        }
        // The profile is read after the phone update and the cards, so the session and the local
        // card cache both match the server.
        User user = api.getProfile().execute().body();
        UserSession.save(user, app);
        AddressCardDao.saveCards(user.getCreditCards());
        Geocode at = api.geocode("100 Main St, Springfield, IL, 62701").execute().body();
        // The first available store for the geocoded point becomes the selected store; the tests
        // expect its id to be 1.
        Store store = api.getStores(at.getLatitude(), at.getLongitude()).execute().body().getAvailable().get(0);
        StorePrefs.setStoreId(app, store.getId());
        StoreDao.saveStore(store);
        // The reverse-geocoded location is what DeliveryInfoFragment prefills into its address
        // fields.
        AddressCardDao.saveLocation(api.reverseGeocode(at.getLatitude(), at.getLongitude()).execute().body());
        UserPrefs.setDeliveringToAddress(app, true);
        ProductCartFake lager = new ProductCartFake();
        lager.setProduct("1011");
        lager.setQuantity("2");
        lager.setChannel(String.valueOf(store.getId()));
        // The lagers are added on the server first, then each returned line is copied into
        // CartItemRepository with its server id, so the local cart and the server cart agree.
        Cart cart = api.addProducts(new ProductRequestList(Collections.singletonList(lager))).execute().body();
        for (Item item : cart.getItems()) {
            CartItemRepository.addItem(item.getVariantId(), item.getUnitPrice(), item.getQuantity(), item.getId());
        }
    }

    /** The cart screen once the cart is loaded and checkout is open. */
    private CartActivity cart() {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A click listener on the checkout button is used as the sign that the cart has loaded;
        // before that, checkout cannot be started.
        TestServer.await(() -> activity.findViewById(R.id.checkout_layout).hasOnClickListeners());
        return activity;
    }

    /** The cart screen showing the given checkout step, as the step before it opens it. */
    private CartActivity at(Fragment step) {
        CartActivity activity = cart();
        // The step is pushed the same way the previous step would, so back navigation and the
        // placeholder behave as in the app.
        FragmentNavigator.navigateTo(activity.getSupportFragmentManager(), step);
        // This waits for resume so that the fragment's views and listeners exist before the test
        // types or taps.
        TestServer.await(() -> current(activity) == step && step.isResumed());
        return activity;
    }

    /** The address, recipient and instructions DeliveryInfoFragment stores on its way to payment. */
    private void deliveryAddressGiven() {
        // This stores what the address step would leave, so the card and review steps can start
        // without going through it.
        AddressRepository.saveAddress("Ada Lovelace", "(217) 555-0100", "Springfield", "62701",
                "100 Main St", "", "US", "US-IL", "Ring twice");
    }

    /** The recipient ContactInfoFragment hands on. */
    private static DeliveryInfoFragment deliveryInfo() {
        RecipientInfo recipient = new RecipientInfo();
        recipient.setName("Ada Lovelace");
        recipient.setPhone("(217) 555-0100");
        return DeliveryInfoFragment.newInstance(recipient);
    }

    /** Taps a view; a ButterKnife click handler takes the next tap only once the main looper ran. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(CartActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    private static void next(CartActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_next);
    }

    private static <T extends View> T view(CartActivity activity, int id) {
        // Only the current step fragment's views are searched, so an id used on several steps
        // resolves to the one now shown.
        return current(activity).getView().findViewById(id);
    }

    private static void type(CartActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    private static CharSequence error(CartActivity activity, int id) {
        return ((EditText) view(activity, id)).getError();
    }

    /** The text of the latest dialog, waiting for it when an answer is due. */
    private static String dialogText() {
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getProgressBar() == null);
        // The checks above skip progress dialogs, which are also MaterialDialogs, and return only
        // once the answer dialog is showing.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private CreditCardPostResponse serverDefaultCard() throws Exception {
        for (CreditCardPostResponse card : api.getCreditCards().execute().body()) {
            if (card.get_default()) {
                return card;
            }
        }
        // A null result here means no card is flagged default on the server.
        return null;
    }

    @Test
    public void j36_pickDeliveryDay() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = cart();
        // The schedule button appears only once the cart layout is in place.
        TestServer.await(() -> activity.findViewById(R.id.btn_schedule_delivery) != null);
        tap(activity.findViewById(R.id.btn_schedule_delivery));
        FragmentManager fm = activity.getSupportFragmentManager();
        TestServer.await(() -> fm.findFragmentByTag("schedule_your_delivery_dialog") != null
                && fm.findFragmentByTag("schedule_your_delivery_dialog").getView() != null);
        View dialog = fm.findFragmentByTag("schedule_your_delivery_dialog").getView();
        assertTrue(fm.findFragmentByTag("schedule_your_delivery_dialog") instanceof ScheduledDeliveryDialog);

        tap(dialog.findViewById(R.id.second_day));
        // The label carries the day of the month, computed with the dialog's own addDays so the
        // test agrees with it at a month's end.
        String tomorrow = new SimpleDateFormat("dd").format(ScheduledDeliveryDialog.addDays(new Date(), 1));
        assertEquals("Send on " + tomorrow, ((Button) dialog.findViewById(R.id.btn_schedule_time)).getText().toString());
        ViewPager slots = dialog.findViewById(R.id.vp_time_delivery);
        assertEquals(25, slots.getAdapter().getCount());
        tap(dialog.findViewById(R.id.ib_time_next));
        // The next arrow moves the time slot pager from slot 0 to slot 1.
        assertEquals(1, slots.getCurrentItem());
    }

    @Test
    public void j37_contactInfoUpdatesPhoneAndGoesToDeliveryInfo() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = cart();
        tap(activity.findViewById(R.id.checkout_layout));
        TestServer.await(() -> current(activity) instanceof ContactInfoFragment && current(activity).getView() != null);
        assertEquals("Ada Lovelace", ((EditText) view(activity, R.id.et_full_name)).getText().toString());
        assertEquals("(217) 555-0100", ((EditText) view(activity, R.id.et_phone_number)).getText().toString());

        type(activity, R.id.et_phone_number, "(217) 555-0199");
        ((CheckBox) view(activity, R.id.cb_accept_condition)).setChecked(true);
        next(activity);
        TestServer.await(() -> current(activity) instanceof DeliveryInfoFragment);
        // The new phone is saved both on the server and in the local prefs before the step moves
        // on.
        assertEquals("(217) 555-0199", api.getProfile().execute().body().getPhoneNumber());
        assertEquals("(217) 555-0199", UserPrefs.getPhoneNumber(app));
    }

    @Test
    public void j37_contactInfoChecksAgeAndFields() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = at(new ContactInfoFragment());
        next(activity);
        // The condition box is still unchecked, so the age toast appears before the fields are
        // checked.
        assertEquals(app.getString(R.string.recipient_must_be_21), ShadowToast.getTextOfLatestToast());

        ((CheckBox) view(activity, R.id.cb_accept_condition)).setChecked(true);
        // A single word counts as an incomplete full name, and three digits as an invalid phone
        // number.
        type(activity, R.id.et_full_name, "Ada");
        type(activity, R.id.et_phone_number, "217");
        next(activity);
        assertEquals(app.getString(R.string.enter_full_name), error(activity, R.id.et_full_name));
        assertEquals(app.getString(R.string.please_enter_valid_phone), error(activity, R.id.et_phone_number));
        assertTrue(current(activity) instanceof ContactInfoFragment);
    }

    @Test
    public void j38_deliveryAddressInTheSameStoreGoesToPayment() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = at(deliveryInfo());
        assertEquals("100 Main St", ((EditText) view(activity, R.id.et_address_1)).getText().toString());
        assertEquals("62701", ((EditText) view(activity, R.id.et_zip_code)).getText().toString());
        assertEquals("Illinois", ((Spinner) view(activity, R.id.spinner_state)).getSelectedItem());

        type(activity, R.id.et_instructions, "Ring twice");
        next(activity);
        // With no saved cards, the payment step that opens is the new card form.
        TestServer.await(() -> current(activity) instanceof NewCardFragment);
        assertEquals("Ada Lovelace", AddressRepository.findAddress().getFirstName());
        assertEquals("Ring twice", AddressRepository.findAddress().getCountry());
        assertEquals("US-IL", AddressRepository.findAddress().getRegion());
        // An address inside the same store's area keeps store 1.
        assertEquals(1, StorePrefs.getStoreId(app));
    }

    @Test
    public void j38_deliveryAddressChecksFieldsAndArea() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = at(deliveryInfo());
        // The city was prefilled, so it is cleared to trigger the empty-city error.
        type(activity, R.id.et_city, "");
        next(activity);
        assertEquals(app.getString(R.string.empty_city), error(activity, R.id.et_city));

        type(activity, R.id.et_address_1, "1 Lake Shore Dr");
        type(activity, R.id.et_city, "Chicago");
        type(activity, R.id.et_zip_code, "60611");
        next(activity);
        // This address is outside every store's area, so a dialog refuses it and the step stays
        // open.
        assertEquals(app.getString(R.string.please_enter_valid_address), dialogText());
        assertTrue(current(activity) instanceof DeliveryInfoFragment);
    }

    @Test
    public void j38_anotherStoreClearsTheCartAfterConfirming() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = at(deliveryInfo());
        type(activity, R.id.et_address_1, "12 Elm St");
        type(activity, R.id.et_city, "Champaign");
        type(activity, R.id.et_zip_code, "61820");
        next(activity);
        // This address belongs to another store, so a dialog warns that items and prices will
        // differ.
        assertEquals(app.getString(R.string.items_prices_different), dialogText());
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming switches to store 3 and empties the cart both on the server and locally, then
        // returns to HomeActivity.
        assertEquals(3, StorePrefs.getStoreId(app));
        assertTrue(api.getCart().execute().body().getItems().isEmpty());
        assertTrue(CartItemRepository.getAll().isEmpty());
    }

    @Test
    public void j39_chooseSavedCardMakesItDefault() throws Exception {
        loggedInWithCart(2);
        deliveryAddressGiven();
        CartActivity activity = at(SavedCardsFragment.newInstance());
        List<String> texts = TestServer.visibleTexts(view(activity, R.id.card_container));
        // The first card, created first, is marked as the default.
        assertEquals("Mastercard (default)", texts.get(0));
        assertEquals("**** 4440", texts.get(1));

        // Child 1 of the container is taken to be the second card; choosing it and pressing Next
        // makes it the server's default.
        tap(((android.view.ViewGroup) view(activity, R.id.card_container)).getChildAt(1));
        next(activity);
        TestServer.await(() -> current(activity) instanceof ReviewFragment && current(activity).getView() != null);
        assertEquals("4441", serverDefaultCard().getLast4digits());
        assertEquals("**** 4441", ((TextView) view(activity, R.id.tv_cardnumber)).getText().toString());
    }

    @Test
    public void j39_noCardChosenAsksForOne() throws Exception {
        loggedInWithCart(0);
        CartActivity activity = at(SavedCardsFragment.newInstance());
        next(activity);
        assertEquals(app.getString(R.string.must_choose_card), dialogText());
    }

    private CartActivity newCardTyped(boolean billingIsDelivery) throws Exception {
        loggedInWithCart(1);
        deliveryAddressGiven();
        // One saved card exists, so the test can check that the new card is added next to it.
        CartActivity activity = at(NewCardFragment.newInstance());
        type(activity, R.id.et_cardholder_name, "Ada Lovelace");
        type(activity, R.id.et_card_number, "4242424242424242");
        type(activity, R.id.et_cvv, "123");
        tap(view(activity, R.id.et_exp_date));
        // The expiry field opens a picker dialog, and its positive button accepts the date it
        // shows.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((CheckBox) view(activity, R.id.cb_bill_address)).setChecked(billingIsDelivery);
        return activity;
    }

    @Test
    public void j40_newCardBecomesTheDefaultAndGoesToReview() throws Exception {
        CartActivity activity = newCardTyped(true);
        // The card number is shown in groups of four digits.
        assertEquals("4242 4242 4242 4242", ((EditText) view(activity, R.id.et_card_number)).getText().toString());
        next(activity);
        TestServer.await(() -> current(activity) instanceof ReviewFragment && current(activity).getView() != null);
        // The existing card plus the new one makes two, and the new one becomes the default both
        // on the server and in the local cache.
        assertEquals(2, api.getCreditCards().execute().body().size());
        assertEquals("4242", serverDefaultCard().getLast4digits());
        assertEquals("4242", AddressCardDao.getDefaultCard().getDescription());
        assertEquals("Visa", ((TextView) view(activity, R.id.tv_cardbrand)).getText().toString());
    }

    @Test
    public void j40_newCardChecksFieldsAndCardErrors() throws Exception {
        loggedInWithCart(0);
        deliveryAddressGiven();
        CartActivity activity = at(NewCardFragment.newInstance());
        ((CheckBox) view(activity, R.id.cb_bill_address)).setChecked(true);
        // With every field empty, each one gets its own error and nothing is sent.
        next(activity);
        assertEquals(app.getString(R.string.full_name_cant_be_empty), error(activity, R.id.et_cardholder_name));
        assertEquals(app.getString(R.string.card_number_cant_be_empty), error(activity, R.id.et_card_number));
        assertEquals(app.getString(R.string.ccv_cant_be_empty), error(activity, R.id.et_cvv));
        assertEquals(app.getString(R.string.exp_date_cant_be_empty), error(activity, R.id.et_exp_date));

        type(activity, R.id.et_cardholder_name, "Ada Lovelace");
        type(activity, R.id.et_card_number, "42");
        type(activity, R.id.et_cvv, "123");
        type(activity, R.id.et_exp_date, "3-29");
        next(activity);
        // A two-digit number passes the local checks but is refused when the card is submitted;
        // the refusal shows in the oops dialog and no card is stored.
        assertEquals("Your card's number or expiry date is missing.", dialogText());
        assertEquals(app.getString(R.string.oops),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertTrue(api.getCreditCards().execute().body().isEmpty());
    }

    @Test
    public void j41_billingAddressForNewCard() throws Exception {
        CartActivity activity = newCardTyped(false);
        // The billing box is unchecked, so Next opens the billing address step instead of the
        // review.
        next(activity);
        TestServer.await(() -> current(activity) instanceof BillingAddressFragment && current(activity).isResumed());
        next(activity);
        assertEquals(app.getString(R.string.empty_address_line), error(activity, R.id.et_address_1));
        assertEquals(app.getString(R.string.empty_city), error(activity, R.id.et_city));
        assertEquals(app.getString(R.string.empty_zip_code), error(activity, R.id.et_zip_code));

        type(activity, R.id.et_address_1, "250 Oak Ave");
        type(activity, R.id.et_city, "Springfield");
        type(activity, R.id.et_zip_code, "62702");
        next(activity);
        assertEquals(app.getString(R.string.empty_state), ShadowToast.getTextOfLatestToast());
        // The missing state stops the step before the card is added, so only the first saved card
        // exists on the server.
        assertEquals(1, api.getCreditCards().execute().body().size());

        Spinner state = view(activity, R.id.spinner_state);
        // The state is chosen by its index in the same resource array the spinner uses.
        state.setSelection(java.util.Arrays.asList(app.getResources().getStringArray(R.array.states_names)).indexOf("Illinois"));
        next(activity);
        TestServer.await(() -> current(activity) instanceof ReviewFragment && current(activity).getView() != null);
        assertEquals("4242", serverDefaultCard().getLast4digits());
        assertEquals("**** 4242", ((TextView) view(activity, R.id.tv_cardnumber)).getText().toString());
    }

    @Test
    public void j42_reviewAndPlaceOrder() throws Exception {
        loggedInWithCart(1);
        deliveryAddressGiven();
        CartActivity activity = at(ReviewFragment.newInstance());
        List<String> texts = TestServer.visibleTexts(current(activity).getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Ada Lovelace", "(217) 555-0100",
                "100 Main St", "Ring twice", "**** 4440", "25.72")));

        tap(view(activity, R.id.btn_send_order));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PostOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(api.getCart().execute().body().getItems().isEmpty());
        // A placed order clears the server cart, the local cart lines and the stored address.
        assertEquals(null, CartLineRepository.findFirstLine());
        assertEquals(null, AddressRepository.findAddress());
    }

    @Test
    public void j42_refusedCheckoutShowsTheServerMessage() throws Exception {
        loggedInWithCart(1);
        deliveryAddressGiven();
        CartActivity activity = at(ReviewFragment.newInstance());
        // The server cart is emptied behind the screen, so the order is refused; the server's
        // message is shown and no activity starts.
        api.clearCart().execute();
        tap(view(activity, R.id.btn_send_order));
        assertEquals("Your cart is empty.", dialogText());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void j42_backFromReviewOpensSavedCards() throws Exception {
        loggedInWithCart(1);
        deliveryAddressGiven();
        CartActivity activity = at(ReviewFragment.newInstance());
        // Back from the review goes to the saved cards list, not to the form the test started
        // from.
        activity.onBackPressed();
        TestServer.await(() -> current(activity) instanceof SavedCardsFragment);
    }

    @Test
    public void j43_orderConfirmationContactsAndHome() {
        TestServer.freshApp();
        PostOrderActivity activity = Robolectric.buildActivity(PostOrderActivity.class).setup().get();
        tap(activity.findViewById(R.id.klink_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(555)555-0100", dial.getData().toString());
        tap(activity.findViewById(R.id.klink_mail));
        // The mail button starts a chooser, so the email intent is read from its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello@store.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tap(activity.findViewById(R.id.btn_back));
        // The back button leads to HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
