/*
 * Binds CheckoutGiftFragment's mCircleOne field to the view with id circleOne in bind and sets it
 * back to null in unbind; findRequiredView fails, naming the quoted field, if the id is absent.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CheckoutGiftFragment$$ViewBinder<T extends CheckoutGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleOne, "field 'mCircleOne'");
    target.mCircleOne = view;
  }

  @Override public void unbind(T target) {
    target.mCircleOne = null;
  }
}
