/*
 * Shows a list of Pack objects in a RecyclerView by handing view-type lookup, holder creation and
 * binding to an AdapterDelegatesManager that holds a single CollectionPacksAdapterDelegate. The
 * adapter keeps a reference to the caller's list, so changes to that list reach the screen only
 * once RecyclerView is notified.
 */
package com.galnedor.delivery.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galnedor.delivery.mvp.listener.IdListener;
import com.galnedor.delivery.mvp.model.Pack;

import java.util.List;

public class CollectionPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Pack> packs;
    private com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<Pack>> delegatesManager;
    private IdListener listener;

    public CollectionPacksAdapter(List<Pack> packs, Activity context, IdListener listener) {
        this.packs = packs;
        this.listener = listener;
        delegatesManager = new com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<>();
        // The activity and listener go to the delegate, which builds and binds each row. Because
        // it is the only delegate registered, the manager's view-type lookup relies on it
        // accepting every pack.
        delegatesManager.addDelegate(new CollectionPacksAdapterDelegate(0, context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(packs, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(packs, position, holder);
    }

    @Override
    public int getItemCount() {
        // Reads the size straight from the list, so packs must not be null.
        return packs.size();
    }
}
