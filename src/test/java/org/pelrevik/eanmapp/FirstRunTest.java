package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** First run from the launcher: date, login label, state + ANM id, login, masters, the first-time download, report. */
public class FirstRunTest extends OnDevice {

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void firstRunDownloadsEveryVillageAndReports() throws Exception {
        MainActivity_New main = firstRun(this);

        // the per-village report: village, EC, PW, child registered (then the active counts)
        List<String> report = Screen.top();
        Screen.writePng(new java.io.File("target/screens/download_report.png"));
        assertTrue(report.containsAll(Arrays.asList("100001", "Sunita Devi")));
        assertEquals(Arrays.asList("Greenfield", "2", "1", "1"), row(report, "Greenfield"));
        assertEquals(Arrays.asList("Stonebridge", "1", "1", "0"), row(report, "Stonebridge"));
        assertEquals(Arrays.asList("Millbrook", "1", "1", "1"), row(report, "Millbrook"));
        assertEquals(Arrays.asList(app.getString(R.string.total), "4", "3", "2"), row(report, app.getString(R.string.total)));

        // on the device: the location masters and every module's rows
        assertEquals(4, count("SELECT COUNT(*) FROM ecs"));
        assertEquals(3, count("SELECT COUNT(DISTINCT village_code) FROM village_dets WHERE village_code <> ?", "0"));
        assertTrue(count("SELECT COUNT(*) FROM asha_dets_nic") > 0);
        assertTrue(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstTimeDownloadDone", false));
        assertEquals("1", app.getSharedPreferences("scode", Context.MODE_PRIVATE).getString("state_code", ""));

        // at the server: the profile of the finished download; on the device: the counselling catalogue
        waitFor("the download profile at the server", 10, () -> !server.rch.ftdTracking.isEmpty());
        waitFor("the counselling catalogue", 10, () -> PreferenceManager.getDefaultSharedPreferences(app)
                .contains(ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME));

        tap(app.getString(R.string.ok));
        view(R.id.subcenter).performClick();
        idle();
        LoginScreen login = follow(main, LoginScreen.class);
        assertEquals("100001", login.getIntent().getStringExtra("subId"));
    }

    @Test
    public void startChecksStayInForce() throws Exception {
        // a wrong date: Change opens the system date settings and closes the app's screen
        MainActivity_New main = launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        tap(app.getString(R.string.lb_home_change));
        assertEquals(android.provider.Settings.ACTION_DATE_SETTINGS, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());

        // no device address (Wi-Fi off): the ANM id is refused before any login call
        ((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        main = launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        tap(app.getString(R.string.lb_home_correct));
        tap(app.getString(R.string.lb_ma_al));
        waitFor("the state dialog", 20, () -> Screen.top().contains("Select State"));
        Spinner state = view(R.id.state);
        state.setSelection(2);
        idle();
        type(R.id.subcenter_id, "100001");
        click(R.id.btnOk);
        assertTrue(Screen.show(), Screen.top().contains(app.getString(R.string.turn_on_wifi)));
        assertEquals(0, count("SELECT COUNT(*) FROM ResponseData WHERE endpoint = ?", "LOGIN"));
    }

    /** Launches the app and runs the first-time set-up of ANM 100001 (Northland) up to the download report. */
    static MainActivity_New firstRun(OnDevice t) throws Exception {
        MainActivity_New main = t.launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        t.tap(t.app.getString(R.string.lb_home_correct));
        t.tap(t.app.getString(R.string.lb_ma_al));
        t.waitFor("the state dialog", 20, () -> Screen.top().contains("Select State"));
        Spinner state = t.view(R.id.state);
        for (int i = 0; i < state.getCount(); i++) {
            if ("Northland".equals(state.getItemAtPosition(i))) {
                state.setSelection(i);
            }
        }
        t.idle();
        EditText anm = t.view(R.id.subcenter_id);
        anm.setText("100001");
        t.view(R.id.btnOk).performClick();
        t.waitFor("the download report", 120, () -> Screen.top().contains(t.app.getString(R.string.total)));
        return main;
    }

    static List<String> row(List<String> texts, String first) {
        int i = texts.indexOf(first);
        assertTrue(first + " not in " + texts, i >= 0);
        return texts.subList(i, i + 4);
    }

    int count(String sql, String... args) {
        Cursor c = DBAdapter.getInstance(app).getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
