/*
 * Binds the toolbar title view into a BaseDrawerToolbarActivity through ButterKnife and clears it
 * again on unbind.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class BaseDrawerToolbarActivity$$ViewBinder<T extends BaseDrawerToolbarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup yields null instead of failing when the layout has no toolbar_title. This
    // is why the activity null-checks mToolbarTitle.
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference to the view after unbinding.
    target.mToolbarTitle = null;
  }
}
