/*
 * A support screen that shows a version label and offers three actions: compose an email, open the
 * dialer, or show the FAQ web page. On creation it sets the toolbar title, clears the options menu
 * and collapses the app bar. It also highlights a drawer entry that depends on the user's delivery
 * and login state. onResume repeats the app bar setup each time the fragment comes back to the
 * foreground.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;

public class SupportFragment extends BaseButterKnifeFragment {

    private static final String TAG = SupportFragment.class.getSimpleName();
    @Bind(R.id.app_version)
    TextView mAppVersion;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SupportFragment.
     */
    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, view);
        // The version label is a fixed literal, not read from the installed package.
        mAppVersion.setText("version " + "3.0.14");
        // initViews selects drawer position 2; the branch below runs after it and sets the final
        // selection.
        initViews();
        // Enables the menu callback, and onCreateOptionsMenu then empties the menu.
        setHasOptionsMenu(true);
        setupAppBar();
        // Users who both deliver to an address and are logged in get drawer position 3, everyone
        // else position 2; both branches need a BaseDrawerToolbarActivity host for the cast.
        if (UserPrefs.isDeliveringToAddress(getActivity()) && UserPrefs.isUserLogin(getActivity())) {
            ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(3,false);
        } else {
            ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(2,false);
        }
        return view;
    }

    private void setupAppBar() {
        try {
            // The app bar views are looked up in the host by id; if either is missing, the
            // resulting null dereference is caught and logged.
            AppBarLayout mAppbar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout mCollapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            // These flags make the collapsing toolbar scroll with the content and exit until it
            // reaches its collapsed height.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // Collapses the bar with animation. Only a HomeActivity host gets its cart hidden; any
            // other host fails that cast and falls into the catch, after the bar changes have
            // already been made.
            mAppbar.setExpanded(false, true);
            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            // A null exception message is replaced by a fixed prefix so the log call still gets
            // text.
            String errorMessage = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, errorMessage);
        }
    }


    private void initViews() {
        setToolbarTitle();
        selectNavItem();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu at this point, so this screen shows no action
        // items.
        menu.clear();
    }

    private void setToolbarTitle() {
        ((BaseDrawerToolbarActivity) getActivity()).setToolbarTitleRes(R.string.support);
    }

    private void selectNavItem() {
        ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(2,false);
    }

    @OnClick(R.id.btn_email)
    public void emailClick() {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email; the recipient,
        // subject and body are fixed text.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@company.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        email.putExtra(Intent.EXTRA_TEXT, "Text");
        getActivity().startActivity(Intent.createChooser(email, "Send mail..."));
    }

    @OnClick(R.id.btn_call)
    public void callClick() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:(555)555-0100"));
        startActivity(call);
    }

    @OnClick(R.id.btn_faq)
    public void faqClick() {
        // The "faq" key selects the FAQ page in WebViewFragment, and the string resource becomes
        // its toolbar title.
        FragmentNavigator.showFragment(getFragmentManager(), WebViewFragment.newInstance(
                "faq", getString(R.string.klink_faq)));
    }

    @Override
    public void onResume() {
        // The collapsed app bar is reapplied on every resume, before the superclass callback runs.
        setupAppBar();
        super.onResume();
    }
}
