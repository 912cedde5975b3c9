/*
 * Builds a bottom dialog that splits one dashboard indicator by month. initParam stores the
 * activity, DBAdapter, location codes, date range and two queries; onCreateDialog then builds the
 * dialog and calls bindMonthWise. That method takes the financial year from startDate through
 * getFinancialStartYear and walks a Calendar from 1 April for twelve months. For each month it
 * runs the reported query through getCount, and either the registered query or the fixed estimate.
 * Each month becomes one chart bar and one row built by getRow; the month ranges come from the
 * calendar, not from the chosen range.
 */
package org.pelrevik.dashboard;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomBottomDialog;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Month-wise breakdown of one dashboard indicator: the twelve months (April to March) of the
 * financial year of the selected start date, as a bar chart and as rows of count, denominator and
 * percentage. whichIndicator 6 compares each month with the estimate in
 * AllConstants.estimatedValues; any other value compares the reported query with the registered
 * query of the same month.
 */
public class MonthWiseDailog extends DialogFragment {

    /**
     * Bar and row labels; index 0 is April because the loop starts on 1 April.
     */
    private static final String[] MONTHS = {"Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar"};
    /**
     * One color per bar, at the same index as MONTHS; the six colors repeat for the second
     * half-year.
     */
    private static final int[] COLORS = {0xFF343456, 0xFF873F56, 0xFF1FF4AC, 0xFF56B7F1, 0xFF873F56, 0xFF1BA4E6,
            0xFF343456, 0xFF873F56, 0xFF1FF4AC, 0xFF56B7F1, 0xFF873F56, 0xFF1BA4E6};

    Dialog dialog;
    /**
     * Runs the month queries; it is set in initParam.
     */
    DBAdapter helper;
    AppCompatActivity activity;
    String subCenterCode;
    String villageCode;
    String ashaCode;
    String startDate;
    String endDate;
    /**
     * 6 switches the denominator to the estimate and the column headers to estimated and
     * registered.
     */
    int whichIndicator;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise = new ArrayList<>();
    private String tableName;
    private String selection;
    private String queryCondition;
    private String registeredTableName;
    private String registeredSelection;
    private String registeredSelectionQuery;
    private String headerTitle;

    /**
     * Must be called before the dialog is shown. tableName, selection and queryCondition form the
     * reported query; the three registered* values form the registered query. The dates are
     * yyyy-MM-dd ("" when no range is chosen: the current financial year is shown).
     */
    public void initParam(
            AppCompatActivity activity,
            DBAdapter helper,
            ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise,
            String subCenterCode,
            String villageCode,
            String ashaCode,
            String startDate,
            String endDate,
            int whichIndicator,
            String tableName,
            String selection,
            String queryCondition,
            String registeredTableName,
            String registeredSelection,
            String registeredSelectionQuery,
            String headerTitle
    ) {
        this.activity = activity;
        this.helper = helper;
        this.locationListVillageWise = locationListVillageWise;

        this.subCenterCode = subCenterCode;
        this.villageCode = villageCode;
        this.ashaCode = ashaCode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.whichIndicator = whichIndicator;

        this.tableName = tableName;
        this.selection = selection;
        this.queryCondition = queryCondition;

        this.registeredTableName = registeredTableName;
        this.registeredSelection = registeredSelection;
        this.registeredSelectionQuery = registeredSelectionQuery;

        this.headerTitle = headerTitle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null) {
            // Recreated by the system (rotation, process restore) without initParam: what it
            // shows is gone, so it closes instead of being built.
            setShowsDialog(false);
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Height is 78% of the screen, e.g. 2000 px gives a 1560 px dialog.
        dialog = new CustomBottomDialog(R.layout.month_wise_dialog, (int) (activity.getResources().getDisplayMetrics().heightPixels * .78f), getActivity());
        TextView textView_heading = (TextView) dialog.findViewById(R.id.textView_heading);
        ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthWiseDailog.this.dialog.dismiss();
            }
        });
        textView_heading.setText(headerTitle);

        // A failure while binding is only logged; the dialog still opens with its heading and
        // whatever was added before the error.
        try {
            bindMonthWise();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private void bindMonthWise() {
        int startYear = getFinancialStartYear(startDate);
        TextView textView_month_wise_fy = dialog.findViewById(R.id.textView_month_wise_fy);
        // The label is the start year and the two-digit next year: 2022 gives "2022-23", and 2099
        // gives "2099-00" because 2100 % 100 is 0 and %02d pads it.
        textView_month_wise_fy.setText(getString(R.string.lb_mw_fy, startYear + "-" + String.format(Locale.ENGLISH, "%02d", (startYear + 1) % 100)));

        TextView tv_month_head_1 = dialog.findViewById(R.id.tv_month_head_1);
        TextView tv_month_head_2 = dialog.findViewById(R.id.tv_month_head_2);
        TextView tv_month_head_3 = dialog.findViewById(R.id.tv_month_head_3);
        TextView tv_month_head_4 = dialog.findViewById(R.id.tv_month_head_4);
        tv_month_head_1.setText(R.string.lbl_month);
        // The headers follow the row order from getRow below: denominator, count, percentage.
        if (whichIndicator == 6) {
            tv_month_head_2.setText(R.string.lb_mw_estimated);
            tv_month_head_3.setText(R.string.lb_mw_registered);
        } else {
            tv_month_head_2.setText(R.string.lb_mw_registered);
            tv_month_head_3.setText(R.string.lb_mw_reported);
        }
        tv_month_head_4.setText(R.string.lb_mw_percentage);

        BarChart mBarChart = (BarChart) dialog.findViewById(R.id.barchart_month_wise);
        LinearLayout linearLayout_month_rows = (LinearLayout) dialog.findViewById(R.id.linearLayout_month_rows);
        // Emptied first, so the chart and rows hold only this year's twelve months.
        mBarChart.clearChart();
        linearLayout_month_rows.removeAllViews();

        Calendar month = Calendar.getInstance();
        // clear() drops the current time and other fields, so the set below gives midnight on 1
        // April of startYear.
        month.clear();
        month.set(startYear, Calendar.APRIL, 1);
        for (int i = 0; i < 12; i++) {
            // Calendar.MONTH is zero-based, hence the +1: the first pass gives "2022-04-01" for
            // startYear 2022.
            String monthStart = String.format(Locale.ENGLISH, "%04d-%02d-01", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
            // The last day comes from getActualMaximum, which follows leap years: February 2024
            // ends "2024-02-29" and February 2023 ends "2023-02-28".
            String monthEnd = String.format(Locale.ENGLISH, "%04d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1,
                    month.getActualMaximum(Calendar.DAY_OF_MONTH));

            int count = getCount(monthStart, monthEnd, tableName, selection, queryCondition);
            long total;
            if (whichIndicator == 6) {
                // The same estimate is the denominator of every month.
                total = AllConstants.estimatedValues;
            } else {
                total = getCount(monthStart, monthEnd, registeredTableName, registeredSelection, registeredSelectionQuery);
            }

            mBarChart.addBar(new BarModel(MONTHS[i], count, COLORS[i]));
            // Integer division, as on the dashboard cards; a zero denominator shows "-".
            String percentage = total != 0 ? (int) (count * 100 / total) + "%" : "-";
            // The row label carries the calendar year, so "Dec 2022" is followed by "Jan 2023".
            // Example: count 7 and total 20 give 700 / 20 = "35%"; count 1 and total 3 give "33%".
            linearLayout_month_rows.addView(getRow(MONTHS[i] + " " + month.get(Calendar.YEAR), String.valueOf(total),
                    String.valueOf(count), percentage));

            // add() rolls the year over after December, so twelve steps cover April to March.
            month.add(Calendar.MONTH, 1);
        }
        // The animation starts only after all twelve bars are added.
        mBarChart.startAnimation();
    }

    /**
     * Rows of one month's query; 0 when the query fails.
     */
    private int getCount(String monthStart, String monthEnd, String table, String columns, String condition) {
        // Declared outside try so finally can close it whether the count succeeds or throws.
        Cursor cursor = null;
        try {
            cursor = helper.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, monthStart, monthEnd, table, columns, condition);
            // The result is the number of rows returned, not a value read from them; a null cursor
            // throws here and so also gives 0.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds one table row: each value gets a TextView of width 0 and weight 1, so all columns
     * share the width equally and line up under the headers.
     */
    private LinearLayout getRow(String... values) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 4 dp in pixels: at density 2.0 the padding is 8 px.
        int padding = (int) (4 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        for (String value : values) {
            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            textView.setText(value);
            row.addView(textView);
        }
        return row;
    }

    /**
     * First year of the financial year (April to March) holding the yyyy-MM-dd date; the current
     * financial year when the date is empty or unreadable.
     */
    private static int getFinancialStartYear(String date) {
        // At least seven characters are needed for the "yyyy-MM" part; null or shorter input falls
        // back to the current date.
        if (date != null && date.trim().length() >= 7) {
            try {
                int year = Integer.parseInt(date.trim().substring(0, 4));
                int monthOfYear = Integer.parseInt(date.trim().substring(5, 7));
                // April starts a new financial year: "2023-03-31" gives 2022 and "2023-04-01"
                // gives 2023.
                return monthOfYear >= 4 ? year : year - 1;
            } catch (NumberFormatException e) {
                // A non-numeric year or month is logged, and the current date is used instead.
                e.printStackTrace();
            }
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is compared with the APRIL constant, so January to
        // March of 2024 give 2023.
        return calendar.get(Calendar.MONTH) >= Calendar.APRIL ? year : year - 1;
    }
}
