/*
 * Runs the checkout address flow against KlinkApi and the local repositories. removeCard starts a
 * chain of calls: geocode the address, load stores near the coordinates, then reverse-geocode
 * them. The last step compares the first store against the saved store id and either asks the view
 * for confirmation or saves and submits. The callbacks pass data forward through shared fields
 * (geocode, stores, locationAddress, storeId), so refreshCards and saveSelectedStore depend on a
 * chain that has completed. updateCard replaces the saved address and loads credit cards, addCard
 * validates three fields, and handleError turns failed requests into view hints.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.cache.entity.AddressDetails;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.presenter.CardListView;
import com.galnedor.delivery.mvp.view.SearchResultView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.network.model.StoresResponse;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.squareup.okhttp.Response;

import java.net.UnknownHostException;
import java.util.List;

import retrofit.Callback;

public class CheckoutPresenterImpl implements CardListView {
    /**
     * Set by CheckoutMembersInjector after construction. It is null until then.
     */
    KlinkApi api;

    private Context context;
    private SearchResultView view;

    /**
     * Each validator has a single NonEmptyRule whose message is read from string resources.
     */
    private Validator addressLineValidator;
    private Validator cityValidator;
    private Validator zipValidator;

    /**
     * Each callback is created once and reused for every request of its kind.
     */
    private StoresCallback storesCallback;
    private LocationAddressCallback locationCallback;
    private GeocodeCallback geocodeCallback;
    private CardsCallback cardsCallback;
    private CartClearCallback clearCartCallback;

    /**
     * Id of the first available store, or else the first unavailable one, from the last completed
     * lookup. saveSelectedStore writes it to StorePrefs.
     */
    private int storeId;

    /**
     * The geocode, stores and location callbacks fill these fields in that order, and each step
     * reads what the one before it stored.
     */
    private StoresResponse stores;
    private Geocode geocode;
    private LocationAddressResponse locationAddress;

    public CheckoutPresenterImpl(Context context, SearchResultView view) {
        this.context = context;
        this.view = view;
        // context must already be assigned, because initValidators reads string resources through
        // it.
        initCallbacks();
        initValidators();
    }

    private void initCallbacks() {
        geocodeCallback = new GeocodeCallback();
        storesCallback = new StoresCallback();
        locationCallback = new LocationAddressCallback();
        cardsCallback = new CardsCallback();
        clearCartCallback = new CartClearCallback();
    }

    private void initValidators() {
        addressLineValidator = new Validator();
        addressLineValidator.addRule(new NonEmptyRule(context.getString(R.string.empty_address_line)));

        cityValidator = new Validator();
        cityValidator.addRule(new NonEmptyRule(context.getString(R.string.empty_city)));

        zipValidator = new Validator();
        zipValidator.addRule(new NonEmptyRule(context.getString(R.string.empty_zip_code)));
    }

    @Override
    public void updateCard(AddressDetails details) {
        view.setQuery(context.getString(R.string.getting_cards));
        // Existing addresses are cleared first so that only the address saved below remains.
        AddressRepository.clearAddresses();
        // The arguments are positional and include the fixed literal "US" as the seventh, so their
        // order must match saveAddress's parameter list.
        AddressRepository.saveAddress(details.getFirstName(), details.getZipCode(), details.getLastName(), details.getPhone(),
                details.getEmail(), details.getStreet(), "US", details.getRegion(), details.getCountry());
        // CardsCallback handles the result: a non-empty list calls onSort and an empty one calls
        // onExpand.
        api.getCreditCards().enqueue(cardsCallback);
    }

    @Override
    public void clearCards() {
        view.showResult(AddressCardDao.getLocation());
    }

    @Override
    public void addCard(AddressDetails details) {
        // Each validator checks the field passed to it here, which are the email, the last name
        // and the phone respectively.
        RuleResult addressLineResult = addressLineValidator.validate(details.getEmail());
        RuleResult cityResult = cityValidator.validate(details.getLastName());
        RuleResult zipResult = zipValidator.validate(details.getPhone());

        // Only the first failing check is reported, in the order address line, city, zip. If both
        // email and phone are empty, only showSuggestion is called.
        if (addressLineResult.isValid() && cityResult.isValid() && zipResult.isValid()) {
            view.onClose();
        } else if (!addressLineResult.isValid()) {
            view.showSuggestion(addressLineResult.getMessage());
        } else if (!cityResult.isValid()) {
            view.showCategory(cityResult.getMessage());
        } else if (!zipResult.isValid()) {
            view.showFilter(zipResult.getMessage());
        }
    }

    @Override
    public void removeCard(String address) {
        view.setQuery(context.getString(R.string.checking_delivery_address));
        // First step of the chain. GeocodeCallback continues with stores, and StoresCallback
        // continues with reverse geocoding.
        api.geocode(address).enqueue(geocodeCallback);
    }

    @Override
    public void refreshCards() {
        // Local cart items are cleared before the request and again when CartClearCallback
        // receives the response.
        CartItemRepository.clearItems();
        if (view != null) {
            view.setQuery(context.getString(R.string.loading));
        }
        api.clearCart().enqueue(clearCartCallback);
        // This runs right away instead of waiting for the clearCart response. It reads stores and
        // locationAddress, so a lookup started by removeCard must have finished first.
        saveSelectedStore();
    }

    private void saveSelectedStore() {
        // The first time, the location is saved and the flag is set. Later calls delete every
        // saved location before saving, so one location is kept.
        if (!UserPrefs.isDeliveringToAddress(context)) {
            AddressCardDao.saveLocation(locationAddress);
            UserPrefs.setDeliveringToAddress(context, true);
        } else {
            AddressCardDao.deleteAllLocations();
            AddressCardDao.saveLocation(locationAddress);
        }
        StorePrefs.setStoreId(context, storeId);
        StoreDao.deleteStore();
        // An available store is preferred. When both lists are empty, the store table stays empty
        // after deleteStore.
        if (!stores.getAvailable().isEmpty()) {
            StoreDao.saveStore((Store) stores.getAvailable().get(0));
        } else if (!stores.getUnavailable().isEmpty()) {
            StoreDao.saveStore((Store) stores.getUnavailable().get(0));
        }
    }


    private class CartClearCallback implements Callback<Response> {

        @Override
        public void onResponse(retrofit.Response<Response> response) {
            // The view is notified before the repository is cleared and before onCollapse.
            view.onOpen();
            CartItemRepository.clearItems();
            view.onCollapse();
        }

        @Override
        public void onFailure(Throwable t) {
            handleError(t);
        }
    }


    private class GeocodeCallback implements Callback<Geocode> {

        @Override
        public void onResponse(retrofit.Response<Geocode> response) {
            if (response.isSuccess()) {
                // The body is kept so that StoresCallback can reuse the same coordinates for
                // reverse geocoding.
                geocode = response.body();
                api.getStores(geocode.getLatitude(), geocode.getLongitude()).enqueue(storesCallback);
            } else {
                view.onOpen();
                // Non-success responses show the HTTP message as a hint and end the chain.
                view.showHint(response.message());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            handleError(t);
        }
    }

    private class StoresCallback implements Callback<StoresResponse> {

        @Override
        public void onResponse(retrofit.Response<StoresResponse> response) {
            if (response.isSuccess()) {
                // Kept for LocationAddressCallback's store choice and for saveSelectedStore.
                stores = response.body();
                api.reverseGeocode(geocode.getLatitude(), geocode.getLongitude()).enqueue(locationCallback);
            } else {
                view.onOpen();
                view.showHint(response.message());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            handleError(t);
        }
    }


    private class LocationAddressCallback implements Callback<LocationAddressResponse> {

        @Override
        public void onResponse(retrofit.Response<LocationAddressResponse> response) {
            // locationAddress is overwritten before the success check, even when the response
            // failed.
            locationAddress = response.body();
            view.onOpen();
            if (response.isSuccess() && response.body() != null) {
                // With no stores in either list, the view gets onClearQuery and nothing is saved.
                if (stores.getAvailable().isEmpty() && stores.getUnavailable().isEmpty()) {
                    view.onClearQuery();
                } else if (!stores.getAvailable().isEmpty() && stores.getAvailable().get(0) != null) {
                    // For example, if the first available store has id 12 and the saved id is 7,
                    // storeId becomes 12 and onFilter is called with nothing saved. If the saved
                    // id is already 12, the selection is saved and onSubmit is called.
                    storeId = ((Store) stores.getAvailable().get(0)).getId();
                    // A store other than the saved one has to be confirmed first
                    if (((Store) stores.getAvailable().get(0)).getId() != StorePrefs.getStoreId(context)) {

                        view.onFilter();
                    } else {
                        saveSelectedStore();
                        view.onSubmit();
                    }
                } else if (!stores.getUnavailable().isEmpty() && stores.getUnavailable().get(0) != null) {
                    storeId = ((Store) stores.getUnavailable().get(0)).getId();
                    if (((Store) stores.getUnavailable().get(0)).getId() != StorePrefs.getStoreId(context)) {

                        view.onFilter();
                    } else {
                        saveSelectedStore();
                        view.onSubmit();
                    }
                }
            } else {
                // A failed response or a missing body shows the response message as a hint.
                view.showHint(response.message());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            handleError(t);
        }
    }

    private class CardsCallback implements Callback<List<CreditCardPostResponse>> {

        @Override
        public void onResponse(retrofit.Response<List<CreditCardPostResponse>> response) {
            view.onOpen();
            if (response.isSuccess()) {
                // For example, one or more cards calls onSort, while an empty list calls onExpand.
                if (response.body().size() > 0) {
                    view.onSort();
                } else {
                    view.onExpand();
                }
            } else {
                view.showHint(response.message());
            }

        }

        @Override
        public void onFailure(Throwable t) {
            handleError(t);
        }
    }

    private void handleError(Throwable t) {
        // Every path that ends a request in this class calls view.onOpen before showing anything
        // else.
        view.onOpen();
        // An unknown host shows the offline text from resources. Any other error shows its own
        // message.
        if (t instanceof UnknownHostException) {
            view.showHint(context.getString(R.string.offline_text_bottom));
        } else {
            view.showHint(t.getMessage());
        }
    }
}
