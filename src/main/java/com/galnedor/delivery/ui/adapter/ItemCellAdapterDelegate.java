/*
 * Turns each ItemCell in a RecyclerView list into a card whose ViewPager pages through the cell's
 * options, and passes the card's taps to an ItemCellListener. Binding looks up the selected
 * option's cart entry in CartItemRepository to show or hide a quantity badge. A page change
 * listener repeats that lookup whenever the user swipes to another option. The click handlers
 * cache no option: each reads the pager's current page and the badge text at tap time, so the
 * badge text must stay a parseable integer.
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

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.mvp.listener.ItemCellListener;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class ItemCellAdapterDelegate
        extends AbsAdapterDelegate<List<ItemCell>> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Receives all tap callbacks from the cards and is called without a null check.
     */
    private ItemCellListener listener;

    public ItemCellAdapterDelegate(int viewType, Context context, ItemCellListener listener) {
        super(viewType);
        this.inflater = LayoutInflater.from(context);

        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns true for every position and list, so the decision never looks at the items.
     */
    @Override
    public boolean isForViewType(List<ItemCell> items, int position) {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemCellViewHolder(inflater.inflate(R.layout.item_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(List<ItemCell> items, int position, RecyclerView.ViewHolder holder) {
        final ItemCellViewHolder viewHolder = (ItemCellViewHolder) holder;
        final ItemCell cell = items.get(position);
        // A fresh options adapter is built on every bind because a recycled holder still holds the
        // pager of a previous cell. The indicator is attached after setAdapter because
        // setViewPager needs the pager to already have an adapter.
        viewHolder.options.setAdapter(new ItemCellOptionsAdapter(cell.getOptions(), context, cell));
        viewHolder.indicator.setViewPager(viewHolder.options);
        // Setting the offscreen limit to the number of options keeps every option page alive, so
        // swiping never re-inflates a page.
        viewHolder.options.setOffscreenPageLimit(cell.getOptions().size());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        viewHolder.pagerContainer.setBackgroundColor(Color.parseColor(cell.getColor()));
        viewHolder.itemCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemCellSelected(cell, cell.getOptions().get(viewHolder.options.getCurrentItem()).getId());
            }
        });
        // Every lookup indexes options by the pager's current item, so a cell needs at least one
        // option. The badge starts at "0" and becomes visible with a dark overlay only when a cart
        // entry exists and its local quantity is above zero. For example, a local quantity of 2
        // shows "2", while 0 or no entry hides the badge.
        CartItem item = CartItemRepository.findItemByVariant(cell.getOptions().get(viewHolder.options.getCurrentItem()).getId());
        viewHolder.mQuantity.setText("0");
        if (item != null) {
            if (item.getLocalQuantity() > 0) {
                viewHolder.mQuantity.setText(String.valueOf(item.getLocalQuantity()));
                viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black_overlay));
                viewHolder.mQuantity.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                viewHolder.mQuantity.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            viewHolder.mQuantity.setVisibility(View.GONE);
        }
        viewHolder.title.setText(cell.getName());

        // The card image comes from the first option when that option has a non-empty image, and
        // otherwise from the cell's own image; both cases show the bottle placeholder while
        // loading.
        if (cell.getOptions().size() > 0 && !TextUtils.isEmpty(cell.getOptions().get(0).getImage())) {
            Picasso.with(context)
                    .load(cell.getOptions().get(0).getImage())
                    .placeholder(R.drawable.bottle_placeholder)
                    .into(viewHolder.itemImage);
        } else {
            Picasso.with(context)
                    .load(cell.getImage())
                    .placeholder(R.drawable.bottle_placeholder)
                    .into(viewHolder.itemImage);
        }

        // The quantity passed to the listener is parsed back from the badge text, which is "0"
        // whenever the badge is hidden. The price is passed as the string form of the current
        // option's price.
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellClick(viewHolder.itemView, cell.getOptions().get(viewHolder.options.getCurrentItem()).getId(), Integer.valueOf(viewHolder.mQuantity.getText().toString()), String.valueOf(cell.getOptions().get(viewHolder.options.getCurrentItem()).getPrice()));
            }
        });

        // Passes the same option id, badge quantity and price string as the minus button, plus the
        // current option's capacity, getAvailableOnDemand and getQuantity values.
        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellDetailClick(viewHolder.itemView, cell.getOptions().get(viewHolder.options.getCurrentItem()).getId(), Integer.valueOf(viewHolder.mQuantity.getText().toString()), cell.getOptions().get(viewHolder.options.getCurrentItem()).getCapacity(), cell.getOptions().get(viewHolder.options.getCurrentItem()).getAvailableOnDemand(), cell.getOptions().get(viewHolder.options.getCurrentItem()).getQuantity(), String.valueOf(cell.getOptions().get(viewHolder.options.getCurrentItem()).getPrice()));
            }
        });

        // Holders are recycled, so the old listeners are cleared first. Without this, every rebind
        // would stack another listener, and the older ones would keep refreshing the badge from a
        // cell that no longer owns this holder.
        viewHolder.options.clearOnPageChangeListeners();
        viewHolder.options.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The badge is reset to its hidden "0" state before any lookup, so a failed image load
            // or cart lookup below leaves it hidden instead of showing the previous option's
            // count.
            @Override
            public void onPageSelected(int position) {
                // Reset the quantity badge, then refresh image and quantity for the newly selected option
                viewHolder.mQuantity.setText("0");
                viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                viewHolder.mQuantity.setVisibility(View.GONE);

                List<ItemCellOption> options = cell.getOptions();
                try {
                    // Loads the image for the selected position directly, whereas the initial bind
                    // uses option 0. Any exception from the load is printed and swallowed.
                    Picasso.with(context)
                            .load(options.get(position).getImage())
                            .placeholder(R.drawable.bottle_placeholder)
                            .into(viewHolder.itemImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CartItem item = null;
                try {
                    // A lookup exception leaves item null, which takes the hidden-badge branch
                    // below.
                    item = CartItemRepository.findItemByVariant(cell.getOptions().get(viewHolder.options.getCurrentItem()).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item != null) {
                    if (item.getLocalQuantity() > 0) {
                        viewHolder.mQuantity.setText(String.valueOf(item.getLocalQuantity()));
                        viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black_overlay));
                        viewHolder.mQuantity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        viewHolder.mQuantity.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    viewHolder.mQuantity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Holds the views of one item cell card. ButterKnife fills the fields in the constructor, and
     * the delegate reads them directly, which is why they are not private.
     */
    static class ItemCellViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_title)
        TextView title;

        @Bind(R.id.item_image)
        ImageView itemImage;

        @Bind(R.id.minus_button)
        ImageButton minusButton;

        @Bind(R.id.plus_button)
        ImageButton plusButton;

        @Bind(R.id.viewPager)
        ViewPager options;

        @Bind(R.id.circle_page_indicator)
        CirclePageIndicator indicator;

        @Bind(R.id.viewPager_container)
        LinearLayout pagerContainer;

        @Bind(R.id.item_cell_layout)
        LinearLayout itemCell;

        @Bind(R.id.rl_quantity_container)
        RelativeLayout mQuantityContainer;

        @Bind(R.id.tv_quantity)
        TextView mQuantity;

        public ItemCellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
