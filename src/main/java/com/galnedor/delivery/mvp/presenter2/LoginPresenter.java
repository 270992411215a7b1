/*
 * Validates login input and then drives a chain of asynchronous API calls that authenticate, load
 * the profile, store cards and addresses, choose a store near the delivery address and finally
 * sync the cart. Each step starts the next from inside its success callback: authenticate, then
 * loadUserProfile, then either applyDefaultAddress, geocodeAddress and the store lookup, or
 * loadCart directly, and loadCart may call clearCart. The loading indicator shown in authenticate
 * is hidden by each error path and by the final cart step. onReady is a separate entry that
 * replaces the stored location with the account's default address.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.res.Resources;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.CreditCard;
import com.galnedor.delivery.mvp.model.DefaultAddress;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Item;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.mvp.presenter.LoginView;
import com.galnedor.delivery.mvp.view.ToggleView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.AuthenticationRequest;
import com.galnedor.delivery.network.model.AuthenticationResponse;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.network.model.LoginErrorResponse;
import com.galnedor.delivery.network.model.StoresResponse;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.AuthSessionStore;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.EmailRule;
import com.galnedor.delivery.validation.rules.MinLengthRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LoginPresenter implements LoginView {

    private ToggleView view;
    /**
     * Set by the members injector after construction, so it is null while the constructor runs.
     */
    @Inject
    KlinkApi apiService;
    private Context context;
    private Validator emailValidator;
    private Validator passwordValidator;

    /**
     * context must be assigned before the validators are built, since both init methods read
     * string resources from it.
     */
    public LoginPresenter(ToggleView view, Context context) {
        this.view = view;
        this.context = context;
        initEmailValidator();
        initPasswordValidator();
    }

    /**
     * The email must be non-empty and then pass the email format rule.
     */
    private void initEmailValidator() {
        emailValidator = new Validator();
        Resources resources = context.getResources();
        emailValidator.addRule(new NonEmptyRule(resources.getString(R.string.email_cant_be_empty)));
        emailValidator.addRule(new EmailRule(resources.getString(R.string.not_a_valid_email)));
    }

    /**
     * The password must be non-empty and then pass a length rule created with the limit 6.
     */
    private void initPasswordValidator() {
        passwordValidator = new Validator();
        Resources resources = context.getResources();
        passwordValidator.addRule(new NonEmptyRule(resources.getString(R.string.password_cant_be_empty)));
        passwordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));
    }

    /**
     * Both inputs are validated before deciding, so both messages can appear together; the network
     * is used only when both pass.
     */
    @Override
    public void showCredentials(String email, String password) {
        RuleResult emailResult = emailValidator.validate(email);
        RuleResult passwordResult = passwordValidator.validate(password);
        if (emailResult.isValid() && passwordResult.isValid()) {
            authenticate(email, password);
        } else {
            showValidationErrors(emailResult, passwordResult);
        }
    }

    /**
     * Fetches the account's default address. On success, all stored locations are deleted and then
     * this address is saved as the location with five copied fields, after which the view is
     * disabled. A non-2xx reply only shows the HTTP message and leaves stored locations as they
     * were.
     */
    @Override
    public void onReady() {
        apiService.getDefaultAddress().enqueue(new Callback<Address>() {
            @Override
            public void onResponse(final Response<Address> response) {
                if (!response.isSuccess()) {
                    view.showMessage(LoginPresenter.this, response.message());
                    return;
                }
                AddressCardDao.deleteAllLocations();
                LocationAddressResponse locationAddressResponse = new LocationAddressResponse();
                locationAddressResponse.setStreet(response.body().getAddressLine1());
                locationAddressResponse.setPostalCode(response.body().getPostalCode());
                locationAddressResponse.setLocality(response.body().getLocality());
                locationAddressResponse.setAdministrativeArea(response.body().getAdministrativeArea());
                locationAddressResponse.setCountryCode(response.body().getCountryCode());
                AddressCardDao.saveLocation(locationAddressResponse);
                view.onDisable();
            }

            @Override
            public void onFailure(Throwable t) {
                // onReady never shows a loading state, so neither failure branch hides one.
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(LoginPresenter.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Sends a request with the grant type "password", the client credentials and the user's input.
     * Loading is shown before the call is queued, and it stays visible until a later step in the
     * chain ends.
     */
    private void authenticate(String email, String password) {
        Call<AuthenticationResponse> authenticationResponseCall =
                apiService.authenticate(
                        new AuthenticationRequest("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                                "password", email, password));
        view.showLoading(this);
        authenticationResponseCall.enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(final Response<AuthenticationResponse> response) {
                // The authentication response is stored in the session store before the profile
                // load starts; loading remains visible on this path.
                if (response.isSuccess()) {
                    AuthSessionStore.save(response.body(), context);
                    loadUserProfile(context);
                } else {
                    // A 400 body is parsed as LoginErrorResponse and its message is shown, and an
                    // IOException during parsing shows the exception's message instead. Any other
                    // error code shows the HTTP reason phrase.
                    if (response.code() == 400) {
                        Converter<?> converter =
                                GsonConverterFactory.create().get(LoginErrorResponse.class);
                        try {
                            LoginErrorResponse loginErrorResponse = (LoginErrorResponse) converter.fromBody(response.errorBody());
                            view.hideLoading(LoginPresenter.this);
                            view.showMessage(LoginPresenter.this, loginErrorResponse.getMessage());
                        } catch (IOException e) {
                            view.hideLoading(LoginPresenter.this);
                            view.showMessage(LoginPresenter.this, e.getMessage());
                        }
                    } else {
                        view.hideLoading(LoginPresenter.this);
                        view.showMessage(LoginPresenter.this, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(LoginPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert("Oops! You're offline.",
                            "Klink needs an internet connection to work properly.");
                } else {
                    view.showMessage(LoginPresenter.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Last step of the login chain. A null item list, or a cart whose channels do not contain the
     * stored store id, makes the server cart be cleared; otherwise every item is added to the
     * local cart repository. For example, with store id 12, channels [3, 7] clear the cart, while
     * channels [12] copy the items.
     */
    private void loadCart(final Context context){
        apiService.getCart()
                .enqueue(new Callback<Cart>() {
                    @Override
                    public void onResponse(Response<Cart> response) {
                        // A non-2xx reply stops the chain with the HTTP message and leaves the
                        // local cart untouched.
                        if (!response.isSuccess()) {
                            view.hideLoading(LoginPresenter.this);
                            view.showMessage(LoginPresenter.this, response.message());
                            return;
                        }
                        List<Item> itemList = response.body().getItems();
                        if(itemList == null) {
                            // Hide and enable run here at once and again in clearCart's callback
                            // when the server replies, so the view receives them twice on this
                            // path.
                            clearCart();
                            view.hideLoading(LoginPresenter.this);
                            view.onEnable();
                        }else{
                            int storeId = StorePrefs.getStoreId(context);
                            if (!response.body().getChannels().contains(storeId)){
                                clearCart();
                                view.hideLoading(LoginPresenter.this);
                                view.onEnable();
                            } else {
                                // Each item is added with its variant id, unit price, quantity and
                                // id, on top of whatever the local repository already holds.
                                for (Item item : itemList) {
                                    CartItemRepository.addItem(item.getVariantId(), item.getUnitPrice(), item.getQuantity(), item.getId());
                                }
                                view.hideLoading(LoginPresenter.this);
                                view.onEnable();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (t instanceof UnknownHostException) {
                            view.showAlert("Oops! You're offline.",
                                    "Klink needs an internet connection to work properly.");
                        } else {
                            view.showMessage(LoginPresenter.this, t.getMessage());
                        }
                        view.hideLoading(LoginPresenter.this);
                    }
                });
    }

    /**
     * Asks the server to empty the cart. On any HTTP reply, error codes included, it clears the
     * local items and then hides loading and enables the view.
     */
    private void clearCart(){
        apiService.clearCart()
                .enqueue(new Callback<com.squareup.okhttp.Response>() {
                    @Override
                    public void onResponse(Response<com.squareup.okhttp.Response> response) {
                        CartItemRepository.clearItems();
                        view.hideLoading(LoginPresenter.this);
                        view.onEnable();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoading(LoginPresenter.this);
                        if (t instanceof UnknownHostException) {
                            view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                        } else {
                            view.showMessage(LoginPresenter.this, t.getMessage());
                        }
                    }
                });
    }

    /**
     * On success it saves the user session, the cards and the addresses, marking the default one,
     * and then branches. With a default address the chain continues through applyDefaultAddress,
     * geocoding and the store lookup before loadCart. Without one the default-address flag is set
     * to false and the cart loads directly.
     */
    private void loadUserProfile(final Context context) {
        apiService.getProfile().enqueue(new Callback<User>() {
            @Override
            public void onResponse(final Response<User> response) {
                if (response.isSuccess()) {

                    UserSession.save(response.body(), context);
                    saveCreditCards(response.body().getCreditCards());
                    saveAddresses(response.body().getAddresses(), response.body().getDefaultAddress());
                    if (response.body().getDefaultAddress() != null) {
                        applyDefaultAddress(response.body().getDefaultAddress());
                    } else {
                        UserPrefs.setDefaultAddress(context, false);
                        loadCart(context);
                    }

                } else {
                    view.hideLoading(LoginPresenter.this);
                    view.showMessage(LoginPresenter.this, response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(LoginPresenter.this);
                if(t instanceof UnknownHostException){
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                }else{
                    view.showMessage(LoginPresenter.this, t.getMessage());
                }
            }
        });
    }

    /**
     * If the delivering-to-address flag is already set, the stored location is geocoded instead.
     * Otherwise both flags are set to true, the default address is saved as the location with
     * "US-" stripped from the administrative area ("US-NY" becomes "NY", "ON" stays "ON"), and the
     * default address itself is geocoded.
     */
    private void applyDefaultAddress(DefaultAddress defaultAddress){
        if (UserPrefs.isDeliveringToAddress(context)){
            setAddressFromLocation(AddressCardDao.getLocation());
        }else {
            UserPrefs.setDefaultAddress(context, true);
            UserPrefs.setDeliveringToAddress(context, true);
            LocationAddressResponse locationAddressResponse = new LocationAddressResponse();
            locationAddressResponse.setCountryCode(defaultAddress.getCountryCode());
            if (defaultAddress.getAdministrativeArea().contains("US-")) {
                locationAddressResponse.setAdministrativeArea(defaultAddress.getAdministrativeArea().replace("US-", ""));
            }else {
                locationAddressResponse.setAdministrativeArea(defaultAddress.getAdministrativeArea());
            }
            locationAddressResponse.setLocality(defaultAddress.getLocality());
            locationAddressResponse.setPostalCode(defaultAddress.getPostalCode());
            locationAddressResponse.setStreet(defaultAddress.getAddressLine1());
            AddressCardDao.saveLocation(locationAddressResponse);
            geocodeAddress(defaultAddress);
        }
    }

    /**
     * Builds a DefaultAddress from the stored record and geocodes it; the administrative area is
     * left unset, and geocodeAddress does not read it.
     */
    private void setAddressFromLocation(StoreInfo info){
        DefaultAddress defaultAddress = new DefaultAddress();
        defaultAddress.setAddressLine1(info.getCode());
        defaultAddress.setLocality(info.getAddress());
        defaultAddress.setCountryCode(info.getWebsite());
        defaultAddress.setPostalCode(info.getPhone());
        geocodeAddress(defaultAddress);
    }

    /**
     * Joins the address as "line1, locality, country postal", with "-US" removed from the country
     * code. For example, "1 Main St", "Austin", "US" and "78701" give "1 Main St, Austin, US
     * 78701". A null line, locality or postal code is concatenated as the text null.
     */
    private void geocodeAddress(DefaultAddress address){
        String addressString = address.getAddressLine1() + ", " + address.getLocality() + ", " +
                address.getCountryCode().replace("-US", "") + " "
                + address.getPostalCode();
        apiService.geocode(addressString).enqueue(new Callback<Geocode>() {
            @Override
            public void onResponse(Response<Geocode> response) {
                if (!response.isSuccess()) {
                    view.hideLoading(LoginPresenter.this);
                    view.showMessage(LoginPresenter.this, response.message());
                    return;
                }
                // The geocoded coordinates feed the store lookup; the inner callback's response
                // parameter hides the outer geocode response.
                apiService.getStores(response.body().getLatitude(), response.body().getLongitude())
                        .enqueue(new Callback<StoresResponse>() {
                            @Override
                            public void onResponse(Response<StoresResponse> response) {
                                if (!response.isSuccess()) {
                                    view.hideLoading(LoginPresenter.this);
                                    view.showMessage(LoginPresenter.this, response.message());
                                    return;
                                }
                                // The first available store is preferred, then the first
                                // unavailable one. If both lists are empty, the stored store id
                                // and record stay as they were. loadCart runs in every case and
                                // checks the cart against whichever store id is stored.
                                if (!response.body().getAvailable().isEmpty()) {
                                    StorePrefs.setStoreId(context, response.body().getAvailable().get(0).getId());
                                    // The old store record is deleted before the new one is saved.
                                    StoreDao.deleteStore();
                                    StoreDao.saveStore(response.body().getAvailable().get(0));
                                } else {
                                    if (!response.body().getUnavailable().isEmpty()) {
                                        StorePrefs.setStoreId(context, response.body().getUnavailable().get(0).getId());
                                        StoreDao.deleteStore();
                                        StoreDao.saveStore(response.body().getUnavailable().get(0));
                                    }
                                }
                                loadCart(context);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                view.hideLoading(LoginPresenter.this);
                                if(t instanceof UnknownHostException){
                                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                                }else{
                                    view.showMessage(LoginPresenter.this, t.getMessage());
                                }
                            }
                        });
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(LoginPresenter.this);
                if(t instanceof UnknownHostException){
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                }else{
                    view.showMessage(LoginPresenter.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Saves the address list and then marks the default by id, only when a default address was
     * returned.
     */
    private void saveAddresses(List<Address> addresses, DefaultAddress defaultAddress){
        AddressCardDao.saveAddresses(addresses);
        if (defaultAddress != null){
            AddressCardDao.setDefaultAddress(defaultAddress.getId());
        }
    }

    private void saveCreditCards(List<CreditCard> creditCardList){
        AddressCardDao.saveCards(creditCardList);
    }

    /**
     * Runs only while a view is attached. The email message goes to setStatus and the password
     * message to setHint; a valid field sets nothing, so an earlier message is not cleared here.
     */
    private void showValidationErrors(RuleResult emailResult, RuleResult passwordResult) {
        if (view != null) {
            if (!emailResult.isValid()) {
                view.setStatus(emailResult.getMessage());
            }
            if (!passwordResult.isValid()) {
                view.setHint(passwordResult.getMessage());
            }
        }
    }
}
