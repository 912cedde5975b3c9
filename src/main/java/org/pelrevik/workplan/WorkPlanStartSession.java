/*
 * Builds the work-plan screen. onCreate reads the user and location codes from the intent extras,
 * fills the village spinner from mydb and the ASHA spinner through loadAshas, then calls
 * bindItems. bindItems clears both tabs and adds one row per service through addItem. addItem
 * builds the row's query through buildQuery from selectedVillageCode and selectedAshaCode, counts
 * its groups, and wires the click. A click writes MyConstant.workPlanQuery and calls openList with
 * the row's target. The spinner listeners rebuild the counts only when a selected code actually
 * changes.
 */
package org.pelrevik.workplan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.eanmapp.Anc_List;
import org.pelrevik.eanmapp.ChildPnc_List;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Imnci_List;
import org.pelrevik.eanmapp.ParentActivity;
import org.pelrevik.eanmapp.PncVisit_List;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.vhnd.MyConstant;

/**
 * Work plan: for the chosen village and ASHA, the number of mothers and children due for each
 * service (the FilterQuery.workPlan* conditions over preg_reg). Tapping an item stores its query
 * in MyConstant.workPlanQuery and opens the matching list with isFromWorkPlan set, so the list
 * shows exactly those beneficiaries.
 */
public class WorkPlanStartSession extends ParentActivity implements View.OnClickListener {

    /**
     * Table and columns of the work-plan queries; the lists append " and (...)", GROUP BY e._id
     * (and infant_no) and ORDER BY to them.
     */
    static final String WORK_PLAN_TABLE = " preg_reg e ";
    /**
     * Passed together with WORK_PLAN_TABLE to getQueryFromFilter on every buildQuery call, along
     * with one FilterQuery condition.
     */
    static final String WORK_PLAN_ROW_ID = " e.* ";

    /**
     * A target picks both the GROUP BY in addItem and the activity in openList; openList sends any
     * value other than 1, 2 and 4, TARGET_IMNCI included, to Imnci_List.
     */
    static final int TARGET_ANC = 1;
    static final int TARGET_MOTHER_PNC = 2;
    static final int TARGET_IMNCI = 3;
    static final int TARGET_CHILD_PNC = 4;

    /**
     * Static, so it is shared by every instance; it is refreshed in onCreate and onResume and is
     * only used to pick the internet toggle's background.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    DBAdapter mydb;
    Spinner wp_village_spinner, wp_asha_spinner;
    Button wp_tab_pw, wp_tab_child;
    LinearLayout wp_pw_list, wp_child_list;

    /**
     * Read from the intent extras and only passed on by openList; they stay null when the intent
     * has no extras.
     */
    String asha_id, chc1, subcenter1, block1, distt1, anm_id, language;
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, HealthFacility_Type, village_code, taluka_code;

    /**
     * villageCodes runs parallel to the village spinner's names, so a spinner position indexes it
     * directly; ashaArray is the list behind the ASHA spinner's adapter.
     */
    ArrayList<String> villageCodes = new ArrayList<String>();
    ArrayList<AshaWorkPlanPojo> ashaArray = new ArrayList<AshaWorkPlanPojo>();
    /**
     * "All" and "Select" are the values FilterQuery reads as "no filter".
     */
    String selectedVillageCode = "All";
    String selectedAshaCode = "Select";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.work_plan_start_session);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle only shows connectivity: btn_internet2 when connected, btn_internet1
        // otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_workplan));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(WorkPlanStartSession.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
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
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        wp_pw_list = (LinearLayout) findViewById(R.id.wp_pw_list);
        wp_child_list = (LinearLayout) findViewById(R.id.wp_child_list);
        wp_tab_pw = (Button) findViewById(R.id.wp_tab_pw);
        wp_tab_child = (Button) findViewById(R.id.wp_tab_child);
        wp_tab_pw.setOnClickListener(this);
        wp_tab_child.setOnClickListener(this);

        // Villages: index 0 is "All".
        ArrayList<String> villageNames = new ArrayList<String>();
        // Both lists receive their index-0 entry and then one entry per cursor row together, which
        // keeps names and codes aligned by position.
        villageNames.add(getString(R.string.sb_all));
        villageCodes.add("All");
        Cursor c = mydb.getSelectVillagenew();
        while (c.moveToNext()) {
            String name = c.getString(c.getColumnIndex("village_name"));
            // A village named MCTS, in any letter case, is shown with the record_at_sub_center
            // label while its code stays as read.
            if (name != null && name.equalsIgnoreCase("MCTS")) {
                name = getString(R.string.record_at_sub_center);
            }
            villageNames.add(name);
            villageCodes.add(c.getString(c.getColumnIndex("village_code")));
        }
        c.close();

        wp_village_spinner = (Spinner) findViewById(R.id.wp_village_spinner);
        ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, villageNames);
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wp_village_spinner.setAdapter(villageAdapter);

        wp_asha_spinner = (Spinner) findViewById(R.id.wp_asha_spinner);
        // Filled before the listeners are set, using the same start value as selectedVillageCode.
        loadAshas("All");

        // The equality check skips the spinner's initial report of position 0, whose code All
        // equals the start value, so the counts are not built twice at start.
        wp_village_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String code = villageCodes.get(position);
                // A null village code becomes "" so that equals cannot throw; that "" then reaches
                // loadAshas and the queries as the village's code.
                if (code == null) {
                    code = "";
                }
                if (!code.equals(selectedVillageCode)) {
                    selectedVillageCode = code;
                    // loadAshas sets a new adapter, which shows entry 0 again, so selectedAshaCode
                    // is reset to entry 0's code Select. When the ASHA listener then reports entry
                    // 0, the codes match and bindItems does not run a second time.
                    loadAshas(code);
                    selectedAshaCode = "Select";
                    bindItems();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wp_asha_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The items are the AshaWorkPlanPojo objects of ashaArray; entry 0 has the code
                // Select, the no-filter value.
                String code = ((AshaWorkPlanPojo) wp_asha_spinner.getItemAtPosition(position)).getAshaCode();
                if (code == null) {
                    code = "";
                }
                if (!code.equals(selectedAshaCode)) {
                    selectedAshaCode = code;
                    bindItems();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The first build runs with both filters at their no-filter values.
        bindItems();
    }

    /**
     * ASHAs of the village ("All" gives every ASHA); index 0 is the no-filter entry "Select".
     */
    private void loadAshas(String villageCode) {
        // Cleared first so that the ASHAs of the previously chosen village do not remain.
        ashaArray.clear();
        AshaWorkPlanPojo all = new AshaWorkPlanPojo();
        all.setAshaName(getString(R.string.sb_all));
        all.setAshaCode("Select");
        all.setVillageCode("All");
        ashaArray.add(all);

        // A null cursor leaves only the All entry.
        Cursor c = mydb.getSelectAsha1(villageCode);
        if (c != null) {
            while (c.moveToNext()) {
                AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                pojo.setAshaName(c.getString(c.getColumnIndex("asha_name")));
                pojo.setAshaCode(c.getString(c.getColumnIndex("asha_code")));
                pojo.setVillageCode(c.getString(c.getColumnIndex("village_code")));
                ashaArray.add(pojo);
            }
            c.close();
        }
        ArrayAdapter<AshaWorkPlanPojo> ashaAdapter = new ArrayAdapter<AshaWorkPlanPojo>(this, android.R.layout.simple_spinner_item, ashaArray);
        ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wp_asha_spinner.setAdapter(ashaAdapter);
    }

    /**
     * Query of one work-plan item for the chosen village and ASHA.
     */
    private String buildQuery(String condition) {
        // Only the village and ASHA arguments vary; the first and fourth are fixed at All, and
        // condition is one FilterQuery.workPlan* string.
        return mydb.getQueryFromFilter("All", selectedVillageCode, selectedAshaCode, "All",
                WORK_PLAN_TABLE, WORK_PLAN_ROW_ID, condition);
    }

    /**
     * Rebuilds both tabs with the current counts.
     */
    private void bindItems() {
        // Each tab is emptied before its rows are added again, so a rebuild does not duplicate
        // rows. A rebuild runs sixteen count queries in order on the main thread.
        wp_pw_list.removeAllViews();
        addItem(wp_pw_list, R.string.sb_wp_anc1, FilterQuery.workPlanAnc1, TARGET_ANC);
        addItem(wp_pw_list, R.string.sb_wp_anc2, FilterQuery.workPlanAnc2, TARGET_ANC);
        addItem(wp_pw_list, R.string.sb_wp_anc3, FilterQuery.workPlanAnc3, TARGET_ANC);
        addItem(wp_pw_list, R.string.sb_wp_anc4, FilterQuery.workPlanAnc4, TARGET_ANC);
        addItem(wp_pw_list, R.string.sb_wp_mother_pnc, FilterQuery.workPlanPwPnc, TARGET_MOTHER_PNC);

        wp_child_list.removeAllViews();
        // The opv0, hepb0, bcg and vitk rows and the scheduled doses below all use TARGET_IMNCI,
        // so each of them opens Imnci_List.
        addItem(wp_child_list, R.string.sb_wp_opv0, FilterQuery.workPlanOpv, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_hepb0, FilterQuery.workPlanHebP, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_bcg, FilterQuery.workPlanBcg, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_vitk, FilterQuery.workPlanVitK, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_6weeks, FilterQuery.workPlan6Weeks, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_10weeks, FilterQuery.workPlan10Weeks, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_14weeks, FilterQuery.workPlan14Weeks, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_9months, FilterQuery.workPlan9Months, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_16months, FilterQuery.workPlan16Months, TARGET_IMNCI);
        addItem(wp_child_list, R.string.sb_wp_vitamin_a, FilterQuery.workPlanVitamin, TARGET_IMNCI);
        // Only this child row opens ChildPnc_List.
        addItem(wp_child_list, R.string.sb_wp_child_pnc, FilterQuery.workPlanChildPnc, TARGET_CHILD_PNC);
    }

    private void addItem(LinearLayout parent, int labelRes, String condition, final int target) {
        // Final so that the click listener keeps the query without the GROUP BY; the opened list
        // adds its own grouping.
        final String query = buildQuery(condition);
        // Mothers count once per pregnancy, children once per infant.
        String groupBy = (target == TARGET_ANC || target == TARGET_MOTHER_PNC) ? " GROUP BY e._id " : " GROUP BY e._id, e.infant_no ";
        // Stays 0 when the query throws, so the row still appears, showing 0.
        int count = 0;
        try {
            Cursor c = mydb.executeQuery(query + groupBy);
            // Counts groups, not rows: a pregnancy with infant_no 1 and 2 counts once under the
            // mother grouping and twice under the child grouping.
            count = c.getCount();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // attachToRoot is false because the addView call below adds the row.
        View row = LayoutInflater.from(this).inflate(R.layout.work_plan_item, parent, false);
        ((TextView) row.findViewById(R.id.wp_item_label)).setText(getString(labelRes));
        ((TextView) row.findViewById(R.id.wp_item_count)).setText(String.valueOf(count));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written at click time, so the last tapped row decides what the opened list
                // reads.
                MyConstant.workPlanQuery = query;
                openList(target);
            }
        });
        parent.addView(row);
    }

    private void openList(int target) {
        Intent intent;
        switch (target) {
            case TARGET_ANC:
                intent = new Intent(getApplicationContext(), Anc_List.class);
                break;
            case TARGET_MOTHER_PNC:
                intent = new Intent(getApplicationContext(), PncVisit_List.class);
                break;
            case TARGET_CHILD_PNC:
                intent = new Intent(getApplicationContext(), ChildPnc_List.class);
                break;
            default:
                intent = new Intent(getApplicationContext(), Imnci_List.class);
                break;
        }
        // Forwards the extras read in onCreate unchanged, nulls included, together with fixed
        // values for arep_id, isFromVHND, isFromWorkPlan and rep_ind.
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("arep_id", "0");
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", true);
        intent.putExtra("rep_ind", 1);
        startActivity(intent);
    }

    /**
     * Shared by both tab buttons: the tapped tab gets the primary background and white text, the
     * other tab the reverse, and only the tapped tab's list stays visible. The counts are not
     * rebuilt.
     */
    @Override
    public void onClick(View v) {
        if (v == wp_tab_pw) {
            wp_tab_pw.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            wp_tab_pw.setTextColor(getResources().getColor(android.R.color.white));
            wp_tab_child.setBackgroundColor(getResources().getColor(android.R.color.white));
            wp_tab_child.setTextColor(getResources().getColor(R.color.colorPrimary));
            wp_pw_list.setVisibility(View.VISIBLE);
            wp_child_list.setVisibility(View.GONE);
        }
        if (v == wp_tab_child) {
            wp_tab_child.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            wp_tab_child.setTextColor(getResources().getColor(android.R.color.white));
            wp_tab_pw.setBackgroundColor(getResources().getColor(android.R.color.white));
            wp_tab_pw.setTextColor(getResources().getColor(R.color.colorPrimary));
            wp_pw_list.setVisibility(View.GONE);
            wp_child_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the connectivity toggle when the screen returns, for example from an opened
        // list; the counts are not recomputed here.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
