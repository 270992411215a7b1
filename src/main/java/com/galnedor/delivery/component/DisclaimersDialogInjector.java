/*
 * Declares one inject method whose argument is a DisclaimersDialog.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.dialog.DisclaimersDialog;

public interface DisclaimersDialogInjector {
  void inject(DisclaimersDialog fragment);
}
