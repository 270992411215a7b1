/*
 * Finds the label's text view by id in the given source, throwing with the field name if it is
 * missing or not a TextView, and clears it on unbind.
 */
package com.galnedor.delivery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class LabelAdapterDelegate$LabelViewHolder$$ViewBinder<T extends LabelAdapterDelegate.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_one, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.tv_select_one, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
