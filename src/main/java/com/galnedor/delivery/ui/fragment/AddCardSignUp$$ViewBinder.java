/*
 * Connects an AddCardSignUp instance to its inflated layout. bind looks up five required views by
 * ID, casts each into the matching field of the target, and routes add-card button clicks to
 * target.addCard(). unbind nulls those five fields again and leaves the button's listener in
 * place.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AddCardSignUp$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.AddCardSignUp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the ID is absent, so the
    // layout must contain all five views.
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.et_card_number, "field 'mCardNumber'");
    view = finder.findRequiredView(source, R.id.et_expiration_date, "field 'mExpDate'");
    target.mExpDate = finder.castView(view, R.id.et_expiration_date, "field 'mExpDate'");
    view = finder.findRequiredView(source, R.id.et_cvv, "field 'mCcv'");
    target.mCcv = finder.castView(view, R.id.et_cvv, "field 'mCcv'");
    view = finder.findRequiredView(source, R.id.et_zip_code, "field 'mZipCode'");
    target.mZipCode = finder.castView(view, R.id.et_zip_code, "field 'mZipCode'");
    view = finder.findRequiredView(source, R.id.et_car_name, "field 'mCardName'");
    target.mCardName = finder.castView(view, R.id.et_car_name, "field 'mCardName'");
    view = finder.findRequiredView(source, R.id.btn_add_card, "method 'addCard'");
    // The debouncing listener ignores a rapid second tap until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCardNumber = null;
    target.mExpDate = null;
    target.mCcv = null;
    target.mZipCode = null;
    target.mCardName = null;
  }
}
