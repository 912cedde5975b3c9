/*
 * Dashboard screen that shows record counts from the local database for one of three sections and
 * opens another screen when a row is tapped. onCreate reads identifiers from the launching intent
 * and fills the count labels through DBAdapter. It then uses arep_id to choose which rows are
 * visible: 0, 1 and 2 each give a different set, and any other value leaves the layout's own
 * visibilities. Every tap goes through onClick, which copies the same identifiers into a new
 * Intent, reapplies the app-wide locale and starts the target screen. onResume runs after onCreate
 * and again on every return, so it re-reads counts and totals and changes made in launched screens
 * show up; the static radio_on flag and the internet_status background are set from a connectivity
 * check at both points.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Acts as the click listener for all of its own rows and the two header icons, so every tap lands
 * in the single onClick below; it also overrides setLocale, Pback and Phome inherited through
 * ParentActivity.
 */
public class Registration extends ParentActivity implements View.OnClickListener {
		
	/**
	 * Filled from the launching intent's extras in onCreate and passed on to each screen opened
	 * from onClick. Bundle.getString yields null for a missing key, so any absent extra stays null
	 * and is forwarded as null.
	 */
	String asha_id, village1, chc1, subcenter1, block1,
			distt1,anm_id,language, state_code, district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, HealthFacility_Type;
	/**
	 * Static, so one value is shared by every instance of this class and outlives the activity; it
	 * holds the result of the most recent connectivity check made in onCreate or onResume.
	 */
	static boolean radio_on;
	int rep_ind=-1;
	/**
	 * Tappable rows, one per action. Each is registered with this activity as listener and matched
	 * by reference in onClick, and the arep_id branch in onCreate decides which are shown.
	 */
	LinearLayout btnecsreg, btnecstracking, btnAnc, btnPregReg, btnChildPnc,
			btnDelivery, btnPncVisit, btnInfant, btnInfantTracking, btnChildReg,
			btnChildMedical, btnVillageProfile, btnImnci, btnECreReg, btnECDeleted, btnCHDeleted,
			btnMaternalDeath, btnAbortion, btnInfantDeath, btnChilddeath;
	
	/**
	 * Containers shown or hidden together with the rows above for the chosen section; no click
	 * listener is attached to them here.
	 */
	LinearLayout ecsreg, ecstracking, Anc, PregReg,ChildPnc, Delivery, PncVisit, Infant, InfantTracking, ChildReg,
	ChildMedical, VillageProfile, Imnci, ReRegistration, Deleted, CHDeleted,
	MaternalDeath, Abortion, InfantDeath;
	
	/**
	 * Count labels, filled in onCreate and refreshed in onResume; a few are filled in only one of
	 * the two methods.
	 */
	TextView countecsreg, countecstracking, countPregReg, countAnc,
			countDelivery, countPncVisit, countInfant,
			countChildPnc, countChildReg, countInfantTracking, countReRegistration, countDeleted, countCHDeleted, countChilDdeath,
			countImnci, countMaternalDeath, countAbortion, countInfantDeath;
	
	/**
	 * Header icons; onClick sends tvback to finish and tvhome to Phome.
	 */
	ImageView tvback, tvhome;
	Locale myLocale;
	/**
	 * Database access object from DBAdapter.getInstance; every count and total on this screen is
	 * read through it.
	 */
	private DBAdapter mydb;
	TextView tvheading;

	LinearLayout btnDirectPregReg;
	TextView countDirectPregReg;

	/**
	 * Section selector; it stays -1 only when the intent carries no extras at all, and then none
	 * of the three branches runs and no totals or heading are set.
	 */
	int arep_id=-1;
	/**
	 * Used as a connection indicator: the connectivity check swaps its background between two
	 * drawables, and nothing here reads or sets its checked state.
	 */
	ToggleButton internet_status;
	/**
	 * Two summary lines per section: an overall total and a current financial-year total, each
	 * prefixed by a section-specific string resource.
	 */
	private TextView total_record, total_record_financial_year;

	LinearLayout adharDetails;
	LinearLayout btnAdharDetails;
	TextView countAdharDetails;

	/**
	 * btnsrnozero is set GONE right after lookup and again in each section branch, yet still
	 * receives a click listener.
	 */
	LinearLayout btnchild_caseclose, btnsrnozero;
	TextView countsrnozero;
	/**
	 * Builds the screen in a fixed order: window feature, layout, locale, connectivity indicator,
	 * intent extras, database handle, count labels, section visibility, then listeners. The count
	 * queries need mydb, so the DBAdapter lookup must stay ahead of them, and every findViewById
	 * must follow setContentView or it returns null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android refuses window features
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hiding title bar of this activity screen
		setContentView(R.layout.registration);
		// Because this runs after setContentView, text already inflated from the layout keeps the
		// configuration that was in force at inflation; only the later getString and getResources
		// lookups see the locale applied here.
		setLocale("");

		internet_status=findViewById(R.id.internet_status);
		// The same check is repeated in onResume so the indicator reflects the connection state
		// each time the user returns to this screen.
		if(Connectivity.isConnectingToInternet(getApplicationContext()))
		{
			radio_on=true;
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else
		{
			radio_on=false;
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		
		// Every extra is optional here: with no bundle, all identifier fields stay null and
		// arep_id stays at -1.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			asha_id = extra.getString("asha_id");
			village1 = extra.getString("village");
			chc1 = extra.getString("chc");
			subcenter1 = extra.getString("subcenter");
			block1 = extra.getString("block");
			distt1 = extra.getString("distt");
			anm_id=extra.getString("anm_id");
			// Bundle.getInt returns 0 when the key is absent, so a bundle without arep_id selects
			// the eligible-couple branch.
			arep_id=extra.getInt("arep_id");
			language=extra.getString("language");

			state_code = extra.getString("state_code");
			district_code = extra.getString("district_code");
			healthblock_code = extra.getString("healthblock_code");
			healthfacility_code = extra.getString("healthfacility_code");
			healthsubfacility_code = extra.getString("healthsubfacility_code");
			village_code = extra.getString("village_code");
			taluka_code = extra.getString("taluka_code");
			HealthFacility_Type = extra.getString("HealthFacility_Type");
        }

        // Must be fetched before any count label is filled, since every setText below calls into
        // it.
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Only btnecsreg is looked up this early; the remaining rows are found after the counts
        // are set, which works because none of the count code touches them.
        btnecsreg = (LinearLayout) findViewById(R.id.btnecsreg);
        
        countecstracking = (TextView) findViewById(R.id.countecstracking);
        countecsreg = (TextView) findViewById(R.id.countecsreg);
        countPregReg = (TextView) findViewById(R.id.countPregReg);
        countAnc = (TextView) findViewById(R.id.countAnc);
        countDelivery = (TextView) findViewById(R.id.countDelivery);
        countPncVisit = (TextView) findViewById(R.id.countPncVisit);
        countInfant = (TextView) findViewById(R.id.countInfant);
        countChildPnc = (TextView) findViewById(R.id.countChildPnc);
        countChildReg = (TextView) findViewById(R.id.countChildReg);
        countInfantTracking = (TextView) findViewById(R.id.countInfantTracking);
        countImnci = (TextView) findViewById(R.id.countImnci);
        countReRegistration = (TextView) findViewById(R.id.countReRegistration);
        // countDeleted gets no text in onCreate; onResume, which the lifecycle always runs right
        // after, fills it from getECDeleted.
        countDeleted = (TextView) findViewById(R.id.countDeleted);
        countMaternalDeath = (TextView) findViewById(R.id.countMaternalDeath);
        countAbortion = (TextView) findViewById(R.id.countAbortion);
        countInfantDeath = (TextView) findViewById(R.id.countInfantDeath);
        countChilDdeath = (TextView) findViewById(R.id.countChilDdeath);
        btnDirectPregReg = (LinearLayout) findViewById(R.id.btnDirectPregReg);
        countDirectPregReg = (TextView) findViewById(R.id.countDirectPregReg);

		// Like countDeleted, this label is left empty here and first filled in onResume from
		// getChildDeleteCount.
		countCHDeleted = (TextView) findViewById(R.id.CHCountDeleted);

		btnsrnozero = (LinearLayout) findViewById(R.id.btnsrnozero);
		// Hidden immediately and again in each section branch, so this row does not appear
		// whichever section is chosen.
		btnsrnozero.setVisibility(View.GONE);

		countAdharDetails = findViewById(R.id.countAadharDetails);

		countsrnozero = (TextView) findViewById(R.id.countsrnozero);

		total_record = (TextView) findViewById(R.id.total_record);

		total_record_financial_year = (TextView) findViewById(R.id.total_record_financial_year);


		// Numbers are turned into text by concatenating with an empty string; passing an int
		// straight to TextView.setText would make it be treated as a string resource id.
		countsrnozero.setText(""+mydb.getAllWithoutSrNo(""));
		countAdharDetails.setText(""+mydb.getECAadharPendingRecords(""));
		countecsreg.setText(""+mydb.getAllEcsListAlphaCount());	
		// Both EC labels start from the same getAllEcsListAlphaCount value; onResume then sets
		// countecsreg from getAllEcsRegListAlpha instead, so the two labels can differ once the
		// screen resumes.
		countecstracking.setText(""+mydb.getAllEcsListAlphaCount());	
		countAbortion.setText(""+mydb.getAbortionsCountBasedVillage(""));
		// onResume overwrites this label with getMaternalDeathListCount, so the number the user
		// actually sees comes from that call.
		countMaternalDeath.setText(""+mydb.getMaternalDeathCount());
		// countChildReg is set only here, so unlike most labels it is not refreshed when the user
		// returns from a launched screen.
		countChildReg.setText(""+mydb.getDirectChildRegCount());
		
		int Infant_death=mydb.getInfantDeathListCount();
		countInfantDeath.setText(""+Infant_death);

		countDirectPregReg.setText(mydb.getDirectPWcount());

		countPregReg.setText(mydb.getPregCount());
        countAnc.setText(mydb.getAncCount());
        countDelivery.setText(mydb.getDeliveryCount());
        countPncVisit.setText(mydb.getPncCount());
        
        int infantCount = mydb.getAllInfantListAlphaCount();
        countInfant.setText("" + infantCount);              
        
        countChildPnc.setText(mydb.getChildPncCount());
        countInfantTracking.setText(mydb.getInfantTrackingCount());
        countImnci.setText(mydb.getImnciCount());
        countReRegistration.setText(mydb.getECRecount());
        int child_deaths=mydb.getChildDeathCount();
        countChilDdeath.setText(""+child_deaths);


		// The remaining rows, header views and section containers are looked up here, after the
		// counts and before the visibility branch that needs all of them.
		btnecstracking = (LinearLayout) findViewById(R.id.btnecstracking);
        btnAnc = (LinearLayout) findViewById(R.id.btnAnc);
        btnPregReg = (LinearLayout) findViewById(R.id.btnPregReg);
        btnChildPnc = (LinearLayout) findViewById(R.id.btnChildPnc);
        btnDelivery = (LinearLayout) findViewById(R.id.btnDelivery);
        btnPncVisit = (LinearLayout) findViewById(R.id.btnPncVisit);
        btnInfant = (LinearLayout) findViewById(R.id.btnInfant);
        btnChildReg = (LinearLayout) findViewById(R.id.btnChildReg);
        btnImnci = (LinearLayout) findViewById(R.id.btnImnci);
        btnVillageProfile = (LinearLayout) findViewById(R.id.btnVillageProfile);
        btnInfantTracking = (LinearLayout) findViewById(R.id.btnInfantTracking);
        btnChildMedical = (LinearLayout) findViewById(R.id.btnChildMedical);
        btnECreReg = (LinearLayout) findViewById(R.id.btnECreReg);
        btnECDeleted = (LinearLayout) findViewById(R.id.btnECDeleted);

		btnCHDeleted = (LinearLayout) findViewById(R.id.btnCHDeleted);

		btnMaternalDeath = (LinearLayout) findViewById(R.id.btnMaternalDeath);
		btnAbortion = (LinearLayout) findViewById(R.id.btnAbortion);
		btnInfantDeath = (LinearLayout) findViewById(R.id.btnInfantDeath);
		btnChilddeath = (LinearLayout) findViewById(R.id.btnChilddeath);
		btnAdharDetails = (LinearLayout) findViewById(R.id.btn_aadhar_bank);
		// Each branch replaces the heading with its section name; with arep_id -1 the layout's own
		// text stays.
		tvheading=findViewById(R.id.tvheading);

		tvback=findViewById(R.id.tvback);
		tvhome=findViewById(R.id.tvhome);
		
		ecsreg = (LinearLayout) findViewById(R.id.ecsreg);				
		ecstracking = (LinearLayout) findViewById(R.id.ecstracking);
	    Anc = (LinearLayout) findViewById(R.id.Anc);
	    PregReg = (LinearLayout) findViewById(R.id.PregReg); 
	    ChildPnc = (LinearLayout) findViewById(R.id.ChildPnc);
	    Delivery = (LinearLayout) findViewById(R.id.Delivery);
	    PncVisit = (LinearLayout) findViewById(R.id.PncVisit);
	    MaternalDeath = (LinearLayout) findViewById(R.id.MaternalDeath);
	    Abortion = (LinearLayout) findViewById(R.id.Abortion);
	    InfantDeath = (LinearLayout) findViewById(R.id.InfantDeath);

		Infant = (LinearLayout) findViewById(R.id.Infant);
		ChildReg = (LinearLayout) findViewById(R.id.ChildReg);
		Imnci = (LinearLayout) findViewById(R.id.Imnci);
		VillageProfile = (LinearLayout) findViewById(R.id.VillageProfile);
		InfantTracking = (LinearLayout) findViewById(R.id.InfantTracking);
		ChildMedical = (LinearLayout) findViewById(R.id.ChildMedical);
		ReRegistration = (LinearLayout) findViewById(R.id.ReRegistration);
		Deleted = (LinearLayout) findViewById(R.id.Deleted);
		CHDeleted = (LinearLayout) findViewById(R.id.CHDeleted);

		// arep_id selects the section: 0 eligible couples, 1 pregnant women, 2 child care
		if(arep_id == 0)
		{
			// The EC totals are concatenated as returned, while the pregnant-woman and child
			// branches pass theirs through Integer.parseInt first.
			total_record.setText(getString(R.string.total_registered_ec)+""+mydb.getTotalRegisteredEC());
			total_record_financial_year.setText(getString(R.string.total_registered_ec_financial_year)+""+mydb.getTotalRegisteredECFinanCialYear());
			tvheading.setText(getResources().getString(R.string.eligible_couple));

			// Every branch hides btnAdharDetails, so its row is hidden whichever of the three
			// sections is chosen.
			btnecsreg.setVisibility(View.VISIBLE);
			btnECreReg.setVisibility(View.VISIBLE);
			btnecstracking.setVisibility(View.VISIBLE);
			btnECDeleted.setVisibility(View.VISIBLE);
			btnAdharDetails.setVisibility(View.GONE);

			// Rows belonging to the pregnancy and child sections are hidden, so only the EC
			// actions remain.
			btnAnc.setVisibility(View.GONE);
			btnPregReg.setVisibility(View.GONE);
			btnChildPnc.setVisibility(View.GONE);
			btnDelivery.setVisibility(View.GONE);
			btnPncVisit.setVisibility(View.GONE);
			btnInfant.setVisibility(View.GONE);
			btnChildReg.setVisibility(View.GONE);
			btnImnci.setVisibility(View.GONE);
			btnChilddeath.setVisibility(View.GONE);
			btnCHDeleted.setVisibility(View.GONE);

			btnVillageProfile.setVisibility(View.GONE);
			btnInfantTracking.setVisibility(View.GONE);
			btnChildMedical.setVisibility(View.GONE);
			btnMaternalDeath.setVisibility(View.GONE);
			btnAbortion.setVisibility(View.GONE);
			btnInfantDeath.setVisibility(View.GONE);
			btnDirectPregReg.setVisibility(View.GONE);

			// Containers follow the same split as their rows, keeping each row and its surrounding
			// block in step.
			ecsreg.setVisibility(View.VISIBLE);
			ReRegistration.setVisibility(View.VISIBLE);
			Deleted.setVisibility(View.VISIBLE);
			ecstracking.setVisibility(View.VISIBLE);

			Anc.setVisibility(View.GONE);
			PregReg.setVisibility(View.GONE);
			ChildPnc.setVisibility(View.GONE);
			Delivery.setVisibility(View.GONE);
			PncVisit.setVisibility(View.GONE);
			Infant.setVisibility(View.GONE);
			ChildReg.setVisibility(View.GONE);
			Imnci.setVisibility(View.GONE);
			VillageProfile.setVisibility(View.GONE);
			InfantTracking.setVisibility(View.GONE);
			ChildMedical.setVisibility(View.GONE);
			btnChilddeath.setVisibility(View.GONE);

			btnsrnozero.setVisibility(View.GONE);

		}else if(arep_id == 1)
		{
			// Integer.parseInt converts the returned string before concatenation, so a value such
			// as "007" is shown as 7, and a non-numeric result throws NumberFormatException, which
			// nothing in onCreate catches.
			total_record.setText(getString(R.string.total_active_pw)+""+Integer.parseInt(mydb.getTotalPWRegisteredCount()));
			total_record_financial_year.setText(getString(R.string.total_active_pw_financial_year)+""+Integer.parseInt(mydb.getTotalPWRegisteredCount_CurrentYear()));
			tvheading.setText(getResources().getString(R.string.pregnant_woman));

			// btnECDeleted and Deleted are not touched in this branch or in the child branch, so
			// there they keep whatever visibility the layout gives them.
			btnecsreg.setVisibility(View.GONE);
			btnECreReg.setVisibility(View.GONE);
			btnecstracking.setVisibility(View.GONE);
			btnAdharDetails.setVisibility(View.GONE);

			btnAnc.setVisibility(View.VISIBLE);
			btnPregReg.setVisibility(View.VISIBLE);
			btnChildPnc.setVisibility(View.VISIBLE);
			btnDelivery.setVisibility(View.VISIBLE);
			btnPncVisit.setVisibility(View.VISIBLE);
			btnInfant.setVisibility(View.VISIBLE);
			btnChildReg.setVisibility(View.GONE);
			btnImnci.setVisibility(View.GONE);

			btnVillageProfile.setVisibility(View.GONE);
			btnInfantTracking.setVisibility(View.GONE);
			btnChildMedical.setVisibility(View.GONE);
			// The maternal death, abortion and infant death rows are shown only in this branch;
			// the other two branches hide them.
			btnMaternalDeath.setVisibility(View.VISIBLE);
			btnAbortion.setVisibility(View.VISIBLE);
			btnInfantDeath.setVisibility(View.VISIBLE);
			btnDirectPregReg.setVisibility(View.GONE);

			ecsreg.setVisibility(View.GONE);
			ReRegistration.setVisibility(View.GONE);
			ecstracking.setVisibility(View.GONE);

			Anc.setVisibility(View.VISIBLE);
			PregReg.setVisibility(View.VISIBLE);
			ChildPnc.setVisibility(View.VISIBLE);
			Delivery.setVisibility(View.VISIBLE);
			PncVisit.setVisibility(View.VISIBLE);
			Infant.setVisibility(View.VISIBLE);
			ChildReg.setVisibility(View.GONE);
			Imnci.setVisibility(View.GONE);
			VillageProfile.setVisibility(View.GONE);
			InfantTracking.setVisibility(View.GONE);
			ChildMedical.setVisibility(View.GONE);
			btnChilddeath.setVisibility(View.GONE);

			btnsrnozero.setVisibility(View.GONE);
			btnCHDeleted.setVisibility(View.GONE);


		}else if(arep_id == 2)
		{
			// Same parseInt conversion as in the pregnant-woman branch, applied to the child
			// totals.
			total_record.setText(getString(R.string.total_active_child)+""+Integer.parseInt(mydb.getTotalChildRegisteredCount_New()));
			total_record_financial_year.setText(getString(R.string.total_active_child_financial_year)+""+Integer.parseInt(mydb.getTotalChildRegisteredCount_CurrentYear()));
			tvheading.setText(getResources().getString(R.string.child_care));

			btnecsreg.setVisibility(View.GONE);
			btnECreReg.setVisibility(View.GONE);
			btnecstracking.setVisibility(View.GONE);
			btnAdharDetails.setVisibility(View.GONE);

			btnAnc.setVisibility(View.GONE);
			btnPregReg.setVisibility(View.GONE);
			btnChildPnc.setVisibility(View.GONE);
			btnDelivery.setVisibility(View.GONE);
			btnPncVisit.setVisibility(View.GONE);
			btnInfant.setVisibility(View.GONE);
			btnChildReg.setVisibility(View.VISIBLE);
			btnImnci.setVisibility(View.VISIBLE);

			// btnChildMedical is not set in this branch even though its ChildMedical container is
			// made visible below, so the row itself keeps the layout's visibility.
			btnVillageProfile.setVisibility(View.GONE);
			btnInfantTracking.setVisibility(View.VISIBLE);
			btnMaternalDeath.setVisibility(View.GONE);
			btnAbortion.setVisibility(View.GONE);
			btnInfantDeath.setVisibility(View.GONE);
			btnChilddeath.setVisibility(View.VISIBLE);
			btnDirectPregReg.setVisibility(View.GONE);
			// btnCHDeleted is shown only in this branch; the EC and pregnant-woman branches hide
			// it.
			btnCHDeleted.setVisibility(View.VISIBLE);

			btnsrnozero.setVisibility(View.GONE);

			ecsreg.setVisibility(View.GONE);
			ReRegistration.setVisibility(View.GONE);
			ecstracking.setVisibility(View.GONE);

			Anc.setVisibility(View.GONE);
			PregReg.setVisibility(View.GONE);
			ChildPnc.setVisibility(View.GONE);
			Delivery.setVisibility(View.GONE);
			PncVisit.setVisibility(View.GONE);
			Infant.setVisibility(View.GONE);
			ChildReg.setVisibility(View.VISIBLE);
			Imnci.setVisibility(View.VISIBLE);
			VillageProfile.setVisibility(View.GONE);
			InfantTracking.setVisibility(View.VISIBLE);
			ChildMedical.setVisibility(View.VISIBLE);
			CHDeleted.setVisibility(View.VISIBLE);

		}

        
		// Listeners are attached regardless of section; a row set GONE cannot receive taps, so
		// only the visible rows can reach onClick.
		btnecstracking.setOnClickListener(this);
		btnecsreg.setOnClickListener(this);
		btnAnc.setOnClickListener(this);
		btnPregReg.setOnClickListener(this);
		btnDirectPregReg.setOnClickListener(this);
		btnChildReg.setOnClickListener(this);
		btnImnci.setOnClickListener(this);
		btnChildPnc.setOnClickListener(this);
		btnDelivery.setOnClickListener(this);
		btnPncVisit.setOnClickListener(this);
		btnInfant.setOnClickListener(this);
		btnInfantTracking.setOnClickListener(this);
		btnVillageProfile.setOnClickListener(this);
		btnChildMedical.setOnClickListener(this);
		tvback.setOnClickListener(this);
		tvhome.setOnClickListener(this);
        btnECreReg.setOnClickListener(this);        
        btnMaternalDeath.setOnClickListener(this);
        btnAbortion.setOnClickListener(this);
        btnInfantDeath.setOnClickListener(this);
        btnChilddeath.setOnClickListener(this);
        btnAdharDetails.setOnClickListener(this);
        btnsrnozero.setOnClickListener(this);
        // The method reference to onClick behaves the same as passing this, as the other rows do.
        btnECDeleted.setOnClickListener(this::onClick);
        btnCHDeleted.setOnClickListener(this);

    }
					
	/**
	 * Dispatches by comparing the tapped view with each field by reference. The checks are
	 * independent ifs rather than else-if, so every test runs on each tap, and a view matching
	 * none of them does nothing. Each launch builds a fresh Intent with the identifier extras,
	 * calls setLocale and starts the target on top of this screen, so coming back triggers
	 * onResume and fresh counts.
	 */
	@Override
	public void onClick(View v) {

        // Opens EC_reg with the full identifier set, including every location code and
        // HealthFacility_Type.
        if (v == btnecsreg) {
			Intent d1 = new Intent(getApplicationContext(), EC_reg.class);
			d1.putExtra("asha_id", asha_id);
			d1.putExtra("village", village1);
			d1.putExtra("chc", chc1);
			d1.putExtra("subcenter", subcenter1);
			d1.putExtra("block", block1);
			d1.putExtra("distt", distt1);
			d1.putExtra("anm_id", anm_id);
			d1.putExtra("language", language);

			d1.putExtra("state_code",state_code);
			d1.putExtra("district_code",district_code);
			d1.putExtra("healthblock_code",healthblock_code);
			d1.putExtra("healthfacility_code",healthfacility_code);
			d1.putExtra("healthsubfacility_code",healthsubfacility_code);
			d1.putExtra("village_code",village_code);
			d1.putExtra("taluka_code",taluka_code);
			d1.putExtra("HealthFacility_Type",HealthFacility_Type);
			d1.putExtra("language",language);
			// Resets this activity's resources to the app-wide locale just before the next screen
			// starts; the language field reaches the new screen only through the extra.
			setLocale(language);
			startActivity(d1);

		}
		// Opens ECReReg_list with the same extras as the EC registration launch.
		if (v==btnECreReg) {
			Intent d1 = new Intent(getApplicationContext(), ECReReg_list.class);
			d1.putExtra("asha_id", asha_id);
			d1.putExtra("village", village1);
			d1.putExtra("chc", chc1);
			d1.putExtra("subcenter", subcenter1);
			d1.putExtra("block", block1);
			d1.putExtra("distt", distt1);
			d1.putExtra("anm_id", anm_id);
			d1.putExtra("language", language);
			d1.putExtra("state_code",state_code);
			d1.putExtra("district_code",district_code);
			d1.putExtra("healthblock_code",healthblock_code);
			d1.putExtra("healthfacility_code",healthfacility_code);
			d1.putExtra("healthsubfacility_code",healthsubfacility_code);
			d1.putExtra("village_code",village_code);
			d1.putExtra("taluka_code",taluka_code);
			d1.putExtra("HealthFacility_Type",HealthFacility_Type);
			d1.putExtra("language",language);
			setLocale(language);
			startActivity(d1);

		}
        // Opens ECDeleted_list; unlike the other launches, village_code is put as an empty string
        // instead of the stored field.
        if (v==btnECDeleted) {
            Intent d1 = new Intent(getApplicationContext(), ECDeleted_list.class);
            d1.putExtra("asha_id", asha_id);
            d1.putExtra("village", village1);
            d1.putExtra("chc", chc1);
            d1.putExtra("subcenter", subcenter1);
            d1.putExtra("block", block1);
            d1.putExtra("distt", distt1);
            d1.putExtra("anm_id", anm_id);
            d1.putExtra("language", language);
            d1.putExtra("state_code",state_code);
			d1.putExtra("district_code",district_code);
			d1.putExtra("healthblock_code",healthblock_code);
			d1.putExtra("healthfacility_code",healthfacility_code);
			d1.putExtra("healthsubfacility_code",healthsubfacility_code);
			d1.putExtra("village_code","");
			d1.putExtra("taluka_code",taluka_code);
			d1.putExtra("HealthFacility_Type",HealthFacility_Type);
			d1.putExtra("language",language);
            setLocale(language);
            startActivity(d1);

        }

        // Opens CHDeleted_list, reached from the child-deleted row that only the child branch
        // shows.
        if (v==btnCHDeleted) {
            Intent d1 = new Intent(getApplicationContext(), CHDeleted_list.class);
            d1.putExtra("asha_id", asha_id);
            d1.putExtra("village", village1);
            d1.putExtra("chc", chc1);
            d1.putExtra("subcenter", subcenter1);
            d1.putExtra("block", block1);
            d1.putExtra("distt", distt1);
            d1.putExtra("anm_id", anm_id);
            d1.putExtra("language", language);
            d1.putExtra("state_code",state_code);
            d1.putExtra("district_code",district_code);
            d1.putExtra("healthblock_code",healthblock_code);
            d1.putExtra("healthfacility_code",healthfacility_code);
            d1.putExtra("healthsubfacility_code",healthsubfacility_code);
            d1.putExtra("village_code",village_code);
            d1.putExtra("taluka_code",taluka_code);
            d1.putExtra("HealthFacility_Type",HealthFacility_Type);
            d1.putExtra("language",language);
            setLocale(language);
            startActivity(d1);

        }


        // Abortion records are not opened directly: a confirmation dialog with the
        // abortion_message text comes first. AGREE launches Abortion_list with the usual extras,
        // and DISAGREE only shows a toast and stays here. The button labels are literal strings
        // rather than resources, so the locale does not change them.
        if (v == btnAbortion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.abortion_message)
                    .setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Runs inside the dialog callback, so the fields are read when AGREE
                            // is pressed, not when the dialog was opened.
                            Intent d14 = new Intent(getApplicationContext(), Abortion_list.class);
                            d14.putExtra("asha_id", asha_id);
                            d14.putExtra("village", village1);
                            d14.putExtra("chc", chc1);
                            d14.putExtra("subcenter", subcenter1);
                            d14.putExtra("block", block1);
                            d14.putExtra("distt", distt1);
                            d14.putExtra("anm_id", anm_id);
                            d14.putExtra("language", language);
                            d14.putExtra("state_code",state_code);
                            d14.putExtra("district_code",district_code);
                            d14.putExtra("healthblock_code",healthblock_code);
                            d14.putExtra("healthfacility_code",healthfacility_code);
                            d14.putExtra("healthsubfacility_code",healthsubfacility_code);
                            d14.putExtra("village_code",village_code);
                            d14.putExtra("taluka_code",taluka_code);
                            d14.putExtra("HealthFacility_Type",HealthFacility_Type);
                            d14.putExtra("language",language);
                            setLocale(language);
                            startActivity(d14);
                        }
                    }).setNegativeButton("DISAGREE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Registration.this is required because inside the anonymous listener
                            // a plain this refers to the listener object, not the activity.
                            Toast.makeText(Registration.this, "Sorry, no records to show you.", Toast.LENGTH_LONG).show();
                        }
                    });
            // show() creates and displays the dialog without waiting for an answer, so the
            // remaining checks in onClick run straight away.
            builder.show();
        }

        // Opens MaternalDeath_list with the common identifier extras.
        if (v == btnMaternalDeath) {
            Intent d16 = new Intent(getApplicationContext(), MaternalDeath_list.class);
            d16.putExtra("asha_id", asha_id);
            d16.putExtra("village", village1);
            d16.putExtra("chc", chc1);

            d16.putExtra("subcenter", subcenter1);
            d16.putExtra("block", block1);
            d16.putExtra("distt", distt1);
            d16.putExtra("anm_id", anm_id);
            d16.putExtra("language", language);
            d16.putExtra("state_code",state_code);
            d16.putExtra("district_code",district_code);
            d16.putExtra("healthblock_code",healthblock_code);
            d16.putExtra("healthfacility_code",healthfacility_code);
            d16.putExtra("healthsubfacility_code",healthsubfacility_code);
            d16.putExtra("village_code",village_code);

            d16.putExtra("taluka_code",taluka_code);
            d16.putExtra("HealthFacility_Type",HealthFacility_Type);
            d16.putExtra("language",language);
            setLocale(language);
            startActivity(d16);

        }


            // Opens InfantDeath_list with the common identifier extras.
            if (v == btnInfantDeath) {
                Intent d17 = new Intent(getApplicationContext(), InfantDeath_list.class);
                d17.putExtra("asha_id", asha_id);
                d17.putExtra("village", village1);
                d17.putExtra("chc", chc1);
                d17.putExtra("subcenter", subcenter1);
                d17.putExtra("block", block1);
                d17.putExtra("distt", distt1);
                d17.putExtra("anm_id", anm_id);
                d17.putExtra("language", language);
                d17.putExtra("state_code",state_code);
                d17.putExtra("district_code",district_code);
                d17.putExtra("healthblock_code",healthblock_code);
                d17.putExtra("healthfacility_code",healthfacility_code);
                d17.putExtra("healthsubfacility_code",healthsubfacility_code);
                d17.putExtra("village_code",village_code);

                d17.putExtra("taluka_code",taluka_code);
                d17.putExtra("HealthFacility_Type",HealthFacility_Type);
                d17.putExtra("language",language);
                setLocale(language);
                startActivity(d17);

            }


				// Opens EcList; here language is put only once, after the location codes.
				if (v == btnecstracking) {
					Intent d2 = new Intent(getApplicationContext(), EcList.class);
					d2.putExtra("asha_id", asha_id);
					d2.putExtra("village", village1);
					d2.putExtra("chc", chc1);
					d2.putExtra("subcenter", subcenter1);
					d2.putExtra("block", block1);
					d2.putExtra("distt", distt1);
					d2.putExtra("anm_id", anm_id);
					d2.putExtra("state_code",state_code);
					d2.putExtra("district_code",district_code);
					d2.putExtra("healthblock_code",healthblock_code);
					d2.putExtra("healthfacility_code",healthfacility_code);
					d2.putExtra("healthsubfacility_code",healthsubfacility_code);
					d2.putExtra("village_code",village_code);
					d2.putExtra("taluka_code",taluka_code);
					d2.putExtra("HealthFacility_Type",HealthFacility_Type);

					d2.putExtra("language",language);
					setLocale(language);
					startActivity(d2);

				}

				// Code For PW Registration
				if(v==btnPregReg) {
					Intent d3 = new Intent(getApplicationContext(),Preg_List.class);
					d3.putExtra("asha_id", asha_id);
					d3.putExtra("village", village1);
					d3.putExtra("chc", chc1);
					d3.putExtra("subcenter", subcenter1);
					d3.putExtra("block", block1);
					d3.putExtra("distt", distt1);
					d3.putExtra("anm_id", anm_id);
					d3.putExtra("state_code",state_code);
					d3.putExtra("district_code",district_code);
					d3.putExtra("healthblock_code",healthblock_code);
					d3.putExtra("healthfacility_code",healthfacility_code);
					d3.putExtra("healthsubfacility_code",healthsubfacility_code);
					d3.putExtra("village_code",village_code);

					d3.putExtra("taluka_code",taluka_code);
					d3.putExtra("HealthFacility_Type",HealthFacility_Type);
					d3.putExtra("language",language);
					setLocale(language);
					startActivity(d3);
				}

				// Opens Anc_List; isFromVHND and isFromWorkPlan, both false, are added on top of
				// the common extras, as in the Imnci launch.
				if (v == btnAnc) {
					Intent d5= new Intent(getApplicationContext(), Anc_List.class);
					d5.putExtra("asha_id", asha_id);
					d5.putExtra("village", village1);
					d5.putExtra("chc", chc1);
					d5.putExtra("subcenter", subcenter1);
					d5.putExtra("block", block1);
					d5.putExtra("distt", distt1);
					d5.putExtra("anm_id", anm_id);

					d5.putExtra("state_code",state_code);
					d5.putExtra("district_code",district_code);
					d5.putExtra("healthblock_code",healthblock_code);
					d5.putExtra("healthfacility_code",healthfacility_code);
					d5.putExtra("healthsubfacility_code",healthsubfacility_code);
					d5.putExtra("village_code",village_code);
					d5.putExtra("taluka_code",taluka_code);
					d5.putExtra("HealthFacility_Type",HealthFacility_Type);
					d5.putExtra("language",language);

					d5.putExtra("isFromVHND", false);
					d5.putExtra("isFromWorkPlan", false);
					setLocale(language);
					startActivity(d5);
				}

				// Opens Child_reg with case_no set to "1", an extra that no other launch in this
				// method carries.
				if (v == btnChildReg) {
					Intent d7= new Intent(getApplicationContext(), Child_reg.class);
					d7.putExtra("asha_id", asha_id);
					d7.putExtra("village", village1);
					d7.putExtra("chc", chc1);
					d7.putExtra("subcenter", subcenter1);
					d7.putExtra("block", block1);
					d7.putExtra("distt", distt1);
					d7.putExtra("anm_id", anm_id);
                    d7.putExtra("state_code",state_code);
                    d7.putExtra("district_code",district_code);
                    d7.putExtra("healthblock_code",healthblock_code);
                    d7.putExtra("healthfacility_code",healthfacility_code);
                    d7.putExtra("healthsubfacility_code",healthsubfacility_code);
                    d7.putExtra("village_code",village_code);
                    d7.putExtra("taluka_code",taluka_code);
                    d7.putExtra("HealthFacility_Type",HealthFacility_Type);
					d7.putExtra("language",language);
					d7.putExtra("case_no","1");
					setLocale(language);
					startActivity(d7);
				}

				// Opens Imnci_List with the same two false flags as the ANC launch.
				if (v == btnImnci) {
					Intent d8= new Intent(getApplicationContext(), Imnci_List.class);
					d8.putExtra("asha_id", asha_id);
					d8.putExtra("village", village1);
					d8.putExtra("chc", chc1);
					d8.putExtra("subcenter", subcenter1);
					d8.putExtra("block", block1);
					d8.putExtra("distt", distt1);
					d8.putExtra("anm_id", anm_id);
					d8.putExtra("language",language);
					d8.putExtra("state_code",state_code);
					d8.putExtra("district_code",district_code);
					d8.putExtra("healthblock_code",healthblock_code);
					d8.putExtra("healthfacility_code",healthfacility_code);
					d8.putExtra("healthsubfacility_code",healthsubfacility_code);
					d8.putExtra("village_code",village_code);

					d8.putExtra("taluka_code",taluka_code);
					d8.putExtra("HealthFacility_Type",HealthFacility_Type);
					d8.putExtra("language",language);

					d8.putExtra("isFromVHND", false);
					d8.putExtra("isFromWorkPlan", false);
					setLocale(language);
					startActivity(d8);
				}

				// Opens ChildPnc_List; this launch, and the Delivery_List, PncVisit_List and
				// Infant_List launches below, send only the common identifier extras.
				if (v == btnChildPnc) {
					Intent d10= new Intent(getApplicationContext(), ChildPnc_List.class);
					d10.putExtra("asha_id", asha_id);
					d10.putExtra("village", village1);
					d10.putExtra("chc", chc1);
					d10.putExtra("subcenter", subcenter1);
					d10.putExtra("block", block1);
					d10.putExtra("distt", distt1);
					d10.putExtra("anm_id", anm_id);
					d10.putExtra("language",language);
					d10.putExtra("state_code",state_code);
					d10.putExtra("district_code",district_code);
					d10.putExtra("healthblock_code",healthblock_code);
					d10.putExtra("healthfacility_code",healthfacility_code);
					d10.putExtra("healthsubfacility_code",healthsubfacility_code);
					d10.putExtra("village_code",village_code);

					d10.putExtra("taluka_code",taluka_code);
					d10.putExtra("HealthFacility_Type",HealthFacility_Type);
					d10.putExtra("language",language);

					setLocale(language);
					startActivity(d10);
				}

				if (v == btnDelivery) {
					Intent d11= new Intent(getApplicationContext(), Delivery_List.class);
					d11.putExtra("asha_id", asha_id);
					d11.putExtra("village", village1);
					d11.putExtra("chc", chc1);
					d11.putExtra("subcenter", subcenter1);
					d11.putExtra("block", block1);
					d11.putExtra("distt", distt1);
					d11.putExtra("anm_id", anm_id);
					d11.putExtra("language",language);
					d11.putExtra("state_code",state_code);
					d11.putExtra("district_code",district_code);
					d11.putExtra("healthblock_code",healthblock_code);
					d11.putExtra("healthfacility_code",healthfacility_code);
					d11.putExtra("healthsubfacility_code",healthsubfacility_code);
					d11.putExtra("village_code",village_code);

					d11.putExtra("taluka_code",taluka_code);
					d11.putExtra("HealthFacility_Type",HealthFacility_Type);
					d11.putExtra("language",language);
					setLocale(language);
					startActivity(d11);
				}
				if (v == btnPncVisit) {

					Intent d9= new Intent(getApplicationContext(), PncVisit_List.class);
					d9.putExtra("asha_id", asha_id);
					d9.putExtra("village", village1);
					d9.putExtra("chc", chc1);
					d9.putExtra("subcenter", subcenter1);
					d9.putExtra("block", block1);
					d9.putExtra("distt", distt1);
					d9.putExtra("anm_id", anm_id);
					d9.putExtra("state_code",state_code);
					d9.putExtra("district_code",district_code);
					d9.putExtra("healthblock_code",healthblock_code);
					d9.putExtra("healthfacility_code",healthfacility_code);
					d9.putExtra("healthsubfacility_code",healthsubfacility_code);
					d9.putExtra("village_code",village_code);

					d9.putExtra("taluka_code",taluka_code);
					d9.putExtra("HealthFacility_Type",HealthFacility_Type);
					d9.putExtra("language",language);
					setLocale(language);
					startActivity(d9);
				}


				if (v == btnInfant) {
					Intent d12= new Intent(getApplicationContext(), Infant_List.class);
					d12.putExtra("asha_id", asha_id);
					d12.putExtra("village", village1);
					d12.putExtra("chc", chc1);
					d12.putExtra("subcenter", subcenter1);
					d12.putExtra("block", block1);
					d12.putExtra("distt", distt1);
					d12.putExtra("anm_id", anm_id);
					d12.putExtra("language",language);

					d12.putExtra("state_code",state_code);
					d12.putExtra("district_code",district_code);
					d12.putExtra("healthblock_code",healthblock_code);
					d12.putExtra("healthfacility_code",healthfacility_code);
					d12.putExtra("healthsubfacility_code",healthsubfacility_code);
					d12.putExtra("village_code",village_code);

					d12.putExtra("taluka_code",taluka_code);
					d12.putExtra("HealthFacility_Type",HealthFacility_Type);
					d12.putExtra("language",language);
					setLocale(language);
					startActivity(d12);
				}
				// The infant-tracking row opens ChildReg_List and adds rep_ind 1; putting the
				// extra after setLocale is harmless, since setLocale does not touch the Intent.
				if (v == btnInfantTracking) {
					Intent d13 = new Intent(getApplicationContext(),ChildReg_List.class);
					d13.putExtra("asha_id", asha_id);
					d13.putExtra("village", village1);
					d13.putExtra("chc", chc1);
					d13.putExtra("subcenter", subcenter1);
					d13.putExtra("block", block1);
					d13.putExtra("distt", distt1);
					d13.putExtra("anm_id", anm_id);
					d13.putExtra("language",language);
					d13.putExtra("state_code",state_code);
					d13.putExtra("district_code",district_code);
					d13.putExtra("healthblock_code",healthblock_code);
					d13.putExtra("healthfacility_code",healthfacility_code);
					d13.putExtra("healthsubfacility_code",healthsubfacility_code);
					d13.putExtra("village_code",village_code);

					d13.putExtra("taluka_code",taluka_code);
					d13.putExtra("HealthFacility_Type",HealthFacility_Type);

					setLocale(language);
					d13.putExtra("rep_ind",1);
					startActivity(d13);
				}

				// Opens Village_profile with rep_ind 1; btnVillageProfile is set GONE in all three
				// branches.
				if (v == btnVillageProfile) {
					Intent d14= new Intent(getApplicationContext(), Village_profile.class);
					d14.putExtra("asha_id", asha_id);
					d14.putExtra("village", village1);
					d14.putExtra("chc", chc1);
					d14.putExtra("subcenter", subcenter1);
					d14.putExtra("block", block1);
					d14.putExtra("distt", distt1);
					d14.putExtra("anm_id", anm_id);
					d14.putExtra("language",language);
					d14.putExtra("state_code",state_code);
					d14.putExtra("district_code",district_code);
					d14.putExtra("healthblock_code",healthblock_code);
					d14.putExtra("healthfacility_code",healthfacility_code);
					d14.putExtra("healthsubfacility_code",healthsubfacility_code);
					d14.putExtra("village_code",village_code);

					d14.putExtra("taluka_code",taluka_code);
					d14.putExtra("HealthFacility_Type",HealthFacility_Type);
					d14.putExtra("language",language);
					d14.putExtra("rep_ind",1);
					setLocale(language);
					startActivity(d14);
				}
				// Opens Child_medical with rep_ind 1, the same extra sent by the infant-tracking
				// and village-profile launches.
				if (v == btnChildMedical) {
				Intent d15= new Intent(getApplicationContext(), Child_medical.class);
					d15.putExtra("asha_id", asha_id);
					d15.putExtra("village", village1);
					d15.putExtra("chc", chc1);
					d15.putExtra("subcenter", subcenter1);
					d15.putExtra("block", block1);
					d15.putExtra("distt", distt1);
					d15.putExtra("anm_id", anm_id);
					d15.putExtra("language",language);
					d15.putExtra("state_code",state_code);
					d15.putExtra("district_code",district_code);
					d15.putExtra("healthblock_code",healthblock_code);
					d15.putExtra("healthfacility_code",healthfacility_code);
					d15.putExtra("healthsubfacility_code",healthsubfacility_code);
					d15.putExtra("village_code",village_code);

					d15.putExtra("taluka_code",taluka_code);
					d15.putExtra("HealthFacility_Type",HealthFacility_Type);
					d15.putExtra("language",language);
					d15.putExtra("rep_ind",1);
					setLocale(language);
					startActivity(d15);
				}

			// Closes this activity, returning to the one below it in the back stack.
			if (v == tvback) {
				finish();
			}
			// The home icon goes through the same Phome handler that ParentActivity routes to.
			if (v == tvhome) {
				Phome(tvhome);
			}
			// Opens ChildDeath, reachable from the row that only the child branch shows.
			if (v == btnChilddeath) {
				Intent d17 = new Intent(getApplicationContext(), ChildDeath.class);
				d17.putExtra("asha_id", asha_id);
				d17.putExtra("village", village1);
				d17.putExtra("chc", chc1);
				d17.putExtra("subcenter", subcenter1);
				d17.putExtra("block", block1);
				d17.putExtra("distt", distt1);
				d17.putExtra("anm_id", anm_id);
				d17.putExtra("state_code",state_code);
				d17.putExtra("district_code",district_code);
				d17.putExtra("healthblock_code",healthblock_code);
				d17.putExtra("healthfacility_code",healthfacility_code);
				d17.putExtra("healthsubfacility_code",healthsubfacility_code);
				d17.putExtra("village_code",village_code);

				d17.putExtra("taluka_code",taluka_code);
				d17.putExtra("HealthFacility_Type",HealthFacility_Type);
				d17.putExtra("language",language);
				setLocale(language);
				startActivity(d17);
			}
			// Opens Update_Aadhar_Bank; its row is hidden in every section branch.
			if (v == btnAdharDetails) {
				Intent d18 = new Intent(getApplicationContext(), Update_Aadhar_Bank.class);
				d18.putExtra("asha_id", asha_id);
				d18.putExtra("village", village1);
				d18.putExtra("chc", chc1);
				d18.putExtra("subcenter", subcenter1);
				d18.putExtra("block", block1);
				d18.putExtra("distt", distt1);
				d18.putExtra("anm_id", anm_id);
				d18.putExtra("language",language);
				d18.putExtra("state_code",state_code);
				d18.putExtra("district_code",district_code);
				d18.putExtra("healthblock_code",healthblock_code);
				d18.putExtra("healthfacility_code",healthfacility_code);
				d18.putExtra("healthsubfacility_code",healthsubfacility_code);
				d18.putExtra("village_code",village_code);
				d18.putExtra("taluka_code",taluka_code);
				d18.putExtra("HealthFacility_Type",HealthFacility_Type);
				d18.putExtra("language",language);

				setLocale(language);
				startActivity(d18);
			}

			// Opens SrNoUpdateActivity with the common identifier extras.
			if (v == btnsrnozero) {
				Intent d19 = new Intent(getApplicationContext(), SrNoUpdateActivity.class);
				d19.putExtra("asha_id", asha_id);
				d19.putExtra("village", village1);
				d19.putExtra("chc", chc1);
				d19.putExtra("subcenter", subcenter1);
				d19.putExtra("block", block1);
				d19.putExtra("distt", distt1);
				d19.putExtra("anm_id", anm_id);
				d19.putExtra("language",language);
				d19.putExtra("state_code",state_code);
				d19.putExtra("district_code",district_code);
				d19.putExtra("healthblock_code",healthblock_code);
				d19.putExtra("healthfacility_code",healthfacility_code);
				d19.putExtra("healthsubfacility_code",healthsubfacility_code);
				d19.putExtra("village_code",village_code);

				d19.putExtra("taluka_code",taluka_code);
				d19.putExtra("HealthFacility_Type",HealthFacility_Type);
				d19.putExtra("language",language);
				setLocale(language);
				startActivity(d19);
			}

		}
	
	// The argument is ignored; the locale always comes from the application's global setting
	@Override
	public void setLocale(String lang) {

		// Casting getApplication to GlobalVariable requires the manifest to declare GlobalVariable
		// as the application class; any other application object throws ClassCastException here.
		String lang1 = ((GlobalVariable) this.getApplication()).getLocale();
		// The stored string becomes the Locale's language. The configuration is changed in place
		// and pushed back with updateConfiguration, so later resource lookups in this activity use
		// it.
		Locale locale = new Locale(lang1);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	} 
	/**
	 * Shows a one-button dialog titled with app_name; the OK handler can stay empty because
	 * AlertDialog dismisses itself when a button is pressed.
	 */
	public void showAlert(String message)
	{
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.app_name))
		.setMessage(message)
		.setPositiveButton(getResources().getString(R.string.lb_prg_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { }
		})
		.show();   
	}

	/**
	 * Runs after onCreate on first start and again whenever the user returns from a launched
	 * screen, so it redoes the locale, the connectivity indicator and every count. It also fills
	 * countDeleted and countCHDeleted, which onCreate leaves empty, and uses different getters
	 * than onCreate for countecsreg and countMaternalDeath, so those values are what stays on
	 * screen.
	 */
	@Override
    protected void onResume(){
		super.onResume();
		setLocale("");

			if(Connectivity.isConnectingToInternet(getApplicationContext()))
			{
				radio_on=true;
				internet_status.setBackgroundResource(R.drawable.btn_internet2);
			}
			else
			{
				radio_on=false;
				internet_status.setBackgroundResource(R.drawable.btn_internet1);

			}
			// The database handle is fetched again before the counts; arep_id is not re-read, so
			// the section stays the one chosen in onCreate.
			mydb = DBAdapter.getInstance(getApplicationContext());
			if(arep_id == 0)
			{
				total_record.setText(getString(R.string.total_registered_ec)+""+mydb.getTotalRegisteredEC());
				total_record_financial_year.setText(getString(R.string.total_registered_ec_financial_year)+""+mydb.getTotalRegisteredECFinanCialYear());
			}else if(arep_id == 1)
			{
				// Same parseInt conversion as in onCreate, with the same NumberFormatException on
				// a non-numeric result.
				total_record.setText(getString(R.string.total_active_pw)+""+Integer.parseInt(mydb.getTotalPWRegisteredCount()));
				total_record_financial_year.setText(getString(R.string.total_active_pw_financial_year)+""+Integer.parseInt(mydb.getTotalPWRegisteredCount_CurrentYear()));
			}else if(arep_id == 2)
			{
				total_record.setText(getString(R.string.total_active_child)+""+Integer.parseInt(mydb.getTotalChildRegisteredCount_New()));
				total_record_financial_year.setText(getString(R.string.total_active_child_financial_year)+""+Integer.parseInt(mydb.getTotalChildRegisteredCount_CurrentYear()));
			}
			countecsreg.setText(""+mydb.getAllEcsRegListAlpha());
			countecstracking.setText(""+mydb.getAllEcsListAlphaCount());
			countAbortion.setText(""+mydb.getAbortionsCountBasedVillage(""));

			countMaternalDeath.setText(""+mydb.getMaternalDeathListCount());
		countAdharDetails.setText(""+mydb.getECAadharPendingRecords(""));
			int Infant_death=mydb.getInfantDeathListCount();
			countInfantDeath.setText(""+Infant_death);

			countDirectPregReg.setText(mydb.getDirectPWcount());
			countPregReg.setText(mydb.getPregCount());
			countAnc.setText(mydb.getAncCount());
			countDelivery.setText(mydb.getDeliveryCount());

			countPncVisit.setText(mydb.getPncCount());

			int infantCount = mydb.getAllInfantListAlphaCount();
			countInfant.setText("" + infantCount);
			// Here the child PNC, infant tracking, IMNCI and re-registration counts are
			// concatenated with an empty string, while onCreate passed the same getters straight
			// to setText.
			countChildPnc.setText("" + mydb.getChildPncCount());
			countInfantTracking.setText(""+mydb.getInfantTrackingCount());

			countImnci.setText("" + mydb.getImnciCount());

			countReRegistration.setText("" + mydb.getECRecount());
			// First point where countDeleted gets a value, from getECDeleted.
			countDeleted.setText("" + mydb.getECDeleted());

			int cd_count = mydb.getChildDeleteCount();
			countCHDeleted.setText("" + cd_count);
			countsrnozero.setText(""+mydb.getAllWithoutSrNo(""));
			int child_deaths=mydb.getChildDeathCount();
			countChilDdeath.setText(""+child_deaths);
		}

	/**
	 * Back handler inherited from ParentActivity: closes this screen without setting any result.
	 */
	@Override
	public void Pback(View view) {
		finish();
	}

	/**
	 * Returns to Home. FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing Home in
	 * the task, this one included, and FLAG_ACTIVITY_SINGLE_TOP hands the intent to that Home
	 * through onNewIntent instead of recreating it; with no Home in the task a new one starts.
	 * finish_all is set true for Home to read.
	 */
	@Override
	public void Phome(View view) {
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all",true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
