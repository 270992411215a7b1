/*
 * Finds the required people-count text view by id, stores it in the fragment's mNumPeople field,
 * and clears that field again on unbind.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class PeopleFragment$$ViewBinder<T extends PeopleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num_people, "field 'mNumPeople'");
    target.mNumPeople = finder.castView(view, R.id.tv_num_people, "field 'mNumPeople'");
  }

  @Override public void unbind(T target) {
    target.mNumPeople = null;
  }
}
