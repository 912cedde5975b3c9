/*
 * Shows two lists of services due on the next session date for the villages passed in through the
 * launching Intent: women with no delivery recorded whose anc1 to anc4 visits are due, and
 * registered children whose vaccine doses are due. onCreate reads the Intent extras and turns the
 * comma-separated village names into a comma-separated list of village codes. It then fills both
 * lists by running dated SQL queries on the preg_reg table through DBAdapter. Each matching row
 * becomes a VhndDueListPojo in one of two shared ArrayLists, which VhndDueListAdapter renders and
 * the download button passes to VhndDueListPdf. The tab layouts switch which ListView is visible,
 * and the search and download buttons read that visibility to decide which list to act on.
 */
package org.pelrevik.vhnd;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.dashboard.VhndDueListPdf;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SearchFunctionality;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.utils.FiscalDate;

public class VhndDueList extends AppCompatActivity implements View.OnClickListener {

	/* Connectivity status */
	static boolean radio_on;
	/**
	 * Its background switches between two drawables according to the connectivity check made in
	 * onCreate and again in every onResume.
	 */
	ToggleButton internet_status;
	InputMethodManager imm = null;
	EditText edit_search;
	String anm_id, village1, chc1, subcenter1, block1, distt1;
	/**
	 * Expected as yyyy-MM-dd text. The download button parses it with that pattern, and
	 * dueDateLiteral quotes it for SQLite julianday in every query.
	 */
	String asha_id, language, selectedVillageNames = "", nextSessionDueDate = "";
	ImageView search_submit, btnDownloadPW;
	EditText search;
	TextView total_record;
	private TextView textView12;
	private String searchText;
	DBAdapter mydb;
	ListView lv_pw_records, lv_child_records;
	/**
	 * Comma-separated village codes placed inside every query's IN (...) clause. It is built once
	 * in onCreate, so the village set stays fixed for the life of the activity.
	 */
	String motherQueryVillageCondition = "";
	LinearLayout rl_pw, rl_child;
	private View viewPw, viewChild;
	String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
			village_code, taluka_code, HealthFacility_Type;
	/**
	 * Rows for the women's list. Each bindAllPwData call clears and refills it in place, and this
	 * same instance goes to the adapter and to the PDF builder.
	 */
	ArrayList<VhndDueListPojo> vhndPWDueListPojoList = new ArrayList<VhndDueListPojo>();
	/**
	 * Rows for the children's list, cleared and refilled in place by each bindAllChildData call
	 * and shared with the adapter and the PDF builder in the same way.
	 */
	ArrayList<VhndDueListPojo> vhndChildDueListPojoList = new ArrayList<VhndDueListPojo>();
	/**
	 * Distinct non-null block and sub-centre names from getVillageDetails1, in the order first
	 * seen. Only the first entry of each is written to the PDF header.
	 */
	ArrayList<String> blocksArray, subCenterArray;
	ImageView search_button;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vhnd_due_list);

		mydb = DBAdapter.getInstance(VhndDueList.this);
		Bundle bundle = getIntent().getExtras();
		// Without extras, every field below keeps its initializer, so selectedVillageNames stays
		// "" and no village codes are collected.
		if (bundle != null)
		{
			selectedVillageNames = bundle.getString("VillageNames");
			nextSessionDueDate = bundle.getString("nextSessionDueDate");
			asha_id = bundle.getString("asha_id");
			village1 = bundle.getString("village");
			chc1 = bundle.getString("chc");
			subcenter1 = bundle.getString("subcenter");
			block1 = bundle.getString("block");
			distt1 = bundle.getString("distt");
			anm_id = bundle.getString("anm_id");
			language = bundle.getString("language");
			state_code = bundle.getString("state_code");
			district_code = bundle.getString("district_code");
			healthblock_code = bundle.getString("healthblock_code");
			healthfacility_code = bundle.getString("healthfacility_code");
			healthsubfacility_code = bundle.getString("healthsubfacility_code");
			village_code = bundle.getString("village_code");
			taluka_code = bundle.getString("taluka_code");
			HealthFacility_Type = bundle.getString("HealthFacility_Type");
		}

		// The names arrive as one comma-joined string. "A" gives one element, resolved to a single
		// code. "A,B" goes through the loop, and if the codes are 101 and 102 the condition
		// becomes "101, 102". An empty string splits into one empty element, which the first
		// branch skips, so the condition stays empty.
		String[] villageList = selectedVillageNames.split(",");
		if (villageList.length == 1)
		{
			if (!villageList[0].equals(""))
			{
				motherQueryVillageCondition += getVillageCode(villageList[0]);
			}
		} else
		{
			for (int i = 0; i < villageList.length; i++)
			{
				String villageCodeName = getVillageCode(villageList[i]);
				if (motherQueryVillageCondition.equals(""))
					motherQueryVillageCondition += villageCodeName;
				else
					motherQueryVillageCondition += ", " + villageCodeName;
			}
		}

		edit_search = (EditText) findViewById(R.id.rch_reg_edit);
		search_submit = (ImageView) findViewById(R.id.rch_reg_submit);

		Cursor cData1 = mydb.getVillageDetails1();
		blocksArray = new ArrayList<String>();
		subCenterArray = new ArrayList<String>();
		// contains() keeps each name only once, and the null checks keep rows with a missing block
		// or sub-centre name out of the lists.
		while (cData1.moveToNext())
		{
			String blockName = cData1.getString(cData1.getColumnIndex("Block_Name"));
			String subcenterName = cData1.getString(cData1.getColumnIndex("SubPhc_Name"));
			if (!blocksArray.contains(blockName) && blockName != null)
			{
				blocksArray.add(blockName);
			}
			if (!subCenterArray.contains(subcenterName) && subcenterName != null)
			{
				subCenterArray.add(subcenterName);
			}
		}

		btnDownloadPW = (ImageView) findViewById(R.id.btnDownloadPW);
		btnDownloadPW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These header fields are static, so they are all set before the PDF object is
				// constructed. Whichever screen set them last supplies the values.
				PdfValueConstants.pdfSubCenterName = subCenterArray.get(0);
				PdfValueConstants.pdfBlockName = blocksArray.get(0);
				PdfValueConstants.pdfAshaName = DBAdapter.strtodate(nextSessionDueDate);

				DateFormat dfmt = new SimpleDateFormat("yyyy-MM-dd");
				// This label stays only if the parse below throws. The exception is printed and
				// generation continues.
				PdfValueConstants.pdfFinancialYearName = "2021-22";
				try
				{
					Date date = dfmt.parse(nextSessionDueDate);
					FiscalDate fiscalDate = new FiscalDate(date);
					// A fiscal year N returned by FiscalDate gives the label N-(N+1).
					PdfValueConstants.pdfFinancialYearName =  fiscalDate.getFiscalYear() + "-" + (fiscalDate.getFiscalYear()+1);

				} catch (Exception e)
				{
					e.printStackTrace();
				}

				PdfValueConstants.pdfVillageName = selectedVillageNames;
				PdfValueConstants.pdfHeader1 = "Benificiary Name";
				PdfValueConstants.pdfHeader2 = "RCH Id";
				PdfValueConstants.pdfHeader3 = "Mobile Number";
				PdfValueConstants.pdfHeader4 = "Service";

				// Exports whichever list is currently visible. If neither ListView is visible, no
				// PDF is built.
				if (lv_pw_records.getVisibility() == View.VISIBLE)
				{
					PdfValueConstants.pdfTitle = "VHND Due List PW-" +  DBAdapter.strtodate(nextSessionDueDate);
					PdfValueConstants.pdfTitleSaved = PdfValueConstants.pdfTitle;

					new VhndDueListPdf(VhndDueList.this, PdfValueConstants.pdfTitle, vhndPWDueListPojoList, "XYZ");
				} else if (lv_child_records.getVisibility() == View.VISIBLE)
				{
					PdfValueConstants.pdfTitle = "VHND Due List Child-" + DBAdapter.strtodate(nextSessionDueDate);
					PdfValueConstants.pdfTitleSaved = PdfValueConstants.pdfTitle;

					new VhndDueListPdf(VhndDueList.this, PdfValueConstants.pdfTitle, vhndChildDueListPojoList, "XYZ");
				}
			}
		});
		rl_pw = (LinearLayout) findViewById(R.id.rl_pw);
		rl_child = (LinearLayout) findViewById(R.id.rl_child);

		viewPw = findViewById(R.id.viewPw);
		viewChild = findViewById(R.id.viewChild);

		lv_pw_records = (ListView) findViewById(R.id.lv_pw_records);
		lv_child_records = (ListView) findViewById(R.id.lv_child_records);

		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText("Service Due List");
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// The static flag and the indicator are set here on creation and refreshed in onResume.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.rch_reg_edit);
		textView12 = (TextView) findViewById(R.id.textView12);

		// Both tabs go to this activity's onClick, which tells them apart by view id.
		rl_pw.setOnClickListener(this);
		rl_child.setOnClickListener(this);

		lv_pw_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});
		lv_child_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});

		// Kept so the search button and both tabs can hide the soft keyboard through the search
		// field's window token.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		search_button = (ImageView) findViewById(R.id.rch_reg_submit);
		// Hides the keyboard, stores the typed text, then rebuilds only the list that is currently
		// visible from the database.
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText = search.getText().toString();
				if (lv_pw_records.getVisibility() == View.VISIBLE)
				{
					bindAllPwData();
				} else if (lv_child_records.getVisibility() == View.VISIBLE)
				{
					bindAllChildData();
				}
			}
		});

		// Both lists are built at start, so switching tabs only changes visibility and never runs
		// the queries again.
		bindAllPwData();
		bindAllChildData();
	}

	/**
	 * Rebuilds the children's list from seven queries in a fixed order: birth doses, 6 weeks, 10
	 * weeks, 14 weeks, 9 months, 16 months, then later vitamin A doses. Each query adds one row
	 * per matching record. A child due in several categories therefore appears several times, and
	 * sno keeps counting across queries, so serial numbers run 1 to N over the whole list. Every
	 * query shares a base filter: a named, registered child with dob and csex recorded, cstate
	 * empty, 0 or 'false', and a village in the selected set.
	 */
	private void bindAllChildData() {
		int sno = 0;
		vhndChildDueListPojoList.clear();
		// One quoted date literal is reused in every julianday comparison below, so all ages are
		// measured against the session date.
		String dueDate = dueDateLiteral();
		//BCG,OPV,VitK, Hep0 : if opv0, vitK, hepb0 & BCG is null
		String riskECQuery = "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and (bcg0 is null or opv0 is null or vitk is null or hepb0 is null) and village_code in (" + motherQueryVillageCondition + ") " +
				" GROUP BY _id";
		// Birth-dose rows: any of bcg0, opv0, vitk or hepb0 still empty, with no age threshold.
		// GROUP BY _id keeps one row per record even when several of the four are missing.
		Cursor childCursor = mydb.executeQuery(riskECQuery);
		// A null or empty cursor skips the loop. The do-while reads before it advances, which is
		// why moveToFirst must come first.
		if(childCursor != null && childCursor.getCount() > 0)
		{
			childCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(childCursor.getString(childCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(childCursor.getString(childCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(childCursor.getString(childCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Birth Does");
				vhndDueListPojo.setMobileId(childCursor.getString(childCursor
						.getColumnIndex("_id")));
				// Children have no pregnancy case number, so "-" fills that column.
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (childCursor.moveToNext());
		}

		//OPV, DPT, Hep B, Rota, IPV, PCV - 6 weeks
		String vaccineQuery = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and (opv1 is null or  " +
				"(dpt1 is null AND pentavelent1 is null AND hepb1 is null ) or  " +
				"rota1 is null or ipv1 is null or pcv1 is null )" +
				" and julianday("+dueDate+") - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// Due once the session date is more than 42 days (6 weeks) after dob and any of opv1,
		// rota1, ipv1 or pcv1 is empty, or none of dpt1, pentavelent1 and hepb1 is recorded.
		// Example: a child born 43 days before the session with opv1 empty is listed. At exactly
		// 42 days the child is not, because the test is strict.
		Cursor vaccineCursor = mydb.executeQuery(vaccineQuery);
		if(vaccineCursor != null && vaccineCursor.getCount() > 0)
		{
			vaccineCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(vaccineCursor.getString(vaccineCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(vaccineCursor.getString(vaccineCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(vaccineCursor.getString(vaccineCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("6 Weeks Does");
				vhndDueListPojo.setMobileId(vaccineCursor.getString(vaccineCursor
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (vaccineCursor.moveToNext());
		}

		//10 weeks

		//OPV , DPT, Hep B, Rota -
		String vaccine10WeeksQuery = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and ((opv2 is NULL and opv1 is not null and julianday("+dueDate+") - julianday(opv1) > 28) or " +
				"(dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday("+dueDate+") - julianday(dpt1) > 28) or " +
				"(hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday("+dueDate+") - julianday(hepb1) > 28) or " +
				"(pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday("+dueDate+") - julianday(pentavelent1) > 28)or " +
				"(rota2 is NULL and rota1 is not null and julianday("+dueDate+") - julianday(rota1) > 28))" +
				" and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// A second dose is due when the first is recorded more than 28 days before the session and
		// the second is empty. The dpt and hepb branches apply only while pentavelent1 is empty,
		// and the pentavalent branch only while dpt1 is empty, so a child on one schedule is not
		// flagged on the other. Example: opv1 given 30 days before the session with opv2 empty
		// qualifies; at 28 days it does not.
		Cursor vaccine10WeekCursor = mydb.executeQuery(vaccine10WeeksQuery);
		if(vaccine10WeekCursor != null && vaccine10WeekCursor.getCount() > 0)
		{
			vaccine10WeekCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(vaccine10WeekCursor.getString(vaccine10WeekCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(vaccine10WeekCursor.getString(vaccine10WeekCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(vaccine10WeekCursor.getString(vaccine10WeekCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("10 Weeks Does");
				vhndDueListPojo.setMobileId(vaccine10WeekCursor.getString(vaccine10WeekCursor
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (vaccine10WeekCursor.moveToNext());
		}

		//14 weeks

		//OPV , DPT, Hep B, Rota, IPV -
		String vaccine14WeeksQuery = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and ((opv3 is NULL and opv2 is not null and julianday("+dueDate+") - julianday(opv2) > 28) or " +
				"(dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday("+dueDate+") - julianday(dpt2) > 28) or " +
				"(hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday("+dueDate+") - julianday(hepb2) > 28) or " +
				"(pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday("+dueDate+") - julianday(pentavalent2) > 28) or " +
				"(rota3 is NULL and rota2 is not null and julianday("+dueDate+") - julianday(rota2) > 28) or " +
				"(ipv2 is NULL and ipv1 is not null and julianday("+dueDate+") - julianday(ipv1) > 28))" +
				" and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// The same pattern one dose later, counted more than 28 days from the second dose, plus
		// ipv2 counted from ipv1. The dpt/pentavalent exclusions work as in the 10-week query, so
		// only one schedule is checked per child.
		Cursor vaccine14WeekCursor = mydb.executeQuery(vaccine14WeeksQuery);
		if(vaccine14WeekCursor != null && vaccine14WeekCursor.getCount() > 0)
		{
			vaccine14WeekCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(vaccine14WeekCursor.getString(vaccine14WeekCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(vaccine14WeekCursor.getString(vaccine14WeekCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(vaccine14WeekCursor.getString(vaccine14WeekCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("14 Weeks Does");
				vhndDueListPojo.setMobileId(vaccine14WeekCursor.getString(vaccine14WeekCursor
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (vaccine14WeekCursor.moveToNext());
		}

		//khasra, vitamina, tt10
		String khasra9mnthQuery = "SELECT khasra, vitamina, tt10, * from preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and (((khasra is null and julianday("+dueDate+")-julianday(dob) > 274 ) AND " +
				"(mr1 is null and julianday("+dueDate+")-julianday(dob) > 274 )) or" +
				" (vitamina is null and julianday("+dueDate+")-julianday(dob) > 274) or" +
				" (tt10 is null and julianday("+dueDate+")-julianday(dob) > 274))" +
				" and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// Due more than 274 days after dob. The measles pair counts only when both khasra and mr1
		// are empty, so recording either one clears it. vitamina and tt10 are each checked on
		// their own. The extra columns listed before * do not change which rows match.
		Cursor khasra9mnthCursor = mydb.executeQuery(khasra9mnthQuery);
		if(khasra9mnthCursor != null && khasra9mnthCursor.getCount() > 0)
		{
			khasra9mnthCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(khasra9mnthCursor.getString(khasra9mnthCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(khasra9mnthCursor.getString(khasra9mnthCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(khasra9mnthCursor.getString(khasra9mnthCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("9 Months Does");
				vhndDueListPojo.setMobileId(khasra9mnthCursor.getString(khasra9mnthCursor.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (khasra9mnthCursor.moveToNext());
		}


		//MR2, boosters, tt16 - 16 months
		String vaccine16MnttsQuery = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and ( ((mr2 is NULL and julianday("+dueDate+") - julianday(dob) > 487) AND (khasra2 is NULL and julianday("+dueDate+") - julianday(dob) > 487)) or (pbooster1 is NULL and julianday("+dueDate+") - julianday(dob) > 487) or " +
				"(dbooster1 is NULL and julianday("+dueDate+") - julianday(dob) > 487)  or (tt16 is NULL and tt10 is not null and julianday("+dueDate+") - julianday(dob) > 487))" +
				" and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// Due more than 487 days after dob. mr2 and khasra2 must both be empty, while pbooster1
		// and dbooster1 each count on their own. tt16 is flagged only when tt10 is already
		// recorded.
		Cursor vaccine16MnttsCursor = mydb.executeQuery(vaccine16MnttsQuery);
		if(vaccine16MnttsCursor != null && vaccine16MnttsCursor.getCount() > 0)
		{
			vaccine16MnttsCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(vaccine16MnttsCursor.getString(vaccine16MnttsCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(vaccine16MnttsCursor.getString(vaccine16MnttsCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(vaccine16MnttsCursor.getString(vaccine16MnttsCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("16 Months Does");
				vhndDueListPojo.setMobileId(vaccine16MnttsCursor.getString(vaccine16MnttsCursor
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (vaccine16MnttsCursor.moveToNext());
		}

		//follow-up vitamin A doses (vitamina2 - vitamina9)
		String vitaminkQuery = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null" +
				" and csex is NOT NULL and ((vitamina2 is null and vitamina is not null and julianday("+dueDate+") - julianday(vitamina) > 274 ) or " +
				"(vitamina3 is null and vitamina2 is not null and julianday("+dueDate+") - julianday(vitamina2) > 182 ) or " +
				"(vitamina4 is null and vitamina3 is not null and julianday("+dueDate+") - julianday(vitamina3) > 182 ) or " +
				"(vitamina5 is null and vitamina4 is not null and julianday("+dueDate+") - julianday(vitamina4) > 182 ) or " +
				"(vitamina6 is null and vitamina5 is not null and julianday("+dueDate+") - julianday(vitamina5) > 182 ) or " +
				"(vitamina7 is null and vitamina6 is not null and julianday("+dueDate+") - julianday(vitamina6) > 182 ) or " +
				"(vitamina8 is null and vitamina7 is not null and julianday("+dueDate+") - julianday(vitamina7) > 182 ) or " +
				"(vitamina9 is null and vitamina8 is not null and julianday("+dueDate+") - julianday(vitamina8) > 182 ) " +
				")" +
				" and village_code in (" + motherQueryVillageCondition + ") " +
				"  GROUP BY infant_no, _id ";
		// vitamina2 falls due more than 274 days after the first vitamina dose. Each of vitamina3
		// to vitamina9 falls due more than 182 days after the dose before it, and only when that
		// earlier dose is recorded. Example: vitamina3 given 183 days before the session with
		// vitamina4 empty qualifies.
		Cursor vitaminkCursor = mydb.executeQuery(vitaminkQuery);
		if(vitaminkCursor != null && vitaminkCursor.getCount() > 0)
		{
			vitaminkCursor.moveToFirst();
			do
			{
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(vitaminkCursor.getString(vitaminkCursor.getColumnIndex("cname")));
				vhndDueListPojo.setRchId(vitaminkCursor.getString(vitaminkCursor.getColumnIndex("crch_id")));
				vhndDueListPojo.setMobileNumber(vitaminkCursor.getString(vitaminkCursor.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Vitamin K Does");
				vhndDueListPojo.setMobileId(vitaminkCursor.getString(vitaminkCursor
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no("-");
				vhndChildDueListPojoList.add(vhndDueListPojo);
			}while (vitaminkCursor.moveToNext());
		}

		// A new adapter wraps the refilled list on each call. The child count label is updated
		// only when the child tab is tapped, not here.
		VhndDueListAdapter vhndDueListAdapter = new VhndDueListAdapter(VhndDueList.this, vhndChildDueListPojoList);
		lv_child_records.setAdapter(vhndDueListAdapter);
	}

	/**
	 * Rebuilds the women's list from four queries, anc1 to anc4. Each selects records with dob
	 * empty, mstate and miscarriage unset or false, anc_checkup below 12, dstate 0 and a selected
	 * village, whose numbered anc date is still empty once enough days have passed since lmp. The
	 * thresholds are 56, 168, 244 and 252 days, or 8, 24, about 35 and 36 weeks. A woman due for
	 * several visits gets one row per visit, and sno runs on across all four.
	 */
	private void bindAllPwData() {
		int sno = 0;
		vhndPWDueListPojoList.clear();
		Cursor anc1Records, anc2Records, anc3Records, anc4Records;
		String dueDate = dueDateLiteral();

		if (search.getText().toString().length() > 0) {

			// Example for anc1: lmp 57 days before the session with anc1_date empty qualifies; at
			// 56 days it does not.
			anc1Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 56 and anc1_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");

			anc2Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 168 and anc2_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");

			anc3Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 244 and anc3_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");
			anc4Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 252 and anc4_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");
		} else {
			anc1Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 56 and anc1_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");

			anc2Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 168 and anc2_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");

			anc3Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 244 and anc3_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");

			anc4Records = mydb
					.executeQuery("select * from preg_reg"
							+ " where julianday("+dueDate+") - julianday(lmp) > 252 and anc4_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null)"
							+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 "
							+ " and village_code in (" + motherQueryVillageCondition + ")");
		}

		// Rows are added in query order, anc1 first, so each visit's entries stay together in the
		// list.
		if (anc1Records != null && anc1Records.getCount() > 0) {
			anc1Records.moveToFirst();
			do {
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				// The displayed name joins name, the lb_lc_wo string and hname with single spaces.
				vhndDueListPojo.setBeneficiaryName(anc1Records.getString(anc1Records.getColumnIndex("name")) + " "
						+ getResources().getString(R.string.lb_lc_wo) + " "
						+ anc1Records.getString(anc1Records.getColumnIndex("hname")));
				// For women, the RCH id column is filled from mcts_id. For children it comes from
				// crch_id.
				vhndDueListPojo.setRchId(anc1Records.getString(anc1Records.getColumnIndex("mcts_id")));
				vhndDueListPojo.setMobileNumber(anc1Records.getString(anc1Records.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Anc1");
				vhndDueListPojo.setMobileId(anc1Records.getString(anc1Records
						.getColumnIndex("_id")));
				// case_no is copied as stored and shown in the pregnancy-number column.
				vhndDueListPojo.setCase_no(anc1Records.getString(anc1Records.getColumnIndex("case_no")));
				vhndPWDueListPojoList.add(vhndDueListPojo);
			} while (anc1Records.moveToNext());
		}

		if (anc2Records != null && anc2Records.getCount() > 0) {
			anc2Records.moveToFirst();
			do {
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(anc2Records.getString(anc2Records.getColumnIndex("name")) + " "
						+ getResources().getString(R.string.lb_lc_wo) + " "
						+ anc2Records.getString(anc2Records.getColumnIndex("hname")));
				vhndDueListPojo.setRchId(anc2Records.getString(anc2Records.getColumnIndex("mcts_id")));
				vhndDueListPojo.setMobileNumber(anc2Records.getString(anc2Records.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Anc2");
				vhndDueListPojo.setMobileId(anc2Records.getString(anc2Records
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no(anc2Records.getString(anc2Records.getColumnIndex("case_no")));
				vhndPWDueListPojoList.add(vhndDueListPojo);
			} while (anc2Records.moveToNext());
		}

		if (anc3Records != null && anc3Records.getCount() > 0) {
			anc3Records.moveToFirst();
			do {
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(anc3Records.getString(anc3Records.getColumnIndex("name")) + " "
						+ getResources().getString(R.string.lb_lc_wo) + " "
						+ anc3Records.getString(anc3Records.getColumnIndex("hname")));
				vhndDueListPojo.setRchId(anc3Records.getString(anc3Records.getColumnIndex("mcts_id")));
				vhndDueListPojo.setMobileNumber(anc3Records.getString(anc3Records.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Anc3");
				vhndDueListPojo.setMobileId(anc3Records.getString(anc3Records
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no(anc3Records.getString(anc3Records.getColumnIndex("case_no")));
				vhndPWDueListPojoList.add(vhndDueListPojo);
			} while (anc3Records.moveToNext());
		}

		if (anc4Records != null && anc4Records.getCount() > 0) {
			anc4Records.moveToFirst();
			do {
				VhndDueListPojo vhndDueListPojo = new VhndDueListPojo();
				sno += 1;
				vhndDueListPojo.setSno(String.valueOf(sno));
				vhndDueListPojo.setBeneficiaryName(anc4Records.getString(anc4Records.getColumnIndex("name")) + " "
						+ getResources().getString(R.string.lb_lc_wo) + " "
						+ anc4Records.getString(anc4Records.getColumnIndex("hname")));
				vhndDueListPojo.setRchId(anc4Records.getString(anc4Records.getColumnIndex("mcts_id")));
				vhndDueListPojo.setMobileNumber(anc4Records.getString(anc4Records.getColumnIndex("mobile")));
				vhndDueListPojo.setServiceName("Anc4");
				vhndDueListPojo.setMobileId(anc4Records.getString(anc4Records
						.getColumnIndex("_id")));
				vhndDueListPojo.setCase_no(anc4Records.getString(anc4Records.getColumnIndex("case_no")));
				vhndPWDueListPojoList.add(vhndDueListPojo);
			} while (anc4Records.moveToNext());
		}
		// Shows the women's count after every rebuild, including rebuilds triggered by search
		// while this tab is visible.
		textView12.setText(getString(R.string.lb_ipwr_pw) + vhndPWDueListPojoList.size());

		VhndDueListAdapter childParentHistoryAdapter = new VhndDueListAdapter(VhndDueList.this, vhndPWDueListPojoList);
		lv_pw_records.setAdapter(childParentHistoryAdapter);
	}

	/**
	 * sqlEscapeString wraps the date in single quotes and doubles any quote inside, so the value X
	 * becomes 'X' and can be concatenated into julianday(...). String.valueOf turns a null date
	 * into the text null, which julianday cannot parse. Every age test then evaluates to NULL, and
	 * no dated row matches.
	 */
	private String dueDateLiteral()
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(nextSessionDueDate));
	}

	/**
	 * Returns the village_code from the first matching row, or "" when the lookup finds nothing.
	 * The cursor is closed in both cases.
	 */
	private String getVillageCode(String villageName)
	{
		String villageCodeName = "";
		Cursor cursor = mydb.getVillageCode(villageName);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			villageCodeName = cursor.getString(cursor.getColumnIndex("village_code"));
		}
		cursor.close();
		return villageCodeName;
	}

	/**
	 * Renders VhndDueListPojo rows with the holder pattern. A row is inflated only when the
	 * ListView has none to recycle. Its six TextViews are looked up once and stored as the view's
	 * tag, and later calls only set their text.
	 */
	public class VhndDueListAdapter extends ArrayAdapter<VhndDueListPojo> {
		private final AppCompatActivity context;
		private final List<VhndDueListPojo> list;

		/**
		 * The context must be an AppCompatActivity, because getView inflates rows through its
		 * getLayoutInflater. Any other Context type fails the cast here.
		 */
		public VhndDueListAdapter(Context context, List<VhndDueListPojo> list) {
			super(context, R.layout.medical_alert_item, list);
			this.context = (AppCompatActivity) context;
			this.list = list;
		}

		class ViewHolder {
			protected TextView serial_no, beneficiary_name, rch_id, mobile, service, pregnancy_no;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView = view;
			if (rowView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.search_new_table_list_item, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.serial_no = (TextView) rowView
						.findViewById(R.id.serial_no);
				viewHolder.beneficiary_name = (TextView) rowView
						.findViewById(R.id.beneficiary_name);
				viewHolder.rch_id = (TextView) rowView
						.findViewById(R.id.rch_id);
				viewHolder.mobile = (TextView) rowView
						.findViewById(R.id.mobile);
				viewHolder.service = (TextView) rowView
						.findViewById(R.id.service);
				viewHolder.pregnancy_no = (TextView) rowView
						.findViewById(R.id.pregCase);
				rowView.setTag(viewHolder);
			}

			// A recycled row always carries a holder, because every row this adapter inflates gets
			// one set as its tag just above.
			ViewHolder holder = (ViewHolder) rowView.getTag();
			holder.serial_no.setText(String.valueOf(SearchFunctionality.motherSerialNumber));
			holder.beneficiary_name.setText(list.get(position).getBeneficiaryName());
			holder.service.setText(list.get(position).getServiceName());
			holder.rch_id.setText(list.get(position).getRchId());
			holder.pregnancy_no.setText(list.get(position).getCase_no());
			// A missing RCH id, or the value "0", shows the id_awaited string. Any other value,
			// such as "12", is shown as stored.
			if (list.get(position).getRchId() == null) {
				holder.rch_id.setText(context.getResources().getString(
						R.string.id_awaited));
			} else if (list.get(position).getRchId().equalsIgnoreCase("0")) {
				holder.rch_id.setText(context.getResources().getString(
						R.string.id_awaited));
			} else {
				holder.rch_id.setText(list.get(position).getRchId());
			}
			holder.mobile.setText(list.get(position).getMobileNumber());

			return rowView;
		}
	}

	/**
	 * Switches tabs. It clears the search box and hides the keyboard, shows the chosen list's
	 * count, makes its ListView VISIBLE and the other GONE, and swaps the highlight colours. The
	 * search and download buttons test this visibility, so it is the only record of which tab is
	 * active.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_pw) {
			search.setText("");
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
			searchText = "";
			textView12.setText(getString(R.string.lb_ipwr_pw) + vhndPWDueListPojoList.size());

			lv_pw_records.setVisibility(View.VISIBLE);
			lv_child_records.setVisibility(View.GONE);

			rl_pw.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
			rl_child.setBackgroundColor(getResources().getColor(R.color.green));

			viewPw.setBackgroundColor(getResources().getColor(R.color.backColor1));
			viewChild.setBackgroundColor(getResources().getColor(R.color.green));
		} else if (id == R.id.rl_child) {
			textView12.setText(getString(R.string.lb_ipwr_ch) + vhndChildDueListPojoList.size());
			search.setText("");
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
			searchText = "";
			lv_pw_records.setVisibility(View.GONE);
			lv_child_records.setVisibility(View.VISIBLE);

			rl_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
			rl_pw.setBackgroundColor(getResources().getColor(R.color.green));

			viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
			viewPw.setBackgroundColor(getResources().getColor(R.color.green));
		}
	}
	/**
	 * Returns "All" by itself when the name is All in any letter case. Otherwise it returns every
	 * village_name from getSelectVillageNewVillageDets for that name, or an empty list when the
	 * cursor has no rows.
	 */
	public List<String> getAllVillageList(String name) {
		List<String> villageList1 = new ArrayList<String>();
		if (!name.equalsIgnoreCase("All")) {
			Cursor cursor = mydb.getSelectVillageNewVillageDets(name);
			if (cursor.moveToFirst()) {
				do {
					villageList1.add(cursor.getString(cursor.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			villageList1.add("All");
		}
		return villageList1;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks connectivity again each time the screen comes back to the front, so the indicator
		// shows changes made while it was hidden.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
	}

	/**
	 * The public void (View) signature is the form an XML android:onClick attribute requires.
	 */
	public void Pback(View view) {
		finish();
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing Home instance forward, removes the activities
	 * above it and delivers the finish_all extra to it instead of creating a new Home.
	 */
	public void Phome(View view) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	// Screen capture
	public void captureScreen(View view)
	{
		// Has the same (View) signature as Pback and passes this activity to
		// SuperActivity.takeScreenshot.
		SuperActivity.takeScreenshot(this);
	}
}
