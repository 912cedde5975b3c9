/*
 * Drives DBAdapter through the same write calls the data-entry forms make, then checks each record
 * through the list readers the screens use. The helpers chain the forms in order. registerEc
 * creates a couple and finds its id by name. registerPregnancy reads that couple's hashcode and
 * AIS id before writing the pregnancy. deliver reads them back from the pregnancy row before
 * writing the delivery. open() fetches the singleton adapter before each test and close() deletes
 * the database after it; the one-row assertions depend on that.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DBAdapter records: each record written with its form's arguments (positions as in EC_reg, Preg_reg,
 * Anc_visit, Delivery, InfantVisit, Child_reg) and read back by its list's reader.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterRecordsTest {

    /**
     * Village code written into every record and passed to every village-wise reader; the EC test
     * shows that an unknown village code returns no rows.
     */
    private static final String VILLAGE = "V100";
    /**
     * Financial year stored with the records and passed to the readers as a filter, so the string
     * written and the string read must match exactly.
     */
    private static final String FY = "2023-2024";

    /**
     * Adapter used by both the helpers and the tests; open() fetches it again before each test.
     */
    private DBAdapter mydb;

    @Before
    public void open() {
        // getInstance returns the application-wide adapter, built here on Robolectric's
        // application context.
        mydb = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // Deleting the database after each test keeps rows from one test out of the counts of the
        // next.
        mydb.delete();
    }

    // ---- the forms' calls

    /** EC_reg.saveData: a new couple (_id null), returns the couple's id from the EC list. */
    private String registerEc(String wife, String pregnant1, String hashcode) {
        // Argument positions follow EC_reg.saveData; only the village, financial year, wife's
        // name, pregnant flag and hashcode vary, and the tests read back the name, husband "Ram",
        // mobile and hashcode.
        mydb.insertEcs("5", "D1", "B1", "C1", "S1", VILLAGE, "2023-05-02", wife, "24.0", "Ram", "28.0",
                "Main road", "9876543210", "3", "1", "0", "1", "1.0", "0.0", "1.0", "2.0", "1", null,
                null, null, null, null, null, "2", "1", pregnant1, null, null,
                null, "0", null, null, "2023-03-01", "", "", "21", "A7", null, "", "1", "",
                "", "", "1", FY, "1", "", "", "0", "1", "0", "19.0", "", "0", "SF1", null, hashcode, 0);
        // The adapter assigns the couple id, so it is recovered from the EC list by matching the
        // wife's name. If two couples share a name the last match wins. If none matches, the
        // method returns null.
        Cursor c = mydb.getAllEcsList1(VILLAGE, FY);
        String id = null;
        while (c.moveToNext()) {
            if (wife.equals(c.getString(c.getColumnIndex("name")))) {
                id = c.getString(c.getColumnIndex("id"));
            }
        }
        c.close();
        return id;
    }

    /** Preg_reg.saveData for couple ecsId, case 1: returns the pregnancy _id (ecs_id + case_no). */
    private String registerPregnancy(String ecsId) {
        // The pregnancy id is the couple id with case number 1 appended, e.g. couple id "7" gives
        // "71". deliver later strips that last character to get back to the couple.
        String _id = ecsId + "1";
        // Hashcode and AIS id are copied from the couple row so the pregnancy carries the couple's
        // identity; both stay null when the cursor is empty.
        Cursor c1 = mydb.getHashcodeAndAisId(ecsId);
        String hashcode = null, ais_id = null;
        if (c1.moveToFirst()) {
            hashcode = c1.getString(0);
            ais_id = c1.getString(1);
        }
        c1.close();
        // insertPreg and insertPregReg write the same _id; the ANC test expects them to make one
        // row, with insertPregReg supplying address and blood group.
        mydb.insertPreg("A7", _id, "Sita", "24.0", ecsId, "Ram", "28.0", "9876543210", "N", "2023-03-01", "0",
                "150", "52.0", "2023-12-06", "2023-05-10", "", "ANM1", "9", "D1", "B1", "F1", "SF1", VILLAGE, "T1",
                "11", "1", "RCH9", "1", "3", FY, "2023-05-10", hashcode, ais_id, "QR1", "1");
        mydb.insertPregReg("A7", _id, "RCH9", "2023-05-10", "11", "Sita", "24.0", "1999-01-01", "Main road",
                "Ram", "28.0", "1", "3", "1", "9876543210", "", "", "", "", "", "2023-03-01", "1", "9", "2023-12-06",
                "N", "", "2", "1", "", "", "", "", "", "", "1", "", "", "", "", "150", "52.0", "ANM1", VILLAGE, "1",
                hashcode, ais_id, "QR1", "1");
        // The three updates that follow link the couple to the new pregnancy and change its
        // status. After them the tests expect the woman to be off both the EC list and the
        // pregnancy-due list.
        mydb.ecUpdateEcs(ecsId, _id);
        mydb.ecUpdatepend(ecsId, _id);
        mydb.pregRegStatus(ecsId);
        return _id;
    }

    /** Delivery.saveData: one live birth on dob. */
    private void deliver(String _id, String dob) {
        String hashcode_motherdelivery = null, aisId = null;
        // The delivery takes its hashcode and AIS id from the pregnancy row, so deliver only works
        // after registerPregnancy has written it.
        Cursor c2 = mydb.getHashcodeAndAisIdFromPregReg(_id);
        if (c2.moveToFirst()) {
            hashcode_motherdelivery = c2.getString(0);
            aisId = c2.getString(1);
        }
        c2.close();
        mydb.insertDelivery("A7", _id, "RCH9", VILLAGE, "ANM1", dob, "10:30", "2", "", "1", "", "1", "", "", "0",
                "", "1", "1", "0", dob, "12:00", "1", "", "", "5", "SF1", hashcode_motherdelivery, aisId, 0, 0, 0, 0);
        // The couple id is the pregnancy id minus its last character, undoing the "1" appended in
        // registerPregnancy; this holds only while the case number is a single digit.
        mydb.updateedd(_id.substring(0, _id.length() - 1), dob);
        // The mother's QR code is read before the first PNC update so that update can carry it.
        String motherqrcode = mydb.getmotherqrcode(_id);
        mydb.updatePnc1("A7", _id, dob, "0", "2", "1", "2023-12-07", "1.0", 1, motherqrcode);
        // Sets the financial year on the delivered record, which the FY-taking delivery, PNC and
        // infant readers are later called with.
        mydb.Updatefinancial_year(_id, FY);
    }

    /**
     * Asserts the cursor holds exactly one row and moves onto it, so callers can read columns
     * directly; closing it is still the caller's job.
     */
    private Cursor only(Cursor c) {
        assertEquals(1, c.getCount());
        c.moveToFirst();
        return c;
    }

    private String col(Cursor c, String column) {
        // Reads a column by name from the cursor's current row.
        return c.getString(c.getColumnIndex(column));
    }

    // ---- tests

    @Test
    public void ecRegistrationIsListedByEcList() {
        // Pregnant flag "N" keeps the woman a plain couple, so she is the one row of the EC list.
        String id = registerEc("Sita", "N", "hashEC");
        Cursor c = only(mydb.getAllEcsList1(VILLAGE, FY));
        assertEquals("Sita", col(c, "name"));
        assertEquals("Ram", col(c, "hname"));
        assertEquals("9876543210", col(c, "mobile"));
        assertEquals("hashEC", col(c, "hashcode"));
        assertEquals(id, col(c, "id"));
        assertTrue(id != null && id.length() > 0);
        c.close();
        // An unknown village with an empty year must give an empty list, not every row.
        c = mydb.getAllEcsList1("V999", "");
        assertEquals(0, c.getCount());
        c.close();
        // A partial name, "Sit", must find "Sita" through the custom search.
        c = only(mydb.getAllEcsListCustom("Sit"));
        c.close();
        assertEquals(1, mydb.getAllEcsListAlphaCount());
    }

    @Test
    public void pregnancyRegistrationMovesWomanFromPregListToAncList() {
        // Flag "Y" marks the couple as pregnant, so she is listed for pregnancy registration
        // before it happens.
        String ecsId = registerEc("Sita", "Y", "hashEC");
        Cursor c = only(mydb.getAllPregList1(VILLAGE, FY));
        assertEquals(ecsId, col(c, "id"));
        c.close();

        String _id = registerPregnancy(ecsId);

        // After registration she must leave the pregnancy-due list as well as the EC list.
        c = mydb.getAllPregList1(VILLAGE, FY);
        assertEquals(0, c.getCount());
        c.close();
        c = mydb.getAllEcsList1(VILLAGE, FY);
        assertEquals(0, c.getCount());
        c.close();
        // insertPreg + insertPregReg make one pregnancy row, listed for ANC
        c = only(mydb.getAllAncListVillageWise(VILLAGE, FY));
        assertEquals(_id, col(c, "_id"));
        assertEquals("Sita", col(c, "name"));
        assertEquals("RCH9", col(c, "rch_id"));
        assertEquals("2023-03-01", col(c, "lmp"));
        assertEquals("2023-12-06", col(c, "edd"));
        assertEquals("hashEC", col(c, "hashcode"));
        // written by insertPregReg on the same row
        assertEquals("Main road", col(c, "address"));
        assertEquals("2", col(c, "blood_group"));
        c.close();
    }

    @Test
    public void ancVisitShowsOnAncList() {
        String _id = registerPregnancy(registerEc("Sita", "Y", "hashEC"));
        // Anc_visit.save: visit 1
        String whomId = null, womanId1 = null;
        // As in Anc_visit, the pregnancy row's hashcode and AIS id are read first and passed to
        // the ANC writes below.
        Cursor cursor = mydb.getHashcodeAndAisIdFromPregReg(_id);
        if (cursor.moveToFirst()) {
            whomId = cursor.getString(0);
            womanId1 = cursor.getString(1);
        }
        cursor.close();
        String hashcode = "hashEC";
        // Visit 1 goes through four writes in the form's order: the ANC record, the visit summary
        // on the pregnancy row, the server-format copy with the hashcode, and the upload queue
        // entry.
        mydb.insertANC("A7", _id, "RCH9", VILLAGE, "ANM1", "", "2023-06-01", "1", "", "1", "", "", "", "", "55",
                "80", "120", "11", "", "", "", "", "2023-06-01", "", "", "", "30", "", "", "", "", "", "", "", "", "", "",
                "", "", womanId1, 0, 0, 0, 0);
        mydb.insertAncVisit1("A7", _id, "55", "120/80", "11", "", "30", "", womanId1);
        mydb.ServerANCWithHashCode("", "9", "D1", "R", "B1", "T1", "3", "F1", "SF1", VILLAGE, "RCH9", FY, FY, "1", "1",
                "2023-06-01", "", "", "", "", "55", "120", "80", "", "11", "", "0", "", "", "2023-06-01", "", "", "",
                "30", "", "", "", "", "", "", "", "", "", "", "", "ANM1", "A7", "", "", "", "", "", "", "", _id,
                "anc1_date", "1", hashcode);
        mydb.sendGPRSNICregNew("{}", null, 0, _id, "RCH9", "/anc/visit", "6", "9", womanId1, whomId, "1");

        Cursor c = only(mydb.getAllAncListVillageWise(VILLAGE, FY));
        // The visit summary must land on the ANC list row: check-up count, date, weight and Hb.
        assertEquals("1", col(c, "anc_checkup"));
        assertEquals("2023-06-01", col(c, "anc1_date"));
        assertEquals("55", col(c, "weight"));
        assertEquals("11", col(c, "hb"));
        c.close();
        // Counting by RCH id and visit number finds the single visit-1 record.
        assertEquals(1, mydb.getANCByANCNoCount("RCH9", "1"));
        // The queue entry written by sendGPRSNICregNew is the only pending upload.
        c = only(mydb.getPdataList_New());
        assertEquals("hashEC", col(c, "hashcode"));
        c.close();
    }

    @Test
    public void deliveryMovesMotherToPncListAndBabyToInfantList() {
        String _id = registerPregnancy(registerEc("Sita", "Y", "hashEC"));
        // Before delivery the mother is not yet on the PNC list.
        Cursor c = mydb.getAllPncVisitListVillageWise(VILLAGE, FY);
        assertEquals(0, c.getCount());
        c.close();

        deliver(_id, "2023-12-05");

        c = only(mydb.getAllDeliveryListVillageWise(VILLAGE, FY));
        assertEquals("2023-12-05", col(c, "dob"));
        c.close();
        c = only(mydb.getAllPncVisitListVillageWise(VILLAGE, FY));
        assertEquals(_id, col(c, "_id"));
        assertEquals("2023-12-05", col(c, "dob"));
        assertEquals("1", col(c, "dtype"));
        c.close();
        // A delivered woman leaves the ANC list.
        c = mydb.getAllAncListVillageWise(VILLAGE, FY);
        assertEquals(0, c.getCount());
        c.close();
        // The baby is listed as infant 1 on the infant list.
        c = only(mydb.getAllInfantList1(VILLAGE, FY));
        assertEquals("1", col(c, "infant_no"));
        c.close();
    }

    @Test
    public void infantVisitNamesTheBabyOnInfantList() {
        String _id = registerPregnancy(registerEc("Sita", "Y", "hashEC"));
        deliver(_id, "2023-12-05");
        Cursor c = only(mydb.getAllInfantList1(VILLAGE, FY));
        // row_id identifies the baby row that updateInfantDetails rewrites below.
        String row_id = col(c, "row_id");
        c.close();

        // InfantVisit.save: update of the child row, then the infant record
        mydb.updateInfantDetails("A7", _id, 1, "1", "2023-12-06", "2023-12-06", "2023-12-06", "2023-12-06", "2.8",
                "Baby Sita", row_id, "hashChild", null);
        mydb.insertInfantDetails("A7", _id, "RCH9", "0", VILLAGE, "ANM1", "1", "2", "1", "1", "2", "2", "2", "",
                "2.8", "1", "2023-12-06", "2023-12-06", "2023-12-06", "2023-12-06", "Baby Sita", "1", "hashChild", null);

        c = only(mydb.getAllInfantList1(VILLAGE, FY));
        // Name, sex, weight and hashcode written by the two infant calls show up together on the
        // one infant row.
        assertEquals("Baby Sita", col(c, "cname"));
        assertEquals("1", col(c, "csex"));
        assertEquals("2.8", col(c, "cweight"));
        assertEquals("hashChild", col(c, "infant_hashcode"));
        c.close();
        c = only(mydb.getAllInfantListCustom("Baby"));
        c.close();
        assertEquals(1, mydb.getInfantDetailCount("0"));
    }

    /** Child_reg registers a delivered baby on her mother's row (updateBirtreg): the mother's PNC visit and death still count. */
    @Test
    public void motherOfARegisteredBabyStaysInTheMotherLists() {
        String _id = registerPregnancy(registerEc("Sita", "Y", "hashEC"));
        deliver(_id, "2023-12-05");
        mydb.updateBirtreg("A7", _id, "2023-12-10", "Baby Sita", "Sita", "Ram", "8", "9876543210", "2023-12-05", "RCH9",
                "", "2023-12-10", "2", "ANM1", "9", "D1", "B1", "F1", "SF1", VILLAGE, "T1", "3", 1, FY, "1", "2.8", "",
                "hashChild");
        // Registering the baby on the mother's row must not drop her from the PNC list.
        only(mydb.getAllPncVisitListVillageWise(VILLAGE, FY)).close();
        // PncVisit.save: the mother died, recorded at visit 1
        mydb.updatePncVisit("A7", _id, "2023-12-05", "1", 1, "2023-12-08");
        // The death recorded at PNC visit 1 puts the mother's pregnancy row on the maternal death
        // list.
        Cursor c = only(mydb.getMaternalDeathList());
        assertEquals(_id, col(c, "_id"));
        c.close();
    }

    @Test
    public void registeredChildIsListedForTrackingNotForRegistration() {
        // Child_reg.save, new child (infant_no 1)
        mydb.insertBirtreg("A7", "C55", "2024-01-10", "Ravi", "Gita", "Mohan", "8", "9123456780", "2023-11-20", "",
                "", "2024-01-10", "1", "ANM1", "9", "D1", "B1", "F1", "SF1", VILLAGE, "T1", "3", 1, FY, "12", "3.1",
                "QR9", "hashCh");

        // A directly registered child does not wait on the child registration list; instead she
        // appears on the IMNCI tracking list with the details below.
        Cursor c = mydb.getAllChildRegList1(VILLAGE, FY);
        assertEquals(0, c.getCount());
        c.close();
        c = only(mydb.getAllImnciList(VILLAGE, FY));
        assertEquals("Ravi", col(c, "cname"));
        assertEquals("Gita", col(c, "name"));
        assertEquals("2023-11-20", col(c, "dob"));
        assertEquals("1", col(c, "csex"));
        assertEquals("hashCh", col(c, "infant_hashcode"));
        c.close();
        c = only(mydb.getAllImnciListCustom("Ravi"));
        c.close();
        // a child row is no pregnancy
        c = mydb.getAllAncListVillageWise(VILLAGE, FY);
        // The child row shares a table with pregnancies, so the ANC reader must leave it out.
        assertEquals(0, c.getCount());
        c.close();
    }
}
