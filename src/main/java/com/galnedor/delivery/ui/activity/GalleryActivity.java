/*
 * Shows a swipeable full-screen gallery of image URLs taken from the intent's "images" extra,
 * opening at its "position" index. onCreate reads the extras, then setupViewPager copies the URLs
 * into the pager adapter, attaches the page listener and jumps to the start page. onDestroy
 * detaches that listener again, and the back button and the home arrow both leave the screen.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.adapter.FullscreenImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    @Bind(R.id.vp)
    ViewPager mViewPager;
    private List<String> imageUrls;
    private int startPosition;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Guards against the pager field being null before it re-applies the selected index.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(i);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // do nothing
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // do nothing
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        Intent in = getIntent();
        if (in != null) {
            Bundle extras = in.getExtras();
            if (extras != null) {
                imageUrls = extras.getStringArrayList("images");
                // getInt returns 0 when "position" is absent, so the gallery then opens at the
                // first image.
                startPosition = extras.getInt("position");
            }
        }
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeViewPagerListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setupViewPager() {
        ArrayList<String> images = new ArrayList<>();
        // The intent must carry the images list; without it imageUrls stays null and addAll throws
        // a NullPointerException.
        images.addAll(imageUrls);

        FullscreenImagePagerAdapter adapter = new FullscreenImagePagerAdapter(images);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Must follow setAdapter; ViewPager clamps an index outside the image list into range.
        mViewPager.setCurrentItem(startPosition);
    }

    private void removeViewPagerListener() {
        mViewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @OnClick(R.id.backBtn)
    void back() {
        onBackPressed();
    }
}
