package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomGauge;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

	int whichSection = 1;
	private String villageCode = "", subCenterCode = "", ashaCode = "";
	private String financialYear2 = "All";
	LinearLayout linearLayoutIndicator1, linearLayoutIndicator2,
			linearLayoutIndicator3;
	TextView textIndicatorTotal1, textIndicatorTotal2, textIndicatorTotal3;
	int ecCountInitial = 0, pwCountInitial = 0, childCountInitial = 0, value, endValue;

	public ArrayList<BarChartPojo> barChartPojoArrayList;
	Cursor estimatedCountsCourser;
	long estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
	TextView textView_total_count_percentage;
	ScrollView kpi_factsheet;
	int topIndicatorSelectionPosition = 0;
	DBAdapter mydb;

	private CustomGauge gaugeView;

	/**
	 * Loads the totals and bar-chart rows for the current section (whichSection 1 to 7) and the
	 * selected top indicator (0 to 2), writes the three totals and the percentage, then animates
	 * the gauge on a background thread. Any other section or position leaves the totals at zero
	 * and the chart list empty.
	 */
	private void getEstimatedCounts(int positionTopindicator) {
		// Reset first: section 2 adds to these with +=, and an unmatched section must not show the
		// previous call's numbers.
		estimatedEc = 0;
		estimatedPw = 0;
		estimatedChild = 0;
		gaugeViewValue = 0;

		// A fresh list, so a position outside 0 to 2 gives an empty chart rather than the previous
		// one.
		barChartPojoArrayList = new ArrayList<>();
		switch (whichSection) {

			case 1:
				estimatedEc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
				estimatedPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();
				estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_childDeath_Part2, FilterQuery.barChartFor_preg_reg_childDeath_GroupBy, "reg_date");
						break;
				}

				break;
			case 2:
				// Replaced on every call, so for any year other than the current financial year
				// these lists stay empty.
				AllConstants.estimatedEcCounts = new ArrayList<>();
				AllConstants.estimatedPwCounts = new ArrayList<>();

				// Estimated figures are summed only when the filter is the current financial year;
				// any other year shows zeros.
				if (financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear()) && estimatedCountsCourser.moveToFirst()) {

					do {
						estimatedEc += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("eligible_couple"));
						textIndicatorTotal1.setText(String.valueOf(estimatedEc));

						estimatedPw += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_pw"));
						textIndicatorTotal2.setText(String.valueOf(estimatedPw));

						estimatedChild += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_infant"));
						textIndicatorTotal3.setText(String.valueOf(estimatedChild));

						// Running totals, one entry per cursor row: rows of 10 and 5 store [10,
						// 15]. The casts to int cut off anything above Integer.MAX_VALUE.
						AllConstants.estimatedEcCounts.add((int) estimatedEc);
						AllConstants.estimatedPwCounts.add((int) estimatedPw);

					} while (estimatedCountsCourser.moveToNext());
				} else {
					textIndicatorTotal1.setText("0");
					textIndicatorTotal2.setText("0");
					textIndicatorTotal3.setText("0");
				}

				switch (positionTopindicator) {
					case 0:
						// Section 2 charts always query the current financial year, whatever
						// financialYear2 holds.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, "", FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredPw, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, AllConstants.getCurrentFinancialYear(), "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredChild, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
				}
				break;
			case 3:
				// Sections 3 to 7 put one count in all three totals, so every indicator's
				// percentage uses the same denominator.
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "").getCount();
				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.usageOfSpacingMethod, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.activeEc, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.ecPendingForReRegistered, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2");
						break;
				}
				break;
			case 4:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.highRiskPwAtPresent, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date");
						break;
				}
				break;
			case 5:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.cSectionDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 2:
						// With two tables the columns carry the "p." prefix, so the date column
						// has to be "p.reg_date" as well.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart, FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.totalStillBirthsReported, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
				}
				break;

			case 6:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();
				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, " (cstate = 1 or cstate = 'TRUE')", FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN infant_details i", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.infantRegisteredWithDangerSign, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.barChartFor_preg_regP_Part1, FilterQuery.breastFeedingInOneHour, FilterQuery.barChartFor_preg_regP_GroupBy, "p.reg_date");
						break;
				}
				break;

			case 7:
				estimatedEc = estimatedPw = estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild).getCount();

				switch (positionTopindicator) {
					case 0:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.birthDoseBcgCoverage, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 1:
						// The current date is inserted between the two parts, so the result
						// depends on the day it runs.
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
					case 2:
						barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date");
						break;
				}

				break;

		}
		// Section 2 already wrote its totals inside the cursor loop, or "0", so they are not
		// overwritten here.
		if (whichSection != 2) {
			textIndicatorTotal1.setText(String.valueOf(estimatedEc));
			textIndicatorTotal2.setText(String.valueOf(estimatedPw));
			textIndicatorTotal3.setText(String.valueOf(estimatedChild));
		}

		switch (positionTopindicator) {
			case 0:
				// The gauge runs up toward the selected indicator's initial count, and its end
				// value is the matching total.
				value = ecCountInitial;
				endValue = (int) estimatedEc;
				// The zero check avoids a divide by zero and shows "-" instead.
				if (estimatedEc != 0) {
					// Whole-number division that truncates: 7 of 9 gives 700 / 9 = 77%.
					textView_total_count_percentage.setText(String.valueOf((int) (ecCountInitial * 100 / estimatedEc) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				// Needs the fragment to be attached to an AppCompatActivity; otherwise the cast or
				// getActivity() fails.
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
				break;
			case 1:
				value = pwCountInitial;
				endValue = (int) estimatedPw;
				if (estimatedPw != 0) {
					textView_total_count_percentage.setText(String.valueOf((int) (pwCountInitial * 100 / estimatedPw) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
				break;
			case 2:
				value = childCountInitial;
				endValue = (int) estimatedChild;
				if (estimatedChild != 0) {
					textView_total_count_percentage.setText(String.valueOf((int) (childCountInitial * 100 / estimatedChild) + "%"));
				} else {
					textView_total_count_percentage.setText("-");
				}
				gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
				gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
				break;
		}


		//Threading for animation
		Thread timer = new Thread() {
			public void run() {
				try {
					((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gaugeView.setStartValue(0);
							gaugeView.setEndValue(endValue);
						}
					});

					// local copy, the field itself stays unchanged
					int targetValue = value;
					// Small counts get one extra step so the loop runs at least once: value 0 runs
					// one step and sets 0, value 2 steps through 0, 1, 2. From 3 up the count is
					// used unchanged, so the last value shown is one below it.
					if (targetValue < 3) {
						targetValue = targetValue + 1;
					}

					// After the step above, targetValue is zero only when value is -1.
					if (targetValue != 0) {
						// Uses the shared field gaugeViewValue. Each posted Runnable reads that
						// field when it runs on the UI thread.
						for (gaugeViewValue = 0; gaugeViewValue < targetValue; gaugeViewValue++) {
							((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									gaugeView.setValue(gaugeViewValue);
								}
							});
							// 50 ms per step: a count of 40 takes about two seconds.
							sleep(50);
						}
					} else {
						((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gaugeView.setValue(0);
							}
						});
						sleep(50);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		timer.start();
	}

	/**
	 * Repeats the click on the indicator at the stored position. Positions outside 0 to 2 do
	 * nothing.
	 */
	private void callOnClickAuto() {
		switch (topIndicatorSelectionPosition) {
			case 0:
				linearLayoutIndicator1.callOnClick();
				break;
			case 1:
				linearLayoutIndicator2.callOnClick();
				break;
			case 2:
				linearLayoutIndicator3.callOnClick();
				break;
		}
	}

	/**
	 * Animation counter, written by the background thread in getEstimatedCounts.
	 */
	int gaugeViewValue = 0;


	public void Pback(View v) {
		((AppCompatActivity) getActivity()).finish();
	}

	public void Phome(View v) {
		Intent i = new Intent((AppCompatActivity) getActivity(), Home.class);
		i.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP reuses a Home already on the stack and finishes the activities
		// above it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	public void captureScreen(View v) {
		SuperActivity.takeScreenshot((AppCompatActivity) getActivity());
	}

	public void setKpiSheetVisible() {
		// The sheet can still be null when these run, so the call is skipped rather than failing.
		if (kpi_factsheet != null) {
			kpi_factsheet.setVisibility(View.VISIBLE);
		}
	}

	public void setKpiSheetgone() {
		if (kpi_factsheet != null) {
			kpi_factsheet.setVisibility(View.GONE);
		}
	}


}
