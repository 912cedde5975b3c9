/*
 * Sets up the database, prefs and session that a download and login leave for ANM 100001, using
 * the stub server's seed file. It then adds preg_reg rows whose dates are counted from today.
 * Anc_List is opened from the work plan's ANC1 item and from a VHND session's ANC cards, and the
 * test reads the mothers' names from the list adapter's cursor in list order. The second test
 * binds one row view first for a mother with an ANC1 date and then for one without, to check what
 * the reused view shows.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.pelrevik.model.LoginDto;
import org.pelrevik.vhnd.VhndStartSession;
import org.pelrevik.workplan.WorkPlanStartSession;

/** Anc_List opened from the work plan's ANC item and from a VHND session's ANC card lists only the mothers due there. */
public class AncListModesTest extends OnDevice {

    /**
     * Every date this class writes goes through daysFromToday in this yyyy-MM-dd form.
     */
    private static final SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /** What the download and the login leave for ANM 100001: her row, the villages and ASHAs of the seed, the session. */
    private DBAdapter loggedInAnm() throws Exception {
        DBAdapter db = DBAdapter.getInstance(app);
        // The seed path is relative to the working directory, and only the first ANM entry is
        // used; her villages and their ASHAs are nested inside it.
        JsonObject anm = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("anms").get(0).getAsJsonObject();
        Gson gson = new Gson();
        LoginDto a = gson.fromJson(anm, LoginDto.class);
        db.insertAnmDetails(a.getState_Code(), a.getStateName(), a.getDistrict_Code(), a.getDIST_NAME_ENG(), a.getHealthBlock_Code(),
                a.getBlock_Name_E(), a.getHealthFacilty_Code(), a.getPHC_NAME(), a.getHealthSubFacility_Code(), a.getSUBPHC_NAME_E(),
                "0", "", a.getANM_Name(), a.getTaluka_Code(), a.getTaluka_Name(), a.getContact_No(), a.getAadhaar_No(), "", "",
                a.getRural_Urban(), a.getHealthFacility_Type(), null, null);
        for (JsonElement v : anm.getAsJsonArray("villages")) {
            // Each village row is a copy of the ANM object without its villages array, overlaid
            // with the village's own fields. The LoginDto therefore carries the ANM's location
            // codes together with the village's code and name.
            JsonObject row = anm.deepCopy();
            row.remove("villages");
            v.getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            db.insertOrUpdateVillageDetails(gson.fromJson(row, LoginDto.class), false);
            for (JsonElement asha : v.getAsJsonObject().getAsJsonArray("ashas")) {
                JsonObject s = asha.getAsJsonObject();
                // Each ASHA is stored under the village code read back from the merged row.
                db.insertOrUpdateAshaDetails(row.get("Village_Code").getAsString(), s.get("Asha_Name").getAsString(),
                        s.get("Asha_Mobile").getAsString(), s.get("Asha_Code").getAsString());
            }
        }
        // commit writes the prefs synchronously, so they are in place before any screen below
        // starts and reads them.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "100001")
                .putBoolean("isFirstTimeDownloadDone", true).commit();
        new SessionManager(app).createLoginSession("9876543210", "100001");
        return db;
    }

    /**
     * Adds the given number of days to today and formats the result; for example, -60 gives the
     * date 60 days ago, and Calendar rolls over month and year boundaries.
     */
    private static String daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return YMD.format(c.getTime());
    }

    /** A pregnancy as the download stores it in preg_reg. */
    private void pregnancy(DBAdapter db, String id, String name, String village, int lmpDaysAgo, String anc1, String dob) {
        // lmp is lmpDaysAgo before today, and anc_checkup is 1 only when an ANC1 date is given.
        // The mobile number ends in the id, so id "3" gives "981110003"; a non-null dob marks the
        // mother as delivered.
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("name", name);
        v.put("hname", "Husband of " + name);
        v.put("mobile", "98111000" + id);
        v.put("case_no", "1");
        v.put("village_code", village);
        v.put("lmp", daysFromToday(-lmpDaysAgo));
        v.put("anc1_date", anc1);
        v.put("dob", dob);
        v.put("anc_checkup", anc1 == null ? 0 : 1);
        v.put("dstate", 0);
        v.put("mstate", "0");
        v.put("miscarriage", "0");
        db.getDB().insert("preg_reg", null, v);
    }

    /** The names the list shows, in its order. */
    private static List<String> names(Anc_List list) {
        // getItem returns the adapter's cursor moved to row i, so the names come back in the order
        // the list shows them.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getListAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getListAdapter().getItem(i);
            out.add(row.getString(row.getColumnIndex("name")));
        }
        return out;
    }

    private View item(ViewGroup list, int label) {
        // Only direct children of the list are searched, matched on their wp_item_label text;
        // shown makes sure the row is visible. If no row matches, an AssertionError fails the test
        // here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (app.getString(label).equals(((TextView) row.findViewById(R.id.wp_item_label)).getText().toString())) {
                return shown(row);
            }
        }
        throw new AssertionError("no item " + app.getString(label));
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void ancListFromWorkPlanAndVhndShowsTheMothersDue() throws Exception {
        DBAdapter db = loggedInAnm();
        pregnancy(db, "1", "Anita", "500001", 60, null, null);                // ANC1 due today
        pregnancy(db, "2", "Bina", "500001", 60, daysFromToday(-5), null);    // ANC1 done
        pregnancy(db, "3", "Kavita", "500002", 60, null, null);               // ANC1 due, other village
        pregnancy(db, "4", "Dipa", "500001", 40, null, null);                 // ANC1 due only by the session 20 days on
        pregnancy(db, "5", "Esha", "500001", 60, null, daysFromToday(-2));    // delivered
        pregnancy(db, "6", "Farah", "500001", 160, daysFromToday(-90), null); // ANC2 due by the session

        // Work plan, village Greenfield, item ANC1
        Intent i = new Intent();
        i.putExtra("anm_id", "100001");
        i.putExtra("language", "English");
        WorkPlanStartSession plan = launch(WorkPlanStartSession.class, i);
        Spinner village = plan.findViewById(R.id.wp_village_spinner);
        // The village is selected by its position in the spinner's adapter. idle then lets the
        // selection listener rebuild the pregnant-women items before they are searched.
        village.setSelection(((ArrayAdapter<String>) village.getAdapter()).getPosition("Greenfield"));
        idle();
        item(plan.findViewById(R.id.wp_pw_list), R.string.sb_wp_anc1).performClick();
        // Only Anita is due today: Bina's and Farah's ANC1 is done, Kavita lives in another
        // village, Dipa is not due yet and Esha has delivered.
        assertEquals(Arrays.asList("Anita"), names(follow(plan, Anc_List.class)));

        // VHND session in Greenfield 20 days on: the ANC1 and ANC2 cards
        i = new Intent();
        i.putExtra("VillageNames", "Greenfield");
        // Due dates are judged at the session date, 20 days on. Dipa is at 40 days of pregnancy
        // today and 60 at the session, so she falls due.
        i.putExtra("nextSessionDueDate", daysFromToday(20));
        i.putExtra("anm_id", "100001");
        i.putExtra("language", "English");
        VhndStartSession start = launch(VhndStartSession.class, i);
        // The ANC1 card counts the same two mothers its list shows, Anita and Dipa.
        assertEquals("2", ((TextView) start.findViewById(R.id.anc_1_count)).getText().toString());
        start.findViewById(R.id.cardViewAnc1).performClick();
        Anc_List anc1 = follow(start, Anc_List.class);
        assertEquals(Arrays.asList("Anita", "Dipa"), names(anc1));
        Screen.writePng(new java.io.File("target/screens/anc_list.png"));
        // The search narrows the same Anc_List instance, so names reads anc1 again.
        type(R.id.search, "Dipa");
        click(R.id.search_button);
        assertEquals(Arrays.asList("Dipa"), names(anc1));
        // The ANC2 card on the same start screen starts a new Anc_List, which is followed in its
        // turn; Farah's only ANC1 was 90 days ago.
        start.findViewById(R.id.cardViewAnc2).performClick();
        assertEquals(Arrays.asList("Farah"), names(follow(start, Anc_List.class)));
    }

    /** A row view the list reuses for a mother without ANC visits (anc_checkup unset, as the download leaves it) shows none. */
    @Test
    public void reusedRowOfAMotherWithoutVisitsShowsNotVisitedYet() throws Exception {
        DBAdapter db = loggedInAnm();
        pregnancy(db, "1", "Anita", "500001", 60, daysFromToday(-5), null);
        pregnancy(db, "2", "Bina", "500001", 60, null, null);
        // The download leaves anc_checkup NULL rather than 0, and this is the case the row view
        // has to handle.
        db.getDB().execSQL("UPDATE preg_reg SET anc_checkup = NULL WHERE _id = '2'");
        Intent i = new Intent();
        i.putExtra("anm_id", "100001");
        i.putExtra("language", "English");
        // Anc_List is launched directly, without a work-plan or VHND mode.
        Anc_List list = launch(Anc_List.class, i);
        android.widget.ListView lv = shown(list.findViewById(android.R.id.list));
        // Anita's row is bound with no view to reuse, and Bina's row is then bound into that same
        // view. Anything set there for Anita's ANC visit must therefore be replaced; rowOf gives
        // the adapter position whose name column holds the value.
        View row = lv.getAdapter().getView(rowOf(list, "name", "Anita"), null, lv);
        row = lv.getAdapter().getView(rowOf(list, "name", "Bina"), row, lv);
        assertEquals(app.getString(R.string.lb_lc_nvy), ((TextView) row.findViewById(R.id.date_reg)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.slno)).getText().toString());
    }
}
