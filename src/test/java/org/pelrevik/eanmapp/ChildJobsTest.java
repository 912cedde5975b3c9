package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.control.NumberPickerRange;
import org.pelrevik.model.LoginDto;
import org.pelrevik.vhnd.MyConstant;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Child jobs through the real screens against the server stand-in: infant registration (in infant order),
 * infant PNC, child registration with the MCP card, child tracking / immunisation, sick-child record and growth chart;
 * then the rules these screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChildJobsTest {

    private static final String ANM = "100001";
    private static final String VILLAGE = "500001";
    private static final String SUBCENTER = "4001";
    private static final String ASHA = "600001";

    private StubServer server;
    private Application app;
    private DBAdapter mydb;
    private final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        TestWorkManager.init(app);
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        mydb = DBAdapter.getInstance(app);
        login();
    }

    @After
    public void tearDown() {
        mydb.delete();
        TestWorkManager.reset();
        server.stop();
    }

    // ------------------------------------------------------------------------------------------ set-up

    /** The state the first-time download and login leave: prefs, the ANM row, villages and ASHAs. */
    private void login() throws Exception {
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("subid", ANM).putString("anm_id", "ANM(" + ANM + ")")
                .putBoolean("isFirstTimeDownloadDone", true).commit();
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", "1").commit();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                new File(System.getProperty("stubserver.dir", "stubs/stubserver"), "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject anm = seed.getAsJsonArray("anms").get(0).getAsJsonObject();
        mydb.insertAnmDetails(s(anm, "State_Code"), s(anm, "StateName"), s(anm, "District_Code"), s(anm, "DIST_NAME_ENG"),
                s(anm, "HealthBlock_Code"), s(anm, "Block_Name_E"), s(anm, "HealthFacilty_Code"), s(anm, "PHC_NAME"),
                s(anm, "HealthSubFacility_Code"), s(anm, "SUBPHC_NAME_E"), VILLAGE, "Greenfield", s(anm, "ANM_Name"),
                s(anm, "Taluka_Code"), s(anm, "Taluka_Name"), s(anm, "Contact_No"), "", null, null, s(anm, "Rural_Urban"),
                s(anm, "HealthFacility_Type"), null, null);
        Gson gson = new Gson();
        for (JsonElement v : anm.getAsJsonArray("villages")) {
            for (JsonElement a : v.getAsJsonObject().getAsJsonArray("ashas")) {
                JsonObject row = anm.deepCopy();
                row.remove("villages");
                for (String k : v.getAsJsonObject().keySet()) {
                    if (!k.equals("ashas")) {
                        row.add(k, v.getAsJsonObject().get(k));
                    }
                }
                for (String k : a.getAsJsonObject().keySet()) {
                    row.add(k, a.getAsJsonObject().get(k));
                }
                LoginDto dto = gson.fromJson(row, LoginDto.class);
                mydb.insertOrUpdateVillageDetails(dto, false);
                mydb.insertOrUpdateAshaDetails(dto.getVillage_Code(), dto.getAsha_Name(), dto.getAsha_Mobile(), dto.getAsha_Code());
            }
        }
        // Home builds the state's endpoints after login (Home.java:1611)
        new ApiEndPoint(app, 1);
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return ymd.format(c.getTime());
    }

    /**
     * A registered pregnant woman (the preg_reg row PW registration leaves) delivered of liveBirths children on dob,
     * written with the delivery screen's members (updatePnc1 for the first child, insertTwins for the others).
     */
    private void deliveredMother(String id, String name, String motherRch, String hashcode, int liveBirths, String dob) {
        ContentValues cv = new ContentValues();
        cv.put("_id", id);
        cv.put("asha_id", ASHA);
        cv.put("name", name);
        cv.put("hname", "Husband of " + name);
        cv.put("mobile", "9811100009");
        cv.put("age", "26");
        cv.put("ec_no", id);
        cv.put("rch_id", motherRch);
        cv.put("mcts_id", motherRch);
        cv.put("case_no", "1");
        cv.put("hashcode", hashcode);
        cv.put("lmp", daysAgo(280 + Integer.parseInt(dob.substring(8)) % 3));
        cv.put("reg_date", daysAgo(200));
        cv.put("anm_id", ANM);
        cv.put("state_code", "1");
        cv.put("district_code", "101");
        cv.put("healthblock_code", "1001");
        cv.put("taluka_code", "2001");
        cv.put("healthfacility_code", "3001");
        cv.put("healthsubfacility_code", SUBCENTER);
        cv.put("HealthFacility_Type", "6");
        cv.put("village_code", VILLAGE);
        cv.put("financial_year", "2024-25");
        cv.put("rchSrNo", "7");
        cv.put("anc_checkup", "4");
        mydb.getDB().insert("preg_reg", null, cv);
        mydb.updatePnc1(ASHA, id, dob, "0", "2", "1", dob, String.valueOf(liveBirths), 1, "");
        mydb.insertTwins(ASHA, id, name, "Husband of " + name, "9811100009", dob, "0", "2", "1", daysAgo(200),
                String.valueOf(liveBirths), liveBirths, motherRch, "1", "3", id, "1", "101", "1001", "2001", "3001",
                SUBCENTER, "6", ANM, VILLAGE, "", "1", hashcode, "2024-25");
    }

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The ANM comes back to a screen: it pauses while the form is on top, then resumes. */
    private void comeBackTo(Activity a) {
        controllers.get(a).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a list row shows in one of its views. */
    private String rowText(Activity list, String col1, String val1, String col2, String val2, int viewId) {
        ListView lv = list.findViewById(android.R.id.list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) lv.getAdapter().getItem(i);
            if (val1.equals(c.getString(c.getColumnIndex(col1))) && val2.equals(c.getString(c.getColumnIndex(col2)))) {
                return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(viewId)).getText().toString();
            }
        }
        throw new AssertionError("no row " + col1 + "=" + val1);
    }

    /** Follows the activity the given one started last, with the intent it started it with. */
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next);
    }

    /** Taps the list row whose columns hold the given values. */
    private void tapRow(Activity list, String col1, String val1, String col2, String val2) {
        ListView lv = OnDevice.shown(list.findViewById(android.R.id.list));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) lv.getAdapter().getItem(i);
            if (val1.equals(c.getString(c.getColumnIndex(col1))) && (col2 == null || val2.equals(c.getString(c.getColumnIndex(col2))))) {
                SystemClock.sleep(2100);
                lv.performItemClick(null, i, lv.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + col1 + "=" + val1 + " in " + list.getClass().getSimpleName());
    }

    /** An intent with the ANM's location extras, as Home and Registration put them on every screen they open. */
    private Intent withLocation(Class<?> cls) {
        Intent i = new Intent(app, cls);
        i.putExtra("asha_id", ASHA);
        i.putExtra("subcenter", "Greenfield Sub Centre");
        i.putExtra("anm_id", ANM);
        i.putExtra("language", "en");
        i.putExtra("state_code", "1");
        i.putExtra("district_code", "101");
        i.putExtra("healthblock_code", "1001");
        i.putExtra("healthfacility_code", "3001");
        i.putExtra("healthsubfacility_code", SUBCENTER);
        i.putExtra("village_code", VILLAGE);
        i.putExtra("taluka_code", "2001");
        i.putExtra("HealthFacility_Type", "6");
        return i;
    }

    /** Taps a button as a person does: after the forms' double-tap guards (ClickGuard, 1 s) have passed. */
    private void tap(Activity a, int id) {
        SystemClock.sleep(1100);
        click(a.findViewById(id));
    }

    /** Clicks a view the screen shows (a radio button is checked and its handler runs, as under a finger). */
    private void click(View v) {
        OnDevice.shown(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Types into a field the screen shows. */
    private void type(Activity a, int id, String text) {
        ((EditText) OnDevice.shown(a.findViewById(id))).setText(text);
    }

    /** Sets a weight picker the screen shows. */
    private void weigh(Activity a, int id, double kg) {
        ((NumberPickerRange) OnDevice.shown(a.findViewById(id))).setValue(kg);
    }

    /** Selects the item of a spinner the screen shows. */
    private void select(Activity a, int id, String item) {
        Spinner s = OnDevice.shown(a.findViewById(id));
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, s.getSelectedItem());
    }

    /** Opens the date picker behind the button and sets the date (yyyy-MM-dd). */
    private void pickDate(Activity a, int buttonId, String date) {
        click(a, buttonId);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] p = date.split("-");
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's data-entry screen (Home drawer -> Registration, arep 0 EC / 1 PW / 2 child), then one of its tiles. */
    private Activity fromRegistrationTile(int arep, int tile) throws Exception {
        Intent i = withLocation(Registration.class);
        i.putExtra("arep_id", arep);
        Activity registration = start(Registration.class, i);
        click(registration, tile);
        return follow(registration);
    }

    /** Home as the login opens it (LoginScreen: subId, cdate, language, login "1"), then one of its tiles. */
    private Activity fromHomeTile(int tile) throws Exception {
        Intent i = new Intent(app, Home.class);
        i.putExtra("subId", ANM);
        i.putExtra("cdate", daysAgo(0));
        i.putExtra("language", "en");
        i.putExtra("login", "1");
        Activity home = start(Home.class, i);
        click(home, tile);
        return follow(home);
    }

    private String latestDialogMessage() {
        Dialog d = ShadowAlertDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TextView msg = d.findViewById(android.R.id.message);
        return msg == null ? null : msg.getText().toString();
    }

    private Cursor query(String sql, String... args) {
        return mydb.getDB().rawQuery(sql, args);
    }

    private String one(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The background upload (UploadDataWorker) as WorkManager runs it, twice: post the queue, then the status round. */
    private void sync() throws Exception {
        for (int round = 0; round < 2; round++) {
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                    new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(),
                    new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), null, null, null);
            new UploadDataWorker(app, params).doWork();
        }
    }

    // -------------------------------------------------------------------------- infant registration

    /** Registration (PW) -> Infant_List -> InfantVisit: infant 1 registered, queued, uploaded, RCH id back. */
    @Test
    public void infantRegistration() throws Exception {
        deliveredMother("9001", "Lata", "101100000009", "hashLata", 1, daysAgo(3));
        Activity list = fromRegistrationTile(1, R.id.btnInfant);
        tapRow(list, "_id", "9001", "infant_no", "1");
        InfantVisit visit = (InfantVisit) follow(list);

        click(visit, R.id.girl);
        click(visit, R.id.feed_immey);
        click(visit, R.id.defectn);
        weigh(visit, R.id.bweight, 2.8);
        Screen.writePng(new java.io.File("target/screens/infant.png"));
        tap(visit, R.id.save);
        assertTrue("InfantVisit stays open", visit.isFinishing());

        assertEquals("F", one("SELECT csex FROM preg_reg WHERE _id = ? AND infant_no = '1'", "9001"));
        assertEquals("2.8", one("SELECT weight FROM infant_details WHERE mobile_id = ? AND infant_no = '1'", "9001"));
        assertEquals("9", one("SELECT rtype FROM pend_web_nic WHERE mobile_id = ?", "9001"));

        sync();
        boolean found = false;
        for (JsonObject r : server.rch.records("infantreg")) {
            found |= "101100000009".equals(s(r, "Registration_no"));
        }
        assertTrue("infant registration not at the server", found);
        String childId = one("SELECT crch_id FROM preg_reg WHERE _id = ? AND infant_no = '1'", "9001");
        assertNotNull("no child RCH id written back", childId);
        assertTrue(childId, childId.startsWith("2") && childId.length() == 12);
    }

    /** InfantVisit: a defect chosen, "no", a refused save, "yes" again: the chosen defect is saved; a village without an ASHA is refused. */
    @Test
    public void infantVisitDefectAndVillageWithoutAsha() throws Exception {
        deliveredMother("9011", "Hema", "101100000014", "hashHema", 1, daysAgo(2));
        Intent iv = withLocation(InfantVisit.class);
        iv.putExtra("_id", 9011L);
        iv.putExtra("infant_no", 1);
        InfantVisit visit = start(InfantVisit.class, iv);
        click(visit, R.id.defecty);
        select(visit, R.id.birth_defect, "Club foot");
        click(visit, R.id.defectn);
        tap(visit, R.id.save);
        assertEquals(visit.getString(R.string.tvSex), latestDialogMessage());
        click(visit, R.id.defecty);
        click(visit, R.id.girl);
        click(visit, R.id.feed_immey);
        weigh(visit, R.id.bweight, 2.8);
        tap(visit, R.id.save);
        assertTrue(visit.isFinishing());
        assertEquals("2", one("SELECT birth_defect FROM infant_details WHERE mobile_id = ?", "9011"));

        // a village of the sub-centre that has no ASHA yet
        JsonObject v = new JsonObject();
        v.addProperty("Village_Code", "500009");
        v.addProperty("Village_Name", "Nopur");
        v.addProperty("HealthSubFacility_Code", SUBCENTER);
        mydb.insertOrUpdateVillageDetails(new Gson().fromJson(v, LoginDto.class), false);
        visit = start(InfantVisit.class, iv);
        click(visit, R.id.defectn);
        click(visit, R.id.girl);
        click(visit, R.id.feed_immey);
        weigh(visit, R.id.bweight, 2.8);
        select(visit, R.id.village, "Nopur");
        tap(visit, R.id.save);
        assertEquals(visit.getString(R.string.ashanew), latestDialogMessage());
        assertFalse(visit.isFinishing());
    }

    // ----------------------------------------------------------------------------------- infant PNC

    /** Home -> ChildPnc_List -> ChildPnc: a day-1 visit is saved, counted, queued and uploaded. */
    @Test
    public void infantPnc() throws Exception {
        deliveredMother("9002", "Mala", "101100000010", "hashMala", 1, daysAgo(1));
        // infant 1 registered (InfantVisit's member) and synced: its child RCH id is back
        mydb.updateInfantDetails(ASHA, "9002", 1, "F", "", "", "", "", "3.0", "Baby of Mala", null, "ihash9002", "201100000077");
        Activity list = fromHomeTile(R.id.linearLayout_InfantPnc);
        assertEquals("0", rowText(list, "_id", "9002", "infant_no", "1", R.id.slno));
        tapRow(list, "_id", "9002", "infant_no", "1");
        ChildPnc pnc = (ChildPnc) follow(list);
        Screen.writePng(new java.io.File("target/screens/child_pnc.png"));

        tap(pnc, R.id.save);
        assertEquals(pnc.getString(R.string.sa_select_period), latestDialogMessage());

        ((Spinner) pnc.findViewById(R.id.pnc)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pickDate(pnc, R.id.date_pnc, daysAgo(0));
        ((EditText) pnc.findViewById(R.id.weight)).setText("3.1");
        ((RadioGroup) pnc.findViewById(R.id.dangersign)).check(R.id.dangersignn);
        tap(pnc, R.id.save);
        assertEquals(pnc.getString(R.string.sa_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(pnc.isFinishing());

        assertEquals("1", one("SELECT COUNT(*) FROM infant_pnc WHERE mobile_id = ?", "9002"));
        assertEquals("1", one("SELECT ex_text1 FROM preg_reg WHERE _id = ? AND infant_no = '1'", "9002"));
        assertEquals("10", one("SELECT rtype FROM pend_web_nic WHERE mobile_id = ?", "9002"));
        // back on the list: the infant's PNC check-up count
        comeBackTo(list);
        assertEquals("1", rowText(list, "_id", "9002", "infant_no", "1", R.id.slno));

        sync();
        boolean found = false;
        for (JsonObject r : server.rch.records("infantpnc")) {
            found |= "201100000077".equals(s(r, "InfantRegistration")) && "1".equals(s(r, "PNC_No"));
        }
        assertTrue("infant PNC not at the server", found);
    }

    /** ChildPnc for a 2-day-old infant: the day-7 visit is not yet due (no date can be picked), the day-3 one from day 2. */
    @Test
    public void infantPncDateWindow() throws Exception {
        deliveredMother("9012", "Nisha", "101100000015", "hashNisha", 1, daysAgo(2));
        mydb.updateInfantDetails(ASHA, "9012", 1, "F", "", "", "", "", "3.0", "Baby of Nisha", null, "ihash9012", "201100000079");
        Activity list = fromHomeTile(R.id.linearLayout_InfantPnc);
        tapRow(list, "_id", "9012", "infant_no", "1");
        ChildPnc pnc = (ChildPnc) follow(list);
        select(pnc, R.id.pnc, pnc.getString(R.string.sa_day) + " 7");
        tap(pnc, R.id.date_pnc);
        assertEquals(pnc.getString(R.string.sa_select_period), latestDialogMessage());
        select(pnc, R.id.pnc, pnc.getString(R.string.sa_day) + " 3");
        tap(pnc, R.id.date_pnc);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(daysAgo(0), ymd.format(new java.util.Date(d.getDatePicker().getMinDate())));
    }

    // --------------------------------------------------------------------------- child registration

    /** Fills Child_reg (direct registration) the way the ANM does for a child born 20 days ago at home. */
    private void fillChild(Child_reg reg, String childName) throws Exception {
        select(reg, R.id.asha, "Kamla Bai");
        type(reg, R.id.cname, childName);
        pickDate(reg, R.id.date_dob, daysAgo(20));
        pickDate(reg, R.id.date_meeting, daysAgo(0));
        type(reg, R.id.mobile, "9811100011");
        type(reg, R.id.name, "Kiran");
        type(reg, R.id.hname, "Mohan");
        type(reg, R.id.address, "2 Well Street");
        click(reg, R.id.boy);
        weigh(reg, R.id.cweight, 3.0);
        select(reg, R.id.dplace, "Home");
        type(reg, R.id.dlocation, "At home");
    }

    /** Home [child registration due] -> ChildReg_List -> Child_reg for a registered infant, with the MCP card QR:
     *  the child row is registered, child + MCP uploads are queued and reach the stand-in. */
    @Test
    public void childRegistrationWithMcpQr() throws Exception {
        deliveredMother("9010", "Kiran", "101100000013", "hashKiran", 1, daysAgo(20));
        // infant 1 registered (InfantVisit's member) and synced: its child RCH id is back
        mydb.updateInfantDetails(ASHA, "9010", 1, "M", "", "", "", "", "3.0", "First baby of Kiran", null, "ihash9010", "201100000078");
        Activity list = fromHomeTile(R.id.linearLayout_ChildRegistrationDue);
        tapRow(list, "_id", "9010", "infant_no", "1");
        Child_reg reg = (Child_reg) follow(list);
        assertEquals("Kiran", ((TextView) reg.findViewById(R.id.name)).getText().toString());
        assertEquals("101100000013", ((TextView) reg.findViewById(R.id.mcts_id)).getText().toString());

        type(reg, R.id.cname, "Arjun");
        pickDate(reg, R.id.date_meeting, daysAgo(0));
        type(reg, R.id.address, "2 Well Street");
        select(reg, R.id.dplace, "Home");
        type(reg, R.id.dlocation, "At home");
        // the MCP card QR from the scanner
        click(reg, R.id.et_qrCode);
        Intent scan = shadowOf(reg).getNextStartedActivity();
        assertEquals(ZxingScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(reg).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QRVALUE", "MCP7700001"));
        assertEquals("MCP7700001", ((TextView) reg.findViewById(R.id.et_qrCode)).getText().toString());
        // the identity: Enrolment opens its number, date and time (the time button opens the time picker) ...
        click(reg, R.id.enroll);
        click(reg, R.id.time_en);
        assertTrue(ShadowDialog.getLatestDialog() instanceof org.pelrevik.TimePicker.MyTimePickerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Screen.writePng(reg.findViewById(R.id.adhar_no), "child_reg_enrolment");
        // ... Aadhaar No. takes the child's Aadhaar number
        click(reg, R.id.adhar_no);
        type(reg, R.id.adhar, "234567890123");
        Screen.writePng(reg.findViewById(R.id.adhar_no), "child_reg");

        tap(reg, R.id.next1);
        assertEquals(reg.getString(R.string.regAlert), ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());

        assertEquals("Arjun", one("SELECT cname FROM preg_reg WHERE _id = ? AND infant_no = '1'", "9010"));
        assertEquals("Arjun", one("SELECT cname FROM birth_reg WHERE mobile_id = ?", "9010"));
        assertEquals("234567890123", one("SELECT Child_Aadhar_No FROM birth_reg WHERE mobile_id = ?", "9010"));
        assertEquals("1", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '11'"));
        assertEquals("1", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '14'"));
        // her mother stays in the mother PNC list (PncVisit_List's reader, all villages and years)
        Cursor pnc = mydb.getAllPncVisitListVillageWise("", "");
        boolean mother = false;
        while (pnc.moveToNext()) {
            mother |= "9010".equals(pnc.getString(pnc.getColumnIndex("_id")));
        }
        pnc.close();
        assertTrue("Kiran left the PNC list", mother);

        sync();
        boolean child = false, card = false;
        for (JsonObject r : server.rch.records("childreg")) {
            child |= "Arjun".equals(s(r, "Name_Child")) && "201100000078".equals(s(r, "Registration_no"))
                    && "234567890123".equals(s(r, "Child_Aadhar_No"));
        }
        for (JsonObject m : server.rch.mcp) {
            card |= m.toString().contains("MCP7700001");
        }
        assertTrue("child registration not at the server", child);
        assertTrue("MCP card not at the server", card);
    }

    /** Child_reg opened without a case number (SearchFunctionality passes the row's, which a child registered directly
     *  lacks) and an MCP card: saved, both uploads queued. */
    @Test
    public void childRegWithoutCaseNoAndMcpCard() throws Exception {
        Child_reg reg = start(Child_reg.class, withLocation(Child_reg.class).putExtra("arep_id", "0"));
        fillChild(reg, "Dev");
        click(reg, R.id.et_qrCode);
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("QRVALUE", "MCP7700002"));
        tap(reg, R.id.next1);
        assertTrue(reg.isFinishing());
        assertEquals("1", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '11'"));
        assertEquals("1", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '14'"));
    }

    // ---------------------------------------------------------------- child tracking / immunisation

    /** A child registered directly (Child_reg's insertBirtreg, as Home [new child] leaves it), born daysOld days ago. */
    private void registeredChild(String id, String cname, String crch, int daysOld) {
        mydb.insertBirtreg(ASHA, id, daysAgo(0), cname, "Mother of " + cname, "Father of " + cname, "", "9811100013",
                daysAgo(daysOld), "", crch, daysAgo(0), "M", ANM, "1", "101", "1001", "3001", SUBCENTER, VILLAGE, "2001",
                "6", 1, "2026-27", "3", "3.0", "", "ihash" + id);
    }

    /** Registration (child) -> Imnci_List -> Imnci_visit: OPV-0 given, tracking row, upload. */
    @Test
    public void childTrackingImmunisation() throws Exception {
        registeredChild("9003", "Ravi", "201100000050", 30);
        Activity list = fromRegistrationTile(2, R.id.btnImnci);
        tapRow(list, "_id", "9003", "infant_no", "1");
        Imnci_visit visit = (Imnci_visit) follow(list);
        Screen.writePng(new java.io.File("target/screens/imnci_visit.png"));

        tap(visit, R.id.save);
        assertEquals(visit.getString(R.string.sa_enter_visit_date), latestDialogMessage());

        pickDate(visit, R.id.date_immu, daysAgo(0));
        LinearLayout vaccines = visit.findViewById(R.id.vaccine_list);
        ((CheckBox) vaccines.getChildAt(1)).setChecked(true); // OPV-0
        tap(visit, R.id.save);
        assertTrue(visit.isFinishing());

        assertEquals(daysAgo(0), one("SELECT opv0 FROM preg_reg WHERE _id = ? AND infant_no = '1'", "9003"));
        assertEquals("2", one("SELECT immu_code FROM child_tracking WHERE mobile_id = ?", "9003"));
        assertEquals("12", one("SELECT rtype FROM pend_web_nic WHERE mobile_id = ?", "9003"));
        // back on the list: the child's last visit date
        comeBackTo(list);
        assertTrue(rowText(list, "_id", "9003", "infant_no", "1", R.id.date_reg).endsWith(DBAdapter.strtodate(daysAgo(0))));

        sync();
        boolean found = false;
        for (JsonObject r : server.rch.records("childtracking")) {
            found |= "201100000050".equals(s(r, "Registration_no")) && "2".equals(s(r, "Immu_code"));
        }
        assertTrue("child tracking not at the server", found);
    }

    /** Imnci_visit: BCG, OPV-0 and Hep-B 0 given at one visit, then OPV-1 at the next: visit 2. */
    @Test
    public void childTrackingVisitNumber() throws Exception {
        registeredChild("9013", "Sonu", "201100000054", 60);
        ContentValues birthDoses = new ContentValues();
        for (String col : new String[]{"bcg0", "opv0", "hepb0"}) {
            birthDoses.put(col, daysAgo(59));
        }
        mydb.getDB().update("preg_reg", birthDoses, "_id = ?", new String[]{"9013"});
        Activity list = fromRegistrationTile(2, R.id.btnImnci);
        tapRow(list, "_id", "9013", "infant_no", "1");
        Imnci_visit visit = (Imnci_visit) follow(list);
        pickDate(visit, R.id.date_immu, daysAgo(0));
        OnDevice.shown((CheckBox) ((LinearLayout) visit.findViewById(R.id.vaccine_list)).getChildAt(3)).performClick(); // OPV-1
        tap(visit, R.id.save);
        assertTrue(visit.isFinishing());
        assertEquals("2", one("SELECT visit_no FROM pend_web_nic WHERE mobile_id = ? AND rtype = '12'", "9013"));
    }

    // ---------------------------------------------------------------------------- sick-child record

    /** Registration (child) -> Child_medical: sick-child record queued and uploaded; [graph] opens Graph. */
    @Test
    public void sickChildRecordAndGrowthChart() throws Exception {
        // the ANM's own row names no ASHA, so Home's drawer opens Registration with none: "ASHA Not Available" is chosen
        Intent i = withLocation(Registration.class).putExtra("arep_id", 2);
        i.removeExtra("asha_id");
        Activity registration = start(Registration.class, i);
        click(registration, R.id.btnChildMedical);
        Activity medical = follow(registration);
        assertEquals("ASHA Not Available", ((Spinner) medical.findViewById(R.id.asha)).getSelectedItem());
        weigh(medical, R.id.cweight, 6.5);
        click(medical, R.id.breast_feedingy);
        // diarrhoea Yes opens the ORS question, fever Yes the antibiotic one
        click(medical, R.id.diarraheay);
        click(medical, R.id.orsy);
        click(medical, R.id.fevery);
        click(medical, R.id.antibioticn);
        Screen.writePng(medical.findViewById(R.id.diarrahea), "child_medical");
        tap(medical, R.id.save);
        assertEquals(medical.getString(R.string.lb_cm_pstacwcfi), ShadowToast.getTextOfLatestToast());

        select(medical, R.id.breast_feed_age, "4");
        tap(medical, R.id.save);
        assertTrue(medical.isFinishing());
        assertEquals("13", one("SELECT rtype FROM pend_web_nic"));
        String sent = one("SELECT msg FROM pend_web_nic");
        assertTrue(sent, sent.contains("\"Diarrhoea\":\"1\"") && sent.contains("\"ORS_Given\":\"1\"")
                && sent.contains("\"Antibiotics_Given\":\"2\""));

        click(medical, R.id.graph);
        assertEquals(Graph.class.getName(), shadowOf(medical).getNextStartedActivity().getComponent().getClassName());

        // Registration passes no child to the form (no _id, no child RCH id), so the stand-in answers the upload
        // with its rejection; the record reached it.
        sync();
        boolean received = false;
        for (JsonObject st : server.rch.statuses) {
            received |= "childmedical".equals(s(st, "kind"));
        }
        assertTrue("sick-child record not at the server", received);
    }

    /** Child_medical: ORS and antibiotic answers taken back by a "no" after a refused save are not sent. */
    @Test
    public void sickChildFollowUpsTakenBackAfterARefusedSave() throws Exception {
        Activity medical = fromRegistrationTile(2, R.id.btnChildMedical);
        weigh(medical, R.id.cweight, 6.5);
        click(medical, R.id.diarraheay);
        click(medical, R.id.orsy);
        click(medical, R.id.fevery);
        click(medical, R.id.antibioticy);
        tap(medical, R.id.save);
        assertEquals(medical.getString(R.string.lb_cm_pstacwcfi), ShadowToast.getTextOfLatestToast());
        click(medical, R.id.diarrahean);
        click(medical, R.id.fevern);
        select(medical, R.id.breast_feed_age, "4");
        tap(medical, R.id.save);
        assertTrue(medical.isFinishing());
        String sent = one("SELECT msg FROM pend_web_nic WHERE rtype = '13'");
        assertTrue(sent, sent.contains("\"Diarrhoea\":\"2\"") && sent.contains("\"ORS_Given\":\"0\"")
                && sent.contains("\"Pneumonia\":\"2\"") && sent.contains("\"Antibiotics_Given\":\"0\""));
    }

    // ------------------------------------------------------------------------------------------ rules

    /** Infant_List opens infant N only when infant N-1 of the same delivery is registered. */
    @Test
    public void infantsAreRegisteredInInfantOrder() throws Exception {
        deliveredMother("9004", "Gita", "101100000011", "hashGita", 3, daysAgo(2));
        Activity list = start(Infant_List.class, withLocation(Infant_List.class));
        for (String n : new String[]{"2", "3"}) {
            tapRow(list, "_id", "9004", "infant_no", n);
            assertEquals("Please register infant in order of infant number.", latestDialogMessage());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
        tapRow(list, "_id", "9004", "infant_no", "1");
        assertEquals(InfantVisit.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // infant 1 registered (InfantVisit's member): infant 2 opens, infant 3 still waits for infant 2
        mydb.updateInfantDetails(ASHA, "9004", 1, "M", "", "", "", "", "2.6", "First baby of Gita", null, "ihash90041", null);
        tapRow(list, "_id", "9004", "infant_no", "2");
        Intent second = shadowOf(list).getNextStartedActivity();
        assertEquals(InfantVisit.class.getName(), second.getComponent().getClassName());
        assertEquals(2, second.getIntExtra("infant_no", 0));
        ShadowAlertDialog.reset();
        tapRow(list, "_id", "9004", "infant_no", "3");
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Please register infant in order of infant number.", latestDialogMessage());
    }

    /** Imnci_List from a VHND session: a 6-week dose is due only after day 42, a 10-week dose 28 days after the first. */
    @Test
    public void vaccineDueWindows() throws Exception {
        String session = daysAgo(0);
        registeredChild("9005", "Asha43", "201100000051", 43);
        registeredChild("9006", "Bala42", "201100000052", 42);
        ContentValues opv1 = new ContentValues();
        opv1.put("opv1", daysAgo(29));
        mydb.getDB().update("preg_reg", opv1, "_id = ?", new String[]{"9005"});
        opv1.put("opv1", daysAgo(28));
        mydb.getDB().update("preg_reg", opv1, "_id = ?", new String[]{"9006"});

        String[][] cases = {{"6weeks", "Asha43"}, {"10weeks", "Asha43"}};
        for (String[] due : cases) {
            // what VhndStartSession sets before it opens the list (VhndStartSession.onClick)
            MyConstant.vhndImmunizationDueSection = due[0];
            MyConstant.motherQueryVillageCondition = "'" + VILLAGE + "'";
            MyConstant.nextSessionDueDate = session;
            Intent i = withLocation(Imnci_List.class);
            i.putExtra("isFromVHND", true);
            Activity list = start(Imnci_List.class, i);
            ListView lv = list.findViewById(android.R.id.list);
            StringBuilder names = new StringBuilder();
            for (int k = 0; k < lv.getAdapter().getCount(); k++) {
                Cursor c = (Cursor) lv.getAdapter().getItem(k);
                names.append(c.getString(c.getColumnIndex("cname"))).append(' ');
            }
            assertEquals(due[0], due[1] + " ", names.toString());
        }
    }

    /** The forms' own checks on their required and bounded fields. */
    @Test
    public void requiredFields() throws Exception {
        // InfantVisit: birth weight 0 (not entered), below 0.5 kg, above 7 kg
        deliveredMother("9007", "Usha", "101100000012", "hashUsha", 1, daysAgo(1));
        Intent iv = withLocation(InfantVisit.class);
        iv.putExtra("_id", 9007L);
        iv.putExtra("infant_no", 1);
        InfantVisit visit = start(InfantVisit.class, iv);
        click(visit, R.id.boy);
        click(visit, R.id.feed_immen);
        float[] weights = {0f, 0.3f, 7.5f};
        int[] messages = {R.string.WeightMsg, R.string.rWeightMsg, R.string.WeightMsg7kg};
        for (int k = 0; k < weights.length; k++) {
            weigh(visit, R.id.bweight, weights[k]);
            tap(visit, R.id.save);
            assertEquals(visit.getString(messages[k]), latestDialogMessage());
        }
        assertFalse(visit.isFinishing());

        // Child_reg: no child name (field error), an all-same-digit mobile, a weight under 0.5 kg
        Child_reg reg = (Child_reg) fromHomeTile(R.id.imageView_newChild);
        fillChild(reg, "");
        tap(reg, R.id.next1);
        assertNotNull(((TextView) reg.findViewById(R.id.cname)).getError());
        type(reg, R.id.cname, "Dev");
        type(reg, R.id.mobile, "9999999999");
        tap(reg, R.id.next1);
        assertEquals(reg.getString(R.string.lb_crg_pecmn), latestDialogMessage());
        type(reg, R.id.mobile, "9811100012");
        weigh(reg, R.id.cweight, 0.3);
        tap(reg, R.id.next1);
        assertEquals(reg.getString(R.string.rWeightMsg), latestDialogMessage());
        assertFalse(reg.isFinishing());
        // all fields right: the direct registration adds the child's own row and queues it
        weigh(reg, R.id.cweight, 3.0);
        tap(reg, R.id.next1);
        assertTrue(reg.isFinishing());
        assertEquals("1", one("SELECT child_reg FROM preg_reg WHERE cname = ? AND mobile = ?", "Dev", "9811100012"));
        assertEquals("1", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '11'"));

        // Child_medical: a sick child's weight must lie between 5 and 15 kg
        Activity medical = fromRegistrationTile(2, R.id.btnChildMedical);
        select(medical, R.id.breast_feed_age, "4");
        weigh(medical, R.id.cweight, 4.9);
        tap(medical, R.id.save);
        assertEquals(medical.getString(R.string.rWeightMsg), latestDialogMessage());
        assertEquals("0", one("SELECT COUNT(*) FROM pend_web_nic WHERE rtype = '13'"));
    }

    /**
     * Imnci_List stops at a child only for a rejected upload of her own (child registration: mobile id = her id and
     * infant number), not for another beneficiary's whose id starts with hers.
     */
    @Test
    public void imnciListBlocksOnlyTheChildsOwnRejectedUpload() throws Exception {
        registeredChild("9010", "Asha", "201100000056", 30);
        mydb.insertPendingRecordInPendWebNic("{}", null, 3, "90101", "101100090101", ApiEndPoint.ENDPOINT_ANC_VISIT, "5", "1",
                "hash90101", "", "1", "Invalid ANC date");
        Activity list = fromRegistrationTile(2, R.id.btnImnci);
        tapRow(list, "_id", "9010", "infant_no", "1");
        assertTrue(follow(list) instanceof Imnci_visit);

        mydb.insertPendingRecordInPendWebNic("{}", null, 3, "90101", "201100000056", ApiEndPoint.ENDPOINT_CHILD_REG, "10", "1",
                "ihash9010", "", null, "Invalid birth date");
        comeBackTo(list);
        tapRow(list, "_id", "9010", "infant_no", "1");
        assertEquals(list.getString(R.string.sync_failed_msg), latestDialogMessage());
    }

    /** Imnci_List: a row view the list reuses for a child with a vaccine due shows the due flag again. */
    @Test
    public void imnciReusedRowShowsTheDueFlag() throws Exception {
        registeredChild("9012", "Asha", "201100000057", 30);
        registeredChild("9013", "Bala", "201100000058", 30);
        ContentValues birthDoses = new ContentValues();
        birthDoses.put("bcg0", daysAgo(29));
        birthDoses.put("opv0", daysAgo(29));
        birthDoses.put("hepb0", daysAgo(29));
        mydb.getDB().update("preg_reg", birthDoses, "_id = ?", new String[]{"9012"});
        Activity list = fromRegistrationTile(2, R.id.btnImnci);
        ListView lv = OnDevice.shown(list.findViewById(android.R.id.list));
        View row = null;
        String[] ids = {"9012", "9013"};
        int[] flag = {View.GONE, View.VISIBLE};
        for (int k = 0; k < ids.length; k++) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Cursor c = (Cursor) lv.getAdapter().getItem(i);
                if (ids[k].equals(c.getString(c.getColumnIndex("_id")))) {
                    row = lv.getAdapter().getView(i, row, lv);
                }
            }
            assertEquals(ids[k], flag[k], row.findViewById(R.id.child_due_status).getVisibility());
        }
    }

    /** Graph plots the birth weight and then each infant PNC weight in visit-date order. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void weightChartPoints() throws Exception {
        registeredChild("9008", "Mini", "201100000053", 30);
        mydb.updateInsertPncInfant(ASHA, "9008", VILLAGE, ANM, "10110009008", "201100000053", "5", "2", daysAgo(16),
                "3.9", "0", "", "", "", "0", "", "", "", "", "", "1", "", "ihash9008");
        mydb.updateInsertPncInfant(ASHA, "9008", VILLAGE, ANM, "10110009008", "201100000053", "3", "1", daysAgo(23),
                "3.4", "0", "", "", "", "0", "", "", "", "", "", "1", "", "ihash9008");
        // another child, whose id 90081 starts with hers: not on her chart
        mydb.updateInsertPncInfant(ASHA, "90081", VILLAGE, ANM, "10110090081", "201100000059", "3", "1", daysAgo(20),
                "5.2", "0", "", "", "", "0", "", "", "", "", "", "1", "", "ihash90081");
        Graph graph = start(Graph.class, new Intent(app, Graph.class).putExtra("_id", "9008"));
        XYPlot plot = graph.findViewById(R.id.xyplot);
        Screen.writePng(new java.io.File("target/screens/graph.png"));
        XYSeries baby = null;
        for (Object series : plot.getSeriesSet()) {
            if ("Baby Weight".equals(((XYSeries) series).getTitle())) {
                baby = (XYSeries) series;
            }
        }
        assertNotNull(baby);
        assertEquals(3, baby.size());
        double[] expected = {3.0, 3.4, 3.9};
        for (int k = 0; k < 3; k++) {
            assertEquals(k, baby.getX(k).intValue());
            assertEquals(expected[k], baby.getY(k).doubleValue(), 0.001);
        }
    }

    /** Infant_List, ChildReg_List, Imnci_List: picking an ASHA leaves the rows shown, and a row still opens its form;
     *  a year picked on Infant_List stays the filter when the ANM comes back to the list. */
    @Test
    public void childListsKeepTheirRowsWhenAnAshaIsPicked() throws Exception {
        deliveredMother("9011", "Nisha", "101100000014", "hashNisha", 1, daysAgo(3));
        deliveredMother("9012", "Oma", "101100000015", "hashOma", 1, daysAgo(20));
        mydb.updateInfantDetails(ASHA, "9012", 1, "M", "", "", "", "", "3.0", "Baby of Oma", null, "ihash9012", "201100000079");
        registeredChild("9013", "Pintu", "201100000054", 30);
        Object[][] lists = {{Infant_List.class, "9011", InfantVisit.class}, {ChildReg_List.class, "9012", Child_reg.class},
                {Imnci_List.class, "9013", Imnci_visit.class}};
        for (Object[] l : lists) {
            Class<? extends Activity> cls = ((Class<?>) l[0]).asSubclass(Activity.class);
            // Home opens ChildReg_List in registration mode (rep_ind 1)
            Activity list = start(cls, withLocation(cls).putExtra("rep_ind", cls == ChildReg_List.class ? 1 : 0));
            select(list, R.id.asha, "Kamla Bai");
            tapRow(list, "_id", (String) l[1], "infant_no", "1");
            assertEquals(((Class<?>) l[2]).getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            if (cls == Infant_List.class) {
                // a year picked stays the filter when the ANM comes back (Pintu's row is in 2026-27)
                ListView lv = list.findViewById(android.R.id.list);
                select(list, R.id.year, "2024-25");
                int shown = lv.getAdapter().getCount();
                comeBackTo(list);
                assertEquals(shown, lv.getAdapter().getCount());
            }
        }
    }
}
