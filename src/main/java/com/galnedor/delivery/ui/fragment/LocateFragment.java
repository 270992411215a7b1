/*
 * Lets the user choose a delivery location either by typing an address with suggestions or by
 * using the device location. onCreate injects a presenter that gets this fragment as its view, and
 * the presenter calls back through showSuggestions, showLocation and clearSuggestions. Each text
 * change goes to presenter.showTitle. A chosen suggestion or a found location opens
 * LocationFragment. The locate button checks both location permissions and either calls
 * presenter.showHome or asks for them. The onStart, onResume and onStop hooks show and hide the
 * host's menu and empty state through the presenter.
 */
package com.galnedor.delivery.ui.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.AddAddressComponent;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PermissionUtils;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LocateFragment extends BaseButterKnifeFragment implements LocationView {

    private static final String TAG = LocateFragment.class.getSimpleName();

    /**
     * Starts empty and is the adapter's first backing list; showSuggestions later replaces the
     * adapter with one over the presenter's list.
     */
    private List<String> suggestions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Set in onCreate by the component; it is null before then, so view callbacks must not arrive
     * earlier.
     */
    @Inject
    HomeView presenter;

    @Bind(R.id.et_address)
    protected AutoCompleteTextView address;

    public LocateFragment() {
    }

    public static LocateFragment newInstance() {
        LocateFragment locateFragment = new LocateFragment();
        return locateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Injection happens in onCreate, before onCreateView and onStart call the presenter.
        // AddressSuggestionsModule gets this fragment so the presenter can call back into it.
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
        // Inflate View
        View view = inflater.inflate(R.layout.fragment_locate, container, false);
        ButterKnife.bind(this, view);

        setupAddressField();

        setupViews();

        return view;
    }

    private void setupAddressField() {
        adapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item, suggestions);
        address.setAdapter(adapter);
        // The suggestion dropdown opens only after at least 3 typed characters.
        address.setThreshold(3);

        final Drawable imgCross = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_18dp);
        // Drawable alpha runs from 0 to 255, so 100 draws the clear icon at about 40% opacity.
        imgCross.setAlpha(100);
        imgCross.setBounds(0, 0, imgCross.getMinimumWidth(), imgCross.getMinimumHeight());

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown as the right drawable only while the field holds text;
                // an empty field shows no icon.
                address.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        address.getText().toString().equals("") ? null : imgCross,
                        null);
                // Passes the full current text, not just the changed part, on every keystroke.
                presenter.showTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected suggestion's string is passed as the address for LocationFragment.
                String item = parent.getItemAtPosition(position).toString();
                FragmentNavigator.show(LocateFragment.this.getFragmentManager(),
                        LocationFragment.newInstanceWithAddress(item));
            }
        });

        address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, so taps are only checked
                // while the clear icon is shown.
                if (address.getCompoundDrawables()[2] != null)
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Treats a touch release within the icon's width of the right padding edge
                        // as a tap on the icon. For example, with width 600, right padding 20 and
                        // icon width 36, any x above 544 clears the field.
                        if (event.getX() > address.getWidth() - address.getPaddingRight() - imgCross.getIntrinsicWidth()) {
                            address.setText("");
                            address.setCompoundDrawables(null, null, null, null);
                        }
                    }
                // Returning false leaves the event to the field, so normal focus and cursor
                // handling still happen.
                return false;
            }
        });

    }

    private void setupViews() {
        configureToolbar();
        selectMainTab();
    }

    private void configureToolbar() {
        ((BaseDrawerToolbarActivity) getActivity()).showLogoToolbar();
    }

    private void selectMainTab() {
        ((MainActivity) getActivity()).drawer.setSelectionAtPosition(1, false);
    }

    /**
     * The presenter's menu is shown here and hidden in onStop; the empty state is hidden in
     * onResume and shown again in onStop.
     */
    @Override
    public void onStart() {
        presenter.showMenu();
        super.onStart();
    }

    @Override
    public void onResume() {
        presenter.hideEmpty();
        super.onResume();
    }

    @Override
    public void onStop() {
        presenter.hideMenu();
        presenter.showEmpty();

        super.onStop();
    }

    /**
     * Builds a new adapter over the returned list rather than changing the old one, so the
     * suggestions field is no longer what the dropdown shows.
     */
    @Override
    public void showSuggestions(AddressSuggestions addressSuggestions) {
        Log.i(TAG, "onSuggestions, suggestions length = " + addressSuggestions.getSuggestions().size());

        adapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item, addressSuggestions.getSuggestions());
        address.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens LocationFragment with the found coordinates.
     */
    @Override
    public void showLocation(Location location) {
        FragmentNavigator.show(getFragmentManager(),
                LocationFragment.newInstance(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Request code 1 is the value onRequestPermissionsResult checks; both must change together.
     */
    public void requestLocationPermission() {
        String[] locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        requestPermissions(locationPermissions, 1);
    }

    /**
     * Tells the user to check location settings, with an action that opens the system location
     * settings. After the view is destroyed, getView is null and nothing is shown.
     */
    @Override
    public void clearSuggestions() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.check_location_settings, Snackbar.LENGTH_LONG)
                    .setAction(R.string.here, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        }
                    }).show();
        }
    }

    /**
     * The menu is inflated only for users who are not logged in.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!UserPrefs.isUserLogin(getActivity()))
            inflater.inflate(R.menu.menu_locate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {

            // Consumed with no action, so the item is not passed to the superclass.
            case R.id.action_settings:
                break;

            case R.id.action_log_in:
                openLogin();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void openLogin() {
        ActivityNavigator.start(getActivity(), LoginActivity.class);
    }

    /**
     * Both coarse and fine location must already be granted to go straight to presenter.showHome;
     * if either is missing, both are requested.
     */
    @OnClick(R.id.btn_locate)
    public void getMyLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            presenter.showHome();
        else
            requestLocationPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code goes to the superclass. If any permission is denied, nothing
        // happens and the user must tap again.
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                // The task runs at once, but on the timer's own background thread rather than the
                // main thread, so presenter.showHome is called off the UI thread.
                Timer timer = new Timer();
                TimerTask locationTask = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.showHome();
                    }
                };
                timer.schedule(locationTask, 0);
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the terms page in a WebViewFragment, using the same arguments as LoginFragment's terms
     * link.
     */
    @OnClick(R.id.tv_terms)
    public void toeClick() {
        FragmentNavigator.show(getFragmentManager(),
                WebViewFragment.newInstance("toe", getString(R.string.terms_of_service_ab_title)));
    }

    @Override
    public void showMessage(BaseView view, String msg){
        MaterialDialog.Builder errorDialog = DialogHelper.createMessage(msg, getActivity());
        errorDialog.show();
    }

    @Override
    public void showAlert(String title, String message){
        MaterialDialog.Builder alert = DialogHelper.createAlert(title, message, getActivity());
        alert.show();

    }
}
