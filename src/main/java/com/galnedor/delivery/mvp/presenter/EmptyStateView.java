/*
 * View contract that shows or hides an empty state.
 */
package com.galnedor.delivery.mvp.presenter;

public interface EmptyStateView extends BaseView {

    public void showEmptyState();
    public void hideEmptyState();

}
