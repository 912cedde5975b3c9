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
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
	View indicatorView;
	/**
	 * Number of indicator rows built; it must equal the count of cases in the switch below (0 to
	 * 9). A larger value adds rows that fall through to default and keep the layout's unfilled
	 * text, and a smaller one drops the last indicators.
	 */
	int deliveryOutcomesItemSize = 10;
	private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
	private CardView card_view;
	LinearLayout  linearLayout_delivery_outcome_main, linearLayout_delivery_outcome_main2, linearLayoutfinancial, linearLayoutmonth;
	/**
	 * These filters go unchanged to every count query and to every dialog. The click listeners
	 * read the fields when tapped, not when bound, so a dialog can use newer filter values than
	 * the count shown on its card.
	 */
	private String villageCode = "", subCenterCode = "", ashaCode = "", financialYear2 = "All";
	
	DBAdapter mydb;
	String s_Date = "", e_Date = "";
    /**
     * Builds the delivery outcomes panel: one summary view with the chart and heading, then one
     * card per indicator, each showing a count against a base total and opening a detail dialog on
     * tap. Needs the fragment attached to an AppCompatActivity, both while binding and when a card
     * is tapped.
     */
    private void bindDataDeliveryOutcomes() {
        // Clears any date range, so the counts here are filtered only by the location codes and
        // the financial year.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        // This panel uses the financial year selector, so the month selector is hidden.
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // Base totals are queried once, before the loop, and shared by all rows. Only row 0 is
        // measured against registeredPw; rows 1 to 9 are measured against deActivePw.
        int registeredPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int deActivePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw).getCount();
        View dialogView, RoundedSummaryProgressView;
        setEstimatedAndRegisteredCountsWithTitles();
        // The same view serves as indicatorView, as the chart target and as the holder of the
        // heading, so all three refer to one object.
        dialogView = findSubViewIds(linearLayout_delivery_outcome_main, linearLayout_delivery_outcome_main2);
        indicatorView = dialogView;
        RoundedSummaryProgressView = dialogView;
        // The chart is drawn on the summary view before the heading is set and before the view is
        // added to linearLayout_delivery_outcome_main.
        callBarChart(RoundedSummaryProgressView);
        TextView heading = RoundedSummaryProgressView.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dmenu_do));
        for (int j = 0; j < deliveryOutcomesItemSize; j++) {
            LayoutInflater layoutInflater = LayoutInflater.from(((AppCompatActivity) getActivity()));
            // Inflated with a null parent, so the layout_* attributes on the item layout's root
            // are not applied.
            View view = layoutInflater.inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardView = view.findViewById(R.id.card_view_item);
            TextView titleFound = view.findViewById(R.id.textView_title_found);
            TextView toatalFound = view.findViewById(R.id.textView_total_found);
            ProgressBar progressbarFound = view.findViewById(R.id.pregress_title_found);
            TextView totalFoundPercentage = view.findViewById(R.id.textView_total_found_percentage);
            // Each row has its own try block. A failing query is only printed, and the row is
            // still added below with whatever the switch had filled in before the failure.
            try {
                switch (j) {
                    case 0:
                        // Each dialog gets an indicator id (30 to 39, in row order), the same
                        // table, columns and filter as the row's count query, and then the same
                        // base query as the row's percentage. The pairs must stay in step, or the
                        // list in the dialog will not match the numbers on the card.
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
                        // Only the cursor's row count is used; the selected columns do not change
                        // the number shown.
                        int rowsAffected = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalDeliveriesReported).getCount();
                        // Example: 45 reported deliveries against 60 registered pregnancies gives
                        // 45 of 60 as the input to the percentage. This helper also sets the
                        // title, the total and the progress bar.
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
                        // In the joined queries the columns are given aliases, so the dialog sees
                        // unqualified names such as mcts_id and name, the same names a plain " *"
                        // on preg_reg gives.
                        int rowsAffected2 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported).getCount();
                        // From this row on, the base is deActivePw, taken once before the loop.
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
                        int rowsAffected10 = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.dischargeAfter48HoursOfDelivery).getCount();
                        setAndCalculatePercentage(totalFoundPercentage, rowsAffected10, deActivePw, progressbarFound, titleFound, getResources().getString(R.string.Discharge_after_48_hours_of_delivery), toatalFound);
                        break;

                    // Reached only if deliveryOutcomesItemSize is raised above 10.
                    default:
                        break;
                }
            } catch (Exception e) {
                // The error is only printed. The row is still shown, possibly with its layout's
                // default text and without a click listener.
                e.printStackTrace();
            }
            // Rows go into the second container in loop order, so indicator order on screen
            // follows the case numbers.
            linearLayout_delivery_outcome_main2.addView(view);
        }
        // The summary view is attached only after all rows have been added to it.
        linearLayout_delivery_outcome_main.addView(dialogView);
        // Runs last, once the summary view and all rows are in the layout.
        callOnClickAuto();
    }
}
