/*
 * Shows a filterable list of pregnancy registration records from the local database and opens the
 * registration screen for a tapped record. The subcenter spinner rebuilds the village spinner and
 * resets the year to "All". The village and year spinners query getAllPregList1 with the current
 * village_code and financial_year. The A-Z button and the search button replace the list with
 * their own queries. All list queries share the single cursor field c, which is closed before each
 * reassignment and in onDestroy, and onResume reloads the list with whatever filters are current.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds the filter state (village_code, financial_year, healthsubfacility_code) that the spinner
 * listeners write and that onResume and the list queries read.
 */
public class Preg_List extends SuperListActivity {
	private LazyCursorAdapterPreg ca;
	Cursor c;
	EditText search;
	ImageView search_button, atozsort;
	private DBAdapter mydb;
	String language;
	static boolean radio_on;
	String anm_id, arep_id;
	ToggleButton internet_status;
	TextView total_record;
	ListView lst;
	Locale myLocale;
	Spinner subcenter, village, asha, year;
	String asha_id;
	ArrayAdapter<String> yearAdapter;
	/**
	 * An empty financial_year stands for the "All" year choice and is what the year spinner writes
	 * back when "All" is picked.
	 */
	String district_code, financial_year = "";
	String subcenter1;
	String village_code;
	String HealthFacility_Type;
	String healthsubfacility_code;
	String healthfacility_code;
	String healthblock_code;
	String state_code;
	String taluka_code;
	int ec_no = -1;
	ArrayList<String> lables8;

	/**
	 * Time of the last accepted list tap, from SystemClock.elapsedRealtime, used to ignore
	 * repeated taps.
	 */
	private long mLastClickTimeListViewItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		// Applies the application's stored locale before any resource strings are read.
		setLocale("");
		mydb = DBAdapter.getInstance(getApplicationContext());
		// Each extra may be absent, in which case its field stays null and is passed on as null to
		// the registration screen.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code= extras.getString("healthblock_code");
			healthfacility_code= extras.getString("healthfacility_code");
			healthsubfacility_code= extras.getString("healthsubfacility_code");//health subfac for subcenter
			taluka_code= extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");
			subcenter1 = extras.getString("subcenter");
			HealthFacility_Type =extras.getString("HealthFacility_Type");
		}

		ImageView iv = (ImageView)findViewById(R.id.qrCode_search);
		iv.setVisibility(View.GONE);

		subcenter = (Spinner) findViewById(R.id.subcenter);
		List<String> lables2 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(
				this, android.R.layout.simple_spinner_item, lables2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter2);
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
				// On selecting a spinner item
				String label = parent.getItemAtPosition(position).toString();
				// Two lookups map the label to a subfacility code, and the second one wins when
				// both succeed. If only the first succeeds, healthsubfacility_code is still
				// updated, but subcentername1 becomes "all" and the village spinner shows just
				// "All".
				String subcentername = mydb.getSubcenterCode(label);
				if (subcentername != null && subcentername.length() > 0) {
					healthsubfacility_code = subcentername;
					subcenter1 = label;
				}
				String subcentername1 = mydb.getSubcenterCodeVillageDets(label);
				if (subcentername1 != null && subcentername1.length() > 0) {
					healthsubfacility_code = subcentername1;
					subcenter1 = label;
				}
				else
{
	subcentername1 = "all";
}
				// The argument here is a subcenter code or "all", not a village code;
				// getAllVillageList turns "all" into a single "All" entry.
				List<String> my_array2 = getAllVillageList(subcentername1);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(Preg_List.this, android.R.layout.simple_spinner_item, my_array2);
				// Drop down layout style - list view with radio button
				dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				village.setAdapter(dataAdapter1);
				// Clearing the year filter and moving the year spinner back to "All" keeps the
				// year choice consistent with the new subcenter.
				financial_year = "";
				year.setSelection((yearAdapter.getPosition("All")));
			}
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		village = (Spinner) findViewById(R.id.village);
		List<String> my_array2 = getAllVillageList("");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(
				this, android.R.layout.simple_spinner_item, my_array2);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				// Closes the previous list cursor before c is reused for the village-code lookup.
				if(c != null){
					c.close(); }
				c = mydb.getVillageCode(label);
				// "All" clears the village filter to an empty code. For any other label with no
				// matching row, village_code keeps its previous value.
				if (label.equalsIgnoreCase("All")) {
					village_code="";
				} else {
					if (c.moveToFirst()) {
						village_code = c.getString(c
								.getColumnIndex("village_code"));
					}
				}
				c.close();
				// Requeries with the new village and the current year, then derives the facility
				// code from the village and the subfacility chosen in the subcenter spinner.
				c = mydb.getAllPregList1(village_code, financial_year);
				healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				ca = new LazyCursorAdapterPreg(Preg_List.this,
						R.layout.list_row, c, from, to);
				setListAdapter(ca);
				// The count line reads as total, rows in this cursor, of, the count from
				// getAllPregListAlphaCount, and records. For example, 12 matching rows out of 40
				// shows 12 of 40.
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)+ c.getCount() +getResources().getString(R.string.lb_cpncl_of)+mydb.getAllPregListAlphaCount()+getResources().getString(R.string.lb_cpncl_records));


			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		asha = (Spinner) findViewById(R.id.asha);
		List<String> lables7 = getAllAshaList();
		// Removes duplicate ASHA names while keeping first-seen order, so ["A", "B", "A"] becomes
		// ["A", "B"].
		Set<String> set7 = new LinkedHashSet<>(lables7);
		ArrayList<String> lables7new = new ArrayList<>(set7);
		ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lables7new);

		dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter7);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				// Only the first matching row is used; if none matches, asha_id keeps its earlier
				// value.
				Cursor ashaCursor = mydb.getAshaCode(label);
				if (ashaCursor.moveToFirst()) {
					asha_id = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
				}
				ashaCursor.close();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);

		// Picks the toggle background from connectivity once here, and again in onResume.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.pregnant_woman));
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);
		mydb = DBAdapter.getInstance(getApplicationContext());
		if(c != null){
			c.close(); }
		// Initial load, before any spinner callback has run. village_code is still null at this
		// point and financial_year is "".
		c = mydb.getAllPregList1(village_code, financial_year);
		ca = new LazyCursorAdapterPreg(this, R.layout.list_row, c,
				from, to);
		setListAdapter(ca);

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(c != null){
					c.close(); }
				// Replaces the filtered list with the alphabetical query, which ignores the
				// village and year filters.
				c = mydb.getAllPregListAlpha();
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)+ c.getCount() +getResources().getString(R.string.lb_cpncl_of)+mydb.getAllPregListAlphaCount()+getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterPreg(Preg_List.this,
						R.layout.list_row, c, from, to);
				setListAdapter(ca);
			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(c != null){
					c.close(); }
				// Searches with the raw text of the search box, independent of the spinner
				// filters.
				c = mydb.getAllPregListCustom(search.getText().toString());
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)+ c.getCount() +getResources().getString(R.string.lb_cpncl_of)+mydb.getAllPregListAlphaCount()+getResources().getString(R.string.lb_cpncl_records));
				LazyCursorAdapterPreg ca = new LazyCursorAdapterPreg(Preg_List.this, R.layout.list_row, c, from, to);
				setListAdapter(ca);
			}
		});

		year = (Spinner) findViewById(R.id.year);
		List<String> lables = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				// "All" clears the year filter; any other label is passed as the financial year
				// string.
				if (label.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = label;
				}
				if(c != null){
					c.close(); }
				c = mydb.getAllPregList1(village_code, financial_year);
				total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount()+ getResources().getString(R.string.lb_ab_of)+ mydb.getAllPregListAlphaCount() + getResources().getString(R.string.lb_ab_records));
				ca = new LazyCursorAdapterPreg(Preg_List.this, R.layout.list_row, c, from, to);
				setListAdapter(ca);

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		lst= (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long rowId) {

				// Ignores a tap within 2000 ms of the last accepted one. For example, a tap at
				// 10,000 ms followed by one at 11,500 ms gives a difference of 1500, so the second
				// tap returns early.
				if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000){
					return;
				}
				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

				// With a cursor-backed adapter the item is the list cursor itself, moved to the
				// tapped row, so the column reads below come from that row.
				Cursor cursorid = (Cursor) parent.getItemAtPosition(position);

				String deletedFromServer = cursorid.getString(cursorid.getColumnIndex("Deleted_From_Server"));

				// Records flagged "1" as deleted on the server are not opened; only an alert is
				// shown.
				if (deletedFromServer != null && deletedFromServer.equalsIgnoreCase("1"))
				{
					AppUtils.showAlertDialog(Preg_List.this, getString(R.string.record_deleted_from_Server));
					return;
				}

				// Records whose sync is marked as failed, looked up by their hashcode column, are
				// blocked the same way.
				Boolean isFailedRecord=mydb.isRecordFailed(cursorid.getString(cursorid.getColumnIndex("hashcode")));
				if(isFailedRecord)
				{
					AppUtils.showAlertDialog(Preg_List.this, getString(R.string.sync_failed_msg));
					return;
				}

				Intent in = new Intent(getApplicationContext(), Preg_reg.class);
				String ecs = cursorid.getString(cursorid.getColumnIndex("_id"));
				String reg_date = cursorid.getString(cursorid.getColumnIndex("survey_date"));
				String name = cursorid.getString(cursorid.getColumnIndex("name"));
				String hname = cursorid.getString(cursorid.getColumnIndex("hname"));
				String mctsid = cursorid.getString(cursorid.getColumnIndex("mcts_id"));
				String mobile = cursorid.getString(cursorid.getColumnIndex("mobile"));
				String address = cursorid.getString(cursorid.getColumnIndex("address"));
				String adhar = cursorid.getString(cursorid.getColumnIndex("adhar"));
				String hadhar = cursorid.getString(cursorid.getColumnIndex("hadhar"));
				String age = cursorid.getString(cursorid.getColumnIndex("age"));
				String hage = cursorid.getString(cursorid.getColumnIndex("hage"));
				// This local asha_id comes from the tapped row and hides the field set by the ASHA
				// spinner.
				String asha_id = cursorid.getString(cursorid.getColumnIndex("asha_id"));
				String id = cursorid.getString(cursorid.getColumnIndex("id"));
				String rchSrNo = cursorid.getString(cursorid.getColumnIndex("rchSrNo"));
				Integer religion = cursorid.getInt(cursorid.getColumnIndex("religion"));
				Integer caste = cursorid.getInt(cursorid.getColumnIndex("caste"));
				Integer bpl = cursorid.getInt(cursorid.getColumnIndex("bpl"));
				String acc_no = cursorid.getString(cursorid.getColumnIndex("acc_no"));
				String branch_name = cursorid.getString(cursorid.getColumnIndex("branch_name"));
				String ifsc_code = cursorid.getString(cursorid.getColumnIndex("ifsc_code"));
				String rch_id = cursorid.getString(cursorid.getColumnIndex("rch_id"));
				String case_no = cursorid.getString(cursorid.getColumnIndex("case_no"));
				String survey_date = cursorid.getString(cursorid.getColumnIndex("survey_date"));
				String whose_mobile = cursorid.getString(cursorid.getColumnIndex("whose_mobile"));


				Integer bank_code = cursorid.getInt(cursorid.getColumnIndex("bank_code"));
				// Total births is the sum of the male and female children columns, so 2 boys and 1
				// girl gives 3.
				Integer total_bith = cursorid.getInt(cursorid.getColumnIndex("children_born_male")) + cursorid.getInt(cursorid.getColumnIndex("childern_born_female"));

				// These locals hide the activity's filter fields, so the record's own location
				// codes are sent rather than the spinner selections.
				String village_code="";
				String healthsubfacility_code="";
				String healthfacility_code="";
				String subcenter="";

				// If any lookup in this block throws, the stack trace is printed and the intent is
				// still built. Values assigned before the failure are kept, and the rest stay
				// empty strings.
				try {
					village_code=cursorid.getString(cursorid.getColumnIndex("village"));
					healthsubfacility_code=cursorid.getString(cursorid.getColumnIndex("HealthSubFacility_Code"));
					healthfacility_code=mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
					subcenter = cursorid.getString(cursorid.getColumnIndex("subcenter"));
					// When the row has no subcenter name, it is looked up from the subfacility and
					// village codes.
					if (subcenter == null || (subcenter != null && subcenter.length() <= 0)) {
						subcenter = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code, village_code);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				in.putExtra("ecs", ecs);
				in.putExtra("reg_date", reg_date);
				in.putExtra("name", name);
				in.putExtra("hname", hname);
				in.putExtra("mcts_id", mctsid);
				in.putExtra("mobile", mobile);
				in.putExtra("address", address);
				in.putExtra("adhar", adhar);
				in.putExtra("hadhar", hadhar);
				in.putExtra("age", age);
				in.putExtra("hage", hage);
				in.putExtra("arep_id", arep_id);
				in.putExtra("asha_id", asha_id);
				in.putExtra("id", id);
				in.putExtra("state_code", state_code);
				in.putExtra("district_code", district_code);
				in.putExtra("healthblock_code",healthblock_code);
				in.putExtra("healthfacility_code",healthfacility_code);
				in.putExtra("healthsubfacility_code",healthsubfacility_code);
				in.putExtra("village_code", village_code);
				in.putExtra("taluka_code", taluka_code);
				in.putExtra("HealthFacility_Type",HealthFacility_Type);
				in.putExtra("anm_id", anm_id);
				in.putExtra("rchSrNo", rchSrNo);
				in.putExtra("religion", religion);
				in.putExtra("caste", caste);
				in.putExtra("bpl", bpl);
				in.putExtra("acc_no", acc_no);
				in.putExtra("ifsc_code", ifsc_code);
				in.putExtra("bank_code", bank_code);
				in.putExtra("branch_name", branch_name);
				in.putExtra("rch_id", rch_id);
				in.putExtra("case_no", case_no);
				in.putExtra("language", language);
				in.putExtra("survey_date", survey_date);
				in.putExtra("total_birth", total_bith);
				in.putExtra("subcenter", subcenter);
				in.putExtra("whose_mobile", whose_mobile);


				// Reapplies the locale before starting the registration screen.
				setLocale(language);
				startActivity(in);

			}
		});

	}

	@Override
	public void onDestroy() {
		// Releases the shared list cursor before the activity is torn down.
		if(c != null){
			c.close(); }
		super.onDestroy();
	}

	/**
	 * Pairs the cursor columns with row views by position: name to name_entry, child to edd_entry,
	 * _id to slno, and resources to dob_entry.
	 */
	final String[] from = new String[]{"name", "child", "_id", "resources"};
	final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry}; 

	@Override
	protected void onResume() {
		// Resets ec_no to -1 on every resume.
		ec_no = -1;
		super.onResume();

		// Refreshes the connectivity background, since the network state may have changed while
		// the activity was in the background.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		setLocale("");
		mydb = DBAdapter.getInstance(getApplicationContext());
		if(c != null){
			c.close(); }
		// Rebuilds the list with the current filters, so changes made on the registration screen
		// show up on return.
		c = mydb.getAllPregList1(village_code, financial_year);
		String[] from = new String[] { "name", "child", "_id", "resources" };
		total_record.setText(getResources().getString(R.string.lb_cpncl_total)+ c.getCount() +getResources().getString(R.string.lb_cpncl_of)+mydb.getAllPregListAlphaCount()+getResources().getString(R.string.lb_cpncl_records));
		ca = new LazyCursorAdapterPreg(this, R.layout.list_row, c, from,to);
		setListAdapter(ca);
	}

	/**
	 * Builds a Locale from the code held by the application object and writes it into the shared
	 * resource configuration, so later getString calls use that language.
	 */
	public void setLocale(String lang) {
		String lang_code = ((GlobalVariable) getApplication()).getLocale();

		Locale myLocale = new Locale(lang_code);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	// For village list in spinner
	public List<String> getAllVillageList(String village_code) {

		// A non-"all" code yields one village name per row of the village-details query, which is
		// empty if no rows match. "all", in any case, yields only "All". The first call passes "",
		// which takes the query branch.
		List<String> labels = new ArrayList<>();
		if (!village_code.equalsIgnoreCase("all")) {
			Cursor vc= mydb.getSelectVillageNewVillageDets(village_code);
			if (vc.moveToFirst()) {
				do {
					labels.add(vc.getString(vc.getColumnIndex("village_name")));
				} while (vc.moveToNext());
			}
			vc.close();
		} else {
			labels.add("All");

		}
		return labels;
	}


	// For Asha spinner
	public List<String> getAllAshaList() {
		// Reuses the shared cursor field c, closing any open list cursor first, and closes the
		// ASHA cursor once the names are read.
		List<String> labels = new ArrayList<>();
		if(c != null){
			c.close(); }
		c = mydb.getSelectAsha();

		if (c.moveToFirst()) {
			do {

				// Names are added in cursor order and may repeat; the caller removes the
				// duplicates.
				labels.add(c.getString(c.getColumnIndex("asha_name"))); // add to spinner string
			} while (c.moveToNext());
		}

		c.close();
		return labels;
	}

	@Override
	public void Pback(View v) {
		// Back closes only this screen and returns to the one that started it.
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP brings an existing Home back to the front and removes the
		// activities above it. The finish_all extra is passed along to Home.
		Intent in = new Intent(getApplicationContext(), Home.class);
		in.putExtra("finish_all", true);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);
	}

}
