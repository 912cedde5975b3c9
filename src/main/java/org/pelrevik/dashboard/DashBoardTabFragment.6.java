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

/**
 * Suppresses the lint check that a Fragment be public with a no-argument constructor that the
 * system can use to re-create it.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    LinearLayout linearLayout_anc_services_main, linearLayout_anc_services_main2, linearLayoutfinancial, linearLayoutmonth;

    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private String financialYear2 = "All";
    private CardView card_view;
    View indicatorView;
    String s_Date = "", e_Date = "";
    DBAdapter mydb;
    int pwServicesItemSize = 7;

    /**
     * Builds the pregnant-women services panel: one indicator card per switch branch, each showing
     * a count against a denominator count. Tapping a card opens CriticalIndicatorDialog with the
     * same numerator and denominator filters, so the dialog repeats the figure the card shows.
     */
    private void bindDataPwServices() {
        // This panel is filtered only by financial year. The date range is cleared, the financial
        // selector is shown and the month selector is hidden.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // These three counts are queried once and reused as denominators. activePw_count serves
        // cases 0 to 3, deActivePw_count serves cases 4 and 6, and totalRegisteredPw_count serves
        // case 5. Each value is the row count of the query result.
        int totalRegisteredPw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int activePw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw).getCount();
        int deActivePw_count = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw).getCount();
        setEstimatedAndRegisteredCountsWithTitles();
        // v and indicatorView refer to the same view. The bar chart and the heading below are set
        // on it before it is attached at the end of the method.
        View v = findSubViewIds(linearLayout_anc_services_main, linearLayout_anc_services_main2);
        indicatorView = v;

        callBarChart(indicatorView);

        TextView textview_counter_main_sub_title = v.findViewById(R.id.textView_heading);
        textview_counter_main_sub_title.setText(getResources().getString(R.string.lb_dashboard_74));
        // pwServicesItemSize must equal the number of case branches (0 to 6, so 7). The switch has
        // no default, so a larger size adds blank cards and a smaller one drops the last
        // indicators.
        for (int i = 0; i < pwServicesItemSize; i++) {
            // Inflating with a null parent ignores the item root's XML layout params. addView then
            // gives the card the container's default params.
            View view = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardViewItem = view.findViewById(R.id.card_view_item);
            TextView textViewTitleFound = view.findViewById(R.id.textView_title_found);
            TextView textView_total_134 = view.findViewById(R.id.textView_total_found);
            ProgressBar pregressFound = view.findViewById(R.id.pregress_title_found);
            TextView who_did_not_received_any_pnc_tv = view.findViewById(R.id.textView_total_found_percentage);
            // Each branch passes the same FilterQuery numerator to its click listener and to its
            // own count. The denominator filter given to the dialog also matches the denominator
            // count used for the card's percentage, so change both together.
            switch (i) {
                case 0:
                    try {
                        // The listener reads subCenterCode, villageCode, ashaCode, financialYear2
                        // and getActivity() when the card is tapped, not when it is bound. A tap
                        // therefore uses the filters current at that moment, which may differ from
                        // those behind the displayed number.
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
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService).getCount();

                        // Unlike cases 0 to 3, this card and case 6 use deActivePw_count as the
                        // denominator. The dialog is given FilterQuery.deActivePw to match.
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
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath).getCount();

                        // Maternal deaths are measured against all registered pregnant women, not
                        // active ones, and the dialog uses the same FilterQuery.totalRegisteredPw.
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
                        int counter = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService).getCount();

                        setAndCalculatePercentage(who_did_not_received_any_pnc_tv, counter, deActivePw_count, pregressFound,
                                textViewTitleFound, getResources().getString(R.string.lb_dashboard_68), textView_total_134);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The card is added here, outside the try, so every index produces a card even when
            // its binding failed.
            linearLayout_anc_services_main2.addView(view);
        }
        // The header view goes into linearLayout_anc_services_main only after all cards are in
        // linearLayout_anc_services_main2.
        linearLayout_anc_services_main.addView(indicatorView);
        // This runs last, so it sees the panel and all cards already attached.
        callOnClickAuto();
    }
}
