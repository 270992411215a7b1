/*
 * Wires the views of a PackItemsFragment layout into its fields, and clears them again. bind finds
 * each required view by id, casts it and assigns it. The progressBarWrapper id is cast to
 * ProgressBar. The add button also gets a click listener that calls onClickCartBtn on the target.
 * unbind nulls all three fields.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class PackItemsFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.PackItemsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBarWrapper, "field 'mProgressBar'");
    // This view backs both the mAddBtn field and the onClickCartBtn handler, so both names appear
    // in the description.
    view = finder.findRequiredView(source, R.id.btn_add_to_chart, "field 'mAddBtn' and method 'onClickCartBtn'");
    target.mAddBtn = finder.castView(view, R.id.btn_add_to_chart, "field 'mAddBtn'");
    // Repeated taps in quick succession are dropped, so a single tap opens one package dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCartBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mAddBtn = null;
  }

}
