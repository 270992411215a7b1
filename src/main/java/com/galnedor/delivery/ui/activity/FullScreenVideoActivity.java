/*
 * Plays one video full screen from a URL passed in the intent, with a media controller, optional
 * looping and a start offset. onCreate reads the extras, attaches the URI and controller, and
 * installs a prepared listener that seeks, sets looping, starts playback and, when not looping,
 * finishes the activity when playback completes. onSaveInstanceState stores the playback position
 * under "pos", and a recreated activity reads it back before preparation so the listener resumes
 * there.
 */
package com.galnedor.delivery.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;

public class FullScreenVideoActivity extends BaseActivity {
    private static final String TAG = FullScreenVideoActivity.class.getSimpleName();

    @Bind(R.id.video_view)
    VideoView mVideoView;

    private String videoUrl;
    private boolean loop;
    /**
     * Start offset in milliseconds for MediaPlayer.seekTo; the prepared listener reads it when it
     * fires, so the value restored from the bundle is the one applied.
     */
    private int seekPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        ButterKnife.bind(this);


        // Grab the video details from the intent, using defaults if needed.
        videoUrl = getIntent().getStringExtra("video_url_extra");
        loop = getIntent().getBooleanExtra("loop_extra", false);
        seekPosition = getIntent().getIntExtra("current_progress", 0);

        Uri video = Uri.parse(videoUrl);
        mVideoView.setVideoURI(video);
        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view places the play, pause and seek controls over the video.
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);

        // After recreation the saved "pos" takes precedence over the intent's current_progress.
        // "pos" is saved whether playing or paused, so playback resumes at the saved point.
        if (savedInstanceState != null) {
            seekPosition = savedInstanceState.getInt("pos", seekPosition);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Seeking is done in onPrepared, where the player is ready to accept the seek.
                    mediaPlayer.seekTo(seekPosition);
                    mediaPlayer.setLooping(loop);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.i(TAG, "onCompletion");
                            // With loop on, playback restarts and the activity stays open; without
                            // it, the activity closes when the video ends.
                            if (!loop) {
                                finish();
                            }
                        }
                    });
                }
            });
        } else {
            // First launch: seekPosition is the intent's current_progress, or 0 when that extra is
            // absent.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(seekPosition);
                    mediaPlayer.setLooping(loop);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.i(TAG, "onCompletion");
                            if (!loop) {
                                finish();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        // This overload only delegates, so nothing is written to the persistent bundle.
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "onSaveInstanceState");
        // The position is stored whether playing or paused. If the player reports no position,
        // the last known start position is stored instead.
        int currentPosition = mVideoView.getCurrentPosition();
        // Example: a player reporting 12000 stores 12000, while one reporting 0 with an intent
        // offset of 5000 stores 5000.
        savedInstanceState.putInt("pos", currentPosition > 0 ? currentPosition : seekPosition);
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick(R.id.backBtn)
    void onBack() {
        this.finish();
    }
}
