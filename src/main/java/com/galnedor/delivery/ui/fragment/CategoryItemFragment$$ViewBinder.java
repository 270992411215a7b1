/*
 * Binds a CategoryItemFragment's recycler view, progress bar and empty-list text to the views with
 * matching ids in the source, and clears them again. Each lookup is required, so a missing id
 * fails at bind time with that field named in the message. unbind sets the same three fields back
 * to null.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CategoryItemFragment$$ViewBinder<T extends CategoryItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBarWrapper'");
    target.mProgressBarWrapper = finder.castView(view, R.id.progressBarWrapper, "field 'mProgressBarWrapper'");
    view = finder.findRequiredView(source, R.id.no_items_text, "field 'mNoItemsText'");
    target.mNoItemsText = finder.castView(view, R.id.no_items_text, "field 'mNoItemsText'");
  }

  /**
   * After unbind these fields are null, which is why the fragment checks mProgressBarWrapper
   * before using it.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBarWrapper = null;
    target.mNoItemsText = null;
  }
}
