/*
 * View contract that shows a page, a step or a message, each as Integer.
 */
package com.galnedor.delivery.mvp.presenter;

public interface PagerView extends BaseView {

    public void showPage(Integer page);
    public void showStep(Integer step);
    public void showMessage(Integer message);
}
