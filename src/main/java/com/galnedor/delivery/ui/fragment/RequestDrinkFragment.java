/*
 * Displays the fragment_request_drink layout: onCreateView inflates and binds it, sets the host's
 * toolbar title and drawer selection, then tries to collapse the app bar, hide the cart and enable
 * the options menu, which onCreateOptionsMenu empties.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;

public class RequestDrinkFragment extends BaseButterKnifeFragment {


    public static RequestDrinkFragment newInstance(){
        return new RequestDrinkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_drink, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        // Best-effort block: with no app bar nothing here runs, and any exception, such as a host
        // that is not a HomeActivity, is only logged, so setHasOptionsMenu may be skipped while
        // the view is still returned.
        try {
            AppBarLayout appbar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            if (appbar != null) {
                appbar.setExpanded(false, true);
                ((HomeActivity) getActivity()).hideCart();
                setHasOptionsMenu(true);
            }
        }catch (Exception e){
            Log.d("Fail set reference", String.valueOf(e.getMessage()));
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Runs outside the try, so the host activity must be a BaseDrawerToolbarActivity.
     */
    private void setupViews() {
        setToolbarTitle();
        selectDrawerItem();
    }

    private void setToolbarTitle() {
        ((BaseDrawerToolbarActivity) getActivity()).setToolbarTitleRes(R.string.request_a_drink);
    }

    private void selectDrawerItem() {
        ((BaseDrawerToolbarActivity)getActivity()).drawer.setSelection(4, false);
    }
}
