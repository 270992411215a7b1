/*
 * Listens to a ViewPager for page changes and redraws a row of white circles centered in the view.
 * Nothing is drawn until setViewPager is given a pager that has an adapter.
 */
package com.galnedor.delivery.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this view as a page listener, so call it once per pager. It also reads the pager's
     * current page, so the right dot is filled at once.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The radius is a quarter of the height and the dot centers sit four radii apart, which
        // leaves a gap of two radii. A width of 200, a height of 20 and 3 pages give radius 5,
        // step 20, left 80 and centers at 80, 100 and 120.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float left = (getWidth() - step * (count - 1)) / 2f;
        paint.setColor(Color.WHITE);
        // With zero pages the loop draws nothing.
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + step * i, getHeight() / 2f, radius, paint);
        }
    }

    /**
     * The dots change only when a page is selected, not during a drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Invalidating redraws the view so the new page's dot is filled.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
