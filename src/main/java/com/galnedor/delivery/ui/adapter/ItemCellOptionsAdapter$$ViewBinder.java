/*
 * Finds the capacity and price text views in the given source by id and stores them on the options
 * adapter. It throws with the field name when either view is missing or has the wrong type, and
 * unbind clears both fields.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class ItemCellOptionsAdapter$$ViewBinder<T extends ItemCellOptionsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_capacity, "field 'capacity'");
    target.capacity = (TextView) finder.castView(view, R.id.item_capacity, "field 'capacity'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.item_price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.capacity = null;
    target.price = null;
  }
}
