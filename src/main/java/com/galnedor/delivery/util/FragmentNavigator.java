/*
 * Every public method ends in one of two transactions on R.id.fragment_placeholder: replace, which
 * removes what the container holds, or add, which puts the new fragment over it. Both go through
 * commit, where the flag decides whether a back-stack entry is recorded. The other names differ
 * only in the flag they fix. showInitial and two-argument replaceFragment pass false, the other
 * two-argument forms pass true, and the three-argument show and navigateTo pass the caller's value
 * through.
 */
package com.galnedor.delivery.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galnedor.delivery.R;

/**
 * Puts fragments into the activity's R.id.fragment_placeholder. An activity's first fragment
 * (showInitial, two-argument replaceFragment) gets no back-stack entry; the other two-argument
 * forms push one, so Back returns to the previous screen.
 */
public class FragmentNavigator {

    public static void replaceFragment(FragmentManager fm, Fragment fragment, boolean addToBackStack) {
        commit(fm.beginTransaction().replace(R.id.fragment_placeholder, fragment), addToBackStack);
    }

    /**
     * The fragment already in the container stays attached underneath, so popping an entry pushed
     * here shows it again.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, boolean addToBackStack) {
        commit(fm.beginTransaction().add(R.id.fragment_placeholder, fragment), addToBackStack);
    }

    private static void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            // The entry has no name; Back or a plain popBackStack() undoes it.
            transaction.addToBackStack(null);
        }
        // commit schedules the transaction on the main thread instead of running it at once, and
        // it throws if the activity's state is already saved.
        transaction.commit();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, false);
    }

    public static void showInitial(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, false);
    }

    public static void show(FragmentManager fm, Fragment fragment, boolean addToBackStack) {
        replaceFragment(fm, fragment, addToBackStack);
    }

    public static void navigateTo(FragmentManager fm, Fragment fragment, boolean addToBackStack) {
        replaceFragment(fm, fragment, addToBackStack);
    }

    public static void show(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, true);
    }

    public static void showFragment(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, true);
    }

    public static void navigateTo(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, true);
    }

    public static void navigate(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, true);
    }

    public static void replace(FragmentManager fm, Fragment fragment) {
        replaceFragment(fm, fragment, true);
    }
}
