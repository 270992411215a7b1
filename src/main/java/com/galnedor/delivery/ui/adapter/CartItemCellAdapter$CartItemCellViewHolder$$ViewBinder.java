/*
 * Connects the nine view fields of a CartItemCellViewHolder to views inside a row layout, and
 * later disconnects them. For each field, bind calls findRequiredView, which fails when the id is
 * absent from the source, then castView to the field's declared type, passing a field description
 * for error messages. unbind sets the same nine fields back to null so the holder no longer
 * references the inflated views. Any field added to the holder needs a matching lookup in bind and
 * a matching null in unbind.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CartItemCellAdapter$CartItemCellViewHolder$$ViewBinder<T extends CartItemCellAdapter.CartItemCellViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.iv_item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.tv_item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'mItemPrice'");
    target.mItemPrice = finder.castView(view, R.id.tv_item_price, "field 'mItemPrice'");
    view = finder.findRequiredView(source, R.id.ib_remove_item, "field 'mRemoveItem'");
    target.mRemoveItem = finder.castView(view, R.id.ib_remove_item, "field 'mRemoveItem'");
    view = finder.findRequiredView(source, R.id.ib_add_item, "field 'mAddItem'");
    target.mAddItem = finder.castView(view, R.id.ib_add_item, "field 'mAddItem'");
    view = finder.findRequiredView(source, R.id.et_quantity, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.et_quantity, "field 'mQuantity'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mDelBtn'");
    target.mDelBtn = finder.castView(view, R.id.btn_delete, "field 'mDelBtn'");
    view = finder.findRequiredView(source, R.id.trash, "field 'mTrash'");
    target.mTrash = finder.castView(view, R.id.trash, "field 'mTrash'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    // The swipe layout is bound like the other views; the adapter configures its show mode and
    // listener after binding.
    target.mSwipe = finder.castView(view, R.id.swipe, "field 'mSwipe'");
  }

  /**
   * Mirrors bind field by field, in the same order.
   */
  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemName = null;
    target.mItemPrice = null;
    target.mRemoveItem = null;
    target.mAddItem = null;
    target.mQuantity = null;
    target.mDelBtn = null;
    target.mTrash = null;
    target.mSwipe = null;
  }
}
