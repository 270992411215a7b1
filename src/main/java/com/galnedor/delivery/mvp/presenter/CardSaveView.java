/*
 * Contract that saves or removes a CreditCardInfo; it does not extend BaseView.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.mvp.model.CreditCardInfo;

public interface CardSaveView {

    public void saveCard(CreditCardInfo cardInfo);
    public void removeCardInfo(CreditCardInfo cardInfo);
}
