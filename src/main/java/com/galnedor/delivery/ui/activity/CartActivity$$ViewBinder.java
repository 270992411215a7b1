/*
 * Connects CartActivity's view fields to the inflated layout, and releases them again. bind looks
 * up each view by resource id, casts it to the field's declared type and stores it on the target.
 * It also attaches the one click handler, on the store-hours label. unbind clears the same fields.
 * The superclass binder runs first in both methods. bind must run after the activity's content
 * view is set, because every lookup here is required.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class CartActivity$$ViewBinder<T extends CartActivity> extends BaseDrawerToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the parent's fields first means whatever BaseDrawerToolbarActivity declares is
    // already assigned before this class's fields are filled in.
    super.bind(finder, target, source);

    // One local View is reused for every lookup, since each value is only needed until it is cast
    // and assigned.
    View view;
    // findRequiredView throws if the id is absent from source, and uses the quoted text to name
    // the field in its message. A layout missing any of these ids therefore fails at bind time
    // rather than later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found view to the field's type, so a view of a different class under
    // the same id fails here.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fragment_placeholder, "field 'mFragmentPlaceholder'");
    target.mFragmentPlaceholder = finder.castView(view, R.id.fragment_placeholder, "field 'mFragmentPlaceholder'");
    view = finder.findRequiredView(source, R.id.checkout_layout, "field 'mCheckoutLayout'");
    target.mCheckoutLayout = finder.castView(view, R.id.checkout_layout, "field 'mCheckoutLayout'");
    view = finder.findRequiredView(source, R.id.deliver_layout, "field 'mDeliveryLayout'");
    target.mDeliveryLayout = finder.castView(view, R.id.deliver_layout, "field 'mDeliveryLayout'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mCurrentAddress'");
    target.mCurrentAddress = finder.castView(view, R.id.tv_delivery_address, "field 'mCurrentAddress'");
    view = finder.findRequiredView(source, R.id.ib_checkout, "field 'mCheckoutButton'");
    target.mCheckoutButton = finder.castView(view, R.id.ib_checkout, "field 'mCheckoutButton'");
    view = finder.findRequiredView(source, R.id.tv_checkout_price, "field 'mCheckoutPrice'");
    target.mCheckoutPrice = finder.castView(view, R.id.tv_checkout_price, "field 'mCheckoutPrice'");
    view = finder.findRequiredView(source, R.id.tv_checkout, "field 'mCheckout'");
    target.mCheckout = finder.castView(view, R.id.tv_checkout, "field 'mCheckout'");
    view = finder.findRequiredView(source, R.id.progressBarBottom, "field 'mProgressBarBottom'");
    target.mProgressBarBottom = finder.castView(view, R.id.progressBarBottom, "field 'mProgressBarBottom'");
    view = finder.findRequiredView(source, R.id.checkout_msg, "field 'mCheckoutMsg'");
    target.mCheckoutMsg = finder.castView(view, R.id.checkout_msg, "field 'mCheckoutMsg'");
    view = finder.findRequiredView(source, R.id.llStoreHours, "field 'llStoreHours'");
    target.llStoreHours = finder.castView(view, R.id.llStoreHours, "field 'llStoreHours'");
    view = finder.findRequiredView(source, R.id.tlStoreHours, "field 'tlStoreHours'");
    target.tlStoreHours = finder.castView(view, R.id.tlStoreHours, "field 'tlStoreHours'");
    // The description names both the field and the onClick handler because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.tvStoreHours, "field 'tvStoreHours' and method 'onClick'");
    target.tvStoreHours = finder.castView(view, R.id.tvStoreHours, "field 'tvStoreHours'");
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap toggles the hours table once rather than twice. It calls the no-argument
    // onClick on the target, whichever view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // Day label and time cells are bound in pairs from Monday to Sunday. CartActivity fills the
    // time cells from its store-hour list and rewrites today's label.
    view = finder.findRequiredView(source, R.id.tvMon, "field 'tvMon'");
    target.tvMon = finder.castView(view, R.id.tvMon, "field 'tvMon'");
    view = finder.findRequiredView(source, R.id.tvMonTime, "field 'tvMonTime'");
    target.tvMonTime = finder.castView(view, R.id.tvMonTime, "field 'tvMonTime'");
    view = finder.findRequiredView(source, R.id.tvTue, "field 'tvTue'");
    target.tvTue = finder.castView(view, R.id.tvTue, "field 'tvTue'");
    view = finder.findRequiredView(source, R.id.tvTueTime, "field 'tvTueTime'");
    target.tvTueTime = finder.castView(view, R.id.tvTueTime, "field 'tvTueTime'");
    view = finder.findRequiredView(source, R.id.tvWed, "field 'tvWed'");
    target.tvWed = finder.castView(view, R.id.tvWed, "field 'tvWed'");
    view = finder.findRequiredView(source, R.id.tvWedTime, "field 'tvWedTime'");
    target.tvWedTime = finder.castView(view, R.id.tvWedTime, "field 'tvWedTime'");
    view = finder.findRequiredView(source, R.id.tvThu, "field 'tvThu'");
    target.tvThu = finder.castView(view, R.id.tvThu, "field 'tvThu'");
    view = finder.findRequiredView(source, R.id.tvThuTime, "field 'tvThuTime'");
    target.tvThuTime = finder.castView(view, R.id.tvThuTime, "field 'tvThuTime'");
    view = finder.findRequiredView(source, R.id.tvFri, "field 'tvFri'");
    target.tvFri = finder.castView(view, R.id.tvFri, "field 'tvFri'");
    view = finder.findRequiredView(source, R.id.tvFriTime, "field 'tvFriTime'");
    target.tvFriTime = finder.castView(view, R.id.tvFriTime, "field 'tvFriTime'");
    view = finder.findRequiredView(source, R.id.tvSat, "field 'tvSat'");
    target.tvSat = finder.castView(view, R.id.tvSat, "field 'tvSat'");
    view = finder.findRequiredView(source, R.id.tvSatTime, "field 'tvSatTime'");
    target.tvSatTime = finder.castView(view, R.id.tvSatTime, "field 'tvSatTime'");
    view = finder.findRequiredView(source, R.id.tvSun, "field 'tvSun'");
    target.tvSun = finder.castView(view, R.id.tvSun, "field 'tvSun'");
    view = finder.findRequiredView(source, R.id.tvSunTime, "field 'tvSunTime'");
    target.tvSunTime = finder.castView(view, R.id.tvSunTime, "field 'tvSunTime'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are released first, mirroring the order used in bind.
    super.unbind(target);

    // Nulling every field bound above drops the activity's references to its views. The click
    // listener stays attached to the store-hours label view itself, which this method does not
    // touch.
    target.mToolbar = null;
    target.mFragmentPlaceholder = null;
    target.mCheckoutLayout = null;
    target.mDeliveryLayout = null;
    target.mCurrentAddress = null;
    target.mCheckoutButton = null;
    target.mCheckoutPrice = null;
    target.mCheckout = null;
    target.mProgressBarBottom = null;
    target.mCheckoutMsg = null;
    target.llStoreHours = null;
    target.tlStoreHours = null;
    target.tvStoreHours = null;
    target.tvMon = null;
    target.tvMonTime = null;
    target.tvTue = null;
    target.tvTueTime = null;
    target.tvWed = null;
    target.tvWedTime = null;
    target.tvThu = null;
    target.tvThuTime = null;
    target.tvFri = null;
    target.tvFriTime = null;
    target.tvSat = null;
    target.tvSatTime = null;
    target.tvSun = null;
    target.tvSunTime = null;
  }
}
