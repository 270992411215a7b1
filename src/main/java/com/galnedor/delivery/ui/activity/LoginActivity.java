/*
 * Sets up the login screen: it inflates the layout, binds views, installs the toolbar, wires the
 * sign-up link and adds LoginFragment on first creation only.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.fragment.LoginFragment;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;

/**
 * Hosts LoginFragment. The link under the placeholder opens SignUpActivity.
 */
public class LoginActivity extends BaseDrawerToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens sign-up on top of this screen. LoginActivity stays in the back stack, so
                // Back returns here.
                ActivityNavigator.start(LoginActivity.this, SignUpActivity.class);
            }
        });
        // On recreation the fragment manager restores LoginFragment by itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator.showInitial(getSupportFragmentManager(), LoginFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
