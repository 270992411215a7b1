/*
 * Assigns the grid list and progress bar from the inflated layout, throwing if either required id
 * is missing. unbind nulls both, so the fragment's null checks skip their work once the view is
 * gone.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
