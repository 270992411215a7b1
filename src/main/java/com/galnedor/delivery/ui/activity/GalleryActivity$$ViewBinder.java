/*
 * Attaches the pager to the activity's field and wires the back button to back through a
 * debouncing listener that drops rapid repeat taps. unbind clears only the pager field and leaves
 * the button's listener in place.
 */
package com.galnedor.delivery.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class GalleryActivity$$ViewBinder<T extends com.galnedor.delivery.ui.activity.GalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.backBtn, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
    }
}
