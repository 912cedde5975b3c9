/*
 * Shows a scrollable list of records read through DBAdapter and lets the user narrow it by
 * subcenter, village and financial year, sort it alphabetically, or search it by text. Choosing a
 * subcenter refills the village spinner and resets the year to "All". Choosing a village or a year
 * reloads the list with the current village_code and financial_year. Every reload goes through the
 * one shared field c: the old cursor is closed, a new one is queried and swapped into the single
 * LazyCursorEcListRecycler, and the "total … of … records" label is rewritten. Tapping a row
 * copies its columns into an Intent for Ec_tracking, after a two-second debounce and checks for
 * deleted or failed-sync records.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EcListNew extends AppCompatActivity implements  LoaderManager.LoaderCallbacks<Cursor>{
    /**
     * Static, so it is shared by every instance of this activity; it is true when Connectivity
     * reported a connection at the last onCreate or onResume.
     */
    static boolean radio_on;
    Spinner asha,village;
    /**
     * The one cursor behind the list. Each reload closes the previous value before assigning a new
     * one, and onPause and onDestroy close it too.
     */
    Cursor c;
    ToggleButton internet_status;
    private static final int EC_LOADER_ID=1;
    RecyclerView lst;
    /**
     * Created lazily by the first reload and reused after that; later reloads only swap in a new
     * cursor.
     */
    private LazyCursorEcListRecycler ca;
    private DBAdapter mydb;
    ImageView atozsort, search_button;
    EditText search;
    String subcenter1,arep_id;
    String state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,taluka_code,anm_id,language,HealthFacility_Type;
    String asha_id,financial_year;
    TextView total_record;
    Spinner subcenter,year;
    private static final String TAG = "EcList";
    String village_name;
    /**
     * Set to -1 in onResume; it is not read anywhere in this class.
     */
    int ec_no=-1;
    /**
     * Boxed Integer; a value of 1 makes onCreate preselect village_name in the village spinner.
     */
    Integer workplan=0;
    ArrayAdapter<String> yearAdapter;
    List<String> Asha_lables = new ArrayList<String>();
    ArrayList<String> lables8;
    /**
     * Column names paired by position with the view ids in to, e.g. "name" goes to
     * R.id.name_entry; both arrays must stay the same length.
     */
    final String[] from = new String[] { "name","child","_id","resources"};
    final int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
    public void onCreate(Bundle saveInstanceState) {
         super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ec_recyclerlist);

        // A second getInstance call further down simply reassigns the same field.
        mydb=DBAdapter.getInstance(getApplicationContext());
        Bundle b = getIntent().getExtras();
        if (b != null) {
            arep_id= b.getString("arep_id");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            anm_id = b.getString("anm_id");
            language = b.getString("language");
            subcenter1 = b.getString("subcenter");
            HealthFacility_Type=b.getString("HealthFacility_Type");
            village_name=b.getString("village");
            // Bundle.getInt returns 0 when the key is absent, so workplan stays off unless the
            // caller sets it.
            workplan=b.getInt("workplan");
        }
        setLocale("");
        final ImageView qrCodeSearch = (ImageView) findViewById(R.id.qrCode_search);
        qrCodeSearch.setVisibility(View.GONE);
        subcenter = (Spinner) findViewById(R.id.subcenter);
        final List lables9 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter dataAdapter5 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lables9);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter5);
        // This listener uses village, year and yearAdapter, which are assigned later in onCreate,
        // so they must be set before the first selection callback is delivered.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                String item = parent.getItemAtPosition(pos).toString();
                // Two lookups run in turn. If both find a code, the one from
                // getSubcenterCodeVillageDets wins because it is assigned second.
                String HealthFacility_Code=mydb.getSubcenterCode(item);
                if(HealthFacility_Code!=null && HealthFacility_Code.length()>0) {
                    healthsubfacility_code = HealthFacility_Code;
                    subcenter1 = item;
                }
                String HealthFacility_Code_villageDets=mydb.getSubcenterCodeVillageDets(item);
                if(HealthFacility_Code_villageDets!=null && HealthFacility_Code_villageDets.length()>0) {
                    healthsubfacility_code = HealthFacility_Code_villageDets;
                    subcenter1 = item;
                }else
                {
                    // When the second lookup finds nothing, "all" makes getAllVillageList return
                    // just ["All"] instead of querying villages.
                    HealthFacility_Code_villageDets="all";
                }


                List finalLabelsVillage=getAllVillageList(HealthFacility_Code_villageDets);
                ArrayAdapter dataAdapter1 = new ArrayAdapter(EcListNew.this, android.R.layout.simple_spinner_item, finalLabelsVillage);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter1);
                // Any subcenter change clears the year filter and moves the year spinner back to
                // "All", which in turn fires the year listener and reloads the list.
                financial_year="";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        lables8 = new ArrayList<String>();
        asha = (Spinner)findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        year=(Spinner)findViewById(R.id.year);
        // An empty code is not "all", so this queries villages for an empty subfacility code
        // rather than giving the ["All"] list.
        List finalLabelsVillage=getAllVillageList("");
        ArrayAdapter dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, finalLabelsVillage);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter1);
        if(workplan==1)
        {
            ArrayAdapter myAdap = (ArrayAdapter) village.getAdapter();
            // ArrayAdapter.getPosition returns -1 when village_name is not among the loaded names.
            int  spinnerPosition = myAdap.getPosition(village_name);
            village.setSelection(spinnerPosition);
        }
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                String item = parent.getItemAtPosition(pos).toString();
                // The previous cursor is closed before the new queries reuse c.
                if(c!=null)
                    c.close();
                if(item.equalsIgnoreCase("All"))
                {
                    // An empty village_code is what getAllEcsList1 gets for "All". The ASHA
                    // spinner and healthfacility_code are left as they were.
                    village_code="";

                }else {
                    c = mydb.getVillageCode(item);
                    if (c.moveToFirst()) {
                        village_code= c.getString(c.getColumnIndex("village_code"));
                         // healthfacility_code changes only when the village name resolves to a
                         // row; otherwise the previous codes stay.
                         healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
                    }
                    c.close();
                    c = mydb.getSelectAsha1(village_code);
                    Asha_lables.clear();
                    // The ASHA spinner gets a new adapter only when the village has at least one
                    // ASHA; for none, it keeps showing the previous village's list.
                    if (c.moveToFirst()) {
                        do{
                            String asha_name = c.getString(c.getColumnIndex("asha_name"));
                            Asha_lables.add(asha_name);
                        }while(c.moveToNext());
                        // The adapter gets a copy of Asha_lables, so the clear() on the next
                        // selection does not empty the spinner already shown.
                        ArrayAdapter<String> areporderAdapter = new ArrayAdapter<String>(EcListNew.this, android.R.layout.simple_spinner_item, new ArrayList<String>(Asha_lables));
                        areporderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        areporderAdapter.notifyDataSetChanged();
                        asha.setAdapter(areporderAdapter);
                    }
                    c.close();
                }

                // Runs for both "All" and a named village, filtering by the current village_code
                // and financial_year.
                c = mydb.getAllEcsList1(village_code,financial_year);

                if(ca!=null)
                {
                    ca.swapCursor(c);
                    ca.notifyDataSetChanged();
                }else {
                    ca = new LazyCursorEcListRecycler(EcListNew.this, c, from, to);
                    lst.setAdapter(ca);
                }

                // The first count is the rows in this filtered cursor. The second is
                // getAllEcsListAlphaCount, used here as the overall total, e.g. 12 filtered rows
                // and 80 overall.
                total_record.setText(getResources().getString(R.string.lb_ab_total)+c.getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        final List financialYearList = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, financialYearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                String item = parent.getItemAtPosition(pos).toString();
                if(c!=null)
                    c.close();

                // "All" in any case becomes an empty year filter; any other item is passed on as
                // the literal spinner text.
                if(item.equalsIgnoreCase("All"))
                    financial_year="";
                else
                    financial_year=item;
                // Keeps the current village_code, so year and village filters combine.
                c = mydb.getAllEcsList1(village_code,financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total)+c.getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
                if(ca!=null)
                {
                    ca.swapCursor(c);
                    ca.notifyDataSetChanged();
                }else {
                    ca = new LazyCursorEcListRecycler(EcListNew.this, c, from, to);
                    lst.setAdapter(ca);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                String item = parent.getItemAtPosition(pos).toString();
                // asha_id is updated only when the name resolves; an unknown name leaves the
                // previous asha_id in place.
                Cursor ashaCursor = mydb.getAshaCode(item);
                if (ashaCursor.moveToFirst()) {
                    asha_id= ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
                }
                ashaCursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle's background shows connection state only; onResume repeats this check each
        // time the screen returns.
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            radio_on=true;
        }else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            radio_on=false;
        }
        TextView tvheading=(TextView)findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.ec_list));
        total_record=(TextView)findViewById(R.id.total_record);
        search=(EditText)findViewById(R.id.search);
        mydb=DBAdapter.getInstance(getApplicationContext());
        atozsort=(ImageView)findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(c!=null)
                    c.close();
                // The alphabetical list does not apply the village or year filters, and those
                // spinners are not reset.
                c = mydb.getAllEcsListAlpha();
                total_record.setText(getResources().getString(R.string.lb_ab_total)+c.getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
                if(ca!=null)
                {
                    ca.swapCursor(c);
                    ca.notifyDataSetChanged();
                }else {
                    ca = new LazyCursorEcListRecycler(EcListNew.this, c, from, to);
                    lst.setAdapter(ca);
                }
            }
        });
        search_button=(ImageView)findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(c!=null)
                    c.close();
                c = mydb.getAllEcsListCustom(search.getText().toString());
                // Here the first count comes from getEccCountCustom with the same search text, not
                // from c.getCount().
                total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getEccCountCustom(search.getText().toString())+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcsListAlphaCount()+getResources().getString(R.string.lb_ab_records));
                if(ca!=null)
                {
                    ca.swapCursor(c);
                    ca.notifyDataSetChanged();
                }else {
                    ca = new LazyCursorEcListRecycler(EcListNew.this, c, from, to);
                    lst.setAdapter(ca);
                }
            }
        });
        // lst is assigned only here, after the listeners are attached. Any listener path that
        // creates the adapter needs lst set by then.
        lst=(RecyclerView)findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        lst.setLayoutManager(mLayoutManager);
        lst.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * Time of the last accepted row tap, in SystemClock.elapsedRealtime milliseconds.
     */
    private long mLastClickTimeListViewItem = 0;
    /**
     * Takes a cursor positioned on the tapped row, checks whether the record can be opened, and
     * copies its columns into an Intent for Ec_tracking.
     */
    public void onItemSelected(Cursor cc) {

        // Debounce example: an accepted tap at 10,000 ms followed by one at 11,500 ms gives 1,500
        // < 2000, so the second tap is ignored. The timestamp moves forward only for accepted
        // taps.
        if (SystemClock.elapsedRealtime()
                - mLastClickTimeListViewItem < 2000) {
            return;
        }
        // The timestamp is updated before the deleted and failed checks, so a tap that only shows
        // an alert still blocks taps for the next two seconds.
        mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
        String Deleted_From_Server = cc.getString(cc.getColumnIndex("Deleted_From_Server"));
        // The column is compared as text, and only "1" in any case counts as deleted; null opens
        // the record normally.
        if(Deleted_From_Server!=null && Deleted_From_Server.equalsIgnoreCase("1")){
            AppUtils.showAlertDialog(EcListNew.this,getString(R.string.record_deleted_from_Server));
        }else
        {
            String hashcode = cc.getString(cc.getColumnIndex("hashcode"));
            // A record whose hashcode isDbAdapter reports as failed shows an alert and never opens
            // the tracking screen.
            Boolean bSyncFailed=mydb.isRecordFailed(hashcode);
            if(bSyncFailed){
                AppUtils.showAlertDialog(EcListNew.this,getString(R.string.sync_failed_msg));
                return;
            }
            Intent intent = new Intent(getApplicationContext(), Ec_tracking.class);
            String ec_no = cc.getString(cc.getColumnIndex("_id"));
            String name = cc.getString(cc.getColumnIndex("name"));
            String hname = cc.getString(cc.getColumnIndex("hname"));
            String mcts = cc.getString(cc.getColumnIndex("mcts_id"));
            String mobile = cc.getString(cc.getColumnIndex("mobile"));
            String when = cc.getString(cc.getColumnIndex("when_"));
            String family_planning = cc.getString(cc.getColumnIndex("family_planning"));
            String resources = cc.getString(cc.getColumnIndex("resources"));
            String id = cc.getString(cc.getColumnIndex("id"));
            String age = cc.getString(cc.getColumnIndex("age"));
            String survey_date = cc.getString(cc.getColumnIndex("survey_date"));
            String ex_text2 = cc.getString(cc.getColumnIndex("ex_text2"));
            int visit_no=cc.getInt(cc.getColumnIndex("visit_no"));
            String rch_id = cc.getString(cc.getColumnIndex("rch_id"));
            String rchSrNo = cc.getString(cc.getColumnIndex("rchSrNo"));
            String aid = cc.getString(cc.getColumnIndex("asha_id"));
            // These locals shadow the activity's fields with the same names. The Intent carries
            // the row's own location codes, not the current filter selection.
            String healthfacility_code = "";
            String healthsubfacility_code ="";
            String village_code = "";
            String case_no = cc.getString(cc.getColumnIndex("case_no"));
            String subcenter="";
            String financial_year=cc.getString(cc.getColumnIndex("financial_year"));
            String address=cc.getString(cc.getColumnIndex("address"));
            String hage=cc.getString(cc.getColumnIndex("hage"));
            String adhar=cc.getString(cc.getColumnIndex("adhar"));
            String hadhar=cc.getString(cc.getColumnIndex("hadhar"));
            Integer religion=cc.getInt(cc.getColumnIndex("religion"));
            Integer caste=cc.getInt(cc.getColumnIndex("caste"));
            Integer bpl=cc.getInt(cc.getColumnIndex("bpl"));
            String whose_mobile=cc.getString(cc.getColumnIndex("whose_mobile"));

            // Sum of the two child-count columns, e.g. 2 + 1 gives total_birth 3.
            int total_birth=cc.getInt(cc.getColumnIndex("children_born_male"))+cc.getInt(cc.getColumnIndex("childern_born_female"));
            intent.putExtra("total_birth",total_birth);
            // If anything here throws, the codes not yet read keep their "" defaults, and the
            // Intent is still sent with them.
            try{
                village_code=cc.getString(cc.getColumnIndex("village"));
                healthsubfacility_code=cc.getString(cc.getColumnIndex("HealthSubFacility_Code"));
                healthfacility_code= mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
                subcenter=cc.getString(cc.getColumnIndex("subcenter"));
                // The subcenter name falls back to a lookup from subfacility and village codes
                // only when the row's own value is null or empty.
                if(subcenter==null || subcenter.length()<=0){
                    subcenter=mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The row cursor is closed here, so every column must be read above this line.
            cc.close();
            intent.putExtra("ec_no", ec_no);
            intent.putExtra("name", name);
            intent.putExtra("hname", hname);
            intent.putExtra("mcts_id", mcts);
            intent.putExtra("mobile", mobile);
            intent.putExtra("when", when);
            intent.putExtra("family_planning", family_planning);
            intent.putExtra("resources", resources);
            intent.putExtra("id", id);
            intent.putExtra("visit_no", visit_no);
            intent.putExtra("rch_id", rch_id);
            // A null or blank survey_date is replaced by ex_text2 under the same key.
            if(((survey_date==null)||(survey_date.trim().length()==0))) {
                intent.putExtra("survey_date", ex_text2);
            }else
                intent.putExtra("survey_date", survey_date);

            intent.putExtra("age", age);
            intent.putExtra("rchSrNo", rchSrNo);
            intent.putExtra("asha_id", aid);
            intent.putExtra("state_code", state_code);
            intent.putExtra("district_code", district_code);
            intent.putExtra("healthblock_code", healthblock_code);
            intent.putExtra("healthfacility_code", healthfacility_code);
            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
            intent.putExtra("village_code", village_code);
            intent.putExtra("taluka_code", taluka_code);
            intent.putExtra("anm_id", anm_id);
            intent.putExtra("case_no", case_no);
            intent.putExtra("language", language);
            intent.putExtra("subcenter",subcenter);
            intent.putExtra("HealthFacility_Type",HealthFacility_Type);
            intent.putExtra("financial_year", financial_year);
            intent.putExtra("address", address);
            intent.putExtra("hage", hage);
            intent.putExtra("adhar", adhar);
            intent.putExtra("hadhar", hadhar);
            intent.putExtra("religion", religion);
            intent.putExtra("caste", caste);
            intent.putExtra("bpl", bpl);
            intent.putExtra("whose_mobile", whose_mobile);
            intent.putExtra("hashcode",hashcode);
            // The argument is ignored by setLocale; the locale always comes from the application's
            // GlobalVariable.
            setLocale(language);
            Log.d("ec_no In tracking", ec_no);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        // The cursor is closed before super.onDestroy so it is released while the activity is
        // still valid.
        if(c!=null)
            c.close();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // Clears the selection marker each time the screen comes back to the foreground.
        ec_no = -1;
        super.onResume();

        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            radio_on=true;
        }else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            radio_on=false;
        }

        // Reapplies the app locale, since a screen opened from here may have changed the shared
        // Resources configuration.
        setLocale("");

        mydb=DBAdapter.getInstance(getApplicationContext());
        if(c!=null){
            c.close();
        }
        // Requery with the current filters so changes made on the tracking screen show up on
        // return. onPause closed the previous cursor, and this one replaces it.
        c = mydb.getAllEcsList1(village_code,financial_year);
        // Local copies with the same values as the fields, which they shadow inside this method.
        final String[] from = new String[] { "name","child","_id","resources"};
        final int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
        if(ca!=null) {
            ca.swapCursor(c);
            ca.notifyDataSetChanged();
        }else {
            ca = new LazyCursorEcListRecycler(EcListNew.this, c, from, to);
            lst.setAdapter(ca);
        }

    }
    // When application goes to background
    @Override
    protected void onPause() {
        super.onPause();
        // The cursor is closed on every pause, and onResume opens a fresh one before the list is
        // shown again.
        if(c!=null){
            c.close();
        }

    }
    /**
     * A code equal to "all" (any case) returns just ["All"]. Any other code returns the village
     * names from the database, which can be an empty list. This method uses its own cursor and
     * closes it before returning.
     */
    public List<String> getAllVillageList(String HealthFacility_Code) {
        List<String> labels = new ArrayList<String>();
        if(!HealthFacility_Code.equalsIgnoreCase("all"))
        {
            Cursor villageCursor= mydb.getSelectVillageNewVillageDets(HealthFacility_Code);
            // moveToFirst followed by the isAfterLast check lets an empty result skip the loop and
            // return an empty list.
            villageCursor.moveToFirst();
            if (!villageCursor.isAfterLast()) {
                do {
                    labels.add(villageCursor.getString(villageCursor.getColumnIndex("village_name")));
                } while (villageCursor.moveToNext());
            }
            villageCursor.close();
        }else
            labels.add("All");

        return labels;
    }

    /**
     * Returns every ASHA name from getSelectAsha in query order.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();
        // This assigns the shared field c rather than a local cursor, so on return c refers to
        // this closed cursor, and any cursor c held before is replaced without being closed here.
        c= mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));

            } while (c.moveToNext());
        }

        c.close();
        return labels;
    }
    /**
     * Bound by the layout as a click handler; it only finishes this activity.
     */
    public void Pback(View v) {
        finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing Home instance if one is in the task,
     * removing the activities above it, and passes finish_all to it.
     */
    public void Phome(View v) {
        Intent intent= new Intent(getApplicationContext(),Home.class);
        intent.putExtra("finish_all",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }
    /**
     * Shows msg under the app name, with one OK button that just dismisses the dialog.
     */
    public void showAlert(String msg)
    {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                .show();

    }
    /**
     * Updates the app-wide Resources configuration in place with the language from
     * GlobalVariable.getLocale. The lang argument is not used.
     */
    public void setLocale(String lang) {
        String language=((GlobalVariable)getApplication()).getLocale();
        // myLocale is declared as a field just below this method.
        myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
    Locale myLocale;
    /**
     * Returns the loader from ecsLoader only for EC_LOADER_ID; any other id gets null.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        if(id == EC_LOADER_ID){
            return ecsLoader();
        }
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // ca must already exist when a load finishes, since this swaps the cursor without a null
        // check.
        ca.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Swapping in null drops the adapter's reference to the old cursor when the loader is
        // reset.
        ca.swapCursor(null);
    }

    /**
     * Builds a CursorLoader with a null content URI, null projection and selection, and an empty
     * selectionArgs array.
     */
    private Loader<Cursor> ecsLoader(){
        final String[] selectionArgs = new String[0];
        return new CursorLoader(getApplicationContext(), null, null, null, selectionArgs, null);
    }
}
