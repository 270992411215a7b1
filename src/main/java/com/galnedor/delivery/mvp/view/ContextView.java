/*
 * Adds a connect event, a location name display and a Context setter to notice, message and alert
 * callbacks.
 */
package com.galnedor.delivery.mvp.view;

import android.content.Context;

/**
 * Context view
 */
public interface ContextView extends NoticeView, MessageView, AlertView {

    void onConnect();

    void showLocationName(String name);

    void setContext(Context context);
}
