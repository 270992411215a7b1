/*
 * Shows the account screen. After inflating, it appends one clickable row to the card container
 * for each card from AddressCardDao.queryAllCards, and one row to the address container for each
 * address, then sets the toolbar and collapses the shared app bar. The fragment is its own
 * QuantityListener: a tapped card row passes its id to onIncrement, which opens card details, and
 * an address row passes its id to onDecrement, which opens address details. Buttons open the
 * account, password and add screens, and logout clears stored user state before opening
 * MainActivity.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.CartLineRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.cache.entity.ProductInfo;
import com.galnedor.delivery.cache.entity.UserProfile;
import com.galnedor.delivery.mvp.listener.QuantityListener;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.AuthPrefs;
import com.galnedor.delivery.prefs.PromoPrefs;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;

public class AccountFragment extends BaseButterKnifeFragment implements QuantityListener{

    public static final String TAG = AccountFragment.class.getSimpleName();
    @Bind(R.id.credit_card_container)
    ViewGroup mContainerAccCard;
    @Bind(R.id.address_container)
    ViewGroup mContainerAddress;

    /**
     * Row click listeners call through this reference, which points at this fragment. Card taps
     * therefore land in onIncrement and address taps in onDecrement.
     */
    QuantityListener presenter = this;


    public static AccountFragment newInstance() {
        Bundle args = new Bundle();

        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAppBar();
    }

    /**
     * Collapses the host's app bar with animation, makes the collapsing toolbar scroll off and
     * stay collapsed, and hides the cart. Any exception, such as a host that is not a
     * HomeActivity, is logged with its message, or "Error: " when there is none. Steps done before
     * the failure stay in effect.
     */
    private void setupAppBar() {
        try {
            AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout mCollapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED); // Here you override the behavior
            mAppBarLayout.setExpanded(false, true);
            ((HomeActivity)getActivity()).hideCart();
        } catch (Exception e) {
            String s = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, rootView);
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Account Screen");

        // Both loaders add rows to containers bound just above, so ButterKnife.bind must come
        // first. The layout is freshly inflated on each call, so recreating the view does not
        // duplicate rows.
        loadCards();
        loadAddresses();

        setupToolbar();
        return rootView;
    }

    private void loadAddresses() {
        // Rows are numbered from 1 in query order, so three addresses show as "Address 1" to
        // "Address 3". The second line shows the record's phone, and the click id is its user id.
        int i = 1;
        for (UserProfile u : AddressCardDao.queryAllAddresses()) {
            addAddressView("Address " + i, u.getPhone(), u.getUserId());
            i++;
        }
    }

    private void loadCards() {
        for (ProductInfo p : AddressCardDao.queryAllCards()) {
            // The unit goes into the card number view, and the description is shown masked in the
            // name view, so a description of 4242 appears as "**** 4242".
            addCardView( p.getUnit(), "**** "+ p.getDescription(), p.getProductId());
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops every item contributed by the host or other fragments, so this screen shows an
        // empty options menu.
        menu.clear();
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        // The host must be a BaseDrawerToolbarActivity; any other host makes this cast throw.
        BaseDrawerToolbarActivity toolbarActivity = (BaseDrawerToolbarActivity) getActivity();
        toolbarActivity.setToolbarTitle(toolbarActivity.getString(R.string.account));

        // Only users who are both logged in and delivering to an address get this drawer call.
        if (UserPrefs.isUserLogin(getActivity()) && UserPrefs.isDeliveringToAddress(getActivity())) {
            toolbarActivity.drawer.setSelectionAtPosition(2, false);
        }
    }

    @Override
    public void onResume() {
        // The app bar is collapsed again on every resume as well as in onCreate. Returning to this
        // screen therefore restores the collapsed bar and the hidden cart.
        setupAppBar();
        super.onResume();
    }

    @OnClick(R.id.btn_acc_info)
    void clickAccInfo() {
        FragmentNavigator.replaceFragment(getFragmentManager(), AccInformationFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_password)
    void clickPassword() {
        FragmentNavigator.replaceFragment(getFragmentManager(), PasswordFragment.newInstance(), true);
    }


    @OnClick(R.id.btn_add_card)
    void addCardClick() {
        FragmentNavigator.replaceFragment(getFragmentManager(), AddCardFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_add_address)
    void addAddressClick() {
        FragmentNavigator.replaceFragment(getFragmentManager(), AddAddressFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_logout)
    void logout() {

        // Nothing is cleared while the fragment is detached, because the preference steps need the
        // activity.
        if (getActivity() != null) {

            // reset session
            UserSession.clearPreferences(getActivity());
            UserSession.clearCache();

            // Local address and card rows, cart lines and items, promo code, login flag, auth data
            // and the stored store are all cleared before navigation, so MainActivity opens with
            // that state already gone.
            AddressCardDao.deleteAllAddresses();
            AddressCardDao.deleteAllAddresses();
            AddressCardDao.deleteAllCards();

            CartLineRepository.clearLines();
            AddressRepository.clearAddresses();
            CartItemRepository.clearItems();

            PromoPrefs.clearPromoCode(getActivity());
            PromoPrefs.clearPromoCodeApplied(getActivity());

            UserPrefs.setUserLogin(getActivity(), false);
            UserPrefs.setUserLogin(getActivity(), false);

            AuthPrefs.clear(getActivity());
            StorePrefs.clearStoreId(getActivity());
            StoreDao.deleteStore();

            // navigate to main
            ActivityNavigator.openActivity(getActivity(), MainActivity.class);

        }
    }

    private void addCardView(String cardNumber, String cardName, final Integer cardId) {

        // Inflating with the container as parent but without attaching gives the row the
        // container's layout params. The addView at the end then appends it after earlier rows.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.acc_card_template, mContainerAccCard, false);

        TextView tvName = (TextView)view.findViewById(R.id.card_name);
        TextView tvNumber = (TextView)view.findViewById(R.id.card_number);

        tvName.setText(cardName);
        tvNumber.setText(cardNumber);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardId is final so the listener can capture it. The tap goes through presenter
                // to onIncrement.
                presenter.onIncrement(cardId);
            }
        });

        mContainerAccCard.addView(view);
    }

    private void addAddressView(String addressName, String address, final  Integer addressId) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.acc_address_template, mContainerAddress, false);

        TextView tvName = (TextView)view.findViewById(R.id.address_name);
        TextView tvAddress = (TextView)view.findViewById(R.id.address);

        tvName.setText(addressName);
        tvAddress.setText(address);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDecrement(addressId);
            }
        });

        mContainerAddress.addView(view);
    }

    @Override
    public void onIncrement(Integer amount) {
        // The argument carries the id of the tapped card row, which is handed to CardInfoFragment.
        FragmentNavigator.replaceFragment(getFragmentManager(), CardInfoFragment.newInstance(amount), true);
    }

    @Override
    public void onDecrement(Integer amount) {
        // Receives the id of the tapped address row and opens AddressInfoFragment for it.
        FragmentNavigator.replaceFragment(getFragmentManager(), AddressInfoFragment.newInstance(amount), true);
    }
}
