/*
 * Connects the title, subtitle and background image of a featured article card to a
 * FeaturedAdapter.ViewHolder. bind looks up each required view by id and casts it into the
 * matching field, in the order title, subtitle, backgroundImage. unbind sets all three fields back
 * to null.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import com.galnedor.delivery.R;

public class FeaturedAdapter$ViewHolder$$ViewBinder<T extends com.galnedor.delivery.ui.adapter.FeaturedAdapter.ViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tv_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.iv_backgroundImg, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.iv_backgroundImg, "field 'backgroundImage'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
    target.backgroundImage = null;
  }
}
