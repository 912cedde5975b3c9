package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    private String financialYear2 = "All";

    LinearLayout linearLayout_critical_indicator_main2;
    LinearLayout linearLayout_kpi_fact_sheet_main2;
    LinearLayout linearLayout_monthwise_main2;
    LinearLayout linearLayout_registration_main2;
    LinearLayout linearLayout_family_planning_main2;
    LinearLayout linearLayout_anc_services_main2;
    LinearLayout linearLayout_delivery_outcome_main2;
    LinearLayout linearLayout_pnc_care_main2;
    LinearLayout linearLayout_immunization_main2;
    public ArrayList<BarChartPojo> barChartPojoArrayList;
    TextView textIndicatorHeading1,textIndicatorHeading2,textIndicatorHeading3;

    /**
     * Picks which heading and border style the bar chart uses, from 0 to 2.
     */
    int topIndicatorSelectionPosition = 0;

    private void callBarChart(View v){

        BarChart mBarChart = (BarChart) v.findViewById(R.id.barchart);
        TextView textViewBars = (TextView) v.findViewById(R.id.textViewBars);
        LinearLayout linearLayoutBarChart = (LinearLayout) v.findViewById(R.id.linearLayoutBarChart);
        // Only positions 0 to 2 are handled. Any other value leaves the previous background and
        // caption in place.
        switch (topIndicatorSelectionPosition){
            case 0:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                break;
            case 1:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                break;
            case 2:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                break;
        }
        // Clearing first keeps repeated calls from appending a second set of bars.
        mBarChart.clearChart();

        // Only the first element of the list is charted. Bars follow the financial year from April
        // to March.
        if (barChartPojoArrayList!=null && barChartPojoArrayList.size()!=0) {
            mBarChart.addBar(new BarModel("Apr", barChartPojoArrayList.get(0).getApr(), 0xFF343456));
            mBarChart.addBar(new BarModel("May", barChartPojoArrayList.get(0).getMay(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", barChartPojoArrayList.get(0).getJun(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", barChartPojoArrayList.get(0).getJul(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", barChartPojoArrayList.get(0).getAug(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", barChartPojoArrayList.get(0).getSep(), 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", barChartPojoArrayList.get(0).getOct(), 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", barChartPojoArrayList.get(0).getNov(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", barChartPojoArrayList.get(0).getDec(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", barChartPojoArrayList.get(0).getJan(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", barChartPojoArrayList.get(0).getFeb(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", barChartPojoArrayList.get(0).getMar(), 0xFF1BA4E6));
        } else {
            mBarChart.addBar(new BarModel("Apr", 0.0f, 0xFF343456));
            mBarChart.addBar(new BarModel("May", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", 0.0f, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", 0.0f, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", 0.0f, 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", 0.0f, 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", 0.0f, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", 0.0f, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", 0.0f, 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", 0.0f, 0xFF1BA4E6));
        }
        switch (topIndicatorSelectionPosition){
            case 0:
                // The heading views must already be bound before this runs. With the default year,
                // this reads "<heading> ratio for FY All".
                textViewBars.setText(textIndicatorHeading1.getText().toString()+" ratio for FY "+ financialYear2);
                break;
            case 1:
                textViewBars.setText(textIndicatorHeading2.getText().toString()+" ratio for FY "+ financialYear2);
                break;
            case 2:
                textViewBars.setText(textIndicatorHeading3.getText().toString()+" ratio for FY "+ financialYear2);
                break;
        }

        mBarChart.startAnimation();
    }

    private void setAndCalculatePercentage(TextView result, int totalRegisteredCovered, int totalRegistered, ProgressBar progress_bar, TextView title, String twoIndicator, TextView count) {
        // A zero total would make the division below throw, so it is shown as 0% with a red bar
        // instead.
        if (totalRegistered==0) {
            result.setText("0%");
            progress_bar.setProgress(0);
            progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
        } else {
            // Integer division truncates toward zero, so 7 covered of 9 registered gives 700 / 9 =
            // 77, not 78. More covered than registered gives a value above 100, which is shown as
            // is in the text.
            int i = (totalRegisteredCovered * 100) / totalRegistered;
            result.setText(String.valueOf(i + "%"));
            progress_bar.setProgress(i);
            // Bands: 30 or below is red (this includes negative values), 31 to 60 is yellow, and
            // above 60 is green.
            if (i <= 30) {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
            } else if (i > 30 && i <= 60) {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_yellow));
            } else {
                progress_bar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));
            }
        }
        title.setText(twoIndicator);
        // The raw covered count is shown even when the total is zero.
        count.setText(String.valueOf(totalRegisteredCovered));
    }

    /**
     * Empties the target container, and the second one when it is not null, before inflating a new
     * item. The returned view is not attached, so the caller must add it. The fields below are
     * overwritten on every call and refer only to the newest inflated view.
     */
    private View findSubViewIds(LinearLayout linearLayout_target_indicator, LinearLayout linearLayout_critical_indicator_main) {
        linearLayout_target_indicator.removeAllViews();
        if (linearLayout_critical_indicator_main != null) {
            linearLayout_critical_indicator_main.removeAllViews();
        }
        LayoutInflater layoutInflater2 = LayoutInflater.from((AppCompatActivity) getActivity());
        // With a null parent, the root's layout parameters from XML are not applied until the
        // caller adds the view.
        View getView = layoutInflater2.inflate(R.layout.dashboard_item_main, null);
        linearLayout_critical_indicator_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_critical_indicator_main2);
        linearLayout_monthwise_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_monthwise_main2);
        linearLayout_registration_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_registration_main2);
        linearLayout_family_planning_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_family_planning_main2);
        linearLayout_anc_services_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_anc_services_main2);
        linearLayout_delivery_outcome_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_delivery_outcome_main2);
        linearLayout_pnc_care_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_pnc_care_main2);
        linearLayout_immunization_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_immunization_main2);
        linearLayout_kpi_fact_sheet_main2 = (LinearLayout) getView.findViewById(R.id.linearLayout_kpi_fact_sheet_main2);
        // The KPI fact sheet section always starts hidden in each newly inflated item.
        linearLayout_kpi_fact_sheet_main2.setVisibility(View.GONE);
        return getView;
    }
}
