// Stand-in for com.archit.calendardaterangepicker.customviews.DateRangeCalendarView (date range picker library).
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar for picking a date range: the first tapped day is the start, the next tapped
 * day on or after it the end. A day before the start, or a tap after a complete range, starts a
 * new range. The arrows change the month.
 */
public class DateRangeCalendarView extends LinearLayout {
    private static final int WEEKS = 6;
    /**
     * The colours are fixed here, while the library takes its selection and range colours from its
     * XML attributes.
     */
    private static final int SELECTED_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    private static final int IN_RANGE_COLOR = Color.rgb(0xC5, 0xCA, 0xE9);

    private final ImageView mNavLeft;
    private final ImageView mNavRight;
    private final TextView mMonthTitle;
    private final TextView[] mDayViews = new TextView[WEEKS * 7];
    private final Calendar[] mDayDates = new Calendar[WEEKS * 7];
    private Calendar mCurrentMonth;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private CalendarListener mCalendarListener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        // attrs reach only LinearLayout, and no calendar attributes are read from them, unlike the
        // library, which styles its title, days and selection from its own attributes.
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        mNavLeft = new ImageView(context);
        mNavRight = new ImageView(context);
        mMonthTitle = new TextView(context);
        mMonthTitle.setGravity(Gravity.CENTER);
        mMonthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        titleRow.addView(mNavLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleRow.addView(mMonthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleRow.addView(mNavRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(weekdays[Calendar.SUNDAY + i]);
            weekRow.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                final int index = week * 7 + day;
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setPadding(0, 16, 0, 16);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(index);
                    }
                });
                mDayViews[index] = dayView;
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Months change only through these arrows, unlike the library, which also pages months by
        // swiping.
        mNavLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentMonth.add(Calendar.MONTH, -1);
                drawMonth();
            }
        });
        mNavRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentMonth.add(Calendar.MONTH, 1);
                drawMonth();
            }
        });
        setCurrentMonth(Calendar.getInstance());
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        mCalendarListener = calendarListener;
    }

    public void setNavLeftImage(Drawable leftDrawable) {
        mNavLeft.setImageDrawable(leftDrawable);
    }

    public void setNavRightImage(Drawable rightDrawable) {
        mNavRight.setImageDrawable(rightDrawable);
    }

    /**
     * Shows the month that calendar falls in.
     */
    public void setCurrentMonth(Calendar calendar) {
        mCurrentMonth = (Calendar) calendar.clone();
        mCurrentMonth.set(Calendar.DAY_OF_MONTH, 1);
        drawMonth();
    }

    private void drawMonth() {
        mMonthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(mCurrentMonth.getTime()));
        Calendar first = (Calendar) mCurrentMonth.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mDayViews.length; i++) {
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                mDayDates[i] = null;
                mDayViews[i].setText("");
                mDayViews[i].setEnabled(false);
            } else {
                Calendar date = (Calendar) first.clone();
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setStartOfDay(date);
                mDayDates[i] = date;
                mDayViews[i].setText(String.valueOf(dayOfMonth));
                mDayViews[i].setEnabled(true);
            }
        }
        drawSelection();
    }

    private void drawSelection() {
        for (int i = 0; i < mDayViews.length; i++) {
            Calendar date = mDayDates[i];
            int background = Color.TRANSPARENT;
            int text = Color.BLACK;
            if (date != null && mStartDate != null) {
                if (date.equals(mStartDate) || (mEndDate != null && date.equals(mEndDate))) {
                    background = SELECTED_COLOR;
                    text = Color.WHITE;
                } else if (mEndDate != null && date.after(mStartDate) && date.before(mEndDate)) {
                    background = IN_RANGE_COLOR;
                }
            }
            mDayViews[i].setBackgroundColor(background);
            mDayViews[i].setTextColor(text);
        }
    }

    private void onDayClicked(int index) {
        Calendar date = mDayDates[index];
        if (date == null) {
            return;
        }
        if (mStartDate == null || mEndDate != null || date.before(mStartDate)) {
            mStartDate = (Calendar) date.clone();
            mEndDate = null;
            drawSelection();
            if (mCalendarListener != null) {
                mCalendarListener.onFirstDateSelected((Calendar) mStartDate.clone());
            }
        } else {
            mEndDate = (Calendar) date.clone();
            drawSelection();
            if (mCalendarListener != null) {
                mCalendarListener.onDateRangeSelected((Calendar) mStartDate.clone(), (Calendar) mEndDate.clone());
            }
        }
    }

    private static void setStartOfDay(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }
}
