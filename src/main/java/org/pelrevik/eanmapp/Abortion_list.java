/*
 * Shows abortion records from the local database, filtered by subcenter, village and financial
 * year, with free-text search, QR-code search and an alphabetical view. Picking a subcenter
 * rebuilds the village spinner and resets the year to "All". Picking a village or a year requeries
 * through getAbortionList1 using the shared village_code and financial_year fields. Most query
 * paths close the shared cursor c, reassign it, wrap it in a new LazyCursorAdapterAbortion and
 * rewrite the total label. onResume reloads the filtered list unless a QR result was just applied,
 * and onDestroy closes c.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Abortion list with subcenter, village and financial year filters.
 * */
public class Abortion_list extends SuperListActivity {
	ToggleButton internet_status;
    ArrayList<String> lables8;
	Spinner subcenter;
	Spinner village;
	Spinner asha;
	ListView lst;
	int asha_id = -1;
	int rep_ind = -1;
	/**
	 * Cursor behind the current list adapter; each handler closes it before reassigning, and
	 * onDestroy closes the last one.
	 */
	Cursor c;
	EditText search;
	ImageView Search_image;
	ImageView qrCode_search;
	LazyCursorAdapterAbortion ca;
	ImageView atozsort;
	private DBAdapter mydb;
	/**
	 * Set when a QR scan result is applied so the next onResume keeps that result instead of
	 * reloading; onResume clears it.
	 */
	private boolean isQRCodeSearched=false;

	/**
	 * village_code is passed to getAbortionList1 and is set to empty when the village spinner is
	 * on "All"; it stays null until a village selection is handled.
	 */
	String arep_id, anm_id, asha_id1, subcenter1, village_code;
	String state_code, district_code, healthfacility_code, taluka_code,
			healthblock_code, healthsubfacility_code;

	String HealthFacility_Type;
	/**
	 * Static, so it is shared by all instances; refreshed in onCreate and onResume to pick the
	 * connectivity icon.
	 */
	static boolean radio_on;
	
	TextView total_record;
	private long mLastClickTimeListViewItem = 0;
	Spinner year;
	/**
	 * Empty when the year spinner is on "All"; reset to empty whenever the subcenter changes.
	 */
	String financial_year = "";
	ArrayAdapter<String> yearAdapter;
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		// The database handle must exist before the spinners below load their labels from it.
		mydb = DBAdapter.getInstance(getApplicationContext());
	
		Bundle extras = getIntent().getExtras();
		// Without extras all location codes stay null; subcenter1 and healthsubfacility_code can
		// later be overwritten by the subcenter spinner.
		if (extras !=null)
		{
		
		    arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			subcenter1 = extras.getString("subcenter");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
		}
		
		
		Search_image=(ImageView) findViewById(R.id.search_button);
		search=(EditText) findViewById(R.id.search);
		qrCode_search= (ImageView) findViewById(R.id.qrCode_search);
		

		subcenter =  (Spinner)findViewById(R.id.subcenter);		
		List<String> labels = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		// attaching data adapter to spinner
		subcenter.setAdapter(dataAdapter);
		qrCode_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(Abortion_list.this,ZxingScannerActivity.class);
				// Request code 2015 is the one onActivityResult checks for the scanned value.
				startActivityForResult(intent, 2015);
			}
		});


		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// On selecting a spinner item
				String item = arg0.getItemAtPosition(position).toString();


				// Two lookups run in order; if both return a code, the village-details code from
				// the second one is kept.
				String subcenterCode = mydb.getSubcenterCode(item);
				if(subcenterCode != null && subcenterCode.length() > 0){
					healthsubfacility_code = subcenterCode;
					subcenter1 = item;
				}
				String subcenterCodeVillage = mydb.getSubcenterCodeVillageDets(item);
				if(subcenterCodeVillage != null && subcenterCodeVillage.length() > 0){
					healthsubfacility_code = subcenterCodeVillage;
					subcenter1 = item;
				}else{
					// With no village-details code, "all" makes getAllVillageList return just the
					// single "All" entry.
					subcenterCodeVillage = "all";
				}
				// Creating adapter for spinner
				List<String> labels_8 = getAllVillageList(subcenterCodeVillage);
				ArrayAdapter<String> dataAdapter_8 = new ArrayAdapter<>(
						Abortion_list.this,
						android.R.layout.simple_spinner_item, labels_8);
				dataAdapter_8
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				village.setAdapter(dataAdapter_8);
				
				// Clearing the year here and moving the spinner to "All" keeps the year filter
				// consistent with the new subcenter.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		village = (Spinner) findViewById(R.id.village);

		lables8 = new ArrayList<>();
		// An empty code is not "all", so this runs the village query with an empty subcenter code.
		List<String> labels_8 = getAllVillageList("");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter_8 = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, labels_8);

		// Drop down layout style - list view with radio button
		dataAdapter_8
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village.setAdapter(dataAdapter_8);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// On selecting a spinner item
				String item = arg0.getItemAtPosition(position).toString();

				if (c != null)
					c.close();
				// The shared cursor c is reused briefly for the village-code lookup before being
				// replaced by the list query.
				c = mydb.getVillageCode(item);

				// "All" clears the filter; if the lookup finds no row, village_code keeps its
				// previous value.
				if (item.equalsIgnoreCase("All")) {
					village_code = "";
				} else if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
				}
				if (c != null)
					c.close();
				c = mydb.getAbortionList1(village_code, financial_year);
				// The facility code is derived from the chosen village and the current subcenter
				// code.
				healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
				String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno };

				ca = new LazyCursorAdapterAbortion(Abortion_list.this,
						R.layout.list_row, c, from, to, mydb);

				setListAdapter(ca);

				// Label reads as the filtered count against the count from
				// getAbortionListAlphaCount, for example 4 of 20.
				total_record.setText(getResources()
						.getString(R.string.lb_ab_total)
						+ c.getCount()
						+ getResources()
						.getString(R.string.lb_ab_of)
						+ mydb.getAbortionListAlphaCount() + getResources().getString(R.string.lb_ab_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		asha =  (Spinner)findViewById(R.id.asha);


		// Spinner Drop down elements, without duplicates
		List<String> labels1 = getAllAshaList();
		// LinkedHashSet drops repeated names but keeps first-seen order, so [A, B, A] becomes [A,
		// B].
		Collection<String> temp = new LinkedHashSet<>(labels1);
		labels1 = new ArrayList<>(temp);

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, labels1);

		// Drop down layout style - list view with radio button
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		asha.setAdapter(dataAdapter1);

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// On selecting a spinner item
				String item = arg0.getItemAtPosition(position).toString();

				Cursor ac = mydb.getAshaCode(item);

				// If no row matches, asha_id1 keeps its previous value.
				if (ac.moveToFirst()) {
					asha_id1 = ac.getString(ac.getColumnIndex("asha_code"));
				}
				if (ac != null)
					ac.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		TextView tvheading4 = (TextView) findViewById(R.id.tvheading);
		tvheading4.setText(getResources().getString(
				R.string.lb_ab_al));
		
		total_record = (TextView) findViewById(R.id.total_record);

		mydb = DBAdapter.getInstance(getApplicationContext());
		if (c != null)
			c.close();
		// Initial load runs before any spinner selection has been handled, so village_code has not
		// been set by a listener yet; the total label is written later by the handlers.
		c = mydb.getAbortionList1(village_code, financial_year);

	

		String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		ca = new LazyCursorAdapterAbortion(this, R.layout.list_row, c, from, to,
				mydb);

		setListAdapter(ca);
		
		atozsort = (ImageView) findViewById(R.id.atozsort);

		atozsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (c != null)
					c.close();
				// Both numbers in the label come from this one cursor, so the alphabetical view
				// always shows N of N.
				c = mydb.getAbortionListAlpha();

				total_record.setText(getResources()
						.getString(R.string.lb_ab_total)
						+ c.getCount()
						+ getResources()
								.getString(R.string.lb_ab_of)
						+ c.getCount()
						+ getResources()
						.getString(R.string.lb_ab_records));

				ca = new LazyCursorAdapterAbortion(Abortion_list.this,
						R.layout.list_row, c, from, to, mydb);

				setListAdapter(ca);
			}
		});
		
		Search_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				
				if (c != null)
					c.close();
				// The raw text from the search box is the query; getAbortionListAlphaCount still
				// supplies the overall total.
				c = mydb.getAbortionListCustom(search.getText().toString());

				total_record.setText(getResources()
						.getString(R.string.lb_ab_total)
						+ c.getCount()
						+ getResources()
						.getString(R.string.lb_ab_of)
						+ mydb.getAbortionListAlphaCount()
						+ getResources().getString(R.string.lb_ab_records));

				ca = new LazyCursorAdapterAbortion(Abortion_list.this,
						R.layout.list_row, c, from, to, mydb);

				setListAdapter(ca);
			}
		});


		lst = (ListView) findViewById(android.R.id.list);
		
		
		year =  (Spinner)findViewById(R.id.year);

		// The year listener and the subcenter reset both expect an "All" entry in this list.
		List<String> financial_year_list = AppUtils.getFinancialYearList();
		
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financial_year_list);
		
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// On selecting a spinner item
				String item = arg0.getItemAtPosition(position).toString();
				// The comparison ignores case; any other entry is used as the year filter
				// unchanged.
				if(item.equalsIgnoreCase("All")){
					financial_year = "";
				}else{
					financial_year = item;
				}
				

				if (c != null)
					c.close();
				c = mydb.getAbortionList1(village_code, financial_year);

				total_record.setText(getResources()
						.getString(R.string.lb_ab_total)
						+ c.getCount()
						+ getResources()
						.getString(R.string.lb_ab_of)
						+ mydb.getAbortionListAlphaCount()
						+ getResources().getString(R.string.lb_ab_records));

				ca = new LazyCursorAdapterAbortion(Abortion_list.this,
						R.layout.list_row, c, from, to, mydb);

				setListAdapter(ca);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		

	}

	@Override
	public void onDestroy() {
		if (c != null)
			c.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Reset on every resume; nothing else in this file reads asha_id.
		asha_id = -1;
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// keep the QR search result instead of reloading the full list
		if (isQRCodeSearched) {
			// Cleared at once so only the resume right after a scan is skipped; later resumes
			// reload normally.
			isQRCodeSearched=false;

			return;
		}


		mydb = DBAdapter.getInstance(getApplicationContext());
		
		if (c != null)
			c.close();
		// Reloads with the last village and year filters, so coming back from another screen keeps
		// the user's filters.
		c = mydb.getAbortionList1(village_code, financial_year);

		String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		total_record.setText(getResources().getString(
				R.string.lb_ab_total)
				+ c.getCount()
				+ getResources().getString(
						R.string.lb_ab_of)
				+ mydb.getAbortionListAlphaCount()
				+ getResources().getString(R.string.lb_ab_records));

		ca = new LazyCursorAdapterAbortion(this, R.layout.list_row, c, from,
				to, mydb);

		setListAdapter(ca);
	}

	/**
	 * Uses a local cursor and closes it before returning, so the shared field c is left as it
	 * is. Every other user closes c and reassigns it before reading.
	 */
	public List<String> getAllVillageList(String subcentre_code) {
		List<String> labels_8 = new ArrayList<>();

		// Select All Query
		if(subcentre_code.equalsIgnoreCase("all")){
			labels_8.add("All");
		}else {
			Cursor vc = mydb.getSelectVillageNewVillageDets(subcentre_code);

			// looping through all rows and adding to list
			if (vc.moveToFirst()) {
				do {
					labels_8.add(vc.getString(vc.getColumnIndex("village_name")));
				} while (vc.moveToNext());
			}
			// The local cursor is closed here so the shared field c is not touched.
			vc.close();
		}

		// returning labels
		return labels_8;
	}

	/**
	 * Unlike getAllVillageList, this uses the shared field c. It is called from onCreate before
	 * the list cursor is created, and it leaves c closed but not null.
	 */
	public List<String> getAllAshaList() {
		List<String> labels_8 = new ArrayList<>();

		// Select All Query
		c = mydb.getSelectAsha();

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				labels_8.add(c.getString(c.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}
		c.close();

		// returning labels
		return labels_8;
	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {


		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP brings an existing Home back to the top, removing the
		// activities above it, and hands it this intent with the finish_all flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled scan changes nothing and leaves the current list in place.
		if (resultCode == RESULT_CANCELED) {

		} else {



			if (requestCode == 2015) {
				if (resultCode == RESULT_OK && data != null) {
					try {


						String qrCodeData = data.getStringExtra("QRVALUE");

						// The scanned value goes into the search box, so the query below works
						// like the search button.
						search.setText(qrCodeData);
						// Android calls onActivityResult before onResume; without this flag
						// onResume would replace the QR result with the filtered list.
						isQRCodeSearched=true;

						String[] from = new String[]{"hname", "name", "_id"};
						int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

						if (c != null)
							c.close();
						c = mydb.getAbortionListCustom(search.getText().toString());

						total_record.setText(getResources()
								.getString(R.string.lb_ab_total)
								+ c.getCount()
								+ getResources()
								.getString(R.string.lb_ab_of)
								+ mydb.getAbortionListAlphaCount()
								+ getResources().getString(R.string.lb_ab_records));

						ca = new LazyCursorAdapterAbortion(Abortion_list.this,
								R.layout.list_row, c, from, to, mydb);

						setListAdapter(ca);


					}catch (Exception e) {
						// Any failure is only logged; the activity keeps running.
						e.printStackTrace();
					}
				}

			}

		}
	}
}
