/*
 * Lists the beneficiaries of one high-risk category, chosen by the launching intent's arep_id,
 * with subcenter, village and ASHA filter spinners above the list. onCreate fills each spinner
 * from DBAdapter. Choosing a subcenter reloads the village spinner, and choosing a village or an
 * ASHA stores the looked-up code in village_code or asha_id. It then runs the category query,
 * shows the row count and binds the cursor to a LazyCursorAdapterHighRisk. The field c is shared
 * by the list query and every lookup, and each helper assigns it in turn.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class HighRisk_list extends SuperListActivity {

	/**
	 * Stays -1 unless the extras carry a value; only 0 to 4 match a case in the switch below.
	 */
	private int arep_id = -1;
	/**
	 * Reassigned by the spinner lookups, by both list helpers and by the category query; onDestroy
	 * closes whatever cursor it holds last.
	 */
	Cursor c;
	ListView lst;
	public String mname = "";

	Spinner subcenter, village, asha;

	private DBAdapter mydb;
	String cdate, asha_id, village_code;
	
	boolean death=false,current=true;
	ToggleButton internet_status;
	TextView duelist_count;
	/**
	 * Static, so all instances of this class share the last connectivity result.
	 */
	static boolean radio_on = false;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.due_list_row);

		TextView title = findViewById(R.id.tvheading);
		
		duelist_count = (TextView) findViewById(R.id.duelist_count);
		title.setText((CharSequence) getResources().getString(
					R.string.high_rish_ben));
		

		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null) {
			arep_id = localBundle.getInt("arep_id");
		}

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		mydb = DBAdapter.getInstance(getApplicationContext());
	
		subcenter = (Spinner) findViewById(R.id.subcenter);
		// Names of every subcenter, used as the first filter.
		List<String> subcenterList =mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,subcenterList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		subcenter.setAdapter(dataAdapter);
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String sub_center=arg0.getItemAtPosition(arg2).toString();
				// Maps the chosen name back to its code. A null or empty code is replaced by
				// "all".
				String subcenter_code=mydb.getSubcenterCodeVillageDets(sub_center);
				if (subcenter_code==null || subcenter_code.length()<=0){
					subcenter_code="all";
				}
				// With "all" the village spinner gets the single entry "All"; otherwise it gets
				// that subcenter's villages, which may be none.
				List<String> villageList =getAllVillageList(subcenter_code);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						HighRisk_list.this, android.R.layout.simple_spinner_item,
						villageList);
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				village.setAdapter(dataAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		ImageView home_screen_capture = findViewById(R.id.home_screen_capture);
		
		home_screen_capture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Captures the current screen through SuperActivity's helper and confirms with a
				// short toast.
				SuperActivity.takeScreenshot(HighRisk_list.this);
				
				Toasty.normal(getApplicationContext(),R.string.screen_captured,Toast.LENGTH_SHORT).show();
			}
		});
		
		village=(Spinner) findViewById(R.id.village);
		// "" is not "all", so this first list comes from querying villages for an empty subcenter
		// code, until a subcenter selection replaces it.
		List<String> villageList =getAllVillageList("");
		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, villageList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		village.setAdapter(dataAdapter);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// Holds the selected spinner text, which getVillageCode looks up.
				String vallage_code =arg0.getItemAtPosition(arg2).toString();
				c=mydb.getVillageCode(vallage_code);
				   	// village_code changes only when the lookup returns a row; with no row it
				   	// keeps its previous value.
				   	if(c.moveToFirst()){
				   		village_code=c.getString(c.getColumnIndex("village_code"));
				   	}
				   	c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		asha=(Spinner) findViewById(R.id.asha);
		List<String> ashaList =getAllAshaList();
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ashaList);
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		asha.setAdapter(dataAdapter1);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				String asha_name = arg0.getItemAtPosition(arg2).toString();
				if(c!=null){
				c.close();
				}
				c=mydb.getAshaCode(asha_name);
				   	// asha_id changes only when a matching row exists; otherwise the earlier code
				   	// stays.
				   	if(c.moveToFirst()){
				   		asha_id=c.getString(c.getColumnIndex("asha_code"));
				   	}
				   	c.close();

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// arep_id selects which high-risk list is shown
		switch (arep_id) {

		// HighRisk_menu sends 1 for high BP, 0 for low BP, 2 for haemoglobin and 3 for weight.
		case 0:
			c = mydb.getLowBPList();
			title.setText(getResources().getString(R.string.lp));
			// Both numbers are the same row count, because the cursor is not filtered. For 7 rows
			// the text is lb_ab_total, 7, lb_ab_of, 7, lb_ab_records.
			duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
			break;
		case 1:
			c = mydb.getHighBPList();
			title.setText(getResources().getString(R.string.hp));
			duelist_count.setText(getResources().getString(R.string.lb_ab_total) +
   		  			c.getCount() +
   		  		 getResources().getString(R.string.lb_ab_of)
   		  			+ c.getCount() +
   		  			getResources().getString(R.string.lb_ab_records));
			break;
		case 2:
			c = mydb.getHBList();
			title.setText(getResources().getString(R.string.Hemoglobin));
			duelist_count.setText(getResources().getString(R.string.lb_ab_total) +
   		  			c.getCount() +
   		  		 getResources().getString(R.string.lb_ab_of)
   		  			+ c.getCount() +
   		  			getResources().getString(R.string.lb_ab_records));
			break;
		case 3:
			c = mydb.getWeightList();
			title.setText(getResources().getString(R.string.Weight));
			
			duelist_count.setText(getResources().getString(R.string.lb_ab_total) +
	   		  			c.getCount() +
	   		  		 getResources().getString(R.string.lb_ab_of)
	   		  			+ c.getCount() +
	   		  			getResources().getString(R.string.lb_ab_records));
			break;
		case 4:
			c = mydb.getLBWChildList();
			title.setText(getResources().getString(R.string.lbw));
			
			duelist_count.setText(getResources().getString(R.string.lb_ab_total) +
	   		  			c.getCount() +
	   		  		 getResources().getString(R.string.lb_ab_of)
	   		  			+ c.getCount() +
	   		  			getResources().getString(R.string.lb_ab_records));
			break;
		}
		// Hands the list cursor's lifecycle over to the activity.
		startManagingCursor(c);
		// Maps the columns _id, name and edd onto the slno, name_entry and edd_entry views of each
		// row. A CursorAdapter also needs the cursor to contain an _id column.
		String from[] = { "_id", "name", "edd" };
		int to[] = { R.id.slno, R.id.name_entry, R.id.edd_entry };

		LazyCursorAdapterHighRisk myResourceCursor = new LazyCursorAdapterHighRisk(
				this, R.layout.list_row, c, from, to);
		setListAdapter(myResourceCursor);
		ListView lv = findViewById(android.R.id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}
		});
	}
		
	/**
	 * Shows a message dialog titled with the app name; OK only dismisses it.
	 */
	public void showAlert(final String alertString) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setTitle(getResources().getString(R.string.app_name))
				.setMessage(alertString)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
	@Override
	public void onDestroy() {
		// The null check covers the case where no query ever assigned c.
		if (c != null)
			c.close();
		super.onDestroy();
	}
		 	

	/**
	 * Returns the village names for a subcenter code. "all", in any letter case, yields just
	 * ["All"]; any other code queries the database and may yield an empty list. Overwrites c and
	 * closes it.
	 */
	public List<String> getAllVillageList(String subcenter_code) {
			
		List<String> villageList = new ArrayList<String>();
		if(!subcenter_code.equalsIgnoreCase("all")){
			c = mydb.getSelectVillageNewVillageDets(subcenter_code);
			if (c.moveToFirst()) {
				do {
					villageList.add(c.getString(c.getColumnIndex("village_name")));
				} while (c.moveToNext());
			}
		c.close();
		}else{
			villageList.add("All");
		}
		return villageList;
	}
	
	/**
	 * Collects every asha_name from getSelectAsha in cursor order and keeps duplicates. Overwrites
	 * c and closes it before returning.
	 */
	public List<String> getAllAshaList(){
		 
		List<String> ashaList = new ArrayList<String>();
		c =mydb.getSelectAsha();
		   	if(c.moveToFirst()){
		   		do{
		   			String namee=c.getString(c.getColumnIndex("asha_name"));
		   			
		   			    ashaList.add(namee);	
		   		}while(c.moveToNext());
		   	}
		   	c.close();	
		   	return ashaList;
	}
	@Override
	public void Pback(View v) {
		finish();
	}
	/**
	 * Returns to Home. CLEAR_TOP drops the screens above an existing Home, and SINGLE_TOP reuses
	 * that instance.
	 */
	@Override
	public void Phome(View v) {
		Intent i = new Intent(
				getApplicationContext(),
				org.pelrevik.eanmapp.Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
};
