package org.pelrevik.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Fiscal year of a date, with the year starting on 1 April: 10 February 2024 belongs to fiscal
 * year 2023 and 5 May 2024 to fiscal year 2024.
 */
public class FiscalDate {
    private static final int FIRST_FISCAL_MONTH = Calendar.APRIL;

    private final Calendar calendarDate;

    public FiscalDate(Date date) {
        this.calendarDate = Calendar.getInstance();
        this.calendarDate.setTime(date);
    }

    public int getFiscalYear() {
        int month = calendarDate.get(Calendar.MONTH);
        int year = calendarDate.get(Calendar.YEAR);
        return (month >= FIRST_FISCAL_MONTH) ? year : year - 1;
    }
}
