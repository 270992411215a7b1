/*
 * Wires the start button of DeliveryComStartFragment. bind looks up the required view, stores it
 * in btnStart and routes its clicks to startDeliveryCom; unbind clears the field so the fragment
 * keeps no view after teardown.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class DeliveryComStartFragment$$ViewBinder<T extends DeliveryComStartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start_deliverycom, "field 'btnStart' and method 'startDeliveryCom'");
    target.btnStart = finder.castView(view, R.id.btn_start_deliverycom, "field 'btnStart'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startDeliveryCom();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnStart = null;
  }
}
