/*
 * Declares show and hide loading calls, each given the BaseView concerned.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.presenter.BaseView;

/**
 * Interface for loading view
 */
public interface LoadingView {

    void showLoading(BaseView view);

    void hideLoading(BaseView view);
}
