/*
 * Adds saved-card display, code display, reset, submit and cancel events to notice, message, alert
 * and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Interface for payment view
 */
public interface PaymentView extends NoticeView, MessageView, AlertView, LoadingView {

    void showCardSaved(String maskedCardNumber, String expDate, Boolean isDefaultCard);

    void onReset();

    void showCode(String code);

    void onSubmit();

    void onCancel();
}
