/*
 * Shows a six-day delivery picker. onCreateView inflates the layout, binds the views through
 * ButterKnife, writes today and the next five days into the date and weekday labels, and makes
 * each day container call selectDay. selectDay highlights the tapped day and resets the others.
 * onViewCreated then attaches a 25-page ViewPager of TimeDeliveryFragment pages, which the
 * previous and next buttons step through. The bound fields and dayLayouts can only be used after
 * onCreateView has run.
 */
package com.galnedor.delivery.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.fragment.TimeDeliveryFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduledDeliveryDialog extends DialogFragment {

    @Bind(R.id.first_day)
    LinearLayout mFirstDay;

    @Bind(R.id.second_day)
    LinearLayout mSecondDay;

    @Bind(R.id.third_day)
    LinearLayout mThirdDay;

    @Bind(R.id.fourth_day)
    LinearLayout mFourthDay;

    @Bind(R.id.fifth_day)
    LinearLayout mFiftyDay;

    @Bind(R.id.sixth_day)
    LinearLayout mSixthDay;

    @Bind(R.id.day1)
    TextView mDay1;

    @Bind(R.id.day2)
    TextView mDay2;

    @Bind(R.id.day3)
    TextView mDay3;

    @Bind(R.id.day4)
    TextView mDay4;

    @Bind(R.id.day5)
    TextView mDay5;

    @Bind(R.id.day6)
    TextView mDay6;

    @Bind(R.id.date1)
    TextView mDate1;

    @Bind(R.id.date2)
    TextView mDate2;

    @Bind(R.id.date3)
    TextView mDate3;

    @Bind(R.id.date4)
    TextView mDate4;

    @Bind(R.id.date5)
    TextView mDate5;

    @Bind(R.id.date6)
    TextView mDate6;

    @Bind(R.id.ib_time_previous)
    ImageButton mTimePreviousButton;

    @Bind(R.id.ib_time_next)
    ImageButton mTimeNextButton;

    @Bind(R.id.btn_schedule_time)
    Button mScheduleTime;

    @Bind(R.id.vp_time_delivery)
    ViewPager mViewPager;

    /**
     * Holds the six day containers in display order. selectDay walks this list to un-highlight
     * every container other than the tapped one.
     */
    List<LinearLayout> dayLayouts;
    TimePagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scheduled_delivery_dialog, container, false);
        // Binding has to happen before populateDates and before the list is built, because both
        // read the bound fields. Called earlier, these fields would still be null.
        ButterKnife.bind(this, root);
        // Hides the dialog's title bar. This request must be made before the dialog's window
        // content is shown, which is why it sits in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        populateDates();
        dayLayouts = new ArrayList<>();
        dayLayouts.add(mFirstDay);
        dayLayouts.add(mSecondDay);
        dayLayouts.add(mThirdDay);
        dayLayouts.add(mFourthDay);
        dayLayouts.add(mFiftyDay);
        dayLayouts.add(mSixthDay);

        // Each listener captures its own layout through the final loop variable, so a tap passes
        // exactly that container to selectDay.
        for (final LinearLayout layout : dayLayouts) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDay(layout);
                }
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager so that the time pages belong to this dialog rather than
        // to the hosting activity.
        pagerAdapter = new TimePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        mTimeNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bounds check is made here. ViewPager clamps the requested index to the range
                // 0 to 24, so tapping next on the last page stays on the last page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() +1 , true);
            }
        });

        mTimePreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same clamping applies going back: on page 0, the request for page -1 stays
                // on page 0.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() -1 , true);
            }
        });
    }

    /**
     * Fills six slots starting from now. Each date label shows the two-digit day of month, and
     * each weekday label shows a US-English short day name. Slot 1 shows the today string resource
     * instead of a weekday. Slots 2 to 6 use offsets 1 to 5 from the same now value, so the six
     * labels always form consecutive days.
     */
    private void populateDates() {

        Date now = new Date();
        // This formatter uses the device's default locale, unlike dayFormat below, which is fixed
        // to Locale.US.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        mDate1.setText(dateFormat.format(now));
        mDate2.setText(dateFormat.format(addDays(now, 1)));
        mDate3.setText(dateFormat.format(addDays(now, 2)));
        mDate4.setText(dateFormat.format(addDays(now, 3)));
        mDate5.setText(dateFormat.format(addDays(now, 4)));
        mDate6.setText(dateFormat.format(addDays(now, 5)));

        final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.US);
        mDay1.setText(R.string.today);
        mDay2.setText(dayFormat.format(addDays(now, 1)));
        mDay3.setText(dayFormat.format(addDays(now, 2)));
        mDay4.setText(dayFormat.format(addDays(now, 3)));
        mDay5.setText(dayFormat.format(addDays(now, 4)));
        mDay6.setText(dayFormat.format(addDays(now, 5)));

    }

    /**
     * Adds days through Calendar, so month and year boundaries roll over correctly. Adding 1 to
     * the last day of a month gives the first day of the next month, and a negative count moves
     * backwards.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Turns the tapped container's background to the highlight color and its first two children to
     * white. It then puts the first child's text into the schedule button, so a first child
     * reading 07 gives "Send on 07". The layout must have two TextView children at indexes 0 and
     * 1, or the casts fail.
     */
    public void selectDay(LinearLayout layout){
        layout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.dialog_klink_color));

        TextView dateTextView = (TextView) layout.getChildAt(0);
        TextView dayTextView = (TextView) layout.getChildAt(1);

        dateTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.md_white_1000));
        dayTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.md_white_1000));

        mScheduleTime.setText("Send on " + dateTextView.getText().toString());

        for (LinearLayout ly: dayLayouts){
            // Containers are matched by view id, not by reference. This keeps the tapped one
            // highlighted only as long as the six containers have distinct ids.
            if (layout.getId() != ly.getId()){
                // Every other container goes back to a white background with black text. This way,
                // only one day appears selected after each tap.
                ly.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.md_white_1000));

                TextView d = (TextView) ly.getChildAt(0);
                TextView dy = (TextView) ly.getChildAt(1);

                d.setTextColor(ContextCompat.getColor(getActivity(),R.color.md_black_1000));
                dy.setTextColor(ContextCompat.getColor(getActivity(),R.color.md_black_1000));
            }
        }
    }

    private class TimePagerAdapter extends FragmentPagerAdapter {


        public TimePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new TimeDeliveryFragment given its position. FragmentPagerAdapter
            // keeps pages it has created in the fragment manager, so this may not run again for a
            // page already created.
            return TimeDeliveryFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // This fixes the pager at 25 pages, positions 0 to 24. That count is the limit the
            // next and previous buttons clamp against.
            return 25;
        }
    }
}
