/*
 * Declares the single inject method for a PromoCodeDialog instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.dialog.PromoCodeDialog;

public interface PromoCodeDialogInjector {
  void inject(PromoCodeDialog fragment);
}
