/*
 * Connects the promo code dialog's fields to views in its inflated layout. bind resolves each
 * field by resource id and casts it to the field's declared type; findRequiredView fails when an
 * id is missing. unbind nulls the same fields so the dialog stops referencing the torn-down views.
 */
package com.galnedor.delivery.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class PromoCodeDialog$$ViewBinder<T extends PromoCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the lookup or the cast fails, the description string names the field in the exception
    // message.
    view = finder.findRequiredView(source, R.id.et_promo_code, "field 'mPromoCode'");
    target.mPromoCode = finder.castView(view, R.id.et_promo_code, "field 'mPromoCode'");
    view = finder.findRequiredView(source, R.id.tv_promo_code, "field 'mPromoCodeText'");
    target.mPromoCodeText = finder.castView(view, R.id.tv_promo_code, "field 'mPromoCodeText'");
    view = finder.findRequiredView(source, R.id.btn_check_promo_code, "field 'mCheckPromoCode'");
    target.mCheckPromoCode = finder.castView(view, R.id.btn_check_promo_code, "field 'mCheckPromoCode'");
    view = finder.findRequiredView(source, R.id.tv_dialog_label, "field 'mDialogLabel'");
    target.mDialogLabel = finder.castView(view, R.id.tv_dialog_label, "field 'mDialogLabel'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.close_btn, "field 'mCloseBtn'");
  }

  @Override public void unbind(T target) {
    target.mPromoCode = null;
    target.mPromoCodeText = null;
    target.mCheckPromoCode = null;
    target.mDialogLabel = null;
    target.mCloseBtn = null;
  }
}
