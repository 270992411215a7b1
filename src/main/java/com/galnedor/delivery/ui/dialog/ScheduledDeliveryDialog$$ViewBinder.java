/*
 * Connects the views of a ScheduledDeliveryDialog layout to the dialog's fields for ButterKnife.
 * bind looks up each of the 22 view ids in the source, casts each view to its field's type and
 * assigns it. unbind sets the same 22 fields back to null. The field list here has to match the
 * @Bind fields of the dialog: ids and field names are written out one by one, and a renamed or
 * removed field breaks this class. The dialog calls ButterKnife.bind after inflating its layout,
 * and that call routes here.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;

public class ScheduledDeliveryDialog$$ViewBinder<T extends com.galnedor.delivery.ui.dialog.ScheduledDeliveryDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes the same two steps. findRequiredView fetches the view by id from source,
     * and castView converts it to the field's declared type. The quoted text only labels the field
     * in the error raised when the view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Six day containers come first (first_day to sixth_day), then six day labels and six date
        // labels. These are the views the dialog later fills in populateDates and groups into
        // dayLayouts.
        view = finder.findRequiredView(source, R.id.first_day, "field 'mFirstDay'");
        target.mFirstDay = finder.castView(view, R.id.first_day, "field 'mFirstDay'");
        view = finder.findRequiredView(source, R.id.second_day, "field 'mSecondDay'");
        target.mSecondDay = finder.castView(view, R.id.second_day, "field 'mSecondDay'");
        view = finder.findRequiredView(source, R.id.third_day, "field 'mThirdDay'");
        target.mThirdDay = finder.castView(view, R.id.third_day, "field 'mThirdDay'");
        view = finder.findRequiredView(source, R.id.fourth_day, "field 'mFourthDay'");
        target.mFourthDay = finder.castView(view, R.id.fourth_day, "field 'mFourthDay'");
        // The fifth_day id is stored in the field named mFiftyDay. Both the lookup and the label
        // must use that exact name, because it is the name declared in the dialog.
        view = finder.findRequiredView(source, R.id.fifth_day, "field 'mFiftyDay'");
        target.mFiftyDay = finder.castView(view, R.id.fifth_day, "field 'mFiftyDay'");
        view = finder.findRequiredView(source, R.id.sixth_day, "field 'mSixthDay'");
        target.mSixthDay = finder.castView(view, R.id.sixth_day, "field 'mSixthDay'");
        view = finder.findRequiredView(source, R.id.day1, "field 'mDay1'");
        target.mDay1 = finder.castView(view, R.id.day1, "field 'mDay1'");
        view = finder.findRequiredView(source, R.id.day2, "field 'mDay2'");
        target.mDay2 = finder.castView(view, R.id.day2, "field 'mDay2'");
        view = finder.findRequiredView(source, R.id.day3, "field 'mDay3'");
        target.mDay3 = finder.castView(view, R.id.day3, "field 'mDay3'");
        view = finder.findRequiredView(source, R.id.day4, "field 'mDay4'");
        target.mDay4 = finder.castView(view, R.id.day4, "field 'mDay4'");
        view = finder.findRequiredView(source, R.id.day5, "field 'mDay5'");
        target.mDay5 = finder.castView(view, R.id.day5, "field 'mDay5'");
        view = finder.findRequiredView(source, R.id.day6, "field 'mDay6'");
        target.mDay6 = finder.castView(view, R.id.day6, "field 'mDay6'");
        view = finder.findRequiredView(source, R.id.date1, "field 'mDate1'");
        target.mDate1 = finder.castView(view, R.id.date1, "field 'mDate1'");
        view = finder.findRequiredView(source, R.id.date2, "field 'mDate2'");
        target.mDate2 = finder.castView(view, R.id.date2, "field 'mDate2'");
        view = finder.findRequiredView(source, R.id.date3, "field 'mDate3'");
        target.mDate3 = finder.castView(view, R.id.date3, "field 'mDate3'");
        view = finder.findRequiredView(source, R.id.date4, "field 'mDate4'");
        target.mDate4 = finder.castView(view, R.id.date4, "field 'mDate4'");
        view = finder.findRequiredView(source, R.id.date5, "field 'mDate5'");
        target.mDate5 = finder.castView(view, R.id.date5, "field 'mDate5'");
        view = finder.findRequiredView(source, R.id.date6, "field 'mDate6'");
        target.mDate6 = finder.castView(view, R.id.date6, "field 'mDate6'");
        // The two image buttons step the time pager back and forward, and btn_schedule_time is the
        // button whose text selectDay rewrites.
        view = finder.findRequiredView(source, R.id.ib_time_previous, "field 'mTimePreviousButton'");
        target.mTimePreviousButton = finder.castView(view, R.id.ib_time_previous, "field 'mTimePreviousButton'");
        view = finder.findRequiredView(source, R.id.ib_time_next, "field 'mTimeNextButton'");
        target.mTimeNextButton = finder.castView(view, R.id.ib_time_next, "field 'mTimeNextButton'");
        view = finder.findRequiredView(source, R.id.btn_schedule_time, "field 'mScheduleTime'");
        target.mScheduleTime = finder.castView(view, R.id.btn_schedule_time, "field 'mScheduleTime'");
        // The ViewPager is bound last. The dialog attaches its adapter in onViewCreated, which
        // relies on this field having been set during onCreateView.
        view = finder.findRequiredView(source, R.id.vp_time_delivery, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_time_delivery, "field 'mViewPager'");
    }

    /**
     * Clears all 22 references that bind set, so the target no longer holds the views. Any use of
     * these fields after unbind meets null.
     */
    @Override public void unbind(T target) {
        target.mFirstDay = null;
        target.mSecondDay = null;
        target.mThirdDay = null;
        target.mFourthDay = null;
        target.mFiftyDay = null;
        target.mSixthDay = null;
        target.mDay1 = null;
        target.mDay2 = null;
        target.mDay3 = null;
        target.mDay4 = null;
        target.mDay5 = null;
        target.mDay6 = null;
        target.mDate1 = null;
        target.mDate2 = null;
        target.mDate3 = null;
        target.mDate4 = null;
        target.mDate5 = null;
        target.mDate6 = null;
        target.mTimePreviousButton = null;
        target.mTimeNextButton = null;
        target.mScheduleTime = null;
        target.mViewPager = null;
    }
}
