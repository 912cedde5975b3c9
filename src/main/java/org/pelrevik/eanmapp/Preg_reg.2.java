package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Preg_reg extends SuperActivity {
    private int day10;
    private int day11;
    Date dtvdrl_date;
    Date dthiv_date;
    Date dtreg_date;
    Date dtedd;
    EditText hiv_date;
    private int month10;
    private int month11;
    RadioButton normal;
    EditText vdrl_date;
    private int year10;
    private int year11;

	/**
	 * These stay empty until a date within range is accepted.
	 */
	String strvdrl_date = "";
	String strhiv_date = "";
    // Accepts the VDRL test date only if it lies between registration and the expected delivery date
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            // These fields are overwritten even when the date is rejected below.
            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;

            try {
                // DatePicker months are zero-based, so 1 is added before parsing; picking 5 March
                // 2021 parses "2021-3-5" to midnight of that day.
                dtvdrl_date = new SimpleDateFormat("yyyy-M-dd").parse(year10+"-"+(month10+1)+"-"+day10);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, today's date is used so the range check below still has a
                // value.
                dtvdrl_date = new Date();
            }
            if (dtedd != null) {
                // Both bounds are inclusive. On rejection the text field and strvdrl_date keep
                // their previous values.
                if ((dtvdrl_date.getTime() >= dtreg_date.getTime()) && (dtvdrl_date.getTime() <= dtedd.getTime())) {

                    // hmstr is indexed by the zero-based month.
                    vdrl_date.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10], year10));
                    // The stored form is zero-padded year-month-day, e.g. 2021-03-05, unlike the
                    // displayed form.
                    strvdrl_date = String.format("%04d-%02d-%02d", year10, month10+1, day10);
                } else {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.lb_prg_pelmpd), Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Accepts the HIV test date only if it lies between registration and the expected delivery date
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;

            try {
                dthiv_date = new SimpleDateFormat("yyyy-M-dd").parse(year11+"-"+(month11+1)+"-"+day11);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtedd != null) {

                if ((dthiv_date.getTime() >= dtreg_date.getTime()) && (dthiv_date.getTime() <= dtedd.getTime())) {

                    hiv_date.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11], year11));
                    strhiv_date = String.format("%04d-%02d-%02d", year11, month11+1, day11);
                } else {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.lb_prg_pelmpd), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
