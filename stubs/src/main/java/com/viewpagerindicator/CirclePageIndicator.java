// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator): a view tied to a
// ViewPager whose pages it would mark; it draws nothing.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
    private ViewPager viewPager;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The pager must already have its adapter, as the page count comes from it.
     */
    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Unlike the real indicator, this does not register as the pager's page-change listener.
        viewPager = view;
        invalidate();
    }
}
