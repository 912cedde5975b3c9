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

@SuppressLint({"ValidFragment"})
public class DashBoardTabFragment extends Fragment {
    LinearLayout linearLayout_family_planning_main;
    LinearLayout linearLayout_family_planning_main2;
    LinearLayout linearLayoutfinancial;
    LinearLayout linearLayoutmonth;
    private CardView card_view;
    DBAdapter mydb;
    private ArrayList<HashMap<String,
            ArrayList<HashMap<String, String>>>> locationListVillageWise;
    // These filter values are passed unchanged to every count query and dialog built in this
    // fragment.
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";

    private String financialYear2 = "All";

    String s_Date = "";
    String e_Date = "";
    // This must equal the number of case labels in bindDataFamilyPlanning: labels 0 to 10 give 11.
    int familyPlanningItemSize = 11;
    View indicatorView;

    // Builds the family planning section: one card per indicator, each opening its detail dialog on click.
    private void bindDataFamilyPlanning() {
        card_view.setVisibility(View.VISIBLE);
        // The financial year picker is shown and the month picker hidden because every query here
        // is filtered by financialYear2.
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        linearLayoutmonth.setVisibility(View.GONE);


        // Any date range left over from another section is cleared so it does not carry into this
        // one.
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
        tableName = "ecs";
        queryCondition = FilterQuery.barChartFor_ecs_estimated_selection;
        querySelection = "";
        // An empty selection counts every ecs row matching the estimated condition under the
        // current filters. This is the base for cases 0 to 4 and 10.
        estimatedItemCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode,
                financialYear2, tableName, queryCondition, querySelection).getCount();

        // tableName and queryCondition stay at these values for the loop, and every card except
        // case 9 counts against them.
        tableName = "ecs";
        queryCondition = FilterQuery.barChartFor_ecs_estimated_selection;
        querySelection = FilterQuery.activeEc;

        // This uses the same table and condition as above, narrowed by FilterQuery.activeEc. It is
        // the base for cases 5 to 9.
        registeredItemCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode,
                financialYear2, tableName, queryCondition, querySelection).getCount();

        setEstimatedAndRegisteredCountsWithTitles();

        // findSubViewIds receives both containers. The items are later appended to the second
        // container, and the returned view is attached to the first.
        childView = findSubViewIds(linearLayout_family_planning_main, linearLayout_family_planning_main2);
        indicatorView = childView;
        callBarChart(childView);
        TextView textView_dynamic_title_container = childView.findViewById(R.id.textView_heading);
        textView_dynamic_title_container.setText(getResources().getString(R.string.lb_dmenu_fp));

        // There is one pass per case label. An index without a matching case still inflates and
        // adds a card with nothing bound to it.
        for (int i = 0; i < familyPlanningItemSize; i++) {
            // Inflating with a null parent drops the layout attributes on the item's root. The
            // addView call below therefore applies the container's default layout params.
            itemView = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);
            card_view_item = itemView.findViewById(R.id.card_view_item);
            textView_title_found = itemView.findViewById(R.id.textView_title_found);
            textView_total_found = itemView.findViewById(R.id.textView_total_found);
            progressBar = itemView.findViewById(R.id.pregress_title_found);
            textView_total_found_percentage = itemView.findViewById(R.id.textView_total_found_percentage);

            // If one indicator fails, for example on a query error, the error is printed and the
            // remaining cards still build. The failed card is still added below, possibly without
            // text or a click listener.
            try {
                switch (i) {
                    case 0: // EC Registered with Aadhar/ Enrolment number
                        card_view_item.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view) {
                                // The listener reads subCenterCode, villageCode, ashaCode and
                                // financialYear2 from the fragment when clicked, not when built.
                                // If these fields change without rebinding, the dialog can use a
                                // different filter from the one behind the card's count.
                                CriticalIndicatorDialog d = new CriticalIndicatorDialog();
                                // Position values run from 12 to 21 for cases 0 to 9, and case 10
                                // uses 23. Each is handed to the dialog unchanged, so reordering
                                // the cases does not renumber these values.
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
                        // The numerator uses the same table and condition as estimatedItemCount
                        // and differs only in the selection passed.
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
                                // Cases 5 to 9 pass FilterQuery.activeEc as the extra dialog key,
                                // while cases 0 to 4 and 10 pass an empty string. This matches
                                // each card's base: active ECs for the first group and all
                                // estimated ECs for the second. Keep the two in step when moving
                                // an indicator between groups.
                                d.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, selectedPosition,
                                        coloumnName, tableNameKey, queryKey, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc,
                                        getResources().getString(R.string.usage_of_contraceptive));
                                d.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);

                            }
                        });
                        // From this card through case 9 the base is registeredItemCount; cases 0
                        // to 4 and 10 use estimatedItemCount.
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
                                // Only this dialog is opened on the join instead of ecs. The
                                // column list travels in the slot the other cases use for
                                // tableNameKey. The last three keys (ecs, the estimated selection
                                // and activeEc) keep the same positions as in the other cases.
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
                        // This numerator is counted from the preg_reg and mother_pnc join rather
                        // than from ecs, with the column list passed in the condition slot and the
                        // post partum query as the selection. It is still shown against
                        // registeredItemCount, which is counted from ecs, so changing the table
                        // here leaves the base unchanged.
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
                        // Like cases 0 to 4, case 10 uses estimatedItemCount as its base and an
                        // empty extra dialog key.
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
            // This sits outside the try so that every index adds a card, even one whose setup
            // threw.
            linearLayout_family_planning_main2.addView(itemView);
        }
        // The section view is attached only after all items are in
        // linearLayout_family_planning_main2, and callOnClickAuto runs only after both steps.
        linearLayout_family_planning_main.addView(childView);
        callOnClickAuto();
    }

}
