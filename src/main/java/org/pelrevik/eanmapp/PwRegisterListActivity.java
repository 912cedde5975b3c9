/*
 * Shows a filterable list of pregnant-woman register records from the local database and can
 * export the listed rows to a PDF in the Download folder. Choosing a subcenter refills the village
 * spinner, and choosing a village or financial year calls loadRecords, which refills the ASHA
 * spinner. The ASHA listener then resolves a code and calls setListToRecords, which picks the
 * query and heading by the "type" extra and binds the result to the list. The shared cursor
 * allPWList is read by the item click, the search and the PDF export, so those rely on
 * setListToRecords or PWSearch having set it first.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class PwRegisterListActivity extends ParentActivity implements OnClickListener
{
    final String pw_track = "pwTracking";
    final String anc = "anc";
    final String delivery = "pnc";
    final String severe_anemic = "severeanemic";
    ImageButton btnDownload;
    Button rch_pwreg_submit, rch_pwreg_clear;
    EditText rch_pwreg_edit;
    ListView lv_pw_records;
    DBAdapter mydb;
    /**
     * c is a scratch cursor reused by the listeners and helper methods; each use closes it before
     * the field is reassigned.
     */
    Cursor allPWList, c;
    String subcenter1;
    ToggleButton internet_status;
    static boolean radio_on = false;
    /**
     * Backing list for the ASHA spinner, cleared and rebuilt by loadRecords with "Select" at index
     * 0.
     */
    List<String> Asha_lables = new ArrayList<String>();
    Spinner village, financialYear, asha, subcenter;
    /**
     * Code of the village chosen last, set by loadRecords; the ASHA listener passes it to the
     * register queries and PWSearch uses it to scope the search.
     */
    String village_code="";
    /**
     * PW_SEARCH holds the trimmed search text; the others hold one row's values while the PDF
     * export walks the cursor.
     */
    String PW_SEARCH = "",sno="",rchid="",woman="",husband="",mobile="",adhar="";
    PdfPTable pdfPTable;
    String dir;
    Paragraph paragraph;
    Document document;
    /**
     * checkExists is used to delete an earlier export, and file is the target the PdfWriter writes
     * to.
     */
    File file,checkExists;
    String asha_id1;
    /**
     * Register kind from the launching intent; it selects the query, the heading and the PDF file
     * name, and any unmatched value, including the empty default, takes the default branches.
     */
    String type="";
    Locale myLocale;
    String language;
    String strVillage;
    /**
     * Set by the financial-year listener and passed by the ASHA listener to the register queries.
     */
    String strFinancialYear;
    String strSubCenter;
    String strASHA;
    String ashaName=null;
    TextView tvHead;

    /**
     * Wires the filter spinners into a chain, subcenter to village to ASHA to record list, and
     * sets up the search buttons, item clicks and PDF export.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setLocale ignores its argument and reads the preference from GlobalVariable, so this
        // call and the one below apply the same locale; both run before setContentView so the
        // layout inflates with that locale's strings.
        setLocale("");
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            type = extras.getString("type");
            language=extras.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.rch_pw_list_layout);
        // Export folder; mkdirs makes sure it exists before the PDF export writes into it.
        dir = Environment.getExternalStorageDirectory() + "/Download";
        new File(dir).mkdirs();
        Bundle extras1 = getIntent().getExtras();
        if (extras1 != null) {
            type = extras1.getString("type");
        }
        mydb = DBAdapter.getInstance(PwRegisterListActivity.this);
        GlobalVariable glob = (GlobalVariable) getApplicationContext();
        lv_pw_records = (ListView) findViewById(R.id.lv_records);
        tvHead = (TextView) findViewById(R.id.tvheading);
        // Default heading, replaced per register type by setListToRecords.
        tvHead.setText(getResources().getString(R.string.lb_prla_pwr));
        village = (Spinner) findViewById(R.id.village);
        rch_pwreg_edit = (EditText) findViewById(R.id.rch_pwreg_edit);
        rch_pwreg_submit = (Button) findViewById(R.id.rch_pwreg_submit);
        rch_pwreg_clear = (Button) findViewById(R.id.rch_pwreg_clear);
        btnDownload = (ImageButton) findViewById(R.id.btnDownload);
        rch_pwreg_submit.setOnClickListener(this);
        rch_pwreg_clear.setOnClickListener(this);
        financialYear = (Spinner) findViewById(R.id.financial_year);
        // The financial years the register filters by: "All", then the current and earlier years.
        ArrayList<String> financialYears = AllConstants.getFinanciialYeayList();
        // Drops the placeholder entry so every item in this spinner is a real filter value.
        financialYears.remove("Select");
        financialYear.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYears));
        // Initial village list, which the subcenter listener replaces once a subcenter is
        // selected.
        List<String> villageList = getAllVillageList("");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, villageList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter);
        // A village choice rebuilds the ASHA spinner for that village with the current financial
        // year.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                Asha_lables.clear();
                String village = adapter.getItemAtPosition(position).toString();
                String FY = financialYear.getSelectedItem().toString();
                loadRecords(village, FY);
            }
            @Override 
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });

        // Stores the year for the ASHA listener and rebuilds the ASHA spinner for the current
        // village.
        financialYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                strFinancialYear = adapter.getItemAtPosition(position).toString();
                loadRecords(village.getSelectedItem().toString(), strFinancialYear);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        asha = (Spinner) findViewById(R.id.asha);
        // Maps the chosen ASHA name to its code; a name with no matching row gives an empty code,
        // and the list is refreshed either way.
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                String selectedAsha = adapter.getItemAtPosition(position).toString();
                c = mydb.getAshaCode(selectedAsha);
                if (c.moveToFirst()) {
                    asha_id1 = c.getString(c.getColumnIndex("asha_code"));
                } else {
                    asha_id1 = "";
                }
                c.close();
                if (asha_id1 != null && asha_id1.length() > 0) {
                    Cursor ashaCurser = mydb.getSelectedAshaName(asha_id1);
                    if (ashaCurser != null && ashaCurser.moveToFirst()) {
                        ashaName =  ashaCurser.getString(ashaCurser.getColumnIndex("asha_name"));
                    }
                    if (ashaCurser != null) {
                        ashaCurser.close();
                    }

                }

                // Uses village_code from the most recent loadRecords call, so the list matches the
                // village the ASHA spinner was built for.
                setListToRecords(village_code,asha_id1,strFinancialYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> subcenterList = mydb.getAllSubCentersVillageDetsAll();
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subcenterList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter);
        // Turns the chosen subcenter into its code and rebuilds the village spinner; when no code
        // is found the code becomes "all", which gives a single "All" village.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                String selectedSubcenter = adapter.getItemAtPosition(position).toString();
                String subcenterCode = mydb.getSubcenterCodeVillageDets(selectedSubcenter);
                if (subcenterCode != null && subcenterCode.length() > 0) {
                    // subcenter1 is only updated when the lookup finds a code.
                    subcenter1 = selectedSubcenter;
                } else {
                    subcenterCode ="all";
                }
                List<String> villageList = getAllVillageList(subcenterCode);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PwRegisterListActivity.this,
                        android.R.layout.simple_spinner_item, villageList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter);
             }
            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        internet_status=(ToggleButton)findViewById(R.id.internet_status);
        // The connectivity icon is chosen once here and not updated while the screen is open.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if ( radio_on ) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // Opens the detail screen for the tapped row; list positions match the rows of allPWList
        // because the adapter is built over that cursor.
        lv_pw_records.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long arg3) {
                allPWList.moveToPosition(pos);
                Intent i = new Intent(
                        PwRegisterListActivity.this,
                        ListPWDetailActivity.class);
                i.putExtra("pwID",
                        allPWList.getString(allPWList
                                .getColumnIndex("_id")));
                i.putExtra("type", type);
                startActivity(i);
            }
        });
        // Writes the rows of allPWList, plus the current filter values, into a PDF named after the
        // register type.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A six-column table fills cells row by row, so the header and each record must
                // add exactly six cells to keep columns aligned.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Pregnant Woman");
                pdfPTable.addCell("Husband Name");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar Number");
                // The type picks the file name, and unknown types fall back to
                // RCH_PW_Register.pdf; an existing file of that name is deleted first so each
                // export replaces it.
                switch (type) {
                    case "anc":
                        checkExists = new File(dir, "RCH_ANC_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_ANC_Register.pdf");
                        } else
                            file = new File(dir, "RCH_ANC_Register.pdf");
                        break;
                    case "pnc":
                        checkExists = new File(dir, "RCH_Delivery_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_Delivery_Register.pdf");
                        } else
                            file = new File(dir, "RCH_Delivery_Register.pdf");
                        break;
                    case "severeanemic":
                        checkExists = new File(dir, "RCH_Severe_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_Severe_Register.pdf");
                        } else
                            file = new File(dir, "RCH_Severe_Register.pdf");
                        break;
                    case "highrisk":
                        checkExists = new File(dir, "RCH_HighRisk_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_HighRisk_Register.pdf");
                        } else
                            file = new File(dir, "RCH_HighRisk_Register.pdf");
                        break;
                    case "pwTracking":
                        checkExists = new File(dir, "RCH_PW_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_PW_Register.pdf");
                        } else
                            file = new File(dir, "RCH_PW_Register.pdf");
                        break;
                    default:
                        checkExists = new File(dir, "RCH_PW_Register.pdf");
                        if (checkExists.exists()) {
                            checkExists.delete();
                            file = new File(dir, "RCH_PW_Register.pdf");
                        } else
                            file = new File(dir, "RCH_PW_Register.pdf");
                        break;
                }
                // Walks the whole cursor from the first row; this leaves it past the end, which is
                // harmless because the item click repositions it with moveToPosition.
                if (allPWList.moveToFirst())
                {
                    do {
                        // getValueFromCursor turns null or the text "null" into "", so every cell
                        // receives a string.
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
                // If the writer cannot be created, for example when the file cannot be opened, the
                // export stops here without a toast.
                document = new Document();
                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // The document must be opened after the writer is attached and before any content
                // is added.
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
                // The filter labels are added after the table, so they appear below it in the PDF.
                document.addCreationDate();
                strVillage = village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();
                try {
                    document.add(new Paragraph("Village: "+strVillage));
                    document.add(new Paragraph("Financial Year: "+strFinancialYear));
                    document.add(new Paragraph("Sub Center: "+strSubCenter));
                    document.add(new Paragraph("ASHA: "+strASHA));
                    // An empty type prints as "TYPE: " with nothing after it.
                    document.add(new Paragraph("TYPE: "+type.toUpperCase()));
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                // Closing writes out the file; the toast is shown even when an add above failed,
                // because those catches only print the stack trace.
                document.close();
                Toasty.normal(PwRegisterListActivity.this, getResources().getString(R.string.lb_prla_pgs), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Looks up the code for the named village and fills the ASHA spinner with that village's ASHA
     * names, for example two ASHAs A and B give ["Select", "A", "B"]. When the village has no code
     * or no ASHAs, the spinner holds only "Select". The record list is refreshed afterwards by the
     * ASHA listener when the new adapter's selection fires.
     */
    private void loadRecords(String village1, String strFinancialYear) {
        Asha_lables.clear();
        c = mydb.getVillageCode(village1);
        if (c.moveToFirst()) {
            village_code = c.getString(c.getColumnIndex("village_code"));
        } else {
            village_code = "";
        }
        c.close();
        if (village_code != null && village_code.length() > 0) {
            c = mydb.getSelectAsha1(village_code);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    // "Select" is inserted only before the first name, so it stays at index 0
                    // exactly once.
                    if (Asha_lables.size() == 0) {
                        Asha_lables.add("Select");
                    }
                    Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
                } while (c.moveToNext());
            }
            // Ensures the spinner never receives an empty list.
            if (Asha_lables.size() == 0) {
                Asha_lables.add("Select");
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, Asha_lables);

            // Drop down layout style - list view with radio button
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            // attaching data adapter to spinner
            asha.setAdapter(dataAdapter);
            c.close();
        } else {
            if (Asha_lables.size() == 0) {
                Asha_lables.add("Select");
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, Asha_lables);

            // Drop down layout style - list view with radio button
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            // attaching data adapter to spinner
            asha.setAdapter(dataAdapter);
        }
    }

    /**
     * Closes the previous shared cursor and replaces it with the query for this register type,
     * filtered by village code, ASHA code and financial year. "anc" and "pwTracking" run the same
     * tracking query, but "pwTracking" leaves the heading unchanged. Any other type, including an
     * empty one, lists all pregnant women.
     */
    private void setListToRecords(String village_code,String asha,String strFinancialYear) {
        if (allPWList != null) {
            allPWList.close();
        }
        switch (type) {
            case "anc":
                allPWList = mydb.getPWTrackingRegisterList(village_code, asha,strFinancialYear);
                tvHead.setText(getResources().getString(R.string.lb_prla_ancr));
                break;
            case "pnc":
                allPWList = mydb.getDeliveryRegisterList(village_code, asha,strFinancialYear);
                tvHead.setText(getResources().getString(R.string.lb_prla_dpncr));
                break;
            case "severeanemic":
                allPWList = mydb.getSevereAcanemicRegisterList(village_code, asha,strFinancialYear);
                tvHead.setText(getResources().getString(R.string.lb_prla_sar));
                break;
            case "highrisk":
                allPWList = mydb.getHighRiskRegisterList(village_code, asha,strFinancialYear);
                tvHead.setText(getResources().getString(R.string.lb_prla_hrr));
                break;
            case "pwTracking":
                allPWList = mydb.getPWTrackingRegisterList(village_code, asha,strFinancialYear);
                break;
            default:
                allPWList = mydb.getAllPWList(village_code, asha,strFinancialYear);
                tvHead.setText(getResources().getString(R.string.lb_prla_pwr));
                break;
        }
        TextView tv_index_pw_count = (TextView) findViewById(R.id.tv_index_pw_count);
        // The count label shows the number of rows in the new cursor.
        tv_index_pw_count.setText("" + allPWList.getCount());
        // Binds the new cursor to the list, which keeps list positions equal to cursor rows for
        // the item click.
        LazyCursorAdapterPNC listAdapter = new LazyCursorAdapterPNC(
                this, R.layout.registers_pw_list_item, allPWList,
                new String[]{}, new int[]{}, 0);

        lv_pw_records.setAdapter(listAdapter);
    }

    /**
     * Returns the village names for a subcenter code in query order, which may be an empty list;
     * the code "all", in any letter case, gives the single entry "All" without a query.
     */
    public List<String> getAllVillageList(String subcenterCode) {
        List<String> villageList = new ArrayList<String>();
        if(!subcenterCode.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(subcenterCode);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    villageList.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        }
        else{
            villageList.add("All");
        }
        return villageList;
    }
    /**
     * Returns every ASHA name from the database, with no village filter and no "Select" entry.
     */
    public List<String> getAllAshaList() {
        List<String> ashaList = new ArrayList<String>();
        c = mydb.getSelectAsha();
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ashaList.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return ashaList;
    }

    @Override
    public void Pback(View view) {
        finish();
    }

    /**
     * Brings the existing Home screen to the front, clearing the screens above it, and passes
     * finish_all so Home can act on it.
     */
    @Override
    public void Phome(View view) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Clear empties the search box and rebuilds the ASHA list for the current village and year,
     * which refreshes the filtered list through the ASHA listener. Submit with blank text does the
     * same and shows a hint; otherwise it runs PWSearch and shows a no-data message when that
     * returns "fail".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rch_pwreg_clear) {
            rch_pwreg_edit.setText("");
            loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());

        } else if (v.getId() == R.id.rch_pwreg_submit) {
            PW_SEARCH = rch_pwreg_edit.getText().toString().trim();
            if (PW_SEARCH.length() == 0) {
                loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
                Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_prla_peci),Toast.LENGTH_SHORT).show();
            } else {
                String status = PWSearch(PW_SEARCH);
                if (status.equalsIgnoreCase("fail")) {
                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_prla_nodata),Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Searches within the current village_code only, ignoring the ASHA and year filters. The
     * shared cursor and the list are replaced only when there are matches; with zero matches the
     * new cursor is closed, the previous list stays, and "fail" is returned instead of "success".
     */
    public String PWSearch(String searchString) {
        String resultStr = "success";
        Cursor searchList = mydb.getAllPWList_Search(village_code, searchString);
        if (searchList.getCount() != 0) {
            if (allPWList != null) {
                allPWList.close();
            }
            allPWList = searchList;

            TextView tv_index_pw_count = (TextView) findViewById(R.id.tv_index_pw_count);
            tv_index_pw_count.setText(""+allPWList.getCount());
            LazyCursorAdapterPNC listAdapter = new LazyCursorAdapterPNC(
                    this, R.layout.registers_pw_list_item, allPWList,
                    new String[] {}, new int[] {},
                    0);

            lv_pw_records.setAdapter(listAdapter);
        } else {
            searchList.close();
            resultStr = "fail";
        }
        return resultStr;

    }

    /**
     * Reads a column as text, returning "" when the value is null or the literal string "null", so
     * a stored "null" becomes an empty cell.
     */
    private String getValueFromCursor(Cursor cursor, String column) {
        String value = "";
        value = cursor.getString(cursor.getColumnIndex(column)) != null
                && !cursor.getString(cursor.getColumnIndex(column)).equals(
                "null")
                ? cursor.getString(cursor.getColumnIndex(column))
                : "";
        return value;
    }

    /**
     * Re-applies the stored locale each time the screen returns to the foreground, so resources
     * loaded afterwards use the current preference.
     */
    @Override
    public void onResume() {
        super.onResume();
        String lang = "";
        setLocale(lang);
    }
    /**
     * Builds a Locale from the language stored in GlobalVariable and writes it into this
     * activity's resource configuration; the lang parameter does not affect the result.
     */
    @Override
    public void setLocale(String lang) {
        String languagePrefernce = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(languagePrefernce);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }
}
