/*
 * Switches between a three-line limit and no limit on each tap, using the view's own click
 * listener.
 */
package com.galnedor.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A description text shown in a few lines; a tap shows it whole, another tap folds it again.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    /**
     * Only the attribute-set constructor exists, so the view can be inflated from a layout but not
     * built from a Context alone.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        // Setting a click listener also makes the view clickable. A listener set later by a caller
        // replaces this toggle.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
