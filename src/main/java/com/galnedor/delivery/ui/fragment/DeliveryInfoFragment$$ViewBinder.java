/*
 * Looks up the six form views of DeliveryInfoFragment in the inflated layout and assigns each one
 * to its field. Every lookup is required, so a layout missing any of these ids makes bind throw,
 * with the quoted field name in the message.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class DeliveryInfoFragment$$ViewBinder<T extends DeliveryInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.et_instructions, "field 'etInstructions'");
    target.etInstructions = finder.castView(view, R.id.et_instructions, "field 'etInstructions'");
  }

  /**
   * Clears every bound field so the fragment holds no reference to the destroyed view hierarchy;
   * none of these fields may be read after unbind until the next bind.
   */
  @Override public void unbind(T target) {
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etCity = null;
    target.spinnerState = null;
    target.etZipCode = null;
    target.etInstructions = null;
  }
}
