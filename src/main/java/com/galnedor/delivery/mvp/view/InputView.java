/*
 * Adds EditText binding, focus, text setting and done events to notice, message, alert and loading
 * callbacks.
 */
package com.galnedor.delivery.mvp.view;

import android.widget.EditText;

/**
 * Input view
 */
public interface InputView extends NoticeView, MessageView, AlertView, LoadingView {

    void bindInput(EditText inputView);

    void onFocus();

    void setInputText(String text);

    void onDone();
}
