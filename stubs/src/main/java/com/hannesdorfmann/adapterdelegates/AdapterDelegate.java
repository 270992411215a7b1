// Stand-in for AdapterDelegates 1.x (com.hannesdorfmann.adapterdelegates.AdapterDelegate): one kind of
// RecyclerView row, with its view type, the positions it takes and its view holder.
package com.hannesdorfmann.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterDelegate<T> {
    int getItemViewType();

    boolean isForViewType(T items, int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder);
}
