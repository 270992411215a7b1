/*
 * Copies five views from the inflated layout into CategoriesActivity's bound fields, and unbind
 * clears them again. Each lookup goes through findRequiredView, which throws when the id is
 * absent, so all five ids must exist in the layout given as source. The quoted field name only
 * appears in that error message. unbind sets the same five fields back to null.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CategoriesActivity$$ViewBinder<T extends CategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, so if an id is missing the fields assigned before it stay set and
    // the later ones are never touched.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.toolbar_progress_bar, "field 'mToolbarProgressbar'");
    target.mToolbarProgressbar = finder.castView(view, R.id.toolbar_progress_bar, "field 'mToolbarProgressbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mCartLayout = null;
    target.mPrice = null;
    target.mToolbarProgressbar = null;
    target.mToolbarTitle = null;
  }
}
