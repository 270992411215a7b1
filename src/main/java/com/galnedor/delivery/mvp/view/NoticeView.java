/*
 * Declares a single call that shows a notice string.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Notice view
 */
public interface NoticeView {

    void showNotice(String notice);
}
