package com.galnedor.delivery.mvp.view;

/**
 * Screen view
 */
public interface ScreenView extends MessageView, AlertView {

}
