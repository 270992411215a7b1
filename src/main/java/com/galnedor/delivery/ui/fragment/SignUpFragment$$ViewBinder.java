/*
 * Connects a SignUpFragment to its inflated layout. bind looks up each view by id and casts it
 * into the matching fragment field. It also attaches click listeners that call the fragment's
 * handlers, and unbind drops the field references. The quoted descriptions name the field or
 * method, so a failed lookup reports which binding broke.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class SignUpFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.SignUpFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // every view listed here must exist in it.
        view = finder.findRequiredView(source, R.id.et_full_name, "field 'inputFullName'");
        target.inputFullName = finder.castView(view, R.id.et_full_name, "field 'inputFullName'");
               view = finder.findRequiredView(source, R.id.et_email, "field 'inputEmail'");
        target.inputEmail = finder.castView(view, R.id.et_email, "field 'inputEmail'");
               view = finder.findRequiredView(source, R.id.et_password, "field 'inputPassword'");
        target.inputPassword = finder.castView(view, R.id.et_password, "field 'inputPassword'");
               view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'inputPasswordRepeat'");
        target.inputPasswordRepeat = finder.castView(view, R.id.et_password_confirm, "field 'inputPasswordRepeat'");
               // The birthday view is looked up once and serves both as the inputDate field and as
               // the click target that opens the date picker.
               view = finder.findRequiredView(source, R.id.tv_birthday, "field 'inputDate' and method 'openDatePicker'");
        target.inputDate = finder.castView(view, R.id.tv_birthday, "field 'inputDate'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.openDatePicker();
          }
        });
        view = finder.findRequiredView(source, R.id.tv_terms, "method 'toeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.toeClick();
          }
        });
        // Tapping the start button calls startKlinkingClick, which sends the form contents to the
        // presenter.
        view = finder.findRequiredView(source, R.id.btn_start_klinking, "method 'startKlinkingClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.startKlinkingClick();
          }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // their views.
        target.inputFullName = null;
        target.inputEmail = null;
        target.inputPassword = null;
        target.inputPasswordRepeat = null;
        target.inputDate = null;
    }
}
