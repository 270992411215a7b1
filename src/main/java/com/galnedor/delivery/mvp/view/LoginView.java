/*
 * Declares progress display, user and credential setters, and login, service login, logout and
 * password-reset events.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Login view
 */
public interface LoginView {

    void showProgress();

    void setUser(String user);

    void setCredentials(String username, String password);

    void onLogin();

    void onLoginWith(String service);

    void onLogout();

    void onForgotPassword(String email);
}
