/*
 * Lets the user type a delivery address, pick a suggested match, and then opens
 * DeliveryComStartFragment for it. Each text change goes to presenter.showMessage, and
 * showAddressMatch, given AddressSuggestions, swaps in a new dropdown adapter. Picking a
 * suggestion clears the field, shows a loading dialog for one second and then navigates. The field
 * shows a clear icon while it holds text, the options menu offers a login hint dialog, and the
 * terms link opens a WebViewFragment. The presenter is injected in onCreate and is also called
 * from onStart, onResume and onStop.
 */
package com.galnedor.delivery.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerDeliveryComLocateComponent;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.ProductModule;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.HistoryView;
import com.galnedor.delivery.mvp.view.AddressMatchView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class DeliveryComLocateFragment extends BaseButterKnifeFragment implements AddressMatchView {
    private static final String TAG = DeliveryComLocateFragment.class.getSimpleName();

    /**
     * Shared by the text watcher, item click and touch listeners set up in setupAddressField; null
     * after unbind.
     */
    @Bind(R.id.et_address) protected AutoCompleteTextView address;

    /**
     * Injected in onCreate, before onCreateView attaches the listeners that call it.
     */
    HistoryView presenter;

    private ArrayAdapter<String> adapter;

    /**
     * Initial, empty backing list for the adapter built in setupAddressField; showAddressMatch
     * later replaces that adapter.
     */
    private List<String> suggestions = new ArrayList<>();

    public static DeliveryComLocateFragment newInstance() {
        return new DeliveryComLocateFragment();
    }

    public DeliveryComLocateFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that onCreateOptionsMenu is called and menu_locate appears.
        setHasOptionsMenu(true);

        // ProductModule is built with this fragment and passed to
        // setDeliveryComAddressSuggestionsModule; inject(this) must run before onCreateView's
        // listeners and onStart use the presenter.
        DaggerDeliveryComLocateComponent.builder()
                .setDeliveryComAddressSuggestionsModule(new ProductModule(this))
                .setContextModule(new ContextModule(getActivity()))
                .setActivityModule(new ActivityModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliverycom_locate, container, false);
        ButterKnife.bind(this, view);
        setupAddressField();
        initViews();
        return view;
    }

    private void setupAddressField() {
        adapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item, suggestions);
        address.setAdapter(adapter);
        // The dropdown opens only after three characters are typed; shorter text still reaches the
        // presenter through onTextChanged.
        address.setThreshold(3);

        final Drawable clearIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_18dp);
        // Alpha 100 out of 255 draws the clear icon dimmed.
        clearIcon.setAlpha(100);
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon sits in the right-hand slot only while the field has text; every
                // change is sent to presenter.showMessage, including the clearing done by the item
                // click and touch listeners.
                address.setCompoundDrawablesWithIntrinsicBounds(null, null, address.getText().toString().equals("") ? null : clearIcon, null);
                presenter.showMessage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                hideKeyboard();
                address.setText("");
                // Indeterminate dialog with an empty title, shown until the delayed Runnable below
                // dismisses it.
                final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
                // Read into a final local so the Runnable can still use the chosen text after the
                // field has been emptied.
                final String item = parent.getItemAtPosition(position).toString();

                // The Handler is created on the main thread, so the Runnable runs there after 1000
                // ms, dismissing the dialog before navigating.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismiss();

                        openDeliveryStart(item);
                    }
                }, 1000);

            }
        });


        // Clears the field when the clear icon at the end of it is tapped
        address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, so the check applies only while the clear
                // icon is shown.
                if (address.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The tap counts when it lands within the icon's width of the right
                        // padding edge: for width 600, right padding 20 and icon width 36 it must
                        // be past x = 544.
                        if (event.getX() > address.getWidth() - address.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                            address.setText("");
                            address.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }
                // Returning false lets the field still handle the touch in its usual way, such as
                // placing the cursor.
                return false;
            }
        });
    }

    /**
     * Opens the delivery start screen for the chosen address
     */
    private void openDeliveryStart(String address) {
        // The parameter shadows the address field and holds the chosen suggestion text.
        FragmentNavigator.navigateTo(getFragmentManager(), DeliveryComStartFragment.newInstance(address));
    }

    /**
     * Sets up the toolbar
     */
    private void initViews() {
        setupToolbar();
    }

    /**
     * Shows the logo toolbar
     */
    private void setupToolbar() {
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.showLogoToolbar();
    }

    @Override
    public void onStart() {
        // The presenter is called before the base onStart; onResume and onStop follow the same
        // order.
        presenter.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        presenter.showRetry();
        super.onResume();
    }

    @Override
    public void onStop() {
        presenter.showLoading();
        presenter.hideLoading();
        super.onStop();
    }

    @Override
    public void showAddressMatch(AddressSuggestions data) {

        Log.i(TAG, "onSuggestions, suggestions length = " + data.getSuggestions().size());
        // Each call builds a new adapter over the received list and sets it on the field;
        // data.getSuggestions() must not be null, since its size is logged first.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item, data.getSuggestions());
        address.setAdapter(adapter);


        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is not cleared here, so menu_locate's items are added to whatever the menu
        // already holds.
        inflater.inflate(R.menu.menu_locate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Settings is consumed without any action.
                break;
            case R.id.action_log_in:
                showLoginDialog();
                break;
            default:
                // Other items go to the base class; both matched ids return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Show login dialog
     */
    private void showLoginDialog() {
        Log.d(TAG, "Login Button Pressed");
        // Shows a fixed information dialog with an Okay button.
        DialogHelper.createInfoDialog(getActivity(), "Login", "Type your delivery address to start.", "Okay").show();
    }

    @OnClick(R.id.tv_terms)
    public void toeClick() {
        // Called on tv_terms clicks through the view binder; opens WebViewFragment with "toe" and
        // the terms title.
        FragmentNavigator.navigateTo(getFragmentManager(), WebViewFragment.newInstance("toe", getString(R.string.terms_of_service_ab_title)));
    }

    @Override
    public void showMessage(BaseView view, String error) {
        // The view argument is not used; the error text goes into an error dialog, while showAlert
        // uses a titled message dialog.
        DialogHelper.createErrorDialog(error, getActivity()).show();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.createMessageDialog(title, message, getActivity()).show();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity, since getCurrentFocus() is dereferenced directly;
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
