/*
 * Builds the dashboard shown when a village health session starts. It turns the chosen village
 * names into a list of quoted village codes, loads the next upcoming session, and runs SQLite
 * count queries on preg_reg. These show how many mothers are due for each antenatal visit and how
 * many children are due for each immunization stage by the session date. All queries run once in
 * onCreate, in an order that matters: the village list is built first, and the due date is escaped
 * only after the session lookup may have replaced it. Tapping a card copies the section key,
 * village list and due date into static MyConstant fields, then opens a list screen with the
 * worker and location extras.
 */
package org.pelrevik.vhnd;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.Anc_List;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.Imnci_List;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;

public class VhndStartSession extends AppCompatActivity implements OnTouchListener, OnClickListener {

	/**
	 * Database helper obtained once in onCreate; every count query and village-code lookup on this
	 * screen goes through it.
	 */
	private DBAdapter mydb;
	MyTextView textMotherCount, textChildCount;
	TextView anc_1_count, anc_2_count, anc_3_count, anc_4_count,
			birth_dose_count, weeks_6_dose_count, weeks_10_dose_count,
			weeks_14_dose_count, month_9_dose_count, month_16_dose_count,
			vitamin_a_dose_count;
	CardView cardViewAnc1, cardViewAnc2, cardViewAnc3, cardViewAnc4;
	CardView cardViewChild1, cardViewChild2, cardViewChild3, cardViewChild4,
			cardViewChild5, cardViewChild6, cardViewChild7;
	Button btnTabPW, btnTabChild;
	String language;
	/**
	 * Static, so the last connectivity result is shared by every instance of this screen; onCreate
	 * and onResume both rewrite it before choosing the indicator image.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	TextView textSiteName, textSession, textDueDate;

	/**
	 * Comma-separated village names from the intent. After the session lookup it may hold the
	 * session name instead, but by then the village filter has already been built from the intent
	 * value.
	 */
	String selectedVillageNames = "";
	/**
	 * Starts as the intent extra and is replaced by the stored session's due date when one is
	 * found; that final value drives every julianday comparison below.
	 */
	String nextSessionDueDate = "";
	ListView lv_start_session_pw, lv_start_session_child;

	String asha_id, village1, chc1, subcenter1, block1, distt1, anm_id;
	String state_code, district_code, healthblock_code, healthfacility_code,
			healthsubfacility_code, village_code, taluka_code,
			HealthFacility_Type;

	/**
	 * Body of every "village_code in (...)" clause. For example, names "A,B" that resolve to codes
	 * 101 and 102 give '101', '102'. It is filled once in onCreate and handed to the list screens
	 * through MyConstant.
	 */
	String motherQueryVillageCondition = "";

	/**
	 * Per-stage child counts. Each starts at zero on a new instance and receives exactly one query
	 * result in onCreate, so the += leaves it equal to that query's row count.
	 */
	int birthDoseCount = 0;
	int sixWeeksDoseCount = 0;
	int tenWeeksDoseCount = 0;
	int fourteenWeeksDoseCount = 0;
	int nineMonthsDoseCount = 0;
	int sixteenMonthsDoseCount = 0;
	int vitADoseCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature can no longer be requested
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vhnd_start_session);

		mydb = DBAdapter.getInstance(VhndStartSession.this);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}


		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedVillageNames = extras.getString("VillageNames");
			nextSessionDueDate = extras.getString("nextSessionDueDate");
			asha_id = extras.getString("asha_id");
			village1 = extras.getString("village");
			chc1 = extras.getString("chc");
			subcenter1 = extras.getString("subcenter");
			block1 = extras.getString("block");
			distt1 = extras.getString("distt");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");

			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			HealthFacility_Type = extras.getString("HealthFacility_Type");

		}

		// Build a comma separated list of village codes for the "in (...)" clauses
		String[] splitStrs = selectedVillageNames.split(",");

		// A lone element is looked up only when it is non-empty. An empty name list (split gives
		// [""]) therefore leaves the condition empty, and SQLite's empty in () lists then match no
		// row.
		if (splitStrs.length == 1) {
			if (!splitStrs[0].equals("")) {
				String values = villageLiteral(getVillageCode(splitStrs[0]));

				motherQueryVillageCondition += values;

			}
		} else {

			// With two or more elements, each one is looked up, even an empty one such as the
			// first of ",A". Names are not trimmed, so the text between commas must match stored
			// names exactly; a name with no match resolves to "" and adds '' to the list.
			for (int k = 0; k < splitStrs.length; k++) {

				String values = villageLiteral(getVillageCode(splitStrs[k]));

				// The separator goes only between entries: "" plus '101' gives '101', then adding
				// ", '102'" gives '101', '102'.
				if (motherQueryVillageCondition.equals("")) {
					motherQueryVillageCondition += values;
				} else {
					motherQueryVillageCondition += ", " + values;
				}
			}
		}

		((TextView) findViewById(R.id.tvheading)).setText(R.string.start_session);

		anc_1_count = (TextView) findViewById(R.id.anc_1_count);
		anc_2_count = (TextView) findViewById(R.id.anc_2_count);
		anc_3_count = (TextView) findViewById(R.id.anc_3_count);
		anc_4_count = (TextView) findViewById(R.id.anc_4_count);

		birth_dose_count = (TextView) findViewById(R.id.birth_dose_count);
		weeks_6_dose_count = (TextView) findViewById(R.id.weeks_6_dose_count);
		weeks_10_dose_count = (TextView) findViewById(R.id.weeks_10_dose_count);
		weeks_14_dose_count = (TextView) findViewById(R.id.weeks_14_dose_count);
		month_9_dose_count = (TextView) findViewById(R.id.month_9_dose_count);
		month_16_dose_count = (TextView) findViewById(R.id.month_16_dose_count);
		vitamin_a_dose_count = (TextView) findViewById(R.id.vitamin_a_dose_count);

		textMotherCount = (MyTextView) findViewById(R.id.textMotherCount);
		textChildCount = (MyTextView) findViewById(R.id.textChildCount);

		textDueDate = (TextView) findViewById(R.id.textDueDate);
		textSession = (TextView) findViewById(R.id.textSession);
		textSiteName = (TextView) findViewById(R.id.textSiteName);

		// Session lookup called with "1". moveToFirst runs before the count check, and when there
		// is no row the intent's due date and village names stay unchanged.
		Cursor cur = mydb.getNextComingSession("1");

		cur.moveToFirst();

		if (cur.getCount() > 0) {

			// Replaces the due date used by all later queries, so the counts follow the stored
			// session rather than the intent value.
			nextSessionDueDate = cur.getString(cur.getColumnIndex("session_due_date"));
			textDueDate.setText(DBAdapter.strtodate(nextSessionDueDate));

			// Used only as the displayed session title; the village filter was built earlier and
			// is not recomputed from this value.
			selectedVillageNames = cur.getString(cur.getColumnIndex("session_name"));
			textSession.setText(selectedVillageNames);

			textSiteName.setText(cur.getString(cur.getColumnIndex("session_place")));
		}

		cur.close();

		// Escaped once and reused inside every quoted literal below. A null due date becomes the
		// text null, which julianday cannot parse, so every day-difference test then yields no
		// match.
		String sessionDate = escapeLiteral(nextSessionDueDate);

		// Total of mothers due for at least one visit. A mother counts while still pregnant (dob
		// null), with mstate and miscarriage each 'false', '0' or NULL, and past a visit threshold
		// from lmp (56, 168, 244 or 252 days) without that visit's date. GROUP BY _id counts her
		// once even when several visits are overdue: 170 days past lmp with anc1_date and
		// anc2_date empty counts once here, but in both the ANC1 and ANC2 cards.
		Cursor c_pw = mydb.executeQuery("select * from preg_reg where ((julianday('"+ sessionDate+ "') - julianday(lmp) > 56 and anc1_date is NULL)" + " OR (julianday('"
						+ sessionDate+ "') - julianday(lmp) > 168 and anc2_date is NULL)"
						+ " OR  (julianday('"+ sessionDate+ "') - julianday(lmp) > 244 and anc3_date is NULL)"
						+ " OR  (julianday('"+ sessionDate+ "') - julianday(lmp) > 252 and anc4_date is NULL)"
						+ ") and dob is null and (mstate='false' or mstate='0' or mstate is null)"
						+ " and (miscarriage='false' or miscarriage='0' or miscarriage is null) "
						+ " and village_code in ("+ motherQueryVillageCondition+ ") GROUP BY _id");
		textMotherCount.setText(c_pw.getCount() + "");
		c_pw.close();

		// Total of children due for any of the birth-dose, 6-week, second
		// DPT/HepB/pentavalent/rota or vitamin A conditions. A child counts only when named,
		// registered (child_reg not 0), with dob and csex set, and with cstate null, '', 0 or
		// 'false'. Grouping by infant_no and _id yields one row per child, so a child due for
		// several doses counts once.
		Cursor c_ch = mydb.executeQuery("SELECT * FROM preg_reg"
				+ " WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and ((" +
						"(vitamina2 is null and vitamina is not null and julianday('"+sessionDate+"') - julianday(vitamina) > 274 )" +

						" or (bcg0 is null or opv0 is null or vitk is null or hepb0 is null)" +			// birth dose
						" or (opv1 is null or  pentavelent1 is null or  rota1 is null or ipv1 is null) and julianday('"+sessionDate+"') - julianday(dob) > 42" +				// 6 weeks
						" or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('"+sessionDate+"') - julianday(dpt1) > 28)" +
						" or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('"+sessionDate+"') - julianday(hepb1) > 28)" +
						" or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('"+sessionDate+"') - julianday(pentavelent1) > 28)" +
						" or (rota2 is NULL and rota1 is not null and julianday('"+sessionDate+"') - julianday(rota1) > 28)" +			// 10 weeks
					")"+
					" or (" +
						"(vitamina2 is null and vitamina is not null and julianday('"+sessionDate+"') - julianday(vitamina) > 274 )" +
						" or (vitamina3 is null and vitamina2 is not null and julianday('"+sessionDate+"') - julianday(vitamina2) > 182 )" +
						" or (vitamina4 is null and vitamina3 is not null and julianday('"+sessionDate+"') - julianday(vitamina3) > 182 )" +
						" or (vitamina5 is null and vitamina4 is not null and julianday('"+sessionDate+"') - julianday(vitamina4) > 182 )" +
						" or (vitamina6 is null and vitamina5 is not null and julianday('"+sessionDate+"') - julianday(vitamina5) > 182 )" +
						" or (vitamina7 is null and vitamina6 is not null and julianday('"+sessionDate+"') - julianday(vitamina6) > 182 )" +
						" or (vitamina8 is null and vitamina7 is not null and julianday('"+sessionDate+"') - julianday(vitamina7) > 182 )" +
						" or (vitamina9 is null and vitamina8 is not null and julianday('"+sessionDate+"') - julianday(vitamina8) > 182 )" +
					" )) "+
					" and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id");

		textChildCount.setText(c_ch.getCount() + "");
		c_ch.close();

		// ANC--------------------------------
		Cursor c3 = mydb.executeQuery("select * from preg_reg where julianday('"+ sessionDate+ "') - julianday(lmp) > 56 and anc1_date is NULL and dob is null "
						+ "and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) "
						+ " and village_code in ("+motherQueryVillageCondition+")");
		Cursor c4 = mydb.executeQuery("select * from preg_reg where julianday('"+ sessionDate+ "') - julianday(lmp) > 168 and anc2_date is NULL and dob is null "
						+ "and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) "
						+ " and village_code in ("+motherQueryVillageCondition+")");
		Cursor c5 = mydb.executeQuery("select * from preg_reg where julianday('"+ sessionDate+ "') - julianday(lmp) > 244 and anc3_date is NULL and dob is null "
						+ "and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) "
						+ " and village_code in ("+motherQueryVillageCondition+")");
		Cursor c6 = mydb.executeQuery("select * from preg_reg where julianday('"+ sessionDate+ "') - julianday(lmp) > 252 and anc4_date is NULL and dob is null "
						+ "and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) "
						+ " and village_code in ("+motherQueryVillageCondition+")");

		// The four per-visit queries use the total's mother filters without grouping, so a mother
		// appears in every card whose threshold she has passed without that visit's date. For
		// example, 250 days after lmp with no visits recorded counts in ANC1, ANC2 and ANC3, but
		// not in ANC4, which needs more than 252 days.
		anc_1_count.setText(c3.getCount() + "");
		anc_2_count.setText(c4.getCount() + "");
		anc_3_count.setText(c5.getCount() + "");
		anc_4_count.setText(c6.getCount() + "");
		c3.close();
		c4.close();
		c5.close();
		c6.close();

		// Child Tracking-----------------------------------

		// birth dose
		String bcg_query = "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL"
				+ " and (bcg0 is null or opv0 is null or vitk is null or hepb0 is null)"
				+ " and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";
		// The query above finds birth doses due while any of bcg0, opv0, vitk or hepb0 is empty,
		// with no age condition.
		Log.d("bcg", bcg_query);
		Cursor bcg = mydb.executeQuery(bcg_query);
		birthDoseCount += (bcg.getCount());
		bcg.close();
		birth_dose_count.setText(birthDoseCount + "");

		// 6th weeks dose
		String opv1_query = "SELECT * FROM preg_reg WHERE"
				+ " cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and (opv1 is null or  pentavelent1 is null or  rota1 is null or ipv1 is null) and julianday('"
				+ sessionDate + "') - julianday(dob) > 42"
				+ " and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";
		// The query above finds children older than 42 days (6 weeks) who are missing any of opv1,
		// pentavelent1, rota1 or ipv1.
		Log.d("opv1", opv1_query);
		Cursor opv1 = mydb.executeQuery(opv1_query);
		sixWeeksDoseCount += (opv1.getCount());
		opv1.close();

		weeks_6_dose_count.setText(sixWeeksDoseCount + "");

		// 10th weeks dose
		String opv2_query = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and ((opv2 is NULL and opv1 is not null and julianday('"+ sessionDate + "') - julianday(opv1) > 28)"
				+ " or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('"+ sessionDate + "') - julianday(dpt1) > 28)"
				+ " or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('"+ sessionDate + "') - julianday(hepb1) > 28)"
				+ " or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('"+ sessionDate + "') - julianday(pentavelent1) > 28)"
				+ "or (rota2 is NULL and rota1 is not null and julianday('"+ sessionDate + "') - julianday(rota1) > 28))"
				+ "  and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";

		// Each second dose in the query above falls due 28 days after its first. The dpt and hepb
		// branches apply only without pentavelent1, and the pentavalent branch only without dpt1,
		// so each child is checked on one of the two series. The opv and rota branches apply in
		// either case.
		Log.d("opv2", opv2_query);

		Cursor opv2 = mydb.executeQuery(opv2_query);
		tenWeeksDoseCount += (opv2.getCount());
		opv2.close();

		weeks_10_dose_count.setText(tenWeeksDoseCount + "");

		// 14th weeks dose
		String opv3_query = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and ((opv3 is NULL and opv2 is not null and julianday('"
				+ sessionDate
				+ "') - julianday(opv2) > 28)"
				+ " or (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('"
				+ sessionDate
				+ "') - julianday(dpt2) > 28)"
				+ " or (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('"
				+ sessionDate
				+ "') - julianday(hepb2) > 28)"
				+ " or (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('"
				+ sessionDate
				+ "') - julianday(pentavalent2) > 28)"
				+ " or (rota3 is NULL and rota2 is not null and julianday('"
				+ sessionDate
				+ "') - julianday(rota2) > 28)"
				+ " or (ipv2 is NULL and ipv1 is not null and julianday('"
				+ sessionDate
				+ "') - julianday(ipv1) > 28))"
				+ "  and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";

		// Same 28-day rule one step later, from each second dose to its third, plus ipv2 after
		// ipv1. The dpt/hepb versus pentavalent split tests the same columns as the 10-week query.
		Log.d("opv3", opv3_query);

		Cursor opv3 = mydb.executeQuery(opv3_query);
		fourteenWeeksDoseCount += (opv3.getCount());
		opv3.close();

		weeks_14_dose_count.setText(fourteenWeeksDoseCount + "");

		// 9th months dose
		String opv_query = "SELECT khasra, vitamina, tt10, * from preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL"
				+ " and ((khasra is null and julianday('"+sessionDate+"')-julianday(dob) > 274 )"
				+ " or (vitamina is null and julianday('"+sessionDate+"')-julianday(dob) > 274)"
				+ " or (tt10 is null and julianday('"+sessionDate+"')-julianday(dob) > 274))"// 9 months
				+ "  and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";

		// The query above counts children older than 274 days with khasra, vitamina or tt10
		// missing; the extra leading columns do not change the row count.
		Log.d("opv", opv_query);

		Cursor opv = mydb.executeQuery(opv_query);
		nineMonthsDoseCount += (opv.getCount());
		opv.close();

		month_9_dose_count.setText(nineMonthsDoseCount + "");

		// 16th months dose
		String opv_booster_query = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and ((mr is NULL and julianday('"+sessionDate+"') - julianday(dob) > 487)"	// 16 months
				+ " or (pbooster1 is NULL and julianday('"+sessionDate+"') - julianday(dob) > 487)"
				+ " or (dbooster1 is NULL and julianday('"+sessionDate+"') - julianday(dob) > 487)"
				+ " or (khasra2 is NULL and julianday('"+sessionDate+"') - julianday(dob) > 487)"
				+ " or (tt16 is NULL and tt10 is not null and julianday('"+sessionDate+"') - julianday(dob) > 487))"
				+ "  and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";

		// The query above counts children older than 487 days with mr, pbooster1, dbooster1 or
		// khasra2 missing, or with tt16 missing once tt10 was given.
		Log.d("opv booster", opv_booster_query);

		Cursor opv_booster = mydb.executeQuery(opv_booster_query);
		sixteenMonthsDoseCount += (opv_booster.getCount());
		opv_booster.close();

		month_16_dose_count.setText(sixteenMonthsDoseCount + "");

		// vitamin_a
		String vitk_query = "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0"
				+ " and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null"
				+ " and csex is NOT NULL and (" +
						"(vitamina2 is null and vitamina is not null and julianday('"+sessionDate+"') - julianday(vitamina) > 274 )" +
						" or (vitamina3 is null and vitamina2 is not null and julianday('"+sessionDate+"') - julianday(vitamina2) > 182 )" +
						" or (vitamina4 is null and vitamina3 is not null and julianday('"+sessionDate+"') - julianday(vitamina3) > 182 )" +
						" or (vitamina5 is null and vitamina4 is not null and julianday('"+sessionDate+"') - julianday(vitamina4) > 182 )" +
						" or (vitamina6 is null and vitamina5 is not null and julianday('"+sessionDate+"') - julianday(vitamina5) > 182 )" +
						" or (vitamina7 is null and vitamina6 is not null and julianday('"+sessionDate+"') - julianday(vitamina6) > 182 )" +
						" or (vitamina8 is null and vitamina7 is not null and julianday('"+sessionDate+"') - julianday(vitamina7) > 182 )" +
						" or (vitamina9 is null and vitamina8 is not null and julianday('"+sessionDate+"') - julianday(vitamina8) > 182 )" +
					" ) "+
					" and village_code in ("+motherQueryVillageCondition+") GROUP BY infant_no, _id ";

		// Only the next dose in the chain is tested: each clause needs the previous dose present
		// and the current one empty. The second dose falls due 274 days after the first, and each
		// later dose 182 days after the one before. For example, vitamina3 given 190 days before
		// the session with vitamina4 empty matches through the vitamina4 clause.
		Log.d("vitk", vitk_query);

		Cursor vitk = mydb.executeQuery(vitk_query);
		vitADoseCount += (vitk.getCount());
		vitk.close();

		vitamin_a_dose_count.setText(vitADoseCount + "");

		cardViewAnc1 = (CardView) findViewById(R.id.cardViewAnc1);
		cardViewAnc2 = (CardView) findViewById(R.id.cardViewAnc2);
		cardViewAnc3 = (CardView) findViewById(R.id.cardViewAnc3);
		cardViewAnc4 = (CardView) findViewById(R.id.cardViewAnc4);

		cardViewChild1 = (CardView) findViewById(R.id.cardViewChild1); // Birth Dose
		cardViewChild2 = (CardView) findViewById(R.id.cardViewChild2); // 6 weeks
		cardViewChild3 = (CardView) findViewById(R.id.cardViewChild3); // 10 weeks
		cardViewChild4 = (CardView) findViewById(R.id.cardViewChild4); // 14 weeks
		cardViewChild5 = (CardView) findViewById(R.id.cardViewChild5); // 9 months
		cardViewChild6 = (CardView) findViewById(R.id.cardViewChild6); // 16 months
		cardViewChild7 = (CardView) findViewById(R.id.cardViewChild7); // Vitamin - A

		// All cards and both tabs share this activity's onClick, which switches on the view id.
		cardViewAnc1.setOnClickListener(this);
		cardViewAnc2.setOnClickListener(this);
		cardViewAnc3.setOnClickListener(this);
		cardViewAnc4.setOnClickListener(this);

		cardViewChild1.setOnClickListener(this);
		cardViewChild2.setOnClickListener(this);
		cardViewChild3.setOnClickListener(this);
		cardViewChild4.setOnClickListener(this);
		cardViewChild5.setOnClickListener(this);
		cardViewChild6.setOnClickListener(this);
		cardViewChild7.setOnClickListener(this);

		btnTabPW = (Button) findViewById(R.id.btnTabPW);
		btnTabChild = (Button) findViewById(R.id.btnTabChild);

		// The PW tab is clicked once at the end of onCreate, so the mother list and the tab
		// colours are set before the user taps anything.
		btnTabPW.setOnClickListener(this);
		btnTabChild.setOnClickListener(this);

		lv_start_session_pw = (ListView) findViewById(R.id.lv_start_session_pw);
		lv_start_session_child = (ListView) findViewById(R.id.lv_start_session_child);

		// initialize
		btnTabPW.callOnClick();

	}

	@Override
	public void onClick(View v) {

		// The card branches differ only in the section key they store. The village list and due
		// date travel through static MyConstant fields rather than intent extras, and are set
		// before the list screen starts.
		switch (v.getId()) {
		case R.id.cardViewAnc1:
			MyConstant.vhndAncDueSection = "anc1";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callAncView();
			break;
		case R.id.cardViewAnc2:
			MyConstant.vhndAncDueSection = "anc2";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callAncView();
			break;
		case R.id.cardViewAnc3:
			MyConstant.vhndAncDueSection = "anc3";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callAncView();
			break;
		case R.id.cardViewAnc4:
			MyConstant.vhndAncDueSection = "anc4";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callAncView();
			break;
		case R.id.cardViewChild1:
			MyConstant.vhndImmunizationDueSection = "birth";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild2:
			MyConstant.vhndImmunizationDueSection = "6weeks";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild3:
			MyConstant.vhndImmunizationDueSection = "10weeks";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild4:
			MyConstant.vhndImmunizationDueSection = "14weeks";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild5:
			MyConstant.vhndImmunizationDueSection = "9months";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild6:
			MyConstant.vhndImmunizationDueSection = "16months";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;
		case R.id.cardViewChild7:
			MyConstant.vhndImmunizationDueSection = "vitamin";
			MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
			MyConstant.nextSessionDueDate = nextSessionDueDate;
			callChildTrackingView();
			break;

		// Tab
		case R.id.btnTabPW:
			// The selected tab takes the light background with primary-coloured text and the other
			// tab takes the reverse; only the matching list view stays visible. The child tab
			// branch mirrors this.
			btnTabPW.setBackgroundColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
			btnTabPW.setTextColor(getResources().getColor(R.color.colorPrimary));
			btnTabChild.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			btnTabChild.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
			lv_start_session_pw.setVisibility(View.VISIBLE);
			lv_start_session_child.setVisibility(View.GONE);
			break;

		case R.id.btnTabChild:
			btnTabPW.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			btnTabPW.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
			btnTabChild.setBackgroundColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
			btnTabChild.setTextColor(getResources().getColor(R.color.colorPrimary));
			lv_start_session_pw.setVisibility(View.GONE);
			lv_start_session_child.setVisibility(View.VISIBLE);
			break;

		}

	}

	/**
	 * Opens Imnci_List with the worker and location extras this screen received, plus isFromVHND
	 * set to true; callAncView does the same for Anc_List.
	 */
	private void callChildTrackingView() {
		Intent txn = new Intent(getApplicationContext(), Imnci_List.class);

		txn.putExtra("asha_id", asha_id);
		txn.putExtra("village", village1);
		txn.putExtra("chc", chc1);
		txn.putExtra("subcenter", subcenter1);
		txn.putExtra("block", block1);
		txn.putExtra("distt", distt1);
		txn.putExtra("anm_id", anm_id);
		txn.putExtra("language", language);
		txn.putExtra("state_code", state_code);
		txn.putExtra("district_code", district_code);
		txn.putExtra("healthblock_code", healthblock_code);
		txn.putExtra("healthfacility_code", healthfacility_code);
		txn.putExtra("healthsubfacility_code", healthsubfacility_code);
		txn.putExtra("village_code", village_code);
		txn.putExtra("taluka_code", taluka_code);
		txn.putExtra("HealthFacility_Type", HealthFacility_Type);

		txn.putExtra("language", language);

		txn.putExtra("isFromVHND", true);

		startActivity(txn);
	}

	private void callAncView() {
		Intent txn = new Intent(getApplicationContext(), Anc_List.class);

		txn.putExtra("asha_id", asha_id);
		txn.putExtra("village", village1);
		txn.putExtra("chc", chc1);
		txn.putExtra("subcenter", subcenter1);
		txn.putExtra("block", block1);
		txn.putExtra("distt", distt1);
		txn.putExtra("anm_id", anm_id);

		txn.putExtra("state_code", state_code);
		txn.putExtra("district_code", district_code);
		txn.putExtra("healthblock_code", healthblock_code);
		txn.putExtra("healthfacility_code", healthfacility_code);
		txn.putExtra("healthsubfacility_code", healthsubfacility_code);
		txn.putExtra("village_code", village_code);
		txn.putExtra("taluka_code", taluka_code);
		txn.putExtra("HealthFacility_Type", HealthFacility_Type);

		txn.putExtra("language", language);

		txn.putExtra("isFromVHND", true);

		startActivity(txn);
	}

	/**
	 * Returns the village_code of the first matching row: "" when there is no row, or null when
	 * that column holds NULL, which villageLiteral turns into the bare word NULL.
	 */
	private String getVillageCode(String villageName) {

		Cursor c = mydb.getVillageCode(villageName);

		String values = "";
		if (c.getCount() > 0) {
			c.moveToFirst();
			values = c.getString(c.getColumnIndex("village_code"));
		}

		c.close();
		return values;
	}

	/**
	 * sqlEscapeString wraps the code in single quotes and doubles any quote inside it, so 101
	 * becomes '101' and a'b becomes 'a''b'.
	 */
	private static String villageLiteral(String code) {
		return code == null ? "NULL" : DatabaseUtils.sqlEscapeString(code);
	}

	/**
	 * Doubles single quotes without adding outer quotes, because the queries place the date
	 * between quotes themselves; String.valueOf turns null into the text null.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-checked on every return to the screen, so the indicator follows connectivity changes
		// made while another screen was in front.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stops the parent from intercepting the rest of this gesture so the touched view keeps
		// it; returning false still lets the view handle the event itself.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;

	}

	/**
	 * Takes a View so it matches the signature of a layout onClick handler; it closes this screen.
	 */
	public void Pback(View v) {

		finish();

	}

	public void Phome(View v) {

		// CLEAR_TOP with SINGLE_TOP reuses a Home already in the task and removes the activities
		// above it, instead of starting a new Home; finish_all is passed along as an extra.
		Intent a = new Intent(getApplicationContext(), Home.class);
		a.putExtra("finish_all", true);
		a.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(a);

	}

	public void captureScreen(View v) {
		SuperActivity.takeScreenshot(VhndStartSession.this);
	}

}
