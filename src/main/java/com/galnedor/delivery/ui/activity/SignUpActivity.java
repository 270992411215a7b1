/*
 * Sets up the sign-up host screen: layout, view binding, toolbar and, on first creation only,
 * SignUpFragment as the first fragment.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.fragment.SignUpFragment;
import com.galnedor.delivery.util.FragmentNavigator;

/**
 * Hosts SignUpFragment, the first step of sign-up (AddCardSignUp also expects this host).
 */
public class SignUpActivity extends BaseDrawerToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // A restored activity already gets its fragments back from saved state, so adding
        // SignUpFragment again would duplicate it.
        if (savedInstanceState == null) {
            FragmentNavigator.showInitial(getSupportFragmentManager(), SignUpFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
