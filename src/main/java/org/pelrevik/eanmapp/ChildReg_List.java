/*
 * Shows child registration records from DBAdapter in a filterable list and sends a tapped record
 * on to the next screen. The subcenter spinner rebuilds the village spinner, and the village and
 * year spinners set village_code and financial_year. Each of these, like the A to Z button, text
 * search, QR result and onResume, closes the shared cursor c, runs a fresh query, installs a new
 * LazyCursorAdapterChildRegistration and rewrites the count line. isQRCodeSearched tells the
 * onResume that follows a scan to keep the scanned results instead of reloading.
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the children due for registration and filters them by subcenter, village and financial year. It also
 * supports search by typed text, A to Z sort and QR scan. A tapped row opens the registration form
 * or the infant visit screen, depending on rep_ind.
 */
public class ChildReg_List extends SuperListActivity implements
		AdapterView.OnItemSelectedListener {
	private DBAdapter mydb;
	/**
	 * Set by onActivityResult after a scan and cleared by the next onResume, which returns early
	 * so the scanned search results stay on screen.
	 */
	private boolean isQRCodeSearched = false ;

	/**
	 * Cursor shared by every reload path. Each path closes the previous cursor before assigning a
	 * new one, and onDestroy closes whatever is left.
	 */
	Cursor c;

	/**
	 * Static, so its value is shared by all instances of this activity. onCreate and onResume both
	 * recompute it before choosing the connectivity icon.
	 */
	static boolean radio_on;
	Locale myLocale;
	String subcenter1, chc1, block1, distt1, village1, asha_id1, anm_id,
			language, state_code, district_code, healthblock_code,taluka_code,
			healthfacility_code, healthsubfacility_code, village_code,
			HealthFacility_Type;
	ListView lst;
	EditText search;
	ImageView search_button, atozsort, qrCode_search;
	TextView total_record;
	int asha_id = -1;
	Spinner village, subcenter, asha, year;
	LazyCursorAdapterChildRegistration ca;
	ArrayList<String> lables8;
	ToggleButton internet_status;
	/**
	 * A value of 1 opens Child_reg from a tapped row; any other value opens InfantVisit. It stays
	 * -1 when no extras arrive, and becomes 0 when extras lack the key, because Bundle.getInt
	 * returns 0 for a missing key.
	 */
	int rep_ind = -1;// additional parameter to differentiate between list

	ArrayAdapter<String> yearAdapter;

    // Financial year filter for the list; empty means all years
	String financial_year = "";
	
	// Preventing accidental DB load
	private long mLastClickTimeListViewItem = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);

		setLocale("");
		internet_status = (ToggleButton) findViewById(R.id.internet_status);

		radio_on = Connectivity
				.isConnectingToInternet(getApplicationContext())
				? true
				: false;
		if (radio_on)
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);

		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(this.getResources()
				.getString(R.string.lb_cregl_crl));

		mydb = DBAdapter.getInstance(getApplicationContext());

		// The location codes and names read here are forwarded unchanged to the next screen. Some
		// of them, such as healthsubfacility_code and healthfacility_code, are later overwritten
		// by the spinner listeners.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			rep_ind = extras.getInt("rep_ind");
			language = extras.getString("language");

			subcenter1 = extras.getString("subcenter");
			chc1 = extras.getString("chc");
			block1 = extras.getString("block");
			distt1 = extras.getString("distt");
			anm_id = extras.getString("anm_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			taluka_code = extras.getString("taluka_code");
			HealthFacility_Type = extras.getString("HealthFacility_Type");

		}

		subcenter = (Spinner) findViewById(R.id.subcenter);
		// The anonymous listener set a few lines below replaces this one, so the activity's own
		// no-op onItemSelected never runs for this spinner.
		subcenter.setOnItemSelectedListener(this);

		List<String> list = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);

		// The village spinner and total_record are assigned later in onCreate. This listener and
		// the others can still use them because spinner selection callbacks arrive only after
		// onCreate has finished.
		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long id) {

						String str = parent.getItemAtPosition(pos).toString();

						subcenter1 = str;
						// Two lookups run in turn, and each overwrites healthsubfacility_code only
						// when it returns a non-empty string. The second result also keys the
						// village list; when it is empty the key becomes "all", which gives a
						// village spinner holding only "All".
						String subcentercodestr = mydb
								.getSubcenterCode(subcenter1);
						if (subcentercodestr != null
								&& subcentercodestr.length() > 0) {
							healthsubfacility_code = subcentercodestr;
							subcenter1 = str;
						}

						String VillageDets = mydb
								.getSubcenterCodeVillageDets(subcenter1);
						if (VillageDets != null && VillageDets.length() > 0) {
							healthsubfacility_code = VillageDets;
							subcenter1 = str;
						} else
							VillageDets = "all";

						List<String> vlist = getAllVillageList(VillageDets);
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								ChildReg_List.this,
								android.R.layout.simple_spinner_item, vlist);

						dataAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						village.setAdapter(dataAdapter);
                        // Changing subcenter resets the year filter. The field is cleared directly
                        // as well, because setSelection fires the year listener only when the
                        // selected position actually changes.
                        financial_year = "";
                        year.setSelection(yearAdapter.getPosition("All"));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		village = (Spinner) findViewById(R.id.village);
		village.setOnItemSelectedListener(this);
		List<String> vlst = getAllVillageList("");
		ArrayAdapter<String> vldataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, vlst);
		vldataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(vldataAdapter);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				String village_name = arg0.getItemAtPosition(position)
						.toString();

				if (c != null) {
					c.close();
				}

				// When the village has no row, village_code and healthfacility_code keep their
				// previous values, and the query below filters by them.
				c = mydb.getVillageCode(village_name);

				// Choosing "All" clears village_code, so the query is limited only by
				// financial_year.
				if (village_name.equalsIgnoreCase("All"))
					village_code = "";
				else if (c.moveToFirst()) {
					village_code = c.getString(c
							.getColumnIndex("village_code"));
					healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				}

				if (c != null) {
					c.close();
				}

				c = mydb.getAllChildRegList1(village_code, financial_year);

			
				String[] from = new String[] { "hname",
						"name", "_id" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

				LazyCursorAdapterChildRegistration villageAdapter = new LazyCursorAdapterChildRegistration(
						ChildReg_List.this, R.layout.list_row, c,
						from, to, mydb);
				setListAdapter(villageAdapter);

				// The count line joins three string resources with the filtered count and the
				// overall count; for example, 12 matching rows out of 40 gives the two numbers 12
				// and 40.
				total_record.setText(getResources().getString(
						R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllChildRegListAlphaCount()
						+ getResources().getString(R.string.lb_cpncl_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		asha = (Spinner) findViewById(R.id.asha);
		asha.setOnItemSelectedListener(this);

		// A LinkedHashSet drops repeated ASHA names but keeps the order of their first appearance.
		// For example, [A, B, A] becomes [A, B].
		List<String> slablst = getAllAshaList();
		Set<String> hs = new LinkedHashSet<>();
		hs.addAll(slablst);
		slablst.clear();
		slablst.addAll(hs);
		ArrayAdapter<String> habdataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, slablst);
		habdataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(habdataAdapter);

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				String ashaName = arg0.getItemAtPosition(position).toString();

				Cursor ac = mydb.getAshaCode(ashaName);

				// asha_id1 is updated only when the name matches a row, so an unknown name leaves
				// the earlier code in place.
				if (ac.moveToFirst()) {
					asha_id1 = ac.getString(ac
							.getColumnIndex("asha_code"));
				}

				if (ac != null) {
					ac.close();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				return;
			}
		});

		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);
		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

		String[] from = new String[] { "hname", "name",
				"_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (c != null) {
					c.close();
				}
				// The sort ignores the village and year filters, so the count line can show every
				// record.
				c = mydb.getAllChildRegListAlpha();
				total_record.setText(getResources().getString(
						R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllChildRegListAlphaCount()
						+ getResources().getString(R.string.lb_cpncl_records));

				ca = new LazyCursorAdapterChildRegistration(
						ChildReg_List.this, R.layout.list_row, c,
						from, to, mydb);
				setListAdapter(ca);

			}
		});

		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ChildReg_List.this,ZxingScannerActivity.class);
				// Request code 2015 is what onActivityResult checks to recognise a scanner result.
				startActivityForResult(intent, 2015);

			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (c != null) {
					c.close();
				}
				// The search runs on the typed text only. The spinner filters do not apply, and
				// the spinners keep their old selections.
				c = mydb.getAllChildRegListCustom(search.getText().toString()
						.toString());
				total_record.setText(getResources().getString(
						R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllChildRegListAlphaCount()
						+ getResources().getString(R.string.lb_cpncl_records));

				ca = new LazyCursorAdapterChildRegistration(
						ChildReg_List.this, R.layout.list_row, c,
						from, to, mydb);
				setListAdapter(ca);
			}
		});

		lst = (ListView) findViewById(android.R.id.list);

		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
									int position, long mylng) {

				// Preventing accidental DB load
				if ((SystemClock.elapsedRealtime() - mLastClickTimeListViewItem) < 2000)
					return;

				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

				// This local c is the adapter's row cursor, already positioned on the tapped row.
				// It hides the field c, so the field's cursor is not touched here.
				Cursor c = (Cursor) myAdapter.getItemAtPosition(position);
				// checking if the record is deleted from server
				String Deleted_From_Server = c.getString(c
										.getColumnIndex("Deleted_From_Server"));
								// The checks run in order, so a record deleted on the server shows
								// only that alert, even if its sync has also failed. Only records
								// passing both checks open a screen.
								if (Deleted_From_Server != null && Deleted_From_Server.equalsIgnoreCase("1")) {
									// record deleted from server.
									AppUtils.showAlertDialog(ChildReg_List.this, getString(R.string.record_deleted_from_Server));

								}else if(mydb.isRecordFailed(c.getString(c
										.getColumnIndex("infant_hashcode")))) {
									// record failed to sync.
									AppUtils.showAlertDialog(ChildReg_List.this, getString(R.string.sync_failed_msg));

								} else  if (rep_ind == 1) {

					Intent i = new Intent(getApplicationContext(),
							Child_reg.class);
					long _id = c.getLong(c.getColumnIndex("_id"));
					String ec = c.getString(c
							.getColumnIndex("ec_no"));
					String asha_id = c.getString(c
							.getColumnIndex("asha_id"));
					String mother_name = c.getString(c
							.getColumnIndex("name"));
					String record_id = c.getString(c
							.getColumnIndex("_id"));
					String hname = c.getString(c
							.getColumnIndex("hname"));
					String mobile = c.getString(c
							.getColumnIndex("mobile"));
					String subcenter="";
					String crch_id = c.getString(c
							.getColumnIndex("crch_id"));
					String rch_id = c.getString(c
							.getColumnIndex("mcts_id"));
					String dob = c.getString(c
							.getColumnIndex("dob"));
					String cweight = c.getString(c
							.getColumnIndex("cweight"));
					String csex = c.getString(c.getColumnIndex("csex"));

					String whose_mobile = c.getString(c
							.getColumnIndex("whose_mobile"));

					String case_no = c.getString(c
							.getColumnIndex("case_no"));

					String mcts_id = c.getString(c
							.getColumnIndex("mcts_id"));

					// Locals shadow the fields here. If reading the columns or the DAO lookups
					// throws, the remaining values stay empty and the activity's own location
					// codes are left alone.
					String village_code="",healthsubfacility_code="",healthfacility_code="";
										try
										{
											village_code = c.getString(c
												.getColumnIndex("village_code"));
										healthsubfacility_code=c.getString(c
												.getColumnIndex("healthsubfacility_code"));

									healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
									    subcenter=mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);

									}
										catch (Exception ex)
										{
											ex.printStackTrace();
										}

					int infant_no= c.getInt(c.getColumnIndex("infant_no"));
					// asha_id, language and subcenter are each put twice with the same value. Both
					// rch_id_mother puts read the mcts_id column, so whichever put comes last
					// makes no difference.
					i.putExtra("asha_id", asha_id);
					i.putExtra("_id", record_id);
					i.putExtra("infant_no", infant_no);
					i.putExtra("name",mother_name);
					i.putExtra("hname", hname);
					i.putExtra("dob", dob);
					i.putExtra("mobile", mobile);
					i.putExtra("ec", ec);
					i.putExtra("language", language);
					i.putExtra("subcenter", subcenter);
					i.putExtra("crch_id", crch_id);
					i.putExtra("rch_id_mother",rch_id);
					i.putExtra("asha_id", asha_id);
					i.putExtra("village", village1);
					i.putExtra("chc", chc1);
					i.putExtra("subcenter", subcenter);
					i.putExtra("block", block1);
					i.putExtra("distt", distt1);
					i.putExtra("anm_id", anm_id);
					i.putExtra("language", language);
					i.putExtra("state_code", state_code);
					i.putExtra("district_code", district_code);
					i.putExtra("healthblock_code", healthblock_code);
					i.putExtra("healthfacility_code", healthfacility_code);
					i.putExtra("healthsubfacility_code", healthsubfacility_code);
					i.putExtra("village_code", village_code);
					i.putExtra("taluka_code", taluka_code);
					i.putExtra("HealthFacility_Type",HealthFacility_Type);
					i.putExtra("cweight", cweight);
					i.putExtra("csex", csex);
					i.putExtra("whose_mobile", whose_mobile);
					i.putExtra("case_no", case_no);
					i.putExtra("rep_ind", rep_ind);
					i.putExtra("rch_id_mother", mcts_id);
					// Reapplies the application's stored locale before starting the next screen.
					setLocale(language);
					startActivity(i);

				} else {
					Intent i = new Intent(getApplicationContext(),
							InfantVisit.class);
					// _id is sent as a long extra and asha_id as a string, the types InfantVisit reads.
					long _id = c.getLong(c.getColumnIndex("_id"));
					long ec = c.getLong(c
							.getColumnIndex("ec_no"));
					String asha_id = c.getString(c
							.getColumnIndex("asha_id"));
					Integer infant_no=c.getInt(c
							.getColumnIndex("infant_no"));
					// Shows the record's _id and asha_id as a short toast before the screen opens.
					Toasty.normal(getApplicationContext(),_id+" "+asha_id,Toast.LENGTH_SHORT).show();
					i.putExtra("asha_id", asha_id);
					i.putExtra("_id", _id);
					i.putExtra("infant_no", infant_no);
					i.putExtra("language", language);
					try
					{
						// Unlike the Child_reg branch, these assign the activity's fields. After
						// returning, onResume reloads the list filtered by the tapped record's
						// village_code.
						village_code = c.getString(c
								.getColumnIndex("village_code"));
						healthsubfacility_code=c.getString(c
								.getColumnIndex("healthsubfacility_code"));
						healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
						subcenter1=mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);

					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					i.putExtra("healthfacility_code", healthfacility_code);
					i.putExtra("healthsubfacility_code", healthsubfacility_code);
					i.putExtra("village_code", village_code);
					setLocale(language);
					startActivity(i);

				}
			}

		});

		year = (Spinner) findViewById(R.id.year);
		// AppUtils supplies the list. The subcenter listener relies on it holding an "All" entry
		// for its reset.
		List<String> yearlst = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, yearlst);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);

		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				String str = arg0.getItemAtPosition(position).toString();
				
				// "All" (any case) becomes an empty financial_year, meaning no year filter. Any
				// other entry is passed to the query as it is.
				if (str.equalsIgnoreCase("All"))
					financial_year = "";
				else
					financial_year = str;

				if (c != null) {
					c.close();
				}

				c = mydb.getAllChildRegList1(village_code, financial_year);
				
				// This count line uses the lb_ab_ string resources, whereas the other reload paths
				// use lb_cpncl_.
				total_record.setText(getResources().getString(
						R.string.lb_ab_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_ab_of)
						+ mydb.getAllChildRegListAlphaCount()
						+ getResources().getString(R.string.lb_ab_records));

				ca = new LazyCursorAdapterChildRegistration(
						ChildReg_List.this, R.layout.list_row, c,
						from, to, mydb);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	@Override
	public void onDestroy() {
		if (c != null) {
			c.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Clears the ASHA selection index each time the screen returns to the foreground.
		asha_id = -1;

		super.onResume();
		radio_on = Connectivity
				.isConnectingToInternet(getApplicationContext())
				? true
				: false;
		if (radio_on)
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);

		// Android delivers onActivityResult before onResume. After a scan, this early return
		// therefore keeps the list built from the QR value, and the flag is cleared so the next
		// resume reloads normally.
		if (isQRCodeSearched) {
			isQRCodeSearched = false;
			return;
		}
		if (c != null) {
			c.close();
		}
		setLocale("");
		// Reloads with the current village and year filters. This shows changes made on the screen
		// opened from a tapped row; on the first start village_code may still be unset.
		c = mydb.getAllChildRegList1(village_code, financial_year);

		String[] from = new String[] {
		"hname", "name", "_id"};
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		total_record.setText(getResources().getString(
				R.string.lb_cpncl_total) + c.getCount()
				+ getResources().getString(R.string.lb_cpncl_of)
				+ mydb.getAllChildRegListAlphaCount()
				+ getResources().getString(R.string.lb_cpncl_records));

		ca = new LazyCursorAdapterChildRegistration(this,
		R.layout.list_row, c, from, to, mydb);
		setListAdapter(ca);

	}

	/**
	 * lang is not read. The locale always comes from the application's GlobalVariable and is
	 * written into the shared Resources configuration, so strings loaded afterwards use that
	 * language.
	 */
	public void setLocale(String lang) {
		String language = ((GlobalVariable) this.getApplication()).getLocale();
		Locale myLocale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	@Override
	public void Pback(View arg0) {
		finish();
	}

	@Override
	public void Phome(View arg0) {
		Intent i = new Intent(this.getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		// CLEAR_TOP together with SINGLE_TOP returns to an existing Home instance and removes the
		// activities above it, handing this intent to that instance instead of creating a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		return;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		return;
	}

	/**
	 * A key equal to "all" in any case yields the single entry "All" without a query. Any other
	 * key lists the matching village names, and the list is empty when nothing matches.
	 */
	public List<String> getAllVillageList(String subcenter) {

		List<String> labels = new ArrayList<String>();

		if (!subcenter.equalsIgnoreCase("all")) {
			Cursor vc = mydb.getSelectVillageNewVillageDets(subcenter);

			// looping through all rows and adding to list
			if (vc.moveToFirst()) {
				do {
					labels.add(vc.getString(vc
							.getColumnIndex("village_name")));
				} while (vc.moveToNext());
			}

			if (vc != null) {
				vc.close();
			}
		} else
			labels.add("All");
		return labels;
	}

	public List<String> getAllAshaList() {
		List<String> labels = new ArrayList<String>();
		// Reuses the shared field c for the ASHA query. On return c is closed but not null, so
		// later reload paths still call close on it before reassigning.
		if (c != null) {
			c.close();
		}

		c = mydb.getSelectAsha();
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				labels.add(c.getString(c
										.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}

		if (c != null) {
			c.close();
		}

		return labels;
	}

	/**
	 * The OK button's listener does nothing, so tapping it just closes the dialog.
	 */
	public void showAlert(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(this.getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						this.getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
							}
						}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_CANCELED is ignored, and the current list stays as it is.
		if (resultCode == RESULT_CANCELED) {

		} else if (requestCode == 2015) {
			// The scanned text is written into the search box so the results match what a typed
			// search would show. The count comes from getChildRegCountCustom rather than from the
			// cursor. On any exception the stack trace is printed, and the list may keep its
			// earlier adapter.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					try {

						String scanString = data.getStringExtra("QRVALUE");

						search.setText(scanString);
						isQRCodeSearched = true;

						String[] from = new String[] { "hname",
								"name", "_id" };
						int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
								R.id.slno };

						if (c != null) {
							c.close();
						}
						c = mydb.getAllChildRegListCustom(search.getText()
								.toString());
							total_record.setText(getResources().getString(
								R.string.lb_cpncl_total)
								+ mydb.getChildRegCountCustom(search.getText()
										.toString())
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllChildRegListAlphaCount()
								+ getResources().getString(
										R.string.lb_cpncl_records));

							ca = new LazyCursorAdapterChildRegistration(
									ChildReg_List.this, R.layout.list_row, c,
									from, to, mydb);
							setListAdapter(ca);


					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}
}
