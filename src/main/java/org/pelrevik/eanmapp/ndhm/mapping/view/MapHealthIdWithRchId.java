/*
 * Lists beneficiaries from the local SQLite database together with any health id recorded for
 * them, and lets the user start linking, creating, viewing or unlinking one. Location and worker
 * codes arrive as intent extras in onCreate; the tab buttons, the search button and onResume all
 * funnel into loadList. loadList rebuilds the cursor and adapter from whichSection and the search
 * text. The activity owns the single cursor c: each reload closes the previous one, and onDestroy
 * closes the last. Row actions come back through MapHealthIdInterface. Each action either starts
 * another activity with extras built from the row and a lookup by hashcode, or shows a
 * confirmation dialog that edits the database and reloads.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SearchFunctionality;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBinding;
import org.pelrevik.eanmapp.ndhm.MapHealthIdInterface;
import org.pelrevik.eanmapp.ndhm.mapping.adapter.LazyCursorMapHealthIdWithRCH;

/**
 * Beneficiaries with their health-id (ABHA) link: mothers (eligible couples, adapter section 1)
 * and children (preg_reg child rows, section 12), each with the health id and link status kept in
 * ndhm_details. The row chips open LinkHealthIdActivity, CreateHealthIdActivity or
 * ViewHealthIdActivity with the extras those screens read, or unlink the health id on this device.
 */
public class MapHealthIdWithRchId extends AppCompatActivity implements MapHealthIdInterface, View.OnClickListener {

    /**
     * Passed to LazyCursorMapHealthIdWithRCH as its section argument, and also used to choose
     * which query loadList and getMobileAndDob run.
     */
    static final int SECTION_MOTHER = 1;
    static final int SECTION_CHILD = 12;

    /**
     * Static, so the latest connectivity reading is shared by every instance; onCreate and
     * onResume overwrite it.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    DBAdapter mydb;
    ListView mh_list;
    EditText mh_search_text;
    Button mh_tab_mother, mh_tab_child, mh_search_button;
    TextView mh_total;
    /**
     * The cursor currently behind the list adapter; it must stay open while the list shows it.
     */
    Cursor c;
    /**
     * Starts on mothers; only setTab changes it.
     */
    int whichSection = SECTION_MOTHER;

    /**
     * These stay null when the activity is started without extras, and they are forwarded as null
     * in that case.
     */
    String asha_id, anm_id, language;
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, HealthFacility_Type, village_code, taluka_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_health_id_rch);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The header toggle's drawable shows connectivity at creation: btn_internet2 when
        // connected, btn_internet1 otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.sb_map_health_id));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(MapHealthIdWithRchId.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
        }

        // Every query and update in this activity goes through mydb.
        mydb = DBAdapter.getInstance(getApplicationContext());

        mh_list = (ListView) findViewById(R.id.mh_list);
        mh_search_text = (EditText) findViewById(R.id.mh_search_text);
        mh_total = (TextView) findViewById(R.id.mh_total);
        mh_tab_mother = (Button) findViewById(R.id.mh_tab_mother);
        mh_tab_child = (Button) findViewById(R.id.mh_tab_child);
        mh_search_button = (Button) findViewById(R.id.mh_search_button);
        // The activity itself handles these three buttons, and onClick tells them apart by
        // reference.
        mh_tab_mother.setOnClickListener(this);
        mh_tab_child.setOnClickListener(this);
        mh_search_button.setOnClickListener(this);

        // Builds the first list; onResume then runs loadList again, so on first start the query
        // runs twice.
        setTab(SECTION_MOTHER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, since connectivity may have changed while another screen was
        // in front.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // A link made on the health-id screens shows on return.
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor the last adapter was reading.
        if (c != null) {
            c.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == mh_tab_mother) {
            setTab(SECTION_MOTHER);
        } else if (v == mh_tab_child) {
            setTab(SECTION_CHILD);
        } else if (v == mh_search_button) {
            loadList();
        }
    }

    private void setTab(int section) {
        whichSection = section;
        // Highlights the chosen tab with the primary colour and white text, gives the other tab
        // the inverse, then reloads the list for the new section.
        Button selected = section == SECTION_MOTHER ? mh_tab_mother : mh_tab_child;
        Button other = section == SECTION_MOTHER ? mh_tab_child : mh_tab_mother;
        selected.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        selected.setTextColor(getResources().getColor(android.R.color.white));
        other.setBackgroundColor(getResources().getColor(android.R.color.white));
        other.setTextColor(getResources().getColor(R.color.colorPrimary));
        loadList();
    }

    /**
     * Reloads the list of the current section, filtered by the search text on name, RCH ID and
     * mobile.
     */
    private void loadList() {
        // Trimmed, so text of only spaces counts as no search and adds neither the filter nor any
        // arguments.
        String text = mh_search_text.getText().toString().trim();
        ArrayList<String> args = new ArrayList<String>();
        String sql;
        if (whichSection == SECTION_MOTHER) {
            // LEFT OUTER JOIN keeps mothers who have no ndhm_details row, and IFNULL then falls
            // back to the health id columns on ecs. The GROUP BY hashcode subquery leaves one
            // ndhm_details row per hashcode, so a mother is not repeated when several rows share
            // her hashcode. e.id is aliased _id because CursorAdapter needs that column.
            sql = "SELECT e.id AS _id, e.id AS id, e.name, e.hname, e.mobile, e.rch_id, e.survey_date AS reg_date,"
                    + " e.age, e.address, e.hashcode,"
                    + " IFNULL(n.HealthId, e.HealthId) AS health_id, IFNULL(n.HealthIdNumber, e.HealthIdNumber) AS healthIdNum,"
                    + " n.LinkStatus AS linkStatus, n.LinkMessage AS linkMessage"
                    + " FROM ecs e LEFT OUTER JOIN (SELECT * FROM ndhm_details GROUP BY hashcode) n ON n.hashcode = e.hashcode"
                    + " WHERE e.name IS NOT NULL";
            // Three placeholders, filled by the three identical arguments added below.
            if (text.length() > 0) {
                sql += " AND (e.name LIKE ? OR e.rch_id LIKE ? OR e.mobile LIKE ?)";
            }
            // Appended after the optional filter so the WHERE clause stays complete before ORDER
            // BY.
            sql += " ORDER BY e.name";
        } else {
            // The adapter reads the child's age from the first column.
            sql = "SELECT CAST((julianday('now') - julianday(p.dob)) / 365.25 AS INTEGER) AS age, p._id, p.name, p.dob,"
                    + " p.infant_no, p.mobile, p.mcts_id, p.crch_id, p.cname, p.csex, p.address,"
                    + " IFNULL(p.infant_hashcode, p.hashcode) AS hashcode,"
                    + " n.HealthId AS health_id, n.HealthIdNumber AS healthIdNum,"
                    + " n.LinkStatus AS linkStatus, n.LinkMessage AS linkMessage"
                    + " FROM preg_reg p LEFT OUTER JOIN (SELECT * FROM ndhm_details GROUP BY hashcode) n"
                    + " ON n.hashcode = IFNULL(p.infant_hashcode, p.hashcode)"
                    + " WHERE p.cname IS NOT NULL AND p.dob IS NOT NULL";
            // In the child query, age is whole years, truncated: a child born 548 days ago gives
            // 548 / 365.25 = 1.5, cast to 1. The child's health id is joined on infant_hashcode
            // when present, otherwise on the row's hashcode.
            if (text.length() > 0) {
                sql += " AND (p.cname LIKE ? OR p.crch_id LIKE ? OR p.mobile LIKE ?)";
            }
            // One list row per registration and infant number, ordered by child name.
            sql += " GROUP BY p._id, p.infant_no ORDER BY p.cname";
        }
        // The same pattern is used for all three columns: a search for 98 becomes %98%, matching
        // any name, RCH ID or mobile containing 98.
        if (text.length() > 0) {
            args.add("%" + text + "%");
            args.add("%" + text + "%");
            args.add("%" + text + "%");
        }

        // The old cursor is closed before it is replaced; the new adapter is set on the list right
        // after.
        if (c != null) {
            c.close();
        }
        c = mydb.getSQLiteDataBaseObject().rawQuery(sql, args.toArray(new String[0]));
        // Both counters are zeroed on every reload, whichever section is shown.
        SearchFunctionality.motherSerialNumber = 0;
        SearchFunctionality.childSerialNumber = 0;
        // The from and to arrays are empty. The adapter also receives the section, the database
        // and this activity as its MapHealthIdInterface for row actions.
        LazyCursorMapHealthIdWithRCH adapter = new LazyCursorMapHealthIdWithRCH(this, R.layout.map_health_id_row, c,
                new String[]{}, new int[]{}, whichSection, mydb, this);
        mh_list.setAdapter(adapter);
        // The count is taken after filtering, so it reflects the search.
        mh_total.setText(getString(R.string.sb_total_records) + ": " + c.getCount());
    }

    /**
     * Mobile number and date of birth of the beneficiary with this hashcode, for the health-id
     * screens (the row shows the health id where the mobile would be).
     */
    private String[] getMobileAndDob(String hashCode) {
        // Both values default to empty strings, so a missing row or a null column gives "" rather
        // than null.
        String[] values = new String[]{"", ""};
        // The mother table query selects '' as dob to keep the column layout the same in both
        // sections. The child query matches on the same IFNULL hashcode expression the list uses.
        String sql = whichSection == SECTION_MOTHER
                ? "SELECT mobile, '' AS dob FROM ecs WHERE hashcode = ? LIMIT 1"
                : "SELECT mobile, dob FROM preg_reg WHERE IFNULL(infant_hashcode, hashcode) = ? LIMIT 1";
        // Bind arguments cannot be null in rawQuery, so a null hashcode is sent as an empty
        // string.
        Cursor cursor = mydb.getSQLiteDataBaseObject().rawQuery(sql, new String[]{hashCode == null ? "" : hashCode});
        if (cursor.moveToFirst()) {
            values[0] = cursor.getString(0) != null ? cursor.getString(0) : "";
            values[1] = cursor.getString(1) != null ? cursor.getString(1) : "";
        }
        cursor.close();
        return values;
    }

    /**
     * The extras LinkHealthIdActivity and CreateHealthIdActivity read.
     */
    private void putBeneficiaryExtras(Intent intent, String name, String rchId, String age, String gender, String address,
                                      String hashCode, String _id, String linkStatus, String linkMessage) {
        // One lookup supplies both the mobile and the dob extras.
        String[] mobileAndDob = getMobileAndDob(hashCode);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rchId);
        intent.putExtra("mobile", mobileAndDob[0]);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("hashcode", hashCode);
        intent.putExtra("_id", _id);
        intent.putExtra("linkStatus", linkStatus);
        intent.putExtra("linkMessage", linkMessage);
        intent.putExtra("stateCode", state_code);
        intent.putExtra("districtCode", district_code);
        // In the child section this carries the child's dob from preg_reg; in the mother section
        // it is empty.
        intent.putExtra("motherDob", mobileAndDob[1]);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
    }

    @Override
    public void mapHealthId(String name, String rchId, String healthId, String age, String gender, String address,
                            String hashCode, String _id, String linkStatus, String linkMessage) {
        // Starts the link screen with the same beneficiary extras the create screen gets.
        Intent intent = new Intent(MapHealthIdWithRchId.this, LinkHealthIdActivity.class);
        putBeneficiaryExtras(intent, name, rchId, age, gender, address, hashCode, _id, linkStatus, linkMessage);
        startActivity(intent);
    }

    @Override
    public void createLinkHealthId(String name, String rchId, String healthId, String age, String gender, String address,
                                   String hashCode, String _id, String linkStatus, String linkMessage) {
        Intent intent = new Intent(MapHealthIdWithRchId.this, CreateHealthIdActivity.class);
        putBeneficiaryExtras(intent, name, rchId, age, gender, address, hashCode, _id, linkStatus, linkMessage);
        startActivity(intent);
    }

    @Override
    public void viewHealthIdData(String name, String rchId, String healthId, String healthIdNumber, String hashCode) {
        // The view screen gets only name, RCH ID, both health id values and hashcode, under its
        // own key names.
        Intent intent = new Intent(MapHealthIdWithRchId.this, ViewHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rchId);
        intent.putExtra("healthId_num", healthIdNumber);
        intent.putExtra("healthId", healthId);
        intent.putExtra("hashcode", hashCode);
        startActivity(intent);
    }

    /**
     * Asks with the unlink dialog, then removes the health id from this beneficiary's records on
     * the device and reloads the list.
     */
    @Override
    public void unMapHealthId(String name, String rchId, String healthId, final String healthIdNumber) {
        // The dialog's content is the data-binding layout inflated with no parent, and its buttons
        // are wired here.
        final Dialog dialog = new Dialog(MapHealthIdWithRchId.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        UnlinkHealthidDialogBinding binding = UnlinkHealthidDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnUnlinkNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.btnUnlinkYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the database work. Matching ndhm_details rows are
                // deleted, and ecs rows carrying the same HealthIdNumber get both health id
                // columns set to null; preg_reg is not touched. A null number is sent as an empty
                // string.
                dialog.dismiss();
                SQLiteDatabase db = mydb.getSQLiteDataBaseObject();
                String[] args = new String[]{healthIdNumber == null ? "" : healthIdNumber};
                db.delete("ndhm_details", "HealthIdNumber = ?", args);
                ContentValues values = new ContentValues();
                values.putNull("HealthId");
                values.putNull("HealthIdNumber");
                db.update("ecs", values, "HealthIdNumber = ?", args);
                Toasty.normal(getApplicationContext(), getString(R.string.sb_abha_unlinked), Toast.LENGTH_SHORT).show();
                // The reload shows each affected row without a health id.
                loadList();
            }
        });
        dialog.show();
    }

    /**
     * Public with a single View parameter, the form that android:onClick handlers named in a
     * layout need.
     */
    public void Pback(View v) {
        finish();
    }

    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and finishes the
        // activities above it, and the finish_all extra is passed along.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View v) {
        // Unlike the header icon's listener, this shows no toast.
        SuperActivity.takeScreenshot(this);
    }
}
