/*
 * Returns the display width in pixels, not dp, as the context's resources report it.
 */
package com.galnedor.delivery.utils;

import android.content.Context;

/**
 * Screen measures for image sizing.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
