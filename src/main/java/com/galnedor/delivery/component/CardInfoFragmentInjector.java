/*
 * CardInfoComponent's builder returns this type, offering only CardInfoFragment injection.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.CardInfoFragment;

public interface CardInfoFragmentInjector {
  void inject(CardInfoFragment fragment);
}
