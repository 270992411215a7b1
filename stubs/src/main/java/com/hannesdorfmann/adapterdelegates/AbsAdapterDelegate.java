// Stand-in for AdapterDelegates 1.x (com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate): an
// AdapterDelegate whose view type is given to its constructor.
package com.hannesdorfmann.adapterdelegates;

public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {
    protected int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
