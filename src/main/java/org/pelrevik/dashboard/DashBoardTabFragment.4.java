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

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    DBAdapter mydb;
    private CardView card_view;
    long estimatedEc;
    long estimatedPw;
    View indicatorView;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private String financialYear2 = "All";
    LinearLayout linearLayout_registration_main,linearLayout_registration_main2;
    LinearLayout linearLayoutfinancial;
    LinearLayout linearLayoutmonth;
    /** Filter For kpi */
    String s_Date = "";
    String e_Date = "";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    /**
     * Must match the switch cases 0 to 5 below; a larger value adds tiles with no title, count or
     * tap handler.
     */
    int registrationItemSize = 6;

    /**
     * Rebuilds the registration dashboard: one KPI block with a bar chart and six tiles, each with
     * a count, a percentage bar and a tap that opens a detail dialog.
     */
    private void bindDataRegistration(){

        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        // Registration KPIs use only the financial-year filter, so the month filter is hidden and
        // the date range is cleared below.
        linearLayoutmonth.setVisibility(View.GONE);
        s_Date = "";
        e_Date = "";
        setKpiSheetgone();



        /** Setting estimated and registered counts for Fp and Maternal and Child health */
        int totalECs = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();
        // These totals are computed once and reused as denominators: totalPunsavanWomen for tiles
        // 3 to 5 and totalDbr for tile 2.
        int totalPunsavanWomen = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int totalDbr  = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

        // Runs before the tile loop, which reads estimatedEc and estimatedPw for tiles 0 and 1.
        setEstimatedAndRegisteredCountsWithTitles();


        /** Bar Chart Inflation **/
        indicatorView = null;
        View kpi = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        // indicatorView keeps the KPI view built on this bind.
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

            // A failure in one tile is only logged, and that tile is still added, so the remaining
            // tiles are built.
            try {
                switch (i){
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Read at tap time, so the estimate current when the tile is
                                // tapped is stored; tiles 2 to 5 leave this value unchanged.
                                AllConstants.estimatedValues = estimatedEc;

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 6, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc, getResources().getString(R.string.Eligible_Couple_Registration));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Percentages against an estimate are shown only for the current financial
                        // year or "All". The nonzero check stops a long division by zero. Example:
                        // 45 couples against an estimate of 60 gives 4500 / 60 = 75, shown as
                        // "75%". Integer division truncates, and a count above the estimate gives
                        // more than 100%, which the progress bar clamps to its maximum.
                        if((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear()) || (financialYear2.equalsIgnoreCase("All"))) && estimatedEc != 0){
                            totalTitlePercentage.setText(((int)(totalECs*100 / estimatedEc)) + "%");
                            totalPregress.setProgress((int)(totalECs*100 / estimatedEc));
                        }else {
                            // A "-" with an empty bar marks a year or estimate for which no
                            // percentage applies.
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

                                // As in tile 0, the estimate is stored only when this tile is
                                // tapped.
                                AllConstants.estimatedValues = estimatedPw;

                                CriticalIndicatorDialog criticalIndicatorDialog = new CriticalIndicatorDialog();
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 7, "preg_reg", " *", FilterQuery.totalRegisteredPw, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.Pregnant_Woman_Registered));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });

                        // Same rule as tile 0: current year or "All", and a nonzero estimate.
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
                                // Both queries use the same column list with aliases (crch_id as
                                // mcts_id, cname as name, name as hname). They stay identical so
                                // their rows have the same column names.
                                criticalIndicatorDialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,subCenterCode,villageCode,ashaCode,financialYear2, 40, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.directBirthReg, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.lb_registration_dbr));

                                criticalIndicatorDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }

                        });

                        // Queried inside the case, so it runs only when this tile is built.
                        // totalDbr computed above is the denominator.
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

                        // The numerator is the registered pregnant women with an account number,
                        // over totalPunsavanWomen.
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

                        // The numerator is the registered pregnant women with a self mobile
                        // number, over the same total.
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

                        // The numerator is the registered pregnant women with Aadhar or account
                        // number, over the same total.
                        int pwAadharOrAccount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.pwRegisteredWithAadharOrAccountNumber).getCount();
                        setAndCalculatePercentage(totalTitlePercentage, pwAadharOrAccount, totalPunsavanWomen, totalPregress, title, getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number),totalTitle);

                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            /** KPI Ended **/
            linearLayout_registration_main2.addView(integer);

        }

        /** Added KPI Inflated */
        linearLayout_registration_main.addView(kpi);
        // Runs only after the KPI view holding all tiles has been added to the layout.
        callOnClickAuto();
    }

}
