/*
 * Connects an AddAddressFormFragment to its form. bind finds the two street fields, the city, the
 * state spinner, the zip code and the switch by id and casts each into the fragment's field, then
 * makes the save button call addAddress. unbind nulls those six fields and leaves the save
 * button's listener in place.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AddAddressFormFragment$$ViewBinder<T extends AddAddressFormFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent. castView throws if the view is not of the field's
    // declared type, with the quoted text naming the field.
    view = finder.findRequiredView(source, R.id.et_address_1, "field 'mStreet1'");
    target.mStreet1 = finder.castView(view, R.id.et_address_1, "field 'mStreet1'");
    view = finder.findRequiredView(source, R.id.et_address_2, "field 'mStreet2'");
    target.mStreet2 = finder.castView(view, R.id.et_address_2, "field 'mStreet2'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.et_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.spinner_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.spinner_state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.et_zipcode, "field 'mZipCode'");
    target.mZipCode = finder.castView(view, R.id.et_zipcode, "field 'mZipCode'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.switchBtn, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.btn_save_address, "method 'addAddress'");
    // Repeat taps arriving in quick succession are dropped before they reach addAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addAddress();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStreet1 = null;
    target.mStreet2 = null;
    target.mCity = null;
    target.mState = null;
    target.mZipCode = null;
    target.mSwitch = null;
  }
}
