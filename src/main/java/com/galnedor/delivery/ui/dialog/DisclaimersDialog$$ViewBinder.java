/*
 * Connects the disclaimers dialog's checkbox and three text views to its fields, and sends clicks
 * on the edit-info and got-it buttons to the dialog's single onClick method. bind must run against
 * the inflated layout before any field is read. unbind clears the view fields again.
 */
package com.galnedor.delivery.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class DisclaimersDialog$$ViewBinder<T extends DisclaimersDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the member in that failure message.
    view = finder.findRequiredView(source, R.id.cb_dont_show, "field 'cbDontShow'");
    target.cbDontShow = finder.castView(view, R.id.cb_dont_show, "field 'cbDontShow'");
    view = finder.findRequiredView(source, R.id.tv_person_receive, "field 'tvPersonReceive'");
    target.tvPersonReceive = finder.castView(view, R.id.tv_person_receive, "field 'tvPersonReceive'");
    view = finder.findRequiredView(source, R.id.tv_older, "field 'tvOlder'");
    target.tvOlder = finder.castView(view, R.id.tv_older, "field 'tvOlder'");
    view = finder.findRequiredView(source, R.id.tv_if_gift, "field 'tvIfGift'");
    target.tvIfGift = finder.castView(view, R.id.tv_if_gift, "field 'tvIfGift'");
    view = finder.findRequiredView(source, R.id.btn_edit_info, "method 'onClick'");
    // Both buttons go to the same target.onClick, which tells them apart by view id; the
    // debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_got_it, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.cbDontShow = null;
    target.tvPersonReceive = null;
    target.tvOlder = null;
    target.tvIfGift = null;
  }
}
