/*
 * Shows the packs of one collection in a two-column grid inside HomeActivity. newInstance stores
 * the collection id, image URL, name and description as arguments. onCreate resets the host's
 * navigation and runs Dagger injection. onCreateView binds views, passes the saved store id and
 * the collection id to presenter.showLists, and fills the activity's backdrop, name and
 * description from the arguments. As a PackListView, showPacks installs a fresh adapter and the
 * loading methods toggle the progress bar; a chosen pack opens PackItemsFragment.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerCollectionPacksComponent;
import com.galnedor.delivery.module.CartModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.listener.IdListener;
import com.galnedor.delivery.mvp.model.Pack;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ListsView;
import com.galnedor.delivery.mvp.view.PackListView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.adapter.CollectionPacksAdapter;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.StorePrefs;

import java.util.ArrayList;
import java.util.List;

public class CollectionPacksFragment extends BaseButterKnifeFragment implements IdListener, PackListView {
    /**
     * Used in onCreateView, which runs after the Dagger inject call in onCreate has been made on
     * this fragment.
     */
    ListsView presenter;

    RecyclerView.Adapter adapter;
    GridLayoutManager layoutManager;
    /**
     * This fragment as an IdListener, handed to each CollectionPacksAdapter built in showPacks as
     * its listener.
     */
    IdListener view = this;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.progressBarWrapper)
    ProgressBar mProgressBarWrapper;

    public static CollectionPacksFragment newInstance(Integer id,
                                                      String imageUrl, String name,
                                                      String description) {
        Bundle args = new Bundle();
        CollectionPacksFragment fragment = new CollectionPacksFragment();

        // putInt unboxes id, so a null id throws NullPointerException here.
        args.putInt("id", id);
        args.putString("image_url", imageUrl);
        // These keys are read back verbatim in onCreateView and onResume; any change here has to
        // be matched there, including the comma in the description key.
        args.putString("CollectionPacksFragment.name", name);
        args.putString("CollectionPacksFragment,description", description);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation is reset only when an activity is attached, and that activity must be a
        // HomeActivity.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).resetNavigation();

        // CartModule is built with this fragment and passed to setCollectionPacksModule;
        // inject(this) then fills the fragment's injected members before onCreateView runs.
        DaggerCollectionPacksComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setCollectionPacksModule(new CartModule(this))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_packs, container, false);
        ButterKnife.bind(this, view);

        ((AppBarLayout)getActivity().findViewById(R.id.appbar)).setExpanded(true, true);
        ((HomeActivity)getActivity()).showCart();

        // Fixed size tells the RecyclerView its own size does not depend on adapter contents; the
        // grid lays out two packs per row.
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        List<String> ids = new ArrayList<>();
        List<String> tags = new ArrayList<>();

        // Each list holds one string: for store id 7 and collection id 12 the presenter receives
        // ids ["7"] and tags ["12"].
        ids.add(String.valueOf(StorePrefs.getStoreId(getActivity())));
        tags.add(String.valueOf(getArguments().getInt("id")));
        presenter.showLists(ids, tags);

        setupToolbar();

        // Records a Segment screen event named Opened Collection, then fills HomeActivity's header
        // from the arguments; onResume repeats the header calls so they are applied again each
        // time the fragment resumes.
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Opened Collection");

        ((HomeActivity)getActivity()).loadBackdrop(getArguments().getString("image_url"));
        ((HomeActivity)getActivity()).setName(getArguments().getString("CollectionPacksFragment.name"));
        ((HomeActivity)getActivity()).setDescription(getArguments().getString("CollectionPacksFragment,description"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).loadBackdrop(getArguments().getString("image_url"));
        ((HomeActivity)getActivity()).setName(getArguments().getString("CollectionPacksFragment.name"));
        ((HomeActivity)getActivity()).setDescription(getArguments().getString("CollectionPacksFragment,description"));
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);

        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity)getActivity();
        // The title is left empty and a back arrow shown; the collection name reaches the activity
        // through setName instead.
        activity.setToolbarTitle("");
        activity.showBackToolbar();
    }

    @Override
    public void showPacks(List<Pack> packs) {
        try {

            // No adapter is set while the fragment is detached; otherwise a new
            // CollectionPacksAdapter replaces any earlier one on every call.
            if (getActivity() != null) {
                adapter = new CollectionPacksAdapter(packs, getActivity(), view);
                mRecyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Any exception while building or setting the adapter is logged and not rethrown.
            Log.e("Set adapter fail", "Error");
        }
    }

    @Override
    public void showLoading(BaseView view) {
        // The null check covers calls before binding or after the binder's unbind has set
        // mProgressBarWrapper to null; hideLoading guards the same way.
        if(mProgressBarWrapper != null) mProgressBarWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(BaseView view) {
        if(mProgressBarWrapper != null) mProgressBarWrapper.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(Integer packId, String packName) {
        // IdListener callback: opens PackItemsFragment for the chosen pack id and name.
        FragmentNavigator.navigateTo(getFragmentManager(), PackItemsFragment.newInstance(packId, packName));
    }
}
