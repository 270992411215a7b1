/*
 * Wires the views of a NewCardFragment layout into the fragment's fields, and clears them again.
 * bind looks up each required view by id in source, casts it to the field's type and assigns it.
 * The expiry-date field also gets a click listener that calls target.onClick(). unbind nulls the
 * same five fields, so the fragment keeps none of these view references once its view is gone.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class NewCardFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.NewCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_cardholder_name, "field 'etCardholderName'");
    target.etCardholderName = finder.castView(view, R.id.et_cardholder_name, "field 'etCardholderName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_cvv, "field 'etCvv'");
    target.etCvv = finder.castView(view, R.id.et_cvv, "field 'etCvv'");
    // The description names both the field and the onClick method, so an error about this id
    // reports both of the things that depend on it.
    view = finder.findRequiredView(source, R.id.et_exp_date, "field 'etExpDate' and method 'onClick'");
    target.etExpDate = finder.castView(view, R.id.et_exp_date, "field 'etExpDate'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap on
    // the expiry field opens a single date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bill_address, "field 'cbBillAddress'");
    target.cbBillAddress = finder.castView(view, R.id.cb_bill_address, "field 'cbBillAddress'");
  }

  @Override
  public void unbind(T target) {
    target.etCardholderName = null;
    target.etCardNumber = null;
    target.etCvv = null;
    target.etExpDate = null;
    target.cbBillAddress = null;
  }

}
