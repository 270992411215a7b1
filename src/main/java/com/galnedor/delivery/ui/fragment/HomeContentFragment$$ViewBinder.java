/*
 * Binds the four view fields of a HomeContentFragment from an inflated layout and clears them
 * again on unbind. Each field is found with findRequiredView, which throws with the quoted field
 * description if the id is missing, and is then cast to the field's type. unbind nulls the same
 * four fields, so the fragment holds no view references once its layout is released.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.widget.KlinkViewPager;

public class HomeContentFragment$$ViewBinder<T extends HomeContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_change_location, "field 'mChangeLocation'");
    target.mChangeLocation = finder.castView(view, R.id.tv_change_location, "field 'mChangeLocation'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.changeAddressLabel, "field 'mChangeText'");
    target.mChangeText = finder.castView(view, R.id.changeAddressLabel, "field 'mChangeText'");
  }

  /**
   * Clears exactly the fields bind set, so any new binding in bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mChangeLocation = null;
    target.tabLayout = null;
    target.mChangeText = null;
  }
}
