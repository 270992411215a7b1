/*
 * Shows the card-entry form during sign-up. The layout is inflated and its five card fields are
 * bound, and the host SignUpActivity is told to show its back toolbar. The options menu is
 * emptied, and the home arrow is handled as a back press that returns true. The add-card button is
 * wired to addCard.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.activity.SignUpActivity;

public class AddCardSignUp extends BaseButterKnifeFragment {

    @Bind(R.id.et_card_number)
    EditText mCardNumber;
    @Bind(R.id.et_expiration_date)
    EditText mExpDate;
    @Bind(R.id.et_cvv)
    EditText mCcv;
    @Bind(R.id.et_zip_code)
    EditText mZipCode;
    @Bind(R.id.et_car_name)
    EditText mCardName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_card_sign_up, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // The cast requires a SignUpActivity host; any other activity throws ClassCastException
        // here.
        SignUpActivity activity = (SignUpActivity) getActivity();
        activity.showBackToolbar();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes every item contributed so far, so this screen shows no menu actions.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_add_card)
    void addCard() {

    }
}
