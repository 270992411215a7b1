/*
 * Shows BrowseItem names as clickable text rows in a RecyclerView. onCreateViewHolder inflates one
 * row per holder, and onBindViewHolder fills that row from the item at the given position and
 * attaches a click handler that reports back through RangeListener. getItemCount reads the size of
 * the same list object the caller passed in, so the list is shared rather than copied.
 */
package com.galnedor.delivery.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.listener.RangeListener;
import com.galnedor.delivery.mvp.model.BrowseItem;

import java.util.List;

/**
 * Categories Horizontal Adapter
 */
public class CategoriesAdapter  extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder>
{
    /**
     * This is the caller's list, stored by reference, so it must not be null: getItemCount and
     * onBindViewHolder call it directly.
     */
    List<BrowseItem> items;
    RangeListener browseListener;
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_browse)
        TextView mItemText;


        public ViewHolder(View layout) {
            super(layout);
            // Fills mItemText from the inflated row, so each holder finds its text view only once.
            ButterKnife.bind(this, layout );
        }
    }

    public CategoriesAdapter(List<BrowseItem> dataset, RangeListener browseListener) {
        items = dataset;
        this.browseListener = browseListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_item_browse, parent, false);

        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is final so the click handler below can capture it for this bind.
        final BrowseItem item = items.get(position);
        holder.mItemText.setText(item.getName());
        holder.mItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the item's id with the holder's current layout position rather than the
                // bind-time position argument, so the index stays current if rows moved after
                // binding.
                browseListener.onRangeChanged(item.getId(),holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
