/*
 * Shows one of three fixed people-count ranges, picked by the section number passed in through the
 * fragment arguments.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;

/**
 * People fragment
 */
public class PeopleFragment extends Fragment {

    private final static String TAG = PeopleFragment.class.getSimpleName();
    /**
     * Indexed cyclically by section number, so sections 0, 3 and 6 all show "2-4".
     */
    private static final String[] PEOPLE_RANGES = new String[] { "2-4", "4-6", "6-8" };
    private int sectionNumber;
    @Bind(R.id.tv_num_people) TextView mNumPeople;


    public static PeopleFragment newInstance(Integer sectionNumber) {
        Bundle args = new Bundle();
        PeopleFragment fragment = new PeopleFragment();
        // putInt unboxes the Integer, so passing null throws a NullPointerException.
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives section 0.
        sectionNumber = getArguments().getInt("section_number", 0);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_people, container, false);
        ButterKnife.bind(this, root);
        // Example: section 4 gives 4 % 3 = 1, which shows "4-6". A negative section keeps its sign
        // under % and throws ArrayIndexOutOfBoundsException.
        mNumPeople.setText(PEOPLE_RANGES[sectionNumber % PEOPLE_RANGES.length]);
        return root;
    }
}
