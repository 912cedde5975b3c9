package org.pelrevik.eanmapp;
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerInch;
import org.pelrevik.control.NumberPickerPreg;
import org.pelrevik.control.NumberPickerWeight;

/**
 * Pregnancy registration screen. It is a two-page form: LinearLayout1 holds identity, contact and
 * location fields, and LinearLayout2 holds the rest. Fields are prefilled from the starting
 * intent's extras, and next1 must pass its checks before the second page appears.
 */
public class Preg_reg extends SuperActivity {
	private static int TAKE_PICTURE;
	static boolean radio_on;
	String HealthFacility_Type;
	LinearLayout LinearLayout1;
	LinearLayout LinearLayout2;
	String _id;
	RadioButton abnormal;
	EditText acc_no;
	String acc_no1;
	EditText account_no;
	AutoCompleteTextView actv;
	EditText address;
	String address1;
	EditText adhar;
	String adhar1;
	NumberPickerAge age;
	String anm_id;
	String arep_id;
	Spinner asha;
	String asha_id;
	Button back2;
	String bank_name1;
	ImageView bimage;
	Spinner blood_group;
	RadioGroup blood_test;
	RadioButton blood_testy;
	EditText bmi;
	RadioGroup bpl;
	Integer bpl11;
	RadioButton bpln;
	RadioButton bplnk;
	RadioButton bply;
	EditText branch_name;
	String branch_name1;
	TextView btn_height;
	ImageButton buttonPreg_dob;
	Cursor c;
	RadioGroup caste;
	Integer caste11;
	String cdate;
	EditText compother;
	Button cont;
	ArrayAdapter<String> dataAdapter11;
	ArrayAdapter<String> dataAdapter111;
	ArrayAdapter<String> dataAdapter2;
	ImageButton date_hiv;
	ImageButton date_last_lmp;
	ImageButton date_reg;
	ImageButton date_vdrl;
	private int daymc;
	NumberPickerPreg death_birth;
	Spinner delivery_loc;
	Spinner delivery_planned;
	String district_code;
	EditText dplannedOther;
	Date dtcdate;
	private String ec_reg_date;
	String ecs1;
	String ecs_id;
	EditText edd;
	EditText et_financial_year;
	EditText et_qrCode;
	NumberPickerFeet feet;
	RadioGroup first_preg;
	RadioButton first_pregn;
	RadioButton first_pregy;
	String hadhar1;
	NumberPickerHage hage;
	String healthblock_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String height;
	RadioGroup hiv;
	EditText hiv_date;
	RadioGroup hiv_result;
	RadioButton hivne;
	RadioButton hivp;
	RadioButton hivy;
	EditText hname;
	String hname1;
	EditText ifsc_code;
	String ifsc_code1;
	EditText illother;
	NumberPickerInch inch;
	ToggleButton internet_status;
	ToggleButton internet_status1;
	RadioGroup jsy;
	List<String> lables;
	List<String> lables2;
	List<String> lables3;
	String language;
	List<String> lastPregnancyOutcome;
	List<String> lastToLastPregnancyOutcome;
	EditText last_lmp;
	TextView last_visit_date;
	LinearLayout lay1;
	LinearLayout lay13;
	LinearLayout lay14;
	LinearLayout lay17;
	LinearLayout lay2;
	LinearLayout lay3;
	LinearLayout lay33;
	LinearLayout lay39;
	LinearLayout lay4;
	LinearLayout lay40;
	LinearLayout lay41;
	LinearLayout lay42;
	LinearLayout lay43;
	LinearLayout lay44;
	LinearLayout lay45;
	LinearLayout lay5;
	LinearLayout lay6;
	LinearLayout lay_acc;
	LinearLayout lay_age;
	LinearLayout lay_blood_group;
	LinearLayout lay_branch;
	LinearLayout lay_compother;
	LinearLayout lay_delivery_loc;
	LinearLayout lay_hage;
	LinearLayout lay_ifsc;
	LinearLayout lay_illother;
	LinearLayout lay_lcompother;
	LinearLayout lay_plannedOther;
	LinearLayout lay_preg_dob;
	LinearLayout lay_tpast_health;
	LinearLayout lay_tpreg_comp;
	LinearLayout lay_tpreg_comp1;
	EditText lcompother;
	NumberPickerPreg live_birth;
	@BindView(R.id.llBanklayout)
	LinearLayout llBanklayout;
	LinearLayout llRow2;
	LinearLayout ll_baadhaar;
	@BindView(R.id.ll_bankDetails)
	LinearLayout ll_bankDetails;
	NumberPickerPreg miscarriage_no;
	EditText mobile;
	String mobile1;
	String mobile_name;
	private int monthmc;
	String msg;
	ArrayAdapter myAdap;
	private DBAdapter mydb;
	EditText name;
	String name1;
	Button next1;
	Button next2;
	RadioButton normal;
	RadioButton other1;
	RadioGroup past_health;
	RadioGroup preg_comp;
	String preg_comp1;
	RadioButton preg_comp1_yes;
	RadioGroup preg_comp2;
	RadioButton preg_comp_yes;
	EditText preg_dob;
	EditText rchID;
	String rchSrNo;
	EditText rchSr_no;
	String rch_id;
	EditText reg12week;
	EditText reg_date;
	Spinner religion;
	Integer religion11;
	String religion_name;
	Spinner result_preg;
	Spinner result_preg1;
	RadioGroup sage;
	String state_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preg_reg);
		ButterKnife.bind(this);
		// Both bank layouts start hidden. Only lay17 and the branch, account and IFSC rows are
		// shown again below.
		llBanklayout.setVisibility(View.GONE);
		ll_bankDetails.setVisibility(View.GONE);
		setLocale("");
		final GlobalVariable gv = (GlobalVariable) getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
		// The icons and radio_on reflect connectivity at creation only. They are not updated here
		// afterwards.
		if (Connectivity.isConnectingToInternet(getApplicationContext())) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
			internet_status1.setBackgroundResource(R.drawable.btn_internet2);
			radio_on = true;
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
			internet_status1.setBackgroundResource(R.drawable.btn_internet1);
			radio_on = false;
		}
		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(getString(R.string.lb_pr_pwr));
		ds.setAlbumin("");
		ds.setSugar("");
		et_financial_year = (EditText) findViewById(R.id.et_financial_year);
		llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);
		lay17 = (LinearLayout) findViewById(R.id.lay17);
		et_qrCode = (EditText) findViewById(R.id.et_qrCode);
		lay_branch = (LinearLayout) findViewById(R.id.lay18);
		lay_acc = (LinearLayout) findViewById(R.id.lay19);
		lay_ifsc = (LinearLayout) findViewById(R.id.lay20);
		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
		lay_blood_group = (LinearLayout) findViewById(R.id.lay_blood_group);
		lay13 = (LinearLayout) findViewById(R.id.lay13);
		lay14 = (LinearLayout) findViewById(R.id.lay14);
		lay33 = (LinearLayout) findViewById(R.id.lay33);
		lay_tpreg_comp1 = (LinearLayout) findViewById(R.id.lay_tpreg_comp1);
		lay_tpreg_comp = (LinearLayout) findViewById(R.id.lay_tpreg_comp);
		lay_plannedOther = (LinearLayout) findViewById(R.id.lay_plannedOther);
		lay_delivery_loc = (LinearLayout) findViewById(R.id.lay_delivery_loc);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay5 = (LinearLayout) findViewById(R.id.lay5);
		lay6 = (LinearLayout) findViewById(R.id.lay6);
		lay39 = (LinearLayout) findViewById(R.id.lay39);
		lay40 = (LinearLayout) findViewById(R.id.lay40);
		lay41 = (LinearLayout) findViewById(R.id.lay41);
		lay42 = (LinearLayout) findViewById(R.id.lay42);
		lay43 = (LinearLayout) findViewById(R.id.lay43);
		lay44 = (LinearLayout) findViewById(R.id.lay44);
		lay_hage = (LinearLayout) findViewById(R.id.lay_hage);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		lay_age = (LinearLayout) findViewById(R.id.lay_age);
		lay_preg_dob = (LinearLayout) findViewById(R.id.lay_preg_dob);
		lay_illother = (LinearLayout) findViewById(R.id.lay_illother);
		ll_baadhaar = (LinearLayout) findViewById(R.id.ll_baadhaar);
		view_1 = (View) findViewById(R.id.view_1);
		view_2 = (View) findViewById(R.id.view_2);
		view_3 = (View) findViewById(R.id.view_3);
		view_4 = (View) findViewById(R.id.view_4);
		view_5 = (View) findViewById(R.id.view_5);
		view_6 = (View) findViewById(R.id.view_6);
		view_7 = (View) findViewById(R.id.view_7);
		view_8 = (View) findViewById(R.id.view_8);
		view_9 = (View) findViewById(R.id.view_9);
		view_1.setVisibility(View.GONE);
		view_2.setVisibility(View.GONE);
		view_3.setVisibility(View.GONE);
		view_4.setVisibility(View.GONE);
		view_5.setVisibility(View.GONE);
		view_6.setVisibility(View.GONE);
		view_7.setVisibility(View.GONE);
		view_8.setVisibility(View.GONE);
		view_9.setVisibility(View.GONE);
		ll_baadhaar.setVisibility(View.GONE);
		lay_lcompother = (LinearLayout) findViewById(R.id.lay_lcompother);
		lay_compother = (LinearLayout) findViewById(R.id.lay_compother);
		lay_tpast_health = (LinearLayout) findViewById(R.id.lay_tpast_health);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		vdrlp = (RadioButton) findViewById(R.id.vdrlp);
		vdrlne = (RadioButton) findViewById(R.id.vdrlne);
		hivp = (RadioButton) findViewById(R.id.hivp);
		hivne = (RadioButton) findViewById(R.id.hivne);
		blood_testy = (RadioButton) findViewById(R.id.blood_testy);
		last_lmp = (EditText) findViewById(R.id.last_lmp);
		last_visit_date = (TextView) findViewById(R.id.last_visit_date);
		edd = (EditText) findViewById(R.id.edd);
		weekReg = (EditText) findViewById(R.id.weekReg);
		tpreg_comp = (TextView) findViewById(R.id.tpreg_comp);
		tpreg_comp1 = (TextView) findViewById(R.id.tpreg_comp1);
		tpast_health = (TextView) findViewById(R.id.tpast_health);
		sage = (RadioGroup) findViewById(R.id.sage);
		abnormal = (RadioButton) findViewById(R.id.abnormal);
		normal = (RadioButton) findViewById(R.id.normal);
		preg_comp_yes = (RadioButton) findViewById(R.id.preg_comp_yes);
		preg_comp1_yes = (RadioButton) findViewById(R.id.preg_comp1_yes);
		vdrly = (RadioButton) findViewById(R.id.vdrly);
		hivy = (RadioButton) findViewById(R.id.hivy);
		first_pregn = (RadioButton) findViewById(R.id.first_pregn);
		first_pregy = (RadioButton) findViewById(R.id.first_pregy);

		reg_date = (EditText) findViewById(R.id.reg_date);
		reg12week = (EditText) findViewById(R.id.reg12week);
		bmi = (EditText) findViewById(R.id.bmi);
		preg_dob = (EditText) findViewById(R.id.preg_dob);
		vdrl_date = (EditText) findViewById(R.id.vdrl_date);
		hiv_date = (EditText) findViewById(R.id.hiv_date);
		feet = (NumberPickerFeet) findViewById(R.id.feet);
		inch = (NumberPickerInch) findViewById(R.id.inch);
		caste = (RadioGroup) findViewById(R.id.caste);
		bpl = (RadioGroup) findViewById(R.id.bpl);
		bply = (RadioButton) findViewById(R.id.bply);
		bpln = (RadioButton) findViewById(R.id.bpln);
		bplnk = (RadioButton) findViewById(R.id.bplnk);
		sc = (RadioButton) findViewById(R.id.sc);
		st = (RadioButton) findViewById(R.id.st);
		other1 = (RadioButton) findViewById(R.id.other1);
		jsy = (RadioGroup) findViewById(R.id.jsy);
		first_preg = (RadioGroup) findViewById(R.id.first_preg);
		preg_comp = (RadioGroup) findViewById(R.id.preg_comp);
		preg_comp2 = (RadioGroup) findViewById(R.id.preg_comp1);
		blood_test = (RadioGroup) findViewById(R.id.blood_test);
		vdrl = (RadioGroup) findViewById(R.id.vdrl);
		hiv = (RadioGroup) findViewById(R.id.hiv);
		past_health = (RadioGroup) findViewById(R.id.past_health);
		hiv_result = (RadioGroup) findViewById(R.id.hiv_result);
		vdrl_result = (RadioGroup) findViewById(R.id.vdrl_result);
		weight_reg = (NumberPickerWeight) findViewById(R.id.weight_reg);
		age = (NumberPickerAge) findViewById(R.id.age);
		hage = (NumberPickerHage) findViewById(R.id.hage);
		total_delivery = (NumberPickerPreg) findViewById(R.id.total_delivery);
		live_birth = (NumberPickerPreg) findViewById(R.id.live_birth);
		miscarriage_no = (NumberPickerPreg) findViewById(R.id.miscarriage_no);
		death_birth = (NumberPickerPreg) findViewById(R.id.death_birth);
		date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
		btn_height = (TextView) findViewById(R.id.btn_height);
		date_reg = (ImageButton) findViewById(R.id.date_reg);
		buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
		date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
		date_hiv = (ImageButton) findViewById(R.id.date_hiv);
		rchID = (EditText) findViewById(R.id.rchID);
		rchSr_no = (EditText) findViewById(R.id.rchSr_no);

		dplannedOther = (EditText) findViewById(R.id.et_dplannedOther);
		delivery_loc = (Spinner) findViewById(R.id.delivery_loc);
		name = (EditText) findViewById(R.id.name);
		illother = (EditText) findViewById(R.id.illother);
		lcompother = (EditText) findViewById(R.id.lcompother);
		compother = (EditText) findViewById(R.id.compother);
		address = (EditText) findViewById(R.id.address);
		address.setFilters(new InputFilter[]{filterAddress});
		hname = (EditText) findViewById(R.id.hname);
		mobile = (EditText) findViewById(R.id.mobile);
		adhar = (EditText) findViewById(R.id.adhar);
		account_no = (EditText) findViewById(R.id.acc_no);
		branch_name = (EditText) findViewById(R.id.branch_name);
		ifsc_code = (EditText) findViewById(R.id.ifsc_code);
		total_preg = (Spinner) findViewById(R.id.total_preg);
		religion = (Spinner) findViewById(R.id.religion);
		whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
		blood_group = (Spinner) findViewById(R.id.blood_group);
		delivery_planned = (Spinner) findViewById(R.id.delivery_planned);
		result_preg = (Spinner) findViewById(R.id.result_preg);
		result_preg1 = (Spinner) findViewById(R.id.result_preg1);
		actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		subcenter = (Spinner) findViewById(R.id.subcenter);
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		next1 = (Button) findViewById(R.id.next1);
		back2 = (Button) findViewById(R.id.back2);
		bimage = (ImageView) findViewById(R.id.bimage);
		takephoto = (RelativeLayout) findViewById(R.id.takephoto);
		scale = (ImageButton) findViewById(R.id.scale);
		next2 = (Button) findViewById(R.id.next2);
		cont = (Button) findViewById(R.id.cont);
		// These defaults apply until the extras override them. Age 9 is below the 10 to 60 range
		// that next1 requires.
		age.setValue(9);
		hage.setValue(9);
		weight_reg.setValue(29);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			asha_id = extras.getString("asha_id");
			cdate = extras.getString("cdate");
			arep_id = extras.getString("arep_id");
			name1 = extras.getString("name");
			hname1 = extras.getString("hname");
			mobile1 = extras.getString("mobile");
			ecs1 = extras.getString("ecs");
			adhar1 = extras.getString("adhar");
			hadhar1 = extras.getString("hadhar");
			address1 = extras.getString("address");
			age1 = extras.getString("age");
			hage1 = extras.getString("hage");
			rchSrNo = extras.getString("rchSrNo");
			ecs_id = extras.getString("id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
			anm_id = extras.getString("anm_id");
			rch_id = extras.getString("rch_id");
			survey_date = extras.getString("survey_date");
			// getInt returns 0 when the key is absent, so missing religion, caste, total_birth and
			// bpl extras all read as 0.
			religion11 = extras.getInt("religion");
			caste11 = extras.getInt("caste");
			total_born = extras.getInt("total_birth");
			bpl11 = extras.getInt("bpl");
			acc_no1 = extras.getString("acc_no");
			ifsc_code1 = extras.getString("ifsc_code");
			branch_name1 = extras.getString("branch_name");
			case_no = extras.getString("case_no");
			bank_code = extras.getInt("bank_code");
			subcenter1 = extras.getString("subcenter");
			whose_mobile1 = extras.getString("whose_mobile");
			ec_reg_date = extras.getString("reg_date");
			language = extras.getString("language");
			// A null, empty or literal "null" language becomes "en". The value is used as a
			// column-name suffix in the lookups below.
			if (language == null) {
				language = "en";
			} else if (language.isEmpty() || language.equals("null")) {
				language = "en";
			}
		}

		lay_lcompother.setVisibility(View.GONE);
		lay_compother.setVisibility(View.GONE);
		lay_age.setVisibility(View.GONE);
		lay_tpreg_comp1.setVisibility(View.GONE);
		lay_tpreg_comp.setVisibility(View.GONE);
		lay_plannedOther.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay1.setVisibility(View.GONE);
		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);
		lay4.setVisibility(View.GONE);
		lay5.setVisibility(View.GONE);
		lay6.setVisibility(View.GONE);
		lay39.setVisibility(View.GONE);
		lay40.setVisibility(View.GONE);
		lay41.setVisibility(View.GONE);
		ds.setPreg_comp("");
		ds.setPreg_comp1("");
		ds.setPast_illness("");
		lay_tpast_health.setVisibility(View.GONE);
		lay_illother.setVisibility(View.GONE);
		lay_blood_group.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay42.setVisibility(View.GONE);
		lay43.setVisibility(View.GONE);
		lay44.setVisibility(View.GONE);
		lay45.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());
		lables2 = getAllDplace();
		dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_planned.setAdapter(dataAdapter2);
		c = mydb.getReligionName(religion11);
		last_visit_date.setText(mydb.strtodate(survey_date));
		if (c.moveToFirst()) {
			religion_name = c.getString(c.getColumnIndex("Name_" + language));
		}
		c.close();
		//v religion
		lables = getAllReligion();
		dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		religion.setAdapter(dataAdapter11);

		myAdap = (ArrayAdapter) religion.getAdapter();
		// The position is found by the religion's display name in the chosen language.
		spinnerPosition = myAdap.getPosition(religion_name);
		//Set the spinner to display the Value the corresponds to your key.
		religion.setSelection(spinnerPosition);
		// Spinners also deliver their initial selection, so religion1 gets set without any user
		// action.
		religion.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				c = mydb.getReligionCode(item);
				if (c.moveToFirst()) {
					religion1 = c.getString(c.getColumnIndex("id"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		//v blood_group
		lables3 = getAllBloodGroup();
		dataAdapter111 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables3);
		dataAdapter111.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		blood_group.setAdapter(dataAdapter111);


		if (c != null) {
			c.close();
		}

		Calendar calendar = Calendar.getInstance();
		yearmc = calendar.get(Calendar.YEAR);
		monthmc = calendar.get(Calendar.MONTH);
		daymc = calendar.get(Calendar.DAY_OF_MONTH);
		// This replaces any "cdate" extra with today's date. Calendar.MONTH counts from 0, hence
		// the +1, and the format pads to yyyy-MM-dd.
		cdate = String.format("%04d-%02d-%02d", yearmc, monthmc + 1, daymc);
		try {
			// The parse uses an unpadded string. A ParseException leaves dtcdate unchanged.
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" +  daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// getInt gives 0 for a missing key, so the bank rows only appear when a bank code was
		// passed in.
		if (bank_code != 0) {
			lay17.setVisibility(View.VISIBLE);
			lay_branch.setVisibility(View.VISIBLE);
			lay_acc.setVisibility(View.VISIBLE);
			lay_ifsc.setVisibility(View.VISIBLE);
		}

		// BPL codes are 1 for bpln, 2 for bply and 99 for bplnk. Any other value, including a
		// missing extra, leaves all three unchecked.
		if (bpl11 == 1) {
			bpln.setChecked(true);
			bply.setChecked(false);
			bplnk.setChecked(false);
		} else if (bpl11 == 2) {
			bply.setChecked(true);
			bpln.setChecked(false);
			bplnk.setChecked(false);
		} else if (bpl11 == 99) {
			bply.setChecked(false);
			bpln.setChecked(false);
			bplnk.setChecked(true);
		}

		// These rows are shown here. The spinner position is applied again below, once the adapter
		// exists.
		if (total_born > 0) {
			first_pregn.setChecked(true);
			total_preg.setSelection(total_born);
			lay1.setVisibility(View.VISIBLE);
			lay6.setVisibility(View.VISIBLE);
			lay39.setVisibility(View.VISIBLE);
			lay40.setVisibility(View.VISIBLE);
			lay41.setVisibility(View.VISIBLE);
		}

		// Caste codes 0 and 99 check other1, 1 checks sc, and 2 checks st. Any other code leaves
		// all three unchecked.
		if (caste11 == 0 || caste11 == 99) {
			other1.setChecked(true);
		} else if (caste11 == 1) {
			sc.setChecked(true);
		} else if (caste11 == 2) {
			st.setChecked(true);
		}

		// The age text is parsed as a float. A value that is not numeric throws
		// NumberFormatException out of onCreate.
		if (age1 != null) {
			age.setValue(Float.parseFloat(age1));
		}
		if (hage1 != null) {
			hage.setValue(Float.parseFloat(hage1));
		}

		rchID.setText(rch_id);
		rchSr_no.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

		name.setText(name1);
		// Names with anything but letters, dots, question marks or spaces are cleared for re-entry
		Pattern p = Pattern.compile("[^a-z.? ]", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(name.getText().toString());
		// Only ASCII letters, dots, question marks and spaces are allowed. "Anita Devi" stays,
		// while a name with a digit, a hyphen or letters of another script is cleared.
		if (m.find() == true) {
			name.setFocusable(true);
			name.setFocusableInTouchMode(true);
			name.setClickable(true);
			name.setText("");
		}
		address.setFilters(new InputFilter[]{filterAddress});
		address.setText(address1);
		System.out.println("address.getText(): " + address.getText().toString());

		if (!(hname1 == null)) {
			// "NA" in any case stays in the field, because it passes the name pattern and the
			// non-empty check. It also hides the husband age row.
			if (hname1.equalsIgnoreCase("NA")) {
				hname.setFocusable(true);
				hname.setFocusableInTouchMode(true);
				hname.setClickable(true);
				lay_hage.setVisibility(View.GONE);
			}
			hname.setText(hname1);
		}

		m = p.matcher(hname.getText().toString());
		if (m.find() == true) {
			hname.setFocusable(true);
			hname.setFocusableInTouchMode(true);
			hname.setClickable(true);
			hname.setText("");
		}

		mobile.setText(mobile1);

		account_no.setText(acc_no1);
		branch_name.setText(branch_name1);
		ifsc_code.setText(ifsc_code1);

		// IFSC codes are 11 characters. The length filter stops typed input at 11.
		ifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});

		// Index 0 is "Select" and indexes 1 to 15 equal their label, so setSelection(total_born)
		// works for counts 1 to 15. Larger counts leave "Select".
		List<String> list = new ArrayList<String>();
		list.add("Select");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		list.add("5");
		list.add("6");
		list.add("7");
		list.add("8");
		list.add("9");
		list.add("10");
		list.add("11");
		list.add("12");
		list.add("13");
		list.add("14");
		list.add("15");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		total_preg.setAdapter(adapter);


		if (total_born == 1) {
			total_preg.setSelection(1);
			// Visibility 0 is View.VISIBLE.
			view_6.setVisibility(0);
		} else if (total_born == 2) {
			total_preg.setSelection(2);
		} else if (total_born == 3) {
			total_preg.setSelection(3);
		} else if (total_born == 4) {
			total_preg.setSelection(4);
		} else if (total_born == 5) {
			total_preg.setSelection(5);
		} else if (total_born == 6) {
			total_preg.setSelection(6);
		} else if (total_born == 7) {
			total_preg.setSelection(7);
		} else if (total_born == 8) {
			total_preg.setSelection(8);
		} else if (total_born == 9) {
			total_preg.setSelection(9);
		} else if (total_born == 10) {
			total_preg.setSelection(10);
		} else if (total_born == 11) {
			total_preg.setSelection(11);
		} else if (total_born == 12) {
			total_preg.setSelection(12);
		} else if (total_born == 13) {
			total_preg.setSelection(13);
		} else if (total_born == 14) {
			total_preg.setSelection(14);
		} else if (total_born == 15) {
			total_preg.setSelection(15);
		}


		total_preg.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// "Select" becomes "0" so that parseInt does not throw. Position equals the
				// pregnancy count.
				if (item.equals("Select"))
					item = "0";
				total_preg1 = item;
				// Any change of count clears the complication answers, the "other" texts and the
				// outcome selections. The first delivered selection clears them as well.
				totalPreg = Integer.parseInt(item);
				if (item.equalsIgnoreCase("0")) {
					lay6.setVisibility(View.GONE);
					lay39.setVisibility(View.GONE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
				} else if (item.equalsIgnoreCase("1")) {
					// With one pregnancy, only the last-pregnancy rows (lay6, lay39) are shown.
					// The last-to-last rows stay hidden.
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);
					view_5.setVisibility(View.VISIBLE);
					view_6.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg.setSelection(0);
				} else if (item.equalsIgnoreCase("2")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
				} else if (item.equalsIgnoreCase("3") || item.equalsIgnoreCase("4")) {
					// Three or four pregnancies give the yellow alert text; five or more give the
					// red one.
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert));
					tv1.setTextColor(Color.parseColor("#FFFF00"));
					tv1.setTextSize(25);
					// A View that already has a parent cannot be added to another. Detaching tv1
					// lets the alert text be attached again.
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					// msg holds the latest alert text. Later alerts on this screen overwrite it.
					msg = getResources().getString(R.string.lb_prg_alert);
				} else if (item.equalsIgnoreCase("5") || item.equalsIgnoreCase("6") || item.equalsIgnoreCase("7") || item.equalsIgnoreCase("8")
						|| item.equalsIgnoreCase("9") || item.equalsIgnoreCase("10") || item.equalsIgnoreCase("11") || item.equalsIgnoreCase("12")
						|| item.equalsIgnoreCase("13") || item.equalsIgnoreCase("14") || item.equalsIgnoreCase("15")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert1));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_alert);
				}

			}


			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		if (c != null) {
			c.close();
		}

		// The column name is built from the language code, so language must match a
		// whose_mobile_name_ column.
		c = mydb.getMobileName(whose_mobile1);
		if (c.moveToFirst()) {
			mobile_name = c.getString(c.getColumnIndex("whose_mobile_name_" + language));
		}
		c.close();

		QrCodeOnClick();

		//v whose_mobile

		List<String> whosemobile = getAllwhoseMobile();
		ArrayAdapter<String> dataAdapter4345 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, whosemobile);
		dataAdapter4345.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		whose_mobile.setAdapter(dataAdapter4345);
		// The position is looked up by the display name in the chosen language, which was resolved
		// from the whose_mobile extra just above.
		int position = ((ArrayAdapter) whose_mobile.getAdapter()).getPosition(mobile_name);
		whose_mobile.setSelection(position);


		//v Last pregnancy outcome
		lastPregnancyOutcome = getAllOutcomes();
		ArrayAdapter<String> dataAdapter344 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lastPregnancyOutcome);
		dataAdapter344.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg.setAdapter(dataAdapter344);


		//v Last,Last pregnancy outcome
		lastToLastPregnancyOutcome = getAllOutcomes();
		// A separate list from its own getAllOutcomes call keeps this adapter apart from the
		// last-outcome spinner's.
		ArrayAdapter<String> dataAdapter34501 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lastToLastPregnancyOutcome);
		dataAdapter34501.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg1.setAdapter(dataAdapter34501);


		whose_mobile.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// c is one field shared by onCreate and all spinner listeners. Each listener
				// closes it before reusing it.
				if (c != null) {
					c.close();
				}
				c = mydb.getMobileCode(item);
				if (c.moveToFirst()) {
					whose_mobile1 = c.getString(c.getColumnIndex("whose_mobile_code"));
				}
				c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});


		blood_group.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getBgroupCode(item);
				if (c.moveToFirst()) {
					blood_group1 = c.getString(c.getColumnIndex("code"));
				}
				c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});


		// abnormal Last pregnancy outcome
		result_preg.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getOutcomeCode(item);
				if (c.moveToFirst()) {
					result_preg2 = c.getString(c.getColumnIndex("code"));
					// Outcome codes "2" and "3" raise an alert for the last pregnancy only. The
					// last-to-last spinner never alerts.
					if(result_preg2.equals("2")||result_preg2.equals("3")){
						showAlert(  getResources().getString(R.string.outcome_of_last_pregnancy_msg)  );
					}

				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Last to last pregnancy outcome
		result_preg1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getOutcomeCode(item);
				if (c.moveToFirst()) {
					result_preg3 = c.getString(c.getColumnIndex("code"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		delivery_planned.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}

				c = mydb.getDpalceCode(item);
				// Changing the planned place always clears the "other" text.
				dplannedOther.getText().clear();
				if (c.moveToFirst()) {
					delivery_place1 = c.getString(c.getColumnIndex("id"));
				}
				c.close();

				// Codes 26, 27, 99 and 21 open the "other" text box. If the lookup returned no
				// row, delivery_place1 keeps the code of the previous choice.
				if (delivery_place1.equalsIgnoreCase("26")
						|| delivery_place1.equalsIgnoreCase("27")
						|| delivery_place1.equalsIgnoreCase("99")
						|| delivery_place1.equalsIgnoreCase("21")) {
					lay_plannedOther.setVisibility(View.VISIBLE);
				} else {
					lay_plannedOther.setVisibility(View.GONE);
				}

				List<String> list = new ArrayList<String>();
				list.clear();
				// Code "0" or blank text skips the location lookup, so lay_delivery_loc keeps
				// whatever visibility it had before.
				if (!(delivery_place1.equalsIgnoreCase("0"))
						&& item.trim().length() != 0) {

					// Rows found show the location spinner, with "Select" first, and hide the
					// "other" box again. No rows hide both and show a toast. A null cursor shows
					// the "other" box.
					Cursor cursor = getPHCCode(item);
					if (cursor != null) {
						if (cursor.getCount() != 0) {

							lay_delivery_loc.setVisibility(View.VISIBLE);
							lay_plannedOther.setVisibility(View.GONE);
							if (list.size() == 0)
								list.add("Select");
							while (cursor.moveToNext()) {
								list.add(cursor.getString(cursor
										.getColumnIndex("name_e")));
							}
							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
									Preg_reg.this,
									android.R.layout.simple_spinner_item, list);
							dataAdapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							delivery_loc.setAdapter(dataAdapter);

						} else {
							lay_delivery_loc.setVisibility(View.GONE);
							lay_plannedOther.setVisibility(View.GONE);
							Toasty.normal(Preg_reg.this,
									getResources().getString(R.string.lb_pr_cal),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						lay_delivery_loc.setVisibility(View.GONE);
						lay_plannedOther.setVisibility(View.VISIBLE);
					}
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


		delivery_loc.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				try {
					String item = delivery_planned.getSelectedItem().toString();
					String item1 = delivery_loc.getSelectedItem().toString();
					Cursor cursor;
					// The match is on the displayed text of the planned place, lowercased. Only
					// "village" and "subcentre" get their own lookup; every other label uses the
					// pid lookup.
					switch (item.toLowerCase()) {
						case "village":
							cursor = mydb.getVillageCodebasedName(item1);
							// When several rows match, the last one's code is kept. When none
							// match, for example "Select", ex_delivery_loc keeps its previous
							// value.
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("vcode"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
						case "subcentre":
							cursor = mydb.getSubCodebasedName(item1);
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("sid"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
						default:
							cursor = mydb.getPID(item1);
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("pid"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// bank DropDownList
		List<String> banklist = getAllBankList();
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, banklist);

		actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		// Suggestions start after one typed character.
		actv.setThreshold(1);
		actv.setAdapter(dataAdapter1);
		actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// bank_name1 only changes when a suggestion is picked. Text typed without picking
				// one leaves it as it was.
				c = mydb.getBankCode(actv.getText().toString());
				if (c.moveToFirst()) {
					bank_name1 = c.getString(c.getColumnIndex("bank_code"));
				}
				c.close();
			}
		});


		//Subcenter Spinner
		final List<String> subCentersList = mydb.getAllSubCentersVillageDets();
		ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(
				Preg_reg.this, android.R.layout.simple_spinner_item, subCentersList);
		subcenterAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenterAdapter);
		try {
			// indexOf picks the first matching name when the list has duplicates.
			int sc_position = subCentersList.indexOf(subcenter1);
			subcenter.setSelection(sc_position);
		}catch (Exception e) {
			e.printStackTrace();
		}

		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String txt_subcenter = parent.getItemAtPosition(position)
						.toString();
				// save the Subcenter Code
				String scode = mydb.getSubcenterCode(txt_subcenter);
				if (scode!=null && scode.length() > 0) {
					healthsubfacility_code = scode;
					subcenter1 = txt_subcenter;
				}
				// The second lookup wins when both return a code. If it returns nothing, villages
				// are listed for "all", even when the first lookup set healthsubfacility_code.
				String subcentercores = mydb.getSubcenterCodeVillageDets(txt_subcenter);
				if (subcentercores!= null && subcentercores.length() > 0) {
					scode = subcentercores;
					healthsubfacility_code = scode;
					subcenter1 = txt_subcenter;
				}else{
					scode = "all";
				}

				List<String> vcodes = getAllVillageList(scode);
				ArrayAdapter<String> villageAdpater = new ArrayAdapter<String>(
						Preg_reg.this, android.R.layout.simple_spinner_item, vcodes);
				villageAdpater
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(villageAdpater);

				try {
					// After the village adapter is replaced, the stored village_code is selected
					// again in the new list, if it has a name there.
					String gvillagecode = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
					if(gvillagecode != null && gvillagecode.length() > 0) {
						int position1 = vcodes.indexOf(gvillagecode);
						village.setSelection(position1);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// The initial village list uses the subcentre code from the extras. The subcentre listener
		// rebuilds the list once its first selection is delivered.
		List<String> vcodes = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> villageAdpater = new ArrayAdapter<String>(
				Preg_reg.this, android.R.layout.simple_spinner_item, vcodes);
		villageAdpater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(villageAdpater);


		try {
			String gvillagecode = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
			if(gvillagecode != null && gvillagecode.length() > 0) {
				int position1 = vcodes.indexOf(gvillagecode);
				village.setSelection(position1);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		village.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				c = mydb.getVillageCode(item);

				Asha_lables.clear();
				if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
				}
				c.close();

				c = mydb.getSelectAsha1(village_code);
				healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
				// This reads asha_id before the asha spinner listener replaces it, so the first
				// pass still finds the ASHA passed in the extras. If no row is found, GetAsha_Name
				// keeps its previous value.
				Cursor asha_name = mydb.getSelectedAshaName(asha_id);

				if (asha_name != null && asha_name.moveToFirst()) {
					GetAsha_Name = asha_name.getString(asha_name.getColumnIndex("asha_name"));
				}
				asha_name.close();

				// The ASHA spinner only gets a new adapter when the village has ASHA rows.
				// Otherwise it keeps the list from the previous village. "Select" is always
				// position 0.
				if (c.moveToFirst()) {
					do {
						if (Asha_lables.size() == 0) {
							Asha_lables.add("Select");
						}
						Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
					} while (c.moveToNext());
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
							Preg_reg.this, android.R.layout.simple_spinner_item, Asha_lables);
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					asha.setAdapter(dataAdapter);
					// An empty stored name selects the "ASHA Not Available" entry instead of a
					// named ASHA.
					if (GetAsha_Name.equalsIgnoreCase("")) {
						int asha_posistion = dataAdapter.getPosition("ASHA Not Available");
						asha.setSelection(asha_posistion);
					} else {
						int asha_posistion = dataAdapter.getPosition(GetAsha_Name);
						asha.setSelection(asha_posistion);
					}

				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// With no village selected, the ASHA spinner is emptied.
				asha.setAdapter(null);
			}
		});

		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// The choice shown in the spinner replaces the asha_id from the extras.
				c = mydb.getAshaCode(item);
				if (c.moveToFirst()) {
					asha_id = c.getString(c.getColumnIndex("asha_code"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		setCurrentDateOnView();
		addListenerOnButton();

		setCurrentDateOnView8();
		addListenerOnButton8();
		setCurrentDateOnView9();
		addListenerOnButton9();
		setCurrentDateOnView10();
		addListenerOnButton10();
		setCurrentDateOnView11();
		addListenerOnButton11();

		LinearLayout1.setVisibility(View.VISIBLE);
		LinearLayout2.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());

		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// anm_id is reread from preferences on every tap, overriding the value from the
				// extras.
				SharedPreferences prefs = getSharedPreferences("MyPrefs", 0);
				anm_id = prefs.getString("subid", "");
				Cursor villageDetails1 = mydb.getVillageDetails1();
				if (villageDetails1.moveToFirst()) {
					state_code = villageDetails1.getString(villageDetails1.getColumnIndex("State_Code"));
					HealthFacility_Type = villageDetails1.getString(villageDetails1.getColumnIndex("HealthFacility_Type"));
				}
				if (villageDetails1 != null) {
					villageDetails1.close();
				}
				// The facility, taluka, district and block codes are taken again from the
				// currently selected subcentre and village. When no row matches, the earlier
				// values stay.
				Cursor villageDetails = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (villageDetails != null && villageDetails.moveToFirst()) {
					healthfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthFacilty_Code"));
					taluka_code = villageDetails.getString(villageDetails.getColumnIndex("taluka_code"));
					district_code = villageDetails.getString(villageDetails.getColumnIndex("DISTRICT_CODE"));
					healthblock_code = villageDetails.getString(villageDetails.getColumnIndex("BLOCK_CODE"));
				}
				if (villageDetails != null) {
					villageDetails.close();
				}
				if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					// The count is parsed and then joined with "1" as text, not added. A count of
					// "42" gives "421", and "0" gives "01". A count that is not numeric throws
					// NumberFormatException here.
					rchSr_no.setText(Integer.parseInt(mydb.getTotalPregWomanCount()) + "1");
				}

				String mobileText = mobile.getText().toString();
				// The checks run in order and stop at the first failure, so only one message is
				// shown per tap. The ASHA spinner's "Select" entry counts as no choice.
				if (asha.getSelectedItem() == null
						|| asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
					showAlert(getResources().getString(R.string.lb_ancv_psa));
				} else if (whose_mobile1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgWhoseMo));
				} else if (!mobileText.startsWith("6") && !mobileText.startsWith("7")
						&& !mobileText.startsWith("8") && !mobileText.startsWith("9")) {
					// The number must start with 6, 7, 8 or 9. An empty field fails here, before
					// the length check.
					mobile.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				} else if (mobileText.length() != 10) {
					// The length must be exactly 10. "9876543210" passes, while "98765" and
					// "98765432101" are rejected.
					mobile.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				} else if (name.getText().toString().equalsIgnoreCase("")) {
					name.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterName) + "</font>"));
					name.requestFocus();
				} else if (hname.getText().toString().equalsIgnoreCase("")) {
					hname.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterName) + "</font>"));
					hname.requestFocus();
				} else if (address.getText().toString().equalsIgnoreCase("")) {
					address.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterAddress) + "</font>"));
					address.requestFocus();
				} else if (strreg_date == null) {
					showAlert(getResources().getString(R.string.msgRegDate));
				} else if ((float) age.getValue() > 60 || (float) age.getValue() < 10) {
					showAlert(getResources().getString(R.string.msgAgeError));
				} else if (lay_hage.getVisibility() == View.VISIBLE
						&& ((float) hage.getValue() > 99 || (float) hage.getValue() < 10)) {
					// The husband age (10 to 99) is only checked while lay_hage is visible. It is
					// hidden when the "hname" extra is "NA".
					showAlert(getResources().getString(R.string.bet_age_husband));
				} else if (adhar.getText().toString().length() < 12
						&& adhar.getText().toString().length() > 0) {
					// A blank Aadhaar passes, and so does one of 12 or more characters. Only 1 to
					// 11 characters are rejected.
					showAlert(getResources().getString(R.string.msgAdhar));
				} else if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					rchSr_no.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterRCH) + "</font>"));
				} else {
					// A missing QR code only shows a toast and does not stop the move to the
					// second page.
					if (et_qrCode.getText().toString().length() == 0) {
						Toasty.normal(Preg_reg.this, "QR code not Scanned", Toast.LENGTH_LONG).show();
					}
					// This is plain string joining: ecs_id "15" with case_no "2" gives "152". The
					// photo file name depends on this value.
					_id = ecs_id + case_no;
					LinearLayout1.setVisibility(View.GONE);
					LinearLayout2.setVisibility(View.VISIBLE);
				}
			}
		});

		back2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back keeps everything entered on the second page.
				LinearLayout1.setVisibility(View.VISIBLE);
				LinearLayout2.setVisibility(View.GONE);
			}
		});

		bimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The file is named after _id, which is only set once next1 has passed
					// validation. Before that, the name comes from whatever _id holds.
					File file = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
					int sdk = Build.VERSION.SDK_INT;
					Uri photoUri;
					if (sdk >= 24) {
						photoUri = FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.demo.provider", file);
					} else if (sdk == 30) {
						ContentResolver resolver = getContentResolver();
						ContentValues values = new ContentValues();
						values.put("_display_name", "image_.jpg");
						values.put("mime_type", "image/jpg");
						values.put("relative_path",
								Environment.getExternalStorageDirectory().getAbsolutePath() + _id + "/ejan/.jpg");
						photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						photoUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});

		takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
					int sdk = Build.VERSION.SDK_INT;
					Uri photoUri;
					if (sdk >= 24) {
						photoUri = FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.demo.provider", file);
					} else if (sdk == 30) {
						ContentResolver resolver = getContentResolver();
						ContentValues values = new ContentValues();
						values.put("_display_name", "image_.jpg");
						values.put("mime_type", "image/jpg");
						values.put("relative_path",
								Environment.getExternalStorageDirectory().getAbsolutePath() + _id + "/ejan/.jpg");
						photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						photoUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});

		scale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A weight of 0 means nothing has been recorded, so a tap opens the Weight screen
				// instead of checking the range.
				if ((float) weight_reg.getValue() != 0) {
					// The alert covers values of 40 and below and values above 60. A weight of
					// 40.5 passes. The default of 29 set in onCreate alerts if the picker is left
					// untouched.
					if ((float) weight_reg.getValue() <= 40 || (float) weight_reg.getValue() > 60) {
						tv1.setText(getResources().getString(R.string.weightAlert));
						tv1.setTextColor(Color.parseColor("#DF013A"));
						tv1.setTextSize(25);
						ViewGroup parent1 = (ViewGroup) tv1.getParent();
						if (parent1 != null)
							parent1.removeView(tv1);
						msg = getResources().getString(R.string.lb_prg_weightalert);
						lay14.setBackgroundColor(Color.parseColor("#DF013A"));
					} else {
						lay14.setBackgroundColor(0);
					}
				} else {
					Intent intent = new Intent(getApplicationContext(), Weight.class);
					// The recorded weight comes back through onActivityResult under mRequestCode.
					startActivityForResult(intent, mRequestCode);
				}
			}
		});

		btn_height.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				height = Long.toString(Math.round(feet.getValue()));
				// The picker value is rounded to a whole number first, so 143.6 becomes 144 and
				// does not alert. Long.toString never returns an empty string, so the "-1"
				// fallback is not taken.
				if (Float.parseFloat(height.equalsIgnoreCase("") ? "-1" : height) < 144) {
					tv1.setText("");
					tv1.setText(getResources().getString(R.string.heightAlert));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_heightalert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(0);
				}
				// BMI from the height picker value and the recorded weight
				double heightFactor = (float) feet.getValue() / 2.54;
				// This works out to weight × 1548.9 × 2.54² / value², which is about weight × 9993
				// / value², close to weight / (value/100)². Example: value 150 and weight 50 give
				// heightFactor 59.06 and a BMI of about 22.2, so no alert. A value of 0 divides by
				// zero: with nonzero weight the result is Infinity, which raises the alert; with
				// zero weight it is NaN, which fails both comparisons, so lay13 is reset.
				double bmiValue = (float) weight_reg.getValue() * 1548.9 / (heightFactor * heightFactor);
				bmi.setText(Float.toString((float) bmiValue));
				// This runs after the height check and sets lay13 and msg again. A normal BMI
				// clears a red background set by a short height, and an abnormal BMI replaces the
				// height message with the BMI one.
				if (bmiValue <= 18.5 || bmiValue > 28.0) {
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_bmialert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(0);
				}
			}
		});

		// tv1 is only used inside listeners, which run after onCreate has returned, so creating it
		// here is early enough.
		tv1 = new TextView(this);

		next2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled at once to block a second tap while saving. The saveData
				// flag is the only difference between next2 and cont.
				v.setEnabled(false);
				Utilities.enableButton(next2);
				saveData(false);
			}
		});

		cont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Utilities.enableButton(cont);
				saveData(true);
			}
		});
	}
}
