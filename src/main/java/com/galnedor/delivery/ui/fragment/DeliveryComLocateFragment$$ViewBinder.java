/*
 * Binds DeliveryComLocateFragment's address field to et_address and routes clicks on tv_terms to
 * toeClick through ButterKnife's DebouncingOnClickListener, which ignores clicks arriving in quick
 * succession. Unbind nulls only the address field.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class DeliveryComLocateFragment$$ViewBinder<T extends DeliveryComLocateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'address'");
    target.address = finder.castView(view, R.id.et_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'toeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toeClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.address = null;
  }
}
