/*
 * Wires the package dialog's views into its fields. bind looks up each required view by resource
 * id in the inflated source and casts it to the field's declared type, and unbind clears the same
 * fields. ButterKnife.bind on the dialog drives bind, so the fields are usable only after that
 * call.
 */
package com.galnedor.delivery.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class PackageDialog$$ViewBinder<T extends PackageDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout and names the field from the
    // description string, so a layout lacking any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'mDown'");
    target.mDown = finder.castView(view, R.id.iv_down, "field 'mDown'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'mUp'");
    target.mUp = finder.castView(view, R.id.iv_up, "field 'mUp'");
    view = finder.findRequiredView(source, R.id.items_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.items_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.pack_header, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.pack_header, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.btn_add_to_chart, "field 'addToCart'");
    target.addToCart = finder.castView(view, R.id.btn_add_to_chart, "field 'addToCart'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.close_btn, "field 'mCloseBtn'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the references to the torn-down view tree, so the dialog
    // must not touch these fields after unbind until bind runs again.
    target.mViewPager = null;
    target.mDown = null;
    target.mUp = null;
    target.mContainer = null;
    target.mHeaderText = null;
    target.addToCart = null;
    target.mCloseBtn = null;
  }
}
