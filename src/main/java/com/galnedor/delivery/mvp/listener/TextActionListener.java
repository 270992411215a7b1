/*
 * Callback contract with a String-id text action and a no-argument action.
 */
package com.galnedor.delivery.mvp.listener;

public interface TextActionListener {

    void onTextAction(String id);
    void onAction();

}
