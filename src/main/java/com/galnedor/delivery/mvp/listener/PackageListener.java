/*
 * Callback contract for packages: clicks keyed by package id, id and name, a detail variant adding
 * active state, position and prefix, and selection of a PackageItem at a position.
 */
package com.galnedor.delivery.mvp.listener;

import android.view.View;

import com.galnedor.delivery.mvp.model.PackageItem;

public interface PackageListener {

    void onPackageClick(View view, Integer packageId, Integer id, String name);
    void onPackageDetailClick(View view, String name, Integer packageId, Integer id, boolean active, Integer position, String prefix);
    void onPackageSelected(PackageItem packageItem, int position);
}
