// Stand-in for AdapterDelegates 1.x (com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager):
// keeps delegates by view type and hands each RecyclerView.Adapter call to the right one.
package com.hannesdorfmann.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdapterDelegatesManager<T> {
    private final Map<Integer, AdapterDelegate<T>> delegates = new LinkedHashMap<>();

    /**
     * A second delegate for a view type already taken is refused.
     */
    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        int viewType = delegate.getItemViewType();
        if (delegates.containsKey(viewType)) {
            throw new IllegalArgumentException("An AdapterDelegate is already added for view type " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /**
     * The first delegate added that takes the position gives the view type.
     */
    public int getItemViewType(T items, int position) {
        // Delegates are asked in the order they were added; the real manager keeps them in a
        // sparse array and asks them by ascending view type.
        for (AdapterDelegate<T> delegate : delegates.values()) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that takes position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        delegate(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> delegate(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for view type " + viewType);
        }
        return delegate;
    }
}
