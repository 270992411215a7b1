/*
 * Extends the base drawer-toolbar binder. bind runs the parent's bindings first and then fills
 * toolbar from R.id.toolbar, and unbind clears the parent's fields before nulling toolbar.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class DeliveryComActivity$$ViewBinder<T extends DeliveryComActivity> extends BaseDrawerToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
