package com.galnedor.delivery.mvp.view;

/**
 * Interface for alert view
 */
public interface AlertView {

    /**
     * Title and message are separate strings; most views in this package extend this interface.
     */
    void showAlert(String title, String message);
}
