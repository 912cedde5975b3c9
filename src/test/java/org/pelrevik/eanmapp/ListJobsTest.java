/*
 * Drives the job screens through their real activities under Robolectric, against a local server
 * started per test, and checks what they show and write to the app database. Each test seeds rows
 * straight into the database with the helpers near the end, opens a screen with an intent carrying
 * the extras a home tile would add, clicks its views and asserts on list counts, dialogs and
 * stored rows. setUp starts the server, points the app at it and replays a login so the ANM,
 * village and ASHA rows exist. Background work goes through AsyncTasks and OkHttp, so tests poll
 * with waitFor, and tearDown waits for that work to drain before the database is deleted.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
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
 * Jobs: the outcome and closure lists, the Aadhaar/bank update, the child serial-number
 * correction, the local search and the download of one beneficiary by RCH id, through the real
 * screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * Server that the screens and the login replay in setUp talk to; it is started before each
     * test and stopped last in tearDown.
     */
    private StubServer server;
    /**
     * Application context of the Robolectric run; it supplies the shared preferences, string
     * resources and intent contexts used below.
     */
    private Application app;
    /**
     * Single database handle from DBAdapter.getInstance; helpers insert rows through it directly,
     * and assertions read back through it.
     */
    private DBAdapter mydb;

    /**
     * Order matters: the server URL must be stored before the login replay, which posts to the
     * server and writes ANM, village and ASHA rows into the database.
     */
    @Before
    public void setUp() throws Exception {
        // Its URL is read back on the next lines to point the app's "server" preferences at it.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Work manager is set up before any screen starts, because screens may enqueue work during
        // setup().
        TestWorkManager.init(app);
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        mydb = DBAdapter.getInstance(app);
        // Must run last, since it needs both the stored server URL and the database handle.
        loggedInAnm();
    }

    /**
     * Steps run in a set order: background tasks drain first, then queued work is reset, then the
     * database is deleted, and the server is stopped only after nothing can still call it.
     */
    @After
    public void tearDown() throws Exception {
        // no screen's background work may outlive its test: it would write into the next test's database
        waitForBackgroundWork();
        TestWorkManager.reset();
        mydb.delete();
        server.stop();
    }

    // --------------------------------------------------------------------------- download by RCH id

    @Test
    public void downloadOneBeneficiaryByRchId() throws Exception {
        // Home's search tile -> SearchFunctionality -> [advance_search] -> DownloadNewBeneficiary
        Activity search = Robolectric.buildActivity(SearchFunctionality.class, homeIntent(SearchFunctionality.class)).setup().get();
        // Search's advance_search button starts the download screen; Robolectric records the
        // intent rather than launching it, so the test rebuilds that screen from the captured
        // intent.
        search.findViewById(R.id.advance_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DownloadNewBeneficiary.class.getName(), next.getComponent().getClassName());

        DownloadNewBeneficiary dnb = Robolectric.buildActivity(DownloadNewBeneficiary.class, next).setup().get();
        EditText et = dnb.findViewById(R.id.et_search);

        // an RCH id must have 12 digits
        et.setText("10110000");
        // An 8-digit id is refused before any request is made, and an alert carrying the
        // sa_enter_rch_id text is shown.
        dnb.findViewById(R.id.btn_search).performClick();
        // Drains the main looper so the alert is actually shown before its text is read.
        idle();
        assertEquals(app.getString(R.string.sa_enter_rch_id), dialogMessage());

        // Twelve digits pass the length check, so the search goes to the server.
        et.setText("101100000002");
        dnb.findViewById(R.id.btn_search).performClick();
        final Button update = dnb.findViewById(R.id.updateBeneficiary);
        // The lookup runs off the main thread; the update button turns visible only once the
        // answer has been bound to the name and id fields.
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        assertEquals("Pooja", ((TextView) dnb.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("101100000002", ((TextView) dnb.findViewById(R.id.textView_rch_id)).getText().toString());

        update.performClick();
        // Waits until the beneficiary is stored and a newer alert than the earlier validation one
        // is up; dialogMessage reads only the newest androidx alert, so without the last check the
        // old validation alert would satisfy the condition at once.
        waitFor(() -> mydb.getDB().rawQuery("SELECT 1 FROM preg_reg WHERE rch_id = '101100000002'", null).getCount() > 0
                && dialogMessage() != null
                && !dialogMessage().equals(app.getString(R.string.sa_enter_rch_id)));
        // Prints the final alert text to the test output, which helps when the count below fails.
        System.out.println("download end: " + dialogMessage());
        // Downloading a pregnant woman is expected to also leave exactly one couple row in ecs
        // under the same RCH id.
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE rch_id = '101100000002'"));
    }

    /**
     * Reaches the download screen from the update-beneficiary screen instead of search; the
     * advance_search intent started there carries no extras of its own.
     */
    @Test
    public void childDownloadFromUpdateBeneficiaryScreen() throws Exception {
        // SyncAll's update tile -> UpdateBeneficiaryDataFromRch -> [advance_search] -> DownloadNewBeneficiary (no extras)
        Intent i = new Intent(app, UpdateBeneficiaryDataFromRch.class);
        // The update screen reads these two extras on start, so they are set before setup().
        i.putExtra("anm_id", "100001");
        i.putExtra("village_name", "Greenfield");
        Activity upd = Robolectric.buildActivity(UpdateBeneficiaryDataFromRch.class, i).setup().get();
        // Drains whatever the screen posted during setup before its button is clicked.
        idle();
        upd.findViewById(R.id.advance_search).performClick();
        Intent next = shadowOf(upd).getNextStartedActivity();
        assertEquals(DownloadNewBeneficiary.class.getName(), next.getComponent().getClassName());

        // a child by its RCH id: the child chain (child registration, tracking) from the ANM's own state
        DownloadNewBeneficiary dnb = Robolectric.buildActivity(DownloadNewBeneficiary.class, next).setup().get();
        ((android.widget.RadioButton) dnb.findViewById(R.id.rb_child)).setChecked(true);
        ((EditText) dnb.findViewById(R.id.et_search)).setText("201100000001");
        // A child id also needs 12 digits; the click starts the background lookup.
        dnb.findViewById(R.id.btn_search).performClick();
        final Button update = dnb.findViewById(R.id.updateBeneficiary);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        assertEquals("Baby of Seema", ((TextView) dnb.findViewById(R.id.textView_name)).getText().toString());

        // Saving stores the child; completion is signalled only through the success alert, so the
        // test waits for that exact text.
        update.performClick();
        final String done = app.getString(R.string.update_beneficiary_successfully_label);
        waitFor(() -> done.equals(dialogMessage()));
        // Exactly one child registration row is expected afterwards.
        assertEquals(1, count("SELECT COUNT(*) FROM birth_reg WHERE crch_id = '201100000001'"));
    }

    // -------------------------------------------------------------------- outcome and closure lists

    @Test
    public void outcomeAndClosureListsFromRegistrationTiles() throws Exception {
        // Seeds four mothers, four children and one couple. Expected counts follow from the marker
        // columns: two mothers carry mis_date (2 abortions), one has mstate "1", and one child
        // each has date_of_death, cdeath_date or Deleted_From_Server "1". The couple carries
        // Deleted_From_Server "1".
        outcomeRecords();
        // Each list opens on sub-centre "All" (village "All") and shows every row of its kind.
        // arep 1 (pregnant women): abortion (after AGREE), maternal death, infant death
        Activity pw = registration(1);
        // Two, not four: of the four seeded mothers, only the two with a mis_date count as
        // abortions.
        assertEquals(2, openList(pw, R.id.btnAbortion, Abortion_list.class));
        assertEquals(1, openList(pw, R.id.btnMaternalDeath, MaternalDeath_list.class));
        assertEquals(1, openList(pw, R.id.btnInfantDeath, InfantDeath_list.class));
        // arep 2 (children): child death, deleted children
        Activity ch = registration(2);
        // Only the child row with cdeath_date is listed; the child that died in infancy goes to
        // the infant death list instead.
        assertEquals(1, openList(ch, R.id.btnChilddeath, ChildDeath.class));
        assertEquals(1, openList(ch, R.id.btnCHDeleted, CHDeleted_list.class));
        // arep 0 (eligible couples): deleted couples
        Activity ec = registration(0);
        // The single couple row flagged Deleted_From_Server "1" is the only deleted couple.
        assertEquals(1, openList(ec, R.id.btnECDeleted, ECDeleted_list.class));
    }

    /** Clicks a Registration tile, follows the started intent and returns the row count the list shows. */
    private int openList(Activity registration, int tile, Class<? extends Activity> list) throws Exception {
        // Clicking a tile records a started intent on the Registration activity; it is read back
        // further down.
        registration.findViewById(tile).performClick();
        idle();
        // The abortion tile opens a confirmation alert first; for every other tile the intent is
        // already recorded after the click.
        if (tile == R.id.btnAbortion) {
            // the abortion list opens only after the user agrees
            androidx.appcompat.app.AlertDialog agree = (androidx.appcompat.app.AlertDialog) latestAppAlert();
            // Pressing the positive button is what starts the abortion list; without it
            // getNextStartedActivity would return null.
            agree.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        Intent next = shadowOf(registration).getNextStartedActivity();
        // Fails fast if a tile opens a different screen than the one expected.
        assertEquals(list.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(list, next).setup().get();
        idle();
        // Every list screen here shows its rows in the standard android.R.id.list ListView, so its
        // adapter count is the number of rows shown.
        return ((android.widget.ListView) a.findViewById(android.R.id.list)).getAdapter().getCount();
    }

    /** Registration's Aadhaar/bank tile, followed to its list. */
    private Activity aadhaarBankList() {
        // The couples section (arep 0) holds the Aadhaar/bank tile.
        Activity reg = registration(0);
        reg.findViewById(R.id.btn_aadhar_bank).performClick();
        // Builds the list from the intent the tile recorded, so it gets the same extras the tile
        // put on it.
        Activity list = Robolectric.buildActivity(Update_Aadhar_Bank.class, shadowOf(reg).getNextStartedActivity()).setup().get();
        idle();
        return list;
    }

    /**
     * Builds Registration with the home extras plus arep_id, which selects the section: 0 for
     * couples, 1 for pregnant women, 2 for children, as the tests use it.
     */
    private Activity registration(int arep) {
        Intent i = homeIntent(Registration.class);
        i.putExtra("arep_id", arep);
        return Robolectric.buildActivity(Registration.class, i).setup().get();
    }

    /**
     * Beneficiary rows as the downloads and forms leave them: an abortion is a pregnancy with mis_date (ANC form),
     * a maternal death mstate "1" (ANC/PNC form), an infant death date_of_death on the child row (infant PNC), a
     * child death cdeath_date (child tracking), a deletion at the server Deleted_From_Server "1" (status check).
     */
    private void outcomeRecords() {
        // Dated 2023-24 and placed in a different village from the others, so the filter test can
        // isolate it by village and by year.
        mother("101100000011", "Bina", "Mohan", "500002", "2023-24", "mis_date", "2024-01-10");
        mother("101100000012", "Asha Rani", "Gopal", "500001", "2024-25", "mis_date", "2024-09-01");
        // A mother with no marker column set; she must appear in no outcome list.
        mother("101100000013", "Chanda", "Vikram", "500001", "2024-25", null, null);
        mother("101100000014", "Dimple", "Raju", "500001", "2024-25", "mstate", "1");
        child("201100000011", "Baby of Esha", "Esha", "500001", "2024-25", "date_of_death", "2024-07-01");
        child("201100000012", "Farhan", "Fatima", "500001", "2024-25", "cdeath_date", "2025-02-01");
        child("201100000013", "Gopi", "Geeta", "500001", "2024-25", "Deleted_From_Server", "1");
        // A child in yet another village with no marker, which no outcome list may show.
        child("201100000014", "Hari", "Hema", "500003", "2024-25", null, null);
        // Couples are stored in ecs, not preg_reg, and there the village column is named village.
        ContentValues ec = new ContentValues();
        ec.put("rch_id", "101100000015");
        ec.put("name", "Indu");
        ec.put("hname", "Jai");
        ec.put("village", "500001");
        ec.put("financial_year", "2024-25");
        ec.put("hashcode", "h101100000015");
        ec.put("Deleted_From_Server", "1");
        mydb.getDB().insert("ecs", null, ec);
    }

    /**
     * Adds one pregnancy row whose _id equals the RCH id; mobile is built from the id's tail, e.g.
     * "101100000011" gives "98111" + "00011" = "9811100011". When column is null no extra field is
     * set, which leaves that row without any outcome marker.
     */
    private void mother(String rch, String name, String hname, String village, String year, String column, String value) {
        ContentValues v = new ContentValues();
        v.put("_id", rch);
        v.put("rch_id", rch);
        v.put("name", name);
        v.put("hname", hname);
        v.put("mobile", "98111" + rch.substring(7));
        v.put("village_code", village);
        v.put("financial_year", year);
        v.put("hashcode", "h" + rch);
        v.put("infant_no", "1");
        if (column != null) {
            v.put(column, value);
        }
        // Mothers and children share the preg_reg table; child() below writes there too.
        mydb.getDB().insert("preg_reg", null, v);
    }

    /**
     * Adds a child as a preg_reg row keyed by crch_id with child_reg "1". The optional column is
     * put after the fixed fields, so passing an existing column name such as crch_id replaces the
     * value set above.
     */
    private void child(String crch, String cname, String mother, String village, String year, String column, String value) {
        ContentValues v = new ContentValues();
        v.put("_id", crch);
        v.put("crch_id", crch);
        v.put("cname", cname);
        v.put("name", mother);
        v.put("hname", "Father of " + cname);
        v.put("dob", "2024-06-01");
        v.put("village_code", village);
        v.put("financial_year", year);
        // Children carry their hash under infant_hashcode, not hashcode as mothers do.
        v.put("infant_hashcode", "h" + crch);
        v.put("infant_no", "1");
        v.put("child_reg", "1");
        if (column != null) {
            v.put(column, value);
        }
        mydb.getDB().insert("preg_reg", null, v);
    }


    // -------------------------------------------------------------------------- Aadhaar/bank update

    @Test
    public void aadhaarAndBankUpdate() throws Exception {
        // One couple, not pregnant ("N"), with no Aadhaar or account data, so it starts on the
        // pending side of the list.
        ec("101100000021", "Kiran", "Lal", "500001", "N");
        Activity reg = registration(0);
        // the tile is hidden in every section; the code still wires it
        reg.findViewById(R.id.btn_aadhar_bank).performClick();
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(Update_Aadhar_Bank.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the same activity can later be paused and resumed, which
        // reloads its list.
        org.robolectric.android.controller.ActivityController<Update_Aadhar_Bank> ctl = Robolectric.buildActivity(Update_Aadhar_Bank.class, next).setup();
        Activity list = ctl.get();
        idle();
        android.widget.ListView lv = list.findViewById(android.R.id.list);
        assertEquals(1, lv.getAdapter().getCount());

        // the row's RCH id opens the edit form
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.tv_rch_id).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateDetailsDialogActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form is opened in edit mode for an existing couple.
        assertTrue(edit.getBooleanExtra("isEdit", false));
        UpdateDetailsDialogActivity form = Robolectric.buildActivity(UpdateDetailsDialogActivity.class, edit).setup().get();

        // an account number of 1-10 digits is refused
        EditText acc = form.findViewById(R.id.et_acc_no);
        // Five digits fall short of the required length; the form sets an error on the field and
        // stays open instead of finishing.
        acc.setText("12345");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("Acc no must be 11 Digits", acc.getError().toString());
        assertTrue(!form.isFinishing());

        // The first row of the bank master seeded in the database provides a valid name and code
        // to pick.
        Cursor bank = mydb.getSelectBank();
        assertTrue("bank master seeded", bank.moveToFirst());
        String bankName = bank.getString(bank.getColumnIndex("bank_name"));
        String bankCode = bank.getString(bank.getColumnIndex("bank_code"));
        bank.close();
        android.widget.AutoCompleteTextView bankView = form.findViewById(R.id.act_bank_name);
        bankView.setText(bankName);
        // Calls the listener directly as if the first suggestion were tapped (null views, position
        // 0); the code asserted at the end must be this bank's, which shows the pick is what sets
        // it.
        bankView.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Eleven digits pass the account-number check.
        acc.setText("12345678901");
        ((EditText) form.findViewById(R.id.et_ifsc_code)).setText("ABCD0123456");
        ((EditText) form.findViewById(R.id.et_branch_name)).setText("Hilltop");
        form.findViewById(R.id.bt_submit).performClick();
        // A valid submit saves and finishes the form.
        assertTrue(form.isFinishing());
        Cursor c = mydb.getDB().rawQuery("SELECT adhar, acc_no, ifsc_code, branch_name, bank_code FROM ecs WHERE rch_id = ?", new String[]{"101100000021"});
        c.moveToFirst();
        // No Aadhaar number was typed, and the saved row is expected to hold "0" in adhar.
        assertEquals("0", c.getString(0));
        assertEquals("12345678901", c.getString(1));
        assertEquals("ABCD0123456", c.getString(2));
        assertEquals("Hilltop", c.getString(3));
        assertEquals(bankCode, c.getString(4));
        c.close();

        // back on the list: nothing pending, the record is under "updated"
        ctl.pause().resume();
        assertEquals(0, lv.getAdapter().getCount());
        // This switches to the tab for updated records, where the saved couple is expected.
        list.findViewById(R.id.ll_confirm_aadhar_details).performClick();
        assertEquals(1, lv.getAdapter().getCount());
    }

    /** A couple whose bank is on record: her photo shows on the form, and saving without picking the bank again keeps it. */
    @Test
    public void formShowsThePhotoAndKeepsTheStoredBank() throws Exception {
        Cursor bank = mydb.getSelectBank();
        assertTrue("bank master seeded", bank.moveToFirst());
        String bankCode = bank.getString(bank.getColumnIndex("bank_code"));
        bank.close();
        // The couple gets a stored bank_code before the form is opened, so the form has a bank on
        // record to show.
        ec("101100000022", "Lata", "Shyam", "500001", "N");
        ContentValues v = new ContentValues();
        v.put("bank_code", bankCode);
        mydb.getDB().update("ecs", v, "rch_id = ?", new String[]{"101100000022"});
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/Download",
                count("SELECT _id FROM ecs WHERE rch_id = '101100000022'") + ".jpg");
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A 40x30 image whose width is checked below, proving the form loaded this very file.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity list = aadhaarBankList();
        android.widget.ListView lv = OnDevice.shown((android.widget.ListView) list.findViewById(android.R.id.list));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_rch_id).performClick();
        UpdateDetailsDialogActivity form = Robolectric.buildActivity(UpdateDetailsDialogActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        android.widget.ImageView face = OnDevice.shown((android.widget.ImageView) form.findViewById(R.id.bimage));
        // The image may load off the main thread, so the test waits until the view holds a bitmap
        // 40 pixels wide.
        waitFor(() -> face.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 40);

        // only the account number is typed; the bank shown is the one on record
        ((EditText) OnDevice.shown(form.findViewById(R.id.et_acc_no))).setText("12345678901");
        // No bank is picked here; the submit must fall back to the stored bank_code, which the
        // count below checks.
        OnDevice.shown(form.findViewById(R.id.bt_submit)).performClick();
        assertTrue(form.isFinishing());
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE rch_id = '101100000022' AND acc_no = '12345678901' AND bank_code = ?", bankCode));
    }

    /** On the updated-records tab, choosing a village lists that village's updated records, not its pending ones. */
    @Test
    public void updatedRecordsStayListedWhenAVillageIsPicked() throws Exception {
        // Both couples are in the same village; only the second is marked updated below.
        ec("101100000023", "Meena", "Ravi", "500003", "N");
        ec("101100000024", "Nisha", "Sohan", "500003", "N");
        ContentValues v = new ContentValues();
        // Setting adhar "0" and an account number is enough for the list to treat the couple as
        // updated.
        v.put("adhar", "0");
        v.put("acc_no", "12345678901");
        mydb.getDB().update("ecs", v, "rch_id = ?", new String[]{"101100000024"});

        Activity list = aadhaarBankList();
        // The updated tab is chosen before any village, the reverse of the next test.
        OnDevice.shown(list.findViewById(R.id.ll_confirm_aadhar_details)).performClick();
        android.widget.Spinner subcenter = OnDevice.shown((android.widget.Spinner) list.findViewById(R.id.subcenter));
        // Position 1 is the entry after the first one; the village spinner offers villages only
        // once a sub-centre is chosen.
        subcenter.setSelection(1);
        idle();
        android.widget.Spinner village = OnDevice.shown((android.widget.Spinner) list.findViewById(R.id.village));
        // position() fails the test outright if the label is missing, so an absent village cannot
        // silently select a wrong row.
        village.setSelection(position(village, "Millbrook"));
        idle();
        android.widget.ListView lv = OnDevice.shown((android.widget.ListView) list.findViewById(android.R.id.list));
        // Only the updated couple of the picked village is listed, not the pending one beside it.
        assertEquals(1, lv.getAdapter().getCount());
        Cursor row = (Cursor) lv.getAdapter().getItem(0);
        assertEquals("101100000024", row.getString(row.getColumnIndex("rch_id")));
    }

    /** With a village picked, the updated-records tab lists that village's updated records, as it does after a resume. */
    @Test
    public void updatedTabKeepsThePickedVillage() throws Exception {
        ec("101100000027", "Rekha", "Suresh", "500001", "N");
        ec("101100000028", "Sita", "Tarun", "500003", "N");
        ContentValues v = new ContentValues();
        v.put("adhar", "0");
        v.put("acc_no", "12345678901");
        // A null where clause updates every ecs row, so both couples become updated records, one
        // in each village.
        mydb.getDB().update("ecs", v, null, null);

        Activity list = aadhaarBankList();
        android.widget.Spinner subcenter = OnDevice.shown((android.widget.Spinner) list.findViewById(R.id.subcenter));
        subcenter.setSelection(1);
        idle();
        android.widget.Spinner village = OnDevice.shown((android.widget.Spinner) list.findViewById(R.id.village));
        village.setSelection(position(village, "Millbrook"));
        idle();
        // The tab is switched after the village is picked, checking that the switch keeps the
        // chosen village.
        OnDevice.shown(list.findViewById(R.id.ll_confirm_aadhar_details)).performClick();
        android.widget.ListView lv = OnDevice.shown((android.widget.ListView) list.findViewById(android.R.id.list));
        // The updated couple in the other village is filtered out, leaving one row.
        assertEquals(1, lv.getAdapter().getCount());
        Cursor row = (Cursor) lv.getAdapter().getItem(0);
        assertEquals("101100000028", row.getString(row.getColumnIndex("rch_id")));
    }

    /** Opened from a work plan with a village: that village stays picked and only its pending couples are listed. */
    @Test
    public void workPlanVillageStaysPicked() throws Exception {
        ec("101100000025", "Omana", "Prem", "500001", "N");
        ec("101100000026", "Pooja", "Ram", "500003", "N");
        // Opens the list straight from home extras with the workplan flag and a village name, as a
        // work plan entry would.
        Intent i = homeIntent(Update_Aadhar_Bank.class);
        i.putExtra("workplan", 1);
        i.putExtra("village", "Millbrook");
        Activity list = Robolectric.buildActivity(Update_Aadhar_Bank.class, i).setup().get();
        idle();
        android.widget.Spinner village = OnDevice.shown((android.widget.Spinner) list.findViewById(R.id.village));
        // The village spinner shows the one passed in the intent.
        assertEquals("Millbrook", village.getSelectedItem());
        android.widget.ListView lv = OnDevice.shown((android.widget.ListView) list.findViewById(android.R.id.list));
        // Only the pending couple of that village remains; the other couple is in a different
        // village.
        assertEquals(1, lv.getAdapter().getCount());
        Cursor row = (Cursor) lv.getAdapter().getItem(0);
        assertEquals("101100000026", row.getString(row.getColumnIndex("rch_id")));
    }

    // -------------------------------------------------------------------------- child serial number

    @Test
    public void childSerialNumberCorrection() throws Exception {
        // a child registered without a register serial number (Child_reg's two writes)
        mydb.insertBirtreg("600001", "101100000031", "2024-07-01", "Baby of Kamla", "Kamla", "Ramu", "1", "9811100031",
                "2024-07-01", "", "201100000031", "2024-07-01", "M", "100001", "1", "101", "1001", "3001", "4001", "500001",
                "2001", "6", 1, "2024-25", "", "2.8", "", "hc201100000031");
        // The matching update-side record for the same child, keyed by the same RCH ids and hash.
        mydb.insertBirtregUpdate("600001", "500001", "101100000031", "101100000031", "201100000031", "", "2024-07-01",
                "Baby of Kamla", "M", "Kamla", "Ramu", "1 Main Road", "W", "9811100031", "", "2024-07-01", "2.8", "3", "1",
                "3", "1", "", "{}", "", "hc201100000031", 0, 0, 0, 0);
        Activity reg = registration(2);
        // The btnsrnozero tile of the children section opens SrNoUpdateActivity.
        reg.findViewById(R.id.btnsrnozero).performClick();
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(SrNoUpdateActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(SrNoUpdateActivity.class, next).setup().get();
        idle();
        android.widget.ListView lv = a.findViewById(android.R.id.list);
        assertEquals(1, lv.getAdapter().getCount());
        // Clicking the row opens a dialog pre-filled with the child's RCH id.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("201100000031", ((EditText) d.findViewById(R.id.et_rch_id)).getText().toString());
        EditText srNo = d.findViewById(R.id.et_sr_no);
        // Submitting an empty serial number sets an error on the field and saves nothing.
        d.findViewById(R.id.bt_submit).performClick();
        assertEquals("Enter valid Sr. No", srNo.getError().toString());
        srNo.setText("7");
        d.findViewById(R.id.bt_submit).performClick();
        // The new serial number is written to the child's birth_reg row.
        assertEquals(1, count("SELECT COUNT(*) FROM birth_reg WHERE crch_id = '201100000031' AND Register_srno = '7'"));
        // the queued record carries the child's financial year (from her registration) and the new serial number
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlChild_registration' AND sent = '0' AND msg LIKE ?",
                "%<Financial_Yr>2024-25</Financial_Yr><Financial_Year>2024</Financial_Year><Register_srno>7</Register_srno>%"));
        // The corrected child no longer lacks a serial number, so the list shrinks to zero without
        // being reopened.
        assertEquals(0, lv.getAdapter().getCount());
    }

    /** A digit put before the typed serial number may not leave it above 200; a child with no financial year is queued too. */
    @Test
    public void serialNumberEditedInPlaceAndChildWithoutFinancialYear() throws Exception {
        // Same shape as the previous test, but the financial year argument is empty.
        mydb.insertBirtreg("600001", "101100000032", "2024-07-01", "Baby of Sita", "Sita", "Mohan", "1", "9811100032",
                "2024-07-01", "", "201100000032", "2024-07-01", "F", "100001", "1", "101", "1001", "3001", "4001", "500001",
                "2001", "6", 1, "", "", "2.9", "", "hc201100000032");
        mydb.insertBirtregUpdate("600001", "500001", "101100000032", "101100000032", "201100000032", "", "2024-07-01",
                "Baby of Sita", "F", "Sita", "Mohan", "2 Main Road", "W", "9811100032", "", "2024-07-01", "2.9", "3", "1",
                "3", "1", "", "{}", "", "hc201100000032", 0, 0, 0, 0);
        Activity reg = registration(2);
        reg.findViewById(R.id.btnsrnozero).performClick();
        Activity a = Robolectric.buildActivity(SrNoUpdateActivity.class, shadowOf(reg).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView lv = a.findViewById(android.R.id.list);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText srNo = OnDevice.shown(d.findViewById(R.id.et_sr_no));
        srNo.setText("10");
        // Putting "5" in front would make "510", above the 200 limit, so the field's input rule
        // refuses the edit and the text stays "10".
        srNo.getText().insert(0, "5");
        assertEquals("10", srNo.getText().toString());
        OnDevice.shown(d.findViewById(R.id.bt_submit)).performClick();
        // The refused edit is not stored: the saved serial number is still 10.
        assertEquals(1, count("SELECT COUNT(*) FROM birth_reg WHERE crch_id = '201100000032' AND Register_srno = '10'"));
        // With no financial year on record the queued record still goes out, with Financial_Year
        // 0.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlChild_registration' AND msg LIKE ?",
                "%<Financial_Year>0</Financial_Year><Register_srno>10</Register_srno>%"));
    }

    // --------------------------------------------------------------------------------- local search

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void localSearchOpensTheSectionsForm() throws Exception {
        outcomeRecords();
        // An extra child row whose marker column sets child_reg "0", in addition to the outcome
        // rows.
        child("201100000016", "Ishan", "Indu", "500001", "2024-25", "child_reg", "0");
        ec("101100000021", "Kiran", "Lal", "500001", "N");
        ec("101100000022", "Lata", "Mukesh", "500002", "Y");
        SearchFunctionality a = Robolectric.buildActivity(SearchFunctionality.class, homeIntent(SearchFunctionality.class)).setup().get();
        final android.widget.ListView ecList = a.findViewById(R.id.searchedEcTrackingList);
        // The couple list fills in the background; the adapter is null until the first load
        // completes.
        waitFor(() -> ecList.getAdapter() != null);
        // Number of couples before searching; it must exceed one for the search to show narrowing.
        int all = ecList.getAdapter().getCount();
        ((EditText) a.findViewById(R.id.rch_reg_edit)).setText("Kir");
        a.findViewById(R.id.rch_reg_submit).performClick();
        waitFor(() -> ecList.getAdapter() != null && ecList.getAdapter().getCount() == 1);
        // Writes a snapshot of the search screen under target/screens for inspection.
        Screen.writePng(new java.io.File("target/screens/search.png"));
        assertTrue(all > 1);
        // Tapping a couple row opens the couple tracking form.
        assertEquals(Ec_tracking.class, clickRow(a, ecList));

        // The mother tab swaps in its own list view, which loads separately.
        a.findViewById(R.id.layout_mother).performClick();
        final android.widget.ListView pwList = a.findViewById(R.id.searchedPwRegistrationList);
        waitFor(() -> pwList.getAdapter() != null);
        assertEquals(1, pwList.getAdapter().getCount());
        assertEquals(Preg_reg.class, clickRow(a, pwList));

        // The child tab shows the child registration list; the test requires at least one row and
        // that tapping it opens Child_reg.
        a.findViewById(R.id.layout_child).performClick();
        final android.widget.ListView childList = a.findViewById(R.id.searchedChildRegistrationList);
        waitFor(() -> childList.getAdapter() != null);
        assertTrue(childList.getAdapter().getCount() >= 1);
        assertEquals(Child_reg.class, clickRow(a, childList));
    }

    /** Search, child tracking: a child without an RCH id yet shows it as awaited. */
    @Test
    public void childTrackingSearchShowsAnAwaitedRchId() throws Exception {
        // The optional column overrides crch_id with an empty string, so this child has no RCH id;
        // _id is set to "9020".
        child("9020", "Dev", "Devi", "500001", "2024-25", "crch_id", "");
        SearchFunctionality a = Robolectric.buildActivity(SearchFunctionality.class, homeIntent(SearchFunctionality.class)).setup().get();
        OnDevice.shown(a.findViewById(R.id.layout_child)).performClick();
        final android.widget.ListView trackingList = a.findViewById(R.id.searchedChildTrackingList);
        waitFor(() -> trackingList.getAdapter() != null);
        assertEquals(1, trackingList.getAdapter().getCount());
        View row = OnDevice.shown(trackingList).getAdapter().getView(0, null, trackingList);
        // A row with an empty RCH id shows the id_awaited text in place of the id.
        assertEquals(app.getString(R.string.id_awaited), ((TextView) row.findViewById(R.id.rch_id)).getText().toString());
    }

    /**
     * Taps the first row of the list with that row's real item id, then returns the class of the
     * activity the tap started; it fails if no activity was started.
     */
    private Class<?> clickRow(Activity a, android.widget.ListView lv) throws Exception {
        OnDevice.shown(lv).performItemClick(lv.getAdapter().getView(0, null, lv), 0, lv.getAdapter().getItemId(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("a form is opened", next);
        return Class.forName(next.getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------------------ rules

    @Test
    public void listFiltersSortAndSearch() throws Exception {
        outcomeRecords();
        Activity pw = registration(1);
        pw.findViewById(R.id.btnAbortion).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) latestAppAlert()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Builds the abortion list from the intent recorded after the positive button was pressed.
        Activity a = Robolectric.buildActivity(Abortion_list.class, shadowOf(pw).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView lv = a.findViewById(android.R.id.list);
        TextView total = a.findViewById(R.id.total_record);
        android.widget.Spinner village = a.findViewById(R.id.village);
        android.widget.Spinner year = a.findViewById(R.id.year);
        android.widget.Spinner subcenter = a.findViewById(R.id.subcenter);

        // the list opens on "All": both abortions; "All" offers no single village
        assertEquals(2, lv.getAdapter().getCount());
        // With sub-centre "All" the village spinner holds a single entry.
        assertEquals(1, village.getAdapter().getCount());
        // a sub-centre offers its villages; Stonebridge holds one of the two abortions
        subcenter.setSelection(position(subcenter, "Greenfield Sub Centre"));
        idle();
        village.setSelection(position(village, "Stonebridge"));
        idle();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Bina", name(lv, 0));
        // The total label is expected to show both the shown count (1) and the full count (2);
        // only the presence of both digits is checked.
        assertTrue(total.getText().toString(), total.getText().toString().contains("1") && total.getText().toString().contains("2"));
        // year filter on top of the village
        year.setSelection(position(year, "2024-25"));
        idle();
        assertEquals(0, lv.getAdapter().getCount());
        year.setSelection(position(year, "2023-24"));
        idle();
        assertEquals(1, lv.getAdapter().getCount());

        // A-Z: every abortion, by name
        a.findViewById(R.id.atozsort).performClick();
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Asha Rani", name(lv, 0));
        assertEquals("Bina", name(lv, 1));

        // search: part of a name, the husband's name or the RCH id; nothing for other text
        EditText search = a.findViewById(R.id.search);
        // Lower-case "bin" still finds the name, so matching ignores case and accepts part of a
        // name.
        search.setText("bin");
        a.findViewById(R.id.search_button).performClick();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Bina", name(lv, 0));
        // The husband's name is also searched.
        search.setText("Gopal");
        a.findViewById(R.id.search_button).performClick();
        assertEquals("Asha Rani", name(lv, 0));
        search.setText("101100000011");
        a.findViewById(R.id.search_button).performClick();
        assertEquals("Bina", name(lv, 0));
        // This mother has no abortion, so her name matches nothing on this list.
        search.setText("Chanda");
        a.findViewById(R.id.search_button).performClick();
        assertEquals(0, lv.getAdapter().getCount());

        // the child lists search by the child's name
        Activity ch = registration(2);
        ch.findViewById(R.id.btnChilddeath).performClick();
        Activity cd = Robolectric.buildActivity(ChildDeath.class, shadowOf(ch).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) cd.findViewById(R.id.search)).setText("farh");
        cd.findViewById(R.id.search_button).performClick();
        android.widget.ListView cl = cd.findViewById(android.R.id.list);
        assertEquals(1, cl.getAdapter().getCount());
        ((EditText) cd.findViewById(R.id.search)).setText("Hari");
        cd.findViewById(R.id.search_button).performClick();
        assertEquals(0, cl.getAdapter().getCount());
    }

    /** The outcome lists keep their rows when the ANM picks an ASHA. */
    @Test
    public void outcomeListsKeepTheirRowsWhenAnAshaIsPicked() throws Exception {
        outcomeRecords();
        // Pairs of list screen and its expected row count, the same counts the registration-tile
        // test expects.
        Object[][] lists = {{Abortion_list.class, 2}, {MaternalDeath_list.class, 1}, {InfantDeath_list.class, 1}, {CHDeleted_list.class, 1}};
        for (Object[] l : lists) {
            Class<? extends Activity> cls = ((Class<?>) l[0]).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, homeIntent(cls)).setup().get();
            idle();
            android.widget.Spinner asha = OnDevice.shown((android.widget.Spinner) a.findViewById(R.id.asha));
            // Picks the last ASHA entry; the list must not lose rows because of it.
            asha.setSelection(asha.getCount() - 1);
            idle();
            // The class name is the assertion message, so a failure names the list that lost rows.
            assertEquals(cls.getSimpleName(), l[1], ((android.widget.ListView) a.findViewById(android.R.id.list)).getAdapter().getCount());
        }
    }

    /** The delivery list marks a mother whose record with an RCH id is not yet sent as pending, a sent one with the tick. */
    @Test
    public void deliveryListMarksAnUnsentRecordPending() throws Exception {
        // Two mothers differing only in the sent flag: "0" for unsent, "1" for sent.
        mother("101100000041", "Kavya", "Arun", "500001", "2024-25", "sent", "0");
        mother("101100000042", "Lalita", "Bhanu", "500001", "2024-25", "sent", "1");
        ContentValues v = new ContentValues();
        // Both get an mcts_id equal to their RCH id, so both count as records with an id.
        v.put("mcts_id", "101100000041");
        mydb.getDB().update("preg_reg", v, "rch_id = ?", new String[]{"101100000041"});
        v.put("mcts_id", "101100000042");
        mydb.getDB().update("preg_reg", v, "rch_id = ?", new String[]{"101100000042"});
        Activity a = Robolectric.buildActivity(Delivery_List.class, homeIntent(Delivery_List.class)).setup().get();
        idle();
        android.widget.ListView lv = OnDevice.shown((android.widget.ListView) a.findViewById(android.R.id.list));
        java.util.Map<String, Integer> icons = new java.util.HashMap<>();
        // Builds each row view and maps the first word of its shown name to the resource id of its
        // sync icon.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            icons.put(((TextView) row.findViewById(R.id.name_entry)).getText().toString().split(" ")[0],
                    shadowOf(((android.widget.ImageView) row.findViewById(R.id.sync_status)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Integer.valueOf(R.drawable.pending), icons.get("Kavya"));
        assertEquals(Integer.valueOf(R.drawable.tick), icons.get("Lalita"));
    }

    /**
     * Linear scan for the spinner entry equal to the label; it throws an AssertionError when the
     * label is not offered rather than returning an invalid index.
     */
    private static int position(android.widget.Spinner s, String label) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (label.equals(s.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /**
     * The adapter item is a Cursor positioned on that row, from which the name column is read.
     */
    private static String name(android.widget.ListView lv, int row) {
        Cursor c = (Cursor) lv.getAdapter().getItem(row);
        return c.getString(c.getColumnIndex("name"));
    }

    /**
     * Adds one couple row to ecs; the mobile is built from the RCH id's tail as in mother(), and
     * pregnant is the "Y"/"N" flag passed in.
     */
    private void ec(String rch, String name, String hname, String village, String pregnant) {
        ContentValues v = new ContentValues();
        v.put("rch_id", rch);
        v.put("name", name);
        v.put("hname", hname);
        v.put("mobile", "98111" + rch.substring(7));
        v.put("village", village);
        v.put("financial_year", "2024-25");
        v.put("hashcode", "h" + rch);
        v.put("pregnant", pregnant);
        mydb.getDB().insert("ecs", null, v);
    }

    // ------------------------------------------------------------------------------------------ set-up

    /** What login and the first-time download leave: the prefs, the service URLs, the ANM/village/ASHA rows. */
    private void loggedInAnm() throws Exception {
        // Preferences that mark the ANM as logged in with the first-time download done, so screens
        // skip that flow.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("subid", "100001").putString("anm_id", "100001")
                .putBoolean("isFirstTimeDownloadDone", true).commit();
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", "1").commit();
        app.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putString("name", "English").commit();
        // The new instance is not kept; the call comes before the URL format below is read from
        // ApiEndPoint.
        new ApiEndPoint(app, 1);

        // the login service's answer, stored as MainActivity_New.LoginService stores it
        String body = "{\"anm_id\":\"100001\",\"imei-1\":\"\",\"imei-2\":\"\",\"mac\":\"02:00:00:00:00:00\",\"state_code\":\"1\"}";
        // The service URL is a format string filled with state code "1"; the body matches the JSON
        // the login sends.
        Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, "1"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            answer = response.body().string();
        }
        // The answer is a JSON array whose first object holds the ANM's location master list.
        LoginDto loginDto = new Gson().fromJson(new JSONArray(answer).getJSONObject(0).toString(), LoginDto.class);
        for (LoginDto l : loginDto.getLocation_master()) {
            // Entries without a village code are skipped; parseInt below would fail on them.
            if (l.getVillage_Code() == null) {
                continue;
            }
            // A village code of 0 marks the ANM's own facility row; every other entry is a village
            // with an ASHA.
            if (Integer.parseInt(l.getVillage_Code()) == 0) {
                mydb.insertAnmDetails(String.valueOf(l.getState_Code()), String.valueOf(l.getStateName()), String.valueOf(l.getDistrict_Code()),
                        String.valueOf(l.getDIST_NAME_ENG()), String.valueOf(l.getHealthBlock_Code()), String.valueOf(l.getBlock_Name_E()),
                        String.valueOf(l.getHealthFacilty_Code()), String.valueOf(l.getPHC_NAME()), String.valueOf(l.getHealthSubFacility_Code()),
                        String.valueOf(l.getSUBPHC_NAME_E()), String.valueOf(l.getVillage_Code()), String.valueOf(l.getVillage_Name()),
                        String.valueOf(l.getANM_Name()), l.getBaseTaluka_Code(), String.valueOf(l.getTaluka_Name()), String.valueOf(l.getContact_No()),
                        String.valueOf(l.getAadhaar_No()), null, null, String.valueOf(l.getRural_Urban()), String.valueOf(l.getHealthFacility_Type()), null, null);
            } else {
                // A village entry yields both its village row and its ASHA row.
                mydb.insertOrUpdateVillageDetails(l, false);
                mydb.insertOrUpdateAshaDetails(l.getVillage_Code(), l.getAsha_Name(), l.getAsha_Mobile(), l.getAsha_Code());
            }
        }
    }

    /** The extras Home puts on the intents of its tiles and drawer. */
    private Intent homeIntent(Class<?> screen) {
        // Reads the first row of the village details and copies its codes and names into the
        // extras the screens expect from home.
        Intent i = new Intent(app, screen);
        Cursor c = mydb.getVillageDetails1();
        // The login replay in setUp must have stored at least one village row for this cursor to
        // have a first row.
        c.moveToFirst();
        i.putExtra("asha_id", c.getString(c.getColumnIndex("asha_id")));
        i.putExtra("chc", c.getString(c.getColumnIndex("Phc_Name")));
        i.putExtra("subcenter", c.getString(c.getColumnIndex("SubPhc_Name")));
        i.putExtra("block", c.getString(c.getColumnIndex("Block_Name")));
        i.putExtra("distt", c.getString(c.getColumnIndex("Dist_Name")));
        i.putExtra("anm_id", "100001");
        i.putExtra("language", "English");
        i.putExtra("state_code", c.getString(c.getColumnIndex("State_Code")));
        i.putExtra("district_code", c.getString(c.getColumnIndex("District_Code")));
        i.putExtra("healthblock_code", c.getString(c.getColumnIndex("HealthBlock_Code")));
        i.putExtra("healthfacility_code", c.getString(c.getColumnIndex("HealthFacilityCode")));
        i.putExtra("healthsubfacility_code", c.getString(c.getColumnIndex("HealthSubFacility_Code")));
        i.putExtra("HealthFacility_Type", c.getString(c.getColumnIndex("HealthFacility_Type")));
        i.putExtra("village_code", c.getString(c.getColumnIndex("Village_Code")));
        i.putExtra("taluka_code", c.getString(c.getColumnIndex("Taluka_Code")));
        c.close();
        return i;
    }

    /**
     * Runs a query and returns its first column of the first row as an int, binding args to the ?
     * placeholders; with no args the varargs array is empty.
     */
    private int count(String sql, String... args) {
        Cursor c = mydb.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Runs every task queued on the main looper, including onPostExecute callbacks that background
     * threads have posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background AsyncTasks and OkHttp calls), at most 15 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 15 s; each round drains the main looper, checks the condition, then sleeps
        // 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline has passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until no AsyncTask runs or waits (their onPostExecute may start the next), at most 15 s. */
    private static void waitForBackgroundWork() throws InterruptedException {
        // AsyncTask's shared pool is cast to ThreadPoolExecutor so its active count and queue can
        // be inspected.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        // Needs three consecutive quiet rounds, about 60 ms, because an onPostExecute run by
        // idle() may start another task; a busy round resets the count, e.g. quiet 1, 2, then busy
        // gives 0.
        while (quiet < 3) {
            idle();
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            // Fails if tasks are still running or queued after 15 s.
            assertTrue("background work still running", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The message of the newest app alert (androidx AlertDialog) shown, or null. */
    private static Dialog latestAppAlert() {
        // Scans shown dialogs from newest to oldest and returns the first androidx AlertDialog
        // itself, or null when none is shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the text of the newest androidx alert only; it is null when no such alert exists or
     * that alert has no message view, even if an older alert has one.
     */
    private static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog) {
                TextView m = shown.get(i).findViewById(android.R.id.message);
                return m == null ? null : m.getText().toString();
            }
        }
        return null;
    }
}
