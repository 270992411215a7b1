/*
 * Binds three views of a CartFragment into its fields and releases them. bind looks up each id
 * under the source, requiring the view to be present, and casts it into its field; unbind sets the
 * same three fields back to null.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CartFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label the finder uses in its error when the required view is
    // missing.
    view = finder.findRequiredView(source, R.id.cart_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.cart_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBarWrapper, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mRootView = null;
  }
}
