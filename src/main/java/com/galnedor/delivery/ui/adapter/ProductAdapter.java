/*
 * Displays ItemCell products in a RecyclerView. Each row has a swipeable pager of the cell's
 * options, an image, a cart quantity badge and minus and plus buttons. onCreateViewHolder inflates
 * item_cell into an ItemCellViewHolder, and onBindViewHolder fills it from the cell at that
 * position. The option the pager is showing decides which variant id is looked up in
 * CartItemRepository for the badge, and which id, price and stock values reach the listener.
 * Swiping to another option resets the badge and image, then reloads both for that option.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.mvp.listener.ItemCellListener;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ItemCellViewHolder> {

    private final Context context;
    private List<ItemCell> items;
    private ItemCellListener listener;

    /**
     * Holds one row's views. The constructor binds every annotated field, so each id must exist in
     * the item_cell layout.
     */
    static class ItemCellViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title) TextView title;
        @Bind(R.id.item_image) ImageView itemImage;
        @Bind(R.id.minus_button) ImageButton minusButton;
        @Bind(R.id.plus_button) ImageButton plusButton;
        @Bind(R.id.viewPager) ViewPager options;
        @Bind(R.id.circle_page_indicator) CirclePageIndicator indicator;
        @Bind(R.id.viewPager_container) LinearLayout pagerContainer;
        @Bind(R.id.item_cell_layout) LinearLayout itemCell;
        @Bind(R.id.rl_quantity_container) RelativeLayout mQuantityContainer;
        @Bind(R.id.tv_quantity) TextView mQuantity;

        public ItemCellViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public ProductAdapter(Context context, List<ItemCell> items, ItemCellListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemCellViewHolder holder, int position) {
        bindItemCell(holder, position);
    }

    @Override
    public ItemCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Passes the parent for layout params but attachToRoot false, because RecyclerView attaches
     * the row itself. viewType is ignored since every row uses the same layout.
     */
    public ItemCellViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cell, parent, false);
        return new ProductAdapter.ItemCellViewHolder(v);
    }

    public void bindItemCell(final ItemCellViewHolder holder, int position) {
        final ItemCell cell = items.get(position);
        // A recycled holder still carries listeners from its previous cell. Clearing them first
        // stops old page-change callbacks from writing another cell's cart data into this row.
        holder.options.clearOnPageChangeListeners();
        // A new options adapter on every bind ties the pages to this cell's options. The indicator
        // is then pointed at the pager so its dots match the new page count.
        holder.options.setAdapter(new ItemCellOptionsAdapter(cell.getOptions(), context, cell));
        holder.indicator.setViewPager(holder.options);
        holder.options.setOffscreenPageLimit(cell.getOptions().size());
        // getColor must be a string Color.parseColor accepts, such as #RRGGBB. Anything else
        // throws IllegalArgumentException and aborts the bind.
        holder.pagerContainer.setBackgroundColor(Color.parseColor(cell.getColor()));
        // The option id is read when the row is clicked, not when it is bound, so it follows
        // whichever page the user has swiped to.
        holder.itemCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemCellSelected(cell,
                        cell.getOptions().get(holder.options.getCurrentItem()).getId());
            }
        });

        // Show the cart quantity of the currently selected option
        holder.mQuantity.setText("0");
        // The cart entry is looked up for whichever page the pager reports as current. The cell
        // therefore needs at least one option, since get on an empty list throws.
        CartItem cartItem = CartItemRepository.findItemByVariant(cell.getOptions().get(
                holder.options.getCurrentItem()).getId());

        // The badge shows only for a positive local quantity: a quantity of 2 shows "2" on the
        // black overlay. A missing entry, or a quantity of zero or less, hides the badge on a
        // transparent background and leaves the text at 0.
        if (cartItem != null) {
            if (cartItem.getLocalQuantity() > 0) {
                holder.mQuantity.setText(String.valueOf(cartItem.getLocalQuantity()));
                holder.mQuantityContainer.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.black_overlay));
                holder.mQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.mQuantityContainer.setBackgroundColor(ContextCompat
                        .getColor(context, android.R.color.transparent));
                holder.mQuantity.setVisibility(View.GONE);
            }
        } else {
            holder.mQuantityContainer.setBackgroundColor(ContextCompat
                    .getColor(context, android.R.color.transparent));
            holder.mQuantity.setVisibility(View.GONE);
        }

        holder.title.setText(cell.getName());
        // The first option's image is used when it is non-empty, whatever page is showing.
        // Otherwise, or when there are no options, the cell's own image is used, with the bottle
        // drawable shown while loading.
        if (cell.getOptions().size() > 0) {
            if (!TextUtils.isEmpty(cell.getOptions().get(0).getImage())) {
                Picasso.with(context)
                        .load(cell.getOptions().get(0).getImage())
                        .placeholder(R.drawable.bottle_placeholder)
                        .into(holder.itemImage);
            } else {
                Picasso.with(context)
                        .load(cell.getImage())
                        .placeholder(R.drawable.bottle_placeholder)
                        .into(holder.itemImage);
            }
        } else {
            Picasso.with(context)
                    .load(cell.getImage())
                    .placeholder(R.drawable.bottle_placeholder)
                    .into(holder.itemImage);
        }

        // The quantity is parsed from the badge text, which this bind and onPageSelected set to
        // digits, so it is 0 when the variant is not in the cart.
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellClick(holder.itemView,
                        cell.getOptions().get(holder.options.getCurrentItem()).getId(),
                        Integer.valueOf(holder.mQuantity.getText().toString()),
                        String.valueOf(cell.getOptions().get(
                                holder.options.getCurrentItem()).getPrice()));
            }
        });

        // Sends the same id, quantity and price as the minus button, plus the option's capacity,
        // on-demand availability and stock quantity, all read from the page showing at click time.
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellDetailClick(
                        holder.itemView,
                        cell.getOptions().get(holder.options.getCurrentItem()).getId(),
                        Integer.valueOf(holder.mQuantity.getText().toString()),
                        cell.getOptions().get(holder.options.getCurrentItem()).getCapacity(),
                        cell.getOptions().get(holder.options.getCurrentItem()).getAvailableOnDemand(),
                        cell.getOptions().get(holder.options.getCurrentItem()).getQuantity(),
                        String.valueOf(cell.getOptions().get(
                                holder.options.getCurrentItem()).getPrice()));
            }
        });

        holder.options.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The badge is reset before the new option is looked up, so a failed lookup leaves
                // it hidden at 0 instead of showing the previous option's count.
                holder.mQuantity.setText("0");
                holder.mQuantityContainer.setBackgroundColor(
                        ContextCompat.getColor(context, android.R.color.transparent));
                holder.mQuantity.setVisibility(View.GONE);

                List<ItemCellOption> cellOptions = cell.getOptions();

                // Loads the selected option's own image. Any exception from building the request
                // is printed and does not stop the cart lookup below.
                try {
                    Picasso.with(context)
                            .load(cellOptions.get(position).getImage())
                            .placeholder(R.drawable.bottle_placeholder)
                            .into(holder.itemImage);
                } catch (Exception e){
                    e.printStackTrace();
                }

                CartItem cartItem = null;
                // A lookup that throws is printed and leaves cartItem null, which falls through to
                // the hidden badge.
                try {
                    cartItem = CartItemRepository.findItemByVariant(cell.getOptions().get(
                            holder.options.getCurrentItem()).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same badge rule as at bind time, applied to the newly selected option.
                if (cartItem != null) {
                    if (cartItem.getLocalQuantity() > 0) {
                        holder.mQuantity.setText(String.valueOf(cartItem.getLocalQuantity()));
                        holder.mQuantityContainer.setBackgroundColor(
                                ContextCompat.getColor(context, R.color.black_overlay));
                        holder.mQuantity.setVisibility(View.VISIBLE);
                    } else {
                        holder.mQuantityContainer.setBackgroundColor(ContextCompat
                                .getColor(context, android.R.color.transparent));
                        holder.mQuantity.setVisibility(View.GONE);
                    }
                } else {
                    holder.mQuantityContainer.setBackgroundColor(ContextCompat
                            .getColor(context, android.R.color.transparent));
                    holder.mQuantity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so items must not be null.
        return items.size();
    }
}
