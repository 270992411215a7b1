/*
 * Shows one article: the presenter adds its sections into mContainer based on the ARTICLE_ID
 * extra. The screen also has a cart bar, a toolbar that hides once the page is scrolled down, and
 * embedded videos that play and pause with scrolling. The presenter talks back through the
 * BannerView and ListSelectListener methods, which cover loading and error dialogs, a login
 * prompt, a stock message, the loading overlay, scrolling to top and opening GalleryActivity. Cart
 * state follows an EventBus registration kept from onCreate or onResume until onPause. onPause
 * sets wasPaused so the next onResume rebuilds the sections, and a one-pixel scroll then re-runs
 * the video visibility check.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.segment.analytics.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerFeaturedArticleComponent;
import com.galnedor.delivery.module.ArticleListenerModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.LoginModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.mvp.listener.ListSelectListener;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.SectionView;
import com.galnedor.delivery.mvp.view.BannerView;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PriceFormatter;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.ArrayList;

public class FeaturedArticleActivity extends BaseActivity implements ListSelectListener, BannerView {
    public static final String TAG = FeaturedArticleActivity.class.getSimpleName();
    /**
     * Never assigned by this class's own code; onCreate calls injectDependencies before its first
     * addSection call.
     */
    SectionView presenter;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;
    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;
    MaterialDialog dialog;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.loading_text)
    TextView mLoadingText;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Null when the launching intent had no extras, in which case the first addSection call is
     * skipped and articleId stays null.
     */
    Bundle extras;
    private MaterialDialog loadingDialog;
    /**
     * Set by onPause and cleared by the next onResume after it reloads the sections. The first
     * onResume after onCreate sees false and skips the reload.
     */
    private boolean wasPaused = false;
    String articleId;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_article);
        ButterKnife.bind(this);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        updateCartState();
        injectDependencies();
        extras = this.getIntent().getExtras();

        if (extras != null) {
            articleId = extras.getString("ARTICLE_ID");
            presenter.addSection(articleId, mContainer);
        }
        setSupportActionBar(mToolbar);
        setupActionBar();

        setupScrollListener();

        Analytics.with(FeaturedArticleActivity.this.getAppContext())
                .screen(null, "Opened Featured Article");
        // If the container already holds children at this point, they are all removed and the
        // sections are added once more for the same articleId.
        if(mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
            presenter.addSection(articleId, mContainer);
        }
    }

    /**
     * On every scroll change this toggles the toolbar and re-wires each video block. The toolbar
     * shows while scrollY is below 100 and is gone from 100 on: 99 shows it, 100 hides it. The
     * visibility checks skip calls that would change nothing.
     */
    private void setupScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY < 100) {
                    if(mToolbar.getVisibility() != View.VISIBLE) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(mToolbar.getVisibility() != View.GONE) {
                        mToolbar.setVisibility(View.GONE);
                    }
                }
                final int childCount = mContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = mContainer.getChildAt(i);
                    // Each child whose id is videoContainer is treated as a video block holding
                    // video_view, video_sound and video_play, and its two toggle listeners are
                    // replaced on every scroll event.
                    if(child.getId() == R.id.videoContainer) {
                        final ScalableVideoView videoView = ButterKnife.findById(child, R.id.video_view);
                        final ToggleButton toggleSound = (ToggleButton) child.findViewById(R.id.video_sound);
                        final ToggleButton togglePlay = (ToggleButton) child.findViewById(R.id.video_play);
                        toggleSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                // Sound checked means muted: volume 0 on both channels, while
                                // unchecked restores full volume 1.
                                if (isChecked) {
                                    videoView.setVolume(0.0f, 0.0f);
                                } else {
                                    videoView.setVolume(1.0f, 1.0f);
                                }
                            }
                        });
                        togglePlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    videoView.start();
                                    toggleSound.setVisibility(View.VISIBLE);
                                } else {
                                    videoView.pause();
                                    toggleSound.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        final boolean fullyVisible = isViewFullyVisible(child);
                        // The child's tag under R.id.video_play remembers the last visibility
                        // result. A missing tag counts as false, so the first fully visible check
                        // on a fresh child starts playback.
                        final boolean wasFullyVisible = Boolean.TRUE.equals(child.getTag(R.id.video_play));
                        child.setTag(R.id.video_play, fullyVisible);
                        if (fullyVisible) {
                            // Playback starts only on the change from not fully visible to fully
                            // visible, so a video the user paused while it stays in view is not
                            // restarted by further scrolling. setChecked(true) also fires the play
                            // listener set above, which calls start again.
                            if (!wasFullyVisible) {
                                videoView.start();
                                toggleSound.setVisibility(View.VISIBLE);
                                togglePlay.setChecked(true);
                            }
                        } else {
                            // Pauses only a playing video; setChecked(false) again fires the play
                            // listener, which repeats the pause and the hiding of the sound
                            // toggle.
                            if (videoView.isPlaying()) {
                                videoView.pause();
                                toggleSound.setVisibility(View.INVISIBLE);
                                togglePlay.setChecked(false);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Up arrow with no title or logo; the home press is handled in onOptionsItemSelected as back.
     */
    private void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        supportActionBar.setLogo((Drawable) null);
    }

    /**
     * Inflates no menu of its own; whatever the superclass returns is passed through.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }
    /**
     * Builds the component with this activity in LoginModule and ArticleListenerModule and the
     * application context in ContextModule and NetworkModule, then injects this activity.
     */
    private void injectDependencies() {
        DaggerFeaturedArticleComponent.builder().
                setFeaturedArticleModule(new LoginModule(this)).
                setContextModule(new ContextModule(getApplicationContext())).
                setNetworkModule(new NetworkModule(getApplicationContext())).
                setArticleListenerModule(new ArticleListenerModule(this)).
                build().
                inject(this);
    }
    @Override
    protected void onResume() {
        // After a pause the sections are thrown away and added again for the same articleId.
        if(wasPaused) {
            mContainer.removeAllViews();
            presenter.addSection(articleId, mContainer);
            wasPaused = false;
        }
        // Refreshes the cart before re-registering, covering events posted while onPause had this
        // activity unregistered.
        updateCartState();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Nudge the scroll position so the scroll listener runs again
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // NestedScrollView clamps scrollTo to its content, so at scrollY 0 the target of
                // -1 stays 0. No scroll change is reported and the listener does not run.
                mScrollView.scrollTo(mScrollView.getScrollX(), mScrollView.getScrollY() - 1);
                mScrollView.requestLayout();
            }
        });
        super.onResume();
    }
    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
    }
    @Override
    protected void onPause() {
        // After this, cart events are missed until onResume, which refreshes the cart bar itself.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
        Log.i(TAG, "onPause");
        wasPaused = true;
        // Each videoContainer child gets start() and then pause() on its video_view.
        final int childCount = mContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = mContainer.getChildAt(i);
            if(view.getId() == R.id.videoContainer) {
                final ScalableVideoView v = (ScalableVideoView)ButterKnife.findById(view, R.id.video_view);
                v.start();
                v.pause();
            }
        }
    }
    @Override
    protected void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (extras != null) {
            extras.getInt("SCREEN_LOCATION", 0);
        }
        super.onDestroy();
    }
    /**
     * Logs errorMsg and shows it in an error dialog built by DialogHelper.
     */
    @Override
    public void showMessage(BaseView view, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        DialogHelper.errorDialog(errorMsg, FeaturedArticleActivity.this).show();
    }
    @Override
    public void showAlert(String header, String content) {
        DialogHelper.messageDialog(header, content, FeaturedArticleActivity.this).show();
    }
    /**
     * Each call builds a new non-cancelable dialog and overwrites loadingDialog, so hideLoading
     * dismisses the dialog from the latest call.
     */
    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");
        loadingDialog = DialogHelper.progressDialog("Loading", FeaturedArticleActivity.this).build();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(loadingDialog);
    }
    /**
     * Posts a CartChangedEvent on the default bus; while registered, this activity's own onEvent
     * receives it and refreshes the cart bar.
     */
    @Override
    public void onOpenMenu() {
        eventBus.post(new CartChangedEvent());
    }
    /**
     * Shows a confirm dialog with the warning title, the need_login_text message and a Log in
     * button that opens LoginActivity, and keeps it in the dialog field.
     */
    @Override
    public void showBanner(String header, String content, String buttontext) {
        MaterialDialog.Builder builder;
        builder = DialogHelper.confirmDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.need_login_text), "Log in");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                ActivityNavigator.navigate(FeaturedArticleActivity.this, LoginActivity.class);
            }
        });
        dialog = builder.build();
        dialog.show();
    }
    /**
     * Shows text under the not_enough_in_stock title, replacing the dialog field's earlier
     * reference.
     */
    @Override
    public void showHeading(String text) {
        dialog = DialogHelper.messageDialog(getString(R.string.not_enough_in_stock), text, this).build();
        dialog.show();
    }
    /**
     * The scroll is posted to the view's message queue. Reaching scrollY 0 also brings the toolbar
     * back through the scroll listener, since 0 is below 100.
     */
    @Override
    public void onCloseMenu() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
                mScrollView.requestLayout();
            }
        });
    }
    /**
     * Loading state: progress bar and text shown, cart bar and content gone; onShowMore reverses
     * all four.
     */
    @Override
    public void onRefreshBanner() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLoadingText.setVisibility(View.VISIBLE);
        mCartLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
    }
    @Override
    public void onShowMore() {
        mProgressBar.setVisibility(View.GONE);
        mLoadingText.setVisibility(View.GONE);
        mCartLayout.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Same steps as updateCartState; the event's contents are not read and the total comes from
     * the repository.
     */
    public void onEvent(CartChangedEvent event) {
        double itemsTotal = CartItemRepository.calculateTotal();
        if (itemsTotal > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(itemsTotal));
    }
    /**
     * The cart bar opens CartActivity only while the total is above zero. At 0 the listener is
     * removed, but mPrice still shows the formatted 0.
     */
    public void updateCartState() {
        double itemsTotal = CartItemRepository.calculateTotal();
        if (itemsTotal > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(itemsTotal));
    }
    private void openCart() {
        ActivityNavigator.navigate(this, CartActivity.class);
    }
    /**
     * Opens GalleryActivity with the link list under images and the chosen index under position.
     */
    @Override
    public void onListSelected(ArrayList<String> links, int index) {
        Intent intent = new Intent(FeaturedArticleActivity.this, GalleryActivity.class);
        intent.putStringArrayListExtra("images", links);
        intent.putExtra("position", index);
        startActivity(intent);
    }
    // True when the view, with a 100px margin on both ends, lies inside the visible scroll area
    private boolean isViewFullyVisible(View view) {
        // Worked example: a view with getY 500 and height 300 gives top 600 and bottom 500+300+200
        // = 1000, so bottom sits 200px below the view's own bottom. A drawing rect from 0 to 1000
        // fails the strict > test, while one from 50 to 1001 passes.
        final Rect rect = new Rect();
        mScrollView.getDrawingRect(rect);

        float top = view.getY() + 100;
        float bottom = top + view.getHeight() + 100;
        return rect.top < top && rect.bottom > bottom;
    }
}
