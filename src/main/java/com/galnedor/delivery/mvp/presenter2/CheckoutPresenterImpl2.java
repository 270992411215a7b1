/*
 * Runs checkout against the server in two steps and reports the outcome to an AmountView.
 * showSuccess builds a CheckoutRequest from the stored address and the selected store and posts
 * it. A 204 reply leads to finalizeCheckout, which on its own 204 reads the cart subtotal, clears
 * the cart, address and item repositories, and shows the amount. Loading is shown once at the
 * start, and each response or failure branch hides it, except a finalize timeout, which retries
 * with it still showing. The api field must be injected first.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.AddressDetails;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.CartLineRepository;
import com.galnedor.delivery.mvp.presenter.ProgressView;
import com.galnedor.delivery.mvp.view.AmountView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.CheckoutErrorResponse;
import com.galnedor.delivery.network.model.CheckoutFinalizeResponse;
import com.galnedor.delivery.network.model.CheckoutRequest;
import com.galnedor.delivery.network.model.ShippingAddress;
import com.galnedor.delivery.util.PriceFormatter;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;

public class CheckoutPresenterImpl2 implements ProgressView {

    private Context context;
    private AmountView view;

    KlinkApi api;

    public CheckoutPresenterImpl2(Context context, AmountView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void showSuccess() {
        final CheckoutRequest request = new CheckoutRequest();
        // Both lookups must return records, because their getters are called without null checks.
        AddressDetails addressDetails = AddressRepository.findAddress();
        StoreInfo selectedStore = AddressCardDao.getLocation();
        ShippingAddress shippingAddress = new ShippingAddress();
        shippingAddress.setFullName(addressDetails.getFirstName());
        shippingAddress.setAddressLine1(selectedStore.getCode());
        shippingAddress.setAddressLine2(selectedStore.getName());
        shippingAddress.setAddressLine2(addressDetails.getStreet());
        shippingAddress.setPostalCode(selectedStore.getPhone());
        // Keeps exactly one "US-" prefix: a website value of "CA" and one of "US-CA" both become
        // "US-CA". getWebsite must not return null.
        shippingAddress.setAdministrativeArea("US-" + selectedStore.getWebsite().replace("US-", ""));
        shippingAddress.setCountryCode(selectedStore.getEmail());
        shippingAddress.setLocality(selectedStore.getAddress());

        request.setPhoneNumber(addressDetails.getZipCode());
        request.setAdditionalInformation(addressDetails.getCountry());
        request.setShippingAddress(shippingAddress);
        Call<Response> call = api.checkout(request);
        // Loading is shown before the call is queued and stays up through a 204, so the finalize
        // step continues under the same indicator.
        view.showLoading(this);

        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(final retrofit.Response<Response> response) {
                // A 400 carries a JSON error body, which a new Gson converter turns into a
                // CheckoutErrorResponse whose message is shown. If reading or parsing the body
                // fails, the IOException's message is shown instead.
                if (response.code() == 400) {
                    Converter<?> errorConverter = GsonConverterFactory.create()
                            .get(CheckoutErrorResponse.class);
                    CheckoutErrorResponse errorResponse;
                    try {
                        errorResponse = (CheckoutErrorResponse) errorConverter.fromBody(response.errorBody());
                        view.hideLoading(CheckoutPresenterImpl2.this);

                        view.showMessage(CheckoutPresenterImpl2.this, errorResponse.getMessage());
                    } catch (IOException e) {
                        view.hideLoading(CheckoutPresenterImpl2.this);
                        view.showMessage(CheckoutPresenterImpl2.this, e.getMessage());
                    }
                } else if (response.code() == 204) {
                    // Loading is not hidden here; finalizeCheckout hides it when its own request
                    // ends.
                    finalizeCheckout();
                } else {
                    // Any other status, including other 2xx codes, only hides loading and shows no
                    // message.
                    view.hideLoading(CheckoutPresenterImpl2.this);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A timeout shows a fixed message asking the user to call and confirm the order,
                // separate from the generic failure text.
                if (t instanceof SocketTimeoutException) {
                    view.hideLoading(CheckoutPresenterImpl2.this);
                    view.showMessage(CheckoutPresenterImpl2.this, "Connectivity dropped. Please give us a call at (555) 555-0100 and we'll check to make sure your order went through.");
                } else {

                    view.hideLoading(CheckoutPresenterImpl2.this);
                    if (t instanceof UnknownHostException) {
                        // An unknown host is treated as being offline and is shown as an alert,
                        // with its title and body taken from string resources.
                        view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));

                    } else {
                        view.showMessage(CheckoutPresenterImpl2.this, t.getMessage());
                    }

                }
            }
        });
    }

    /**
     * The second checkout step, called from the checkout callback after a 204. It is public, so a
     * direct caller bypasses that status check.
     */
    public void finalizeCheckout() {
        final Call<List<CheckoutFinalizeResponse>> call = api.finalizeCheckout();

        call.enqueue(new Callback<List<CheckoutFinalizeResponse>>() {
            @Override
            public void onResponse(final retrofit.Response<List<CheckoutFinalizeResponse>> response) {
                if (response.code() == 204) {
                    view.hideLoading(CheckoutPresenterImpl2.this);
                    // The first cart line's subtotal is read before the repositories are cleared,
                    // because afterwards there is no line to read. The formatted string is parsed
                    // back with Double.parseDouble, so it must be plain numeric text or a
                    // NumberFormatException is thrown.
                    String price = PriceFormatter.format(CartLineRepository.findFirstLine().getSubtotal());
                    // The cart lines, addresses and cart items are cleared only after the server
                    // has confirmed finalisation with a 204.
                    CartLineRepository.clearLines();
                    AddressRepository.clearAddresses();
                    CartItemRepository.clearItems();
                    view.showAmount(Double.parseDouble(price));
                } else if (response.code() == 400) {
                    // Same error-body handling as the checkout 400 case: the server's message is
                    // shown, or the IOException's message if the body cannot be read.
                    Converter<?> errorConverter = GsonConverterFactory.create()
                            .get(CheckoutErrorResponse.class);
                    CheckoutErrorResponse errorResponse;
                    try {
                        errorResponse = (CheckoutErrorResponse) errorConverter.fromBody(response.errorBody());
                        view.hideLoading(CheckoutPresenterImpl2.this);
                        view.showMessage(CheckoutPresenterImpl2.this, errorResponse.getMessage());
                    } catch (IOException e) {
                        view.hideLoading(CheckoutPresenterImpl2.this);
                        view.showMessage(CheckoutPresenterImpl2.this, e.getMessage());
                    }
                } else {
                    view.hideLoading(CheckoutPresenterImpl2.this);
                    // Any status other than 204 or 400 shows the generic text "Error".
                    view.showMessage(CheckoutPresenterImpl2.this, "Error");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a timeout, the finalize call is sent again and loading stays up; each further
                // timeout repeats this, and no attempt count is kept.
                if (t instanceof SocketTimeoutException) {
                    // Retry the finalize call after a timeout
                    finalizeCheckout();
                } else {
                    // Every other failure ends the flow, so loading is hidden before the alert or
                    // the message is shown.
                    view.hideLoading(CheckoutPresenterImpl2.this);
                    if (t instanceof UnknownHostException) {
                        view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));

                    } else {
                        view.showMessage(CheckoutPresenterImpl2.this, t.getMessage());
                    }
                }
            }


        });
    }


}
