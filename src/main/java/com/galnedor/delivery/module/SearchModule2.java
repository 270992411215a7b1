/*
 * Gives Dagger a view to read through getSource and a way to expose a PromoCodePresenter under
 * another interface. The constructor stores its argument without checks, so a null view is kept
 * until a factory rejects it.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.RetryView;
import com.galnedor.delivery.mvp.presenter2.PromoCodePresenter;
import com.galnedor.delivery.mvp.view.NoteProgressView;

/**
 * Holds one NoteProgressView. toPresenter returns the PromoCodePresenter itself, typed as
 * RetryView.
 */
public class SearchModule2 {

    private NoteProgressView source;

    public SearchModule2(NoteProgressView source) {
        this.source = source;
    }

    public NoteProgressView getSource() {
        return source;
    }

    public RetryView toPresenter(PromoCodePresenter loginPresenter) {
        return loginPresenter;
    }

}
