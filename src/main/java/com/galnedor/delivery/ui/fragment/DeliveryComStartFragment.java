/*
 * Shows one start screen that hands a stored address to an external web search. newInstance puts
 * the address into the arguments, and onCreate reads it back into a field. onCreateView binds the
 * layout, then sets the toolbar title and back arrow. A tap on the start button opens a URL
 * carrying the encoded address with an ACTION_VIEW intent, and the toolbar home item pops the back
 * stack. ScreenView message and alert requests are shown as dialogs.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.view.ScreenView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.util.DialogHelper;


public class DeliveryComStartFragment extends BaseButterKnifeFragment implements ScreenView {

    private static final String TAG = DeliveryComStartFragment.class.getSimpleName();
    /**
     * Prefixing the key with the class name keeps it apart from argument keys that use other
     * prefixes in the same Bundle.
     */
    private static final String ADDRESS_KEY = TAG + ".ADDRESS";

    public static DeliveryComStartFragment newInstance(String address) {
        Bundle args = new Bundle();
        args.putString(ADDRESS_KEY, address);

        DeliveryComStartFragment fragment = new DeliveryComStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.btn_start_deliverycom)
    protected Button btnStart;

    private String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, for example when the fragment is made with the plain constructor,
        // address stays null.
        if (arguments != null) {
            address = arguments.getString(ADDRESS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliverycom_start, container, false);
        ButterKnife.bind(this, view);

        setupListeners();
        initUi();

        return view;
    }

    private void setupListeners() {
    }

    private void initUi() {
        setupToolbar();
    }

    /**
     * Casts the host activity, so this fragment needs a BaseDrawerToolbarActivity host; any other
     * host fails here with ClassCastException.
     */
    private void setupToolbar() {
        BaseDrawerToolbarActivity baseActivity = (BaseDrawerToolbarActivity) getActivity();
        baseActivity.setToolbarTitle("BIG NEWS");
        baseActivity.showBackToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                int count = fragmentManager.getBackStackEntryCount();
                // Pops only when an entry exists. The home press counts as handled either way, so
                // it never reaches the superclass.
                if (count > 0) {
                    fragmentManager.popBackStack();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_start_deliverycom)
    public void startDeliveryCom() {
        Log.d(TAG, "Continue My Order: " + address);

        // Uri.encode percent-escapes the address, so spaces or an ampersand in it stay inside the
        // address parameter instead of splitting the query.
        String url = "https://www.delivery.com/search/alcohol?address=" + Uri.encode(address) + "&uhauid=YOUR_PARTNER_ID&utm_source=Acme&utm_medium=partner&utm_campaign=Acme_app_modal";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void showMessage(BaseView view, String errorMessage) {
        // Both dialog methods build against the host activity and show at once, so they need the
        // fragment to be attached.
        DialogHelper.showErrorDialog(errorMessage, getActivity()).show();
    }

    @Override
    public void showAlert(String errorType, String errorMessage) {
        DialogHelper.showMessageDialog(errorType, errorMessage, getActivity()).show();
    }

}
