/*
 * Shows one of a fixed set of web pages chosen by a short source key, with a caller-supplied title
 * in the toolbar. newInstance puts the key and title in the arguments, and onCreate copies them
 * into fields. onCreateView configures the WebView, loads the page for the key and sets up the
 * toolbar and the collapsed app bar. The app bar setup runs again on each resume.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;

/**
 * This fragment displays html domain.
 */
public class WebViewFragment extends BaseButterKnifeFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    @Bind(R.id.web_view)
    protected WebView webView;

    String title;
    String source;

    public static WebViewFragment newInstance(String source, String title) {

        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, title and source stay null.
        Bundle args = getArguments();
        if (args != null) {
            title = getArguments().getString("title");
            source = getArguments().getString("source");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_web_view, container, false);

        ButterKnife.bind(this, root);
        setupAppBar();
        // Clears the WebView cache on each view creation, so the page is fetched again.
        webView.clearCache(true);
        // JavaScript, windows opened by script, DOM storage and plugins are all turned on for the
        // loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // source must be non-null, which requires creation through newInstance with a non-null
        // key. The keys "toe", "faq" and "about" each load a fixed page; any other key leaves the
        // view empty.
        if (source.equals("toe")) {
            webView.loadUrl("https://company.example/tou");
        } else if (source.equals("faq")) {
            webView.loadUrl("https://company.example/blog/faq/");
        } else if (source.equals("about")) {
            webView.loadUrl("https://company.example/");
        }
        // Runs after the page load starts; the host must be a BaseDrawerToolbarActivity or the
        // cast throws.
        configureToolbar();
        return root;
    }


    @Override
    public void onResume() {
        setupAppBar();
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the whole menu at this point, leaving no action items while the page is shown.
        menu.clear();
    }

    private void configureToolbar() {
        // Turns on the menu callbacks, which lead to onCreateOptionsMenu clearing the menu.
        setHasOptionsMenu(true);

        BaseDrawerToolbarActivity baseActivity = (BaseDrawerToolbarActivity) getActivity();
        // A null title, left by missing arguments, is passed on as is.
        baseActivity.setToolbarTitle(title);
        baseActivity.showBackToolbar();

    }

    private void setupAppBar() {
        try {
            AppBarLayout mAppbar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout mCollapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // Collapses the bar with animation. Only a HomeActivity host gets its cart hidden;
            // other hosts fail that cast and fall into the catch, after the bar changes have been
            // made.
            mAppbar.setExpanded(false, true);
            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            // A null exception message is replaced by a fixed prefix so the log call still gets
            // text.
            String errorMessage = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, errorMessage);
        }
    }

}
