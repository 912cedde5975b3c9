/*
 * Drives the eligible-couple screens end to end under Robolectric, against a StubServer started
 * fresh for each test. setUp writes the logged-in device state and fills the location, village and
 * ASHA rows from the stub's login answer, so it must run before any activity is built. Each test
 * then builds every started Intent by hand with Robolectric, fills forms through the views the
 * screen shows, and advances the main looper itself. It checks results in the SQLite tables
 * through the shared DBAdapter, and in the records the stub server holds after an UploadDataWorker
 * run. The stub's records are edited in place to shape what the next download or refresh returns.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerRange;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.LoginDto;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Eligible couples: registration (EC_reg, with the Aadhaar QR prefill and the ABHA buttons), tracking
 * (EcList → Ec_tracking → Preg_reg) and re-registration (ECReReg_list → EcReRegistrationActivity), each from
 * the screen that starts it, then the rules these forms rest on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EcJobsTest {

    /**
     * ANM id: written into the prefs and the login session, sent as anm_id in the login call, and
     * part of each mobile id that downloadCouple builds.
     */
    private static final String ANM = "100001";
    /**
     * Kept as a string for prefs and URL formatting, and parsed to an int where ApiEndPoint needs
     * a number.
     */
    private static final String STATE = "1";
    /**
     * The village code that EC_reg is expected to save on a newly registered couple.
     */
    private static final String VILLAGE = "500001";
    /**
     * Only used as the sub-centre argument of the EC list download in downloadCouple.
     */
    private static final String SUBCENTRE = "4001";

    /**
     * Recreated per test, so records uploaded or edited in one test never reach another.
     */
    private StubServer server;
    private Application app;
    /**
     * Assigned in loggedIn, not in setUp directly; tearDown deletes the database so the next test
     * starts with empty tables.
     */
    private DBAdapter mydb;

    @Before
    public void setUp() throws Exception {
        // Started with 0; the address actually in use is read back with getUrl() in loggedIn, so
        // no test depends on a fixed port.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Initialised before any screen or sync() asks WorkManager for its instance.
        TestWorkManager.init(app);
        // Comes last because it needs both the server URL and the application context.
        loggedIn();
    }

    @After
    public void tearDown() {
        // Work is reset first, then the database removed, then the server stopped, so no queued
        // upload can run against a closed server or a deleted database.
        TestWorkManager.reset();
        mydb.delete();
        server.stop();
    }

    // -------------------------------------------------------------------------------- registration

    @Test
    public void registerCoupleFromHome_withAadhaarQr_uploadsAndGetsRchId() throws Exception {
        // setup() runs create, start and resume. homeIntent carries the sub id, login flag and
        // language that Home reads.
        Home home = Robolectric.buildActivity(Home.class, homeIntent()).setup().get();
        idle();
        // Robolectric records started activities instead of launching them, so each target screen
        // is built from the Intent taken with getNextStartedActivity.
        click(home, R.id.imageView_newEc);
        Intent toEc = shadowOf(home).getNextStartedActivity();
        assertEquals(EC_reg.class.getName(), toEc.getComponent().getClassName());
        EC_reg ec = Robolectric.buildActivity(EC_reg.class, toEc).setup().get();
        idle();

        // the ABHA buttons open their screens
        click(ec, R.id.bt_LinkHealthId);
        // Each getNextStartedActivity call takes one recorded Intent, so the two assertions check
        // the two button taps in the order they were made.
        assertEquals(LinkNewBenificiaryFromHealthIdActivity.class.getName(),
                shadowOf(ec).getNextStartedActivity().getComponent().getClassName());
        click(ec, R.id.bt_CreateHealthId);
        assertEquals(CreateLinkHealthIdForEcActivity.class.getName(),
                shadowOf(ec).getNextStartedActivity().getComponent().getClassName());

        // Aadhaar QR: zxing's capture screen answers with its SCAN_RESULT and fills the wife's fields
        click(ec, R.id.code_reader);
        // CaptureActivity itself is never built; its answer is handed to EC_reg directly by
        // receiveResult below.
        Intent scan = shadowOf(ec).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The birth year is set 26 years back from the current year, so the age picker must read
        // 26 whenever the test runs.
        int yob = Calendar.getInstance().get(Calendar.YEAR) - 26;
        // A scanner payload with the uid, name, gender, birth year and address parts as attributes
        // of one element.
        String qr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"234567890123\" name=\"Sita Devi\""
                + " gender=\"F\" yob=\"" + yob + "\" co=\"W/O Ram Kumar\" house=\"12\" street=\"Main road\" lm=\"Temple\""
                + " loc=\"Greenfield\" vtc=\"Greenfield\"/>";
        // the device's DOM parser (attributes in document order, as EC_reg's indexes expect), not the JVM's
        System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.harmony.xml.parsers.DocumentBuilderFactoryImpl");
        // The parser property is set only around the result delivery. The finally block clears it
        // even when parsing throws, so later XML parsing in the JVM uses its default factory
        // again.
        try {
            shadowOf(ec).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
            idle();
        } finally {
            System.clearProperty("javax.xml.parsers.DocumentBuilderFactory");
        }
        // The name is expected upper-cased, not as scanned.
        assertEquals("SITA DEVI", text(ec, R.id.wife_name));
        assertEquals("234567890123", text(ec, R.id.adhar));
        // The address is the house, street, landmark, locality and vtc attributes joined with
        // commas, in that order.
        assertEquals("12,Main road,Temple,Greenfield,Greenfield", text(ec, R.id.address));
        assertEquals(26, (int) ((NumberPickerAge) ec.findViewById(R.id.wage)).getValue());
        // Writes the rendered screen under target/screens for inspection; nothing is asserted on
        // the image.
        Screen.writePng(new java.io.File("target/screens/ec_reg.png"));

        // page one: ASHA, registration date
        select(ec, R.id.asha, "Kamla Bai");
        // Today's date, which passes the registration-date floor checked in the rules test.
        pickDate(ec, R.id.survey, Calendar.getInstance());
        click(ec, R.id.next1);
        // Page two's layout turning visible is how the test knows page one passed validation.
        assertEquals(View.VISIBLE, ec.findViewById(R.id.LinearLayout2).getVisibility());

        // page two: the husband's enrolment id (number, date, time); one required field empty (whose mobile)
        // shows the code's own message
        setPicker(ec, R.id.hage, 30);
        click(ec, R.id.henroll);
        type(ec, R.id.hen_number, "12345678901234");
        Calendar enrolled = Calendar.getInstance();
        enrolled.set(2015, Calendar.MARCH, 10);
        pickDate(ec, R.id.hen_date, enrolled);
        pickTime(ec, R.id.htime_en);
        Screen.writePng(ec.findViewById(R.id.lay13), "ec_reg_husband");
        type(ec, R.id.mobile, "9876501234");
        // BPL answered so that whose-mobile is left as the only missing field on page two.
        click(ec, R.id.bpln);
        // next() waits past the two-second tap guard first; a plain click right after an earlier
        // tap could be dropped.
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.msgWhoseMo));
        // A refused page leaves no couple row behind.
        assertEquals(0, count("select * from ecs"));

        // Selected by position, not by label. Position 1 satisfies the whose-mobile check.
        select(ec, R.id.whose_mobile, 1);
        next(ec, R.id.next2);
        // Screen.show() is only the failure message; the saved-registration toast is what is
        // checked.
        assertEquals(Screen.show(), ec.getString(R.string.regAlert), ShadowToast.getTextOfLatestToast());

        // the couple is saved and its upload queued
        Cursor c = mydb.getSQLiteDataBaseObject().rawQuery("select hashcode, name, village_code, asha_id from ecs", null);
        assertTrue(c.moveToFirst());
        String hashcode = c.getString(0);
        assertEquals("SITA DEVI", c.getString(1));
        assertEquals(VILLAGE, c.getString(2));
        assertEquals("600001", c.getString(3));
        c.close();
        // One pending upload row of rtype '1' for the EC registration endpoint, keyed by the new
        // couple's hashcode.
        assertEquals(1, count("select * from pend_web_nic where rtype='1' and url=? and hashcode=?", ApiEndPoint.ENDPOINT_EC_REG, hashcode));
        // A newly built Home must count this couple in its registered total.
        assertEquals("1", ((TextView) freshHome().findViewById(R.id.text_val_totalEcRegistered)).getText().toString());

        // the background upload reaches the stand-in; the next run brings back the RCH id
        sync();
        List<JsonObject> ecs = server.rch.records("ec");
        JsonObject stored = null;
        for (JsonObject r : ecs) {
            // Uploaded records may spell the key hashcode or HashCode, so both are accepted. With
            // several matches the last one wins.
            if (hashcode.equals(str(r, "hashcode")) || hashcode.equals(str(r, "HashCode"))) {
                stored = r;
            }
        }
        assertNotNull("EC upload stored by the stand-in", stored);
        assertEquals("12345678901234", str(stored, "Husband_EID"));
        // The upload joins the enrolment date as yyyy-MM-dd with the time text the screen showed,
        // separated by one space.
        assertEquals("2015-03-10 " + text(ec, R.id.hen_time), str(stored, "Husband_EIDT"));
        // The second run is the one expected to write the rch_id back onto the local row.
        sync();
        String rchId = one("select rch_id from ecs where hashcode=?", hashcode);
        assertNotNull(rchId);
        // The id itself is the failure message; more than five characters marks it as a real
        // server id rather than a placeholder.
        assertTrue(rchId, rchId.length() > 5);

        // on another device, which has no such couple: Home [search] -> [advance search] downloads it by RCH id
        mydb.getDB().delete("ecs", null, null);
        home = freshHome();
        click(home, R.id.linear_search);
        Activity search = Robolectric.buildActivity(SearchFunctionality.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(search, R.id.advance_search);
        DownloadNewBeneficiary dnb = Robolectric.buildActivity(DownloadNewBeneficiary.class, shadowOf(search).getNextStartedActivity()).setup().get();
        type(dnb, R.id.et_search, rchId);
        click(dnb, R.id.btn_search);
        // Polls for up to 15 seconds. Each pass runs the main looper, taps updateBeneficiary once
        // when it first shows, then sleeps 20 ms so background network work can progress. It stops
        // as soon as the success text is on screen.
        long end = System.currentTimeMillis() + 15000;
        String done = app.getString(R.string.update_beneficiary_successfully_label);
        boolean tapped = false;
        while (!Screen.texts().contains(done) && System.currentTimeMillis() < end) {
            idle();
            if (!tapped && dnb.findViewById(R.id.updateBeneficiary).isShown()) {
                click(dnb, R.id.updateBeneficiary);
                tapped = true;
            }
            Thread.sleep(20);
        }
        assertTrue(Screen.show(), Screen.texts().contains(done));
        // The couple is back in ecs under the same RCH id, with the name that was uploaded.
        assertEquals("SITA DEVI", one("select name from ecs where rch_id=?", rchId));
    }

    // ------------------------------------------------------------------------------------ tracking

    @Test
    public void trackCoupleFromList_pregnantOpensPregReg_andUploads() throws Exception {
        // Downloaded without the re-registration flag, so the pregnant column keeps the server's
        // value and the couple is listed for tracking.
        downloadCouple("101100000001", false);
        Home home = freshHome();
        click(home, R.id.linearLayout_TrackingDue);
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(EcList.class.getName(), toList.getComponent().getClassName());
        EcList list = Robolectric.buildActivity(EcList.class, toList).setup().get();
        idle();
        // "All" years, so the row is listed whatever its registration year.
        select(list, R.id.year, "All");
        tapRow(list, "Anita");
        Intent toTracking = shadowOf(list).getNextStartedActivity();
        assertEquals(Ec_tracking.class.getName(), toTracking.getComponent().getClassName());
        // The tracking screen is keyed by the RCH id passed as an extra.
        assertEquals("101100000001", toTracking.getStringExtra("rch_id"));

        Ec_tracking tr = Robolectric.buildActivity(Ec_tracking.class, toTracking).setup().get();
        idle();
        // required: the visit date
        click(tr, R.id.pregnanty);
        click(tr, R.id.pregnancy_testy);
        click(tr, R.id.test_resulty);
        next(tr, R.id.cont);
        assertAlert(tr.getString(R.string.msgVisit));

        pickDate(tr, R.id.meeting_date, Calendar.getInstance());
        Screen.writePng(tr.findViewById(R.id.meeting_date), "ec_tracking");
        next(tr, R.id.cont);
        // The toast appears before Preg_reg starts, so the tracking visit has already been stored
        // when the next screen opens.
        assertEquals(tr.getString(R.string.serverAlert), ShadowToast.getTextOfLatestToast());
        Intent toPreg = shadowOf(tr).getNextStartedActivity();
        assertEquals(Preg_reg.class.getName(), toPreg.getComponent().getClassName());
        assertEquals("101100000001", toPreg.getStringExtra("rch_id"));
        // Built only to check that it sets up from the tracking Intent; nothing on it is filled.
        Robolectric.buildActivity(Preg_reg.class, toPreg).setup();
        idle();

        String hashcode = one("select hashcode from ecs where rch_id=?", "101100000001");
        // A positive visit writes one ec_tracking row with pregnant 'Y', copies 'Y' onto the
        // couple, and queues one rtype '2' upload for the tracking endpoint.
        assertEquals(1, count("select * from ec_tracking where hashcode=? and pregnant='Y'", hashcode));
        assertEquals("Y", one("select pregnant from ecs where rch_id=?", "101100000001"));
        assertEquals(1, count("select * from pend_web_nic where rtype='2' and url=? and hashcode=?", ApiEndPoint.ENDPOINT_EC_TRACKING, hashcode));
        sync();
        // The visit was dated today, so the uploaded VisitDate must match today's date in the same
        // format.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        boolean stored = false;
        for (JsonObject r : server.rch.records("ect")) {
            // |= makes any one matching record enough; a record needs all three fields to match.
            stored |= "101100000001".equals(str(r, "Registration_no")) && today.equals(str(r, "VisitDate")) && "Y".equals(str(r, "Pregnant"));
        }
        assertTrue("tracking visit stored by the stand-in", stored);
    }

    // ----------------------------------------------------------------------------- re-registration

    @Test
    public void reRegisterFromList_afterServerRefresh() throws Exception {
        // the server marks couple ...04 (delivered 2024-06-05) as due for re-registration
        downloadCouple("101100000004", true);
        Home home = freshHome();
        assertEquals("1", ((TextView) home.findViewById(R.id.text_val_reRegistrationDue)).getText().toString());
        click(home, R.id.linearLayout_ReRegistrationDue);
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(ECReReg_list.class.getName(), toList.getComponent().getClassName());
        ECReReg_list list = Robolectric.buildActivity(ECReReg_list.class, toList).setup().get();
        idle();
        select(list, R.id.year, "All");
        // her pregnancy row as the first-time download leaves it: delivered, her baby registered on it (child_reg)
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_id", "11");
        row.put("rch_id", "101100000004");
        row.put("hashcode", "04aafad83d8471b06c1ac6496f241dc1");
        row.put("case_no", "1");
        row.put("dob", "2024-06-05");
        row.put("Entry_Type", "2");
        row.put("crch_id", "201100000001");
        row.put("infant_hashcode", "f5b67748c859a4a60ff91ff9c7f297fe");
        row.put("child_reg", "1");
        mydb.getDB().insert("preg_reg", null, row);
        tapRow(list, "Seema");
        Intent toReReg = null;
        // Polls up to 20 seconds because the tap first runs a server refresh; the form starts only
        // once that chain ends.
        long end = System.currentTimeMillis() + 20000;
        while (toReReg == null && System.currentTimeMillis() < end) {
            idle();
            toReReg = shadowOf(list).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("re-registration opens after the refresh; screen: " + Screen.top(), toReReg);
        assertEquals(EcReRegistrationActivity.class.getName(), toReReg.getComponent().getClassName());
        assertEquals("101100000004", toReReg.getStringExtra("EC_RCH_ID"));
        idle();
        // A second recorded Intent would mean the tap opened the form twice.
        assertNull("one tap opens one form", shadowOf(list).getNextStartedActivity());
        // the tap's refresh leaves the couple due ("S") in the list
        assertEquals("S", one("select pregnant from ecs where rch_id=?", "101100000004"));

        EcReRegistrationActivity rr = Robolectric.buildActivity(EcReRegistrationActivity.class, toReReg).setup().get();
        idle();
        // Compared upper-cased, so either case of the downloaded name passes.
        assertEquals("SEEMA", text(rr, R.id.wife_name).toUpperCase());
        // required: the ASHA, then the new registration date (on page one)
        click(rr, R.id.next1);
        assertAlert(rr.getString(R.string.lb_ancv_psa));
        select(rr, R.id.village, "Millbrook");
        select(rr, R.id.asha, "Savitri");
        next(rr, R.id.next1);
        assertAlert(rr.getString(R.string.msgRegDate));
        pickDate(rr, R.id.survey, Calendar.getInstance());
        Screen.writePng(rr.findViewById(R.id.wife_name), "ec_rereg");
        next(rr, R.id.next1);
        assertEquals("page two; screen: " + Screen.top(), View.VISIBLE, rr.findViewById(R.id.LinearLayout2).getVisibility());
        // Page two checks the husband's age before the address.
        click(rr, R.id.next2);
        assertAlert(rr.getString(R.string.husage));
        setPicker(rr, R.id.hage, 32);
        next(rr, R.id.next2);
        assertAlert(rr.getString(R.string.EnterAddress));
        type(rr, R.id.address, "3 Main Road");
        next(rr, R.id.next2);
        // A save that passes every check finishes the activity instead of showing another alert.
        assertTrue("saved and closed; screen: " + Screen.top(), rr.isFinishing());

        // the old case is kept in prev_ columns, the new one queued for upload under the same RCH id
        assertEquals("1", one("select prev_CaseNo from ecs where rch_id=?", "101100000004"));
        assertEquals("2", one("select case_no from ecs where rch_id=?", "101100000004"));
        // her caste (3, OBC, as downloaded) is kept, not lost
        assertEquals("3", one("select caste from ecs where rch_id=?", "101100000004"));
        String hashcode = one("select hashcode from ecs where rch_id=?", "101100000004");
        // Re-registration gives the couple a new hashcode, and the pending upload is keyed by that
        // new value.
        assertFalse("04aafad83d8471b06c1ac6496f241dc1".equals(hashcode));
        assertEquals(1, count("select * from pend_web_nic where rtype='1' and url=? and rch_id=? and hashcode=?",
                ApiEndPoint.ENDPOINT_EC_REG, "101100000004", hashcode));
        sync();
        boolean stored = false;
        for (JsonObject r : server.rch.records("ec")) {
            stored |= hashcode.equals(str(r, "HashCode")) || hashcode.equals(str(r, "hashcode"));
        }
        assertTrue("re-registration stored by the stand-in", stored);
        // Only records keyed HashCode are checked for the caste; for those the uploaded Caste must
        // still be 3.
        for (JsonObject r : server.rch.records("ec")) {
            if (hashcode.equals(str(r, "HashCode"))) assertEquals("3", str(r, "Caste"));
        }
    }

    // ------------------------------------------------------------------------------------------ rules

    /** EC_reg: required fields, the Aadhaar halves, the registration-date floor (2010) and the age rules. */
    @Test
    public void ecRegistration_requiredFields_dates_andAges() throws Exception {
        Home home = freshHome();
        click(home, R.id.imageView_newEc);
        EC_reg ec = Robolectric.buildActivity(EC_reg.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();

        // adhar_no shows the Aadhaar field. The twelve digits typed are one six-digit group
        // repeated, which brings the msgAdhar toast. Ticking na then moves validation on to the
        // other fields.
        click(ec, R.id.adhar_no);
        type(ec, R.id.adhar, "123456123456");
        next(ec, R.id.next1);
        assertEquals(ec.getString(R.string.msgAdhar), ShadowToast.getTextOfLatestToast());
        click(ec, R.id.na);

        // Page one's alerts come in a fixed order: ASHA, wife's name, then registration date. Each
        // fix brings up the next.
        next(ec, R.id.next1);
        assertAlert(ec.getString(R.string.lb_ancv_psa));
        select(ec, R.id.asha, "Rekha");
        next(ec, R.id.next1);
        assertAlert(ec.getString(R.string.EnterName));
        type(ec, R.id.wife_name, "Gita");
        next(ec, R.id.next1);
        assertAlert(ec.getString(R.string.msgRegDate));

        // a registration date before 1 January 2010 is refused
        Calendar old = Calendar.getInstance();
        // One day before the floor: the picker shows dateAlert and leaves the field empty rather
        // than keeping the date.
        old.set(2009, Calendar.DECEMBER, 31);
        pickDate(ec, R.id.survey, old);
        assertEquals(ec.getString(R.string.dateAlert), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(ec, R.id.survey));
        Calendar ok = Calendar.getInstance();
        ok.set(2010, Calendar.JANUARY, 1);
        pickDate(ec, R.id.survey, ok);
        // A January date on the floor falls in the financial year labelled 2009-10, one year
        // earlier than its calendar year.
        assertEquals("2009-10", text(ec, R.id.et_financial_year));

        // the wife's age must lie in 10..60 and not be below her age at marriage
        for (int age : new int[]{9, 61}) {
            setPicker(ec, R.id.wage, age);
            next(ec, R.id.next1);
            assertAlert(ec.getString(R.string.msgAgeError));
        }
        setPicker(ec, R.id.wage, 25);
        // A marriage age of 30 above a current age of 25 is refused; 20 then lets page one pass.
        setPicker(ec, R.id.wmage, 30);
        next(ec, R.id.next1);
        assertAlert(ec.getString(R.string.msgAgeDiffError));
        setPicker(ec, R.id.wmage, 20);
        next(ec, R.id.next1);
        assertEquals(View.VISIBLE, ec.findViewById(R.id.LinearLayout2).getVisibility());

        // page two: husband's name, address, whose mobile, a real ten-digit mobile, BPL, his age from 10
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.EnterName));
        type(ec, R.id.hname, "Mohan");
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.EnterAddress));
        type(ec, R.id.address, "Main road");
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.msgWhoseMo));
        select(ec, R.id.whose_mobile, 1);
        // Nine digits fail the length check, so MobileMsg shows.
        type(ec, R.id.mobile, "987650123");
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.MobileMsg));
        // Ten digits of one repeated figure pass the length check but bring up a separate alert.
        type(ec, R.id.mobile, "7777777777");
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.lb_crg_pecmn));
        type(ec, R.id.mobile, "9876501234");
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.msgBPL));
        click(ec, R.id.bpln);
        // (the picker itself stops at 99, so only the lower bound can be typed past)
        setPicker(ec, R.id.hage, 9);
        next(ec, R.id.next2);
        assertAlert(ec.getString(R.string.bet_age_husband));
        // No step of this walk-through may have saved a couple.
        assertEquals(0, count("select * from ecs"));
    }

    /** EC_reg's age picker: a long press on plus or minus whose touch ends in a cancel (a scroll takes it) stops the repeat. */
    @Test
    public void ecRegistration_pickerRepeatStopsWhenTouchIsCancelled() throws Exception {
        Home home = freshHome();
        click(home, R.id.imageView_newEc);
        EC_reg ec = Robolectric.buildActivity(EC_reg.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // The picker is fetched once and read again after each release.
        NumberPickerRange wage = OnDevice.shown(ec.<NumberPickerRange>findViewById(R.id.wage));
        // Starting from 50 leaves room to step both up and down during each long press.
        setPicker(ec, R.id.wage, 50);
        // The children at index 2 and 0 are the picker's two step buttons, tried one after the
        // other.
        for (int button : new int[]{2, 0}) {
            View v = OnDevice.shown(wage.getChildAt(button));
            v.performLongClick();
            // 50 ms of looper time lets the long press start repeating before the touch is
            // cancelled.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            android.view.MotionEvent cancel = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0);
            v.dispatchTouchEvent(cancel);
            cancel.recycle();
            // The value right after the cancel is the baseline. A further second of looper time
            // must leave it unchanged, which it would not if the repeat were still running.
            double stopped = wage.getValue();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(stopped, wage.getValue(), 0.0);
        }
    }

    /** Ec_tracking: no visit before the registration date, the next visit 29 days after the last, a method when not pregnant. */
    @Test
    public void ecTracking_visitDateWindows_andMethodRequired() throws Exception {
        downloadCouple("101100000001", false);
        Ec_tracking tr = openTracking("Anita");
        // The couple's downloaded registration date, one day earlier, is the first day the visit
        // picker must refuse.
        String regDate = one("select survey_date from ecs where rch_id=?", "101100000001");
        Calendar before = Calendar.getInstance();
        before.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(regDate));
        before.add(Calendar.DATE, -1);
        pickDate(tr, R.id.meeting_date, before);
        assertEquals(tr.getString(R.string.dateAlert), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(tr, R.id.meeting_date));

        pickDate(tr, R.id.meeting_date, Calendar.getInstance());
        // A not-pregnant visit requires a family-planning answer, then a method once methody is
        // ticked.
        click(tr, R.id.pregnantn);
        next(tr, R.id.save);
        assertAlert(tr.getString(R.string.msgFplanning));
        // a method in use: the list's first row means none chosen; Condom, the first method, is saved
        click(tr, R.id.methody);
        next(tr, R.id.save);
        assertAlert(tr.getString(R.string.type_contr));
        select(tr, R.id.fplanning, "Condom");
        next(tr, R.id.save);
        // Condom is stored as method code 'A' on a not-pregnant tracking row.
        assertEquals(1, count("select * from ec_tracking where rch_id=? and pregnant='N' and method='A'", "101100000001"));

        // the next visit: not before the last one + 29 days
        ShadowToast.reset();
        Ec_tracking again = openTracking("Anita");
        // Today is within 29 days of the visit just saved for today, so the new visit date is
        // refused and the field stays empty.
        pickDate(again, R.id.meeting_date, Calendar.getInstance());
        assertEquals(again.getString(R.string.dateAlert), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(again, R.id.meeting_date));
    }

    /**
     * ECReReg_list: offline or with an upload pending nothing opens; after the refresh the form opens only past the
     * window (here delivery > 42 days), and never for a woman marked dead.
     */
    @Test
    public void reRegistration_window_andGuards() throws Exception {
        // The stub's pregnancy and delivery records are held here and edited in place between
        // taps, so each refresh started by a tap reads the changed server data.
        JsonObject pw = serverRecord("pw", "101100000004");
        JsonObject delivery = serverRecord("delivery", "101100000004");
        downloadCouple("101100000004", true);
        // Exactly 42 days after delivery is still inside the window, so the tap shows not-eligible
        // and opens no form.
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DATE, -42);
        delivery.addProperty("Delivery_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(d.getTime()));

        ECReReg_list list = openReRegList();
        assertNull(tapReReg(list));
        assertTrue(Screen.top().toString(), Screen.top().contains(list.getString(R.string.not_eligible_for_re_reg)));
        ShadowDialog.getLatestDialog().dismiss();

        // One more day back makes 43 days, past the window, so the same tap now opens the
        // re-registration form.
        d.add(Calendar.DATE, -1);
        delivery.addProperty("Delivery_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(d.getTime()));
        Intent opened = tapReReg(list);
        assertNotNull("opens at 43 days; screen " + Screen.top(), opened);
        assertEquals(EcReRegistrationActivity.class.getName(), opened.getComponent().getClassName());

        // Entry_Type "1" on the pregnancy record makes the next refresh refuse with the dead
        // message, even though the delivery date is past the window.
        pw.addProperty("Entry_Type", "1");
        assertNull(tapReReg(list));
        assertTrue(Screen.top().toString(), Screen.top().contains(list.getString(R.string.beneficiary_marked_as_dead)));
        ShadowDialog.getLatestDialog().dismiss();

        // With no active network the tap shows an alert before any refresh. The saved network info
        // is put back afterwards.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(list, "Seema");
        assertAlert(list.getString(R.string.lb_wst_pcyi));
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /**
     * ECReReg_list by village: the ASHA spinner offers that village's ASHAs only and the list stays readable; the
     * refresh then takes a pregnancy record that the server sends without its registration date.
     */
    @Test
    public void reRegistration_villageFilter_andPregnancyWithoutRegistrationDate() throws Exception {
        // The registration date is removed from the pregnancy record the refresh downloads.
        serverRecord("pw", "101100000004").remove("Registration_Date");
        downloadCouple("101100000004", true);
        ECReReg_list list = openReRegList();
        // The sub-centre and then two villages are picked, so the ASHA list is rebuilt for a
        // changed village.
        select(list, R.id.subcenter, "Greenfield Sub Centre");
        select(list, R.id.village, "Greenfield");
        select(list, R.id.village, "Millbrook");
        Spinner asha = list.findViewById(R.id.asha);
        List<String> ashas = new java.util.ArrayList<>();
        // Reads every entry's label, placeholder included, so an ASHA left over from the other
        // village would show up.
        for (int i = 0; i < asha.getCount(); i++) {
            ashas.add(String.valueOf(asha.getItemAtPosition(i)));
        }
        // Only the placeholder and the one ASHA of the second village may remain.
        assertEquals(java.util.Arrays.asList("ASHA Not Available", "Savitri"), ashas);

        Intent opened = tapReReg(list);
        assertNotNull("opens after the refresh; screen " + Screen.top(), opened);
        // count(*) always gives one row, so `one` reads the number itself. One row means the
        // refresh stored the pregnancy record despite the missing date.
        assertEquals("1", one("select count(*) from preg_reg where hashcode=?", "04aafad83d8471b06c1ac6496f241dc1"));
    }

    /**
     * EcReRegistrationActivity from the search, in Kannada, for a couple due for re-registration whose pregnancy row is
     * not on the device and whose husband's name is blank: the registration date can be picked, the serial number can
     * be corrected in place, and ticking "no husband" takes the husband (ಗಂಡ) out of the whose-mobile choices.
     */
    @Test
    public void reRegistration_fromSearch_withoutPregnancyRow_serialEdit_andNoHusband() throws Exception {
        // The husband's name is blanked on the server record before the download.
        serverRecord("ec", "101100000004").addProperty("Name_husband", "");
        downloadCouple("101100000004", true);
        // Home opened in Kannada; the form's whose-mobile labels are compared in that language
        // below.
        Home home = Robolectric.buildActivity(Home.class, homeIntent().putExtra("language", "kn")).setup().get();
        idle();
        click(home, R.id.linear_search);
        Activity search = Robolectric.buildActivity(SearchFunctionality.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView due = search.findViewById(R.id.searchedEcReRegistrationList);
        long end = System.currentTimeMillis() + 15000;
        // Polls up to 15 seconds until the search screen's due list has at least one row.
        while ((due.getAdapter() == null || due.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // Waits past the tap guard before tapping the first row.
        later();
        OnDevice.shown(due).performItemClick(null, 0, 0);
        Intent toReReg = shadowOf(search).getNextStartedActivity();
        assertEquals(EcReRegistrationActivity.class.getName(), toReReg.getComponent().getClassName());
        // The search passes its language on to the form.
        assertEquals("kn", toReReg.getStringExtra("language"));
        EcReRegistrationActivity rr = Robolectric.buildActivity(EcReRegistrationActivity.class, toReReg).setup().get();
        idle();

        // the serial number 100 corrected to 200 by retyping its first digit
        EditText sr = OnDevice.shown(rr.<EditText>findViewById(R.id.rchID));
        // Editing in place replaces the first digit of 100, giving 200 with no other digit lost.
        sr.setText("100");
        sr.getText().replace(0, 1, "2");
        assertEquals("200", sr.getText().toString());

        pickDate(rr, R.id.survey, Calendar.getInstance());
        assertFalse(text(rr, R.id.survey).isEmpty());
        select(rr, R.id.village, "Millbrook");
        select(rr, R.id.asha, "Savitri");
        next(rr, R.id.next1);
        assertEquals(View.VISIBLE, rr.findViewById(R.id.LinearLayout2).getVisibility());

        Spinner whose = rr.findViewById(R.id.whose_mobile);
        // The husband is chosen first, so ticking hna has to take away a choice that is already
        // selected.
        select(rr, R.id.whose_mobile, "ಗಂಡ");
        click(rr, R.id.hna);
        Screen.writePng(whose, "ec_rereg_no_husband");
        // No entry, the selected one included, may still be the husband after hna is ticked.
        for (int i = 0; i < whose.getCount(); i++) {
            assertFalse("husband still offered", "ಗಂಡ".equals(whose.getItemAtPosition(i)));
        }
        // The wife's label is then at position 1.
        assertEquals("ಹೆಂಡತಿ", whose.getItemAtPosition(1));
    }

    /** Ec_tracking opens for a couple whose downloaded ABHA row has no number. */
    @Test
    public void ecTracking_healthIdRowWithoutNumber() throws Exception {
        downloadCouple("101100000001", false);
        String hashcode = one("select hashcode from ecs where rch_id=?", "101100000001");
        // A health-id row for the couple's RCH id and hashcode with a null third argument. The
        // tracking screen must still open and show the not-available text.
        mydb.insertHealthIdFTDData("Anita", "F", null, "2000", STATE, "101", "anita@sbx", "9811100001", "", "", "101100000001",
                hashcode, "", "2024-05-10 10:00:00", "", "", "2", "Success", "");
        Ec_tracking tr = openTracking("Anita");
        assertEquals("ABHA Number not available.", text(tr, R.id.healthIDNumberTV));
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The state the login and first-time download leave: prefs, session, ANM/village/ASHA rows from the login call. */
    private void loggedIn() throws Exception {
        // Stores the stub server's URL under "server_url", which the app reads when building
        // request addresses.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", STATE).commit();
        // isFirstTimeDownloadDone set true and the version-update flag false, so Home opens
        // without first-run or update steps.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", ANM)
                .putString("anm_id", ANM).putBoolean("isFirstTimeDownloadDone", true).putBoolean(AppUtils.VERSION_UPDATE, false)
                .commit();
        new SessionManager(app).createLoginSession("9876543210", ANM);
        // The constructor is called only for its effect on ApiEndPoint's URL fields used below.
        new ApiEndPoint(app, Integer.parseInt(STATE));
        mydb = DBAdapter.getInstance(app);

        JsonObject body = new JsonObject();
        body.addProperty("anm_id", ANM);
        body.addProperty("state_code", STATE);
        // POSTs anm_id and state_code as JSON to the ANM details URL for the state. The call is
        // synchronous on the test thread.
        Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, STATE))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            answer = response.body().string();
        }
        // The answer is a JSON array; only its first element is mapped to a LoginDto.
        LoginDto dto = new Gson().fromJson(new org.json.JSONArray(answer).getJSONObject(0).toString(), LoginDto.class);
        // Location rows with village code 0 hold the ANM's own facility details. Every other row
        // adds or updates a village and its ASHA. parseInt throws if a code is not numeric.
        for (LoginDto row : dto.getLocation_master()) {
            if (Integer.parseInt(row.getVillage_Code()) == 0) {
                mydb.insertAnmDetails(row.getState_Code(), row.getStateName(), row.getDistrict_Code(), row.getDIST_NAME_ENG(),
                        row.getHealthBlock_Code(), row.getBlock_Name_E(), row.getHealthFacilty_Code(), row.getPHC_NAME(),
                        row.getHealthSubFacility_Code(), row.getSUBPHC_NAME_E(), row.getVillage_Code(), row.getVillage_Name(),
                        row.getANM_Name(), row.getBaseTaluka_Code(), row.getTaluka_Name(), row.getContact_No(), row.getAadhaar_No(),
                        null, null, row.getRural_Urban(), row.getHealthFacility_Type(), null, null);
            } else {
                mydb.insertOrUpdateVillageDetails(row, false);
                mydb.insertOrUpdateAshaDetails(row.getVillage_Code(), row.getAsha_Name(), row.getAsha_Mobile(), row.getAsha_Code());
            }
        }
    }

    /** One couple as the first-time download writes it (ServerECreg, "S" when the server says re-registration is due). */
    private void downloadCouple(String rchId, boolean reRegistrationDue) throws Exception {
        // Finds the stub's EC record for the RCH id; with several matches the last one is kept.
        JsonObject record = null;
        for (JsonObject r : server.rch.records("ec")) {
            if (rchId.equals(str(r, "Registration_no"))) {
                record = r;
            }
        }
        if (reRegistrationDue) {
            // "0" marks the couple as due for re-registration; the app's download turns it into
            // pregnant "S" below.
            record.addProperty("ReRegDone", "0");
        }
        // The village comes from the server record itself. The remaining arguments are the
        // sub-centre, 0, 1000 and the state code.
        String url = String.format(ApiEndPoint.GET_EC_LIST, str(record, "Village_Code"), SUBCENTRE, 0, 1000, STATE);
        String answer;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            answer = response.body().string();
        }
        // The list sits under the "ECRegistration" key of the answer object.
        ECRegistration list = new Gson().fromJson(new org.json.JSONObject(answer).getJSONObject("ECRegistration").toString(),
                ECRegistration.class);
        // id counts every record, skipped ones included, so each mobile id ends with the couple's
        // 1-based position in the answer.
        int id = 0;
        for (ECRegistration e : list.getRecords()) {
            id++;
            if (!rchId.equals(e.getRegistration_no())) {
                continue;
            }
            // A missing ReRegDone counts as "2", so pregnant keeps the server value. Only "0" in
            // any letter case gives "S".
            String reRegDone = e.getReRegDone() != null ? e.getReRegDone() : "2";
            mydb.ServerECreg(String.valueOf(e.getState_Code()), String.valueOf(e.getDistrict_Code()), e.getRural_Urban(), String.valueOf(e.getHealthBlock_Code()),
                    String.valueOf(e.getTaluka_Code()), String.valueOf(e.getHealthFacility_Type()), String.valueOf(e.getHealthFacility_Code()), String.valueOf(e.getHealthSubFacility_Code()),
                    String.valueOf(e.getVillage_Code()), String.valueOf(e.getRegistration_no()), e.getFinancial_Yr(), e.getFinancial_Year(),
                    String.valueOf(e.getRegister_srno()), e.getName_wife(), e.getName_husband(), e.getWhose_mobile(), e.getMobile_no(),
                    String.valueOf(e.getWife_current_age()), String.valueOf(e.getWife_marry_age()), "0", "0", e.getAddress(), String.valueOf(e.getReligion_Code()),
                    e.getCaste(), e.getMale_child_born(), e.getFemale_child_born(), e.getMale_child_live(), e.getFemale_child_live(), e.getYoung_child_gender(), e.getYoung_child_age_month(),
                    e.getYoung_child_age_year(), e.getInfertility_status(), e.getInfertility_refer(), reRegDone.equalsIgnoreCase("0") ? "S" : e.getPregnant(), e.getPregnant_test(), String.valueOf(e.getANM_ID()), String.valueOf(e.getASHA_ID()), e.getAadhar_No(), e.getBPL_APL(), e.getHusbandAadhaar_no(), e.getDate_regis().split(" ")[0], AllConstants.getAppVersionForMobileId(app) + STATE + ANM + id, String.valueOf(e.getCase_no()), e.getDelete_Mother() != null ? e.getDelete_Mother() : "0",
                    e.getHashCode(), e.getPW_BankID(), e.getPW_BranchName(), e.getPW_AccNo(), e.getPW_IFSCCode(), e.getHusband_BankID(), e.getHusband_BranchName(), e.getHusband_AccNo(), e.getHusband_IFSCCode(), e.getEntry_Type());
        }
        // Exactly one row must exist, so a duplicate insert or a missing match fails here.
        assertEquals(1, count("select * from ecs where rch_id=?", rchId));
    }

    /**
     * Returns the first matching record, the live object the stub holds, so edits to it change
     * later answers.
     */
    private JsonObject serverRecord(String kind, String rchId) {
        for (JsonObject r : server.rch.records(kind)) {
            if (rchId.equals(str(r, "Registration_no"))) {
                return r;
            }
        }
        // A record missing from the stub server fails the test at once.
        throw new AssertionError(kind + " " + rchId + " not in the stand-in");
    }

    /** Home → tracking due → EcList → the couple's row → Ec_tracking. */
    private Ec_tracking openTracking(String wife) {
        Home home = freshHome();
        click(home, R.id.linearLayout_TrackingDue);
        EcList list = Robolectric.buildActivity(EcList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        select(list, R.id.year, "All");
        // tapRow waits past the list's two-second guard before tapping.
        tapRow(list, wife);
        Ec_tracking tr = Robolectric.buildActivity(Ec_tracking.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        return tr;
    }

    private ECReReg_list openReRegList() {
        Home home = freshHome();
        click(home, R.id.linearLayout_ReRegistrationDue);
        ECReReg_list list = Robolectric.buildActivity(ECReReg_list.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // "All" years so the due couple is listed whatever its year.
        select(list, R.id.year, "All");
        return list;
    }

    /** Taps the couple in the re-registration list and waits for the refresh chain: the screen it opens, or null. */
    private Intent tapReReg(ECReReg_list list) throws Exception {
        // A tap ends one of three ways: a started screen, an alert (returns null), or the timeout.
        // A progress dialog does not count as an answer; the loop keeps waiting through it.
        tapRow(list, "Seema");
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(list).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            // Both the platform and the appcompat AlertDialog count as an answer; only a dialog
            // still showing counts.
            if (d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog)
                    && (d instanceof AlertDialog || d instanceof androidx.appcompat.app.AlertDialog)) {
                return null;
            }
            Thread.sleep(50);
        }
        // Twenty seconds with neither result fails the test.
        throw new AssertionError("the refresh did not end");
    }

    /** A tap on a guarded button, then the main looper runs. */
    private static void next(Activity a, int id) {
        // For buttons that drop taps made within two seconds of the last one.
        later();
        click(a, id);
    }

    /** A tap on the view (button, radio, tile) that the screen shows, then the main looper runs. */
    private static void click(Activity a, int id) {
        // The click result is ignored; the main looper then runs the posted work the tap started.
        OnDevice.shown(a.findViewById(id)).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        // Sets the text without a tap or focus change.
        OnDevice.shown(a.<EditText>findViewById(id)).setText(text);
    }

    private static void setPicker(Activity a, int id, int value) {
        // Sets the picker value directly, without its buttons.
        OnDevice.shown(a.<NumberPickerRange>findViewById(id)).setValue(value);
    }

    /** Taps the list row of the woman (by the cursor's name column), after the lists' two-second guard. */
    private static void tapRow(Activity a, String name) {
        // Rows are read as cursors, and matched on the "name" column ignoring case.
        ListView lv = OnDevice.shown(a.<ListView>findViewById(android.R.id.list));
        for (int i = 0; i < lv.getCount(); i++) {
            Cursor c = (Cursor) lv.getItemAtPosition(i);
            if (name.equalsIgnoreCase(c.getString(c.getColumnIndex("name")))) {
                later();
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // The failure gives the row count, so an empty list and a wrong name can be told apart.
        throw new AssertionError(name + " not listed (" + lv.getCount() + " rows)");
    }

    private Intent homeIntent() {
        // English by default; a test can override the "language" extra, as the Kannada test does.
        return new Intent(app, Home.class).putExtra("subId", ANM).putExtra("login", "1").putExtra("language", "en");
    }

    private Home freshHome() {
        // Each call builds a new Home, so its counters reflect the database as it is now.
        Home home = Robolectric.buildActivity(Home.class, homeIntent()).setup().get();
        idle();
        return home;
    }

    /** One run of the background upload (UploadDataWorker, as MainActivity_New schedules it). */
    private void sync() throws Exception {
        // A one-time request for the same worker class, enqueued on the test WorkManager.
        OneTimeWorkRequest work = OneTimeWorkRequest.from(UploadDataWorker.class);
        WorkManager.getInstance(app).enqueue(work);
        UUID id = work.getId();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(id).get();
            // Finished includes failed and cancelled states, so callers still check the stub
            // server's records afterwards.
            if (info != null && info.getState().isFinished()) {
                return;
            }
            Thread.sleep(50);
        }
        // The wait is bounded at 20 seconds.
        throw new AssertionError("upload did not finish");
    }

    private static void idle() {
        // Runs only tasks already due; delayed tasks are left for later() or idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap more than two seconds after the last (ClickGuard and the lists drop quicker ones). */
    private static void later() {
        // 2100 ms of looper time is just past the two-second window, so the next tap is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
    }

    private static String text(Activity a, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void select(Activity a, int id, String label) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            // Entries are compared by String.valueOf, so adapters of any item type can be matched
            // by label.
            if (label.equals(String.valueOf(s.getItemAtPosition(i)))) {
                select(a, id, i);
                return;
            }
        }
        // The message gives the count and the first entry, to tell an empty spinner from a wrong
        // label.
        throw new AssertionError(label + " not offered in spinner (" + s.getCount() + " entries, first " + (s.getCount() > 0 ? s.getItemAtPosition(0) : null) + ")");
    }

    private static void select(Activity a, int id, int position) {
        Spinner s = OnDevice.shown(a.findViewById(id));
        // setSelection alone; idle() then lets the selection listener run.
        s.setSelection(position);
        idle();
    }

    /** Taps the date field and sets the picker's date with its OK button. */
    private static void pickDate(Activity a, int fieldId, Calendar date) {
        click(a, fieldId);
        Dialog d = ShadowDialog.getLatestDialog();
        // The cast fails the test if the field opened a dialog of another kind.
        DatePickerDialog picker = (DatePickerDialog) d;
        // Calendar months are 0-based, as updateDate expects, so they pass through unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The listener runs on OK, so a refused date shows its toast and clears the field here.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the time button and sets the time dialog's time (now) with its OK button. */
    private static void pickTime(Activity a, int buttonId) {
        click(a, buttonId);
        MyTimePickerDialog picker = (MyTimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is not changed; OK accepts what the dialog shows.
        picker.getButton(MyTimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }


    /** The latest dialog (android.app or appcompat AlertDialog) shows the message; it is then closed. */
    private static void assertAlert(String message) {
        // Uses the latest dialog of any kind, so an older alert left open could be matched too.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("an alert shows", d);
        // The message must be among the texts on screen while the dialog shows.
        assertTrue("alert \"" + message + "\" in " + Screen.texts(), d.isShowing() && Screen.texts().contains(message));
        // Dismissed so that the next check finds only a newer dialog showing.
        d.dismiss();
        idle();
    }

    private int count(String sql, String... args) {
        Cursor c = mydb.getSQLiteDataBaseObject().rawQuery(sql, args);
        // The number of rows, not a count(*) value; a count(*) query always gives 1.
        int n = c.getCount();
        c.close();
        return n;
    }

    private String one(String sql, String... args) {
        Cursor c = mydb.getSQLiteDataBaseObject().rawQuery(sql, args);
        // The first column of the first row, or null when there are no rows.
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    private static String str(JsonObject o, String key) {
        // A missing key and a JSON null both give null; any other value is read as a string.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
