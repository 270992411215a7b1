/*
 * Shows a Cart in a RecyclerView as one row per cart item followed by a single footer row with the
 * cost breakdown, tip controls and the promo and schedule buttons. getItemCount adds one row to
 * the item count, and getItemViewType marks the last position as the footer; onCreateViewHolder
 * and onBindViewHolder use that type to pick the layout and holder. User actions are forwarded to
 * the ToggleListener passed at construction, and the adapter itself never changes the cart. The
 * tip toggles of the most recently bound footer are kept in fields so that item-row callbacks can
 * hand them to the listener.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.galnedor.delivery.R;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.mvp.listener.ToggleListener;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.ui.widget.NoMenuEditText;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

public class CartItemCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    /**
     * Receives every user action from both row types.
     */
    private ToggleListener listener;
    /**
     * Read on each bind for items and totals, so new values only appear once rows are rebound.
     */
    private Cart cart;
    /**
     * Resolves the promo button's drawables and colors.
     */
    private Context context;
    /**
     * Last text the tip watcher wrote; lets the watcher recognize its own setText and stop.
     */
    private String formattedTip = "";
    /**
     * Filled on each footer bind and null until a footer has been bound, so item callbacks fired
     * before that pass nulls to the listener.
     */
    private ToggleButton tipOneButton;
    private ToggleButton tipTwoButton;
    private ToggleButton tipThreeButton;


    public CartItemCellAdapter(Context context, Cart cart, ToggleListener listener) {
        this.cart = cart;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // Footer type gets the cart options layout; every other type gets the item layout.
        // Inflating with attachToRoot false leaves attaching to RecyclerView.
        if (viewType == TYPE_FOOTER) {
            viewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cart_options_view, parent, false));
        } else {
            viewHolder = new CartItemCellViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_cart, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer branch: refreshes all totals and re-registers every footer listener each time it
        // is bound.
        if (this.getItemViewType(position) == TYPE_FOOTER) {

            final FooterViewHolder footer = (FooterViewHolder) holder;
            // Kept because item-row callbacks need the tip toggles but only hold an item holder.
            tipOneButton = footer.btnTipOne;
            tipTwoButton = footer.btnTipTwo;
            tipThreeButton = footer.btnTipThree;


            // Reformats whatever is typed into the tip field as US currency, treating the digits
            // as cents.
            footer.mTipValue.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence text, int start, int before, int count) {


                                                            // Stops the second pass triggered by the watcher's
                                                            // own setText, whose text equals formattedTip.
                                                            if (text.toString().equals(formattedTip)) {
                                                                // No need to format text if it's already formatted.
                                                                return;
                                                            }

                                                            // Detached while the text is rewritten so setText
                                                            // does not re-enter this method; it is reattached at
                                                            // the end.
                                                            footer.mTipValue.removeTextChangedListener(this);
                                                            // Strip currency symbols and separators; the remaining digits are cents.
                                                            String cleanString = text.toString().replaceAll("[£$,.]", "");

                                                            // Example: the field holds "$1.234" after a
                                                            // keystroke, which cleans to "1234", divides to
                                                            // 12.34 and formats as "$12.34". An empty field
                                                            // parses as 0 and becomes "$0.00".
                                                            double parsed = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString);
                                                            String formatted = NumberFormat.getCurrencyInstance(Locale.US).format((parsed / 100));

                                                            // Recorded before setText so that the guard above
                                                            // recognizes the text this method writes.
                                                            formattedTip = formatted;
                                                            footer.mTipValue.setText(formatted);
                                                            // Cursor goes to the end so further digits append
                                                            // and shift the amount left.
                                                            footer.mTipValue.setSelection(formatted.length());
                                                            footer.mTipValue.addTextChangedListener(this);
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    }

            );
            // Seeds the field from the cart; the watcher attached above reformats this text as
            // currency.
            footer.mTipValue.setText(String.valueOf(cart.getTipTotal()));
            footer.mTipValue.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the Enter key-down sends the tip; it consumes that event, and every
                    // other key returns false so normal editing still works.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        String tip = footer.mTipValue.getText().toString();
                        // Sends the raw formatted tip text along with all three toggles, and
                        // leaves parsing and toggle handling to the listener.
                        listener.onToggleSelect(tip, footer.btnTipOne, footer.btnTipTwo, footer.btnTipThree);
                        return true;
                    }
                    return false;
                }

            });

            // Every total is formatted by PriceFormatter from the cart's current values.
            footer.mSubtotal.setText(PriceFormatter.format(cart.getItemsTotal()));
            footer.mDeliver.setText(PriceFormatter.format(cart.getShippingTotal()));
            footer.mTax.setText(PriceFormatter.format(cart.getTaxTotal()));
            footer.mDiscount.setText(PriceFormatter.format(cart.getPromotionTotal()));
            footer.mTip.setText(PriceFormatter.format(cart.getTipTotal()));
            footer.mTotal.setText(PriceFormatter.format(cart.getTotal()));
            footer.btnScheduleDeliveryTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The schedule button's only action is the listener's onReset.
                    listener.onReset();
                }
            });


            // A negative promotion total gives the promo button the active drawable with black
            // text; zero or positive keeps the default drawable with white text.
            if (cart.getPromotionTotal() < 0) {
                footer.btnPromoCode.setBackground(ContextCompat.getDrawable(context, R.drawable.cart_btn_active));
                footer.btnPromoCode.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            } else {
                footer.btnPromoCode.setBackground(ContextCompat.getDrawable(context, R.drawable.cart_btn_default));
                footer.btnPromoCode.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            }

            footer.btnPromoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick((Button) v);
                }
            });
            // A ToggleButton flips its own checked state before onClick runs. Here, unchecked
            // means the already-selected button was tapped again, so it is rechecked and one tip
            // stays selected. Checked means a new selection, so the other two are cleared and the
            // listener gets the subtotal text and the tip field.
            footer.btnTipOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!footer.btnTipOne.isChecked()) {
                        footer.btnTipOne.setChecked(true);
                        footer.btnTipTwo.setChecked(false);
                        footer.btnTipThree.setChecked(false);
                    } else {
                        footer.btnTipTwo.setChecked(false);
                        footer.btnTipThree.setChecked(false);
                        listener.onTextEntered(footer.mSubtotal.getText().toString(), footer.mTipValue);
                    }
                }

            });
            // Same single-choice pattern as the first toggle; a new selection calls onTextChanged.
            footer.btnTipTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!footer.btnTipTwo.isChecked()) {
                        footer.btnTipOne.setChecked(false);
                        footer.btnTipTwo.setChecked(true);
                        footer.btnTipThree.setChecked(false);
                    } else {
                        footer.btnTipThree.setChecked(false);
                        footer.btnTipOne.setChecked(false);
                        listener.onTextChanged(footer.mSubtotal.getText().toString(), footer.mTipValue);
                    }
                }

            });
            // Same single-choice pattern; a new selection calls onTextCleared.
            footer.btnTipThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!footer.btnTipThree.isChecked()) {
                        footer.btnTipOne.setChecked(false);
                        footer.btnTipTwo.setChecked(false);
                        footer.btnTipThree.setChecked(true);
                    } else {
                        footer.btnTipOne.setChecked(false);
                        footer.btnTipTwo.setChecked(false);
                        listener.onTextCleared(footer.mSubtotal.getText().toString(), footer.mTipValue);
                    }
                }

            });


        } else {
            // Non-footer positions index straight into the item list because the only extra row is
            // the footer, which is last.
            final com.galnedor.delivery.mvp.model.Item item = cart.getItems().get(position);
            final CartItemCellAdapter.CartItemCellViewHolder itemHolder = (CartItemCellViewHolder) holder;

            // Set on every bind because holders are reused across items.
            itemHolder.mSwipe
                    .setShowMode(SwipeLayout.ShowMode.LayDown);

            itemHolder.mItemName.setText(item.getName());
            itemHolder.mItemPrice.setText(PriceFormatter.format(item.getUnitPrice()));
            itemHolder.mQuantity.setText(String.valueOf(item.getQuantity()));

            // Picasso loads the item's image from its URL or path into the row's image view
            // without blocking the bind.
            Picasso.with(itemHolder.mItemImg.getContext()).load(item.getImage()).into(((CartItemCellViewHolder) holder).mItemImg);


            // Plus button sends the row view, both ids, the quantity at bind time and the saved
            // tip toggles.
            itemHolder.mAddItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onToggleGroupShort(itemHolder.itemView, item.getId(), item.getVariantId(), item.getQuantity(),
                            tipOneButton, tipTwoButton, tipThreeButton);
                }

            });

            // Minus button sends the same data as plus, together with the adapter position
            // captured at bind time.
            itemHolder.mRemoveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onToggleGroupWithView(itemHolder.itemView, item.getId(), item.getVariantId(), item.getQuantity(),
                            position, tipOneButton, tipTwoButton, tipThreeButton);

                }

            });
            // A typed quantity is sent as raw text only on the keyboard's Done action; any other
            // action returns false so default handling runs.
            itemHolder.mQuantity.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        listener.onToggleGroupLabeled(itemHolder.itemView, item.getId(), item.getVariantId(), itemHolder.mQuantity.getText().toString(), position,
                                tipOneButton, tipTwoButton, tipThreeButton);
                        handled = true;
                    }
                    return handled;
                }
            });

            // The delete layer behind the swipe sends position, both ids and the tip toggles to
            // the listener.
            itemHolder.mDelBtn.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {

                                                          listener.onToggleGroup(position, item.getId(), item.getVariantId(),
                                                                  tipOneButton, tipTwoButton, tipThreeButton);

                                                      }
                                                  }

            );
            // Each time the swipe finishes opening, the trash icon plays a Tada animation for 500
            // ms after a 100 ms delay.
            itemHolder.mSwipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    YoYo.AnimationComposer resetAnimator = YoYo.with(Techniques.Tada);
                    long duration = 500;
                    resetAnimator.duration(duration)
                            .delay(100)
                            .playOn(itemHolder.mTrash);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One row per item plus the footer. For example, 3 items give 4 rows, with items at 0–2
        // and the footer at 3. An empty cart still gives 1 row, the footer alone.
        return cart.getItems().size() + 1;
    }

    private boolean isFooterPosition(int position) {
        // The last position is the footer, so the footer follows the item count.
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Item rows fall back to the base adapter's type, which defaults to 0 and so never equals
        // TYPE_FOOTER.
        return isFooterPosition(position) ? TYPE_FOOTER : super.getItemViewType(position);
    }

    /**
     * Only its difference from the default item type matters for the footer check.
     */
    private static final int TYPE_FOOTER = 2;

    public static class CartItemCellViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_item_img)
        public ImageView mItemImg;
        @Bind(R.id.tv_item_name)
        public TextView mItemName;
        @Bind(R.id.tv_item_price)
        public TextView mItemPrice;
        @Bind(R.id.ib_remove_item)
        public ImageButton mRemoveItem;
        @Bind(R.id.ib_add_item)
        public ImageButton mAddItem;
        @Bind(R.id.et_quantity)
        public EditText mQuantity;
        @Bind(R.id.btn_delete)
        public LinearLayout mDelBtn;
        @Bind(R.id.trash)
        public ImageView mTrash;
        @Bind(R.id.swipe)
        public SwipeLayout mSwipe;

        /**
         * Binding in the constructor means every field is set before onBindViewHolder ever sees
         * the holder.
         */
        public CartItemCellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Views for the footer row; the fields are package-private and the adapter reads them
     * directly.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.btn_schedule_delivery)
        Button btnScheduleDeliveryTime;
        @Bind(R.id.tipBtnOne)
        ToggleButton btnTipOne;
        @Bind(R.id.tipBtnTwo)
        ToggleButton btnTipTwo;
        @Bind(R.id.tipBtnThree)
        ToggleButton btnTipThree;
        @Bind(R.id.btn_promo_code)
        Button btnPromoCode;
        @Bind(R.id.tv_subtotal)
        TextView mSubtotal;
        @Bind(R.id.tv_delivery)
        TextView mDeliver;
        @Bind(R.id.tv_tax)
        TextView mTax;
        @Bind(R.id.tv_discount)
        TextView mDiscount;
        @Bind(R.id.tv_tip)
        TextView mTip;
        @Bind(R.id.tv_total)
        TextView mTotal;
        @Bind(R.id.tip_value)
        NoMenuEditText mTipValue;

        /**
         * Fields are filled here, once per created holder, and reused across every later footer
         * bind.
         */
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
