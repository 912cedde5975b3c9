/*
 * Shows child records from the local database as a list and lets the user narrow them by
 * subcenter, village, financial year, search text, a scanned code or name order, then open a visit
 * screen for a chosen child. Launch extras pick one of three query sources: the VHND
 * due-immunization queries built in getDueCursor, the shared MyConstant.workPlanQuery, or the
 * DBAdapter list methods. The village and year spinners, the sort and search buttons, onResume and
 * the scan result each close the shared cursor c, fetch a replacement and bind it through a new
 * LazyCursorAdapterImnci. onResume reloads the list on every return except the one right after a
 * scan, which isQRCodeSearched marks.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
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

import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.vhnd.MyConstant;

/**
 * Every reload path here follows the same order: close the shared field c, assign the new query
 * result to c, then build a new LazyCursorAdapterImnci on it and call setListAdapter. A new reload
 * path should keep that order so only one list cursor is open at a time.
 */
public class Imnci_List extends SuperListActivity {
	/**
	 * Obtained from DBAdapter.getInstance with the application context; every lookup, list query
	 * and count in this screen goes through it.
	 */
	private DBAdapter mydb;
	int asha_id = -1;
	int rep_ind = -1;
	/**
	 * Text values copied from the launch extras. subcenter1 is replaced by the spinner name when a
	 * subcenter with a known code is picked, asha_id1 is filled by the ASHA spinner, and language
	 * is forwarded unchanged to the visit screen.
	 */
	String anm_id, subcenter1, block1, distt1,  asha_id1, chc1,	language;
	/**
	 * Shows the row count of the current cursor against mydb.getAllImnciListAlphaCount(), built
	 * from three string resources placed around the two numbers, for example the total text, then
	 * 12, then the of text, then 80, then the records text.
	 */
	TextView total_record;
	EditText search;
	ArrayList<String> lables8;
	/**
	 * Location codes start from the launch extras. healthsubfacility_code and healthfacility_code
	 * are later overwritten by the subcenter and village spinners, and village_code holds the
	 * selected village code, set to an empty string when All is chosen; it stays null until the
	 * village spinner first reports a selection.
	 */
	String state_code, district_code, taluka_code, healthblock_code,
			healthfacility_code, healthsubfacility_code, village_code;
	String HealthFacility_Type;
	/**
	 * Empty when the year spinner shows All, otherwise the chosen spinner text. It reaches a query
	 * only in the default mode, passed with village_code to getAllImnciList, and a subcenter
	 * change clears it.
	 */
	String financial_year = "";

	/**
	 * Read once from the extras. Every loader tests isFromVHND before isFromWorkPlan, so if both
	 * are true the VHND queries win.
	 */
	boolean isFromVHND = false;
	boolean isFromWorkPlan = false;

	Locale myLocale;

	/**
	 * Cursor currently shown by the list. Each reload closes it and assigns a new one, and
	 * onDestroy closes the last one. getAllAshaList and the village handler also borrow this field
	 * for lookups; the village handler reassigns it to a list query straight afterwards, and
	 * getAllAshaList runs in onCreate before any list cursor exists.
	 */
	Cursor c;
	/**
	 * Adapter over c that fills list_row_imnci rows; a new one is created for every new cursor
	 * rather than swapping the cursor inside the old adapter.
	 */
	LazyCursorAdapterImnci ca;

	Spinner year,asha, subcenter, village;
	ImageView atozsort, search_button;
	/**
	 * Static, so it is shared by every instance of this screen; refreshed from Connectivity in
	 * onCreate and onResume and used only to pick the internet_status background.
	 */
	static boolean radio_on;
	ToggleButton internet_status;

	ImageView qrCode_search;
	ListView lst;

	/**
	 * Set when a scan result loads the list. Android delivers onActivityResult before onResume, so
	 * onResume sees the flag, clears it and skips its own reload, which would otherwise replace
	 * the scanned search results with the full list.
	 */
	private boolean isQRCodeSearched = false;

	/**
	 * Time in milliseconds from SystemClock.elapsedRealtime of the last row tap that was acted on.
	 * Starting at 0 lets the first tap through once the device has been up for more than 2000 ms.
	 */
	private long mLastClickTimeListViewItem = 0;

	/**
	 * Reads the extras, then builds the subcenter, village, ASHA and year spinners, the sort,
	 * search and scan buttons and the row click handler. The list itself is not loaded here: a
	 * Spinner reports its first selection after layout, so the village and year listeners and
	 * onResume do the loading, by which time total_record, year and yearAdapter, assigned further
	 * down, are already set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		String lang_pref = "";
		// setLocale discards this argument and applies the locale stored in GlobalVariable, so the
		// app locale is in place before any string resource is read below.
		setLocale(lang_pref);
		mydb = DBAdapter.getInstance(getApplicationContext());

		// Extras may be absent; then both mode flags stay false and all codes stay null, which
		// selects the default list queries.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// getBoolean returns false when the key is missing, so a launch that sets neither flag
			// uses the default queries.
			isFromVHND = b.getBoolean("isFromVHND");
			isFromWorkPlan = b.getBoolean("isFromWorkPlan");
			language = b.getString("language");
			subcenter1 = b.getString("subcenter");
			block1 = b.getString("block");
			distt1 = b.getString("distt");
			anm_id = b.getString("anm_id");
			state_code = b.getString("state_code");
			district_code = b.getString("district_code");
			healthblock_code = b.getString("healthblock_code");

			healthfacility_code = b.getString("healthfacility_code");
			healthsubfacility_code = b.getString("healthsubfacility_code");
			taluka_code = b.getString("taluka_code");
			HealthFacility_Type = b.getString("HealthFacility_Type");
		}

		subcenter = (Spinner) findViewById(R.id.subcenter);

		// Subcenter names for the first spinner; the listener below maps the chosen name back to a
		// code through getSubcenterCodeVillageDets.
		List<String> list = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);

		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Resolves the chosen subcenter name to a code, rebuilds the village
						// spinner from it and resets the year filter. It does not reload the list
						// itself.
						String item = parent.getItemAtPosition(pos).toString();

						// This local shadows the field of the same name; only the else branch
						// below copies it into Imnci_List.this.healthsubfacility_code, so a null
						// or empty code leaves the field and subcenter1 at their previous values.
						String healthsubfacility_code = mydb.getSubcenterCodeVillageDets(item);

						if (healthsubfacility_code == null
								|| healthsubfacility_code.length() <= 0) {
							// all is the value getAllVillageList recognises, in any case, to
							// return the single entry All instead of querying villages.
							healthsubfacility_code = "all";
						} else {
							Imnci_List.this.healthsubfacility_code = healthsubfacility_code;
							subcenter1 = item;
						}

						// Village names for the new code, or a single All entry; getAllVillageList
						// uses and closes its own cursor, so the list cursor in c is untouched
						// here.
						List<String> list = getAllVillageList(healthsubfacility_code);
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								Imnci_List.this,
								android.R.layout.simple_spinner_item, list);
						dataAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The new adapter replaces the village entries; village_code keeps its
						// last value until the village spinner reports a new selection.
						village.setAdapter(dataAdapter);
						// The year filter goes back to All on each subcenter change; yearAdapter
						// must already be assigned, which holds because spinner callbacks arrive
						// after onCreate has finished.
						financial_year = "";
						year.setSelection(yearAdapter.getPosition("All"));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// The first village entries come from the subcenter code received in the extras, before
		// any subcenter is picked.
		village = (Spinner) findViewById(R.id.village);
		// healthsubfacility_code holds the subcenter code
		List<String> list1 = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list1);
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Turns the village name into village_code and reloads the list. A name with no
				// matching row leaves village_code and healthfacility_code at their previous
				// values, while All sets village_code to an empty string, which getDueCursor
				// treats as no village filter.
				String item = parent.getItemAtPosition(pos).toString();

				// The list cursor is closed before c is reused for the village lookup; the lookup
				// cursor is closed again at the end of this block, before c receives the list
				// query.
				if (c != null) {
					c.close();
				}

				c = mydb.getVillageCode(item);
				// All is tested by name before the lookup row is read, so it clears village_code
				// whatever getVillageCode returned.
				if (item.equalsIgnoreCase("All")) {
					village_code = "";
				} else if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
					// The facility code is looked up from the new village plus the current
					// subcenter field, so it follows the last subcenter that resolved to a code.
					healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				}
				c.close();

				// Only the VHND path applies the chosen village here; the work-plan query ignores
				// it, and the default path passes village_code together with the current
				// financial_year.
				if (isFromVHND) {
					c = getDueCursor("", village_code, false);
				} else if (isFromWorkPlan) {
					c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id,e.infant_no ");
				} else {
					c = mydb.getAllImnciList(village_code, financial_year);
				}
				// Columns hname, name and _id fill name_entry, edd_entry and slno in each row, in
				// that order.
				String[] from = new String[]{"hname", "name", "_id"};
				int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

				// A fresh adapter is built on the new cursor; the previous adapter's cursor was
				// already closed at the top of this handler.
				ca = new LazyCursorAdapterImnci(Imnci_List.this,
						R.layout.list_row_imnci, c, from, to);
				setListAdapter(ca);
				total_record.setText(getResources().getString(
						R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllImnciListAlphaCount()
						+ getResources()
						.getString(R.string.lb_cpncl_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		asha = (Spinner) findViewById(R.id.asha);
		// getAllAshaList borrows field c and closes it; this runs before any list cursor exists,
		// so no list data is lost.
		List<String> list2 = getAllAshaList();
		// Duplicate names are removed while keeping first-seen order through LinkedHashSet, so A,
		// B, A becomes A, B.
		ArrayList<String> listWithoutDuplicates2 = new ArrayList<>(new LinkedHashSet<>(list2));

		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listWithoutDuplicates2);
		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter2);

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Stores the asha_code of the first row matching the picked name in asha_id1; a
				// name with no row leaves the previous code. Picking an ASHA does not reload the
				// list.
				String item = parent.getItemAtPosition(pos).toString();

				Cursor ashaCursor = mydb.getAshaCode(item);
				if (ashaCursor.moveToFirst()) {
					asha_id1 = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
				}
				ashaCursor.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		internet_status = (ToggleButton) this.findViewById(R.id.internet_status);

		// Connectivity is checked here and again in each onResume; the toggle only changes its
		// background and has no listener in this screen.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		TextView tv = (TextView) findViewById(R.id.tvheading);
		tv.setText(getResources().getString(R.string.child_tracking));
		mydb = DBAdapter.getInstance(getApplicationContext());
		// total_record must be found before any spinner callback arrives, because the village and
		// year callbacks write to it.
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);
		// Final so the click listeners below can capture the same column-to-view mapping.
		final String[] from = new String[]{"hname", "name", "_id"};
		final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
		atozsort = (ImageView) findViewById(R.id.atozsort);
		// Reloads the list in name order. The VHND path calls getDueCursor with alpha true, which
		// ignores village and search text; the work-plan path leaves total_record unchanged; the
		// default path uses getAllImnciListAlpha.
		atozsort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (c != null) {
					c.close();
				}
				if (isFromVHND) {
					c = getDueCursor("", "", true);
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ c.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getAllImnciListAlphaCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
				} else if (isFromWorkPlan) {
					// Grouping and ordering are appended to the stored base query, so any search
					// text from an earlier work-plan search is not kept in the sorted list.
					c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id,e.infant_no  ORDER BY e.name");

				} else {
					c = mydb.getAllImnciListAlpha();
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ c.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getAllImnciListAlphaCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
				}
				ca = new LazyCursorAdapterImnci(Imnci_List.this,
						R.layout.list_row_imnci, c, from, to);
				setListAdapter(ca);
			}
		});
		search_button = (ImageView) findViewById(R.id.search_button);
		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

		// Runs the text in the search box as a filter. Only the work-plan branch uses the
		// quote-doubled query string; getDueCursor doubles quotes itself and getAllImnciListCustom
		// receives the raw text. For example O'Neil becomes O''Neil inside the LIKE patterns,
		// which matches a stored O'Neil.
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// quotes are doubled so the text stays inside the SQL literal
				String query = search.getText().toString().replace("'", "''");

				if (c != null) {
					c.close();
				}
				if (isFromVHND) {
					// With an empty village_code, getDueCursor takes its name branch when the text
					// is non-empty and its unfiltered branch when the text is empty.
					c = getDueCursor(search.getText().toString(), "", false);
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ c.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getAllImnciListAlphaCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
				} else if (isFromWorkPlan) {
					// Fixed filter values, the same as in onActivityResult, rebuild the base query
					// through getQueryFromFilter; the join takes one pend_web_nic row per hashcode
					// and matches it to preg_reg on mobile_id.
					String loopingStatus = "All";
					String dateFilter = "All";
					String selectedFilter = "Select";
					String ricFilter = "All";
					String table = " preg_reg e LEFT OUTER JOIN (select * from pend_web_nic group by hashcode) p ON e._id=p.mobile_id ";
					String rowId = " p.sent,e.* ";

					// The rebuilt query is stored in the static MyConstant.workPlanQuery, so the
					// sort, village, year and resume reloads that follow start from it too.
					MyConstant.workPlanQuery = mydb.getQueryFromFilter(loopingStatus, dateFilter, selectedFilter, ricFilter,
							table, rowId, FilterQuery.workPlanOpv);
					// The appended text begins with and, so it depends on workPlanQuery ending
					// inside a WHERE clause. Each of name, crch_id, mobile and cname is tested
					// with LIKE '%text%', so searching 98 matches a mobile number containing 98
					// anywhere.
					c = mydb.executeQuery(MyConstant.workPlanQuery + " and ((name like '%"
							+ query + "%') OR (e.crch_id like '%"
							+ query + "%') OR (e.mobile like '%"
							+ query + "%') OR (cname like '%"
							+ query + "%'))  GROUP BY e._id, e.infant_no ");

				} else {
					// The count shown is the row count of this cursor, unlike the scan path, which
					// asks getImnciCountCustom for it.
					c = mydb.getAllImnciListCustom(search.getText().toString());

					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ c.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getAllImnciListAlphaCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
				}
				ca = new LazyCursorAdapterImnci(Imnci_List.this,
						R.layout.list_row_imnci, c, from, to);
				setListAdapter(ca);
			}
		});

		// Opens the scanner; its result comes back to onActivityResult with request code 2015, the
		// value tested there.
		qrCode_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Imnci_List.this, ZxingScannerActivity.class);
				startActivityForResult(intent, 2015);
			}
		});
		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Opens the visit screen for the tapped child unless the tap comes within 2000 ms of
			// the last accepted one, the record is flagged as deleted on the server, or its sync
			// was rejected.
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {

				/**************
				 * Prevent ListviewItem Double Clicked as well as multiple
				 * listview item clicked but open only one activity at a time
				 *****************/
				if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
					return;
				}
				// The time is stored only after a tap passes, so with taps at 10000 ms and 11500
				// ms one screen opens, and a third tap at 12100 ms, 2100 ms after the first, is
				// accepted.
				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

				// The cast depends on the adapter returning its Cursor moved to the tapped row, so
				// the getString calls below read that row.
				Cursor cur = (Cursor) a.getItemAtPosition(position);
				// Only the text 1, in any case, blocks the record; null or any other value lets it
				// through.
				String isDeleted = cur.getString(cur.getColumnIndex("Deleted_From_Server"));
				if (isDeleted != null && isDeleted.equalsIgnoreCase("1")) {
					AppUtils.showAlertDialog(Imnci_List.this, getString(R.string.record_deleted_from_Server));
					return;
				}
				
				/* Check for the synchronization Failed */
				if (mydb.ischildRecordrejected(cur.getString(cur
						.getColumnIndex("_id")))) {
					AppUtils.showAlertDialog(Imnci_List.this, getString(R.string.sync_failed_msg));
					return;
				}

				Intent myIntent = new Intent(getApplicationContext(),
						Imnci_visit.class);
				// _id is read as a long and sent on as a string extra, together with the row's
				// Imnci_date as last_visit_date, asha_id, infant_no and infant_hashcode as
				// hashcode.
				long id1 = cur.getLong(cur.getColumnIndex("_id"));

				String last_visit_date = cur.getString(cur
						.getColumnIndex("Imnci_date"));
				String asha_id = cur.getString(cur.getColumnIndex("asha_id"));
				String infant_no =  cur.getString(cur
						.getColumnIndex("infant_no"));

				String hashcode = cur.getString(cur.getColumnIndex("infant_hashcode"));
				myIntent.putExtra("hashcode", hashcode);

				myIntent.putExtra("asha_id", asha_id);
				myIntent.putExtra("_id", String.valueOf(id1));
				myIntent.putExtra("last_visit_date", last_visit_date);
				myIntent.putExtra("infant_no", infant_no);

				myIntent.putExtra("language", language);

				// These locals shadow the fields of the same names, so the intent carries the
				// tapped row's codes and not the spinner selections.
				String healthsubfacility_code = "";
				String healthfacility_code = "";
				String subcentername = "";
				String vill_code = "";
				// If any step in this block throws, the values not yet filled stay as empty
				// strings and the visit screen still opens with them.
				try {

					vill_code = cur.getString(cur
							.getColumnIndex("village_code"));

					healthsubfacility_code = cur.getString(cur
							.getColumnIndex("healthsubfacility_code"));

					// The facility code and subcenter name are derived through DBAdapter from the
					// row's village and subcenter codes rather than read from the cursor.
					healthfacility_code = mydb
							.getHealthFacilityCode(vill_code,
									healthsubfacility_code);
					subcentername = mydb
							.getSubCenterNameFromSubFacilityCode(
									healthsubfacility_code, vill_code);

				} catch (Exception e) {
					e.printStackTrace();
				}
				myIntent.putExtra("subcenter", subcentername);
				myIntent.putExtra("healthfacility_code", healthfacility_code);
				myIntent.putExtra("healthsubfacility_code",
						healthsubfacility_code);
				myIntent.putExtra("village_code", vill_code);

				// Reapplies the stored app locale just before the next screen starts; setLocale
				// ignores the language value passed in.
				setLocale(language);
				startActivity(myIntent);

			}
		});

		// yearAdapter is a field because the subcenter listener also uses it to move the selection
		// back to All.
		year = (Spinner) findViewById(R.id.year);

		// The subcenter listener looks up an entry named All in this list through
		// yearAdapter.getPosition.
		List<String> list3 = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list3);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);

		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				// Sets financial_year from the pick and reloads the list. The year takes effect
				// only in the default path; the VHND path passes an empty village too, so the
				// village filter is dropped there, and the work-plan path runs its stored query
				// unchanged.
				String item = parent.getItemAtPosition(pos).toString();

				if (c != null) {
					c.close();
				}

				// All, in any case, clears the year filter; any other entry is passed on as the
				// year text itself.
				if (item.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = item;
				}

				if (isFromVHND) {
					c = getDueCursor("", "", false);
				} else if (isFromWorkPlan) {
					c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id,e.infant_no  ");

				} else {
					c = mydb.getAllImnciList(village_code, financial_year);
				}
				total_record.setText(getResources().getString(
						R.string.lb_cpncl_total)
						+ c.getCount()
						+ getResources().getString(R.string.lb_cpncl_of)
						+ mydb.getAllImnciListAlphaCount()
						+ getResources().getString(R.string.lb_cpncl_records));

				ca = new LazyCursorAdapterImnci(Imnci_List.this,
						R.layout.list_row_imnci, c, from, to);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Assigned in onCreate and read by the subcenter listener to find the All position.
	 */
	ArrayAdapter<String> yearAdapter;

	/**
	 * Builds and runs one VHND due-immunization query, storing the cursor in c as well as
	 * returning it. The branch is chosen in order: alpha first, then a non-empty village_code,
	 * then a non-empty name, then no extra filter; inside each,
	 * MyConstant.vhndImmunizationDueSection picks birth, 6weeks, 10weeks, 14weeks, 9months,
	 * 16months or vitamin, ignoring case. A section matching none of these leaves c as it was and
	 * returns it. When alpha is false, village_code must be non-null, and name too when
	 * village_code is empty.
	 */
	private Cursor getDueCursor(String name, String village_code, boolean alpha) {
		// The alphabetical variants order by e.name and apply neither the village nor the name
		// filter.
		if (alpha) {
			// Every variant shares the same base conditions: a child name, non-zero child_reg,
			// cstate null, empty, 0 or 'false', a dob and a csex, and a village inside
			// MyConstant.motherQueryVillageCondition, which is pasted as SQL into the IN list.
			// GROUP BY e._id, e.infant_no keeps one row per child record when several joined rows
			// match.
			if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("birth")) {
				// Birth check: listed when any of bcg0, opv0, vitk or hepb0 is missing, with no
				// age test. The left join brings p.sent from pend_web_nic for rows whose crch_id
				// matches an rch_id.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL " + " and "
						+ " (e.bcg0 is null or e.opv0 is null or e.vitk is null or e.hepb0 is null) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("6weeks")) {
				// Listed when any of opv1, pentavelent1, rota1 or ipv1 is missing and more than 42
				// days separate dob from MyConstant.nextSessionDueDate; a child whose dob is 43
				// days before that date qualifies, one at exactly 42 days does not.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (e.opv1 is null or "
						+ " e.pentavelent1 is null"
						+ " or e.rota1 is null or e.ipv1 is null) "
						+ " and julianday('" + MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 42 "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("10weeks")) {
				// A second dose is listed when the first is recorded, the second is missing and
				// more than 28 days pass from the first to nextSessionDueDate; opv1 recorded 29
				// days before that date with opv2 empty qualifies. The dpt and hepb series count
				// only when pentavelent1 is null, and the pentavalent series only when dpt1 is
				// null.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv2 is NULL"
						+ " and e.opv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv1) > 28) or "
						+ " (e.dpt2 is NULL and e.dpt1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt1) > 28)"
						+ " or (e.hepb2 is NULL and e.hepb1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb1) > 28)"
						+ " or (e.pentavalent2 is NULL and e.pentavelent1 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavelent1) > 28)"
						+ "or (e.rota2 is NULL and e.rota1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("14weeks")) {
				// Same pattern one dose later: third doses of opv, dpt, hepb, pentavalent and
				// rota, plus ipv2 after ipv1, each listed more than 28 days after the preceding
				// recorded dose, with the same pentavelent1 and dpt1 conditions.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv3 is NULL"
						+ " and opv2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv2) > 28) or "
						+ " (e.dpt3 is NULL and e.dpt2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt2) > 28)"
						+ " or (e.hepb3 is NULL and e.hepb2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb2) > 28)"
						+ " or (e.pentavalent3 is NULL and e.pentavalent2 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavalent2) > 28)"
						+ " or (e.rota3 is NULL and e.rota2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota2) > 28)"
						+ " or (e.ipv2 is NULL and e.ipv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.ipv1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("9months")) {
				// Listed when khasra, vitamina or tt10 is missing and dob lies more than 274 days
				// before nextSessionDueDate; the age test is repeated in each alternative so every
				// OR term is a complete condition.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.khasra is null"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274 )"
						+ " or (e.vitamina is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274)"
						+ " or (e.tt10 is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("16months")) {
				// Listed when the child is more than 487 days old at nextSessionDueDate and any of
				// mr, pbooster1, dbooster1 or khasra2 is missing, or tt16 is missing while tt10 is
				// recorded.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.mr is NULL"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487) or "
						+ " (e.pbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.dbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.khasra2 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.tt16 is NULL and e.tt10 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("vitamin")) {
				// Walks the vitamina chain up to vitamina9: vitamina2 is listed more than 274 days
				// after vitamina, and each later dose more than 182 days after the dose before it.
				// For example vitamina3 recorded 183 days before the due date with vitamina4 empty
				// lists the child; at 182 days it is not listed.
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.vitamina2 is null and e.vitamina is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina) > 274 ) or"
						+ " (e.vitamina3 is null and e.vitamina2 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina2) > 182 ) or"
						+ " (e.vitamina4 is null and e.vitamina3 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina3) > 182 ) or"
						+ " (e.vitamina5 is null and e.vitamina4 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina4) > 182 ) or"
						+ " (e.vitamina6 is null and e.vitamina5 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina5) > 182 ) or"
						+ " (e.vitamina7 is null and e.vitamina6 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina6) > 182 ) or"
						+ " (e.vitamina8 is null and e.vitamina7 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina7) > 182 ) or"
						+ " (e.vitamina9 is null and e.vitamina8 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina8) > 182 ) ) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no ORDER BY e.name";

				c = mydb.executeQuery(qry);
			}

		} else if (village_code.length() > 0) {
			// Village variants add e.village_code equal to the given code after the shared
			// conditions and add no ORDER BY.
			if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("birth")) {

				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and "
						+ " (e.bcg0 is null or e.opv0 is null or e.vitk is null or e.hepb0 is null) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("6weeks")) {
				// This variant and the 16months one in this branch read preg_reg alone, so their
				// rows carry no sent column from pend_web_nic.
				String qry = "SELECT * FROM preg_reg e"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (e.opv1 is null or "
						+ " e.pentavelent1 is null"
						+ " or e.rota1 is null or e.ipv1 is null) "
						+ " and julianday('" + MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 42 "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);

			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("10weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv2 is NULL"
						+ " and e.opv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv1) > 28) or "
						+ " (e.dpt2 is NULL and e.dpt1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt1) > 28)"
						+ " or (e.hepb2 is NULL and e.hepb1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb1) > 28)"
						+ " or (e.pentavalent2 is NULL and e.pentavelent1 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavelent1) > 28)"
						+ "or (e.rota2 is NULL and e.rota1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("14weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv3 is NULL"
						+ " and e.opv2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv2) > 28) or "
						+ " (e.dpt3 is NULL and e.dpt2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt2) > 28)"
						+ " or (e.hepb3 is NULL and e.hepb2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb2) > 28)"
						+ " or (e.pentavalent3 is NULL and e.pentavalent2 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavalent2) > 28)"
						+ " or (e.rota3 is NULL and e.rota2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota2) > 28)"
						+ " or (e.ipv2 is NULL and e.ipv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.ipv1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("9months")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.khasra is null"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274 )"
						+ " or (e.vitamina is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274)"
						+ " or (e.tt10 is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("16months")) {
				String qry = "SELECT * FROM preg_reg e"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.mr is NULL"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487) or "
						+ " (e.pbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.dbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.khasra2 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.tt16 is NULL and e.tt10 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("vitamin")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.vitamina2 is null and e.vitamina is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina) > 274 ) or"
						+ " (e.vitamina3 is null and e.vitamina2 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina2) > 182 ) or"
						+ " (e.vitamina4 is null and e.vitamina3 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina3) > 182 ) or"
						+ " (e.vitamina5 is null and e.vitamina4 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina4) > 182 ) or"
						+ " (e.vitamina6 is null and e.vitamina5 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina5) > 182 ) or"
						+ " (e.vitamina7 is null and e.vitamina6 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina6) > 182 ) or"
						+ " (e.vitamina8 is null and e.vitamina7 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina7) > 182 ) or"
						+ " (e.vitamina9 is null and e.vitamina8 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina8) > 182 ) ) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and e.village_code = "
						+ village_code
						+ " GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			}
		} else if (name.length() > 0) {
			// quotes are doubled so the search text stays inside the SQL literals
			name = name.replace("'", "''");
			// Search variants add the same four LIKE tests as the work-plan search, on e.name,
			// e.crch_id, e.mobile and e.cname, after the shared due conditions; no village filter
			// applies, since a non-empty village_code is handled by the branch above.
			if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("birth")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id"
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and "
						+ " (e.bcg0 is null or e.opv0 is null or e.vitk is null or e.hepb0 is null) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("6weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (e.opv1 is null or "
						+ " e.pentavelent1 is null"
						+ " or e.rota1 is null or e.ipv1 is null) "
						+ " and julianday('" + MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 42 "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("10weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv2 is NULL"
						+ " and e.opv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv1) > 28) or "
						+ " (e.dpt2 is NULL and e.dpt1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt1) > 28)"
						+ " or (e.hepb2 is NULL and e.hepb1 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb1) > 28)"
						+ " or (e.pentavalent2 is NULL and e.pentavelent1 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavelent1) > 28)"
						+ "or (e.rota2 is NULL and e.rota1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("14weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.opv3 is NULL"
						+ " and e.opv2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.opv2) > 28) or "
						+ " (e.dpt3 is NULL and e.dpt2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dpt2) > 28)"
						+ " or (e.hepb3 is NULL and e.hepb2 is not null and e.pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.hepb2) > 28)"
						+ " or (e.pentavalent3 is NULL and e.pentavalent2 is not null and e.dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.pentavalent2) > 28)"
						+ " or (e.rota3 is NULL and rota2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.rota2) > 28)"
						+ " or (e.ipv2 is NULL and e.ipv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.ipv1) > 28))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("9months")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.khasra is null"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274 )"
						+ " or (e.vitamina is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274)"
						+ " or (e.tt10 is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(e.dob) > 274))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("16months")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((e.mr is NULL"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487) or "
						+ " (e.pbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.dbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.khasra2 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487)"
						+ " or (e.tt16 is NULL and e.tt10 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.dob) > 487))  "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("vitamin")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (("
						+ " vitamina2 is null and vitamina is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina) > 274 ) or"
						+ " (e.vitamina3 is null and e.vitamina2 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina2) > 182 ) or"
						+ " (e.vitamina4 is null and e.vitamina3 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina3) > 182 ) or"
						+ " (e.vitamina5 is null and e.vitamina4 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina4) > 182 ) or"
						+ " (e.vitamina6 is null and e.vitamina5 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina5) > 182 ) or"
						+ " (e.vitamina7 is null and e.vitamina6 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina6) > 182 ) or"
						+ " (e.vitamina8 is null and e.vitamina7 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina7) > 182 ) or"
						+ " (e.vitamina9 is null and e.vitamina8 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(e.vitamina8) > 182 ) ) "
						+ " and e.village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") and ((e.name like '%"
						+ name
						+ "%') OR (e.crch_id like '%"
						+ name
						+ "%') OR (e.mobile like '%"
						+ name
						+ "%') OR (e.cname like '%"
						+ name
						+ "%')) GROUP BY e._id,e.infant_no ";
				c = mydb.executeQuery(qry);
			}

		} else {
			// Used when alpha is false and both village_code and name are empty, as in the reloads
			// from onResume and the year spinner; only the due conditions and
			// motherQueryVillageCondition restrict the rows, and no ORDER BY is added.
			if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("birth")) {

				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (bcg0 is null or opv0 is null or vitk is null or hepb0 is null) "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("6weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and (opv1 is null or "
						+ " pentavelent1 is null"
						+ " or rota1 is null or ipv1 is null) "
						+ " and julianday('" + MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 42 " + " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") " + " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("10weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((opv2 is NULL"
						+ " and opv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(opv1) > 28) or "
						+ " (dpt2 is NULL and dpt1 is not null and pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dpt1) > 28)"
						+ " or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(hepb1) > 28)"
						+ " or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(pentavelent1) > 28)"
						+ "or (rota2 is NULL and rota1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(rota1) > 28))  "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") " + " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("14weeks")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((opv3 is NULL"
						+ " and opv2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(opv2) > 28) or "
						+ " (dpt3 is NULL and dpt2 is not null and pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dpt2) > 28)"
						+ " or (hepb3 is NULL and hepb2 is not null and pentavelent1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(hepb2) > 28)"
						+ " or (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(pentavalent2) > 28)"
						+ " or (rota3 is NULL and rota2 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(rota2) > 28)"
						+ " or (ipv2 is NULL and ipv1 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(ipv1) > 28))  "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("9months")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((khasra is null"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(dob) > 274 )"
						+ " or (vitamina is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(dob) > 274)"
						+ " or (tt10 is null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "')-julianday(dob) > 274))  "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("16months")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ((mr is NULL"
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 487) or "
						+ " (pbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 487)"
						+ " or (dbooster1 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 487)"
						+ " or (khasra2 is NULL and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 487)"
						+ " or (tt16 is NULL and tt10 is not null and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(dob) > 487))  "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no";

				c = mydb.executeQuery(qry);
			} else if (MyConstant.vhndImmunizationDueSection
					.equalsIgnoreCase("vitamin")) {
				String qry = "SELECT p.sent,e.* from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id "
						+ " WHERE e.cname is not null and e.child_reg <> 0 and (e.cstate is null or e.cstate ='' or e.cstate=0 or e.cstate='false')"
						+ " and e.dob is not null and e.csex is NOT NULL "
						+ " and ("
						+ "(vitamina2 is null and vitamina is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina) > 274 ) or"
						+ " (vitamina3 is null and vitamina2 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina2) > 182 ) or"
						+ " (vitamina4 is null and vitamina3 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina3) > 182 ) or"
						+ " (vitamina5 is null and vitamina4 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina4) > 182 ) or"
						+ " (vitamina6 is null and vitamina5 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina5) > 182 ) or"
						+ " (vitamina7 is null and vitamina6 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina6) > 182 ) or"
						+ " (vitamina8 is null and vitamina7 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina7) > 182 ) or"
						+ " (vitamina9 is null and vitamina8 is not null "
						+ " and julianday('"
						+ MyConstant.nextSessionDueDate
						+ "') - julianday(vitamina8) > 182 ) ) "
						+ " and village_code in ("
						+ MyConstant.motherQueryVillageCondition
						+ ") "
						+ " GROUP BY e._id,e.infant_no";
				c = mydb.executeQuery(qry);
			}

		}

		// Returns the field itself, so the caller's assignment to c and this return value refer to
		// the same cursor.
		return c;
	}

	/**
	 * Closes the last list cursor before the superclass teardown runs.
	 */
	@Override
	public void onDestroy() {
		if (c != null) {
			c.close();
		}
		super.onDestroy();
	}

	/**
	 * Refreshes the connectivity icon and, unless a scan result has just been loaded, reloads the
	 * list for the current mode with the current village_code and financial_year. This also runs
	 * after onCreate on first start and on each return from the visit screen, so database changes
	 * made elsewhere are picked up.
	 */
	@Override
	protected void onResume() {
		asha_id = -1;
		super.onResume();

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		if (isQRCodeSearched) {
			// The flag is consumed once, so the resume after that one reloads normally.
			isQRCodeSearched = false;
		} else {

			String lang_pref = "";
			setLocale(lang_pref);

			mydb = DBAdapter.getInstance(getApplicationContext());

			total_record = (TextView) findViewById(R.id.total_record);

			if (c != null) {
				c.close();
			}

			// The VHND reload passes no village and no name, so it always uses the unfiltered due
			// query even when a village is selected.
			if (isFromVHND) {
				c = getDueCursor("", "", false);
			} else if (isFromWorkPlan) {

				// The stored work-plan query runs without any search text, as left by the last
				// search rebuild or by whatever set it before this screen.
				c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id,e.infant_no  ");

			} else {
				c = mydb.getAllImnciList(village_code, financial_year);
			}

			String[] from = new String[]{"hname", "name", "_id"};

			total_record.setText(getResources().getString(
					R.string.lb_cpncl_total)
					+ c.getCount()
					+ getResources().getString(R.string.lb_cpncl_of)
					+ mydb.getAllImnciListAlphaCount()
					+ getResources()
					.getString(R.string.lb_cpncl_records));
			int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

			ca = new LazyCursorAdapterImnci(Imnci_List.this,
					R.layout.list_row_imnci, c, from, to);
			setListAdapter(ca);
		}
	}

	/**
	 * Ignores lang and applies the locale from GlobalVariable.getLocale to this activity's
	 * Resources through updateConfiguration, so strings read afterwards come from that locale. The
	 * cast requires the application object to be a GlobalVariable.
	 */
	public void setLocale(String lang) {
		GlobalVariable gv = ((GlobalVariable) getApplication());
		lang = gv.getLocale();
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	}

	/**
	 * Returns village_name of every row for the subcenter, an empty list when there are none, or
	 * the single entry All when the code equals all in any case. subCenterCode must be non-null
	 * because equalsIgnoreCase is called on it.
	 */
	public List<String> getAllVillageList(String subCenterCode) {
		List<String> labels = new ArrayList<String>();
		if (!(subCenterCode.equalsIgnoreCase("all"))) {
			// A local cursor is used so the shared field c keeps referring to the list's cursor.
			Cursor villageCursor = mydb.getSelectVillageNewVillageDets(subCenterCode);
			if (villageCursor.moveToFirst()) {
				do {
					labels.add(villageCursor.getString(villageCursor.getColumnIndex("village_name")));
				} while (villageCursor.moveToNext());
			}
			villageCursor.close();
		} else {
			labels.add("All");
		}
		return labels;
	}

	/**
	 * Collects asha_name from every row of getSelectAsha, duplicates included, using field c as
	 * the cursor and closing it; callers must not rely on c afterwards, which onCreate satisfies
	 * by calling this before any list is loaded.
	 */
	public List<String> getAllAshaList() {
		List<String> labels1 = new ArrayList<String>();

		c = mydb.getSelectAsha();

		// moveToFirst returns false on an empty result, which skips the loop and yields an empty
		// list.
		if (c.moveToFirst()) {
			do {

				labels1.add(c.getString(c.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}

		c.close();

		return labels1;
	}

	/**
	 * Closes only this screen.
	 */
	@Override
	public void Pback(View superCallBackBtn) {
		finish();
	}

	/**
	 * Returns to Home with finish_all set; CLEAR_TOP with SINGLE_TOP removes the activities above
	 * an existing Home and hands it the intent instead of starting a new one.
	 */
	@Override
	public void Phome(View superCallHomebtn) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	/**
	 * Handles the scanner result for request code 2015. A cancelled result or a missing data
	 * intent does nothing; otherwise the scanned text goes into the search box, the same search as
	 * the search button runs, and isQRCodeSearched is set so the following onResume keeps these
	 * results.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_CANCELED) {
			// nothing to do when the scan was cancelled
		} else if (requestCode == 2015) {
			if (resultCode == RESULT_OK && data != null) {
				try {
					String qrValue = data.getStringExtra("QRVALUE");
					search.setText(qrValue);
					isQRCodeSearched = true;

					if (c != null) {
						c.close();
					}

					String[] from = new String[]{"hname", "name", "_id"};
					int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

					// quotes are doubled so the text stays inside the SQL literal
					String name = search.getText().toString().replace("'", "''");

					// The VHND and default branches pass the raw text, as the search button does;
					// only the work-plan branch uses the quote-doubled name.
					if (isFromVHND) {
						c = getDueCursor(search.getText().toString(), "", false);
						total_record.setText(getResources().getString(
								R.string.lb_cpncl_total)
								+ c.getCount()
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllImnciListAlphaCount()
								+ getResources().getString(
								R.string.lb_cpncl_records));
					} else if (isFromWorkPlan) {

						String loopingStatus = "All";
						String dateFilter = "All";
						String selectedFilter = "Select";
						String ricFilter = "All";
						String table = " preg_reg e LEFT OUTER JOIN (select * from pend_web_nic group by hashcode) p ON e._id=p.mobile_id ";
						String rowId = " p.sent,e.* ";
						MyConstant.workPlanQuery = mydb.getQueryFromFilter(loopingStatus,
								dateFilter, selectedFilter, ricFilter,
								table, rowId, FilterQuery.workPlanOpv);

						c = mydb.executeQuery(MyConstant.workPlanQuery + " and ((name like '%"
								+ name + "%') OR (e.crch_id like '%"
								+ name + "%') OR (e.mobile like '%"
								+ name + "%') OR (cname like '%"
								+ name + "%'))  GROUP BY e._id, e.infant_no ");

					} else {
						c = mydb.getAllImnciListCustom(search.getText().toString());
						// Here the first number comes from getImnciCountCustom for the same text
						// rather than from c.getCount().
						total_record.setText(getResources().getString(
								R.string.lb_cpncl_total)
								+ mydb.getImnciCountCustom(search.getText().toString())
								+ getResources().getString(R.string.lb_cpncl_of)
								+ mydb.getAllImnciListAlphaCount()
								+ getResources().getString(
								R.string.lb_cpncl_records));
					}
					ca = new LazyCursorAdapterImnci(Imnci_List.this,
							R.layout.list_row_imnci, c, from, to);
					setListAdapter(ca);

				} catch (Exception e) {
					// Any exception while loading the scanned search is printed and the activity
					// keeps running.
					e.printStackTrace();
				}
			}
		}
	}
}
