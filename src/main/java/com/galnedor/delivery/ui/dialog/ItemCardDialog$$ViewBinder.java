/*
 * Connects the item card dialog's image, description, name, close button, row container, scroll
 * view, cart bar and price text to its eight fields. No click handlers are attached here; the
 * dialog sets the close and cart listeners itself. unbind clears all eight fields.
 */
package com.galnedor.delivery.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class ItemCardDialog$$ViewBinder<T extends ItemCardDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the member when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.iv_item_image, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    // castView casts to the field's declared type, so tv_description must be an ExpandableTextView
    // in the layout.
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.close_btn, "field 'mCloseBtn'");
    view = finder.findRequiredView(source, R.id.items_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.items_container, "field 'mContainer'");
    // The field type is NestedScrollView, so the scrollView id must be one.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
  }

  /**
   * After this the dialog's view fields are null, so later calls that touch them would fail.
   */
  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mDescription = null;
    target.mName = null;
    target.mCloseBtn = null;
    target.mContainer = null;
    target.mScrollView = null;
    target.mCartLayout = null;
    target.mPrice = null;
  }
}
