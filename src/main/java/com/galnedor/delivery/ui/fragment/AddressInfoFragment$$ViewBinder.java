/*
 * Connects an AddressInfoFragment to its inflated address form. bind finds nine required views by
 * ID and stores each in the target's field, eight cast to their declared widget types and the
 * separator kept as a plain View. It also makes the update button call target.updateAddress().
 * unbind sets the same nine fields back to null, so the fields are usable only between bind and
 * unbind.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AddressInfoFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.AddressInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the ID is missing, so the layout
    // must contain every one of these views.
    view = finder.findRequiredView(source, R.id.et_address_1, "field 'mAddress1'");
    target.mAddress1 = finder.castView(view, R.id.et_address_1, "field 'mAddress1'");
    view = finder.findRequiredView(source, R.id.et_address_2, "field 'mAddress2'");
    target.mAddress2 = finder.castView(view, R.id.et_address_2, "field 'mAddress2'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.et_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.spinner_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.spinner_state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.et_zipcode, "field 'mZipCode'");
    target.mZipCode = finder.castView(view, R.id.et_zipcode, "field 'mZipCode'");
    view = finder.findRequiredView(source, R.id.switchDefAddress, "field 'mSwitchDefAddress'");
    target.mSwitchDefAddress = finder.castView(view, R.id.switchDefAddress, "field 'mSwitchDefAddress'");
    view = finder.findRequiredView(source, R.id.setDefaultLayout, "field 'mSetDefaultLayout'");
    target.mSetDefaultLayout = finder.castView(view, R.id.setDefaultLayout, "field 'mSetDefaultLayout'");
    view = finder.findRequiredView(source, R.id.tv_default_address, "field 'mDefaultAddressText'");
    target.mDefaultAddressText = finder.castView(view, R.id.tv_default_address, "field 'mDefaultAddressText'");
    view = finder.findRequiredView(source, R.id.lastSeparator, "field 'mLastSeparator'");
    // mLastSeparator is declared as View, so the found view is assigned directly without a typed
    // cast.
    target.mLastSeparator = view;
    view = finder.findRequiredView(source, R.id.btn_update_address, "method 'updateAddress'");
    // Debounced, so a quick second tap is ignored until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAddress1 = null;
    target.mAddress2 = null;
    target.mCity = null;
    target.mState = null;
    target.mZipCode = null;
    target.mSwitchDefAddress = null;
    target.mSetDefaultLayout = null;
    target.mDefaultAddressText = null;
    target.mLastSeparator = null;
  }
}
