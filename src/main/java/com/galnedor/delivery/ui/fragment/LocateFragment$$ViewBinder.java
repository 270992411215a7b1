package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

/**
 * Binds the address field and debounced click handlers for btn_locate and tv_terms. Each id must
 * exist in the layout, or findRequiredView throws.
 */
public class LocateFragment$$ViewBinder<T extends LocateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'address'");
    target.address = finder.castView(view, R.id.et_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.btn_locate, "method 'getMyLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getMyLocation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'toeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toeClick();
        }
      });
  }

  /**
   * Only the field is cleared. The click listeners keep a reference to target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.address = null;
  }
}
