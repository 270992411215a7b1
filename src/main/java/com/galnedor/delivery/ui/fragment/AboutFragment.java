/*
 * Shows the about screen: a version label, links to the store listing, an about page, the terms of
 * use and four social pages. onCreateView inflates and binds the layout, adds a touch listener
 * that dims the social buttons while pressed, sets the toolbar title and drawer selection,
 * collapses the app bar and logs an analytics event. Click handlers open a WebViewFragment through
 * FragmentNavigator or an external URL through ActivityNavigator. The host must be a
 * BaseDrawerToolbarActivity because those casts are unguarded; the HomeActivity cast for hiding
 * the cart is caught and logged.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytics.tracking.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;

public class AboutFragment extends BaseButterKnifeFragment implements View.OnTouchListener {

    private static final String TAG = AboutFragment.class.getSimpleName();

    @Bind(R.id.ib_facebook)
    protected ImageButton mFacebookBtn;

    @Bind(R.id.ib_twitter)
    protected ImageButton mTwitterBtn;

    @Bind(R.id.ib_instagram)
    protected ImageButton mInstagramBtn;

    @Bind(R.id.ib_pinterest)
    protected ImageButton mPinterestBtn;
    @Bind(R.id.app_version)
    TextView mAppVersion;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);

        // The version text is a fixed string in the format call, not read from the installed
        // package.
        mAppVersion.setText(String.format("version %s", "3.0.14"));
        // The touch listener only changes alpha and returns false, so the bound click handlers
        // still receive the tap.
        mFacebookBtn.setOnTouchListener(this);
        mTwitterBtn.setOnTouchListener(this);
        mInstagramBtn.setOnTouchListener(this);
        mPinterestBtn.setOnTouchListener(this);

        configureToolbar();
        // setHasOptionsMenu(true) is what makes onCreateOptionsMenu run, where the menu is then
        // cleared.
        setHasOptionsMenu(true);
        setupAppBar();

        Analytics.getInstance(getContext()).track(null,"Viewed About Screen");

        // This runs after configureToolbar, so it overrides the position 3 set by
        // selectDrawerItem. It uses position 4 when the user is both logged in and delivering to
        // an address, otherwise 3.
        if (UserPrefs.isDeliveringToAddress(getActivity()) && UserPrefs.isUserLogin(getActivity())){
            ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(4, false);
        }else {
            ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(3, false);
        }

        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // ACTION_DOWN dims the button to half opacity, and every other action, including move, up
        // and cancel, restores full opacity. Returning false leaves the event unconsumed so the
        // click still fires.
        if (v == mFacebookBtn || v == mTwitterBtn || v == mInstagramBtn || v == mPinterestBtn) {
            // dim the social button while it is pressed
            if (m.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else {
                v.setAlpha(1.0f);
            }
        }
        return false;
    }

    /**
     * Runs from onCreateView and again on every onResume. Any exception, such as a failed cast
     * when the host is not a HomeActivity or a missing app bar view, is logged and swallowed.
     * Steps before the failing one keep their effect, so the bar can end up collapsed without the
     * cart being hidden.
     */
    private void setupAppBar() {
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);

            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);

            AppBarLayout.LayoutParams params2 = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            params2.setScrollFlags(3);
            // Collapses the app bar with animation.
            appBarLayout.setExpanded(false, true);

            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            // getMessage can be null, and Log.e rejects a null message, so a placeholder text is
            // logged instead.
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // hides all menu items
        menu.clear();
    }

    private void configureToolbar() {
        setToolbarTitle();
        selectDrawerItem();
    }

    private void setToolbarTitle() {
        ((BaseDrawerToolbarActivity) getActivity()).setToolbarTitleRes(R.string.about_klink);
    }

    private void selectDrawerItem() {
        ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(3, false);
    }

    @OnClick(R.id.webpage_btn)
    public void aboutClick() {
        FragmentNavigator.navigateTo(getFragmentManager(), WebViewFragment.newInstance("about", getString(R.string.klink)));
    }

    @OnClick(R.id.rate_us_btn)
    public void rateUsClick() {
        ActivityNavigator.openUrl("https://play.google.com/store/apps/details?id=com.galnedor.delivery", getActivity());
    }

    @OnClick(R.id.terms_btn)
    public void touClick() {
        FragmentNavigator.navigateTo(getFragmentManager(), WebViewFragment.newInstance("toe", getString(R.string.terms_of_service_ab_title)));
    }

    @OnClick(R.id.ib_facebook)
    public void openFb() {
        startActivity(getFacebookIntent(getActivity()));
    }

    @OnClick(R.id.ib_instagram)
    public void openInstagram() {
        ActivityNavigator.openUrl("https://instagram.com/sample_store/", getActivity());
    }

    @OnClick(R.id.ib_twitter)
    public void openTwitter() {
        ActivityNavigator.openUrl("https://twitter.com/samplestore", getActivity());
    }

    @OnClick(R.id.ib_pinterest)
    public void openPinterest() {
        ActivityNavigator.openUrl("https://www.pinterest.com/Samplestore/", getActivity());
    }

    @Override
    public void onResume() {
        // Calling setupAppBar before super.onResume reapplies the collapsed bar and hidden cart
        // each time the fragment returns to the foreground.
        setupAppBar();
        super.onResume();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the Facebook app is not installed. The
     * catch then builds a browser intent for the page instead, so the caller always gets an
     * ACTION_VIEW intent.
     */
    public static Intent getFacebookIntent(Context context) {
        Intent intent;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID")); //Trys to make intent with FB's URI
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestore/")); //catches and opens a url to the desired page
        }
        return intent;
    }
}
