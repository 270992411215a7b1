/*
 * Connects AddAddressFragment to its layout for Butter Knife. bind finds the required et_address
 * view, casts it into the target's address field, and makes btn_current_location call
 * getMyLocation through a debouncing click listener.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AddAddressFragment$$ViewBinder<T extends AddAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'address'");
    target.address = finder.castView(view, R.id.et_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.btn_current_location, "method 'getMyLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMyLocation();
      }
    });
  }

  /**
   * Only address is cleared here, because it is the one field bind assigned.
   */
  @Override public void unbind(T target) {
    target.address = null;
  }
}
