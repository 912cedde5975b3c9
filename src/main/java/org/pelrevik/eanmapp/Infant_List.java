/*
 * Shows infant records from the local database as a list and lets the user narrow it by subcenter,
 * village and financial year, by free-text search or by a scanned QR value, then opens a
 * registration or visit screen for a tapped row. Every reload follows the same steps: close the
 * shared cursor field, query a new one, wrap it in a new LazyCursorAdapterInfantReg and rewrite
 * the total label. The fields village_code and financial_year hold the active filters, and
 * onResume and the spinner listeners all read them. Picking a subcenter rebuilds the village
 * spinner and resets the year to All. onResume reloads the list unless a QR scan has just filled
 * it.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The total label reads "total N of M". N is the row count of the current cursor. M always comes
 * from getAllInfantListAlphaCount, whatever filter is active.
 */
public class Infant_List extends SuperListActivity {

	private DBAdapter mydb;
	/**
	 * rep_ind comes from the launching intent. When it is 1, a tapped row opens Child_reg. Any
	 * other value, including -1 when no extras were passed, opens InfantVisit.
	 */
	int asha_id = -1, rep_ind = -1;
	ImageView atozsort, search_button, qrCode_search;
	EditText search;
	ToggleButton internet_status;
	/**
	 * Static, so it is shared by all instances of this activity. onCreate and onResume recompute
	 * it before it picks the connectivity button's background.
	 */
	static boolean radio_on;

	ListView lst;
	LazyCursorAdapterInfantReg ca;
	TextView total_record;
	/**
	 * The cursor behind the list. getAllAshaList and the village lookup also borrow it, so any
	 * code that reassigns it closes the old one first.
	 */
	Cursor cursor;
	Spinner subcenter, year, village, asha;
	List<String> lables8;
	/**
	 * An empty village_code or financial_year means "no filter". village_code is null until the
	 * village listener first assigns it.
	 */
	String subcenter1, village_code, asha_id1, financial_year = "", healthfacility_code, healthsubfacility_code, language;
	ArrayAdapter<String> yearAdapter;

	/**
	 * Set when a scan result fills the list, so that the next onResume skips its reload and the
	 * search results stay on screen.
	 */
	private boolean isQRCodeSearched = false;
	/**
	 * Time of the last accepted list tap, in elapsedRealtime milliseconds, used to drop repeated
	 * taps.
	 */
	private long mLastClickTimeListViewItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.anc_list);
		mydb = DBAdapter.getInstance(getApplicationContext());

		internet_status = findViewById(R.id.internet_status);
		qrCode_search = findViewById(R.id.qrCode_search);

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on == true) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView textViewHeader = (TextView) findViewById(R.id.tvheading);
		textViewHeader.setText(getResources().getString(R.string.infant_info));


		Bundle extras = getIntent().getExtras();

		// Without extras, rep_ind stays -1 and subcenter1 and language stay null.
		if (extras != null) {
			rep_ind = extras.getInt("rep_ind");
			subcenter1 = extras.getString("subcenter");
			language = extras.getString("language");
		}

		// subcenter-------------------------------
		subcenter = (Spinner) findViewById(R.id.subcenter);

		// This local shadows the lables8 field, which is never assigned and stays null.
		List<String> lables8 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables8);

		// Drop down layout style - list view with radio button
		dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		subcenter.setAdapter(dataAdapter8);


		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();
				subcenter1 = item;

				// An empty or null code makes the village list fall back to the single entry
				// "All". subcenter1 still takes the chosen name.
				String subfacCode = mydb.getSubcenterCodeVillageDets(item);
				if (subfacCode != null && subfacCode.length() > 0) {
					healthsubfacility_code = subfacCode;
					subcenter1 = item;
				} else {
					subfacCode = "all";
				}

				List<String> lables = getAllVillageList(subfacCode);

				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(Infant_List.this, android.R.layout.simple_spinner_item, lables);

				// Drop down layout style - list view with radio button
				dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				village.setAdapter(dataAdapter2);


				// Clears the year filter. If the year spinner was on another entry, its listener
				// reloads the list with an empty year.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}


		});

		// ----------------------------------villages--------------------

		village = (Spinner) findViewById(R.id.village);

		// An empty code is not "all", so this runs the village query with "" instead of returning
		// the ["All"] placeholder.
		List<String> lables2 = getAllVillageList("");
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables2);

		// Drop down layout style - list view with radio button
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village.setAdapter(dataAdapter2);

		village.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();

				// The list cursor is closed here because the field is about to be reused for the
				// village-code lookup.
				if (cursor != null) {
					cursor.close();
				}

				if (item.equalsIgnoreCase("All")) {
					village_code = "";
				} else {
					// If no row matches the name, village_code keeps its previous value. For
					// example, it stays "V12" from an earlier pick.
					cursor = mydb.getVillageCode(item);
					if (cursor.moveToFirst()) {
						village_code = cursor.getString(cursor.getColumnIndex("village_code"));
					}
					if (cursor != null) {
						cursor.close();
					}
				}

				// Reloads with the chosen village and the current year filter.
				cursor = mydb.getAllInfantList1(village_code, financial_year);
				String[] from = new String[]{"hname", "name", "_id"};
				int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
				ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);

				total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// ---------------------------asha--------------------------------
		asha = (Spinner) findViewById(R.id.asha);

		List<String> lables9 = getAllAshaList();

		//Distinct labels
		lables9 = new ArrayList<String>(new LinkedHashSet<String>(lables9));

		ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables9);

		// Drop down layout style - list view with radio button
		dataAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		asha.setAdapter(dataAdapter9);

		asha.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();

				// asha_id1 changes only when a code is found; otherwise it keeps its previous
				// value. This cursor is local, so the list cursor is untouched.
				Cursor ashaCursor = mydb.getAshaCode(item);
				if (ashaCursor.moveToFirst()) {
					asha_id1 = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));

				}
				ashaCursor.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// ---------------------------------------------------------------------------------
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);

		mydb = DBAdapter.getInstance(getApplicationContext());

		if (cursor != null) {
			cursor.close();
		}

		// The initial load. village_code is still null here unless a village selection has already
		// been handled, and financial_year is "".
		cursor = mydb.getAllInfantList1(village_code, financial_year);
		// Final so the anonymous listeners below can use them. They map the hname, name and _id
		// columns to the row's three text views.
		final String[] from = new String[]{"hname", "name", "_id"};
		final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
		ca = new LazyCursorAdapterInfantReg(this, R.layout.list_row, cursor, from, to);
		setListAdapter(ca);

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (cursor != null) {
					cursor.close();
				}

				// The alphabetical listing ignores the village and year filters.
				cursor = mydb.getAllInfantListAlpha();
				total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);
			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (cursor != null) {
					cursor.close();
				}

				// The search ignores the village and year filters and queries only on the typed
				// text.
				cursor = mydb.getAllInfantListCustom(search.getText().toString());
				total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);
			}
		});

		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Infant_List.this, ZxingScannerActivity.class);
				// Request code 2015 is the one onActivityResult checks for.
				startActivityForResult(intent, 2015);
			}
		});

		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
									long id) {

				// Drops taps that come within 2000 ms of the last accepted one. If a tap is
				// accepted at 10,000 ms, a tap at 11,500 is ignored and one at 12,100 is accepted.
				if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
					return;
				}
				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

				// The adapter returns its cursor already moved to the tapped row, so the column
				// reads below see that record.
				Cursor c = (Cursor) l.getItemAtPosition(position);
				String isDeletedFromServerStr = c.getString(c.getColumnIndex("Deleted_From_Server"));
				// Records flagged "1", in any letter case, only show an alert and open nothing.
				if (isDeletedFromServerStr != null && isDeletedFromServerStr.equalsIgnoreCase("1")) {
					AppUtils.showAlertDialog(Infant_List.this,getString(R.string.record_deleted_from_Server));
					return ;
				}
				if (rep_ind==1) {
					Intent loadCoupleProfile = new Intent(getApplicationContext(),
							Child_reg.class);
					long key_id = c.getLong(c.getColumnIndex("_id"));
					String aa = c.getString(c.getColumnIndex("row_id"));
					String ec_no = c.getString(c.getColumnIndex("ec_no"));
					String asha_id = c.getString(c.getColumnIndex("asha_id"));
					String name = c.getString(c.getColumnIndex("name"));
					String hname = c.getString(c.getColumnIndex("hname"));
					String mobile = c.getString(c.getColumnIndex("mobile"));
					String dob = c.getString(c.getColumnIndex("dob"));
					String case_no = c.getString(c.getColumnIndex("case_no"));
					Integer infant_no = c.getInt(c.getColumnIndex("infant_no"));
					String rch_id_mother = c.getString(c.getColumnIndex("mcts_id"));
					Toasty.normal(getApplicationContext(), ec_no+" "+hname, Toast.LENGTH_SHORT).show();
					loadCoupleProfile.putExtra("row_id", aa);
					loadCoupleProfile.putExtra("asha_id", asha_id);
					// Child_reg receives _id as a String, while the InfantVisit branch sends it as
					// a long.
					loadCoupleProfile.putExtra("_id", String.valueOf(key_id));
					loadCoupleProfile.putExtra("infant_no", infant_no);
					loadCoupleProfile.putExtra("name", name);
					loadCoupleProfile.putExtra("hname", hname);
					loadCoupleProfile.putExtra("dob", dob);
					loadCoupleProfile.putExtra("mobile", mobile);
					loadCoupleProfile.putExtra("ec", ec_no);

					String rowVillageCode = village_code;
					try {

						// The row's village code is kept in a local, so later list reloads
						// (onResume, village and year changes) keep the spinner's village filter.
						// The other lines assign the activity fields.
						rowVillageCode = c.getString(c.getColumnIndex("village_code"));
						healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));

						// The facility code is looked up from the row's own village and
						// subfacility codes, not from the spinner filters.
						healthfacility_code = mydb.getHealthFacilityCode(rowVillageCode, healthsubfacility_code);

						// The subcenter name is looked up only when none was chosen or passed in;
						// otherwise the current subcenter1 is sent. If a lookup throws, the
						// earlier field values are sent and the error is printed.
						if (subcenter1 == null || subcenter1.length() <= 0) {

							subcenter1 = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code, rowVillageCode);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					loadCoupleProfile.putExtra("subcenter", subcenter1);
					loadCoupleProfile.putExtra("healthfacility_code", healthfacility_code);
					loadCoupleProfile.putExtra("healthsubfacility_code", healthsubfacility_code);
					loadCoupleProfile.putExtra("village_code", rowVillageCode);
					loadCoupleProfile.putExtra("rep_ind", rep_ind);
					loadCoupleProfile.putExtra("rch_id_mother", rch_id_mother);
					loadCoupleProfile.putExtra("case_no", case_no);
					startActivity(loadCoupleProfile);

				} else {

					Integer infantNo = c.getInt(c.getColumnIndex("infant_no"));
					long id_key = c.getLong(c.getColumnIndex("_id"));

					// an infant can only be visited once the previous infant number is registered
					if(infantNo > 1) {
						// For a tapped row with infant_no 3, this needs a preg_reg row with the
						// same _id and infant_no 2 whose dstate is 1, whose dob and csex are set
						// and whose mcts_id is not empty. With no such row, an alert is shown and
						// nothing opens.
						Cursor childRegCursor = mydb.rawQuery("Select * from preg_reg where dstate is 1 and dob is not null and csex is not null and mcts_id != '' and infant_no="+ (infantNo-1)+" and _id="+id_key);
						if(childRegCursor == null || !childRegCursor.moveToFirst()) {
							if (childRegCursor != null) {
								childRegCursor.close();
							}
							AppUtils.showAlertDialog(Infant_List.this,"Please register infant in order of infant number.");
							return ;
						}
						childRegCursor.close();
					}

					Intent loadCoupleProfile = new Intent(getApplicationContext(),
							InfantVisit.class);
					String aa = c.getString(c.getColumnIndex("row_id"));
					c.getLong(c.getColumnIndex("ec_no"));
					String asha_id = c.getString(c.getColumnIndex("asha_id"));

					loadCoupleProfile.putExtra("row_id", aa);
					loadCoupleProfile.putExtra("asha_id", asha_id);
					loadCoupleProfile.putExtra("_id", id_key);
					loadCoupleProfile.putExtra("infant_no", infantNo);
					loadCoupleProfile.putExtra("language", language);

					// These default to "". If a lookup throws partway, the values not yet reached
					// stay empty strings in the intent.
					String villageCode = "";
					String subfacilityCode = "";
					String facilityCode = "";
					String subcenterName = "";
					try {
						villageCode = c.getString(c.getColumnIndex("village_code"));
						subfacilityCode = c.getString(c.getColumnIndex("healthsubfacility_code"));
						facilityCode = mydb.getHealthFacilityCode(villageCode, subfacilityCode);
						subcenterName = mydb.getSubCenterNameFromSubFacilityCode(subfacilityCode, villageCode);
					} catch (Exception e) {
						e.printStackTrace();
					}

					loadCoupleProfile.putExtra("subcenter", subcenterName);
					loadCoupleProfile.putExtra("healthfacility_code", facilityCode);
					loadCoupleProfile.putExtra("healthsubfacility_code", subfacilityCode);
					loadCoupleProfile.putExtra("village_code", villageCode);

					Log.e("infant_no", "" + infantNo);
					Log.e("key_id", "" + id_key);
					startActivity(loadCoupleProfile);
				}
			}
		});

		// year
		year = (Spinner) findViewById(R.id.year);

		List<String> lables5 = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables5);

		// Drop down layout style - list view with radio button
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		year.setAdapter(yearAdapter);


		year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// "All" is passed to the query as "". This selection is stored in financial_year,
				// so village changes and onResume use the same year.
				if (item.equalsIgnoreCase("All")) {
					item = "";
				}
				financial_year = item;

				if (cursor != null) {
					cursor.close();
				}
				cursor = mydb.getAllInfantList1(village_code, item);
				total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onDestroy() {
		// Releases the list cursor when the activity is destroyed.
		if (cursor != null) {
			cursor.close();
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// Resets asha_id on every return to the screen.
		asha_id = -1;

		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on == true) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// Skips exactly one reload after a scan, then clears the flag so later resumes reload as
		// usual.
		if (isQRCodeSearched) {
			isQRCodeSearched = false;
		} else {
			mydb = DBAdapter.getInstance(getApplicationContext());
			if (cursor != null) {
				cursor.close();
			}
			// Rebuilds the list from the stored village and year filters, which also picks up
			// records changed in the opened screens.
			cursor = mydb.getAllInfantList1(village_code, financial_year);
			total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
			String[] from = new String[]{"hname", "name", "_id"};
			int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
			ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
			setListAdapter(ca);
		}
	}

	/**
	 * Returns the village names for a subfacility code in query order. The code "all" in any case
	 * yields just ["All"]. This uses its own cursor and closes it.
	 */
	public List<String> getAllVillageList(String healthsubfacility_code) {
		List<String> labels4 = new ArrayList<String>();

		if (!healthsubfacility_code.equalsIgnoreCase("all")) {

			Cursor villageCursor = mydb.getSelectVillageNewVillageDets(healthsubfacility_code);
			if (villageCursor.moveToFirst()) {
				do {
					labels4.add(villageCursor.getString(villageCursor.getColumnIndex("village_name")));
				} while (villageCursor.moveToNext());
			}
			if (villageCursor != null) {
				villageCursor.close();
			}
		} else {
			labels4.add("All");
		}
		return labels4;
	}

	/**
	 * Returns the asha names in query order. It borrows the shared cursor field, closing what it
	 * held before and closing the asha cursor afterward, so the field ends up holding a closed
	 * cursor. onCreate calls this before it loads the list cursor.
	 */
	public List<String> getAllAshaList() {
		List<String> labels9 = new ArrayList<String>();
		if (cursor != null) {
			cursor.close();
		}

		cursor = mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {
				labels9.add(cursor.getString(cursor.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return labels9;
	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP brings back the Home already on the stack and removes the
		// activities above it. The finish_all extra is passed to Home.
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED is ignored. 2015 matches the request code used to
		// start the scanner.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 2015:
					if (resultCode == RESULT_OK) {
						try {
							if (data != null) {
								String result = data.getStringExtra("QRVALUE");
								// The scanned value is put in the search box and run as a custom
								// search, just as the search button would run it.
								search.setText(result);
								// Set before the query so the onResume that follows this result
								// keeps these results.
								isQRCodeSearched = true;
								String[] from = new String[]{"hname", "name", "_id"};
								int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
								if (cursor != null) {
									cursor.close();
								}

								cursor = mydb.getAllInfantListCustom(search.getText().toString());
								// Unlike the other reloads, this label is built from the lb_ab
								// string resources.
								total_record.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllInfantListAlphaCount() + getResources().getString(R.string.lb_ab_records));
								ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
								setListAdapter(ca);
							}
						} catch (Exception err) {
							// A failure while applying the scan is printed, and the list keeps
							// whatever state it reached.
							err.printStackTrace();
						}
					}
			}
		}
	}
}
