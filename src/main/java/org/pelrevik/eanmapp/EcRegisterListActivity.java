/*
 * Shows the EC register records for a chosen sub center, village, ASHA and financial year as a
 * list, lets the user search them by a typed term and writes them to a PDF file. The filters
 * cascade. Picking a sub center refills the village spinner. Picking a village or financial year
 * runs loadRecords, which finds the village code and refills the ASHA spinner. Picking an ASHA
 * resolves its code and runs loadData, which swaps the ecRecords cursor behind the list. The
 * search, the row click and the PDF export all read that same ecRecords cursor, so each depends on
 * a village and ASHA having been picked first.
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
 * Lists the EC register records such as Name of the woman, Name of the
 * husband, Mobile No, etc., filtered by sub center, village, ASHA and
 * financial year, and allows exporting them to a PDF report.
 */
public class EcRegisterListActivity extends ParentActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Database helper from DBAdapter.getInstance; every lookup in this screen goes through it.
     */
    DBAdapter mydb;
    /**
     * Trimmed search text taken from rch_ecreg_edit when the submit button is pressed.
     */
    String RCH_ECREG = "";

    ImageButton btnDownload;

    ListView lv_ec_records;

    /**
     * c is a scratch cursor reused by several lookups, each of which closes it before returning.
     * ecRecords is the long-lived cursor behind the list and the PDF export; it is closed only
     * when a newer cursor replaces it.
     */
    Cursor c, ecRecords;
    String language;
    Locale myLocale;

    /**
     * Code of the selected ASHA, or "" when the picked name has no matching row; loadData passes
     * it to the record query.
     */
    String asha_id = "";
    /**
     * Code of the selected village, set by loadRecords; it is "" when the name has no matching
     * row. Both loadData and EC_Search filter by it.
     */
    String village_code;
    Spinner asha;
    Spinner subcenter;
    Spinner village;
    Spinner financialYear;
    EditText rch_ecreg_edit;
    Button ec_reg_clear, ec_reg_submit;
    String ashaName = null;
    /**
     * Entries for the ASHA spinner. loadRecords only appends to this list and adds "Select" only
     * when it is empty, so every caller clears it first to avoid stacking the previous village's
     * names.
     */
    List<String> Asha_lables = new ArrayList<String>();
    /**
     * Connectivity result read in onCreate; it picks the background of the internet toggle.
     */
    static boolean radio_on;
    // Adding pdf report
    File checkExists;
    File file;
    String dir;
    Document document;
    Paragraph paragraph;
    PdfPTable pdfPTable;
    /**
     * Per-row values copied from ecRecords while building the PDF table; each is "" when the
     * column is null or holds the text "null".
     */
    String sno = "";
    String rchid = "";
    String woman = "";
    String husband = "";
    String mobile = "";
    String adhar = "";
    /**
     * Filter selections read at export time and printed as lines under the PDF table.
     */
    String strVillage;
    String strFinancialYear;
    String strSubCenter;
    String strASHA;
    /**
     * Last sub center name whose code lookup returned a non-empty value.
     */
    String subcenter1;
    // toggle button for internet
    ToggleButton internet_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; a window feature requested after the content is set is
        // rejected by Android.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// Remove title bar
        // The argument is not read by setLocale, so both calls apply the locale stored in
        // GlobalVariable before the layout is inflated.
        setLocale("");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            language = b.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.rch_ec_list_layout);
        // PDF output folder under external storage; mkdirs creates it if missing and does nothing
        // if it already exists.
        dir = Environment.getExternalStorageDirectory() + File.separator + "/Download";
        File folder = new File(dir);
        folder.mkdirs();
        GlobalVariable gVar = (GlobalVariable) getApplicationContext();
        mydb = DBAdapter.getInstance(this);

        village = (Spinner) findViewById(R.id.village);
        village.setOnItemSelectedListener(this);
        // defining spinner for financial year
        financialYear = (Spinner) findViewById(R.id.financial_year);
        // The financial years the register filters by: "All", then the current and earlier years.
        ArrayList<String> financialYears = AllConstants.getFinanciialYeayList();
        // Drops the "Select" placeholder so the spinner only offers real choices.
        financialYears.remove("Select");
        financialYear.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYears));

        rch_ecreg_edit = (EditText) findViewById(R.id.rch_ecreg_edit);

        ec_reg_clear = (Button) findViewById(R.id.rch_ecreg_clear);
        ec_reg_submit = (Button) findViewById(R.id.rch_ecreg_submit);
        btnDownload = (ImageButton) findViewById(R.id.btnDownload);
        ec_reg_submit.setOnClickListener(this);

        ec_reg_clear.setOnClickListener(this);

        // Getting all villages
        List<String> villages = getAllVillageList("");

        // Creating adapter for spinner
        ArrayAdapter<String> villagesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, villages);
        // Drop down layout style - list view with radio button
        villagesAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        village.setAdapter(villagesAdapter);
        lv_ec_records = (ListView) findViewById(R.id.lv_records);

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                Asha_lables.clear();
                String villageName = arg0.getItemAtPosition(position)
                        .toString();
                // The village change reloads the ASHA spinner for that village. The records
                // themselves are reloaded only once an ASHA is selected.
                loadRecords(villageName, financialYear.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                asha.setAdapter(null);
            }

        });
        // Seeds the year that the ASHA listener passes to loadData until the user picks a year.
        strFinancialYear = AllConstants.getCurrentFinancialYear();
        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Stored in the field so that the ASHA listener, which runs later, uses the same
                // year.
                strFinancialYear = arg0.getItemAtPosition(position).toString();
                Asha_lables.clear();
                // Asha_lables was cleared on the line above, so loadRecords rebuilds the ASHA
                // spinner from scratch.
                loadRecords(village.getSelectedItem().toString(), strFinancialYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Three listeners are registered below. The later anonymous one replaces the
        // activity-level listener set on the line after this.
        asha = (Spinner) findViewById(R.id.asha);

        asha.setOnItemSelectedListener(this);

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                String ashaName = arg0.getItemAtPosition(position).toString();
                // Resolves the picked name to its ASHA code. An empty result, such as for a name
                // with no row, leaves asha_id as "".
                c = mydb.getAshaCode(ashaName);

                if (c.moveToFirst()) {
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                } else {
                    asha_id = "";
                }
                c.close();

                // Only a non-empty code is looked up again to refresh ashaName. The record load
                // below runs either way, using the current village code and year.
                if (asha_id != null && asha_id.length() > 0) {
                    Cursor ashas = mydb.getSelectedAshaName(asha_id);
                    if (ashas != null && ashas.moveToFirst()) {
                        EcRegisterListActivity.this.ashaName = ashas.getString(ashas
                                .getColumnIndex("asha_name"));
                    }
                    if (ashas != null) {
                        ashas.close();
                    }
                }

                loadData(village_code, asha_id, strFinancialYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        subcenter = (Spinner) findViewById(R.id.subcenter);
        subcenter.setOnItemSelectedListener(this);
        // Sub center names for the first spinner. Selecting one drives the village list, which in
        // turn drives the ASHA list.
        List<String> subcenters = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subcenters);
        subcenterAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterAdapter);

        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                String selectedSubCenter = parent.getItemAtPosition(i).toString();
                // A null or empty code is turned into "all". getAllVillageList then returns the
                // single entry "All" instead of querying villages.
                String selectedCode = mydb.getSubcenterCodeVillageDets(selectedSubCenter);
                if (selectedCode != null && selectedCode.length() > 0) {
                    subcenter1 = selectedSubCenter;
                } else {
                    selectedCode = "all";
                }
                List<String> villages = getAllVillageList(selectedCode);
                ArrayAdapter<String> villagesAdapter = new ArrayAdapter<String>(EcRegisterListActivity.this,
                        android.R.layout.simple_spinner_item, villages);
                villagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter replaces the village entries. Once a village is selected
                // from them, the village listener runs loadRecords.
                village.setAdapter(villagesAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // toggle button for internet
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Setting the toggle button internet status color..
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        // Only the drawable changes; the toggle's checked state is not set here.
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView lb_tvheading = (TextView) findViewById(R.id.tvheading);
        lb_tvheading.setText(this.getResources().getString(
                R.string.lb_rchmenu_ecr));

        lv_ec_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int index,
                                    long arg3) {

                try {

                    // The list row index maps directly to the cursor row. This holds because the
                    // list's adapter is built on this same ecRecords cursor.
                    ecRecords.moveToPosition(index);
                    Log.v("ECError", "" + ecRecords.moveToPosition(index));
                    Intent intent = new Intent(EcRegisterListActivity.this, DashEcDetailActivity.class);
                    // The record's "id" column is passed to the detail screen under the key
                    // "ecId".
                    intent.putExtra("ecId", ecRecords.getString(ecRecords.getColumnIndex("id")));
                    // The debug toast appends the cursor count and the clicked index back to back
                    // as text, followed by the current village code.
                    Toasty.normal(EcRegisterListActivity.this, getResources().getString(R.string.lb_ecrla_edid)
                            + ecRecords.getString(ecRecords.getColumnIndex("id"))
                            + getResources().getString(R.string.lb_ecrla_count) + ecRecords.getCount()
                            + index + getResources().getString(R.string.lb_ecrla_village)
                            + village_code, Toast.LENGTH_SHORT).show();
                    startActivity(intent);

                } catch (Exception e) {
                    // Any failure, such as a missing column, is only printed. The detail screen is
                    // then not opened.
                    e.printStackTrace();
                }

            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Six columns. The six header cells below fill the first row, and each record then
                // adds exactly six cells, so rows stay aligned.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Woman");
                pdfPTable.addCell("Name of Husband");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar No. of Woman");

                checkExists = new File(dir, "RCH_EC_Register.pdf");
                Log.d("TestOnButtonClick::",String.valueOf(checkExists));
                // An existing report is deleted first, so each export writes a fresh
                // RCH_EC_Register.pdf.
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "RCH_EC_Register.pdf");
                } else {
                    file = new File(dir, "RCH_EC_Register.pdf");
                }

                // Walks every row of the current ecRecords from the start. An empty cursor leaves
                // only the header row in the table.
                if (ecRecords.moveToFirst()) {
                    do {

                        sno = getValueFromCursor(ecRecords, "id");
                        rchid = getValueFromCursor(ecRecords, "rch_id");
                        woman = getValueFromCursor(ecRecords, "name");
                        husband = getValueFromCursor(ecRecords, "hname");
                        mobile = getValueFromCursor(ecRecords, "mobile");
                        adhar = getValueFromCursor(ecRecords, "adhar");
                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (ecRecords.moveToNext());
                }

                document = new Document();

                try {
                    // The writer must be attached before document.open. If the file cannot be
                    // opened, the export stops here without showing the success toast.
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                document.open();

                paragraph = new Paragraph();

                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                try {
                    // The table is added before the filter lines, so the village, year, sub center
                    // and ASHA lines appear after the records in the PDF.
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                document.addCreationDate();

                // These read the spinners at export time, which may differ from the filters that
                // loaded ecRecords if a query changed nothing.
                strVillage = village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();

                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Closing the document flushes it and finishes the file. Content added after this
                // point would not be written.
                document.close();

                Toasty.normal(EcRegisterListActivity.this, getResources().getString(R.string.lb_ecrla_pdfgs), Toast.LENGTH_SHORT).show();
            }
        });

    } // end of on create

    /**
     * Resolves the village name to village_code, then rebuilds the ASHA spinner from the ASHAs of
     * that village. For a village with ASHAs named A and B, and Asha_lables empty on entry, the
     * list becomes Select, A, B. The financialYear parameter is not read here. The year reaches
     * the query through strFinancialYear when the ASHA listener calls loadData.
     */
    private void loadRecords(String villageName, String financialYear) {

        c = mydb.getVillageCode(villageName);
        if (c.moveToFirst()) {

            village_code = c.getString(c.getColumnIndex("village_code"));
        } else {
            village_code = "";
        }
        // The scratch cursor is closed before c is reused for the ASHA query below.
        c.close();

        if (village_code != null && village_code.length() > 0) {
            c = mydb.getSelectAsha1(village_code);

            if (c.moveToFirst()) {
                do {
                    // "Select" goes in only before the first name, keeping it at position 0.
                    if (Asha_lables.size() == 0) {
                        Asha_lables.add("Select");
                    }
                    Asha_lables
                            .add((c.getString(c.getColumnIndex("asha_name"))));
                } while (c.moveToNext());
                ArrayAdapter<String> scheduledAdapter = new ArrayAdapter<String>(
                        this, android.R.layout.simple_spinner_item, Asha_lables);

                scheduledAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                scheduledAdapter.notifyDataSetChanged();

                asha.setAdapter(scheduledAdapter);
            } else {
                // A village with no ASHAs still gets a one-entry spinner holding "Select".
                if (Asha_lables.size() == 0) {
                    Asha_lables.add("Select");
                }
                ArrayAdapter<String> scheduledAdapter = new ArrayAdapter<String>(
                        this, android.R.layout.simple_spinner_item, Asha_lables);

                scheduledAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                asha.setAdapter(scheduledAdapter);
            }
            // Closed in both branches, after the names have been copied into Asha_lables.
            c.close();
        } else {
            // With no village code (for example the single "All" village), the ASHA spinner shows
            // only "Select".
            if (Asha_lables.size() == 0) {
                Asha_lables.add("Select");
            }
            ArrayAdapter<String> scheduledAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item, Asha_lables);

            scheduledAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            scheduledAdapter.notifyDataSetChanged();

            asha.setAdapter(scheduledAdapter);
        }

    }

    // loads the EC records for the selected village, ASHA and financial year
    private void loadData(String village_code, String asha_id, String finYear) {

        // The previous cursor is kept until the new adapter is in place and is closed only after
        // that. This way the list never holds a closed cursor.
        Cursor oldRecords = ecRecords;
        ecRecords = mydb.getTotalECSList(village_code, asha_id, finYear);
        Log.d("ecRecords::", String.valueOf(ecRecords.getCount()));
        TextView tv_indexCount = (TextView) findViewById(R.id.tv_index_ec_count);
        // Shows the number of rows in the new cursor as the record count.
        tv_indexCount.setText(ecRecords.getCount() + "");

        LazyCursorAdapterEC cursorAdapter = new LazyCursorAdapterEC(
                EcRegisterListActivity.this, R.layout.registers_list_item_layout,
                ecRecords, new String[]{}, new int[]{}, 0);
        lv_ec_records.setAdapter(cursorAdapter);
        if (oldRecords != null) {
            oldRecords.close();
        }

    }

    /**
     * Returns the village names for a sub center code. The code "all", in any letter case, gives
     * the single entry "All" without a query. Any other value, including the "" used in onCreate,
     * is passed to the database lookup.
     */
    public List<String> getAllVillageList(String subcenter) {
        List<String> list = new ArrayList<String>();

        if (!subcenter.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(subcenter);
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            list.add("All");
        }

        return list;
    }

    /**
     * Loads every ASHA name through the scratch cursor c and closes it before returning the list.
     */
    public List<String> getAllAshaList() {
        List<String> list = new ArrayList<String>();
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                list.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {

        // CLEAR_TOP with SINGLE_TOP brings an existing Home instance to the front and removes the
        // screens above it. The finish_all extra is passed along to Home.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rch_ecreg_clear) {
            rch_ecreg_edit.setText("");
            Asha_lables.clear();
            // Clearing the search rebuilds the ASHA spinner for the current village, so an ASHA
            // selection can reload the unfiltered records.
            loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());

        } else if (view.getId() == R.id.rch_ecreg_submit) {

            RCH_ECREG = rch_ecreg_edit.getText().toString().trim();
            // An empty search term does not query the database. It reloads the ASHA spinner the
            // same way as clear, then shows a prompt toast.
            if (RCH_ECREG.length() == 0) {
                Asha_lables.clear();
                loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
                Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ecrla_peci),
                        Toast.LENGTH_SHORT).show();

            } else {
                // Only "fail" is acted on here. On success EC_Search has already swapped the list
                // contents.
                String search_status = EC_Search(RCH_ECREG);
                if (search_status.equalsIgnoreCase("fail")) {
                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ecrla_nodata),
                            Toast.LENGTH_SHORT).show();
                }

            }

        }// ec submit

    }

    /**
     * Searches within the current village_code only; the selected ASHA and financial year are not
     * applied. It returns "success" and swaps the list when rows are found. It returns "fail",
     * leaving the list unchanged, when none are found.
     */
    public String EC_Search(String RCH_ECREG) {
        Cursor found = mydb.getTotalECSListSearch(village_code, RCH_ECREG);
        Log.e("Search EC COunt", found.getCount() + "------------------------------------------------");

        if (found.getCount() != 0) {
            // Same swap order as loadData: the new adapter is set first, then the old cursor is
            // closed.
            Cursor oldRecords = ecRecords;
            ecRecords = found;
            TextView tv_indexCount = (TextView) findViewById(R.id.tv_index_ec_count);
            tv_indexCount.setText(ecRecords.getCount() + "");

            LazyCursorAdapterEC cursorAdapter = new LazyCursorAdapterEC(
                    EcRegisterListActivity.this, R.layout.registers_list_item_layout,
                    ecRecords, new String[]{}, new int[]{}, 0);
            lv_ec_records.setAdapter(cursorAdapter);
            if (oldRecords != null) {
                oldRecords.close();
            }
            if (lv_ec_records.getAdapter() != null) {
                Log.e("EC Size", lv_ec_records.getHeight() + "");
            } else {
                Log.e("EC Size", "No ");
            }

            return "success";

        } else {
            // An empty result is closed at once because it never becomes ecRecords.
            found.close();
            return "fail";
        }
    }
    /**
     * Reads a column as text and maps both SQL null and the literal text "null" to "". A column
     * value of "null" therefore exports as an empty cell. getColumnIndexOrThrow, used for the log
     * line, throws when the column is absent.
     */
    private String getValueFromCursor(Cursor cursor, String columnName) {
        Log.e("Value EC", columnName + "-------" + cursor.getColumnIndexOrThrow(columnName));
        return cursor.getString(cursor.getColumnIndex(columnName)) != null
                && !cursor.getString(cursor.getColumnIndex(columnName)).equals("null")
                ? cursor.getString(cursor.getColumnIndex(columnName)) : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored locale each time the screen returns to the foreground.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        GlobalVariable globalVariable = (GlobalVariable) getApplication();
        String locale = globalVariable.getLocale();
        Locale myLocale = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
