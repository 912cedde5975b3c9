package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Dashboard tab that fills indicator cards from local database counts. Each count is filtered by
 * subCenterCode, villageCode, ashaCode and financialYear2.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    LinearLayout linearLayoutmonth, linearLayoutfinancial, linearLayout_immunization_main, linearLayout_immunization_main2;

    private CardView card_view;
    /**
     * These codes and financialYear2 go into every count query and every detail dialog, so a card
     * and its dialog apply the same filter.
     */
    private String villageCode = "", subCenterCode = "", ashaCode = "";

    DBAdapter mydb;
    String s_Date = "";
    String e_Date = "";
    View indicatorView;
    private String financialYear2 = "All";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    /**
     * Must equal the number of cases in the switch in bindDataImmunization. An index without a
     * case still gets an item added, but with no title, count or click action.
     */
    int immunizationItemSize = 10;

    /**
     * Builds the immunization section of the dashboard: fills in the counts, then creates one item per
     * indicator with a click action that opens the matching detail dialog.
     */
    private void bindDataImmunization() {
        // Both date-range fields are cleared because this section shows the financial-year filter
        // and hides the month filter.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();

        // The four denominators are computed once here and shared by the items below. Each figure
        // is the row count of the returned cursor.
        int total_date_regchild_with_subcenter_village = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

        // Today's date is placed between the two query parts, so the text of the age-based
        // denominator queries depends on the day they run.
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

        // The returned view is kept in indicatorView. It is attached to
        // linearLayout_immunization_main only after all items are built.
        View mainIndicator = findSubViewIds(linearLayout_immunization_main, linearLayout_immunization_main2);
        indicatorView = mainIndicator;

        callBarChart(mainIndicator);
        TextView textView_heading = (TextView) mainIndicator.findViewById(R.id.textView_heading);
        textView_heading.setText(getResources().getString(R.string.lb_dmenu_im));

        // The index picks the indicator, so the order of the cases is the order of the items on
        // screen.
        for (int i = 0; i < immunizationItemSize; i++) {
            // Inflated with a null parent, so layout parameters on the item's root in XML are not
            // applied. The item is attached to linearLayout_immunization_main2 after the switch.
            View layout_main_sub = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView card_view_item = (CardView) layout_main_sub.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) layout_main_sub.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) layout_main_sub.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = (ProgressBar) layout_main_sub.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) layout_main_sub.findViewById(R.id.textView_total_found_percentage);

            // A failure in one item is only printed. The item is still added below and the loop
            // goes on with the next index.
            try {
                switch (i) {
                    case 0://Birth dose BCG coverage
                        // The listener reads the filter fields and today's date when clicked, not
                        // when bound. After a filter change, the dialog can list records for other
                        // filters than the count shown on this card.
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                // The dialog takes the numerator table, columns and filter, then
                                // the denominator ones. Each must stay identical to the queries
                                // used for this card's count, or the list disagrees with the
                                // figure. Items 0 to 9 pass 43 to 52 in order.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 43,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.birthDoseBcgCoverage,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Birth_dose_BCG_coverage));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The count selects " *" while the dialog selects named columns. Only the
                        // row count is used, so the column list does not change the figure.
                        int total_BirthDoseBCGCoverage = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.birthDoseBcgCoverage).getCount();
                        // Numerator first, then denominator. BCG and the three AEFI items divide
                        // by all registered children.
                        setAndCalculatePercentage(textView_total_found_percentage, total_BirthDoseBCGCoverage, total_date_regchild_with_subcenter_village,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.Birth_dose_BCG_coverage), textView_total_found);

                        break;
                    case 1://Measles coverage
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 44,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measlesCoverage,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 +
                                                AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.Measles_coverage));

                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        int total_MeaslesCoverage = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.measlesCoverage).getCount();
                        // The measles item and the Penta 1 to Penta 3 item both use the 9-month
                        // denominator.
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

                        int total_BCGAndMeasles = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.bcgMeaslesDropOutRatePart1 +
                                        AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2).getCount();
                        // Both drop-out items here and full immunization 0 to 1 year use the
                        // 1-year denominator.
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

                        int total_total_FullImmunization1To2 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 +
                                        AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2).getCount();
                        // Full immunization 1 to 2 years is the only item that uses the 2-year
                        // denominator.
                        setAndCalculatePercentage(textView_total_found_percentage, total_total_FullImmunization1To2, total_DatesToCalculateChildCount_2yrs,
                                pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_71), textView_total_found);

                        break;

                    case 7://Total AEFI cases
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();

                                // AEFI items read preg_reg joined to child_tracking under the
                                // aliases p and ct. The column list and the filter must use these
                                // aliases, while the denominator query still reads preg_reg alone.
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

                        // Counts with the same joined table and aliased columns as the dialog, so
                        // both run the same query.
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
            // Added whether or not the switch completed, so every index yields exactly one item.
            linearLayout_immunization_main2.addView(layout_main_sub);


        }

        // Attached only after all items are in linearLayout_immunization_main2.
        linearLayout_immunization_main.addView(mainIndicator);
        // Runs last, once the whole section is attached.
        callOnClickAuto();
    }
}
