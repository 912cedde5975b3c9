/*
 * Robolectric tests that drive the app's screens end to end: VHND sessions and due lists, the work
 * plan, counselling media, push notifications, feedback and error reports, admin backup and
 * restore, and the language, photo and help screens. Every test first calls loggedInAnm, which
 * seeds the database from seed.json and writes the preferences and login session that the screens
 * read, and only then launches a screen. The @After method deletes the database, so each test
 * starts empty. The static sdcard folder is shared by all tests and only emptied between them.
 * Small helpers insert preg_reg rows, read vhnd_session by column index, lay out lists so their
 * rows exist, and extract PDF text.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.pelrevik.model.LoginDto;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.vhnd.VhndDueList;
import org.pelrevik.vhnd.VhndStartSession;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VHND, work plan, counselling, notifications, feedback, backup/restore, language/profile/help. */
public class MiscJobsTest extends OnDevice {

    /**
     * Null until the first loggedInAnm call; after that, every test in the class reuses the same
     * temporary directory and only its contents are removed.
     */
    private static java.nio.file.Path sdcard;
    /**
     * Fixed to English so these strings do not follow Locale.getDefault(), which
     * vhndSessionDateInJapaneseLocale changes; this is the yyyy-MM-dd form that the sessions table
     * and the LMP columns are compared against.
     */
    private static final SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    // ------------------------------------------------------------------------------------------------ set-up

    /** What the first-time download and the login leave behind for ANM 100001 (state 1, sub-centre 4001). */
    private DBAdapter loggedInAnm() throws Exception {
        // one shared storage, as on a device (/storage/emulated/0 and its public folders); one folder for the class,
        // emptied per test (FileProvider keeps the roots it resolved first)
        if (sdcard == null) {
            // First call only: a fresh temporary directory becomes the device's shared storage for
            // the rest of the run.
            sdcard = java.nio.file.Files.createTempDirectory("sdcard");
        } else {
            // Files.walk holds directory handles open, so the stream is closed by
            // try-with-resources.
            try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(sdcard)) {
                // Reverse order puts deeper paths before their parents, so each folder is already
                // empty when File.delete reaches it; the root itself is kept so its path never
                // changes.
                all.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(sdcard)).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // Recreated on every call because the emptying above removed it; the PDF, e-book and photo
        // writes below all land in this folder.
        java.nio.file.Files.createDirectories(sdcard.resolve(android.os.Environment.DIRECTORY_DOWNLOADS));
        DBAdapter db = DBAdapter.getInstance(app);
        // Read relative to the working directory; only the first ANM in the seed's "anms" array is
        // used.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject anm = seed.getAsJsonArray("anms").get(0).getAsJsonObject();
        Gson gson = new Gson();
        LoginDto a = gson.fromJson(anm, LoginDto.class);
        // The ANM row is built from the seed's fields, with the remaining arguments filled with
        // fixed strings and nulls.
        db.insertAnmDetails(a.getState_Code(), a.getStateName(), a.getDistrict_Code(), a.getDIST_NAME_ENG(), a.getHealthBlock_Code(),
                a.getBlock_Name_E(), a.getHealthFacilty_Code(), a.getPHC_NAME(), a.getHealthSubFacility_Code(), a.getSUBPHC_NAME_E(),
                "0", "", a.getANM_Name(), a.getTaluka_Code(), a.getTaluka_Name(), a.getContact_No(), a.getAadhaar_No(), "", "",
                a.getRural_Urban(), a.getHealthFacility_Type(), null, null);
        // For each village, a flat object is built: a deep copy of the ANM with its nested
        // "villages" array removed, then every village key added on top. JsonObject.add replaces a
        // key that already exists, so village fields win over ANM fields of the same name. The
        // copy keeps the seed object unchanged between iterations.
        for (JsonElement v : anm.getAsJsonArray("villages")) {
            JsonObject row = anm.deepCopy();
            row.remove("villages");
            for (String k : v.getAsJsonObject().keySet()) {
                row.add(k, v.getAsJsonObject().get(k));
            }
            db.insertOrUpdateVillageDetails(gson.fromJson(row, LoginDto.class), false);
            // Sets each seeded village's full-count status to 1.
            db.updateFullCountStatus(row.get("Village_Code").getAsString(), 1);
            // The village's ASHAs are stored under that village's code.
            for (JsonElement asha : v.getAsJsonObject().getAsJsonArray("ashas")) {
                JsonObject s = asha.getAsJsonObject();
                db.insertOrUpdateAshaDetails(row.get("Village_Code").getAsString(), s.get("Asha_Name").getAsString(),
                        s.get("Asha_Mobile").getAsString(), s.get("Asha_Code").getAsString());
            }
        }
        String today = YMD.format(new java.util.Date());
        // commit() writes synchronously, so these values are on disk before any screen launches
        // and reads them; apply() could still be pending. The anm_id label ends with the id in
        // parentheses, for example "(100001)".
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "100001")
                .putString("anm_id", app.getString(R.string.lb_ma_al) + "(100001)").putBoolean("isFirstTimeDownloadDone", true)
                .putString("lastHierarchySync", today).putBoolean(AppUtils.VERSION_UPDATE, false).commit();
        // base_url is the running server's URL, so the app's network calls during the test reach
        // that server.
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", "1")
                .putString("base_url", server.getUrl()).commit();
        // The mobile number given here is the password typed into LoginScreen in
        // pushMessageStoredShownAndListedAfterLogin.
        new SessionManager(app).createLoginSession("9876543210", "100001");
        return db;
    }

    /** The logout path: closes and removes appnic.db, so the next test starts on a fresh database. */
    @After
    public void removeDatabase() {
        // Runs after every test, including failed ones, so a broken test does not leave rows
        // behind for the next one.
        DBAdapter.getInstance(app).delete();
    }

    /** Home as LoginScreen opens it after a local login. */
    private Home home() {
        // The extras LoginScreen passes after a local login: "login" "1" is the ANM login, and "2"
        // (see adminBackupAndRestore) is the admin login.
        Intent i = new Intent();
        i.putExtra("subId", "100001");
        i.putExtra("cdate", YMD.format(new java.util.Date()));
        i.putExtra("language", "English");
        i.putExtra("login", "1");
        return launch(Home.class, i);
    }

    /**
     * Calendar rolls over month and year boundaries, so daysFromToday(-60) is exactly 60 days
     * before today in yyyy-MM-dd form, and positive values reach into the future.
     */
    private static String daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return YMD.format(c.getTime());
    }

    /** A pregnancy as the download stores it in preg_reg. */
    private void pregnancy(DBAdapter db, String id, String name, String village, String lmp) {
        // Each id makes distinct identifiers: id "1" gives mcts_id "10110000001" and mobile
        // "981110001". The flag columns start at 0.
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("name", name);
        v.put("hname", "Husband of " + name);
        v.put("mcts_id", "1011000000" + id);
        v.put("mobile", "98111000" + id);
        v.put("case_no", "1");
        v.put("village_code", village);
        v.put("lmp", lmp);
        v.put("anc_checkup", 0);
        v.put("dstate", 0);
        v.put("mstate", "0");
        v.put("miscarriage", "0");
        // Inserted straight into the table, bypassing the app's own insert code, so only the
        // listed columns are set.
        db.getDB().insert("preg_reg", null, v);
    }

    /**
     * Sends only an ACTION_DOWN at (1,1) with no ACTION_UP; the due-date fields open their picker
     * on touch, which the callers then fetch with ShadowDialog.getLatestDialog().
     */
    private void touch(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        shown(v).dispatchTouchEvent(e);
        // Returns the pooled MotionEvent; idle() then lets any work the touch posted run before
        // the caller looks for the dialog.
        e.recycle();
        idle();
    }

    /**
     * Callers read by index, so the column order is fixed: 0 _id, 1 name, 2 place, 3 due date, 4
     * status, 5 session_status, 6 mother_count, 7 child_count. ORDER BY _id makes position n the
     * (n+1)th session inserted. The caller closes the cursor.
     */
    private Cursor sessions(DBAdapter db) {
        return db.getDB().rawQuery("SELECT _id, session_name, session_place, session_due_date, status, session_status, mother_count, child_count FROM vhnd_session ORDER BY _id", null);
    }

    // ----------------------------------------------------------------------------------------------- VHND

    /** Home -> VHND: create a session (required fields), due list and its PDF, start, logistic, edit, complete, cancel. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void vhndSessionDueListPdfStartLogistic() throws Exception {
        DBAdapter db = loggedInAnm();
        String due = daysFromToday(3);
        pregnancy(db, "1", "Anita", "500001", daysFromToday(3 - 60));   // ANC1 due at the session (60 > 56 days)
        // Kavita stays out of the session's counts and due list, because the session's place is
        // only Greenfield (500001).
        pregnancy(db, "2", "Kavita", "500002", daysFromToday(3 - 60));  // due, but another village
        // a three-year-old with every dose given; her vitamin A 4 is due at the session (200 > 182 days after vitamin A 3)
        ContentValues child = new ContentValues();
        // Every listed dose is dated 800 days ago, so the only service left open for this child is
        // the vitamin A dose that follows vitamina3.
        for (String dose : ("bcg0 opv0 vitk hepb0 opv1 pentavelent1 rota1 ipv1 opv2 pentavalent2 rota2 opv3 pentavalent3 rota3 ipv2"
                + " khasra vitamina tt10 mr pbooster1 dbooster1 khasra2 tt16 vitamina2").split(" ")) {
            child.put(dose, daysFromToday(-800));
        }
        child.put("vitamina3", daysFromToday(3 - 200));
        child.put("_id", "3");
        child.put("village_code", "500001");
        child.put("dob", daysFromToday(-1100));
        child.put("csex", "F");
        child.put("infant_no", "1");
        // Children live in the same preg_reg table as pregnancies, marked here by dob, csex and
        // infant_no.
        db.getDB().insert("preg_reg", null, child);
        Home home = home();
        home.findViewById(R.id.vhsnd).performClick();
        VHND vhnd = follow(home, VHND.class);

        vhnd.findViewById(R.id.btnDueList).performClick();
        // Without any session there is no date or village set to build a due list from, so only
        // the toast appears.
        assertEquals(app.getString(R.string.please_create_session), ShadowToast.getTextOfLatestToast());

        // create: name, site, date; each missing one stops the submit with the code's message
        vhnd.findViewById(R.id.btnCreateSession).performClick();
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        // The three checks run in order (name, site, date), so each submit below shows the message
        // for the first field still missing.
        assertEquals("Please fill session name", ShadowToast.getTextOfLatestToast());
        ((EditText) vhnd.findViewById(R.id.editSession)).setText("Greenfield VHND");
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        assertEquals("Please select site name", ShadowToast.getTextOfLatestToast());
        vhnd.findViewById(R.id.spinnerSiteName).performClick();
        androidx.appcompat.app.AlertDialog siteDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView sites = siteDialog.getListView();
        // Three entries, one for each seeded village.
        assertEquals(3, sites.getCount());
        // The index is searched for rather than assumed, so a change in the list's order does not
        // break the click; if Greenfield were missing, getChildAt(-1) would give null.
        int greenfield = -1;
        for (int i = 0; i < sites.getCount(); i++) {
            if ("Greenfield".equals(sites.getItemAtPosition(i))) {
                greenfield = i;
            }
        }
        sites.performItemClick(sites.getChildAt(greenfield), greenfield, greenfield);
        siteDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Greenfield", ((EditText) vhnd.findViewById(R.id.spinnerSiteName)).getText().toString());
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        assertEquals("Please select date for session", ShadowToast.getTextOfLatestToast());
        // The date field opens its picker on touch, not on click.
        touch(vhnd.findViewById(R.id.editDueDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        // Calendar months and DatePicker months are both zero-based, so the values pass through
        // unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        // The save completes asynchronously, so the test polls for the success toast instead of
        // checking it right after the click.
        waitFor("the session saved", 10, () -> app.getString(R.string.vhnd_submitted_successfully).equals(ShadowToast.getTextOfLatestToast()));

        Cursor s = sessions(db);
        assertEquals(1, s.getCount());
        s.moveToFirst();
        String id = s.getString(0);
        assertEquals("Greenfield VHND", s.getString(1));
        assertEquals("Greenfield", s.getString(2));
        // Stored as yyyy-MM-dd, the same format daysFromToday(3) produces.
        assertEquals(due, s.getString(3));
        assertEquals("1", s.getString(4));
        assertEquals("Pending", s.getString(5));
        // Mother count 1 is Anita only (Kavita is in another village); child count 1 is the
        // three-year-old.
        assertEquals("1", s.getString(6));
        assertEquals("1", s.getString(7));
        s.close();
        assertEquals(View.GONE, vhnd.findViewById(R.id.textNoItemSession).getVisibility());
        assertTrue(Screen.texts().contains("Greenfield VHND"));
        Screen.writePng(new java.io.File("target/screens/vhnd_main_session.png"));

        // due list of the session's villages and its PDF
        vhnd.findViewById(R.id.btnDueList).performClick();
        VhndDueList dueList = follow(vhnd, VhndDueList.class);
        ListView pw = dueList.findViewById(R.id.lv_pw_records);
        assertEquals(1, pw.getAdapter().getCount());
        assertTrue(Screen.texts().toString(), Screen.texts().toString().contains("Anita"));
        assertFalse(Screen.texts().toString().contains("Kavita"));
        Screen.writePng(new java.io.File("target/screens/vhnd_due_list.png"));
        dueList.findViewById(R.id.btnDownloadPW).performClick();
        // The file name embeds the session date converted by DBAdapter.strtodate, the same form
        // the PDF prints after "Due Date".
        File pdf = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                "VHND Due List PW-" + DBAdapter.strtodate(due) + ".pdf");
        assertTrue(pdf.getPath(), pdf.length() > 0);
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Anita"));
        assertTrue(text, text.contains("Anc1"));
        // (?s) lets .* cross the line breaks in the extracted text, and \\s+ accepts whatever
        // spacing the layout extraction puts between the label and the date.
        assertTrue(text, text.matches("(?s).*Due Date\\s+" + DBAdapter.strtodate(due) + ".*"));
        // After writing the PDF, the screen hands it to a viewer through an ACTION_VIEW intent
        // typed application/pdf.
        Intent view = shadowOf(dueList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // start the session: status Started, then the counts screen and its ANC list
        vhnd.findViewById(R.id.btnStartSession).performClick();
        assertEquals(app.getString(R.string.session_started), ShadowToast.getTextOfLatestToast());
        s = sessions(db);
        s.moveToFirst();
        // The start button changes session_status from Pending to Started before the counts screen
        // opens.
        assertEquals("Started", s.getString(5));
        s.close();
        VhndStartSession start = follow(vhnd, VhndStartSession.class);
        // Same mother as in mother_count above: Anita only.
        assertEquals("1", ((android.widget.TextView) start.findViewById(R.id.textMotherCount)).getText().toString());
        Screen.writePng(new java.io.File("target/screens/vhnd_start_session.png"));
        start.findViewById(R.id.cardViewAnc1).performClick();
        Intent anc = shadowOf(start).getNextStartedActivity();
        assertEquals(Anc_List.class.getName(), anc.getComponent().getClassName());
        // The ANC list is opened with the isFromVHND flag rather than as a plain list.
        assertTrue(anc.getBooleanExtra("isFromVHND", false));

        // logistic for the next session
        vhnd.findViewById(R.id.btnLogistic).performClick();
        follow(vhnd, Logistic.class);
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Greenfield VHND"));
    }


    /** Start session: the children's total counts the live children due in the session's villages only; the Child tab takes the highlight. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void vhndStartSessionChildTotalAndChildTab() throws Exception {
        DBAdapter db = loggedInAnm();
        // Each triple is _id, village_code, cstate; only child 5 is alive and in Greenfield, the
        // session's village.
        String[][] children = {{"5", "500001", "0"}, {"6", "500003", "0"}, {"7", "500001", "1"}};  // due; other village; died
        for (String[] ch : children) {
            ContentValues child = new ContentValues();
            child.put("_id", ch[0]);
            child.put("village_code", ch[1]);
            child.put("cname", "Baby " + ch[0]);
            child.put("child_reg", 1);
            child.put("cstate", ch[2]);
            child.put("dob", daysFromToday(-300));
            child.put("csex", "F");
            // Dated 280 days ago, about 20 days after birth, with no other dose columns set.
            child.put("vitamina", daysFromToday(-280));   // birth doses and vitamin A 2 due at the session
            child.put("infant_no", "1");
            db.getDB().insert("preg_reg", null, child);
        }
        Intent i = new Intent();
        i.putExtra("VillageNames", "Greenfield");
        i.putExtra("nextSessionDueDate", daysFromToday(10));
        // Launched directly with the two extras that carry the session's villages and date, so no
        // vhnd_session row is needed.
        VhndStartSession start = launch(VhndStartSession.class, i);
        assertEquals("1", ((android.widget.TextView) shown(start.findViewById(R.id.textChildCount))).getText().toString());

        click(R.id.btnTabChild);
        // The selected tab is expected to use the light colour as background and the primary
        // colour as text; the other tab has the two swapped.
        int light = app.getResources().getColor(R.color.group_button_dialog_pressed_holo_light, null);
        int primary = app.getResources().getColor(R.color.colorPrimary, null);
        android.widget.Button tab = start.findViewById(R.id.btnTabChild);
        assertEquals(light, ((android.graphics.drawable.ColorDrawable) tab.getBackground()).getColor());
        assertEquals(primary, tab.getCurrentTextColor());
        tab = start.findViewById(R.id.btnTabPW);
        assertEquals(primary, ((android.graphics.drawable.ColorDrawable) tab.getBackground()).getColor());
        assertEquals(light, tab.getCurrentTextColor());
        Screen.writePng(new java.io.File("target/screens/vhnd_start_session_child_tab.png"));
    }

    /** VHND rules: edit keeps the date, complete and cancel move a session between the lists, a used date is refused. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void vhndSessionStatusTransitions() throws Exception {
        DBAdapter db = loggedInAnm();
        // Three pending sessions on days 2, 4 and 6, inserted in that order, so their _id order
        // matches the positions used below.
        db.insertVhndSession("Morning VHND", "Greenfield", daysFromToday(2), "1", "0", "0", "Pending");
        db.insertVhndSession("Stonebridge VHND", "Stonebridge", daysFromToday(4), "1", "0", "0", "Pending");
        db.insertVhndSession("Millbrook VHND", "Millbrook", daysFromToday(6), "1", "0", "0", "Pending");
        Intent i = new Intent();
        VHND vhnd = launch(VHND.class, i);
        vhnd.findViewById(R.id.btnTabManage).performClick();
        ListView upcoming = vhnd.findViewById(R.id.listUpcoming);
        assertEquals(3, upcoming.getAdapter().getCount());
        idle();
        Screen.writePng(new java.io.File("target/screens/vhnd_manage.png"));

        // edit the first: a new name, the date stays
        upcomingRow(upcoming, 0).findViewById(R.id.imageEdit).performClick();
        idle();
        ((EditText) view(R.id.editSession)).setText("Greenfield VHND");
        view(R.id.btnUpdateSession).performClick();
        idle();
        assertEquals(app.getString(R.string.Session_updated_successfully), ShadowToast.getTextOfLatestToast());
        Cursor s = sessions(db);
        s.moveToFirst();
        assertEquals("Greenfield VHND", s.getString(1));
        // Editing changes the name but leaves the due date and status "1" untouched.
        assertEquals(daysFromToday(2), s.getString(3));
        assertEquals("1", s.getString(4));
        // complete the second, cancel the third
        upcoming = vhnd.findViewById(R.id.listUpcoming);
        upcomingRow(upcoming, 1).findViewById(R.id.imageEdit).performClick();
        idle();
        view(R.id.btnCompletedSession).performClick();
        idle();
        upcoming = vhnd.findViewById(R.id.listUpcoming);
        // The completed session has left the upcoming list, so position 1 now holds the Millbrook
        // session, the one cancelled here.
        upcomingRow(upcoming, 1).findViewById(R.id.imageEdit).performClick();
        idle();
        view(R.id.btnDeleteSession).performClick();
        idle();
        assertEquals(app.getString(R.string.Session_deleted_successfully), ShadowToast.getTextOfLatestToast());
        s = sessions(db);
        // With ORDER BY _id, position 1 is Stonebridge (completed, status "2") and position 2 is
        // Millbrook (cancelled, status "3").
        s.moveToPosition(1);
        assertEquals("2", s.getString(4));
        s.moveToPosition(2);
        assertEquals("3", s.getString(4));
        s.close();
        assertEquals(1, ((ListView) vhnd.findViewById(R.id.listUpcoming)).getAdapter().getCount());
        vhnd.findViewById(R.id.btnCompletedSession).performClick();
        assertEquals(1, ((ListView) vhnd.findViewById(R.id.listCompleted)).getAdapter().getCount());
        vhnd.findViewById(R.id.btnCanceledSession).performClick();
        assertEquals(1, ((ListView) vhnd.findViewById(R.id.listCanceled)).getAdapter().getCount());

        // a date in use by a session that is not cancelled is refused; the cancelled one's date is free again
        assertTrue(db.isSessionExistsOnThisDate(daysFromToday(4)));
        assertFalse(db.isSessionExistsOnThisDate(daysFromToday(6)));
        vhnd.findViewById(R.id.btnTabToday).performClick();
        // Day 2 is held by the edited Greenfield session, so picking it shows the toast and clears
        // the field instead of keeping the date.
        vhnd.findViewById(R.id.btnCreateSession).performClick();
        touch(vhnd.findViewById(R.id.editDueDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.session_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) vhnd.findViewById(R.id.editDueDate)).getText().toString());
    }

    /** A session whose place still names a village no longer in the village table: the screen opens and counts the villages that remain. */
    @Test
    public void vhndSessionPlaceWithRemovedVillage() throws Exception {
        DBAdapter db = loggedInAnm();
        // The place is a comma-separated list of village names, and the second name matches no
        // seeded village.
        db.insertVhndSession("Greenfield VHND", "Greenfield,Oldtown", daysFromToday(2), "1", "0", "0", "Pending");
        ContentValues child = new ContentValues();
        child.put("_id", "5");
        child.put("village_code", "500001");
        child.put("cname", "Baby 5");
        child.put("child_reg", 1);
        child.put("dob", daysFromToday(-10));
        child.put("csex", "F");
        child.put("infant_no", "1");
        db.getDB().insert("preg_reg", null, child);
        VHND vhnd = launch(VHND.class, new Intent());
        assertEquals("Greenfield,Oldtown", ((android.widget.TextView) vhnd.findViewById(R.id.textSiteName)).getText().toString());
        // Only the Greenfield child counts toward this figure; the unknown name adds nothing and
        // does not stop the screen from opening.
        assertEquals("1", ((android.widget.TextView) vhnd.findViewById(R.id.bcgreq)).getText().toString());
    }

    /** A session date picked under a locale whose month names are shorter than three letters (Japanese "1月"). */
    @Test
    public void vhndSessionDateInJapaneseLocale() throws Exception {
        loggedInAnm();
        VHND vhnd = launch(VHND.class, new Intent());
        vhnd.findViewById(R.id.btnCreateSession).performClick();
        touch(vhnd.findViewById(R.id.editDueDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        // A date in October to December is stepped forward one day at a time until the month wraps
        // to January, so the picked month always has a two-character Japanese name.
        while (c.get(Calendar.MONTH) >= Calendar.OCTOBER) {   // "1月" to "9月" are two characters, "10月" to "12月" three
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The default locale changes only around the confirm click and is restored in finally, so
        // an exception cannot leave Japanese as the default for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.JAPANESE);
        try {
            picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            Locale.setDefault(before);
        }
        // The expected text is day, month name from DBAdapter.hmstr by zero-based month, then
        // year, for example 5, hmstr[0], year gives "5-" + hmstr[0] + "-" + year, with no leading
        // zero on the day.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "-" + DBAdapter.hmstr[c.get(Calendar.MONTH)] + "-" + c.get(Calendar.YEAR),
                ((EditText) vhnd.findViewById(R.id.editDueDate)).getText().toString());
    }

    /**
     * The list gets a measure and layout first (1080 wide, up to 4000 high), then the adapter
     * builds the view for the position with a null convertView; callers click controls inside the
     * returned view.
     */
    private View upcomingRow(ListView list, int position) {
        shown(list).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getView(position, null, list);
    }

    /** Due-list selection by the session date: ANC visits by days since LMP, children by missing birth doses, only the session's villages. */
    @Test
    public void vhndDueListSelectionByDate() throws Exception {
        DBAdapter db = loggedInAnm();
        // Each LMP is placed relative to the session date, so on that date the days since LMP are
        // exactly 57, 50 and 170.
        String due = daysFromToday(10);
        pregnancy(db, "1", "Asha", "500001", daysFromToday(10 - 57));      // 57 days: ANC1 due
        pregnancy(db, "2", "Bina", "500001", daysFromToday(10 - 50));      // 50 days: nothing due yet
        pregnancy(db, "3", "Chitra", "500001", daysFromToday(10 - 170));   // 170 days, ANC1 done: ANC2 due
        // An ANC1 date 80 days ago marks the first visit done, so for Chitra the due list moves on
        // to ANC2.
        db.getDB().execSQL("UPDATE preg_reg SET anc1_date = ? WHERE _id = '3'", new Object[]{daysFromToday(-80)});
        pregnancy(db, "4", "Deepa", "500003", daysFromToday(10 - 57));     // due, but Millbrook is not in the session
        ContentValues child = new ContentValues();
        child.put("_id", "5");
        child.put("name", "Esha");
        child.put("village_code", "500001");
        child.put("cname", "Baby of Esha");
        child.put("crch_id", "201100000005");
        child.put("child_reg", 1);
        child.put("dob", daysFromToday(-5));
        child.put("csex", "F");
        child.put("bcg0", daysFromToday(-5));   // OPV0, vitamin K and HepB0 still missing: birth dose due
        child.put("infant_no", "1");
        db.getDB().insert("preg_reg", null, child);

        Intent i = new Intent();
        // Greenfield and Stonebridge only, so Deepa in Millbrook is left out.
        i.putExtra("VillageNames", "Greenfield,Stonebridge");
        i.putExtra("nextSessionDueDate", due);
        VhndDueList list = launch(VhndDueList.class, i);
        java.util.List<String> pw = dueItems((ListView) list.findViewById(R.id.lv_pw_records));
        assertEquals(pw.toString(), 2, pw.size());
        // Each entry reads "name | service", so startsWith checks the person and endsWith checks
        // the service.
        assertTrue(pw.toString(), pw.get(0).startsWith("Asha") && pw.get(0).endsWith("Anc1"));
        assertTrue(pw.toString(), pw.get(1).startsWith("Chitra") && pw.get(1).endsWith("Anc2"));
        java.util.List<String> children = dueItems((ListView) list.findViewById(R.id.lv_child_records));
        assertEquals(children.toString(), 1, children.size());
        assertTrue(children.toString(), children.get(0).startsWith("Baby of Esha"));
    }

    /**
     * Turns each adapter item into "beneficiary | service", giving assertions one string per row
     * in list order.
     */
    private java.util.List<String> dueItems(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            org.pelrevik.vhnd.VhndDueListPojo d = (org.pelrevik.vhnd.VhndDueListPojo) list.getAdapter().getItem(p);
            out.add(d.getBeneficiaryName() + " | " + d.getServiceName());
        }
        return out;
    }


    // ------------------------------------------------------------------------------------------ work plan

    /** Home -> work plan: counts per service for the chosen village, each item opens its list in work-plan mode. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void workPlanCountsOpenTheLists() throws Exception {
        DBAdapter db = loggedInAnm();
        // LMP 60 days ago relative to today, since the work plan counts against the current date
        // rather than a session date.
        pregnancy(db, "1", "Anita", "500001", daysFromToday(-60));    // ANC1 due
        pregnancy(db, "2", "Kavita", "500002", daysFromToday(-60));   // ANC1 due in Stonebridge
        ContentValues child = new ContentValues();
        child.put("_id", "3");
        child.put("name", "Esha");
        child.put("village_code", "500001");
        child.put("cname", "Baby of Esha");
        child.put("crch_id", "201100000003");
        child.put("child_reg", 1);
        child.put("dob", daysFromToday(-5));
        child.put("csex", "F");
        child.put("infant_no", "1");
        db.getDB().insert("preg_reg", null, child);                    // OPV0 not given

        Home home = home();
        home.findViewById(R.id.workplan).performClick();
        org.pelrevik.workplan.WorkPlanStartSession plan = follow(home, org.pelrevik.workplan.WorkPlanStartSession.class);
        android.view.ViewGroup pw = plan.findViewById(R.id.wp_pw_list);
        // Before a village is chosen, both pregnancies count; after Greenfield is selected, only
        // Anita does.
        assertEquals("2", itemCount(pw, R.string.sb_wp_anc1));
        android.widget.Spinner village = plan.findViewById(R.id.wp_village_spinner);
        // ArrayAdapter.getPosition finds Greenfield's index by its label, so the spinner's order
        // is not assumed.
        village.setSelection(((android.widget.ArrayAdapter<String>) village.getAdapter()).getPosition("Greenfield"));
        idle();
        assertEquals("1", itemCount(pw, R.string.sb_wp_anc1));
        assertEquals("0", itemCount(pw, R.string.sb_wp_anc2));
        Screen.writePng(new java.io.File("target/screens/work_plan.png"));

        item(pw, R.string.sb_wp_anc1).performClick();
        Intent anc = shadowOf(plan).getNextStartedActivity();
        assertEquals(Anc_List.class.getName(), anc.getComponent().getClassName());
        assertTrue(anc.getBooleanExtra("isFromWorkPlan", false));
        // Runs the work plan's query text with one row per e._id; after the Greenfield selection
        // only Anita comes back.
        Cursor due = db.executeQuery(org.pelrevik.vhnd.MyConstant.workPlanQuery + " GROUP BY e._id ");
        assertEquals(1, due.getCount());
        due.moveToFirst();
        assertEquals("Anita", due.getString(due.getColumnIndex("name")));
        due.close();

        plan.findViewById(R.id.wp_tab_child).performClick();
        android.view.ViewGroup ch = plan.findViewById(R.id.wp_child_list);
        assertEquals("1", itemCount(ch, R.string.sb_wp_opv0));
        item(ch, R.string.sb_wp_opv0).performClick();
        Imnci_List imnci = follow(plan, Imnci_List.class);
        // The OPV0 item opens the IMNCI list filtered to the one child still missing that dose.
        assertEquals(1, imnci.getListAdapter().getCount());
        Cursor row = (Cursor) imnci.getListAdapter().getItem(0);
        assertEquals("Baby of Esha", row.getString(row.getColumnIndex("cname")));
        item(ch, R.string.sb_wp_child_pnc).performClick();
        assertEquals(ChildPnc_List.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        // Switching back to the pregnancy tab makes its items clickable again before the mother
        // PNC item is tried.
        plan.findViewById(R.id.wp_tab_pw).performClick();
        item(pw, R.string.sb_wp_mother_pnc).performClick();
        assertEquals(PncVisit_List.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    /** A child over 16 months whose second measles dose was given as MR2 is not due for it. */
    @Test
    public void workPlanSixteenMonthsCountsMr2AsSecondMeasles() throws Exception {
        DBAdapter db = loggedInAnm();
        // Two children about 16 months old (500 days), both with the pbooster1 and dbooster1 doses
        // given 10 days ago; only child 5 has an MR2 date.
        for (String id : new String[]{"4", "5"}) {
            ContentValues child = new ContentValues();
            child.put("_id", id);
            child.put("name", "Mother " + id);
            child.put("village_code", "500001");
            child.put("cname", "Baby " + id);
            child.put("crch_id", "20110000000" + id);
            child.put("child_reg", 1);
            child.put("dob", daysFromToday(-500));
            child.put("csex", "F");
            child.put("infant_no", "1");
            child.put("pbooster1", daysFromToday(-10));
            child.put("dbooster1", daysFromToday(-10));
            // A null value stores SQL NULL, so child 4 has no MR2 date and stays the one child
            // counted as due.
            child.put("mr2", id.equals("5") ? daysFromToday(-10) : null);
            db.getDB().insert("preg_reg", null, child);
        }
        org.pelrevik.workplan.WorkPlanStartSession plan = launch(org.pelrevik.workplan.WorkPlanStartSession.class, new Intent());
        shown(plan.findViewById(R.id.wp_tab_child)).performClick();
        assertEquals("1", itemCount(plan.findViewById(R.id.wp_child_list), R.string.sb_wp_16months));
    }

    /**
     * Searches the rows linearly by the text of each row's label; if no row matches, it throws an
     * AssertionError naming the label so the failure says which item was missing.
     */
    private View item(android.view.ViewGroup list, int label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (app.getString(label).equals(((android.widget.TextView) row.findViewById(R.id.wp_item_label)).getText().toString())) {
                return shown(row);
            }
        }
        throw new AssertionError("no item " + app.getString(label));
    }

    /**
     * The count is compared as text, for example "2", exactly as the row shows it.
     */
    private String itemCount(android.view.ViewGroup list, int label) {
        return ((android.widget.TextView) item(list, label).findViewById(R.id.wp_item_count)).getText().toString();
    }


    // ---------------------------------------------------------------------------------------- counselling

    /** Home -> counselling: the four catalogues from the stand-in, video/e-tutorial/audio/e-book lists, an e-book downloaded and opened. */
    @Test
    public void counsellingCataloguesDownloadAndOpen() throws Exception {
        loggedInAnm();
        Home home = home();
        home.findViewById(R.id.video).performClick();
        CounsellingMenu menu = follow(home, CounsellingMenu.class);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        // The four catalogues arrive in the background and are stored in the default preferences,
        // so the test waits until all four keys exist before opening any list.
        waitFor("the four catalogues", 20, () -> prefs.contains(ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME)
                && prefs.contains(ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME) && prefs.contains(ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME)
                && prefs.contains(ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME));

        // video: the item plays from the server setting
        menu.findViewById(R.id.btnvideo).performClick();
        VideoList videos = follow(menu, VideoList.class);
        androidx.recyclerview.widget.RecyclerView grid = videos.findViewById(R.id.card_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A RecyclerView creates its child views only after measure and layout; without this,
        // getChildAt(0) would be null.
        layout(grid);
        grid.getChildAt(0).performClick();
        // The play intent arrives wrapped in a chooser; the inner intent's data is the media URL
        // on the configured server.
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.getUrl() + "/counselling/media/video_breastfeeding.mp4", play.getDataString());

        menu.findViewById(R.id.btnetutorials).performClick();
        VideoList tutorials = follow(menu, VideoList.class);
        assertEquals(app.getString(R.string.lb_com_etutorials), ((android.widget.TextView) tutorials.findViewById(R.id.tvheading)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) tutorials.findViewById(R.id.card_recycler_view)).getAdapter().getItemCount());

        menu.findViewById(R.id.btnaudio).performClick();
        Audio_menu audio = follow(menu, Audio_menu.class);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) audio.findViewById(R.id.card_recycler_view)).getAdapter().getItemCount());

        // e-book: download through DownloadServiceEBook, then open the stored file
        menu.findViewById(R.id.btnebook).performClick();
        Ebook ebook = follow(menu, Ebook.class);
        androidx.recyclerview.widget.RecyclerView books = ebook.findViewById(R.id.card_recycler_view);
        assertEquals(2, books.getAdapter().getItemCount());
        layout(books);
        books.getChildAt(0).findViewById(R.id.downloadImageView).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(org.pelrevik.counsling.DownloadServiceEBook.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the e-book service is
        // built from the recorded intent and its handleIntent runs here, on the test thread.
        org.robolectric.Robolectric.buildIntentService(org.pelrevik.counsling.DownloadServiceEBook.class, service).create().handleIntent();
        idle();
        File book = new File(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                "uploadFiles"), "ebook_mcp_guide.pdf");
        assertTrue(book.getPath(), book.length() > 0);
        // The stored file must match the served file byte for byte, not just be non-empty.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/stubserver/counselling/media/ebook_mcp_guide.pdf").toPath()),
                Files.readAllBytes(book.toPath())));
        // Laid out again so the row rebinds now that the file exists, which makes the open icon
        // visible.
        layout(books);
        View watch = books.getChildAt(0).findViewById(R.id.watchImageView);
        assertEquals(View.VISIBLE, watch.getVisibility());
        watch.performClick();
        Intent open = shadowOf(ebook).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getDataString(), open.getDataString().endsWith("ebook_mcp_guide.pdf"));
        // Without the read grant, the PDF viewer could not open a content URI owned by the app.
        assertTrue("the viewer may read the file", (open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the user manual is not there yet
        menu.findViewById(R.id.btnusermanual).performClick();
        idle();
        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(manual.isShowing());
        assertEquals(app.getString(R.string.shortly_available_msg),
                ((android.widget.TextView) manual.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * A fixed 1080x1920 layout, so the RecyclerViews create their first rows; idle() then runs any
     * work posted during layout.
     */
    private void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        idle();
    }


    // -------------------------------------------------------------------------------------- notifications

    /** A push message stored and shown; its notification opens MainActivity_New, and after login NotificationsActivity lists it. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void pushMessageStoredShownAndListedAfterLogin() throws Exception {
        DBAdapter db = loggedInAnm();
        com.google.firebase.messaging.RemoteMessage push = new com.google.firebase.messaging.RemoteMessage.Builder("100001@fcm.googleapis.com")
                .addData("title", "Pulse polio round").addData("message", "Booth day on Sunday, house visits Monday to Wednesday.")
                .addData("PushNotifyActivity", "true").build();
        // The service is created through Robolectric and onMessageReceived is called directly, as
        // a message delivery would call it.
        MyFirebaseMessagingService fcm = org.robolectric.Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(push);

        Cursor n = db.getNotificationsList();
        assertEquals(1, n.getCount());
        n.moveToFirst();
        assertEquals("Pulse polio round", n.getString(n.getColumnIndex("title")));
        // Status 0 marks the stored notification as unread; opening it in the list below sets it
        // to 1.
        assertEquals(0, n.getInt(n.getColumnIndex("status")));
        n.close();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        android.app.Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Pulse polio round", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertTrue("posted to an existing channel (Android 8+)", shown.getChannelId() != null && nm.getNotificationChannel(shown.getChannelId()) != null);
        // The PendingIntent's saved intent is the one a tap would send.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity_New.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("NotifyMe", 0));

        // the tap starts the app: date check, login label, password -> the notifications, not Home
        MainActivity_New main = launch(MainActivity_New.class, tap);
        // The date confirmation comes first on the start screen, then the sub-centre login.
        tap(app.getString(R.string.lb_home_correct));
        main.findViewById(R.id.subcenter).performClick();
        idle();
        LoginScreen login = follow(main, LoginScreen.class);
        ((EditText) login.findViewById(R.id.login_pass)).setText("9876543210");
        login.findViewById(R.id.login_submit).performClick();
        idle();
        // Because the app was opened from the notification, login leads to NotificationsActivity
        // instead of Home.
        NotificationsActivity list = follow(login, NotificationsActivity.class);
        ListView items = list.findViewById(R.id.notification_list);
        assertEquals(1, items.getAdapter().getCount());
        assertTrue(Screen.texts().toString(), Screen.texts().toString().contains("Pulse polio round"));
        Screen.writePng(new File("target/screens/notifications.png"));
        // A null view is enough here; the click is handled by position.
        items.performItemClick(null, 0, 0);
        idle();
        assertTrue(Screen.texts().toString(), Screen.texts().contains(app.getString(R.string.read)));
        n = db.getNotificationsList();
        n.moveToFirst();
        assertEquals(1, n.getInt(n.getColumnIndex("status")));
        n.close();
        // The notification flag is expected back at 0 once the message has been read.
        assertEquals(0, ConstantsUrls.notifyMe);
    }


    // ------------------------------------------------------------------------------------------- feedback

    /** A screenshot opens FeedBack with it attached; the mail reaches the SMTP stand-in, the ticket is listed; report error mails the DB copy. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void feedbackMailTicketsAndReportError() throws Exception {
        DBAdapter db = loggedInAnm();
        // Granted up front, so the screenshot and attachment steps do not stop at a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        Home home = home();
        home.findViewById(R.id.home_screen_capture).performClick();
        FeedBack feedback = follow(home, FeedBack.class);
        // The attachment label holds the screenshot's full file path.
        String shot = ((android.widget.TextView) feedback.findViewById(R.id.tv_attach_file_name)).getText().toString();
        assertTrue(shot, new File(shot).length() > 0);
        assertEquals("100001", ((EditText) feedback.findViewById(R.id.anm_id)).getText().toString());
        Screen.writePng(new File("target/screens/feedback.png"));
        ((EditText) feedback.findViewById(R.id.feed_back)).setText("The ANC list does not refresh after a visit.");
        feedback.findViewById(R.id.feed_send).performClick();
        assertEquals(app.getString(R.string.lb_fb_tfyf), ShadowToast.getTextOfLatestToast());
        // Mail sending runs in the background, so the test polls the server's SMTP side until one
        // message has arrived.
        waitFor("the mail at the SMTP stand-in", 20, () -> server.smtp.mails.size() == 1);
        stubserver.SmtpStub.Mail mail = server.smtp.mails.get(0);
        assertTrue(mail.to.toString(), mail.to.contains("helpdesk@support.example"));
        assertTrue(mail.data, mail.data.contains("Feedback from Sunita Devi"));
        assertTrue(mail.data, mail.data.contains("The ANC list does not refresh after a visit."));
        assertTrue(mail.data, mail.data.contains(new File(shot).getName()));
        // The pend_web msg column holds the ticket number generated for the feedback.
        Cursor t = db.rawQuery("SELECT msg FROM pend_web");
        assertEquals(1, t.getCount());
        t.moveToFirst();
        String ticket = t.getString(0);
        t.close();
        // The ticket starts with the ANM id and appears in the mail body directly after "Ticket
        // No".
        assertTrue(ticket, ticket.startsWith("100001") && mail.data.contains("Ticket No" + ticket));

        // the ticket list, from the drawer
        fromDrawer(R.string.lb_mnact_feedback);
        FeedBack again = follow(home, FeedBack.class);
        ListView tickets = again.findViewById(R.id.feedback_list);
        assertEquals(1, tickets.getAdapter().getCount());
        assertEquals(app.getString(R.string.ticket_no) + ticket, tickets.getAdapter().getItem(0));
        // Closed so Home is on top again before the next drawer entry is used.
        again.finish();
        idle();

        // report error: a copy of appnic.db in Downloads, handed to an e-mail chooser
        fromDrawer(R.string.lb_mnact_reportError);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI's path is read as a file path, so the copy can be checked on disk.
        File copy = new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(copy.getPath(), copy.getName().startsWith("100001_anmol_") && copy.length() > 0);
        // Same length as the live appnic.db, which shows the copy is the whole file.
        assertEquals(app.getDatabasePath("appnic.db").length(), copy.length());
        fromDrawer(R.string.lb_mnact_help);
        follow(home, Help_MainActivity.class).findViewById(R.id.ques_label1).performClick();
        idle();
        Screen.writePng(new File("target/screens/help.png"));
    }

    /** Offline, send keeps the feedback screen open behind the connection warning; no ticket is stored. */
    @Test
    public void feedbackOfflineWarnsAndStaysOpen() throws Exception {
        DBAdapter db = loggedInAnm();
        Home home = home();
        // The network is removed after Home has launched, so only the send step sees the device
        // offline.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fromDrawer(R.string.lb_mnact_feedback);
        FeedBack feedback = follow(home, FeedBack.class);
        type(R.id.feed_back, "The ANC list does not refresh after a visit.");
        click(R.id.feed_send);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lb_ma_pcyi), ((android.widget.TextView) warning.findViewById(android.R.id.message)).getText().toString());
        assertTrue(warning.isShowing());
        // The warning dialog opens over the feedback screen, which stays open so the typed text is
        // kept.
        assertFalse(feedback.isFinishing());
        Cursor t = db.rawQuery("SELECT msg FROM pend_web");
        assertEquals(0, t.getCount());
        t.close();
    }

    // ------------------------------------------------------------------------------------- backup/restore

    /** Backup and restore need the admin login (type 2); the start-up restore prompt puts a provided copy back. */
    @Test
    public void adminBackupAndRestore() throws Exception {
        DBAdapter db = loggedInAnm();
        // One session before the backup; the restore assertions below count against this 1.
        db.insertVhndSession("Before backup", "Greenfield", daysFromToday(1), "1", "0", "0", "Pending");
        File sd = android.os.Environment.getExternalStorageDirectory();

        // an ANM login (type 1) is refused
        Home anm = home();
        fromDrawer(R.string.lb_mnact_backupdata);
        // With an ANM login (type 1), backup is refused with a message dialog instead of the
        // backup dialog.
        assertEquals(app.getString(R.string.data_backup_anm), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(app.getString(R.string.lb_bw_ok));
        fromDrawer(R.string.lb_mnact_restore);
        assertEquals(app.getString(R.string.pass9), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // the admin (AdminLoginScreen opens Home with login 2): backup
        Intent i = new Intent();
        i.putExtra("subId", "100001");
        i.putExtra("login", "2");
        Home admin = launch(Home.class, i);
        fromDrawer(R.string.lb_mnact_backupdata);
        ShadowDialog.getLatestDialog().findViewById(R.id.backup_out).performClick();
        idle();
        assertEquals(app.getString(R.string.pass8), ShadowToast.getTextOfLatestToast());
        // The backup is written to the storage root as <ANM id>_anmol.db.
        File backup = new File(sd, "100001_anmol.db");
        assertEquals(1, sessionsIn(backup));

        // restore: the copy provided for restore replaces the database
        db.insertVhndSession("After backup", "Greenfield", daysFromToday(2), "1", "0", "0", "Pending");
        // Restore reads its input from a fixed file name in the storage root.
        java.nio.file.Files.copy(backup.toPath(), new File(sd, "vivek_test.db").toPath());
        fromDrawer(R.string.lb_mnact_restore);
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_out).performClick();
        idle();
        tap("Yes");
        // The restore consumes its input file, as shown by the file being gone.
        assertFalse(new File(sd, "vivek_test.db").exists());
        assertEquals(1, sessionsIn(app.getDatabasePath("appnic.db")));

        // start-up prompt: a provided alex_test.db is offered and restored
        db.myclose();
        db.insertVhndSession("Second", "Greenfield", daysFromToday(3), "1", "0", "0", "Pending");
        assertEquals(2, sessionsIn(app.getDatabasePath("appnic.db")));
        // Closed again so the start-up restore can replace the file without an open handle on it.
        db.myclose();
        java.nio.file.Files.copy(backup.toPath(), new File(sd, "alex_test.db").toPath());
        // Launching the start screen with a restore file present offers the restore; "Yes" accepts
        // it.
        launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        tap("Yes");
        assertFalse(new File(sd, "alex_test.db").exists());
        assertEquals(1, sessionsIn(app.getDatabasePath("appnic.db")));
    }

    /** VHND sessions in a copy of the database, read straight from the file. */
    private int sessionsIn(File file) {
        android.database.sqlite.SQLiteDatabase copy = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        Cursor c = copy.rawQuery("SELECT COUNT(*) FROM vhnd_session", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        copy.close();
        return n;
    }


    // ------------------------------------------------------------------------------ language/profile/help

    /** Language from the side menu (Hindi), the profile photo from the camera, Help's questions. */
    @Test
    public void languagePhotoAndHelp() throws Exception {
        loggedInAnm();
        // Camera and storage permissions are granted up front so the photo button goes straight to
        // the capture intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Home home = home();

        // profile photo: the camera writes <sd>/Download/<ANM id>.jpg, Home shows it
        home.findViewById(R.id.bimage).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The path that the capture intent's EXTRA_OUTPUT is expected to point at; the test writes
        // the image there itself.
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "Download/100001.jpg");
        android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertTrue(out.toString(), out.toString().endsWith("100001.jpg"));
        // No camera app runs under Robolectric, so a 40x40 JPEG is written to the output path
        // before the result is delivered.
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // RESULT_OK with null data: Home must load the image from the output file, not from the
        // result intent.
        shadowOf(home).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        android.widget.ImageView bimage = home.findViewById(R.id.bimage);
        assertTrue(bimage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Width 40 confirms the bitmap was decoded from the file written above.
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) bimage.getDrawable()).getBitmap().getWidth());

        // Help: the questions open their answers
        fromDrawer(R.string.lb_mnact_help);
        Help_MainActivity help = follow(home, Help_MainActivity.class);
        // Each answer stays hidden until its question is clicked.
        assertEquals(View.GONE, help.findViewById(R.id.ans1).getVisibility());
        help.findViewById(R.id.ques_label1).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.ans1).getVisibility());
        help.findViewById(R.id.ques_label2).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.ans2).getVisibility());
        help.finish();
        idle();

        // language: Hindi from the side menu, stored and applied to the refreshed Home
        fromDrawer(R.string.lb_mnact_chooselang);
        // Three languages are listed; index 1 is Hindi.
        ListView langs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dummy_listView);
        assertEquals(3, langs.getCount());
        langs.performItemClick(null, 1, 1);
        idle();
        // The chosen language is stored under "name" in the "report" preferences as its own label.
        assertEquals("हिंदी", app.getSharedPreferences("report", Context.MODE_PRIVATE).getString("name", ""));
        // Choosing a language reopens Home, and the refreshed Home carries the new locale.
        Home refreshed = follow(home, Home.class);
        assertEquals("hi", refreshed.getResources().getConfiguration().locale.getLanguage());
        // The label is compared with the resource resolved under a Hindi configuration, not with a
        // hard-coded string.
        assertEquals(localized("hi", R.string.lb_mnact_help), refreshed.getString(R.string.lb_mnact_help));
    }

    /** Language rule: the choice made on the start screen (en / hi / kn) is stored and every later screen opens in it. */
    @Test
    public void languageSwitchPersists() throws Exception {
        loggedInAnm();
        String[] labels = {"English", "हिंदी", "ಕನ್ನಡ"};
        String[] codes = {"en", "hi", "kn"};
        // Runs from Kannada down to English, so index l is both the list position and the index
        // into labels and codes, and the last choice made is English.
        for (int l = 2; l >= 0; l--) {
            MainActivity_New main = launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
            main.findViewById(R.id.home_select_lang).performClick();
            idle();
            ListView langs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dummy_listView);
            assertEquals(labels[l], langs.getItemAtPosition(l));
            langs.performItemClick(null, l, l);
            idle();
            assertEquals(labels[l], app.getSharedPreferences("report", Context.MODE_PRIVATE).getString("name", ""));
            assertEquals(codes[l], ((GlobalVariable) app).getLocale());
            // a later screen, opened after the app's resources were reset, takes the stored language
            AppUtils.setApplicationLanguage(app, "en");
            CounsellingMenu next = launch(CounsellingMenu.class, new Intent());
            assertEquals(localized(codes[l], R.string.councelling),
                    ((android.widget.TextView) next.findViewById(R.id.tvheading)).getText().toString());
            // Both screens are closed before the next round launches new ones.
            main.finish();
            next.finish();
        }
    }

    /**
     * Resolves the string under a copied configuration with the given locale;
     * createConfigurationContext leaves the app's own resources unchanged.
     */
    private String localized(String language, int id) {
        android.content.res.Configuration c = new android.content.res.Configuration(app.getResources().getConfiguration());
        c.setLocale(new Locale(language));
        return app.createConfigurationContext(c).getString(id);
    }

    /** The PDF's text: pdftotext (poppler-utils) where installed, else iText's own extractor. */
    private String pdfText(File pdf) throws Exception {
        // Uses pdftotext only if the fixed path exists and can be executed; otherwise it falls
        // back to iText.
        if (new File("/usr/bin/pdftotext").canExecute()) {
            // -layout keeps the columns on the page in place, "-" sends the text to standard
            // output, and merging standard error puts any error text into the assertion message.
            Process p = new ProcessBuilder("/usr/bin/pdftotext", "-layout", pdf.getPath(), "-").redirectErrorStream(true).start();
            // All output is read before waitFor, so the process cannot block on a full pipe.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(out, 0, p.waitFor());
            return out;
        }
        com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1, so the loop runs from 1 through getNumberOfPages()
        // inclusive.
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            sb.append(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        reader.close();
        return sb.toString();
    }
}
