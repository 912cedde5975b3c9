package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.pelrevik.model.LoginDto;
import org.robolectric.shadows.ShadowToast;

/**
 * Manual and background sync, the sync-status list with its single-record actions, the seven-day refresh and the
 * location-master refresh, against the server stand-in; then the rules they rest on.
 */
public class SyncJobsTest extends OnDevice {

    private static final String ANM = "100001";
    private DBAdapter db;

    /** DBAdapter keeps its instance in a static field, which outlives a test in this sandbox: each test opens its own. */
    @Before
    public void freshDatabase() throws Exception {
        java.lang.reflect.Field f = DBAdapter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** Home [update] -> SyncAll [sync all] uploads the queue, the next sync checks the status and takes back the RCH id. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void syncAllUploadsThenTakesBackTheRchId() throws Exception {
        loggedIn(ANM);
        String hash1 = "a1b2c3d4e5f60718293a4b5c6d7e8f01";
        queueEc("Parvati", hash1, "1");
        db.insertNdhmServiceLog(1, 1, "0", "", "parvati@abdm", "91-1111-2222-3333", "2026-01-01 10:00:00", 200, "120",
                "{}", "{}", 1, "2026-01-01 10:00:00", "10.0.0.1", "", "C", "N", "", 1, 0, 0, "", "k1", hash1);
        db.insertDataInNDHM_Aadhar_Exists("1", "101", "0", "91-1111-2222-3333", 1, "2026-01-01 10:00:00", "10.0.0.1", 1,
                "1001", "2001", "3001", "4001", "500001");
        db.sendGPRSNICregNew("[{\"registrationNo\":101100000001,\"caseNo\":1,\"qrCode\":\"MCP-77\",\"beneficiaryType\":\"M\","
                        + "\"healthSubFacilityCode\":\"4001\",\"hashCode\":\"5370033bf626fe161dcd39dde6897dfd\"}]",
                null, 0, "1", "101100000001", ApiEndPoint.ENDPOINT_MCP_DATA, "14", "1", "5370033bf626fe161dcd39dde6897dfd", "", null);

        // Home (as LoginScreen starts it) [update] -> SyncAll: one EC waiting
        Home home = launch(Home.class, homeIntent());
        home.findViewById(R.id.update).performClick();
        SyncAll sync = follow(home, SyncAll.class);
        assertEquals("1", text(sync, R.id.tv_ec_pending));
        assertEquals("0", text(sync, R.id.tv_ec_ais_synced));

        // [sync all]: authorised -> the queue, the Aadhaar-exists rows, the NDHM logs and the MCP card go up
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the upload", 20, () -> "1".equals(sent(hash1)) && "2".equals(stringOf("SELECT sent FROM pend_web_nic WHERE rtype='14'")));
        assertEquals("Parvati", firstServerRecord("ec", hash1).get("Name_wife").getAsString());
        assertEquals(1, server.rch.aadhaarExisting.size());
        assertEquals(1, server.rch.ndhmLogs.size());
        assertEquals(0, countOf("SELECT COUNT(*) FROM ndhm_service_log WHERE Sent='0'"));
        assertEquals(0, countOf("SELECT COUNT(*) FROM ndhm_aadhar_exists WHERE Sent='0'"));
        assertTrue(server.rch.mcp.toString().contains("MCP-77"));
        waitFor("the counts", 10, () -> "1".equals(text(sync, R.id.tv_ec_ais_synced)));
        assertEquals("0", text(sync, R.id.tv_ec_pending));

        // a second registration is queued; [sync] checks the status of the first and uploads the second
        String hash2 = "b1b2c3d4e5f60718293a4b5c6d7e8f02";
        queueEc("Gauri", hash2, "2");
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the sync", 20, () -> "2".equals(sent(hash1)) && "1".equals(sent(hash2)));
        String rchId = firstServerRecord("ec", hash1).get("Registration_no").getAsString();
        assertEquals(rchId, stringOf("SELECT rch_id FROM ecs WHERE hashcode='" + hash1 + "'"));
        assertEquals(rchId, stringOf("SELECT rch_id FROM pend_web_nic WHERE hashcode='" + hash1 + "'"));
        assertEquals("Gauri", firstServerRecord("ec", hash2).get("Name_wife").getAsString());
        waitFor("the counts", 10, () -> "1".equals(text(sync, R.id.tv_ec_synced)));
        assertEquals("1", text(sync, R.id.tv_ec_ais_synced));
        assertEquals("0", text(sync, R.id.tv_ec_pending));

        // [re-sync failed]: a row marked failed is checked again (Success -> synced), then rows without a hash code get
        // theirs from getmissinghashcodes
        db.setError(Integer.parseInt(stringOf("SELECT id FROM pend_web_nic WHERE hashcode='" + hash1 + "'")), "timeout");
        db.sendGPRSNICregNew("{\"ecxml\":{\"coupleEntryList\":[{\"Case_no\":\"1\",\"Registration_no\":\"101100000001\"}]}}",
                null, 2, "7", "101100000001", ApiEndPoint.ENDPOINT_EC_REG, "1", "1", "", null, null);
        assertEquals("1", db.getEligibleCoupleErrorCount());
        sync.findViewById(R.id.sync_syncall1faild).performClick();
        waitFor("the re-sync", 20, () -> "2".equals(sent(hash1))
                && "5370033bf626fe161dcd39dde6897dfd".equals(stringOf("SELECT hashcode FROM pend_web_nic WHERE mobile_id='7'")));
        waitFor("the counts", 10, () -> "0".equals(text(sync, R.id.tv_ec_error)));
        Screen.writePng(new java.io.File("target/screens/sync_all.png"));
    }

    /** An NDHM record still waiting for its woman's RCH id does not hold back the registration queued after it. */
    @Test
    public void waitingNdhmRecordDoesNotHoldBackLaterUploads() throws Exception {
        loggedIn(ANM);
        db.sendGPRSNICregNew("{}", null, 0, "1", "", ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, "62", "1", "a1b2c3d4e5f60718293a4b5c6d7e8f01", "", null);
        String hash = "b1b2c3d4e5f60718293a4b5c6d7e8f02";
        queueEc("Gauri", hash, "2");
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        shown(sync.findViewById(R.id.sync_syncall1)).performClick();
        waitFor("the upload", 20, () -> "1".equals(sent(hash)));
        assertEquals("Gauri", firstServerRecord("ec", hash).get("Name_wife").getAsString());
        assertEquals("0", stringOf("SELECT sent FROM pend_web_nic WHERE rtype='62'"));
    }

    /**
     * SyncAll error tile -> BeneficiarySyncPending -> BeneficiarySync: the status check of a failed record, the server
     * delete of another, then the re-download of the first from the synced tile.
     */
    @Test
    public void singleRecordStatusDeleteAndRedownload() throws Exception {
        loggedIn(ANM);
        String hash1 = "c1b2c3d4e5f60718293a4b5c6d7e8f03";
        String hash2 = "d1b2c3d4e5f60718293a4b5c6d7e8f04";
        queueEc("Lata", hash1, "1");
        queueEc("Mohini", hash2, "2");
        Home home = launch(Home.class, homeIntent());
        home.findViewById(R.id.update).performClick();
        SyncAll sync = follow(home, SyncAll.class);
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the upload", 20, () -> "1".equals(sent(hash1)) && "1".equals(sent(hash2)));
        // both uploads were reported failed at RCH earlier (as the status call's Rejected leaves them)
        for (String h : new String[]{hash1, hash2}) {
            db.updateSyncStatusInDb(Integer.parseInt(stringOf("SELECT id FROM pend_web_nic WHERE hashcode='" + h + "'")), 1, h,
                    "Rejected", "Server busy", "0");
        }
        assertEquals("2", db.getEligibleCoupleErrorCount());

        // EC error tile -> the failed records -> Lata: [sync failed record] asks RCH again: Success, the RCH id comes back
        sync.findViewById(R.id.tv_ec_error).performClick();
        BeneficiarySyncPending failed = follow(sync, BeneficiarySyncPending.class);
        search(failed, "Lata");
        tapRow(failed, "Lata");
        BeneficiarySync record = follow(failed, BeneficiarySync.class);
        assertEquals(android.view.View.VISIBLE, record.findViewById(R.id.sync_syncall1faild).getVisibility());
        record.findViewById(R.id.sync_syncall1faild).performClick();
        waitFor("the status", 20, () -> "2".equals(sent(hash1)));
        String rchId = firstServerRecord("ec", hash1).get("Registration_no").getAsString();
        assertEquals(rchId, stringOf("SELECT rch_id FROM ecs WHERE hashcode='" + hash1 + "'"));

        // back to the list -> Mohini: delete -> yes -> deleted on the server, then here
        record.finish();
        idle();
        search(failed, "Mohini");
        tapRow(failed, "Mohini");
        BeneficiarySync second = follow(failed, BeneficiarySync.class);
        android.view.View delete = second.findViewById(R.id.titleForDelete);
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        assertTrue(Screen.top().contains(app.getString(R.string.lb_delete_confirm)));
        tap(app.getString(R.string.yes));
        waitFor("the server delete", 20, () -> !server.rch.records("ec").toString().contains(hash2));
        waitFor("the local delete", 10, () -> countOf("SELECT COUNT(*) FROM pend_web_nic WHERE hashcode='" + hash2 + "'") == 0
                && countOf("SELECT COUNT(*) FROM ecs WHERE hashcode='" + hash2 + "'") == 0);

        // back to SyncAll: synced tile -> Lata (now with her RCH id) -> re-download from the server
        second.finish();
        failed.finish();
        idle();
        sync.findViewById(R.id.tv_ec_synced).performClick();
        BeneficiarySyncPending synced = follow(sync, BeneficiarySyncPending.class);
        search(synced, "Lata");
        tapRow(synced, "Lata");
        BeneficiarySync again = follow(synced, BeneficiarySync.class);
        assertTrue(text(again, R.id.rchID).contains(rchId));
        again.findViewById(R.id.linearLayoutSync).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
    }

    /**
     * A woman's sync status (BeneficiarySync): her child's rejected tracking record is deleted at the server (that
     * vaccination only), her pending ANC here, and then [update] runs.
     */
    @Test
    public void womanStatusDeleteRowsThenUpdate() throws Exception {
        loggedIn(ANM);
        String seema = "04aafad83d8471b06c1ac6496f241dc1";
        String child = "f5b67748c859a4a60ff91ff9c7f297fe";
        String tracking = "{\"NewDataSet\":{\"Records\":[{\"Registration_no\":\"201100000001\",\"Immu_code\":\"2\","
                + "\"Visit_no\":\"1\",\"Village_Code\":\"500001\",\"ANM_ID\":\"" + ANM + "\",\"Mobile_ID\":\"41\"}]}}";
        post("child-de/child/tracking", tracking + "^201100000001^" + child);
        db.sendGPRSNICregNew("{}", null, 2, "41", "101100000004", ApiEndPoint.ENDPOINT_PW_REG, "4", "1", seema, null, null);
        db.sendGPRSNICregNew("{}", null, 0, "41", "101100000004", ApiEndPoint.ENDPOINT_ANC_VISIT, "5", "1", seema, null, "2");
        db.sendGPRSNICregNew(tracking, null, 1, "41", "201100000001", ApiEndPoint.ENDPOINT_CHILD_TRACKING, "12", "1", child, null, "1");
        db.updateSyncStatusInDb(Integer.parseInt(stringOf("SELECT id FROM pend_web_nic WHERE hashcode='" + child + "'")), 12, child,
                "Rejected", "Server busy", "1");
        Intent i = new Intent().putExtra("position", "0").putExtra("name", "Seema W/O Mahesh").putExtra("mobile", "9811100004")
                .putExtra("mobile_id", "41").putExtra("hashcode", seema).putExtra("rch_id", "101100000004");
        BeneficiarySync record = launch(BeneficiarySync.class, i);

        // the tracking record: deleted at the server by its hash code and vaccine, then here; BCG stays at the server
        deleteRow(record, R.string.lb_child_tracking);
        waitFor("the server delete", 20, () -> !server.rch.records("childtracking").toString().contains("\"Immu_code\":\"2\""));
        waitFor("the local delete", 10, () -> countOf("SELECT COUNT(*) FROM pend_web_nic WHERE hashcode='" + child + "'") == 0);
        assertTrue(server.rch.records("childtracking").toString().contains(child));

        // the pending ANC: deleted here; nothing waits any more, so [update] takes her records from the server
        deleteRow(record, R.string.mother_anc);
        assertEquals(0, countOf("SELECT COUNT(*) FROM pend_web_nic WHERE url='" + ApiEndPoint.ENDPOINT_ANC_VISIT + "'"));
        click(R.id.linearLayoutSync);
        assertFalse(Screen.texts().contains(app.getString(R.string.sync_pending_record_label)));
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
    }

    /** SyncAll [update beneficiary] -> UpdateBeneficiaryDataFromRch -> the last seven days' changes of the ANM. */
    @Test
    public void sevenDayRefreshTakesTheServersChanges() throws Exception {
        loggedIn(ANM);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (JsonObject r : server.rch.records("ec")) {
            if (r.get("Registration_no").getAsString().equals("101100000003")) {
                r.addProperty("Name_wife", "Shanti Renamed");
                r.addProperty("Updated_On", today);
            }
        }
        // the beneficiary as the first-time download left it on the device
        String hash = "7ff8ddcb0d1f6c0f52b44ac106dcf10e";
        db.insertEcs("3", "101", "1001", "3001", "4001", "500002", "10-05-2024", "Shanti", "26", "Mohan", "30",
                "Stonebridge", "9876501111", "1", "1", "0", "1", "0", "0", "0", "0", "0", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "", "", "", "0", "0", "600003", "3", "", "", "", "", "", "1", "2024-2025", "", "", "",
                "0", "0", "0", "20", "", "1", "4001", null, hash, 0);
        db.updateMotherRCHId("101100000003", hash);
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        sync.findViewById(R.id.updateBeneficiary).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        assertTrue(refresh.findViewById(R.id.update_seven_days_records).isEnabled());
        refresh.findViewById(R.id.update_seven_days_records).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
        assertEquals("Shanti Renamed", stringOf("SELECT name FROM ecs WHERE rch_id='101100000003'"));
        tap(app.getString(R.string.lb_wst_ok));

        // one beneficiary: search, her row's [update] -> the double-hop chain by RCH id
        for (JsonObject r : server.rch.records("ec")) {
            if (r.get("Registration_no").getAsString().equals("101100000003")) {
                r.addProperty("Name_wife", "Shanti Devi");
            }
        }
        // the section opens on beneficiaries without an RCH id: none
        android.widget.ListView list = searchRow(refresh, R.id.layout_ec, 1, R.id.ecList, "101100000003");
        assertTrue(Screen.texts().toString().contains("101100000003"));
        list.getChildAt(0).findViewById(R.id.update).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
        assertEquals("Shanti Devi", stringOf("SELECT name FROM ecs WHERE rch_id='101100000003'"));
    }

    /** The seven-day refresh takes a pregnancy record that came without its registration date. */
    @Test
    public void sevenDayRefreshTakesPregnancyWithoutRegistrationDate() throws Exception {
        loggedIn(ANM);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject pw = firstServerRecord("pw", "7ff8ddcb0d1f6c0f52b44ac106dcf10e");
        pw.remove("Registration_Date");
        pw.addProperty("Updated_On", today);
        JsonObject card = server.rch.mcp.get(0).deepCopy();
        card.addProperty("registrationNo", "101100000003");
        card.addProperty("MCPCode", "MCP1000000003");
        server.rch.mcp.add(card);
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        shown(sync.findViewById(R.id.updateBeneficiary)).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        shown(refresh.findViewById(R.id.update_seven_days_records)).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
        assertEquals("Kavita", stringOf("SELECT name FROM preg_reg WHERE hashcode='7ff8ddcb0d1f6c0f52b44ac106dcf10e'"));
        // the MCP step asks for the ANM's cards of those days: hers comes back
        assertTrue(stringOf("SELECT response FROM ResponseData WHERE url LIKE '%/get_mcp_by_%'").contains("MCP1000000003"));
    }

    /** The seven-day refresh per row: her [update] takes a pregnancy record without its registration date and a PNC visit without its number. */
    @Test
    public void rowUpdateTakesRecordsWithoutRegistrationDateOrPncNumber() throws Exception {
        loggedIn(ANM);
        String hash = "7ff8ddcb0d1f6c0f52b44ac106dcf10e";
        db.insertEcs("3", "101", "1001", "3001", "4001", "500002", "10-05-2024", "Kavita", "22", "Mahesh", "25",
                "Stonebridge", "9811100003", "1", "1", "0", "1", "0", "0", "0", "0", "0", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "", "", "", "0", "0", "600003", "3", "", "", "", "", "", "1", "2024-2025", "", "", "",
                "0", "0", "0", "20", "", "1", "4001", null, hash, 0);
        db.updateMotherRCHId("101100000003", hash);
        firstServerRecord("pw", hash).remove("Registration_Date");
        post("woman-de/pnc/pncvisits", "{\"Pnc\":[{\"Village_Code\":\"500002\",\"ASHA_ID\":\"600003\",\"Case_no\":\"1\","
                + "\"PNC_Type\":\"1\",\"PNC_Date\":\"2024-12-31\",\"Mother_Death\":\"N\"}]}^101100000003^" + hash);

        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        shown(sync.findViewById(R.id.updateBeneficiary)).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        android.widget.ListView list = searchRow(refresh, R.id.layout_ec, 1, R.id.ecList, "101100000003");
        shown(list.getChildAt(0).findViewById(R.id.update)).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
        assertEquals("Kavita", stringOf("SELECT name FROM preg_reg WHERE hashcode='" + hash + "'"));
        assertEquals("2024-12-31", stringOf("SELECT pnc1_date FROM preg_reg WHERE hashcode='" + hash + "'"));
    }

    /**
     * The seven-day refresh per child row: her [update] stores the infant PNC visit under the ASHA that made it, and her BCG date stays
     * with BCG when the server also sends a vaccine code the app does not map.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void childRowUpdateKeepsInfantPncAshaAndVaccineDates() throws Exception {
        loggedIn(ANM);
        // Seema's delivered pregnancy with her baby on it, as a download leaves it on the device
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_id", "41");
        row.put("rch_id", "101100000004");
        row.put("hashcode", "04aafad83d8471b06c1ac6496f241dc1");
        row.put("case_no", "1");
        row.put("name", "Seema");
        row.put("cname", "Baby of Seema");
        row.put("dob", "2024-06-05");
        row.put("infant_no", "1");
        row.put("crch_id", "201100000001");
        row.put("infant_hashcode", "f5b67748c859a4a60ff91ff9c7f297fe");
        db.getDB().insert("preg_reg", null, row);
        post("child-de/child/tracking", "{\"childtracking\":[{\"Village_Code\":\"500003\",\"ASHA_ID\":\"600004\",\"Immu_code\":\"32\","
                + "\"Immu_date\":\"2024-08-01\",\"Immu_Source\":\"1\"}]}^201100000001^f5b67748c859a4a60ff91ff9c7f297fe");

        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        shown(sync.findViewById(R.id.updateBeneficiary)).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        // both sections come up empty: one alert each
        android.widget.ListView list = searchRow(refresh, R.id.layout_child, 2, R.id.childList, "201100000001");
        Screen.writePng(new java.io.File("target/screens/update-child-search.png"));
        shown(list.getChildAt(0).findViewById(R.id.update)).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);
        assertEquals("600004", stringOf("SELECT asha_id FROM infant_pnc WHERE hashcode='f5b67748c859a4a60ff91ff9c7f297fe'"));
        assertEquals("2024-06-05", stringOf("SELECT bcg0 FROM preg_reg WHERE infant_hashcode='f5b67748c859a4a60ff91ff9c7f297fe'"));
    }

    /** SyncAll [update location master] -> gethealthfacilitymaster -> the master tables. */
    @Test
    public void locationMasterRefresh() throws Exception {
        loggedIn(ANM);
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        sync.findViewById(R.id.updateLocationMaster).performClick();
        waitFor("the masters", 20, () -> app.getString(R.string.location_master_updated).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, countOf("SELECT COUNT(*) FROM master_village"));
        assertEquals(1, countOf("SELECT COUNT(*) FROM master_subcenter"));
        assertEquals(1, countOf("SELECT COUNT(*) FROM master_block"));
        assertTrue(countOf("SELECT COUNT(*) FROM master_facility") >= 3);
    }

    /** With the server out of reach, the location-master refresh says so instead of reporting the masters updated. */
    @Test
    public void locationMasterRefreshWithoutTheServerSaysSo() throws Exception {
        loggedIn(ANM);
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        server.stop();
        shown(sync.findViewById(R.id.updateLocationMaster)).performClick();
        waitFor("the answer", 20, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.lb_ma_more1), ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the launcher: Pooja's baby, delivered on the phone at the Medical College Hospital (Home -> Delivery)
     * and uploaded with her infant details for her child RCH id, is registered at the server; downloaded by that id
     * (DownloadNewBeneficiary -> ServerBirthReg) she is registered here too and no longer due.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void deliveredBabyRegisteredAtTheServerLeavesChildRegistrationDue() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        db = DBAdapter.getInstance(app);
        int due = Integer.parseInt(text(home, R.id.text_val_childRegistrationDue));

        // Home [delivery outcome due] -> Pooja: one live birth at the Medical College Hospital, which lists its facility
        home.findViewById(R.id.linearLayout_DeliveryOutcomeDue).performClick();
        idle();
        Delivery_List deliveries = follow(home, Delivery_List.class);
        pickRow(deliveries, "name", "Pooja");
        Delivery delivery = follow(deliveries, Delivery.class);
        pickDate(delivery.findViewById(R.id.date_dob), "2024-12-28");
        select(delivery.findViewById(R.id.dplace), "Medical College Hospital");
        select(delivery.findViewById(R.id.delivery_loc), "Greenfield Medical College Hospital");
        pickDate(delivery.findViewById(R.id.date_discharge), "2024-12-30");
        ((android.widget.Spinner) delivery.findViewById(R.id.delivery_man)).setSelection(1);
        ((android.widget.Spinner) delivery.findViewById(R.id.dtype)).setSelection(1);
        ((android.widget.RadioButton) delivery.findViewById(R.id.compn)).setChecked(true);
        ((org.pelrevik.control.NumberPickerDelivery) delivery.findViewById(R.id.total_birth)).setValue(1);
        ((org.pelrevik.control.NumberPickerDelivery) delivery.findViewById(R.id.live_birth)).setValue(1);
        idle();
        Screen.writePng(new java.io.File("target/screens/delivery_place.png"));
        delivery.findViewById(R.id.save).performClick();
        idle();
        assertTrue(Screen.show(), delivery.isFinishing());

        // Home [infant detail] -> her details, then [update] -> SyncAll: the upload, and the next sync takes back her child id
        home = launch(Home.class, new Intent(home.getIntent()));
        home.findViewById(R.id.linearLayout_InfantDetail).performClick();
        idle();
        Infant_List infants = follow(home, Infant_List.class);
        pickRow(infants, "name", "Pooja");
        InfantVisit infant = follow(infants, InfantVisit.class);
        ((android.widget.RadioGroup) infant.findViewById(R.id.sex)).check(R.id.girl);
        ((android.widget.RadioGroup) infant.findViewById(R.id.feed_imme)).check(R.id.feed_immey);
        ((android.widget.RadioGroup) infant.findViewById(R.id.defect)).check(R.id.defectn);
        ((org.pelrevik.control.NumberPickerChildWeight) infant.findViewById(R.id.bweight)).setValue(2.8f);
        infant.findViewById(R.id.save).performClick();
        idle();
        assertTrue(Screen.show(), infant.isFinishing());
        String hash = stringOf("SELECT infant_hashcode FROM preg_reg WHERE name='Pooja' AND infant_no='1'");
        home = launch(Home.class, new Intent(home.getIntent()));
        assertEquals(due + 1, Integer.parseInt(text(home, R.id.text_val_childRegistrationDue)));
        assertTrue(dueListed(home, hash));
        home.findViewById(R.id.update).performClick();
        SyncAll sync = follow(home, SyncAll.class);
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the upload", 20, () -> "1".equals(sent(hash)));
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("her child RCH id", 20, () -> "2".equals(sent(hash)));
        String childId = stringOf("SELECT crch_id FROM preg_reg WHERE infant_hashcode='" + hash + "'");
        assertEquals(childId, firstServerRecord("infantreg", hash).get("Child_Registration_no").getAsString());
        assertEquals("3007", firstServerRecord("delivery", "33f6ff8113f95349d01ecb8790e395e7").get("DeliveryLocationID").getAsString());

        // the facility registers her at the server (child-de/child/register)
        post("child-de/child/register", "{\"ChildRegistration\":[{\"Registration_no\":\"" + childId + "\",\"Mother_Reg_no\":\"101100000002\","
                + "\"Village_Code\":\"500001\",\"ASHA_ID\":\"600002\",\"Case_no\":\"1\",\"Financial_Yr\":\"2024-25\",\"Financial_Year\":\"2024\","
                + "\"Register_srno\":\"3\",\"Registration_Date\":\"2025-01-05\",\"Name_Child\":\"Baby of Pooja\",\"Gender\":\"F\","
                + "\"Birth_Date\":\"2024-12-28\",\"Birth_place\":\"17\",\"Name_Mother\":\"Pooja\",\"Name_Father\":\"Suresh\","
                + "\"Mobile_no\":\"9811100002\",\"Mobile_Relates_To\":\"M\",\"Address\":\"1 Main Road\",\"Weight\":\"2.8\","
                + "\"DeliveryLocationID\":\"3007\",\"Entry_Type\":\"1\",\"Delete_mother\":\"0\"}]}^" + childId + "^" + hash);

        // SyncAll [update beneficiary] -> [advance search] -> DownloadNewBeneficiary: the child by her RCH id
        sync.findViewById(R.id.updateBeneficiary).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        refresh.findViewById(R.id.advance_search).performClick();
        DownloadNewBeneficiary download = follow(refresh, DownloadNewBeneficiary.class);
        ((android.widget.RadioButton) download.findViewById(R.id.rb_child)).setChecked(true);
        ((android.widget.TextView) download.findViewById(R.id.et_search)).setText(childId);
        download.findViewById(R.id.btn_search).performClick();
        waitFor("her record", 20, () -> download.findViewById(R.id.updateBeneficiary).getVisibility() == android.view.View.VISIBLE);
        download.findViewById(R.id.updateBeneficiary).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);

        // registered: Home's due count is back down and she leaves ChildReg_List
        assertEquals("1", stringOf("SELECT child_reg FROM preg_reg WHERE infant_hashcode='" + hash + "'"));
        home = launch(Home.class, new Intent(home.getIntent()));
        assertEquals(due, Integer.parseInt(text(home, R.id.text_val_childRegistrationDue)));
        assertFalse(dueListed(home, hash));
    }

    /**
     * The download of a mother by her RCH id: her tracking visit is tied to her couple, a second PNC visit lands in its own date
     * column, and her baby's vaccine dates stay with their vaccines when the server also sends a code the app does not map.
     */
    @Test
    public void motherDownloadSavesTrackingPncAndVaccinesWhereTheyBelong() throws Exception {
        loggedIn(ANM);
        String hash = "04aafad83d8471b06c1ac6496f241dc1";
        String babyHash = "f5b67748c859a4a60ff91ff9c7f297fe";
        post("woman-de/ect/tracking", "{\"EcTracking\":[{\"Village_Code\":\"500003\",\"ASHA_ID\":\"600004\",\"Case_no\":\"1\","
                + "\"Financial_Yr\":\"2024-25\",\"Financial_Year\":\"2024\",\"VisitDate\":\"2024-09-10\",\"Visit_No\":\"1\","
                + "\"Method\":\"2\",\"Pregnant\":\"N\",\"Pregnant_test\":\"\"}]}^101100000004^" + hash);
        firstServerRecord("pnc", hash).addProperty("PNC_No", "2");
        post("child-de/child/tracking", "{\"childtracking\":[{\"Village_Code\":\"500003\",\"ASHA_ID\":\"600004\",\"Immu_code\":\"32\","
                + "\"Immu_date\":\"2024-08-01\",\"Immu_Source\":\"1\"}]}^201100000001^" + babyHash);

        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        shown(sync.findViewById(R.id.updateBeneficiary)).performClick();
        UpdateBeneficiaryDataFromRch refresh = follow(sync, UpdateBeneficiaryDataFromRch.class);
        shown(refresh.findViewById(R.id.advance_search)).performClick();
        DownloadNewBeneficiary download = follow(refresh, DownloadNewBeneficiary.class);
        ((android.widget.TextView) shown(download.findViewById(R.id.et_search))).setText("101100000004");
        shown(download.findViewById(R.id.btn_search)).performClick();
        waitFor("her record", 20, () -> download.findViewById(R.id.updateBeneficiary).getVisibility() == android.view.View.VISIBLE);
        shown(download.findViewById(R.id.updateBeneficiary)).performClick();
        waitForText(app.getString(R.string.update_beneficiary_successfully_label), 60);

        assertEquals(stringOf("SELECT id FROM ecs WHERE hashcode='" + hash + "'"),
                stringOf("SELECT ec_id FROM ec_tracking WHERE hashcode='" + hash + "' AND visit_date='2024-09-10'"));
        assertEquals("2024-06-06", stringOf("SELECT pnc2_date FROM preg_reg WHERE hashcode='" + hash + "'"));
        assertEquals("2024-06-05", stringOf("SELECT bcg0 FROM preg_reg WHERE infant_hashcode='" + babyHash + "'"));
    }

    // ------------------------------------------------------------------------------------------ rules

    /**
     * The queued row through the background worker that MainActivity_New schedules: pending -> accepted (at AIS) ->
     * synced with its RCH id, or rejected with the server's message; an ANM the server does not authorise uploads nothing,
     * from the worker and from SyncAll ("invalid ANM").
     */
    @Test
    public void queuedRowStatusAndAuthorisation() throws Exception {
        launch(MainActivity_New.class, new Intent(Intent.ACTION_MAIN));
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNCJOB").get(10, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        WorkSpec spec = wm.getWorkDatabase().workSpecDao().getWorkSpec(infos.get(0).getId().toString());
        assertTrue(spec.isPeriodic());
        assertEquals(TimeUnit.MINUTES.toMillis(15), spec.intervalDuration);
        wm.cancelUniqueWork("SYNCJOB").getResult().get(10, TimeUnit.SECONDS);

        loggedIn(ANM);
        String ec = "e1b2c3d4e5f60718293a4b5c6d7e8f05";
        String anc = "f1b2c3d4e5f60718293a4b5c6d7e8f06";
        // an NDHM record still waiting for her RCH id is queued first: it waits, the rows after it go up
        db.sendGPRSNICregNew("{}", null, 0, "1", "", ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, "62", "1", "a1b2c3d4e5f60718293a4b5c6d7e8f01", "", null);
        queueEc("Kamala", ec, "1");
        db.sendGPRSNICregNew("{\"NewDataSet\":{\"Records\":[{\"ANC_No\":\"1\",\"Village_Code\":\"500001\",\"ANM_ID\":\"" + ANM
                + "\",\"Case_no\":\"1\"}]}}", null, 0, "9", "0", ApiEndPoint.ENDPOINT_ANC_VISIT, "5", "1", anc, null, "1");
        assertEquals("0", sent(ec));

        runWorker(wm, spec);
        assertEquals("1", sent(ec));                       // accepted at AIS
        assertEquals("1", sent(anc));
        assertEquals("0", stringOf("SELECT sent FROM pend_web_nic WHERE rtype='62'"));
        runWorker(wm, spec);
        assertEquals("2", sent(ec));                       // synced, RCH id taken back
        String rchId = firstServerRecord("ec", ec).get("Registration_no").getAsString();
        assertEquals(rchId, stringOf("SELECT rch_id FROM ecs WHERE hashcode='" + ec + "'"));
        assertEquals("3", sent(anc));                      // rejected, with the server's message
        assertEquals("Registration number not found for this beneficiary", stringOf("SELECT error FROM pend_web_nic WHERE hashcode='" + anc + "'"));

        // an ANM id the server does not know: nothing leaves the device
        app.getSharedPreferences("MyPrefs", 0).edit().putString("subid", "999999").commit();
        String refused = "a9b2c3d4e5f60718293a4b5c6d7e8f07";
        queueEc("Rukmini", refused, "3");
        runWorker(wm, spec);
        assertEquals("0", sent(refused));
        SyncAll sync = launch(SyncAll.class, syncAllIntent());
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the refusal", 20, () -> Screen.texts().contains(app.getString(R.string.invalid_anm_message)));
        assertEquals("0", sent(refused));
        assertFalse(server.rch.records("ec").toString().contains(refused));
    }

    // ------------------------------------------------------------------------------------------ set-up

    /** What the login leaves: MyPrefs/scode keys of MainActivity_New and the ANM, village and ASHA rows of LoginService. */
    private void loggedIn(String anmId) throws Exception {
        app.getSharedPreferences("MyPrefs", 0).edit()
                .putString("subid", anmId)
                .putString("anm_id", app.getString(R.string.lb_ma_al) + "(" + anmId + ")")
                .putString("imei-1", "5f3a9c0d2b7e4a61")
                .putBoolean(AppUtils.VERSION_UPDATE, false)
                .putBoolean("isFirstTimeDownloadDone", true)
                .commit();
        new ApiEndPoint(app, 1);
        app.getSharedPreferences("scode", 0).edit().putString("state_code", "1").putString("base_url", ApiEndPoint.BASE_URL).commit();
        db = DBAdapter.getInstance(app);
        new SessionManager(app).createLoginSession("9876543210", anmId);
        JSONArray answer = new JSONArray(post("aislogin/login", "{\"anm_id\":\"" + ANM + "\",\"state_code\":\"1\"}"));
        LoginDto login = new Gson().fromJson(answer.getJSONObject(0).toString(), LoginDto.class);
        for (LoginDto r : login.getLocation_master()) {
            if (Integer.parseInt(r.getVillage_Code()) == 0) {
                db.insertAnmDetails(String.valueOf(r.getState_Code()), String.valueOf(r.getStateName()), String.valueOf(r.getDistrict_Code()),
                        String.valueOf(r.getDIST_NAME_ENG()), String.valueOf(r.getHealthBlock_Code()), String.valueOf(r.getBlock_Name_E()),
                        String.valueOf(r.getHealthFacilty_Code()), String.valueOf(r.getPHC_NAME()), String.valueOf(r.getHealthSubFacility_Code()),
                        String.valueOf(r.getSUBPHC_NAME_E()), String.valueOf(r.getVillage_Code()), String.valueOf(r.getVillage_Name()),
                        String.valueOf(r.getANM_Name()), r.getBaseTaluka_Code(), String.valueOf(r.getTaluka_Name()),
                        String.valueOf(r.getContact_No()), String.valueOf(r.getAadhaar_No()), null, null,
                        String.valueOf(r.getRural_Urban()), String.valueOf(r.getHealthFacility_Type()), null, null);
            } else {
                db.insertOrUpdateVillageDetails(r, false);
                db.insertOrUpdateAshaDetails(r.getVillage_Code(), r.getAsha_Name(), r.getAsha_Mobile(), r.getAsha_Code());
            }
        }
    }

    /** SyncAll as Home [update] starts it. */
    private Intent syncAllIntent() {
        Intent i = new Intent();
        i.putExtra("anm_id", ANM);
        i.putExtra("state_code", "1");
        i.putExtra("village_name", "Greenfield");
        i.putExtra("bname", "Hilltop");
        i.putExtra("language", "en");
        return i;
    }

    /** Runs the worker class of the enqueued request, built as WorkManager builds it, on this thread. */
    private void runWorker(WorkManagerImpl wm, WorkSpec spec) {
        WorkerParameters params = new WorkerParameters(java.util.UUID.fromString(spec.id), spec.input, java.util.Collections.singletonList("SYNCJOB"),
                new WorkerParameters.RuntimeExtras(), 0, wm.getConfiguration().getExecutor(), wm.getWorkTaskExecutor(),
                wm.getConfiguration().getWorkerFactory(), null, null);
        ListenableWorker worker = wm.getConfiguration().getWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params);
        assertEquals(UploadDataWorker.class, worker.getClass());
        assertEquals(ListenableWorker.Result.success(), ((UploadDataWorker) worker).doWork());
    }

    private Intent homeIntent() {
        Intent i = new Intent();
        i.putExtra("subId", ANM);
        i.putExtra("cdate", "01-01-2026");
        i.putExtra("language", "en");
        i.putExtra("login", "1");
        return i;
    }

    /** An EC registration as EC_reg saves it: the ecs row and its queued JSON (rtype 1) under one hash code. */
    private void queueEc(String wife, String hash, String ecNo) {
        db.insertEcs(ecNo, "101", "1001", "3001", "4001", "500001", "01-01-2026", wife, "24", "Ramesh", "28",
                "Greenfield", "9876501234", "1", "1", "0", "1", "0", "0", "0", "0", "0", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "", "", "", "0", "0", "600001", ecNo, "", "", "", "", "", "1", "2025-2026", "", "", "",
                "0", "0", "0", "20", "", "0", "4001", null, hash, 0);
        String json = "{\"ecxml\":{\"coupleEntryList\":[{\"State_Code\":\"1\",\"District_Code\":\"101\",\"HealthBlock_Code\":\"1001\","
                + "\"HealthFacility_Code\":\"3001\",\"HealthSubFacility_Code\":\"4001\",\"Village_Code\":\"500001\",\"ANM_ID\":\"" + ANM
                + "\",\"ASHA_ID\":\"600001\",\"Case_no\":\"1\",\"Registration_no\":\"0\",\"Name_wife\":\"" + wife
                + "\",\"Name_husband\":\"Ramesh\",\"Mobile_ID\":\"" + ecNo + "\",\"hashcode\":\"" + hash + "\"}]}}";
        db.sendGPRSNICregNew(json, null, 0, ecNo, "0", ApiEndPoint.ENDPOINT_EC_REG, "1", "1", hash, null, null);
    }

    /** Narrows the sync list with its search box, as the user does. */
    private void search(BeneficiarySyncPending list, String name) {
        ((android.widget.TextView) list.findViewById(R.id.search)).setText(name);
        list.findViewById(R.id.search_button).performClick();
        idle();
    }

    /** Clicks the list row (the nearest clickable parent) that shows the text on the given screen. */
    private void tapRow(android.app.Activity screen, String text) {
        android.view.View v = findText(screen.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row '" + text + "' on the screen:\n" + Screen.show());
        }
        shown(v).performClick();
        idle();
    }

    /**
     * UpdateBeneficiaryDataFromRch: opens the section, closes the alerts of its empty lists, searches the RCH id and
     * waits for its one row.
     */
    private android.widget.ListView searchRow(UpdateBeneficiaryDataFromRch refresh, int section, int alerts, int listId,
                                              String rchId) throws Exception {
        shown(refresh.findViewById(section)).performClick();
        waitForText(app.getString(R.string.lb_asp_nbe), 10);
        for (int i = 0; i < alerts; i++) {
            tap(app.getString(R.string.lb_wst_ok));
        }
        ((android.widget.TextView) shown(refresh.findViewById(R.id.rch_reg_edit))).setText(rchId);
        shown(refresh.findViewById(R.id.rch_reg_submit)).performClick();
        android.widget.ListView list = refresh.findViewById(listId);
        waitFor("the row", 10, () -> list.getChildCount() == 1);
        return list;
    }

    /** Taps the delete icon of the sync status row with that title, once the list shows it, and confirms. */
    private void deleteRow(BeneficiarySync record, int title) throws Exception {
        android.widget.ListView rows = record.findViewById(R.id.beneficiary_lv_visits);
        String label = app.getString(title);
        android.view.View[] row = new android.view.View[1];
        waitFor("the row " + label, 10, () -> {
            rows.setSelection(rows.getCount() - 1);
            for (int i = 0; i < rows.getChildCount(); i++) {
                android.view.View r = rows.getChildAt(i);
                if (label.equals(((android.widget.TextView) r.findViewById(R.id.titleForWebService)).getText().toString())) {
                    row[0] = r;
                    return true;
                }
            }
            return false;
        });
        shown(row[0].findViewById(R.id.titleForDelete)).performClick();
        idle();
        tap(app.getString(R.string.yes));
    }

    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().trim().startsWith(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Home [child registration due] -> ChildReg_List: whether the child with that hash code is listed. */
    private boolean dueListed(Home home, String hash) {
        home.findViewById(R.id.linearLayout_ChildRegistrationDue).performClick();
        idle();
        ChildReg_List list = follow(home, ChildReg_List.class);
        boolean listed = rowOf(list, "infant_hashcode", hash) >= 0;
        list.finish();
        idle();
        return listed;
    }

    /** Opens the date picker with its button, sets the date (yyyy-MM-dd) and confirms it. */
    private void pickDate(android.view.View button, String ymd) {
        shown(button).performClick();
        idle();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String[] p = ymd.split("-");
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String sent(String hash) {
        return stringOf("SELECT sent FROM pend_web_nic WHERE hashcode='" + hash + "'");
    }

    private String stringOf(String sql) {
        Cursor c = db.getSQLiteDataBaseObject().rawQuery(sql, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private int countOf(String sql) {
        return Integer.parseInt(stringOf(sql));
    }

    private JsonObject firstServerRecord(String kind, String hash) {
        for (JsonObject r : server.rch.records(kind)) {
            if (hash.equals(r.has("HashCode") ? r.get("HashCode").getAsString() : "")) {
                return r;
            }
        }
        throw new AssertionError("no " + kind + " record " + hash + " at the server");
    }

    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** A call to the stand-in from the test itself (set-up only). */
    private String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
