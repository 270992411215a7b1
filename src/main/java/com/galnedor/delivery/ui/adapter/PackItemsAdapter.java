/*
 * Shows a list of PackageItem objects in a RecyclerView through an AdapterDelegatesManager that
 * holds one PackItemAdapterDelegate, which creates and binds each row. The list is kept by
 * reference and may be null, in which case the list shows as empty.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galnedor.delivery.mvp.listener.PackageListener;
import com.galnedor.delivery.mvp.model.PackageItem;

import java.util.List;

public class PackItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PackageItem> items;
    private com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<PackageItem>> delegatesManager;
    private PackageListener listener;

    public PackItemsAdapter(Context context, List<PackageItem> items, PackageListener listener) {
        this.items = items;
        this.listener = listener;
        delegatesManager = new com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<>();
        // The context and package listener go to the delegate, and this adapter only forwards
        // positions, view types and holders.
        delegatesManager.addDelegate(new PackItemAdapterDelegate(0, context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind or view-type lookup runs while items is
        // null.
        return (items == null) ? 0 : items.size();
    }
}
