/*
 * Builds one row of an item card for a product variant and wires its quantity controls to the cart
 * store. addOptionGroup inflates the row and fills the variant description, either from the option
 * list or, when there are no options, from the capacity string. It then shows the price and image
 * and preloads the quantity from CartItemRepository. The enter key and the add and remove buttons
 * each check login first, then write the new quantity through CartItemRepository.upsertItem and
 * update the text field. The view is told through onDone, onFocus and setInputText, and finally
 * receives the field through bindInput.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.mvp.model.Option;
import com.galnedor.delivery.mvp.presenter.OptionsView;
import com.galnedor.delivery.mvp.view.InputView;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.util.TextCleaner;
import com.galnedor.delivery.prefs.UserPrefs;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemCardPresenterImpl implements OptionsView {

    private Context context;
    private InputView view;

    public ItemCardPresenterImpl(Context context, InputView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void addOptionGroup(LinearLayout variantRootLayout, int newVariationId, final int variantId, String img_url, final String capacity, final boolean unlimited, final int maxQuantity, final int unitPrice, List<Option> options, String categoryName) {
        View itemRow = LayoutInflater.from(context).inflate(R.layout.item_card_variant_layout, variantRootLayout, false);
        TextView tv_capacity = (TextView) itemRow.findViewById(R.id.tv_item_capacity);
        TextView tv_item_info = (TextView) itemRow.findViewById(R.id.tv_item_info);
        TextView item_price = (TextView) itemRow.findViewById(R.id.tv_item_price);
        final EditText et_quantity = (EditText) itemRow.findViewById(R.id.et_quantity);
        ImageView iv_item_img = (ImageView) itemRow.findViewById(R.id.iv_item_img);
        final ImageButton ib_remove_item = (ImageButton) itemRow.findViewById(R.id.ib_remove_item);
        final ImageButton ib_add_item = (ImageButton) itemRow.findViewById(R.id.ib_add_item);

        if (options != null) {

            // The template fixes the display order of the three placeholders, so the text order
            // never follows the order of the options list. Example: Pack size 6 and Volume 12 oz
            // give "6-Pack 12 oz containerType".
            String rawVariantText = "packSize volume containerType";

            for (int i = 0; i < options.size(); i++) {
                Option option = options.get(i);

                // Option names are matched exactly, case included; options with any other name are
                // ignored.
                if (option.getName().equals("Pack size")) {
                    rawVariantText = rawVariantText.replace("packSize", option.getValue() + "-Pack");
                }
                if (option.getName().equals("Volume")) {
                    rawVariantText = rawVariantText.replace("volume", option.getValue());
                }
                if (option.getName().equals("Container type")) {
                    rawVariantText = rawVariantText.replace("containerType", option.getValue() + "s");
                }
            }

            // Continuing the example, "6-Pack 12 oz containerType" loses its unused placeholder
            // and its trailing space to become "6-Pack 12 oz". It is then upper-cased to "6-PACK
            // 12 OZ" and passed through TextCleaner.clean.
            String cleanVariantText = rawVariantText.replace("packSize", "").replace("volume", "").replace("containerType", "")
                    .replace("  ", " ").trim();// drop placeholders that had no matching option
            cleanVariantText = TextCleaner.clean(cleanVariantText.toUpperCase());

            tv_item_info.setText(cleanVariantText);
            Log.i("ItemCardPresenterImpl", cleanVariantText);
        }
        else {

            // Drops the first categoryName.length() + 1 characters of capacity: with categoryName
            // "Beer" (length 4) and capacity "Beer 12oz", substring(5) yields "12OZ". A capacity
            // no longer than the name is shown unchanged.
            final int index = categoryName.length();

            if (capacity.length() > index) {
                int nextIndex = index + 1;
                tv_item_info.setText(capacity.substring(nextIndex).toUpperCase());
            } else {
                tv_item_info.setText(capacity);
            }
        }

        // tv_capacity gets the full capacity string in both branches.
        tv_capacity.setText(capacity);
        item_price.setText(PriceFormatter.format(unitPrice));

        Picasso picasso = Picasso.with(context);
        picasso.load(img_url).placeholder(R.drawable.bottle_placeholder).into(iv_item_img);

        // Preloads the field with the stored local quantity; with no cart entry the field stays
        // empty.
        CartItem cartItem = CartItemRepository.findItemByVariant(variantId);

        if (cartItem != null) {
            et_quantity.setText(String.valueOf(cartItem.getLocalQuantity()));
        } else { // cartItem is null
            et_quantity.setText("");
        }

        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the field is cleared, for example when the remove button reaches zero or a
                // logged-out user presses enter, the hint shows 0 instead of a blank.
                if (editable.toString().equals("")) {
                    et_quantity.setHint("0");
                }
            }
        });

        et_quantity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                   // Only key-down events are handled, so each enter press acts once rather than
                   // on both down and up.
                   if (event.getAction() == KeyEvent.ACTION_DOWN) {
                       switch (keyCode) {
                           case KeyEvent.KEYCODE_ENTER:

                               // For logged-out users, onDone is called and the typed value is
                               // discarded without touching the cart.
                               if (!UserPrefs.isUserLogin(context)) {
                                   ItemCardPresenterImpl.this.view.onDone();
                                   et_quantity.setText("");
                               }
                               else {
                                   final int intValue;

                                   // An empty field counts as 0 and is upserted as such.
                                   if (et_quantity.getText().toString().isEmpty()) {
                                       intValue = 0;
                                   } else {
                                       intValue = Integer.valueOf(et_quantity.getText().toString());
                                   }

                                   // Example: with maxQuantity 10 and unlimited false, entering 12
                                   // resets the field to 10, stores 10 and shows the stock message
                                   // built from 10 and capacity. When unlimited is true the cap is
                                   // skipped.
                                   if (!unlimited && intValue > maxQuantity) {

                                       et_quantity.setText(String.valueOf(maxQuantity));
                                       CartItemRepository.upsertItem(variantId, maxQuantity, unitPrice);

                                       ItemCardPresenterImpl.this.view.setInputText(context.getString(R.string.sorry_it_appears_only_in_stock, maxQuantity, capacity));
                                       ItemCardPresenterImpl.this.view.onFocus();
                                       break;
                                   } else {
                                       CartItemRepository.upsertItem(variantId, intValue, unitPrice);
                                       ItemCardPresenterImpl.this.view.onFocus();
                                   }
                               }
                           // The uncapped path has no break and falls into the empty default,
                           // which has the same effect as breaking.
                           default:
                       }
                   }
                // Returning false leaves the key event unconsumed, so the EditText's own enter
                // handling still runs.
                return false;
            }
        });

        ib_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!UserPrefs.isUserLogin(context)) {
                    ItemCardPresenterImpl.this.view.onDone();
                }
                else {

                    // The quantity is read from the repository, not the text field, so anything
                    // typed but not yet submitted with enter is overwritten.
                    final CartItem cartItem = CartItemRepository.findItemByVariant(variantId);
                    final int quantity;

                    if (cartItem != null) {
                        quantity = cartItem.getLocalQuantity();
                    } else { // cartItem is null
                        quantity = 0;
                    }

                    int incrementedQuantity = quantity + 1;

                    // The stock check runs first, so a limited variant already at its maximum
                    // shows the stock message and stores nothing.
                    if (!unlimited && incrementedQuantity > maxQuantity) {
                        ItemCardPresenterImpl.this.view.setInputText(context.getString(R.string.sorry_it_appears_only_in_stock, maxQuantity, capacity));
                    }
                    else if (incrementedQuantity != 1000 && incrementedQuantity <= 1000) {
                        CartItemRepository.upsertItem(variantId, incrementedQuantity, unitPrice);
                        et_quantity.setText(String.valueOf(incrementedQuantity));
                        // Moves the cursor to the end of the new number.
                        et_quantity.setSelection(et_quantity.getText().toString().length());
                        ItemCardPresenterImpl.this.view.onFocus();
                    }
                }
            }
        });

        ib_remove_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!UserPrefs.isUserLogin(context)) {
                    ItemCardPresenterImpl.this.view.onDone();
                }
                else {
                    final CartItem cartItem = CartItemRepository.findItemByVariant(variantId);
                    final int quantity;

                    if (cartItem != null) {
                        quantity = cartItem.getLocalQuantity();
                    } else { // cartItem is null
                        quantity = 0;
                    }

                    // Clamped at zero: with no cart entry or quantity 0, 0 is upserted again
                    // instead of -1.
                    int decrementedQuantity = quantity - 1;

                    if (decrementedQuantity < 0) {
                        decrementedQuantity = 0;
                    }

                    CartItemRepository.upsertItem(variantId, decrementedQuantity, unitPrice);

                    // Zero shows as an empty field, which the watcher turns into a "0" hint.
                    if (decrementedQuantity == 0) {
                        et_quantity.setText("");
                    } else {  // decrementedQuantity > 0
                        et_quantity.setText(String.valueOf(decrementedQuantity));
                    }

                    et_quantity.setSelection(et_quantity.getText().toString().length()); // place cursor at the end
                    ItemCardPresenterImpl.this.view.onFocus();
                }
            }
        });

        // The row is attached only after all listeners are set, and then the view receives the
        // quantity field through bindInput.
        variantRootLayout.addView(itemRow);
        this.view.bindInput(et_quantity);
    }
}
