// Stand-in for com.archit.calendardaterangepicker.customviews.CalendarListener (date range picker library).
package com.archit.calendardaterangepicker.customviews;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Told of the picks in a DateRangeCalendarView: first the start date, then the whole range.
 */
public interface CalendarListener {
    void onFirstDateSelected(@NonNull Calendar startDate);

    void onDateRangeSelected(@NonNull Calendar startDate, @NonNull Calendar endDate);
}
