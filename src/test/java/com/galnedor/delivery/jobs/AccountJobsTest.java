/*
 * Drives the account screens end to end under Robolectric. Each test signs a fresh user in and
 * seeds addresses or cards through the API. openAccount then stores the profile locally the way
 * the log-in flow does and opens HomeActivity on the Account item. Helpers tap buttons, type into
 * fields and use TestServer.await to wait for the expected fragment, because navigation and
 * network replies arrive asynchronously. Assertions check both the screen and the server by
 * reading the profile, cards or log-in back through the same KlinkApi. All seeding must come
 * before openAccount, because it fetches the profile only once.
 */
package com.galnedor.delivery.jobs;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.AddressRequest;
import com.galnedor.delivery.network.model.AuthenticationRequest;
import com.galnedor.delivery.network.model.CreditCardPostRequest;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.fragment.AccInformationFragment;
import com.galnedor.delivery.ui.fragment.AccountFragment;
import com.galnedor.delivery.ui.fragment.AddAddressFormFragment;
import com.galnedor.delivery.ui.fragment.AddAddressFragment;
import com.galnedor.delivery.ui.fragment.AddCardFragment;
import com.galnedor.delivery.ui.fragment.CardInfoFragment;
import com.galnedor.delivery.ui.fragment.PasswordFragment;
import com.galnedor.delivery.util.FragmentNavigator;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens (J47-J53), opened from the drawer's "Account" item of a signed-in user,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Robolectric's application, used both to build the API client and to read string resources
     * for assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looked up on every use instead of kept in a field, so each call goes through whatever
     * instance KlinkApiClient holds at that moment.
     */
    private KlinkApi api() {
        return KlinkApiClient.getInstance(app).getApi();
    }

    /**
     * Resets the app with TestServer.freshApp before signing in. It returns what TestServer.signIn
     * gives, which the j48 and j49 tests use as the account's email.
     */
    private String signIn() throws IOException {
        TestServer.freshApp();
        return TestServer.signIn();
    }

    /**
     * Seeds an address with an empty second line in Springfield, US-IL. The 201 check stops the
     * test right away if the server refuses the seed, instead of failing later on a missing row.
     */
    private void addAddress(String street) throws IOException {
        assertEquals(201, api().addAddress(new AddressRequest(street, "", "Springfield", "US-IL", "62701")).execute().code());
    }

    private void addCard(String last4) throws IOException {
        // The token carries the brand, the last four digits and the 3/29 expiry that j47 and j52
        // read back on screen. System.nanoTime keeps the two tokens distinct when one test adds
        // two cards.
        String token = "tok_visa_" + last4 + "_3_29_" + System.nanoTime();
        assertEquals(201, api().addCreditCard(new CreditCardPostRequest(token)).execute().code());
    }

    /** Stores the profile, cards and addresses as LoginPresenter does, then opens the drawer's Account item. */
    private HomeActivity openAccount() throws IOException {
        // A single profile fetch feeds the session, the local cards, the local addresses and the
        // default address. Anything added on the server after this call is absent from the local
        // copy.
        User user = api().getProfile().execute().body();
        UserSession.save(user, app);
        AddressCardDao.saveCards(user.getCreditCards());
        AddressCardDao.saveAddresses(user.getAddresses());
        // A profile with no default address skips this step, so no default is marked locally.
        if (user.getDefaultAddress() != null) {
            AddressCardDao.setDefaultAddress(user.getDefaultAddress().getId());
        }
        // Runs before the activity is built, so HomeActivity starts with a delivery area already
        // in place.
        TestServer.deliveringToMainSt();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the drawer item with identifier 5 switches the placeholder to AccountFragment,
        // which the wait on the next line confirms.
        activity.onDrawerItemSelected(new PrimaryDrawerItem().withIdentifier(5));
        TestServer.await(() -> shown(activity) instanceof AccountFragment);
        return activity;
    }

    /**
     * Returns whatever fragment currently fills the placeholder. It can be null before the first
     * transaction commits.
     */
    private static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Taps a view and lets the main looper run, which also re-arms ButterKnife's debounced clicks. */
    private static void click(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Waits for the fragment type rather than a fixed delay, because the fragment switch may be
     * posted after the click.
     */
    private static void tap(HomeActivity activity, int id, Class<? extends Fragment> next) {
        click(activity, id);
        TestServer.await(() -> next.isInstance(shown(activity)));
    }

    /**
     * Sets the text directly, so no key events are sent; validation only sees it when save runs.
     */
    private static void type(HomeActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /**
     * Walks every entry and selects each one equal to name. With duplicates the last one wins, and
     * with no match the selection stays unchanged.
     */
    private static void chooseState(HomeActivity activity, String name) {
        Spinner spinner = activity.findViewById(R.id.spinner_state);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
    }

    /**
     * Collects visible texts from the placeholder only, so drawer and toolbar texts never count.
     */
    private static List<String> texts(HomeActivity activity) {
        return TestServer.visibleTexts(activity.findViewById(R.id.fragment_placeholder));
    }

    /**
     * Also waits for the view, because the fragment can be attached while its layout is still
     * null, and lookups would then miss its rows.
     */
    private static void backToAccount(HomeActivity activity) {
        TestServer.await(() -> shown(activity) instanceof AccountFragment && shown(activity).getView() != null);
    }

    /**
     * Expects the menu item to open a MaterialDialog at once; the latest dialog's positive button
     * confirms the action.
     */
    private static void confirmMenu(HomeActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Runs every pending main-looper task, so posted callbacks, errors and toasts land before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j47_accountListsSavedCardsAndAddressesAndOpensACard() throws IOException {
        signIn();
        addAddress("100 Main St");
        addCard("4242");
        HomeActivity activity = openAccount();

        // The card row shows the masked digits and brand, and the address row shows its label and
        // street. containsAll ignores order and extra texts.
        assertTrue(texts(activity).containsAll(Arrays.asList("**** 4242", "Visa", "Address 1", "100 Main St")));
        ((ViewGroup) activity.findViewById(R.id.credit_card_container)).getChildAt(0).performClick();
        // Tapping the first card row opens its details, which add the 3/29 expiry carried by the
        // token.
        TestServer.await(() -> shown(activity) instanceof CardInfoFragment);
        assertTrue(texts(activity).containsAll(Arrays.asList("**** 4242", "3/29")));
    }

    @Test
    public void j48_editAccountInformationSavesTheProfile() throws IOException {
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_acc_info, AccInformationFragment.class);
        // The form starts filled from the stored profile.
        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.et_full_name)).getText().toString());

        type(activity, R.id.et_full_name, "Ada King");
        type(activity, R.id.et_phone_number, "5555550100");
        // pickBirthday takes a zero-based Calendar month, so JUNE (5) is saved as "1985-6-15"
        // below: one-based and without zero padding.
        TestServer.pickBirthday(activity, 1985, Calendar.JUNE, 15);
        click(activity, R.id.btn_save);

        backToAccount(activity);
        // The toast, local prefs, drawer header and server profile are each checked, because
        // saving has to update all four.
        assertEquals(app.getString(R.string.acc_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("Ada King", UserPrefs.getFullName(app));
        assertEquals("Ada King", ((TextView) activity.drawer.getHeader().findViewById(R.id.tv_username)).getText().toString());
        User saved = api().getProfile().execute().body();
        assertEquals("Ada King", saved.getFullName());
        // Compared with whatever UserPrefs holds, not with the typed digits, so formatting applied
        // on save does not break the check.
        assertEquals(UserPrefs.getPhoneNumber(app), saved.getPhoneNumber());
        assertEquals("1985-6-15", saved.getBirthday());
    }

    @Test
    public void j48_takenEmailShowsTheServersMessageAndEmptyPhoneIsRefused() throws IOException {
        // The first account's email is kept as the taken address. The second signIn starts a new
        // app and user, while the server still knows the first email, which the expected message
        // relies on.
        String taken = signIn();
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_acc_info, AccInformationFragment.class);

        // Saving with the phone field empty fails local validation before any request is sent.
        click(activity, R.id.btn_save);
        assertEquals(app.getString(R.string.phone_num_empty), error(activity, R.id.et_phone_number));

        type(activity, R.id.et_phone_number, "5555550100");
        type(activity, R.id.et_email_address, taken);
        click(activity, R.id.btn_save);
        // The server's own message appears in a dialog, and the screen stays on the form instead
        // of returning to the account.
        TestServer.await(() -> "This email is already registered.".equals(TestServer.dialogText()));
        assertFalse(shown(activity) instanceof AccountFragment);
    }

    @Test
    public void j49_changePasswordUpdatesItOnTheServer() throws IOException {
        String email = signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_password, PasswordFragment.class);

        // "secret1" has to be the signed-in account's password for the server to accept the
        // change.
        type(activity, R.id.et_current_pass, "secret1");
        type(activity, R.id.et_new_pass, "secret2");
        type(activity, R.id.et_repeat_new_pass, "secret2");
        click(activity, R.id.btn_update_password);

        backToAccount(activity);
        assertEquals(app.getString(R.string.updated_password), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the change reached the server, not only local
        // state.
        assertEquals(200, api().authenticate(new AuthenticationRequest("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                "password", email, "secret2")).execute().code());
    }

    @Test
    public void j49_wrongCurrentPasswordShowsTheServersMessageAndShortOnesAreRefused() throws IOException {
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_password, PasswordFragment.class);

        // One save runs both local checks: an empty current password and a new password under six
        // characters each get their own field error.
        type(activity, R.id.et_new_pass, "short");
        click(activity, R.id.btn_update_password);
        assertEquals(app.getString(R.string.cur_pass_cant_be_empty), error(activity, R.id.et_current_pass));
        assertEquals(app.getString(R.string.password_must_contain_six_chars), error(activity, R.id.et_new_pass));

        // This passes local validation, so only the server rejects the wrong current password, and
        // its message appears in a dialog.
        type(activity, R.id.et_current_pass, "wrong-password");
        type(activity, R.id.et_new_pass, "secret2");
        type(activity, R.id.et_repeat_new_pass, "secret2");
        click(activity, R.id.btn_update_password);
        TestServer.await(() -> "The current password is wrong.".equals(TestServer.dialogText()));
    }

    @Test
    public void j50_addASavedAddressAsTheDefault() throws IOException {
        signIn();
        addAddress("100 Main St");
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_add_address, AddAddressFragment.class);
        // The search step hands the picked suggestion on to the form as AddAddressFragment does.
        FragmentNavigator.navigateTo(activity.getSupportFragmentManager(),
                AddAddressFormFragment.newInstance("200 Oak Ave,Springfield,IL"));
        // Also waits for the view, because the spinner lookup below needs the form's layout.
        TestServer.await(() -> shown(activity) instanceof AddAddressFormFragment && shown(activity).getView() != null);
        // The "IL" part of the picked suggestion is mapped to the spinner's full state name.
        assertEquals("Illinois", ((Spinner) activity.findViewById(R.id.spinner_state)).getSelectedItem());

        type(activity, R.id.et_zipcode, "62701");
        // switchBtn marks the new address to become the default when it is saved.
        click(activity, R.id.switchBtn);
        click(activity, R.id.btn_save_address);

        // After saving, the screen returns to the address search step.
        TestServer.await(() -> shown(activity) instanceof AddAddressFragment);
        // The server's default address id is looked up in the local store. The record found there
        // must return the new street from getPhone, which shows it was saved locally under the
        // server's id.
        Integer id = api().getProfile().execute().body().getDefaultAddress().getId();
        assertEquals("200 Oak Ave", AddressCardDao.getAddress(id).getPhone());
        assertTrue(AddressCardDao.getAddress(id).isLoggedIn());
    }

    @Test
    public void j50_formFromTheCurrentLocationIsFilledByReverseGeocoding() throws IOException {
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_add_address, AddAddressFragment.class);
        // Opening the form with coordinates instead of a suggestion makes it fill itself by
        // reverse geocoding.
        FragmentNavigator.navigateTo(activity.getSupportFragmentManager(), AddAddressFormFragment.newInstance(39.8, -89.644));

        // The field may not exist yet when waiting starts, so the null check guards the cast.
        TestServer.await(() -> activity.findViewById(R.id.et_address_1) != null
                && "100 Main St".equals(((TextView) activity.findViewById(R.id.et_address_1)).getText().toString()));
        assertEquals("Springfield", ((TextView) activity.findViewById(R.id.et_city)).getText().toString());
        assertEquals("Illinois", ((Spinner) activity.findViewById(R.id.spinner_state)).getSelectedItem());
    }

    @Test
    public void j51_editMakeDefaultAndDeleteASavedAddress() throws IOException {
        signIn();
        addAddress("100 Main St");
        addAddress("300 Elm St");
        HomeActivity activity = openAccount();
        ((ViewGroup) activity.findViewById(R.id.address_container)).getChildAt(1).performClick();
        // btn_update_address exists only in the edit form, so its presence means the second row,
        // the later address, has opened.
        TestServer.await(() -> activity.findViewById(R.id.btn_update_address) != null);
        assertEquals("300 Elm St", ((TextView) activity.findViewById(R.id.et_address_1)).getText().toString());

        // Edits the street and saves; the list then shows the new text.
        type(activity, R.id.et_address_1, "301 Elm St");
        click(activity, R.id.btn_update_address);
        backToAccount(activity);
        assertTrue(texts(activity).contains("301 Elm St"));

        ((ViewGroup) activity.findViewById(R.id.address_container)).getChildAt(1).performClick();
        TestServer.await(() -> activity.findViewById(R.id.btn_update_address) != null);
        // switchDefAddress makes this address the default, and tv_default_address appearing
        // confirms the change landed.
        click(activity, R.id.switchDefAddress);
        TestServer.await(() -> activity.findViewById(R.id.tv_default_address).isShown());
        Integer id = api().getProfile().execute().body().getDefaultAddress().getId();
        assertEquals("301 Elm St", AddressCardDao.getAddress(id).getPhone());

        // Back returns to the list, where the first row is now the address that is not the
        // default.
        activity.onBackPressed();
        backToAccount(activity);
        ((ViewGroup) activity.findViewById(R.id.address_container)).getChildAt(0).performClick();
        TestServer.await(() -> activity.findViewById(R.id.btn_update_address) != null);
        assertEquals("100 Main St", ((TextView) activity.findViewById(R.id.et_address_1)).getText().toString());
        // An address that is not the default hides the default label and keeps the switch enabled.
        assertFalse(activity.findViewById(R.id.tv_default_address).isShown());
        assertTrue(activity.findViewById(R.id.switchDefAddress).isEnabled());

        // Deleting it leaves only the edited address on the server.
        confirmMenu(activity, R.id.action_delete);
        backToAccount(activity);
        assertFalse(texts(activity).contains("100 Main St"));
        assertEquals(1, api().getProfile().execute().body().getAddresses().size());
    }

    @Test
    public void j52_makeASavedCardTheDefaultThenDeleteIt() throws IOException {
        signIn();
        addCard("4242");
        addCard("1111");
        HomeActivity activity = openAccount();
        ((ViewGroup) activity.findViewById(R.id.credit_card_container)).getChildAt(1).performClick();
        // The second card row opens its own details.
        TestServer.await(() -> shown(activity) instanceof CardInfoFragment && shown(activity).getView() != null);
        assertEquals("**** 1111", ((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString());
        // The second card added does not start as the default.
        assertFalse(activity.findViewById(R.id.tv_default_card).isShown());

        // Making it the default shows the default label and hides the layout that held the switch.
        // The local store then records it by its last four digits.
        click(activity, R.id.switchBtn);
        TestServer.await(() -> activity.findViewById(R.id.tv_default_card).isShown());
        assertFalse(activity.findViewById(R.id.card_default_layout).isShown());
        assertEquals("1111", AddressCardDao.getDefaultCard().getDescription());

        // Deleting the card removes its row and leaves one card on the server.
        confirmMenu(activity, R.id.action_delete);
        backToAccount(activity);
        assertFalse(texts(activity).contains("**** 1111"));
        assertEquals(1, api().getCreditCards().execute().body().size());
    }

    @Test
    public void j53_addACardFromTheAccountScreen() throws IOException {
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_add_card, AddCardFragment.class);

        type(activity, R.id.et_cardholder_name, "Ada Lovelace");
        // The last four digits, 4444, are what the list and the server show afterwards.
        type(activity, R.id.et_card_number, "5555555555554444");
        type(activity, R.id.et_cvv, "123");
        // The expiry is typed as month-dash-year.
        type(activity, R.id.et_exp_date, "3-29");
        type(activity, R.id.et_address_1, "100 Main St");
        type(activity, R.id.et_city, "Springfield");
        chooseState(activity, "Illinois");
        type(activity, R.id.et_zip_code, "62701");
        // Save is a toolbar menu item rather than a button, so it goes through the activity's
        // menu.
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        backToAccount(activity);
        assertTrue(texts(activity).contains("**** 4444"));
        // get(0) relies on this being the user's only card.
        assertEquals("4444", api().getCreditCards().execute().body().get(0).getLast4digits());
    }

    @Test
    public void j53_emptyCardFormShowsAnErrorForEachField() throws IOException {
        signIn();
        HomeActivity activity = openAccount();
        tap(activity, R.id.btn_add_card, AddCardFragment.class);

        // Saving an empty form fails locally; idle lets the field errors and the toast appear.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();
        assertEquals(app.getString(R.string.full_name_cant_be_empty), error(activity, R.id.et_cardholder_name));
        assertEquals(app.getString(R.string.card_number_cant_be_empty), error(activity, R.id.et_card_number));
        assertEquals(app.getString(R.string.exp_date_cant_be_empty), error(activity, R.id.et_exp_date));
        assertEquals(app.getString(R.string.empty_zip_code), error(activity, R.id.et_zip_code));
        // The state has no field error, so its message comes as a toast.
        assertEquals(app.getString(R.string.empty_state), ShadowToast.getTextOfLatestToast());
        // No request reached the server, so no error dialog appears.
        assertNull(TestServer.dialogText());
    }
}
