/*
 * Connects the twelve view fields of the cart footer holder to the views of its layout, and clears
 * them again. The fields are the schedule-delivery button, the three tip toggles, the promo-code
 * button, the six total text views and the tip entry field. For each field, bind finds the view by
 * id with findRequiredView, which fails if the id is missing, and casts it to the field's type,
 * passing a description for error messages. unbind nulls the same twelve fields. The adapter reads
 * these fields on every footer bind, so a missing binding surfaces here rather than later as a
 * null field.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CartItemCellAdapter$FooterViewHolder$$ViewBinder<T extends CartItemCellAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it has been cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.btn_schedule_delivery, "field 'btnScheduleDeliveryTime'");
    target.btnScheduleDeliveryTime = finder.castView(view, R.id.btn_schedule_delivery, "field 'btnScheduleDeliveryTime'");
    // The three tip toggles are bound as separate fields; the adapter makes them act as a
    // single-choice group.
    view = finder.findRequiredView(source, R.id.tipBtnOne, "field 'btnTipOne'");
    target.btnTipOne = finder.castView(view, R.id.tipBtnOne, "field 'btnTipOne'");
    view = finder.findRequiredView(source, R.id.tipBtnTwo, "field 'btnTipTwo'");
    target.btnTipTwo = finder.castView(view, R.id.tipBtnTwo, "field 'btnTipTwo'");
    view = finder.findRequiredView(source, R.id.tipBtnThree, "field 'btnTipThree'");
    target.btnTipThree = finder.castView(view, R.id.tipBtnThree, "field 'btnTipThree'");
    view = finder.findRequiredView(source, R.id.btn_promo_code, "field 'btnPromoCode'");
    target.btnPromoCode = finder.castView(view, R.id.btn_promo_code, "field 'btnPromoCode'");
    view = finder.findRequiredView(source, R.id.tv_subtotal, "field 'mSubtotal'");
    target.mSubtotal = finder.castView(view, R.id.tv_subtotal, "field 'mSubtotal'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'mDeliver'");
    target.mDeliver = finder.castView(view, R.id.tv_delivery, "field 'mDeliver'");
    view = finder.findRequiredView(source, R.id.tv_tax, "field 'mTax'");
    target.mTax = finder.castView(view, R.id.tv_tax, "field 'mTax'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.tv_discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tv_tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.tv_total, "field 'mTotal'");
    // The tip entry field is bound with the same cast as the rest; its declared type in the holder
    // decides what castView returns.
    view = finder.findRequiredView(source, R.id.tip_value, "field 'mTipValue'");
    target.mTipValue = finder.castView(view, R.id.tip_value, "field 'mTipValue'");
  }

  /**
   * Resets every field that bind assigned, keeping the two methods symmetric.
   */
  @Override public void unbind(T target) {
    target.btnScheduleDeliveryTime = null;
    target.btnTipOne = null;
    target.btnTipTwo = null;
    target.btnTipThree = null;
    target.btnPromoCode = null;
    target.mSubtotal = null;
    target.mDeliver = null;
    target.mTax = null;
    target.mDiscount = null;
    target.mTip = null;
    target.mTotal = null;
    target.mTipValue = null;
  }
}
