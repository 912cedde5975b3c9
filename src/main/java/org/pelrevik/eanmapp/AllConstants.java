package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared values of the dashboards and PDFs, and the date, financial-year and version helpers.
 */
public class AllConstants {

    public static String pdfSubCenterName = "";
    public static String pdfBlockName = "";
    public static String pdfVillageName = "";

    /** Estimate of the tile last tapped on the dashboard. */
    public static long estimatedValues = 0;
    /** Running totals of the estimated ECs and PWs, one entry per village row. */
    public static ArrayList<Integer> estimatedEcCounts = new ArrayList<>();
    public static ArrayList<Integer> estimatedPwCounts = new ArrayList<>();

    /**
     * Today as yyyy-MM-dd, the form the SQL date functions read.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    /**
     * The financial year (April to March) of the given start year, e.g. 2024 gives "2024-25".
     */
    private static String getFinancialYear(int startYear) {
        return String.valueOf(startYear) + "-" + String.valueOf((startYear + 1) % 100);
    }

    private static int getCurrentFinancialStartYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) + 1 <= 3) {
            return year - 1;
        }
        return year;
    }

    /**
     * The current financial year, e.g. "2023-24" on 10 February 2024 and "2024-25" on 5 May 2024.
     */
    public static String getCurrentFinancialYear() {
        return getFinancialYear(getCurrentFinancialStartYear());
    }

    /**
     * Entries of the dashboard's financial-year spinner: position 0 and 1 mean all years,
     * position 2 is the current financial year and the ones after it the earlier years.
     */
    public static ArrayList<String> getFinanciialYeayList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Select");
        list.add("All");
        int startYear = getCurrentFinancialStartYear();
        for (int i = 0; i < 6; i++) {
            list.add(getFinancialYear(startYear - i));
        }
        return list;
    }

    private static PackageInfo getPackageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    public static String getCurrentVersion(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCurrentAppVersion(Context context) {
        return getCurrentVersion(context);
    }

    /**
     * versionCode of the installed app, 0 when it cannot be read.
     */
    public static int getCurrentAppVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Prefix of the mobile-made ids (EC numbers): the app's versionCode as text.
     */
    public static String getAppVersionForMobileId(Context context) {
        return String.valueOf(getCurrentAppVersionCode(context));
    }
}
