/*
 * Connects the thumbnail image and name label of a pack row to a
 * CollectionPacksAdapterDelegate.PackViewHolder. bind finds each required view by id and casts it
 * into mImgThumbnail or mSpecies. unbind clears both fields so the holder drops those views.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;

import com.galnedor.delivery.R;

public class CollectionPacksAdapterDelegate$PackViewHolder$$ViewBinder<T extends com.galnedor.delivery.ui.adapter.CollectionPacksAdapterDelegate.PackViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_thumbnail, "field 'mImgThumbnail'");
    target.mImgThumbnail = finder.castView(view, R.id.img_thumbnail, "field 'mImgThumbnail'");
    view = finder.findRequiredView(source, R.id.tv_species, "field 'mSpecies'");
    target.mSpecies = finder.castView(view, R.id.tv_species, "field 'mSpecies'");
  }

  @Override public void unbind(T target) {
    target.mImgThumbnail = null;
    target.mSpecies = null;
  }
}
