package com.galnedor.delivery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

/**
 * Fills and clears the view fields of a SearchActivity from its layout, on top of what the
 * BaseDrawerToolbarActivity binder handles. bind runs the parent's binding first, then looks up
 * each of seven ids and casts the view into the matching field. unbind calls the parent's unbind
 * and then sets the same seven fields back to null.
 */
public class SearchActivity$$ViewBinder<T extends com.galnedor.delivery.ui.activity.SearchActivity> extends com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated layout, so the layout must contain every id listed below.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.backBtn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.searchText, "field 'mSearchBar'");
    target.mSearchBar = finder.castView(view, R.id.searchText, "field 'mSearchBar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.no_items_text, "field 'mNoItemsText'");
    target.mNoItemsText = finder.castView(view, R.id.no_items_text, "field 'mNoItemsText'");
  }

  /**
   * Once unbind has run the fields are null, so the activity must not touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mPrice = null;
    target.mCartLayout = null;
    target.mBackBtn = null;
    target.mSearchBar = null;
    target.mProgressBar = null;
    target.mNoItemsText = null;
  }
}
