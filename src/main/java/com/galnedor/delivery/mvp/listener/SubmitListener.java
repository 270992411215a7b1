/*
 * Callback contract for a plain submit and a submit with step, title, message and action.
 */
package com.galnedor.delivery.mvp.listener;

public interface SubmitListener {

    public void onSubmit();
    public void onSubmitDetails(Integer step, String title, String message, String action);

}
