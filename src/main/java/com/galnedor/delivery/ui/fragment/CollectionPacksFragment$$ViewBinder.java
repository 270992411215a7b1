/*
 * Binds CollectionPacksFragment's RecyclerView and ProgressBar fields to the recyclerView and
 * progressBarWrapper ids, each found as required and cast to the field's type, and nulls both in
 * unbind; the fragment's loading methods check for that null before touching the progress bar.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CollectionPacksFragment$$ViewBinder<T extends CollectionPacksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBarWrapper'");
    target.mProgressBarWrapper = finder.castView(view, R.id.progressBarWrapper, "field 'mProgressBarWrapper'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBarWrapper = null;
  }
}
