/*
 * Connects AddCardFragment to its layout for Butter Knife. bind finds twelve required views and
 * casts each into the target field of the same name. The expiry date field also gets a debouncing
 * click listener that calls onTapDate. unbind then sets all twelve fields back to null.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AddCardFragment$$ViewBinder<T extends AddCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The quoted description names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.et_cardholder_name, "field 'etCardholderName'");
    target.etCardholderName = finder.castView(view, R.id.et_cardholder_name, "field 'etCardholderName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_cvv, "field 'etCvv'");
    target.etCvv = finder.castView(view, R.id.et_cvv, "field 'etCvv'");
    // One view fills two roles: it is stored as etExpDate and it is also the click target for
    // onTapDate, so it is looked up once with a combined description.
    view = finder.findRequiredView(source, R.id.et_exp_date, "field 'etExpDate' and method 'onTapDate'");
    target.etExpDate = finder.castView(view, R.id.et_exp_date, "field 'etExpDate'");
    // The debouncing listener drops extra clicks that arrive right after one has been handled, so
    // one quick double tap opens a single date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTapDate();
      }
    });
    // The remaining lookups follow the same pattern: find the required view, cast it, store it,
    // with no listeners attached.
    view = finder.findRequiredView(source, R.id.et_address_1, "field 'etAddress1'");
    target.etAddress1 = finder.castView(view, R.id.et_address_1, "field 'etAddress1'");
    view = finder.findRequiredView(source, R.id.et_address_2, "field 'etAddress2'");
    target.etAddress2 = finder.castView(view, R.id.et_address_2, "field 'etAddress2'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.spinner_state, "field 'spinnerState'");
    target.spinnerState = finder.castView(view, R.id.spinner_state, "field 'spinnerState'");
    view = finder.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.et_zip_code, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.tv_scan_card, "field 'tvScanCard'");
    target.tvScanCard = finder.castView(view, R.id.tv_scan_card, "field 'tvScanCard'");
    view = finder.findRequiredView(source, R.id.linearLayout3, "field 'linearLayout3'");
    target.linearLayout3 = finder.castView(view, R.id.linearLayout3, "field 'linearLayout3'");
  }

  /**
   * Clears the same twelve fields bind set, so the fragment keeps no view references once its view
   * is released.
   */
  @Override public void unbind(T target) {
    target.etCardholderName = null;
    target.etCardNumber = null;
    target.etCvv = null;
    target.etExpDate = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etCity = null;
    target.spinnerState = null;
    target.etZipCode = null;
    target.switchBtn = null;
    target.tvScanCard = null;
    target.linearLayout3 = null;
  }
}
