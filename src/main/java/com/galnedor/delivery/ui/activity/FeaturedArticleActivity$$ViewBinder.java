/*
 * Fills the seven view fields FeaturedArticleActivity reads: container, cart bar, price, scroll
 * view, loading views and toolbar. Each id is looked up in source and cast to the field's type,
 * and unbind nulls the same seven.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class FeaturedArticleActivity$$ViewBinder<T extends FeaturedArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so binding stops at that id, leaving the
    // fields assigned before it set and the rest untouched.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'");
    target.mLoadingText = finder.castView(view, R.id.loading_text, "field 'mLoadingText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Leaves the target holding no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mCartLayout = null;
    target.mPrice = null;
    target.mScrollView = null;
    target.mProgressBar = null;
    target.mLoadingText = null;
    target.mToolbar = null;
  }
}
