package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.CustomGauge;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Dashboard tab that shows one section at a time, chosen by whichSection, with counts filtered by
 * sub-centre, village, ASHA code and financial year.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {


    /**
     * Must equal the number of cases in the switch in bindDataCriticalIndicator (0 to 5). A larger
     * value adds rows with no values or click handler, and a smaller one drops the last cards.
     */
    int criticalIndicatorItemSize = 6;
    /**
     * Section picked for the next bind. The values 1 to 9 match the cases in callBindDataMethods,
     * and any other value binds nothing.
     */
    int whichSection = 1;
    /**
     * Index of the highlighted top panel, from 0 to 2, set by the three panel click listeners.
     */
    int topIndicatorSelectionPosition = 0;

    View rootView;
    private CardView card_view;
    ScrollView kpi_factsheet;
    LinearLayout linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2, linearLayout_monthwise_main,
            linearLayout_registration_main, linearLayout_family_planning_main,
            linearLayout_anc_services_main, linearLayout_delivery_outcome_main, linearLayout_pnc_care_main, linearLayout_immunization_main,
            linearLayoutfinancial, linearLayout_kpi_fact_sheet_main, linearLayoutmonth;
    TextView textViewProgressBottomTitle, textIndicatorFound1, textIndicatorFound2, textIndicatorFound3,
            textIndicatorTotal1, textIndicatorTotal2, textIndicatorTotal3, textIndicatorHeading1, textIndicatorHeading2,
            textIndicatorHeading3, textView_total_count_percentage;
    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;
    private CustomGauge gaugeView;
    View indicatorView;
    Spinner sp_financial_year;


    DBAdapter mydb;
    /**
     * Passed unchanged to every CriticalIndicatorDialog.
     */
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";

    /**
     * Overwritten from the spinner in onPreExecute before each bind, so this default holds only
     * until the first load.
     */
    private String financialYear2 = "All";
    String s_Date = "", e_Date = "";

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
        gaugeView = rootView.findViewById(R.id.gaugeView);

        linearLayoutIndicator1 = rootView.findViewById(R.id.linearLayoutIndicator1);
        linearLayoutIndicator2 = rootView.findViewById(R.id.linearLayoutIndicator2);
        linearLayoutIndicator3 = rootView.findViewById(R.id.linearLayoutIndicator3);

        // Each panel stores its index, recomputes the estimates for it and redraws the chart, then
        // gives itself its own border and resets the other two.
        linearLayoutIndicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topIndicatorSelectionPosition = 0;
                getEstimatedCounts(topIndicatorSelectionPosition);
                // indicatorView is whatever the last bound section built. It is null until a
                // section has been bound.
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
        new AsyncTask<Void, Void, Void>() {

            ProgressDialog dl;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Not cancelable, so the dialog only goes away in onPostExecute.
                dl = new ProgressDialog(((AppCompatActivity) getActivity()));
                dl.setCancelable( false );
                dl.setMessage( "Loading... Please wait..." );
                dl.show();

                // Read on the UI thread before binding starts, so every query in this load uses
                // the same year.
                financialYear2 = sp_financial_year.getSelectedItem().toString();


            }

            @Override
            protected Void doInBackground(Void... voids) {
                ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bind runs only while the fragment is still attached to an activity.
                        if (((AppCompatActivity) getActivity()) != null) {
                            // Section 3 leaves the spinner's enabled state unchanged, and section
                            // 2 binds both the month-wise and registration views.
                            switch (whichSection) {

                                case 1:
                                    sp_financial_year.setEnabled( true );
                                    bindDataCriticalIndicator();
                                    break;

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
                // The runnable is posted to the main thread before this returns. It runs ahead of
                // onPostExecute, so the dialog stays up until binding ends.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute( aVoid );
                // dl is null if onPreExecute did not get as far as creating it.
                if (dl!=null && dl.isShowing())
                dl.dismiss();
            }
        }.execute();
    }

    private void bindDataCriticalIndicator() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        setKpiSheetgone();
        // Clear any date range left by another section. This section hides the month picker, so
        // only the financial year filters it.
        s_Date="";
        e_Date="";
        // Counts are the row counts of the returned cursors. They are computed once and shared as
        // denominators by the cards below.
        int totalRegisteredPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
        int totalRegisteredChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();
        int activePwIdCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw).getCount();

        setEstimatedAndRegisteredCountsWithTitles();

        // Replaced on every bind, so the panel listeners chart the view built here.
        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2);
        callBarChart(indicatorView);

        TextView tvDashboardTitle = indicatorView.findViewById(R.id.textView_heading);
        tvDashboardTitle.setText(getResources().getString(R.string.lb_dmenu_ci));


        // One card per critical indicator. Cards 0 and 1 are measured against active pregnancies,
        // 2 and 5 against registered children, and 3 and 4 against registered pregnancies.
        for (int i = 0; i < criticalIndicatorItemSize; i++) {
            View rowView = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main_sub, null);
            CardView cardView_item = rowView.findViewById(R.id.card_view_item);
            TextView textView_title_found = rowView.findViewById(R.id.textView_title_found);
            TextView textView_total_found = rowView.findViewById(R.id.textView_total_found);
            TextView textView_total_found_percentage = rowView.findViewById(R.id.textView_total_found_percentage);
            ProgressBar pregress_title_found = rowView.findViewById(R.id.pregress_title_found);
            // tc is the count found for the card and p is the base it is compared against. For
            // example, a query returning 4 rows gives tc = 4.
            int tc, p;
            switch (i) {
                case 0:

                    // The listener reads the filter fields when clicked, not when bound. The
                    // dialog therefore uses the filters current at that moment.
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

                    // The count query selects " *" because only the number of rows matters here.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.highRiskPwAtPresent).getCount();
                    p = activePwIdCount;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dcri_hrpwp), textView_total_found);
                    break;

                //Pregnant with severe Anaemia
                case 1:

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

                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.severeAnamicAtPresent).getCount();
                    p = activePwIdCount;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dcri_sapwp), textView_total_found);
                    break;

                case 2:

                    cardView_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CriticalIndicatorDialog cedd = new CriticalIndicatorDialog();
                            // The projection renames the child columns (crch_id as mcts_id, cname
                            // as name, name as hname) so child rows carry the same column names as
                            // the pregnant-women rows. The same list is used for the base query.
                            cedd.initParam(((AppCompatActivity) getActivity()), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2,53, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg",
                                    " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Low_birth_weight_babies));

                            cedd.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                        }
                    });

                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.lowBirthWeightbabiesAtPresent).getCount();
                    // Low-birth-weight babies are measured against registered children, not
                    // pregnancies.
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

                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.maternalDeath).getCount();
                    // Maternal deaths use all registered pregnancies as the base, not only active
                    // ones.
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

                    // The count uses " *" while the dialog uses the aliased child columns. Only
                    // the dialog needs the renamed columns.
                    tc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                            " *", FilterQuery.childDeath).getCount();
                    p = totalRegisteredChild;
                    setAndCalculatePercentage(textView_total_found_percentage,
                            tc, p, pregress_title_found, textView_title_found,
                            getResources().getString(R.string.lb_dashboard_cdr), textView_total_found);
                    break;
            }
            // Rows go into the second container; the first one receives the indicator view after
            // the loop.
            linearLayout_critical_indicator_main2.addView(rowView);

        }
        // Attached only after all rows are added, so it goes in fully populated.
        linearLayout_critical_indicator_main.addView(indicatorView);
        // Runs after the indicator view is attached.
        callOnClickAuto();
    }

}
