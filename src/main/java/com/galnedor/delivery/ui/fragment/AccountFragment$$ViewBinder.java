/*
 * Wires an AccountFragment's views to it. bind looks up the two container views by id and stores
 * them in the fragment's fields, then gives each of five buttons a click listener that calls the
 * matching fragment method. unbind clears only the two fields, so the click listeners stay on
 * their views.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field or method text if the id is not in the layout,
    // so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.credit_card_container, "field 'mContainerAccCard'");
    target.mContainerAccCard = finder.castView(view, R.id.credit_card_container, "field 'mContainerAccCard'");
    view = finder.findRequiredView(source, R.id.address_container, "field 'mContainerAddress'");
    target.mContainerAddress = finder.castView(view, R.id.address_container, "field 'mContainerAddress'");
    view = finder.findRequiredView(source, R.id.btn_acc_info, "method 'clickAccInfo'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAccInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_password, "method 'clickPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_card, "method 'addCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_address, "method 'addAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContainerAccCard = null;
    target.mContainerAddress = null;
  }
}
