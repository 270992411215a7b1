/*
 * Shows a list of Collection objects in a RecyclerView, drawing each item with one of two
 * delegates held in an AdapterDelegatesManager. The manager picks a view type for each position,
 * then creates and binds holders for that type. All three steps use the same list reference that
 * was passed in.
 */
package com.galnedor.delivery.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galnedor.delivery.mvp.listener.SubmitListener;
import com.galnedor.delivery.mvp.model.Collection;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Collection> collections;
    private com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<Collection>> delegatesManager;
    private SubmitListener listener;

    public CollectionsAdapter(Activity context, List<Collection> collections, SubmitListener listener) {
        this.collections = collections;
        this.listener = listener;
        delegatesManager = new com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<>();
        // The two delegates get the distinct integers 0 and 1 and share the activity and submit
        // listener. For each position the manager asks them which one draws that collection.
        delegatesManager.addDelegate(new CollectionAdapterDelegate(0, context, listener));
        delegatesManager.addDelegate(new FeaturedPackAdapterDelegate(1, context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(collections, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(collections, position, holder);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so collections must not be null.
        return collections.size();
    }
}
