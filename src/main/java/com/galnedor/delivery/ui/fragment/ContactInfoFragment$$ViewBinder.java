/*
 * Binds ContactInfoFragment's name field, phone field and condition checkbox to their ids, each
 * found as required and cast to EditText or CheckBox, and nulls all three in unbind.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class ContactInfoFragment$$ViewBinder<T extends ContactInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_full_name, "field 'etFullName'");
    target.etFullName = finder.castView(view, R.id.et_full_name, "field 'etFullName'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.cb_accept_condition, "field 'cbAcceptCondition'");
    // If any of these ids is missing from the layout, findRequiredView fails and names the field
    // from the quoted description.
    target.cbAcceptCondition = finder.castView(view, R.id.cb_accept_condition, "field 'cbAcceptCondition'");
  }

  @Override public void unbind(T target) {
    target.etFullName = null;
    target.etPhoneNumber = null;
    target.cbAcceptCondition = null;
  }
}
