package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoUnit;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends SuperActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

    Intent i;

    JSONObject jsonObject;

    private DBAdapter mydb;

    private ExpandableListView expListView;

    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;

    private String[] counsling_name_array;
    private String[] data_name_array;
    private String[] rch_name_array;

    private int[] counsling_array = {R.drawable.counsel_video,
            R.drawable.counsel_audio, R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial, R.drawable.counsel_usermanual,
            R.drawable.counsel_benificiary_wise,
    };
    private int[] data_array = {R.drawable.menu_eligible_couple,
            R.drawable.menu_preg_women, R.drawable.menu_child_care};
    String state_Name;

    String subId = null;

    public void AdminprepareListData() {

        listDataHeader = new ArrayList<Item>();
        listDataChild = new HashMap<Item, List<Item>>();

        Item item = new Item();

        item.setImgId(R.drawable.menu_home);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_home));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_location);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_location));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.villageprofile);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_profile));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_data);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_dataentry));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.rch_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_rchregister));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.counsel_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_counselling));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.work_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_workplan));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.vhnd_1);
        item.setItemName(this.getResources().getString(R.string.lb_mnact_vhnd));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.menu_dashboard_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_dashboard));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_choose_language);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_chooselang));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_advance_search);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_advsearch));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_feedback);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_feedback));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.menu_feedback);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_reportError));
        listDataHeader.add(item);

        item = new Item();

        item.setImgId(R.drawable.menu_help);
        item.setItemName(this.getResources().getString(R.string.lb_mnact_help));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_alert);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_alert));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_notification);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_notifications));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_restore);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_restore));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_backup);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_backupdata));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_sync);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_syncstatus));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_about);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_about));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_change_password);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_chngpwd));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_logout);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_logout));
        listDataHeader.add(item);

        // Adding child data
        List<Item> abt_home = new ArrayList<Item>();
        List<Item> abt_LoC = new ArrayList<Item>();
        List<Item> abt_vp = new ArrayList<Item>();

        // DATA
        List<Item> abt_dd = new ArrayList<Item>();
        for (int i = 0; i < data_array.length; i++) {
            item = new Item();
            item.setImgId(data_array[i]);
            item.setItemName(data_name_array[i]);
            abt_dd.add(item);
        }

        List<Item> abt_wp = new ArrayList<Item>();
        List<Item> abt_rch = new ArrayList<Item>();
        for (int i = 0; i < rch_array.length; i++) {
            item = new Item();
            item.setItemName(rch_name_array[i]);
            item.setImgId(rch_array[i]);
            abt_rch.add(item);
        }

        List<Item> abt_vhnd = new ArrayList<Item>();
        List<Item> abt_counsling = new ArrayList<Item>();
        for (int i = 0; i < counsling_array.length; i++) {
            item = new Item();
            item.setItemName(counsling_name_array[i]);
            item.setImgId(counsling_array[i]);
            abt_counsling.add(item);
        }

        List<Item> abt_choosenlang = new ArrayList<Item>();
        List<Item> abt_advsearch = new ArrayList<Item>();
        List<Item> abt_feedback = new ArrayList<Item>();
        List<Item> abt_reportErrors = new ArrayList<Item>();
        List<Item> abt_help = new ArrayList<Item>();
        List<Item> abt_alert = new ArrayList<Item>();
        List<Item> abt_notifications = new ArrayList<Item>();
        List<Item> abt_restore = new ArrayList<Item>();
        List<Item> abt_backup = new ArrayList<Item>();
        List<Item> abt_sync = new ArrayList<Item>();
        List<Item> abt_about = new ArrayList<Item>();
        List<Item> abt_ch_pwd = new ArrayList<Item>();
        List<Item> abt_logout = new ArrayList<Item>();
        List<Item> abt_dashboard = new ArrayList<Item>();

        listDataChild.put(listDataHeader.get(0), abt_home);
        listDataChild.put(listDataHeader.get(1), abt_LoC);
        listDataChild.put(listDataHeader.get(2), abt_vp);
        listDataChild.put(listDataHeader.get(3), abt_dd);
        listDataChild.put(listDataHeader.get(4), abt_rch);
        listDataChild.put(listDataHeader.get(5), abt_counsling);
        listDataChild.put(listDataHeader.get(6), abt_wp);
        listDataChild.put(listDataHeader.get(7), abt_vhnd);
        listDataChild.put(listDataHeader.get(8), abt_dashboard);
        listDataChild.put(listDataHeader.get(9), abt_advsearch);
        listDataChild.put(listDataHeader.get(10), abt_feedback);
        listDataChild.put(listDataHeader.get(11), abt_reportErrors);
        listDataChild.put(listDataHeader.get(12), abt_help);
        listDataChild.put(listDataHeader.get(13), abt_alert);
        listDataChild.put(listDataHeader.get(14), abt_notifications);
        listDataChild.put(listDataHeader.get(15), abt_restore);
        listDataChild.put(listDataHeader.get(16), abt_backup);
        listDataChild.put(listDataHeader.get(17), abt_sync);
        listDataChild.put(listDataHeader.get(18), abt_about);
        listDataChild.put(listDataHeader.get(19), abt_ch_pwd);
        listDataChild.put(listDataHeader.get(20), abt_logout);
        listDataChild.put(listDataHeader.get(21), abt_choosenlang);

    }

    @SuppressLint("NewApi")
    public void setGroupIndicatorToRight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        /* Indicator is placed against a fixed 240dp width */
        int width = getDipsFromPixel(240);

        if (Build.VERSION.SDK_INT < 18) {
            expListView.setIndicatorBounds(width - getDipsFromPixel(35),
                    width - getDipsFromPixel(5));
        } else {
            expListView.setIndicatorBoundsRelative(width - getDipsFromPixel(35),
                    width - getDipsFromPixel(5));
        }
    }

    /*
     * method to convert dips to pixels
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void restoreDb() {
        File sd = Environment.getExternalStorageDirectory();

        if (sd.canWrite()) {
            File currentDBPath = getDatabasePath("appnic.db")
                    .getParentFile();
            File currentDB = new File(currentDBPath, "appnic.db");
            final File backupDB = new File(sd, "vivek_test.db");

            if (!backupDB.exists()) {
                return;
            }
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setMessage("Do you want to restore ?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                FileChannel out = new FileOutputStream(currentDB).getChannel();
                                FileChannel inp = new FileInputStream(backupDB).getChannel();
                                out.transferFrom(inp, 0, inp.size());
                                inp.close();
                                out.close();

                                backupDB.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", null);
            b.show();
        }
    }

    private void backUpDBForUpload() {
        try {

            String packageName = getApplicationContext().getPackageName();

            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db")
                        .getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                String path = subId + File.separator + subId + "_anmol.db";
                File backupDB = new File(sd, path);

                File deletedFile = new File(sd + path);
                if (deletedFile.exists()) {
                    deletedFile.delete();
                    Log.e("Delete", "Delete");
                }

                if (currentDB.exists()) {
                    FileChannel inp = new FileInputStream(currentDB).getChannel();
                    FileChannel out = new FileOutputStream(backupDB).getChannel();
                    out.transferFrom(inp, 0, inp.size());
                    inp.close();
                    out.close();
                }

                File currentPrefFile = new File(getFilesDir(),
                        ".." + "/shared_prefs/");
                File sharedPrefsFile = new File(currentPrefFile, packageName
                        + "_preferences.xml");

                File backupPrefFile = new File(sd, "prefs.xml");

                FileChannel inp = new FileInputStream(sharedPrefsFile).getChannel();
                FileChannel out = new FileOutputStream(backupPrefFile)
                        .getChannel();
                out.transferFrom(inp, 0, inp.size());
                inp.close();
                out.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.d("Backup DB", exceptionAsString);
        }

    }

    private void backUpDB() {
        try {

            String packageName = getApplicationContext().getPackageName();

            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db")
                        .getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                String path = subId + "_anmol.db";
                File backupDB = new File(sd, path);

                File deletedFile = new File(sd + path);
                if (deletedFile.exists()) {
                    deletedFile.delete();
                    Log.e("Delete", "Delete");
                }

                if (currentDB.exists()) {
                    FileChannel inp = new FileInputStream(currentDB).getChannel();
                    FileChannel out = new FileOutputStream(backupDB).getChannel();
                    out.transferFrom(inp, 0, inp.size());
                    inp.close();
                    out.close();
                }

                File currentPrefFile = new File(getFilesDir(),
                        ".." + "/shared_prefs/");
                File sharedPrefsFile = new File(currentPrefFile, packageName
                        + "_preferences.xml");

                File backupPrefFile = new File(sd, "prefs.xml");

                FileChannel inp = new FileInputStream(sharedPrefsFile).getChannel();
                FileChannel out = new FileOutputStream(backupPrefFile)
                        .getChannel();
                out.transferFrom(inp, 0, inp.size());
                inp.close();
                out.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.d("Backup DB", exceptionAsString);
        }

    }

    static private String streamToString(InputStream in) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
        int i = bufferedInputStream.read();
        while (i != -1) {
            byteArrayBuffer.write((byte) i);
            i = bufferedInputStream.read();
        }
        return byteArrayBuffer.toString();
    }

    private String getImeiNumberSim1() {
        String value = "0";
        TelephonyManager telephonyManager = (TelephonyManager) Home.this
                .getSystemService(TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                //Android Q code
                value = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                value = TelephonyInfo.getInstance(Home.this).getImeiSIM1();

                if (value == null) {
                    value = "0";
                }
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

        return value;
    }

    private String getImeiNumberSim2() {

        String value = "0";
        TelephonyManager telephonyManager = (TelephonyManager) Home.this
                .getSystemService(TELEPHONY_SERVICE);
        try {
            value = TelephonyInfo.getInstance(Home.this).getImeiSIM2();

            if (value == null) {
                value = "0";
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

        return value;

    }

    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    AndroidPermissions androidContactPermissions;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }

    }

    public boolean exportDBToSDcard() {
        try {

            File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            if (downloadFolder.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db").getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                String path = subId + "_anmol" + "_" + System.currentTimeMillis() + ".db";
                String pathdownload = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + Environment.DIRECTORY_DOWNLOADS;
                File dirdownload = new File(pathdownload);
                if (!dirdownload.exists())
                    dirdownload.mkdirs();

                File backupDB = new File(dirdownload, path);
                if (!backupDB.exists())
                    backupDB.createNewFile();

                if (currentDB.exists()) {
                    FileChannel inp = new FileInputStream(currentDB).getChannel();
                    FileChannel out = new FileOutputStream(backupDB).getChannel();
                    out.transferFrom(inp, 0, inp.size());
                    inp.close();
                    out.close();
                }

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("application/pdf");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@support.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, state_Name + "::" + subId);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please find the attached error data");
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File downloadPath = new File(pathdownload, path);
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(downloadPath));
                startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void UpdateNameDOB(String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject ndhmXml = jsonObject.getJSONObject("NdhmXml");
            JSONArray ndhmDetailsArray = ndhmXml.getJSONArray("NdhmDetails");
            JSONObject ndhmData = ndhmDetailsArray.getJSONObject(0);
            String rchId = ndhmData.getString("rch_id");
            ndhmData.getString("Registration_No");
            String Name = ndhmData.getString("Name");
            String DOB = ndhmData.getString("DOB");
            String MobileNo = ndhmData.getString("Mobile_no");
            String homeAddress = ndhmData.getString("Home_Address");
            if (!rchId.equalsIgnoreCase("")) {
                long ageEC = 0;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                if (!TextUtils.isEmpty(getCurrentABHADate()) && !TextUtils.isEmpty(DOB)) {
                    LocalDate d1 = LocalDate.parse(getCurrentABHADate(), formatter);
                    LocalDate d2 = LocalDate.parse(DOB, formatter);
                    ageEC = ChronoUnit.YEARS.between(d2, d1);
                    System.out.println("ageEC: " + ageEC);
                }

                mydb.updateEcsTableData(rchId, Name, ageEC, MobileNo, homeAddress, DOB);
                mydb.updateEcPwPregRegTableData(rchId, Name, ageEC, DOB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
