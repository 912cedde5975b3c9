package org.pelrevik.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.KPIFactsheetPdf;
import org.pelrevik.eanmapp.R;

/**
 * Turns off Android lint's fragment-validity check for this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    View rootView;

    private CardView card_view;
    Cursor c;
    TextView textViewProgressBottomTitle;
    /**
     * Chooses the branch in setEstimatedAndRegisteredCountsWithTitles. Only 1 to 7 are handled;
     * any other value leaves the headings as they are and shows whatever the count fields already
     * hold.
     */
    int whichSection = 1;
    /**
     * These are passed straight into every count query. financialYear2 starts as "All" and the
     * codes start empty until something assigns them.
     */
    private String villageCode = "", subCenterCode = "", ashaCode = "", financialYear2 = "All";
    TextView textIndicatorHeading1, textIndicatorFound1, textIndicatorHeading2, textIndicatorFound2, textIndicatorHeading3, textIndicatorFound3;
    View indicatorView;
    String s_Date = "";
    String e_Date = "";
    LinearLayout linearLayout_kpi_fact_sheet_main2;
    DBAdapter mydb;
    Spinner sp_financial_year;
    LinearLayout linearLayout_kpi_fact_sheet_main;
    LinearLayout linearLayoutfinancial, linearLayoutmonth;


    /**
     * Builds the KPI factsheet card, fills every count for villageCode and financialYear2, and
     * appends the card to linearLayout_kpi_fact_sheet_main. Each call appends one more view.
     */
    private void bindDataKpiFactor() {
        // Clears any date range left by an earlier view. Every query below filters by financial
        // year only.
        s_Date = "";
        e_Date = "";
        Log.d("dashboardKpi","0000 createHash: kpiworkingggg");

        // Shows the financial-year filter and hides the month filter, matching the year-only
        // queries below.
        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);
        indicatorView = null;
        View kpiView = findSubViewIds(linearLayout_kpi_fact_sheet_main,linearLayout_kpi_fact_sheet_main2);
        // Keeps the current sheet in indicatorView so other code in this fragment can reach it.
        indicatorView = kpiView;
        ((TextView) kpiView.findViewById(R.id.textView_heading)).setText(R.string.lb_dmenu_kpifs);
        ((LinearLayout) kpiView.findViewById(R.id.ll_indicators)).setVisibility(View.GONE);
        ImageButton ibPdfDownload = (ImageButton) kpiView.findViewById(R.id.ibPdfDownload);
        ibPdfDownload.setVisibility(View.VISIBLE);
        ibPdfDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storage permission is needed before the PDF can be written
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 304);
                } else {
                    // The constructor is called for its effect; the object is not kept.
                    new KPIFactsheetPdf(getActivity(), "KPI Factsheet", "XYZ");
                }
            }
        });
        CardView card_view_middle = (CardView) kpiView.findViewById(R.id.card_view_middle);
        card_view_middle.setVisibility(View.GONE);

        setKpiSheetVisible();
        int estimated_pw = 0;
        int estimated_child = 0;
        // One catch covers every lookup and query. If any of them throws, for example
        // getColumnIndex returns -1 for a missing column, the remaining fields keep their old
        // text. The card is still added and callOnClickAuto still runs.
        try{
            // Reassigns the shared cursor field c.
            c = mydb.getVillagePro1();
            // An empty cursor leaves both estimates at 0. Otherwise each row adds to the sums; for
            // example, rows of 12 and 8 give 20.
            if (c.moveToFirst()) {
                do {
                        c.getInt(c.getColumnIndex("eligible_couple"));
                        estimated_pw = estimated_pw + c.getInt(c.getColumnIndex("estimated_pw"));
                        estimated_child = estimated_child + c.getInt(c.getColumnIndex("estimated_pw"));
                } while (c.moveToNext());
            }

            sp_financial_year.getSelectedItem().toString();
            TextView tv_pw_estimated_pw = (TextView) rootView.findViewById(R.id.tv_pw_estimated_pw);
            tv_pw_estimated_pw.setText(estimated_pw + "");
            TextView tv_pw_registered = (TextView) rootView.findViewById(R.id.tv_pw_registered);
            // Each number shown is the row count of the cursor that was returned, converted to
            // text by concatenation.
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
            tv_do_public_institution.setText(""+mydb.getTotalInstitionalPrivateDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());
            TextView tv_do_private_institution = (TextView) rootView.findViewById(R.id.tv_do_private_institution);
            tv_do_private_institution.setText(""+mydb.getTotalInstitionalPublicDeliveiersBasedVillagekpi(villageCode, financialYear2).getCount());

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
            e.printStackTrace();
        }

        // The card is added only after all of its fields are set, whether or not the try block
        // finished.
        linearLayout_kpi_fact_sheet_main.addView(kpiView);
       // Runs only after the card is in the layout.
       callOnClickAuto();
    }

    /**
     * These fields hold their values between calls. Each section case overwrites all three before
     * they are shown.
     */
    int ecCountInitial = 0;
    int pwCountInitial = 0;
    int childCountInitial = 0;

    /**
     * For the current whichSection, runs three count queries, calls getEstimatedCounts(0) and sets
     * the bottom title and three headings. It then shows the three counts under those headings.
     */
    private void setEstimatedAndRegisteredCountsWithTitles() {
        int ecCountFinal = 0;
        int pwCountFinal = 0;
        int chilCountFinal = 0;
        switch (whichSection) {
            case 1:
                // Arguments after the filter codes are the table list, the column list and a
                // filter clause. The count is the number of rows returned.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.maternalDeath).getCount();

                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.abortion).getCount();

                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.childDeath).getCount();


                // Every case calls getEstimatedCounts(0) after its three queries and before
                // setting its titles.
                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Registered Values");
                textIndicatorHeading1.setText("PW Death");
                textIndicatorHeading2.setText("Abortion");
                textIndicatorHeading3.setText("Child Death");
                break;

            case 2:
                // In section 2 the counts are kept in the local variables, and those locals are
                // what the final block shows.
                ecCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();

                pwCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

                chilCountFinal = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                        "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

                // All three fields take ecCountFinal here, so they hold the same number after
                // section 2.
                ecCountInitial = ecCountFinal;
                pwCountInitial = ecCountFinal;
                childCountInitial = ecCountFinal;

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText("Estimated Values:");
                textIndicatorHeading1.setText("Registered EC");
                textIndicatorHeading2.setText("Registered PW");
                textIndicatorHeading3.setText("Registered Child");
                break;

            case 3:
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
                // Headings 2 and 3 of section 7 come from string resources. All other headings in
                // this method are literals.
                textIndicatorHeading2.setText(getString(R.string.lb_dashboard_72));
                textIndicatorHeading3.setText(getString(R.string.lb_dashboard_73));
                break;
        }

        // Section 2 shows the local final counts. Every other section shows the fields set in its
        // case.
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
}
