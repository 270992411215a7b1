/*
 * On back, records in TutorialPrefs that the disclaimers were accepted and then calls the view's
 * onTap, so the preference is written before the view reacts.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.presenter.BackView;
import com.galnedor.delivery.mvp.view.TapView;
import com.galnedor.delivery.prefs.TutorialPrefs;

public class SignOutPresenterImpl implements BackView {

    private Context context;

    private TapView view;

    public SignOutPresenterImpl(Context context, TapView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onBack() {
        TutorialPrefs.setDisclaimersAccepted(context);
        view.onTap();
    }

}
