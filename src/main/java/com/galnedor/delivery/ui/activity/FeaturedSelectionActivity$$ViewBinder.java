/*
 * Attaches this screen's five views to the activity's fields on top of what the drawer-toolbar
 * parent binder attaches, and clears them again. bind looks up each required view by id in the
 * source and casts it to the field's type. The description string passed with each lookup names
 * the field in the error raised when a view is absent. unbind nulls the same five fields after the
 * parent has cleared its own.
 */
package com.galnedor.delivery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class FeaturedSelectionActivity$$ViewBinder<T extends com.galnedor.delivery.ui.activity.FeaturedSelectionActivity>
        extends com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the fields it declares, such as the toolbar title, are set
        // before this class adds its own.
        super.bind(finder, target, source);
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_featured, "field 'mRecyclerView'"), R.id.rv_featured, "field 'mRecyclerView'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mCartLayout = finder.castView((View) finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'"), R.id.cart_layout, "field 'mCartLayout'");
        target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'"), R.id.tv_price, "field 'mPrice'");
        // The progress bar field is bound to the id progressBarWrapper, so the view under that id
        // must be castable to ProgressBar.
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBarWrapper, "field 'mProgressBar'"), R.id.progressBarWrapper, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.toolbar = null;
        target.mCartLayout = null;
        target.mPrice = null;
        target.mProgressBar = null;
    }
}
