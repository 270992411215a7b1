/*
 * Binds the ten views of a pack-item row into the fields of a
 * PackItemAdapterDelegate.PackItemViewHolder, and lets them go again. For each field, bind looks
 * up the view by its layout id in the source through the ButterKnife Finder, then casts it to the
 * field's declared type. The quoted text names the field so a failed lookup or cast can say which
 * one. unbind sets every field back to null, so bind must run again before the holder's views are
 * read.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class PackItemAdapterDelegate$PackItemViewHolder$$ViewBinder<T extends PackItemAdapterDelegate.PackItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails while binding rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.minus_button, "field 'minusButton'");
    target.minusButton = finder.castView(view, R.id.minus_button, "field 'minusButton'");
    view = finder.findRequiredView(source, R.id.plus_button, "field 'plusButton'");
    target.plusButton = finder.castView(view, R.id.plus_button, "field 'plusButton'");
    // The ViewPager id fills the field named options, which holds the variant pages.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'options'");
    target.options = finder.castView(view, R.id.viewPager, "field 'options'");
    view = finder.findRequiredView(source, R.id.circle_page_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.circle_page_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager_container, "field 'pagerContainer'");
    target.pagerContainer = finder.castView(view, R.id.viewPager_container, "field 'pagerContainer'");
    view = finder.findRequiredView(source, R.id.item_cell_layout, "field 'itemCell'");
    target.itemCell = finder.castView(view, R.id.item_cell_layout, "field 'itemCell'");
    view = finder.findRequiredView(source, R.id.rl_quantity_container, "field 'mQuantityContainer'");
    target.mQuantityContainer = finder.castView(view, R.id.rl_quantity_container, "field 'mQuantityContainer'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.tv_quantity, "field 'mQuantity'");
  }

  /**
   * Drops all ten references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.itemImage = null;
    target.minusButton = null;
    target.plusButton = null;
    target.options = null;
    target.indicator = null;
    target.pagerContainer = null;
    target.itemCell = null;
    target.mQuantityContainer = null;
    target.mQuantity = null;
  }
}
