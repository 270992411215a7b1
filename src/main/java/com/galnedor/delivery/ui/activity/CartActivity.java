/*
 * Runs the cart screen: it hosts CartFragment in the placeholder, shows a bottom checkout bar with
 * the delivery address, and offers a collapsible weekly store-hours table. Other code drives the
 * bar through the public show, hide and set methods, each of which only changes view visibility,
 * text or background. Store state updates arrive through setStoreState, which reloads the hours
 * from StoreDao and highlights the current weekday. onCreate has to finish first, because every
 * method here uses the views it binds. Back presses, including the toolbar's up arrow, go to the
 * current fragment when it implements Callback2.
 */
package com.galnedor.delivery.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.HoursFormatter;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.model.StoreHour;
import com.galnedor.delivery.mvp.model.StoreStates;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.view.QuantityView;
import com.galnedor.delivery.ui.callback.Callback2;
import com.galnedor.delivery.ui.fragment.CartFragment;
import com.galnedor.delivery.ui.fragment.ContactInfoFragment;

import java.util.Calendar;
import java.util.List;

public class CartActivity extends BaseDrawerToolbarActivity implements QuantityView {

    public static String TAG = CartActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.fragment_placeholder)
    FrameLayout mFragmentPlaceholder;

    @Bind(R.id.checkout_layout)
    RelativeLayout mCheckoutLayout;

    @Bind(R.id.deliver_layout)
    LinearLayout mDeliveryLayout;

    @Bind(R.id.tv_delivery_address)
    TextView mCurrentAddress;

    @Bind(R.id.ib_checkout)
    ImageButton mCheckoutButton;

    @Bind(R.id.tv_checkout_price)
    TextView mCheckoutPrice;

    @Bind(R.id.tv_checkout)
    TextView mCheckout;

    @Bind(R.id.progressBarBottom)
    ProgressBar mProgressBarBottom;

    @Bind(R.id.checkout_msg)
    TextView mCheckoutMsg;

    /**
     * Outer container that showStoreHours and hideStoreHours toggle; it holds the label and the
     * table below.
     */
    @Bind(R.id.llStoreHours)
    LinearLayout llStoreHours;

    /**
     * Table of day rows whose visibility onClick toggles separately from the outer container.
     */
    @Bind(R.id.tlStoreHours)
    TableLayout tlStoreHours;

    @Bind(R.id.tvStoreHours)
    TextView tvStoreHours;

    /**
     * Day label and time pairs; highlightToday replaces the current day's label text, and
     * bindStoreHours writes only the time cells.
     */
    @Bind(R.id.tvMon)
    TextView tvMon;

    @Bind(R.id.tvMonTime)
    TextView tvMonTime;

    @Bind(R.id.tvTue)
    TextView tvTue;

    @Bind(R.id.tvTueTime)
    TextView tvTueTime;

    @Bind(R.id.tvWed)
    TextView tvWed;

    @Bind(R.id.tvWedTime)
    TextView tvWedTime;

    @Bind(R.id.tvThu)
    TextView tvThu;

    @Bind(R.id.tvThuTime)
    TextView tvThuTime;

    @Bind(R.id.tvFri)
    TextView tvFri;

    @Bind(R.id.tvFriTime)
    TextView tvFriTime;

    @Bind(R.id.tvSat)
    TextView tvSat;

    @Bind(R.id.tvSatTime)
    TextView tvSatTime;

    @Bind(R.id.tvSun)
    TextView tvSun;

    @Bind(R.id.tvSunTime)
    TextView tvSunTime;

    /**
     * Used by bindStoreHours to format each day's range. It must be assigned before any setStoreState
     * or showStoreHours call reaches that method.
     */
    HoursFormatter hourFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, since binding looks up every
        // field's id in it.
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // This call comes after binding because it writes to mCurrentAddress and the checkout
        // views.
        showDeliveryLayout();
        getWindow().setBackgroundDrawableResource(R.drawable.locate_backdrop_image);
        setupToolbar();
        // The cart list lives in CartFragment; the activity only owns the surrounding bar and
        // hours panel.
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), CartFragment.newInstance());

        hourFormatter = new HoursFormatter();
    }

    /**
     * These QuantityView callbacks do nothing here. Only setStoreState has an effect in this activity.
     */
    @Override
    public void onIncrement() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void showLoading(BaseView view) {

    }

    @Override
    public void hideLoading(BaseView view) {

    }

    @Override
    public void showMessage(BaseView view, String message) {

    }

    @Override
    public void showAlert(String s, String s2) {

    }

    /**
     * Builds "code, address, website" with every "-US" removed from the website part. For example
     * code "12", address "Main St" and website "Riverside-US" show "12, Main St, Riverside". It
     * needs a StoreInfo whose website is non-null.
     */
    private void updateDeliveryAddress(){
        StoreInfo info = AddressCardDao.getLocation();
        mCurrentAddress.setText(info.getCode() + ", " + info.getAddress() + ", " + info.getWebsite().replace("-US", ""));
    }

    @Override
    public void onRetryLocation() {

    }

    private void setupToolbar() {
        // The title and logo are turned off so only the custom title view, when the base class
        // provides one, shows the cart string.
        showBackToolbar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo((Drawable) null);
        if(mToolbarTitle != null) {
            mToolbarTitle.setText(getResources().getText(R.string.cart));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items added to this menu before the call are dropped; the superclass can still add its
        // own afterwards.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it follows the same Callback2 delegation as
        // the hardware back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onStateZero() {

    }

    public void onStateOne() {

    }

    public void onStateTwo() {

    }

    /**
     * Only makes the checkout message visible; no other bar view is changed.
     */
    public void resetNavigation() {
        mCheckoutMsg.setVisibility(View.VISIBLE);
    }

    public void hideCheckoutMsg() {
        mCheckoutMsg.setVisibility(View.GONE);
    }

    public void setCheckoutMsg(String text) {
        mCheckoutMsg.setText(text);
    }

    /**
     * Replaces any earlier click listener on the bar. Each tap adds a fresh ContactInfoFragment,
     * so repeated taps add one fragment per tap.
     */
    public void setCheckoutClickListener() {
        mCheckoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.addFragment(getSupportFragmentManager(), new ContactInfoFragment(), true);
            }
        });
    }

    /**
     * With no listener, taps on the checkout bar do nothing until setCheckoutClickListener is
     * called again.
     */
    public void clearCheckoutClickListener() {
        mCheckoutLayout.setOnClickListener(null);
    }

    /**
     * The four show methods below set the checkout bar's views in different combinations. This one
     * and showCheckoutError leave mCheckoutMsg as it was. The error state replaces the selector
     * background with a flat color, so this method has to restore the selector.
     */
    public void showCheckoutReady() {
        mCheckout.setVisibility(View.VISIBLE);
        mCheckoutPrice.setVisibility(View.VISIBLE);
        mCheckoutButton.setVisibility(View.VISIBLE);
        mProgressBarBottom.setVisibility(View.GONE);
        mCheckoutLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.checkout_selector));
    }


    public void showCheckoutError() {
        mCheckout.setVisibility(View.VISIBLE);
        mCheckoutPrice.setVisibility(View.VISIBLE);
        mCheckoutButton.setVisibility(View.VISIBLE);
        mProgressBarBottom.setVisibility(View.GONE);
        mCheckoutLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.no_klink_red));
    }

    /**
     * The only bar state that hides the price and button, leaving the message as the bar's
     * content.
     */
    public void showCheckoutMessage() {
        mCheckout.setVisibility(View.GONE);
        mCheckoutPrice.setVisibility(View.GONE);
        mCheckoutButton.setVisibility(View.GONE);
        mProgressBarBottom.setVisibility(View.GONE);
        mCheckoutMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps price and button visible while the progress bar runs, and hides the message.
     */
    public void showCheckoutProgress() {
        mCheckout.setVisibility(View.VISIBLE);
        mCheckoutPrice.setVisibility(View.VISIBLE);
        mCheckoutButton.setVisibility(View.VISIBLE);
        mProgressBarBottom.setVisibility(View.VISIBLE);
        mCheckoutMsg.setVisibility(View.GONE);
    }

    public void hideProgressBar() {
        mProgressBarBottom.setVisibility(View.GONE);
    }

    public void hideDeliveryLayout() {
        mCheckoutLayout.setVisibility(View.GONE);
        mDeliveryLayout.setVisibility(View.GONE);
    }

    /**
     * The address is re-read from AddressCardDao each time, so showing the bar again reflects any
     * location change since it was hidden.
     */
    public void showDeliveryLayout() {
        mCheckoutLayout.setVisibility(View.VISIBLE);
        mDeliveryLayout.setVisibility(View.VISIBLE);
        updateDeliveryAddress();
    }

    @Override
    public void onBackPressed () {
        // A Callback2 fragment takes over the back press through onComplete, and the default back
        // behaviour then does not run; otherwise the activity handles it normally.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof Callback2) {
            ((Callback2)getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder)).onComplete();
        } else {
            super.onBackPressed();
        }
    }

    public void setCheckoutPrice(int price) {
        // PriceFormatter turns the integer price into the text shown; this method does no
        // conversion of its own.
        mCheckoutPrice.setText(PriceFormatter.format(price));
    }


    @OnClick(R.id.tvStoreHours)
    public void onClick() {
        // Only GONE counts as hidden, so a table in any other state is collapsed by this click.
        // The label then switches between a literal string and the view_store_hours resource.
        if(tlStoreHours.getVisibility() == View.GONE) {
            tvStoreHours.setText("Hide Store Hours");
            tlStoreHours.setVisibility(View.VISIBLE);
        } else {
            tvStoreHours.setText(getString(R.string.view_store_hours));
            tlStoreHours.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStoreState(int state) {
        // Only StoreStates' three values reach a state handler. Any other state skips straight to
        // reloading the hours.
        if (state == StoreStates.OPENED) {
            onStateZero();
        }

        if (state == StoreStates.CLOSED) {
            onStateOne();
        }

        if (state == StoreStates.NOT_AVAILABLE) {
            onStateTwo();
        }

        // Runs on every state change, so the table tracks whatever StoreDao holds at that moment.
        loadStoreHours();
    }

    /**
     * With no store or no hour list in StoreDao, nothing is redrawn and the cells keep their
     * previous text. Today's highlight is applied only after the hours are bound.
     */
    private void loadStoreHours() {
        Store store = StoreDao.getStore();
        if (store != null && store.getStoreHourList() != null) {
            bindStoreHours(store.getStoreHourList());
            highlightToday();
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so "today" is the local weekday.
     * Each DAY_OF_WEEK value from Sunday to Saturday has its own case, which leaves the default
     * branch unreachable for a real Calendar.
     */
    private void highlightToday() {
        TextView today;
        TextView todayTime;

        Calendar calendar = Calendar.getInstance();
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                today = tvSun;
                todayTime =tvSunTime;
                break;
            case Calendar.MONDAY:
                today = tvMon;
                todayTime = tvMonTime;
                break;
            case Calendar.TUESDAY:
                today = tvTue;
                todayTime = tvTueTime;
                break;
            case Calendar.WEDNESDAY:
                today = tvWed;
                todayTime = tvWedTime;
                break;
            case Calendar.THURSDAY:
                today = tvThu;
                todayTime = tvThuTime;
                break;
            case Calendar.FRIDAY:
                today = tvFri;
                todayTime = tvFriTime;
                break;
            case Calendar.SATURDAY:
                today = tvSat;
                todayTime = tvSatTime;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // The day name is replaced by the today string, and both cells are set to white to stand
        // out.
        today.setText(R.string.today);
        today.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        todayTime.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
    }

    // Fills the time cell of each weekday; list index 0 is Sunday.
    private void bindStoreHours(List<StoreHour> storeHourList) {
        System.out.println(storeHourList);
        for(int i = 0; i < storeHourList.size(); ++i) {
            switch (i) {
                case 0:
                    // With two or more entries, the range runs from the second entry's start to
                    // the first entry's end. For example, first entry ending "22:00" and second
                    // starting "08:00" gives formatRange("08:00", "22:00").
                    if(storeHourList.get(0).getHours().size() >= 2) {
                        tvSunTime.setText(hourFormatter.formatRange(storeHourList.get(0).getHours().get(1).getFrom(), storeHourList.get(0).getHours().get(0).getTo()));
                    } else {
                        // A single entry from "00:00" to "00:00" marks the day closed. Any other
                        // single entry, such as "00:00" to "23:59", is formatted as a normal
                        // range.
                        if (storeHourList.get(0).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(0).getHours().get(0).getFrom().equals(storeHourList.get(0).getHours().get(0).getTo())) {
                            tvSunTime.setText(R.string.closed);
                        } else {
                            tvSunTime.setText(hourFormatter.formatRange(storeHourList.get(0).getHours().get(0).getFrom(), storeHourList.get(0).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 1:
                    // Monday, index 1, follows the same two-entry, closed and single-range rules
                    // as Sunday.
                    if(storeHourList.get(1).getHours().size() >= 2) {
                        tvMonTime.setText(hourFormatter.formatRange(storeHourList.get(1).getHours().get(1).getFrom(), storeHourList.get(1).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(1).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(1).getHours().get(0).getFrom().equals(storeHourList.get(1).getHours().get(0).getTo())) {
                            tvMonTime.setText(R.string.closed);
                        } else {
                            tvMonTime.setText(hourFormatter.formatRange(storeHourList.get(1).getHours().get(0).getFrom(), storeHourList.get(1).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 2:
                    // Tuesday, index 2, uses the same rules.
                    if(storeHourList.get(2).getHours().size() >= 2) {
                        tvTueTime.setText(hourFormatter.formatRange(storeHourList.get(2).getHours().get(1).getFrom(), storeHourList.get(2).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(2).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(2).getHours().get(0).getFrom().equals(storeHourList.get(2).getHours().get(0).getTo())) {
                            tvTueTime.setText(R.string.closed);
                        } else {
                            tvTueTime.setText(hourFormatter.formatRange(storeHourList.get(2).getHours().get(0).getFrom(), storeHourList.get(2).getHours().get(0).getTo()));
                        }
                    }
                    break;
                case 3:
                    // Wednesday, index 3, uses the same rules.
                    if(storeHourList.get(3).getHours().size() >= 2) {
                        tvWedTime.setText(hourFormatter.formatRange(storeHourList.get(3).getHours().get(1).getFrom(), storeHourList.get(3).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(3).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(3).getHours().get(0).getFrom().equals(storeHourList.get(3).getHours().get(0).getTo())) {
                            tvWedTime.setText(R.string.closed);
                        } else {
                            tvWedTime.setText(hourFormatter.formatRange(storeHourList.get(3).getHours().get(0).getFrom(), storeHourList.get(3).getHours().get(0).getTo()));
                        }
                    }


                    break;
                case 4:
                    // Thursday, index 4, uses the same rules.
                    if(storeHourList.get(4).getHours().size() >= 2) {
                        tvThuTime.setText(hourFormatter.formatRange(storeHourList.get(4).getHours().get(1).getFrom(), storeHourList.get(4).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(4).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(4).getHours().get(0).getFrom().equals(storeHourList.get(4).getHours().get(0).getTo())) {
                            tvThuTime.setText(R.string.closed);
                        } else {
                            tvThuTime.setText(hourFormatter.formatRange(storeHourList.get(4).getHours().get(0).getFrom(), storeHourList.get(4).getHours().get(0).getTo()));
                        }
                    }


                    break;
                case 5:
                    // Friday, index 5, uses the same rules.
                    if(storeHourList.get(5).getHours().size() >= 2) {
                        tvFriTime.setText(hourFormatter.formatRange(storeHourList.get(5).getHours().get(1).getFrom(), storeHourList.get(5).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(5).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(5).getHours().get(0).getFrom().equals(storeHourList.get(5).getHours().get(0).getTo())) {
                            tvFriTime.setText(R.string.closed);
                        } else {
                            tvFriTime.setText(hourFormatter.formatRange(storeHourList.get(5).getHours().get(0).getFrom(), storeHourList.get(5).getHours().get(0).getTo()));
                        }
                    }

                    break;
                case 6:
                    // Saturday, index 6, the last day the switch handles, uses the same rules.
                    if(storeHourList.get(6).getHours().size() >= 2) {
                        tvSatTime.setText(hourFormatter.formatRange(storeHourList.get(6).getHours().get(1).getFrom(), storeHourList.get(6).getHours().get(0).getTo()));
                    } else {
                        if (storeHourList.get(6).getHours().get(0).getFrom().equals("00:00") && storeHourList.get(6).getHours().get(0).getFrom().equals(storeHourList.get(6).getHours().get(0).getTo())) {
                            tvSatTime.setText(R.string.closed);
                        } else {
                            tvSatTime.setText(hourFormatter.formatRange(storeHourList.get(6).getHours().get(0).getFrom(), storeHourList.get(6).getHours().get(0).getTo()));
                        }
                    }

                    break;
            }
        }
    }

    /**
     * The hours are reloaded before the panel is revealed so it shows what StoreDao holds now. The
     * inner table keeps its own expanded or collapsed state.
     */
    public void showStoreHours() {
        loadStoreHours();
        llStoreHours.setVisibility(View.VISIBLE);
    }

    /**
     * Only the outer container is hidden, so the table's toggle state and label text survive until
     * the panel is shown again.
     */
    public void hideStoreHours() {
        llStoreHours.setVisibility(View.GONE);
    }
}
