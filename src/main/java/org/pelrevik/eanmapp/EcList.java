/*
 * Shows a list of records from DBAdapter that can be narrowed by sub-center, village and financial
 * year, sorted A to Z, or searched by text. Every filter handler closes the shared cursor c, runs
 * a new query and wraps the result in a LazyCursorAdapterEcs using the from/to columns. It then
 * rewrites the total label as "matched of all". The sub-center spinner fills the village spinner,
 * and the village spinner fills the ASHA spinner. Tapping a row is limited to one tap every two
 * seconds. The tap checks the row's deletion and sync-failure flags, then copies the row's columns
 * into an Intent that opens Ec_tracking. onResume runs the village/year query again, so the list
 * is current whenever the screen returns.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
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

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EcList extends SuperListActivity {
	Spinner subcenter, asha,year, village;
	Locale myLocale;
	String arep_id,state_code,district_code,healthblock_code,healthfacility_code,
	healthsubfacility_code,village_code,taluka_code,anm_id,language,asha_id,HealthFacility_Type,village_name,subcenter1;
	ToggleButton internet_status;
	ListView lst;
	int ec_no=-1;
	/**
	 * One cursor shared by the filter handlers, getAllAshaList and onResume; each replacement
	 * closes the previous value first, and onDestroy closes the last one.
	 */
	Cursor c;
	private LazyCursorAdapterEcs ca;
	private DBAdapter mydb;
	ImageView search_button,atozsort;
	ArrayList<String> lables8;
	/**
	 * Static, so the value is shared across instances; it is refreshed from Connectivity in
	 * onCreate and again on every resume.
	 */
	static boolean radio_on;
	private final static String TAG = EcList.class.getSimpleName();
	TextView total_record;
	EditText search;
	String financial_year;
	ArrayAdapter<String> yearAdapter;
	/**
	 * Time of the last accepted row tap, from SystemClock.elapsedRealtime. Starting at 0 lets the
	 * first tap through once the device has been up for more than 2 seconds.
	 */
	private long mLastClickTimeListViewItem =0;

	/**
	 * When the extras carry workplan 1, the village spinner is preselected to the village name
	 * that was passed in.
	 */
	Integer workplan =0;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.anc_list);
		mydb=DBAdapter.getInstance(getApplicationContext());
		Bundle extras = getIntent().getExtras();

		// Without extras, every code field stays null until a spinner selection assigns it.
		if(extras != null)
		{
			arep_id=extras.getString("arep_id");
			state_code=extras.getString("state_code");
			district_code=extras.getString("district_code");
			healthblock_code=extras.getString("healthblock_code");
			healthfacility_code=extras.getString("healthfacility_code");
			healthsubfacility_code=extras.getString("healthsubfacility_code");
			village_code=extras.getString("village_code");
			taluka_code=extras.getString("taluka_code");
			anm_id=extras.getString("anm_id");
			language=extras.getString("language");
			subcenter1=extras.getString("subcenter");
			HealthFacility_Type=extras.getString("HealthFacility_Type");
			village_name=extras.getString("village");
			// getInt returns 0 when the key is absent, which leaves the workplan preselection off.
			workplan=extras.getInt("workplan");
		}
		// The argument is ignored; setLocale always applies the locale stored in GlobalVariable.
		setLocale("");
		((ImageView) findViewById(R.id.qrCode_search)).setVisibility(View.GONE);

		subcenter = (Spinner)findViewById(R.id.subcenter);

		List lables2 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables2);
		subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenterAdapter);

		// Cascading dropdowns: sub-facility -> village -> asha, with list entries filtered by village.
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				// The sub-center code is looked up twice. The second lookup overrides the first
				// when both succeed.
				String str = parent.getItemAtPosition(position).toString();
				String subcenterCode = mydb.getSubcenterCode(str);
				if(subcenterCode != null && subcenterCode.length() > 0) {
					healthsubfacility_code = subcenterCode;
					subcenter1 = str;
				}
				String subcentrcode=mydb.getSubcenterCodeVillageDets(str);
				if(subcentrcode != null && subcentrcode.length() > 0) {
					healthsubfacility_code = subcentrcode;
					subcenter1 = str;
				} else {
					subcentrcode="all";
				}
				List lables = getAllVillageList(subcentrcode);
				ArrayAdapter<String> Village = new ArrayAdapter<String>(EcList.this, android.R.layout.simple_spinner_item, lables);
				Village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// village is assigned further down in onCreate. Selection callbacks run only after
				// onCreate returns, so the field is set by then.
				village.setAdapter(Village);
				// Reset the financial-year filter to "All".
				financial_year = "";
				// Changing sub-center also resets the year filter. financial_year is cleared here,
				// and the spinner is moved to "All" to match.
				year.setSelection(yearAdapter.getPosition("All"));
			}
			@Override public void onNothingSelected(AdapterView<?> adapterView) {}
		});

		lables8 = new ArrayList<String>();
		asha = (Spinner) findViewById(R.id.asha);
		village =(Spinner) findViewById(R.id.village);
		year =(Spinner) findViewById(R.id.year);
		// An empty code is not "all", so this queries getSelectVillageNewVillageDets with ""
		// instead of yielding the single "All" entry.
		List lables = getAllVillageList("");
		ArrayAdapter<String> Village = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		Village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(Village);
		if (workplan==1){
			// getPosition gives -1 when village_name is missing from the list.
			village.setSelection(((ArrayAdapter) village.getAdapter()).getPosition(village_name));
		}

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				String str = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();
				// "All" clears village_code, so the list query below receives an empty village
				// code.
				if (str.equalsIgnoreCase("All")) {
					village_code = "";
				} else {
					c = mydb.getVillageCode(str);
					// healthfacility_code changes only when the village name resolves to a code;
					// otherwise the previous codes remain.
					if (c.moveToFirst()) {
						village_code = c.getString(c.getColumnIndex("village_code"));
						healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
					}
					c.close();
					c = mydb.getSelectAsha1(village_code);
					// Asha_lables is shared and refilled on each village change. The spinner gets
					// a copy, so a later clear does not empty the spinner already shown. If no
					// ASHA rows exist, the spinner keeps its previous adapter.
					Asha_lables.clear();
					if (c.moveToFirst()) {
						do {
							String AshaName = c.getString(c.getColumnIndex("asha_name"));
							Asha_lables.add(AshaName);
						} while (c.moveToNext());
						ArrayAdapter<String> asha1 = new ArrayAdapter<String>(EcList.this, android.R.layout.simple_spinner_item, new ArrayList<String>(Asha_lables));
						asha1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						asha1.notifyDataSetChanged();
						asha.setAdapter(asha1);
					}
					c.close();
				}
				// The village and year filters are applied together here. from and to are the
				// final fields declared at the end of the class.
				c = mydb.getAllEcsList1(village_code,financial_year);
				ca = new LazyCursorAdapterEcs(EcList.this, R.layout.list_row, c, from,to,mydb);
				setListAdapter(ca);
				// The label pairs the filtered count with the unfiltered total from
				// getAllEcsListAlphaCount. For example, 12 matches out of 80 records reads as
				// "total 12 of 80 records", with the wording taken from string resources.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ c.getCount() +getResources().getString(R.string.lb_ab_of) + mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		List<String> yearList = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				String str = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();
				if (str.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = str;
				}
				// This uses the same query as the village listener, so changing the year keeps the
				// currently chosen village.
				c = mydb.getAllEcsList1(village_code,financial_year);
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ c.getCount() +getResources().getString(R.string.lb_ab_of) + mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
				ca = new LazyCursorAdapterEcs(EcList.this, R.layout.list_row, c, from,to,mydb);
				setListAdapter(ca);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		asha.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

				String str = parent.getItemAtPosition(position).toString();

				// asha_id is set from the first matching row only. If nothing matches, it keeps
				// its earlier value.
				Cursor ashaCursor = mydb.getAshaCode(str);

				if (ashaCursor.moveToFirst()) {
					asha_id = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));

				}
				ashaCursor.close();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// The button background reflects connectivity at creation time; onResume repeats this
		// check.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on){
			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		}else{
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		final TextView textview = (TextView) findViewById(R.id.tvheading);
		textview.setText(getResources().getString(R.string.ec_list));
		total_record=(TextView)findViewById(R.id.total_record);
		search =(EditText)findViewById(R.id.search);

		mydb=DBAdapter.getInstance(getApplicationContext());

		atozsort=(ImageView)findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (c != null)
					c.close();
				// A to Z sorting ignores the village and year filters and shows every record.
				c = mydb.getAllEcsListAlpha();
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ c.getCount() +getResources().getString(R.string.lb_ab_of) + mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
				ca = new LazyCursorAdapterEcs(EcList.this, R.layout.list_row, c, from,to,mydb);
				setListAdapter(ca);
			}
		});
		search_button=(ImageView)findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (c != null)
					c.close();
				// The shown count comes from a separate count query (getEccCountCustom), not from
				// c.getCount(). Both calls use the same search text.
				c = mydb.getAllEcsListCustom(search.getText().toString());
				int count=mydb.getEccCountCustom(search.getText().toString());
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ count +
						getResources().getString(R.string.lb_ab_of) +mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
				ca = new LazyCursorAdapterEcs(EcList.this, R.layout.list_row, c, from,to,mydb);
				setListAdapter(ca);
			}
		});

			lst =(ListView)findViewById(android.R.id.list);

			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listview, View view, int position, long rowId) {

					// Taps within 2000 ms of the last accepted tap are dropped, which prevents
					// opening Ec_tracking twice from a double tap.
					if(SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000){
						//We're still in the throttle-window of the previous press, don't allow this one
						return;
					}
					//Else, we allow this one and register the new time
					mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
					// The adapter returns its cursor already moved to the tapped row, so the
					// column reads below refer to that row.
					Cursor cursor = (Cursor) listview.getItemAtPosition(position);
					String deletedFromServer = cursor.getString(cursor.getColumnIndex("Deleted_From_Server"));
					// Rows flagged "1" in Deleted_From_Server, or whose hashcode isDBAdapter
					// reports as failed, show an alert instead of opening the detail screen.
					if(deletedFromServer != null && deletedFromServer.equalsIgnoreCase("1")){
						AppUtils.showAlertDialog(EcList.this, getString(R.string.record_deleted_from_Server));
					}else {
					String hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));
					if(mydb.isRecordFailed(hashcode)){
						AppUtils.showAlertDialog(EcList.this, getString(R.string.sync_failed_msg));
					}else {
						Intent topatient_details = new Intent(getApplicationContext(), Ec_tracking.class);

						// This local ec_no hides the int field of the same name; the row's _id
						// string is what goes into the extra.
						String ec_no = cursor.getString(cursor.getColumnIndex("_id"));

						String name = cursor.getString(cursor.getColumnIndex("name"));
						String hname = cursor.getString(cursor.getColumnIndex("hname"));
						String mcts_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
						String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
						String when_ = cursor.getString(cursor.getColumnIndex("when_"));
						String family_planning = cursor.getString(cursor.getColumnIndex("family_planning"));
						String rsbk_no_ = cursor.getString(cursor.getColumnIndex("resources"));
						String id = cursor.getString(cursor.getColumnIndex("id"));
						String age = cursor.getString(cursor.getColumnIndex("age"));
						String sDate = cursor.getString(cursor.getColumnIndex("survey_date"));
						String sDate2 = cursor.getString(cursor.getColumnIndex("ex_text2"));
						int visit_no = cursor.getInt(cursor.getColumnIndex("visit_no"));
						String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
						String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
						String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
						String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
						String financial_year = cursor.getString(cursor.getColumnIndex("financial_year"));
						String address = cursor.getString(cursor.getColumnIndex("address"));
						String hage = cursor.getString(cursor.getColumnIndex("hage"));
						String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
						String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
						Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
						Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
						Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
						String whose_mobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));
						int children_born_male = cursor.getInt(cursor.getColumnIndex("children_born_male"));
						int childern_born_female = cursor.getInt(cursor.getColumnIndex("childern_born_female"));
						// total_birth is the sum of the male and female counts; for example, 2 and
						// 1 give 3.
						topatient_details.putExtra("total_birth", Integer.valueOf(children_born_male + childern_born_female));
						String village_code = "";
						String sub_cent_code = "";
						String subcn = "";
						String facility_code="";
						// If a lookup here throws, values already read are kept and the rest stay
						// "". For example, a failure in getHealthFacilityCode leaves the village
						// and sub-center codes set and the sub-center name empty.
						try {
							village_code = cursor.getString(cursor.getColumnIndex("village"));
							sub_cent_code = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
							facility_code=mydb.getHealthFacilityCode(village_code,sub_cent_code);
							subcn = cursor.getString(cursor.getColumnIndex("subcenter"));
							// When the row's subcenter column is null or empty, the name is looked
							// up from the sub-facility and village codes.
							if(!(subcn != null && subcn.length() > 0)){
								subcn = mydb.getSubCenterNameFromSubFacilityCode(sub_cent_code, village_code);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						topatient_details.putExtra("ec_no", ec_no);
						topatient_details.putExtra("name", name);
						topatient_details.putExtra("hname", hname);
						topatient_details.putExtra("mcts_id", mcts_id);
						topatient_details.putExtra("mobile", mobile);
						topatient_details.putExtra("when", when_);
						topatient_details.putExtra("family_planning", family_planning);
						topatient_details.putExtra("resources", rsbk_no_);
						topatient_details.putExtra("id", id);
						topatient_details.putExtra("visit_no", visit_no);
						topatient_details.putExtra("rch_id", rch_id);
						// A blank survey_date falls back to the ex_text2 column.
						if (sDate == null || sDate.trim().length() == 0) {
							sDate = sDate2;
						}
						topatient_details.putExtra("survey_date", sDate);
						topatient_details.putExtra("age", age);
						topatient_details.putExtra("rchSrNo", rchSrNo);
						topatient_details.putExtra("asha_id", asha_id);
						topatient_details.putExtra("state_code", state_code);
						topatient_details.putExtra("district_code", district_code);
						topatient_details.putExtra("healthblock_code", healthblock_code);
						// The facility and sub-facility codes come from the tapped row, not from
						// the activity's spinner-driven fields. State, district, block, taluka and
						// ANM come from the activity's own fields.
						topatient_details.putExtra("healthfacility_code", facility_code);
						topatient_details.putExtra("healthsubfacility_code", sub_cent_code);
						topatient_details.putExtra("village_code", village_code);
						topatient_details.putExtra("taluka_code", taluka_code);
						topatient_details.putExtra("anm_id", anm_id);
						topatient_details.putExtra("case_no", case_no);
						topatient_details.putExtra("language", language);
						topatient_details.putExtra("subcenter", subcn);
						topatient_details.putExtra("HealthFacility_Type", HealthFacility_Type);
						topatient_details.putExtra("financial_year", financial_year);
						topatient_details.putExtra("address", address);
						topatient_details.putExtra("hage", hage);
						topatient_details.putExtra("adhar", adhar);
						topatient_details.putExtra("hadhar", hadhar);
						topatient_details.putExtra("religion", religion);
						topatient_details.putExtra("caste", caste);
						topatient_details.putExtra("bpl", bpl);
						topatient_details.putExtra("whose_mobile", whose_mobile);
						topatient_details.putExtra("hashcode", hashcode);
						// This reapplies the stored locale just before the next screen starts. As
						// elsewhere, the language argument has no effect.
						setLocale(language);
						Log.d("ec_no In tracking", ec_no);
						startActivity(topatient_details);
					}
				}
				}
			});
	}
	@Override
	public void onDestroy(){
		// This closes the last cursor opened by any filter handler or by onResume.
		if (c!=null)
			c.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The field is reset on every resume.
		ec_no=-1;
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on){
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}else{
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		// The stored locale is reapplied on every return to this screen.
		setLocale("");
		mydb=DBAdapter.getInstance(getApplicationContext());
		if (c!=null)
			c.close();
		// The list is rebuilt on every resume with the current village and year filters. This
		// replaces any sort or search result that was showing before.
		c = mydb.getAllEcsList1(village_code,financial_year);
		// These local arrays hold the same values as the from/to fields at the end of the class.
		String[] from = new String[] { "name", "child", "_id", "resources"};
		int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
		ca = new LazyCursorAdapterEcs(this, R.layout.list_row, c, from,to,mydb);
		setListAdapter(ca);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Working list of ASHA names, cleared and refilled by the village listener.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	/**
	 * Uses its own cursor and leaves it closed on return; the code "all" skips the query and
	 * yields just "All".
	 */
	public List<String> getAllVillageList(String code){

		List<String>lables = new ArrayList<String>();
		if(!code.equalsIgnoreCase("all")){
			// If the code matches no villages, an empty list is returned.
			Cursor villageCursor = mydb.getSelectVillageNewVillageDets(code);
			if (villageCursor.moveToFirst()) {
				do {
					String subCName = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
					lables.add(subCName);
				} while (villageCursor.moveToNext());
			}
			villageCursor.close();
		}else {
			lables.add("All");
		}
		return lables;
	}
	/**
	 * Unlike getAllVillageList, this reads through the shared field c and leaves it closed on
	 * return.
	 */
	public List<String> getAllAshaList(){
		List<String>lables = new ArrayList<String>();
		c = mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				String subCName = c.getString(c.getColumnIndex("asha_name"));
				lables.add(subCName);
			} while (c.moveToNext());
		}
		c.close();
		return lables;
	}
	@Override
	public void Pback(View v) {
		this.finish();
	}
	@Override
	public void Phome(View v){
		// CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and removes the activities
		// above it. The finish_all extra is passed along with the Intent.
		Intent home = new Intent(getApplicationContext(), Home.class);
		home.putExtra("finish_all",true);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(home);
	}
	/**
	 * The OK handler is empty; the button only dismisses the dialog.
	 */
	public void showAlert(String msg){
		new AlertDialog.Builder(EcList.this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).show();
	}
	/**
	 * lang is never read; the locale always comes from GlobalVariable.getLocale().
	 */
	public void setLocale(String lang) {
		GlobalVariable globalVariable = (GlobalVariable)getApplication();
		String languageToLoad = globalVariable.getLocale();
		Locale locale = new Locale(languageToLoad);
		Resources rs = getResources();
		DisplayMetrics dm = rs.getDisplayMetrics();
		Configuration config = rs.getConfiguration();
		// The resources configuration is updated in place, so strings loaded afterwards use the
		// stored language.
		config.locale = locale;
		rs.updateConfiguration(config, dm);
	}

	/**
	 * These arrays are paired by index, mapping the name, child, _id and resources columns to the
	 * row views in the same order. Both must stay the same length.
	 */
	final String[] from = new String[] { "name", "child", "_id", "resources"};
	final int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
}
