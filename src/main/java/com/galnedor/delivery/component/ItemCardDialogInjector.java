/*
 * Declares one inject entry point that accepts an ItemCardDialog.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.dialog.ItemCardDialog;

public interface ItemCardDialogInjector {
  void inject(ItemCardDialog fragment);
}
