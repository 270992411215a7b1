/*
 * Binds and releases the three views BrowseFragment reads. bind looks each one up by id in the
 * source, failing if it is missing, and casts it to the type of its field. unbind sets the same
 * fields back to null so the fragment stops holding the inflated views.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class BrowseFragment$$ViewBinder<T extends BrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerViewItems = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewVertical, "field 'mRecyclerViewItems'"), R.id.recyclerViewVertical, "field 'mRecyclerViewItems'");
    target.mProgressBarWrapper = finder.castView((View) finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBarWrapper'"), R.id.progressBarWrapper, "field 'mProgressBarWrapper'");
    target.mRecyclerViewCategory = finder.castView((View) finder.findRequiredView(source, R.id.rv_horizontal_category, "field 'mRecyclerViewCategory'"), R.id.rv_horizontal_category, "field 'mRecyclerViewCategory'");
  }

  @Override
  public void unbind(T target) {
    // Because all three are cleared here, BrowseFragment null-checks the list and progress bar in
    // its load callbacks.
    target.mRecyclerViewItems = null;
    target.mProgressBarWrapper = null;
    target.mRecyclerViewCategory = null;
  }
}
