package com.galnedor.delivery.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.widget.CirclePageIndicator;

/**
 * Binds the pager, start button and page indicator of a TutorialActivity by id, and unbind sets
 * those three fields back to null. It has no parent binder, so nothing else is bound or released.
 */
public class TutorialActivity$$ViewBinder<T extends com.galnedor.delivery.ui.activity.TutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws if the layout lacks the id, and the message names the field.
    view = finder.findRequiredView(source, R.id.tutorial_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.tutorial_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btn_start_order, "field 'mStartOrder'");
    target.mStartOrder = finder.castView(view, R.id.btn_start_order, "field 'mStartOrder'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mStartOrder = null;
    target.mIndicator = null;
  }
}
