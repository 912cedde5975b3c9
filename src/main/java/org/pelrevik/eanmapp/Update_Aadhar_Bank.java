/*
 * Lists a worker's beneficiary records for Aadhaar and bank details, filtered by a subcenter and
 * village picked on screen. Location and worker codes arrive as intent extras. A subcenter choice
 * rebuilds the village spinner. A village choice sets village_code, refills the ASHA spinner and
 * reloads the record list. Two header layouts act as tabs that switch the list adapter between a
 * pending-records query and an updated-records query. village_code, healthsubfacility_code,
 * listCursor and the adapter's edit flag are shared across the listeners, onResume and onClick,
 * and each query reads whatever the latest selection left there.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Update_Aadhar_Bank extends SuperListActivity implements
		View.OnClickListener {

	/**
	 * Shared database helper from DBAdapter.getInstance, built on the application context so it
	 * does not hold this activity.
	 */
	private DBAdapter mydb;

	/**
	 * Filled from intent extras in onCreate. village_code, healthsubfacility_code,
	 * healthfacility_code and subcenter1 are later overwritten by the spinner listeners, and every
	 * record query reads village_code as it stands then.
	 */
	String arep_id, state_code, district_code, taluka_code, healthblock_code,
			healthfacility_code, healthsubfacility_code, village_code,
			anm_id, asha_id,village_name,subcenter1; 
	
	String language, HealthFacility_Type;
	/**
	 * Set to 1 from the "workplan" extra to preselect the village named by the "village" extra.
	 * Bundle.getInt gives 0 when the key is absent, and the first subcenter callback resets the
	 * value to 0.
	 */
	Integer workplan = 0;
	
	/**
	 * Backing list of the ASHA spinner's adapter. It is cleared and refilled in place, so the
	 * adapter only needs notifyDataSetChanged.
	 */
	List<String> ashaList = new ArrayList<String>();

	/**
	 * Connectivity state read once in onCreate and used to pick the internet_status background.
	 */
	static boolean radio_on;

	EditText search;
	ToggleButton internet_status;
	ListView list;
	TextView total_record,tvHead;

	Spinner village, asha, subcenter;

	LinearLayout ll_enter_aadhar_details, ll_confirm_aadhar_details;

	Locale myLocale;

	/**
	 * Both arrays are empty, so no column-to-view mapping is passed to the adapter constructor.
	 */
	final String[] from = new String[] {};
	final int[] to = new int[] {};
	LazyCursorAdapterAadharBank lazyCursorAdapterAadharBank;
	Cursor listCursor;
	ImageView search_button, atozsort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_aadhar_bank);

		// Applies the app-wide locale to Resources before any string resource is read.
		setLocale("");
		mydb = DBAdapter.getInstance(this.getApplicationContext());

		Bundle bundle = getIntent().getExtras();

		// With no extras, every code stays null and workplan stays 0.
		if (bundle != null) {
			arep_id = bundle.getString("arep_id");
			state_code = bundle.getString("state_code");
			district_code = bundle.getString("district_code");
			healthblock_code = bundle.getString("healthblock_code");
			healthfacility_code = bundle.getString("healthfacility_code");
			healthsubfacility_code = bundle.getString("healthsubfacility_code");
			village_code = bundle.getString("village_code");
			taluka_code = bundle.getString("taluka_code");
			anm_id = bundle.getString("anm_id");
			language = bundle.getString("language");
			subcenter1 = bundle.getString("subcenter");
			HealthFacility_Type = bundle.getString("HealthFacility_Type");
			village_name = bundle.getString("village");
			workplan = bundle.getInt("workplan");
		}

		
		loadViews();
	
		// Setting the adapter makes the Spinner report its first item once laid out, which runs
		// the listener below.
		List<String> subcentervillageCodes = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter dataAdapters = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subcentervillageCodes);
		dataAdapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapters);
		// Choosing a subcenter rebuilds the village spinner's adapter, which in turn drives the
		// village listener below and reloads the ASHA list and records. With workplan 1 its first
		// run, the spinner's own initial "All", is skipped so the preselected village stays.
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	              @Override
	              public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int arg2, long arg3) {
	                 if (workplan == 1) { workplan = 0; return; }
	                 String selectedItem=arg0.getItemAtPosition(arg2).toString();
                    
			   // Maps the subcenter name to its code. A null or empty result becomes "all", so the
			   // village spinner shows only "All". In that case healthsubfacility_code and
			   // subcenter1 keep their previous values.
			   String  subvillcode=mydb.getSubcenterCodeVillageDets(selectedItem);
		       if (subvillcode!= null && subvillcode.length()>0) {
			   healthsubfacility_code=subvillcode;
			   subcenter1=selectedItem;
		          }else{
			   subvillcode="all";
	   		  }
		           
		           List<String> villageList =getAllVillageList(subvillcode);
                           ArrayAdapter villagedataAdapters = new ArrayAdapter(Update_Aadhar_Bank.this, android.R.layout.simple_spinner_item, villageList);
		           villagedataAdapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		           village.setAdapter(villagedataAdapters);
					
	              }

	          @Override
	          public void onNothingSelected(AdapterView<?> arg0) {
	          }

	       });
		
		// listCursor is still null here, so the list starts empty. Edit mode is set so the first
		// load comes from the pending-records query.
		lazyCursorAdapterAadharBank = new LazyCursorAdapterAadharBank(this,
				R.layout.aadhar_list, listCursor, from, to);
		lazyCursorAdapterAadharBank.setIsEdit(true);
		setListAdapter(lazyCursorAdapterAadharBank);
		
		List<String> villageList =getAllVillageList("");

		ArrayAdapter dataAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, villageList);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		village.setAdapter(dataAdapter);
		
		
		// getPosition finds village_name in the list just set. With workplan 1 the subcenter
		// listener returns early, so this adapter and selection are not replaced.
		if(workplan==1){
			ArrayAdapter myAdap = (ArrayAdapter) village.getAdapter();
			int spinnerPosition = myAdap.getPosition(village_name);
			village.setSelection(spinnerPosition);
		}
		
		// Declared final so the village listener below can notify it after refilling ashaList.
		final ArrayAdapter dataAsha = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, ashaList);

		dataAsha.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		asha.setAdapter(dataAsha);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String vill_name = parent.getItemAtPosition(position)
						.toString();

				// "All" clears village_code, so the ASHA and record queries get an empty code.
				// healthfacility_code is left unchanged.
				if (vill_name.equalsIgnoreCase("All")) {
					village_code = "";

				} else {
					// If several rows match the name, the last one wins. If none match,
					// village_code keeps its previous value.
					Cursor vill_c = mydb.getVillageCode(vill_name);
					while (vill_c.moveToNext()) {
						village_code = vill_c.getString(vill_c
								.getColumnIndex("village_code"));
					}
					vill_c.close();

					// Derived from the chosen village and the subcenter code set by the subcenter
					// listener.
					healthfacility_code = mydb.getHealthFacilityCode(
							village_code, healthsubfacility_code);
				}

				Cursor c = mydb.getSelectAsha1(village_code);

				ashaList.clear();
				while (c.moveToNext()) {

					ashaList.add(c.getString(c.getColumnIndex("asha_name")));
				}
				c.close();

				dataAsha.notifyDataSetChanged();
				
				// Follows the adapter's current mode, so the selected tab stays in effect when the
				// village changes.
				if (lazyCursorAdapterAadharBank.isEdit())
					listCursor = mydb.getECAadharPendingRecords(village_code);
				else
					listCursor = mydb.getUpdatedRecords(village_code);

				lazyCursorAdapterAadharBank.changeCursor(listCursor);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Checked once at creation; the button's background does not follow later connectivity
		// changes.
		radio_on = Connectivity.isConnectingToInternet(this
				.getApplicationContext());

		if (radio_on == true) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		
		tvHead.setText(getResources().getString(R.string.lb_more_uaabd));

	}

	/**
	 * Binds the views that onCreate uses, so it must run before any spinner or adapter is
	 * configured. Both tab layouts route their clicks to onClick.
	 */
	private void loadViews() {
		ll_enter_aadhar_details = (LinearLayout) findViewById(R.id.ll_enter_aadhar_details);
		ll_confirm_aadhar_details = (LinearLayout) findViewById(R.id.ll_confirm_aadhar_details);

		subcenter = (Spinner) findViewById(R.id.subcenter);
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		tvHead = (TextView) findViewById(R.id.tvheading);
		total_record = (TextView) findViewById(R.id.total_record);

		search = (EditText) findViewById(R.id.search);

		atozsort = (ImageView) findViewById(R.id.atozsort);

		ll_confirm_aadhar_details.setOnClickListener(this);
		ll_enter_aadhar_details.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// Earlier cursors are closed as they are swapped out; this closes the current one.
		if (listCursor != null)
			listCursor.close();
		super.onDestroy();
	}

	/**
	 * Runs after onCreate and on every return to this screen, so the list is re-queried with the
	 * current village_code and mode. With 7 rows, the label reads lb_ab_total + "7" + lb_ab_of +
	 * "7" + lb_ab_records.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setLocale("");

		if (lazyCursorAdapterAadharBank.isEdit()) {
			listCursor = mydb.getECAadharPendingRecords(village_code);
			total_record.setText(getResources().getString(
					R.string.lb_ab_total)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_of)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_records));
		} else {
			listCursor = mydb.getUpdatedRecords(village_code);
			total_record.setText(getResources().getString(
					R.string.lb_ab_total)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_of)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_records));
		}

		lazyCursorAdapterAadharBank.changeCursor(listCursor);

	}

	/**
	 * Reads the locale from the GlobalVariable application object and writes it into the Resources
	 * configuration, so later getString calls use that language.
	 */
	public void setLocale(String lang) {

		String locale = ((GlobalVariable) Update_Aadhar_Bank.this
				.getApplication()).getLocale();

		Locale myLocale = new Locale(locale);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Shows a dialog titled with the app name. The empty OK handler relies on AlertDialog closing
	 * itself when a button is pressed.
	 */
	public void showAlert(String message) {

		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle(getResources().getString(R.string.app_name));
		ab.setMessage(message);
		ab.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Each tab sets the adapter mode first, then swaps in the matching cursor and updates the
	 * count label, so onResume and the village listener later pick the same query.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_enter_aadhar_details: {
			lazyCursorAdapterAadharBank.setIsEdit(true);
			listCursor = mydb.getECAadharPendingRecords(village_code);
			lazyCursorAdapterAadharBank.changeCursor(listCursor);
			total_record.setText(getResources().getString(
					R.string.lb_ab_total)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_of)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_records));

			break;
		}

		case R.id.ll_confirm_aadhar_details: {
			lazyCursorAdapterAadharBank.setIsEdit(false);
			// Queries updated records for the village picked in the spinner, as onResume and the
			// village listener do.
			listCursor = mydb.getUpdatedRecords(village_code);
			lazyCursorAdapterAadharBank.changeCursor(listCursor);
			total_record.setText(getResources().getString(
					R.string.lb_ab_total)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_of)
					+ listCursor.getCount()
					+ getResources().getString(R.string.lb_ab_records));

			break;
		}
		}
	}
	
    /**
     * "all", in any letter case, yields the single entry "All", which the village listener turns
     * into an empty village_code. Any other value yields village names in the cursor's order, or
     * an empty list when the cursor has no rows.
     */
    public List<String> getAllVillageList(String subcentercodeCondition) {

        List<String> SMListForSpinner = new ArrayList<String>();

        if (subcentercodeCondition.equalsIgnoreCase("all")) {
            SMListForSpinner.add("All");
        } else {

            Cursor mCursor = mydb.getSelectVillageNewVillageDets(subcentercodeCondition);

            if (mCursor.moveToFirst()) {
                do {
                	SMListForSpinner.add(mCursor.getString(mCursor.getColumnIndex("village_name")));
                } while (mCursor.moveToNext());
            }

            mCursor.close();
        }

        return SMListForSpinner;

    }

}
