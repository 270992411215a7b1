/*
 * Connects the about screen's layout to an AboutFragment. bind finds each view by id in source and
 * stores the four social buttons and the version label in the target's fields. It also attaches
 * debounced click listeners that forward taps to the target's handler methods; three buttons get a
 * listener but no field. unbind nulls just those five fields and leaves the listeners on their
 * views.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, when the id is absent from
    // the layout, so every view bound here must exist. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.ib_facebook, "field 'mFacebookBtn' and method 'openFb'");
    target.mFacebookBtn = finder.castView(view, R.id.ib_facebook, "field 'mFacebookBtn'");
    // DebouncingOnClickListener ignores any further click, on this or any other debounced view,
    // until a task it posts to the main thread runs. A fast double tap therefore calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFb();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_twitter, "field 'mTwitterBtn' and method 'openTwitter'");
    target.mTwitterBtn = finder.castView(view, R.id.ib_twitter, "field 'mTwitterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTwitter();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_instagram, "field 'mInstagramBtn' and method 'openInstagram'");
    target.mInstagramBtn = finder.castView(view, R.id.ib_instagram, "field 'mInstagramBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openInstagram();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_pinterest, "field 'mPinterestBtn' and method 'openPinterest'");
    target.mPinterestBtn = finder.castView(view, R.id.ib_pinterest, "field 'mPinterestBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPinterest();
      }
    });
    view = finder.findRequiredView(source, R.id.app_version, "field 'mAppVersion'");
    target.mAppVersion = finder.castView(view, R.id.app_version, "field 'mAppVersion'");
    // The webpage, rate and terms buttons are looked up only to attach click handlers; the
    // fragment keeps no field for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.webpage_btn, "method 'aboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rate_us_btn, "method 'rateUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateUsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.terms_btn, "method 'touClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFacebookBtn = null;
    target.mTwitterBtn = null;
    target.mInstagramBtn = null;
    target.mPinterestBtn = null;
    target.mAppVersion = null;
  }
}
