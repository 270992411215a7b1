/*
 * Binds the email and password fields of a LoginFragment and connects three views to its click
 * methods. The terms link and the log-in button pass the clicked view to clickToe and clickLogIn,
 * while the forgot link calls onClickForgot with no argument. Each handler is a debouncing
 * listener, which ignores extra clicks that arrive just after one has been handled. unbind nulls
 * only the two fields and leaves the listeners on the views.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_email, "field 'inputEmail'");
    target.inputEmail = finder.castView(view, R.id.et_input_email, "field 'inputEmail'");
    view = finder.findRequiredView(source, R.id.et_input_password, "field 'inputPassword'");
    target.inputPassword = finder.castView(view, R.id.et_input_password, "field 'inputPassword'");
    // The handler methods must be reachable from this package, since they are called directly on
    // the target.
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'clickToe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickToe(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_log_in, "method 'clickLogIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickLogIn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgot, "method 'onClickForgot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickForgot();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views until the views are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.inputEmail = null;
    target.inputPassword = null;
  }
}
