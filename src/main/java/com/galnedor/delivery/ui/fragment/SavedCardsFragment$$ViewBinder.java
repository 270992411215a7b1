/*
 * Connects a SavedCardsFragment to its layout. bind looks up the card radio group into
 * cardContainer and makes the new-card button call onClick. unbind clears cardContainer.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class SavedCardsFragment$$ViewBinder<T extends SavedCardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, R.id.card_container, "field 'cardContainer'");
    view = finder.findRequiredView(source, R.id.btn_new_card, "method 'onClick'");
    // Debounced, so rapid repeat taps do not each open the new-card screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cardContainer = null;
  }
}
