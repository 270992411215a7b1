/*
 * Builds the navigation drawer for an activity and hands the built drawer to a DrawerView.
 * setupToolbar picks one of three headers from the login state and the delivering-to-address
 * preference. The login and address headers show the saved location from AddressCardDao and, when
 * StoreDao has a cached store, a toggle listing that store's weekly hours. With no cached store,
 * loadStoreForAddress geocodes the location, fetches nearby stores, saves one and then sets up the
 * toggle. apiService and context are filled by NavigationPresenterMembersInjector after
 * construction, so they must be injected before setupToolbar runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.model.StoreHour;
import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.view.DrawerView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.StoresResponse;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.HoursFormatter;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

/**
 * Implements ToolbarView so a screen can pass in its Toolbar and Activity; drawer is reassigned to
 * a fresh builder on every setupToolbar call.
 */
public class NavigationDrawerPresenter implements ToolbarView {

    private static final String TAG = NavigationDrawerPresenter.class.getSimpleName();

    /**
     * Set by NavigationPresenterMembersInjector, not by the constructor; loadStoreForAddress uses
     * it for both the geocode request and the store request.
     */
    KlinkApi apiService;

    /**
     * Injected together with apiService. loadStoreForAddress writes the store id through it and
     * highlightToday resolves colors with it, so it must be set before either of them runs.
     */
    Context context;

    /**
     * Receives the built drawer and forwards drawer clicks; the click listeners check it for null
     * and return false while it is null.
     */
    private DrawerView view;

    /**
     * Holds the builder, not the built Drawer; the Drawer produced by build() goes to
     * view.setDrawerHeader.
     */
    public DrawerBuilder drawer;

    /**
     * Turns each weekday's from/to pair into the text shown in fillWeekHours.
     */
    private HoursFormatter hoursFormatter;

    /**
     * Only the view is passed in, so apiService and context stay null until members injection.
     */
    public NavigationDrawerPresenter(DrawerView view) {
        this.view = view;
        hoursFormatter = new HoursFormatter();
    }

    @Override
    public void setupToolbar(Toolbar toolbar, final Activity activity) {
        // Both listeners defer to the view's result and return false whenever the view is null.
        drawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withStatusBarColorRes(R.color.primary_dark)
                .withActionBarDrawerToggle(true)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem i) {
                        return NavigationDrawerPresenter.this.view != null
                                && NavigationDrawerPresenter.this.view.onDrawerItemSelected(i);
                    }
                })
                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View view) {
                        return NavigationDrawerPresenter.this.view != null
                                && NavigationDrawerPresenter.this.view.onNavigationClick();
                    }
                });

        // Branches are checked in order. Logged-in users get the login header and an extra account
        // item with identifier 5. Otherwise, users delivering to an address get the address
        // header. Home, support and about carry identifiers 3, 1 and 2 in every branch, and the
        // IDrawerItem passed to onDrawerItemSelected carries those identifiers.
        if (UserSession.isLoggedIn(activity)) {
            drawer
                    .withHeader(createLoginHeader(activity))
                    .addDrawerItems(new PrimaryDrawerItem().withName(R.string.home).withIdentifier(3),
                            new PrimaryDrawerItem().withName(R.string.account).withIdentifier(5),
                            new PrimaryDrawerItem().withName(R.string.support).withIdentifier(1),
                            new PrimaryDrawerItem().withName(R.string.about_klink).withIdentifier(2));
        } else if (UserPrefs.isDeliveringToAddress(activity)) {
            drawer
                    .withHeader(createAddressHeader(activity))
                    .addDrawerItems(new PrimaryDrawerItem().withName(R.string.home).withIdentifier(3),
                            new PrimaryDrawerItem().withName(R.string.support).withIdentifier(1),
                            new PrimaryDrawerItem().withName(R.string.about_klink).withIdentifier(2));
        } else if (!UserSession.isLoggedIn(activity) && !UserPrefs.isDeliveringToAddress(activity)) {
            drawer
                    .withHeader(createDefaultHeader(activity))
                    .addDrawerItems(new PrimaryDrawerItem().withName(R.string.home).withIdentifier(3),
                            new PrimaryDrawerItem().withName(R.string.support).withIdentifier(1),
                            new PrimaryDrawerItem().withName(R.string.about_klink).withIdentifier(2));
        }

        // The view receives the drawer only after a header and items were added to the builder.
        view.setDrawerHeader(drawer.build());
    }

    /**
     * Header for a logged-in user: full name, saved location and an edit-address button. The
     * store-hours part is set up only when a location is saved.
     */
    private View createLoginHeader(final Activity activity) {
        // Inflated with no parent; the returned view is handed to withHeader.
        LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
        View headerView = inflater.inflate(R.layout.navigation_header_login, null);
        TextView addressLineOne = (TextView) headerView.findViewById(R.id.tv_address_line_1);
        TextView addressLineTwo = (TextView) headerView.findViewById(R.id.tv_address_line_2);
        TextView tvUserName = (TextView) headerView.findViewById(R.id.tv_username);

        tvUserName.setText(UserPrefs.getFullName(activity));
        // With no saved location the address lines keep their layout text and no hours toggle or
        // store lookup happens.
        StoreInfo info = AddressCardDao.getLocation();
        if (info != null) {
            addressLineOne.setText(info.getCode());
            // Line two joins three fields; address "B", website "W" and phone "P" give "B, W P".
            addressLineTwo.setText(info.getAddress() + ", " + info.getWebsite() + " " + info.getPhone());

            // A cached store means the hours can be shown at once; otherwise the store is fetched
            // first and the toggle is set up in the request callback.
            if (StoreDao.getStore() != null) {
                setupStoreHoursToggle(headerView);
            } else {
                loadStoreForAddress(headerView, info);
            }
        }


        Button editAddress = (Button) headerView.findViewById(R.id.btn_edit_address);
        editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens MainActivity with CHANGE_ADDRESS set to true. Unlike the address header,
                // this header leaves the current activity running.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("CHANGE_ADDRESS", true);
                activity.startActivity(intent);
            }
        });

        return headerView;

    }

    /**
     * Header for a user who is not logged in but is delivering to an address: the same location
     * and hours handling as the login header, plus a login link.
     */
    private View createAddressHeader(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
        View headerView = inflater.inflate(R.layout.navigation_header_address, null);
        TextView addressLineOne = (TextView) headerView.findViewById(R.id.tv_address_line_1);
        TextView addressLineTwo = (TextView) headerView.findViewById(R.id.tv_address_line_2);

        Button editAddress = (Button) headerView.findViewById(R.id.btn_edit_address);
        editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("CHANGE_ADDRESS", true);
                activity.startActivity(intent);
                // Finishes the current activity after MainActivity has been started for the
                // address change.
                activity.finish();
            }
        });

        StoreInfo info = AddressCardDao.getLocation();
        if (info != null) {
            addressLineOne.setText(info.getCode());
            addressLineTwo.setText(info.getAddress() + ", " + info.getWebsite() + " " + info.getPhone());

            if (StoreDao.getStore() != null) {
                setupStoreHoursToggle(headerView);
            } else {
                loadStoreForAddress(headerView, info);
            }
        }

        TextView login = (TextView) headerView.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen without finishing the current activity.
                ActivityNavigator.start(activity, LoginActivity.class);
            }
        });

        return headerView;
    }

    /**
     * Header with only a login link; it does no location or hours lookup.
     */
    private View createDefaultHeader(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
        View headerView = inflater.inflate(R.layout.navigation_header, null);

        TextView login = (TextView) headerView.findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(activity, LoginActivity.class);
            }
        });

        return headerView;
    }

    // Geocodes the saved address, then stores the first available (or else unavailable) store found there.
    private void loadStoreForAddress(final View view, StoreInfo info) {
        // The progress bar is looked up in the header passed in, so any header layout that reaches
        // this method must contain progressBarHours.
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarHours);

        // The query joins code, address, email without its "-US" part, and phone; parts "A", "B",
        // "C-US" and "D" give "A, B, C D".
        StringBuilder sb = new StringBuilder();
        sb.append(info.getCode()).append(", ")
                .append(info.getAddress()).append(", ")
                .append(info.getEmail().replace("-US", "")).append(" ")
                .append(info.getPhone());

        // Shown before the request; every exit path of both callbacks hides it again.
        progressBar.setVisibility(View.VISIBLE);
        apiService.geocode(sb.toString()).enqueue(new Callback<Geocode>() {
            @Override
            public void onResponse(Response<Geocode> response) {
                // No geocode result: stop without a store lookup, leaving the hours toggle hidden.
                if (response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // Chained inside the geocode callback so it runs only with the coordinates that
                // came back.
                apiService.getStores(response.body().getLatitude(), response.body().getLongitude())
                        .enqueue(new Callback<StoresResponse>() {
                            @Override
                            public void onResponse(Response<StoresResponse> response) {

                                progressBar.setVisibility(View.GONE);

                                // Prefers the first available store and falls back to the first
                                // unavailable one; if the body is null or both lists are empty,
                                // nothing is saved.
                                if (response.body() != null && !response.body().getAvailable().isEmpty()) {
                                    // FeaturedSelectionPresenter later reads this id from
                                    // StorePrefs for its featured request.
                                    StorePrefs.setStoreId(context, response.body().getAvailable().get(0).getId());

                                    // Deleting before saving leaves StoreDao holding just this
                                    // store, which loadStoreHours reads back.
                                    StoreDao.deleteStore();
                                    StoreDao.saveStore(response.body().getAvailable().get(0));

                                } else if (response.body() != null && !response.body().getUnavailable().isEmpty()) {
                                    StorePrefs.setStoreId(context, response.body().getUnavailable().get(0).getId());

                                    StoreDao.deleteStore();
                                    StoreDao.saveStore(response.body().getUnavailable().get(0));

                                }

                                // Runs even when nothing was saved. The button then becomes
                                // visible, but loadStoreHours finds no store and the day rows keep
                                // their layout text.
                                setupStoreHoursToggle(view);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // A failed store request only hides the spinner; the hours toggle
                                // stays hidden.
                                progressBar.setVisibility(View.GONE);
                            }
                        });

            }

            @Override
            public void onFailure(Throwable t) {
                // A failed geocode request also only hides the spinner.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Makes the hours button visible, fills the hours from the cached store, and wires the button
     * to show or hide the hours list.
     */
    private void setupStoreHoursToggle(final View view) {
        final Button toggleButton = (Button) view.findViewById(R.id.btn_show_store_hours);
        final LinearLayout storeHours = (LinearLayout) view.findViewById(R.id.llStoreHours);

        toggleButton.setVisibility(View.VISIBLE);
        loadStoreHours(view);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as hidden. Tapping then shows the list and relabels the button
                // to hide; any other visibility hides the list and relabels the button to show.
                if (storeHours.getVisibility() == View.GONE) {
                    toggleButton.setText(R.string.hide_store_hours);
                    storeHours.setVisibility(View.VISIBLE);
                } else {
                    toggleButton.setText(R.string.show_store_hours);
                    storeHours.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the cached store from StoreDao instead of taking it as an argument, so it reflects
     * whatever StoreDao holds at the time of the call.
     */
    private void loadStoreHours(View view) {
        Store store = StoreDao.getStore();
        if (store != null && store.getStoreHourList() != null) {
            List<StoreHour> storeHours = store.getStoreHourList();
            // Today's row is restyled after the hours text is set; highlighting changes the day
            // label and the colors, not the hours.
            fillWeekHours(view, storeHours);
            highlightToday(view);
        }
    }

    /**
     * List index i is the weekday, with Sunday at 0 through Saturday at 6. Entries past index 6
     * are ignored, and days without an entry keep their layout text. Each case applies the same
     * rule to its own TextView.
     */
    private void fillWeekHours(View view, List<StoreHour> storeHours) {

        // With two ranges a day shows the second range's start and the first range's end;
        // a single range from "00:00" to "00:00" means closed.
        for (int i = 0; i < storeHours.size(); i++) {

            switch (i) {
                case 0:
                    TextView sunHours = (TextView) view.findViewById(R.id.tvSunTime);

                    if (storeHours.get(0).getHours().size() >= 2) {
                        // For ranges 09:00–12:00 and 13:00–18:00, this passes "13:00" and "12:00"
                        // to the formatter.
                        sunHours.setText(hoursFormatter.format(storeHours.get(0).getHours().get(1).getFrom(),
                                storeHours.get(0).getHours().get(0).getTo()));
                    } else {
                        // A single range "00:00"–"00:00" shows closed. "00:00"–"12:00" fails the
                        // second test and is formatted, and so is "08:00"–"08:00", which fails the
                        // first.
                        if (storeHours.get(0).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(0).getHours().get(0).getFrom()
                                        .equals(storeHours.get(0).getHours().get(0).getTo())) {
                            sunHours.setText(R.string.closed);
                        } else {
                            sunHours.setText(hoursFormatter.format(storeHours.get(0).getHours().get(0).getFrom(),
                                    storeHours.get(0).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 1:

                    TextView monHours = (TextView) view.findViewById(R.id.tvMonTime);

                    if (storeHours.get(1).getHours().size() >= 2) {
                        monHours.setText(hoursFormatter.format(storeHours.get(1).getHours().get(1).getFrom(),
                                storeHours.get(1).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(1).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(1).getHours().get(0).getFrom()
                                        .equals(storeHours.get(1).getHours().get(0).getTo())) {
                            monHours.setText(R.string.closed);
                        } else {
                            monHours.setText(hoursFormatter.format(storeHours.get(1).getHours().get(0).getFrom(),
                                    storeHours.get(1).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 2:

                    TextView tueHours = (TextView) view.findViewById(R.id.tvTueTime);

                    if (storeHours.get(2).getHours().size() >= 2) {
                        tueHours.setText(hoursFormatter.format(storeHours.get(2).getHours().get(1).getFrom(),
                                storeHours.get(2).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(2).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(2).getHours().get(0).getFrom()
                                        .equals(storeHours.get(2).getHours().get(0).getTo())) {
                            tueHours.setText(R.string.closed);
                        } else {
                            tueHours.setText(hoursFormatter.format(storeHours.get(2).getHours().get(0).getFrom(),
                                    storeHours.get(2).getHours().get(0).getTo()));
                        }
                    }
                    break;
                case 3:

                    TextView wedHours = (TextView) view.findViewById(R.id.tvWedTime);
                    if (storeHours.get(3).getHours().size() >= 2) {
                        wedHours.setText(hoursFormatter.format(storeHours.get(3).getHours().get(1).getFrom(),
                                storeHours.get(3).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(3).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(3).getHours().get(0).getFrom()
                                        .equals(storeHours.get(3).getHours().get(0).getTo())) {
                            wedHours.setText(R.string.closed);
                        } else {
                            wedHours.setText(hoursFormatter.format(storeHours.get(3).getHours().get(0).getFrom(),
                                    storeHours.get(3).getHours().get(0).getTo()));
                        }
                    }
                    break;
                case 4:

                    TextView thuHours = (TextView) view.findViewById(R.id.tvThuTime);
                    if (storeHours.get(4).getHours().size() >= 2) {
                        thuHours.setText(hoursFormatter.format(storeHours.get(4).getHours().get(1).getFrom(),
                                storeHours.get(4).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(4).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(4).getHours().get(0).getFrom()
                                        .equals(storeHours.get(4).getHours().get(0).getTo())) {
                            thuHours.setText(R.string.closed);
                        } else {
                            thuHours.setText(hoursFormatter.format(storeHours.get(4).getHours().get(0).getFrom(),
                                    storeHours.get(4).getHours().get(0).getTo()));
                        }
                    }
                    break;
                case 5:

                    TextView friHours = (TextView) view.findViewById(R.id.tvFriTime);
                    if (storeHours.get(5).getHours().size() >= 2) {
                        friHours.setText(hoursFormatter.format(storeHours.get(5).getHours().get(1).getFrom(),
                                storeHours.get(5).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(5).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(5).getHours().get(0).getFrom()
                                        .equals(storeHours.get(5).getHours().get(0).getTo())) {
                            friHours.setText(R.string.closed);
                        } else {
                            friHours.setText(hoursFormatter.format(storeHours.get(5).getHours().get(0).getFrom(),
                                    storeHours.get(5).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 6:

                    TextView satHours = (TextView) view.findViewById(R.id.tvSatTime);
                    if (storeHours.get(6).getHours().size() >= 2) {
                        satHours.setText(hoursFormatter.format(storeHours.get(6).getHours().get(1).getFrom(),
                                storeHours.get(6).getHours().get(0).getTo()));
                    } else {
                        if (storeHours.get(6).getHours().get(0).getFrom().equals("00:00") &&
                                storeHours.get(6).getHours().get(0).getFrom()
                                        .equals(storeHours.get(6).getHours().get(0).getTo())) {
                            satHours.setText(R.string.closed);
                        } else {
                            satHours.setText(hoursFormatter.format(storeHours.get(6).getHours().get(0).getFrom(),
                                    storeHours.get(6).getHours().get(0).getTo()));
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Finds the label and hours views for the current weekday, replaces that label with the today
     * string, and colors both views white.
     */
    private void highlightToday(View view) {

        TextView todayTitle = null;
        TextView todayHours = null;
        // Calendar.getInstance uses the default time zone and locale, so the weekday follows the
        // device clock.
        Calendar c = Calendar.getInstance();

        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvSun);
                todayHours = (TextView) view.findViewById(R.id.tvSunTime);

                break;
            case Calendar.MONDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvMon);
                todayHours = (TextView) view.findViewById(R.id.tvMonTime);

                break;
            case Calendar.TUESDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvTue);
                todayHours = (TextView) view.findViewById(R.id.tvTueTime);

                break;
            case Calendar.WEDNESDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvWed);
                todayHours = (TextView) view.findViewById(R.id.tvWedTime);

                break;
            case Calendar.THURSDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvThu);
                todayHours = (TextView) view.findViewById(R.id.tvThuTime);

                break;
            case Calendar.FRIDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvFri);
                todayHours = (TextView) view.findViewById(R.id.tvFriTime);

                break;
            case Calendar.SATURDAY:
                todayTitle = (TextView) view.findViewById(R.id.tvSat);
                todayHours = (TextView) view.findViewById(R.id.tvSatTime);

                break;
        }

        // Both views must have been found before they are restyled.
        if (todayTitle != null && todayHours != null) {
            todayTitle.setText(R.string.today);
            // Colors are resolved through the injected context, not through the header view.
            todayTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.md_white_1000));
            todayHours.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.md_white_1000));
        }
    }


}
