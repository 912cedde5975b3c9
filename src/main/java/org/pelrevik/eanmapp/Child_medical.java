/*
 * Activity screen where a child's medical follow-up visit is recorded and handed to DBAdapter for
 * sending. onCreate reads child and location details from intent extras, fills the header, and
 * wires chained spinners (sub-centre → village → ASHA), where each selection rewrites the shared
 * location-code and asha_id fields. The save handler re-reads several codes from the database,
 * checks the feeding-age pick and the weight, builds one ChildMedicalSetPojo, serialises it with
 * Gson and passes the JSON to sendGPRSNICregNew before finishing. Location codes are set in order
 * by extras, the PNC visit row, spinner listeners and save-time lookups, so later steps win. The
 * cursor field c is shared by several methods, and each one closes it before the next use.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerWeightCTracking;
import org.pelrevik.model.ChildMedicalModel.ChildMedicalPOJO;
import org.pelrevik.model.ChildMedicalModel.NewDataSet;
import org.pelrevik.model.ChildMedicalSetPojo;

public class Child_medical extends ParentActivity {

    /**
     * Set at save time from the first row of getVillageDetails1.
     */
    String HealthFacility_Type;
    EditText visit_date, remark, rch_srno, bweight;
    RadioGroup breast_feeding, comp_feed, diarrahea, ors, fever, antibiotic;
    RadioButton radiobutton;
    Button save;
    long week = 0;
    String childrch_id;
    NumberPickerWeightCTracking cweightPicker;
    /**
     * title heads showAlert dialogs and msg heads the Dialog method's dialog; showAlert's own msg
     * parameter hides this field inside that method.
     */
    String title = "e-Anmapp", msg = "e-Anmapp";
    MyTextView dob, gender, mobile, rchID, bname, mname, infant_no, tvheading, sex;
    /**
     * Mostly copied from intent extras in onCreate; the location codes among them are later
     * overwritten by the PNC visit row, the spinner listeners and the save handler. subcenter1 is
     * not an extra and is set only by the sub-centre listener.
     */
    String cesx1, mname1, crch_id, mobile1, meeting, cname, infant_no1, strdob, state_code, healthfacility_code, healthsubfacility_code, subcenter1, village_code, taluka_code, district_code, healthblock_code, anm_id, rchSrNo, asha_id, _id, arep_id, dplace1;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9, lay10, lay11;
    /**
     * Rebuilt for each village selection from Asha_lables, so it always reflects the ASHAs of the
     * village last chosen.
     */
    ArrayAdapter<String> asha_adapter;
    Spinner asha, subcenter, village, breast_feed_age;
    /**
     * Singleton database helper, fetched with the application context.
     */
    private DBAdapter mydb;
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    /**
     * rchID1 starts as "0" but is replaced by the "rchID" extra, which Bundle.getString returns as
     * null when the key is absent; immu_medical is passed straight into the saved record.
     */
    String rchID1 = "0", immu_medical;
    private String case_no;
    Locale myLocale;
    /**
     * Connectivity as seen once in onCreate; it only picks the toggle's background and is not
     * refreshed later in this class.
     */
    static boolean radio_on;
    ImageView bimage;
    ImageView child_medical_phone;
    ImageView child_medical_chat;
    public ImageLoader imageLoader;
    /**
     * Never assigned, so it holds the int default 0; that 0 is the request code for the camera and
     * is what onActivityResult matches.
     */
    private static int TAKE_PICTURE;
    Dialog myDialog;
    /**
     * Today's year, zero-based month and day, captured once in onCreate.
     */
    private int yearmc;
    private int monthmc;
    private int daymc;
    /**
     * cdate is today as zero-padded year-month-day and goes into the record's bdate slot;
     * mobile_id is built from _id and infant_no1.
     */
    String language, cdate, mobile_id;
    ToggleButton internet_status;
    Date dtcdate;
    /**
     * Pattern "M" accepts a month written with one or two digits, matching the unpadded string
     * onCreate hands to parse.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * Kept as fields rather than locals, so an answer picked for one save tap is still held if the
     * user taps save again.
     */
    String breast_feeding1 = "0", comp_feed1 = "0", diarrahea1 = "0", ors1 = "0", fever1 = "0", antibiotic1 = "0";

    /**
     * Names shown in the ASHA spinner; cleared and refilled on every village selection.
     */
    List<String> Asha_lables = new ArrayList<String>();
    /**
     * One cursor slot reused by the village and ASHA listeners, getAllVillageList and
     * getAllAshaList; each user closes it before the next query is assigned.
     */
    Cursor c;
    /**
     * Name of the ASHA whose code came in the extras, used to preselect that ASHA. An empty value
     * makes the spinner look for "ASHA Not Available" instead. It is only written when the lookup
     * finds a row, so otherwise it keeps its earlier value.
     */
    String GetAsha_Name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.child_medical);
        // The argument is ignored; setLocale takes the locale from the application object.
        setLocale("");
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_cml_childmedical));
        child_medical_phone = (ImageView) findViewById(R.id.child_medical_phone);
        child_medical_chat = (ImageView) findViewById(R.id.child_medical_chat);

        // With no extras at all, every field below stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            asha_id = b.getString("asha_id");
            // String.valueOf on a missing key yields the text "null" rather than null, so the
            // photo path and mobile_id still get a string.
            _id = String.valueOf(b.getString("_id"));
            arep_id = b.getString("arep_id");
            // Defaults to "" when absent; the save handler turns an empty value into "0" for the
            // record.
            rchSrNo = b.getString("rchSrNO", "");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            anm_id = b.getString("anm_id");
            asha_id = b.getString("asha_id");
            language = b.getString("language");
            cname = b.getString("cname");
            mname1 = b.getString("mname");
            mobile1 = b.getString("mobile");
            meeting = b.getString("meeting");
            cesx1 = b.getString("csex1");
            infant_no1 = b.getString("infant_no");
            strdob = b.getString("dob");
            childrch_id = b.getString("ChildRchId");
            rchID1 = b.getString("rchID");
            immu_medical = b.getString("immu_medical");
            case_no = b.getString("case_no");
        }
        // Plain concatenation with no separator: _id "57" and infant_no1 "2" give "572".
        mobile_id = _id + infant_no1;

        mydb = DBAdapter.getInstance(getApplicationContext());

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay4 = (LinearLayout) findViewById(R.id.lay4);
        lay5 = (LinearLayout) findViewById(R.id.lay5);
        lay6 = (LinearLayout) findViewById(R.id.lay6);
        lay7 = (LinearLayout) findViewById(R.id.lay7);

        lay7 = (LinearLayout) findViewById(R.id.lay7);
        lay8 = (LinearLayout) findViewById(R.id.lay8);
        lay9 = (LinearLayout) findViewById(R.id.lay9);
        lay10 = (LinearLayout) findViewById(R.id.lay10);
        lay11 = (LinearLayout) findViewById(R.id.lay11);
        cweightPicker = (NumberPickerWeightCTracking) findViewById(R.id.cweight);
        // Lets the picker's number text take focus on touch, so the value can be typed as well as
        // stepped.
        cweightPicker.valueText.setClickable(true);
        cweightPicker.valueText.setFocusable(true);
        cweightPicker.valueText.setFocusableInTouchMode(true);
        // These rows start hidden; onRadioButtonClicked shows or hides them as the diarrhoea and
        // fever answers change.
        lay7.setVisibility(View.GONE);
        lay9.setVisibility(View.GONE);


        bname = (MyTextView) findViewById(R.id.bname);
        dob = (MyTextView) findViewById(R.id.dob);
        gender = (MyTextView) findViewById(R.id.gender);
        gender.setText(cesx1);
        mobile = (MyTextView) findViewById(R.id.mobile);
        rchID = (MyTextView) findViewById(R.id.rchID);
        rchID.setText("RCH ID:- " + childrch_id);
        mname = (MyTextView) findViewById(R.id.mname);
        infant_no = (MyTextView) findViewById(R.id.infant_no);

        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_cml_childmedical));

        rch_srno = (EditText) findViewById(R.id.rch_srno);
        // Limits typing in the serial-number box to whole numbers from 1 to 999.
        rch_srno.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        breast_feeding = (RadioGroup) findViewById(R.id.breast_feeding);
        comp_feed = (RadioGroup) findViewById(R.id.comp_feed);
        diarrahea = (RadioGroup) findViewById(R.id.diarrahea);
        ors = (RadioGroup) findViewById(R.id.ors);
        fever = (RadioGroup) findViewById(R.id.fever);
        antibiotic = (RadioGroup) findViewById(R.id.antibiotic);
        remark = (EditText) findViewById(R.id.remark);
        bweight = (EditText) findViewById(R.id.bweight);
        visit_date = (EditText) findViewById(R.id.visit_date);
        // The visit date shown is the "meeting" extra, and that same value is saved as the meeting
        // date.
        visit_date.setText(meeting);

        mobile.setText(getResources().getString(R.string.tvMobile) + mobile1);
        bname.setText(cname);
        // The stored birth date is reformatted by DBAdapter.strtodate for display.
        dob.setText(getResources().getString(R.string.lb_cml_dob) + DBAdapter.strtodate(strdob));
        mname.setText(getResources().getString(R.string.lb_cml_mother) + mname1);
        infant_no.setText(getResources().getString(R.string.lb_cml_srno) + rchSrNo);

        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        // Uri.encode escapes characters such as '#' that would otherwise cut off the tel: URI.
        child_medical_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(mobile1.trim())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app able to dial, both a toast and an alert dialog report it.
                    Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(Child_medical.this, R.string.no_sim);
                }
            }
        });

        child_medical_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system chooser titled with the app name, with fixed subject and detail
                // prefixes as the shared text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                share.putExtra(Intent.EXTRA_TEXT, "Detail : ");
                startActivity(Intent.createChooser(share, getResources().getString(R.string.app_name)));
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());

        ImageButton imageButton = (ImageButton) findViewById(R.id.graph);


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The graph screen receives only the child's _id.
                Intent intent = new Intent(getApplicationContext(), Graph.class);
                intent.putExtra("_id", _id);
                startActivity(intent);
            }
        });

        subcenter = (Spinner) findViewById(R.id.subcenter);

        // Sub-centre names come from the village-details table; the first selection event then
        // drives the village list.
        List<String> list1 = mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> subcenter_adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list1);
        subcenter_adapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenter_adapter1);

        try {
            // Preselects subcenter1 if it is in the list; the try stops a bad position from
            // breaking onCreate.
            int spinnerPosition = list1.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
        llRow2.setVisibility(View.GONE);
        // Spinner reports its initial selection after layout, so this runs once without a tap. By
        // then village has been assigned further down onCreate, which is why setting village's
        // adapter here works.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                String selectedsubcenter1 = parent.getItemAtPosition(pos)
                        .toString();
                // Stores the picked name; healthsubfacility_code changes only if one of the
                // lookups below returns a non-empty code.
                subcenter1 = selectedsubcenter1;
                String SubCenterCode = mydb.getSubcenterCode(selectedsubcenter1);
                if (SubCenterCode != null && SubCenterCode.length() > 0) {
                    healthsubfacility_code = SubCenterCode;
                    subcenter1 = selectedsubcenter1;
                }


                // A second lookup in the village-details table overrides the first when it finds a
                // code. When neither finds one, "all" makes getAllVillageList return the single
                // entry "All".
                String SubCenterCode1 = mydb.getSubcenterCodeVillageDets(selectedsubcenter1);
                if (SubCenterCode1 != null && SubCenterCode1.length() > 0) {
                    healthsubfacility_code = SubCenterCode1;
                } else {
                    SubCenterCode1 = "all";
                }
                List<String> list213 = getAllVillageList(SubCenterCode1);
                ArrayAdapter<String> subcenter_adapter12 = new ArrayAdapter<String>(Child_medical.this,
                        android.R.layout.simple_spinner_item, list213);
                subcenter_adapter12
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(subcenter_adapter12);

                try {
                    // Tries to reselect the current village_code in the rebuilt list, so changing
                    // sub-centre keeps the village when it belongs there.
                    String villname = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
                    if (villname != null && villname.length() > 0) {
                        int spinnerPosition = list213.indexOf(villname);
                        village.setSelection(spinnerPosition);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // A placeholder at index 0 and then ages "3" to "16", 15 entries in all. Save refuses
        // while the placeholder is picked, and the chosen string is sent as-is.
        breast_feed_age = (Spinner) findViewById(R.id.breast_feed_age);
        List<String> list123 = new ArrayList<String>();
        if (list123.size() == 0) {
            list123.add("-----Select-----");
        }

        list123.add("3");
        list123.add("4");
        list123.add("5");
        list123.add("6");
        list123.add("7");
        list123.add("8");
        list123.add("9");
        list123.add("10");
        list123.add("11");
        list123.add("12");
        list123.add("13");
        list123.add("14");
        list123.add("15");
        list123.add("16");
        ArrayAdapter<String> breast_feed_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list123);
        breast_feed_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breast_feed_age.setAdapter(breast_feed_adapter);


        // Calendar months are zero-based, hence the +1. For a month index of 2 and day 5, cdate
        // ends in "-03-05" while the string parsed below ends in "-3-5".
        final Calendar cal = Calendar.getInstance();
        yearmc = cal.get(Calendar.YEAR);
        monthmc = cal.get(Calendar.MONTH);
        daymc = cal.get(Calendar.DAY_OF_MONTH);
        cdate = String.format("%04d-%02d-%02d", yearmc, (monthmc + 1), daymc);
        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When a PNC visit row exists for this ASHA and child, its location codes replace the ones
        // from the extras and crch_id is filled; with no row the extras stay in force.
        c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {

            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            village_code = c.getString(c.getColumnIndex("village_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            crch_id = c.getString(c.getColumnIndex("crch_id"));
        }
        c.close();
        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);

        // First village list comes from the sub-centre code now in effect; the sub-centre listener
        // later replaces it.
        List<String> list21 = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> subcenter_adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list21);
        subcenter_adapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(subcenter_adapter2);

        try {
            String villname = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
            if (villname != null && villname.length() > 0) {
                int spinnerPosition = list21.indexOf(villname);
                village.setSelection(spinnerPosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Resolves the picked village name to village_code and a facility code, then fills the
        // ASHA spinner with that village's ASHAs and preselects the ASHA from the extras.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                String selectedvillage = parent.getItemAtPosition(pos)
                        .toString();
                c = mydb.getVillageCode(selectedvillage);
                Asha_lables.clear();

                if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                c.close();
                // ASHAs belonging to the chosen village, read in the loop further down.
                c = mydb.getSelectAsha1(village_code);

                // Looks up the name of the ASHA whose code is in asha_id, so it can be preselected
                // after the list is rebuilt.
                Cursor searchCursor = mydb.getSelectedAshaName(asha_id);
                healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                if (searchCursor != null && searchCursor.moveToFirst()) {
                    GetAsha_Name = searchCursor.getString(searchCursor.getColumnIndex("asha_name"));

                }
                searchCursor.close();


                // If the village has no ASHA rows, the ASHA spinner keeps whatever adapter it
                // already had.
                if (c.moveToFirst()) {
                    do {
                        String asha_namee = c.getString(c.getColumnIndex("asha_name"));
                        Asha_lables.add(asha_namee);


                    } while (c.moveToNext());
                    asha_adapter = new ArrayAdapter<String>(Child_medical.this,
                            android.R.layout.simple_spinner_item, Asha_lables);

                    asha_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    asha_adapter.notifyDataSetChanged();
                    asha.setAdapter(asha_adapter);


                    if (GetAsha_Name.equalsIgnoreCase("")) {
                        String str = "ASHA Not Available";
                        // ArrayAdapter.getPosition gives -1 when the text is not in the list.
                        int spinnerPosition = asha_adapter.getPosition(str);
                        asha.setSelection(spinnerPosition);
                    } else {
                        int spinnerPosition = asha_adapter.getPosition(GetAsha_Name);
                        asha.setSelection(spinnerPosition);
                    }

                }
                c.close();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the adapter leaves no ASHA to pick.
                asha.setAdapter(null);
            }

        });

        // Maps the picked ASHA name back to its code. The asha_id saved with the record is
        // therefore the selected ASHA, not necessarily the one from the extras.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedasha = parent.getItemAtPosition(pos).toString();
                c = mydb.getAshaCode(selectedasha);
                if (c.moveToFirst()) {
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                }
                c.close();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);

        // The child's photo lives at Download/<_id>.jpg under external storage; this path is used
        // for the thumbnail, for the camera output and for the full view.
        String _PathPhoto = "/Download/" + _id + ".jpg";
        String Path = Environment.getExternalStorageDirectory() + _PathPhoto;
        imageLoader.DisplayThumbnail(Path, bimage);
        // Long press requests camera and gallery permissions, then opens the camera only if CAMERA
        // is already granted at the check that follows.
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                allPermission();
                if (ContextCompat.checkSelfPermission(Child_medical.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    String _path = "/Download/";
                    Intent cameraIntent = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    String file = _path + _id + ".jpg";
                    File newfile = new File(Environment.getExternalStorageDirectory(), file);
                    // An existing photo gets a short notice; the capture then writes over the same
                    // file.
                    if (newfile.exists()) {
                        Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    Uri outputFileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFileUri = FileProvider.getUriForFile(Child_medical.this, "org.pelrevik.eanmapp.demo.provider", newfile);
                    } else {
                        outputFileUri = Uri.fromFile(newfile);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    // The result comes back in onActivityResult with request code TAKE_PICTURE.
                    startActivityForResult(cameraIntent, TAKE_PICTURE);
                }
                return true;
            }
        });

        // Tap shows the stored photo in a dialog, but only when external-storage read permission
        // is granted. BitmapFactory.decodeFile returns null for a missing file, which leaves the
        // dialog image empty.
        bimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(Child_medical.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageView ivImage = new ImageView(getApplicationContext());
                    String _path = "/Download/";
                    String path1 = _path + _id + ".jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + path1);
                    ivImage.setImageBitmap(bitmap);
                    loadPhoto(ivImage, 100, 100);
                }

            }
        });
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled first so a double tap cannot save twice while the checks and database
                // work run.
                arg0.setEnabled(false);

                SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // The ANM id saved with the record comes from the stored "subid" preference,
                // replacing the extra.
                anm_id = prefs.getString("subid", "");
                String _pregn_reg_code = null;
                String r_master_code = null;

                // The state code and facility type are taken from the first village-details row,
                // whatever village was chosen.
                Cursor cur = mydb.getVillageDetails1();
                if (cur.moveToFirst()) {
                    state_code = cur.getString(cur.getColumnIndex("State_Code"));
                    HealthFacility_Type = cur.getString(cur.getColumnIndex("HealthFacility_Type"));
                }
                if (cur != null) {
                    cur.close();
                }

                // Codes for the chosen sub-centre and village replace facility, taluka, district
                // and block codes. The column names are spelled as the query returns them.
                Cursor cur1 = mydb.getVillageDetails(healthsubfacility_code, village_code);
                if (cur1 != null && cur1.moveToFirst()) {
                    healthfacility_code = cur1.getString(cur1.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = cur1.getString(cur1.getColumnIndex("taluka_code"));
                    district_code = cur1.getString(cur1.getColumnIndex("DISTRICT_CODE"));
                    healthblock_code = cur1.getString(cur1.getColumnIndex("BLOCK_CODE"));
                }
                if (cur1 != null) {
                    cur1.close();
                }

                // Each group is stored as "1" for the yes button and "2" for the no button. With
                // nothing checked, the field keeps its previous value, which is "0" on the first
                // save; the ORS and antibiotic answers, which a "no" above them clears, go back
                // to "0".
                int selectedId = breast_feeding.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.breast_feedingy:
                        breast_feeding1 = "1";
                        break;
                    case R.id.breast_feedingn:
                        breast_feeding1 = "2";
                        break;
                    default:
                        break;
                }
                int selectedId1 = comp_feed.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId1);
                switch (selectedId1) {
                    case R.id.comp_feedy:
                        comp_feed1 = "1";
                        break;
                    case R.id.comp_feedn:
                        comp_feed1 = "2";
                        break;
                    default:
                        break;

                }
                int selectedId2 = diarrahea.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId2);
                switch (selectedId2) {
                    case R.id.diarraheay:
                        diarrahea1 = "1";
                        break;
                    case R.id.diarrahean:
                        diarrahea1 = "2";
                        break;
                    default:
                        break;

                }
                int selectedId3 = ors.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId3);
                switch (selectedId3) {
                    case R.id.orsy:
                        ors1 = "1";
                        break;
                    case R.id.orsn:
                        ors1 = "2";
                        break;
                    default:
                        ors1 = "0";
                        break;

                }
                int selectedId4 = fever.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId4);
                switch (selectedId4) {
                    case R.id.fevery:
                        fever1 = "1";
                        break;
                    case R.id.fevern:
                        fever1 = "2";
                        break;
                    default:
                        break;

                }
                int selectedId5 = antibiotic.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId5);
                switch (selectedId5) {
                    case R.id.antibioticy:
                        antibiotic1 = "1";
                        break;
                    case R.id.antibioticn:
                        antibiotic1 = "2";
                        break;
                    default:
                        antibiotic1 = "0";
                        break;

                }
                // The age must be picked before anything is read or checked.
                if (breast_feed_age.getSelectedItem().equals("-----Select-----")) {
                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_cm_pstacwcfi), Toast.LENGTH_SHORT).show();
                } else {
                    // Column 0 is taken as r_master_code and column 1 as the registration code.
                    // With several rows the last one wins; with none both stay null.
                    Cursor cur2 = mydb.getChildhashcodeFromPregReg(_id, String.valueOf(infant_no1));
                    if (cur2.moveToFirst()) {
                        do {
                            r_master_code = cur2.getString(0);
                            _pregn_reg_code = cur2.getString(1);
                        } while (cur2.moveToNext());
                    }
                    cur2.close();
                    cur2 = null;

                    // Weight bands: under 0.5 gets one message, 0.5 up to under 5 and over 15 get
                    // another. Only 5 to 15 inclusive passes, so 4.9 is refused while 5.0 and 15.0
                    // are accepted.
                    if ((float) cweightPicker.getValue() < 0.5) {
                        showAlert(getResources().getString(R.string.WeightMsg));
                    } else if ((float) cweightPicker.getValue() < 5) {
                        showAlert(getResources().getString(R.string.rWeightMsg));
                    } else if ((float) cweightPicker.getValue() > 15) {
                        showAlert(getResources().getString(R.string.rWeightMsg));
                    } else if (breast_feed_age.getSelectedItem().equals("-----Select-----")) {
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_cm_pstacwcfi), Toast.LENGTH_SHORT).show();
                    } else {
                        // A registration whose earlier sync is marked failed blocks this save and
                        // shows a message.
                        if (mydb.isRecordFailed(_pregn_reg_code)) {

                            showAlert(getString(R.string.sync_failed_msg));
                        } else {


                            // A missing child RCH id is sent as "0".
                            if (childrch_id == null || childrch_id.length() <= 0) {
                                childrch_id = "0";
                            }

                            NewDataSet Obj_NewDataSet = new NewDataSet();

                            // Arguments are positional and must follow getChildMedical's parameter
                            // order. For example, the picked age lands in ageStWeightBase, and a
                            // weight of 7.5 is sent as "7.5" through Float.toString.
                            ChildMedicalSetPojo[] Obj_records = getChildMedical("", taluka_code, meeting, fever1, asha_id, _id, remark.getText().toString(), anm_id, immu_medical, case_no, childrch_id, village_code, "", "1", anm_id, healthblock_code, district_code, "", _pregn_reg_code, state_code, "R", healthsubfacility_code, healthfacility_code, ors1, rchSrNo.equalsIgnoreCase("") ? 0 + "" : rchSrNo.toString(), comp_feed1, cdate, antibiotic1, (String) breast_feed_age.getSelectedItem(), diarrahea1, Float.toString((float) cweightPicker.getValue()), breast_feeding1, "", "true");
                            Obj_NewDataSet.setRecords(Obj_records);

                            ChildMedicalPOJO Obj_DataSetPOJO = new ChildMedicalPOJO();
                            // The record array is wrapped twice, in NewDataSet and then
                            // ChildMedicalPOJO, so the JSON nests the records under that
                            // structure.
                            Obj_DataSetPOJO.setNewDataSet(Obj_NewDataSet);

                            Gson gson = new Gson();
                            String jsonString = gson.toJson(Obj_DataSetPOJO);
                            Log.d("Tag", "jsonString :- " + jsonString);
                            // Hands the JSON to DBAdapter together with the endpoint and the ids
                            // that key the record: mobile_id, child RCH id, state and the two
                            // registration codes.
                            mydb.sendGPRSNICregNew(jsonString, null, 0, mobile_id, childrch_id, ApiEndPoint.ENDPOINT_CHILD_MEDICAL, "13", state_code, _pregn_reg_code, r_master_code, null);

                            // The screen closes only on this path; every failed check leaves it
                            // open.
                            Child_medical.this.finish();

                        }
                    }
                }
                // Runs after every branch, including failed checks, so the user can correct the
                // form and tap save again.
                Utilities.enableButton(save);
            }
        });
    }

    /**
     * Wraps the arguments, forwarded in the same order, into a one-element ChildMedicalSetPojo
     * array for NewDataSet.
     */
    private ChildMedicalSetPojo[] getChildMedical(String cesid, String taluka_code, String meetingDt, String ih_hospital_medical, String asha_id, String _id, String remarks, String anm_id, String immu_medical, String case_no, String childrch_id, String village_code, String fever, String flag, String anmMemberCode, String healthblock_code, String district_code, String pregMonth, String pregNo, String state_code, String status, String healthsubfacility_code, String healthfacility_code, String ors, String rchSerialNo, String foodIntakeInd, String bdate, String antibioticInd, String ageStWeightBase, String diarrahIntakeInd, String childWeight, String breastIntakeInd, String childPermitNo, String ChildDataFlag) {
        return new ChildMedicalSetPojo[]{
                new ChildMedicalSetPojo(cesid, taluka_code, meetingDt, ih_hospital_medical, asha_id, _id, remarks,
                        anm_id, immu_medical, case_no, childrch_id, village_code, fever, flag, anmMemberCode,
                        healthblock_code, district_code, pregMonth, pregNo, state_code, status, healthsubfacility_code, healthfacility_code,
                        ors, rchSerialNo, foodIntakeInd, bdate, antibioticInd, ageStWeightBase, diarrahIntakeInd, childWeight, breastIntakeInd, childPermitNo, ChildDataFlag),
        };
    }

    /**
     * Keeps the dependent questions in step with their parents. A "no" to diarrhoea hides lay7 and
     * clears ORS, and a "no" to fever hides lay9 and clears antibiotic, so save then sends "0" for
     * them. A "no" to complementary feeding resets the age spinner to the placeholder, which
     * blocks save until an age is chosen again.
     */
    public void onRadioButtonClicked(View view) {

        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.diarrahean:
                if (checked) {
                    lay7.setVisibility(View.GONE);
                    ors.clearCheck();
                }

                break;
            case R.id.comp_feedn:
                if (checked) {
                    breast_feed_age.setSelection(0);
                }

                break;


            case R.id.diarraheay:
                if (checked) {
                    lay7.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.fevery:
                if (checked) {
                    lay9.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.fevern:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    antibiotic.clearCheck();
                }
                break;

        }
    }

    // --------------------ALERT DIALOGS---------------
    public void Dialog(TextView v) {
        // Shows the given TextView in a scrollable OK dialog using the asset font. The view must
        // not already have a parent, or container.addView throws IllegalStateException.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/K010.ttf");
        v.setTypeface(typeface);
        LinearLayout container = new LinearLayout(this);
        container.addView(v);
        v.setMovementMethod(new ScrollingMovementMethod());
        builder.setView(container);
        builder.setTitle(msg).setPositiveButton(
                getResources().getString(R.string.lb_wst_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();

    }

    /**
     * Shows msg under the screen title; the empty OK listener is enough because the dialog closes
     * itself when a button is pressed.
     */
    public void showAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Showing Alert Message
        alertDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, only Yes, which finishes the screen, or No, which
        // just closes the dialog, can dismiss it.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Child_medical.this.finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with this screen's request code reloads the photo; a cancelled
        // capture keeps the old image.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            String _PathPhoto = "/Download/" + _id + ".jpg";
            String Path = Environment.getExternalStorageDirectory() + _PathPhoto;
            File newdir = new File(Path);
            if (newdir.exists()) {
                // The full-size file is decoded directly into the preview.
                Bitmap bitmap = BitmapFactory.decodeFile(Path);
                bimage.setImageBitmap(bitmap);

            }


        }
    }

    private void loadPhoto(ImageView imageView, int dimen1, int dimen2) {

        // Copies the drawable of the given view into the full-image layout and shows it with an OK
        // button that dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View imageAlert = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) imageAlert.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());
        builder.setView(imageAlert);

        builder.setPositiveButton(
                "Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }

        );
        builder.create();

        builder.show();
    }

    /**
     * Returns village names for a sub-centre code. "all", in any case, yields the single entry
     * "All", and a code with no rows yields an empty list. A null code throws at equalsIgnoreCase.
     */
    public List<String> getAllVillageList(String SubcenterCode) {

        List<String> list = new ArrayList<String>();
        if (!SubcenterCode.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(SubcenterCode);
            if (c.moveToFirst()) {
                do {
                    String villagess = c.getString(c.getColumnIndex("village_name"));
                    list.add(villagess);
                } while (c.moveToNext());
            }
            c.close();
        } else {
            list.add("All");
        }
        return list;
    }

    /**
     * Returns every ASHA name from getSelectAsha, in cursor order, using the shared cursor.
     */
    public List<String> getAllAshaList() {

        List<String> list = new ArrayList<String>();

        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                String ashass = c.getString(c.getColumnIndex("asha_name"));
                list.add(ashass);
            } while (c.moveToNext());
        }
        c.close();

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * Input filter that accepts an edit only if the resulting text is a whole number within min
     * and max.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Integer.parseInt throws NumberFormatException if either bound is not a plain integer.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);

        }

        /**
         * Returning null keeps the edit and returning "" drops it. Deleting the "1" from "10"
         * would leave "0", so that deletion is refused; text too long for an int, or not numeric,
         * fails parsing and is refused too.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate number is the text as it would read after the edit: the new
                // characters placed at the cursor, replacing any selection. With "99" in the field,
                // typing 9 gives 999, which is accepted; another 9 gives 9999, which is rejected. A
                // lone 0 on an empty field is rejected because it is below 1.
                String candidate = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (candidate.isEmpty())
                    return null;
                int input = Integer.parseInt(candidate);

                if (isInRange(min, max, input)) {
                    return null;
                }

            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Works with the bounds in either order: (1, 999, 5) and (999, 1, 5) are both true.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    @Override
    public void setLocale(String lang) {
        // The lang argument is not read; the locale comes from the application object.
        String locale = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale1 = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Child_medical.this.finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();

    }

    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(getApplicationContext(), Home.class);
                        intent.putExtra("finish_all", true);
                        // Clears the activities above Home from the stack
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();

    }

    //ALL PERMISSION
    AndroidPermissions androidContactPermissions;

    private void allPermission() {
        // Kept in a field so onRequestPermissionsResult can ask the same object whether all grants
        // came back.
        androidContactPermissions = new AndroidPermissions(Child_medical.this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission left ungranted brings up a short toast; the camera opens only on a later
        // long press.
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }
}
