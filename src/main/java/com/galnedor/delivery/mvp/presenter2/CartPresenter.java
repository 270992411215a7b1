/*
 * Keeps the locally stored cart in step with the server cart and drives the cart screen through
 * CartView. The constructor compares each stored item's local and server quantities and sorts the
 * mismatches into added, removed and partially changed lists. clearTip, showCustomTip and
 * hideCustomTip then push those differences to the server with asynchronous calls, while resetTip,
 * selectTip and reloadCart fetch the cart and rewrite the stored items and totals. The line-item
 * changes in setTipButtons and setTipButtonsDefault re-apply the checked tip percentage through
 * applyTip and showTip. The api field must be injected before any of these methods runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.widget.ToggleButton;

import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.CartLineRepository;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.Tip;
import com.galnedor.delivery.mvp.presenter.TipView;
import com.galnedor.delivery.mvp.view.CartView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.ErrorPatchProduct;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.galnedor.delivery.network.model.ProductRequestList;
import com.galnedor.delivery.prefs.PromoPrefs;
import com.galnedor.delivery.prefs.StorePrefs;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;
import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CartPresenter implements TipView {

    private CartView view;
    /**
     * Lines whose local and server quantities are both non-zero but differ. The constructor builds
     * this list once, and showCustomTip passes it when reconciling stored items with the server
     * reply.
     */
    private List<ProductCartFake> partialItems = new ArrayList<>();
    /**
     * Lines set to zero locally but still present on the server. The constructor fills this list
     * once, and hideCustomTip passes it along with each delete reply.
     */
    private List<ProductCartFake> removedItems = new ArrayList<>();
    /**
     * Lines that have a local quantity but none on the server yet; clearTip posts them all in one
     * addProducts request.
     */
    private List<ProductCartFake> addedItems = new ArrayList<>();
    private Context context;
    /**
     * Number of asynchronous calls in the current batch. showCustomTip and hideCustomTip share it,
     * and each resets it when it starts.
     */
    private int total;
    /**
     * Counts finished replies starting at 1, so the reply that finds total == completed is the
     * last one. With total 3, the first two replies raise it to 2 and then 3, and the third sees 3
     * == 3 and fires the completion callback.
     */
    private int completed;

    /**
     * Network client set by the members injector after construction. It is still null while the
     * constructor runs, so the constructor makes no calls.
     */
    KlinkApi api;

    public CartPresenter(Context context, CartView view) {
        this.context = context;
        this.view = view;

        // Snapshot of the stored cart. Items whose two quantities match, or are both zero, go into
        // none of the three lists.
        RealmResults<CartItem> cartItems = CartItemRepository.getAll();

        for (int i = 0; i < cartItems.size(); i++) {
            // Local 2 with server 0 lands here. Local 0 with server 3 goes to removedItems, local
            // 5 with server 3 goes to partialItems, and local 3 with server 3 is skipped.
            if (cartItems.get(i).getQuantity() > 0 && cartItems.get(i).getServerQuantity() == 0) {
                ProductCartFake obj = new ProductCartFake();
                obj.setProduct(String.valueOf(cartItems.get(i).getVariantID()));
                obj.setQuantity(String.valueOf(cartItems.get(i).getQuantity()));
                // Each entry records the store id current at construction; the lists are not
                // rebuilt, so a later store change is not reflected here.
                obj.setChannel(String.valueOf(StorePrefs.getStoreId(context)));
                addedItems.add(obj);
            } else if (cartItems.get(i).getQuantity() == 0 && cartItems.get(i).getServerQuantity() > 0) {
                ProductCartFake obj = new ProductCartFake();
                obj.setProduct(String.valueOf(cartItems.get(i).getVariantID()));
                obj.setQuantity(String.valueOf(cartItems.get(i).getQuantity()));
                obj.setChannel(String.valueOf(StorePrefs.getStoreId(context)));
                removedItems.add(obj);
            } else if (cartItems.get(i).getQuantity() != 0 && cartItems.get(i).getServerQuantity() > 0 && cartItems.get(i).getQuantity() != cartItems.get(i).getServerQuantity()) {
                ProductCartFake obj = new ProductCartFake();
                obj.setProduct(String.valueOf(cartItems.get(i).getVariantID()));
                obj.setQuantity(String.valueOf(cartItems.get(i).getQuantity()));
                obj.setChannel(String.valueOf(StorePrefs.getStoreId(context)));
                partialItems.add(obj);
            }
        }

    }

    /**
     * Sends every added line in one batch and calls view.onClear on each outcome: no added lines,
     * a null body, any status code, or a network failure. onRemoveItem is signalled before the
     * request starts.
     */
    @Override
    public void clearTip() {
        view.onRemoveItem();
        if (addedItems.size() != 0) {

            ProductRequestList productRequestList = new ProductRequestList(addedItems);

            final Call<Cart> cartCall = api.addProducts(productRequestList);

            cartCall.enqueue(new Callback<Cart>() {
                @Override
                public void onResponse(Response<Cart> response) {
                    if (response.body() == null) {
                        view.onClear();
                    } else {
                        // Any status other than 200 still ends with onClear, leaving local storage
                        // unchanged.
                        switch (response.code()) {
                            case 200: {
                                // On success, reconciles the stored cart with the items the server
                                // now holds, using the lines that were sent.
                                CartItemRepository.removeProductsFromCart(addedItems, response.body().getItems());
                                view.onClear();
                                break;
                            }
                            default: {
                                view.onClear();
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    view.onClear();
                }
            });
        } else {
            view.onClear();
        }
    }

    /**
     * Sends one updateCartItem call per stored item whose local quantity differs from the
     * server's, which takes in items from all three constructor lists and not only partialItems.
     * The view gets onIncrementItem once the last reply or failure arrives. If partialItems is
     * empty, onIncrementItem is also called at once, before any request.
     */
    @Override
    public void showCustomTip() {
        final List<String> errorMessages = new ArrayList<>();

        // The counter pair restarts for this batch: the counting loop fills total, and completed
        // starts at 1 (see the field).
        total = 0;
        completed = 1;
        if (partialItems.size() == 0) {
            view.onIncrementItem();
        }
        // Read fresh from the repository, so the items sent here can differ from the partialItems
        // built in the constructor.
        final RealmResults<CartItem> cartItem = CartItemRepository.getAll();
        //count of items whose quantity differs from the server
        for (int i = 0; i < cartItem.size(); i++) {
            if (cartItem.get(i).getServerQuantity() != cartItem.get(i).getQuantity()) {
                total++;
            }
        }

        // Uses the same condition as the counting loop above, so total equals the number of
        // requests enqueued; keep the two conditions in step.
        for (int i = 0; i < cartItem.size(); i++) {

            if (cartItem.get(i).getServerQuantity() != cartItem.get(i).getQuantity()) {

                ProductCartFake obj = new ProductCartFake();
                obj.setChannel(String.valueOf(StorePrefs.getStoreId(context)));
                obj.setQuantity(String.valueOf(cartItem.get(i).getQuantity()));
                obj.setProduct(String.valueOf(cartItem.get(i).getVariantID()));

                // Copied into a final local so the anonymous callback can find this item again on
                // a 400 reply.
                final int index = i;
                Call<Cart> updateItemCall = api.updateCartItem(cartItem.get(i).getItemId(), obj);
                updateItemCall.enqueue(new Callback<Cart>() {
                    @Override
                    public void onResponse(Response<Cart> response) {
                        switch (response.code()) {
                            case 200: {
                                // A 200 reply with no body ends the callback at once with onClear,
                                // before the counter step at the bottom.
                                if (response.body() == null) {
                                    view.onClear();
                                    return;
                                } else {
                                    CartItemRepository.removeProductsFromCart(partialItems, response.body().getItems());
                                }
                                break;
                            }
                            // Stock error: the error body holds the server's message and the
                            // largest quantity it allows.
                            case 400: {
                                if (response.errorBody() != null) {
                                    Converter<?> converter = GsonConverterFactory.create().get(ErrorPatchProduct.class);
                                    try {
                                        ErrorPatchProduct errorPatchProduct = (ErrorPatchProduct) converter.fromBody(response.errorBody());
                                        // Keeps only the part of the message between fixed
                                        // offsets, dropping its first 33 and last 20 characters,
                                        // for use in the combined dialog text.
                                        errorMessages.add(errorPatchProduct.getMessage().substring(33, errorPatchProduct.getMessage().length() - 20));
                                        CartItem item = cartItem.get(index);
                                        // Writes to a managed Realm object must happen inside a
                                        // transaction, so the allowed maximum is stored as the new
                                        // local quantity inside one on the default instance.
                                        io.realm.Realm localJ = io.realm.Realm.getDefaultInstance();
                                        localJ.beginTransaction();
                                        item.setLocalQuantity(errorPatchProduct.getMax_quantity());
                                        localJ.commitTransaction();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        // Every reply, whatever its status, passes through this counter check;
                        // only the last one builds the dialog and calls onIncrementItem.
                        if (total == completed) {
                            // The stock dialog appears when any response was a 400, and lists
                            // every collected message.
                            if (!errorMessages.isEmpty()) {
                                int size = errorMessages.size();
                                // Dialog text is part_1, then the joined messages, then part_2.
                                StringBuilder message = new StringBuilder(context.getString(R.string.sorry_it_appears_only_part_1));
                                // Joins the messages as a readable list: the last is followed by a
                                // space, the one before it by " and ", and all others by ", ".
                                // Three messages A, B and C give "A, B and C ", and one message
                                // gives "A ".
                                for (int i = 0; i < size; i++) {
                                    message.append(errorMessages.get(i));
                                    if (i == size - 1) {
                                        message.append(" ");
                                    } else if (size >= 2 && i == size - 2) {
                                        message.append(" and ");
                                    } else {
                                        message.append(", ");
                                    }
                                }

                                message.append(context.getString(R.string.sorry_it_appears_only_part_2));
                                view.showCheckoutError(context.getString(R.string.not_enough_in_stock), message.toString());
                            }
                            view.onIncrementItem();
                        } else {
                            completed++;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failed calls still count toward completion, so the batch can finish.
                        if (total == completed) {
                            view.onIncrementItem();
                        } else {
                            completed++;
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends one deleteCartItem call per item the repository reports as removed and calls
     * onDecrementItem after the last reply or failure. If removedItems is empty, onDecrementItem
     * is also called at once.
     */
    @Override
    public void hideCustomTip() {
        total = 0;
        completed = 1;
        if (removedItems.size() == 0) {
            view.onDecrementItem();
        }
        final RealmResults<CartItem> cartItem = CartItemRepository.getRemoved();
        // Overwrites the reset value so total matches the number of delete calls enqueued below;
        // with no removed items, no call is made.
        total = cartItem.size();
        for (int i = 0; i < cartItem.size(); i++) {

            Call<Cart> deleteItemCall = api.deleteCartItem(cartItem.get(i).getItemId());
            deleteItemCall.enqueue(new Callback<Cart>() {
                @Override
                public void onResponse(Response<Cart> response) {
                    // Only a reply with a body updates local storage, but every reply counts
                    // toward completion.
                    if (response.body() != null) {
                        CartItemRepository.removeProductsFromCart(removedItems, response.body().getItems());
                    }
                    if (total == completed) {
                        view.onDecrementItem();
                    } else {
                        completed++;
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (total == completed) {
                        view.onDecrementItem();
                    } else {
                        completed++;
                    }
                }
            });
        }
    }

    /**
     * Fetches the whole cart and, when a body arrives, replaces the stored items and the totals
     * line with the server's copy before showing it. A negative promotion total means a discount
     * is in effect, so the promo flag is set; a zero or positive total leaves the stored flag
     * untouched.
     */
    @Override
    public void resetTip() {

        Call<Cart> cartCall = api.getCart();

        cartCall.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Response<Cart> response) {
                if (response.body() != null) {
                    view.onUpdateCart();

                    // Clears first and then saves, so the stored items mirror the server list
                    // rather than merging with stale entries.
                    CartItemRepository.clearItems();
                    CartItemRepository.saveItems(response.body().getItems());

                    // The totals are cleared before adding so the new figures replace the old
                    // ones.
                    CartLineRepository.clearLines();
                    CartLineRepository.addLine(response.body().getItemsTotal(),
                            response.body().getShippingTotal(),
                            response.body().getTaxTotal(),
                            response.body().getPromotionTotal(),
                            response.body().getTipTotal(),
                            response.body().getTotal());

                    if (response.body().getPromotionTotal() < 0) {
                        PromoPrefs.setPromoCodeApplied(context);
                    }

                    view.showCart(response.body());
                    view.showSummary(response.body());
                    view.hideLoading(CartPresenter.this);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.onUpdateCart();
                view.hideLoading(CartPresenter.this);
                // An unknown-host failure is treated as being offline and gets the offline alert;
                // any other failure gets a generic load error.
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), "Error load cart.");
                }
            }
        });
    }

    /**
     * Deletes a line item on the server, and on 200 removes the matching variant's items locally.
     * An items total of 0 sends the view to onCheckout. Otherwise the totals are rewritten, the
     * cart is shown, and the checked tip percentage is re-sent against the new items total, since
     * a percentage tip follows the subtotal.
     */
    @Override
    public void setTipButtonsDefault(int LineItemsId, final int productId, final ToggleButton tenButton, final ToggleButton fifteenButton, final ToggleButton twentyButton) {
        Call<Cart> deleteItemCall = api.deleteCartItem(LineItemsId);
        view.showLoading(this);
        deleteItemCall.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Response<Cart> response) {
                // A missing body is handled as an error whatever the status code.
                if (response.body() == null) {
                    view.hideLoading(CartPresenter.this);
                    view.showCheckoutError(context.getString(R.string.error), "Error");
                } else {
                    switch (response.code()) {
                        case 200: {
                            // Local removal goes by product id, not by the line item id used for
                            // the request.
                            CartItemRepository.removeVariantItems(productId);
                            if (response.body().getItemsTotal() == 0) {
                                view.onCheckout();
                            } else {
                                CartLineRepository.clearLines();
                                CartLineRepository.addLine(response.body().getItemsTotal(),
                                        response.body().getShippingTotal(),
                                        response.body().getTaxTotal(),
                                        response.body().getPromotionTotal(),
                                        response.body().getTipTotal(),
                                        response.body().getTotal());

                                view.showCartItems(response.body());
                                view.showSummary(response.body());
                                view.hideLoading(CartPresenter.this);

                                // Runs after hideLoading, and showTip then starts its own loading
                                // indicator when a tip is sent.
                                applyTip(response, tenButton, fifteenButton, twentyButton);
                            }
                            break;
                        }
                        default: {
                            view.hideLoading(CartPresenter.this);
                            view.showCheckoutError(context.getString(R.string.error), "Error");
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(CartPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), t.getMessage());
                }
            }
        });
    }

    /**
     * Only the first checked button counts, tested in the order ten, fifteen, twenty; null buttons
     * are skipped, and nothing is sent if none is checked. The items total is divided by 100 and
     * multiplied by the rate, so 2500 with fifteen checked gives 25.0 × 0.15 = 3.75. Amounts above
     * 1000000 are capped at 1000000 before showTip sends them.
     */
    private void applyTip(Response<Cart> response, ToggleButton tenButton, ToggleButton fifteenButton, ToggleButton twentyButton) {
        if (tenButton != null && tenButton.isChecked()) {
            Tip obj = new Tip((response.body().getItemsTotal() / 100f) * 0.1f);
            if (obj.getAmount() > 1000000) {
                obj.setAmount(1000000);
            }

            showTip(obj);
        } else if (fifteenButton != null && fifteenButton.isChecked()) {
            Tip obj = new Tip((response.body().getItemsTotal() / 100f) * 0.15f);
            if (obj.getAmount() > 1000000) {
                obj.setAmount(1000000);
            }
            showTip(obj);
        } else if (twentyButton != null && twentyButton.isChecked()) {
            Tip obj = new Tip((response.body().getItemsTotal() / 100f) * 0.2f);
            if (obj.getAmount() > 1000000) {
                obj.setAmount(1000000);
            }
            showTip(obj);
        }
    }

    /**
     * Posts the tip and, on any HTTP reply whatever its status, reloads the cart so the new tip
     * total shows. The loading indicator started here is hidden by reloadCart or by the failure
     * branch.
     */
    @Override
    public void showTip(Tip obj) {
        Call<com.squareup.okhttp.Response> call = api.setTip(obj);
        view.showLoading(this);
        call.enqueue(new Callback<com.squareup.okhttp.Response>() {
            @Override
            public void onResponse(Response<com.squareup.okhttp.Response> response) {
                reloadCart();
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(CartPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), t.getMessage());
                }
            }
        });
    }

    /**
     * Reloads the cart and matches the stored promo state to the server's promotion total. A
     * negative promoState with a zero total clears the stored code and flag. Any negative total
     * marks a code as applied. A zero total with promoState 0 passes the total to showItemCount,
     * and a positive promoState with a zero total changes nothing.
     */
    @Override
    public void selectTip(final int promoState) {
        Call<Cart> getCart = api.getCart();
        view.showLoading(this);
        getCart.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Response<Cart> response) {
                if (response.body() == null) {
                    view.hideLoading(CartPresenter.this);
                    view.showCheckoutError(context.getString(R.string.error), "Error load cart.");
                    return;
                }
                CartLineRepository.clearLines();
                CartLineRepository.addLine(response.body().getItemsTotal(),
                        response.body().getShippingTotal(),
                        response.body().getTaxTotal(),
                        response.body().getPromotionTotal(),
                        response.body().getTipTotal(),
                        response.body().getTotal());

                //there was a promotion, but was deleted
                if (response.body().getPromotionTotal() == 0 && promoState < 0) {
                    PromoPrefs.clearPromoCode(context);
                    PromoPrefs.clearPromoCodeApplied(context);
                } else if (response.body().getPromotionTotal() < 0) {
                    PromoPrefs.setPromoCodeApplied(context);
                } else if (response.body().getPromotionTotal() == 0 && promoState == 0) {
                    view.showItemCount(response.body().getPromotionTotal());
                }

                view.showCartItems(response.body());
                view.showCart(response.body());
                view.hideLoading(CartPresenter.this);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(CartPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), "Error load cart.");
                }
            }
        });
    }

    /**
     * Changes a line item's quantity on the server; unlike the constructor's entries, the request
     * sets no channel. On 200 with a body, the stored items and totals are replaced, the cart is
     * shown, and the checked tip is re-applied to the new subtotal. A 400 shows the server's full
     * stock message and calls resetTip, which reloads the cart and hides the loading indicator.
     */
    @Override
    public void setTipButtons(int LineItemsId, int productId, int quantity, final ToggleButton tenButton, final ToggleButton fifteenButton, final ToggleButton twentyButton) {
        ProductCartFake obj = new ProductCartFake();
        obj.setProduct(String.valueOf(productId));
        obj.setQuantity(String.valueOf(quantity));

        view.showLoading(this);

        Call<Cart> call = api.updateCartItem(LineItemsId, obj);
        call.enqueue(new Callback<Cart>() {

            @Override
            public void onResponse(Response<Cart> response) {
                switch (response.code()) {
                    case 200: {
                        if (response.body() != null) {
                            CartLineRepository.clearLines();
                            CartLineRepository.addLine(response.body().getItemsTotal(),
                                    response.body().getShippingTotal(),
                                    response.body().getTaxTotal(),
                                    response.body().getPromotionTotal(),
                                    response.body().getTipTotal(),
                                    response.body().getTotal());

                            CartItemRepository.clearItems();
                            CartItemRepository.saveItems(response.body().getItems());
                            view.showCart(response.body());
                            view.showSummary(response.body());
                            view.hideLoading(CartPresenter.this);

                            applyTip(response, tenButton, fifteenButton, twentyButton);
                        }
                        break;
                    }
                    case 400: {
                        if (response.errorBody() != null) {
                            Converter<?> converter = GsonConverterFactory.create().get(ErrorPatchProduct.class);
                            try {
                                ErrorPatchProduct errorPatchProduct = (ErrorPatchProduct) converter.fromBody(response.errorBody());
                                view.showCheckoutError(context.getString(R.string.not_enough_in_stock), errorPatchProduct.getMessage());
                                resetTip();
                            } catch (IOException e) {
                                // If the error body cannot be parsed, only the loading indicator
                                // is cleared and no message is shown.
                                e.printStackTrace();
                                view.hideLoading(CartPresenter.this);
                            }
                        }
                        break;
                    }
                    default: {
                        view.hideLoading(CartPresenter.this);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(CartPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), "Error update item.");
                }
            }

        });

    }

    /**
     * Refreshes the totals line and the item list after a tip change. Unlike resetTip it leaves
     * the stored items and promo flags alone, and it always ends the loading indicator that
     * showTip started.
     */
    private void reloadCart() {
        Call<Cart> getCart = api.getCart();
        getCart.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Response<Cart> response) {
                if (response.body() == null) {
                    view.hideLoading(CartPresenter.this);
                    view.showCheckoutError(context.getString(R.string.error), "Error load cart.");
                    return;
                }
                CartLineRepository.clearLines();
                CartLineRepository.addLine(response.body().getItemsTotal(),
                        response.body().getShippingTotal(),
                        response.body().getTaxTotal(),
                        response.body().getPromotionTotal(),
                        response.body().getTipTotal(),
                        response.body().getTotal());
                view.showCartItems(response.body());
                view.hideLoading(CartPresenter.this);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(CartPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showCheckoutError(context.getString(R.string.error), "Error load cart.");
                }
            }
        });
    }
}
