/*
 * Shows one label from a fixed table of string resources, chosen by the section number given at
 * creation. newInstance stores the number in the arguments, onCreate reads it back, and
 * onCreateView picks the label. A modulo maps any non-negative number into the table.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class TimeDeliveryFragment extends android.support.v4.app.Fragment {

    private static final String TAG = TimeDeliveryFragment.class.getSimpleName();

    public static TimeDeliveryFragment newInstance(int sectionNumber) {
        TimeDeliveryFragment fragment = new TimeDeliveryFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments in onCreate, so it is available again when the fragment is recreated
     * from them.
     */
    private int sectionNumber;

    @Bind(R.id.tv_time_delivery)
    TextView mTimeDelivery;

    /**
     * Holds 25 string resources; the section number indexes them in the order written, starting at
     * 0.
     */
    private static final int[] timeLabels = {
            R.string.right_now,
            R.string.pm01, R.string.pm12, R.string.pm23, R.string.pm34, R.string.pm45,
            R.string.pm56, R.string.pm67, R.string.pm78, R.string.pm89, R.string.pm910,
            R.string.pm1011, R.string.pm1112,
            R.string.am01, R.string.am12, R.string.am23, R.string.am34, R.string.am45, R.string.am56,
            R.string.am67, R.string.am78, R.string.am89, R.string.am910, R.string.am1011, R.string.am1112
    };

    public TimeDeliveryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, which newInstance ensures; a missing key gives 0, the
        // first entry.
        sectionNumber = getArguments().getInt("section_number", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_time_delivery, container, false);

        ButterKnife.bind(this, view);
        // The index wraps around: section 27 gives 27 % 25 = 2, the third entry. A negative number
        // gives a negative remainder, and the array access throws.
        mTimeDelivery.setText(timeLabels[sectionNumber % timeLabels.length]);

        return view;
    }
}
