/*
 * Sets up the delivery start screen. It inflates activity_delivery_com, binds the toolbar, injects
 * dependencies through a freshly built Dagger component, turns the toolbar into the action bar
 * with a logo in place of the title, and loads DeliveryComLocateFragment. The home button walks
 * the fragment back stack rather than leaving the activity.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerDeliveryComComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.ui.fragment.DeliveryComLocateFragment;
import com.galnedor.delivery.util.FragmentNavigator;

public class DeliveryComActivity extends BaseDrawerToolbarActivity {

    private static final String TAG = DeliveryComActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_com);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.drawable.locate_backdrop_image);
        // Both modules receive this activity rather than the application context. The built
        // component is not kept, so injection repeats on every onCreate.
        DaggerDeliveryComComponent.builder().setNetworkModule(new NetworkModule(this)).setContextModule(new ContextModule(this)).build().inject(this);
        // Must follow the bind call above, since toolbar is null until then. It must also precede
        // the getSupportActionBar calls below, which configure the action bar it installs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.action_bar_klink_logo);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), DeliveryComLocateFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Home calls fm.popBackStack() only when the back stack has entries, and returns true either way.
        // With an empty stack, home does nothing and never reaches super.
        switch (item.getItemId()) {
            case android.R.id.home:
                final FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
