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

    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    DBAdapter mydb;

    /**
     * Starts as "All" and is passed unchanged to every count and dialog query in this tab.
     */
    private String financialYear2 = "All";
    String s_Date = "";
    String e_Date = "";

    LinearLayout linearLayoutmonth, linearLayoutfinancial;

    private CardView card_view;
    View indicatorView ;
    LinearLayout linearLayout_pnc_care_main,linearLayout_pnc_care_main2;

    /**
     * Must equal the number of switch cases, 0 to 6. A larger value adds blank cards with no click
     * listener, and a smaller one drops the last services.
     */
    int childServicesItemSize = 7;


    /**
     * Builds the child-services tab. It resets the date range, shows the financial-year filter and
     * reads the base counts. It then adds one card per service with its count, percentage and a
     * tap-to-list dialog.
     */
    private void bindDataChildServices() {
        // Month bounds are cleared so that only the financial-year filter applies in this tab.
        // This matches the month selector being hidden below.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();

        // The three base counts are read once before the loop and shared. Registered children feed
        // case 0, deActivePw feeds case 4, and childCountWithMother feeds cases 1, 2, 3, 5 and 6.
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
        indicatorView = findSubViewIds(linearLayout_pnc_care_main, linearLayout_pnc_care_main2);
        callBarChart(indicatorView);

        // The view returned by findSubViewIds must contain textView_heading, or the next line
        // fails before any card is built.
        TextView heading = indicatorView.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dashboard_75));

        // One indicator card per child service; tapping a card opens the matching record list
        for (int i = 0; i < childServicesItemSize; i++) {

            // Inflated with no parent. It is attached only by the addView after the switch, once
            // the card has been filled.
            View childIndicatorView = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);

            CardView cardView_item_main = childIndicatorView.findViewById(R.id.card_view_item);
            TextView textView_title_found = childIndicatorView.findViewById(R.id.textView_title_found);
            TextView textView_total_found = childIndicatorView.findViewById(R.id.textView_total_found);

            ProgressBar pregress_title_found = childIndicatorView.findViewById(R.id.pregress_title_found);
            TextView textViewpercentage = childIndicatorView.findViewById(R.id.textView_total_found_percentage);

            // An exception in any one case is only printed. The card is still added below,
            // possibly without its listener or text, and the loop goes on to the next service.
            try {
                switch (i) {
                    case 0:
                        // The listener reads subCenterCode, villageCode, ashaCode and
                        // financialYear2 when the card is tapped, not when it is bound. A filter
                        // changed after binding reaches the dialog while the card still shows the
                        // older counts.
                        cardView_item_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog alert = new CriticalIndicatorDialog();
                                // The first query pair picks the listed records and the second
                                // picks the base set. The second must match the denominator given
                                // to setAndCalculatePercentage below, or the list and the card
                                // percentage disagree. Here both use totalRegisteredChild.
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.lowBirthWeightbabiesAtPresent,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.Low_birth_weight_babies));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Numerator for case 0. It uses the same filter as the dialog's first
                        // query, so the number shown equals the number of rows listed.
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
                                alert.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                        financialYear2, 41, "preg_reg p LEFT JOIN infant_pnc i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantDeathInPncPeriod,
                                        "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childCountWithMother,
                                        getResources().getString(R.string.lb_dashboard_60));
                                alert.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Uses the same joined table and prefixed column list as the dialog above,
                        // so the card count and the listed rows come from the same query text.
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
                        // Same rule as the infant death card: the count repeats the dialog's
                        // joined table and column strings, so both stay in step when either is
                        // edited.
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
                                // Unlike the child cases, both queries select " *" and the base is
                                // deActivePw. This matches totalPwRegisteredCount, which is used
                                // as the denominator below.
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

                        // Uses " *" while the dialog lists named columns. Both read preg_reg with
                        // the same filter, so they give the same row count.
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

                        // Uses the "p" alias with prefixed columns, exactly as the dialog does.
                        // Changing one string without the other lets the card and the list drift
                        // apart.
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
            // Runs whether or not the switch finished, so every pass adds exactly one card. That
            // gives childServicesItemSize cards in total.
            linearLayout_pnc_care_main2.addView(childIndicatorView);

        }

        // The header view is attached only after every card is in linearLayout_pnc_care_main2.
        linearLayout_pnc_care_main.addView(indicatorView);
        // Runs last, after the header and all cards are in the layout.
        callOnClickAuto();
    }


}
