/*
 * View contract for the home screen: title, home, and showing or hiding the menu and empty state.
 */
package com.galnedor.delivery.mvp.presenter;

public interface HomeView extends BaseView {

    public void showTitle(String title);
    public void showHome();
    public void hideMenu();
    public void showMenu();
    public void showEmpty();
    public void hideEmpty();

}
