/*
 * View contract with a single no-argument showRefresh method.
 */
package com.galnedor.delivery.mvp.presenter;

public interface RefreshView extends BaseView {

    public void showRefresh();

}
