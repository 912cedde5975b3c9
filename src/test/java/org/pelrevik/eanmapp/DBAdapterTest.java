/*
 * Checks the DBAdapter database as a whole. It covers the created tables, and shows that repeating
 * the upgrade step keeps rows, columns and seed data. It follows an upload queue entry from insert
 * to acceptance or rejection, checks the bilingual lookup tables, and tests the strtodate
 * formatter. Each test gets the singleton adapter in open() and deletes the database in close().
 * Most checks read raw SQL through the count helper or the adapter's own readers.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DBAdapter: schema, upgrade, upload queue, lookups, strtodate. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    /**
     * Adapter under test, fetched again before every test.
     */
    private DBAdapter mydb;

    @Before
    public void open() {
        mydb = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // logout path: closes, removes the file and drops the singleton, so every test starts fresh
        mydb.delete();
    }

    /**
     * Returns the first column of the first row of a one-value query such as SELECT COUNT(*); the
     * query must return at least one row.
     */
    private int count(String sql) {
        Cursor c = mydb.rawQuery(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void schemaIsCreatedAndUpdateDataBaseIsHarmless() {
        // A table counts as created when SELECT * on it reports a positive column count.
        String[] tables = {"ecs", "ec_tracking", "preg_reg", "anc", "delivery", "mother_pnc", "infant_details",
                "birth_reg", "child_tracking", "pend_web_nic", "village_dets", "asha_dets_nic", "religion"};
        for (String t : tables) {
            Cursor c = mydb.executeQuery("SELECT * FROM " + t);
            assertTrue(t, c.getColumnCount() > 0);
            c.close();
        }
        // a lookup table is seeded on create
        assertTrue(count("SELECT COUNT(*) FROM religion") > 0);

        // A row inserted before the upgrade loop shows whether updateDataBase drops or rebuilds
        // the ecs table.
        ContentValues cv = new ContentValues();
        cv.put("name", "Kept");
        cv.put("village", "V1");
        mydb.getDB().insert("ecs", null, cv);
        Cursor before = mydb.executeQuery("SELECT * FROM ecs");
        int columns = before.getColumnCount();
        before.close();
        // Seed count taken before the upgrades; rerunning them must not add duplicate lookup rows.
        int seeded = count("SELECT COUNT(*) FROM religion");

        // Six runs with the same argument show that repeating the upgrade changes nothing: the
        // kept row survives, the seed count and the ecs column count stay the same.
        for (int i = 0; i < 6; i++) {
            mydb.updateDataBase(1);
        }

        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE name='Kept'"));
        assertEquals(seeded, count("SELECT COUNT(*) FROM religion"));
        Cursor after = mydb.executeQuery("SELECT * FROM ecs");
        assertEquals(columns, after.getColumnCount());
        after.close();
        // same handle for transactions and getDB(), as the download loops use it
        assertTrue(mydb.getDB() == mydb.getSQLiteDataBaseObject());
    }

    @Test
    public void uploadQueueAsFormsAndWorkerUseIt() {
        // EC_reg: (data, null, 0, ec_no, "0", ENDPOINT_EC_REG, "1", state_code, hashcode, null, null)
        mydb.sendGPRSNICregNew("{\"ec\":1}", null, 0, "EC7", "0", "/ec/register", "1", "9", "hashEC", null, null);
        // Delivery: (json, null, 0, _id, rch_id, ENDPOINT_DELIVERY, "7", state_code, aisId, hashcode, null)
        mydb.sendGPRSNICregNew("{\"del\":1}", null, 0, "EC71", "RCH5", "/delivery/deliveryoutcomes", "7", "9",
                "hashPW", "ais5", null);

        // Queue rows come back in insertion order, the EC entry first and the delivery second;
        // rtype is read as text, hence parseInt.
        Cursor c = mydb.getPdataList_New();
        assertEquals(2, c.getCount());
        c.moveToFirst();
        int idEc = c.getInt(c.getColumnIndex("id"));
        assertEquals("{\"ec\":1}", c.getString(c.getColumnIndex("msg")));
        assertEquals("/ec/register", c.getString(c.getColumnIndex("url")));
        assertEquals("EC7", c.getString(c.getColumnIndex("mobile_id")));
        assertEquals("0", c.getString(c.getColumnIndex("rch_id")));
        assertEquals("hashEC", c.getString(c.getColumnIndex("hashcode")));
        assertEquals(1, Integer.parseInt(c.getString(c.getColumnIndex("rtype"))));
        c.moveToNext();
        int idPw = c.getInt(c.getColumnIndex("id"));
        assertEquals("RCH5", c.getString(c.getColumnIndex("rch_id")));
        assertEquals("hashPW", c.getString(c.getColumnIndex("hashcode")));
        assertEquals(7, Integer.parseInt(c.getString(c.getColumnIndex("rtype"))));
        c.close();
        // A queued record is not failed while it waits.
        assertFalse(mydb.isRecordFailed("hashEC"));

        // accepted: leaves the upload list, not failed
        mydb.deleteWeb(idEc);
        // deleteWeb takes the queue id, not the beneficiary's id; only the delivery entry remains.
        c = mydb.getPdataList_New();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(idPw, c.getInt(c.getColumnIndex("id")));
        c.close();
        assertFalse(mydb.isRecordFailed("hashEC"));

        // rejected: leaves the upload list and the beneficiary is blocked
        mydb.setError(idPw, "Invalid LMP");
        // setError takes the entry off the upload list. isRecordFailed then looks failures up by
        // hashcode, so only hashPW is blocked, and a null hashcode never counts as failed.
        c = mydb.getPdataList_New();
        assertEquals(0, c.getCount());
        c.close();
        assertTrue(mydb.isRecordFailed("hashPW"));
        assertFalse(mydb.isRecordFailed("hashEC"));
        assertFalse(mydb.isRecordFailed(null));
    }

    @Test
    public void lookupsAnswerInEnglishAndHindi() {
        // EC_reg: spinner labels from getSelectReligion's Name_<language>, code back by getReligionCode(label)
        for (String language : new String[]{"en", "hi"}) {
            // Every label, in either language, must map back to its own religion id, so
            // getReligionCode accepts text in both languages.
            Cursor c = mydb.getSelectReligion();
            assertTrue(c.getCount() > 1);
            while (c.moveToNext()) {
                String label = c.getString(c.getColumnIndex("Name_" + language));
                String id = c.getString(c.getColumnIndex("id"));
                Cursor code = mydb.getReligionCode(label);
                assertTrue(label, code.moveToFirst());
                assertEquals(label, id, code.getString(code.getColumnIndex("id")));
                code.close();
            }
            c.close();
        }
        // Delivery: labels from getSelectdtype's dtype_<language>, code <-> label both ways
        String en = mydb.getDeliveryTypeLabelFromCode("2", "en");
        String hi = mydb.getDeliveryTypeLabelFromCode("2", "hi");
        // Code "2" reads "Cesarean" in English; the Hindi label must be a different, non-empty
        // string.
        assertEquals("Cesarean", en);
        assertNotEquals(en, hi);
        assertFalse(hi.isEmpty());
        for (String label : new String[]{en, hi}) {
            // Both labels must resolve back to code "2", so the lookup also matches either
            // language.
            Cursor code = mydb.getDeliveryType(label);
            assertTrue(code.moveToFirst());
            assertEquals("2", code.getString(code.getColumnIndex("code")));
            code.close();
        }
        // The Hindi label must also appear in the dtype_hi column of the full list the spinner is
        // built from.
        Cursor all = mydb.getSelectdtype();
        boolean listed = false;
        while (all.moveToNext()) {
            listed |= hi.equals(all.getString(all.getColumnIndex("dtype_hi")));
        }
        all.close();
        assertTrue(listed);
        // a label that was never set (an unset spinner or extra) finds nothing instead of failing the query
        Cursor none = mydb.getDeliveryType(null);
        assertFalse(none.moveToFirst());
        none.close();
    }

    @Test
    public void strtodateFormatsStoredDates() {
        // Dates in yyyy-MM-dd form come out as dd-MMM-yyyy; a trailing time is ignored and
        // unpadded months and days are accepted.
        assertEquals("05-Apr-2023", DBAdapter.strtodate("2023-04-05"));
        assertEquals("31-Dec-2019", DBAdapter.strtodate("2019-12-31 10:15:00"));
        assertEquals("01-Jan-2024", DBAdapter.strtodate("2024-1-1"));
        // not a stored date: unchanged (ids are passed through it too)
        assertEquals("121004567890", DBAdapter.strtodate("121004567890"));
        // Empty input comes back empty.
        assertEquals("", DBAdapter.strtodate(""));
    }
}
