/*
 * A ViewPager subclass with only the layout constructor; it adds no behaviour of its own.
 */
package com.galnedor.delivery.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the home header and the category pages are laid out with.
 */
public class KlinkViewPager extends ViewPager {

    /**
     * Lets layouts inflate it.
     */
    public KlinkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
