/*
 * Lists mother or child rows from a cursor and, when a row's update button is tapped, downloads
 * that beneficiary's records again and writes them into the local database. For a mother,
 * AsyncTasks run in a chain: ECReg, ECTracking, PregReg, ANC, Delivery, PNC, McpQrcode, NDHM and
 * Infant store raw replies, updateAllDataOfBeneficiary parses and writes them, and PregregSatus
 * and MaternalDeathcases lead into the child steps. A child starts directly at ChildPnc, then
 * ChildReg, ChildTracking, ChildMcpQrcode, ChildPcvQrcode and ChildTracking1. Tasks pass data
 * through shared fields, so they must run strictly one after another.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import org.pelrevik.model.McpqrDto;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import java.util.Calendar;
import java.util.List;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.BeneficiaryECTracking.BeneficiaryEcTrackPOJO;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.BeneficiaryNDHMReg.BeneficiaryNDHMRegPojo;
import org.pelrevik.model.BeneficiaryNDHMReg.NDHMDetailsPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.InfentRegistrationDto;
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import androidx.appcompat.app.AlertDialog;
import okhttp3.Request;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.InfantPncDto;
import okhttp3.OkHttpClient;

/**
 * Adapter that also holds the download results for one beneficiary and writes them into the local
 * database through DBAdapter in updateAllDataOfBeneficiary.
 *
 * Background tasks that fetch child PCV and MCP QR codes, infant registration
 * data and NDHM data, store them, and start the next step of the sync.
 *
 * Background-sync tasks (PregReg, ECTracking, ECReg) that download beneficiary records,
 * store the server replies, and chain to the next task.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    /**
     * Context used for inflating rows, reading resources and preferences, and showing every
     * dialog; ChildTracking1 and PregregSatus cast it to Activity to reach the UI thread, so the
     * adapter has to be built with an Activity.
     */
    private Context context;
    /**
     * The column indexes below are resolved once, in the constructor, for the section in use; the
     * other section's indexes stay 0, and a column name missing from the cursor gives -1, which
     * makes the later getString call throw.
     */
    int hnamecol;
    int dobCol;
    int cnameCol; // column for Child Name
    int slCol;
    int ID;
    int ecsCol;
    int eddCol;
    int anc_checkup;
    int childCol;// column for child
    int infantCol;// column for infant no in child reg
    int rchCol;
    int nameCol;
    int resourceCol;
    int visitCol;
    int mobileCol;
    int rchId;
    int infant_noCol;
    int crch_idcol;
    int regDateCol;
    private static final String TAG = "LazyCursorAdapterUpdate";
    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    DBAdapter mydb;
    /**
     * Chooses both the row binding and the sync chain: 1 binds mother rows and a tap starts ECReg,
     * 12 binds child rows and a tap starts ChildPnc; any other value sets no text or tags on the
     * row.
     */
    int whichSection = 1;
    /**
     * State code read from preferences in the constructor; the parse steps pad a one-digit value
     * to two digits in place, so "7" becomes "07" once and stays that way, and the three-character
     * prefixes "107" and "207" are built from it.
     */
    String stateCode = "";
    SharedPreferences prfs;
    /**
     * Name of the private preferences file that holds the state_code entry read in the
     * constructor.
     */
    public static final String STATECODEPREF = "scode";
    int lmp;
    /**
     * Scratch id shared by the parse steps and the tasks; each lookup overwrites it, and when a
     * lookup finds nothing the previous record's value stays, unless the step clears it first, as
     * the PregReg, ANC and PNC sections do.
     */
    String _id;
    /**
     * Case number read by the delivery, PNC, infant and child lookups; it starts at 1 and carries
     * over from the previous record whenever a lookup finds no row.
     */
    int case_no1 = 1;
    String case_no;
    String ec_id;
    int mcts_id;
    String district_code;
    String taluka_code;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String state_code;
    /**
     * Id of the beneficiary being updated, copied from the button tag in updateDataFromRCH; every
     * mother download URL and the ChildPnc URL are formatted with it and the state_code field.
     */
    String rchID = "";
    /**
     * Child id taken from the button's default tag; mother rows set that tag to an empty string,
     * so it is empty in the mother chain.
     */
    String crchID = "";
    /**
     * Cursor shared by several parse steps and tasks; each use reassigns and closes it, which is
     * why two of those steps must never be running at the same time.
     */
    Cursor c;
    /**
     * Step-counter view of whichever progress dialog is open; each task's onPreExecute rebinds it
     * to its own dialog and writes its step label, such as "2 / 9".
     */
    TextView textView_service_count;
    /**
     * Filled from the user_name and pwd columns of the first village-details row in
     * updateDataFromRCH.
     */
    String webserviceId, webservicePwd;
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    /**
     * Name chosen in ChildTracking1 for the current row's immunization code; it is reset to null
     * for every row, so a code with no branch is passed on as null.
     */
    String immu_name = null;
    /**
     * Infant number of the last child row found by hash code or registration number in
     * ChildTracking and ChildReg; kept from the previous record when a lookup misses.
     */
    String infant_no;
    /**
     * Failure flag of McpQrcode and ChildMcpQrcode: "Exception" stops the chain in onPostExecute,
     * which clears it after showing the alert while online.
     */
    String mcpQrCode;
    /**
     * Failure flag of ChildPcvQrcode, set when any download or parse in its loop throws; cleared
     * after the alert while online.
     */
    String pcvQrCode;
    /**
     * Last parsed MCP QR reply, an array whose entries each give a registration number, a case
     * number and an MCP code.
     */
    private McpqrDto[] mcpqrDto;
    /**
     * Gets the hash code of every pregnancy record whose Delete_Mother flag is "1".
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    /**
     * Registration numbers of child records whose Delete_mother value is "1", gathered in ChildReg
     * and passed to updateDeleteBeneficiaryState_CH by MaternalDeathcases; nothing in this class
     * removes entries from it.
     */
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    /**
     * Ids the child tasks loop over: set to the single crchID for a child row, and rebuilt from
     * the downloaded infant ids in updateAllDataOfBeneficiary for a mother, where a rejected id is
     * added as an empty string and a missing one as null.
     */
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    int anc1, anc2, anc3, anc4, pnc_date, survey_date;
    /**
     * Raw response bodies kept between the download tasks and updateAllDataOfBeneficiary; a null
     * body means that section is skipped while parsing, and nothing in this class sets them back
     * to null after a run.
     */
    String resultStringAnc, resultStringDelivery, resultStringECTacking, resultStringChildTracking,
            resultStringInfantReg, resultStringPnc, resultStringNDHM, resultStringChildPnc,
            resultStringPregReg, resultStringEC, resultStringChildReg, resultStringMotherMedical;
    /**
     * Per-step failure flags: a task sets its flag to "Exception" on a thrown error and, in the
     * mother download steps, on a missing or non-200 response; null means the step succeeded, and
     * updateAllDataOfBeneficiary needs nine of them null before it writes anything.
     */
    String messageANC, messageChild, messageChildTrack2012, messageDelivery, messageEC, messageECTracking,
            messageInfant, messageInfantPnc, messageMedical, messageNDHM, messagePnc, messagePregReg;

    /**
     * Passes whichSection1 on as the sixth, flags argument of SimpleCursorAdapter, then reads the
     * state code from preferences and resolves the section's column indexes from the cursor given
     * here, so that cursor must already carry the columns the section binds.
     */
    public LazyCursorAdapterUpdateBeneficiaryRCH(Context context1, int layout1, Cursor c, String[] from, int[] to,
                                                 int whichSection1, DBAdapter db) {
        super(context1, layout1, c, from, to, whichSection1);
        this.whichSection = whichSection1;
        this.context = context1;
        this.layout = layout1;
        inflater = LayoutInflater.from(context1);
        imageLoader = new ImageLoader(context1);
        mydb = db;
        prfs = context1.getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
        // The stored state code is read once here; later changes to the preference are not seen by
        // this adapter.
        stateCode = prfs.getString("state_code", "");
        // section 1 lists mothers, section 12 lists children
        if (whichSection == 1) {
            // Mother rows read name, husband-name, id, mobile and rch_id columns; only nameCol,
            // hnamecol, rchId and mobileCol are used when binding.
            nameCol = c.getColumnIndex("name");
            hnamecol = c.getColumnIndex("hname");
            ecsCol = c.getColumnIndex("_id");
            childCol = c.getColumnIndex("child");
            resourceCol = c.getColumnIndex("resources"); // other resource col
            visitCol = c.getColumnIndex("visit_no");
            mobileCol = c.getColumnIndex("mobile");
            rchId = c.getColumnIndex("rch_id");
            regDateCol = c.getColumnIndex("ex_text2");
            ID = c.getColumnIndex("id");

        } else if (whichSection == 12) {
            nameCol = c.getColumnIndex("name");
            dobCol = c.getColumnIndex("dob");
            slCol = c.getColumnIndex("_id");
            infantCol = c.getColumnIndex("infant_no");
            mobileCol = c.getColumnIndex("mobile");
            // For children rchId points at the mcts_id column and crch_idcol at crch_id;
            // bindDataInTabularView stores both on the update button so the click can choose
            // between them.
            rchId = c.getColumnIndex("mcts_id");
            crch_idcol = c.getColumnIndex("crch_id");
            infant_noCol = c.getColumnIndex("infant_no");
            cnameCol = c.getColumnIndex("cname");
        }

    }

    /**
     * Inflates the row layout without attaching it to the parent, because the list attaches each
     * returned row itself; the content is filled later by bindView.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(layout, parent, false);
        return view;
    }

    /**
     * Every bind, including the rebinding of recycled rows while scrolling, goes through
     * bindDataInTabularView.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindDataInTabularView(view, context, cursor);
    }

    /**
     * Fills one row from the cursor's current position and stores on the update button everything
     * the click needs: the default tag carries the child's crch_id, or an empty string for a
     * mother, and the keyed tags carry the section number and the id used for downloads.
     */
    private void bindDataInTabularView(View view, Context context, Cursor cursor) {

        int position = cursor.getPosition();
        TextView textView_sno, textView_mother_name, textView_rch_id, textView_mobile;
        textView_sno = (TextView) view.findViewById(R.id.serial_no);
        // The serial view is hidden, yet it is still filled below from static counters in
        // SearchFunctionality, which are incremented on every bind, rebinds of scrolled rows
        // included.
        textView_sno.setVisibility(View.GONE);

        textView_mother_name = (TextView) view.findViewById(R.id.beneficiary_name);
        textView_rch_id = (TextView) view.findViewById(R.id.rch_id);
        textView_mobile = (TextView) view.findViewById(R.id.mobile);
        final Button buttonUpdate = (Button) view.findViewById(R.id.update);
        if (whichSection == 1) {
            textView_sno.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
            textView_mother_name.setText(cursor.getString(nameCol)
                    + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + cursor.getString(rchId));
            textView_mobile.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));

            // The empty default tag marks a mother row, so a tap hands an empty crchID to
            // updateDataFromRCH.
            buttonUpdate.setTag("");
            // R.string ids serve here only as unique resource keys for setTag; the stored values
            // are the section number and the rch_id text.
            buttonUpdate.setTag(R.string.update_label, whichSection);
            buttonUpdate.setTag(R.string.rch_id, cursor.getString(rchId));

            // A null or "0" rch_id shows the awaited label under the lb_av_rchid prefix; only a
            // real id switches the prefix to lb_cml_rchid and shows the number.
            if (cursor.getString(rchId) == null) {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));

            } else if (cursor.getString(rchId).equalsIgnoreCase("0")) {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));

            } else {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_cml_rchid) + cursor.getString(rchId));
            }
        } else if (whichSection == 12) {
            // Child rows are filled inside a try, so a missing column or bad value prints a stack
            // trace instead of crashing the list; text views after the failing call keep whatever
            // the recycled view showed before.
            try {
                textView_sno.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
                // The default tag carries crch_id so a tap can start the child chain for this
                // child even when mcts_id is empty.
                buttonUpdate.setTag(cursor.getString(crch_idcol));
                buttonUpdate.setTag(R.string.update_label, whichSection);
                buttonUpdate.setTag(R.string.rch_id, cursor.getString(rchId));

                textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + cursor.getString(crch_idcol));
                String rchIDCol = cursor.getString(crch_idcol);
                textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + cursor.getString(crch_idcol));
                // A null, "0" or empty crch_id shows the awaited label; unlike the mother branch,
                // the empty string is also treated as no id here.
                if (rchIDCol == null) {
                    textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + context.getResources().getString(R.string.id_awaited));

                } else {
                    if (rchIDCol.equals("0") || rchIDCol.equals("")) {
                        textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + context.getResources().getString(R.string.id_awaited));


                    } else {
                        textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + rchIDCol);
                    }
                }

                // The child's name from cname comes first, followed by " c/o " and the name column
                // of the same row.
                textView_mother_name.setText(cursor.getString(cnameCol) + " c/o " + cursor.getString(nameCol));
                textView_mobile.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The listener reads its data back from the button tags rather than from the cursor,
        // because by the time of the tap the shared cursor can sit on a different row.
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the isGenerateRCHIDManually resource flag is true, no download starts and
                // only the production warning is shown.
                if (context.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.warning_production));
                    return;
                }
                String rchIDTag = (String) view.getTag(R.string.rch_id);
                String crchIDTag = (String) view.getTag();
                // Unboxes the section stored under update_label; for rows bound by this adapter it
                // is 1 or 12, which selects the chain in updateDataFromRCH.
                int bene_type = (Integer) view.getTag(R.string.update_label);
                updateDataFromRCH(rchIDTag, crchIDTag, bene_type);

            }
        });

    }

    /**
     * Loads location codes and credentials from the first village-details row, then picks the
     * chain: a mother starts ECReg keyed by rchID, a child starts ChildPnc with a one-entry child
     * list. For a child with no rch id it takes the mcts_id that preg_reg stores for the crch_id,
     * or the crchID itself when that column is empty; with no matching row rchID stays as it was.
     */
    private void updateDataFromRCH(String rchIDTag, String crchIDTag, int bene_type) {
        rchID = rchIDTag;
        crchID = crchIDTag;

        // These codes become the state_code used in every download URL and the location fields of
        // twin rows inserted in the delivery section.
        Cursor c = mydb.getVillageDetails1();
        // Without a village row the codes keep their earlier values, which are null on the first
        // tap, and the URLs are then formatted with that value.
        if (c.moveToFirst()) {
            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
        }
        c.close();

        // Only section 1 and section 12 start a chain; any other number does nothing after the
        // village details are read.
        if (bene_type == 1) {
            new ECReg().execute();
        } else if (bene_type == 12) {
            // A child row stores its mcts_id under the rch_id tag, so an empty value is resolved
            // before ChildPnc formats its URL with rchID.
            if (rchID == null || rchID.length() <= 0) {
                // quotes are doubled so the id cannot break out of the SQL literal
                Cursor cursor = mydb.rawQuery("select mcts_id from preg_reg where crch_id='"
                        + String.valueOf(crchID).replace("'", "''") + "'");
                // getCount and moveToFirst together ensure a row exists before column 0 is read.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    if (cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                        rchID = cursor.getString(0);
                    } else {
                        rchID = crchID;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A fresh list holding only this child, so ChildReg, ChildTracking and the QR steps
            // handle exactly one child; ChildPnc itself still downloads by rchID.
            childRCHIDList = new ArrayList<String>();
            childRCHIDList.add(crchID);
            new ChildPnc().execute();
        }
    }
    /**
     * Runs on the UI thread from Infant's onPostExecute and writes the stored replies in a fixed
     * order: EC registration, EC tracking, pregnancy registration, medical, ANC, delivery, PNC,
     * NDHM, infant registration. It proceeds only when all nine download flags are null; otherwise
     * it clears them and shows a failure alert. Each section parses its JSON with Gson, needs a
     * non-null status code, blanks registration numbers that fail the state-prefix check and
     * writes records one by one, sharing the _id, ec_id, case_no1 and c fields. On success it
     * starts PregregSatus.
     */
    private void updateAllDataOfBeneficiary() {
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null
                && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageNDHM == null) {
            // A null body means ECReg stored nothing, and the section is skipped without touching
            // the local EC rows.
            if(resultStringEC!=null)
            {List<ECRegistration> ecRegList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // A reply without a status code is ignored as a whole; this is the only
                    // acceptance test applied before the records are read.
                    BeneficiaryEcRegPojo ecRegPojo = gson.fromJson(resultStringEC, BeneficiaryEcRegPojo.class);
                    if(ecRegPojo.getBeneficiaryEcRegChild().getStatusCode()!=null) {
                        ecRegList = ecRegPojo.getBeneficiaryEcRegChild().getRecords();

                        for (int i = 0; i < ecRegList.size(); i++) {

                            ECRegistration ecRegistration = ecRegList.get(i);
                            // A two-slot array so index 0 exists even when no date is given; a
                            // date with a time part keeps only the text before the first space.
                            String splitString[] = new String[2];

                            if (ecRegistration.getDate_regis() != null && ecRegistration.getDate_regis().length() > 0) {
                                splitString = ecRegistration.getDate_regis().split(" ");
                            } else {
                                splitString[0] = null;
                            }
                            // ReRegDone decides further down whether the updated EC row gets the
                            // status "S" or the server's pregnant value.
                            String ReRegDone = ecRegistration.getReRegDone();

                            // Records without a hash code are skipped, since the later writes and
                            // lookups key on it.
                            if (ecRegistration.getHashCode() != null && ecRegistration.getHashCode().length() > 0) {

                                // Padding writes to the field itself, so every later section sees
                                // the two-digit code; for example "7" becomes "07" and the valid
                                // prefix built next is "107".
                                if (stateCode.length() == 1) {
                                    stateCode = "0" + stateCode;
                                }
                                String firstThreeStringValid = "1" + stateCode;

                                String first_three_digits = "";
                                String registration_no = ecRegistration.getRegistration_no();
                                // A non-empty number other than "0" must be at most 12 characters
                                // and start with the prefix, or it is blanked before anything is
                                // stored. With prefix "107", "107123456789" is kept, while
                                // "207123456789" and any 13-character number are blanked.
                                if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                    first_three_digits = registration_no.substring(0, 3);
                                    if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                        ecRegistration.setRegistration_no("");

                                    }
                                }


                                try {

                                    // Asks for the locally stored case number of this registration
                                    // number; a result of "0" sends the record to
                                    // ServerUpdateECreg, any other value is parsed as the local
                                    // case number.
                                    String rch_no = mydb.getCaseNoFromEcs(ecRegistration.getRegistration_no());

                                    if (rch_no.equalsIgnoreCase("0")) {
                                        mydb.ServerUpdateECreg(ecRegistration);
                                    } else {
                                        try {
                                            // Updates only when the server case number is at least
                                            // the local one: local "2" with server case 3 updates,
                                            // server case 1 is skipped. A local value that is not
                                            // a number throws and is only logged.
                                            int rch_id = Integer.parseInt(rch_no.trim());
                                            if (ecRegistration.getCase_no() >= rch_id) {
                                                // Passes "0" and the date part, and stores "S" as
                                                // the status when ReRegDone is "0", otherwise the
                                                // server's pregnant value.
                                                mydb.UpdateECreg(ecRegistration, "0", splitString[0], ReRegDone.equalsIgnoreCase("0") ? "S" : ecRegistration.getPregnant());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // When a body exists, the stored tracking rows of rchID are deleted before parsing, so
            // the download replaces them; the delete happens even when the reply then has no
            // status code.
            if(resultStringECTacking!=null)
            { mydb.deleteEcsTracking(rchID);
                Gson gsonBuilder = new Gson();
                BeneficiaryEcTrackPOJO csahmisBeneficiaryPojo = gsonBuilder.fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);
                if(csahmisBeneficiaryPojo.getBeneficiaryEcTrackChild().getStatusCode()!=null) {
                    List<ECTrackingDto> dataList = csahmisBeneficiaryPojo.getBeneficiaryEcTrackChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        // A missing or empty visit date leaves index 0 null; otherwise only the
                        // part before the first space is stored.
                        ECTrackingDto dataBean = dataList.get(i);
                        String splitString[] = new String[2];

                        if (dataBean.getVisitDate() != null
                                && dataBean.getVisitDate().length() > 0)
                            splitString = dataBean.getVisitDate().split(" ");
                        else
                            splitString[0] = null;
                        // Starts as the server's pregnant value and is overwritten by the local EC
                        // status when the lookup below finds a row.
                        String ec_status = dataBean.getPregnant();


                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {


                                String registration_no1 = null;
                                String ec_row_id = null;

                                // Looks up the local EC row by the checked registration number;
                                // when found, its ec_no, id and pregnant columns fill
                                // registration_no1, ec_row_id and ec_status, and on a miss the
                                // first two stay null.
                                c = mydb.getEcId(dataBean.getRegistration_no());
                                if (c.moveToFirst()) {
                                    registration_no1 = c.getString(c.getColumnIndex("ec_no"));
                                    ec_row_id = c.getString(c.getColumnIndex("id"));
                                    ec_status = c.getString(c.getColumnIndex("pregnant"));
                                }
                                c.close();

                                // Branch order: a status of "S" wins; then a server pregnant value
                                // of D or N with a P test is stored as "Y", and pregnant Y with an
                                // N test as "N"; anything else keeps the server value. Pregnant
                                // "N" with test "P" gives "Y" in the server tracking table while
                                // the tracking row keeps "N".
                                if (ec_status.equalsIgnoreCase("S")) {


                                    mydb.ServerECTracking(dataBean, ec_status);

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, ec_status, splitString[0]);

                                } else if (dataBean.getPregnant() != null && dataBean.getPregnant_test() != null && (dataBean.getPregnant().equalsIgnoreCase("D") && dataBean.getPregnant_test().equalsIgnoreCase("P") || (dataBean.getPregnant().equalsIgnoreCase("N") && dataBean.getPregnant_test().equalsIgnoreCase("P")))) {
                                    // The server table receives the derived "Y", while the
                                    // tracking row below receives the server's own pregnant value.
                                    mydb.ServerECTracking(dataBean, "Y");

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);
                                } else if (dataBean.getPregnant() != null && dataBean.getPregnant_test() != null && (dataBean.getPregnant().equalsIgnoreCase("Y") && dataBean.getPregnant_test().equalsIgnoreCase("N"))) {
                                    mydb.ServerECTracking(dataBean, "N");

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);
                                } else {

                                    // No rule matched, so both tables receive the server's
                                    // pregnant value unchanged.
                                    mydb.ServerECTracking(dataBean, dataBean.getPregnant());

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }

            }
            if(resultStringPregReg!=null)
            {
                Gson gson = new Gson();
                // The records come back already mapped to PWRegistrationDto by Gson; a reply
                // without a status code leaves the local pregnancy rows untouched.
                BeneficiaryPWPOJO pwBeneficiaryPojo = gson.fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);
                if(pwBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<PWRegistrationDto> dataList = pwBeneficiaryPojo.getBeneficiaryPWChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {
                        PWRegistrationDto dataBean = dataList.get(i);


                        // The same prefix rule as the EC sections applies to pregnancy
                        // registration numbers: "1" followed by the two-digit state code.
                        if (stateCode.length() == 1) {
                            stateCode = "0" + stateCode;
                        }
                        String firstThreeStringValid = "1" + stateCode;

                        String first_three_digits = "";
                        String registration_no = dataBean.getRegistration_no();
                        if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                            first_three_digits = registration_no.substring(0, 3);
                            if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                dataBean.setRegistration_no("");

                            }
                        }
                        // A registration number of "0" searches by hash code alone; any other
                        // value, including one blanked just above, searches by hash code and
                        // number together.
                        if (dataBean.getRegistration_no() != null && dataBean.getRegistration_no().equalsIgnoreCase("0")) {
                            c = mydb.getEcIdFromHashCode(dataBean.getHashCode());
                        } else {
                            c = mydb.getEcIdFromHashCode(dataBean.getHashCode(), dataBean.getRegistration_no());

                        }
                        // With no match, case_no, ec_id and _id are cleared.
                        if (c.moveToFirst()) {
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // _id joins the EC row id and the server case number as text, so EC id
                            // "15" with case 2 gives "152"; that key links the pregnancy row to
                            // its EC record.
                            _id = ec_id + dataBean.getCase_no();
                        } else {
                            case_no = null;
                            ec_id = null;
                            _id = null;
                        }
                        c.close();


                        // Records whose registration date equals or contains the fixed value
                        // checked here are skipped entirely; a null date passes, and then both
                        // split arrays keep index 0 null.
                        if (dataBean != null && (dataBean.getRegistration_Date() == null || (!dataBean.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !dataBean.getRegistration_Date().contains("1990-01-01 ")))) {

                            String splitStringRegistrationDate[] = new String[2];
                            String splitStringBirthDate[] = new String[2];
                            if (dataBean.getRegistration_Date() != null && dataBean.getRegistration_Date().length() > 0)
                                splitStringRegistrationDate = dataBean.getRegistration_Date().split(" ");
                            else
                                splitStringRegistrationDate[0] = null;
                            if (dataBean.getBirth_Date() != null && dataBean.getBirth_Date().length() > 0)
                                splitStringBirthDate = dataBean.getBirth_Date().split(" ");
                            else
                                splitStringBirthDate[0] = null;

                            // Hash codes of records flagged "1" in Delete_Mother are collected
                            // here and passed to updateDeleteBeneficiaryState_PW by
                            // MaternalDeathcases later in the chain.
                            if ("1".equalsIgnoreCase(dataBean.getDelete_Mother())) {
                                deleted_PWBeneficiaryList.add(dataBean.getHashCode());
                            }
                            // Writes the server copy first, then replaces the local row by
                            // deleting on the registration number and inserting again, so repeated
                            // downloads rewrite rather than stack rows.
                            mydb.ServerUpdatePregReg(splitStringRegistrationDate[0], splitStringBirthDate[0], _id, ec_id, dataBean);
                            mydb.deletePregReg1(dataBean.getRegistration_no());
                            mydb.insertPregReg1(_id, splitStringRegistrationDate[0], splitStringBirthDate[0], dataBean);
                        }
                    }
                }
            }
            if(resultStringMotherMedical!=null)
            {
                Gson gson = new Gson();
                BeneficiaryPWMedPOJO bPwMedBeneficiaryPojo = gson.fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);
                if(bPwMedBeneficiaryPojo.getBeneficiaryPWMedChild().getStatusCode()!=null) {
                    List<PWMedicalDto> dataList = bPwMedBeneficiaryPojo.getBeneficiaryPWMedChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        PWMedicalDto dataBean = dataList.get(i);
                        // Four two-slot arrays so each date's index 0 exists even when the server
                        // sent no date.
                        String splitStringLMP[] = new String[2];
                        String splitStringEDD[] = new String[2];
                        String splitStringHIV[] = new String[2];
                        String splitStringVDRL[] = new String[2];
                        // Missing dates become empty strings here, not null as in most other
                        // sections, and reach the date parameters that way.
                        if (dataBean.getLMP_Date() != null)
                            splitStringLMP = dataBean.getLMP_Date().split(" ");
                        else
                            splitStringLMP[0] = "";
                        if (dataBean.getEDD_Date() != null)
                            splitStringEDD = dataBean.getEDD_Date().split(" ");
                        else
                            splitStringEDD[0] = "";
                        if (dataBean.getHIV_Date() != null)
                            splitStringHIV = dataBean.getHIV_Date().split(" ");
                        else
                            splitStringHIV[0] = "";
                        if (dataBean.getVDRL_Date() != null)
                            splitStringVDRL = dataBean.getVDRL_Date().split(" ");
                        else
                            splitStringVDRL[0] = "";


                        // Without a hash code the record is skipped, so neither medical table is
                        // written for it.
                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            // Stores the full server record keyed by hash code; the VDRL date is
                            // passed both as its date part and raw.
                            mydb.NewServerMedicalWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), splitStringLMP[0], dataBean.getReg_12Weeks(), splitStringEDD[0], dataBean.getBlood_Group(), dataBean.getPast_Illness(), dataBean.getOtherPast_Illness(), dataBean.getNo_Of_Pregnancy(), dataBean.getLast_Preg_Complication(), dataBean.getOther_Last_Complication(), dataBean.getOutcome_Last_Preg(), dataBean.getL2L_Preg_Complication(), dataBean.getOutcome_L2L_Preg(), dataBean.getExpected_delivery_place(), dataBean.getPlace_name(), splitStringVDRL[0], dataBean.getVDRL_Date(), dataBean.getVDRL_Result(), dataBean.getHIV_Test(), splitStringHIV[0], dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getHIV_Result(), dataBean.getMobile_ID(), dataBean.getBloodGroup_Test(), dataBean.getCase_no(), dataBean.getHashCode());


                            // Mirrors a subset into the local pregnancy table; the VDRL and HIV
                            // dates reach insertPregReg2 unsplit, time part included.
                            mydb.insertPregReg2(dataBean.getRegistration_no(), splitStringLMP[0], dataBean.getReg_12Weeks(), splitStringEDD[0], dataBean.getPast_Illness(), dataBean.getOtherPast_Illness(), dataBean.getBlood_Group(), dataBean.getNo_Of_Pregnancy(), dataBean.getLast_Preg_Complication(), dataBean.getOutcome_Last_Preg(), dataBean.getOther_Last_Complication(), dataBean.getL2L_Preg_Complication(), dataBean.getOther_L2L_Complication(), dataBean.getOutcome_L2L_Preg(), dataBean.getExpected_delivery_place(), dataBean.getVDRL_Date(), dataBean.getVDRL_Result(), dataBean.getHIV_Date(), dataBean.getHIV_Result(), dataBean.getANM_ID(), dataBean.getVillage_Code(), "");


                        }
                    }
                }
            }
            // When a body exists, the stored ANC rows of rchID are deleted before parsing, even if
            // the reply then lacks a status code.
            if(resultStringAnc!=null)
            { mydb.deleteANC(rchID);

                Gson gson = new Gson();
                BeneficiaryANCPOJO ancBeneficiaryPojo = gson.fromJson(resultStringAnc, BeneficiaryANCPOJO.class);

                if(ancBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<ANCDto> dataList = ancBeneficiaryPojo.getBeneficiaryPWChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        ANCDto dataBean = dataList.get(i);
                        // Records without a hash code are skipped before any date is split.
                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {

                                // A missing or empty ANC date leaves index 0 null; otherwise only
                                // the date part before the first space is kept.
                                String splitStringANC[] = new String[2];

                                if (dataBean.getANC_Date() != null
                                        && dataBean.getANC_Date().length() > 0)
                                    splitStringANC = dataBean.getANC_Date().split(" ");
                                else
                                    splitStringANC[0] = null;
                                // TT_Code decides which one of three TT date slots gets the date
                                // part: "13" fills the first, "14" the second, "17" the TTB slot,
                                // and the other two stay null.
                                String string = dataBean.getTT_Code();
                                String splitStringTT1[] = new String[2];
                                String splitStringTT2[] = new String[2];
                                String splitStringTTB[] = new String[2];
                                if (dataBean.getTT_Date() != null && string != null && string.equals("13"))
                                    splitStringTT1 = dataBean.getTT_Date().split(" ");
                                else if (dataBean.getTT_Date() != null && string != null && string.equals("14"))
                                    splitStringTT2 = dataBean.getTT_Date().split(" ");
                                else if (dataBean.getTT_Date() != null && string != null && string.equals("17"))
                                    splitStringTTB = dataBean.getTT_Date().split(" ");

                                // Missing maternal-death and abortion dates become empty strings
                                // rather than null.
                                String splitStringMaternalDeath[] = new String[2];
                                String splitStringAbortionDate[] = new String[2];
                                if (dataBean.getMaternal_Death() == null)
                                    splitStringMaternalDeath[0] = "";


                                else
                                    splitStringMaternalDeath = dataBean.getMaternal_Death().split(" ");
                                if (dataBean.getAbortion_date() == null)
                                    splitStringAbortionDate[0] = "";
                                else
                                    splitStringAbortionDate = dataBean.getAbortion_date().split(" ");
                                // The ASHA id is read once because both the first-visit insert and
                                // the ANC insert need it.
                                String ashaID = dataBean.getASHA_ID();

                                int visitNumber = 0;
                                // Finds the local beneficiary row for this registration and case
                                // number; its anc_checkup value seeds visitNumber, and a miss
                                // leaves _id empty so no local ANC row is inserted below.
                                c = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                                if (c.moveToFirst()) {
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                                } else {
                                    _id = "";
                                }
                                c.close();

                                try {
                                    mydb.deleteANCWITHMOBILEID(_id);
                                    // An empty ANC_No counts as visit 0; visitNumber then becomes
                                    // the larger of the stored checkup count and this visit
                                    // number, so stored 2 with ANC_No "3" gives 3, and stored 4
                                    // with "3" keeps 4.
                                    int anc_visit = Integer.parseInt(dataBean.getANC_No().equalsIgnoreCase("") ? "0" : dataBean.getANC_No());

                                    Log.d("***** visitNumber", "" + visitNumber);
                                    Log.d("***** anc_visit", "" + anc_visit);
                                    Log.d("***** condition", "" + (visitNumber < anc_visit));
                                    if (visitNumber < anc_visit)
                                        visitNumber = anc_visit;

                                    // Column name of the visit date in the server table; it
                                    // defaults to anc1_date and is chosen from the visit number
                                    // below.
                                    String ancDate = "anc1_date";
                                    // Visit numbers wrap every seven: 1, 8 and 15 map to
                                    // anc1_date, 2, 9 and 16 to anc2_date, up to 7, 14 and 21 for
                                    // anc7_date, so ANC_No "10" gives anc3_date. Numbers outside 1
                                    // to 21 keep anc1_date, and only the anc1 group also rewrites
                                    // the first-visit row.
                                    if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                                        mydb.deleteAncVisit1(_id);
                                        mydb.insertAncVisit1(ashaID, _id, dataBean.getWeight(), dataBean.getBP_Systolic() + "/" + dataBean.getBP_Distolic(), dataBean.getHb_gm(), dataBean.getUrine_Test(), dataBean.getIFA_Given(), "", dataBean.getHashCode());
                                    } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16)
                                        ancDate = "anc2_date";
                                    else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17)
                                        ancDate = "anc3_date";
                                    else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18)
                                        ancDate = "anc4_date";
                                    else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19)
                                        ancDate = "anc5_date";
                                    else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20)
                                        ancDate = "anc6_date";
                                    else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21)
                                        ancDate = "anc7_date";

                                    // A local ANC row is inserted only for a found mother and only
                                    // when ismotherancvisitexist reports no visit of this ANC_Type
                                    // for _id, so a visit already stored is not written twice.
                                    if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, dataBean.getANC_Type())) {
                                        mydb.insertANC(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getFacilityPlaceANCDone(), splitStringANC[0], String.valueOf(visitNumber), "", dataBean.getANC_Type(), dataBean.getAbortion_IfAny(), dataBean.getAbortion_Type(), dataBean.getInduced_Indicate_Facility(), dataBean.getAbortion_date(), dataBean.getWeight(), dataBean.getBP_Distolic(), dataBean.getBP_Systolic(), dataBean.getHb_gm(), dataBean.getUrineAlbumin(), dataBean.getUrine_Albumin(), dataBean.getBlood_Sugar_Fasting(), dataBean.getBlood_Sugar_Post_Prandial(), splitStringTT1[0], splitStringTT2[0], splitStringTTB[0], dataBean.getFA_Given(), dataBean.getIFA_Given(), dataBean.getAbdoman_FH(), dataBean.getAbdoman_FHS(), dataBean.getAbdoman_FP(), dataBean.getFoetal_Movements(), dataBean.getSymptoms_High_Risk(), "", dataBean.getReferral_facility(), dataBean.getReferral_location(), dataBean.getMaternal_Death(), dataBean.getDeath_Reason(), splitStringMaternalDeath[0], "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());

                                    }


                                    // keeps the visit number when no stored ANC rows are found
                                    int ancNum = visitNumber;
                                    // COUNT always returns exactly one row, so ancNum becomes the
                                    // number of stored rows for this id, 0 included, and that
                                    // count is what the server table receives as the visit number.
                                    Cursor cursorAnc = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + String.valueOf(_id).replace("'", "''") + "'");
                                    if (cursorAnc != null && cursorAnc.getCount() > 0 && cursorAnc.moveToFirst()) {
                                        ancNum = cursorAnc.getInt(0);
                                    }
                                    if (cursorAnc != null)
                                        cursorAnc.close();

                                    // The server row is written for every record with a hash code,
                                    // whether or not a local beneficiary was found.
                                    mydb.ServerANCWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), String.valueOf(ancNum), dataBean.getANC_Type(), splitStringANC[0], dataBean.getPregnancy_Month(), dataBean.getAbortion_IfAny(), dataBean.getAbortion_Type(), dataBean.getAbortion_Preg_Weeks(), dataBean.getWeight(), dataBean.getBP_Systolic(), dataBean.getBP_Distolic(), dataBean.getOdema_Feet(), dataBean.getHb_gm(), dataBean.getUrineAlbumin(), dataBean.getUrine_Albumin(), dataBean.getBlood_Sugar_Fasting(), dataBean.getBlood_Sugar_Post_Prandial(), splitStringTT1[0], splitStringTT2[0], splitStringTTB[0], dataBean.getFA_Given(), dataBean.getIFA_Given(), dataBean.getAbdoman_FH(), dataBean.getAbdoman_FHS(), dataBean.getAbdoman_FP(), dataBean.getFoetal_Movements(), dataBean.getSymptoms_High_Risk(), dataBean.getReferral_Date(), dataBean.getReferral_facility(), dataBean.getReferral_location(), dataBean.getMaternal_Death(), splitStringMaternalDeath[0], dataBean.getDeath_Reason(), dataBean.getANM_ID(), dataBean.getASHA_ID(), splitStringAbortionDate[0], dataBean.getUrine_Test(), dataBean.getBloodSugar_Test(), dataBean.getTT_Date(), dataBean.getTT_Code(), dataBean.getPPMC(), dataBean.getOther(), dataBean.getMobile_ID(), ancDate, dataBean.getCase_no(), dataBean.getHashCode());

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                    }
                }
            }
            // Delivery records are matched by registration and case number, like ANC, but no
            // stored delivery rows are deleted up front; each record deletes its own below.
            if(resultStringDelivery!=null)
            {Gson gson = new Gson();
                BeneficiaryDeliveryPOJO deliveryBeneficiaryPojo = gson.fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);
                if(deliveryBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<DeliveryDto> dataList = deliveryBeneficiaryPojo.getBeneficiaryPWChild().getRecords();

                    for (int i = 0; i < dataList.size(); i++) {

                        DeliveryDto dataBean = dataList.get(i);

                        // The lookup runs before the hash-code check and keeps case_no1, _id and
                        // ec_id from the previous record when nothing matches.
                        Cursor cur = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                        if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                            case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                            _id = cur.getString(cur.getColumnIndex("_id"));
                            ec_id = cur.getString(cur.getColumnIndex("ec_no"));
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {

                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {

                                // Delivery, discharge and payment dates keep only the part before
                                // the first space; a missing one leaves index 0 null.
                                String delivery_date[] = new String[2];

                                if (dataBean.getDelivery_date() != null)
                                    delivery_date = dataBean.getDelivery_date().split(" ");
                                else
                                    delivery_date[0] = null;

                                String discharge_date[] = new String[2];

                                if (dataBean.getDischarge_Date() != null)
                                    discharge_date = dataBean.getDischarge_Date().split(" ");
                                else
                                    discharge_date[0] = null;

                                String paid_date[] = new String[2];

                                if (dataBean.getJSY_Paid_Date() != null)
                                    paid_date = dataBean.getJSY_Paid_Date().split(" ");
                                else
                                    paid_date[0] = null;

                                try {
                                    // A missing ReRegDone is set to "2" so the comparison below
                                    // cannot fail on null; only "0" triggers updateReRegStatus for
                                    // this registration, case and hash code.
                                    if (dataBean.getReRegDone() == null) {
                                        dataBean.setReRegDone("2");
                                    }
                                    if (dataBean.getReRegDone().equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(dataBean.getRegistration_no(), dataBean.getCase_no(), dataBean.getHashCode());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // totalBirth is the live-birth count, and it stays 0 when the
                                // value is missing, empty or not a number.
                                int totalBirth = 0;
                                try {
                                    totalBirth = dataBean.getLiveBirth() != null && dataBean.getLiveBirth().length() > 0 ? Integer.parseInt(dataBean.getLiveBirth()) : 0;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                mydb.ServerDeliveryWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), delivery_date[0], dataBean.getDelivery_Place(), dataBean.getDelivery_Location(), dataBean.getDelivery_Conducted_By(), dataBean.getDelivery_Conducted_Other(), dataBean.getDelivery_Type(), dataBean.getDelivery_Comp1(), dataBean.getDelivery_Comp2(), dataBean.getDelivery_Comp3(), dataBean.getDelivery_Comp4(), dataBean.getDeath_Cause(), dataBean.getDeath_Other(), dataBean.getDelivery_Outcomes(), dataBean.getDischarge_Date(), dataBean.getJSY_Benificiary(), dataBean.getJSY_Paid_Date(), dataBean.getJSY_Cheque_no(), dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getDelivery_Time(), dataBean.getDischarge_Time(), dataBean.getLiveBirth(), dataBean.getStillBirth(), dataBean.getDelivery_Complication(), dataBean.getMobile_ID(), dataBean.getCase_no(), dataBean.getHashCode());


                                // The delivery row and the child rows of this registration are
                                // deleted before the new delivery row is written, so both are
                                // rebuilt from the reply.
                                mydb.deleteDelivery(dataBean.getRegistration_no(), dataBean.getHashCode());
                                mydb.deleteKids(dataBean.getRegistration_no(), dataBean.getCase_no(), dataBean.getHashCode());
                                // The health facility code comes from the village details loaded
                                // in updateDataFromRCH, not from the reply.
                                mydb.insertDelivery(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getVillage_Code(), dataBean.getANM_ID(), delivery_date[0], dataBean.getDelivery_Time(), dataBean.getDelivery_Place(), dataBean.getDelivery_Location(), dataBean.getDelivery_Conducted_By(), dataBean.getDelivery_Conducted_Other(), dataBean.getDelivery_Type(), dataBean.getDelivery_Complication(), "", "0", dataBean.getDeath_Cause(), dataBean.getDelivery_Outcomes(), dataBean.getLiveBirth(), dataBean.getStillBirth(), discharge_date[0], dataBean.getDischarge_Time(), dataBean.getJSY_Benificiary(), paid_date[0], dataBean.getJSY_Cheque_no(), dataBean.getDeliveryLocationID(), healthfacility_code, "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());


                                // Adds a row for each live birth after the first: j runs from 1 to
                                // totalBirth minus 1 and the new child gets infant number j plus
                                // 1. With LiveBirth "3" and one stored row, j = 1 adds infant 2,
                                // and j = 2 adds infant 3 if the stored count is then no more than
                                // 2.
                                for (int j = 1; j < totalBirth; j++) {
                                    if (j < Integer.parseInt(dataBean.getLiveBirth())) {
                                        // The stored row count is read again on every pass, so
                                        // rows inserted on earlier passes count toward the check.
                                        int visitedChild = mydb.getMotherRowRecords(dataBean.getRegistration_no(), dataBean.getCase_no());
                                        if (visitedChild <= j) {

                                            Log.d("LazyCursorAdapterUpdate", "doInBackground: " + j + "--" + dataBean.getRegistration_no());
                                            int thisYear, thisMonth, thisDay;
                                            Calendar calender = Calendar.getInstance();
                                            thisYear = calender.get(Calendar.YEAR);
                                            thisMonth = calender.get(Calendar.MONTH);
                                            thisDay = calender.get(Calendar.DAY_OF_MONTH);
                                            // Today's date as yyyy-MM-dd; Calendar months start at
                                            // 0, hence the plus 1.
                                            String date = String.format("%04d-%02d-%02d", thisYear, thisMonth + 1, thisDay);

                                            Log.d("TAG", "doInBackground: " + j + "--" + dataBean.getRegistration_no());

                                            // getParentDetails must return at least six entries,
                                            // since indexes 0 to 5 are read below.
                                            ArrayList<String> parentDetails = mydb.getParentDetails(dataBean.getRegistration_no());
                                            // The location codes of the new child come from the
                                            // village details loaded in updateDataFromRCH, not
                                            // from the delivery reply.
                                            mydb.insertTwins(dataBean.getASHA_ID(), _id, parentDetails.get(0), parentDetails.get(1), parentDetails.get(2), parentDetails.get(3), parentDetails.get(4), dataBean.getDelivery_Place(), dataBean.getDelivery_Type(), date, dataBean.getLiveBirth(), j + 1, dataBean.getRegistration_no(), "0", "0", parentDetails.get(5), state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                                    dataBean.getHealthFacility_Type(),
                                                    dataBean.getANM_ID(), dataBean.getVillage_Code(), "", dataBean.getCase_no(), dataBean.getHashCode(), dataBean.getFinancial_Yr());

                                        }
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }
            // When a body exists, the stored PNC rows of rchID are deleted before parsing, even if
            // the reply then lacks a status code.
            if(resultStringPnc!=null)
            { mydb.deletePnc(rchID);
                Gson gson = new Gson();
                BeneficiaryPNCPOJO pncBeneficiaryPojo = gson.fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

                if(pncBeneficiaryPojo.getBeneficiaryPNCChild().getStatusCode()!=null) {

                    List<MotherPncDto> dataList = pncBeneficiaryPojo.getBeneficiaryPNCChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        MotherPncDto dataBean = dataList.get(i);


                        // A missing or empty PNC number counts as 0. Numbers 0 and above 5 keep pnc1_date.
                        Integer anc_visit = Integer.parseInt(dataBean.getPNC_No() == null || dataBean.getPNC_No().equalsIgnoreCase("") ? "0" : dataBean.getPNC_No());
                        String ancDate = "pnc1_date";
                        if (anc_visit == 1)
                            ancDate = "pnc1_date";
                        else if (anc_visit == 2)
                            ancDate = "pnc2_date";
                        else if (anc_visit == 3)
                            ancDate = "pnc3_date";
                        else if (anc_visit == 4)
                            ancDate = "pnc4_date";
                        else if (anc_visit == 5)
                            ancDate = "pnc5_date";
                        // On a match, case_no1, _id and ec_id are refreshed. Otherwise _id is
                        // null and case_no1 and ec_id carry over.
                        _id = null;
                        Cursor cur = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                        if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                            case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                            _id = cur.getString(cur.getColumnIndex("_id"));
                            ec_id = cur.getString(cur.getColumnIndex("ec_no"));
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        // Records without a hash code are skipped after the lookup, so they still
                        // refresh case_no1 and ec_id when a row matched.
                        if (dataBean.getHashCode() != null
                                && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {
                                // PNC and death dates keep only the part before the first space; a
                                // missing or empty one leaves index 0 null.
                                String splitStringPNC[] = new String[2];

                                if (dataBean.getPNC_Date() != null
                                        && dataBean.getPNC_Date().length() > 0)
                                    splitStringPNC = dataBean.getPNC_Date().split(" ");
                                else
                                    splitStringPNC[0] = null;


                                String splitStringDOD[] = new String[2];

                                if (dataBean.getMother_Death_Date() != null
                                        && dataBean.getMother_Death_Date().length() > 0)
                                    splitStringDOD = dataBean.getMother_Death_Date().split(" ");
                                else
                                    splitStringDOD[0] = null;


                                // _id is null when this lookup found nothing.
                                if (_id != null) {
                                    // The local PNC row is inserted only when
                                    // ismotherpncvisitexist reports no visit of this PNC_Type for
                                    // _id.
                                    if (!mydb.ismotherpncvisitexist(_id, dataBean.getPNC_Type())) {
                                        mydb.updateInsertPnc(dataBean.getASHA_ID(), _id, dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getRegistration_no(), "", dataBean.getPNC_Type(), dataBean.getPNC_No(), splitStringPNC[0], dataBean.getNo_of_IFA_Tabs_given_to_mother(), dataBean.getPPC(),
                                                dataBean.getOtherPPC_Method(), dataBean.getDangerSign_Mother(), dataBean.getDangerSign_Mother_Other(), dataBean.getReferralFacility_Mother(), dataBean.getReferralLoationOther_Mother(), dataBean.getMother_Death(), splitStringDOD[0], dataBean.getMother_Death_Reason(), dataBean.getMother_Death_Reason_Other(), dataBean.getPlace_of_death(), dataBean.getRemarks(), "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());
                                    }
                                }

                                int pncnum = 0;

                                // When _id is null, String.valueOf gives the text "null" and the
                                // count runs against that literal; the count, 0 included, is sent
                                // to the server table as the PNC number.
                                Cursor cursorPnc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + String.valueOf(_id).replace("'", "''") + "'");
                                if (cursorPnc != null && cursorPnc.getCount() > 0 && cursorPnc.moveToFirst()) {
                                    pncnum = cursorPnc.getInt(0);
                                }
                                if (cursorPnc != null)
                                    cursorPnc.close();

                                // The PNC date column is the one chosen from PNC_No above,
                                // pnc1_date by default.
                                mydb.ServerPNC(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(
                                ), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), String.valueOf(pncnum), ancDate, dataBean.getPNC_Type(), splitStringPNC[0], dataBean.getNo_of_IFA_Tabs_given_to_mother(),
                                        dataBean.getDangerSign_Mother(), dataBean.getDangerSign_Mother_Other(), dataBean.getReferralFacility_Mother(), dataBean.getPPC(), dataBean.getOtherPPC_Method(), dataBean.getMother_Death(), dataBean.getPlace_of_death(), splitStringDOD[0], dataBean.getMother_Death_Reason(), dataBean.getMother_Death_Reason_Other(), "", "", "", "", "", dataBean.getRemarks(), dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getMobile_ID(), dataBean.getCase_no(), dataBean.getHashCode());


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // NDHM records are written by hash code alone; no stored rows are deleted first, so
            // existing ones are patched and new ones appended.
            if(resultStringNDHM!=null)
            { List<NDHMDetailsPOJO> nDHMDetailsDtoList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    BeneficiaryNDHMRegPojo ndhmRegPojo = gson.fromJson(resultStringNDHM, BeneficiaryNDHMRegPojo.class);
                    if(ndhmRegPojo.getBeneficiaryNDHMRegChild().getStatusCode()!=null) {
                        nDHMDetailsDtoList = ndhmRegPojo.getBeneficiaryNDHMRegChild().getRecords();

                        for (int i = 0; i < nDHMDetailsDtoList.size(); i++) {

                            NDHMDetailsPOJO nDHMDetailsDto = nDHMDetailsDtoList.get(i);

                            if (nDHMDetailsDto.getHashCode() != null && nDHMDetailsDto.getHashCode().length() > 0) {

                                try {

                                    // A stored row with this hash code is only patched: its RCH id
                                    // is replaced by the server registration number when it is
                                    // "0", and any other stored id is left alone.
                                    int rch_no = mydb.getCountFromNDHM(nDHMDetailsDto.getHashCode());

                                    if (rch_no > 0) {

                                        String rchid = mydb.getRCHIDFromNDHM(nDHMDetailsDto.getHashCode());

                                        if (rchid.equalsIgnoreCase("0")) {

                                            mydb.updateRCHIDByHashcode(nDHMDetailsDto.getHashCode(), nDHMDetailsDto.getRegistration_no());
                                        }
                                    } else {
                                        // Without a stored row a new one is inserted from the
                                        // reply with fixed values, among them "F", "2" and
                                        // "Success", and empty strings for the fields the reply
                                        // does not supply.
                                        mydb.insertHealthIdFTDData(nDHMDetailsDto.getName_PW(), "F",
                                                nDHMDetailsDto.getHealthIdNumber(), nDHMDetailsDto.getBirth_Date(),
                                                nDHMDetailsDto.getState_Code(), nDHMDetailsDto.getDistrict_Code(),
                                                nDHMDetailsDto.getHealthId(), nDHMDetailsDto.getMobile_No(), "", "",
                                                nDHMDetailsDto.getRegistration_no(), nDHMDetailsDto.getHashCode(),
                                                "", nDHMDetailsDto.getCreated_On(), "", "", "2", "Success", "");

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // When a body exists, the stored infant rows of rchID are deleted before parsing, even
            // if the reply then lacks a status code.
            if(resultStringInfantReg!=null)
            { mydb.deleteInfantDetails(rchID);
                Gson gson = new Gson();
                BeneficiaryInfantRegPOJO infantRegBeneficiaryPojo = gson.fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);

                if(infantRegBeneficiaryPojo.getBeneficiaryInfantRegChild().getStatusCode()!=null) {

                    List<InfentRegistrationDto> dataList = infantRegBeneficiaryPojo.getBeneficiaryInfantRegChild().getRecords();

                    // The child list is replaced by the infant ids of this reply, so the child
                    // tasks that follow in the chain work on these infants instead of on any
                    // earlier list.
                    if (childRCHIDList != null && childRCHIDList.size() > 0) {
                        childRCHIDList.clear();
                    }
                    childRCHIDList = new ArrayList<>();

                    for (int i = 0; i < dataList.size(); i++) {

                        InfentRegistrationDto dataBean = dataList.get(i);


                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;
                            // Infant ids must start with "2" and the state code, while mother
                            // numbers start with "1"; with state "07" an infant id "207…" of at
                            // most 12 characters passes.
                            String firstThreeStringInvalid = "2" + stateCode;

                            String first_three_digits = "";
                            String first_three_digits_infantId = "";
                            String registration_no = dataBean.getRegistration_no();
                            String infant_id_no = dataBean.getInfant_Id();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            if (!TextUtils.isEmpty(infant_id_no) && !infant_id_no.equals("0")) {
                                first_three_digits_infantId = infant_id_no.substring(0, 3);
                                if (infant_id_no.length() > 12 || !first_three_digits_infantId.equals(firstThreeStringInvalid)) {
                                    dataBean.setInfant_Id("");

                                }
                            }
                            try {

                                String splitStringOPV_Date[] = new String[2];
                                String splitStringBCG_Date[] = new String[2];
                                String splitStringHepb_zero_Date[] = new String[2];
                                String splitStringVitK1_Date[] = new String[2];


                                // Each vaccine date is split only when present; an absent one
                                // leaves index 0 null from the array's creation.
                                if (dataBean.getOPV_Date() != null)
                                    splitStringOPV_Date = dataBean.getOPV_Date().split(" ");

                                if (dataBean.getBCG_Date() != null)
                                    splitStringBCG_Date = dataBean.getBCG_Date().split(" ");

                                if (dataBean.getHEP_B_Date() != null)
                                    splitStringHepb_zero_Date = dataBean.getHEP_B_Date().split(" ");

                                if (dataBean.getVit_K_Date() != null)
                                    splitStringVitK1_Date = dataBean.getVit_K_Date().split(" ");

                                // A date part that is null or empty is set to null, so absent and
                                // blank dates are stored alike.
                                if (splitStringOPV_Date[0] == null || splitStringOPV_Date[0].equalsIgnoreCase(""))
                                    splitStringOPV_Date[0] = null;

                                if (splitStringBCG_Date[0] == null || splitStringBCG_Date[0].equalsIgnoreCase(""))
                                    splitStringBCG_Date[0] = null;

                                if (splitStringHepb_zero_Date[0] == null || splitStringHepb_zero_Date[0].equalsIgnoreCase(""))
                                    splitStringHepb_zero_Date[0] = null;

                                if (splitStringVitK1_Date[0] == null || splitStringVitK1_Date[0].equalsIgnoreCase(""))
                                    splitStringVitK1_Date[0] = null;


                                // Added after the id check, so a rejected id enters the list as an
                                // empty string and a missing one as null.
                                childRCHIDList.add(dataBean.getInfant_Id());

                                // Finds the mother's row for this registration and case number; on
                                // a miss, _id, case_no1 and ec_id keep the previous record's
                                // values.
                                c = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                }
                                c.close();

                                // The infant key is _id followed by the infant number as text, so
                                // "152" and infant 1 give "1521".
                                mydb.ServerInfant(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), dataBean.getInfant_No(), dataBean.getInfant_Id(), dataBean.getInfant_Name(), dataBean.getInfant_Term(), dataBean.getBaby_Cried_Immediately_At_Birth(), dataBean.getResucitation_Done(), dataBean.getAny_Defect_Seen_At_Birth(), dataBean.getGender_Infant(), dataBean.getWeight(), dataBean.getBreast_Feeding(), splitStringOPV_Date[0], splitStringBCG_Date[0], splitStringHepb_zero_Date[0], splitStringVitK1_Date[0], dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getInj_Corticosteriods_Given(), dataBean.getMobile_ID(), _id + dataBean.getInfant_No(), dataBean.getCase_no(), dataBean.getHashCode());
                                mydb.insertInfantDetails(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getInfant_Id(), dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getInfant_Term(), dataBean.getInj_Corticosteriods_Given(), dataBean.getGender_Infant(), dataBean.getBaby_Cried_Immediately_At_Birth(), dataBean.getResucitation_Done(), dataBean.getHigher_Facility(), dataBean.getAny_Defect_Seen_At_Birth(), "", dataBean.getWeight(), dataBean.getBreast_Feeding(), splitStringOPV_Date[0], splitStringBCG_Date[0], splitStringHepb_zero_Date[0], splitStringVitK1_Date[0], dataBean.getInfant_Name(), dataBean.getInfant_No(), dataBean.getHashCode(), "");

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }

            // Reached after all sections; errors caught per record are only logged and do not stop
            // the chain.
            new PregregSatus().execute();


        } else
        {
            // Clears the nine flags so the next tap starts afresh; the resultString fields keep
            // their bodies.
            messageEC = null;
            messageECTracking = null;
            messagePregReg = null;
            messageMedical = null;
            messageANC = null;
            messageDelivery = null;
            messagePnc = null;
            messageInfant = null;
            messageNDHM= null;
            AppUtils.showAlertDialog(context, "Beneficiary couldn't be updated.");
        }

    }

    /**
     * Entry to the QR part of the child chain: MCP codes first, then PCV codes, then
     * ChildTracking1.
     */
    private void updateAllDataOfChild() {
        new ChildMcpQrcode().execute();
    }


    /**
     * Shows a message titled with the app name whose only button closes it; nothing continues from
     * here, so any chain that ends in this alert stops.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }


    /**
     * Third child step: for each id in childRCHIDList it downloads the tracking records, replaces
     * that child's stored immunization rows, and copies the batch code of codes 41, 42 and 43 into
     * the PCV QR fields. An error on one child sets messageChildTrack2012 and the loop goes on,
     * except an error outside the inner blocks, which ends the loop early.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        int villageCount = 0; // Initializing villageCount to 0
        /**
         * ProgressDialog.show runs when the task object is created, so the task must be
         * constructed on the UI thread; onPreExecute then swaps in the village progress layout.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            // The bar maximum is the stored vaccination count; this task never advances the bar.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            text.setText(context.getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            for (int i = 0; i < childRCHIDList.size(); i++) {
                try {
                    okhttp3.Response response1 = null;
                    // The URL is formatted from the current child id and the state_code field.
                    okhttp3.Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code)).get().build();

                    try {
                        // A network failure leaves response1 null; the flag is set and the next
                        // two blocks skip this child.
                        response1 = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageChildTrack2012 = "Exception";
                    }

                    try {
                        if (response1 != null) {
                            if (response1.body() != null) {
                                // The body is read once into the field, since an OkHttp body can
                                // only be consumed once, and the request and status are logged
                                // with it.
                                resultStringChildTracking = response1.body().string();

                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code),
                                        "DH", AppUtils.bodyToString(request), response1.code() + "\n" + resultStringChildTracking);
                            } else {
                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code),
                                        "DH", AppUtils.bodyToString(request), response1.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Parsing needs a 200 status and a stored body; any other reply is only
                        // logged.
                        if (response1 != null && response1.code() == 200 && resultStringChildTracking != null) {

                            BeneficiaryChildTrackingPOJO orderPOJO = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);

                            // The stored rows of this child are deleted only once a reply with a
                            // status code arrives, so a failed download keeps the old rows.
                            if (orderPOJO.getBeneficiaryChildTrackingChild() != null && orderPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null) {
                                mydb.deleteImnci(childRCHIDList.get(i));
                                for (ChildTrackingDto dto : orderPOJO.getBeneficiaryChildTrackingChild().getRecords()) {

                                    // A missing or empty immunization date leaves index 0 null;
                                    // otherwise only the date part is kept.
                                    String[] dateString = new String[2];
                                    if (dto.getImmu_date() != null && dto.getImmu_date().length() > 0) {
                                        dateString = dto.getImmu_date().split(" ");
                                    } else {
                                        dateString[0] = null;
                                    }

                                    // Looks up the local child by hash code for the _id, case
                                    // number and infant number used in the insert; a miss keeps
                                    // the previous record's values.
                                    Cursor service = mydb.getChildHashCodefromId(dto.getHashCode());

                                    if (service.moveToFirst()) {
                                        case_no1 = service.getInt(service.getColumnIndex("case_no"));
                                        _id = service.getString(service.getColumnIndex("_id"));
                                        infant_no = service.getString(service.getColumnIndex("infant_no"));
                                    }
                                    service.close();

                                    if (dto.getHashCode() != null) {
                                        if (stateCode.length() == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        // Child registration numbers carry "2" in front of the
                                        // two-digit state code.
                                        String toCompareRegistrationNo = "2" + stateCode;

                                        String registration_no = dto.getRegistration_no();
                                        if(!TextUtils.isEmpty(registration_no)&& !registration_no.equals("0")) {
                                            String startString = registration_no.substring(0,3);
                                            // The number is kept only when it is at most 12
                                            // characters and starts with that prefix; otherwise it
                                            // is blanked.
                                            if(! (registration_no.length() > 12)&&startString.equals(toCompareRegistrationNo)) { }else{
                                                dto.setRegistration_no(""); //set to empty corrupt data from server
                                            }
                                        }

                                        // The batch code is passed in three argument positions.
                                        mydb.InsertImnciUpdate(dto.getASHA_ID(), _id,
                                                dto.getAEFI_Serious(), dto.getSerious_Reason(),
                                                dto.getVac_Name(), dto.getVac_batch(), dto.getVac_exp_date(), dto.getVac_manuf(), dto.getReason_closure(), dto.getDeathDate(), dto.getDeath_reason(),
                                                infant_no, dto.getANM_ID(), "", dto.getRegistration_no(), dto.getImmu_code(), dateString[0],
                                                "", dto.getHashCode(), dto.getImmu_batchcode(), dto.getImmu_batchcode(), dto.getImmu_batchcode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());
                                        // Codes 41, 42 and 43 also update the PCV1, PCV2 and PCVB
                                        // QR fields of the child with the batch code and the date
                                        // part.
                                        if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("41")){
                                            mydb.updateChildPcv1QrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }else if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("42")){
                                            mydb.updateChildPcv2QrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }else if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("43")){
                                            mydb.updateChildPcvBQrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageChildTrack2012 = "Exception";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    messageChildTrack2012 = "Exception";
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The next step starts only if the dialog is still showing and no child failed;
            // otherwise the chain ends with the lb_ma_more1 alert, and the flag is cleared for the
            // next run.
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageChildTrack2012 == null) {
                    updateAllDataOfChild();
                } else {

                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageChildTrack2012 = null;
                }
            }
        }
    }

    /**
     * Last child step: reads every row from getImmuDetails, turns each numeric immunization code
     * into the name passed to ServerimmuWithHashCode, and writes the date and closure reason by
     * hash code; then it always reports success.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        /**
         * The bar is scaled to 100 and set to full in one step once the loop ends.
         */
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 4");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            text.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Assigns the shared cursor field; the checks cover both a null result and an empty
            // one.
            c = mydb.getImmuDetails();
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    try {
                        do {
                            try {
                                Integer immuCode = c.getInt(c.getColumnIndex("immu_code"));
                                String immuDate = c.getString(c.getColumnIndex("immu_date"));
                                // The crch_id value is read but not kept.
                                c.getString(c.getColumnIndex("crch_id"));
                                String hashCode = c.getString(c.getColumnIndex("hashcode"));
                                String closureReason = c.getString(c.getColumnIndex("clouser_reason"));
                                // Reset for every row, so a code with no branch, such as 32, 34 or
                                // 36, passes null rather than the previous row's name.
                                immu_name = null;
                                if (immuCode.intValue() == 1) {
                                    immu_name = "bcg0";
                                } else if (immuCode.intValue() == 2) {
                                    immu_name = "opv0";
                                } else if (immuCode.intValue() == 3) {
                                    immu_name = "opv1";
                                } else if (immuCode.intValue() == 4) {
                                    immu_name = "opv2";
                                } else if (immuCode.intValue() == 5) {
                                    immu_name = "opv3";
                                } else if (immuCode.intValue() == 6) {
                                    immu_name = "pbooster1";
                                } else if (immuCode.intValue() == 7) {
                                    immu_name = "dpt1";
                                } else if (immuCode.intValue() == 8) {
                                    immu_name = "dpt2";
                                } else if (immuCode.intValue() == 9) {
                                    immu_name = "dpt3";
                                } else if (immuCode.intValue() == 10) {
                                    immu_name = "dbooster1";
                                } else if (immuCode.intValue() == 11) {
                                    immu_name = "dbooster2";
                                } else if (immuCode.intValue() == 12) {
                                    immu_name = "hepb0";
                                } else if (immuCode.intValue() == 13) {
                                    immu_name ="hepb1";
                                } else if (immuCode.intValue() == 14) {
                                    immu_name = "hepb2";
                                } else if (immuCode.intValue() == 15) {
                                    immu_name ="hepb3";
                                } else if (immuCode.intValue() == 16) {
                                    immu_name ="pentavelent1";
                                } else if (immuCode.intValue() == 17) {
                                    immu_name ="pentavalent2";
                                } else if (immuCode.intValue() == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immuCode.intValue() == 19) {
                                    immu_name ="khasra";
                                } else if (immuCode.intValue() == 20) {
                                    immu_name = "khasra2";
                                } else if (immuCode.intValue() == 21) {
                                    immu_name ="tt10";
                                } else if (immuCode.intValue() == 22) {
                                    immu_name ="tt16";
                                } else if (immuCode.intValue() == 23) {
                                    immu_name ="vitamina";
                                } else if (immuCode.intValue() == 24) {
                                    immu_name ="vitamina2";
                                } else if (immuCode.intValue() == 25) {
                                    immu_name ="vitamina3";
                                } else if (immuCode.intValue() == 26) {
                                    immu_name ="vitamina4";
                                } else if (immuCode.intValue() == 27) {
                                    immu_name = "vitamina5";
                                } else if (immuCode.intValue() == 28) {
                                    immu_name ="vitamina6";
                                } else if (immuCode.intValue() == 29) {
                                    immu_name ="vitamina7";
                                } else if (immuCode.intValue() == 30) {
                                    immu_name ="vitamina8";
                                } else if (immuCode.intValue() == 31) {
                                    immu_name ="vitamina9";
                                } else if (immuCode.intValue() == 35) {
                                    immu_name ="rota1";
                                } else if (immuCode.intValue() == 37) {
                                    immu_name ="rota2";
                                } else if (immuCode.intValue() == 38) {
                                    immu_name ="rota3";
                                } else if (immuCode.intValue() == 39) {
                                    immu_name ="ipv1";
                                } else if (immuCode.intValue() == 40) {
                                    immu_name ="ipv2";
                                } else if (immuCode.intValue() == 33) {
                                    // The last branches are not in numeric order: 33 maps to mr2
                                    // and 44 to mr1.
                                    immu_name ="mr2";
                                } else if (immuCode.intValue() == 44) {
                                    immu_name ="mr1";
                                } else if (immuCode.intValue() == 41) {
                                    immu_name ="pcv1";
                                } else if (immuCode.intValue() == 42) {
                                    immu_name ="pcv2";
                                } else if (immuCode.intValue() == 43) {
                                    immu_name ="pcv_b";
                                }
                                // Called once per row, so the stored immunization data is written
                                // row by row under each row's hash code.
                                mydb.ServerimmuWithHashCode(hashCode, immu_name, immuDate,closureReason);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } while (c.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The cursor is closed even when the loop stopped on an exception.
            if (c != null) {
                c.close();
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because the bar belongs to the dialog; the surrounding
                    // call casts context to Activity to reach that thread.
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            // Always reports success, whatever errors were logged for single rows.
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
        }
    }
    
	 /**
	  * Second child step: for each child id it downloads the birth registration, deletes the
	  * stored registration for rchID and that child, then updates or inserts each record with a
	  * hash code. On success every listed child is marked through updateDownloadStatusPendWeb and
	  * ChildTracking starts.
	  */
	 class ChildReg extends AsyncTask<Void, Void, Void>{
		 ProgressDialog dl;
		 TextView tv_villageName;
		 ProgressBar progressBar;
		 int villageCount =0;
		 int villageCountTemp = 0;
		 int totalCount = 0;

         public ChildReg(){
        	
			// Shows the dialog at construction time, so the task has to be created on the UI
			// thread, as it is in ChildPnc's onPostExecute.
			dl = ProgressDialog.show(context, "", "");
		}	
		
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textview_1 =(TextView) dl.findViewById(R.id.pro_textView1);
			 tv_villageName =(TextView) dl.findViewById(R.id.pro_textView2);
			 progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			
			 textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			 textView_service_count.setText("2 / 4");
			    totalCount = mydb.getAllChildRegCount();
			 progressBar.setMax(totalCount);
	 	     progressBar.setProgress(0);
	 	     
	 	     pro_textview_1.setText(context.getResources().getString(R.string.lb_ma_lcrd));
			
			dl.show();
			
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			 // One request per child id; a failure for one child sets messageChild but the loop
			 // moves on to the next.
			 for (int i = 0; i < childRCHIDList.size(); i++) {
				Request request1;
				try {
					// A request that cannot be built ends the whole loop at once and sets
					// messageChild.
					request1 = new Request.Builder()
					 .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code)).get()
			         .build();
				} catch (Exception e) {
					e.printStackTrace();
					messageChild="Exception";
					return null;
				}
				try {
					// Unlike the mother steps, a null or non-200 response does not set
					// messageChild; only a thrown exception does.
					Response response1 = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
					if (response1 != null) {
						try {
							if (response1.body() != null ) {
								
								resultStringChildReg = response1.body().string();

								mydb.insertServerResonse(11,String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code),"DH",AppUtils.bodyToString(request1),response1.code()+"\n"+resultStringChildReg);
							} else {
								mydb.insertServerResonse(11,String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code),"DH",AppUtils.bodyToString(request1),""+response1.code());
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					if (response1 != null) {
						// The body was read into the field above, so a non-200 reply is logged but
						// never parsed.
						if (response1.code() == 200 && resultStringChildReg!=null) {
							
								BeneficiaryChildRegPOJO beneficiaryChildRegPOJO = new Gson().fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);
								if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild() != null) {
									if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode() != null) {

										// The stored registration of this child is deleted only
										// once a reply with a status code arrives, so a failed
										// download keeps it.
										mydb.deleteBirtreg(rchID,childRCHIDList.get(i));
										for (ChildRegistrationDto seg : beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords()) {
											if (seg.getHashCode() != null) {
										    	int registration_child_count =0;
										    	
										    	// Mother numbers must start with "1" and child
										    	// numbers with "2", each followed by the two-digit
										    	// state code.
										    	if(stateCode.length()==1)
												{
													stateCode = "0"+stateCode;
												}
												String stateCodeMother1 = "1"+stateCode;
												String stateCodeChild2 = "2"+stateCode;
												
												String mother_id = seg.getMother_Reg_no();
												String id_no = seg.getRegistration_no();
												
												/*
												 * Clear IDs that are too long or do not start with the expected state prefix.
												 */
												if(!TextUtils.isEmpty(mother_id) && !mother_id.equals("0")){
													String mother_id_head = mother_id.substring(0,3);
													if(mother_id.length() > 12 || !mother_id_head.equals(stateCodeMother1)) {
														seg.setMother_Reg_no("");
													}
												}
												
												if(!TextUtils.isEmpty(id_no) && !id_no.equals("0")){
													String id_head = id_no.substring(0,3);
													if(id_no.length() > 12 || !id_head.equals(stateCodeChild2)) {
														seg.setRegistration_no("");
													}
												}
												try {
												String[] separated = new String[2];
												 String[] separated1 = new String[2];
												 String[] separated2 = new String[2];
												 // Missing dates leave index 0 null; present ones
												 // keep only the part before the first space.
												 if (seg.getBirth_Date() != null) {
												  separated = seg.getBirth_Date().split(" ");
												 } else {
												  separated[0] = null;
												 }
												 
												 if (seg.getRegistration_Date() != null) {
												  separated1 = seg.getRegistration_Date().split(" ");
												 } else {
												  separated1[0] = null;
												 }
												 
												 if (seg.getCreated_On() != null) {
												  separated2 = seg.getCreated_On().split(" ");
												 } else {
												  separated2[0] = null;
												 }
											
												// A positive value in the first column of this
												// lookup by hash code and registration number
												// selects the update path, ServerBirthReg; zero
												// selects the insert path, ServerInsertBirthReg.
												c = mydb.getCheckChildExist(seg.getHashCode(),seg.getRegistration_no());
												
												if(c.moveToFirst() && Integer.valueOf(c.getInt(0)) > 0){
													registration_child_count = 1;
												}
												c.close();
												
												/*
												 * For fetching case_no,_id and infant_no from registration number.
												 */
												c = mydb.getChildHashCodefromId(seg.getRegistration_no());
												if (c.moveToFirst()) {
													case_no1 = c.getInt(c.getColumnIndex("case_no"));
													_id = c.getString(c.getColumnIndex("_id"));
													infant_no = c.getString(c.getColumnIndex("infant_no"));
												}
												c.close();
												
												/*
												 * Mapping list of delte_mother flag with registration_No
												 */
												
												if (seg.getDelete_mother().equalsIgnoreCase("1")) {
													// Records flagged "1" are listed for
													// MaternalDeathcases, which applies
													// updateDeleteBeneficiaryState_CH to them; in the
													// mother chain that task runs before ChildReg does.
													deleted_CHBeneficiaryList.add(seg.getRegistration_no());
												}
												
												// Both paths write the same fields; the insert path
												// also passes the registration number once more.
												if (registration_child_count == 1) {
													Log.e("Child id Present", "Child id Presnet");
													mydb.ServerBirthReg(seg.getRegister_srno(),seg.getState_Code(),seg.getDistrict_Code(), seg.getRural_Urban(),
															seg.getHealthBlock_Code(), seg.getTaluka_Code(),seg.getHealthFacility_Type(), seg.getHealthFacility_Code(),seg.getHealthSubFacility_Code(),
															seg.getVillage_Code(), seg.getRegistration_no(),seg.getFinancial_Yr(), seg.getFinancial_Year(), 
															seg.getRegister_srno(),separated1[0], seg.getName_Child(),seg.getGender(),  
															seg.getMother_Reg_no(), seg.getMother_ID_No() , seg.getID_No(), seg.getName_Mother(), 
															seg.getMobile_no(), seg.getAddress(),seg.getReligion_code(), seg.getCaste(), seg.getANM_ID(), 
															seg.getASHA_ID(), seg.getName_Father(),seg.getMobile_Relates_To(), 
															seg.getWeight(), seg.getMobile_ID(),seg.getChild_Aadhar_No(), 
															seg.getBirth_CertificateNo(), separated[0], seg.getBirth_place(), separated2[0],seg.getDelete_mother(),seg.getHashCode());
												}else{
													mydb.ServerInsertBirthReg(seg.getRegister_srno(),seg.getState_Code(),seg.getDistrict_Code(), seg.getRural_Urban(),
															seg.getHealthBlock_Code(), seg.getTaluka_Code(),seg.getHealthFacility_Type(), seg.getHealthFacility_Code(),seg.getHealthSubFacility_Code(),
															seg.getVillage_Code(), seg.getRegistration_no(),seg.getFinancial_Yr(), seg.getFinancial_Year(), 
															seg.getRegister_srno(),separated1[0], seg.getName_Child(),seg.getGender(),  
															seg.getMother_Reg_no(), seg.getMother_ID_No() , seg.getID_No(), seg.getName_Mother(), 
															seg.getMobile_no(), seg.getAddress(),seg.getReligion_code(), seg.getCaste(), seg.getANM_ID(), 
															seg.getASHA_ID(), seg.getName_Father(),seg.getMobile_Relates_To(), 
															seg.getWeight(), seg.getMobile_ID(),seg.getChild_Aadhar_No(), 
															seg.getBirth_CertificateNo(), separated[0], seg.getBirth_place(), separated2[0],seg.getRegistration_no(),
															seg.getDelete_mother(),seg.getHashCode());
												}
												
												/*
												 * For fetching case_no,_id and infant_no from hashCode. 
												 */
												c = mydb.getChildHashCodefromId(seg.getHashCode());
												// Looked up again after the write, so a child
												// inserted just now supplies its _id and infant
												// number for the local row.
												if (c.moveToFirst()) {
													case_no1 = c.getInt(c.getColumnIndex("case_no"));
													_id = c.getString(c.getColumnIndex("_id"));
													infant_no = c.getString(c.getColumnIndex("infant_no"));
												}
												c.close();
												
												
												// Extra delivery and birth fields travel as one JSON
												// string; a failed put is logged and the object
												// keeps what was added before it.
												JSONObject jjDownloadBen= new JSONObject();
												try {
													jjDownloadBen.put("deliveryLocationId",seg.getDeliveryLocationID());
													jjDownloadBen.put("deliveryLocation",seg.getDelivery_Location());
													jjDownloadBen.put("childEidt",seg.getChild_EIDT());
													jjDownloadBen.put("birthCert",seg.getBirth_CertificateNo());
													jjDownloadBen.put("enNumber",seg.getChild_EID());
												} catch (JSONException e) {
													e.printStackTrace();
												}
												
												// The local row gets the fixed value "1" and the _id
												// from the hash-code lookup above.
												mydb.insertBirtregUpdate(seg.getASHA_ID(),seg.getVillage_Code(),_id,seg.getMother_Reg_no(),
															     seg.getRegistration_no(),seg.getRegister_srno(),separated1[0], seg.getName_Child(),
															     seg.getGender(),  seg.getName_Mother(),seg.getName_Father(),
															    
															     seg.getAddress(),seg.getMobile_Relates_To(), seg.getMobile_no(), seg.getChild_Aadhar_No(),separated[0],
															     seg.getWeight(),  seg.getBirth_place(), seg.getReligion_code(), seg.getCaste(),"1",seg.getSNo(), 
															     jjDownloadBen.toString(), "", seg.getHashCode(),seg.isIs_ili_symptom(),seg.isIs_contact_covid(),
													             seg.isCovid_test_done(),seg.isCovid_test_result());
												} catch (Exception e) {
													e.printStackTrace();
												}
																		
											}
										}

									 } 
								}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChild="Exception";
				}
			  }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The chain continues only while the dialog is still showing when the task ends.
			if(dl.isShowing()){
				dl.dismiss();
				
				if (messageChild==null) {
					
					// Only on success is every child in the list passed to
					// updateDownloadStatusPendWeb, before ChildTracking starts.
					for (int i = 0; i < childRCHIDList.size(); i++) {
						mydb.updateDownloadStatusPendWeb(childRCHIDList.get(i));
					}

					new ChildTracking().execute();
					
				} else {
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageChild = null;
				}
				
			}
		}
		
			   }

	/**
	 * Runs after PregregSatus in the mother chain: passes the hash code of each row from
	 * getMaternalDeathList to ECMaternalDeathStatus, then applies both deletion lists and hands
	 * over to ChildPnc.
	 */
	class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
		/**
		 * Like the other tasks, the dialog appears as soon as the task object is built in
		 * PregregSatus's onPostExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		/**
		 * Overrides doInBackground by signature even without the annotation.
		 */
		protected Void doInBackground(Void... params) {
			c = mydb.getMaternalDeathList();
			if (c.moveToFirst()) {
				do {
					String hashcode = c.getString(c.getColumnIndex("hashcode"));
					mydb.ECMaternalDeathStatus(hashcode);
				} while (c.moveToNext());
			}
			c.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog check guards only the dismiss; the deletion lists and ChildPnc run either
			// way.
			if (dl.isShowing()) {

				dl.dismiss();
			}
			// Neither list is cleared here, so entries gathered by earlier updates through this
			// adapter are applied again.
			for (String rch_id : deleted_PWBeneficiaryList) {
				mydb.updateDeleteBeneficiaryState_PW(rch_id);
			}
			for (String rch_id : deleted_CHBeneficiaryList) {
				mydb.updateDeleteBeneficiaryState_CH(rch_id);
			}
			// In the mother chain ChildPnc starts the child steps with the infant ids collected in
			// updateAllDataOfBeneficiary, while its own download still uses the mother's rchID.
			new ChildPnc().execute();
		}

	}

	/**
	 * First step after the mother data is written: passes each hash code from
	 * getRecordPregRegToUpdateStatus to pregRegStatus1, fills the bar, then starts
	 * MaternalDeathcases.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		/**
		 * Overrides doInBackground by signature; it reads the shared cursor field, so no other
		 * step may use c while this runs.
		 */
		protected Void doInBackground(Void... params) {
			c = mydb.getRecordPregRegToUpdateStatus();
			if (c.moveToFirst()) {
				do {
						String he_register_hashcode = c.getString(c.getColumnIndex("hashcode"));
						mydb.pregRegStatus1(he_register_hashcode);
				} while (c.moveToNext());

			}

			c.close();
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// The bar is set on the UI thread, and only while the dialog is showing, since
					// the bar belongs to that dialog.
					if (dl != null) {
						if (dl.isShowing()) {
							progressBar.setProgress(totalCount);

						}
					}
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing()) {

				dl.dismiss();
				// MaternalDeathcases starts only when the dialog was still showing at the end of
				// this task.
				new MaternalDeathcases().execute();
			}

		}
	}
	/**
	 * First child step: one download of infant PNC records for rchID, then it deletes the stored
	 * infant PNC rows of every child in childRCHIDList and writes each record with a hash code.
	 * Only an exception stops the chain; a non-200 reply or a missing status code skips the writes
	 * and ChildReg still runs.
	 */
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 4");
			// The bar maximum is the stored infant PNC count; this task never advances the bar.
			totalCount = mydb.getAllInfantPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lcpd));
			dl.show();

		}

		protected Void doInBackground(Void... params) {
			Request request = null;
			Response response;
			try {
				Request.Builder builder = new Request.Builder();

				// Queried by rchID, which for a child row is its mcts_id, the mcts_id from
				// preg_reg, or crchID, as resolved in updateDataFromRCH.
				request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code)).get().build();

				response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

				if (response != null) {
					try {
						if (response.body() != null) {

							// The body is logged whatever the status; it is parsed only after the
							// 200 check below.
							resultStringChildPnc = response.body().string();
							mydb.insertServerResonse(10,
									String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code), "DH",
									AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildPnc);
						} else {
							mydb.insertServerResonse(10,
									String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code), "DH",
									AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (response != null && response.code() == 200) {

					if (resultStringChildPnc != null) {
						Gson gson = new Gson();
						BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
						if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null
								&& beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {


							try {
								// The old rows of each listed child are removed only after a reply
								// with a status code arrives.
								for (int j = 0; j < childRCHIDList.size(); j++) {

									mydb.deletePncInfantByCrchId(childRCHIDList.get(j));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							for (InfantPncDto beneficiaryElem : beneficiaryInfantPNCPOJO
									.getBeneficiaryInfantPNCChild().getRecords()) {
								// This local shadows the state_code field and does not hold a
								// state code: it starts as "0", takes the infant_no column of the
								// matched row, and is passed to updateInsertPncInfant.
								String state_code = "0";
								if (beneficiaryElem.getHashCode() != null	) {

									// The shared stateCode field is padded to two digits here as
									// well, for the prefixes built next.
									if (stateCode.length() == 1) {
										stateCode =  "0"+ stateCode;

									}
									String regiNo = "1" + stateCode;
									String infantRegNo = "2" + stateCode;
									String registrationNo = beneficiaryElem.getRegistration_no();
									String infantRegistration = beneficiaryElem.getInfantRegistration();
									// Registration numbers must start with the type digit and the state code
									if (!TextUtils.isEmpty(registrationNo) && !registrationNo.equals("0")) {
										String motherRegNo = registrationNo.substring(0, 3);
										if (registrationNo.length() > 12 || !motherRegNo.equals(regiNo)) {
											beneficiaryElem.setRegistration_no("");
										}
									}
									// Infant registration numbers must be at most 12 characters
									// and start with "2" and the state code, or they are blanked.
									if (!TextUtils.isEmpty(infantRegistration) && !infantRegistration.equals("0")) {
										String infantRegNumber = infantRegistration.substring(0, 3);
										if (infantRegistration.length() > 12 || !infantRegNumber.equals(infantRegNo)) {
											beneficiaryElem.setInfantRegistration("");
										}
									}
									try {
										// Finds the mother's row for this registration and case
										// number; on a miss the shared fields and the local keep
										// their earlier values.
										c = mydb.getBeneficiaryIdANC(beneficiaryElem.getRegistration_no(), beneficiaryElem.getCase_no());
										if (c.moveToFirst()) {
											case_no1 = c.getInt(c.getColumnIndex("case_no"));
											_id = c.getString(c.getColumnIndex("_id"));
											ec_id = c.getString(c.getColumnIndex("ec_no"));
											state_code = c.getString(c.getColumnIndex("infant_no"));
										}
										c.close();
										// A missing or empty PNC date leaves index 0 null;
										// otherwise only the date part is kept.
										String pncDate[] = new String[2];
										if (beneficiaryElem.getPNC_Date() != null &&  beneficiaryElem.getPNC_Date().length() > 0) {
											pncDate = beneficiaryElem.getPNC_Date().split(" ");
										}else{
											pncDate[0] = null;
										}

										// The server table receives the PNC date both raw and as
										// its date part; the local row below receives only the
										// date part.
										mydb.ServerChildPncWithHashCode(beneficiaryElem.getSNo(),beneficiaryElem.getState_Code(), beneficiaryElem.getDistrict_Code(),beneficiaryElem.getRural_Urban(), beneficiaryElem.getHealthBlock_Code(),beneficiaryElem.getTaluka_Code(), beneficiaryElem.getHealthFacility_Type(),beneficiaryElem.getHealthFacility_Code(), beneficiaryElem.getHealthSubFacility_Code(),beneficiaryElem.getVillage_Code(), beneficiaryElem.getRegistration_no(),beneficiaryElem.getFinancial_Yr(), beneficiaryElem.getFinancial_Year(),beneficiaryElem.getPNC_Date(), beneficiaryElem.getPNC_No(),beneficiaryElem.getPNC_Type(), pncDate[0], beneficiaryElem.getInfant_Weight(),beneficiaryElem.getDangerSign_Infant(), beneficiaryElem.getDangerSign_Infant_Other(),beneficiaryElem.getReferralFacility_Infant(), beneficiaryElem.getReferralLoationOther_Infant(),beneficiaryElem.getInfant_Death(), beneficiaryElem.getPlace_of_death(),beneficiaryElem.getInfant_Death_Date(), beneficiaryElem.getInfant_Death_Reason(),beneficiaryElem.getInfant_Death_Reason_Other(), beneficiaryElem.getRemarks(),beneficiaryElem.getANM_ID(), beneficiaryElem.getASHA_ID(),beneficiaryElem.getMobile_ID(), beneficiaryElem.getHashCode());
										mydb.updateInsertPncInfant( beneficiaryElem.getASHA_ID(),_id, beneficiaryElem.getVillage_Code(),beneficiaryElem.getANM_ID(),beneficiaryElem.getRegistration_no(),beneficiaryElem.getInfantRegistration(),beneficiaryElem.getPNC_Type(),beneficiaryElem.getPNC_No(),  pncDate[0], beneficiaryElem.getInfant_Weight(), beneficiaryElem.getDangerSign_Infant(),beneficiaryElem.getDangerSign_Infant_Other(), beneficiaryElem.getReferralFacility_Infant(),beneficiaryElem.getReferralLoationOther_Infant(), beneficiaryElem.getInfant_Death(),beneficiaryElem.getInfant_Death_Date(), beneficiaryElem.getInfant_Death_Reason(),beneficiaryElem.getInfant_Death_Reason_Other(),beneficiaryElem.getPlace_of_death(), beneficiaryElem.getRemarks(),state_code,"", beneficiaryElem.getHashCode());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Returns straight after the records; both this path and the
							// fall-through leave messageInfantPnc null.
							return null;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				messageInfantPnc = "Exception";
				return null;
			}
			return null;
		}

		/**
		 * Overrides onPostExecute by signature; ChildReg follows unless an exception was caught.
		 */
		protected void onPostExecute(Void result) {

			if (dl.isShowing()) {
				dl.dismiss();
				if (messageInfantPnc == null) {
					new ChildReg().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageInfantPnc = null;
				}
			}
		}

	}

	/**
	 * Fifth child step: for each child id it downloads the PCV QR list, reads its childtracking
	 * object, and stores the batch code of codes 41, 42 and 43 in the matching PCV QR field
	 * without a date. Any error ends the loop for the remaining children and sets pcvQrCode.
	 */
	class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		String pw_del_url ;
		int villageCount = 0, villageCountTemp = 0, totalInsertedCount,totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;


		public ChildPcvQrcode() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / "+"4");
			// A maximum of 0 keeps the bar at zero for this step.
			totalCount=0;
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pcv_qrcode Data");
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The try wraps the whole loop, so one failed child stops the downloads for the
				// children after it.
				for(int i=0;i<childRCHIDList.size();i++) {
					Log.w("getPCVDetail", "BEFORE " + pw_del_url);
					pw_del_url = String.format(ApiEndPoint.GET_PCV_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i),state_code);
					Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);

					Request request = new Request.Builder()
							.url(pw_del_url)
							.build();
					Response response;

					String responseBody = null;

					// execute either returns a response or throws, so the catch at the end handles
					// network failures.
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					if(response!=null) {
						try {
							if (response.body() != null) {
								responseBody = response.body().string();

								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + responseBody);

							} else {
								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (response.code() == 200) {

						// Only a non-empty body is parsed; an empty one leaves this child's QR
						// fields as they were.
						if(response.body() != null && responseBody != null && responseBody.length() > 0) {

							JSONObject json = new JSONObject(responseBody);

							json.getJSONObject("childtracking");

							// getJSONObject throws when the childtracking object is missing, which
							// ends the loop through the outer catch.
							ChildTrackingDto childTrackingDto = new Gson().fromJson(json.getJSONObject("childtracking").toString(),ChildTrackingDto.class);

							if(childTrackingDto!=null && childTrackingDto.getRecords()!=null && childTrackingDto.getRecords().size()>0) {

								for(int k=0;k<childTrackingDto.getRecords().size();k++) {
									childTrackingDto.getRecords().get(k).getRegistration_no();
									// A record without an immunization code throws on the
									// comparison below and ends the loop the same way.
									String immu_code = childTrackingDto.getRecords().get(k).getImmu_code();
									String getImmu_batchcode = childTrackingDto.getRecords().get(k).getImmu_batchcode();

									// immunization codes 41, 42 and 43 map to the PCV1, PCV2 and PCV booster QR codes
									if(immu_code.equalsIgnoreCase("41")){
										mydb.updateChildPcv1QrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}else if(immu_code.equalsIgnoreCase("42")){
										mydb.updateChildPcv2QrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}else if(immu_code.equalsIgnoreCase("43")){
										mydb.updateChildPcvBQrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				pcvQrCode = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The next step starts only while the dialog is still showing.
			if (dl != null && dl.isShowing()) {
				dl.dismiss();

				// Offline, the chain ends with the lb_ma_pcyi alert and pcvQrCode keeps its value;
				// online, ChildTracking1 follows only when no error was flagged.
				if (AppUtils.isOnline(context)) {

					if(pcvQrCode==null){
						new ChildTracking1().execute();

					}else{
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						pcvQrCode=null;
					}
				} else {
					AppUtils.showAlertDialog(context,context.getResources().getString(R.string.lb_ma_pcyi));
				}

			}

		}
	}

	/**
	 * Fourth child step, labelled "3 / 4" like the PCV step: for each child id it downloads a JSON
	 * array of MCP QR entries and writes each code through updateMother_mcpqrcode and
	 * update_Child_mcpqrcode by registration and case number.
	 */
	class ChildMcpQrcode extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		String pw_del_url ;
		int villageCount = 0, villageCountTemp = 0, totalInsertedCount,totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;


		public ChildMcpQrcode() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / "+"4");
			totalCount=0;
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			pro_textView1.setText("Loading Mcp_qrcode Data");
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The try wraps the whole loop, so the first failure stops the downloads for the
				// remaining children and sets mcpQrCode.
				for(int i=0;i<childRCHIDList.size();i++) {
					Log.w("getMcpDetail", "BEFORE " + pw_del_url);
					pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i),state_code);
					Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

					Request request = new Request.Builder()
							.url(pw_del_url)
							.build();
					Response response;

					String responseBody = null;

					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					if(response!=null) {
						try {
							if (response.body() != null) {
								responseBody = response.body().string();

								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + responseBody);

							} else {
								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (response.code() == 200) {

						if(response.body() != null && responseBody != null && responseBody.length() > 0) {
							// The reply here is a top-level array, unlike the PCV reply, which
							// wraps its records in a childtracking object.
							mcpqrDto = new Gson().fromJson(responseBody,McpqrDto[].class);
							if(mcpqrDto!=null && mcpqrDto.length>0){
								for(int k=0;k<mcpqrDto.length;k++) {

									String RegistrationNo = mcpqrDto[k].getRegistrationNo();
									String mcpCode = mcpqrDto[k].getMCPCode();
									String CaseNo = mcpqrDto[k].getCaseNo();

									// The same code is written to both the mother and the child
									// record of this registration and case number.
									mydb.updateMother_mcpqrcode(RegistrationNo,CaseNo,mcpCode);
									mydb.update_Child_mcpqrcode(RegistrationNo,CaseNo,mcpCode);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mcpQrCode = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();

				if (AppUtils.isOnline(context)) {

					if(mcpQrCode==null){
						// Online and without an error, the PCV step follows; offline, the chain
						// ends with the lb_ma_pcyi alert.
						new ChildPcvQrcode().execute();

					}else{
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						mcpQrCode=null;
					}
				} else {
					AppUtils.showAlertDialog(context,context.getResources().getString(R.string.lb_ma_pcyi));
				}

			}

		}
	}

	/**
	 * Seventh mother step: downloads the NDHM records for rchID into resultStringNDHM without
	 * parsing them; updateAllDataOfBeneficiary writes them later.
	 */
	class NDHM extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		int villageCount = 0, villageCountTemp = 0, totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		/**
		 * The dialog appears at construction, so the task must be built on the UI thread, as it is
		 * in McpQrcode's onPostExecute.
		 */
		public NDHM() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 9");
			totalCount=mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading NDHM Data");
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code))
						.get()
						.build();

				Response response = null;
				try {
					// A thrown call leaves response null, which the status check below turns into
					// messageNDHM.
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(response!=null) {
					try {
						if (response.body() != null) {
							resultStringNDHM = response.body().string();
							mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringNDHM);

						} else {
							mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
						messageNDHM = "Exception";
					}

				}
				// Any reply other than 200, or none at all, fails this step even when a body was
				// stored above.
				if (response == null || response.code() != 200) {
					messageNDHM = "Exception";
				}

			} catch (Exception ex) {
				messageNDHM = "Exception";
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				// Infant follows only without a flagged error; otherwise the flag is cleared after
				// the lb_ma_more1 alert.
				if(messageNDHM==null){
					new Infant().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageNDHM = null;
				}
			}

		}

	}

	/**
	 * Eighth mother step: stores the infant registration reply and, when its own flag is clear,
	 * hands over to updateAllDataOfBeneficiary on the UI thread.
	 */
	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		int villageCount = 0, villageCountTemp = 0, totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		public Infant() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("8 / 9");
			totalCount=mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText(context.getResources().getString(R.string.lb_ma_lid));
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG,rchID,state_code))
						.get()
						.build();

				Response response = null;
				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(response!=null) {
					try {
						if (response.body() != null) {
							// The body stays in resultStringInfantReg until
							// updateAllDataOfBeneficiary parses it.
							resultStringInfantReg = response.body().string();
							mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringInfantReg);

						} else {
							mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
						messageInfant = "Exception";
					}

				}
				// A missing or non-200 reply sets messageInfant, which stops the chain before
				// anything is written.
				if (response == null || response.code() != 200) {
					messageInfant = "Exception";
				}

			} catch (Exception ex) {
				messageInfant = "Exception";
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				if(messageInfant==null){
					// The writes start here; updateAllDataOfBeneficiary checks the other eight
					// flags itself before writing anything.
					updateAllDataOfBeneficiary();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageInfant = null;
				}
			}

		}

	}

    /**
     * Fourth mother step: stores the ANC reply body; onPostExecute moves on to Delivery without
     * looking at messageANC, which updateAllDataOfBeneficiary checks instead.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 9");

            // The bar maximum is the stored ANC count; the bar is not advanced during the
            // download.
            totalCount = mydb.getAllAncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code))
                        .get()
                        .build();


                try {
                    // The body is read once into resultStringAnc and logged with the request and
                    // status code; a missing body logs the status alone.
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringAnc = response.body().string();
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringAnc);
                            } else {
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageANC = "Exception";
                        }
                    }
                    // A missing or non-200 reply sets messageANC even when a body was stored
                    // above.
                    if (response == null || response.code() != 200) {
                        messageANC = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // Delivery starts whenever the dialog is still showing, whatever messageANC holds.
                new Delivery().execute();

            }
        }
    }

    /**
     * Fifth mother step: stores the delivery reply and starts PNC only when messageDelivery is
     * null.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 9");

            totalCount = mydb.getAllDeliveryCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code))
                        .get()
                        .build();


                try {
                    // The body is kept in resultStringDelivery for the delivery section of
                    // updateAllDataOfBeneficiary.
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringDelivery = response.body().string();
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringDelivery);
                            } else {
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageDelivery = "Exception";
                        }
                    }
                    // A missing or non-200 reply sets messageDelivery, which stops the chain in
                    // onPostExecute.
                    if (response == null || response.code() != 200) {
                        messageDelivery = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageDelivery = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // On failure the chain ends here with the lb_ma_more1 alert and the flag is
                // cleared for the next tap.
                if (messageDelivery == null) {
                    new PNC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }

            }
        }
    }

    /**
     * Sixth mother step: stores the mother PNC reply and moves on to McpQrcode when messagePnc is
     * null.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");

            totalCount = mydb.getAllPncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code))
                        .get()
                        .build();


                try {
                    // The body is kept in resultStringPnc for the PNC section of
                    // updateAllDataOfBeneficiary.
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPnc = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringPnc);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messagePnc = "Exception";
                        }
                    }
                    // A missing or non-200 reply sets messagePnc, which stops the chain in
                    // onPostExecute.
                    if (response == null || response.code() != 200) {
                        messagePnc = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messagePnc = "Exception";

                }
            } catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";

            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messagePnc == null) {
                    new McpQrcode().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messagePnc = null;
                }

            }
        }
    }

    /**
     * Step after PNC, with the same "6 / 9" label: downloads the MCP QR array for rchID and writes
     * each code at once instead of leaving it to updateAllDataOfBeneficiary, then starts NDHM when
     * online and no error was flagged.
     */
    class McpQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0, totalInsertedCount;
        String pw_del_url;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");

            totalCount = 0;

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                // The URL is formatted from rchID and the state_code field; the value logged
                // before it is the one from an earlier run, or null.
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, rchID, state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();


                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                String resultString = null;

                try {
                    // execute either returns a response or throws, so the outer catch handles
                    // network failures and sets mcpQrCode.
                    Response response = client.newCall(request).execute();
                    if (response != null) {
                        try {

                            if (response.body() != null) {
                                resultString = response.body().string();
                                mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultString);

                            } else {
                                mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A non-200 reply is only logged and does not set mcpQrCode, so the chain
                    // still moves on.
                    if (response.code() == 200) {
                        if (response.body() != null && resultString != null) {
                            try {
                                if (resultString.length() > 0) {


                                    Gson gson = new Gson();
                                    // The reply is a JSON array mapped straight to McpqrDto
                                    // entries; an empty body is skipped by the length check above.
                                    mcpqrDto = gson.fromJson(resultString, McpqrDto[].class);
                                    if (mcpqrDto != null && mcpqrDto.length > 0) {

                                        // Store each returned MCP QR code on the matching mother and child records
                                        for (int i = 0; i < mcpqrDto.length; i++) {

                                            String registrationNo = mcpqrDto[i].getRegistrationNo();
                                            String mcPCode = mcpqrDto[i].getMCPCode();
                                            String caseNo = mcpqrDto[i].getCaseNo();

                                            // The same MCP code is written to both the mother and
                                            // the child record of this registration and case
                                            // number.
                                            mydb.updateMother_mcpqrcode(registrationNo, caseNo, mcPCode);
                                            mydb.update_Child_mcpqrcode(registrationNo, caseNo, mcPCode);


                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                mcpQrCode = "Exception";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mcpQrCode = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                mcpQrCode = "Exception";
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(context)) {
                    if (mcpQrCode == null) {
                        // NDHM follows only when online and no error was flagged; offline, the
                        // chain ends with the lb_ma_pcyi alert.
                        new NDHM().execute();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        mcpQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }

    /**
     * Third mother step, two downloads in a row: pregnancy registration, then the medical record,
     * each into its own field and flag. The second download runs even when the first failed; ANC
     * starts only when both flags are null, and on failure both are cleared after the alert.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        String villageName = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 9");
            // The bar maximum is the stored pregnancy registration count; the bar is not advanced
            // during the downloads.
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lprd));


            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                // Both requests are formatted from rchID and the state_code field; only the
                // endpoint differs.
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPregReg = response.body().string();
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPregReg);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messagePregReg = "Exception";
                        }
                    }

                    // A missing or non-200 reply sets messagePregReg even when a body was stored
                    // above.
                    if (response == null || response.code() != 200) {
                        messagePregReg = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                messagePregReg = "Exception";
            }


            try {

                Request.Builder builder = new Request.Builder();
                // The medical request is built and sent independently of the first download's
                // outcome.
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringMotherMedical = response.body().string();
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringMotherMedical);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageMedical = "Exception";
                        }
                    }

                    // A missing or non-200 reply sets messageMedical; either flag alone stops the
                    // chain.
                    if (response == null || response.code() != 200) {
                        messageMedical = "Exception";


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";

                }


            } catch (Exception e) {
                e.printStackTrace();
                messageMedical = "Exception";

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();

                // ANC starts only when both downloads succeeded; otherwise the chain ends with the
                // lb_ma_more1 alert.
                if (messageMedical == null && messagePregReg == null) {
                    new ANC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }


            }
        }
    }


    /**
     * Second mother step: stores the EC tracking reply and starts PregReg when messageECTracking
     * is null.
     */
    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 9");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lectd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code)).get().build();

                try {
                    // The body is kept in resultStringECTacking for the tracking section of
                    // updateAllDataOfBeneficiary.
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringECTacking = response.body().string();
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringECTacking);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageECTracking = "Exception";
                        }
                    }

                    // A missing or non-200 reply sets messageECTracking, which stops the chain in
                    // onPostExecute.
                    if (response == null || response.code() != 200) {
                        messageECTracking = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageECTracking = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageECTracking = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();

                if (messageECTracking == null) {
                    new PregReg().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }

            }
        }
    }

    /**
     * First mother step: stores the EC registration reply; on success it marks rchID through
     * updateDownloadStatusPendWeb before any data is written, then starts ECTracking.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;

        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 9");
            // The bar maximum is the stored EC registration count; the bar is not advanced during
            // the download.
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lecd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                // The URL is formatted from rchID and the state_code field loaded in
                // updateDataFromRCH.
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringEC = response.body().string();
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringEC);
                            } else {
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageEC = "Exception";
                        }
                    }

                    // A missing or non-200 reply sets messageEC, which stops the chain before the
                    // tracking download.
                    if (response == null || response.code() != 200) {
                        messageEC = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageEC = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageEC = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();

                if (messageEC == null) {
                    // The status is set here, before the later downloads, and no later step in the
                    // chain resets it when one of them fails.
                    mydb.updateDownloadStatusPendWeb(rchID);
                    new ECTracking().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageEC = null;
                }


            }
        }
    }


}
