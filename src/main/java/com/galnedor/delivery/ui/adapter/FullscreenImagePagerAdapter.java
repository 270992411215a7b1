/*
 * Supplies a ViewPager with one full-screen image page per URL in the list. Each page is inflated
 * when the pager asks for it, added to the container and returned as its own key object. That is
 * why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnedor.delivery.R;
import com.galnedor.delivery.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FullscreenImagePagerAdapter extends PagerAdapter {
    private final List<String> imageUrls;

    public FullscreenImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the view is attached only by the addView call below.
        View root = inflater.inflate(R.layout.fullscreen_image, null);


        ImageView imageView = (ImageView) root.findViewById(R.id.iv);
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll);

        final String url = imageUrls.get(position);
        // The image is scaled to the screen width with a height of 0, which makes Picasso keep the
        // aspect ratio. On a 1080-pixel-wide screen, a 540 by 960 image loads as 1080 by 1920.
        int width = DisplayUtils.getScreenWidth(imageView.getContext());
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(imageView.getContext())
                    .load(url)
                    .resize(width, 0)
                    .into(imageView);
        } else {
            // A null or empty URL skips Picasso entirely and leaves the page without an image.
            imageView.setImageDrawable(null);
        }

        container.addView(root, 0);
        // The returned root is the key later passed to isViewFromObject and destroyItem.
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
