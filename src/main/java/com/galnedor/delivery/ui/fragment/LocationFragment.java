/*
 * Shows a chosen delivery location on a map, reports whether a store serves it and lets the user
 * confirm it as the delivery address. The fragment starts from either coordinates or an address
 * string taken from its arguments. An address goes to the location presenter's showQuery, and
 * showGeocode later sets the coordinates from a Geocode. With coordinates known, updateMapLocation
 * asks the store presenter about that point and loads the map, and onMapReady places a marker.
 * setStoreState recolours the bottom bar and fills the weekly hours table from the stored Store,
 * while the address field offers suggestions and a clear icon.
 */
package com.galnedor.delivery.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.segment.analytics.Analytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.component.DaggerAddressFragmentComponent;
import com.galnedor.delivery.module.AccountModule;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.StoresModule;
import com.galnedor.delivery.module.UserAddressModule;
import com.galnedor.delivery.mvp.listener.ActionListener;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.view.GeocodeView;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.mvp.view.QuantityView;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.model.StoreHour;
import com.galnedor.delivery.mvp.model.StoreStates;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.HoursFormatter;
import com.galnedor.delivery.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements several view interfaces so that different presenters report to the same screen;
 * showMessage, showLoading and hideLoading tell the callers apart by the presenter's type.
 */
public class LocationFragment extends BaseButterKnifeFragment implements OnMapReadyCallback, ActionListener, QuantityView, WizardView, LocationView, GeocodeView {

  private static final String TAG = LocationFragment.class.getSimpleName();
  /**
   * Argument keys carry the class's simple name as a prefix, for example
   * LocationFragment.LATITUDE, so they stay distinct inside a shared Bundle.
   */
  private static final String KEY_LATITUDE = TAG + ".LATITUDE";
  private static final String KEY_LONGITUDE = TAG + ".LONGITUDE";
  private static final String KEY_ADDRESS = TAG + ".ADDRESS";

  GoogleMap map;

  MaterialDialog loadingDialog;
  MaterialDialog clearCartDialog;

  LocationSearchView locationPresenter;
  com.galnedor.delivery.mvp.presenter.LocationView storePresenter;
  HomeView autocompletePresenter;

  /**
   * Coordinates of the location being shown. They are set from the arguments or from the latest
   * Geocode, and read by the marker, the camera and the store lookup.
   */
  private double latitude;
  private double longitude;
  /**
   * True when the fragment was created with an address string instead of coordinates; onCreateView
   * uses it to choose between geocoding the text and showing the position at once.
   */
  private boolean useAddress;

  @Bind(R.id.bottom_layout) FrameLayout mBottomLayout;
  @Bind(R.id.map_view) MapView mapView;
  private String address;
  private ArrayAdapter<String> suggestionAdapter;

  @Bind(R.id.progressBar) ProgressBar progressBar;
  @Bind(R.id.progressBarBottom) ProgressBar progressBarBottom;
  private HoursFormatter hoursFormatter;
  @Bind(R.id.et_address) AutoCompleteTextView showAddress;
  @Bind(R.id.bottom_store_info_btn) ImageButton storeInfoBtn;
  @Bind(R.id.tv_store_info) TextView storeInfoText;
  @Bind(R.id.tlStoreHours) TableLayout tlStoreHours;
  @Bind(R.id.tvFri) TextView tvFri;
  @Bind(R.id.tvFriTime) TextView tvFriTime;
  @Bind(R.id.tvMon) TextView tvMon;
  @Bind(R.id.tvMonTime) TextView tvMonTime;
  @Bind(R.id.tvSat) TextView tvSat;
  @Bind(R.id.tvSatTime) TextView tvSatTime;
  @Bind(R.id.tvStoreHours) TextView tvStoreHours;
  @Bind(R.id.tvSun) TextView tvSun;
  @Bind(R.id.tvSunTime) TextView tvSunTime;
  @Bind(R.id.tvThu) TextView tvThu;
  @Bind(R.id.tvThuTime) TextView tvThuTime;
  @Bind(R.id.tvTue) TextView tvTue;
  @Bind(R.id.tvTueTime) TextView tvTueTime;
  @Bind(R.id.tvWed) TextView tvWed;
  @Bind(R.id.tvWedTime) TextView tvWedTime;
  private List<String> suggestions = new ArrayList<>();
  /**
   * Taps on the bottom bar and its button go through this field; it points at this fragment, so
   * they end in onAction.
   */
  private ActionListener actionListener = this;

  /**
   * Creates the fragment for known coordinates; with no address in the arguments, onCreate reads
   * the two doubles back and useAddress stays false.
   */
  public static LocationFragment newInstance(double lat, double lon) {
    LocationFragment fragment = new LocationFragment();
    Bundle args = new Bundle();
    args.putDouble(KEY_LATITUDE, lat);
    args.putDouble(KEY_LONGITUDE, lon);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Creates the fragment for an address string. A non-null address makes onCreate set useAddress
   * and skip the coordinates, which stay 0.0 until a Geocode arrives. A null address instead
   * behaves like coordinates 0.0, 0.0.
   */
  public static LocationFragment newInstanceWithAddress(String address) {
    Bundle args = new Bundle();
    args.putString(KEY_ADDRESS, address);
    LocationFragment fragment = new LocationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    injectDependencies();

    // Without arguments neither branch runs, so useAddress is false and the map opens at 0.0, 0.0.
    Bundle args = getArguments();
    if (args != null) {
      address = args.getString(KEY_ADDRESS);
      if (address == null) {
        useAddress = false;
        latitude = args.getDouble(KEY_LATITUDE);
        longitude = args.getDouble(KEY_LONGITUDE);
      } else {
        useAddress = true;
      }
    }

    // Map initialisation failures are only logged and the fragment carries on; a null exception
    // message is replaced by a fixed text so Log.e still gets a string.
    try {
      MapsInitializer.initialize(getActivity().getApplicationContext());
    } catch (Exception e1) {
      String errorMessage = e1.getMessage() == null ? "Map initialize error."
          : e1.getMessage();
      Log.e(TAG, errorMessage);
    }

    hoursFormatter = new HoursFormatter();
  }

  /**
   * Builds the Dagger component from modules given this fragment, its activity or both, then
   * injects into this fragment. It relies on getActivity(), so it is called from onCreate, when
   * the fragment is already attached.
   */
  private void injectDependencies() {
    DaggerAddressFragmentComponent.builder()
        .geocodeModule(new AccountModule(this))
        .storesModule(new StoresModule(this))
        .addressSuggestionsModule(new AddressSuggestionsModule(this))
        .activityModule(new ActivityModule(getActivity()))
        .contextModule(new ContextModule(getActivity()))
        .userAddressModule(new UserAddressModule(this))
        .networkModule(new NetworkModule(getActivity()))
        .build()
        .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_location, container, false);
    // Binding must come before the calls below, which read bound views such as showAddress and
    // mapView.
    ButterKnife.bind(this, rootView);

    hideKeyboard(getActivity());
    Analytics.with(getContext()).screen(null, "Viewed Location Screen");
    setupToolbar();
    setupAutocomplete();

    // MapView needs its own onCreate before getMapAsync and before the resume and pause calls
    // forwarded below, because it does not follow the fragment lifecycle by itself.
    mapView.onCreate(savedInstanceState);

    // Address mode shows the text, removes the clear icon and waits for showGeocode before drawing
    // on the map; coordinate mode can load the map at once.
    if (useAddress) {
      locationPresenter.showQuery(address);
      showAddress.setText(address);
      showAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else {
      locationPresenter.showPosition(latitude, longitude);
      updateMapLocation();
    }

    return rootView;
  }

  /**
   * Used whenever the coordinates change: it asks the store presenter about the new point and
   * requests the map, and onMapReady then marks the current latitude and longitude. The null check
   * covers calls made while mapView is not bound.
   */
  private void updateMapLocation() {
    storePresenter.showLocation(latitude, longitude);
    if (mapView != null) {
      mapView.getMapAsync(this);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.i(TAG, "onViewCreated");
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onPause() {
    // The map is paused before super.onPause, the reverse of the order used in onResume.
    mapView.onPause();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // Destroyed with the view rather than in onDestroy, because onCreateView inflates a new
    // MapView each time the view is rebuilt.
    mapView.onDestroy();
    super.onDestroyView();
  }

  /**
   * Casts the host to BaseDrawerToolbarActivity, so the fragment can only be added to such an
   * activity; any other host fails with ClassCastException.
   */
  private void setupToolbar() {
    BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
    activity.setToolbarTitleRes(R.string.is_this_address_correct);
    activity.showBackToolbar();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Each call adds one more marker and moves the camera; earlier markers remain until map.clear
    // runs in the suggestion click handler.
    map = googleMap;
    map.addMarker(new MarkerOptions()
        .position(new LatLng(latitude, longitude))
        .icon(createMarkerIcon()));

    // Moves the camera to the location
    CameraPosition cameraPosition = new CameraPosition.Builder()
        .target(new LatLng(latitude, longitude))
        .zoom(16.0F)
        .build();
    // Zoom 16 shows individual streets; moveCamera jumps to the position without animating.
    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
  }

  @OnClick(R.id.tvStoreHours)
  public void onClick() {
    // Toggles the hours table, and the label switches between a literal hide text and the
    // view_store_hours string.
    if (tlStoreHours.getVisibility() == View.GONE) {
      tvStoreHours.setText("Hide Store Hours");
      tlStoreHours.setVisibility(View.VISIBLE);
    } else {
      tvStoreHours.setText(getString(R.string.view_store_hours));
      tlStoreHours.setVisibility(View.GONE);
    }
  }


  @Override
  public void showGeocode(Geocode geocode) {
    // A resolved Geocode replaces the current coordinates and redraws the map for them.
    latitude = geocode.getLatitude();
    longitude = geocode.getLongitude();
    updateMapLocation();

    hideKeyboard(getActivity());
    // The remaining steps touch views, so they run only while the fragment still has one.
    if (getView() != null) {
      Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_18dp);
      myIcon.setAlpha(100);
      myIcon.setBounds(0, 0, myIcon.getMinimumWidth(), myIcon.getMinimumHeight());
      // The clear icon appears only when the field holds text, the same rule the text watcher
      // applies.
      if (showAddress.getText().toString().length() > 0) {
        showAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, myIcon, null);
      }
      storePresenter.showLocation(latitude, longitude);
    }
  }

  @Override
  public void showLocationResponse(LocationAddressResponse response) {
    // Skipped when showAddress is not bound; otherwise the field shows the response's toString
    // text.
    if (showAddress != null) {
      showAddress.setText(response.toString());
    }
  }

  @Override
  public void onRetryLocation() {
    // Non-cancelable, so the dialog stays up until onRemove or onUseCurrentLocation dismisses it.
    loadingDialog = DialogHelper.progressBuilder("Loading", getActivity()).build();
    loadingDialog.setCancelable(false);
    loadingDialog.show();
  }

  @Override
  public void onRemove() {
    // Expects onRetryLocation to have run first, since loadingDialog is used here without a null
    // check.
    loadingDialog.dismiss();
  }

  @Override
  public void onUseCurrentLocation() {
    if (loadingDialog != null) {
      DialogHelper.dismiss(loadingDialog);
    }
  }

  @Override
  public void onGeocodeSelected(Geocode geocode) {
    // Picking a Geocode only hands it to the location presenter; the coordinates change when
    // showGeocode is called.
    locationPresenter.showAddress(geocode);
  }

  @Override
  public void onLocationSelected(final LocationAddressResponse response) {
    // Builds the clear-cart confirmation up front but shows it only to a logged-in user with at
    // least one cart item. Every other case saves the location at once and opens HomeActivity.
    MaterialDialog.Builder dialogBuilder = DialogHelper.confirmBuilder(
        getActivity(), "Clear cart", getResources().getString(R.string.clear_cart_q),
        "Yes", "No");
    dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        // Yes hides the location through the store presenter and saves the response, but unlike
        // the branches without a dialog it does not open HomeActivity.
        storePresenter.hideLocation();
        // The save rule is repeated in all three places. The first saved location also sets the
        // delivering-to-address flag; any later one first deletes every stored location, then
        // saves the new one.
        if (!UserPrefs.isDeliveringToAddress(getActivity())) {
          AddressCardDao.saveLocation(response);
          UserPrefs.setDeliveringToAddress(getActivity(), true);
        } else {
          AddressCardDao.deleteAllLocations();
          AddressCardDao.saveLocation(response);
        }
      }
    }).onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        // clearCartDialog is assigned just before show, so it is set by the time No can be
        // pressed.
        clearCartDialog.dismiss();
      }
    });

    // Both the login flag and at least one item, package or not, are needed before the dialog
    // appears.
    if (UserPrefs.isUserLogin(getActivity())) {
      // Package and non-package items are kept in separate lists, so both are checked; for
      // example, one package and no other items still counts as a non-empty cart.
      if (!CartItemRepository.findNonPackageItems().isEmpty() ||
          !CartItemRepository.findPackageItems().isEmpty()) {
        clearCartDialog = dialogBuilder.build();
        clearCartDialog.show();
      } else {
        // no items in the cart, so no dialog is needed
        if (!UserPrefs.isDeliveringToAddress(getActivity())) {
          AddressCardDao.saveLocation(response);
          UserPrefs.setDeliveringToAddress(getActivity(), true);
        } else {
          AddressCardDao.deleteAllLocations();
          AddressCardDao.saveLocation(response);
        }
        ActivityNavigator.navigateTo(getActivity(), HomeActivity.class);
      }
    } else {
      if (!UserPrefs.isDeliveringToAddress(getActivity())) {
        AddressCardDao.saveLocation(response);
        UserPrefs.setDeliveringToAddress(getActivity(), true);
      } else {
        AddressCardDao.deleteAllLocations();
        AddressCardDao.saveLocation(response);
      }

      ActivityNavigator.navigateTo(getActivity(), HomeActivity.class);
    }

    // Logged in every branch, including while the clear-cart dialog is still open and nothing has
    // been saved yet.
    Log.d(TAG, "Location address = " + response.getStreet());
  }

  @Override
  public void showMessage(BaseView presenter, String message) {
    // Messages are shown only for the two presenter types tested here; any other BaseView is
    // ignored.
    if (presenter instanceof LocationSearchView) {
      DialogHelper.showMessage(message, getActivity());
    }
    if (presenter instanceof com.galnedor.delivery.mvp.presenter.LocationView) {
      DialogHelper.showMessage(message, getActivity());
    }
  }

  @Override
  public void showLoading(BaseView presenter) {
    // The search presenter drives the top bar and the store presenter the bottom one. A return
    // leaves the whole method, so an unbound top bar also skips the bottom check.
    if (presenter instanceof LocationSearchView) {
      if (progressBar == null) return;
      progressBar.setVisibility(View.VISIBLE);
    }
    if (presenter instanceof com.galnedor.delivery.mvp.presenter.LocationView) {
      if (progressBarBottom == null) return;
      progressBarBottom.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoading(BaseView presenter) {
    if (presenter instanceof LocationSearchView) {
      if (progressBarBottom == null) return;
      progressBar.setVisibility(View.GONE);
    }
    if (presenter instanceof com.galnedor.delivery.mvp.presenter.LocationView) {
      if (progressBarBottom == null) return;
      progressBarBottom.setVisibility(View.GONE);
    }
  }

  /**
   * Protected, so a subclass can override it to change the marker image that onMapReady uses.
   */
  protected BitmapDescriptor createMarkerIcon() {
    return BitmapDescriptorFactory.fromResource(R.drawable.locate_map_marker);
  }

  /**
   * Needs an Activity, not just any Context, because of the cast below; a null context or no
   * focused view leaves the keyboard as it is.
   */
  public static void hideKeyboard(Context context) {
    if (context != null) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      View v = ((Activity) context).getCurrentFocus();
      if (v != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    }
  }

  @Override
  public void setStoreState(int state) {
    // Store state is applied only while the view exists. The three states are compared one by one,
    // so a value matching none of them changes only the hours table.
    if (getView() != null) {
      if (state == StoreStates.OPENED) showStoreOpen();
      if (state == StoreStates.CLOSED) showStoreClosed();
      if (state == StoreStates.NOT_AVAILABLE) showStoreNotHere();
      // Hours are refreshed for every state, including NOT_AVAILABLE, where showStoreNotHere has
      // already hidden the table.
      updateStoreHours();
    }
  }

  private void updateStoreHours() {
    // Hours come from the Store saved through StoreDao, not from the state passed in; without a
    // store or an hours list, the table keeps its previous text.
    Store store = StoreDao.getStore();

    if (store != null) {
      if (store.getStoreHourList() != null) {
        setStoreHours(store.getStoreHourList());
        highlightToday();
      }
    }
  }

  /**
   * Entries are read by position, from index 0 for Sunday to index 6 for Saturday, the same order
   * as Calendar's DAY_OF_WEEK, and each day's hours list must hold at least one interval. Indices
   * above 6 match no case and are ignored; with fewer than seven entries, the later days keep
   * their old text.
   */
  private void setStoreHours(List<StoreHour> storeHoursList) {
    for (int dayOfWeek = 0; dayOfWeek < storeHoursList.size(); dayOfWeek++) {
      switch (dayOfWeek) {
        case 0: {
          // With two or more intervals, the span shown starts at the second interval and ends at
          // the first. For example, 00:00 to 02:00 then 18:00 to 23:59 becomes
          // formatHours("18:00", "02:00"), and any further intervals are not read.
          if (storeHoursList.get(0).getHours().size() >= 2) {
            tvSunTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(0).getHours().get(1).getFrom(),
                    storeHoursList.get(0).getHours().get(0).getTo())
            );
          } else {
            // A single interval from 00:00 to 00:00 marks the day closed. For example, 00:00 to
            // 00:00 shows the closed string, while 09:00 to 09:00 is still formatted as hours.
            if (storeHoursList.get(0).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(0).getHours().get(0).getFrom().equals(storeHoursList.get(0).getHours().get(0).getTo())) {
              tvSunTime.setText(R.string.closed);
            } else {
              tvSunTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(0).getHours().get(0).getFrom(),
                      storeHoursList.get(0).getHours().get(0).getTo())
              );
            }
          }
          break;
        }
        // Each later index applies the same three-way rule to its own day's text view.
        case 1: {
          if (storeHoursList.get(1).getHours().size() >= 2) {
            tvMonTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(1).getHours().get(1).getFrom(),
                    storeHoursList.get(1).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(1).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(1).getHours().get(0).getFrom().equals(storeHoursList.get(1).getHours().get(0).getTo())) {
              tvMonTime.setText(R.string.closed);
            } else {
              tvMonTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(1).getHours().get(0).getFrom(),
                      storeHoursList.get(1).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
        case 2: {
          if (storeHoursList.get(2).getHours().size() >= 2) {
            tvTueTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(2).getHours().get(1).getFrom(),
                    storeHoursList.get(2).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(2).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(2).getHours().get(0).getFrom().equals(storeHoursList.get(2).getHours().get(0).getTo())) {
              tvTueTime.setText(R.string.closed);
            } else {
              tvTueTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(2).getHours().get(0).getFrom(),
                      storeHoursList.get(2).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
        case 3: {
          if (storeHoursList.get(3).getHours().size() >= 2) {
            tvWedTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(3).getHours().get(1).getFrom(),
                    storeHoursList.get(3).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(3).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(3).getHours().get(0).getFrom().equals(storeHoursList.get(3).getHours().get(0).getTo())) {
              tvWedTime.setText(R.string.closed);
            } else {
              tvWedTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(3).getHours().get(0).getFrom(),
                      storeHoursList.get(3).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
        case 4: {
          if (storeHoursList.get(4).getHours().size() >= 2) {
            tvThuTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(4).getHours().get(1).getFrom(),
                    storeHoursList.get(4).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(4).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(4).getHours().get(0).getFrom().equals(storeHoursList.get(4).getHours().get(0).getTo())) {
              tvThuTime.setText(R.string.closed);
            } else {
              tvThuTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(4).getHours().get(0).getFrom(),
                      storeHoursList.get(4).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
        case 5: {
          if (storeHoursList.get(5).getHours().size() >= 2) {
            tvFriTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(5).getHours().get(1).getFrom(),
                    storeHoursList.get(5).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(5).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(5).getHours().get(0).getFrom().equals(storeHoursList.get(5).getHours().get(0).getTo())) {
              tvFriTime.setText(R.string.closed);
            } else {
              tvFriTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(5).getHours().get(0).getFrom(),
                      storeHoursList.get(5).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
        case 6: {
          if (storeHoursList.get(6).getHours().size() >= 2) {
            tvSatTime.setText(
                hoursFormatter.formatHours(
                    storeHoursList.get(6).getHours().get(1).getFrom(),
                    storeHoursList.get(6).getHours().get(0).getTo()
                ));
          } else {
            if (storeHoursList.get(6).getHours().get(0).getFrom().equals("00:00")
                && storeHoursList.get(6).getHours().get(0).getFrom().equals(storeHoursList.get(6).getHours().get(0).getTo())) {
              tvSatTime.setText(R.string.closed);
            } else {
              tvSatTime.setText(
                  hoursFormatter.formatHours(
                      storeHoursList.get(6).getHours().get(0).getFrom(),
                      storeHoursList.get(6).getHours().get(0).getTo()
                  ));
            }
          }
          break;
        }
      }
    }
  }

  // get the today text view and set it to 'TODAY' and change the text color
  private void highlightToday() {
    TextView todaysDay;
    TextView todaysDate;
    // Calendar.getInstance uses the device's default time zone and locale, so the highlighted day
    // follows the phone's clock.
    Calendar calendar = Calendar.getInstance();
    int today = calendar.get(Calendar.DAY_OF_WEEK);

    // DAY_OF_WEEK runs from SUNDAY to SATURDAY, so each of its values hits a case; without the
    // default, the two views would not be definitely assigned and the method would not compile.
    switch (today) {
      case Calendar.MONDAY: {
        todaysDay = tvMon;
        todaysDate = tvMonTime;
        break;
      }
      case Calendar.TUESDAY: {
        todaysDay = tvTue;
        todaysDate = tvTueTime;
        break;
      }
      case Calendar.WEDNESDAY: {
        todaysDay = tvWed;
        todaysDate = tvWedTime;
        break;
      }
      case Calendar.THURSDAY: {
        todaysDay = tvThu;
        todaysDate = tvThuTime;
        break;
      }
      case Calendar.FRIDAY: {
        todaysDay = tvFri;
        todaysDate = tvFriTime;
        break;
      }
      case Calendar.SATURDAY: {
        todaysDay = tvSat;
        todaysDate = tvSatTime;
        break;
      }
      case Calendar.SUNDAY: {
        todaysDay = tvSun;
        todaysDate = tvSunTime;
        break;
      }
      default:
        throw new IllegalArgumentException();
    }
    // The day label is replaced by the today string, and both the label and the hours cell turn
    // white.
    todaysDay.setText(R.string.today);
    todaysDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
    todaysDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
  }

  /**
   * Open and closed differ only in the bottom bar's text and colour. In both, tapping the bar or
   * its button calls actionListener.onAction, which sends the address field's current text to
   * showSuggestion.
   */
  public void showStoreOpen() {
    // Shows the hours toggle again with the table collapsed, undoing what showStoreNotHere hid.
    resetStoreHoursVisibility();
    storeInfoBtn.setVisibility(View.VISIBLE);
    storeInfoText.setText(R.string.start_my_order);
    storeInfoText.setBackgroundColor(ContextCompat.getColor(getActivity(),
        R.color.klink_working));
    mBottomLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        actionListener.onAction();
      }
    });
    storeInfoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        actionListener.onAction();
      }
    });
  }

  public void showStoreClosed() {
    resetStoreHoursVisibility();
    storeInfoBtn.setVisibility(View.VISIBLE);
    storeInfoText.setText(R.string.store_is_closed);
    storeInfoText.setBackgroundColor(ContextCompat.getColor(getActivity(),
        R.color.klink_doesnt_working));
    mBottomLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        actionListener.onAction();
      }
    });
    storeInfoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        actionListener.onAction();
      }
    });
  }

  public void showStoreNotHere() {
    storeInfoBtn.setVisibility(View.INVISIBLE);
    storeInfoText.setText(R.string.klink_isnt_here_yet);
    storeInfoText.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_klink_red));
    // Removing both listeners makes the bar do nothing on tap until a later open or closed state
    // sets them again.
    mBottomLayout.setOnClickListener(null);
    storeInfoBtn.setOnClickListener(null);
    hideStoreHours();
  }

  private void hideStoreHours() {
    tlStoreHours.setVisibility(View.GONE);
    tvStoreHours.setVisibility(View.GONE);
  }

  private void resetStoreHoursVisibility() {
    tlStoreHours.setVisibility(View.GONE);
    tvStoreHours.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAlert(String title, String message) {
    DialogHelper.alertBuilder(title, message, getActivity()).show();
  }

  @Override
  public void onIncrement() {
    ActivityNavigator.navigateTo(getActivity(), HomeActivity.class);
  }

  @Override
  public void showSuggestions(AddressSuggestions addressSuggestions) {
    if (getActivity() != null && showAddress != null) {
      // A new adapter replaces the old one on each result, so suggestions are never merged with
      // earlier ones; notifyDataSetChanged makes the dropdown redraw.
      suggestionAdapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item,
          addressSuggestions.getSuggestions());
      showAddress.setAdapter(suggestionAdapter);
      suggestionAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void clearSuggestions() {

  }

  @Override
  public void showLocation(Location location) {

  }

  private void setupAutocomplete() {
    // The first adapter wraps the empty suggestions list, so the dropdown has nothing to offer
    // until showSuggestions installs a filled adapter.
    suggestionAdapter = new ArrayAdapter<>(getActivity(), R.layout.locate_list_item, R.id.item, suggestions);
    showAddress.setAdapter(suggestionAdapter);
    // The dropdown opens only once three characters are typed, for example after Mai but not after
    // Ma.
    showAddress.setThreshold(3);
    // One drawable serves both for display and for the hit test in the touch listener, which reads
    // its intrinsic width.
    final Drawable clearIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_18dp);
    clearIcon.setAlpha(100);
    clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());

    showAddress.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including setText calls from code, so the icon always follows
        // whether the field is empty.
        showAddress.setCompoundDrawablesWithIntrinsicBounds(null, null,
            showAddress.getText().toString().equals("") ?
                null : clearIcon, null);
        // Every change also sends the full current text to the autocomplete presenter.
        autocompletePresenter.showTitle(s.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    showAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Removes the old marker before the chosen suggestion is looked up; the null check covers
        // a pick made before the map has loaded.
        if (map != null) {
          map.clear();
        }
        // The text of the picked row becomes the new query for the location presenter.
        locationPresenter.showQuery(adapterView.getItemAtPosition(position).toString());
        if (showAddress.getText().toString().length() > 0) {
          showAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
      }
    });

    showAddress.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; while no clear icon is
        // showing, touches pass straight through.
        if (showAddress.getCompoundDrawables()[2] == null) { // right
          return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
          return false;
        }
        // A release counts as a tap on the icon when it lands in a strip at the right edge as wide
        // as the icon. For example, with width 500, right padding 20 and an icon 36 px wide, any x
        // above 444 clears the field.
        if (event.getX() > showAddress.getWidth()
            - showAddress.getPaddingRight()
            - clearIcon.getIntrinsicWidth()) {
          showAddress.setText("");
          showAddress.setCompoundDrawables(null, null, null, null);
        }
        // Returning false leaves the touch to the text view, so focus and cursor placement still
        // work after a clear.
        return false;
      }
    });
  }

  @Override
  public void onAction() {
    // autocomplete search
    locationPresenter.showSuggestion(showAddress.getText().toString());
  }

  @Override
  public void showNotice(String message) {
  }

  @Override
  public void onNext() {
  }

  @Override
  public void showWizardError(String message) {
  }

  @Override
  public void onPrevious() {
  }

  @Override
  public void onFinish() {
  }
}
