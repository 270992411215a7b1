/*
 * Connects the forgot-password dialog's email field, send button and close image to its fields. A
 * tap on the send button calls sendEmail, and unbind clears all three fields.
 */
package com.galnedor.delivery.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class ForgotPasswordDialog$$ViewBinder<T extends ForgotPasswordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.et_email, "field 'mEmail'");
    // The send button is both stored in a field and wired to sendEmail through a debouncing
    // listener that ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btn_send_email, "field 'mSendEmail' and method 'sendEmail'");
    target.mSendEmail = finder.castView(view, R.id.btn_send_email, "field 'mSendEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.sendEmail();
      }
    });
    // Only the field is set for the close image; the dialog attaches its click listener itself.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_btn, "field 'closeBtn'");
  }

  @Override public void unbind(T target) {
    target.mEmail = null;
    target.mSendEmail = null;
    target.closeBtn = null;
  }
}
