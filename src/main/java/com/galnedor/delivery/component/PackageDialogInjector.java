/*
 * Declares the single entry point for injecting a PackageDialog.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.dialog.PackageDialog;

public interface PackageDialogInjector {
  void inject(PackageDialog fragment);
}
