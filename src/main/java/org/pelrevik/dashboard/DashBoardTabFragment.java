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

/**
 * Lint's non-default-constructor check is silenced here. The section number lives only in a field
 * set by the constructor or by loadDashBoardSection; nothing here writes it into the fragment's
 * arguments.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    View rootView;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    ArrayList<AshaWorkPlanPojo> ashaArray;
    Spinner sp_block, sp_villages, sp_asha, sp_sub_center,sp_financial_year;
    ArrayList<String> vilagesArray, blocksArray, subCenterArray;
    private String villageCode = "", subCenterCode = "", ashaCode = "";
    int whichSection = 1;
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 304;

    ArrayList<String> subFinancialYearArray;
    private String financialYear2 = "All";
    DBAdapter mydb;
    Cursor c;
    Cursor estimatedCountsCourser;
    ArrayList<org.pelrevik.eanmapp.RecordsListItem> records;
    long estimatedEc, estimatedPw, estimatedChild;
    TextView textViewProgressBottomTitle, textView_total_count_percentage;
    LinearLayout linearLayoutfinancial, linearLayoutmonth;

    String selectedFinancialYear;
    LinearLayout linearLayout_critical_indicator_main, linearLayout_registration_main, linearLayout_pnc_care_main, linearLayout_family_planning_main,
            linearLayout_anc_services_main, linearLayout_kpi_fact_sheet_main, linearLayout_delivery_outcome_main, linearLayout_immunization_main, linearLayout_monthwise_main;
    LinearLayout linearLayout_critical_indicator_main2, linearLayout_registration_main2, linearLayout_pnc_care_main2, linearLayout_family_planning_main2,
            linearLayout_anc_services_main2, linearLayout_kpi_fact_sheet_main2, linearLayout_delivery_outcome_main2, linearLayout_immunization_main2, linearLayout_monthwise_main2;
    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;
    TextView textIndicatorHeading1, textIndicatorTotal1, textIndicatorFound1, textIndicatorHeading2,
            textIndicatorTotal2, textIndicatorFound2, textIndicatorHeading3, textIndicatorTotal3, textIndicatorFound3;
    View indicatorView;
    ScrollView kpi_factsheet;
    private CustomGauge gaugeView;
    int gaugeViewValue;
    String dir;

    private DateRangeCalendarView calendar;
    private CardView card_view;
    Button button_month;
    public ArrayList<BarChartPojo> barChartPojoArrayList;

    String startDateForData = "", endDateForData = "";
    String s_Date = "", e_Date = "";

    int arep_id = -1;
    int ecCountInitial = 0;
    int pwCountInitial = 0;
    int childCountInitial = 0;
    int value = 0;
    int endValue = 0;
    int topIndicatorSelectionPosition = 0;

    /**
     * This listener expects onFirstDateSelected to run before onDateRangeSelected. Both dates
     * travel as Date.toString() text and are re-parsed by Utils.
     */
    public final CalendarListener calendarListener = new CalendarListener() {
        @Override
        public void onFirstDateSelected(@NonNull Calendar startDate) {
            // Only the start moment is kept, as Date.toString() text; the end arrives with the
            // range callback.
            startDateForData = startDate.getTime().toString();
        }

        @Override
        public void onDateRangeSelected(@NonNull Calendar startDate, @NonNull Calendar endDate) {
            endDateForData = endDate.getTime().toString();

            s_Date = Utils.ChangeStringToDateFormt(startDateForData);
            e_Date = Utils.ChangeStringToDateFormt(endDateForData);

            // An empty string from either conversion means the dates could not be turned into
            // query form. The label and data stay unchanged and only a toast is shown.
            if (!s_Date.equalsIgnoreCase("") && !e_Date.equalsIgnoreCase("")) {
                button_month.setText(Utils.ChangeStringToDateFormtforui(startDateForData) +
                        " To  " +
                        Utils.ChangeStringToDateFormtforui(endDateForData));
                bindDataMonthwise();
            } else {
                Toast.makeText(getActivity(),
                        "Please select start and end Date", Toast.LENGTH_SHORT).show();
            }
        }
    };

    int criticalIndicatorItemSize = 6;
    int monthwiseItemSize = 7;
    int registrationItemSize = 6;
    int familyPlanningItemSize = 11;
    int pwServicesItemSize = 7;
    int deliveryOutcomesItemSize = 10;
    int childServicesItemSize = 7;
    int immunizationItemSize = 10;
    int kpiFactSheetItemSize = 0;

    public DashBoardTabFragment(int whichSection) {
        this.whichSection = whichSection;
    }

    /**
     * Only the field changes here; nothing is rebound until a spinner selection or another bind
     * call runs.
     */
    public void loadDashBoardSection(int whichSection) {
        this.whichSection = whichSection;
    }

    @Override
    public View onCreateView(LayoutInflater fInflater, ViewGroup container, Bundle bundle) {
        rootView = fInflater.inflate(R.layout.dashboard_fragment_main_tab, container, false);
        findIdsMain();

        // mkdirs returns false when the folder already exists; the result is ignored, so an
        // existing Download folder is fine.
        dir = Environment.getExternalStorageDirectory() + "/Download";
        new File(dir).mkdirs();
        // The database handle is obtained through the shared instance accessor rather than created
        // per fragment.
        mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
        Cursor cur1 = mydb.getVillageDetails1();
        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<>();
        ashaArray = new ArrayList<>();
        // Blocks and sub-centers are de-duplicated in first-seen order, and null names are
        // skipped. The contains check scans the list, so cost grows with the square of the row
        // count.
        while (cur1.moveToNext()) {
            String block = cur1.getString(cur1.getColumnIndex("Block_Name"));
            String subCenter = cur1.getString(cur1.getColumnIndex("SubPhc_Name"));
            if (!blocksArray.contains(block) && block != null) {
                blocksArray.add(block);
            }
            if (!subCenterArray.contains(subCenter) && subCenter != null) {
                subCenterArray.add(subCenter);
            }
        }

        linearLayoutfinancial = (LinearLayout) rootView.findViewById(R.id.fourthLayout01);
        linearLayoutmonth = (LinearLayout) rootView.findViewById(R.id.fourthLayout001);

        // The financial-year filter row is shown first and the date-range row hidden.
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);

        sp_sub_center = (Spinner) rootView.findViewById(R.id.spin_sub_center);
        sp_block = (Spinner) rootView.findViewById(R.id.spin_block);
        sp_villages = (Spinner) rootView.findViewById(R.id.spin_village);
        sp_asha = (Spinner) rootView.findViewById(R.id.spin_asha);
        sp_financial_year = (Spinner) rootView.findViewById(R.id.spin_finance);
        button_month = rootView.findViewById(R.id.button_month);

        button_month.setText("Date range..");

        button_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // The dialog cannot be cancelled by back or outside touch. Picking a range does
                // not close it, so the Reset button is the only way out.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.date_dailog);

                DateRangeCalendarView calendar = (DateRangeCalendarView) dialog.findViewById(R.id.cdrvCalendar);

                calendar.setNavLeftImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left));
                calendar.setNavRightImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right));

                calendar.setCalendarListener(calendarListener);
                calendar.setCurrentMonth(Calendar.getInstance());

                Button reset = (Button) dialog.findViewById(R.id.btnReset);

                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset only dismisses the dialog. Dates already chosen, and the button
                        // label, are kept.
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

        // The ASHA spinner starts bound to the empty list. It gets a new adapter once a village
        // selection loads ASHA rows.
        ArrayAdapter adapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, ashaArray);
        sp_asha.setAdapter(adapter);

        Cursor cursor = mydb.getVillagesNewList("");

        while (cursor.moveToNext()) {
            // "All" is added only once the query yields its first row. It then sits at index 0
            // ahead of every village name; an empty result leaves the list empty.
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(cursor.getString(cursor.getColumnIndex("village_name")));
        }

        ArrayAdapter dataAdapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, vilagesArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_villages.setAdapter(dataAdapter);

        // The starting village code is the label "All", matching how the selection listener passes
        // "All" through unchanged.
        villageCode = sp_villages.getItemAtPosition(0).toString();
        subCenterCode = subCenterArray.get(0).toString();
        PdfValueConstants.pdfSubCenterName = subCenterArray.get(0).toString();
        PdfValueConstants.pdfBlockName = blocksArray.get(0);

        // A Spinner reports its initial selection through onItemSelected after layout. So this
        // listener also runs once for position 0 ("All"), which fills the ASHA list and binds the
        // current section with no user action.
        sp_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The ASHA list is rebuilt on every village change. If the query returns no
                    // rows, the spinner keeps the adapter it already had.
                    ashaArray.clear();
                    String selWeekItem = parent.getItemAtPosition(position).toString();
                    PdfValueConstants.pdfVillageName = selWeekItem;

                    // "All" and "MCTS Entry" are not looked up; the label itself is used as the
                    // village code. For any other name, an empty lookup leaves villageCode at its
                    // previous value.
                    if (!selWeekItem.equalsIgnoreCase("ALL") && !selWeekItem.equalsIgnoreCase("MCTS Entry")) {
                        c = mydb.getVillageCode(selWeekItem);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    } else {
                        villageCode = selWeekItem;
                    }

                    c = mydb.getSelectAsha1(villageCode);

                    if (c != null && c.moveToFirst()) {
                        do {
                            // The "Select" placeholder goes in only before the first real row, so
                            // it is always at index 0 whenever the list has entries.
                            if (ashaArray.size() == 0) {
                                AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                                pojo.setAshaName("Select");
                                pojo.setAshaCode("Select");
                                pojo.setVillageCode("All");
                                ashaArray.add(pojo);
                            }

                            AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                            pojo.setAshaName(c.getString(c.getColumnIndex("asha_name")));
                            pojo.setAshaCode(c.getString(c.getColumnIndex("asha_code")));
                            pojo.setVillageCode(c.getString(c.getColumnIndex("village_code")));
                            ashaArray.add(pojo);
                        }
                        while (c.moveToNext());

                        ArrayAdapter dataAdapter = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, ashaArray);

                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        dataAdapter.notifyDataSetChanged();
                        sp_asha.setAdapter(dataAdapter);
                    }

                    // Each of the three spinner listeners uses the same section-to-binder mapping.
                    // A section number outside 1 to 9 binds nothing.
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

        // The estimated counts are read once with the village code current at this point, normally
        // "All". Later village changes do not re-query them here.
        estimatedCountsCourser = mydb.getEstimatedCounts(villageCode);

        subFinancialYearArray = new ArrayList<>();
        subFinancialYearArray = AllConstants.getFinanciialYeayList();
        ArrayAdapter dataAdapter2 = new ArrayAdapter(((AppCompatActivity) getActivity()), android.R.layout.simple_spinner_item, subFinancialYearArray);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_financial_year.setAdapter(dataAdapter2);
        // This needs at least two financial-year entries. The spinner's initial onItemSelected for
        // position 0 later overwrites this value with "All".
        financialYear2 = sp_financial_year.getItemAtPosition(1).toString();

        sp_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFinancialYear=sp_financial_year.getSelectedItem().toString();

                // Positions 0 and 1 both mean "All", and position 2 means the current financial
                // year computed by AllConstants. From position 3 on, the item's own text is used
                // as the year.
                if (position == 0 || position == 1) {
                    financialYear2 = "All";
                } else if (position == 2) {
                    financialYear2 = AllConstants.getCurrentFinancialYear();
                } else {
                    financialYear2 = sp_financial_year.getItemAtPosition(position).toString();
                }
                try {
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
                    String selWeekItem = parent.getItemAtPosition(position).toString();

                    if (!selWeekItem.equalsIgnoreCase("ALL") && !selWeekItem.equalsIgnoreCase("MCTS Entry")) {
                        c = mydb.getVillageCode(selWeekItem);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    } else {
                        villageCode = selWeekItem;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder sets ashaCode to the literal "Select".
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

        // The counts and bind calls run before any spinner callback. The initial selection
        // callbacks then bind the section again after layout.
        setEstimatedAndRegisteredCountsWithTitles();

        callBindDataMethods();
        return rootView;

    }

}
