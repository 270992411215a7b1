/*
 * Connects the horizontal category RecyclerView inside a CategoriesViewHolder row. bind looks up
 * the required view by id and casts it into the recyclerView field, and unbind clears that field.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import com.galnedor.delivery.R;

public class CategoriesAdapterDelegate$CategoriesViewHolder$$ViewBinder<T extends com.galnedor.delivery.ui.adapter.CategoriesAdapterDelegate.CategoriesViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_horizontal_category, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_horizontal_category, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
