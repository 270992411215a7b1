/*
 * Contract that takes a ForgotPasswordRequest already built by the caller.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.network.model.ForgotPasswordRequest;

public interface PasswordResetView extends BaseView {

    public void submitPasswordReset(ForgotPasswordRequest forgotPasswordRequest);

}
