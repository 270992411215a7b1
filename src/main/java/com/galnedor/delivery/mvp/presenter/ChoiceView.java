/*
 * View contract showing a message with a list of string choices.
 */
package com.galnedor.delivery.mvp.presenter;

import java.util.List;

public interface ChoiceView extends BaseView {

    public void showChoices(String message, List<String> choices);
}
