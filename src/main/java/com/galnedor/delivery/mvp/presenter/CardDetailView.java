/*
 * View contract for one CreditCardInfo: show it, delete it, and handle an incoming Intent.
 */
package com.galnedor.delivery.mvp.presenter;

import android.content.Intent;

import com.galnedor.delivery.mvp.model.CreditCardInfo;

public interface CardDetailView extends BaseView {

    public void showCardInfo(CreditCardInfo cardInfo);
    public void handleIntent(Intent intent);
    public void deleteCard(CreditCardInfo cardInfo);

}
