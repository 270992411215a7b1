/*
 * Hosts a tab strip over a view pager, with one CategoryItemFragment per browse item read from
 * AddressCardDao, and opens on the tab given by the activity intent's ITEM_POSITION extra. A
 * filter bar above the pager names the current category. It shrinks and grows as child lists
 * report their scrolling through ScrollCallback. Tapping it opens a multi-choice dialog of that
 * category's children from CategoryRepository. Confirming or clearing the dialog rewrites checked
 * flags in CategoryRepository and posts a ClearCartEvent on the default EventBus, which makes each
 * child fragment reload its list. The pager adapter keeps fragments, titles and category ids in
 * parallel lists indexed by tab position, and both the filter text and the dialog depend on that
 * indexing.
 */
package com.galnedor.delivery.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.analytics.tracker.Analytics;
import com.astuetz.PagerSlidingTabStrip;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CategoryChild;
import com.galnedor.delivery.cache.entity.KeyValuePair;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CategoryRepository;
import com.galnedor.delivery.component.DaggerBrowseComponent;
import com.galnedor.delivery.module.CategoriesFragmentModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.event.ClearCartEvent;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.view.BrowseView;
import com.galnedor.delivery.ui.activity.CategoriesActivity;
import com.galnedor.delivery.ui.widget.KlinkViewPager;

import de.greenrobot.event.EventBus;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseButterKnifeFragment implements BrowseView, CategoryItemFragment.ScrollCallback {

    /**
     * ButterKnife.bind in onCreateView fills these four views through the view binder.
     */
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabLayout;

    @Bind(R.id.viewPager)
    KlinkViewPager mViewPager;

    @Bind(R.id.filterLayout)
    RelativeLayout mFilterLayout;

    @Bind(R.id.tap_to_filter_text)
    TextView mFilterText;

    /**
     * Created in setupViewPager; the filter dialog reads the current tab's category id and title
     * from it by pager position.
     */
    private CategoryPagerAdapter pagerAdapter;

    /**
     * Registered in onCreateView and onResume and unregistered in onPause, so events posted while
     * the fragment is paused are not delivered here.
     */
    private EventBus eventBus = EventBus.getDefault();

    RefreshView presenter;

    /**
     * The arguments bundle is empty; setup data comes from the host activity's intent instead.
     */
    public static CategoriesFragment newInstance() {
        Bundle bundle = new Bundle();

        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, rootView);

        // onResume also registers, and EventBus throws on a second registration of the same
        // subscriber, so the check keeps the two paths from colliding.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        injectDependencies();

        // The tab strip takes its titles from the pager's adapter when it is attached, so the
        // pager is filled before setViewPager is called.
        setupViewPager(mViewPager);

        Analytics.getInstance(getContext()).trackEvent(null, "Viewed Category Screen"); //Track viewing of the category screen

        ((CategoriesActivity) getActivity()).showCartLayout();

        // The font is loaded from the app assets each time the view is created, and the strip
        // draws its tab titles in it in bold.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Gotham-Book.otf");
        mTabLayout.setTypeface(tf, Typeface.BOLD);

        mTabLayout.setViewPager(mViewPager);
        // The listener is set on the strip, which forwards the pager's page events, so the filter
        // text follows both swipes and tab taps.
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab position indexes the browse item list directly, which works because
                // setupViewPager adds one tab per item in the same order.
                updateFilterText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return rootView;
    }

    private void injectDependencies() {
        DaggerBrowseComponent
                .builder()
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .setCategoriesModule(new CategoriesFragmentModule(this))
                .build().inject(this);
    }

    /**
     * Builds one tab per browse item, keeping their order. For items (3,"Dairy"), (7,"Bakery"),
     * tab 0 is titled Dairy with category id 3 and tab 1 is Bakery with id 7. If ITEM_POSITION is
     * absent, getInt returns 0 and the first tab opens.
     */
    private void setupViewPager(KlinkViewPager viewPager) {
        pagerAdapter = new CategoryPagerAdapter(
                getChildFragmentManager());
        List<KeyValuePair> items = AddressCardDao.getBrowseItems();

        Bundle extras = getActivity().getIntent().getExtras();
        extras.getInt("BROWSE_ID");
        int itemPosition = extras.getInt("ITEM_POSITION");

        for (KeyValuePair item : items) {
            // Each child gets this fragment as its ScrollCallback, so scrolling any list drives
            // onItemsScrolled here.
            pagerAdapter.addFragment(CategoryItemFragment.newInstance(item.getKey(), this),
                    item.getValue(), item.getKey());
        }
        viewPager.setAdapter(pagerAdapter);
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(itemPosition, false);
        // The page-change listener is only attached after this method returns, so the initial
        // filter text has to be set here directly.
        updateFilterText(itemPosition);
    }


    /**
     * addFragment keeps fragments, titles and categoryIds the same length, so the same position
     * reads from all three.
     */
    static class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> categoryIds = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * All adds happen in setupViewPager before the adapter is handed to the pager.
         */
        public void addFragment(Fragment fragment, String title, int categoryId) {
            fragments.add(fragment);
            titles.add(title);
            categoryIds.add(categoryId);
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

        /**
         * An out-of-range position throws IndexOutOfBoundsException from the list.
         */
        public int getCategoryId(int position) {
            return categoryIds.get(position);
        }

        @Override
        public int getItemPosition(final Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
            // recreate all pages rather than keep existing ones.
            return POSITION_NONE;
        }

    }

    @Override
    public void onResume() {

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        // The guard keeps this unregister paired with whichever register call ran last.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        super.onPause();
    }


    /**
     * These BrowseView callbacks are accepted and ignored; the fragment's tabs come from
     * AddressCardDao, and its content comes from the child fragments.
     */
    @Override
    public void showBrowseItems(List<BrowseItem> items) {

    }

    @Override
    public void onDestroy() {
        // Checked state is reset in CategoryRepository when the screen is destroyed, so filters
        // picked here do not carry into a later visit.
        CategoryRepository.uncheckAll();
        super.onDestroy();
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showCells(List<ItemCell> items) {

    }

    @Override
    public void showMessage(BaseView presenterView, String event) {

    }

    /**
     * Clamps the filter bar's height between the four_grid_units and five_grid_units dimensions
     * and follows the list's vertical movement. With min 64, max 80 and height 70: dy = 10 gives
     * 60, clamped to 64; dy = -20 gives 90, clamped to 80.
     */
    @Override
    public void onItemsScrolled(RecyclerView recyclerView, int dx, int dy) {

        float minFilterTextTopPadding = getResources().getDimensionPixelSize(R.dimen.four_grid_units);
        float maxFilterTextTopPadding = getResources().getDimensionPixelSize(R.dimen.five_grid_units);

        float height = mFilterLayout.getLayoutParams().height;
        ViewGroup.LayoutParams layoutParams = mFilterLayout.getLayoutParams();

        // The bar only resizes while it can still move toward the opposite bound: up-scrolls below
        // max, down-scrolls above min. At a bound, further scrolling that way changes nothing.
        if ((dy < 0 && height < maxFilterTextTopPadding) || (dy > 0 && height > minFilterTextTopPadding)) {

            // Scrolling down (positive dy) shrinks the bar by the same number of pixels the list
            // moved.
            height -= dy;
            layoutParams.height = Math.round(height);


            // The rounded result can overshoot either bound, so it is pinned back inside the range
            // before being applied.
            if (layoutParams.height < minFilterTextTopPadding) {

                layoutParams.height = Math.round(minFilterTextTopPadding);

            } else if (layoutParams.height > maxFilterTextTopPadding) {

                layoutParams.height = Math.round(maxFilterTextTopPadding);
            }

            mFilterLayout.setLayoutParams(layoutParams);
        }

        // The text size follows only the scroll direction, even when the height did not change:
        // 15sp going up, 14sp going down, and unchanged for dy = 0.
        if (dy < 0) {
            mFilterText.setTextSize(15);
            mFilterText.requestLayout();
        } else if (dy > 0) {
            mFilterText.setTextSize(14);
            mFilterText.requestLayout();
        }
    }

    /**
     * Opens the filter dialog for the current tab's category. Checked state is read and set per
     * child of that category.
     */
    @OnClick(R.id.filterLayout)
    void onClickFilters() {
        // The children are fetched by the category id at the current tab position.
        RealmResults<CategoryChild> children = CategoryRepository.findByCategory(pagerAdapter.getCategoryId(mViewPager.getCurrentItem()));
        List<CategoryChild> dummyChildren = new ArrayList<CategoryChild>();
        List<Integer> idChildren = new ArrayList<Integer>();
        List<String> names = new ArrayList<String>();
        CategoryChild temp;
        // Names and ids are copied in result order, so dialog row i corresponds to
        // children.get(i).
        for (int i=0; i<children.size(); i++) {
            temp = new CategoryChild();
            temp.setName(children.get(i).getName());
            temp.setIdChild(children.get(i).getIdChild());
            temp.setIdCategory(children.get(i).getIdCategory());
            names.add(children.get(i).getName());
            dummyChildren.add(temp);
            idChildren.add(children.get(i).getIdChild());
        }

        //Get positions of the already-checked items from the list
        List<Integer> positions = new ArrayList<Integer>();
        String[] mItems = names.toArray(new String[names.size()]);
        final int[] nItems = new int[idChildren.size()];
        for (int i=0; i<idChildren.size(); i++) {
            nItems[i] = idChildren.get(i);
        }
        // Rows whose child is already checked become the initial selection. For children A
        // (unchecked), B (checked) and C (checked), initSelection is {1, 2}.
        for (int i=0; i<mItems.length; i++) {
            if(children.get(i).isChecked()){
                positions.add(i);
            }
        }

        Integer[] initSelection = positions.toArray(new Integer[positions.size()]);
        // The dialog title and the negative button label both use the current tab's title; the
        // label is the select_all string followed by that title.
        new MaterialDialog.Builder(getActivity())
                .items(mItems)
                .title(pagerAdapter.getPageTitle(mViewPager.getCurrentItem()))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.klink))
                .itemsCallbackMultiChoice(initSelection, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                        // This callback runs when the positive button is pressed, and it reads the
                        // category id again from the current pager position.
                        int categoryId = pagerAdapter.getCategoryId(mViewPager.getCurrentItem());
                        //clicking a new selection should remove the initial selection
                        CategoryRepository.uncheckCategory(categoryId);
                        // Selected indexes are mapped back to children through nItems, which stays index-aligned with mItems.
                        for(Integer selectedIndex : which){
                            // With nItems {11, 12, 13} and which {0, 2}, children 11 and 13 are
                            // marked checked.
                            CategoryRepository.markChildChecked(nItems[selectedIndex]);
                        }
                        // Every registered CategoryItemFragment handles ClearCartEvent by clearing
                        // its list and reloading from page 1, so the grid reflects the new filter.
                        eventBus.post(new ClearCartEvent());
                        return false;
                    }
                })

                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The negative button only unchecks the category, leaving no child filter,
                        // and triggers the same reload.
                        int categoryId = pagerAdapter.getCategoryId(mViewPager.getCurrentItem());
                        CategoryRepository.uncheckCategory(categoryId);
                        eventBus.post(new ClearCartEvent());
                    }
                })
                .widgetColor(ContextCompat.getColor(getActivity(), R.color.klink))
                .positiveColor(ContextCompat.getColor(getActivity(), R.color.klink))
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.klink))
                .positiveText(getActivity().getString(R.string.choose))
                .negativeText(getActivity().getString(R.string.select_all) + pagerAdapter.getPageTitle(mViewPager.getCurrentItem()))
                .titleGravity(GravityEnum.CENTER)
                .buttonsGravity(GravityEnum.CENTER)
                .show();
    }

    /**
     * This fragment registers on the bus, and EventBus requires a subscriber to declare at least
     * one onEvent method, so this empty handler lets registration succeed.
     */
    public void onEvent(ClearCartEvent e) {
    }

    /**
     * Reads the browse items again and indexes them by position, so the position must be a valid
     * tab index. For the value "Dairy", the text is the tap_to_filter_category string followed by
     * "dairy.".
     */
    public void updateFilterText(int position) {
        List<KeyValuePair> items = AddressCardDao.getBrowseItems();
        String categoryName = items.get(position).getValue().toLowerCase();
        String finalString = getString(R.string.tap_to_filter_category) + categoryName + ".";
        Log.d("Filter", items.get(position).getValue());
        mFilterText.setText(finalString);
    }
}
