/*
 * Binds PostOrderActivity's four share buttons and attaches its click handlers. After the parent
 * binder runs, each required view is found by id and the buttons are cast into their fields. The
 * mail icon, back button, mail link and phone link get debounced listeners that call the matching
 * activity methods. unbind clears only the four fields and leaves the click listeners on the
 * views.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class PostOrderActivity$$ViewBinder<T extends PostOrderActivity> extends BaseDrawerToolbarActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.facebook_btn, "field 'btnFacebook'");
        target.btnFacebook = finder.castView(view, R.id.facebook_btn, "field 'btnFacebook'");
        view = finder.findRequiredView(source, R.id.twitter_btn, "field 'btnTwitter'");
        target.btnTwitter = finder.castView(view, R.id.twitter_btn, "field 'btnTwitter'");
        // klink_mail_icon is both a field and a click target, so one lookup serves both and its
        // description names both.
        view = finder.findRequiredView(source, R.id.klink_mail_icon, "field 'btnMail' and method 'emailIconClick'");
        target.btnMail = finder.castView(view, R.id.klink_mail_icon, "field 'btnMail'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.emailIconClick();
            }
        });
        view = finder.findRequiredView(source, R.id.sms_btn, "field 'btnSms'");
        target.btnSms = finder.castView(view, R.id.sms_btn, "field 'btnSms'");
        // These three views have no field. They are looked up only to attach listeners, and a
        // missing id still fails the bind.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'goHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.goHome();
            }
        });
        view = finder.findRequiredView(source, R.id.klink_mail, "method 'emailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.emailClick();
            }
        });
        view = finder.findRequiredView(source, R.id.klink_phone, "method 'callClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.callClick();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnFacebook = null;
        target.btnTwitter = null;
        target.btnMail = null;
        target.btnSms = null;
    }
}
