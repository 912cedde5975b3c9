/*
 * Shows the records that still lack a register serial number, filtered by a village picked through
 * a chain of sub-centre, village and ASHA spinners, and lets the user assign a number to one
 * record in a dialog. The location codes start from the launching intent's extras and are then
 * overwritten by the spinner listeners. updatePendWeb reads those codes when it builds the upload
 * request. On submit, the number is first saved locally, then an XML record built from the clicked
 * row is queued with sendGPRSNICreg, and finally the list is reloaded. The field c is one cursor
 * reused by several lookups, and each lookup closes it after use.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SrNoUpdateActivity extends SuperListActivity {
    /**
     * Facility type taken from the intent extras and written unchanged into the
     * HealthFacility_Type element of the upload.
     */
    String HealthFacility_Type;

    /** Variables */
    ToggleButton internet_status;
    Spinner village, asha, subcenter;
    /**
     * Shared cursor for the village, ASHA and village-list lookups; each user closes it after
     * reading, and onDestroy closes it again.
     */
    Cursor c;
    /**
     * Set from the extras in onCreate; the spinner listeners then replace village_code,
     * healthsubfacility_code and healthfacility_code, and updatePendWeb sends the current values.
     */
    String village_code, state_code, district_code, healthblock_code, healthfacility_code, arep_id,
            healthsubfacility_code;
    ListView lst;
    EditText search;
    private DBAdapter mydb;
    ImageView search_button, atozsort;
    TextView tvHead, total_record;
    String taluka_code, anm_id;
    Locale myLocale;
    /**
     * Static, so one value is shared by every instance; onCreate and onResume set it to the
     * current connectivity result.
     */
    static boolean radio_on;
    String subcenter1;
    String village_name, language, asha_id;
    /**
     * When 1, the village spinner is preselected with village_name after it is filled.
     */
    Integer workplan = 0;
    ArrayList<String> lables8;

    /**
     * Backing list of the ASHA spinner; it is cleared and refilled on each village selection other
     * than All.
     */
    List<String> ashaLabels = new ArrayList<String>();

    final String[] from = new String[]{};

    final int[] to = new int[]{};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.srno_zero_layout);
        // The argument is ignored; setLocale applies the locale stored in the application object.
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            arep_id = extras.getString("arep_id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");
            subcenter1 = extras.getString("subcenter");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            village_name = extras.getString("village");
            // Bundle.getInt gives 0 when the key is absent, so a missing workplan means no
            // preselection.
            workplan = extras.getInt("workplan");
        }

        // Must run before the spinners and the list are used below, because it is what assigns
        // those fields.
        loadViews();

        /**
         * Start Sub Centre Spinner Population
         */
        List<String> subcenterLabels = mydb.getAllSubCentersVillageDetsAll();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                subcenterLabels);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        subcenter.setAdapter(dataAdapter);
        // The sub-centre label is looked up twice; the second lookup decides which village list is
        // shown, although a hit in the first lookup still updates the codes.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String label = adapterView.getItemAtPosition(position).toString();

                String subcenCode = mydb.getSubcenterCode(label);
                if (subcenCode != null && subcenCode.length() > 0) {
                    healthsubfacility_code = subcenCode;
                    subcenter1 = label;
                }
                subcenCode = mydb.getSubcenterCodeVillageDets(label);
                if (subcenCode != null && subcenCode.length() > 0) {
                    healthsubfacility_code = subcenCode;
                    subcenter1 = label;
                } else {
                    // If the second lookup finds nothing, "all" makes getAllVillageList return the
                    // single entry All, which selects every village.
                    subcenCode = "all";
                }

                /**
                 * Start Village Spinner Population
                 */
                List<String> villageLabels = getAllVillageList(subcenCode);
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SrNoUpdateActivity.this,
                        android.R.layout.simple_spinner_item, villageLabels);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                village.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        /**
         * Start Village Spinner Population
         */
        List<String> villageLabels = getAllVillageList("");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                villageLabels);

        // Drop down layout style - list view with radio button
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        village.setAdapter(dataAdapter1);

        if (workplan == 1) {
            // ArrayAdapter.getPosition returns -1 when village_name is not among the labels.
            int spinnerPostion = dataAdapter1.getPosition(village_name);
            village.setSelection(spinnerPostion);
        }

        /**
         * Start Village ASHA Spinner Population
         */

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String label = adapterView.getItemAtPosition(position).toString();

                // Choosing All clears village_code, so loadRecords queries with "", and the ASHA
                // spinner keeps its previous entries.
                if (label.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    c = mydb.getVillageCode(label);
                    // With several matching rows the last code wins; with none, village_code keeps
                    // its previous value.
                    while (c.moveToNext()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                    }
                    c.close();

                    // The facility code follows the chosen village and the current sub-centre, so
                    // it changes what updatePendWeb sends.
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

                    ashaLabels.clear();
                    Cursor ashaCursor = mydb.getSelectAsha1(village_code);
                    while (ashaCursor.moveToNext()) {
                        ashaLabels.add(ashaCursor.getString(ashaCursor.getColumnIndex("asha_name")));
                    }
                    ashaCursor.close();

                    ArrayAdapter<String> ashaAdapterLayout = new ArrayAdapter<String>(SrNoUpdateActivity.this,
                            android.R.layout.simple_spinner_item, ashaLabels);
                    ashaAdapterLayout.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ashaAdapterLayout.notifyDataSetChanged();
                    asha.setAdapter(ashaAdapterLayout);
                }
                // Runs for both branches, so the list always follows the village selection.
                loadRecords();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String label = adapterView.getItemAtPosition(position).toString();
                // Closes whatever the shared cursor last held before it is reassigned.
                if (c != null)
                    c.close();
                c = mydb.getAshaCode(label);
                // Only the first matching row is used; if there is none, asha_id keeps its
                // previous value.
                if (c.moveToFirst())
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                if (c != null)
                    c.close();

            } // onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // The assignment stores the connectivity result in radio_on and tests it in one step;
        // btn_internet2 marks a connection.
        if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        tvHead.setText(getResources().getString(R.string.lb_more_usnozero));

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg, int position, long id) {
                // A CursorAdapter item is the list's own cursor moved to the clicked row, so
                // updatesrno is read later, when submit is pressed.
                final Cursor updatesrno = (Cursor) adapterView.getItemAtPosition(position);
                final Dialog update_dialog = new Dialog(SrNoUpdateActivity.this);
                update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                update_dialog.setContentView(R.layout.update_sr_no_layout);
                EditText et_child_name = (EditText) update_dialog.findViewById(R.id.et_child_name);
                EditText et_mother_name = (EditText) update_dialog.findViewById(R.id.et_mother_name);
                final EditText et_rch_id = (EditText) update_dialog.findViewById(R.id.et_rch_id);
                Button bt_submit = (Button) update_dialog.findViewById(R.id.bt_submit);
                final EditText et_sr_no = (EditText) update_dialog.findViewById(R.id.et_sr_no);

                // Limits typed values to 1..200; the field may still be left empty, which the
                // submit check catches.
                et_sr_no.setFilters(new InputFilter[]{new InputFilterMinMax("1", "200")});

                et_child_name.setText(updatesrno.getString(updatesrno.getColumnIndex("cname")));
                et_mother_name.setText(updatesrno.getString(updatesrno.getColumnIndex("mname")));
                et_rch_id.setText(updatesrno.getString(updatesrno.getColumnIndex("crch_id")));

                bt_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only an empty field is refused here, because the input filter already
                        // keeps any non-empty value within 1..200.
                        if (et_sr_no.getText().toString().equalsIgnoreCase("")) {
                            et_sr_no.setError(Html.fromHtml("<font color='black'>Enter valid Sr. No</font>"));
                            et_sr_no.requestFocus();
                        } else {
                            // Stored in the field because updatePendWeb passes it on to
                            // sendGPRSNICreg.
                            SRNO_RCHID = et_rch_id.getText().toString().trim();
                            mydb.updateSrNo(et_sr_no.getText().toString().trim(), SRNO_RCHID, "1");
                            // Must run before loadRecords, which closes the cursor that updatesrno
                            // belongs to.
                            updatePendWeb(updatesrno, et_sr_no.getText().toString());
                            loadRecords();
                            if (update_dialog != null && update_dialog.isShowing()) {
                                update_dialog.dismiss();
                            }
                            lst.invalidateViews();
                        }
                    }
                });
                update_dialog.show();
            }
        });

    }

    /**
     * Returns "0" when the column is null or only whitespace, and otherwise the raw untrimmed
     * value; for example "  " gives "0" and " 5 " gives " 5 ".
     */
    private String getFromCursor(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column)) != null && cursor.getString(cursor.getColumnIndex(column)).toString().trim().length() != 0 ? cursor.getString(cursor.getColumnIndex(column)) : "0";
    }

    /**
     * Builds the record as two XML fragments split around an empty Registration_no element and
     * queues them, with the record key and SRNO_RCHID, through sendGPRSNICreg. If isRecordFailed
     * reports the key, an alert is shown instead. A missing financial_year becomes "0" in both
     * year elements.
     */
    private void updatePendWeb(Cursor cursor, String srno) {
        // Financial_Year is at most the first four characters of financial_year.
        String soapRequest = "<NewDataSet><Records><SNo>" + srno
                + "</SNo><State_Code>" + state_code
                + "</State_Code><District_Code>" + district_code
                + "</District_Code><Rural_Urban>R</Rural_Urban>" + "<HealthBlock_Code>" + healthblock_code
                + "</HealthBlock_Code><Taluka_Code>" + taluka_code
                + "</Taluka_Code><HealthFacility_Type>" + HealthFacility_Type
                + "</HealthFacility_Type><HealthFacility_Code>" + healthfacility_code
                + "</HealthFacility_Code><HealthSubFacility_Code>" + healthsubfacility_code
                + "</HealthSubFacility_Code><Village_Code>" + getFromCursor(cursor, "village_code")
                + "</Village_Code><Financial_Yr>" + getFromCursor(cursor, "financial_year")
                + "</Financial_Yr><Financial_Year>"
                + getFromCursor(cursor, "financial_year").substring(0, Math.min(4, getFromCursor(cursor, "financial_year").length())) + "</Financial_Year>"
                + "<Register_srno>" + srno + "</Register_srno>"
                + "<Registration_no>";

        // Only the child, mother, father and address names are HTML-escaped; every other value is
        // inserted as read. Mobile_ID joins _id and infant_no, so 12 and 1 give "121".
        String soapRequest1 = "</Registration_no><Registration_Date>"
                + getFromCursor(cursor, "Imnci_date") + "</Registration_Date><Name_Child>"
                + TextUtils.htmlEncode(getFromCursor(cursor, "cname")) + "</Name_Child><Gender>"
                + getFromCursor(cursor, "csex") + "</Gender><Birth_Date>"
                + getFromCursor(cursor, "dob") + "</Birth_Date><Birth_place>"
                + getFromCursor(cursor, "birth_place") + "</Birth_place><Mother_Reg_no>"
                + getFromCursor(cursor, "mcts_id") + "</Mother_Reg_no><Name_Mother>"
                + TextUtils.htmlEncode(getFromCursor(cursor, "mname")) + "</Name_Mother>"
                + "<Landline_no></Landline_no>" + "<Mobile_no>"
                + getFromCursor(cursor, "mobile") + "</Mobile_no>" + "<Address>"
                + TextUtils.htmlEncode(getFromCursor(cursor, "address")) + "</Address>" + "<Religion_code>"
                + getFromCursor(cursor, "religion") + "</Religion_code>" + "<Caste>"
                + getFromCursor(cursor, "caste") + "</Caste><Identity_type>0</Identity_type>"
                + "<Identity_number></Identity_number><ANM_ID>" + anm_id
                + "</ANM_ID><ASHA_ID>" + getFromCursor(cursor, "asha_id")
                + "</ASHA_ID><IP_address>0</IP_address>" + "<Created_By>" + anm_id
                + "</Created_By><Name_Father>" + TextUtils.htmlEncode(getFromCursor(cursor, "fname"))
                + "</Name_Father><Mobile_Relates_To>" + getFromCursor(cursor, "whose_mobile")
                + "</Mobile_Relates_To><Weight>" + getFromCursor(cursor, "weight_birth")
                + "</Weight><DeliveryLocationID>"
                + getDataFromJson(getFromCursor(cursor, "birth_reg_ex1"), "deliveryLocationId")
                + "</DeliveryLocationID><Mobile_ID>"
                + getFromCursor(cursor, "_id")
                + getFromCursor(cursor, "infant_no") + "</Mobile_ID><Delivery_Location>"
                + getDataFromJson(getFromCursor(cursor, "birth_reg_ex1"), "deliveryLocation")
                + "</Delivery_Location><Child_EID>"
                + getDataFromJson(getFromCursor(cursor, "birth_reg_ex1"), "enNumber")
                + "</Child_EID><Child_EIDT>"
                + getDataFromJson(getFromCursor(cursor, "birth_reg_ex1"), "childEidt")
                + "</Child_EIDT><Child_Aadhar_No>"
                + getFromCursor(cursor, "aadhar_no")
                + "</Child_Aadhar_No><Birth_Certificate_No>"
                + getDataFromJson(getFromCursor(cursor, "birth_reg_ex1"), "birthCert") + "</Birth_Certificate_No>" +
                "<Case_no>1</Case_no><Status>4</Status>"
                + "</Records></NewDataSet>";

        // Removes every literal "null" text, so code fields that are null, such as an absent
        // taluka_code, become empty elements.
        soapRequest = soapRequest.replace("null", "");
        soapRequest1 = soapRequest1.replace("null", "");

        // The key is mobile_id plus infant_no; note it is not the _id used in Mobile_ID. By this
        // point the local serial number has already been saved, even when the alert is shown.
        if (!mydb.isRecordFailed(getFromCursor(cursor, "mobile_id") + getFromCursor(cursor, "infant_no"))) {
            mydb.sendGPRSNICreg(soapRequest, soapRequest1, 0, getFromCursor(cursor, "mobile_id") + getFromCursor(cursor, "infant_no"), SRNO_RCHID, "SetXmlChild_registration", "1", state_code);
        } else {
            showAlert(getString(R.string.sync_failed_msg));
        }
    }

    /**
     * Returns "0" for null input, a missing key, an empty value or text that doesn't parse;
     * getFromCursor's "0" for an empty column is not a JSON object, so it also ends as "0".
     */
    private String getDataFromJson(String json, String key) {
        try {
            if (json == null) {
                return "0";
            } else {
                JSONObject jsonObject = new JSONObject(json);
                return (jsonObject.has(key) && jsonObject.getString(key) != null && jsonObject.getString(key).length() != 0) ? jsonObject.getString(key) : "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    private void loadViews() {
        subcenter = (Spinner) findViewById(R.id.subcenter);
        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        // Uses android.R.id.list, the ID ListActivity requires for its list.
        lst = (ListView) findViewById(android.R.id.list);
        search = (EditText) findViewById(R.id.search);
        atozsort = (ImageView) findViewById(R.id.atozsort);
        tvHead = (TextView) findViewById(R.id.tvheading);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        total_record = (TextView) findViewById(R.id.total_record);
    }

    @Override
    public void onDestroy() {
        // Closes both the shared cursor and the list's cursor before the activity is torn down.
        if (c != null)
            c.close();
        if (lst != null && lst.getAdapter() instanceof CursorAdapter && ((CursorAdapter) lst.getAdapter()).getCursor() != null)
            ((CursorAdapter) lst.getAdapter()).getCursor().close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the connectivity icon, locale and list each time the screen returns to the
        // foreground.
        if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
        loadRecords();
    }

    public void loadRecords() {
        // village_code is "" for All, and it may be null if no extras were given.
        Cursor c1 = mydb.getAllWithoutSrNo(village_code);
        Cursor oldCursor = lst.getAdapter() instanceof CursorAdapter ? ((CursorAdapter) lst.getAdapter()).getCursor() : null;
        LazyCursorAdapterSrno adapter = new LazyCursorAdapterSrno(SrNoUpdateActivity.this, R.layout.sr_no_list_item, c1);
        // The new adapter is set before the old cursor is closed, so the list never holds a closed
        // cursor; the check guards against closing the cursor just installed.
        setListAdapter(adapter);
        if (oldCursor != null && oldCursor != c1)
            oldCursor.close();
        if (total_record != null) {
            // The count is shown twice; with 7 rows the text is lb_ab_total, "7", lb_ab_of, "7",
            // lb_ab_records.
            total_record.setText(getResources().getString(R.string.lb_ab_total) + c1.getCount()
                    + getResources().getString(R.string.lb_ab_of) + c1.getCount()
                    + getResources().getString(R.string.lb_ab_records));
        }
    }

    /**
     * RCH ID read from the dialog and passed to sendGPRSNICreg.
     */
    String SRNO_RCHID = "";

    public void setLocale(String lang) {
        String lang1 = ((GlobalVariable) getApplication()).getLocale();
        // This local variable hides the myLocale field, which stays unset.
        Locale myLocale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Changes the shared Resources configuration, so strings loaded afterwards use the stored
        // locale.
        res.updateConfiguration(conf, dm);
    }

    /**
     * ***** Population Of Spinner *********
     */
    public List<String> getAllVillageList(String subcenCode) {
        // A code equal to "all" (any case) yields just All; otherwise the result holds the
        // sub-centre's village names, or is empty when there are none.
        List<String> labelsVillage = new ArrayList<String>();
        if (!subcenCode.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(subcenCode);
            if (c.moveToFirst()) {
                do {
                    labelsVillage.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            labelsVillage.add("All");
        }
        return labelsVillage;
    }

    public List<String> getAllAshaList() {
        List<String> labelsAsha = new ArrayList<String>();
        // Reuses the shared cursor and returns every ASHA name the query gives.
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labelsAsha.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return labelsAsha;
    }

    /**
     * *********Open Dialog ***********
     ***/
    public void showAlert(String message) {
        // The OK handler is empty; pressing the button only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    /**
     * Accepts an edit only if the resulting text is empty or an integer within the range.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            // Non-numeric bounds throw NumberFormatException when the filter is built.
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The edit is applied at its position in the existing text. With 1..200: "2" then
                // "5" gives 25 (kept); "20" then "1" gives 201 (dropped). Text that isn't a number is
                // dropped; an empty field is kept.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // Accepting an empty result lets the user delete every digit.
                if (result.length() == 0)
                    return null;
                int input = Integer.parseInt(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning "" drops the edit, while returning null keeps it.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The bounds may be in either order; min 200 and max 1 accept the same 1..200.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
