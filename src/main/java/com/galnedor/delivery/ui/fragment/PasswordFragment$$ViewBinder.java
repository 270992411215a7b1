/*
 * Connects a PasswordFragment to its inflated layout. bind looks up the three password text fields
 * by id, casts each into the fragment's field, and makes the update button call updatePassword.
 * unbind clears those field references.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class PasswordFragment$$ViewBinder<T extends PasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so all
    // four views must exist.
    view = finder.findRequiredView(source, R.id.et_current_pass, "field 'mCurrentPassword'");
    target.mCurrentPassword = finder.castView(view, R.id.et_current_pass, "field 'mCurrentPassword'");
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.et_new_pass, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.et_repeat_new_pass, "field 'mRepeatNewPassword'");
    target.mRepeatNewPassword = finder.castView(view, R.id.et_repeat_new_pass, "field 'mRepeatNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_update_password, "method 'updatePassword'");
    // The debouncing listener ignores repeat taps that arrive before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.updatePassword();
      }
    });
  }

  /**
   * Only the fields are cleared; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mCurrentPassword = null;
    target.mNewPassword = null;
    target.mRepeatNewPassword = null;
  }
}
