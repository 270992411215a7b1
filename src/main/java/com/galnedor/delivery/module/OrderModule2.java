/*
 * Holds a DetailsView fixed at construction; toPresenter returns the CreditCardPresenter argument
 * itself as a CardSaveView, with no copying or wrapping.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardSaveView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter;
import com.galnedor.delivery.mvp.view.DetailsView;

public class OrderModule2 {

    private DetailsView source;

    public OrderModule2(DetailsView source) {
        this.source = source;
    }

    public DetailsView getSource() {
        return source;
    }

    public CardSaveView toPresenter(CreditCardPresenter loginPresenter) {
        return loginPresenter;
    }

}
