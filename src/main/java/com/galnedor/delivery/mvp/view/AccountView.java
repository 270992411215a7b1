/*
 * Combines notice, message, alert and loading callbacks with account form setters, a User display,
 * form clearing, opening login and refresh.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.User;

/**
 * Account view
 */
public interface AccountView extends NoticeView, MessageView, AlertView, LoadingView {

    void displayTitle(String title);

    void setEmail(String email);

    void setPassword(String password);

    void clearForm();

    void openLogin();

    void displayUser(User user);

    void refresh();

    void setPhone(String phone);
}
