/*
 * Builds and fills RecyclerView rows for a list of PackageItem, one row per package. Each row has
 * a swipeable ViewPager with one page per product variant, a circle indicator, a title, an image,
 * plus and minus buttons and a cart-quantity badge. onCreateViewHolder inflates the row and the
 * ViewBinder above fills the holder's fields. onBindViewHolder then wires the pager, looks up the
 * cart quantity for the variant on the current page and sets the click listeners. Button taps and
 * row taps are passed to the PackageListener with data from whichever variant page is showing at
 * tap time. Swiping to another page refreshes the image and the badge for that variant.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.galnedor.delivery.mvp.listener.PackageListener;
import com.galnedor.delivery.mvp.model.PackageItem;
import com.galnedor.delivery.prefs.StorePrefs;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * Handles every position of the list, so it serves as the only row type for this adapter.
 */
public class PackItemAdapterDelegate extends com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate<List<PackageItem>> {
    private PackageListener listener;
    private final Context context;
    /**
     * Store id read once at construction, as text; it is the key for the per-store availability
     * and stock maps read in the plus-button handler.
     */
    private String storeId;

    public PackItemAdapterDelegate(int viewType, Context context, PackageListener listener) {
        super(viewType);
        this.context = context;
        this.listener = listener;
        storeId = String.valueOf(StorePrefs.getStoreId(context));
    }

    /**
     * Always true, so this delegate claims every item regardless of its type.
     */
    @Override
    public boolean isForViewType(List<PackageItem> items, int position) {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false attaches nothing yet; the RecyclerView adds the row itself, while the
        // parent still supplies layout params.
        return new PackItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final List<PackageItem> items, final int position, final RecyclerView.ViewHolder holder) {

        // The cast holds because onCreateViewHolder always returns a PackItemViewHolder.
        final PackItemViewHolder viewHolder = (PackItemViewHolder) holder;
        final PackageItem packageItem = items.get(position);

        viewHolder.pagerContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        // A fresh PackItemOptionsAdapter per bind, so a recycled row shows the new package's
        // variants.
        viewHolder.options.setAdapter(new PackItemOptionsAdapter(packageItem.getProduct().getVariants(), context));
        viewHolder.indicator.setViewPager(viewHolder.options);
        // Keeping as many offscreen pages as there are variants keeps every page alive, so swiping
        // back never re-inflates a page.
        viewHolder.options.setOffscreenPageLimit(packageItem.getProduct().getVariants().size());
        viewHolder.title.setText(packageItem.getProduct().getTranslations().getEnUs().getName());

        viewHolder.itemCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPackageSelected(packageItem, packageItem.getId());
            }
        });

        // Cart state is read for the variant on the pager's current page, not always the first
        // one.
        CartItem cartItem = CartItemRepository.findItemByVariant(packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getId());

        // The badge shows only a positive local quantity on a dark overlay; a zero quantity or no
        // cart entry hides it and clears the background. For example, a local quantity of 3 shows
        // "3", and 0 hides the badge.
        if (cartItem != null) {
            if (cartItem.getLocalQuantity() > 0) {
                viewHolder.mQuantity.setText(String.valueOf(cartItem.getLocalQuantity()));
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

        // The first variant's image is shown at bind time; onPageSelected replaces it when the
        // user swipes.
        Picasso.with(context).load(packageItem.getProduct().getVariants().get(0).getImage()).placeholder(R.drawable.bottle_placeholder).into(viewHolder.itemImage);

        // The variant is read from the current page when the tap happens, so a swipe after binding
        // changes what is sent. The availability and stock values come from maps keyed by this
        // store's id.
        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPackageDetailClick(viewHolder.itemView,
                        packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getPresentation(),
                        packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getId(),
                        packageItem.getQuantity(),
                        packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getAvailableOnDemand().get(storeId),
                        packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getQuantity().get(storeId),
                        String.valueOf(packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getPrice()));
            }
        });
        // Sends the current variant's id and price, plus the package quantity, without the
        // presentation or store data the plus button sends.
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPackageClick(viewHolder.itemView,
                        packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getId(),
                        packageItem.getQuantity(),
                        String.valueOf(packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getPrice()));
            }
        });

        // Recycled holders keep their ViewPager, so old listeners tied to an earlier package are
        // removed before this one is added.
        viewHolder.options.clearOnPageChangeListeners();
        viewHolder.options.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Refresh the image and the cart quantity for the newly selected variant
            @Override
            public void onPageSelected(int position) {
                // The badge is reset first, so it stays hidden if the lookup below fails or finds
                // nothing.
                viewHolder.mQuantity.setText("0");
                viewHolder.mQuantityContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                viewHolder.mQuantity.setVisibility(View.GONE);
                // Image errors are printed and swallowed so the badge refresh below still runs.
                try {
                    Picasso.with(context).load(packageItem.getProduct().getVariants().get(position).getImage()).placeholder(R.drawable.bottle_placeholder).into(viewHolder.itemImage);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                CartItem cartItem = null;
                try {
                    // Uses the pager's current item rather than the position argument to pick the
                    // variant.
                    cartItem = CartItemRepository.findItemByVariant(packageItem.getProduct().getVariants().get(viewHolder.options.getCurrentItem()).getId());

                } catch(Exception e) {
                    e.printStackTrace();
                }
                if (cartItem != null) {
                    if (cartItem.getLocalQuantity() > 0) {
                        viewHolder.mQuantity.setText(String.valueOf(cartItem.getLocalQuantity()));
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
     * Holds the row's views; the fields are package-private so the generated ViewBinder can assign
     * them.
     */
    public static class PackItemViewHolder extends RecyclerView.ViewHolder {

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

        public PackItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row through the generated binder.
            ButterKnife.bind(this, itemView);
        }
    }
}
