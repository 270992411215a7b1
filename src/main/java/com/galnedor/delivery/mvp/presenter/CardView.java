/*
 * Contract with one method that shows a CreditCardInfo.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.mvp.model.CreditCardInfo;

public interface CardView {

    public void showCard(CreditCardInfo cardInfo);
}
