/*
 * Connects the LocationFragment's view fields to the views of an inflated layout, and later
 * detaches them. bind looks up each view by its resource id in source through the Finder, casts it
 * to the field's type and stores it on the target. One view, tvStoreHours, also gets a click
 * listener that calls the target's onClick. unbind sets every field bound here back to null. bind
 * must run after the layout is inflated and before the fields are read, and unbind once the views
 * are no longer in use.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

/**
 * T is the concrete fragment passed to bind and unbind, so a subclass of LocationFragment can be
 * bound with the same field assignments.
 */
public class LocationFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.LocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: if an id is missing from source, findRequiredView fails with an
   * exception quoting the description string, and castView does the same when the view found is
   * not of the field's type. The single local view is reused for every lookup, so a listener must
   * be attached right after its own lookup and before the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tlStoreHours, "field 'tlStoreHours'");
    target.tlStoreHours = finder.castView(view, R.id.tlStoreHours, "field 'tlStoreHours'");
    // The description names both the field and the onClick method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.tvStoreHours, "field 'tvStoreHours' and method 'onClick'");
    target.tvStoreHours = finder.castView(view, R.id.tvStoreHours, "field 'tvStoreHours'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap toggles the hours table only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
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
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.et_address, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_store_info, "field 'storeInfoText'");
    target.storeInfoText = finder.castView(view, R.id.tv_store_info, "field 'storeInfoText'");
    view = finder.findRequiredView(source, R.id.progressBarBottom, "field 'progressBarBottom'");
    target.progressBarBottom = finder.castView(view, R.id.progressBarBottom, "field 'progressBarBottom'");
    view = finder.findRequiredView(source, R.id.bottom_store_info_btn, "field 'storeInfoBtn'");
    target.storeInfoBtn = finder.castView(view, R.id.bottom_store_info_btn, "field 'storeInfoBtn'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
  }

  /**
   * Clears the same 23 fields that bind fills, so after unbind the target holds no reference to
   * these views; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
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
    target.mapView = null;
    target.showAddress = null;
    target.progressBar = null;
    target.storeInfoText = null;
    target.progressBarBottom = null;
    target.storeInfoBtn = null;
    target.mBottomLayout = null;
  }
}
