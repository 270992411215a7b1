/*
 * Shows collections in a two-column grid and relays selections to the host activity. The presenter
 * is injected in onCreate, with this fragment given to HomeModule. onCreateView binds the views,
 * records an analytics event and calls hideEmptyState, then showEmptyState, on the presenter. The
 * show callbacks refill the shared collections list and rebuild the grid, optionally with a
 * full-width title row first; other callbacks toggle the progress bar or forward to HomeActivity.
 * Both adapter types receive this fragment as their SubmitListener.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.tracking.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerDiscoverComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.HomeModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.listener.SubmitListener;
import com.galnedor.delivery.mvp.model.Collection;
import com.galnedor.delivery.mvp.presenter.EmptyStateView;
import com.galnedor.delivery.mvp.view.CollectionView;
import com.galnedor.delivery.ui.activity.FeaturedSelectionActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.adapter.CollectionAdapter;
import com.galnedor.delivery.ui.adapter.CollectionsAdapter;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoverFragment extends BaseButterKnifeFragment implements SubmitListener, CollectionView {

    private static final String TAG = DiscoverFragment.class.getSimpleName();

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.progressBarWrapper)
    ProgressBar mProgressBarWrapper;

    GridLayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * One list instance is shared with the current adapter; the show methods clear and refill it
     * in place, then build a new adapter over it.
     */
    List<Collection> collections = new ArrayList<>();
    /**
     * This fragment seen as a SubmitListener, passed to whichever adapter setupRecyclerView
     * creates.
     */
    SubmitListener view = this;

    @Inject
    EmptyStateView presenter;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here, before onCreateView, means presenter exists when the view is built.
        injectDependencies();
    }

    private void injectDependencies() {
        DaggerDiscoverComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setCollectionModule(new HomeModule(this))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);


        Analytics.getInstance(getContext())
                .track(null, "Viewed Discover Tab");

        presenter.hideEmptyState();
        presenter.showEmptyState();

        return view;
    }

    private void setupRecyclerView(boolean headerRequired) {
        // Null before binding or after unbind; then nothing is rebuilt, and the refilled list
        // waits for the next call.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            // A new layout manager and a new adapter are made on each call, so every update
            // replaces the grid's adapter.
            layoutManager = new GridLayoutManager(getActivity(), 2);

            if (headerRequired) {
                // the header item spans both columns
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With the title at position 0 taking both spans, five collections after
                        // it lay out as a full-width title followed by rows of two, two and one.
                        return (position == 0) ? 2 : 1;
                    }
                });

                mRecyclerView.setLayoutManager(layoutManager);
                adapter = new CollectionsAdapter(getActivity(), collections, view);
            } else {
                mRecyclerView.setLayoutManager(layoutManager);
                adapter = new CollectionAdapter(getActivity(), collections, view);
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showCollections(List<Collection> collectionList) {
        // If the fragment is detached or the list is null, the current items stay as they are.
        if (getActivity() != null && collectionList != null) {
            collections.clear();
            collections.addAll(collectionList);
            setupRecyclerView(false);
        }
    }

    @Override
    public void showCollectionsTitled(List<Collection> collectionList, String title) {
        if (getActivity() != null && collectionList != null && title != null) {
            collections.clear();
            // The title travels in an otherwise empty Collection at index 0, which the span lookup
            // makes full width; a null title skips the whole update.
            collections.add(0, new Collection(0, "", "", "", title));
            collections.addAll(collectionList);
            setupRecyclerView(true);
        }
    }

    @Override
    public void setSearchQuery(String error) {
        if (getActivity() != null)
            DialogHelper.showErrorDialog(error, getActivity()).show();
    }

    @Override
    public void onRefreshCollections() {
        // onRefreshCollections shows the progress bar and onLoadMore hides it; both do nothing
        // once the view is unbound.
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectCollection(String url) {
        if (url != null) {
            // A null url is ignored. Any exception from the casts or activity calls, such as a
            // host that is not a HomeActivity or a detached fragment, is logged and dropped.
            try {
                ((HomeActivity) getActivity()).setBackdropUrl(url);
                ((HomeActivity) getActivity()).clearDetails();
            } catch (Exception e) {
                Log.e(TAG, "Error set header img.");
            }
        }
    }

    @Override
    public void showStatusMessage(int position, String message) {
        // Forwards the position and message to the home activity only while the fragment is
        // attached.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).setTapPackTarget(position, message);
    }

    @Override
    public void onSubmitDetails(Integer position, String title, String subTitle, String message) {
        ((HomeActivity) getActivity()).showCollectionPacks(position, title, subTitle, message);
    }

    @Override
    public void onSubmit() {
        ActivityNavigator.startActivity(getActivity(), FeaturedSelectionActivity.class);
    }

    @Override
    public void showAlert(String header, String error) {
        DialogHelper.showMessageDialog(header, error, getActivity()).show();
    }
}
