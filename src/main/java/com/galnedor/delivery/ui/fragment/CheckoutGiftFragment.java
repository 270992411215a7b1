/*
 * Inflates the checkout layout, binds its views and draws the circleOne view with the
 * circle_active drawable. setupToolbar sets the checkout title and a back button on the host
 * activity and turns on the options menu, which offers only menu_next. Choosing it pushes
 * ContactInfoFragment through FragmentNavigator. The host activity must be a
 * BaseDrawerToolbarActivity, since setupToolbar casts to it.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.util.FragmentNavigator;

/**
 * A {@link Fragment} subclass.
 */
public class CheckoutGiftFragment extends BaseButterKnifeFragment {
    @Bind(R.id.circleOne) View mCircleOne;

    public CheckoutGiftFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_gift, container, false);
        // Binding has to come before the setBackground call below, because mCircleOne is null
        // until then.
        ButterKnife.bind(this, view);

        setupToolbar();
        mCircleOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_active));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops whatever items the menu already holds, so menu_next is the only
        // item this fragment shows.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true on the menu_next path, so Next is always reported as consumed.
        boolean handled = true;

        int id = item.getItemId();
        if (id == R.id.menu_next) {
            // Next pushes ContactInfoFragment; any other item falls through to the default
            // handling.
            FragmentNavigator.navigateTo(getFragmentManager(), new ContactInfoFragment(), true);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void setupToolbar() {
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the Next item
        // does not appear.
        setHasOptionsMenu(true);

        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity)getActivity();
        activity.setToolbarTitle(activity.getString(R.string.checkout));
        activity.showBackToolbar();
    }
}
