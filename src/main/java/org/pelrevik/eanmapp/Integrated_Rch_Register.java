/*
 * Shows a filterable register screen that lists EC, PW and child records from DBAdapter cursors
 * and exports them as PDF files. The spinners cascade: a sub-centre choice fills the village
 * spinner, a village choice sets village_code and fills the ASHA spinner, and an ASHA or
 * financial-year choice reloads all three lists. That makes village_code and asha_id the shared
 * filter state that every query reads. Each list lives in a collapsible section, and
 * visibiltyViews keeps at most one section visible. A search box tries the EC, PW and child
 * searches in turn, and the download buttons write whatever cursor a list currently shows into the
 * Download folder.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the click, touch and item-selected listener. Its own item-selected callbacks
 * are empty because each spinner that registers it is given an anonymous listener afterwards in
 * onCreate.
 */
public class Integrated_Rch_Register extends ParentActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener {
    /**
     * file is the output PDF of the current export. checkExists points at the same path and is
     * used only to find and delete an earlier file before writing.
     */
    File file, checkExists;
    /**
     * Path of the Download folder on external storage, set and created in onCreate. Every export
     * writes its fixed-name PDF here.
     */
    String dir;
    Paragraph paragraph;
    PdfPTable pdfPTable;
    Document document;
    Button search_clear;
    EditText edit_search;
    Button search_submit;
    /**
     * Shared DBAdapter instance from getInstance; every cursor on this screen comes from it.
     */
    DBAdapter mydb;
    RelativeLayout rl_village_profile, rl_ec_index, rl_pw, rl_child;
    ListView lv_ec_records, lv_pw_records, lv_child_records;
    /**
     * Each flag turns true once a search has replaced that list's cursor, and item clicks then
     * read the shared cursor instead of re-running the filtered query. Only the clear button sets
     * them back to false.
     */
    boolean isEcSearch = false, isPwSearch = false, isChildSearch = false;
    /**
     * Starts empty and backs the first village adapter, which the sub-centre listener later
     * replaces.
     */
    ArrayList<String> lables8;
    Spinner Drop_village;
    /**
     * Shared filter state for all list queries. An empty village_code stands for all villages, and
     * asha_id stays empty until the ASHA spinner maps a name to a code.
     */
    String village_code = "", asha_id = "";
    String SEARCH = "";
    ToggleButton internet_status;
    /**
     * Static, so one connectivity result is shared by all instances of the screen; it is set once
     * in onCreate.
     */
    static boolean radio_on;

    TextView tv_state, tv_district, tv_health_block, tv_sub_centre, tv_anm_id, tv_village;
    Spinner financialYear;
    Spinner asha;
    /**
     * Cursors behind the three lists, owned by this activity. A replacement is always put into a
     * new adapter first, and only then is the previous cursor closed.
     */
    Cursor allEcList, allPWList, allChildList;

    View layout_index_village_profile, layout_index_ec_reg, layout_index_pw_reg, layout_index_child_reg;
    Locale myLocale;
    String language, villageName;
    String state;
    /**
     * Scratch cursor shared by the listeners and helpers. Each use reassigns it, so it must not be
     * held across calls.
     */
    Cursor c;
    Spinner subcenter;
    String subcenter1;
    String ashaName = null;
    /**
     * Items of the ASHA spinner. The list is cleared and rebuilt on every village selection, with
     * "Select" always first.
     */
    List<String> Asha_lables = new ArrayList<>();
    String strVillage, strFinancialYear, strSubCenter, strASHA;
    /**
     * Per-row values reused by every export loop. In the child export they hold the child name and
     * the "name", "hname" and "mobile" columns in turn, so they follow that table's headers rather
     * than the field names.
     */
    String sno = "", rchid = "", woman = "", husband = "", mobile = "", adhar = "";
    ImageButton btnDownloadEC, btnDownloadPW, btnDownloadChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        // The language extra is passed on, but setLocale ignores its argument and reads the locale
        // from GlobalVariable instead.
        if (extras != null) {
            language = extras.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.integrated_rch_reg);
        // Exports land in the shared Download directory. mkdirs does nothing when the folder
        // already exists, and its result is not checked.
        dir = Environment.getExternalStorageDirectory() + "/Download";
        File folder = new File(dir);
        folder.mkdirs();

        GlobalVariable globalvariable = (GlobalVariable) getApplicationContext();
        mydb = DBAdapter.getInstance(getApplicationContext());
        edit_search = findViewById(R.id.rch_reg_edit);
        search_submit = findViewById(R.id.rch_reg_submit);
        search_clear = findViewById(R.id.rch_reg_clear);
        btnDownloadEC = findViewById(R.id.btnDownloadEC);
        btnDownloadPW = findViewById(R.id.btnDownloadPW);
        btnDownloadChild = findViewById(R.id.btnDownloadChild);


        internet_status = findViewById(R.id.internet_status);

        lables8 = new ArrayList<>();
        // Connectivity is checked only once, here. The toggle's background shows that snapshot and
        // is not updated anywhere else on this screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView header = findViewById(R.id.tvheading);
        header.setText(getResources().getString(R.string.lb_rchmenu_irr));
        Drop_village = findViewById(R.id.village);
        // This registration is replaced by the anonymous listener set just below, and that
        // listener is the one that runs.
        Drop_village.setOnItemSelectedListener(this);

        // lables8 is empty here, so the village spinner shows nothing until the sub-centre
        // listener installs a real list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lables8);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Drop_village.setAdapter(dataAdapter);
        Drop_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the ASHA list for the chosen village. "All" clears village_code and any
                // other name is looked up; the ASHA spinner then gets "Select" followed by that
                // village's ASHA names.
                Asha_lables.clear();
                String villageName = parent.getItemAtPosition(position).toString();
                if (villageName.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    Log.e("Selected Item : ", villageName);
                    // If no row matches the name, village_code keeps the value it had before.
                    c = mydb.getVillageCode(villageName);
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        Log.e("Village Code : ", village_code);
                    }
                    c.close();
                }
                if (village_code != null && village_code.length() > 0) {
                    c = mydb.getSelectAsha1(village_code);
                    if (c.moveToFirst()) {
                        do {
                            // Adds "Select" only before the first name, so it heads the list
                            // exactly once.
                            if (Asha_lables.size() == 0) {
                                Asha_lables.add("Select");
                            }
                            Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
                        } while (c.moveToNext());
                    }
                    c.close();
                    // A village with no ASHA rows still gets a one-item list, so the spinner never
                    // ends up empty.
                    if (Asha_lables.size() == 0) {
                        Asha_lables.add("Select");
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Integrated_Rch_Register.this, android.R.layout.simple_spinner_item, Asha_lables);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter.notifyDataSetChanged();
                    asha.setAdapter(dataAdapter);
                } else {
                    // For "All" (an empty village_code) the spinner gets only "Select", because
                    // there is no village to take ASHA names from.
                    if (Asha_lables.size() == 0) {
                        Asha_lables.add("Select");
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Integrated_Rch_Register.this, android.R.layout.simple_spinner_item, Asha_lables);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter.notifyDataSetChanged();
                    asha.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        financialYear = findViewById(R.id.financial_year);
        // The financial years the register filters by: "All", then the current and earlier years.
        ArrayList<String> financialYears = AllConstants.getFinanciialYeayList();
        // Drops the "Select" placeholder if the constants list has one. remove(Object) does
        // nothing when the entry is absent.
        financialYears.remove("Select");
        financialYear.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYears));
        asha = findViewById(R.id.asha);
        // Replaced by the anonymous listener set next, which is the one that runs.
        asha.setOnItemSelectedListener(this);

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds the selected ASHA entry. It is shown in the profile's ASHA name field and
                // then looked up for its code.
                String MyVillageName = parent.getItemAtPosition(position).toString();
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_name)).setText(MyVillageName);
                // Closes any cursor left in the shared field before the field is reused.
                if(c != null)
                    c.close();
                // Any name with no matching row sets asha_id to an empty string.
                c = mydb.getAshaCode(MyVillageName);
                if (c.moveToFirst()) {
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                } else {
                    asha_id = "";
                }
                if(c != null)
                    c.close();
                if (asha_id != null && asha_id.length() > 0) {

                    // ashaName is refreshed only when a code was found; otherwise it keeps its
                    // last value.
                    Cursor cur = mydb.getSelectedAshaName(asha_id);
                    if (cur != null && cur.moveToFirst()) {
                        ashaName = cur.getString(cur.getColumnIndex("asha_name"));
                    }
                    cur.close();
                }

                // With no village (the "All" case) the lists reload at once. Otherwise the code is
                // looked up again from the village spinner's current item. The lists reload only
                // when that lookup finds a row, and the profile fields are then filled from that
                // code.
                if (village_code != null && village_code.equalsIgnoreCase("")) {
                    // Calling the three loaders in this order leaves only the child section
                    // visible. Each loader hides every section and shows its own, and the child
                    // section is already hidden when its turn comes.
                    EC_IndexChecking();
                    PW_IndexChecking();
                    Child_IndexChecking();
                } else {
                    Log.e("Selected Item : ", MyVillageName);
                    c = mydb.getVillageCode(Drop_village.getSelectedItem().toString());
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        Log.e("Village Code : ", village_code);
                        EC_IndexChecking();
                        PW_IndexChecking();
                        Child_IndexChecking();
                    }
                    c.close();
                    // Fills the contact and estimate fields of the profile section. If no row
                    // matches, those fields keep their previous text, which the profile PDF later
                    // copies as shown.
                    c = mydb.getVillagePro(village_code);
                    if (c.moveToFirst()) {
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_nearest_phc)).setText(c.getString(c.getColumnIndex("phc_name")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_phc_mobile)).setText(c.getString(c.getColumnIndex("phc_mob")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_name)).setText(c.getString(c.getColumnIndex("fru_name")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_mobile)).setText(c.getString(c.getColumnIndex("fru_mob")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_transport_mobile)).setText(c.getString(c.getColumnIndex("transport_mob")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_village_population)).setText(c.getString(c.getColumnIndex("vilage_population")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_total_eligible_couples)).setText(c.getString(c.getColumnIndex("eligible_couple")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_pregnant_women_in_year)).setText(c.getString(c.getColumnIndex("estimated_pw")));
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_infants_in_year)).setText(c.getString(c.getColumnIndex("estimated_infant")));
                    }
                    c.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        subcenter = findViewById(R.id.subcenter);
        // Replaced by the anonymous listener below, which is the one that runs.
        subcenter.setOnItemSelectedListener(this);

        // The sub-centre spinner is filled once from the database, and its selection drives the
        // village list.
        List<String> subCenters = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subCenterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subCenters);
        subCenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subCenterAdapter);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String subCenterName = parent.getItemAtPosition(position).toString();
                // A name without a code is treated as "all", which makes getAllVillageList return
                // the single item "All".
                String subCenterCode = mydb.getSubcenterCodeVillageDets(subCenterName);
                if (subCenterCode != null && subCenterCode.length() > 0) {
                    // subcenter1 keeps the last sub-centre name that had a code.
                    subcenter1 = subCenterName;

                } else {
                    subCenterCode = "all";
                }

                // Installing a new village adapter replaces the village choices. The ASHA list is
                // rebuilt by the village listener, not here.
                List<String> allVillageList = getAllVillageList(subCenterCode);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Integrated_Rch_Register.this, android.R.layout.simple_spinner_item, allVillageList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Drop_village.setAdapter(dataAdapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rl_village_profile = findViewById(R.id.rl_village_profile);
        rl_ec_index = findViewById(R.id.rl_ec_index);
        rl_pw = findViewById(R.id.rl_pw);
        rl_child = findViewById(R.id.rl_child);

        layout_index_village_profile = findViewById(R.id.layout_index_village_profile);
        layout_index_ec_reg = findViewById(R.id.layout_index_ec_reg);
        layout_index_pw_reg = findViewById(R.id.layout_index_pw_reg);
        layout_index_child_reg = findViewById(R.id.layout_index_child_reg);

        // All three sections contain a list with the same id, so each ListView is looked up inside
        // its own section rather than through the activity.
        lv_ec_records = layout_index_ec_reg.findViewById(R.id.lv_records);
        lv_pw_records = layout_index_pw_reg.findViewById(R.id.lv_records);
        lv_child_records = layout_index_child_reg.findViewById(R.id.lv_records);

        // A year change reloads all three lists with the current village_code and asha_id. As with
        // the ASHA listener, the child section is the one left visible.
        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EC_IndexChecking();
                PW_IndexChecking();
                Child_IndexChecking();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The screen starts with every section hidden; tapping a header row opens one.
        inVisibleViews();

        rl_village_profile.setOnClickListener(this);
        rl_ec_index.setOnClickListener(this);
        rl_pw.setOnClickListener(this);
        rl_child.setOnClickListener(this);

        // Lets each nested list scroll on its own inside the scrolling parent (see onTouch).
        lv_ec_records.setOnTouchListener(this);
        lv_pw_records.setOnTouchListener(this);
        lv_child_records.setOnTouchListener(this);

        lv_ec_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Outside search mode the query runs again with the current filters, and the row
                // at the clicked position is used. This relies on the fresh query returning rows
                // in the same order as the cursor the list shows. In search mode the shared cursor
                // is used directly.
                Cursor ecList = allEcList;
                if (!isEcSearch) {
                    ecList = mydb.getTotalECSList(village_code, asha_id, financialYear.getSelectedItem().toString());
                }

                ecList.moveToPosition(position);
                Intent in = new Intent(Integrated_Rch_Register.this, DashEcDetailActivity.class);
                in.putExtra("ecId", ecList.getString(ecList.getColumnIndex("id")));
                // Only a cursor opened here is closed; the shared cursor still backs the list
                // adapter.
                if (ecList != allEcList) {
                    ecList.close();
                }
                startActivity(in);
            }
        });
        lv_pw_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                Cursor pwList = allPWList;
                if (!isPwSearch) {
                    // Same pattern as the EC list: a fresh filtered query is run unless a search
                    // is active.
                    pwList = mydb.getAllPWList(village_code, asha_id, financialYear.getSelectedItem().toString());
                }
                Log.e("adad", position + "----" + pwList.getCount() + "______________" + village_code);
                pwList.moveToPosition(position);
                // The toast shows the row's _id and the row count of the cursor used.
                Toasty.normal(Integrated_Rch_Register.this, pwList.getInt(pwList.getColumnIndex("_id")) + "---------" + pwList.getCount()).show();
                Intent in = new Intent(Integrated_Rch_Register.this,
                        ListPWDetailActivity.class);
                in.putExtra("pwID", pwList.getString(pwList.getColumnIndex("_id")));
                if (pwList != allPWList) {
                    pwList.close();
                }
                startActivity(in);
            }
        });
        lv_child_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                Cursor childList = allChildList;
                if (!isChildSearch) {
                    // Same pattern again: a fresh child query unless a child search is active.
                    childList = mydb.getAllChildList(village_code, asha_id, financialYear.getSelectedItem().toString());
                }
                childList.moveToPosition(position);
                Toasty.normal(Integrated_Rch_Register.this, childList.getInt(childList.getColumnIndex("_id")) + "").show();
                Intent in = new Intent(Integrated_Rch_Register.this, ListChildDetailActivity.class);
                in.putExtra("childID", childList.getString(childList.getColumnIndex("_id")));
                if (childList != allChildList) {
                    childList.close();
                }
                startActivity(in);
            }
        });
        search_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search stops at the first register with a hit: EC first, then PW, then
                // child, each given the text with surrounding spaces trimmed. A register that
                // finds nothing keeps its list and cursor, and the not-found toast appears only
                // when all three miss. Empty text only shows a prompt.
                SEARCH = edit_search.getText().toString().trim();
                if (SEARCH.length() > 0) {
                    if (EC_Search(SEARCH).equalsIgnoreCase("fail")) {
                        if (PW_Search(SEARCH).equalsIgnoreCase("fail")) {
                            if (CHILD_Search(SEARCH).equalsIgnoreCase("fail")) {
                                Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_irr_nd)).show();
                            }
                        }
                    }
                } else {
                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_irr_peci)).show();
                }
            }
        });
        search_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing acts only when the field has text. It hides every section, ends search
                // mode for all three lists and empties the field. The cursors are not reloaded, so
                // search results stay in the adapters until a filter change or a header tap
                // reloads them.
                SEARCH = edit_search.getText().toString().trim();
                Log.e("Status", layout_index_child_reg.getVisibility() + "-----++++++++++++++----------" + layout_index_ec_reg.getVisibility());
                if (SEARCH.length() > 0) {

                    inVisibleViews();
                    isEcSearch = false;
                    isPwSearch = false;
                    isChildSearch = false;
                    edit_search.setText("");

                }

                Log.e("Status", layout_index_child_reg.getVisibility() + "-------_______________--------" + layout_index_ec_reg.getVisibility());
            }
        });


        btnDownloadEC.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Six-column table. The first six addCell calls form the header row, and every
                // later group of six fills one record row. Each record must add exactly six cells
                // or the columns shift.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Woman");
                pdfPTable.addCell("Name of Husband");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar No. of Woman");

                // Any earlier export with the same name is deleted first, so each export replaces
                // one fixed file.
                checkExists = new File(dir, "RCH_Integrated_EC_Register.pdf");
                Log.d("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_EC_Register.pdf");
                } else {
                    file = new File(dir, "RCH_Integrated_EC_Register.pdf");
                }
                // Walks the cursor the EC list currently shows, whether a filtered load or a
                // search result. An empty cursor gives a header-only table, and getValueFromCursor
                // turns null or "null" into blank cells.
                if (allEcList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allEcList, "id");
                        rchid = getValueFromCursor(allEcList, "rch_id");
                        woman = getValueFromCursor(allEcList, "name");
                        husband = getValueFromCursor(allEcList, "hname");
                        mobile = getValueFromCursor(allEcList, "mobile");
                        adhar = getValueFromCursor(allEcList, "adhar");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allEcList.moveToNext());
                }
                // If the output stream or the writer cannot be created, the error message is
                // toasted and the export stops before the document is opened.
                document = new Document();
                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                }
                document.open();

                paragraph = new Paragraph();
                // A failure to add content is only logged. The document is still closed and the
                // success toast still shows.
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                //adding table...
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();
                // These filter lines are added after the table, so they appear below it in the
                // PDF. They show the spinner texts, not the codes used by the queries.
                strVillage = Drop_village.getSelectedItem().toString();

                strFinancialYear = financialYear.getSelectedItem().toString();

                strSubCenter = subcenter.getSelectedItem().toString();

                strASHA = asha.getSelectedItem().toString();

                try {
                    Paragraph p1 = new Paragraph("Village: " + strVillage);
                    document.add(p1);

                    Paragraph p2 = new Paragraph("Financial Year: " + strFinancialYear);
                    document.add(p2);

                    Paragraph p3 = new Paragraph("Sub Center: " + strSubCenter);
                    document.add(p3);

                    Paragraph p4 = new Paragraph("ASHA: " + strASHA);
                    document.add(p4);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Closing the document finishes writing the PDF file.
                document.close();
                Toasty.normal(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs)).show();
            }
        });

        btnDownloadPW.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Same layout as the EC export, read from the PW cursor with its own column names
                // (_id, aadhar_no).
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Pregnant Woman");
                pdfPTable.addCell("Husband Name");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar Number");

                checkExists = new File(dir, "RCH_Integrated_PW_Register.pdf");
                Log.d("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_PW_Register.pdf");
                } else {
                    file = new File(dir, "RCH_Integrated_PW_Register.pdf");
                }

                // Walks the cursor the PW list shows, including search results.
                if (allPWList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allPWList, "_id");
                        rchid = getValueFromCursor(allPWList, "rch_id");
                        woman = getValueFromCursor(allPWList, "name");
                        husband = getValueFromCursor(allPWList, "hname");
                        mobile = getValueFromCursor(allPWList, "mobile");
                        adhar = getValueFromCursor(allPWList, "aadhar_no");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allPWList.moveToNext());
                }
                document = new Document();
                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                }
                document.open();

                paragraph = new Paragraph();
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                //adding table...
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();
                strVillage = Drop_village.getSelectedItem().toString();

                strFinancialYear = financialYear.getSelectedItem().toString();

                strSubCenter = subcenter.getSelectedItem().toString();

                strASHA = asha.getSelectedItem().toString();

                try {
                    Paragraph p1 = new Paragraph("Village: " + strVillage);
                    document.add(p1);

                    Paragraph p2 = new Paragraph("Financial Year: " + strFinancialYear);
                    document.add(p2);

                    Paragraph p3 = new Paragraph("Sub Center: " + strSubCenter);
                    document.add(p3);

                    Paragraph p4 = new Paragraph("ASHA: " + strASHA);
                    document.add(p4);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.close();
                Toasty.normal(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs)).show();


            }
        });

        btnDownloadChild.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Child table headers are child, mother, husband and phone, and the reused row
                // fields are filled in that order.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Child");
                pdfPTable.addCell("Mother Name");
                pdfPTable.addCell("Husband Name");
                pdfPTable.addCell("Phone Number");

                checkExists = new File(dir, "RCH_Integrated_Child_Register.pdf");
                Log.d("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_Child_Register.pdf");
                } else {
                    file = new File(dir, "RCH_Integrated_Child_Register.pdf");
                }

                if (allChildList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allChildList, "_id");
                        rchid = getValueFromCursor(allChildList, "crch_id");
                        // The child name falls back to "B/o: " plus the "name" column when cname
                        // is SQL null or the text "null". For example, a null cname with name X
                        // gives "B/o: X".
                        woman = getChildName(allChildList, "cname", "name");
                        husband = getValueFromCursor(allChildList, "name");
                        mobile = getValueFromCursor(allChildList, "hname");
                        adhar = getValueFromCursor(allChildList, "mobile");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allChildList.moveToNext());
                }
                document = new Document();
                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
                    return;
                }
                document.open();

                paragraph = new Paragraph();
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                //adding table...
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();
                strVillage = Drop_village.getSelectedItem().toString();

                strFinancialYear = financialYear.getSelectedItem().toString();

                strSubCenter = subcenter.getSelectedItem().toString();

                strASHA = asha.getSelectedItem().toString();

                try {
                    Paragraph p1 = new Paragraph("Village: " + strVillage);
                    document.add(p1);

                    Paragraph p2 = new Paragraph("Financial Year: " + strFinancialYear);
                    document.add(p2);

                    Paragraph p3 = new Paragraph("Sub Center: " + strSubCenter);
                    document.add(p3);

                    Paragraph p4 = new Paragraph("ASHA: " + strASHA);
                    document.add(p4);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                document.close();
                Toasty.normal(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs)).show();
            }
        });
    }

    /**
     * Fills the location, ANM and count fields of the village profile section, then writes all of
     * that section's text into a fixed-name PDF. The PDF copies the TextViews, so fields set
     * earlier by the ASHA listener appear exactly as shown on screen.
     */
    private void loadVillageProfileInfo() {

        Cursor cur = mydb.getVillageDetails1();
        int counting = cur.getCount();
        if (counting != 0) {
            // Each row overwrites the same fields, so when there are several rows the last one is
            // what shows. The ANM id and the ASHA mobile and Aadhaar fields are set to "NA".
            while (cur.moveToNext()) {
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_village)).setText(cur.getString(cur.getColumnIndex("Village_Name")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_state)).setText(cur.getString(cur.getColumnIndex("StateName")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_district)).setText(cur.getString(cur.getColumnIndex("Dist_Name")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_health_block)).setText(cur.getString(cur.getColumnIndex("Block_Name")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_sub_centre)).setText(cur.getString(cur.getColumnIndex("SubPhc_Name")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_id)).setText("NA");
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_name)).setText(cur.getString(cur.getColumnIndex("Name")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_mobile_no)).setText(cur.getString(cur.getColumnIndex("Contact_no")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_aadhaar_no)).setText(cur.getString(cur.getColumnIndex("Aadhar_no")));
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_mobile_no)).setText("NA");
                ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_aadhaar)).setText("NA");
            }
        }
        // The cursor is closed before the counts are read. Each count shows "NA" when the adapter
        // returns null.
        cur.close();
        ((TextView) layout_index_village_profile.findViewById(R.id.tv_ec_count)).setText(mydb.getTotalECcount() != null ? mydb.getTotalECcount() : "NA");
        ((TextView) layout_index_village_profile.findViewById(R.id.tv_pw_count)).setText(mydb.getAncCount() != null ? mydb.getAncCount() : "NA");
        ((TextView) layout_index_village_profile.findViewById(R.id.tv_child_count)).setText(mydb.getPncCount() != null ? mydb.getPncCount() : "NA");

        // No cells are added to this five-column table, so the profile data goes into paragraphs
        // below it instead.
        pdfPTable = new PdfPTable(5);


        // Deletes the previous profile export so that the new file replaces it.
        checkExists = new File(dir, "RCH_Integrated_Village_Profile.pdf");
        Log.d("TestOnButtonClick::", String.valueOf(checkExists));
        if (checkExists.exists()) {
            checkExists.delete();
            file = new File(dir, "RCH_Integrated_Village_Profile.pdf");
        } else {
            file = new File(dir, "RCH_Integrated_Village_Profile.pdf");
        }

        // If the file cannot be opened for writing, the message is toasted and nothing more is
        // written.
        document = new Document();
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
            Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toasty.normal(Integrated_Rch_Register.this, String.valueOf(e.getMessage())).show();
            return;
        }
        document.open();

        paragraph = new Paragraph();
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //adding table...
        try {
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.addCreationDate();
        strVillage = Drop_village.getSelectedItem().toString();

        strFinancialYear = financialYear.getSelectedItem().toString();

        strSubCenter = subcenter.getSelectedItem().toString();

        // The ASHA spinner may have no selected item when it holds no entries, so a null selection
        // becomes an empty string.
        if (asha.getSelectedItem() != null) {
            strASHA = asha.getSelectedItem().toString();
        } else {
            strASHA = "";
        }
        try {

            Paragraph p1 = new Paragraph("Village: " + strVillage);
            document.add(p1);

            Paragraph p2 = new Paragraph("Financial Year: " + strFinancialYear);
            document.add(p2);

            Paragraph p3 = new Paragraph("Sub Center: " + strSubCenter);
            document.add(p3);

            Paragraph p4 = new Paragraph("ASHA: " + strASHA);
            document.add(p4);

            // Each paragraph below reads the current text of one profile TextView, so the PDF
            // mirrors the section as displayed, including any "NA" placeholders.
            Paragraph nearestphc = new Paragraph("Nearest PHC: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_nearest_phc)).getText());
            document.add(nearestphc);

            Paragraph phcmob = new Paragraph("PHC Mobile: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_phc_mobile)).getText());
            document.add(phcmob);

            Paragraph srufruname = new Paragraph("FRU Name: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_name)).getText());
            document.add(srufruname);

            Paragraph srufrumob = new Paragraph("FRU Mobile: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_mobile)).getText());
            document.add(srufrumob);


            Paragraph trmobile = new Paragraph("Transport Mobile: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_transport_mobile)).getText());
            document.add(trmobile);


            Paragraph vpop = new Paragraph("Village Population: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_village_population)).getText());
            document.add(vpop);


            Paragraph vec = new Paragraph("Total Eligible Couple: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_total_eligible_couples)).getText());
            document.add(vec);


            Paragraph epw = new Paragraph("Estimated Pregnant Woman: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_pregnant_women_in_year)).getText());
            document.add(epw);


            Paragraph einf = new Paragraph("Estimated Infants: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_infants_in_year)).getText());
            document.add(einf);


            Paragraph avname = new Paragraph("Village: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_village)).getText());
            document.add(avname);


            Paragraph stname = new Paragraph("State: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_state)).getText());
            document.add(stname);


            Paragraph dtname = new Paragraph("District: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_district)).getText());
            document.add(dtname);


            Paragraph hlname = new Paragraph("Health Block: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_health_block)).getText());
            document.add(hlname);


            Paragraph subcen = new Paragraph("Sub Centre: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_sub_centre)).getText());
            document.add(subcen);


            Paragraph anmid = new Paragraph("ANM ID: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_id)).getText());
            document.add(anmid);


            Paragraph anmname = new Paragraph("ANM Name: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_name)).getText());
            document.add(anmname);


            Paragraph anmmob = new Paragraph("ANM Mobile: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_mobile_no)).getText());
            document.add(anmmob);


            Paragraph anmadhar = new Paragraph("Aadhaar Number: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_anm_aadhaar_no)).getText());
            document.add(anmadhar);


            Paragraph ashaname = new Paragraph("Asha Name: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_name)).getText());
            document.add(ashaname);


            Paragraph ashamob = new Paragraph("Asha Mobile Number: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_mobile_no)).getText());
            document.add(ashamob);


            Paragraph ashaaadhar = new Paragraph("Asha Aadhaar: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_asha_aadhaar)).getText());
            document.add(ashaaadhar);


            Paragraph ecval = new Paragraph("EC Count: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_ec_count)).getText());
            document.add(ecval);


            Paragraph pwval = new Paragraph("PW Count: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_pw_count)).getText());
            document.add(pwval);


            Paragraph chval = new Paragraph("Child Count: " + ((TextView) layout_index_village_profile.findViewById(R.id.tv_child_count)).getText());
            document.add(chval);


        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.close();


        Toasty.normal(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs)).show();
    }

    /**
     * Maps a village name to its code. "all" in any letter case, or a name with no row, gives an
     * empty string, which is the same empty village_code used for all villages.
     */
    private String getVillageCode(String villName) {
        String villageCode = "";
        if (!villName.equalsIgnoreCase("all")) {
            Log.e("vilName", villName);
            c = mydb.getVillageCode(villName);
            // Returns the code from the first matching row.
            if (c.moveToNext()) {
                villageCode = c.getString(c.getColumnIndex("village_code"));
                Log.e("Village Code", villageCode);
                return villageCode;
            }
            c.close();
        }
        return villageCode;
    }

    /**
     * Sets the list's height to fit every row so the list itself need not scroll. Each item view
     * is built and measured at the list's width with unlimited height, and then the dividers are
     * added. For example, three rows of 40 px with 2 px dividers give 40×3 + 2×2 = 124 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // AT_MOST caps each row at the list's current width, which is zero before the list has
        // been laid out.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        Log.w("DESIRED WIDTH", String.valueOf(listAdapter.getCount()));
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count − 1 dividers, one between each pair of adjacent rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Reads a column of the current row as text, turning SQL null and the literal string "null"
     * into an empty string. The log call uses getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException before any value is read.
     */
    private String getValueFromCursor(Cursor allscanvalues, String InputString) {
        Log.e("Value EC", InputString + "-------" + allscanvalues.getColumnIndexOrThrow(InputString));
        return (allscanvalues.getString(allscanvalues.getColumnIndex(InputString)) != null && !allscanvalues.getString(allscanvalues.getColumnIndex(InputString)).equals("null") ? allscanvalues.getString(allscanvalues.getColumnIndex(InputString)) : "");
    }

    @Override
    public void onClick(View v) {
        // Header rows toggle their sections. The village profile header regenerates the profile
        // PDF on every tap, whether the section opens or closes. Each list header reloads its
        // cursor as it toggles.
        switch (v.getId()) {
            case R.id.rl_village_profile:
                visibiltyViews(layout_index_village_profile);
                loadVillageProfileInfo();
                break;
            case R.id.rl_ec_index:
                EC_IndexChecking();
                break;
            case R.id.rl_pw:
                PW_IndexChecking();
                break;
            case R.id.rl_child:
                Child_IndexChecking();
                break;

            default:
                break;
        }
    }

    /**
     * Hides all four sections. It runs before one section is shown and when a search is cleared.
     */
    private void inVisibleViews() {
        layout_index_village_profile.setVisibility(View.GONE);
        layout_index_ec_reg.setVisibility(View.GONE);
        layout_index_pw_reg.setVisibility(View.GONE);
        layout_index_child_reg.setVisibility(View.GONE);
    }

    // Hides all sections, then shows the given one unless it was already visible
    private void visibiltyViews(View layout) {
        int visibilityViewState = layout.getVisibility();
        inVisibleViews();
        // The state is read before inVisibleViews hides everything. Reading it afterwards would
        // always give GONE, and an open section could never be closed.
        if (visibilityViewState == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the scrolling parent from taking over the gesture so the nested list can scroll.
        // Returning false lets the list handle the event as usual.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * "all" in any letter case returns just ["All"]. Otherwise it returns the sub-centre's village
     * names in cursor order, or an empty list when there are none.
     */
    public List<String> getAllVillageList(String SubCenterCode) {
        List<String> allVillageList = new ArrayList<>();
        if (!SubCenterCode.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(SubCenterCode);
            if (c.moveToFirst()) {
                do {
                    allVillageList.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            allVillageList.add("All");
        }
        return allVillageList;
    }

    /**
     * Returns all ASHA names from getSelectAsha in cursor order, or an empty list when there are
     * none.
     */
    public List<String> getAllAshaList() {
        List<String> allAshaList = new ArrayList<>();
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                allAshaList.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return allAshaList;
    }

    /**
     * The back control just finishes this activity.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // Returns to Home. CLEAR_TOP finishes the activities above an existing Home in the task,
        // SINGLE_TOP reuses that Home instance, and finish_all=true is delivered to it.
        Intent in = new Intent(getApplicationContext(), Home.class);
        in.putExtra("finish_all", true);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }

    /**
     * Toggles the EC section and reloads its cursor with village_code, asha_id and the selected
     * year. The new cursor goes into a fresh adapter before the old one is closed, so the list
     * never reads a closed cursor. Search mode is not reset here.
     */
    public void EC_IndexChecking() {

        visibiltyViews(layout_index_ec_reg);
        Log.v("Village Code", village_code);
        Cursor oldEcList = allEcList;
        allEcList = mydb.getTotalECSList(village_code, asha_id, financialYear.getSelectedItem().toString());

        ((TextView) layout_index_ec_reg.findViewById(R.id.tv_index_ec_count)).setText(allEcList.getCount() + "");
        lv_ec_records.setAdapter(new LazyCursorAdapterEC(this, R.layout.registers_list_item_layout, allEcList, new String[]{}, new int[]{}, 0));
        if (oldEcList != null) {
            oldEcList.close();
        }
        Log.e("EC Size", lv_ec_records.getAdapter() != null ? lv_ec_records.getHeight() + "" : "No ");

    }


    /**
     * Searches EC records, passing only village_code and the text; the ASHA and the year are not
     * passed. On a hit the result replaces the EC cursor and list, the section is toggled and
     * search mode starts. The "success" or "fail" result tells the caller whether to try the next
     * register.
     */
    public String EC_Search(String search) {
        Cursor found = mydb.getTotalECSListSearch(village_code, search);
        Log.e("Search EC COunt", found.getCount() + "------------------------------------------------");
        if (found.getCount() != 0) {
            Cursor oldEcList = allEcList;
            allEcList = found;
            visibiltyViews(layout_index_ec_reg);
            // This logging loop leaves the cursor after its last row. The export loop starts with
            // moveToFirst and item clicks use moveToPosition, so neither depends on where it
            // stops.
            while (allEcList.moveToNext()) {
                Log.e("Test Id ", getValueFromCursor(allEcList, "id"));
                Log.e("Test RCH ID", getValueFromCursor(allEcList, "rch_id"));
                Log.e("Test NAME", getValueFromCursor(allEcList, "name"));
                Log.e("Test HNAME", getValueFromCursor(allEcList, "hname"));
                Log.e("Test AADHAR", getValueFromCursor(allEcList, "adhar"));
                Log.e("Test MOBILE", getValueFromCursor(allEcList, "mobile"));
            }
            ((TextView) layout_index_ec_reg.findViewById(R.id.tv_index_ec_count)).setText(allEcList.getCount() + "");
            lv_ec_records.setAdapter(new LazyCursorAdapterEC(this, R.layout.registers_list_item_layout, allEcList, new String[]{}, new int[]{}, 0));
            if (oldEcList != null) {
                oldEcList.close();
            }
            Log.e("EC Size", lv_ec_records.getAdapter() != null ? lv_ec_records.getHeight() + "" : "No ");
            isEcSearch = true;
            return "success";
        } else {
            // A miss closes the empty result and leaves the EC list as it was.
            found.close();
            return "fail";
        }

    }

    /**
     * Works like EC_IndexChecking for the PW list, except that the query runs before the section
     * is toggled.
     */
    public void PW_IndexChecking() {

        Cursor oldPWList = allPWList;
        allPWList = mydb.getAllPWList(village_code, asha_id, financialYear.getSelectedItem().toString());
        visibiltyViews(layout_index_pw_reg);

        ((TextView) layout_index_pw_reg.findViewById(R.id.tv_index_pw_count)).setText(allPWList.getCount() + "");
        lv_pw_records.setAdapter(new LazyCursorAdapterPNC(this, R.layout.registers_pw_list_item, allPWList, new String[]{}, new int[]{}, 0));
        if (oldPWList != null) {
            oldPWList.close();
        }
    }

    /**
     * Second register tried by the search button. It passes village_code and the text only, and
     * swaps cursors and sets its flag the same way EC_Search does.
     */
    public String PW_Search(String search) {
        Cursor found = mydb.getAllPWList_Search(village_code, search);

        Log.e("Search PW COunt", found.getCount() + "+++++++++++++++++++++++++++++++++++++++++");


        if (found.getCount() != 0) {
            Cursor oldPWList = allPWList;
            allPWList = found;
            visibiltyViews(layout_index_pw_reg);

            ((TextView) layout_index_pw_reg.findViewById(R.id.tv_index_pw_count)).setText(allPWList.getCount() + "");
            lv_pw_records.setAdapter(new LazyCursorAdapterPNC(this, R.layout.registers_pw_list_item, allPWList, new String[]{}, new int[]{}, 0));
            if (oldPWList != null) {
                oldPWList.close();
            }
            isPwSearch = true;
            return "success";
        } else {
            // A miss closes the result; the PW list and search flag stay as they were.
            found.close();
            return "fail";
        }

    }

    /**
     * Works like EC_IndexChecking for the child list: toggle first, then swap in the new cursor
     * and close the old one.
     */
    public void Child_IndexChecking() {

        visibiltyViews(layout_index_child_reg);

        Cursor oldChildList = allChildList;
        allChildList = mydb.getAllChildList(village_code, asha_id, financialYear.getSelectedItem().toString());

        ((TextView) layout_index_child_reg.findViewById(R.id.tv_index_child_count)).setText(allChildList.getCount() + "");
        lv_child_records.setAdapter(new LazyCursorAdapterChild(this, R.layout.registers_child_list_item, allChildList, new String[]{}, new int[]{}, 0));
        if (oldChildList != null) {
            oldChildList.close();
        }
    }

    /**
     * Last register tried by the search button. It behaves like EC_Search, and a miss here makes
     * the caller show the not-found toast.
     */
    public String CHILD_Search(String search) {
        Cursor found = mydb.Child_Search(village_code, search);
        Log.e("Search Child COunt", found.getCount() + "__________________________________________________");
        if (found.getCount() != 0) {
            Cursor oldChildList = allChildList;
            allChildList = found;
            visibiltyViews(layout_index_child_reg);
            ((TextView) layout_index_child_reg.findViewById(R.id.tv_index_child_count)).setText(allChildList.getCount() + "");
            lv_child_records.setAdapter(new LazyCursorAdapterChild(this, R.layout.registers_child_list_item, allChildList, new String[]{}, new int[]{}, 0));
            if (oldChildList != null) {
                oldChildList.close();
            }
            isChildSearch = true;
            return "success";
        } else {
            found.close();
            return "fail";
        }

    }

    /**
     * Returns the named column, or, when it is SQL null or the text "null", "B/o: " followed by
     * the third column's value, which is itself blank when null. For example, cname null with name
     * X gives "B/o: X"; both null give "B/o: ".
     */
    private String getChildName(Cursor allscanvalues, String InputString, String FatherNameColumn) {
        Log.e("Child Name", InputString);
        return (allscanvalues.getString(allscanvalues.getColumnIndex(InputString)) != null && !allscanvalues.getString(allscanvalues.getColumnIndex(InputString)).equals("null") ? allscanvalues.getString(allscanvalues.getColumnIndex(InputString)) : "B/o: " + getValueFromCursor(allscanvalues, FatherNameColumn));
    }

    /**
     * Empty: each spinner that registered the activity had that listener replaced in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        // Reapplies the app-wide locale every time the screen returns to the front; the empty
        // argument is not read.
        super.onResume();
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        String languageToLoad = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale1 = new Locale(languageToLoad);
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
    }


}
