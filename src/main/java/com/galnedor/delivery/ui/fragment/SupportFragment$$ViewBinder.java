/*
 * Wires a SupportFragment to its layout. The version text view is stored in a field. The email,
 * call and FAQ buttons get debounced click listeners that call the matching fragment methods, and
 * unbind clears only the stored field.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class SupportFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.SupportFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id listed here must be present in the layout, or the required lookup fails with
        // the quoted description.
        view = finder.findRequiredView(source, R.id.app_version, "field 'mAppVersion'");
        target.mAppVersion = finder.castView(view, R.id.app_version, "field 'mAppVersion'");
               // The buttons are looked up but not kept in fields; each listener calls the target
               // directly.
               view = finder.findRequiredView(source, R.id.btn_email, "method 'emailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.emailClick();
          }
        });
        view = finder.findRequiredView(source, R.id.btn_call, "method 'callClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.callClick();
          }
        });
        view = finder.findRequiredView(source, R.id.btn_faq, "method 'faqClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.faqClick();
          }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay attached to their buttons; only the field reference is released.
        target.mAppVersion = null;
    }
}
