/*
 * Declares view creation, title setting and loader show/hide calls.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Title progress view
 */
public interface TitleView {

    void onCreateView();

    void setTitle(String title);

    void showLoader();

    void hideLoader();
}
