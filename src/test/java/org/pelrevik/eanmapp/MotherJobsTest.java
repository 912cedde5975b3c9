/*
 * Drives the mother-care screens end to end under Robolectric, checking alerts, stored rows,
 * upload-queue rows and what reaches the test server. Each test seeds the database with a
 * logged-in ANM and a woman at a chosen stage, opens screens with the intents the app itself
 * builds, and fills the fields. It then checks the alerts, the rows the save wrote, the rows it
 * queued in pend_web_nic and, after UploadDataWorker runs, the records the local server received.
 * The seeding helpers chain: pregnantCouple feeds registeredPregnancy, which feeds delivered, and
 * each leaves the woman on the next list. Every screen action idles the main looper, so posted
 * callbacks and dialogs have run before the next assertion.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.model.LoginDto;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The mother's jobs as a logged-in ANM does them: pregnant-woman registration (Preg_List → Preg_reg),
 * ANC visit (Anc_List → Anc_visit), delivery outcome of twins born at home (Delivery_List → Delivery) and
 * mother PNC recording a maternal death (PncVisit_List → PncVisit), each saved, queued and uploaded to the
 * server stand-in;
 * then the rules these forms rest on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MotherJobsTest {

    /**
     * Codes shared by the seeded rows and the intent extras; every record is written for VILLAGE
     * and ASHA, so the lists opened from Home find them under these codes.
     */
    private static final String ANM = "100001";
    private static final String STATE = "1";
    private static final String SUBCENTER = "4001";
    private static final String SUBCENTER_NAME = "Greenfield Sub Centre";
    private static final String VILLAGE = "500001";
    private static final String ASHA = "600001";

    /**
     * Pinned to Locale.ENGLISH so the formatted dates keep ASCII digits whatever the device
     * locale; the app's date columns are compared against this yyyy-MM-dd text.
     */
    private final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * A fresh server per test; its URL goes into the "server" prefs, so the upload worker posts to
     * it.
     */
    private StubServer server;
    private Application app;
    private DBAdapter mydb;

    /**
     * Order matters: the server must be up before loginAnm writes its URL, and WorkManager must be
     * set up before any screen or upload enqueues work.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; getUrl reports the one actually bound.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Gives WorkManager a test configuration for this application, so runUpload can enqueue
        // and poll work without a real scheduler.
        TestWorkManager.init(app);
        loginAnm();
    }

    /**
     * Undoes setUp in reverse, resetting WorkManager first so no worker runs against a deleted
     * database or a stopped server.
     */
    @After
    public void tearDown() {
        // mydb is set inside loginAnm; if setUp failed before that, the delete call here throws a
        // NullPointerException.
        TestWorkManager.reset();
        mydb.delete();
        server.stop();
    }

    // ------------------------------------------------------------------------------------------ set-up

    /** The state LoginScreen and the first-time download leave: prefs, the ANM row, villages and ASHAs. */
    private void loginAnm() {
        // commit rather than apply, so the values are on disk before any screen reads them.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        // isFirstTimeDownloadDone true, version_update false and a hierarchy sync stamped today
        // keep Home from starting its first-time download or a re-sync.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("subid", ANM).putString("anm_id", ANM)
                .putBoolean("isFirstTimeDownloadDone", true).putBoolean("version_update", false)
                .putString("lastHierarchySync", ymd.format(Calendar.getInstance().getTime())).commit();
        // The state code is kept in its own prefs file, separate from MyPrefs.
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", STATE).commit();
        // A singleton; tearDown deletes its database, so each test starts with empty tables.
        mydb = DBAdapter.getInstance(app);
        // A single positional insert; the argument order must match DBAdapter's signature exactly,
        // and a shift would land values in the wrong columns without any error.
        mydb.insertAnmDetails(STATE, "Northland", "101", "Riverdale", "1001", "Hilltop", "3001", "Hilltop PHC",
                SUBCENTER, SUBCENTER_NAME, "0", "", "Sunita Devi", "2001", "Hilltop", "9876543210", "", "", "",
                "R", "6", null, null);
        // Two villages with one ASHA each, so the ASHA spinners on the lists have more than one
        // entry; only the first village and ASHA carry records.
        String[][] ashas = {{VILLAGE, "Greenfield", ASHA, "Kamla Bai"}, {"500002", "Stonebridge", "600003", "Meera"}};
        // Each row passes through the same LoginDto that the login download fills, so the village
        // and ASHA tables end up in the shape the app itself writes.
        for (String[] a : ashas) {
            JsonObject v = new JsonObject();
            v.addProperty("Village_Code", a[0]);
            v.addProperty("Village_Name", a[1]);
            v.addProperty("HealthSubFacility_Code", SUBCENTER);
            v.addProperty("SUBPHC_NAME_E", SUBCENTER_NAME);
            v.addProperty("Asha_Code", a[2]);
            v.addProperty("Asha_Name", a[3]);
            v.addProperty("Asha_Mobile", "9876500001");
            // Gson maps the JSON keys onto LoginDto by field name, so the property names above
            // must match its fields exactly.
            LoginDto dto = new Gson().fromJson(v, LoginDto.class);
            // The false flag is passed through as it stands; both tables are written for each
            // village.
            mydb.insertOrUpdateVillageDetails(dto, false);
            mydb.insertOrUpdateAshaDetails(dto.getVillage_Code(), dto.getAsha_Name(), dto.getAsha_Mobile(), dto.getAsha_Code());
        }
    }

    /** Home as LoginScreen opens it; taps the tile `tileId` and returns the intent Home starts for it. */
    private Intent fromHomeTile(int tileId) {
        // Mirrors the extras LoginScreen passes, so Home opens as it does after a real login.
        Intent i = new Intent(app, Home.class);
        i.putExtra("subId", ANM);
        // The current date is formatted at call time; a run that crosses midnight could see a
        // different day here than in the seeded rows.
        i.putExtra("cdate", ymd.format(Calendar.getInstance().getTime()));
        i.putExtra("language", "en");
        i.putExtra("login", "1");
        // open runs the full lifecycle and idles, so the tiles are laid out and clickable before
        // the click.
        Home home = open(Home.class, i);
        click(home, tileId);
        // Robolectric records activities started rather than launching them;
        // getNextStartedActivity takes the newest one off that record.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("Home starts a screen for the tile", next);
        return next;
    }

    /** The extras Home.putIntentValues gives a list screen. */
    private Intent fromHome(Class<? extends Activity> list) {
        // Built by hand for tests that skip the Home tap; it must stay in step with
        // Home.putIntentValues, or the lists filter on other codes.
        Intent in = new Intent(app, list);
        in.putExtra("asha_id", ASHA);
        in.putExtra("subcenter", SUBCENTER_NAME);
        in.putExtra("anm_id", ANM);
        in.putExtra("arep_id", "0");
        in.putExtra("language", "en");
        in.putExtra("state_code", STATE);
        in.putExtra("district_code", "101");
        in.putExtra("healthblock_code", "1001");
        in.putExtra("healthfacility_code", "3001");
        in.putExtra("healthsubfacility_code", SUBCENTER);
        // An empty village code is passed as it stands; the seeded records are then still found
        // under the ASHA and subcentre codes.
        in.putExtra("village_code", "");
        in.putExtra("taluka_code", "2001");
        in.putExtra("HealthFacility_Type", "6");
        in.putExtra("isFromVHND", false);
        in.putExtra("isFromWorkPlan", false);
        in.putExtra("rep_ind", 1);
        return in;
    }

    /** An eligible couple marked pregnant (EC tracking's "pregnant = Y"), as EC_reg stores it. */
    private String pregnantCouple(String wife, String surveyDate) {
        // A long positional insert; the "Y" after "2", "1" is the pregnant flag the Javadoc names,
        // and "hash"+wife is the hash code the server records are later looked up by.
        mydb.insertEcs("1", "101", "1001", "3001", SUBCENTER_NAME, VILLAGE, surveyDate, wife, "24.0", "Ram", "28.0",
                "Main road", "9876543211", "3", "1", "0", "1", "1.0", "0.0", "1.0", "2.0", "1", null,
                null, null, null, null, null, "2", "1", "Y", null, null,
                null, "0", null, null, null, "", "", "", ASHA, null, "", "0", "",
                "", "", "1", fy(surveyDate), "", "", "", "0", "0", "0", "19.0", "", "0", SUBCENTER, null,
                "hash" + wife, 0);
        // Reads back the row just inserted, because insertEcs does not hand its id to this code.
        Cursor c = mydb.getAllPregList1(VILLAGE, "");
        String id = null;
        // Scans every row and keeps the last one with a matching name; with two couples of the
        // same name the later row wins, and with none the result is null.
        while (c.moveToNext()) {
            if (wife.equals(c.getString(c.getColumnIndex("name")))) {
                id = c.getString(c.getColumnIndex("id"));
            }
        }
        c.close();
        return id;
    }

    /**
     * Turns a yyyy-MM-dd date into an April-to-March year label; only the first seven characters
     * are read.
     */
    private static String fy(String ymd) {
        // substring(5, 7) is the month, so the input must be zero-padded yyyy-MM-dd, or parseInt
        // throws.
        int y = Integer.parseInt(ymd.substring(0, 4));
        int m = Integer.parseInt(ymd.substring(5, 7));
        // January to March belong to the year that began the previous April: month 03 of year Y
        // gives "(Y-1)-Y", month 04 gives "Y-(Y+1)".
        if (m <= 3) {
            y--;
        }
        // The int plus string concatenation yields the two full years joined by a dash, such as
        // 2020 becoming "2020-2021".
        return y + "-" + (y + 1);
    }

    /**
     * A date the given number of days before today in the default time zone; a negative argument
     * gives a future date.
     */
    private String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return ymd.format(c.getTime());
    }

    // ------------------------------------------------------------------------------------------ screen helpers

    private static void idle() {
        // Runs every task already posted to the main looper, such as posted view updates and
        // listener calls, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so fields and spinners are
     * ready as they would be on a device.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent in) {
        // The returned activity remains owned by Robolectric's controller; the tests never destroy
        // it, so it lives until the end of the test.
        T a = Robolectric.buildActivity(cls, in).setup().get();
        idle();
        return a;
    }

    /** Taps row `position` of a list screen and returns the intent it starts. */
    private static Intent tapRow(Activity list, int position) {
        // the lists drop taps within 2 s of the last one (SystemClock.elapsedRealtime starts near 0 here)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // OnDevice.shown returns the view it is given; the test relies on it to fail if the view
        // is not actually visible.
        ListView lv = OnDevice.shown((ListView) list.findViewById(android.R.id.list));
        assertTrue("the list shows a row " + position, lv.getAdapter().getCount() > position);
        // Without populateItems the ListView has no child views, and the item click would have no
        // row view to act on.
        shadowOf(lv).populateItems();
        // Calls the list's item-click path directly with a freshly built row view and the
        // adapter's own id, so the list's OnItemClickListener receives what a real tap would give
        // it.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
        idle();
        // Returns null if the tap started nothing, for example when the list ignored it.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Idles after the click, so dialogs, toasts and activity starts that the click posted have
     * happened before the caller looks for them.
     */
    private static void click(Activity a, int id) {
        OnDevice.shown(a.findViewById(id)).performClick();
        idle();
    }

    /**
     * Sets text without idling; any TextWatcher runs at once, and the later click idles for
     * anything it posts.
     */
    private static void text(Activity a, int id, String value) {
        OnDevice.shown((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Matches by the item's toString, so it works for plain string adapters and for any item class
     * whose toString is its label.
     */
    private static void select(Activity a, int spinnerId, String item) {
        Spinner s = OnDevice.shown((Spinner) a.findViewById(spinnerId));
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // String.valueOf tolerates a null item, which simply never matches.
            if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        // Fails loudly instead of leaving the spinner at its old entry, which would otherwise
        // surface later as an unrelated validation alert.
        throw new AssertionError("no item " + item + " in spinner");
    }

    /** Picks a date in the date picker the last click opened (the OK button of the dialog). */
    private void pickDate(String ymdDate) {
        // Relies on the click that just ran having opened the dialog; an older dialog still
        // showing would be picked up instead.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a date picker is open", d instanceof DatePickerDialog);
        DatePickerDialog dp = (DatePickerDialog) d;
        String[] p = ymdDate.split("-");
        // DatePicker months run from 0 to 11, so month 03 of the text becomes 2.
        dp.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        // The positive button fires the dialog's OnDateSetListener, which is where the forms check
        // and store the date; updateDate alone would not reach them.
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the newest dialog on the screen (framework or AppCompat alert), closed then with its OK. */
    private static String alertText() {
        // Only the newest dialog is read; an older alert still open underneath stays unread.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        android.widget.TextView m = (android.widget.TextView) d.findViewById(android.R.id.message);
        // A framework AlertDialog exposes its message through its shadow; other dialogs, such as
        // the AppCompat alert, are read from the android.R.id.message TextView, and null is
        // returned if they have none.
        String text = d instanceof android.app.AlertDialog ? String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage())
                : m == null ? null : String.valueOf(m.getText());
        // Pressing button1, the positive button, dismisses the alert, so the next call reports the
        // next alert or null.
        View ok = d.findViewById(android.R.id.button1);
        if (ok != null) {
            OnDevice.shown(ok).performClick();
            idle();
        }
        return text;
    }


    /**
     * Lets assertions compare with the app's own strings instead of literal text, so they hold
     * whatever the wording is.
     */
    private String str(int id) {
        return app.getString(id);
    }

    // ------------------------------------------------------------------------------------------ queue and upload

    /** The queued uploads (pend_web_nic) of record `id` with rtype `rtype`. */
    private int queued(String id, String rtype) {
        // Counts every queued row for the record and type, sent or not, so a second save of the
        // same record shows as 2.
        Cursor c = mydb.getDB().rawQuery("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND rtype = ?", new String[]{id, rtype});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** Runs the app's upload job (UploadDataWorker, as MainActivity_New enqueues it) to its end. */
    private void runUpload() throws Exception {
        // The same one-time request MainActivity_New enqueues, so the worker sends whatever
        // pend_web_nic holds at that moment.
        OneTimeWorkRequest req = OneTimeWorkRequest.from(UploadDataWorker.class);
        WorkManager wm = WorkManager.getInstance(app);
        wm.enqueue(req);
        // A wall-clock limit of 20 s, because the worker may run on other threads that idling the
        // main looper does not drive.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            // get() blocks on the future; between polls the main looper is idled, so work posted
            // back to it can go on.
            WorkInfo info = wm.getWorkInfoById(req.getId()).get();
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED alike, so returning here does
            // not mean the upload worked; the callers check the server's records afterwards.
            if (info != null && info.getState().isFinished()) {
                return;
            }
            Thread.sleep(50);
        }
        // Reached only if the work stays unfinished for the whole 20 s.
        throw new AssertionError("upload did not finish");
    }

    /**
     * Scans the server's records of one kind for the first whose field equals value as a string;
     * records lacking the field are skipped.
     */
    private JsonObject stored(String kind, String field, String value) {
        for (JsonObject r : server.rch.records(kind)) {
            // getAsString throws if the field holds a JSON object or array rather than a
            // primitive.
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        // Null lets the caller's assertNotNull name the record that did not arrive.
        return null;
    }


    /** A pregnancy as Preg_reg stores it (insertPreg, insertPregReg, ecUpdateEcs, pregRegStatus), with the RCH ID the sync wrote back. */
    private String registeredPregnancy(String wife, String lmp, String rch) {
        // The couple's survey is dated 300 days back, before any LMP the tests pass, so the
        // pregnancy dates come after it.
        String ecsId = pregnantCouple(wife, daysAgo(300));
        // The pregnancy id is the couple's id with "1" appended, such as "7" becoming "71";
        // delivered and the ecs queries strip that last character to get the couple back.
        String _id = ecsId + "1";
        String hash = "hash" + wife;
        Calendar edd = Calendar.getInstance();
        try {
            edd.setTime(ymd.parse(lmp));
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        // EDD is LMP plus 280 days; an LMP 270 days ago gives an EDD 10 days from now.
        edd.add(Calendar.DATE, 280);
        String reg = daysAgo(0);
        mydb.insertPreg(ASHA, _id, wife, "24.0", ecsId, "Ram", "28.0", "9876543211", "L", lmp, "0", "150", "52.0",
                ymd.format(edd.getTime()), reg, "", ANM, STATE, "101", "1001", "3001", SUBCENTER, VILLAGE, "2001", "11", "N",
                rch, "1", "6", fy(reg), reg, hash, null, "", "1");
        mydb.insertPregReg(ASHA, _id, rch, reg, "11", wife, "24.0", "2002-01-01", "Main road", "Ram", "28.0", "1", "99",
                "1", "9876543211", "", "", "", "", "", lmp, "true", "10", ymd.format(edd.getTime()), "N", "", "", "", "L",
                "", "", "", "", "", "99", "", "", "", "", "150", "52.0", ANM, VILLAGE, "1", hash, null, "", "1");
        mydb.ecUpdateEcs(ecsId, _id);
        mydb.ecUpdatepend(ecsId, _id);
        mydb.pregRegStatus(ecsId);
        // Null rch leaves the pregnancy without an RCH ID, as it is before the first upload writes
        // one back.
        if (rch != null) {
            mydb.updateMotherRCHId(rch, hash);
        }
        return _id;
    }

    /**
     * Selects by position for spinners whose labels the test does not name; position 0 is left
     * alone.
     */
    private static void selectIndex(Activity a, int spinnerId, int index) {
        OnDevice.shown((Spinner) a.findViewById(spinnerId)).setSelection(index);
        idle();
    }

    /**
     * Returns the first column of the first row, so the query must be a single-value SELECT such
     * as COUNT(*).
     */
    private int count(String sql, String... args) {
        Cursor c = mydb.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    // ----------------------------------------------------------------------------------- ANC visit

    @Test
    public void ancVisitFromAncList() throws Exception {
        // An LMP 90 days ago places the pregnancy on the ANC due list and makes any visit date
        // before it invalid.
        String lmp = daysAgo(90);
        // The RCH ID given here is asserted later as Registration_no in the uploaded visit.
        String _id = registeredPregnancy("Gita", lmp, "101100000077");
        Intent tile = fromHomeTile(R.id.linearLayout_AncDue);
        assertEquals(Anc_List.class.getName(), tile.getComponent().getClassName());
        Activity list = open(Anc_List.class, tile);
        Intent in = tapRow(list, 0);
        assertEquals(Anc_visit.class.getName(), in.getComponent().getClassName());
        assertEquals(_id, in.getStringExtra("_id"));

        // Opened with the intent the list produced, so it carries the _id and any other extras the
        // list adds.
        Anc_visit form = open(Anc_visit.class, in);
        Screen.writePng(new java.io.File("target/screens/anc_visit.png"));
        // required: the visit date
        click(form, R.id.save);
        assertEquals(str(R.string.sa_enter_visit_date), alertText());
        // window: not before the LMP
        click(form, R.id.date_anc);
        // 95 days ago lies five days before the LMP, so the save is refused.
        pickDate(daysAgo(95));
        click(form, R.id.save);
        assertEquals(str(R.string.sa_visit_before_lmp), alertText());
        // Both refused saves leave nothing queued under rtype 6, the type the valid save queues
        // further down.
        assertEquals(0, queued(_id, "6"));

        // Yesterday falls 89 days after the LMP, inside the window, so this save succeeds.
        String visit = daysAgo(1);
        click(form, R.id.date_anc);
        pickDate(visit);
        text(form, R.id.weight, "55");
        text(form, R.id.bp_sys, "120");
        text(form, R.id.bp_dia, "80");
        text(form, R.id.hb, "11");
        click(form, R.id.save);
        assertTrue(form.isFinishing());
        assertEquals(str(R.string.sa_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A successful first visit sets anc_checkup to "1" and fills anc1_date; the pregnancy
        // stays on the ANC list.
        Cursor c = mydb.getAllAncListVillageWise(VILLAGE, "");
        assertTrue(c.moveToFirst());
        assertEquals("1", c.getString(c.getColumnIndex("anc_checkup")));
        assertEquals(visit, c.getString(c.getColumnIndex("anc1_date")));
        c.close();
        // Exactly one queued row, so the save does not queue the visit twice.
        assertEquals(1, queued(_id, "6"));

        // The worker posts the queued visit to the server, where stored can find it by the hash
        // "hash"+wife.
        runUpload();
        JsonObject anc = stored("anc", "HashCode", "hashGita");
        assertNotNull("the ANC visit reached the server", anc);
        // The server record carries the visit number and the RCH ID written by updateMotherRCHId.
        assertEquals("1", anc.get("ANC_No").getAsString());
        assertEquals("101100000077", anc.get("Registration_no").getAsString());
    }

    // ------------------------------------------------------------------------------------- delivery

    @Test
    public void twinsDeliveredAtHome() throws Exception {
        // An LMP 270 days ago puts the pregnancy on the delivery outcome list.
        String _id = registeredPregnancy("Rani", daysAgo(270), "101100000088");
        Intent tile = fromHomeTile(R.id.linearLayout_DeliveryOutcomeDue);
        assertEquals(Delivery_List.class.getName(), tile.getComponent().getClassName());
        Activity list = open(Delivery_List.class, tile);
        Intent in = tapRow(list, 0);
        assertEquals(Delivery.class.getName(), in.getComponent().getClassName());

        Delivery form = open(Delivery.class, in);
        // A birth two days ago; the same date is later expected in the dob column of the delivery
        // list.
        String dob = daysAgo(2);
        click(form, R.id.date_dob);
        pickDate(dob);
        // at Home the place is typed (no facility list, no discharge date)
        select(form, R.id.dplace, "Home");
        // Position 1 on the attendant and delivery-type spinners is a real entry rather than the
        // prompt at 0.
        selectIndex(form, R.id.delivery_man, 1);
        selectIndex(form, R.id.dtype, 1);
        // Answers "No" to the complications question, so no complications dialog opens.
        click(form, R.id.compn);
        click(form, R.id.save);
        // With Home chosen and no location typed, the save stops at the location alert before
        // asking for the number of births.
        assertEquals(str(R.string.lab2), alertText());
        text(form, R.id.dlocation, "Mother's house, Greenfield");
        Screen.writePng(form.findViewById(R.id.lay_dlocation), "delivery");
        // required: the number of births
        click(form, R.id.save);
        assertEquals(str(R.string.msgTotalBirth), alertText());
        // The birth counts are custom pickers set through setPicker; two total and two live make
        // this a twin delivery.
        setPicker(form, R.id.total_birth, 2);
        setPicker(form, R.id.live_birth, 2);
        click(form, R.id.save);
        assertTrue(form.isFinishing());

        // Exactly one row queued under rtype 7 for the pregnancy after the save.
        assertEquals(1, queued(_id, "7"));
        Cursor c = mydb.getAllDeliveryListVillageWise(VILLAGE, "");
        assertTrue(c.moveToFirst());
        assertEquals(dob, c.getString(c.getColumnIndex("dob")));
        c.close();
        // Checks that the typed location is stored together with the place code the Home choice
        // saves.
        assertEquals(1, count("SELECT COUNT(*) FROM delivery WHERE mobile_id = ? AND dplace = '22' AND location_delivery = ?",
                _id, "Mother's house, Greenfield"));
        // the first baby is on the pregnancy row, insertTwins adds baby 2
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE _id = ? AND infant_no = '2'", _id));
        // the mother moves to the PNC list
        c = mydb.getAllPncVisitListVillageWise(VILLAGE, "");
        assertTrue(c.moveToFirst());
        assertEquals(_id, c.getString(c.getColumnIndex("_id")));
        c.close();

        runUpload();
        JsonObject d = stored("delivery", "HashCode", "hashRani");
        assertNotNull("the delivery outcome reached the server", d);
        assertEquals("Mother's house, Greenfield", d.get("Delivery_Location").getAsString());
    }

    /** Sets the time in the time picker the last click opened and presses its OK. */
    private static void pickTime(int hour, int minute) {
        // The cast fails if the newest dialog is not a time picker, for example when the time
        // field did not open one.
        android.app.TimePickerDialog tp = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours use the 24-hour range, so 12 is noon; the form shows it as "12:30:PM" rather than
        // converting it to 0.
        tp.updateTime(hour, minute);
        tp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Delivery: times picked at 12:xx noon, the JSY answer given, a complication; reopened, the saved complication and attendant stay. */
    @Test
    public void deliveryNoonTimesJsyAndReopenedComplication() throws Exception {
        // A pregnancy at 270 days, as in the twins test, so it is listed for a delivery outcome.
        String _id = registeredPregnancy("Kavita", daysAgo(270), "101100000066");
        // Opens the list from hand-built Home extras and goes straight into the first row's form.
        Delivery form = open(Delivery.class, tapRow(open(Delivery_List.class, fromHome(Delivery_List.class)), 0));
        click(form, R.id.date_dob);
        pickDate(daysAgo(2));
        select(form, R.id.dplace, "Home");
        text(form, R.id.dlocation, "Mother's house");
        select(form, R.id.delivery_man, "Other");
        text(form, R.id.dother, "Aunt");
        selectIndex(form, R.id.dtype, 1);
        // complications: PPH, from the dialog Yes opens
        click(form, R.id.compy);
        // Taken from ShadowDialog right after the Yes click, which opened the complications dialog
        // with its checkboxes.
        Dialog comps = ShadowDialog.getLatestDialog();
        OnDevice.shown(comps.findViewById(R.id.check1)).performClick();
        OnDevice.shown(comps.findViewById(R.id.ok)).performClick();
        idle();
        setPicker(form, R.id.total_birth, 1);
        setPicker(form, R.id.live_birth, 1);
        click(form, R.id.time_dob);
        pickTime(12, 30);
        // Noon must read 12 PM; with 12:30 the text is "12:30:PM" and the minutes are zero-padded,
        // as "12:05:PM" below shows.
        assertEquals("12:30:PM", ((EditText) form.findViewById(R.id.dob_time)).getText().toString());
        click(form, R.id.time_discharge);
        pickTime(12, 5);
        assertEquals("12:05:PM", ((EditText) form.findViewById(R.id.discharge_time)).getText().toString());
        // the pregnancy said no JSY; the ANM answers Yes
        click(form, R.id.jsyy);
        click(form, R.id.save);
        assertTrue(form.isFinishing());
        assertEquals(1, count("SELECT COUNT(*) FROM delivery WHERE mobile_id = ? AND tob = '12:30:PM'"
                + " AND JSY_Benificiary = 'Y' AND comp_during_delivery = 'A' AND who_other = 'Aunt'", _id));

        // reopened from the list: Yes and the attendant text are shown, and the edit sends the complication again
        form = open(Delivery.class, tapRow(open(Delivery_List.class, fromHome(Delivery_List.class)), 0));
        // Reopening the same row loads the saved delivery, so the complication answer and the
        // attendant text come back from the database.
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.compy)).isChecked());
        assertEquals("Aunt", ((EditText) form.findViewById(R.id.dother)).getText().toString());
        click(form, R.id.save);
        assertTrue(form.isFinishing());
        // A second save of the same delivery adds a second queued row, so two rows exist now.
        assertEquals(2, queued(_id, "7"));
        // Ordering by id DESC picks the newer row, the one the edit queued.
        Cursor c = mydb.getDB().rawQuery("SELECT msg FROM pend_web_nic WHERE mobile_id = ? AND rtype = '7' ORDER BY id DESC", new String[]{_id});
        assertTrue(c.moveToFirst());
        // The queued message nests the delivery at MDXml.motherDelivery[0]; a change in that
        // layout makes this chain throw.
        JsonObject sent = new Gson().fromJson(c.getString(0), JsonObject.class).getAsJsonObject("MDXml")
                .getAsJsonArray("motherDelivery").get(0).getAsJsonObject();
        c.close();
        assertEquals("A", sent.get("Delivery_Complication").getAsString());
        assertEquals("Aunt", sent.get("Delivery_Conducted_Other").getAsString());
    }

    /**
     * Uses reflection because the picker classes differ, so any view with setValue(double) works;
     * int arguments widen to double.
     */
    private static void setPicker(Activity a, int id, double value) {
        View v = OnDevice.shown(a.findViewById(id));
        try {
            // getMethod finds public methods only, including inherited ones.
            v.getClass().getMethod("setValue", double.class).invoke(v, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ----------------------------------------------------------------------------------- mother PNC

    /** A delivered pregnancy: Delivery.saveData's calls for one live birth on dob. */
    private String delivered(String wife, String dob) {
        // The LMP 280 days ago puts the EDD at today, before the delivery date is written over it.
        String _id = registeredPregnancy(wife, daysAgo(280), "101100000099");
        // Both stay null if preg_reg has no row for the id, and insertDelivery then gets nulls.
        String hash = null, ais = null;
        // The hash and the second id are read back from preg_reg so the delivery row carries the
        // same ones as the pregnancy.
        Cursor c2 = mydb.getHashcodeAndAisIdFromPregReg(_id);
        if (c2.moveToFirst()) {
            hash = c2.getString(0);
            ais = c2.getString(1);
        }
        c2.close();
        // The RCH ID here is fixed, so two deliveries made in one test share it.
        mydb.insertDelivery(ASHA, _id, "101100000099", VILLAGE, ANM, dob, "10:30", "22", "", "1", "", "1", "J", "", "0",
                "0", "1", "1", "0", "", "", "N", "", "", "", SUBCENTER, hash, ais, null, null, null, null);
        // Passes the couple's id, the pregnancy id without its trailing "1", with the date of
        // birth.
        mydb.updateedd(_id.substring(0, _id.length() - 1), dob);
        // This starts the mother's PNC tracking from the delivery date, which is what puts her on
        // the PNC due list.
        mydb.updatePnc1(ASHA, _id, dob, "0", "22", "1", daysAgo(0), "1.0", 1, mydb.getmotherqrcode(_id));
        return _id;
    }

    @Test
    public void motherPncVisit() throws Exception {
        // A delivery two days ago falls inside period "3", which allows up to 3 days after
        // delivery.
        String dob = daysAgo(2);
        String _id = delivered("Uma", dob);
        Intent tile = fromHomeTile(R.id.linearLayout_MotherPncDue);
        assertEquals(PncVisit_List.class.getName(), tile.getComponent().getClassName());
        // Reached from the PNC tile, whose intent is asserted above to target PncVisit_List.
        Activity list = open(PncVisit_List.class, tile);
        Intent in = tapRow(list, 0);
        assertEquals(PncVisit.class.getName(), in.getComponent().getClassName());

        PncVisit form = open(PncVisit.class, in);
        // required: the PNC period
        click(form, R.id.save);
        // Each save below fails on the first missing field in turn: period, then death date, cause
        // and place.
        assertEquals(str(R.string.lb_cpnc_pepncv), alertText());
        // period "3": at most 3 days after delivery
        select(form, R.id.pnc, "3");
        // Today is two days after delivery, inside period 3.
        click(form, R.id.date_pnc);
        pickDate(daysAgo(0));
        // the mother died: Yes opens the death fields; save asks for the date, the cause and the place
        click(form, R.id.deathy);
        // With death marked Yes, the save now requires the death fields before it stores anything.
        click(form, R.id.save);
        assertEquals(str(R.string.lb_pv_pemdd), alertText());
        click(form, R.id.date_death);
        pickDate(daysAgo(0));
        click(form, R.id.save);
        assertEquals(str(R.string.lb_cpnc_pecd), alertText());
        select(form, R.id.death_cause, "Haemorrhage");
        click(form, R.id.save);
        assertEquals(str(R.string.lb_pv_pepd), alertText());
        // Choosing the hospital radio fills the last required death field, so the next save
        // completes.
        click(form, R.id.hospital);
        Screen.writePng(form.findViewById(R.id.lay4), "pnc_visit");
        click(form, R.id.save);
        assertTrue(form.isFinishing());
        // One queued row under rtype 8 for the pregnancy.
        assertEquals(1, queued(_id, "8"));
        // the death is stored with the visit and the woman is marked dead; the method question was not answered:
        // no method (not PPIUCD, the list's first method) is saved
        assertEquals(1, count("SELECT COUNT(*) FROM mother_pnc WHERE ppc = 'Z' AND Mother_Death = '1' AND death_date = ?"
                + " AND death_cause = '1' AND Place_of_death = '2'", daysAgo(0)));
        // The couple row is found by the pregnancy id without its last character, as in delivered.
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE id = ? AND pregnant = 'D'", _id.substring(0, _id.length() - 1)));

        runUpload();
        JsonObject pnc = stored("pnc", "HashCode", "hashUma");
        assertNotNull("the PNC visit reached the server", pnc);
        // The first PNC visit is numbered 1; the database's '1' for death is sent as "true".
        assertEquals("1", pnc.get("PNC_No").getAsString());
        assertEquals("true", pnc.get("Mother_Death").getAsString());
    }

    // ----------------------------------------------------------------- pregnant-woman registration

    /** Fills page 1 of Preg_reg (drawn before its Next), goes on to page 2 and picks the LMP there. */
    private void fillPregReg(Preg_reg form, String regDate, String lmp) throws Exception {
        // The mobile must be typed before Next, which checks it for 10 digits beginning 6 to 9.
        text(form, R.id.mobile, "9876543211");
        click(form, R.id.date_reg);
        pickDate(regDate);
        Screen.writePng(form.findViewById(R.id.mobile), "preg_reg");
        click(form, R.id.next1);
        // Page 2 is a layout in the same activity, made visible by Next, not a new screen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.LinearLayout2).getVisibility());
        click(form, R.id.date_last_lmp);
        pickDate(lmp);
    }

    @Test
    public void registerPregnantWomanFromPregList() throws Exception {
        // A survey 200 days ago lies before the registration and LMP dates picked below, so both
        // pass the date checks.
        String ecsId = pregnantCouple("Sita", daysAgo(200));
        // The server keeps MCP entries across the two uploads, so the test compares the count
        // against this snapshot.
        int mcpBefore = server.rch.mcp.size();
        Intent tile = fromHomeTile(R.id.imageView_newPw);
        assertEquals(Preg_List.class.getName(), tile.getComponent().getClassName());
        Activity list = open(Preg_List.class, tile);
        Intent in = tapRow(list, 0);
        assertEquals(Preg_reg.class.getName(), in.getComponent().getClassName());
        // The list passes the couple's id, from which the pregnancy id is later formed by
        // appending "1".
        assertEquals(ecsId, in.getStringExtra("id"));

        Preg_reg form = open(Preg_reg.class, in);
        assertEquals("Sita", ((EditText) form.findViewById(R.id.name)).getText().toString());
        String reg = daysAgo(0);
        String lmp = daysAgo(70);
        // The MCP card code; its upload is what adds one entry to the server's mcp list.
        text(form, R.id.et_qrCode, "MCP-PW-77");
        fillPregReg(form, reg, lmp);
        // not her first pregnancy: one before, without complications, a live birth; her blood was tested
        click(form, R.id.first_pregn);
        select(form, R.id.total_preg, "1");
        click(form, R.id.preg_comp_no);
        select(form, R.id.result_preg, "Live Birth");
        click(form, R.id.blood_testy);
        select(form, R.id.blood_group, "B+ve");
        // the EDD follows from the LMP: LMP + 280 days
        Calendar edd = Calendar.getInstance();
        edd.setTime(ymd.parse(lmp));
        edd.add(Calendar.DATE, 280);
        // The field shows the date in DBAdapter.strtodate's display form, while the database keeps
        // yyyy-MM-dd, as the check on edd below shows.
        assertEquals(DBAdapter.strtodate(ymd.format(edd.getTime())), ((EditText) form.findViewById(R.id.edd)).getText().toString());
        // 70 days since LMP is 10 full weeks.
        assertEquals("10", ((EditText) form.findViewById(R.id.weekReg)).getText().toString());
        select(form, R.id.delivery_planned, "Other");
        text(form, R.id.et_dplannedOther, "Mother's house");
        setPicker(form, R.id.weight_reg, 52);
        // "Continue" saves and goes on to the first ANC visit
        click(form, R.id.cont);
        assertTrue(form.isFinishing());
        // Continue both saves and starts Anc_visit for the new pregnancy id, skipping the trip
        // back through the list.
        Intent anc = shadowOf(form).getNextStartedActivity();
        assertEquals(Anc_visit.class.getName(), anc.getComponent().getClassName());
        // The id is the couple's id plus "1", the same rule registeredPregnancy follows.
        assertEquals(ecsId + "1", anc.getStringExtra("_id"));
        assertEquals(str(R.string.regAlert), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        String _id = ecsId + "1";
        Cursor c = mydb.getAllAncListVillageWise(VILLAGE, "");
        assertTrue(c.moveToFirst());
        assertEquals(_id, c.getString(c.getColumnIndex("_id")));
        assertEquals(lmp, c.getString(c.getColumnIndex("lmp")));
        assertEquals(ymd.format(edd.getTime()), c.getString(c.getColumnIndex("edd")));
        c.close();
        // Registration queues three rows for the pregnancy, one each under rtypes 4, 5 and 14.
        assertEquals(1, queued(_id, "4"));
        assertEquals(1, queued(_id, "5"));
        assertEquals(1, queued(_id, "14"));
        // the woman has left the registration list
        list = open(Preg_List.class, fromHome(Preg_List.class));
        // Registration takes the couple off the pregnancy registration list, so it shows no rows.
        assertEquals(0, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());

        // The first run sends the queued registration; the second finds the RCH ID by hash code.
        runUpload();
        // the next run asks the status by hash code and writes the RCH ID back
        runUpload();
        JsonObject pw = stored("pw", "HashCode", "hashSita");
        assertNotNull("PW registration reached the server", pw);
        JsonObject med = stored("pwmed", "HashCode", "hashSita");
        assertNotNull("PW medical reached the server", med);
        assertEquals("1", med.get("No_Of_Pregnancy").getAsString());
        assertEquals("1", med.get("Outcome_Last_Preg").getAsString());
        assertEquals("2", med.get("Blood_Group").getAsString());
        // Exactly one MCP entry was added across both runs.
        assertEquals(1, server.rch.mcp.size() - mcpBefore);
        String rch = pw.get("Registration_no").getAsString();
        // Looked up by couple id; it shows the RCH ID the server assigned, not one the test wrote.
        c = mydb.getRchId(ecsId);
        assertTrue(c.moveToFirst());
        assertEquals(rch, c.getString(c.getColumnIndex("rch_id")));
        c.close();
    }

    // ------------------------------------------------------------------------------------------ rules

    private Preg_reg openPregReg(String wife, String surveyDate) {
        // Creates the couple and opens its registration form from the list's first row; the tests
        // using it seed no other couple, so that row is this one.
        pregnantCouple(wife, surveyDate);
        Activity list = open(Preg_List.class, fromHome(Preg_List.class));
        // tapRow waits out the list's two-second tap guard before tapping.
        return open(Preg_reg.class, tapRow(list, 0));
    }

    /** Preg_reg: registration-date and LMP windows, the required fields of both pages, and the Weight screen. */
    @Test
    public void pregRegDateWindowsRequiredFieldsAndWeight() throws Exception {
        // A survey 100 days ago, so a registration date 150 days back falls before it.
        Preg_reg form = openPregReg("Lata", daysAgo(100));
        text(form, R.id.mobile, "9876543211");
        // registration date before the couple's survey date: refused, the form keeps no date
        click(form, R.id.date_reg);
        // The refusal arrives as a toast, not an alert, so alertText would not see it.
        pickDate(daysAgo(150));
        assertEquals(str(R.string.dateAlert), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused date leaves the field empty, which is why Next then asks for the date.
        assertEquals("", ((EditText) form.findViewById(R.id.reg_date)).getText().toString());
        click(form, R.id.next1);
        assertEquals(str(R.string.msgRegDate), alertText());
        // a mobile number must have 10 digits starting 6-9
        click(form, R.id.date_reg);
        pickDate(daysAgo(0));
        // A number starting with 5 is refused even though it has 10 digits.
        text(form, R.id.mobile, "5876543211");
        click(form, R.id.next1);
        // This check sets an error on the field instead of showing a dialog.
        assertEquals(str(R.string.MobileMsg), String.valueOf(((EditText) form.findViewById(R.id.mobile)).getError()));
        text(form, R.id.mobile, "9876543211");
        click(form, R.id.next1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.LinearLayout2).getVisibility());

        // page 2: no LMP → the LMP message
        click(form, R.id.next2);
        assertEquals(str(R.string.lb_prg_pelmpd), alertText());
        // the LMP picker is bounded to 35..322 days before the registration date
        click(form, R.id.date_last_lmp);
        // The picker's bounds are read before any date is picked; with registration today, the
        // maximum is 35 days back and the minimum 322.
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DATE, -35);
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DATE, -322);
        // Compared as formatted dates, because the picker's limits carry a time of day that would
        // differ from Calendar.getInstance().
        assertEquals(ymd.format(max.getTime()), ymd.format(new java.util.Date(dp.getDatePicker().getMaxDate())));
        assertEquals(ymd.format(min.getTime()), ymd.format(new java.util.Date(dp.getDatePicker().getMinDate())));
        // 100 days: week 14, not registered within 12 weeks
        pickDate(daysAgo(100));
        // 100 days is 14 weeks and 2 days; the field shows the whole weeks, 14.
        assertEquals("14", ((EditText) form.findViewById(R.id.weekReg)).getText().toString());
        assertEquals(str(R.string.lb_malnutrition_no), ((EditText) form.findViewById(R.id.reg12week)).getText().toString());
        // the planned place of delivery is required
        setPicker(form, R.id.weight_reg, 52);
        click(form, R.id.next2);
        assertEquals(str(R.string.DeliveryPlaceMsg), alertText());
        select(form, R.id.delivery_planned, "Other");
        click(form, R.id.next2);
        assertEquals(str(R.string.lb_pv_peeodl), alertText());
        text(form, R.id.et_dplannedOther, "Mother's house");
        // a weight out of 30..200 is refused
        setPicker(form, R.id.weight_reg, 29);
        click(form, R.id.next2);
        assertEquals(str(R.string.rWeightMsg1), alertText());
        // The refused saves leave nothing queued under rtype 4 for the pregnancy id.
        assertEquals(0, queued(form.getIntent().getStringExtra("id") + "1", "4"));

        // weight 0: the scale opens the Weight screen, whose value comes back into the form
        setPicker(form, R.id.weight_reg, 0);
        click(form, R.id.scale);
        // The scale starts Weight for a result; the test opens it from the recorded intent and
        // later hands its result back.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Weight.class.getName(), req.intent.getComponent().getClassName());
        Weight w = open(Weight.class, req.intent);
        click(w, R.id.save);
        assertEquals(str(R.string.sa_enter_weight), String.valueOf(((EditText) w.findViewById(R.id.weight)).getError()));
        text(w, R.id.weight, "48");
        click(w, R.id.save);
        assertTrue(w.isFinishing());
        // Robolectric does not return results between activities on its own, so the Weight
        // screen's result code and intent are passed to the form by hand.
        shadowOf(form).receiveResult(req.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        idle();
        // The form fills the picker from the returned result, here 48.
        assertEquals(48.0, ((org.pelrevik.control.NumberPickerWeight) form.findViewById(R.id.weight_reg)).getValue(), 0.01);
        click(form, R.id.next2);
        assertTrue(form.isFinishing());
    }

    /** Preg_reg for a couple registered at 24, 3 years ago: born 27 years ago; the next serial number; the branch typed. */
    @Test
    public void pregRegBirthDateSerialAndBranch() throws Exception {
        // A registered pregnancy raises the women count that the serial number is based on, and
        // keeps Rekha off the registration list so Meena is its only row.
        registeredPregnancy("Rekha", daysAgo(100), "101100000055");
        // The survey lies 3 years and 40 days back, and the couple's stored wife age is 24.
        pregnantCouple("Meena", daysAgo(3 * 365 + 40));
        // Taken before the form opens; the test expects the new registration to get the count plus
        // one.
        String serial = String.valueOf(Integer.parseInt(mydb.getTotalPregWomanCount()) + 1);
        Preg_reg form = open(Preg_reg.class, tapRow(open(Preg_List.class, fromHome(Preg_List.class)), 0));
        assertEquals("Meena", ((EditText) form.findViewById(R.id.name)).getText().toString());
        // a registration date picked, then corrected
        click(form, R.id.date_reg);
        // This first date is replaced by fillPregReg's date, so the test checks that a corrected
        // date is accepted.
        pickDate(daysAgo(1));
        fillPregReg(form, daysAgo(0), daysAgo(70));
        select(form, R.id.delivery_planned, "Other");
        text(form, R.id.et_dplannedOther, "Mother's house");
        setPicker(form, R.id.weight_reg, 52);
        text(form, R.id.branch_name, "Main Bazaar");
        click(form, R.id.next2);
        assertTrue(form.isFinishing());

        // Expected birth date: today minus 27 calendar years, the stored age of 24 plus the 3
        // whole years since the survey; the extra 40 days do not change it.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -27);
        // A single row must match name, birth date, serial and branch together.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE name = 'Meena' AND birth_date = ? AND rchSrNo = ? AND branch_name = ?",
                ymd.format(born.getTime()), serial, "Main Bazaar"));
        // Finds the queued registration message by the name inside its JSON text.
        Cursor c = mydb.getDB().rawQuery("SELECT msg FROM pend_web_nic WHERE rtype = '4' AND msg LIKE '%Meena%'", null);
        assertTrue(c.moveToFirst());
        String sent = c.getString(0);
        c.close();
        // Checks the sent JSON text directly, so the key names and their quoting must match
        // exactly.
        assertTrue(sent, sent.contains("\"Birth_Date\":\"" + ymd.format(born.getTime()) + "\"") && sent.contains("\"Register_srno\":\"" + serial + "\""));
    }

    /** PncVisit: each period's date window after delivery, the visit numbering, and no second visit for a period. */
    @Test
    public void pncWindowsAndVisitNumbering() throws Exception {
        // A delivery five days ago: too late for period 1, but inside period 7's ten days.
        String dob = daysAgo(5);
        String _id = delivered("Asha", dob);
        Intent in = tapRow(open(PncVisit_List.class, fromHome(PncVisit_List.class)), 0);
        PncVisit form = open(PncVisit.class, in);
        // period "1" is the day after delivery at most: 5 days after is refused
        select(form, R.id.pnc, "1");
        // Picking today under period 1 is refused with a toast, and the date field stays empty.
        click(form, R.id.date_pnc);
        pickDate(daysAgo(0));
        // The refusal leaves no date, so the save below asks for the PNC date.
        assertEquals(str(R.string.dateAlert), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(form, R.id.save);
        assertEquals(str(R.string.lb_cpnc_pepncd), alertText());
        // period "7" allows up to 10 days: visit 1
        select(form, R.id.pnc, "7");
        click(form, R.id.date_pnc);
        pickDate(daysAgo(0));
        click(form, R.id.save);
        // A successful save closes the form; this first visit is numbered 1.
        assertTrue(form.isFinishing());

        // the next visit is number 2; the same period again is refused
        form = open(PncVisit.class, in);
        select(form, R.id.pnc, "7");
        click(form, R.id.date_pnc);
        pickDate(daysAgo(0));
        click(form, R.id.save);
        // A period that already has a visit is refused at save.
        assertEquals(str(R.string.lb_prg_peop_type_3), alertText());
        select(form, R.id.pnc, "14");
        click(form, R.id.date_pnc);
        pickDate(daysAgo(0));
        click(form, R.id.save);
        assertTrue(form.isFinishing());
        // Each visit has its own queued row, with visit_no 1 and 2.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND rtype = '8' AND visit_no = '1'", _id));
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND rtype = '8' AND visit_no = '2'", _id));
        // After two visits the pnc_checkup column holds 2.
        Cursor c = mydb.getCurrentPncVisit(_id);
        assertTrue(c.moveToFirst());
        // Read as an int, so a text value of "2" also matches.
        assertEquals(2, c.getInt(c.getColumnIndex("pnc_checkup")));
        c.close();
    }

    /** Preg_List, Anc_List, Delivery_List, PncVisit_List: picking an ASHA leaves the rows shown, and a row still opens its form. */
    @Test
    public void motherListsKeepTheirRowsWhenAnAshaIsPicked() throws Exception {
        // One woman at each stage, so each of the four lists has at least one row.
        pregnantCouple("Uma", daysAgo(100));
        registeredPregnancy("Vani", daysAgo(90), "101100000091");
        registeredPregnancy("Waheeda", daysAgo(270), "101100000092");
        delivered("Yamini", daysAgo(5));
        // Each list class is paired with the form its rows open.
        Object[][] lists = {{Preg_List.class, Preg_reg.class}, {Anc_List.class, Anc_visit.class}, {Delivery_List.class, Delivery.class},
                {PncVisit_List.class, PncVisit.class}};
        for (Object[] l : lists) {
            // asSubclass checks at runtime that the list class is an Activity, so open and
            // fromHome accept it.
            Class<? extends Activity> cls = ((Class<?>) l[0]).asSubclass(Activity.class);
            Activity list = open(cls, fromHome(cls));
            // Picks the ASHA spinner's position 1; the rows must stay shown afterwards.
            selectIndex(list, R.id.asha, 1);
            // The list's simple name is the failure message, so a failing case names the list.
            assertEquals(cls.getSimpleName(), ((Class<?>) l[1]).getName(), tapRow(list, 0).getComponent().getClassName());
        }
    }
}
