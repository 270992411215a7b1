/*
 * Binds the capacity and price text views of one variant page onto a PackItemOptionsAdapter, whose
 * fields are assigned again on each page it builds. unbind clears both fields.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class PackItemOptionsAdapter$$ViewBinder<T extends PackItemOptionsAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a page layout missing either id fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_capacity, "field 'capacity'");
    target.capacity = finder.castView(view, R.id.item_capacity, "field 'capacity'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'price'");
    target.price = finder.castView(view, R.id.item_price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.capacity = null;
    target.price = null;
  }
}
