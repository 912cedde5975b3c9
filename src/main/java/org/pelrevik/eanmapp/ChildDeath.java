/*
 * Lists child death records from DBAdapter and lets the user narrow them with subcenter, village
 * and financial-year spinners, a typed search or a scanned QR value, or sort them alphabetically.
 * A list refresh closes the shared cursor c, runs a new query and installs a fresh
 * LazyCursorAdapterChildDeath over the result. Every refresh except the first one in onCreate also
 * rewrites the total label. Spinner choices cascade: a subcenter refills the village spinner and
 * resets the year to All, and a village sets village_code, refills the asha spinner and reloads
 * the list. The fields village_code, healthsubfacility_code and financial_year carry the filter
 * between listeners, onResume and the scan result.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class ChildDeath extends SuperListActivity {
	/**
	 * Names for the asha spinner, rebuilt on each village choice with "Select" placed before the
	 * first name.
	 */
	List<String> Asha_lables=new ArrayList<String>();
	/**
	 * GetAsha_Name is not cleared between village choices, so it keeps its last value when asha_id
	 * matches no row; an empty financial_year stands for the "All" year.
	 */
	String GetAsha_Name="",financial_year="";
	ImageView Search_image,atozsort;
	ArrayList<String> lables8;
	/**
	 * The one cursor shared by the list adapter and most queries; the adapter reads it while the
	 * list is shown, so each refresh closes the old one only when replacing it.
	 */
	Cursor c;
	EditText search;
	TextView total_record;
	private DBAdapter mydb;
	/**
	 * Set from the connectivity check in onCreate and onResume, and used only to pick the internet
	 * button's background.
	 */
	static boolean radio_on; 
	LazyCursorAdapterChildDeath ca;
	ToggleButton internet_status;
	Spinner subcenter,village,asha,year;
	String HealthFacility_Type,subcenter1;
	ArrayAdapter<String> yearAdapter;
	ListView death_list;
	/**
	 * Set when a scan result has filtered the list, so that the following onResume keeps that list
	 * instead of reloading the default one.
	 */
	private boolean isQRCodeSearched = false;
	ImageView qrCode_search;

	/**
	 * Filled from the intent extras and then overwritten by spinner choices; village_code becomes
	 * empty when "All" villages is chosen.
	 */
	String asha_id1,anm_id,arep_id,asha_id,state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,taluka_code;
	int rep_ind=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		GlobalVariable globalvariable=(GlobalVariable)getApplicationContext();
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		// Without extras every code stays null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			asha_id=extras.getString("asha_id");
			arep_id=extras.getString("arep_id");
			state_code=extras.getString("state_code");
			district_code=extras.getString("district_code");
			healthblock_code=extras.getString("healthblock_code");
			healthfacility_code=extras.getString("healthfacility_code");
			healthsubfacility_code=extras.getString("healthsubfacility_code");
			village_code=extras.getString("village_code");
			taluka_code=extras.getString("taluka_code");
			anm_id=extras.getString("anm_id");
			subcenter1=extras.getString("subcenter");
			HealthFacility_Type=extras.getString("HealthFacility_Type");
		}

		Search_image=(ImageView)findViewById(R.id.search_button);
		search=(EditText)findViewById(R.id.search);

		qrCode_search=(ImageView)findViewById(R.id.qrCode_search);
		qrCode_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChildDeath.this, ZxingScannerActivity.class);
				// Request code 2015 is the one onActivityResult checks for a scan result.
				startActivityForResult( intent,2015);
			}
		});

		ImageView img_home_screen_capture=(ImageView)findViewById(R.id.home_screen_capture);
		img_home_screen_capture.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuperActivity.takeScreenshot(ChildDeath.this);
				
				Toasty.normal(ChildDeath.this.getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
			}
		});

		subcenter =(Spinner)findViewById(R.id.subcenter);
		List<String> lables5 =mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables5);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);
		// This listener uses village, year and yearAdapter, which are assigned further down;
		// spinner selection callbacks arrive after onCreate returns, so these fields are set by
		// the time it runs.
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				subcenter1=item;
				// The village-details lookup runs second and wins when it is non-empty. If it is
				// empty, the village list becomes just ["All"], even though healthsubfacility_code
				// may hold the first lookup's code.
				String sub_center_dets=mydb.getSubcenterCode(item);
				if (sub_center_dets!=null && sub_center_dets.length()>0) {
					healthsubfacility_code = sub_center_dets;
					subcenter1=item;
				}
				sub_center_dets=mydb.getSubcenterCodeVillageDets(item);
				if (sub_center_dets!=null && sub_center_dets.length()>0) {
					healthsubfacility_code = sub_center_dets;
					subcenter1=item;
				}
				else {
					sub_center_dets="all";
				}
				List<String> lables1 =getAllVillageList(sub_center_dets);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ChildDeath.this, android.R.layout.simple_spinner_item, lables1);
				dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter1);
				// Preselects the village that matches the current village_code within the newly
				// chosen subcenter.
				try {
					String village_name=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
					if (village_name!=null && village_name.length()>0) {
						village.setSelection(lables1.indexOf(village_name));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				// Clears the year filter; if this moves the year spinner, its listener reloads the
				// list with the empty year.
				financial_year="";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		village =(Spinner)findViewById(R.id.village);
		// The first village list comes from the subfacility code passed in the extras.
		List<String> lables1 =getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables1);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);
		try {
			String village_name=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
			if (village_name!=null && village_name.length()>0) {
				village.setSelection(lables1.indexOf(village_name));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Main loader: resolves the village code, rebuilds the asha spinner, then queries the
		// records for the village and year.
		village.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();
				c=mydb.getVillageCode(item);

				Asha_lables.clear();
				if(item.equalsIgnoreCase("All"))
				{
					// "All" leaves village_code empty and skips the health-facility lookup.
					village_code="";
				}
				else
				{
					if (c.moveToFirst()) {
						// Only the first matching row's code is used.
						village_code = c.getString(c.getColumnIndex("village_code"));
						healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
					}

				}
				if (c != null)
					c.close();
				c=mydb.getSelectAsha1(village_code);
				healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				Cursor  ash = null;
				// A separate cursor, because c is holding the asha list for this village.
				ash=mydb.getSelectedAshaName(asha_id);
				if (ash != null && ash.moveToFirst())
				{
					GetAsha_Name=ash.getString(ash.getColumnIndex("asha_name"));
				}
				if (ash != null)
				ash.close();
				// With no asha rows the spinner keeps its previous adapter. Otherwise it shows
				// ["Select", name1, name2, ...].
				if (c.moveToFirst())
				{
					do
					{
						if (Asha_lables.size()==0)
						{
							Asha_lables.add("Select");
						}
						Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
					}while (c.moveToNext());

					// A copy is passed because ArrayAdapter keeps the list it is given, and
					// Asha_lables is cleared on the next village choice.
					ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ChildDeath.this, android.R.layout.simple_spinner_item, new ArrayList<String>(Asha_lables));
					dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter1.notifyDataSetChanged();
					asha.setAdapter(dataAdapter1);
					// Runs only when the activity received an asha_id; an empty name selects the
					// "ASHA Not Available" entry.
					if ((asha_id!=null))
					{
						if(GetAsha_Name.equalsIgnoreCase(""))
						{
							asha.setSelection(dataAdapter1.getPosition("ASHA Not Available"));
						}
						else
						{
							asha.setSelection(dataAdapter1.getPosition(GetAsha_Name));
						}
					}

				}
				if (c != null)
					c.close();
				// Maps the cursor columns hname, name and _id onto the row's name, edd and
				// serial-number views.
				final String[] from = new String[] { "hname","name","_id" };
				int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno};
				c=mydb.getChildDeath(village_code,financial_year);
				// The label shows the filtered row count, then the overall count from
				// getChildDeathAlphaCount, for example 3 shown of 25.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ c.getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getChildDeathAlphaCount()+getResources().getString(R.string.lb_ab_records));
				ca =new LazyCursorAdapterChildDeath(ChildDeath.this, R.layout.item_item_row, c, from, to);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		asha =(Spinner)findViewById(R.id.asha);
		List<String> lables2 =getAllAshaList();
		// LinkedHashSet drops repeated names and keeps the first-seen order, so ["A","B","A"]
		// becomes ["A","B"].
		ArrayList<String> uniq_names = new ArrayList<>(new LinkedHashSet<>(lables2));

		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, uniq_names);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter2);
		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item=parent.getItemAtPosition(position).toString();
				// A cursor of its own: c holds the list's cursor, which the village listener has
				// just set (it also refills this spinner, so this runs after it).
				// If the name has no matching row, asha_id keeps its previous value.
				Cursor ashaCode=mydb.getAshaCode(item);
				if (ashaCode.moveToFirst())
				{
					asha_id= ashaCode.getString(ashaCode.getColumnIndex("asha_code"));
				}
				ashaCode.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		internet_status=(ToggleButton)findViewById(R.id.internet_status);
		// btn_internet2 marks a connection and btn_internet1 marks none; onResume repeats this
		// check.
		radio_on = Connectivity.isConnectingToInternet(this.getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		TextView tv1 = (TextView) findViewById(R.id.tvheading);
		tv1.setText(getResources().getString(R.string.lb_cd_cd));
		total_record = (TextView) findViewById(R.id.total_record);
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		// First list, built from the extras' village code and an empty year. Here c may already be
		// closed by getAllAshaList, and the village listener replaces this list once it fires.
		if (c != null)
			c.close();
		c=mydb.getChildDeath(village_code,financial_year);
		String[] from = new String[] { "hname","name","_id" };
		int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno};

		ca =new LazyCursorAdapterChildDeath(this, R.layout.item_item_row, c, from, to);
		setListAdapter(ca);

		atozsort=(ImageView)findViewById(R.id.atozsort);
		// Alphabetical view ignores the village and year filters; this label and the search labels
		// use the lb_cd strings, while the filter labels use lb_ab.
		atozsort.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (c != null)
					c.close();
				c=mydb.getChildDeathAlpha();
				total_record.setText(getResources().getString(R.string.lb_cd_total)+ c.getCount()+getResources().getString(R.string.lb_cd_of)+mydb.getChildDeathAlphaCount()+getResources().getString(R.string.lb_cd_records));
				ca =new LazyCursorAdapterChildDeath(ChildDeath.this, R.layout.item_item_row, c, from, to);
				setListAdapter(ca);
			}
		});

		// Lists the rows matching the typed text, using the from and to arrays captured from
		// onCreate.
		Search_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (c != null)
					c.close();
				c=mydb.getChildDeathCustom(search.getText().toString());
				total_record.setText(getResources().getString(R.string.lb_cd_total)+ c.getCount()+getResources().getString(R.string.lb_cd_of)+mydb.getChildDeathAlphaCount()+getResources().getString(R.string.lb_cd_records));
				ca =new LazyCursorAdapterChildDeath(ChildDeath.this, R.layout.item_item_row, c, from, to);
				setListAdapter(ca);
			}
		});

		death_list=(ListView)findViewById(android.R.id.list);
		// A long press shows the row's photo; returning true consumes the press so no normal click
		// follows.
		death_list.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int position, long id) {

				Long selectedid;

				// the adapter's cursor is already positioned on the long-clicked row
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				if (cursor != null) {
					selectedid = cursor.getLong(cursor.getColumnIndex("_id"));
				}
				else
				{
					selectedid=0l;
				}

				ImageView iv=new ImageView(getApplicationContext());
				// Looks for Download/<_id>.jpg in external storage. A missing file decodes to null
				// and shows an empty image, and a row without a cursor looks for 0.jpg.
				String exstoragedir = Environment.getExternalStorageDirectory().toString() + "/Download/";
				String iname = String.valueOf(selectedid);
				iv.setImageBitmap(BitmapFactory.decodeFile(exstoragedir + iname + ".jpg"));
				loadPhoto(iv, 100, 100);
				return true;
			}
		});

		year =(Spinner)findViewById(R.id.year);
		List<String> lables4 =AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables4);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		// Only the year changes here; the last village_code is reused, and "All" maps to an empty
		// financial_year.
		year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String fy=parent.getItemAtPosition(position).toString();
				if(fy.equalsIgnoreCase("All"))
				{
					financial_year="";
				}
				else
				{
					financial_year=fy;
				}
				if (c != null)
					c.close();
				c=mydb.getChildDeath(village_code,financial_year);
				total_record.setText(getResources().getString(R.string.lb_ab_total)+ c.getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getChildDeathAlphaCount()+getResources().getString(R.string.lb_ab_records));
				ca =new LazyCursorAdapterChildDeath(ChildDeath.this, R.layout.item_item_row, c, from, to);
				setListAdapter(ca);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The adapter's cursor is closed while paused; onResume normally queries a new one.
		if (c != null)
			c.close();
	}

	@Override
	public void onDestroy() {
		// Closed before super so the cursor is released while the activity still exists.
		if (c != null)
			c.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(this.getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// On return from the scanner, onActivityResult runs before onResume, so the flag is
		// already set; clearing it lets only this one resume skip the reload. Any other resume
		// reloads with the village and year filters and drops a search or alphabetical view.
		if (isQRCodeSearched) {
			isQRCodeSearched = false;
		} else {
			mydb = DBAdapter.getInstance(this.getApplicationContext());
			if (c != null)
				c.close();
			c = mydb.getChildDeath(village_code, financial_year);
			String[] from = new String[]{"hname", "name", "_id"};
			total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getChildDeathAlphaCount() + getResources().getString(R.string.lb_ab_records));
			int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
			ca = new LazyCursorAdapterChildDeath(this, R.layout.item_item_row, c, from, to);
			setListAdapter(ca);
		}
	}

	/**
	 * Copies the drawable of the given view into an inflated full-image dialog whose OK button
	 * dismisses it.
	 */
	private void loadPhoto(ImageView imgview, int i, int j) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) view.findViewById(R.id.fullimage);
		image.setImageDrawable(imgview.getDrawable());
		builder.setView(view);
		builder.setPositiveButton(getResources().getString(R.string.lb_cd_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * "all" in any letter case yields ["All"]. Otherwise the result holds the subcenter's village
	 * names in cursor order, and it is an empty list when there are none.
	 */
	public List<String> getAllVillageList(String sub_cn_code) {
		List<String> lables = new ArrayList<String>();
		if(!sub_cn_code.equalsIgnoreCase("all"))
		{
			Cursor vc=mydb.getSelectVillageNewVillageDets(sub_cn_code);
			if (vc.moveToFirst()) {
				do {
					lables.add(vc.getString(vc.getColumnIndex("village_name")));
				} while (vc.moveToNext());
			}
			if (vc != null)
				vc.close();
		}
		else{
			lables.add("All");
		}
		return lables;
	}

	/**
	 * Reuses the field c and closes it, so the caller must assign c again before the list adapter
	 * reads it, as onCreate does.
	 */
	public List<String> getAllAshaList() {
		List<String> lables = new ArrayList<String>();
		if (c != null)
			c.close();
		c=mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				lables.add(c.getString(c.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}
		if (c != null)
			c.close();
		return lables;
	}

	@Override
	public void Pback(View v)
	{
		// Closes only this screen and returns to the one below it.
		finish();
	}
	@Override
	public void Phome(View v)
	{
		// CLEAR_TOP with SINGLE_TOP brings back the existing Home instance and removes the
		// activities above it; finish_all is passed on for Home to read.
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all",true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A backed-out scan (RESULT_CANCELED) leaves the list and search box unchanged.
		if (resultCode != Activity.RESULT_CANCELED) {
			// 2015 matches the scanner request started from the QR icon.
			if (requestCode == 2015) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					try {
						// The scanned value fills the search box, and the list is then filtered
						// with the same query the search button uses.
						String qrcode_val = data.getStringExtra("QRVALUE");
						search.setText(qrcode_val);
						isQRCodeSearched=true;
						String[] from = new String[]{"hname","name","_id"};
						int[] to = new int[]{R.id.name_entry,R.id.edd_entry,R.id.slno};
						if (c != null)
							c.close();
						c=mydb.getChildDeathCustom(search.getText().toString());
						total_record.setText(getResources().getString(R.string.lb_cd_total)+ c.getCount()+getResources().getString(R.string.lb_cd_of)+mydb.getChildDeathAlphaCount()+getResources().getString(R.string.lb_cd_records));
						ca =new LazyCursorAdapterChildDeath(ChildDeath.this, R.layout.item_item_row, c, from, to);
						setListAdapter(ca);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
