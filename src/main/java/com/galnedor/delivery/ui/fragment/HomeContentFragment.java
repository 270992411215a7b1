/*
 * Shows the home screen: a two-page pager (Discover, then Browse) under a tab strip, the current
 * delivery location, and a link to change the address. onCreateView binds the views, adjusts the
 * host's collapsing app bar, fills the pager and links the tab strip to it. It casts the host to
 * HomeActivity and BaseDrawerToolbarActivity, so it can only run inside such an activity. onStart
 * reads the stored location and shows it; when the user is not delivering to an address, it
 * restarts the app at MainActivity instead. The change link opens MainActivity with the
 * CHANGE_ADDRESS extra set.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.widget.KlinkViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeContentFragment extends BaseButterKnifeFragment {
    public static final String TAG = HomeContentFragment.class.getSimpleName();

    @Bind(R.id.viewPager)
    protected KlinkViewPager viewPager;

    @Bind(R.id.tv_change_location)
    protected TextView mChangeLocation;

    @Bind(R.id.tabs)
    protected PagerSlidingTabStrip tabLayout;

    @Bind(R.id.changeAddressLabel)
    TextView mChangeText;

    /**
     * Created in setupViewPager on each onCreateView; it uses the child fragment manager, so its
     * pages live and die with this fragment.
     */
    private TabPagerAdapter pagerAdapter;

    public static HomeContentFragment newInstance() {
        return new HomeContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate View
        View view = inflater.inflate(R.layout.fragment_home_content, container, false);
        // Must run before any use of the bound fields below; they are null until this call.
        ButterKnife.bind(this, view);

        // setupAppBar hides the cart, and the showCart call that follows undoes this, so the cart
        // ends up shown. Keep that order if the cart should stay visible.
        setupAppBar();

        // The adapter must be set before tabLayout.setViewPager, because the tab strip builds its
        // tabs from the pager's adapter and page titles.
        setupViewPager(viewPager);

        ((HomeActivity) getActivity()).showCart();
        ((HomeActivity) getActivity()).clearDetails();
        ((BaseDrawerToolbarActivity) getActivity()).drawer.setSelectionAtPosition(1, false);

        // Loads the font from assets on every view creation and applies it in bold to the tab
        // titles.
        tabLayout.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.otf"), Typeface.BOLD);
        tabLayout.setViewPager(viewPager);

        setupToolbarTitle();

        // ORs in the underline flag so the existing paint flags are kept.
        mChangeText.setPaintFlags(mChangeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeContentFragment.this.getActivity(), MainActivity.class);
                // The boolean extra tells MainActivity it was opened to change the address rather
                // than as a normal start.
                intent.putExtra("CHANGE_ADDRESS", true);
                HomeContentFragment.this.getActivity().startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onResume();
        // Read on every start, so a change of address made in another screen shows up when the
        // user comes back.
        StoreInfo location = AddressCardDao.getLocation();

        if (UserPrefs.isDeliveringToAddress(getActivity())) {
            // Joins code, address and website with ", ". Every "-US" in the website is removed, so
            // a website of "shop-US" is shown as "shop". location must be non-null on this path.
            mChangeLocation.setText(location.getCode() + ", " + location.getAddress() + ", " + location.getWebsite().replace("-US", ""));
        } else if (!UserPrefs.isDeliveringToAddress(getActivity())) {
            // The second test is the negation of the first, so this branch runs whenever the user
            // is not delivering to an address.
            ActivityNavigator.startFresh(getActivity(), MainActivity.class);
        }

    }

    /**
     * Reaches into the host activity's views by id. Any failure, such as a missing view or a wrong
     * cast, is logged and swallowed, so the fragment still shows without the app bar changes.
     */
    private void setupAppBar() {
        try {
            AppBarLayout appBar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            // The collapsing toolbar scrolls off with the content and comes back collapsed first
            // when scrolling back.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            appBar.setExpanded(true, true);
            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception ex) {
            // Log.e needs a message, and getMessage can be null, for example for some
            // NullPointerExceptions, so a fixed prefix is used instead.
            String errorMsg = (ex.getMessage() == null) ? "Error: " : ex.getMessage();
            Log.e(TAG, errorMsg);
        }
    }

    private void setupToolbarTitle() {
        ((BaseDrawerToolbarActivity) getActivity()).setToolbarTitle("");
    }

    /**
     * Page order follows insertion: Discover is position 0 and Browse is position 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(DiscoverFragment.newInstance(), getString(R.string.disover));
        pagerAdapter.addFragment(BrowseFragment.newInstance(), getString(R.string.browse));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Keeps two parallel lists that addFragment extends together, so index i always gives a page
     * and its title. getCount uses the fragment list, and a position outside 0..size-1 throws in
     * getItem and getPageTitle.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {


        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // -2 is POSITION_NONE: pages are recreated whenever the data set changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }


}
