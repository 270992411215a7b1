/*
 * Binds the WebView of a WebViewFragment's layout into its webView field and clears that field on
 * unbind. The lookup fails with the quoted description if the id is missing.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import com.galnedor.delivery.R;

public class WebViewFragment$$ViewBinder<T extends com.galnedor.delivery.ui.fragment.WebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
