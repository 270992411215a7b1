package com.galnedor.delivery.mvp.view;

/**
 * Status w/ Message and city, street information
 */
public interface StatusView extends NoticeView, MessageView, AlertView, LoadingView {

    /**
     * Besides these four, implementers must supply notice, message, alert and loading methods.
     */
    void onPasswordUpdated();

    void showStatusText(String text);

    void showCity(String city);

    void showStreet(String street);
}
