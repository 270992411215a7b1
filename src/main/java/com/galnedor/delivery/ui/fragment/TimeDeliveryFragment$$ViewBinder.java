/*
 * Binds the single text view of a TimeDeliveryFragment's layout into mTimeDelivery and clears that
 * reference on unbind. The lookup fails with the quoted description if the id is absent.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import com.galnedor.delivery.R;

public class TimeDeliveryFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.TimeDeliveryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time_delivery, "field 'mTimeDelivery'");
        target.mTimeDelivery = finder.castView(view, R.id.tv_time_delivery, "field 'mTimeDelivery'");
    }

    @Override
    public void unbind(T target) {
        target.mTimeDelivery = null;
    }
}
