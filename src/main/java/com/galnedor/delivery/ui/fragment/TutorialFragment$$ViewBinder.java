/*
 * Binds the background image view of a TutorialFragment's layout into its field and clears that
 * field on unbind. A missing id makes the lookup fail with the quoted description.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import com.galnedor.delivery.R;

public class TutorialFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.TutorialFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
    }

    @Override
    public void unbind(T target) {
        target.background = null;
    }
}
