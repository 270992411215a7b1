/*
 * Base fragment that releases ButterKnife view bindings once the fragment's view is destroyed.
 */
package com.galnedor.delivery.ui.fragment;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseButterKnifeFragment extends Fragment {
  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }
}
