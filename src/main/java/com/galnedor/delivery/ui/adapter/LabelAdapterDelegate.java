/*
 * Provides a single label row at position 0 of a RecyclerView list, using view type 0 and the
 * browse_label layout. Binding does nothing, so the row shows whatever text the layout defines.
 */
package com.galnedor.delivery.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.galnedor.delivery.R;

public class LabelAdapterDelegate
        extends AbsAdapterDelegate {

    @Override
    public boolean isForViewType(Object items, int position) {
        // Claims only the first position, regardless of the items passed in.
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_label, parent, false));
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder) {

    }

    /**
     * Protected, so only this package and subclasses can create it; the view type is fixed at 0.
     */
    protected LabelAdapterDelegate() {
        super(0);
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_select_one)
        TextView textView;

        public LabelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
