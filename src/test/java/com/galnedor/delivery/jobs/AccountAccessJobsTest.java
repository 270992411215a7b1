/*
 * Drives the login, password-reset, sign-up and logout screens end to end under Robolectric. Each
 * test resets the app with TestServer.freshApp, builds the activity, types into its fields and
 * taps its buttons. It then waits on the main looper for the server's answer. Results are read
 * from what the app leaves behind: the next started intent, toasts, dialogs, field errors,
 * preferences and cached rows. Accounts stay on the shared server, so each new email carries
 * System.nanoTime to stay unused.
 */
package com.galnedor.delivery.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnedor.delivery.R;
import com.galnedor.delivery.TestServer;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.AddressRequest;
import com.galnedor.delivery.prefs.AuthPrefs;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.activity.SignUpActivity;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in (J44), forgot password (J45), sign up (J46) and log out (J54) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAccessJobsTest {

    /**
     * The application Robolectric created for this test; preferences and resources are read
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looked up on each call, so it is the client built after freshApp cleared the previous
     * instance.
     */
    private KlinkApi api() {
        return KlinkApiClient.getInstance(app).getApi();
    }

    /**
     * Sets the text directly, without key events; watchers on the field still see the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; idling lets ButterKnife's click debouncer take the next tap, as between real taps. */
    private static void tap(View view) {
        try {
            view.performClick();
        } finally {
            // The finally block runs the idle even when the click throws, so the debouncer is
            // never left disabled for a later tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null when the field shows no error, which the sign-up test relies on for the valid
     * email.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /**
     * Returns right after the tap. Any login answer arrives later, so callers wait with started or
     * await.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_input_email, email);
        type(activity, R.id.et_input_password, password);
        tap(activity.findViewById(R.id.btn_log_in));
        return activity;
    }

    private static Intent started(Activity activity) {
        // peek leaves the intent in place so the condition can poll for it. The get that follows
        // consumes it, so a second call waits for the next start.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedActivity(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    private static Dialog openForgotPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_forgot));
        // The dialog may appear only after the tap's idle, so the test waits for it before
        // returning it.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private SignUpActivity signUp(String fullName, String email, String password, String confirm, Calendar birthday) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(activity, R.id.et_full_name, fullName);
        type(activity, R.id.et_email, email);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_password_confirm, confirm);
        // The birthday is picked in the calendar dialog rather than typed; Calendar's zero-based
        // month passes straight through.
        TestServer.pickBirthday(activity, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH),
                birthday.get(Calendar.DAY_OF_MONTH));
        tap(activity.findViewById(R.id.btn_start_klinking));
        return activity;
    }

    private static Calendar march7th1980() {
        // Only year, month and day are set; the time of day stays the current one.
        Calendar birthday = Calendar.getInstance();
        birthday.set(1980, Calendar.MARCH, 7);
        return birthday;
    }

    /** A registered user, logged out again, whose default address on the server is this street; returns its email. */
    private String userWithDefaultAddress(String street, String zip) throws IOException {
        // freshApp runs here, so the account is created on the reset app before the login screen
        // is built.
        TestServer.freshApp();
        String email = TestServer.signIn();
        // The second address line is empty, and the call runs synchronously.
        api().addAddress(new AddressRequest(street, "", "Springfield", "US-IL", zip)).execute();
        // Clearing the local tokens logs the app out, while the server keeps the account and its
        // default address.
        AuthPrefs.clear(app);
        return email;
    }

    @Test
    public void j44_logInLoadsProfileDefaultAddressStoreAndOpensHome() throws IOException {
        String email = userWithDefaultAddress("100 Main St", "62701");

        LoginActivity activity = logIn(email, "secret1");
        // With a default address on the server, login opens HomeActivity and stores store id 1
        // both in preferences and in StoreDao.
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        assertTrue(AuthPrefs.hasAccessToken(app));
        assertTrue(UserPrefs.isUserLogin(app));
        assertEquals(email, UserPrefs.getUserEmail(app));
        assertTrue(UserPrefs.isDeliveringToAddress(app));
        assertEquals(1, StorePrefs.getStoreId(app));
        assertEquals(1, StoreDao.getStore().getId());
    }

    @Test
    public void j44_guestDeliveringToAnAddressLogsInAndKeepsDeliveringThere() throws IOException {
        String email = userWithDefaultAddress("4800 West Wabash Ave", "62711");
        TestServer.deliveringToMainSt();

        // The account's default is another street, yet after login the location code still reads
        // the street saved before login.
        LoginActivity activity = logIn(email, "secret1");
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        assertEquals("100 Main St", AddressCardDao.getLocation().getCode());
        assertEquals(1, StorePrefs.getStoreId(app));
        assertEquals(1, StoreDao.getStore().getId());
    }

    @Test
    public void j44_wrongPasswordShowsTheServersMessage() throws IOException {
        TestServer.freshApp();
        String email = TestServer.register();
        LoginActivity activity = logIn(email, "wrong-password");
        // The message comes from the server and shows in a MaterialDialog; no token is stored and
        // no activity starts.
        TestServer.await(() -> "Invalid email or password.".equals(TestServer.dialogText()));
        assertFalse(AuthPrefs.hasAccessToken(app));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void j44_emptyFieldsShowFieldErrors() {
        TestServer.freshApp();
        LoginActivity login = logIn("", "");
        // One tap flags both fields, and nothing is started.
        assertEquals(app.getString(R.string.email_cant_be_empty), error(login, R.id.et_input_email));
        assertEquals(app.getString(R.string.password_cant_be_empty), error(login, R.id.et_input_password));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j45_forgotPasswordSendsTheResetEmail() throws IOException {
        TestServer.freshApp();
        String email = TestServer.register();
        Dialog dialog = openForgotPassword();
        ((TextView) dialog.findViewById(R.id.et_email)).setText(email);
        // The toast follows the server's reply, so the test waits for it instead of reading it at
        // once.
        tap(dialog.findViewById(R.id.btn_send_email));

        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email is sent.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j45_unknownOrEmptyEmailIsReported() {
        TestServer.freshApp();
        Dialog dialog = openForgotPassword();
        TextView field = dialog.findViewById(R.id.et_email);

        // An empty field is caught locally, and the error is read without waiting for any toast.
        tap(dialog.findViewById(R.id.btn_send_email));
        assertEquals(app.getString(R.string.email_cant_be_empty), field.getError());

        field.setText("nobody" + System.nanoTime() + "@shop.example");
        // An email that was never registered gets the toast, and the dialog stays open for another
        // try.
        tap(dialog.findViewById(R.id.btn_send_email));
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Account doesn't exist", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void j46_signUpFromLogInCreatesTheAccountAndSignsIn() {
        TestServer.freshApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric only records the started intent, so the sign-up screen is then built
        // separately from the same class.
        tap(login.findViewById(R.id.tv_sign_up));
        assertEquals(SignUpActivity.class.getName(), startedActivity(login));

        String email = "signup" + System.nanoTime() + "@shop.example";
        SignUpActivity activity = signUp("Ada Lovelace", email, "secret1", "secret1", march7th1980());
        // Unlike a login with a default address, a new account lands on MainActivity.
        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        assertEquals("Welcome to Klink, Ada Lovelace.", ShadowToast.getTextOfLatestToast());
        assertTrue(AuthPrefs.hasAccessToken(app));
        assertEquals(email, UserPrefs.getUserEmail(app));
    }

    @Test
    public void j46_rulesRejectYoungBirthdayMismatchedPasswordsAndSingleName() {
        TestServer.freshApp();
        Calendar birthday = Calendar.getInstance();
        // A birthday twenty years back triggers be_older_21. Together with a one-word name and
        // mismatched passwords, three rules fail in one submit, while the valid email gets no
        // error.
        birthday.add(Calendar.YEAR, -20);
        SignUpActivity activity = signUp("Ada", "young" + System.nanoTime() + "@shop.example", "secret1", "secret2", birthday);

        assertEquals(app.getString(R.string.enter_full_name), error(activity, R.id.et_full_name));
        assertEquals(app.getString(R.string.passwords_must_match), error(activity, R.id.et_password_confirm));
        assertEquals(app.getString(R.string.be_older_21), error(activity, R.id.tv_birthday));
        assertNull(error(activity, R.id.et_email));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void j46_takenEmailShowsTheServersMessage() throws IOException {
        TestServer.freshApp();
        String email = TestServer.register();
        SignUpActivity activity = signUp("Ada Lovelace", email, "secret1", "secret1", march7th1980());
        // The account already exists, so the server refuses and the test waits for its message in
        // the dialog.
        TestServer.await(() -> "This email is already registered.".equals(TestServer.dialogText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void j54_logOutClearsLocalStateAndOpensMain() throws IOException {
        TestServer.freshApp();
        // A new account has no default address, so login leads to MainActivity, and that intent is
        // reused to build the screen.
        Intent next = started(logIn(TestServer.register(), "secret1"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The cart row gives logout something local to clear.
        CartItemRepository.addItem(101, 500, 1, 1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Choosing drawer identifier 5 brings up btn_logout, and the test waits for that view
        // before tapping it.
        activity.onDrawerItemSelected(new PrimaryDrawerItem().withIdentifier(5));
        TestServer.await(() -> activity.findViewById(R.id.btn_logout) != null);
        tap(activity.findViewById(R.id.btn_logout));

        // Logout starts MainActivity again, sets the login flag to false, empties the email,
        // removes the token and leaves the cart empty.
        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        assertFalse(UserPrefs.isUserLogin(app));
        assertEquals("", UserPrefs.getUserEmail(app));
        assertFalse(AuthPrefs.hasAccessToken(app));
        assertTrue(CartItemRepository.getAll().isEmpty());
    }
}
