/*
 * Connects the account information layout to an AccInformationFragment. bind finds each required
 * view by id and casts it into the target's matching field. The birthday text and the save button
 * get debounced click listeners that call openDatePicker and updateUserInfo. unbind nulls only the
 * five fields.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AccInformationFragment$$ViewBinder<T extends AccInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with this description in the message, so the layout must contain all
    // five views.
    view = finder.findRequiredView(source, R.id.et_full_name, "field 'mFullName'");
    target.mFullName = finder.castView(view, R.id.et_full_name, "field 'mFullName'");
    view = finder.findRequiredView(source, R.id.et_email_address, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.et_email_address, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.et_phone_number, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mBirthday' and method 'openDatePicker'");
    target.mBirthday = finder.castView(view, R.id.tv_birthday, "field 'mBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDatePicker();
      }
    });
    // updateUserInfo is package-private in the fragment, which this class can call because it is
    // in the same package.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mUpdateInfo' and method 'updateUserInfo'");
    target.mUpdateInfo = finder.castView(view, R.id.btn_save, "field 'mUpdateInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateUserInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFullName = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mBirthday = null;
    target.mUpdateInfo = null;
  }
}
