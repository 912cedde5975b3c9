/*
 * Lists infant postnatal care records from the local database and lets the user narrow them by
 * subcenter, village, financial year, typed search text or a scanned QR code. Each filter change
 * closes the shared cursor field c, runs a new query through DBAdapter (or
 * MyConstant.workPlanQuery when started with isFromWorkPlan), rewrites the "total of" label and
 * binds a fresh LazyCursorAdapterInfant. Choosing a subcenter rebuilds the village spinner, and
 * the village selection sets village_code, which the year spinner and onResume reuse. Tapping a
 * row opens ChildPnc with that row's identifiers and facility codes. onResume reloads the list on
 * return, except right after a QR scan, whose results it leaves in place.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ListActivity;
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
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrevik.vhnd.MyConstant;

/**
 * As a ListActivity it binds through setListAdapter to the ListView with id android.R.id.list,
 * which is also fetched below as lst for click handling.
 */
public class ChildPnc_List extends ListActivity {
	ImageView search_button,atozsort;
	EditText search;
	ListView lst;
	String language;
	

	Locale myLocale;
	int asha_id = -1;
	TextView total_record;
	ImageView qrCode_search;
	

	/**
	 * Static, so the value is shared by every instance; onCreate and onResume refresh it from
	 * Connectivity to choose the toggle's background.
	 */
	static boolean radio_on;
	ToggleButton internet_status;

	int rep_ind = -1;
	private DBAdapter mydb;
	
	Spinner subcenter, asha,village,year;
	ArrayAdapter<String> yearAdapter;
	ArrayList<String> lables8;
	/**
	 * The single cursor behind the visible list. Every reload closes the previous one before
	 * assigning a new query, and onDestroy closes the last one. getAllAshaList also borrows it
	 * briefly.
	 */
	Cursor c;
	/**
	 * village_code "" means no village filter; it is passed with financial_year to
	 * getAllChildPncList1.
	 */
	String subcenter1, asha_id1,village_code;
	String healthfacility_code, healthsubfacility_code;
	/**
	 * "" means every year; the year spinner sets it, and a subcenter change resets it to "".
	 */
	String financial_year = "";
	LazyCursorAdapterInfant ca;
	/**
	 * Set in onActivityResult so that the onResume which follows keeps the scan's search results
	 * instead of reloading the full list.
	 */
	private boolean isQRCodeSearched = false;
	boolean isFromVHND = false;
	boolean isFromWorkPlan = false;
	/**
	 * Elapsed-realtime milliseconds of the last accepted row tap, used to ignore repeat taps
	 * within 2000 ms.
	 */
	private long mLastClickTimeListViewItem = 0;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android rejects it once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		setLocale("");
		final GlobalVariable global = (GlobalVariable) getApplicationContext();
		// ---get the subcenter passed from previous screen

		Bundle extras = getIntent().getExtras();
		// Extras are optional; without them isFromWorkPlan stays false and the normal list queries
		// are used.
		if (extras != null) {
			isFromWorkPlan = extras.getBoolean("isFromWorkPlan");
			subcenter1 = extras.getString("subcenter");
			language = extras.getString("language");
			subcenter1 = extras.getString("subcenter");
		}

		// set spinner for subcenter

		mydb = DBAdapter.getInstance(getApplicationContext());
		subcenter = (Spinner) findViewById(R.id.subcenter);
		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

		List<String> labels = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				String label1 = parent.getItemAtPosition(pos).toString();
				String subcenter_code = mydb.getSubcenterCodeVillageDets(label1);
				// A label with no code becomes "all", which makes getAllVillageList return only
				// "All"; healthsubfacility_code and subcenter1 then keep their earlier values.
				if (subcenter_code == null || subcenter_code.length() <= 0) {
					subcenter_code = "all";
				}
				else {
					healthsubfacility_code = subcenter_code;
					subcenter1 = label1;
				}
				
				// Setting a new adapter on the village spinner leads to its onItemSelected, which
				// reloads the list for the first village.
				List<String> labels = getAllVillageList(subcenter_code);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						ChildPnc_List.this,
						android.R.layout.simple_spinner_item, labels);

				// Drop down layout style - list view with radio button
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				village.setAdapter(dataAdapter);

				// Clearing the year filter and moving the year spinner to "All" means a new
				// subcenter starts unfiltered by year.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		//village Spinner drop down elements
				village = (Spinner) findViewById(R.id.village);
				// An empty code is not "all", so this asks for villages of an empty subcenter code
				// rather than adding the "All" entry; the subcenter listener replaces this adapter
				// once it fires.
				List<String> labels1 = getAllVillageList("");
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, labels1);

				// Drop down layout style - list view with radio button
				dataAdapter1
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				village.setAdapter(dataAdapter1);

				village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {

						String village_name = parent.getItemAtPosition(pos).toString();

						// c is reused for the village-code lookup, so the list cursor is closed
						// first.
						if (c != null) {
							c.close();
						}
						c = mydb.getVillageCode(village_name);
						// "All" clears the village filter. Otherwise the first matching row gives
						// the code and the facility code; if no row matches, village_code keeps
						// its previous value.
						if (village_name.equalsIgnoreCase("All")) {
							village_code = "";
						} else {
							if (c.moveToFirst()) {
								village_code = c.getString(c
										.getColumnIndex("village_code"));
								healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
							}
						}
						if (c != null) {
							c.close();
						}
						// Work-plan mode ignores the village and year filters and groups by _id
						// and infant_no.
						if (isFromWorkPlan) {
							c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY _id,infant_no ");
						} else {
							c = mydb.getAllChildPncList1(village_code, financial_year);
						}
						
						String[] from = new String[] { "hname", "name", "_id" };
						int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
						// Builds the label from three resource strings around two numbers, e.g. 12
						// matching rows and 40 overall give total-string, 12, of-string, 40,
						// records-string.
						total_record.setText(getResources().getString(R.string.lb_cpncl_total)
										+ c.getCount()
										+ getResources().getString(R.string.lb_cpncl_of)
										+ mydb.getAllChildPncListAlphaCount()
										+ getResources().getString(R.string.lb_cpncl_records));
						ca = new LazyCursorAdapterInfant(ChildPnc_List.this,
								R.layout.list_row, c, from, to, mydb);
						setListAdapter(ca);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		asha = (Spinner) findViewById(R.id.asha);

		// ---get all the asha names to show in the spinner---
		List<String> labels3 = getAllAshaList();

		// A LinkedHashSet drops duplicate ASHA names but keeps first-seen order, e.g. [A, B, A]
		// becomes [A, B].
		Set<String> hashSet = new LinkedHashSet<String>(labels3);
		ArrayList<String> lables3 = new ArrayList<String>(hashSet);

		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables3);
		dataAdapter3.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter3);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				String label = parent.getItemAtPosition(pos).toString();
				Cursor ashaCursor = mydb.getAshaCode(label);
				// Only the first matching row is read; if none matches, asha_id1 keeps its earlier
				// value. The cursor is closed in both cases.
				if (ashaCursor.moveToFirst()) {
					asha_id1 = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
				}
				ashaCursor.close();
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

		TextView headerTitle = (TextView) findViewById(R.id.tvheading);
		headerTitle.setText(getResources().getString(R.string.lb_cd_ipncl));
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);
		// from and to pair the cursor columns hname, name and _id with the row views in order; the
		// sort and search listeners below capture these locals.
		String[] from = new String[] { "hname", "name", "_id" };

		// and an array of the fields we want to bind those fields to
		int[] to = new int[] { R.id.name_entry,
				R.id.edd_entry,
				R.id.slno
		};

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (c != null) {
					c.close();
				}
				// The A-to-Z button ignores the current village and year filters. In work-plan
				// mode it adds ORDER BY e.name to the same grouped query.
				if (isFromWorkPlan) {
					c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY _id,infant_no  ORDER BY e.name ");
				} else {
					c = mydb.getAllChildPncListAlpha();
				}
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
								+ c.getCount()
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllChildPncListAlphaCount()
								+ getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row,
						c, from, to, mydb);
				setListAdapter(ca);
			}
		});
		search_button = (ImageView) findViewById(R.id.search_button);

		search_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (c != null) {
					c.close();
				}
				if (isFromWorkPlan) {
					// escape quotes so the search text stays inside the SQL literals
					String stext = search.getText().toString().replace("'", "''");
					c = mydb.executeQuery(MyConstant.workPlanQuery
							+ " and ((name like '%" + stext
							+ "%') OR (e.crch_id like '%" + stext
							+ "%') OR (e.mobile like '%" + stext
							+ "%') OR (cname like '%" + stext + "%'))  GROUP BY _id,infant_no ");
				} else {
					// Outside work-plan mode the raw text goes to getAllChildPncListCustom, which
					// builds its own query.
					c = mydb.getAllChildPncListCustom(search.getText().toString());
				}
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
								+ c.getCount()
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllChildPncListAlphaCount()
								+ getResources().getString(R.string.lb_cpncl_records));
				ca = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row,
						c, from, to, mydb);
				setListAdapter(ca);
			}
		});

		qrCode_search.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(ChildPnc_List.this,ZxingScannerActivity.class);
				// Request code 2015 is matched in onActivityResult to tell the scan result apart.
				startActivityForResult(intent, 2015);
			}
		});
		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Debounce: with the last accepted tap at 5000 ms and a new one at 6500 ms the gap
				// is 1500 < 2000, so it is ignored. The timestamp moves only when a tap is
				// accepted.
				if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
					return;
				}
				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
				// The adapter's item is its cursor, already moved to the tapped row, so the
				// columns below are read from that row.
				Cursor c1 = (Cursor) arg0.getItemAtPosition(position);
				
				String deleted_from_server = c1.getString(c1.getColumnIndex("Deleted_From_Server"));
				// A row flagged "1" (any case) only shows an alert and does not open the detail
				// screen.
				if(deleted_from_server != null && deleted_from_server.equalsIgnoreCase("1")){
					AppUtils.showAlertDialog(ChildPnc_List.this,getString(R.string.record_deleted_from_Server));
					return;
				}
				long id = c1.getLong(c1.getColumnIndex("_id"));

				String crch_id = c1.getString(c1.getColumnIndex("crch_id"));

				c1.getLong(c1.getColumnIndex("ec_no"));

				String asha_code = c1.getString(c1.getColumnIndex("asha_id"));
				int infant_no = c1.getInt(c1.getColumnIndex("infant_no"));
				String child_mcts = c1.getString(c1.getColumnIndex("child_mcts"));
				String visit_no = c1.getString(c1.getColumnIndex("ex_text1"));

				Intent in = new Intent(getApplicationContext(), ChildPnc.class);
				in.putExtra("asha_id", asha_code);
				in.putExtra("_id", id);
				in.putExtra("crch_id", crch_id);
				in.putExtra("infant_no", infant_no);
				in.putExtra("language", language);
				setLocale(language);

				// Pass on the subcenter selected to the detail screen
				String subcenter1 = "";
				String villae_code = "";
				String helthfacility_code = "";
				String healthsubfacility_code = "";
				// If any lookup throws, the extras keep whatever was assigned before the failure,
				// down to the empty strings set above.
				try {
					villae_code = c1.getString(c1.getColumnIndex("village_code"));
					healthsubfacility_code = c1.getString(c1.getColumnIndex("healthsubfacility_code"));
					helthfacility_code = mydb.getHealthFacilityCode(villae_code,healthsubfacility_code);
					subcenter1 = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,villae_code);
				} catch (Exception e) {
					e.printStackTrace();
				}
				

				in.putExtra("subcenter", subcenter1);
				in.putExtra("child_mcts", child_mcts);
				in.putExtra("visit_no", visit_no);
				in.putExtra("healthfacility_code", helthfacility_code);
				in.putExtra("healthsubfacility_code", healthsubfacility_code);
				in.putExtra("village_code", villae_code);
				
				//---based on the item clicked, retrieve the selected item to
				// be shown on the next activity
				startActivity(in);
			}
		});
		/*
		 * Spinner labels added for financial year
		 */
		year = (Spinner) findViewById(R.id.year);

		// ---get all the financial years to show in the spinner---
		List<String> labelsFY = AppUtils.getFinancialYearList();

		// Kept in a field because the subcenter listener looks up the position of "All" in it.
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labelsFY);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				String label = parent.getItemAtPosition(pos).toString();
				// "All" (any case) is stored as "" so the query applies no year filter.
				if (label.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = label;
				}
				if (c != null) {
					c.close();
				}
				if (isFromWorkPlan) {
					c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY _id,infant_no ");
				} else {
					c = mydb.getAllChildPncList1(village_code, financial_year);
				}
				
				String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
								+ c.getCount()
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllChildPncListAlphaCount()
								+ getResources().getString(R.string.lb_cpncl_records));
				
				ca = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row,
						c, from, to,mydb);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	public void onDestroy() {
		// Closes the last list cursor before the activity is torn down.
		if (c != null) {
			c.close();
		}
		super.onDestroy();
	}

	/**
	 * On resume, again refresh the list with updated records
	 */
	protected void onResume() {
		asha_id = -1;
		super.onResume();

		// Connectivity is checked again on every resume, so the toggle reflects changes made while
		// the screen was away.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {

			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// Right after a scan the reload is skipped once and the flag cleared, so the next resume
		// reloads normally.
		if (isQRCodeSearched) {
			isQRCodeSearched = false;
			return;
		}

		setLocale("");
		// village_code stays null until a village has been resolved; "" keeps the query unfiltered
		// by village.
		if (village_code == null) {
			village_code = "";
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		if (c != null) {
			c.close();
		}
		if (isFromWorkPlan) {
			c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY _id,infant_no ");
		} else {
			c = mydb.getAllChildPncList1(village_code, financial_year);
		}
		String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
		total_record.setText(getResources().getString(R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllChildPncListAlphaCount()
						+ getResources().getString(R.string.lb_cpncl_records));
		ca = new LazyCursorAdapterInfant(this, R.layout.list_row, c, from,
				to, mydb);
		setListAdapter(ca);

	}

	// method to set the Locale (for multiple language support) in the app
	public void setLocale(String lang) {
		GlobalVariable applicationContext = (GlobalVariable) getApplication();
		// The language code comes from GlobalVariable.getLocale(), so the value of lang passed in
		// does not change the locale applied.
		lang = applicationContext.getLocale();
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = res.getConfiguration();
		conf.locale = locale;
		// Updates this context's resources, so later getString calls return strings for that
		// locale.
		res.updateConfiguration(conf, dm);

	}

	/**
	 * Using this to take the user back to the previous screen
	 */
	public void Pback(View v) {
		finish();
	}
	
	/**
	 * Function to move to Home Screen
	 * 
	 * @param v
	 */
	public void Phome(View v) {
		Intent Homeintent = new Intent(getApplicationContext(), Home.class);
		Homeintent.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP brings back an existing Home instance and finishes the
		// activities above it, with finish_all passed along.
		Homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(Homeintent);
	}

	/*
	 * select the villages of a subcenter
	 */
	public List<String> getAllVillageList(String subcenter_code) {
		List<String> searchlables = new ArrayList<String>();
		// "all" in any case yields the single entry "All"; any other code yields village names in
		// cursor order, possibly none.
		if (!subcenter_code.equalsIgnoreCase("all")) {

			Cursor vc = mydb.getSelectVillageNewVillageDets(subcenter_code);
			if (vc.moveToFirst()) {
				do {
					searchlables.add(vc.getString(vc.getColumnIndex("village_name")));
				} while (vc.moveToNext());
			}
			if (vc != null) {
				vc.close();
			}
		} else {
			searchlables.add("All");
		}
		return searchlables;
	}
	/*
	 * select the asha names
	 */
	public List<String> getAllAshaList() {
		List<String> lables2 = new ArrayList<String>();

		// Borrows the list cursor field c and closes it before returning; the village listener and
		// onResume assign a fresh list cursor afterwards.
		if (c != null) {
			c.close();
		}
		c = mydb.getSelectAsha();

		if (c.moveToFirst()) {
			do {
				lables2.add(c.getString(c.getColumnIndex("asha_name")));

			} while (c.moveToNext());
		}
		if (c != null) {
			c.close();
		}
		return lables2;
	}

	/**
	 * Shows the message under the app name with an OK button whose handler does nothing, so OK
	 * only dismisses the dialog.
	 */
	public void showAlert(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

							}
						}).show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 2015 that carries data is used; a cancelled scan
		// leaves the list as it was.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (requestCode == 2015) {
				if (resultCode == Activity.RESULT_OK) {
					try {
						if (data != null) {
							String qrCodeBarCodeValue = data.getStringExtra("QRVALUE");
							// The scanned value is put into the search field, so the query below
							// matches it the same way as typed text and the field shows what was
							// searched.
							search.setText(qrCodeBarCodeValue);
							// Set before the query so that the onResume which follows this
							// callback returns early and keeps these results.
							isQRCodeSearched = true;
							String[] from = new String[] { "hname", "name","_id" };
							int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
							if (c != null) {
								c.close();
							}
							
							if (isFromWorkPlan) {
								// escape quotes so the search text stays inside the SQL literals
								String stext = search.getText().toString().replace("'", "''");
								c = mydb.executeQuery(MyConstant.workPlanQuery
										+ " and ((name like '%" + stext
										+ "%') OR (e.crch_id like '%" + stext
										+ "%') OR (e.mobile like '%" + stext
										+ "%') OR (cname like '%" + stext
										+ "%'))  GROUP BY _id,infant_no ");
							} else {
								c = mydb.getAllChildPncListCustom(search.getText().toString());
							}
							// Unlike the other handlers, the overall figure in this label comes
							// from getAllChildPncList rather than getAllChildPncListAlphaCount.
							total_record.setText(getResources().getString(R.string.lb_cpncl_total)
											+ c.getCount()
											+ getResources().getString(R.string.lb_cpncl_of)
											+mydb.getAllChildPncList()
											+getResources().getString(R.string.lb_cpncl_records));
							ca = new LazyCursorAdapterInfant(this,
									R.layout.list_row, c, from, to, mydb);
							setListAdapter(ca);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
}
