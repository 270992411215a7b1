/*
 * Adds wizard error display and previous, next and finish events to notice, message, alert and
 * loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Wizard view interface
 */
public interface WizardView extends NoticeView, MessageView, AlertView, LoadingView {

    void showWizardError(String message);

    void onPrevious();

    void onNext();

    void onFinish();
}
