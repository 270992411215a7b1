/*
 * Connects a BillingAddressFragment to its billing form. bind finds five required views by ID and
 * casts each into the matching field: four EditText fields and a Spinner. unbind nulls those same
 * five fields.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class BillingAddressFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.BillingAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID stops binding with an error naming the quoted field, so the layout must hold
    // all five views.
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
  }

  @Override
  public void unbind(T target) {
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etCity = null;
    target.spinnerState = null;
    target.etZipCode = null;
  }
}
