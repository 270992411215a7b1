/*
 * Shows a vertical list of featured articles above a cart bar that shows the cart total, and
 * serves as the view for an injected presenter. onCreate binds views, injects the presenter, sets
 * up the toolbar, registers on the event bus and builds the list before calling
 * presenter.showConfirm. The cart bar's price and tap handler are recomputed from the cart total
 * on create, on resume and on every CartChangedEvent, while bus registration lasts from onResume
 * until onPause or onDestroy. The overridden view methods show dialogs, toggle the progress bar
 * and append articles, and onText opens the article screen.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.component.DaggerFeaturedSelectionComponent;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.RouteModule;
import com.galnedor.delivery.mvp.listener.TextListener;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ConfirmView;
import com.galnedor.delivery.mvp.view.FeaturedView;
import com.galnedor.delivery.mvp.model.Article;
import com.galnedor.delivery.mvp.model.FeaturedSelectionItem;
import com.galnedor.delivery.ui.adapter.FeaturedAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

public class FeaturedSelectionActivity extends BaseDrawerToolbarActivity implements TextListener, FeaturedView {
    public static final String TAG = FeaturedSelectionActivity.class.getSimpleName();
    @Bind(R.id.rv_featured)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.progressBarWrapper)
    ProgressBar mProgressBar;
    /**
     * The process-wide default bus: registering here is what routes CartChangedEvent posts to
     * onEvent.
     */
    private EventBus eventBus = EventBus.getDefault();
    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;
    @Bind(R.id.tv_price)
    TextView mPrice;
    RecyclerView.Adapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same list instance, so showFeatured adds to it in place; assigning a
     * new list would leave the adapter on the old one.
     */
    List<Article> articles;
    @Inject
    ConfirmView presenter;
    /**
     * Set to this in onCreate and handed to the adapter as its TextListener.
     */
    TextListener view;
    /**
     * Holds the dialog from the latest showLoading call so that hideLoading can dismiss it.
     */
    MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_featured_selection);
        ButterKnife.bind(this);

        // The presenter stays null until injection, so this must come before presenter.showConfirm
        // at the end of onCreate.
        injectDependencies();
        view = this;

        setSupportActionBar(toolbar);
        getWindow().setBackgroundDrawableResource(R.drawable.backdrop_image_dark);

        setupToolbar();

        com.segment.analytics.Analytics.with(getAppContext()).screen(null, "Opened Curated Selection");
        // onResume repeats this guard, so both paths skip register(this) when isRegistered(this) is already true.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        // Needs mCartLayout and mPrice, so it must run after ButterKnife.bind.
        resetNavigation();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        articles = new ArrayList<>();
        adapter = new FeaturedAdapter(articles, view);
        mRecyclerView.setAdapter(adapter);

        // Runs last so that the list and adapter exist before any featured articles arrive through
        // showFeatured.
        presenter.showConfirm();
    }

    private void injectDependencies() {
        // The RouteModule receives the activity itself, while the network and context modules
        // receive the application context.
        DaggerFeaturedSelectionComponent.builder()
                .setNetworkModule(new NetworkModule(this.getApplicationContext()))
                .setContextModule(new ContextModule(getApplicationContext()))
                .setFeaturedSelectionModule(new RouteModule(this))
                .build().inject(this);
    }

    private void setupToolbar() {
        // Relies on the toolbar installed as action bar by setSupportActionBar in onCreate.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setLogo((Drawable) null);
        // mToolbarTitle is inherited and may be null, so the title text is set only when it
        // exists.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(R.string.featured);
        }
    }

    public void resetNavigation() {
        // Example: total 0 removes the tap listener, so tapping the bar does nothing and the
        // formatted zero price shows; total 12.5 makes a tap open CartActivity. Totals below zero
        // count as empty.
        double total = CartItemRepository.calculateTotal();
        if (total > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(total));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_featured_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // Search opens SearchActivity, the home arrow acts as back, and any other item goes to the
        // parent, which decides the return value.
        if (id == R.id.search_discover) {
            ActivityNavigator.open(this, SearchActivity.class);
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void openCart() {
        ActivityNavigator.open(this, CartActivity.class);

    }

    @Override
    protected void onResume() {
        // Events posted while paused are missed because onPause unregisters, so the cart bar is
        // recomputed here to catch up.
        resetNavigation();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // onPause has normally unregistered already, so the check makes this a no-op then.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers CartChangedEvent to this onEvent method by its name and parameter type;
     * the body repeats resetNavigation's logic.
     */
    public void onEvent(CartChangedEvent event) {
        double total = CartItemRepository.calculateTotal();
        if (total > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(total));
    }

    @Override
    public void showMessage(BaseView view, String message) {
        Log.i(TAG, "showError, errorMsg = " + message);
        // The BaseView argument plays no part; the message is logged and shown in an error dialog.
        DialogHelper.errorDialog(message, this).show();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.messageDialog(title, message, this).show();
    }

    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");
        // The dialog is titled with the Login string and cannot be cancelled, so it stays up until
        // hideLoading dismisses it.
        progressDialog = DialogHelper.loadingDialog(getString(R.string.Login), this)
                .build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismiss(progressDialog);
    }

    @Override
    public void showFeatured(FeaturedSelectionItem featuredSelectionItem) {
        // A null article list is ignored; otherwise the articles are appended after those already
        // shown instead of replacing them.
        if (featuredSelectionItem.getArticles() != null) {
            articles.addAll(featuredSelectionItem.getArticles());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFeaturedTap() {
        if (getApplicationContext() != null) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFeaturedClose() {
        if (getApplicationContext() != null) {
            if (mProgressBar != null) {
                // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onText(String text) {
        final Intent i = new Intent(this, FeaturedArticleActivity.class);
        // The text passed in is used directly as the ARTICLE_ID extra for the article screen.
        i.putExtra("ARTICLE_ID", text);
        startActivity(i);
    }

}
