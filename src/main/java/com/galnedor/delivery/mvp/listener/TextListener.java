/*
 * Callback contract with a single method that receives a text string.
 */
package com.galnedor.delivery.mvp.listener;

public interface TextListener {

    void onText(String text);

}
