package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;

/** The rules the first run and the password login rest on: an interrupted first-time download resumes; a changed hierarchy wipes the local records. */
public class FirstRunRulesTest extends OnDevice {

    @Test
    public void interruptedDownloadResumesAtTheFirstUnfinishedService() throws Exception {
        FirstRunTest.firstRun(this);
        tap(app.getString(R.string.ok));
        // the app stopped after the EC steps: every later step of every village is still to do
        DBAdapter db = DBAdapter.getInstance(app);
        db.getDB().execSQL("UPDATE village_download SET pw_reg_status=0, pw_medical_status=0, anc_status=0, delivery_status=0,"
                + " pnc_status=0, infant_status=0, infant_pnc_status=0, child_reg_status=0, vaccination_status=0,"
                + " qr_code_status=0, mother_queue_status=0, child_queue_status=0, full_status=0");
        int ecCalls = calls("%/ec/ftd%");
        int pwCalls = calls("%/pw/ftd%");

        MainActivity_New main = launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        tap(app.getString(R.string.lb_home_correct));
        click(R.id.subcenter);
        waitFor("the download report", 60, () -> Screen.top().contains(app.getString(R.string.total)));
        assertEquals("no EC list fetched again", ecCalls, calls("%/ec/ftd%"));
        assertTrue("PW lists fetched again", calls("%/pw/ftd%") > pwCalls);
        assertEquals(4, count("SELECT COUNT(*) FROM ecs"));
        assertEquals(FirstRunTest.row(Screen.top(), "Greenfield").toString(), "[Greenfield, 2, 1, 1]");
        tap(app.getString(R.string.ok));
        click(R.id.subcenter);
        follow(main, LoginScreen.class);
    }

    @Test
    public void changedHierarchyWarnsAndWipesTheRecordsUnchangedDoesNot() throws Exception {
        // the same hierarchy at the daily check: a plain login
        LoginScreen login = hierarchyCheckAt();
        Home home = follow(login, Home.class);
        assertEquals(4, count("SELECT COUNT(*) FROM ecs"));
        home.finish();

        // the server's hierarchy differs from the one stored at the last check: warning, then the wipe
        DBAdapter.getInstance(app).getDB().execSQL("UPDATE ResponseData SET response = replace(response, ?, ?) WHERE endpoint = ?",
                new Object[]{"Millbrook", "Oldbrook", "LOGIN"});
        login = hierarchyCheckAt();
        assertTrue(Screen.top().contains(app.getString(R.string.warning_hierarchy_change)));
        assertEquals(4, count("SELECT COUNT(*) FROM ecs"));
        tap(app.getString(R.string.ok));
        follow(login, Home.class);
        assertEquals(0, count("SELECT COUNT(*) FROM ecs"));
        assertEquals(0, count("SELECT COUNT(*) FROM preg_reg"));
        assertEquals(1, count("SELECT COUNT(*) FROM village_dets WHERE village_name = ?", "Millbrook"));
    }

    /** A changed hierarchy, confirmed: Home opens for the ANM in place of the login screen, and the villages keep the PHC,
     *  FRU and transport numbers the server sent. */
    @Test
    public void confirmedHierarchyChangeOpensHomeWithTheServersNumbers() throws Exception {
        follow(hierarchyCheckAt(), Home.class).finish();
        DBAdapter.getInstance(app).getDB().execSQL("UPDATE ResponseData SET response = replace(response, ?, ?) WHERE endpoint = ?",
                new Object[]{"Millbrook", "Oldbrook", "LOGIN"});
        LoginScreen login = hierarchyCheckAt();
        tap(app.getString(R.string.ok));
        assertTrue(login.isFinishing());
        assertEquals("100001", follow(login, Home.class).getIntent().getStringExtra("subId"));
        assertEquals(3, count("SELECT COUNT(*) FROM village_dets WHERE village_code <> ? AND phc_mob = ? AND fru_mob = ? AND transport_mob = ?",
                "0", "9800000001", "9800000002", "108"));
    }

    @Test
    public void firstRunFetchesEveryPageOfAVillagesList() throws Exception {
        // the server hands out one record a page: Greenfield's two ECs come on pages 0 and 1
        server.rch.pageSize = 1;
        // Pooja's twins, registered at the server: Greenfield's infants too take two pages, and Millbrook's comes after them
        for (int n = 1; n <= 2; n++) {
            post("child-de/infant/register", "{\"InfantRegistration\":[{\"Registration_no\":\"101100000002\",\"Village_Code\":\"500001\","
                    + "\"Case_no\":\"1\",\"Infant_No\":\"" + n + "\",\"Infant_Name\":\"Twin " + n + " of Pooja\"}]}^0^twin" + n);
        }
        // Pooja's two ANC visits, each with its TT dose: Greenfield's ANC list too takes two pages
        com.google.gson.JsonObject anc = server.rch.records("anc").get(0);
        anc.addProperty("TT_Code", "13");
        anc.addProperty("TT_Date", "2024-06-20 00:00:00");
        post("woman-de/anc/ancvisits", "{\"Anc\":[{\"Village_Code\":\"500001\",\"ASHA_ID\":\"600002\",\"Case_no\":\"1\",\"ANC_No\":\"2\","
                + "\"ANC_Type\":\"2\",\"ANC_Date\":\"2024-07-20\",\"TT_Code\":\"14\",\"TT_Date\":\"2024-07-20 00:00:00\"}]}"
                + "^101100000002^33f6ff8113f95349d01ecb8790e395e7");
        FirstRunTest.firstRun(this);
        assertEquals(2, count("SELECT COUNT(*) FROM ecs WHERE village = ?", "500001"));
        assertEquals(4, count("SELECT COUNT(*) FROM ecs"));
        assertEquals(1, calls("%/ec/ftd?villageCode=500001&%&page=0&%"));
        assertEquals(1, calls("%/ec/ftd?villageCode=500001&%&page=1&%"));
        assertEquals(FirstRunTest.row(Screen.top(), "Greenfield").toString(), "[Greenfield, 2, 1, 1]");
        // each village's infants start again at page 0: Millbrook's baby is not skipped
        assertEquals(1, calls("%/infantregistration/ftd?villageCode=500003&%&page=0&%"));
        assertEquals(1, count("SELECT COUNT(*) FROM infant_details WHERE crch_id = ?", "201100000001"));
        // each visit keeps the TT date of its own record, on the first page and on the next
        assertEquals(1, count("SELECT COUNT(*) FROM anc WHERE tt1_date = ?", "2024-06-20"));
        assertEquals(1, count("SELECT COUNT(*) FROM anc WHERE tt2_date = ?", "2024-07-20"));
    }

    /** An upload to the stand-in from the test itself (set-up only). */
    private void post(String path, String body) throws Exception {
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.getUrl() + "/" + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).build()).execute().close();
    }

    private LoginScreen hierarchyCheckAt() throws Exception {
        if (!new SessionManager(app).isLoggedIn()) {
            LoginScreen login = PasswordLoginTest.toLoginScreen(this);
            type(R.id.login_default, "9876543210");
            type(R.id.login_newpass, "sun@123");
            type(R.id.login_confirmnewpass, "sun@123");
            click(R.id.set_setup);
        }
        // the last hierarchy check was on another day
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("lastHierarchySync", "01/01/2020").commit();
        LoginScreen login = launch(LoginScreen.class, new Intent().putExtra("subId", "100001").putExtra("language", "en"));
        type(R.id.login_pass, "sun@123");
        click(R.id.login_submit);
        waitFor("the hierarchy check", 20, () -> login.isFinishing() || Screen.top().contains(app.getString(R.string.warning_hierarchy_change)));
        return login;
    }

    private int calls(String url) {
        return count("SELECT COUNT(*) FROM ResponseData WHERE url LIKE ?", url);
    }

    private int count(String sql, String... args) {
        Cursor c = DBAdapter.getInstance(app).getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
