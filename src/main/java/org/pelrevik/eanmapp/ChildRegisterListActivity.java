/*
 * Shows the child register (tracking or low birth weight, picked by the "type" intent extra) from
 * the local database, filtered by cascading sub center, village and ASHA spinners plus a financial
 * year, and exports the listed rows to a PDF in the Download folder. Choosing a sub center refills
 * the village spinner; a village or year choice runs loadRecords, which resolves village_code and
 * refills the ASHA spinner; an ASHA choice runs loadData, which replaces the allChildList cursor
 * and the list adapter. A search replaces that cursor with a search result instead. The listeners
 * communicate only through shared fields (village_code, sub_center_code, asha_id1,
 * strFinancialYear and the scratch cursor c), and the activity closes each allChildList cursor
 * once a new one replaces it.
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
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
 * Back, home and locale behaviour override ParentActivity hooks; the clear and submit buttons are
 * routed through onClick below.
 */
public class ChildRegisterListActivity extends ParentActivity implements View.OnClickListener {
    Spinner village, asha,subcenter;
    Spinner financialYear;
    DBAdapter mydb;
    Cursor c, allChildList;
    Button rch_childreg_submit, rch_childreg_clear;
    EditText rch_childreg_edit;
    /**
     * Codes for the current selection; sub_center_code is "all" when the chosen sub center name
     * has no code.
     */
    String village_code,sub_center_code, asha_id1, subcenter1;
    /**
     * Backing list for the ASHA spinner, reused and cleared on every loadRecords call.
     */
    List<String> Asha_lables = new ArrayList<String>();
    ToggleButton internet_status;
    /**
     * Set once in onCreate; the internet icon is not refreshed afterwards.
     */
    static boolean radio_on;
    TextView tvHead;
    //Listing variables
    ImageButton btnDownload;
    Document document;
    /**
     * Compared case-insensitively with the "type" extra to choose the query, heading and PDF file
     * name.
     */
    String child_tracking = "childTracking";
    String lbw = "lbw";
    /**
     * Trimmed search text from the edit box.
     */
    String CHILD_REG = "", type;
    String healthfacility_code = "";
    ListView lv_child_records;
    String strFinancialYear;
    String strVillage;
    String strSubCenter;
    String strASHA;
    //PDF writing
    PdfPTable pdfPTable;
    Paragraph paragraph;
    File checkExists, file;
    String dir;
    String sno = "";
    String rchid = "";
    String child = "";
    String mother = "";
    String father = "";
    String phone = "";
    /**
     * Set by the ASHA listener, which must qualify the assignment because a local variable there
     * has the same name.
     */
    String ashaName = null;
    Locale myLocale;
    String language;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // setLocale ignores its argument and applies the application-wide locale, so both calls
        // here have the same effect; it runs before setContentView so the layout inflates with
        // that configuration.
        setLocale("");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            language = extras.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.rch_child_list_layout);
        dir = Environment.getExternalStorageDirectory() + "/Download";

        File f = new File(dir);
        // Creates the Download folder if it is absent; the boolean result is ignored.
        f.mkdirs();
        mydb = DBAdapter.getInstance(this);

        GlobalVariable gv = (GlobalVariable) getApplicationContext();
        tvHead = (TextView) findViewById(R.id.tvheading);
        village = (Spinner) findViewById(R.id.village);
        financialYear = (Spinner) findViewById(R.id.financial_year);
        // The financial years the register filters by: "All", then the current and earlier years.
        ArrayList<String> financialYears = AllConstants.getFinanciialYeayList();
        // Dropping the "Select" placeholder means the year spinner always holds a concrete choice
        // for the listeners below.
        financialYears.remove("Select");
        financialYear.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYears));
        rch_childreg_edit = (EditText) findViewById(R.id.rch_childreg_edit);
        rch_childreg_submit = (Button) findViewById(R.id.rch_childreg_submit);
        rch_childreg_clear = (Button) findViewById(R.id.rch_childreg_clear);
        btnDownload = findViewById(R.id.btnDownload);

        rch_childreg_clear.setOnClickListener(this);
        rch_childreg_submit.setOnClickListener(this);

        // Sub Centres menu
        subcenter = findViewById(R.id.subcenter);
        List<String> subcentermenu = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter0 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, subcentermenu);
        dataAdapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter0);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String subcenterName = parent.getItemAtPosition(position).toString();
                // Default "all": if the chosen name has no code, the village spinner gets only
                // "All", and subcenter1 keeps its previous value.
                sub_center_code = "all";
                String scc = mydb.getSubcenterCodeVillageDets(subcenterName);
                if (scc != null && scc.length() > 0) {
                    sub_center_code = scc;
                    subcenter1 = subcenterName;
                }
                List<String> labels1 = getAllVillageList(sub_center_code);
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ChildRegisterListActivity.this, android.R.layout.simple_spinner_item, labels1);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Replacing the village adapter fires the village listener, which reloads the ASHA
                // spinner and, through it, the child list.
                village.setAdapter(dataAdapter1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Village Menu
        List<String> labels1 = getAllVillageList("");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, labels1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter1);
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Asha_lables.clear();
                String villageName = parent.getItemAtPosition(position).toString();
                // loadRecords does not read its year argument; the year reaches the query through
                // strFinancialYear in the ASHA listener.
                loadRecords(villageName, financialYear.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no village selected, the ASHA spinner is emptied.
                asha.setAdapter(null);
            }
        });

        // Financial years menu
        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored for the ASHA listener, which passes it on to loadData.
                strFinancialYear = parent.getItemAtPosition(position).toString();
                loadRecords(village.getSelectedItem().toString(), strFinancialYear);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //              ALL Asha Menu
        asha = (Spinner) findViewById(R.id.asha);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ashaName = parent.getItemAtPosition(position).toString();
                // When no row matches (for example the "Select" placeholder), asha_id1 becomes
                // empty and loadData still runs with it.
                c = mydb.getAshaCode(village_code, ashaName);
                if (c.moveToFirst()) {
                    asha_id1 = c.getString(c.getColumnIndex("asha_code"));
                } else {
                    asha_id1 = "";
                }
                c.close();
                if (asha_id1 != null && asha_id1.length() > 0) {
                    Cursor crName = mydb.getSelectedAshaName(asha_id1);
                    if (crName != null) {
                        if (crName.moveToFirst()) {
                            // If the name lookup returns no row, the field keeps the name from an
                            // earlier selection.
                            ChildRegisterListActivity.this.ashaName = crName.getString(crName.getColumnIndex("asha_name"));
                        }
                        crName.close();
                    }
                }
                loadData(village_code, asha_id1, strFinancialYear);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        //internet
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true)
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        else
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        tvHead.setText(getResources().getString(R.string.lb_cregisterl_ctr));

        // When no type extra is given, neither query runs in loadData.
        extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }
        lv_child_records = (ListView) findViewById(R.id.lv_records);
        lv_child_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // List positions match cursor rows because the adapter is built over this same
                // cursor; the guard skips clicks when no cursor exists yet or the position is out
                // of range.
                if (allChildList != null && allChildList.moveToPosition(position)) {
                    Intent settings = new Intent(ChildRegisterListActivity.this,
                            ListChildDetailActivity.class);
                    settings.putExtra("childID", allChildList.getString(allChildList.getColumnIndex("_id")));
                    settings.putExtra("pageNo", position);
                    startActivity(settings);
                }
            }
        });


        //Printing
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six columns: the six header cells fill the first row, and each record adds
                // exactly six more, so rows stay aligned.
                pdfPTable = new PdfPTable(6);

                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Child");
                pdfPTable.addCell("Mother's Name");
                pdfPTable.addCell("Father's Name");
                pdfPTable.addCell("Phone Number");


                // The file name depends on the type, and any old export is deleted first; with any
                // other type value, file keeps whatever it held before.
                if (type != null && type.equalsIgnoreCase(child_tracking)) {
                    checkExists = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    Log.d("TestOnButtonClick::", String.valueOf(checkExists));
                    if (checkExists.exists()) {
                        checkExists.delete();
                        file = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    } else {
                        file = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    }
                } else if (type != null && type.equalsIgnoreCase(lbw)) {
                    checkExists = new File(dir, "RCH_LBW_Child_Register.pdf");
                    Log.d("TestOnButtonClick::", String.valueOf(checkExists));
                    if (checkExists.exists()) {
                        checkExists.delete();
                        file = new File(dir, "RCH_LBW_Child_Register.pdf");
                    } else {
                        file = new File(dir, "RCH_LBW_Child_Register.pdf");
                    }
                }
                // Walks the whole current cursor, so the PDF holds exactly what the list shows,
                // including search results.
                if (allChildList.moveToFirst()) {
                    do {
                        // The S.No column holds the record _id, not a running count.
                        sno = getValueFromCursor(allChildList, "_id");
                        rchid = getValueFromCursor(allChildList, "crch_id");

                        // A child with no name falls back to the mother's name, e.g. cname null
                        // and name "ABC" gives "B/o: ABC".
                        child = getChildName(allChildList, "cname", "name");
                        mother = getValueFromCursor(allChildList, "name");
                        father = getValueFromCursor(allChildList, "hname");
                        phone = getValueFromCursor(allChildList, "mobile");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(child);
                        pdfPTable.addCell(mother);
                        pdfPTable.addCell(father);
                        pdfPTable.addCell(phone);
                    } while (allChildList.moveToNext());
                }
                document = new Document();
                try {
                    // If the writer cannot be created, the method returns before open, so no
                    // document is written and no toast appears.
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // The document must be open before content is added.
                document.open();
                paragraph = new Paragraph();
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();

                // Filter details are read at export time and added after the table, so they appear
                // below it.
                strVillage = village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();


                //Add selection details
                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));
                    // Assumes type is set; only "childTracking" or "lbw" reach here with a chosen
                    // file.
                    document.add(new Paragraph("TYPE: " + type.toUpperCase()));
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Closing the document flushes and closes the output stream.
                document.close();
                // The success toast is shown even when adding content only printed a stack trace.
                Toasty.normal(ChildRegisterListActivity.this, getResources().getString(R.string.lb_crla_pgs), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resolves the village code and health facility code for the chosen village, then builds the
     * ASHA labels with "Select" first; setting the new ASHA adapter fires the ASHA listener, which
     * loads the child list.
     */
    private void loadRecords(String villageName, String financialYear) {
        Asha_lables.clear();
        c = mydb.getVillageCode(villageName);
        if (c.moveToFirst()) {
            village_code = c.getString(c.getColumnIndex("village_code"));
            // Uses sub_center_code as set by the sub center listener at that moment.
            healthfacility_code = mydb.getHealthFacilityCode(village_code, sub_center_code);
        } else {
            village_code = "";
        }
        c.close();
        if (village_code != null && village_code.length() > 0) {
            c = mydb.getSelectAsha1(village_code);
            if (c.moveToFirst()) {
                do {
                    // "Select" goes in only before the first name: rows A and B give ["Select",
                    // "A", "B"].
                    if (Asha_lables.size() == 0) Asha_lables.add("Select");
                    Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
                } while (c.moveToNext());
            }
            // A village with no ASHA rows gets a spinner holding only "Select".
            if (Asha_lables.size() == 0) Asha_lables.add("Select");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Asha_lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            asha.setAdapter(dataAdapter);
            c.close();
        } else {
            // An unknown village still gets a spinner holding only "Select", so the ASHA listener
            // runs with an empty code.
            if (Asha_lables.size() == 0) Asha_lables.add("Select");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Asha_lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            asha.setAdapter(dataAdapter);
        }
    }

    /**
     * Swaps in a new cursor for the selected village, ASHA and year and rebinds the list; the old
     * cursor is closed only after the new adapter is attached, so the list never reads a closed
     * cursor.
     */
    private void loadData(String villageCode, String asha1, String FY) {
        Cursor oldList = allChildList;
        if (type != null && type.equalsIgnoreCase(child_tracking)) {
            allChildList = mydb.getAllChildList(villageCode, asha1, FY);
            tvHead.setText(getResources().getString(R.string.lb_cregisterl_ctr));
        } else if (type != null && type.equalsIgnoreCase(lbw)) {
            allChildList = mydb.getAllLBWRegisterList(villageCode, asha1, FY);
            tvHead.setText(getResources().getString(R.string.lb_cregisterl_lcr));
        }
        TextView tv = (TextView)findViewById(R.id.tv_index_child_count);
        // The count label shows the size of the new cursor.
        tv.setText(""+allChildList.getCount());

        LazyCursorAdapterChild dataListAdapter = new LazyCursorAdapterChild(this, R.layout.registers_child_list_item, allChildList, new String[]{}, new int[]{}, 0);
        lv_child_records.setAdapter(dataListAdapter);
        // The identity check avoids closing the cursor that is now in use.
        if (oldList != null && oldList != allChildList) oldList.close();
    }

    /**
     * Any casing of "all" returns the single entry "All"; other ids return that sub center's
     * village names in cursor order, possibly none.
     */
    public List<String> getAllVillageList(String sub_center_id) {

        List<String> labels = new ArrayList<String>();

        if(!sub_center_id.equalsIgnoreCase("all")){
            c = mydb.getSelectVillageNewVillageDets(sub_center_id);
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            labels.add("All");
        }

        return labels;
    }

    /**
     * Returns ASHA names from all villages; it reuses the shared cursor field c and closes it.
     */
    public List<String> getAllAshaList() {

        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home back to the front and finishes the
        // activities above it; the finish_all extra goes with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rch_childreg_clear) {
            // Clearing the search reloads the ASHA spinner, whose listener restores the unfiltered
            // list.
            rch_childreg_edit.setText("");

            loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());

        } else if (v.getId() == R.id.rch_childreg_submit) {
            CHILD_REG = rch_childreg_edit.getText().toString().trim();
            // An empty search behaves like clear and also shows a prompt.
            if (CHILD_REG.length() == 0) {
                loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
                Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_crla_peci), Toast.LENGTH_SHORT).show();
            } else {
                if (Child_Search(CHILD_REG).equalsIgnoreCase("fail")) {
                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_crla_nd), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Searches only within the current village_code, ignoring ASHA and year, and returns "success"
     * or "fail"; on "fail" the list stays as it was and the unused search cursor is closed.
     */
    public String Child_Search(String search) {
        String result = "";
        Cursor searchList = mydb.Child_Search(village_code, search );
        if (searchList.getCount() != 0 ) {
            Cursor oldList = allChildList;
            allChildList = searchList;
            TextView tv = (TextView)findViewById(R.id.tv_index_child_count);
            tv.setText(""+allChildList.getCount());

            LazyCursorAdapterChild dataListAdapter = new LazyCursorAdapterChild(this, R.layout.registers_child_list_item, allChildList, new String[]{}, new int[]{}, 0);
            lv_child_records.setAdapter(dataListAdapter);
            if (oldList != null && oldList != allChildList) oldList.close();
            result = "success";
        } else {
            searchList.close();
            result = "fail";
        }
        return result;
    }

    private String getValueFromCursor(Cursor cursor, String columnName) {
        // Treats both a SQL NULL and the literal text "null" as empty; the column is looked up
        // once for each getString call.
        return (cursor.getString(cursor.getColumnIndex(columnName)) != null && !cursor.getString(cursor.getColumnIndex(columnName)).equals("null"))
                ? cursor.getString(cursor.getColumnIndex(columnName)) : "";
    }

    private String getChildName(Cursor cursor, String columnName1, String columnName2) {
        // Same null rule as getValueFromCursor, with the "B/o: " fallback taken from the second
        // column.
        return (cursor.getString(cursor.getColumnIndex(columnName1)) != null && !cursor.getString(cursor.getColumnIndex(columnName1)).equals("null"))
                ? cursor.getString(cursor.getColumnIndex(columnName1)) : "B/o: "+ getValueFromCursor(cursor, columnName2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the application-wide locale each time the activity returns to the foreground;
        // views already inflated keep their current text.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        // The locale code always comes from GlobalVariable; the local myLocale hides the field
        // with the same name, which stays unset.
        String langCode = ((GlobalVariable) getApplication()).getLocale();

        Locale myLocale = new Locale(langCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // updateConfiguration changes the shared Resources, so later getString calls use the new
        // locale.
        res.updateConfiguration(conf, dm);
    }
}
