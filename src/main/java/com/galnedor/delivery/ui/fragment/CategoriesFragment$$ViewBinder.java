/*
 * Binds the fields of a CategoriesFragment to the views with matching ids in the given source, and
 * clears them again. bind looks up each required view, casts it into the target field, and
 * attaches a debounced click listener to the filter layout that calls the fragment's
 * onClickFilters. unbind nulls the same four fields and leaves the click listener on the view.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.widget.KlinkViewPager;

public class CategoriesFragment$$ViewBinder<T extends CategoriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The lookup message names both the field and the click method, so a missing filterLayout view
    // is reported against both bindings.
    view = finder.findRequiredView(source, R.id.filterLayout, "field 'mFilterLayout' and method 'onClickFilters'");
    target.mFilterLayout = finder.castView(view, R.id.filterLayout, "field 'mFilterLayout'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens only one filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFilters();
      }
    });
    view = finder.findRequiredView(source, R.id.tap_to_filter_text, "field 'mFilterText'");
    target.mFilterText = finder.castView(view, R.id.tap_to_filter_text, "field 'mFilterText'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFilterLayout = null;
    target.mFilterText = null;
  }
}
