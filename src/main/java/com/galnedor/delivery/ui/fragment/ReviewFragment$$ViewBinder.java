/*
 * Connects a ReviewFragment to its layout. bind looks up the eight order-summary text views by id,
 * casts each into the matching fragment field, and makes the send-order button call sendOrder.
 * unbind nulls those eight fields.
 */
package com.galnedor.delivery.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnedor.delivery.R;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.tv_fullname, "field 'mFullName'");
    target.mFullName = finder.castView(view, R.id.tv_fullname, "field 'mFullName'");
    view = finder.findRequiredView(source, R.id.tv_phonenumber, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.tv_phonenumber, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tv_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tv_city_state_zipcode, "field 'mCZS'");
    target.mCZS = finder.castView(view, R.id.tv_city_state_zipcode, "field 'mCZS'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'mInstructions'");
    target.mInstructions = finder.castView(view, R.id.tv_instructions, "field 'mInstructions'");
    view = finder.findRequiredView(source, R.id.tv_cardbrand, "field 'mCardBrand'");
    target.mCardBrand = finder.castView(view, R.id.tv_cardbrand, "field 'mCardBrand'");
    view = finder.findRequiredView(source, R.id.tv_cardnumber, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.tv_cardnumber, "field 'mCardNumber'");
    // The id tv_card_total feeds mCartTotal, which the fragment fills with the cart subtotal.
    view = finder.findRequiredView(source, R.id.tv_card_total, "field 'mCartTotal'");
    target.mCartTotal = finder.castView(view, R.id.tv_card_total, "field 'mCartTotal'");
    view = finder.findRequiredView(source, R.id.btn_send_order, "method 'sendOrder'");
    // Debounced, so rapid repeat taps that come before the main thread handles the first do not
    // each call sendOrder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.sendOrder();
      }
    });
  }

  /**
   * Clears only the text view fields; the button's listener remains set.
   */
  @Override public void unbind(T target) {
    target.mFullName = null;
    target.mPhoneNumber = null;
    target.mAddress = null;
    target.mCZS = null;
    target.mInstructions = null;
    target.mCardBrand = null;
    target.mCardNumber = null;
    target.mCartTotal = null;
  }
}
