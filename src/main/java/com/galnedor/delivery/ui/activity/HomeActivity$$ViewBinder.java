/*
 * Wires HomeActivity's layout views into its fields and clears them again. bind first lets the
 * parent binder fill the inherited fields. It then finds each view by id in source through the
 * finder and casts it to the field's type. unbind reverses this after the parent's unbind. Each
 * quoted description names the field in the finder's error message when a view is missing or has
 * the wrong type.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> extends BaseDrawerToolbarActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Every lookup here is required, so a layout without one of these ids makes bind fail
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.backdrop, "field 'mBackImage'");
        target.mBackImage = finder.castView(view, R.id.backdrop, "field 'mBackImage'");
        view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
        target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
        view = finder.findRequiredView(source, R.id.fragment_placeholder, "field 'mFragmentPlaceholder'");
        target.mFragmentPlaceholder = finder.castView(view, R.id.fragment_placeholder, "field 'mFragmentPlaceholder'");
        view = finder.findRequiredView(source, R.id.ib_cart, "field 'mCartImg'");
        target.mCartImg = finder.castView(view, R.id.ib_cart, "field 'mCartImg'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
        target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.tapToPack, "field 'mTapPack'");
        // mTapPack is declared as a plain View, so the found view is stored without a cast.
        target.mTapPack = view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling each bound field stops the activity from holding on to its views. Any use of
        // these fields before the next bind will see null.
        target.toolbar = null;
        target.mBackImage = null;
        target.mCartLayout = null;
        target.mFragmentPlaceholder = null;
        target.mCartImg = null;
        target.mName = null;
        target.mDescription = null;
        target.mPrice = null;
        target.mTapPack = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
    }
}
