/*
 * Binds the six views that CardInfoFragment shows for one card, and releases them again. bind
 * finds each required view by id in the source and casts five of them to their field types. The
 * separator is kept as a plain View, so it needs no cast. unbind returns every field to null.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class CardInfoFragment$$ViewBinder<T extends CardInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mCardNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_card_number, "field 'mCardNumber'"), R.id.tv_card_number, "field 'mCardNumber'");
    target.mExpDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_exp_date, "field 'mExpDate'"), R.id.tv_exp_date, "field 'mExpDate'");
    target.mDefCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_default_card, "field 'mDefCard'"), R.id.tv_default_card, "field 'mDefCard'");
    target.mSwitchLayout = finder.castView((View) finder.findRequiredView(source, R.id.card_default_layout, "field 'mSwitchLayout'"), R.id.card_default_layout, "field 'mSwitchLayout'");
    target.mSwitchCompat = finder.castView((View) finder.findRequiredView(source, R.id.switchBtn, "field 'mSwitchCompat'"), R.id.switchBtn, "field 'mSwitchCompat'");
    // There is no castView here, because mLastSeparator is declared as View and the found view is
    // assigned as is.
    target.mLastSeparator = finder.findRequiredView(source, R.id.lastSeparator, "field 'mLastSeparator'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's uses of these fields fail with NullPointerException until bind
    // runs again.
    target.mCardNumber = null;
    target.mExpDate = null;
    target.mDefCard = null;
    target.mSwitchLayout = null;
    target.mSwitchCompat = null;
    target.mLastSeparator = null;
  }
}
