/*
 * Shows one dashboard section at a time. whichSection chooses the bind method, and that method
 * counts local database rows through DBAdapter under the sub-centre, village, ASHA and
 * financial-year or date-range filters, then inflates rows with counts, percentages and coloured
 * bars. The spinners and the date-range dialog write the filter fields and rerun the current bind.
 * A header holds three selectable panels, a gauge and a twelve-month bar chart: getEstimatedCounts
 * loads totals and chart data, callBarChart draws the chart, and every bind ends by re-clicking
 * the selected panel so the gauge and chart follow it.
 */
package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.archit.calendardaterangepicker.customviews.CalendarListener;
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomGauge;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.Utils;
import org.pelrevik.workplan.AshaWorkPlanPojo;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.graphics.drawable.Drawable;
import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ImageButton;
import androidx.core.app.ActivityCompat;
import org.pelrevik.eanmapp.KPIFactsheetPdf;
import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import android.content.Intent;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.SuperActivity;

/**
 * Lint's non-default-constructor check is silenced here. The section number is kept in the
 * fragment's arguments too, so a fragment re-created through the no-argument constructor reads
 * it back in onCreateView.
 *
 * Dashboard tab that shows one section at a time, chosen by whichSection, with counts filtered by
 * sub-centre, village, ASHA code and financial year.
 *
 * Suppresses the lint check against a Fragment constructor with arguments; the public
 * no-argument constructor is what the system uses to re-create it.
 *
 * Dashboard tab that fills indicator cards from local database counts. Each count is filtered by
 * subCenterCode, villageCode, ashaCode and financialYear2.
 *
 * Turns off Android lint's fragment-validity check for this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    /**
     * Layout inflated in onCreateView. Every findViewById on the fixed views searches this tree,
     * including the KPI fact-sheet text views that bindDataKpiFactor fills.
     */
    View rootView;
    /**
     * Passed unchanged to every detail dialog, together with the filter fields and the shared
     * DBAdapter.
     */
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    /**
     * Backing list for the ASHA spinner. Each village selection that returns ASHA rows rebuilds
     * it, with a leading entry whose name and code are both "Select".
     */
    ArrayList<AshaWorkPlanPojo> ashaArray;
    /**
     * Filter spinners. The village, ASHA and financial-year spinners each rerun the bind for
     * whichSection when their selection changes. sp_sub_center and sp_block are looked up but get
     * no adapter or listener here.
     */
    Spinner sp_block, sp_villages, sp_asha, sp_sub_center,sp_financial_year;
    /**
     * Block and sub-centre names come from getVillageDetails1, each kept once and non-null.
     * Village names come from getVillagesNewList, with "All" put first when the query returns any
     * row.
     */
    ArrayList<String> vilagesArray, blocksArray, subCenterArray;
    /**
     * Filters passed to every count query and detail dialog. villageCode is either a code looked
     * up by village name or the literal "All"/"MCTS Entry" text. ashaCode is "" until an ASHA is
     * picked and "Select" for the placeholder entry. subCenterCode is set once in onCreateView.
     */
    private String villageCode = "", subCenterCode = "", ashaCode = "";
    /**
     * Section selector, from 1 to 9, following the switch in each listener: 1 critical indicators,
     * 2 month-wise, 3 registration, 4 family planning, 5 pregnant-woman services, 6 delivery
     * outcomes, 7 child services, 8 immunization, 9 KPI fact sheet.
     */
    int whichSection = 1;
    /**
     * Storage permission request code. The PDF button in bindDataKpiFactor passes the same value
     * as a literal rather than through this constant.
     */
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 304;

    /**
     * Entries of the financial-year spinner, taken from AllConstants. The listener maps positions
     * 0 and 1 to "All", position 2 to the current financial year, and any later position to its
     * own text.
     */
    ArrayList<String> subFinancialYearArray;
    /**
     * Financial-year filter read by every financial-year query, chart caption and dialog. It
     * starts as "All", and onCreateView replaces it with the text at spinner position 1.
     */
    private String financialYear2 = "All";
    /**
     * Shared DBAdapter obtained through getInstance in onCreateView. It must be set before any
     * bind or count runs, because every count in this class goes through it.
     */
    DBAdapter mydb;
    /**
     * Scratch cursor shared by the village-code lookup, the ASHA query and the KPI estimate loop.
     * Each use replaces the previous cursor.
     */
    Cursor c;
    /**
     * Rows of estimated eligible couples, pregnant women and infants, read for the village code
     * held when onCreateView runs. getEstimatedCounts rewinds it and sums its rows on every
     * section-2 refresh.
     */
    Cursor estimatedCountsCourser;
    ArrayList<org.pelrevik.eanmapp.RecordsListItem> records;
    /**
     * Panel denominators that getEstimatedCounts fills. They set the gauge end values, the header
     * percentage and the month-wise and registration percentages. Each call resets them to zero
     * first.
     */
    long estimatedEc, estimatedPw, estimatedChild;
    /**
     * textViewProgressBottomTitle labels the row of totals. textView_total_count_percentage shows
     * the selected panel's found count as a percentage of its total, or "-" when the total is
     * zero.
     */
    TextView textViewProgressBottomTitle, textView_total_count_percentage;
    /**
     * linearLayoutfinancial holds the financial-year filter and linearLayoutmonth holds the
     * date-range button. Every bind shows one of them and hides the other.
     */
    LinearLayout linearLayoutfinancial, linearLayoutmonth;

    /**
     * Raw text of the last financial-year selection, stored apart from the mapped financialYear2.
     */
    String selectedFinancialYear;
    /**
     * Outer containers in the fragment layout, one per section. Each bind clears its container
     * through findSubViewIds and then adds one freshly inflated section view.
     */
    LinearLayout linearLayout_critical_indicator_main, linearLayout_registration_main, linearLayout_pnc_care_main, linearLayout_family_planning_main,
            linearLayout_anc_services_main, linearLayout_kpi_fact_sheet_main, linearLayout_delivery_outcome_main, linearLayout_immunization_main, linearLayout_monthwise_main;
    /**
     * Inner row containers inside the view last inflated by findSubViewIds. That method reassigns
     * all nine of them on every call, so a bind must read its own field only after calling it.
     */
    LinearLayout linearLayout_critical_indicator_main2, linearLayout_registration_main2, linearLayout_pnc_care_main2, linearLayout_family_planning_main2,
            linearLayout_anc_services_main2, linearLayout_kpi_fact_sheet_main2, linearLayout_delivery_outcome_main2, linearLayout_immunization_main2, linearLayout_monthwise_main2;
    /**
     * The three selectable header panels. A tap sets topIndicatorSelectionPosition to 0, 1 or 2,
     * recomputes the gauge and chart data, and redraws the chart.
     */
    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;
    /**
     * Heading, estimated total and found count for each panel. callBarChart builds the chart
     * caption from the heading of the selected panel.
     */
    TextView textIndicatorHeading1, textIndicatorTotal1, textIndicatorFound1, textIndicatorHeading2,
            textIndicatorTotal2, textIndicatorFound2, textIndicatorHeading3, textIndicatorTotal3, textIndicatorFound3;
    /**
     * Section view built by the most recent bind. The panel click handlers redraw the bar chart
     * inside it, so a bind must set it before callOnClickAuto runs.
     */
    View indicatorView;
    /**
     * Scrollable KPI fact sheet in the main layout. Only bindDataKpiFactor shows it; every other
     * bind hides it through setKpiSheetgone.
     */
    ScrollView kpi_factsheet;
    /**
     * Gauge in the header card. getEstimatedCounts sets its range and colour, and a background
     * thread steps its value up.
     */
    private CustomGauge gaugeView;
    /**
     * Step counter for the gauge animation thread. The UI runnables that thread posts read it.
     */
    int gaugeViewValue;
    /**
     * Download folder on external storage, created in onCreateView.
     */
    String dir;

    private DateRangeCalendarView calendar;
    /**
     * Header card with the gauge and panels. The month-wise and KPI sections hide it; the other
     * sections show it.
     */
    private CardView card_view;
    /**
     * Opens the date-range dialog. Once a full range is picked, its label shows the range.
     */
    Button button_month;
    /**
     * Monthly chart values. callBarChart reads only the first element, and a null or empty list
     * gives twelve zero bars. getEstimatedCounts replaces the list on every call.
     */
    public ArrayList<BarChartPojo> barChartPojoArrayList;

    /**
     * Start and end of the picked range as Date.toString text, stored before Utils converts them
     * into s_Date and e_Date.
     */
    String startDateForData = "", endDateForData = "";
    /** Filter For kpi */
    String s_Date = "", e_Date = "";

    int arep_id = -1;
    /**
     * Found counts for the three panels, set by setEstimatedAndRegisteredCountsWithTitles for
     * whichSection. getEstimatedCounts turns the selected one into the gauge target and
     * percentage.
     */
    int ecCountInitial = 0;
    int pwCountInitial = 0;
    int childCountInitial = 0;
    /**
     * value is the gauge target and endValue its maximum. Both are copied from the selected
     * panel's found count and total when getEstimatedCounts runs.
     */
    int value = 0;
    int endValue = 0;
    /**
     * Selected header panel, from 0 to 2. It survives rebuilds, so callOnClickAuto selects the
     * same panel again after each bind.
     */
    int topIndicatorSelectionPosition = 0;

    /**
     * Receives picks from the date-range dialog. The first pick stores the start; a completed
     * range converts both ends and rebuilds the month-wise section.
     */
    public final CalendarListener calendarListener = new CalendarListener() {
        @Override
        public void onFirstDateSelected(@NonNull Calendar startDate) {
            // Stored as Date.toString text. onDateRangeSelected converts it later together with
            // the end date.
            startDateForData = startDate.getTime().toString();
        }

        @Override
        public void onDateRangeSelected(@NonNull Calendar startDate, @NonNull Calendar endDate) {
            // The start comes from the earlier onFirstDateSelected callback, not from this
            // method's startDate argument.
            endDateForData = endDate.getTime().toString();

            // Both ends go into s_Date and e_Date. bindDataMonthwise passes them to
            // getTotalCountFromQuerys and to each month-wise dialog.
            s_Date = Utils.ChangeStringToDateFormt(startDateForData);
            e_Date = Utils.ChangeStringToDateFormt(endDateForData);

            // If either conversion gives an empty string, the rebuild is skipped and a toast asks
            // for both dates.
            if (!s_Date.equalsIgnoreCase("") && !e_Date.equalsIgnoreCase("")) {
                button_month.setText(Utils.ChangeStringToDateFormtforui(startDateForData) +
                        " To  " +
                        Utils.ChangeStringToDateFormtforui(endDateForData));
                // The dialog is not dismissed here. It stays open until its reset button is
                // pressed, since it cannot be cancelled.
                bindDataMonthwise();
            } else {
                Toast.makeText(getActivity(),
                        "Please select start and end Date", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Row counts, one per section. Each must equal the number of cases in that bind's switch: an
     * extra iteration still adds a row, with the layout's default text and no click handler, and a
     * missing one drops the last indicator.
     */
    int criticalIndicatorItemSize = 6;
    int monthwiseItemSize = 7;
    int registrationItemSize = 6;
    int familyPlanningItemSize = 11;
    int pwServicesItemSize = 7;
    int deliveryOutcomesItemSize = 10;
    int childServicesItemSize = 7;
    int immunizationItemSize = 10;
    /**
     * No bind reads this size. The KPI section fills fixed views in the layout instead of
     * inflating rows.
     */
    int kpiFactSheetItemSize = 0;

    /**
     * Uses section 1 through the one-argument constructor, so the arguments Bundle always holds
     * whichSection.
     */
    public DashBoardTabFragment() {
        this(1);
    }

    /**
     * Writes whichSection to both the field and a new arguments Bundle. onCreateView reads it back
     * from the Bundle, which also covers re-creation through the no-argument constructor.
     */
    public DashBoardTabFragment(int whichSection) {
        this.whichSection = whichSection;
        Bundle args = new Bundle();
        args.putInt("whichSection", whichSection);
        setArguments(args);
    }

    /**
     * Only the field and the arguments change here; nothing is rebound until a spinner selection
     * or another bind call runs.
     */
    public void loadDashBoardSection(int whichSection) {
        this.whichSection = whichSection;
        // getArguments() is non-null here, because both constructors attach a Bundle.
        getArguments().putInt("whichSection", whichSection);
    }

    /**
     * Builds the filter controls, wires their listeners, fills the header panels and starts the
     * first bind. The order matters: views are found before use, mydb and the filter fields are
     * set before any query, and estimatedCountsCourser is loaded before
     * setEstimatedAndRegisteredCountsWithTitles, which reads it for section 2.
     */
    @Override
    public View onCreateView(LayoutInflater fInflater, ViewGroup container, Bundle bundle) {
        // The Bundle value wins, with the field as fallback. A fragment re-created through the
        // no-argument constructor starts with the field at 1.
        whichSection = getArguments().getInt("whichSection", whichSection);
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = fInflater.inflate(R.layout.dashboard_fragment_main_tab, container, false);
        // Must run first: the listeners, spinners and binds below use the views it looks up, and
        // it wires the panel clicks.
        findIdsMain();

        dir = Environment.getExternalStorageDirectory() + "/Download";
        // mkdirs returns false when the folder already exists. The result is ignored.
        new File(dir).mkdirs();
        // Cast to AppCompatActivity: the host activity must be one, or this cast throws
        // ClassCastException.
        mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
        // Only the first block and the first sub-centre are used further down, for the initial
        // filter and the PDF labels.
        Cursor cur1 = mydb.getVillageDetails1();
        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<>();
        ashaArray = new ArrayList<>();
        while (cur1.moveToNext()) {
            String block = cur1.getString(cur1.getColumnIndex("Block_Name"));
            String subCenter = cur1.getString(cur1.getColumnIndex("SubPhc_Name"));
            // contains is a linear scan, so each name is kept once in first-seen order, and null
            // names are skipped. Example: rows with blocks A, A, B give [A, B].
            if (!blocksArray.contains(block) && block != null) {
                blocksArray.add(block);
            }
            if (!subCenterArray.contains(subCenter) && subCenter != null) {
                subCenterArray.add(subCenter);
            }
        }

        linearLayoutfinancial = (LinearLayout) rootView.findViewById(R.id.fourthLayout01);
        linearLayoutmonth = (LinearLayout) rootView.findViewById(R.id.fourthLayout001);

        // The financial-year filter starts visible. bindDataMonthwise is the only bind that
        // switches to the date-range button.
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);

        sp_sub_center = (Spinner) rootView.findViewById(R.id.spin_sub_center);
        sp_block = (Spinner) rootView.findViewById(R.id.spin_block);
        sp_villages = (Spinner) rootView.findViewById(R.id.spin_village);
        sp_asha = (Spinner) rootView.findViewById(R.id.spin_asha);
        sp_financial_year = (Spinner) rootView.findViewById(R.id.spin_finance);
        button_month = rootView.findViewById(R.id.button_month);

        // Placeholder label until a range is picked. onDateRangeSelected replaces it with the
        // formatted range.
        button_month.setText("Date range..");

        // Each tap builds a new dialog with its own calendar. All of them report to the shared
        // calendarListener, so the picked range always lands in the same fields.
        button_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Not cancellable, so back presses and taps outside do not close it; the reset
                // button is the only way out.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.date_dailog);

                DateRangeCalendarView calendar = (DateRangeCalendarView) dialog.findViewById(R.id.cdrvCalendar);

                calendar.setNavLeftImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left));
                calendar.setNavRightImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right));

                // Range picks go to calendarListener, which rebuilds the month-wise section once
                // both ends are set.
                calendar.setCalendarListener(calendarListener);
                // Opens on the current month.
                calendar.setCurrentMonth(Calendar.getInstance());

                Button reset = (Button) dialog.findViewById(R.id.btnReset);

                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only closes the dialog. s_Date and e_Date keep any range already picked.
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

        // This adapter wraps ashaArray while it is still empty. The village listener fills the
        // list and sets a new adapter when ASHA rows exist.
        ArrayAdapter adapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, ashaArray);
        sp_asha.setAdapter(adapter);

        // Passed an empty string. The method's own query decides which villages come back.
        Cursor cursor = mydb.getVillagesNewList("");

        // "All" is inserted only once the cursor has a first row. With no villages the list stays
        // empty, and getItemAtPosition(0) below then throws.
        while (cursor.moveToNext()) {
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(cursor.getString(cursor.getColumnIndex("village_name")));
        }

        ArrayAdapter dataAdapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, vilagesArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_villages.setAdapter(dataAdapter);

        // Initial filters: the village at position 0 (usually "All") and the first sub-centre.
        // subCenterCode is not changed anywhere else in this class.
        villageCode = sp_villages.getItemAtPosition(0).toString();
        // subCenterArray and blocksArray must be non-empty here; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        subCenterCode = subCenterArray.get(0).toString();
        // Static fields shared outside this fragment. pdfVillageName is updated on every village
        // selection, but these two keep the first names found.
        PdfValueConstants.pdfSubCenterName = subCenterArray.get(0).toString();
        PdfValueConstants.pdfBlockName = blocksArray.get(0);

        // A Spinner normally reports its initial selection once it is laid out, so this listener
        // also runs once after creation. Each run clears the ASHA filter, resolves the village
        // code, reloads the ASHA list and reruns the current bind.
        sp_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any exception in the lookup, the ASHA reload or the bind is swallowed with an
                // empty catch, so the filters can be left partly updated.
                try {
                    // The ASHA list is rebuilt, and the ASHA filter cleared, on every village
                    // change. If the query returns no rows, the spinner keeps the adapter it
                    // already had.
                    ashaArray.clear();
                    ashaCode = "";
                    // The selected item's text, which is the village name or the "All" entry.
                    String selWeekItem = parent.getItemAtPosition(position).toString();
                    // Stored as a name for the PDF labels, before it is resolved to a code.
                    PdfValueConstants.pdfVillageName = selWeekItem;

                    // Example: picking "All" sets villageCode to "All". Picking a named village
                    // looks up its code; if no row matches, villageCode keeps its previous value.
                    if (!selWeekItem.equalsIgnoreCase("ALL") && !selWeekItem.equalsIgnoreCase("MCTS Entry")) {
                        c = mydb.getVillageCode(selWeekItem);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    } else {
                        villageCode = selWeekItem;
                    }

                    // Queried with the resolved code, so "All" and "MCTS Entry" are passed to
                    // getSelectAsha1 as they stand.
                    c = mydb.getSelectAsha1(villageCode);

                    if (c != null && c.moveToFirst()) {
                        do {
                            // The placeholder goes in just before the first real row. An empty
                            // result leaves the list empty with no placeholder, and ashaCode stays
                            // "".
                            if (ashaArray.size() == 0) {
                                AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                                pojo.setAshaName("Select");
                                pojo.setAshaCode("Select");
                                pojo.setVillageCode("All");
                                ashaArray.add(pojo);
                            }

                            // One entry per row, with name, code and village code. The spinner
                            // shows each item's toString text.
                            AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                            pojo.setAshaName(c.getString(c.getColumnIndex("asha_name")));
                            pojo.setAshaCode(c.getString(c.getColumnIndex("asha_code")));
                            pojo.setVillageCode(c.getString(c.getColumnIndex("village_code")));
                            ashaArray.add(pojo);
                        }
                        while (c.moveToNext());

                        // The new adapter wraps the same ashaArray list that was cleared and
                        // refilled above.
                        ArrayAdapter dataAdapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, ashaArray);

                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        dataAdapter.notifyDataSetChanged();
                        sp_asha.setAdapter(dataAdapter);
                    }

                    // Rebinds only the visible section. Here case 2 runs bindDataMonthwise alone,
                    // without the registration bind that callBindDataMethods adds.
                    switch (whichSection) {
                        case 1: {
                            bindDataCriticalIndicator();
                            break;
                        }
                        case 2: {
                            bindDataMonthwise();
                            break;
                        }
                        case 3: {
                            bindDataRegistration();
                            break;
                        }
                        case 4: {
                            bindDataFamilyPlanning();
                            break;
                        }
                        case 5: {
                            bindDataPwServices();
                            break;
                        }
                        case 6: {
                            bindDataDeliveryOutcomes();
                            break;
                        }
                        case 7: {
                            bindDataChildServices();
                            break;
                        }
                        case 8: {
                            bindDataImmunization();
                            break;
                        }
                        case 9: {
                            bindDataKpiFactor();
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Read once, using the village code from position 0. Later village changes do not query it
        // again, so section-2 estimates stay tied to that first code.
        estimatedCountsCourser = mydb.getEstimatedCounts(villageCode);

        subFinancialYearArray = new ArrayList<>();
        // The empty list created just above is replaced at once by the list from AllConstants.
        subFinancialYearArray = AllConstants.getFinanciialYeayList();
        ArrayAdapter dataAdapter2 = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, subFinancialYearArray);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_financial_year.setAdapter(dataAdapter2);
        // The spinner needs at least two entries. This start value is the raw text at position 1,
        // not the "All" that the listener gives for that position.
        financialYear2 = sp_financial_year.getItemAtPosition(1).toString();

        // Maps the selected position to financialYear2, reruns the current bind, and then
        // re-resolves the village code from the village spinner.
        sp_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept only as raw text. Queries use the mapped financialYear2 set below.
                selectedFinancialYear=sp_financial_year.getSelectedItem().toString();

                // Example: position 1 gives "All", position 2 gives the current financial year
                // from AllConstants, and position 4 gives the text shown at position 4.
                if (position == 0 || position == 1) {
                    financialYear2 = "All";
                } else if (position == 2) {
                    financialYear2 = AllConstants.getCurrentFinancialYear();
                } else {
                    financialYear2 = sp_financial_year.getItemAtPosition(position).toString();
                }
                try {
                    // The bind runs with the villageCode already held. The village lookup after it
                    // only updates the field for later binds.
                    switch (whichSection) {
                        case 1: {
                            bindDataCriticalIndicator();
                            break;
                        }
                        case 2: {
                            bindDataMonthwise();
                            break;
                        }
                        case 3: {
                            bindDataRegistration();
                            break;
                        }
                        case 4: {
                            bindDataFamilyPlanning();
                            break;
                        }
                        case 5: {
                            bindDataPwServices();
                            break;
                        }
                        case 6: {
                            bindDataDeliveryOutcomes();
                            break;
                        }
                        case 7: {
                            bindDataChildServices();
                            break;
                        }
                        case 8: {
                            bindDataImmunization();
                            break;
                        }
                        case 9: {
                            bindDataKpiFactor();
                            break;
                        }
                    }
                    // Repeats the village resolution from the village listener but does not reload
                    // the ASHA list or reset ashaCode.
                    String selWeekItem = sp_villages.getSelectedItem().toString();

                    if (!selWeekItem.equalsIgnoreCase("ALL") && !selWeekItem.equalsIgnoreCase("MCTS Entry")) {
                        c = mydb.getVillageCode(selWeekItem);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    } else {
                        villageCode = selWeekItem;
                    }

                } catch (Exception e) {
                    // Lookup or bind errors are logged, and the filters keep whatever was set
                    // before the error.
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen ASHA code ("Select" for the placeholder) and reruns the current bind.
        // Unlike the other two listeners it has no try block, so an exception in a bind is not
        // caught here.
        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the AshaWorkPlanPojo from the adapter; the cast relies
                // on the adapter holding only those objects.
                ashaCode = ((AshaWorkPlanPojo) sp_asha.getItemAtPosition(position)).getAshaCode();

                switch (whichSection) {
                    case 1: {
                        bindDataCriticalIndicator();
                        break;
                    }
                    case 2: {
                        bindDataMonthwise();
                        break;
                    }
                    case 3: {
                        bindDataRegistration();
                        break;
                    }
                    case 4: {
                        bindDataFamilyPlanning();
                        break;
                    }
                    case 5: {
                        bindDataPwServices();
                        break;
                    }
                    case 6: {
                        bindDataDeliveryOutcomes();
                        break;
                    }
                    case 7: {
                        bindDataChildServices();
                        break;
                    }
                    case 8: {
                        bindDataImmunization();
                        break;
                    }
                    case 9: {
                        bindDataKpiFactor();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fills panel labels, found counts and estimates before the first bind. It relies on mydb,
        // the filter fields and estimatedCountsCourser, all set above.
        setEstimatedAndRegisteredCountsWithTitles();

        // Runs the bind for whichSection behind a progress dialog. The last step, because the bind
        // reads every view and filter set above.
        callBindDataMethods();
        return rootView;

    }

    /**
     * Looks up the fixed views of the fragment layout and wires the three header panels. A panel
     * click stores its index, recomputes totals, gauge and chart data for it, redraws the chart in
     * indicatorView, and gives the chosen panel its own border while the other two get the
     * unselected border.
     */
    private void findIdsMain() {
        card_view = rootView.findViewById(R.id.card_view);
        linearLayout_critical_indicator_main = rootView.findViewById(R.id.linearLayout_critical_indicator_main);
        linearLayout_monthwise_main = rootView.findViewById(R.id.linearLayout_monthwise_main);
        linearLayout_registration_main = rootView.findViewById(R.id.linearLayout_registration_main);
        linearLayout_family_planning_main = rootView.findViewById(R.id.linearLayout_family_planning_main);
        linearLayout_anc_services_main = rootView.findViewById(R.id.linearLayout_anc_services_main);
        linearLayout_delivery_outcome_main = rootView.findViewById(R.id.linearLayout_delivery_outcome_main);
        linearLayout_pnc_care_main = rootView.findViewById(R.id.linearLayout_pnc_care_main);
        linearLayout_immunization_main = rootView.findViewById(R.id.linearLayout_immunization_main);
        linearLayout_kpi_fact_sheet_main = rootView.findViewById(R.id.linearLayout_kpi_fact_sheet_main);
        kpi_factsheet = rootView.findViewById(R.id.kpi_factsheet);
        // Hidden from the start; only bindDataKpiFactor shows it.
        kpi_factsheet.setVisibility(View.GONE);

        textViewProgressBottomTitle = rootView.findViewById(R.id.textViewProgressBottomTitle);
        textIndicatorFound1 = rootView.findViewById(R.id.textIndicatorFound1);
        textIndicatorFound2 = rootView.findViewById(R.id.textIndicatorFound2);
        textIndicatorFound3 = rootView.findViewById(R.id.textIndicatorFound3);
        textIndicatorTotal1 = rootView.findViewById(R.id.textIndicatorTotal1);
        textIndicatorTotal2 = rootView.findViewById(R.id.textIndicatorTotal2);
        textIndicatorTotal3 = rootView.findViewById(R.id.textIndicatorTotal3);
        textIndicatorHeading1 = rootView.findViewById(R.id.textIndicatorHeading1);
        textIndicatorHeading2 = rootView.findViewById(R.id.textIndicatorHeading2);
        textIndicatorHeading3 = rootView.findViewById(R.id.textIndicatorHeading3);
        textView_total_count_percentage = rootView.findViewById(R.id.textView_total_count_percentage);
        // CustomGauge from the layout. getEstimatedCounts sets its colours, range and animated
        // value.
        gaugeView = rootView.findViewById(R.id.gaugeView);

        linearLayoutIndicator1 = rootView.findViewById(R.id.linearLayoutIndicator1);
        linearLayoutIndicator2 = rootView.findViewById(R.id.linearLayoutIndicator2);
        linearLayoutIndicator3 = rootView.findViewById(R.id.linearLayoutIndicator3);

        linearLayoutIndicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topIndicatorSelectionPosition = 0;
                // getEstimatedCounts must run first: it refills barChartPojoArrayList, which
                // callBarChart then draws. The redraw targets indicatorView, so these clicks rely
                // on a bind having set it.
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);

                // Highlight the selected indicator panel
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
            }
        });

        linearLayoutIndicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first panel, with index 1 and its own border drawable.
                topIndicatorSelectionPosition = 1;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);

                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
            }
        });

        linearLayoutIndicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first panel, with index 2 and the third border drawable.
                topIndicatorSelectionPosition = 2;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);

                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
            }
        });
    }

    // Method to bind data to views
    @SuppressLint("StaticFieldLeak")
    private void callBindDataMethods() {
        // doInBackground only posts the bind to the main thread, since the bind inflates and
        // changes views, and then returns at once. The posted runnable is queued on the main
        // thread before onPostExecute, so the progress dialog closes after the bind has run.
        new AsyncTask<Void, Void, Void>() {

            ProgressDialog dl;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created and shown on the main thread in onPreExecute. Not cancellable, so it
                // blocks input until onPostExecute dismisses it.
                dl = new ProgressDialog(((AppCompatActivity) getActivity()));
                dl.setCancelable( false );
                dl.setMessage( "Loading... Please wait..." );
                dl.show();

                // Sets financialYear2 to the raw text of the selected entry, without the position
                // mapping the spinner listener applies. On first creation the selected entry is at
                // position 0.
                financialYear2 = sp_financial_year.getSelectedItem().toString();


            }

            @Override
            protected Void doInBackground(Void... voids) {
                ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks for the activity again when the runnable runs, and skips the bind
                        // if there is none.
                        if (((AppCompatActivity) getActivity()) != null) {
                            switch (whichSection) {

                                case 1:
                                    sp_financial_year.setEnabled( true );
                                    bindDataCriticalIndicator();
                                    break;

                                // Section 2 binds month-wise and then registration. Both use the
                                // registration containers, so the registration rows replace the
                                // month-wise rows, and bindDataRegistration shows the
                                // financial-year bar again and clears the date range.
                                case 2:
                                    sp_financial_year.setEnabled( true );
                                    bindDataMonthwise();
                                    bindDataRegistration();
                                    break;
                                case 3:
                                    bindDataRegistration();
                                    break;
                                case 4:
                                    sp_financial_year.setEnabled( true );
                                    bindDataFamilyPlanning();
                                    break;
                                case 5:
                                    sp_financial_year.setEnabled( true );
                                    bindDataPwServices();
                                    break;
                                case 6:
                                    sp_financial_year.setEnabled( true );
                                    bindDataDeliveryOutcomes();
                                    break;
                                case 7:
                                    sp_financial_year.setEnabled( true );
                                    bindDataChildServices();
                                    break;
                                case 8:
                                    sp_financial_year.setEnabled( true );
                                    bindDataImmunization();
                                    break;
                                case 9:
                                    sp_financial_year.setEnabled( true );
                                    bindDataKpiFactor();
                                    break;
                            }
                        }
                    }
                });
                // Nothing to return; the binding work is in the posted runnable.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute( aVoid );
                // Checked first, so a dialog that is already closed is not dismissed again.
                if (dl!=null && dl.isShowing())
                dl.dismiss();
            }
        }.execute();
    }

    /**
     * Builds section 1. Each of six rows divides a count under the current filters by active
     * pregnant women, registered pregnant women or registered children, and a tap on the row opens
     * CriticalIndicatorDialog for the same pair of queries.
     */
    private void bindDataCriticalIndicator() {
        // Shows the gauge card and the financial-year bar, which the month-wise and KPI sections
        // hide.
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // Clears the picked range, so a later month-wise rebuild runs with empty dates until a new
        // range is chosen.
        s_Date="";
        e_Date="";
        // Denominators counted once and shared by the rows. getCount is the number of rows each
        // query returns.
        int totalRegisteredPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int totalRegisteredChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();
        int activePwIdCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw).getCount();

        // Sets panel labels, found counts and estimates before the section view exists. It loads
        // chart data for panel 0; callOnClickAuto at the end reloads it for the selected panel.
        setEstimatedAndRegisteredCountsWithTitles();

        // findSubViewIds clears the previous section view and reassigns
        // linearLayout_critical_indicator_main2, so the rows below go into the new view.
        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2);
        // Drawn with the panel-0 data from the estimate refresh above. callOnClickAuto redraws it
        // for the selected panel.
        callBarChart(indicatorView);

        TextView tvDashboardTitle = indicatorView.findViewById(R.id.textView_heading);
        tvDashboardTitle.setText(getResources().getString(R.string.lb_dmenu_ci));


        // Loop bound and cases must match: criticalIndicatorItemSize is 6 and the switch has cases
        // 0 to 5.
        for (int i = 0; i < criticalIndicatorItemSize; i++) {
            // Inflated with a null parent, so the root's layout_ attributes are dropped and
            // addView gives the row default layout parameters.
            View rowView = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardView_item = rowView.findViewById(R.id.card_view_item);
            TextView textView_title_found = rowView.findViewById(R.id.textView_title_found);
            TextView textView_total_found = rowView.findViewById(R.id.textView_total_found);
            TextView textView_total_found_percentage = rowView.findViewById(R.id.textView_total_found_percentage);
            ProgressBar pregress_title_found = rowView.findViewById(R.id.pregress_title_found);
            int tc, p;
            switch (i) {
                case 0:

                    // The listener reads subCenterCode, villageCode, ashaCode and financialYear2
                    // when tapped, so the dialog uses the filters current at that moment, not
                    // those at bind time.
                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 1, "preg_reg",
                                   " *", FilterQuery.highRiskPwAtPresent, "preg_reg",
                                    " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_hrpwp));
                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                        }
                    });

                    // High-risk pregnant women over active pregnant women. Example: 6 of 40 gives
                    // 600 / 40 = 15%, drawn red because it is 30 or less.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.highRiskPwAtPresent).getCount();
                    p = activePwIdCount;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dcri_hrpwp), textView_total_found);
                    break;

                //Pregnant with severe Anaemia
                case 1:

                    // Severe anaemia row. Its dialog pairs the severe-anaemia query with the
                    // active pregnant-woman query.
                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 2, "preg_reg",
                                    " *", FilterQuery.severeAnamicAtPresent, "preg_reg",
                                    " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_sapwp));
                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                        }
                    });

                    // Same denominator as row 0, the active pregnant-woman count.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.severeAnamicAtPresent).getCount();
                    p = activePwIdCount;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dcri_sapwp), textView_total_found);
                    break;

                case 2:

                    // The dialog for this row selects child columns (crch_id as mcts_id, cname as
                    // name, name as hname) instead of every column.
                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,53, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Low_birth_weight_babies));

                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                        }
                    });

                    // Low birth weight over all registered children. Example: 12 of 80 gives 15%,
                    // red.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.lowBirthWeightbabiesAtPresent).getCount();
                    p = totalRegisteredChild;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.Low_birth_weight_babies), textView_total_found);
                    break;

                case 3:

                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 3, "preg_reg",
                                    " *", FilterQuery.maternalDeath, "preg_reg",
                                    " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.lb_dcri_mdr));
                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                        }
                    });

                    // Maternal deaths over all registered pregnant women rather than the active
                    // ones. Example: 1 of 200 gives 100 / 200 = 0 after integer division, shown as
                    // 0%.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.maternalDeath).getCount();
                    p = totalRegisteredPw;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dcri_mdr), textView_total_found);

                    break;
                case 4:

                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 4, "preg_reg",
                                    " *", FilterQuery.abortion, "preg_reg",
                                    " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.lb_doc_ar));
                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                        }
                    });

                    // Abortions over all registered pregnant women, the same denominator as the
                    // maternal-death row.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.abortion).getCount();
                    p = totalRegisteredPw;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_doc_ar), textView_total_found);
                    break;

                case 5:

                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 5, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDeath, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.lb_dashboard_cdr));
                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                        }
                    });

                    // Child deaths over registered children. Example: 3 of 250 gives 300 / 250 = 1
                    // after integer division, shown as 1%.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.childDeath).getCount();
                    p = totalRegisteredChild;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dashboard_cdr), textView_total_found);
                    break;
            }
            // Rows go into the inner container of the view just inflated, in case order.
            linearLayout_critical_indicator_main2.addView(rowView);

        }
        // The section view is added to the outer container only after all its rows are in place.
        linearLayout_critical_indicator_main.addView(indicatorView);
        // Must run last: the simulated panel click redraws the gauge, the totals and the chart in
        // indicatorView for the selected panel.
        callOnClickAuto();
    }

    /*
     * Builds the month-wise dashboard: fills each summary card with counts and percentages,
     * and wires each card to open its detail dialog.
     */
    private void bindDataMonthwise() {
        // Month-wise hides the gauge card and shows the date-range button. It does not call
        // setEstimatedAndRegisteredCountsWithTitles, so estimatedEc and estimatedPw keep whatever
        // the last getEstimatedCounts left.
        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.GONE);
        linearLayoutmonth.setVisibility(View.VISIBLE);

        // Hides the KPI fact sheet in case section 9 was shown before.
        setKpiSheetgone();

        // getTotalCountFromQuerys takes s_Date and e_Date in place of the financial year. On the
        // first build, before any range is picked, both are empty strings.
        Cursor newECRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection,
                "");
        int totalEc = newECRegistered.getCount();

        // Registered pregnant women in the range. This count is also the denominator for the ANC,
        // delivery, PNC and high-risk rows.
        Cursor newPWRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "preg_reg",
                " *",
                FilterQuery.totalRegisteredPw);
        int totalPw = newPWRegistered.getCount();

        // Birth registrations in the range, with no extra filter.
        Cursor newBRRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "birth_reg",
                " *", "");
        int totalBr = newBRRegistered.getCount();

        Cursor newANCRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date,
                "anc",
                " *",
                "");
        int totalanc = newANCRegistered.getCount();
        // Reuses the registration containers. A later registration bind replaces this view, and
        // this bind replaces the registration view.
        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        // Draws the chart with the data loaded by the last getEstimatedCounts; callOnClickAuto at
        // the end reloads it.
        callBarChart(indicatorView);
        final TextView heading = (TextView) indicatorView.findViewById(R.id.textView_heading);
        heading.setText(R.string.lb_dmenu_monthwise);
        // Loop bound and cases must match: monthwiseItemSize is 7 and the switch has cases 0 to 6.
        for (int i = 0; i < monthwiseItemSize; i++) {
            View rowItem = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            final CardView card_view_item = (CardView) rowItem.findViewById(R.id.card_view_item);
            final TextView textView_title_found = (TextView) rowItem.findViewById(R.id.textView_title_found);
            final TextView textView_total_found = (TextView) rowItem.findViewById(R.id.textView_total_found);
            final ProgressBar pregress_title_found = (ProgressBar) rowItem.findViewById(R.id.pregress_title_found);
            final TextView textView_total_found_percentage = (TextView) rowItem.findViewById(R.id.textView_total_found_percentage);
            // The percentage text is hidden for every month-wise row, so only the progress bar
            // shows a ratio, and rows 2 to 6 set it back to zero.
            textView_total_found_percentage.setVisibility(View.INVISIBLE);

            // Hides the middle card of the section view. It is looked up on each pass, with the
            // same result every time.
            CardView card_view_middle = (CardView) indicatorView.findViewById(R.id.card_view_middle);
            card_view_middle.setVisibility(View.GONE);
            try {

                switch (i) {


                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copied into a static AllConstants field just before the dialog
                                // opens. estimatedEc is read at tap time, not at bind time.
                                AllConstants.estimatedValues = estimatedEc;
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, s_Date, e_Date, 6,
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        "",
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        FilterQuery.activeEc, getResources().getString(R.string.Eligible_Couple_Registration));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);


                            }
                        });
                        // Example: 45 couples over an estimate of 150 gives 4500 / 150 = 30%,
                        // drawn green. With no estimate the row shows "-" and an empty bar.
                        if (estimatedEc != 0) {
                            textView_total_found_percentage.setText((int) (totalEc * 100 / estimatedEc) + "%");
                            pregress_title_found.setProgress((int) (totalEc * 100 / estimatedEc));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }

                        // The title comes from a string resource, and the bar keeps the fixed
                        // green drawable whatever the ratio.
                        textView_title_found.setText(R.string.Eligible_Couple_Registration);
                        textView_total_found.setText(String.valueOf(totalEc));
                        Drawable drawable = ((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green);
                        pregress_title_found.setProgressDrawable(drawable);
                        break;

                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same pattern for pregnant women, with estimatedPw copied into
                                // the static field at tap time.
                                AllConstants.estimatedValues = estimatedPw;
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, s_Date, e_Date, 6,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.totalRegisteredPw,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.activePw,
                                        getResources().getString(R.string.Pregnant_Woman_Registered));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Example: 30 registrations over an estimate of 120 gives 25%. A zero
                        // estimate shows "-".
                        if (estimatedPw != 0) {
                            textView_total_found_percentage.setText((int) (totalPw * 100 / estimatedPw) + "%");
                            pregress_title_found.setProgress((int) (totalPw * 100 / estimatedPw));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }
                        textView_title_found.setText(R.string.Pregnant_Woman_Registered);
                        textView_total_found.setText(String.valueOf(totalPw));
                        Drawable drawable1 = ((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red);
                        pregress_title_found.setProgressDrawable(drawable1);
                        break;

                    case 2:
                        // Birth registrations row. Its dialog has no first filter, and registered
                        // children as the second query.
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, s_Date, e_Date, 6, "birth_reg",
                                        "*", "",
                                        "birth_reg",
                                        "*",
                                        FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.lb_br_br));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        try {
                            // Repeats the query stored in totalBr above. The pair goes through
                            // setAndCalculatePercentage for the title and count, and then the bar
                            // is set back to zero.
                            Cursor monthwiseanc = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "birth_reg",
                                    " *", "");
                            setAndCalculatePercentage(textView_total_found_percentage, monthwiseanc.getCount(), totalBr,
                                    pregress_title_found, textView_title_found, getResources().getString(R.string.lb_br_br), textView_total_found);
                            pregress_title_found.setProgress(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, s_Date, e_Date, 6, "anc",
                                        " *", "",
                                        "anc",
                                        " *", "",
                                        getResources().getString(R.string.lb_dmenu_ancs));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        try {
                            // ANC records in the range, counted against the registered pregnant
                            // women from the same range.
                            Cursor monthwiseanc = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "anc",
                                    " *", "");
                            setAndCalculatePercentage(textView_total_found_percentage, monthwiseanc.getCount(), totalPw,
                                    pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dmenu_ancs), textView_total_found);
                            pregress_title_found.setProgress(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, s_Date, e_Date, 6, "delivery",
                                        " *", "",
                                        "delivery",
                                        " *", "",
                                        getResources().getString(R.string.lb_dmenu_do));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        try {
                            // Delivery records in the range, with the same pregnant-woman
                            // denominator.
                            Cursor monthwiseDelivery = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date,
                                    "delivery",
                                    " *", "");
                            setAndCalculatePercentage(textView_total_found_percentage, monthwiseDelivery.getCount(), totalPw,
                                    pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dmenu_do), textView_total_found);
                            pregress_title_found.setProgress(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, s_Date, e_Date, 6, "mother_pnc",
                                        " *", "",
                                        "mother_pnc",
                                        " *", "",
                                        getResources().getString(R.string.lb_dmenu_pncc));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        try {
                            // Mother PNC records in the range, with the same pregnant-woman
                            // denominator.
                            Cursor pncDetails = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date,
                                    "mother_pnc",
                                    " *", "");
                            setAndCalculatePercentage(textView_total_found_percentage, pncDetails.getCount(), totalPw,
                                    pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dmenu_pncc), textView_total_found);
                            pregress_title_found.setProgress(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonthWiseDailog dialog = new MonthWiseDailog();
                                // Unlike the other month-wise rows, this dialog gets 1 as its
                                // integer argument and the high-risk query paired with active
                                // pregnant women.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, s_Date, e_Date, 1, "preg_reg",
                                        " *",
                                        FilterQuery.highRiskPwAtPresent,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.activePw,
                                        getResources().getString(R.string.lb_dcri_hrpwp));
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        try {
                            Cursor HrPw = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date,
                                    "preg_reg",
                                    " *",
                                    FilterQuery.highRiskPwAtPresent);

                            // Uses the fixed text "High Risk Count" as the title instead of a
                            // string resource.
                            setAndCalculatePercentage(textView_total_found_percentage, HrPw.getCount(), totalPw,
                                    pregress_title_found, textView_title_found, "High Risk Count", textView_total_found);
                            pregress_title_found.setProgress(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                    default:
                        break;
                }

            } catch (Exception e) {
                // An error in one row is logged, and the row is still added with whatever was set
                // before the error.
                e.printStackTrace();
            }
            linearLayout_registration_main2.addView(rowItem);
        }
        linearLayout_registration_main.addView(indicatorView);
        // Selects the current panel again, which draws into indicatorView. The gauge card stays
        // hidden, but its values are still updated.
        callOnClickAuto();
    }

    /**
     * Builds section 3. Registered couples and pregnant women are shown against their estimates,
     * followed by four registration ratios for pregnant women and children. Each row opens
     * CriticalIndicatorDialog.
     */
    private void bindDataRegistration(){

        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        // Clears the date range, since this section filters by financial year.
        s_Date = "";
        e_Date = "";
        setKpiSheetgone();



        /** Setting estimated and registered counts for Fp and Maternal and Child health */
        int totalECs = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();
        // Registered pregnant women divide rows 3 to 5. Registered children, in totalDbr, divide
        // row 2.
        int totalPunsavanWomen = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int totalDbr  = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

        // Runs before the section view exists. estimatedEc and estimatedPw used below come from
        // the getEstimatedCounts it runs for whichSection.
        setEstimatedAndRegisteredCountsWithTitles();


        /** Bar Chart Inflation **/
        indicatorView = null;
        // findSubViewIds reassigns linearLayout_registration_main2, and the rows below are added
        // to that new container.
        View kpi = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        indicatorView = kpi;
        callBarChart(kpi);

        /** Title For KPI **/
        TextView heading = kpi.findViewById(R.id.textView_heading);
        heading.setText(R.string.lb_dmenu_registration);

        /** Inflation Of KPI Progress Bar And Percentage **/
        for (int i = 0; i< registrationItemSize; i++){

            /** KPI Started **/
            View integer = LayoutInflater.from(getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView card_view_item = integer.findViewById(R.id.card_view_item);
            TextView title = integer.findViewById(R.id.textView_title_found);
            final TextView totalTitle = integer.findViewById(R.id.textView_total_found);
            final ProgressBar totalPregress = integer.findViewById(R.id.pregress_title_found);
            final TextView totalTitlePercentage = integer.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i){
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // AllConstants.estimatedValues is a static field shared with the
                                // dialogs. Each EC or PW tap overwrites it.
                                AllConstants.estimatedValues = estimatedEc;

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 6, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc, getResources().getString(R.string.Eligible_Couple_Registration));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // A percentage is shown only for the current financial year or "All", and
                        // only with a non-zero estimate. Example: 120 couples over 400 gives 30%;
                        // a past year shows "-" with an empty bar.
                        if((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear()) || (financialYear2.equalsIgnoreCase("All"))) && estimatedEc != 0){
                            totalTitlePercentage.setText(((int)(totalECs*100 / estimatedEc)) + "%");
                            totalPregress.setProgress((int)(totalECs*100 / estimatedEc));
                        }else {
                            totalTitlePercentage.setText("-");
                            totalPregress.setProgress(0);
                        }

                        /** Title Set For Kpi */
                        title.setText(R.string.Eligible_Couple_Registration);

                        /** Value or Total Set For Kpi */
                        totalTitle.setText(String.valueOf(totalECs));

                        /** Pregress set For Kpi */
                        totalPregress.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));

                        break;
                    case 1:

                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AllConstants.estimatedValues = estimatedPw;

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                // Pregnant-woman registration dialog, pairing registered and
                                // active pregnant-woman queries.
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 7, "preg_reg", " *", FilterQuery.totalRegisteredPw, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.Pregnant_Woman_Registered));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });

                        // Same rule as row 0, with estimatedPw. Example: 90 over 300 gives 30%.
                        if((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear()) || (financialYear2.equalsIgnoreCase("All"))) && estimatedPw != 0){
                            totalTitlePercentage.setText((int)(totalPunsavanWomen*100/estimatedPw) + "%");
                            totalPregress.setProgress((int)(totalPunsavanWomen*100/estimatedPw));
                        }else {
                            totalTitlePercentage.setText("-");
                            totalPregress.setProgress(0);
                        }

                        /** Title Set For Kpi */
                        title.setText(R.string.Pregnant_Woman_Registered);

                        /** Value or Total Set For Kpi */
                        totalTitle.setText(String.valueOf(totalPunsavanWomen));

                        /** Pregress set For Kpi */
                        totalPregress.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
                        break;
                    case 2:

                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                // Direct birth registrations. The dialog uses the child column
                                // list for both of its queries.
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 40, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.directBirthReg, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.lb_registration_dbr));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });

                        // Direct birth registrations over all registered children. Example: 20 of
                        // 100 gives 20%, red.
                        int totalDbrPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.directBirthReg).getCount();
                        setAndCalculatePercentage(totalTitlePercentage, totalDbrPw, totalDbr, totalPregress, title, getResources().getString(R.string.lb_registration_dbr),totalTitle);

                        break;
                    case 3:

                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 8, "preg_reg", " *", FilterQuery.pwRegisteredWithAccountNumber, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.PW_Registered_with_account_number));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });

                        // Rows 3 to 5 share totalPunsavanWomen, the registered pregnant-woman
                        // count, as denominator. Example: 150 with an account number of 200 gives
                        // 75%, green.
                        int pwWithAccountNumber = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.pwRegisteredWithAccountNumber).getCount();
                        setAndCalculatePercentage(totalTitlePercentage, pwWithAccountNumber, totalPunsavanWomen, totalPregress, title, getResources().getString(R.string.PW_Registered_with_account_number),totalTitle);

                        break;
                    case 4:

                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 9, "preg_reg", " *", FilterQuery.pwRegisteredWithSelfNumber, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Pregnant women registered with their own mobile number, over the same
                        // denominator.
                        int pwWithSelfNumber = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.pwRegisteredWithSelfNumber).getCount();
                        setAndCalculatePercentage(totalTitlePercentage, pwWithSelfNumber, totalPunsavanWomen, totalPregress, title, getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number),totalTitle);

                        break;
                    case 5:

                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 10, "preg_reg", " *", FilterQuery.pwRegisteredWithAadharOrAccountNumber, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Pregnant women registered with Aadhaar or an account number, over the
                        // same denominator.
                        int pwAadharOrAccount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.pwRegisteredWithAadharOrAccountNumber).getCount();
                        setAndCalculatePercentage(totalTitlePercentage, pwAadharOrAccount, totalPunsavanWomen, totalPregress, title, getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number),totalTitle);

                        break;
                }
            }catch (Exception e){
                // An error in one row is logged, and the row is still added.
                e.printStackTrace();
            }

            /** KPI Ended **/
            linearLayout_registration_main2.addView(integer);

        }

        /** Added KPI Inflated */
        linearLayout_registration_main.addView(kpi);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }

    // Builds the family planning section: one card per indicator, each opening its detail dialog on click.
    private void bindDataFamilyPlanning() {
        // Shows the gauge card and the financial-year bar.
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);


        // Clears the date range, since this section filters by financial year.
        s_Date = "";
        e_Date = "";
        setKpiSheetgone();
        String tableName;
        String querySelection;
        String queryCondition;
        int estimatedItemCount;
        int registeredItemCount;
        View childView;
        View itemView;
        CardView card_view_item;
        TextView textView_title_found, textView_total_found, textView_total_found_percentage;
        ProgressBar progressBar;
        // estimatedItemCount counts all eligible couples under the filters and divides rows 0 to 4
        // and 10. registeredItemCount counts active couples and divides rows 5 to 9.
        tableName = "ecs";
        queryCondition = FilterQuery.barChartFor_ecs_estimated_selection;
        querySelection = "";
        // The local named queryCondition is passed in the column-list position and querySelection,
        // empty here, in the filter position, matching the table, " *", filter order used
        // elsewhere.
        estimatedItemCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode,
                financialYear2, tableName, queryCondition, querySelection).getCount();

        // tableName and queryCondition keep these values for every row query in the loop below.
        tableName = "ecs";
        queryCondition = FilterQuery.barChartFor_ecs_estimated_selection;
        querySelection = FilterQuery.activeEc;

        registeredItemCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode,
                financialYear2, tableName, queryCondition, querySelection).getCount();

        // Sets panel labels and estimates for whichSection before the section view is built.
        setEstimatedAndRegisteredCountsWithTitles();

        // indicatorView must point at this view before callOnClickAuto at the end.
        childView = findSubViewIds(linearLayout_family_planning_main, linearLayout_family_planning_main2);
        indicatorView = childView;
        callBarChart(childView);
        TextView textView_dynamic_title_container = childView.findViewById(R.id.textView_heading);
        textView_dynamic_title_container.setText(getResources().getString(R.string.lb_dmenu_fp));

        // Loop bound and cases must match: familyPlanningItemSize is 11 and the switch has cases 0
        // to 10.
        for (int i = 0; i < familyPlanningItemSize; i++) {
            itemView = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);
            card_view_item = itemView.findViewById(R.id.card_view_item);
            textView_title_found = itemView.findViewById(R.id.textView_title_found);
            textView_total_found = itemView.findViewById(R.id.textView_total_found);
            progressBar = itemView.findViewById(R.id.pregress_title_found);
            textView_total_found_percentage = itemView.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i) {
                    case 0: // EC Registered with Aadhar/ Enrolment number
                        card_view_item.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view) {
                                // coloumnName carries the table and tableNameKey the column list,
                                // in the same argument slots as the count query. queryKey3 is
                                // empty for this row.
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 12;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Couples with Aadhaar or an enrolment number over all couples. Example:
                        // 75 of 300 gives 25%, red.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number), textView_total_found);
                        break;

                    case 1: // EC Pending for ReRegistration
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 13;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.ecPendingForReRegistered;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.lb_dashboard_56));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Couples pending re-registration, over all couples.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.ecPendingForReRegistered).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.lb_dashboard_56), textView_total_found);
                        break;

                    case 2: // EC with no Children
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 14;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.ecWithNoChildren;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.EC_with_no_Children));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Couples with no children, over all couples. Example: 40 of 300 gives
                        // 13%.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.ecWithNoChildren).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.EC_with_no_Children), textView_total_found);
                        break;

                    case 3: // EC with one living Children
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 15;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.ecWithOneLivingChildren;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.EC_with_one_living_Child));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Couples with one living child, over all couples.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.ecWithOneLivingChildren).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.EC_with_one_living_Child), textView_total_found);
                        break;

                    case 4: // EC with 2 or more living Children
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 16;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.ecWithTwoOrMoreLivingChildren;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.EC_with_2_or_more_living_children));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Couples with two or more living children, over all couples. Example: 200
                        // of 300 gives 66%, green.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.ecWithTwoOrMoreLivingChildren).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.EC_with_2_or_more_living_children), textView_total_found);
                        break;

                    case 5: // Usage of any contraceptive method
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 17;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.usageOfAnyContraceptiveMethod;
                                // From this row on, the dialog's last filter is activeEc, and the
                                // row's denominator is the active-couple count.
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc,
                                        getResources().getString(R.string.usage_of_contraceptive));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Example: 90 users out of 120 active couples gives 75%, green because it
                        // is above 60.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.usageOfAnyContraceptiveMethod).getCount(),
                                registeredItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.usage_of_contraceptive), textView_total_found);
                        break;

                    case 6: // Usage of spacing methods
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 18;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.usageOfSpacingMethod;
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc,
                                        getResources().getString(R.string.Usage_of_spacing_methods));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Spacing-method users over active couples.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.usageOfSpacingMethod).getCount(),
                                registeredItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.Usage_of_spacing_methods), textView_total_found);
                        break;

                    case 7: // Usage of Emergency methods
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 19;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.usageOfEmergencyMethod;
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc,
                                        getResources().getString(R.string.Usage_of_Emergency_methods));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Emergency-method users over active couples.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.usageOfEmergencyMethod).getCount(),
                                registeredItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.Usage_of_Emergency_methods), textView_total_found);
                        break;

                    case 8: // Usage of IUCD methods
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 20;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.usageOfIucdMethod;
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc,
                                        getResources().getString(R.string.Usage_of_IUCD_methods));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // IUCD users over active couples.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.usageOfIucdMethod).getCount(),
                                registeredItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.Usage_of_IUCD_methods), textView_total_found);
                        break;


                    case 9: // Usage of Post Partum Contraceptive methods
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                int selectedPosition = 21;
                                // Row 9 counts over a preg_reg join with mother_pnc, using its own
                                // aliased column list. Its dialog gets the couple query as the
                                // second part.
                                String coloumnName = "preg_reg p LEFT JOIN mother_pnc mp";
                                String querySelection=" p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname";
                                String queryKey = FilterQuery.usageOfPostPartumContraceptiveMethod;
                                String queryKey2= "ecs";
                                String queryKey3 = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey4 = FilterQuery.activeEc;
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, querySelection, queryKey, queryKey2,
                                        queryKey3, queryKey4,
                                        getResources().getString(R.string.Usage_of_Post_Partum));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // The count repeats the dialog's table and columns. The denominator is
                        // still the active-couple count.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        "preg_reg p LEFT JOIN mother_pnc mp",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.usageOfPostPartumContraceptiveMethod).getCount(),
                                registeredItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.Usage_of_Post_Partum), textView_total_found);
                        break;

                    case 10: // Permanent Sterilization Method
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                // Row 10 goes back to all couples as the denominator, like rows 0
                                // to 4.
                                int selectedPosition = 23;
                                String coloumnName = "ecs";
                                String tableNameKey = FilterQuery.barChartFor_ecs_estimated_selection;
                                String queryKey = FilterQuery.usageOfPermanentSterilizationMethod;
                                String queryKey3 = "";
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, queryKey3,
                                        getResources().getString(R.string.lb_dashboard_54));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                        tableName, queryCondition, FilterQuery.usageOfPermanentSterilizationMethod).getCount(),
                                estimatedItemCount, progressBar, textView_title_found,
                                getResources().getString(R.string.lb_dashboard_54), textView_total_found);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is added even if its case threw, and then shows the layout defaults.
            linearLayout_family_planning_main2.addView(itemView);
        }
        linearLayout_family_planning_main.addView(childView);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }

    /**
     * Builds section 5 with seven pregnant-woman service rows. Each divides a count under the
     * current filters by a pregnant-woman denominator, and a tap opens CriticalIndicatorDialog.
     */
    private void bindDataPwServices() {
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // Three denominators: all registered, active and deactivated pregnant women. Rows 0 to 3
        // use active, rows 4 and 6 use deactivated, and row 5 uses all registered.
        int totalRegisteredPw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int activePw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw).getCount();
        int deActivePw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw).getCount();
        setEstimatedAndRegisteredCountsWithTitles();
        // Clears the previous section view and reassigns linearLayout_anc_services_main2, which
        // the rows below are added to.
        View v = findSubViewIds(linearLayout_anc_services_main, linearLayout_anc_services_main2);
        indicatorView = v;

        callBarChart(indicatorView);

        TextView textview_counter_main_sub_title = v.findViewById(R.id.textView_heading);
        textview_counter_main_sub_title.setText(getResources().getString(R.string.lb_dashboard_74));
        // Loop bound and cases must match: pwServicesItemSize is 7 and the switch has cases 0 to
        // 6.
        for (int i = 0; i < pwServicesItemSize; i++) {
            View view = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardViewItem = view.findViewById(R.id.card_view_item);
            TextView textViewTitleFound = view.findViewById(R.id.textView_title_found);
            TextView textView_total_134 = view.findViewById(R.id.textView_total_found);
            ProgressBar pregressFound = view.findViewById(R.id.pregress_title_found);
            // The percentage view for every row in this loop, whatever the variable name says.
            TextView who_did_not_received_any_pnc_tv = view.findViewById(R.id.textView_total_found_percentage);
            switch (i) {
                case 0:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 25,
                                        "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.Full_ANC_Services_given_to_PW));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Full ANC services over active pregnant women. Example: 24 of 40 gives
                        // 60%, yellow because it is above 30 and at most 60.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, activePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.Full_ANC_Services_given_to_PW), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 26,
                                        "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.lb_dashboard_59));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Pregnant women with four ANC visits, over active pregnant women.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, activePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dashboard_59), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 27,
                                        "preg_reg", " *", FilterQuery.highRiskPwAtPresent,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.lb_dcri_hrpwp));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Same query and denominator as row 0 of section 1, but a different
                        // integer argument to the dialog.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.highRiskPwAtPresent).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, activePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dcri_hrpwp), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 28,
                                        "preg_reg", " *", FilterQuery.severeAnamicAtPresent,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.lb_dcri_sapwp));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Severe anaemia over active pregnant women, as in section 1.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.severeAnamicAtPresent).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, activePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dcri_sapwp), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 4:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 24,
                                        "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // PNC rows count against deactivated pregnant women, and the dialog's
                        // second query matches that.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, deActivePw_count, pregressFound, textViewTitleFound,
                                getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 5:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 29,
                                        "preg_reg", " *", FilterQuery.maternalDeath,
                                        "preg_reg", " *", FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.lb_dcri_mdr));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });
                        // Maternal deaths over all registered pregnant women, as in section 1.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, totalRegisteredPw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dcri_mdr), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        cardViewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 54,
                                        "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.lb_dashboard_68));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Mothers with complete PNC, over deactivated pregnant women. Example: 18
                        // of 30 gives 60%, yellow.
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, deActivePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dashboard_68), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            linearLayout_anc_services_main2.addView(view);
        }
        // The section view is added only after all seven rows are in it.
        linearLayout_anc_services_main.addView(indicatorView);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }
    /**
     * Builds section 6 with ten delivery-outcome rows. Row 0 divides by all registered pregnant
     * women and rows 1 to 9 by deactivated ones. A tap on a row opens CriticalIndicatorDialog for
     * the same queries.
     */
    private void bindDataDeliveryOutcomes() {
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // registeredPw divides the total-deliveries row, and deActivePw divides all the rest.
        int registeredPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int deActivePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw).getCount();
        View dialogView, RoundedSummaryProgressView;
        setEstimatedAndRegisteredCountsWithTitles();
        dialogView = findSubViewIds(linearLayout_delivery_outcome_main, linearLayout_delivery_outcome_main2);
        indicatorView = dialogView;
        // RoundedSummaryProgressView and dialogView hold the same section view.
        RoundedSummaryProgressView = dialogView;
        callBarChart(RoundedSummaryProgressView);
        TextView heading = RoundedSummaryProgressView.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dmenu_do));
        // Loop bound and cases must match: deliveryOutcomesItemSize is 10 and the switch has cases
        // 0 to 9.
        for (int j = 0; j < deliveryOutcomesItemSize; j++) {
            LayoutInflater layoutInflater = LayoutInflater.from(((AppCompatActivity) getActivity()));
            View view = layoutInflater.inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardView = view.findViewById(R.id.card_view_item);
            TextView titleFound = view.findViewById(R.id.textView_title_found);
            TextView toatalFound = view.findViewById(R.id.textView_total_found);
            ProgressBar progressbarFound = view.findViewById(R.id.pregress_title_found);
            TextView totalFoundPercentage = view.findViewById(R.id.textView_total_found_percentage);
            try {
                switch (j) {
                    case 0:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        30, "preg_reg", " *", FilterQuery.totalDeliveriesReported, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.Total_Deliveries_reported));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Reported deliveries over all registered pregnant women. Example: 50 of
                        // 200 gives 25%.
                        int rowsAffected = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalDeliveriesReported).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected, registeredPw, progressbarFound, titleFound, getResources().getString(R.string.Total_Deliveries_reported), toatalFound);
                        break;
                    case 1:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        31, "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Total_Still_Births_reported));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Still births are counted over the two-table form "preg_reg p,delivery
                        // d", with columns aliased from p.
                        int rowsAffected2 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected2, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Total_Still_Births_reported), toatalFound);
                        break;
                    case 2:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        32, "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.preTermDeliveriesReported, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Preterm_Deliveries_Reported));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Preterm deliveries are counted over a preg_reg join with infant_details.
                        int rowsAffected3 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.preTermDeliveriesReported).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected3, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Preterm_Deliveries_Reported), toatalFound);
                        break;
                    case 3:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        33, "preg_reg", " *", FilterQuery.institutionalDelivery, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Institutional_Deliveries));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Institutional deliveries over deactivated pregnant women. Example: 45 of
                        // 50 gives 90%, green.
                        int rowsAffected4 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.institutionalDelivery).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected4, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Institutional_Deliveries), toatalFound);
                        break;
                    case 4:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        34, "preg_reg", " *", FilterQuery.cSectionDeliveriesReported, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // C-section deliveries; the next two rows split them into public and
                        // private facilities.
                        int rowsAffected5 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.cSectionDeliveriesReported).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected5, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.C_Section_Deliveries_Reported), toatalFound);
                        break;
                    case 5:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        35, "preg_reg", " *", FilterQuery.cSectionDeliveriesReportedInPublicSector, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // C-section deliveries in public facilities, over deactivated pregnant
                        // women.
                        int rowsAffected6 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.cSectionDeliveriesReportedInPublicSector).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected6, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities), toatalFound);
                        break;
                    case 6:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        36, "preg_reg", " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // C-section deliveries in private facilities, over deactivated pregnant
                        // women.
                        int rowsAffected7 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected7, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities), toatalFound);
                        break;
                    case 7:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        37, "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.deliveriesConductedBySkilledBirthAttendant, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Deliveries by a skilled attendant, counted over a preg_reg join with
                        // delivery aliased as i.
                        int rowsAffected8 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.deliveriesConductedBySkilledBirthAttendant).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected8, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant), toatalFound);
                        break;
                    case 8:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        38, "preg_reg", " *", FilterQuery.homeDeliveriesReported, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Home_Delivery_Reported));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Home deliveries over deactivated pregnant women.
                        int rowsAffected9 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.homeDeliveriesReported).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected9, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Home_Delivery_Reported), toatalFound);
                        break;
                    case 9:
                        cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam(((AppCompatActivity) getActivity()), mydb,
                                        locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,
                                        39, "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.dischargeAfter48HoursOfDelivery, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Discharge_after_48_hours_of_delivery));
                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Discharges after 48 hours, using the same join as the skilled-attendant
                        // row.
                        int rowsAffected10 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.dischargeAfter48HoursOfDelivery).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected10, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Discharge_after_48_hours_of_delivery), toatalFound);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is added even if its case threw.
            linearLayout_delivery_outcome_main2.addView(view);
        }
        linearLayout_delivery_outcome_main.addView(dialogView);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }


    /**
     * Builds section 7 with seven child and mother rows. Each divides a count under the current
     * filters by a child or mother denominator, and a tap opens CriticalIndicatorDialog.
     */
    private void bindDataChildServices() {
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();

        // Registered children divide row 0. totalPwRegisteredCount holds the deactivated
        // pregnant-woman count and divides row 4. totalBabiesCount, from childCountWithMother,
        // divides rows 1 to 3, 5 and 6.
        int totalregisterdChildCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.totalRegisteredChild).getCount();

        int totalPwRegisteredCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.deActivePw).getCount();

        int totalBabiesCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.childCountWithMother).getCount();

        setEstimatedAndRegisteredCountsWithTitles();
        // Clears the previous section view and reassigns linearLayout_pnc_care_main2 before the
        // rows are added.
        indicatorView = findSubViewIds(linearLayout_pnc_care_main, linearLayout_pnc_care_main2);
        callBarChart(indicatorView);

        TextView heading = indicatorView.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dashboard_75));

        // One indicator card per child service; tapping a card opens the matching record list
        for (int i = 0; i < childServicesItemSize; i++) {

            View childIndicatorView = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);

            CardView cardView_item_main = childIndicatorView.findViewById(R.id.card_view_item);
            TextView textView_title_found = childIndicatorView.findViewById(R.id.textView_title_found);
            TextView textView_total_found = childIndicatorView.findViewById(R.id.textView_total_found);

            ProgressBar pregress_title_found = childIndicatorView.findViewById(R.id.pregress_title_found);
            TextView textViewpercentage = childIndicatorView.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i) {
                    case 0:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.lowBirthWeightbabiesAtPresent,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.Low_birth_weight_babies));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Low birth weight over all registered children, as in section 1. Example:
                        // 8 of 64 gives 12%.
                        int lowBirthWeightTotalCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *",
                                FilterQuery.lowBirthWeightbabiesAtPresent).getCount();

                        setAndCalculatePercentage(textViewpercentage, lowBirthWeightTotalCount, totalregisterdChildCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.Low_birth_weight_babies), textView_total_found);
                        break;

                    case 1:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                // Infant deaths in the PNC period, counted over a preg_reg join
                                // with infant_pnc. In this column list, name is cname and hname is
                                // name.
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 41, "preg_reg p LEFT JOIN infant_pnc i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantDeathInPncPeriod,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.lb_dashboard_60));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Infant deaths over the child-with-mother count.
                        int infantDeathCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_pnc i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.infantDeathInPncPeriod).getCount();

                        setAndCalculatePercentage(textViewpercentage, infantDeathCount, totalBabiesCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.lb_dashboard_60), textView_total_found);
                        break;

                    case 2:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 42, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDeath,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.lb_dashboard_61));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Child deaths over the child-with-mother count, whereas section 1 divides
                        // them by registered children.
                        int totalChildDeathCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.childDeath).getCount();

                        setAndCalculatePercentage(textViewpercentage, totalChildDeathCount, totalBabiesCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.lb_dashboard_61), textView_total_found);
                        break;

                    case 3:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 55, "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantRegisteredWithDangerSign,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.lb_dashboard_69));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // Infants registered with a danger sign, counted over a preg_reg join with
                        // infant_details.
                        int infantRegisteredDangerCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.infantRegisteredWithDangerSign).getCount();

                        setAndCalculatePercentage(textViewpercentage, infantRegisteredDangerCount, totalBabiesCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.lb_dashboard_69), textView_total_found);
                        break;

                    case 4:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                // Mothers with no PNC over deactivated pregnant women, the same
                                // denominator as the matching row of section 5.
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 56, "preg_reg", " *", FilterQuery.motherNotReceivedAnyPnc,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        int motherNotReceivedAnyPncCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *",
                                FilterQuery.motherNotReceivedAnyPnc).getCount();

                        setAndCalculatePercentage(textViewpercentage, motherNotReceivedAnyPncCount, totalPwRegisteredCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textView_total_found);
                        break;

                    case 5:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 22, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.newBornWhoVisitedByAsha6Or7Times,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.Newborns_who_were_visited));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });

                        // Newborns visited by the ASHA six or seven times, over the
                        // child-with-mother count. Example: 35 of 50 gives 70%, green.
                        int newBornHomeVisits6TimeCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *",
                                FilterQuery.newBornWhoVisitedByAsha6Or7Times).getCount();

                        setAndCalculatePercentage(textViewpercentage, newBornHomeVisits6TimeCount, totalBabiesCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.Newborns_who_were_visited), textView_total_found);
                        break;

                    case 6:
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 11, "preg_reg p", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.breastFeedingInOneHour,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.Early_initiation_of_breast));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Early breastfeeding, counted on preg_reg aliased as p, over the
                        // child-with-mother count.
                        int initiatedBreastFeeding1HourCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.breastFeedingInOneHour).getCount();

                        setAndCalculatePercentage(textViewpercentage, initiatedBreastFeeding1HourCount, totalBabiesCount, pregress_title_found, textView_title_found,
                                getResources().getString(R.string.Early_initiation_of_breast), textView_total_found);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is added even if its case threw.
            linearLayout_pnc_care_main2.addView(childIndicatorView);

        }

        linearLayout_pnc_care_main.addView(indicatorView);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }

    /**
     * Builds the immunization section of the dashboard: fills in the counts, then creates one item per
     * indicator with a click action that opens the matching detail dialog.
     */
    private void bindDataImmunization() {
        // Clears the date range, since this section filters by financial year.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();

        // All registered children divide rows 0, 7, 8 and 9.
        int total_date_regchild_with_subcenter_village = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

        // Age-cohort denominators. Each filter joins childDenominatorPart1, today's date from
        // AllConstants and a suffix for the 9-month, 1-year or 2-year cohort. They are rebuilt on
        // every bind, so the cut-off follows the current date.
        int total_DatesToCalculateChildCount_9_months = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *", FilterQuery.childDenominatorPart1 +
                        AllConstants.getCurrentDate() + FilterQuery.child9Months).getCount();

        int total_DatesToCalculateChildCount_1yrs = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *", FilterQuery.childDenominatorPart1 +
                        AllConstants.getCurrentDate() + FilterQuery.child1Year).getCount();

        int total_DatesToCalculateChildCount_2yrs = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *", FilterQuery.childDenominatorPart1 +
                        AllConstants.getCurrentDate() + FilterQuery.child2Years).getCount();

        setEstimatedAndRegisteredCountsWithTitles();

        // Clears the previous section view and reassigns linearLayout_immunization_main2 before
        // the rows are added.
        View mainIndicator = findSubViewIds(linearLayout_immunization_main, linearLayout_immunization_main2);
        indicatorView = mainIndicator;

        callBarChart(mainIndicator);
        TextView textView_heading = (TextView) mainIndicator.findViewById(R.id.textView_heading);
        textView_heading.setText(getResources().getString(R.string.lb_dmenu_im));

        // Loop bound and cases must match: immunizationItemSize is 10 and the switch has cases 0
        // to 9.
        for (int i = 0; i < immunizationItemSize; i++) {
            View layout_main_sub = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView card_view_item = (CardView) layout_main_sub.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) layout_main_sub.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) layout_main_sub.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = (ProgressBar) layout_main_sub.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) layout_main_sub.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i) {
                    case 0://Birth dose BCG coverage
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                // The dialog uses the child column list for both queries, with
                                // registered children as the second.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 43,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.birthDoseBcgCoverage,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Birth_dose_BCG_coverage));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Birth-dose BCG over all registered children. Example: 70 of 100 gives
                        // 70%, green.
                        int total_BirthDoseBCGCoverage = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.birthDoseBcgCoverage).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_BirthDoseBCGCoverage, total_date_regchild_with_subcenter_village,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.Birth_dose_BCG_coverage), textView_total_found);

                        break;
                    case 1://Measles coverage
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                // The dialog's second query rebuilds the 9-month cohort filter at
                                // tap time, so its date is the date of the tap.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 44,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measlesCoverage,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.Measles_coverage));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Measles coverage over the 9-month cohort.
                        int total_MeaslesCoverage = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.measlesCoverage).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_MeaslesCoverage, total_DatesToCalculateChildCount_9_months,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.Measles_coverage), textView_total_found);

                        break;
                    case 2://BCG to measles drop-out rate
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 45,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.bcgMeaslesDropOutRatePart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_66));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // BCG-to-measles drop-out over the 1-year cohort. Its numerator filter is
                        // also split around today's date.
                        int total_BCGAndMeasles = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.bcgMeaslesDropOutRatePart1 +
                                        AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_BCGAndMeasles, total_DatesToCalculateChildCount_1yrs,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_66), textView_total_found);

                        break;

                    case 3://Measles 1 to measles 2 drop-out rate
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 46,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measles1ToMeasles2DropOutRatePart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_67));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Measles 1 to measles 2 drop-out over the 1-year cohort.
                        int total_Measles1ToMeasles2DropOutRate = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.measles1ToMeasles2DropOutRatePart1 +
                                        AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_Measles1ToMeasles2DropOutRate, total_DatesToCalculateChildCount_1yrs,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_67), textView_total_found);

                        break;

                    case 4://Penta 1 to penta 3 drop-out rate
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 47,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.penta1ToPenta3DropOutRatePart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.lb_dashboard_62));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Penta 1 to penta 3 drop-out over the 9-month cohort; its dialog uses the
                        // 9-month filter as well.
                        int total_Penta1ToPenta3DropOutRate = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.penta1ToPenta3DropOutRatePart1 +
                                        AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_Penta1ToPenta3DropOutRate, total_DatesToCalculateChildCount_9_months,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_62), textView_total_found);

                        break;

                    case 5://Children fully immunized 0-1 year
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 48,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization0To1Part1 +
                                                AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_70));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Full immunization from 0 to 1 year over the 1-year cohort. Example: 20
                        // of 50 gives 40%, yellow.
                        int total_FullImmunization0To1 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.fullImmunization0To1Part1 +
                                        AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_FullImmunization0To1, total_DatesToCalculateChildCount_1yrs,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_70), textView_total_found);

                        break;

                    case 6://Children fully immunized 1-2 years
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 49,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization1To2Part1 +
                                                AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child2Years, getResources().getString(R.string.lb_dashboard_71));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Full immunization from 1 to 2 years over the 2-year cohort.
                        int total_total_FullImmunization1To2 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 +
                                        AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, total_total_FullImmunization1To2, total_DatesToCalculateChildCount_2yrs,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_71), textView_total_found);

                        break;

                    case 7://Total AEFI cases
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(),
                                        mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, financialYear2, 50, "preg_reg p LEFT JOIN child_tracking ct",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                        FilterQuery.totalAefiCases,
                                        "preg_reg",
                                        " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.lb_dashboard_65));
                                dialog.show(((AppCompatActivity) getActivity())
                                        .getSupportFragmentManager(), null);
                            }
                        });

                        // AEFI rows join child_tracking and divide by all registered children.
                        int totalAfdi = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.totalAefiCases).getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalAfdi, total_date_regchild_with_subcenter_village,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_65), textView_total_found);

                        break;
                    case 8://Serious AEFI cases reported
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(),
                                        mydb, locationListVillageWise, subCenterCode,
                                        villageCode, ashaCode, financialYear2, 51,
                                        "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                        FilterQuery.seriousAefiAtPresent,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.totalRegisteredChild, getResources().getString(R.string.Serious_AEFI_cases_reported));
                                dialog.show(((AppCompatActivity) getActivity())
                                        .getSupportFragmentManager(), null);
                            }
                        });
                        // Serious AEFI cases over all registered children.
                        int ac = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.seriousAefiAtPresent).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, ac, total_date_regchild_with_subcenter_village,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.Serious_AEFI_cases_reported), textView_total_found);
                        break;
                    case 9://Non-serious AEFI cases reported
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode,
                                        ashaCode, financialYear2, 52, "preg_reg p LEFT JOIN child_tracking ct",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                        FilterQuery.nonSeriousAefiAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.Non_Serious_AEFI_cases_reported));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Non-serious AEFI cases over all registered children.
                        int nsac = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.nonSeriousAefiAtPresent).getCount();
                        setAndCalculatePercentage(textView_total_found_percentage, nsac, total_date_regchild_with_subcenter_village,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.Non_Serious_AEFI_cases_reported), textView_total_found);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is added even if its case threw.
            linearLayout_immunization_main2.addView(layout_main_sub);


        }

        linearLayout_immunization_main.addView(mainIndicator);
        // Must run last, so the gauge and chart follow the selected panel.
        callOnClickAuto();
    }


    /**
     * Builds section 9: a KPI header with a PDF button, then the fixed fact-sheet views in the
     * main layout filled with counts. These queries take only villageCode and financialYear2, not
     * the sub-centre or ASHA filters.
     */
    private void bindDataKpiFactor() {
        s_Date = "";
        e_Date = "";
        Log.d("dashboardKpi","0000 createHash: kpiworkingggg");

        // Hides the gauge card, since the fact sheet has no three-panel ratios.
        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        indicatorView = null;
        // The header comes from the same dashboard_item_main layout as the other sections, so
        // callBarChart can still find its chart views.
        View kpiView = findSubViewIds(linearLayout_kpi_fact_sheet_main,linearLayout_kpi_fact_sheet_main2);
        indicatorView = kpiView;
        ((TextView) kpiView.findViewById(R.id.textView_heading)).setText(R.string.lb_dmenu_kpifs);
        ((LinearLayout) kpiView.findViewById(R.id.ll_indicators)).setVisibility(View.GONE);
        ImageButton ibPdfDownload = (ImageButton) kpiView.findViewById(R.id.ibPdfDownload);
        // Only the KPI section shows the PDF button.
        ibPdfDownload.setVisibility(View.VISIBLE);
        ibPdfDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storage permission is needed before the PDF can be written
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The request goes to the activity, so the result is delivered to the
                    // activity's onRequestPermissionsResult. This handler does not wait for it; a
                    // later tap finds the permission granted and takes the PDF branch.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 304);
                } else {
                    // The PDF is produced through the KPIFactsheetPdf constructor, and the created
                    // object is not kept.
                    new KPIFactsheetPdf(getActivity(), "KPI Factsheet", "XYZ");
                }
            }
        });
        CardView card_view_middle = (CardView) kpiView.findViewById(R.id.card_view_middle);
        card_view_middle.setVisibility(View.GONE);

        // Shows the fact sheet that every other bind hides.
        setKpiSheetVisible();
        int estimated_pw = 0;
        int estimated_child = 0;
        try{
            // Sums estimated pregnant women and infants over every row getVillagePro1 returns; the
            // method takes no filter arguments. Example: rows with 40 and 35 estimated pregnant
            // women give 75.
            c = mydb.getVillagePro1();
            if (c.moveToFirst()) {
                do {
                        // The eligible-couple value is read and discarded.
                        c.getInt(c.getColumnIndex("eligible_couple"));
                        estimated_pw = estimated_pw + c.getInt(c.getColumnIndex("estimated_pw"));
                        estimated_child = estimated_child + c.getInt(c.getColumnIndex("estimated_infant"));
                } while (c.moveToNext());
            }

            sp_financial_year.getSelectedItem().toString();
            TextView tv_pw_estimated_pw = (TextView) rootView.findViewById(R.id.tv_pw_estimated_pw);
            tv_pw_estimated_pw.setText(estimated_pw + "");
            TextView tv_pw_registered = (TextView) rootView.findViewById(R.id.tv_pw_registered);
            // Each view shows the row count of its own DBAdapter query for the current village and
            // financial year. They are looked up in rootView, not in the KPI section view.
            tv_pw_registered.setText(""+mydb.getTotalkpiBasedPwCountFinancialYear(villageCode, financialYear2).getCount());
            TextView tv_pw_high_risk_registered = (TextView) rootView.findViewById(R.id.tv_pw_high_risk_registered);
            tv_pw_high_risk_registered.setText(""+mydb.getCriHighRiskkpiFinancialYear(villageCode, financialYear2).getCount());
            TextView tv_pw_severe_registered = (TextView) rootView.findViewById(R.id.tv_pw_severe_registered);
            tv_pw_severe_registered.setText(""+mydb.getCriSeverekpiFinancialYear(villageCode, financialYear2).getCount());
            TextView tv_pw_1_trimester_registered = (TextView) rootView.findViewById(R.id.tv_pw_1_trimester_registered);
            tv_pw_1_trimester_registered.setText(""+mydb.getFirstTrimesterCount(villageCode, financialYear2).getCount());

            TextView tv_pw_present = (TextView) rootView.findViewById(R.id.tv_pw_present);
            tv_pw_present.setText(""+mydb.getTotalPwCountkpiPresent(villageCode, financialYear2).getCount());

            TextView tv_pw_estimated_child = (TextView) rootView.findViewById(R.id.tv_pw_estimated_child);
            tv_pw_estimated_child.setText(estimated_child+"");

            TextView tv_child_1_registered = (TextView) rootView.findViewById(R.id.tv_child_1_registered);
            tv_child_1_registered.setText(""+mydb.childAge1RegisteredkpiCount(villageCode, financialYear2).getCount());

            TextView tv_child_lbw_registered = (TextView) rootView.findViewById(R.id.tv_child_lbw_registered);
            tv_child_lbw_registered.setText(""+mydb.childlbwRegisteredkpiCount(villageCode, financialYear2).getCount());

            TextView tv_child_1_with_in_30_days = (TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days);
            tv_child_1_with_in_30_days.setText(""+mydb.childAge1WithIn30RegisteredkpiCount(villageCode, financialYear2).getCount());

            TextView tv_child_1_with_in_30_days_in_child_section = (TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days_in_child_section);
            tv_child_1_with_in_30_days_in_child_section.setText(""+mydb.getTotalPwCountkpiPresent(villageCode, financialYear2).getCount());

            TextView tv_anc_registered_pw = (TextView) rootView.findViewById(R.id.tv_anc_registered_pw);
            tv_anc_registered_pw.setText(""+mydb.getTotalVillageBasedPwkpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_anc1_registered = (TextView) rootView.findViewById(R.id.tv_anc_anc1_registered);
            tv_anc_anc1_registered.setText(""+mydb.getANC1kpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_anc2_registered = (TextView) rootView.findViewById(R.id.tv_anc_anc2_registered);
            tv_anc_anc2_registered.setText(""+mydb.getANC2kpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_anc3_registered = (TextView) rootView.findViewById(R.id.tv_anc_anc3_registered);
            tv_anc_anc3_registered.setText(""+mydb.getANC3kpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_4anc_registered = (TextView) rootView.findViewById(R.id.tv_anc_4anc_registered);
            tv_anc_4anc_registered.setText(""+mydb.getANC4kpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_anc_any3_registered = (TextView) rootView.findViewById(R.id.tv_anc_anc_any3_registered);
            tv_anc_anc_any3_registered.setText(""+mydb.getAtleast3ANCkpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_all_anc_registered = (TextView) rootView.findViewById(R.id.tv_anc_all_anc_registered);
            tv_anc_all_anc_registered.setText(""+mydb.getANCAllkpiCount(villageCode, financialYear2).getCount());

            TextView tv_anc_full_anc_registered = (TextView) rootView.findViewById(R.id.tv_anc_full_anc_registered);
            tv_anc_full_anc_registered.setText(""+mydb.getANCFullkpiCount(villageCode, financialYear2).getCount());

            TextView tv_do_delivery_reported = (TextView) rootView.findViewById(R.id.tv_do_delivery_reported);
            tv_do_delivery_reported.setText(""+mydb.getTotalVillageBasedChildkpiCount(villageCode, financialYear2).getCount());

            TextView tv_do_live_birth = (TextView) rootView.findViewById(R.id.tv_do_live_birth);
            tv_do_live_birth.setText(""+mydb.getLiveBirthsBasedkpiVillage(villageCode, financialYear2).getCount());
            TextView tv_do_still_birth = (TextView) rootView.findViewById(R.id.tv_do_still_birth);
            tv_do_still_birth.setText(""+mydb.getStillBirthsBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_lbw = (TextView) rootView.findViewById(R.id.tv_do_lbw);
            tv_do_lbw.setText(""+mydb.getLBWBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_institutional_delivery_total = (TextView) rootView.findViewById(R.id.tv_do_institutional_delivery_total);
            tv_do_institutional_delivery_total.setText(""+mydb.getTotalInstitionalDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());

            TextView tv_do_public_institution = (TextView) rootView.findViewById(R.id.tv_do_public_institution);
            tv_do_public_institution.setText(""+mydb.getTotalInstitionalPublicDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_private_institution = (TextView) rootView.findViewById(R.id.tv_do_private_institution);
            tv_do_private_institution.setText(""+mydb.getTotalInstitionalPrivateDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());

            TextView tv_do_c_section_delivery_total = (TextView) rootView.findViewById(R.id.tv_do_c_section_delivery_total);
            tv_do_c_section_delivery_total.setText(""+mydb.getTotalCSectionDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());

            TextView tv_do_c_section_public = (TextView) rootView.findViewById(R.id.tv_do_c_section_public);
            tv_do_c_section_public.setText(""+mydb.getTotalCSectionPublicDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_c_section_private = (TextView) rootView.findViewById(R.id.tv_do_c_section_private);
            tv_do_c_section_private.setText(""+mydb.getTotalCSectionPrivateDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());

            TextView tv_do_home_delivery_total = (TextView) rootView.findViewById(R.id.tv_do_home_delivery_total);
            tv_do_home_delivery_total.setText(""+mydb.getTotalHomeDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_home_sba = (TextView) rootView.findViewById(R.id.tv_do_home_sba);
            tv_do_home_sba.setText(""+mydb.getTotalHomeDeliveiersSBABasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_home_not_sba = (TextView) rootView.findViewById(R.id.tv_do_home_not_sba);
            tv_do_home_not_sba.setText(""+mydb.getTotalHomeDeliveiersNonSBABasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_bcg_coverage = (TextView) rootView.findViewById(R.id.tv_bcg_coverage);
            tv_bcg_coverage.setText(""+mydb.getBCGBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_measles_coverage = (TextView) rootView.findViewById(R.id.tv_measles_coverage);
            tv_measles_coverage.setText(""+mydb.getMealeseBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_imm_birth_dose = (TextView) rootView.findViewById(R.id.tv_imm_birth_dose);
            tv_imm_birth_dose.setText(""+mydb.getBirthDoseBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_full_immunization = (TextView) rootView.findViewById(R.id.tv_full_immunization);
            tv_full_immunization.setText(""+mydb.getImmunizationBasedVillagekpi(villageCode, financialYear2).getCount());
        }catch (Exception e){
            // An error stops the filling at that view, leaving the remaining fact-sheet values
            // unchanged, and is logged.
            e.printStackTrace();
        }

        linearLayout_kpi_fact_sheet_main.addView(kpiView);
       // With whichSection 9, getEstimatedCounts matches no section, so the simulated click draws
       // twelve zero bars, sets all three totals to 0 and shows "-" as the percentage.
       callOnClickAuto();
    }

    /**
     * Sets the three panel found counts and headings for whichSection, then loads estimates and
     * panel-0 chart data through getEstimatedCounts(0). Sections 8 and 9 match no case: the found
     * counts keep their earlier values and no estimates are loaded here.
     */
    private void setEstimatedAndRegisteredCountsWithTitles() {
        int ecCountFinal = 0;
        int pwCountFinal = 0;
        int chilCountFinal = 0;
        switch (whichSection) {
            case 1:
                // Section 1 panels count maternal deaths, abortions and child deaths, whatever the
                // ec/pw/child field names suggest.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.maternalDeath).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.abortion).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.childDeath).getCount();


                // Loads data for panel 0 even when another panel is selected. The callOnClickAuto
                // at the end of each bind reloads it for the selected panel.
                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Registered Values");
                textIndicatorHeading1.setText("PW Death");
                textIndicatorHeading2.setText("Abortion");
                textIndicatorHeading3.setText("Child Death");
                break;

            case 2:
                // Section 2 counts registered couples, pregnant women and children into the Final
                // locals, which are shown below.
                ecCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();

                pwCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

                chilCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

                // Each field takes its own count, so the gauge and percentage of each indicator
                // use the matching registered number.
                ecCountInitial = ecCountFinal;
                pwCountInitial = pwCountFinal;
                childCountInitial = chilCountFinal;

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Estimated Values:");
                textIndicatorHeading1.setText("Registered EC");
                textIndicatorHeading2.setText("Registered PW");
                textIndicatorHeading3.setText("Registered Child");
                break;

            case 3:
                // Section 3 panels: spacing-method users, active couples (with the column list "
                // pregnant") and couples pending re-registration.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfSpacingMethod).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "ecs", " pregnant", FilterQuery.activeEc).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecPendingForReRegistered).getCount();


                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("EC Registered:");
                textIndicatorHeading1.setText("Spacing Methods");
                textIndicatorHeading2.setText("Active EC");
                textIndicatorHeading3.setText("Re-Registration Pending");
                break;
            case 4:
                // Section 4 panels: high-risk pregnant women, maternal deaths and abortions.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.highRiskPwAtPresent).getCount();


                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.maternalDeath).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.abortion).getCount();


                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("PW Registered:");
                textIndicatorHeading1.setText("High Risk");
                textIndicatorHeading2.setText("Maternal Death");
                textIndicatorHeading3.setText("Abortion");
                break;
            case 5:
                // Section 5 panels: total deliveries, C-sections and still births, the last over
                // the preg_reg and delivery form.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.totalDeliveriesReported).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.cSectionDeliveriesReported).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg p,delivery d", " p.mcts_id mcts_id, " +
                                "p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported).getCount();


                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("PW Registered:");
                textIndicatorHeading1.setText("Live Birth");
                textIndicatorHeading2.setText("C Section");
                textIndicatorHeading3.setText("Still Birth");
                break;
            case 6:
                // Section 6 panels: child deaths, infants with a danger sign and early
                // breastfeeding.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.childDeath).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, " +
                                "p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantRegisteredWithDangerSign).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg p", " p.mcts_id mcts_id, " +
                                "p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.breastFeedingInOneHour).getCount();


                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Child Registered:");
                textIndicatorHeading1.setText("Infant Death Reported");
                textIndicatorHeading2.setText("Infant Danger Sign");
                textIndicatorHeading3.setText("Breast Feeding In an Hour");
                break;
            case 7:
                // Section 7 panels: birth dose, and full immunization from 0 to 1 and from 1 to 2
                // years, with cohort filters built around today's date.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.birthDoseBcgCoverage).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.fullImmunization0To1Part1+ AllConstants.getCurrentDate()
                                +FilterQuery.fullImmunization0To1Part2).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.fullImmunization1To2Part1+ AllConstants.getCurrentDate()
                                +FilterQuery.fullImmunization1To2Part2).getCount();


                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Child Registered:");
                textIndicatorHeading1.setText("Birth Dose");
                textIndicatorHeading2.setText(getString(R.string.lb_dashboard_72));
                textIndicatorHeading3.setText(getString(R.string.lb_dashboard_73));
                break;
        }

        // For section 2 the Final locals equal the Initial fields after the copy above, so both
        // branches would show the same numbers.
        if (whichSection == 2) {
            textIndicatorFound1.setText(String.valueOf(ecCountFinal));
            textIndicatorFound2.setText(String.valueOf(pwCountFinal));
            textIndicatorFound3.setText(String.valueOf(chilCountFinal));
        } else {
            textIndicatorFound1.setText(String.valueOf(ecCountInitial));
            textIndicatorFound2.setText(String.valueOf(pwCountInitial));
            textIndicatorFound3.setText(String.valueOf(childCountInitial));
        }
    }

    /**
     * Draws the twelve-month bar chart in the given section view. It sets a border colour for the
     * selected panel, takes bars from the first element of barChartPojoArrayList (or zeros), and
     * writes a caption from the selected panel's heading and financialYear2.
     */
    private void callBarChart(View v){

        // The view must contain the barchart, textViewBars and linearLayoutBarChart ids; every
        // section view from findSubViewIds does.
        BarChart mBarChart = (BarChart) v.findViewById(R.id.barchart);
        TextView textViewBars = (TextView) v.findViewById(R.id.textViewBars);
        LinearLayout linearLayoutBarChart = (LinearLayout) v.findViewById(R.id.linearLayoutBarChart);
        switch (topIndicatorSelectionPosition){
            case 0:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                break;
            case 1:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                break;
            case 2:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                break;
        }
        // Cleared first, so redrawing the same view does not add a second set of bars.
        mBarChart.clearChart();

        // Bars run from April to March, each with a fixed colour constant. An empty or null list
        // gives twelve zero bars.
        if (barChartPojoArrayList!=null && barChartPojoArrayList.size()!=0) {
            mBarChart.addBar(new BarModel("Apr", barChartPojoArrayList.get(0).getApr(), 0xFF343456));
            mBarChart.addBar(new BarModel("May", barChartPojoArrayList.get(0).getMay(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", barChartPojoArrayList.get(0).getJun(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", barChartPojoArrayList.get(0).getJul(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", barChartPojoArrayList.get(0).getAug(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", barChartPojoArrayList.get(0).getSep(), 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", barChartPojoArrayList.get(0).getOct(), 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", barChartPojoArrayList.get(0).getNov(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", barChartPojoArrayList.get(0).getDec(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", barChartPojoArrayList.get(0).getJan(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", barChartPojoArrayList.get(0).getFeb(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", barChartPojoArrayList.get(0).getMar(), 0xFF1BA4E6));
        } else {
            mBarChart.addBar(new BarModel("Apr", 0.0f, 0xFF343456));
            mBarChart.addBar(new BarModel("May", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", 0.0f, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", 0.0f, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", 0.0f, 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", 0.0f, 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", 0.0f, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", 0.0f, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", 0.0f, 0xFF1BA4E6));
        }
        switch (topIndicatorSelectionPosition){
            case 0:
                // Example: with panel 1 selected in section 1 and "All" chosen, the caption reads
                // "Abortion ratio for FY All".
                textViewBars.setText(textIndicatorHeading1.getText().toString()+" ratio for FY "+ financialYear2);
                break;
            case 1:
                textViewBars.setText(textIndicatorHeading2.getText().toString()+" ratio for FY "+ financialYear2);
                break;
            case 2:
                textViewBars.setText(textIndicatorHeading3.getText().toString()+" ratio for FY "+ financialYear2);
                break;
        }

        // Starts the chart's own bar animation after all twelve bars are added.
        mBarChart.startAnimation();
    }

    /**
     * Writes one indicator row: the title, the covered count, and covered * 100 / total by integer
     * division. The bar is red up to 30, yellow above 30 up to 60, and green above 60.
     */
    private void setAndCalculatePercentage(TextView result, int totalRegisteredCovered, int totalRegistered, ProgressBar progress_bar, TextView title, String twoIndicator, TextView count) {
        // A zero total shows "0%" with an empty red bar, avoiding division by zero.
        if (totalRegistered==0) {
            result.setText("0%");
            progress_bar.setProgress(0);
            progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
        } else {
            // Example: 7 of 20 gives 700 / 20 = 35, yellow; 2 of 3 gives 200 / 3 = 66, green. A
            // numerator above the total gives text over 100%.
            int i = (totalRegisteredCovered * 100) / totalRegistered;
            result.setText(String.valueOf(i + "%"));
            progress_bar.setProgress(i);
            if (i <= 30) {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
            } else if (i > 30 && i <= 60) {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_yellow));
            } else {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));
            }
        }
        title.setText(twoIndicator);
        // The count shows the numerator only; the denominator is not displayed on the row.
        count.setText(String.valueOf(totalRegisteredCovered));
    }

    /**
     * Clears the outer container and the previous inner container passed in, inflates a new
     * dashboard_item_main, and points every *_main2 field at the matching container inside it.
     * Callers pass the old inner field, which is null on a first build, hence the check. Returns
     * the new view for the caller to fill and add.
     */
    private View findSubViewIds(LinearLayout linearLayout_target_indicator, LinearLayout linearLayout_critical_indicator_main) {
        linearLayout_target_indicator.removeAllViews();
        if (linearLayout_critical_indicator_main != null) {
            linearLayout_critical_indicator_main.removeAllViews();
        }
        LayoutInflater layoutInflater2 = LayoutInflater.from((AppCompatActivity) getActivity());
        // Inflated with no parent; the caller adds it to the outer container once its rows are in
        // place.
        View getView = layoutInflater2.inflate(R.layout.dashboard_item_main, null);
        linearLayout_critical_indicator_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_critical_indicator_main2);
        linearLayout_monthwise_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_monthwise_main2);
        linearLayout_registration_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_registration_main2);
        linearLayout_family_planning_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_family_planning_main2);
        linearLayout_anc_services_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_anc_services_main2);
        linearLayout_delivery_outcome_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_delivery_outcome_main2);
        linearLayout_pnc_care_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_pnc_care_main2);
        linearLayout_immunization_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_immunization_main2);
        linearLayout_kpi_fact_sheet_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_kpi_fact_sheet_main2);
        // The KPI inner container is always hidden; the KPI section fills the separate fact-sheet
        // views instead.
        linearLayout_kpi_fact_sheet_main2.setVisibility(View.GONE);
        return getView;
    }

	/**
	 * Resets the estimates, then recomputes them and the monthly chart data for whichSection and
	 * the given panel. It writes the three totals, sets the gauge range, colour and percentage for
	 * that panel, and starts a thread that steps the gauge up. Callers draw the chart afterwards
	 * with callBarChart.
	 */
	private void getEstimatedCounts(int positionTopindicator) {
		estimatedEc = 0;
		estimatedPw = 0;
		estimatedChild = 0;
		gaugeViewValue = 0;

		// A fresh empty list, so sections with no case here (8 and 9) get zero bars.
		barChartPojoArrayList = new ArrayList<>();
		switch (whichSection) {

			case 1:
				// Section 1 totals: registered pregnant women for both the first and the second
				// panel, and registered children for the third.
				estimatedEc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
				estimatedPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
				estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

				switch (positionTopindicator) {
					case 0:
						// Chart rows are grouped using the reg_date column, and only the first
						// element returned is drawn.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_childDeath_Part2, FilterQuery.barChartFor_preg_reg_childDeath_GroupBy, "reg_date");
						break;
				}

				break;
			case 2:
				// Static lists rebuilt on each section-2 refresh. They stay empty unless the
				// current financial year is selected.
				AllConstants.estimatedEcCounts = new ArrayList<>();
				AllConstants.estimatedPwCounts = new ArrayList<>();

				// Estimates are counted only when the selected year is the current financial year
				// and the cursor has rows; moveToFirst rewinds it so repeated calls start at the
				// top. Example: rows with 10 and 15 eligible couples give estimatedEc 25 and
				// estimatedEcCounts [10, 25].
				if (financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear()) && estimatedCountsCourser.moveToFirst()) {

					do {
						estimatedEc += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("eligible_couple"));
						textIndicatorTotal1.setText(String.valueOf(estimatedEc));

						estimatedPw += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_pw"));
						textIndicatorTotal2.setText(String.valueOf(estimatedPw));

						estimatedChild += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_infant"));
						textIndicatorTotal3.setText(String.valueOf(estimatedChild));

						AllConstants.estimatedEcCounts.add((int) estimatedEc);
						AllConstants.estimatedPwCounts.add((int) estimatedPw);

					} while (estimatedCountsCourser.moveToNext());
				} else {
					// For any other year, or with no estimate rows, the totals show 0 and the
					// estimates stay at zero.
					textIndicatorTotal1.setText("0");
					textIndicatorTotal2.setText("0");
					textIndicatorTotal3.setText("0");
				}

				switch (positionTopindicator) {
					case 0:
						// Section 2 charts always use the current financial year, whatever year is
						// selected.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, "", FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredPw, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredChild, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
				}
				break;
			case 3:
				// Sections 3 to 7 use one count for all three totals: all couples for 3,
				// registered pregnant women for 4 and 5, registered children for 6 and 7.
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();
				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.usageOfSpacingMethod, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.activeEc, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.ecPendingForReRegistered, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
				}
				break;
			case 4:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.highRiskPwAtPresent, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
				}
				break;
			case 5:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.cSectionDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 2:
						// Still-birth chart over the joined form, grouped using p.reg_date.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart, FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.totalStillBirthsReported, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
				}
				break;

			case 6:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();
				switch (positionTopindicator) {
					case 0:
						// This chart filter is written inline here instead of coming from
						// FilterQuery.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, " (cstate = 1 or cstate = 'TRUE')", FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN infant_details i", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.infantRegisteredWithDangerSign, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.breastFeedingInOneHour, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
				}
				break;

			case 7:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.birthDoseBcgCoverage, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
				}

				break;

		}
		// Skipped for section 2, whose totals were already written inside its loop or set to 0.
		if (whichSection != 2) {
			textIndicatorTotal1.setText(String.valueOf(estimatedEc));
			textIndicatorTotal2.setText(String.valueOf(estimatedPw));
			textIndicatorTotal3.setText(String.valueOf(estimatedChild));
		}

		switch (positionTopindicator) {
			case 0:
				// Example: 18 found over a total of 60 sets the gauge end to 60, its target to 18
				// and the text to 1800 / 60 = 30%.
				value = ecCountInitial;
				endValue = (int) estimatedEc;
				if (estimatedEc != 0) {
					textView_total_count_percentage.setText(String.valueOf((int) (ecCountInitial * 100 / estimatedEc) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				// Each panel gives the gauge pointer its own colour resource, set as both start
				// and end colour.
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
				break;
			case 1:
				value = pwCountInitial;
				endValue = (int) estimatedPw;
				if (estimatedPw != 0) {
					textView_total_count_percentage.setText(String.valueOf((int) (pwCountInitial * 100 / estimatedPw) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
				break;
			case 2:
				value = childCountInitial;
				endValue = (int) estimatedChild;
				if (estimatedChild != 0) {
					textView_total_count_percentage.setText(String.valueOf((int) (childCountInitial * 100 / estimatedChild) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
				break;
		}


		//Threading for animation
		Thread timer = new Thread() {
			public void run() {
				try {
					((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The range is set through the main thread before any value step is
							// posted.
							gaugeView.setStartValue(0);
							gaugeView.setEndValue(endValue);
						}
					});

					// local copy, the field itself stays unchanged
					int targetValue = value;
					// Targets below 3 are raised by one. Example: a found count of 2 gives target
					// 3, so the gauge is set to 0, 1 and 2, 50 ms apart; a count of 12 takes 12
					// steps, about 600 ms.
					if (targetValue < 3) {
						targetValue = targetValue + 1;
					}

					if (targetValue != 0) {
						for (gaugeViewValue = 0; gaugeViewValue < targetValue; gaugeViewValue++) {
							((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									gaugeView.setValue(gaugeViewValue);
								}
							});
							// Sleeping on this background thread paces the animation without
							// blocking the UI thread.
							sleep(50);
						}
					} else {
						((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gaugeView.setValue(0);
							}
						});
						sleep(50);
					}
				} catch (Exception e) {
					// Any exception ends the animation and is only logged.
					e.printStackTrace();
				}
			}
		};
		// Each call starts a new thread; no earlier animation thread is stopped first.
		timer.start();
	}

	/**
	 * Simulates a tap on the selected panel. callOnClick runs the panel's listener directly, so
	 * the gauge, totals and chart follow topIndicatorSelectionPosition after a rebuild.
	 */
	private void callOnClickAuto() {
		switch (topIndicatorSelectionPosition) {
			case 0:
				linearLayoutIndicator1.callOnClick();
				break;
			case 1:
				linearLayoutIndicator2.callOnClick();
				break;
			case 2:
				linearLayoutIndicator3.callOnClick();
				break;
		}
	}


	/**
	 * Finishes the host activity.
	 */
	public void Pback(View v) {
		((AppCompatActivity) getActivity()).finish();
	}

	/**
	 * Opens Home with finish_all set. CLEAR_TOP with SINGLE_TOP finishes the activities above an
	 * existing Home in the task and passes this intent to it through onNewIntent instead of
	 * creating a new instance.
	 */
	public void Phome(View v) {
		Intent i = new Intent((AppCompatActivity) getActivity(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	/**
	 * Hands the host activity to the static SuperActivity.takeScreenshot.
	 */
	public void captureScreen(View v) {
		SuperActivity.takeScreenshot((AppCompatActivity) getActivity());
	}

	/**
	 * Null-checked because kpi_factsheet is set only once findIdsMain has run.
	 */
	public void setKpiSheetVisible() {
		if (kpi_factsheet != null) {
			kpi_factsheet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by every bind except the KPI one; null-checked for the same reason as
	 * setKpiSheetVisible.
	 */
	public void setKpiSheetgone() {
		if (kpi_factsheet != null) {
			kpi_factsheet.setVisibility(View.GONE);
		}
	}

}
