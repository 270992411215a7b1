/*
 * Attaches the video view to the activity's field and wires the back button to onBack through a
 * debouncing click listener. unbind clears only the video field and leaves the click listener on
 * the button.
 */
package com.galnedor.delivery.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class FullScreenVideoActivity$$ViewBinder<T extends com.galnedor.delivery.ui.activity.FullScreenVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVideoView = finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.backBtn, "method 'onBack'");
        // A debouncing listener drops further taps until the current click has been processed, so
        // rapid taps do not call onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mVideoView = null;
    }
}
