/*
 * Lets the user choose a delivery address, either by typing with autocomplete suggestions or by
 * using the device's current location. onCreate injects the HomeView presenter through
 * AddAddressComponent. onCreateView then binds the views, sets up the toolbar and wires the
 * address field. Each text change is sent to presenter.showTitle. The presenter replies through
 * the LocationView callbacks: showSuggestions swaps the dropdown list, showLocation and a picked
 * suggestion both open AddAddressFormFragment, and clearSuggestions offers the location settings.
 * The lifecycle methods pair presenter calls: showMenu in onStart with hideMenu in onStop, and
 * hideEmpty in onResume with showEmpty in onStop.
 */
package com.galnedor.delivery.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tracking.analytics.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.AddAddressComponent;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PermissionUtils;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class AddAddressFragment extends BaseButterKnifeFragment implements LocationView {

    /**
     * Log tag used when configureAppBar catches an exception.
     */
    private static final String TAG = AddAddressFragment.class.getSimpleName();
    /**
     * Starts empty and backs the first adapter. showSuggestions later installs a new adapter over
     * a different list instead of filling this one.
     */
    private List<String> suggestions = new ArrayList<>();
    /**
     * Replaced on every showSuggestions call, so it always refers to the adapter currently on the
     * field.
     */
    private ArrayAdapter<String> suggestionAdapter;

    /**
     * Assigned by the view binder in onCreateView and set back to null by its unbind.
     */
    @Bind(R.id.et_address)
    protected AutoCompleteTextView address;

    /**
     * Injected in onCreate, which runs before onCreateView. The presenter is therefore ready
     * before any listener set up in setupAddressField can call it.
     */
    @Inject
    HomeView presenter;

    public AddAddressFragment() {
    }

    public static AddAddressFragment newInstance() {
        Bundle args = new Bundle();
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AddressSuggestionsModule receives this fragment, which gives the presenter graph a
        // LocationView to call back. The other modules are built from the host activity.
        AddAddressComponent.newBuilder()
                .addressSuggestionsModule(new AddressSuggestionsModule(this))
                .contextModule(new ContextModule(getActivity()))
                .activityModule(new ActivityModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);
        // Binding must come first, because configureToolbar and setupAddressField both use the
        // bound address field.
        ButterKnife.bind(this, view);
        Analytics.getInstance(getContext()).track(null, "Viewed Add Address Screen");
        configureToolbar();
        setupAddressField();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item the host or earlier screens put in the menu, so this screen shows an
        // empty options menu.
        menu.clear();
    }

    /**
     * Configure the toolbar and enable back button.
     */
    private void configureToolbar() {
        // Without this, onCreateOptionsMenu would not run and the menu would not be cleared.
        setHasOptionsMenu(true);
        // The host must be a BaseDrawerToolbarActivity; any other activity makes this cast throw
        // ClassCastException.
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(activity.getString(R.string.add_address));
        activity.showBackToolbar();
    }

    /**
     * Sets an ArrayAdapter to AutoCompleteTextView and provides the feature of drawing an
     * X mark at the end when there is some input.
     */
    private void setupAddressField() {
        suggestionAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.locate_list_item, R.id.item, suggestions);
        address.setAdapter(suggestionAdapter);
        // The dropdown opens only after at least 3 characters are typed; "ab" shows nothing, "abc"
        // can show matches.
        address.setThreshold(3);

        final Drawable clearIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_18dp);
        // Alpha 100 out of 255 makes the clear icon about 39% opaque.
        clearIcon.setAlpha(100);
        // Explicit bounds are needed for setCompoundDrawables, which the touch handler uses and
        // which does not measure the drawable itself.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon sits in the right slot only while the field has text. Every
                // change, including one to empty, is then passed on to the presenter.
                address.setCompoundDrawablesWithIntrinsicBounds(null, null, address.getText().toString().equals("") ? null : clearIcon, null);
                presenter.showTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text of the picked suggestion becomes the argument of the address form.
                FragmentNavigator.navigateTo(getFragmentManager(),
                        AddAddressFormFragment.newInstance(parent.getItemAtPosition(position).toString()));
            }
        });

        address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 is the right-hand drawable. With no clear icon showing there is nothing
                // to hit, so the touch passes through.
                if (address.getCompoundDrawables()[2] == null) {
                    return false;
                }

                // Clearing happens only when the finger lifts, not on down or move events.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // getX is relative to the view. With width 1000, right padding 20 and an icon
                // width of 48, a lift at x greater than 932 counts as a tap on the icon.
                if (event.getX() > address.getWidth() - address.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    address.setText("");
                    // Removes the icon immediately, matching the empty text.
                    address.setCompoundDrawables(null, null, null, null);
                }
                // Returns false in every branch, so the field still handles the touch for focus
                // and cursor placement.
                return false;
            }
        });

    }


    /**
     * Ask permissions if not available for current location.
     */
    @OnClick(R.id.btn_current_location)
    void getMyLocation() {
        // Both coarse and fine location must already be granted to skip the request. If either is
        // missing, both are asked for again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            presenter.showHome();
        } else {
            requestLocationPermission();
        }
    }


    @Override
    public void showSuggestions(AddressSuggestions suggestions) {
        // Builds a new adapter over the presenter's list and attaches it, so the dropdown shows
        // the latest results rather than the old list.
        suggestionAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.locate_list_item, R.id.item, suggestions.getSuggestions());
        address.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLocation(Location location) {
        // The form fragment receives raw latitude and longitude instead of an address string.
        FragmentNavigator.navigateTo(getFragmentManager(),
                AddAddressFormFragment.newInstance(
                        location.getLatitude(),
                        location.getLongitude()));

    }

    public void requestLocationPermission() {
        // Request code 1 is the only code onRequestPermissionsResult handles.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for any other request code go to the superclass unchanged.
        if (requestCode == 1) {
            // If any permission is denied, nothing happens and the user must tap the location
            // button again.
            if (PermissionUtils.allGranted(grantResults)) {
                // A Timer with 0 delay runs showHome on the Timer's own background thread, after
                // this callback has returned. A new Timer is created for each grant.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        presenter.showHome();
                    }
                }, 0);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void clearSuggestions() {
        // getView is null once the fragment's view has been destroyed; no snackbar is shown then.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.check_location_settings, Snackbar.LENGTH_LONG)
                    .setAction(R.string.here, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The snackbar action opens the system location settings screen.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        }
                    }).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.showMenu();
    }

    @Override
    public void onResume() {
        // Undoes the showEmpty that onStop performs, and reapplies the collapsed app bar every
        // time the screen returns.
        presenter.hideEmpty();
        configureAppBar();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.hideMenu();
        presenter.showEmpty();
    }

    @Override
    public void showMessage(BaseView view, String message) {
        // The BaseView argument is ignored; the message is always shown in a plain dialog.
        DialogHelper.messageDialog(message, getActivity()).show();
    }

    @Override
    public void showAlert(String title, String description) {
        DialogHelper.titledDialog(title, description, getActivity()).show();
    }

    private void configureAppBar() {
        // Any failure here, such as a missing app bar view, no attached activity, or a host that
        // is not HomeActivity, is only logged, so the screen still opens.
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            // SCROLL together with EXIT_UNTIL_COLLAPSED lets the toolbar scroll off only down to
            // its collapsed height.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // Collapses the app bar with animation.
            appBarLayout.setExpanded(false, true);

            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            // Log.e is given "Error: " when the exception has no message.
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }
}
