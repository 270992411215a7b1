/*
 * Binds MainActivity's toolbar field after the parent binder fills the inherited fields, failing
 * if the layout lacks that view, and nulls it in unbind after the parent's unbind.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseDrawerToolbarActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbar = null;
    }
}
