/*
 * Declares one inject method that takes a ForgotPasswordDialog as its argument.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.dialog.ForgotPasswordDialog;

public interface ForgotPasswordDialogInjector {
  void inject(ForgotPasswordDialog fragment);
}
