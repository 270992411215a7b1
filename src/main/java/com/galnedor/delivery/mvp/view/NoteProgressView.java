/*
 * Adds note display and progress show/hide to message, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Note/progress view
 */
public interface NoteProgressView extends MessageView, AlertView, LoadingView {

    void showNote(String note);

    void showProgress();

    void hideProgress();
}
