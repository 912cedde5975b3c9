package org.pelrevik.eanmapp;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;

/**
 * Landing screen: shows record counts from the local database and opens each module, passing along
 * the ids, location names and codes held in its fields. One click listener serves every clickable
 * view on the page.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

    RelativeLayout btnUpdate;
    Date DateMs;
    /**
     * Parsed with "dd-M-yyyy" on the first Update click, then overwritten with the current date in
     * "dd-MM-yyyy" form.
     */
    String TimeStamp = "01-01-2013";
    long timeInMilliseconds;
    ImageView home_screen_capture;
    LinearLayout vhsnd, rch, data_entry, update, linear_search, linear_missed_out;
    LinearLayout anm_dashBoard, workplan;
    LinearLayout video;
    TextView id,
            anmName,
            anmMobile;
    MyTextView totalInfor, sent;
    MyTextView bname,
            mobile,
            rchID,
            subcenter,
            village,
            block;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String asha_id, state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, village_code, taluka_code, HealthFacility_Type, subId;
    String healthfacility_Name;
    String healthblock_Name;
    String district_Name;
    String healthsubfacility_Name;
    String language;
    private DBAdapter mydb;
    AndroidPermissions androidContactPermissions;

    /**
     * mydb must already be set when this runs, because the total record count is read here. Each
     * cast assumes the layout declares that widget type at the id; a different type throws
     * ClassCastException.
     */
    private void findIds() {
        bname = (MyTextView) findViewById(R.id.bname);
        mobile = (MyTextView) findViewById(R.id.mobile);
        rchID = (MyTextView) findViewById(R.id.rchID);
        anmName = (TextView) findViewById(R.id.anmName);
        anmMobile = (TextView) findViewById(R.id.anmMobile);
        id = (TextView) findViewById(R.id.id);
        subcenter = (MyTextView) findViewById(R.id.subcenter);
        village = (MyTextView) findViewById(R.id.village);
        block = (MyTextView) findViewById(R.id.block);
        vhsnd = (LinearLayout) findViewById(R.id.vhsnd);
        rch = (LinearLayout) findViewById(R.id.rch);
        workplan = (LinearLayout) findViewById(R.id.workplan);
        data_entry = (LinearLayout) findViewById(R.id.data_entry);
        anm_dashBoard = (LinearLayout) findViewById(R.id.anm_dashBoard);
        video = (LinearLayout) findViewById(R.id.video);

        btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        linear_missed_out = (LinearLayout) findViewById(R.id.linear_missed_out);

        totalInfor = (MyTextView) findViewById(R.id.totalInfor);
        // The count is shown exactly as returned, without parsing.
        String count = mydb.getTotalRecordCount();
        totalInfor.setText(count);
        sent = (MyTextView) findViewById(R.id.sent);
        home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);

        LinearLayout blockClick = (LinearLayout) findViewById(R.id.blockClick);

    }

    /**
     * Fills the landing-page counters from mydb and wires every tile and "new" icon to onClick.
     * The layout must be set first, because each findViewById result is used without a null check.
     */
    private void callAllCountsForLandingPage() {
        //======================TextViews==============================
        TextView text_val_totalEcRegistered = (TextView) findViewById(R.id.text_val_totalEcRegistered);
        TextView text_val_trackingDue = (TextView) findViewById(R.id.text_val_trackingDue);
        TextView text_val_reRegistrationDue = (TextView) findViewById(R.id.text_val_reRegistrationDue);
        TextView text_val_totalPwRegistered = (TextView) findViewById(R.id.text_val_totalPwRegistered);
        TextView text_val_ancDue = (TextView) findViewById(R.id.text_val_ancDue);
        TextView text_val_DeliveryOutcome = (TextView) findViewById(R.id.text_val_DeliveryOutcome);
        TextView text_val_motherPnc = (TextView) findViewById(R.id.text_val_motherPnc);
        TextView text_val_infantDetail = (TextView) findViewById(R.id.text_val_infantDetail);
        TextView text_val_infantPnc = (TextView) findViewById(R.id.text_val_infantPnc);
        TextView text_val_totalChildRegistered = (TextView) findViewById(R.id.text_val_totalChildRegistered);
        TextView text_val_ChildRegistrationDue = (TextView) findViewById(R.id.text_val_childRegistrationDue);
        TextView text_val_ChildTrackingDue = (TextView) findViewById(R.id.text_val_childTrackingDue);

        text_val_totalEcRegistered.setText(String.valueOf(mydb.getTotalRegisteredEC()));
        text_val_trackingDue.setText(String.valueOf(mydb.getAllEcsListAlphaCount()));
        text_val_reRegistrationDue.setText(String.valueOf(mydb.getECRecount()));
        // getPregCount returns text. The parse makes non-numeric text throw NumberFormatException
        // here instead of being shown as is.
        text_val_totalPwRegistered.setText(String.valueOf(Integer.parseInt(mydb.getPregCount())));
        text_val_ancDue.setText(String.valueOf(mydb.getAncCount()));
        text_val_DeliveryOutcome.setText(String.valueOf(mydb.getDeliveryCount()));
        text_val_motherPnc.setText(String.valueOf(mydb.getPncCount()));
        text_val_infantDetail.setText(String.valueOf(mydb.getAllInfantListAlphaCount()));
        text_val_infantPnc.setText(String.valueOf(mydb.getChildPncCount()));
        // Both counts arrive as Strings and are added as ints, e.g. "3" and "4" give "7".
        // Non-numeric text throws NumberFormatException, which ends the rest of the page setup.
        // The same two values are also shown separately in the next two lines.
        text_val_totalChildRegistered.setText(String.valueOf((Integer.parseInt(mydb.getInfantTrackingCount()) + Integer.parseInt(mydb.getImnciCount()))));
        text_val_ChildRegistrationDue.setText(String.valueOf(mydb.getInfantTrackingCount()));
        text_val_ChildTrackingDue.setText(String.valueOf(mydb.getImnciCount()));
        //=============================================================

        //=========================ImageViews==========================
        ImageView imageView_newEc = (ImageView) findViewById(R.id.imageView_newEc);
        ImageView imageView_newPw = (ImageView) findViewById(R.id.imageView_newPw);
        ImageView imageView_newChild = (ImageView) findViewById(R.id.imageView_newChild);
        //=============================================================

        //================List Count==============================

        LinearLayout linearLayout_TrackingDue = (LinearLayout) findViewById(R.id.linearLayout_TrackingDue);
        LinearLayout linearLayout_ReRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ReRegistrationDue);
        LinearLayout linearLayout_AncDue = (LinearLayout) findViewById(R.id.linearLayout_AncDue);
        LinearLayout linearLayout_DeliveryOutcomeDue = (LinearLayout) findViewById(R.id.linearLayout_DeliveryOutcomeDue);
        LinearLayout linearLayout_MotherPncDue = (LinearLayout) findViewById(R.id.linearLayout_MotherPncDue);
        LinearLayout linearLayout_InfantDetail = (LinearLayout) findViewById(R.id.linearLayout_InfantDetail);
        LinearLayout linearLayout_InfantPnc = (LinearLayout) findViewById(R.id.linearLayout_InfantPnc);
        LinearLayout linearLayout_ChildRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ChildRegistrationDue);
        LinearLayout linearLayout_ChildTrackingDue = (LinearLayout) findViewById(R.id.linearLayout_ChildTrackingDue);
        LinearLayout linearLayout_FullEc = (LinearLayout) findViewById(R.id.linearLayout_FullEc);
        LinearLayout linearLayout_FullPw = (LinearLayout) findViewById(R.id.linearLayout_FullPw);
        LinearLayout linearLayout_FullChild = (LinearLayout) findViewById(R.id.linearLayout_FullChild);
        //=============================================================


        //================Click==============================
        imageView_newEc.setOnClickListener(this);
        linearLayout_TrackingDue.setOnClickListener(this);
        linearLayout_ReRegistrationDue.setOnClickListener(this);
        imageView_newPw.setOnClickListener(this);
        linearLayout_AncDue.setOnClickListener(this);
        linearLayout_DeliveryOutcomeDue.setOnClickListener(this);
        linearLayout_MotherPncDue.setOnClickListener(this);
        linearLayout_InfantDetail.setOnClickListener(this);
        linearLayout_InfantPnc.setOnClickListener(this);
        imageView_newChild.setOnClickListener(this);
        linearLayout_ChildRegistrationDue.setOnClickListener(this);
        linearLayout_ChildTrackingDue.setOnClickListener(this);
        linearLayout_FullEc.setOnClickListener(this);
        linearLayout_FullPw.setOnClickListener(this);
        linearLayout_FullChild.setOnClickListener(this);
    }

    /**
     * The helper is kept in a field so it lives beyond this call. Camera and gallery access are
     * requested through it.
     */
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imageView_newEc:
                // Application context is used for the intent; the activity itself starts it inside
                // putIntentValues.
                Intent intent = new Intent(Home.this.getApplicationContext(), EC_reg.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_TrackingDue:
                intent = new Intent(Home.this.getApplicationContext(), EcList.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_ReRegistrationDue:
                intent = new Intent(Home.this.getApplicationContext(), ECReReg_list.class);
                putIntentValues(intent, 0);
                break;

            case R.id.imageView_newPw:
                intent = new Intent(Home.this.getApplicationContext(), Preg_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_AncDue:
                intent = new Intent(Home.this.getApplicationContext(), Anc_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_DeliveryOutcomeDue:
                intent = new Intent(Home.this.getApplicationContext(), Delivery_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_MotherPncDue:
                intent = new Intent(Home.this.getApplicationContext(), PncVisit_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_InfantDetail:
                intent = new Intent(Home.this.getApplicationContext(), Infant_List.class);
                putIntentValuesINfantList(intent, 0);
                break;

            case R.id.linearLayout_InfantPnc:
                intent = new Intent(Home.this.getApplicationContext(), ChildPnc_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.imageView_newChild:
                intent = new Intent(Home.this.getApplicationContext(), Child_reg.class);
                putIntentValuesDirectChildRegistration(intent, 0);
                break;

            case R.id.linearLayout_ChildRegistrationDue:
                intent = new Intent(Home.this.getApplicationContext(), ChildReg_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_ChildTrackingDue:
                intent = new Intent(Home.this.getApplicationContext(), Imnci_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_FullEc:
                intent = new Intent(Home.this.getApplicationContext(), EC_reg.class);
                putIntentValues(intent, 0);
                break;
            case R.id.linearLayout_FullPw:
                intent = new Intent(Home.this.getApplicationContext(), Preg_List.class);
                putIntentValues(intent, 1);
                break;
            case R.id.linearLayout_FullChild:
                intent = new Intent(Home.this.getApplicationContext(), Imnci_List.class);
                putIntentValues(intent, 2);
                break;

            case R.id.linear_ndhm:
                // With no connection, the alert is shown and the method returns, so none of the
                // reference checks below run for this click.
                if (AppUtils.isOnline(this)) {
                    intent = new Intent(Home.this.getApplicationContext(), MapHealthIdWithRchId.class);
                    putIntentValues(intent, 2);
                } else {
                    AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
                    return;
                }
                break;
        }
        // The switch above matches local views by id and starts its activity through a helper.
        // From here on, the fields bound in findIds are matched by reference, and each block
        // builds its own extras before launching.
        if (v == rch) {

            Intent i = new Intent(getApplicationContext(), Rch_register.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("arep_id", "1");
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            i.putExtra("anm_id", subId);
            i.putExtra("language", language);
            // subcenter and village are read from their text views, so findIds must have run
            // before this click.
            i.putExtra("subcenter_name", subcenter.getText().toString());
            i.putExtra("village_name", village.getText().toString());
            i.putExtra("language", language);
            setLocale(language);
            startActivity(i);
        }

        if (v == anm_dashBoard) {

            Intent i = new Intent(getApplicationContext(), DashboardAct.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("arep_id", "1");
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            i.putExtra("anm_id", subId);
            i.putExtra("language", language);
            setLocale(language);
            startActivity(i);
        }

        if (v == video) {

            // Only state_code and language are passed to the counselling menu.
            Intent i = new Intent(getApplicationContext(), CounsellingMenu.class);
            i.putExtra("state_code", state_code);
            i.putExtra("language", language);
            setLocale(language);
            startActivity(i);
        }

        if (v == vhsnd) {
            Intent intent = new Intent(getApplicationContext(), VHND.class);
            intent.putExtra("asha_id", asha_id);
            intent.putExtra("language", language);
            // Key "chc" carries healthfacility_Name and "distt" carries district_Name. Receivers
            // look these up by the exact key strings, so a renamed key arrives as null.
            intent.putExtra("chc", healthfacility_Name);
            intent.putExtra("subcenter", healthsubfacility_Name);
            intent.putExtra("block", healthblock_Name);
            intent.putExtra("distt", district_Name);
            intent.putExtra("anm_id", subId);
            // arep_id is an int 0 here, while the rch, dashboard and search launches put the
            // String "1".
            intent.putExtra("arep_id", 0);
            intent.putExtra("state_code", state_code);
            intent.putExtra("district_code", district_code);
            intent.putExtra("healthblock_code", healthblock_code);
            intent.putExtra("healthfacility_code", healthfacility_code);
            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
            intent.putExtra("HealthFacility_Type", HealthFacility_Type);
            intent.putExtra("village_code", village_code);
            intent.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(intent);
        }

        if (v == data_entry) {

            Intent intent = new Intent(getApplicationContext(), RegistrationDataEntry.class);
            intent.putExtra("asha_id", asha_id);
            intent.putExtra("chc", healthfacility_Name);
            intent.putExtra("subcenter", healthsubfacility_Name);
            intent.putExtra("block", healthblock_Name);
            intent.putExtra("distt", district_Name);
            intent.putExtra("anm_id", subId);
            intent.putExtra("arep_id", 0);
            intent.putExtra("state_code", state_code);
            intent.putExtra("district_code", district_code);
            intent.putExtra("healthblock_code", healthblock_code);
            intent.putExtra("healthfacility_code", healthfacility_code);
            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
            intent.putExtra("HealthFacility_Type", HealthFacility_Type);
            intent.putExtra("village_code", village_code);
            intent.putExtra("taluka_code", taluka_code);
            intent.putExtra("language", language);
            setLocale(language);
            startActivity(intent);
        }

        if (v == linear_search) {

            Intent i = new Intent(getApplicationContext(), SearchFunctionality.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", "1");
            i.putExtra("language", language);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        if (v == linear_missed_out) {

            Intent i = new Intent(getApplicationContext(), WorkPlanStartSession.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("language", language);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", 0);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        if (v == workplan) {

            Intent i = new Intent(getApplicationContext(), WorkPlanStartSession.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("language", language);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", 0);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        // Stores the update time in preferences, then starts SyncAll with subId, state_code, the
        // village and bname texts, and the language. sharedpreferences must be set before this
        // click.
        if (v == update) {

            // Pattern "M" accepts one- or two-digit months when parsing, so the "dd-MM-yyyy" text
            // written back into TimeStamp below still parses on the next click. If parsing fails,
            // the exception is only printed and DateMs and timeInMilliseconds keep their previous
            // values.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
            try {
                DateMs = sdf.parse(TimeStamp);
                timeInMilliseconds = DateMs.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // TimeStamp is replaced only after the parse, so the parse always reads the value
            // stored by the previous click, or the field's initial value on the first click.
            CharSequence s = DateFormat.format("dd-MM-yyyy", new Date());
            TimeStamp = s.toString();

            SharedPreferences.Editor editor = sharedpreferences.edit();

            editor.putString("utime", "Update(" + TimeStamp + ")");
            editor.putString("ltime", TimeStamp);

            // commit writes synchronously, so both keys are stored before SyncAll starts. "utime"
            // holds the date wrapped as "Update(dd-MM-yyyy)", while "ltime" holds the bare date.
            editor.commit();
            Intent i = new Intent(getApplicationContext(), SyncAll.class);
            // The same key is put twice, so the second put simply overwrites the first with the
            // same value.
            i.putExtra("anm_id", subId);
            i.putExtra("anm_id", subId);
            i.putExtra("state_code", state_code);
            i.putExtra("village_name", village.getText().toString());
            i.putExtra("bname", bname.getText().toString());
            i.putExtra("language", language);
            startActivity(i);
        }

    }

    /**
     * Shared launcher for the landing-page tiles. It copies the ids, names and location codes into
     * the intent, sets isFromVHND and isFromWorkPlan to false and rep_ind to 1, then starts the
     * activity, so callers only pick the target class. arep_id is 0 for most tiles, 1 for
     * linearLayout_FullPw, and 2 for linearLayout_FullChild and linear_ndhm.
     */
    private void putIntentValues(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        // arep_id is sent as a String here, e.g. 2 becomes "2". The vhsnd, data_entry, missed-out
        // and workplan launches below put an int 0 under the same key instead, so each receiving
        // screen must read the key with the getter that matches its sender or it gets no value.
        intent.putExtra("arep_id", String.valueOf(arep_id));
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("language", language);
        // Both flags are false because these launches come from the home screen rather than from
        // VHND or the work plan.
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 1);
        // setLocale runs before startActivity so the launched screen is created in the chosen
        // language. Every launch in this class keeps that order.
        setLocale(language);
        startActivity(intent);

    }

    /**
     * Same extras as putIntentValues, except that rep_ind is 0 and case_no "1" is added. Used only
     * when Child_reg is opened directly from imageView_newChild.
     */
    private void putIntentValuesDirectChildRegistration(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        intent.putExtra("arep_id", String.valueOf(arep_id));
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 0);
        intent.putExtra("case_no", "1");
        setLocale(language);
        startActivity(intent);

    }

}
