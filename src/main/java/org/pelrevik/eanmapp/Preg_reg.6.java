package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
@SuppressLint("MissingInflatedId")
//Creation of activity class - Preg_reg with Navigation,Home and Back functionality

public class Preg_reg extends SuperActivity {
    AndroidPermissions androidContactPermissions;
    private int year;
    private int month;
    private int day;
    private int year8;
    private int month8;
    private int day8;
    private int year9;
    private int month9;
    private int day9;
    private int year10;
    private int month10;
    private int day10;
    private int year11;
    private int month11;
    private int day11;
    String language;
    private static int TAKE_PICTURE;
    String _id;
    private DBAdapter mydb;

    //all declarations of components from xml
    Cursor c;
    ImageButton date_last_lmp;
    EditText last_lmp;
    ImageView bimage;
    EditText edd;
    EditText et_qrCode;
    ImageButton date_reg;
    EditText reg_date;
    EditText preg_dob;
    ImageButton date_vdrl;
    EditText vdrl_date;
    ImageButton date_hiv;
    EditText hiv_date;
    DatePickerDialog dpDialog;
    DatePicker datePicker;
    Date dtreg_date;
    boolean isImageSelected = false;
    String age1 = "";
    String strpreg_dob = "";
    ImageButton buttonPreg_dob;

    /**
     * Deletes the file if it is there. A missing file or a failed delete is logged and never
     * thrown.
     */
    public void deleteFiles(File filename) {
        try {
            if (filename.exists()) {
                boolean flag = filename.delete();
                System.out.println("Application able to delete the file and result is: "
                        + flag);
            } else {
                System.out
                        .println("Application doesn't able to delete the file");
            }
        } catch (Exception e) {
            Log.e("App", "Exception while deleting file " + e.getMessage());
        }
    }

    /**
     * Shows the message with a single OK button that just closes the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_prg_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
    }

    /**
     * Sets the default day the last-period picker opens on.
     */
    public void setCurrentDateOnView() {
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }
    public void addListenerOnButton() {
        date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
        date_last_lmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0);

            }
        });
        // last_lmp must already be assigned before this runs, because this method looks up only
        // the button.
        last_lmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0);

            }
        });
    }
    @Override
    protected Dialog onCreateDialog(int id) {


        // The ids 0 and 8 to 11 must match the showDialog calls. Android creates each managed
        // dialog once and reuses it, so bounds worked out here come from the values current at the
        // first opening.
        switch (id) {
            case 0:
                // create a new DatePickerDialog with values you want to show
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                datePicker = dpDialog.getDatePicker();
                // Cancelling the picker clears the linked field, so a dismissed dialog leaves no
                // partly chosen date.
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(last_lmp));
                // Set max date here..
                try {
                    Calendar calendar = Calendar.getInstance();
                    // If dtreg_date is null this throws, and the catch leaves the picker without
                    // bounds.
                    calendar.setTime(dtreg_date);
                    // The last menstrual period may fall 35 to 322 days before the registration
                    // date. For a registration on 1 March of a non-leap year, the latest allowed
                    // day is 25 January.
                    calendar.add(Calendar.DATE, -35);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(dtreg_date);
                    calendar1.add(Calendar.DATE, -322);
                    datePicker.setMaxDate(calendar.getTimeInMillis());
                    datePicker.setMinDate(calendar1.getTimeInMillis());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dpDialog;

            case 8:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog8 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener8, year8, month8, day8);
                try {
                    DatePicker datePicker8 = dpDialog8.getDatePicker();
                    dpDialog8.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(reg_date));
                    Calendar c = Calendar.getInstance();
                } catch (Exception e) {

                }
                return dpDialog8;
            case 9:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog9 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener9, year9, month9, day9);
                try {
                    DatePicker datePicker9 = dpDialog9.getDatePicker();
                    dpDialog9.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(preg_dob));
                    // Set max date here..
                    Calendar calendar = Calendar.getInstance();
                    // The date of birth must be at least 10 years before today.
                    calendar.add(Calendar.YEAR, -10);

                    datePicker9.setMaxDate(calendar.getTimeInMillis());
                } catch (Exception e) {

                }
                return dpDialog9;
            case 10:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog10 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener10, year10, month10, day10);
                DatePicker datePicker10 = dpDialog10.getDatePicker();
                dpDialog10.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vdrl_date));
                try {
                    // Set max date here..
                    Calendar c = Calendar.getInstance();
                    datePicker10.setMaxDate(c.getTimeInMillis());
                } catch (Exception e) {

                }

                return dpDialog10;
            case 11:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog11 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener11, year11, month11, day11);
                try {
                    DatePicker datePicker11 = dpDialog11.getDatePicker();
                    dpDialog11.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hiv_date));
                    try {
                        // Set max date here..
                        Calendar c = Calendar.getInstance();
                        datePicker11.setMaxDate(c.getTimeInMillis());
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }
                return dpDialog11;
        }
        return null;
    }

    public void setCurrentDateOnView8() {
        // Looks up reg_date here, so this must run before addListenerOnButton8, which attaches a
        // listener to it.
        reg_date = (EditText) findViewById(R.id.reg_date);

        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year8 = c.get(Calendar.YEAR);
        month8 = c.get(Calendar.MONTH);
        day8 = c.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton8() {

        date_reg = (ImageButton) findViewById(R.id.date_reg);

        date_reg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(8);

            }
        });
        reg_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(8);

            }
        });
    }

    //To find the current year difference on calendar
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR)) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        // The Locale.US calendar keeps the year and day-of-year fields Gregorian whatever the
        // device locale is.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Counts calendar months only and ignores the day, so 30 November to 1 February gives 2. It
     * returns 0 when either date is null.
     */
    private static Integer differenceInMonths(Calendar date1, Calendar date2) {

        if (date1 != null && date2 != null) {
            // Both sides use the 0-based month, so the offset cancels out in the difference.
            int m1 = date1.get(Calendar.YEAR) * 12 + date1.get(Calendar.MONTH);
            int m2 = date2.get(Calendar.YEAR) * 12 + date2.get(Calendar.MONTH);
            return m2 - m1;
        }
        return 0;
    }

    public void setCurrentDateOnView9() {
        // Looks up preg_dob here, so this must run before addListenerOnButton9.
        preg_dob = (EditText) findViewById(R.id.preg_dob);

        // set current date into Date Picker
        if (age1 != null) {
            final Calendar c = Calendar.getInstance();
            // age1 must hold a whole number of years. The null check lets an empty age1 through to
            // parseInt, which rejects it. The birth date is today minus that many years.
            c.add(Calendar.YEAR, -Integer.parseInt(age1));

            year9 = c.get(Calendar.YEAR);
            month9 = c.get(Calendar.MONTH);
            day9 = c.get(Calendar.DAY_OF_MONTH);
            // hmstr is indexed by the 0-based Calendar month, while the stored form adds 1. For
            // example, 5 March 1995 is stored as "1995-03-05".
            preg_dob.setText(String.format("%d-%s-%d",
                    day9, DBAdapter.hmstr[month9], year9));
            strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);
        }
    }

    public void addListenerOnButton9() {

        buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);

        buttonPreg_dob.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(9);
            }

        });
        preg_dob.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(9);
            }

        });
    }

    public void setCurrentDateOnView10() {
        // Looks up vdrl_date here, so this must run before addListenerOnButton10.
        vdrl_date = (EditText) findViewById(R.id.vdrl_date);
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year10 = c.get(Calendar.YEAR);
        month10 = c.get(Calendar.MONTH);
        day10 = c.get(Calendar.DAY_OF_MONTH);
    }


    public void addListenerOnButton10() {
        date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
        date_vdrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VDRL date can be picked only once the EDD is filled. The "DD/MM/YYYY"
                // placeholder counts as empty.
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(10);
                }
            }
        });
        vdrl_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(10);
                }
            }
        });
    }

    public void setCurrentDateOnView11() {
        // Looks up hiv_date here, so this must run before addListenerOnButton11.
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year11 = c.get(Calendar.YEAR);
        month11 = c.get(Calendar.MONTH);
        day11 = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton11() {
        date_hiv = (ImageButton) findViewById(R.id.date_hiv);
        date_hiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HIV test date has the same rule: it needs a filled EDD first.
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(11);
                }
            }
        });

        hiv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(11);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // After confirming, the screen closes and the temporary photo for
                                // _id is removed.
                                finish();
                                File F;
                                // This path must stay in step with the one used in
                                // onActivityResult and Phome.
                                F = new File(Environment.getExternalStorageDirectory()
                                        + "/Download/", _id + ".jpg");
                                deleteFiles(F);
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }


    public List<String> getAllwhoseMobile() {
        List<String> wmobile_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectMobile();
        // An empty result gives an empty list.
        if (c.moveToFirst()) {
            do {
                // The column is chosen by the language suffix, so the table needs a
                // whose_mobile_name_ column for every language the app can hold.
                wmobile_name_list.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wmobile_name_list;
    }

    public List<String> getAllBloodGroup() {
        List<String> blgroup_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBloodGroup();
        if (c.moveToFirst()) {
            do {
                blgroup_list.add(c.getString(c.getColumnIndex("blood_group")));
            } while (c.moveToNext());
        }
        c.close();
        return blgroup_list;
    }

    public List<String> getAllDplace() {
        List<String> dplace_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDplace();

        if (c.moveToFirst()) {
            do {
                dplace_list.add(c.getString(c.getColumnIndex("place")));

            } while (c.moveToNext());
        }
        c.close();
        return dplace_list;
    }
    public List<String> getAllOutcomes() {
        List<String> wmobile_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDOutcome();
        if (c.moveToFirst()) {
            do {
                // The outcome column also carries the language suffix.
                wmobile_name_list.add(c.getString(c.getColumnIndex("outcome_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wmobile_name_list;
    }

    public List<String> getAllReligion() {
        List<String> wreligion_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {
            do {
                // The religion name column also carries the language suffix.
                wreligion_name_list.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wreligion_name_list;
    }

    public List<String> getAllBankList() {
        List<String> bank_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBank();
        if (c.moveToFirst()) {
            do {
                bank_list.add(c.getString(c.getColumnIndex("bank_name")));
            } while (c.moveToNext());
        }
        c.close();
        return bank_list;
    }

    public List<String> getAllVillageList(String asha_id) {
        List<String> village_list = new ArrayList<String>();
        // Select All Query
        if (asha_id != null && !asha_id.equalsIgnoreCase("all")) {
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(asha_id);
            if (c.moveToFirst()) {
                do {
                    village_list.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            village_list.add("All");
        }
        return village_list;
    }

    public List<String> getAllAshaList() {
        List<String> asha_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                asha_list.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return asha_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so a language chosen on another screen takes effect here.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        // The lang argument is ignored; the locale always comes from GlobalVariable.
        String str_lang = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(str_lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // This exit leaves the photo file in place, unlike onBackPressed
                                // and Phome.
                                finish();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    //To clear the data when home button is clicked
    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                File F;
                                F = new File(Environment.getExternalStorageDirectory()
                                        + "/Download/", _id + ".jpg");
                                // The temporary photo is removed before returning Home.
                                deleteFiles(F);
                                Intent myIntent = new Intent(getApplicationContext(), Home.class);
                                myIntent.putExtra("finish_all", true);
                                // CLEAR_TOP with SINGLE_TOP brings back the existing Home screen
                                // and drops the screens above it. finish_all is passed along to
                                // Home as well.
                                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                startActivity(myIntent);
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    //for permission purpose - code start
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
        androidContactPermissions.requestLocationPermission();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission that is refused only shows a notice, and the screen stays open.
        if (androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
        } else {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }
    //for permission purpose - code end

    //To do the QR Code Scanning
    private void QrCodeOnClick() {
                et_qrCode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent scanIntent = new Intent(Preg_reg.this, ZxingScannerActivity.class);
                        startActivityForResult(scanIntent, 5010);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5010 must match the request code used in QrCodeOnClick.
        if (requestCode == 5010) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        String QrScanValue = data.getStringExtra("QRVALUE");
                        Log.w("QRVALUE", "" + QrScanValue);
                        //it will check the Qr code is already exist in pw
                        int pwqrcodecount = mydb.getpwqrcode(QrScanValue);
                        // A code already registered to a pregnant woman is refused, and the field
                        // keeps its earlier value.
                        if (pwqrcodecount > 0) {
                            showAlert(getResources().getString(R.string.qralreadyexist));//pregnancy woman idcard no exist
                        } else {
                            et_qrCode.setText("" + QrScanValue);
                        }
                    } catch (Exception iii) {
                        iii.printStackTrace();
                    }
                }
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String filename = Environment.getExternalStorageDirectory()
                    + "/Download/" + _id + ".jpg";
            File iles = new File(filename);
            if (iles.exists()) {
                isImageSelected = true;
                // The image counts as selected only when the file exists.
                Bitmap bMap = BitmapFactory.decodeFile(filename);
                bimage.setImageBitmap(bMap);
            }

        }
    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String nid) {

    }

    @Override
    protected void loadInfotoViews(String nid, int pos) {

    }

    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate number is the existing text followed by the typed characters, so
                // typing "5" after "4" tests 45. Text that doesn't parse, such as a lone "-", is
                // rejected.
                int input = Integer.parseInt(dest.toString() + "" + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {

            }
            // Returning an empty string drops the typed characters, while returning null keeps the
            // edit as typed.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The bounds may come in either order, so (10, 1) and (1, 10) both accept 5 and reject
            // 11.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
