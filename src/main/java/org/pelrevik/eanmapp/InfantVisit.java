/*
 * Records the birth details of one infant linked to a mother's record, then sends them as an
 * infant registration. onCreate loads the mother's PNC row and fills the subcenter, village, ASHA
 * and birth-defect spinners from the local DBAdapter. Those spinners cascade: a subcenter rebuilds
 * the village list, a village resolves facility codes and rebuilds the ASHA list, and an ASHA sets
 * asha_id. The four dose pickers store yyyy-MM-dd strings and call birthdosecheckboxvisiblitty,
 * whose checkboxes can copy the last picked date into another dose. Save validates the answers,
 * then saveAndSubmitData writes local infant rows, serialises one record with Gson and hands it to
 * mydb.sendGPRSNICregNew. Most listeners and helpers share the single Cursor field c and close it
 * before reusing it.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.MD5;
import org.pelrevik.control.MedicalAlertMessageAdapter;
import org.pelrevik.control.MedicalMsgItem;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerChildWeight;
import org.pelrevik.model.InfantReg.InfantRegPOJO;
import org.pelrevik.model.InfantReg.NewDataSet;
import org.pelrevik.model.InfentRegistrationSetPojo;

/**
 * Overrides setLocale, Pback and Phome from ParentActivity. The date pickers are managed dialogs
 * that showDialog requests by id and onCreateDialog builds.
 */
public class InfantVisit extends ParentActivity {
	/**
	 * Ids for showDialog that select a picker in onCreateDialog: 0 is bcg0, 1 is hepb0, 2 is opv0
	 * and 3 is vitk.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	static final int DATE_DIALOG_ID3 = 3;
	Button save;

	public ImageLoader imageLoader;
	ImageView bimage;
	/**
	 * Display fields for the four dose dates. Each shows the day, the month text from
	 * DBAdapter.hmstr and the year, or "-" after its birth-dose checkbox is cleared.
	 */
	EditText bcg0, hepb0, opv0, vitk, preterm,defect_other;
	RadioButton radiobutton, defecty,cryn;
	RadioGroup sex, defect, cry, resuscitation, reffered,feed_imme,Corticosteriod;
	ImageButton  bcg0_date, hepb0_date, opv0_date,vitk_date;
	/**
	 * reffered1, cry1 and resuscitation1 start with the values sent when their radio group has no
	 * choice. sex1 and feed_imme1 start null so that save can demand an answer for them.
	 */
	String sex1, row_id, asha_id,reffered1="NA", cry1="Y", resuscitation1="0", msg = "eAnmapp",term,cdate,name,dplace1,feed_imme1,financial_year,district_code,_id;
	/**
	 * dtdob is the date of birth, parsed at midnight. Every dose window, picker limit and
	 * before-birth check is measured from it.
	 */
	Date dthepb0, dtopv0, dtbcg0, dtvitk,
			dtlmp, dtdob,dtcdate,dtcdob,dt1daysdate,dt15daysdate,dt1yeardate;
	int infantNo;
	long week;
	Spinner subcenter, birth_defect, asha, village;
	LinearLayout LinearLayout1,lay1, lay_birth_defect, lay_defect_other,linearLayout_weight_main;
	NumberPickerChildWeight bweight;
	/**
	 * Picker state. The plain names belong to bcg0, suffix 1 to hepb0, suffix 2 to opv0 and suffix
	 * 3 to vitk. Months are zero-based, as Calendar returns them. The mc fields hold today's date.
	 */
	private int year, month, day, year1, month1, day1, year2, month2, day2, year3, month3, day3, yearmc, monthmc, daymc;
	private DBAdapter mydb;
	MyTextView tvheading, bname, dob, age, mobile, rch_srno, rchID, infant_no;
	String arep_id, anm_id,subcenter1,taluka_code,village_code,healthblock_code,healthfacility_code,state_code,Corticosteriod1="NA";
	/**
	 * birth_defect1 starts at "100". The birth-defect spinner changes it, and save sets "7" when
	 * the no-defect button is chosen. Code "99" reveals the free-text field for another defect.
	 */
	String healthsubfacility_code,rch_srno1="0",title="",HealthFacility_Type,rch_id,birth_defect1="100";
	AndroidPermissions androidContactPermissions;
	Dialog myDialog;
	CheckBox check1_hep0,check1_opv0,check1_vitk,check1_bcg;
	/**
	 * Shared cursor reused by the spinner listeners, the list helpers and the save path. Each user
	 * closes the previous cursor before assigning a new one.
	 */
	Cursor c;
	DataSetter ds = new DataSetter();
	String case_no="1",_dob;
	/**
	 * Dose dates sent to the database and the server as yyyy-MM-dd text. They are null until
	 * picked, and return to null when the matching checkbox is cleared.
	 */
	String bcg01, hepb01, opv01, vitk1;
	ToggleButton internet_status;
	ArrayAdapter<String> asha_adapter;
	List<String> Asha_lables = new ArrayList<>();
	/**
	 * Its pattern accepts one- or two-digit months. Strings built by joining year, month+1 and day
	 * with dashes therefore parse, and so do zero-padded database dates.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd")  ;
	Date birthhDosedate;
	/**
	 * Never assigned, so it stays 0. That is the request code used for the camera intent and
	 * matched in onActivityResult.
	 */
	private static int TAKE_PICTURE;
	Locale myLocale;
	static boolean radio_on;
	/**
	 * Used only to format the birth-dose window bounds, which formatter then parses back.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Last date picked on any of the four dose pickers. The birth-dose checkbox listeners copy it
	 * into their own dose.
	 */
	String birthhdosedate;
	String language;
	String mobileNumber = "",GetAsha_Name="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infant);
		// The argument is ignored; setLocale applies the locale stored in GlobalVariable.
		setLocale("");
		GlobalVariable objAppState = ((GlobalVariable) getApplicationContext());
		linearLayout_weight_main=findViewById(R.id.linearLayout_weight_main);
		internet_status=findViewById(R.id.internet_status);
		// The icon shows connectivity only at the moment the screen opens; nothing here updates it
		// later.
		radio_on=Connectivity.isConnectingToInternet(this.getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		tvheading = (MyTextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.Infant));
		mydb = DBAdapter.getInstance(getApplicationContext());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			row_id = extras.getString("row_id");
			asha_id = extras.getString("asha_id");
			// A missing "_id" extra reads as 0 and becomes "0". This text keys the PNC query, the
			// photo file name, the local infant rows and the child id.
			_id =  String.valueOf(extras.getLong("_id"));
			// infantNo is 0 when the extra is missing. The save path treats 0 as infant 1 when
			// hashing the child id.
			infantNo = extras.getInt("infant_no");
			arep_id = extras.getString("arep_id");
			subcenter1=extras.getString("subcenter");
			language = extras.getString("language");
			 healthfacility_code = extras.getString("healthfacility_code");
			 healthsubfacility_code = extras.getString("healthsubfacility_code");
			 village_code = extras.getString("village_code");
			// The language picks the column name_<language> in getAllBirthDefect, so "en" reads
			// name_en.
			if (language == null || language.isEmpty() || language.equals("null")) {
				language = "en";
			}
		}

		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		// These sections start hidden. onRadioButtonClicked shows lay1 and lay_birth_defect, and
		// the birth-defect spinner shows lay_defect_other for code 99.
		lay1.setVisibility(LinearLayout.GONE);
		lay_birth_defect = (LinearLayout) findViewById(R.id.lay_birth_defect);
		lay_birth_defect.setVisibility(LinearLayout.GONE);
		lay_defect_other = (LinearLayout) findViewById(R.id.lay_defect_other);
		lay_defect_other.setVisibility(LinearLayout.GONE);
		((LinearLayout) findViewById(R.id.llRow2)).setVisibility(LinearLayout.GONE);
		bname = (MyTextView) findViewById(R.id.bname);
		dob = (MyTextView) findViewById(R.id.dob);
		age = (MyTextView) findViewById(R.id.age);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rch_srno = (MyTextView) findViewById(R.id.rch_srno);
		rchID = (MyTextView) findViewById(R.id.rchID);
		infant_no = (MyTextView) findViewById(R.id.infant_no);
		bweight = (NumberPickerChildWeight) findViewById(R.id.bweight);
		// The weight text must be focusable so that losing focus runs the low-weight check
		// attached further down.
		bweight.valueText.setClickable(true);
		bweight.valueText.setFocusable(true);
		bweight.valueText.setFocusableInTouchMode(true);
		
		bcg0 = (EditText) findViewById(R.id.bcg0);
		defect_other = (EditText) findViewById(R.id.defect_other);
		
		hepb0 = (EditText) findViewById(R.id.hepb0);
		opv0 = (EditText) findViewById(R.id.opv0);
		vitk = (EditText) findViewById(R.id.vitk);
		bcg0_date = (ImageButton) findViewById(R.id.bcg0_date);
		hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);
		opv0_date = (ImageButton) findViewById(R.id.opv0_date);
		vitk_date = (ImageButton) findViewById(R.id.vitk_date);
		preterm = (EditText) findViewById(R.id.preterm);
		sex = (RadioGroup) findViewById(R.id.sex);
		defect = (RadioGroup) findViewById(R.id.defect);
		reffered = (RadioGroup) findViewById(R.id.referred);
		cry = (RadioGroup) findViewById(R.id.cry);
		resuscitation = (RadioGroup) findViewById(R.id.resuscitation);
		feed_imme = (RadioGroup) findViewById(R.id.feed_imme);
		Corticosteriod = (RadioGroup) findViewById(R.id.Corticosteriod);
		cryn = (RadioButton) findViewById(R.id.cryn);
		defecty = (RadioButton) findViewById(R.id.defecty);
		check1_hep0 = (CheckBox) findViewById(R.id.check1_hep0);
		check1_opv0 = (CheckBox) findViewById(R.id.check1_opv0);
		check1_vitk = (CheckBox) findViewById(R.id.check1_vitk);
		check1_bcg = (CheckBox) findViewById(R.id.check1_bcg);
		// Each birth-dose checkbox stays hidden until birthdosecheckboxvisiblitty finds a picked
		// date inside that dose's window after birth.
		check1_hep0.setVisibility(View.GONE);
		check1_opv0.setVisibility(View.GONE);
		check1_vitk.setVisibility(View.GONE);
		check1_bcg.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());

		ImageView phone = (ImageView) findViewById(R.id.phone);
		// This runs after the check1_* fields are found, so the listeners attach to the views on
		// screen.
		initlizeAllCheckboxlistner();

		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent m = new Intent("android.intent.action.DIAL");
					// mobileNumber is still empty until the PNC cursor below fills it. A tap reads
					// its value at click time, not at setup.
					m.setData(Uri.parse("tel:" + Uri.encode(mobileNumber).trim()));
					m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(m);
				} catch (ActivityNotFoundException e) {
					Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
					GlobalVariable.showAlert(InfantVisit.this, R.string.no_sim);
				}

			}
		});
		ImageView messge = (ImageView) findViewById(R.id.message);

		messge.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Opens a share chooser with fixed placeholder subject and body text; no
						// record data is included.
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
						i.putExtra(Intent.EXTRA_TEXT, "Detail : ");
						startActivity(Intent.createChooser(i, getResources().getString(R.string.app_name)));
					} catch (Exception e) {

						Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();

					}
				}
			});
			subcenter = (Spinner) findViewById(R.id.subcenter);
			List<String> subcenter_labels=mydb.getAllSubCentersVillageDets();
			ArrayAdapter<String> subCentre_adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, subcenter_labels);
			subCentre_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			subcenter.setAdapter(subCentre_adapter);
			try {
				// Tries to preselect the subcenter passed in the extras. Any exception from the
				// lookup is printed and skipped.
				subcenter.setSelection(subcenter_labels.indexOf(subcenter1));
			}catch (Exception e){
				e.printStackTrace();
			}

					// Picking a subcenter resolves its code and rebuilds the village spinner for
					// it.
					subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
												   int arg2, long arg3) {

					String get_subcenterCode="";String get_subcenterName="" ;

					get_subcenterName = arg0.getItemAtPosition(arg2).toString();
					// Two lookups run, and a hit in the village-details table overrides the first.
					// If that second lookup finds nothing, the village list falls back to "all".
					get_subcenterCode = mydb.getSubcenterCode(get_subcenterName);
					if(get_subcenterCode!=null && get_subcenterCode.length()>0) {
						healthsubfacility_code = get_subcenterCode;
						subcenter1 = get_subcenterName;
					}
					String get_subcenterCode1="";
					get_subcenterCode1 = mydb.getSubcenterCodeVillageDets(get_subcenterName);
					if(get_subcenterCode1!=null && get_subcenterCode1.length()>0) {
						healthsubfacility_code = get_subcenterCode1;
						subcenter1 = get_subcenterName;
					}else{
						// "all" makes getAllVillageList return the single entry "All".
						get_subcenterCode1 ="all";
					}

						List<String> Village_labels = getAllVillageList(get_subcenterCode1);

						ArrayAdapter<String> village_adapter = new ArrayAdapter<String>(
							InfantVisit.this,
							android.R.layout.simple_spinner_item,
							Village_labels);

					   village_adapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						village.setAdapter(village_adapter);
						try {
							// Keeps the current village selected after the rebuild by turning
							// village_code and healthsubfacility_code back into a village name.
							String villagName=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
							if(villagName!=null && villagName.length()>0) {
								village.setSelection(Village_labels.indexOf(villagName));
							}

						}catch (Exception e){
							e.printStackTrace();
						}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			
			birth_defect = (Spinner) findViewById(R.id.birth_defect);
			// getAllBirthDefect fills the labels from the shared cursor c, using the language
			// column chosen above.
			List<String> birthDefect_labels = getAllBirthDefect();
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, birthDefect_labels);

			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			birth_defect.setAdapter(dataAdapter);

			birth_defect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					String birth_defect_name =  arg0.getItemAtPosition(arg2).toString();
					if(c!=null){
						c.close();
					}
					// Turns the chosen name into its id. If no row matches, birth_defect1 keeps
					// its previous value.
					c = mydb.getBirthDefectCode(birth_defect_name);
					if (c.moveToFirst()) {
						birth_defect1 = c.getString(c.getColumnIndex("id"));
					}
					if(c!=null){
						c.close();
					}
					// Only code "99" needs free text; save rejects it while defect_other is empty.
					if(birth_defect1.equalsIgnoreCase("99")) {
						lay_defect_other.setVisibility(View.VISIBLE);
					}
					else{
						lay_defect_other.setVisibility(View.GONE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			asha = (Spinner) findViewById(R.id.asha);
			village = (Spinner) findViewById(R.id.village);

	       // The first village list uses the subcenter code from the extras. A null code yields
	       // just "All".
	       List<String> Village_labels = getAllVillageList(healthsubfacility_code);
		   ArrayAdapter<String> village_adapter = new ArrayAdapter<String>(
					InfantVisit.this,
					android.R.layout.simple_spinner_item,
					Village_labels);
			village_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			village.setAdapter(village_adapter);
			try {
				String villagName=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
				if(villagName!=null && villagName.length()>0) {
					village.setSelection(Village_labels.indexOf(villagName));
				}

			}catch (Exception e){
				e.printStackTrace();
			}


			village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
										   int arg2, long arg3) {

					String get_village_name = arg0.getItemAtPosition(arg2).toString();
					if(c != null){
						c.close();
					}
					// Picking a village sets village_code and healthfacility_code, then rebuilds
					// the ASHA list for that village.
					c = mydb.getVillageCode(get_village_name);
					Asha_lables.clear();

					if (c.moveToFirst()) {
						village_code = c.getString(c.getColumnIndex("village_code"));
						healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
					}
					if(c != null){
						c.close();
					}

                    c = mydb.getSelectAsha1(village_code);

					Cursor c2 = null;
					// Looks up the name of the current asha_id so the rebuilt list can preselect
					// it.
					c2 = mydb.getSelectedAshaName(asha_id);
					if (c2 != null && c2.moveToFirst()) {
						GetAsha_Name = c2.getString(c2.getColumnIndex("asha_name"));
					}
					if (c2 != null) {
						c2.close();
					}

					if (c.moveToFirst()) {

						// "Select" goes first only when the village has at least one ASHA row, and
						// save refuses while it is chosen. Two rows give [Select, A, B].
						do {
							if(Asha_lables.size()==0) {
								Asha_lables.add("Select");
							}
							Asha_lables.add(c.getString(c
									.getColumnIndex("asha_name")));

						} while (c.moveToNext());
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						InfantVisit.this,
						android.R.layout.simple_spinner_item,
							Asha_lables);
						dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						dataAdapter.notifyDataSetChanged();
						asha.setAdapter(dataAdapter);
						// With no name known for asha_id, the entry "ASHA Not Available" is
						// preselected instead, if the list contains it.
						if (GetAsha_Name.equalsIgnoreCase("")) {
							int spinnerPosition = dataAdapter.getPosition("ASHA Not Available");
							asha.setSelection(spinnerPosition);
						} else {
							int spinnerPosition = dataAdapter.getPosition(GetAsha_Name);
							asha.setSelection(spinnerPosition);
						}
					}
					if(c != null){
						c.close();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					// Clearing the adapter leaves asha with no selected item. The save check
					// treats that as no ASHA chosen.
					asha.setAdapter(null);
				}
			});

			asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
										   int arg2, long arg3) {

					String asha_name = arg0.getItemAtPosition(arg2).toString();
					if(c!=null){
						c.close();
					}
					// The chosen name is mapped to its asha_code. That value becomes the asha_id
					// written by saveAndSubmitData.
					c = mydb.getAshaCode(asha_name);
					if (c.moveToFirst()) {
						asha_id = c.getString(c.getColumnIndex("asha_code"));
					}
					if(c!=null){
						c.close();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			infant_no.setText(getResources().getString(R.string.lb_iv_infant)+infantNo);

			if(c!=null){
				c.close();
			}
		// Loads the mother's PNC row for asha_id and _id. It fills the header texts and replaces
		// the location codes that came with the extras.
		c = mydb.getPncVisit(asha_id,_id);
		if (c.moveToFirst()) {
			try {
				mobileNumber = c.getString(c.getColumnIndex("mobile"));
				mobile.setText(getResources().getString(R.string.tvMobile)+ " "+ c.getString(c.getColumnIndex("mobile")));
				name = c.getString(c.getColumnIndex("name"));
				// The header label depends on infantNo. Values 1 to 6 give an ordinal label, 0
				// gives "Baby of", and any other number leaves bname unchanged.
				if (name != null && name.isEmpty() == false && name.equals("null") == false) {
					GlobalVariable objClass=GlobalVariable.getInstance();
					boolean flag=objClass.getLocale().equalsIgnoreCase("hi");
					if(flag) {

						if (String.valueOf(infantNo).equals("1"))
							bname.setText("First baby of   " + name);
						if (String.valueOf(infantNo).equals("2"))
							bname.setText("Second baby of   " + name);
						if (String.valueOf(infantNo).equals("3"))
							bname.setText("Third baby of   " + name);
						if (String.valueOf(infantNo).equals("4"))
							bname.setText("Forth baby of   " + name);
						if (String.valueOf(infantNo).equals("5"))
							bname.setText("Fifth baby of   " + name);
						if (String.valueOf(infantNo).equals("6"))
							bname.setText("Sixth baby of   " + name);
						if (String.valueOf(infantNo).equals("0"))
							bname.setText("Baby of  " + name);
					}else{
						if (String.valueOf(infantNo).equals("1"))
							bname.setText("First baby of   " + name);
						if (String.valueOf(infantNo).equals("2"))
							bname.setText("Second baby of   " + name);
						if (String.valueOf(infantNo).equals("3"))
							bname.setText("Third baby of   " + name);
						if (String.valueOf(infantNo).equals("4"))
							bname.setText("Forth baby of   " + name);
						if (String.valueOf(infantNo).equals("5"))
							bname.setText("Fifth baby of   " + name);
						if (String.valueOf(infantNo).equals("6"))
							bname.setText("Sixth baby of   " + name);
						if (String.valueOf(infantNo).equals("0"))
							bname.setText("Baby of  " + name);
					}
					}
				dob.setText(getResources().getString(R.string.tvDdate)
						+ " "
						+ DBAdapter.strtodate(c.getString(c
								.getColumnIndex("dob"))));
				age.setText(getResources().getString(R.string.mother_age) + " "
						+ c.getString(c.getColumnIndex("age")));
				// These location codes are provisional: the save handler reloads state, facility,
				// block, district and taluka codes before sending.
				arep_id = c.getString(c.getColumnIndex("asha_anm"));
				anm_id = c.getString(c.getColumnIndex("anm_id"));
				state_code = c.getString(c.getColumnIndex("state_code"));
				district_code = c.getString(c.getColumnIndex("district_code"));
				healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
				healthfacility_code = c.getString(c
						.getColumnIndex("healthfacility_code"));
				healthsubfacility_code = c.getString(c
						.getColumnIndex("healthsubfacility_code"));
				village_code = c.getString(c.getColumnIndex("village_code"));
				taluka_code = c.getString(c.getColumnIndex("taluka_code"));
				rchID.setText(getResources().getString(R.string.lb_cpnc_rchid) + " "+ c.getString(c.getColumnIndex("mcts_id")));
				HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
				financial_year  = c.getString(c.getColumnIndex("financial_year"));
				case_no = c.getString(c.getColumnIndex("case_no"));
				rch_id  = c.getString(c.getColumnIndex("mcts_id"));
				try {
					// financial year runs April to March
					_dob=c.getString(c.getColumnIndex("dob"));
					// dob "Y-02-10" gives month index 1, which is at most 2, so the year becomes
					// "(Y-1)-" followed by Y % 100. dob "Y-07-05" gives index 6, so it becomes
					// "Y-" followed by (Y+1) % 100.
					String[] date = (_dob).split("-");
					String monthYearString = date[1], yearString = date[0];
					int mnthYearInInt = Integer.parseInt(monthYearString.trim())-1;
					int	yearInInt = Integer.parseInt(yearString.trim());
					if (mnthYearInInt <= 2){
						financial_year =String.valueOf(yearInInt - 1)+"-"+String.valueOf((yearInInt) % 100);
					}else{
						financial_year =String.valueOf(yearInInt)+"-"+String.valueOf((yearInInt + 1) % 100);
					}
					Log.d("financial_year",financial_year);
				}catch (Exception e){
					e.printStackTrace();
				}


				rch_srno.setText(getResources().getString(R.string.tvRCH) + " "
						+ c.getString(c.getColumnIndex("rchSrNo")));
				rch_srno1 = c.getString(c.getColumnIndex("rchSrNo"));
				// If any earlier line in this block throws, the rest of the block is skipped, so
				// rch_srno1 and dtlmp stay unset.
				dtlmp = formatter.parse(c.getString(c.getColumnIndex("lmp")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// dob is parsed in its own try, so a bad lmp or a missing column above does not stop
			// dtdob from being set.
			try {
				dtdob = formatter.parse(c.getString(c.getColumnIndex("dob")));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
        if(c!=null){
            c.close();
        }
		final Calendar cmc = Calendar.getInstance();
		yearmc = cmc.get(Calendar.YEAR);
		monthmc = cmc.get(Calendar.MONTH);
		daymc = cmc.get(Calendar.DAY_OF_MONTH);

		// cdate is today, zero-padded to yyyy-MM-dd; it is sent as the registration date.
		cdate = String.format("%04d-%02d-%02d", yearmc, monthmc + 1, daymc);

		try {
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long diffDays;
		long diff;
		try {
			// weeks between LMP and birth decide preterm or full term
			diff = Math.abs(dtlmp.getTime() - dtdob.getTime());
			// 266 days is 38 weeks, which sets "F". 259 days is 37 weeks, which sets "P". Integer
			// division drops the remaining days.
			diffDays = diff / (24 * 60 * 60 * 1000);
			week = diffDays / 7;

			// If dtlmp or dtdob is null, the subtraction throws and is caught, so term stays null
			// and the preterm text is not set.
			if (week <= 37) {
				preterm.setText(getResources().getString(R.string.tvPreterm));
				term = "P";
			} else {

				preterm.setText(getResources().getString(R.string.tvFullterm));
				term = "F";
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Each picker is seeded with today's date, and its button is wired to the matching
		// showDialog id.
		setCurrentDateOnView();
		addListenerOnButton();
		addListenerOnButton1();
		setCurrentDateOnView1();
		addListenerOnButton2();
		setCurrentDateOnView2();
		addListenerOnButton3();
		setCurrentDateOnView3();
//////////////////////////////////////////IMAGE///////////////////////////////////////////////////
		LinearLayout1.setVisibility(View.VISIBLE);

		mydb = DBAdapter.getInstance(getApplicationContext());

		bimage = (ImageView) findViewById(R.id.bimage);

		imageLoader = new ImageLoader(this);
		// The infant photo lives at Download/<_id>.jpg on external storage. The thumbnail, the
		// camera output and onActivityResult all use this path.
		String image = Environment.getExternalStorageDirectory() + "/Download/"+ _id +".jpg";
		imageLoader.DisplayThumbnail(image, bimage);
		bimage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press first asks for camera and gallery permissions. The camera opens
				// only if CAMERA is already granted at that moment, writing straight into the
				// photo file.
				if (v.getId() == bimage.getId()) {
				allPermission();
				if (ContextCompat.checkSelfPermission(InfantVisit.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File photo = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
					// An existing photo only triggers a notice; the camera still opens and writes
					// over the same file.
					if(photo.exists())
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					// From Android N on, the file is exposed through a FileProvider content Uri;
					// before N, a plain file Uri is used.
					Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(InfantVisit.this, "org.pelrevik.eanmapp.demo.provider", photo):Uri.fromFile(photo);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, TAKE_PICTURE);
				}
				}
				return true;
			}
		});
		bimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == bimage.getId()) {
					// A plain tap shows the stored photo full size in a dialog, but only when
					// read-storage permission is granted.
					boolean checkpermission =ContextCompat.checkSelfPermission(InfantVisit.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
					if(checkpermission){
						ImageView imageofplace =new ImageView(getApplicationContext());
						String image = Environment.getExternalStorageDirectory() + "/Download/"+ _id +".jpg";
						Bitmap bitmap1 = BitmapFactory.decodeFile(image);
						imageofplace.setImageBitmap(bitmap1);
						loadPhoto(imageofplace,100,100);
					}

				}
			}
		});

		////////////////////////////////////////BTNS////////////////////////////////////

		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		 // The button is disabled for the whole validation and save. It is passed to
		 // Utilities.enableButton at the end of the click on every branch.
		 v.setEnabled(false);

	SharedPreferences pref1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
	// anm_id is taken from the "subid" preference, replacing the value read from the PNC row. It
	// is "" when unset.
	anm_id = pref1.getString("subid", "");

 // State code and facility type come from the first village-details row. The next query then fills
 // the remaining codes for the selected subcenter and village.
 Cursor villageCursor = mydb.getVillageDetails1();
if (villageCursor.moveToFirst()) {

	state_code = villageCursor.getString(villageCursor.getColumnIndex("State_Code"));

	HealthFacility_Type = villageCursor.getString(villageCursor.getColumnIndex("HealthFacility_Type"));

}
     	if(villageCursor != null){
			villageCursor.close();
		}

		// Uses the healthsubfacility_code and village_code last set by the spinners, so the saved
		// location follows the current selections.
		villageCursor =mydb.getVillageDetails(healthsubfacility_code,village_code);

		if (villageCursor != null && villageCursor.moveToFirst()) {

			healthfacility_code = villageCursor.getString(villageCursor.getColumnIndex("HealthFacilty_Code"));
			taluka_code = villageCursor.getString(villageCursor.getColumnIndex("taluka_code"));
			district_code = villageCursor.getString(villageCursor.getColumnIndex("DISTRICT_CODE"));
			healthblock_code = villageCursor.getString(villageCursor.getColumnIndex("BLOCK_CODE"));
		}
		if (villageCursor != null) {
			villageCursor.close();
		}

	// Each group leaves its field unchanged when nothing is checked. sex1 and feed_imme1 then stay
	// null and fail validation, while the others keep their defaults.
	int selectedId = sex.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.boy:
		sex1 = "M";
		break;
	case R.id.girl:
		sex1 = "F";
		break;

	default:
		break;
	}

	selectedId = reffered.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.refferedn:
		reffered1 = "N";
		break;
	case R.id.refferedy:
		reffered1 = "Y";
		break;

	default:
		break;
	}
	selectedId = cry.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.cryy:
		cry1 = "Y";
		break;
	case R.id.cryn:
		cry1 = "N";
		break;

	default:
		break;
	}
	selectedId = resuscitation.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.resuscitationy:
		resuscitation1 = "Y";
		break;
	case R.id.resuscitationn:
		resuscitation1 = "N";
		break;

	default:
		break;
	}

	selectedId = feed_imme.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.feed_immey:
		feed_imme1 = "true";
		break;
	case R.id.feed_immen:
		feed_imme1 = "false";
		break;

	default:
		break;
	}

	selectedId = defect.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	// "No defect" stores "7". "Yes" re-reads the spinner's id. With neither checked, the value
	// from the spinner listener or the initial "100" is kept.
	if(selectedId==R.id.defectn){
		birth_defect1 = "7";	
	} else if (selectedId==R.id.defecty && birth_defect.getSelectedItem() != null) {
		if(c!=null){
			c.close();
		}
		c = mydb.getBirthDefectCode(birth_defect.getSelectedItem().toString());
		if (c.moveToFirst()) {
			birth_defect1 = c.getString(c.getColumnIndex("id"));
		}
		c.close();
	}
	
	selectedId = Corticosteriod.getCheckedRadioButtonId();
	radiobutton = (RadioButton) findViewById(selectedId);
	switch (selectedId) {
	case R.id.Corticosteriody:
		Corticosteriod1 = "Y";
		break;
	case R.id.Corticosteriodn:
		Corticosteriod1 = "N";
		break;
	case R.id.Corticosteriodna:
		Corticosteriod1 = "NA";
		break;
	default:
		break;
	}

	// Checks run in order, and only the first failing one is shown. Save happens only when all of
	// them pass.
	if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select") ) {

		showAlert(getResources().getString(R.string.ashanew));

	} else {
		if (sex1 == null) {
			showAlert(getResources().getString(R.string.tvSex));
		}

		else if (defecty.isChecked() && birth_defect1.equalsIgnoreCase("0") ) {
			showAlert(getResources().getString(R.string.msgBdefect_select));
		}
		else if (defecty.isChecked() &&  birth_defect1.equalsIgnoreCase("99") &&  defect_other.getText().toString().equalsIgnoreCase("")) {
			showAlert(getResources().getString(R.string.msgBdefect));
		}
		
		
		else if (cryn.isChecked() && resuscitation.getCheckedRadioButtonId()==-1) {
			showAlert(getResources().getString(R.string.cry_option_resuscitation));
		
		}
		else if (feed_imme1 == null) {
			showAlert(getResources().getString(R.string.msgFeed));
		}
		else if ((float) bweight.getValue() == 0){
			showAlert(getResources().getString(R.string.WeightMsg));
		}
          else  if ((float) bweight.getValue() < 0.5){
			showAlert(getResources().getString(R.string.rWeightMsg));
		}  else  if ((float) bweight.getValue() > 7.0){
			  showAlert(getResources().getString(R.string.WeightMsg7kg));
		  }
		else {
			saveAndSubmitData();
		}

	}



		 // Runs after every branch, including the alerts and a save that has already called
		 // finish.
		 Utilities.enableButton(save);
		}
	});
		// Clicking the weight text makes it focusable again after onRadioButtonClicked has
		// switched that off.
		bweight.valueText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bweight.valueText.setFocusable(true);
				bweight.valueText.setFocusableInTouchMode(true);
			}
		});
		bweight.valueText.setFocusable(true);
		bweight.valueText.setFocusableInTouchMode(true);
		// On losing focus, a weight of 2.1 tints the row and shows a blocking low-weight alert,
		// while 3.0 or 0 resets the row to white.
		bweight.valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if ((float) bweight.getValue() != 0 && (float) bweight.getValue() < 2.5) {
						linearLayout_weight_main.setBackgroundColor(Color.parseColor("#98AFC7"));
						AlertDialog.Builder builder = new AlertDialog.Builder(InfantVisit.this);
						builder.setCancelable(false);
						builder.setTitle(getResources().getString(R.string.app_name))
								.setMessage(R.string.weight_less_than_2_5)
								.setPositiveButton(getResources().getString(R.string.lb_cpnc_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								})
								.show();
					} else {
						linearLayout_weight_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
					}
				}
			}
		});
		ImageView weightMsg = (ImageView) findViewById(R.id.weightMsg);
		weightMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a single titled message about birth weight through showMedicalAlert.
				MedicalMsgItem objWMsg = new MedicalMsgItem(getResources().getString(R.string.birth_weight_msg_title1), getResources().getString(R.string.birth_weight_msg1));
				ArrayList list = new ArrayList<MedicalMsgItem>();
				list.add(objWMsg);
				showMedicalAlert(getResources().getString(R.string.birth_weight_msg_heading), list);
			}
		});

	}
    /**
     * Attaches the click listeners of the four birth-dose checkboxes; it must run before those
     * boxes can be shown.
     */
    private void initlizeAllCheckboxlistner() {
		sethep_hep0checkboxlistner();
		sethep_opv0checkboxlistner();
		sethep_vitkcheckboxlistner();
		sethep_bcgcheckboxlistner();
	}
	/**
	 * Builds the child id, writes local rows, then sends the registration. It runs only after
	 * every check in the save click has passed.
	 */
	private void saveAndSubmitData() {
		if(c!=null){
			c.close();
		}
		String amc_rchid = null;
		c = mydb.getMotherRCHIdFromPregReg(_id);
		if (c.moveToFirst()){
			// Column index 1 of the pregnancy-registration row is the mother's RCH id. A missing
			// row makes the hash use "NA".
			amc_rchid = c.getString(1);
		}
		if(c!=null){
			c.close();
		}
		// Infant number 0 is hashed as 1, and a null case_no as 1. case_no must contain digits
		// once trimmed, otherwise parseInt throws before anything is stored.
		String child_rchid = MD5.createChildHash(amc_rchid == null ? "NA":amc_rchid,
				Integer.parseInt(infantNo == 0 ? "1":String.valueOf(infantNo)),
				Integer.parseInt(case_no != null ? case_no.trim() :"1"));
		// When isRecordFailed is true for this child id, nothing is written or sent and the
		// sync-failed alert is shown.
		boolean isRecordAlreadySync = mydb.isRecordFailed(child_rchid);
		if(!isRecordAlreadySync) {

			// The same child_rchid goes into both local writes and the payload, linking the rows
			// to the sent record.
			mydb.updateInfantDetails(asha_id, _id, infantNo, sex1, bcg01, opv01, hepb01, vitk1, String.valueOf(bweight.getValue()), bname.getText().toString(), row_id, child_rchid, null);
			mydb.insertInfantDetails(asha_id, _id, rch_id, "0", village_code, anm_id,
					term, Corticosteriod1, sex1, cry1, resuscitation1,
					reffered1, birth_defect1, "", String.valueOf(bweight.getValue()), feed_imme1, opv01,
					bcg01, hepb01, vitk1, bname.getText().toString(), String.valueOf(infantNo) , child_rchid, null);
			// Any exception in this block, including a null financial_year reaching substring,
			// shows the sync-failed alert. The two local writes above have already happened by
			// then.
			try {
				// String concatenation, not addition: _id "42" with infantNo 2 gives "422".
				String childId = _id + infantNo;
				NewDataSet objInfantRegPara=new NewDataSet();
				// Arguments are positional. Literal "", "0", "R" and "true" fill fixed slots, and
				// financial_year.substring(0,4) passes the start year of the financial year.
				objInfantRegPara.setRecords(getInfantRegistration(
						taluka_code,
						sex1,
						asha_id,
						resuscitation1,
						vitk1,
						reffered1,
						childId,
						financial_year,
						cry1,
						bcg01,
						hepb01,
						case_no,
						rch_id,
						village_code,
						"",
						HealthFacility_Type,
						financial_year.substring(0,4),
						"0",
						bname.getText().toString(),
						anm_id,
						healthblock_code,
						cdate,
						birth_defect1,
						district_code,
						"",
						String.valueOf(bweight.getValue()),
						state_code,
						"R",
						healthsubfacility_code,
						infantNo,
						healthfacility_code,
						feed_imme1,
						opv01,
						rch_srno1,
						term,
						anm_id,
						Corticosteriod1,
						child_rchid,
						String.valueOf(System.currentTimeMillis()),
						"true"
						));

				InfantRegPOJO objNewDataSet=new InfantRegPOJO();
				objNewDataSet.setNewDataSet(objInfantRegPara);
				Gson gobj=new Gson();
				// The single record is wrapped twice, in NewDataSet and then InfantRegPOJO, before
				// Gson serialises it.
				String jsonString=gobj.toJson(objNewDataSet);
				Log.d("Tag","jsonString length :- "+jsonString.length());
				// Passes the JSON with _id, rch_id, state_code and child_rchid, the
				// infant-register endpoint and type "9" to the database layer.
				mydb.sendGPRSNICregNew(jsonString, null, 0, _id,rch_id, ApiEndPoint.ENDPOINT_INFANT_REGISTER, "9", state_code,child_rchid,null,null);
				// The screen closes only when the send call returns without throwing.
				finish();
			}catch (Exception e){
				e.printStackTrace();
				showAlert(getString(R.string.sync_failed_msg));
			}
		} else {
			showAlert(getString(R.string.sync_failed_msg));
		}
	}
	/**
	 * Packs the values into a one-element array, in exactly the order the
	 * InfentRegistrationSetPojo constructor takes them, converting infantNo to text on the way.
	 * Reordering the parameters would silently swap fields.
	 */
	private InfentRegistrationSetPojo[] getInfantRegistration(
			String taluka_code,
			String sex1,
			String asha_id,
			String resuscitation1,
			String vitk1,
			String reffered1,
			String childId,
			String financial_year,
			String cry1,
			String bcg01,
			String hepb01,
			String case_no,
			String rch_id,
			String village_code,
			String s,
			String healthFacilityType,
			String substring,
			String s1,
			String name,
			String anm_id,
			String healthblock_code,
			String cdate,
			String birth_defect1,
			String district_code,
			String s2,
			String number,
			String state_code,
			String add,
			String healthsubfacility_code,
			int infantNo,
			String healthfacility_code,
			String feed_imme1,
			String opv01,
			String rchSrNonew,
			String preterm,
			String anmDetails,
			String Corticosteriod1,
			String InfantId,
			String timeStamp,
			String syncstatus) {
		return new InfentRegistrationSetPojo[]{new InfentRegistrationSetPojo(
				taluka_code, sex1, asha_id, resuscitation1, vitk1, reffered1, childId,
				financial_year, cry1, bcg01, hepb01, case_no, rch_id, village_code, s, healthFacilityType,
				substring, s1, name, anm_id, healthblock_code, cdate,
				birth_defect1, district_code, s2, number, state_code,
     add, healthsubfacility_code, String.valueOf(infantNo), healthfacility_code, feed_imme1, opv01, rchSrNonew,
				preterm, anmDetails, Corticosteriod1, InfantId,timeStamp,syncstatus)};
	}
	/**
	 * Every button in these groups drops focus from the weight text. setFocusable(false) on a
	 * focused view clears its focus, which runs the low-weight check.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		switch (view.getId()) {
		case R.id.boy:
			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;

		case R.id.girl:
			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;

		case R.id.refferedy:
			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.refferedn:
			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.cryy:
			if (checked) {
				// Choosing that the baby cried hides the resuscitation section. Any resuscitation
				// answer already picked is still read at save.
				lay1.setVisibility(LinearLayout.GONE);
			}

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.cryn:
			if (checked) {
				lay1.setVisibility(LinearLayout.VISIBLE);
			}

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.resuscitationy:

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.resuscitationn:

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;

		// "Yes" reveals the defect spinner. The free-text row appears only when the spinner's code
		// is 99.
		case R.id.defecty:
			if (checked) {
                lay_birth_defect.setVisibility(LinearLayout.VISIBLE);
				       }

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.defectn:
			if (checked) {

				// "No" hides both the defect spinner and the free-text row; save then stores code
				// "7".
				lay_birth_defect.setVisibility(LinearLayout.GONE);
				lay_defect_other.setVisibility(View.GONE);
				bweight.valueText.setFocusable(false);
			}

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		
		case R.id.feed_immey:
			

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.feed_immen:
			

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
			
			
			///Corticosteriod 
		case R.id.Corticosteriody:
			

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.Corticosteriodn:
			

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		case R.id.Corticosteriodna:
			

			if (bweight.valueText.hasFocus()) {

				bweight.valueText.setFocusable(false);
			}
			break;
		

	
		default:
			break;
		}
	}

	/**
	 * Shows the given TextView in a scrolling dialog with the K010 asset font, titled with msg.
	 */
	public void Dialog(TextView tv) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/K010.ttf"));
		LinearLayout layout = new LinearLayout(this);
		layout.addView(tv);
		tv.setMovementMethod(new ScrollingMovementMethod());
		builder.setView(layout);
		builder.setTitle(msg)
				.setPositiveButton(
						getResources().getString(R.string.lb_cpnc_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();
	}

	/**
	 * Generic one-button alert under the app name. Validation and sync failures report through it.
	 */
	public void showAlert(String file) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(file)
				.setPositiveButton(
						getResources().getString(R.string.lb_cpnc_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	// set current date
	public void setCurrentDateOnView() {

		// Seeds the bcg0 picker with today's date; onCreateDialog opens the picker at year, month
		// and day.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		

	}

	public void addListenerOnButton() {

		bcg0_date = (ImageButton) findViewById(R.id.bcg0_date);

		bcg0_date.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// A managed dialog: the Activity calls onCreateDialog for this id only the first
				// time it is shown.
				showDialog(DATE_DIALOG_ID);

			}

		});

	}

	/**
	 * Shows a list of titled messages in a custom dialog with an OK button.
	 */
	private void showMedicalAlert(String heading, ArrayList<MedicalMsgItem> list) {
		final Dialog dialog = new Dialog(this);
		View view = getLayoutInflater().inflate(R.layout.dialog_list_medical_alert, null);
		ListView listView = (ListView) view.findViewById(R.id.custom_list);
		TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
		Button buttonOk = (Button) view.findViewById(R.id.buttonOk);
		textViewTitle.setText(heading);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		listView.setAdapter(new MedicalAlertMessageAdapter(this, list));
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
		// Window size and background are applied after show, so they override the dialog's
		// defaults.
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Handles the bcg0 picker: it rejects dates before birth, otherwise stores the date and
	 * updates the birth-dose checkboxes.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			Calendar cal = Calendar.getInstance();
			cal.set( selectedYear,selectedMonth,  selectedDay);



			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			try {
				// The picker month is zero-based, hence month+1 in the parsed string.
				dtbcg0 = formatter.parse(year+"-"+(month+1)+"-"+day);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A date before birth only raises a toast; bcg0 and bcg01 keep their previous values.
			if (dtbcg0.before(dtdob)){
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT)
						.show();
			} else {
				// set selected date into the text field
				bcg0.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
				// Picking day 5 of month index 0 in year Y shows "5-" plus hmstr[0] plus "-Y" and
				// stores "Y-01-05".
				bcg01 = String.format("%04d-%02d-%02d", year, month +1, day);

				 birthhdosedate=bcg01;
				 birthdosecheckboxvisiblitty( birthhdosedate,check1_bcg);


			}

		}
	};

	public void addListenerOnButton1() {

		hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);

		hepb0_date.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID1);

			}

		});

	}

	/**
	 * Same flow for hepb0: reject dates before birth, otherwise store hepb01 and update the
	 * birth-dose checkboxes.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {


			year1 = selectedYear;
			month1 = selectedMonth;
			day1 = selectedDay;

			try {
				dthepb0 = formatter.parse(year1+"-"+(month1+1)+"-"+day1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (dthepb0.before(dtdob)){
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT)
						.show();
			} else {
				hepb0.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
				hepb01 = String.format("%04d-%02d-%02d", year1, month1 +1, day1);
				 birthhdosedate=hepb01;
				 birthdosecheckboxvisiblitty( birthhdosedate,check1_hep0);
			}
		}

	};

	public void setCurrentDateOnView1() {

		final Calendar c = Calendar.getInstance();
		year1 = c.get(Calendar.YEAR);
		month1 = c.get(Calendar.MONTH);
		day1 = c.get(Calendar.DAY_OF_MONTH);

	}

	public void addListenerOnButton2() {

		opv0_date = (ImageButton) findViewById(R.id.opv0_date);

		opv0_date.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID2);

			}

		});

	}

	/**
	 * Same flow for opv0, storing opv01.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
								int selectedMonth, int selectedDay) {

				     year2 = selectedYear;
					 month2 = selectedMonth;
					 day2 = selectedDay;
				   
			try {
			   dtopv0 = formatter.parse(year2+"-"+(month2+1)+"-"+day2);
		   } catch (ParseException e) {
			   e.printStackTrace();
		   }
				if (dtopv0.before(dtdob)){

					Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT)
						.show();

			} else {
				opv0.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
				opv01 = String.format("%04d-%02d-%02d", year2, month2 +1, day2);
				 birthhdosedate=opv01;
				 birthdosecheckboxvisiblitty( birthhdosedate,check1_opv0);
			 }
		}

	};

	public void setCurrentDateOnView2() {

		final Calendar c = Calendar.getInstance();
		year2 = c.get(Calendar.YEAR);
		month2 = c.get(Calendar.MONTH);
		day2 = c.get(Calendar.DAY_OF_MONTH);

	}
	
	
	public void addListenerOnButton3() {

		vitk_date = (ImageButton) findViewById(R.id.vitk_date);

		vitk_date.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID3);

			}

		});

	}

	/**
	 * Same flow for vitk, storing vitk1.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


			year3 = selectedYear;
			month3 = selectedMonth;
			day3 = selectedDay;
			try {
				dtvitk = formatter.parse(year3+"-"+(month3+1)+"-"+day3);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (dtvitk.before(dtdob)){
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT)
						.show();
			} else {
				vitk.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
				vitk1 = String.format("%04d-%02d-%02d", year3, month3 +1, day3);
				 birthhdosedate=vitk1;
				 birthdosecheckboxvisiblitty( birthhdosedate,check1_vitk);
			}
		}
	};

	public void setCurrentDateOnView3() {

		final Calendar c = Calendar.getInstance();
		year3 = c.get(Calendar.YEAR);
		month3 = c.get(Calendar.MONTH);
		day3 = c.get(Calendar.DAY_OF_MONTH);


	}

	/**
	 * Copies the drawable of the given view into the full-image dialog layout and shows it with an
	 * OK button.
	 */
	private void loadPhoto(ImageView pd, int Width, int Height) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Get the layout inflater
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.custom_fullimage_dialog,(ViewGroup) findViewById(R.id.layout_root));

		ImageView image = (ImageView) view1.findViewById(R.id.fullimage);
		image.setImageDrawable(pd.getDrawable());
		builder.setView(view1);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.create();
		builder.show();
	}
	/**
	 * Builds each picker once per id. The start date and maximum date are therefore fixed when
	 * that picker is first opened.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case DATE_DIALOG_ID:


			myDialog = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener, year, month, day);
			DatePicker dpv=((DatePickerDialog) myDialog).getDatePicker();

			// On cancel, the listener returned by clearDateField for bcg0 is run.
			myDialog.setOnCancelListener(((GlobalVariable)this.getApplication()).clearDateField(bcg0));

			// latest allowed date: one year after birth, but not after today
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c2.setTime(dtdob);
			c2.add(Calendar.DATE, 365);

			long dob_day=c2.getTimeInMillis();
			long current_date=c1.getTimeInMillis();

			// For a birth 100 days ago, the limit of birth plus 365 is still in the future, so
			// today is the cap. For a birth two years ago, the cap is birth plus 365.
			if(dob_day>current_date){
				dpv.setMaxDate(c1.getTimeInMillis());
			}
			else{
				dpv.setMaxDate(c2.getTimeInMillis());

			}

			return  myDialog;
		case DATE_DIALOG_ID1:
			myDialog = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener1, year1, month1, day1);
			myDialog.setOnCancelListener(((GlobalVariable)this.getApplication()).clearDateField(hepb0));

			dpv = ((DatePickerDialog) myDialog).getDatePicker();
			 c1 = Calendar.getInstance();
			 c2 = Calendar.getInstance();
			c2.setTime(dtdob);
			// hepb0 may be given at most one day after birth, or today if that day is still ahead.
			c2.add(Calendar.DATE, 1);

			 dob_day=c2.getTimeInMillis();
			 current_date=c1.getTimeInMillis();

			if(dob_day>current_date){
				dpv.setMaxDate(c1.getTimeInMillis());
			}
			else{
				dpv.setMaxDate(c2.getTimeInMillis());

			}
			 return  myDialog;
		

		
		case DATE_DIALOG_ID2:
			myDialog = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener2, year2, month2, day2);

			myDialog.setOnCancelListener(((GlobalVariable)this.getApplication()).clearDateField(opv0));

			dpv = ((DatePickerDialog) myDialog).getDatePicker();
			 c1 = Calendar.getInstance();
			 c2 = Calendar.getInstance();
			c2.setTime(dtdob);
			// opv0 allows up to 15 days after birth, again capped at today.
			c2.add(Calendar.DATE, 15);

			 dob_day=c2.getTimeInMillis();
			 current_date=c1.getTimeInMillis();

			if(dob_day>current_date){
				dpv.setMaxDate(c1.getTimeInMillis());
			}
			else{
				dpv.setMaxDate(c2.getTimeInMillis());

			}
			return  myDialog;
		
		case DATE_DIALOG_ID3:
			myDialog = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener3, year3, month3, day3);
			
			myDialog.setOnCancelListener(((GlobalVariable)this.getApplication()).clearDateField(vitk));
			DatePicker dpv3 = ((DatePickerDialog) myDialog).getDatePicker();
			 c1 = Calendar.getInstance();
			 c2 = Calendar.getInstance();
			c2.setTime(dtdob);
			// vitk uses the same one-day limit as hepb0.
			c2.add(Calendar.DATE, 1);

			long dob_day3=c2.getTimeInMillis();
			long current_date3=c1.getTimeInMillis();

			if(dob_day3>current_date3){
				dpv3.setMaxDate(c1.getTimeInMillis());
			}
			else{
				dpv3.setMaxDate(c2.getTimeInMillis());

			}
			return  myDialog;
		}

		return null;

	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								finish();

							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();
	}

	/**
	 * Refreshes the photo after the camera returns, matching request code 0. A cancelled capture,
	 * or a missing file, leaves the view as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == TAKE_PICTURE ) {
			if (resultCode == RESULT_OK) {

				String image = Environment.getExternalStorageDirectory() + "/Download/"+ _id +".jpg";
				File file = new File(image);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(image);
					bimage.setImageBitmap(bitmap);
				}
			}
		}
	}
	
	/**
	 * Reads all defect names in the current language column through the shared cursor c. Here c is
	 * not closed before or after the query.
	 */
	public List<String> getAllBirthDefect() {
		List<String> labels = new ArrayList<String>();

		c =mydb.getSelectDefect();
		if (c.moveToFirst()) {
			do {
				labels.add(c.getString(c.getColumnIndex("name_" + language)));
			} while (c.moveToNext());
		}

		return labels;
	}
	
	/**
	 * Returns village names for one subcenter code. A null code or "all" returns the single entry
	 * ["All"], and an empty query returns an empty list.
	 */
	public List<String> getAllVillageList(String subcenterCode) {
		List<String> labels = new ArrayList<String>();
		if(subcenterCode!=null && !subcenterCode.equalsIgnoreCase("all")) {
			if (c != null) {
				c.close();
			}
			c = mydb.getSelectVillageNewVillageDets(subcenterCode);
			if (c.moveToFirst()) {
				do {
					labels.add(c.getString(c.getColumnIndex("village_name")));
				} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}
		}else{
              labels.add("All");
		}
		return labels;
	}


	/**
	 * Returns every ASHA name, using and closing the shared cursor.
	 */
	public List<String> getAllAshaList() {
		List<String> labels = new ArrayList<String>();
		if(c!=null){
			c.close();
		}
		c =mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				labels.add(c.getString(c
						.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}
		if(c!=null){
			c.close();
		}

		return labels;
	}


	@Override
	public void onResume(){
		super.onResume();
		// Reapplies the app locale each time the screen returns to the foreground.
		setLocale("");
	}
	/**
	 * Rewrites the Resources configuration with the locale from GlobalVariable. The lang argument
	 * plays no part.
	 */
	@Override
	public void setLocale(String lang) {
		GlobalVariable globalVariable = ((GlobalVariable)getApplication());
		String locale = globalVariable.getLocale();
		myLocale = new Locale(locale);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

	}

	/**
	 * Back button in the layout: after a yes in the confirmation, the screen closes without
	 * saving.
	 */
	@Override
	public void Pback(View v) {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								finish();

							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();
	}

	/**
	 * Home button: after a yes, Home is started with "finish_all" set, and CLEAR_TOP with
	 * SINGLE_TOP reuses an existing Home in the stack.
	 */
	@Override
	public void Phome(View v) {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent intext = new Intent(
										getApplicationContext(), Home.class);

								intext.putExtra("finish_all", true);

								intext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intext);
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}

	/**
	 * Creates the permission helper that onRequestPermissionsResult reads later.
	 */
	private void allPermission() {
		androidContactPermissions = new AndroidPermissions(this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Relies on allPermission having set androidContactPermissions before any permission
		// result arrives.
		if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
			Toasty.normal(InfantVisit.this, R.string.permission_message, Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Ticks the given checkbox, then shows or hides the four birth-dose checkboxes. A box is shown
	 * when the picked date lies in its window after birth and its date button is visible.
	 */
	private void birthdosecheckboxvisiblitty( String  birthhDosedate1,CheckBox checkbox1){

		checkbox1.setChecked(true);
		String birthhDosedateplus15=null;
		String birthhDosedateplus1=null;
		String birthhDosedateplus1year=null;

		// Each bound is formatted with sdf and parsed back with formatter, so it lands on midnight
		// and comparisons work in whole days.
		Calendar c = Calendar.getInstance();
		c.setTime(dtdob);  // start from date of birth
		c.add(Calendar.DATE, 15); // Adding 15 days
		birthhDosedateplus15 = sdf.format(c.getTime());

		Calendar c1 = Calendar.getInstance();
		c1.setTime(dtdob);  // start from date of birth
		c1.add(Calendar.DATE, 1); // Adding 1 day
		birthhDosedateplus1 = sdf.format(c1.getTime());

		Calendar c2 = Calendar.getInstance();
		c2.setTime(dtdob);  // start from date of birth
		c2.add(Calendar.DATE, 365); // Adding 1 year days
		birthhDosedateplus1year = sdf.format(c2.getTime());


		try {

			// The lower bound is the raw dob string from the PNC row. If any parse fails, the
			// dates from an earlier call stay in use.
			dtcdob = formatter.parse(_dob);
			dt1daysdate = formatter.parse(birthhDosedateplus1);
			dt15daysdate = formatter.parse(birthhDosedateplus15);
			dt1yeardate = formatter.parse(birthhDosedateplus1year);
			birthhDosedate =formatter.parse(birthhDosedate1);

		} catch (Exception e) {
			e.printStackTrace();
		}


		// Inclusive window from birth to 15 days after. A dose picked 10 days after birth shows
		// check1_opv0 but hides check1_hep0 and check1_vitk.
		if (birthhDosedate!=null   && (birthhDosedate.equals(dt15daysdate) || birthhDosedate.before(dt15daysdate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob)) ){

			if(opv0_date.getVisibility()==View.VISIBLE){
			check1_opv0.setVisibility(View.VISIBLE);}
		} else{

			check1_opv0.setVisibility(View.GONE);
		}
		// hepb0 and vitk share a window from birth to one day after, both ends included.
		if (birthhDosedate!=null  && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate) ) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))){

			if(hepb0_date.getVisibility()==View.VISIBLE){
			check1_hep0.setVisibility(View.VISIBLE);}
		} else	{

			check1_hep0.setVisibility(View.GONE);
		}
		if (birthhDosedate!=null   && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))){

			if(vitk_date.getVisibility()==View.VISIBLE){
			check1_vitk.setVisibility(View.VISIBLE);}
		} else	{

			check1_vitk.setVisibility(View.GONE);
		}
		// The BCG window runs a full 365 days, so almost any date the pickers allow shows
		// check1_bcg.
		if (birthhDosedate!=null   && (birthhDosedate.equals(dt1yeardate) || birthhDosedate.before(dt1yeardate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))){

			if(bcg0_date.getVisibility()==View.VISIBLE){
			check1_bcg.setVisibility(View.VISIBLE);}
		} else	{

			check1_bcg.setVisibility(View.GONE);
		}



	}



    //// HepB /////
	public void sethep_hep0checkboxlistner(){
		// Checking copies the last picked date into hepb0 and hepb01. Unchecking shows "-" and
		// sends hepb01 as null.
		check1_hep0 = (CheckBox) findViewById(R.id.check1_hep0);
		check1_hep0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(check1_hep0.isChecked()){
					hepb0.setText(DBAdapter.strtodate(birthhdosedate));
					hepb01=birthhdosedate;

				}else{
					hepb0.setText("-");
					hepb01=null;
				}
			}
		});
	}
	/////// opv0 ///////////
	public void sethep_opv0checkboxlistner(){
		// Same copy-or-clear rule for opv0 and opv01.
		check1_opv0 = (CheckBox) findViewById(R.id.check1_opv0);
		check1_opv0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(check1_opv0.isChecked()){
					opv0.setText(DBAdapter.strtodate(birthhdosedate));
					opv01=birthhdosedate;


				}else{
					opv0.setText("-");
					opv01=null;
				}
			}
		});
	}
	////////// vitk  ///////////
	public void sethep_vitkcheckboxlistner(){
		// Same copy-or-clear rule for vitk and vitk1.
		check1_vitk = (CheckBox) findViewById(R.id.check1_vitk);
		check1_vitk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(check1_vitk.isChecked()){
					vitk.setText(DBAdapter.strtodate(birthhdosedate));
					vitk1=birthhdosedate;

				}else{
					vitk.setText("-");
					vitk1=null;
				}
			}
		});
	}
	////////////// BCG ///////////////
	public void sethep_bcgcheckboxlistner(){
		// Same copy-or-clear rule for bcg0 and bcg01.
		check1_bcg = (CheckBox) findViewById(R.id.check1_bcg);
		check1_bcg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(check1_bcg.isChecked()){
					bcg0.setText(DBAdapter.strtodate(birthhdosedate));
					bcg01=birthhdosedate;

				}else{
					bcg0.setText("-");
					bcg01=null;
				}
			}
		});
	}

}
