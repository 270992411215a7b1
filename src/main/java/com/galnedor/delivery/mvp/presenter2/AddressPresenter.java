/*
 * Turns address-form actions into KlinkApi calls and, after each success, mirrors the change into
 * AddressCardDao before moving the WizardView along. Add, update and delete each send one request;
 * an add with makeDefault chains a second setDefaultAddress request from inside the first
 * callback. Every response passes through AddressCallback, which hides loading and then either
 * runs the success branch or shows the server message or the offline text.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.AddressRequest;

import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Response;

/**
 * Adds, updates, deletes and makes default the user's saved addresses on the server, and keeps the
 * addresses stored in AddressCardDao in step.
 */
public class AddressPresenter implements CheckoutView {
    /**
     * Package-visible and left null by the constructor, so it must be assigned before any action
     * runs, or the first api call throws.
     */
    KlinkApi api;
    private WizardView view;
    private Context context;

    public AddressPresenter(WizardView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Adds a new address that is not the default one.
     */
    @Override
    public void showOrderSummary(String addressLine1, String addressLine2, String city, String state,
                                 String zipCode) {
        addAddress(new AddressRequest(addressLine1, addressLine2, city, state, zipCode), false);
    }

    /**
     * Adds a new address and, when makeDefault is set, makes it the default one.
     */
    @Override
    public void showOrderStatus(String addressLine1, String addressLine2, String city, String state,
                                String zipCode, boolean makeDefault) {
        addAddress(new AddressRequest(addressLine1, addressLine2, city, state, zipCode), makeDefault);
    }

    /**
     * makeDefault is final so the anonymous callback can still read it after the request
     * completes.
     */
    private void addAddress(AddressRequest request, final boolean makeDefault) {
        view.showLoading(this);
        api.addAddress(request).enqueue(new AddressCallback<Address>() {
            @Override
            void onSuccess(Address address) {
                // The dao gets the server's returned Address, not the request, so address.getId()
                // below is the id from the response.
                AddressCardDao.saveAddress(address);
                if (makeDefault) {
                    // This chained request shows no loading of its own, because the first callback
                    // has already hidden it; passing false makes the wizard move on with onNext
                    // once the default is set.
                    setDefault(address.getId(), false);
                } else {
                    view.onNext();
                }
            }
        });
    }

    /**
     * Updates the saved address with the given id.
     */
    @Override
    public void showOrderDetails(final String addressId, String state, String city, String zipCode,
                                 String addressLine1, String addressLine2) {
        // The request is final and reused in the callback, so the dao is updated with exactly the
        // values sent, and only after the server accepts them.
        final AddressRequest request = new AddressRequest(addressLine1, addressLine2, city, state, zipCode);
        view.showLoading(this);
        api.updateAddress(addressId, request).enqueue(new AddressCallback<com.squareup.okhttp.Response>() {
            @Override
            void onSuccess(com.squareup.okhttp.Response body) {
                AddressCardDao.updateAddress(addressId, request);
                view.onNext();
            }
        });
    }

    /**
     * Deletes the saved address with the given id.
     */
    @Override
    public void showCount(final Integer addressId) {
        // Progress here is signalled by passing the loading text to showWizardError; the shared
        // callback still ends with hideLoading.
        view.showWizardError(context.getString(R.string.loading));
        api.deleteAddress(addressId).enqueue(new AddressCallback<com.squareup.okhttp.Response>() {
            @Override
            void onSuccess(com.squareup.okhttp.Response body) {
                // The local copy is removed only after the server confirms, so a failed delete
                // leaves the dao as it was.
                AddressCardDao.deleteAddress(addressId);
                view.onNext();
            }
        });
    }

    /**
     * Switching the default toggle on makes the address the default one; switching it off asks
     * nothing of the server.
     */
    @Override
    public void showOrderToggle(boolean isDefault, Integer addressId) {
        // With false, neither the view nor AddressCardDao changes either.
        if (isDefault) {
            view.showWizardError(context.getString(R.string.loading));
            setDefault(addressId, true);
        }
    }

    /**
     * On an address's own screen the default row gives way to the default label; after adding an
     * address the screen is left.
     */
    private void setDefault(final Integer addressId, final boolean stay) {
        // The toggle passes stay as true and addAddress passes false; either way the dao switches
        // its default only after the server accepts.
        api.setDefaultAddress(addressId).enqueue(new AddressCallback<Address>() {
            @Override
            void onSuccess(Address address) {
                AddressCardDao.setDefaultAddress(addressId);
                if (stay) {
                    view.onPrevious();
                    view.onFinish();
                } else {
                    view.onNext();
                }
            }
        });
    }

    /**
     * Closes the progress, then hands a successful answer on; otherwise the view shows why.
     */
    private abstract class AddressCallback<T> implements Callback<T> {
        /**
         * Runs only for a successful response, after hideLoading, with response.body() passed on
         * as it is.
         */
        abstract void onSuccess(T body);

        @Override
        public void onResponse(Response<T> response) {
            view.hideLoading(AddressPresenter.this);
            // isSuccess holds for 2xx codes; any other code shows response.message(), the HTTP
            // status text, and skips the dao update.
            if (response.isSuccess()) {
                onSuccess(response.body());
            } else {
                view.showMessage(AddressPresenter.this, response.message());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            view.hideLoading(AddressPresenter.this);
            // An UnknownHostException, which occurs when the host name cannot be resolved, for
            // example with no network, maps to the offline text; any other failure shows its own
            // message, which may be null.
            view.showMessage(AddressPresenter.this, t instanceof UnknownHostException
                    ? context.getString(R.string.offline_text_bottom) : t.getMessage());
        }
    }
}
