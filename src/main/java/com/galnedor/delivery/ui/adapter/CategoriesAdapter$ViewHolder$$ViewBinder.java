/*
 * Connects the category row's text view to a CategoriesAdapter.ViewHolder. bind finds the required
 * view by its id, casts it into mItemText, and unbind sets that field back to null.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import com.galnedor.delivery.R;

public class CategoriesAdapter$ViewHolder$$ViewBinder<T extends com.galnedor.delivery.ui.adapter.CategoriesAdapter.ViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_browse, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.tv_item_browse, "field 'mItemText'");
  }

  @Override public void unbind(T target) {
    target.mItemText = null;
  }
}
