package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter for a spinner with a placeholder as its first item. This adapter takes an array of
 * strings and hides the first element on drop-down.
 */
public class HideFirstDropDownAdapter extends ArrayAdapter<String> {

    public HideFirstDropDownAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Disable the vertical scrollbar on drop-down
        parent.setVerticalScrollBarEnabled(false);

        View view;
        // The placeholder row becomes a new zero-height view. It still takes position 0 but takes
        // no space.
        if (position == 0) {
            TextView textView = new TextView(getContext());
            view = textView;
            textView.setHeight(0);
        } else {
            // Passing null instead of convertView keeps the zero-height view from ever being
            // reused for a real row.
            view = super.getDropDownView(position, null, parent);
        }
        return view;
    }
}
