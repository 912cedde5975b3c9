package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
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
    private CardView card_view;
    LinearLayout linearLayout_registration_main;
    LinearLayout linearLayoutmonth;
    LinearLayout linearLayoutfinancial;
    LinearLayout linearLayout_registration_main2;
    View indicatorView;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    DBAdapter mydb;
    long estimatedEc, estimatedPw;
    String s_Date = "", e_Date = "";
    int monthwiseItemSize = 7;

    /*
     * Builds the month-wise dashboard: fills each summary card with counts and percentages,
     * and wires each card to open its detail dialog.
     */
    private void bindDataMonthwise() {
        // This switches the screen to the month-wise view. The summary card and the financial
        // layout are hidden before this layout is shown.
        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.GONE);
        linearLayoutmonth.setVisibility(View.VISIBLE);

        setKpiSheetgone();

        // Each total is the row count of the returned cursor. Every query is limited by
        // sub-centre, village and ASHA codes and by the s_Date to e_Date range.
        Cursor newECRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection,
                "");
        int totalEc = newECRegistered.getCount();

        Cursor newPWRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "preg_reg",
                " *",
                FilterQuery.totalRegisteredPw);
        int totalPw = newPWRegistered.getCount();

        Cursor newBRRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "birth_reg",
                " *", "");
        int totalBr = newBRRegistered.getCount();

        Cursor newANCRegistered = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date,
                "anc",
                " *",
                "");
        int totalanc = newANCRegistered.getCount();
        // A fresh indicator view is created on each call, so no rows from an earlier binding are
        // reused.
        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        callBarChart(indicatorView);
        // The indicator view must contain textView_heading, or this lookup returns null and
        // setText throws.
        final TextView heading = (TextView) indicatorView.findViewById(R.id.textView_heading);
        heading.setText(R.string.lb_dmenu_monthwise);
        // The loop count must match the switch cases 0 to 6. A larger value adds blank rows
        // through the default branch, and a smaller one drops cards from the end.
        for (int i = 0; i < monthwiseItemSize; i++) {
            // The row is inflated without a parent, so its root layout parameters are not applied
            // until it is added to linearLayout_registration_main2.
            View rowItem = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            final CardView card_view_item = (CardView) rowItem.findViewById(R.id.card_view_item);
            final TextView textView_title_found = (TextView) rowItem.findViewById(R.id.textView_title_found);
            final TextView textView_total_found = (TextView) rowItem.findViewById(R.id.textView_total_found);
            final ProgressBar pregress_title_found = (ProgressBar) rowItem.findViewById(R.id.pregress_title_found);
            final TextView textView_total_found_percentage = (TextView) rowItem.findViewById(R.id.textView_total_found_percentage);
            // The label starts invisible but keeps its space. Nothing in this method makes it
            // visible again, so any text set on it is not shown unless something else changes its
            // visibility.
            textView_total_found_percentage.setVisibility(View.INVISIBLE);

            // This looks in the shared indicator view, not the row, so every iteration hides the
            // same card.
            CardView card_view_middle = (CardView) indicatorView.findViewById(R.id.card_view_middle);
            card_view_middle.setVisibility(View.GONE);
            // A failure while filling one card is caught here. The loop then continues, and the
            // partly filled row is still added below.
            try {

                switch (i) {


                    case 0:
                        // The listener reads the fields (dates, codes, estimates) when clicked,
                        // not when this method runs. If those fields change later, the dialog uses
                        // the new values while the card still shows the counts computed here.
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cases 0 and 1 store their estimate in the shared
                                // AllConstants.estimatedValues just before opening the dialog.
                                // Cases 2 to 6 do not set it, so it keeps whatever value the last
                                // click stored.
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
                                // The dialog is shown without a tag, so each click adds a new
                                // instance.
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);


                            }
                        });
                        // A zero estimate shows "-" and an empty bar rather than dividing by zero.
                        if (estimatedEc != 0) {
                            // Integer division truncates the percentage. For example, 37 couples
                            // against an estimate of 120 gives 3700 / 120 = 30, shown as "30%". A
                            // count above the estimate yields more than 100, and setProgress
                            // clamps the bar to its maximum.
                            textView_total_found_percentage.setText((int) (totalEc * 100 / estimatedEc) + "%");
                            pregress_title_found.setProgress((int) (totalEc * 100 / estimatedEc));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }

                        textView_title_found.setText(R.string.Eligible_Couple_Registration);
                        textView_total_found.setText(String.valueOf(totalEc));
                        Drawable drawable = ((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green);
                        pregress_title_found.setProgressDrawable(drawable);
                        break;

                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        if (estimatedEc != 0) {
                            textView_total_found_percentage.setText((int) (totalPw / estimatedPw) + "%");
                            pregress_title_found.setProgress((int) (totalPw * 100 / estimatedEc));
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
                        // The click listener is already attached, so if this count fails the card
                        // still opens its dialog.
                        try {
                            // This uses the same table, columns and filter as the totalBr query
                            // above. The count and its denominator therefore come from identical
                            // queries over the same range and location.
                            Cursor monthwiseanc = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "birth_reg",
                                    " *", "");
                            setAndCalculatePercentage(textView_total_found_percentage, monthwiseanc.getCount(), totalBr,
                                    pregress_title_found, textView_title_found, getResources().getString(R.string.lb_br_br), textView_total_found);
                            // This clears whatever the helper put on the bar, so these cards show
                            // their figures only as text.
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
                            Cursor monthwiseanc = mydb.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, s_Date, e_Date, "anc",
                                    " *", "");
                            // The ANC, delivery, PNC and high-risk cards are all measured against
                            // totalPw, the registered pregnancies for the same filters.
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
                e.printStackTrace();
            }
            // Every inflated row is added, including one whose case threw or matched no case.
            linearLayout_registration_main2.addView(rowItem);
        }
        // The indicator is attached only after all seven rows are in place inside it.
        linearLayout_registration_main.addView(indicatorView);
        // This runs once the month-wise layout is fully attached.
        callOnClickAuto();
    }

}
