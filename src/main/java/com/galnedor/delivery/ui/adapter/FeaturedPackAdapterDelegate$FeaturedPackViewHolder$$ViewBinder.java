/*
 * Connects the large thumbnail image of a featured pack row to a
 * FeaturedPackAdapterDelegate.FeaturedPackViewHolder. bind looks up the required view by id and
 * casts it into mImgThumbBig, and unbind clears that field.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import com.galnedor.delivery.R;

public class FeaturedPackAdapterDelegate$FeaturedPackViewHolder$$ViewBinder<T extends com.galnedor.delivery.ui.adapter.FeaturedPackAdapterDelegate.FeaturedPackViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_thumbnail_big, "field 'mImgThumbBig'");
    target.mImgThumbBig = finder.castView(view, R.id.img_thumbnail_big, "field 'mImgThumbBig'");
  }

  @Override public void unbind(T target) {
    target.mImgThumbBig = null;
  }
}
