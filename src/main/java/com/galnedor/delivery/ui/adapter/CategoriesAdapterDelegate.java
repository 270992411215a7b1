/*
 * Lets an adapter-delegates list show one row that is itself a horizontally scrolling list of
 * categories. The delegate registers under view type 0 and claims only position 1. Each bind gives
 * the row's inner RecyclerView a horizontal layout manager and the CategoriesAdapter passed to the
 * constructor.
 */
package com.galnedor.delivery.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CategoriesAdapterDelegate extends com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate {

    private CategoriesAdapter adapter;

    /**
     * The adapter passed in is shared by every inner list this delegate binds.
     */
    protected CategoriesAdapterDelegate(CategoriesAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(Object o, int i) {
        // Only the position decides the match; the item object is ignored, so only position 1 gets
        // this row.
        return i == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CategoriesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categories_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Object o, int i, RecyclerView.ViewHolder viewHolder) {
        CategoriesViewHolder holder = (CategoriesViewHolder) viewHolder;
        // A new horizontal manager replaces the one set by any earlier bind of this recycled
        // holder.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);
    }

    static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_horizontal_category)
        RecyclerView recyclerView;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
