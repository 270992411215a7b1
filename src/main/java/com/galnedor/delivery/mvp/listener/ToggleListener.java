/*
 * Callback contract for groups of three toggle buttons plus button and text events. Every group
 * variant passes the three ToggleButtons with a group index, selected index and position,
 * differing in whether it also carries the source View, a size or a String id. onToggleSelect
 * passes only an id with the buttons. Each text method pairs the text with its EditText.
 */
package com.galnedor.delivery.mvp.listener;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

public interface ToggleListener {

    public void onToggleSelect(String id, ToggleButton one, ToggleButton two, ToggleButton three);
    public void onToggleGroup(int group, int selected, int position, ToggleButton one, ToggleButton two, ToggleButton three);
    public void onToggleGroupWithView(View view, int group, int selected, int position, int size, ToggleButton one, ToggleButton two, ToggleButton three);
    public void onToggleGroupShort(View view, int group, int selected, int position, ToggleButton one, ToggleButton two, ToggleButton three);
    public void onToggleGroupLabeled(View view, int group, int selected, String id, int position, ToggleButton one, ToggleButton two, ToggleButton three);
    public void onReset();

    public void onButtonClick(Button button);
    public void onTextEntered(String text, EditText edit);
    public void onTextChanged(String text, EditText edit);
    public void onTextCleared(String text, EditText edit);
}
