/*
 * View contract for tip selection through three ToggleButtons: show a Tip, select one by int,
 * configure the buttons with or without an id, show or hide the custom tip, and reset or clear the
 * choice.
 */
package com.galnedor.delivery.mvp.presenter;

import android.widget.ToggleButton;

import com.galnedor.delivery.mvp.model.Tip;

public interface TipView extends BaseView {

    void showTip(Tip tip);
    void selectTip(int tip);
    void setTipButtons(int size, int selected, int id, ToggleButton one, ToggleButton two, ToggleButton three);
    void setTipButtonsDefault(int size, int selected, ToggleButton one, ToggleButton two, ToggleButton three);
    void showCustomTip();
    void hideCustomTip();
    void resetTip();
    void clearTip();
}
