/*
 * Drives the health-id and family-id screens end to end under Robolectric against a StubServer
 * started fresh for each test. setUp writes the preferences, session and location rows a finished
 * login leaves, then fixes Retrofit's platform choice. Each test opens Home or EC_reg, reads the
 * intent each click starts, builds the next activity from it by hand, and feeds finished results
 * back with receiveResult. Network answers arrive on other threads, so waitFor polls while idling
 * the main looper. Assertions read the app database through count and one, and read the OTPs,
 * links and records the stub server kept; tearDown deletes the database so tests share no rows.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.LoginDto;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Health ids: ABHA (for an existing couple: Home → MapHealthIdWithRchId → create/link/view; during EC
 * registration: EC_reg → create or link, handing the data back) and the family-id lookup from EC_reg, then
 * the rules: a wrong OTP is refused, an ABHA already on the device is not linked twice, what EC_reg gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthIdJobsTest {

    /**
     * Used for the preferences, the session, the ANM details request and Home's subId extra;
     * loggedIn parses the stub server's answer for this id, so it must be one the server knows.
     */
    private static final String ANM = "100001";
    /**
     * Kept as a string for preferences and URLs; it is parsed to an int for ApiEndPoint and is
     * also part of each mobile id that downloadCouple builds.
     */
    private static final String STATE = "1";
    /**
     * Goes into the EC list URL that downloadCouple fetches.
     */
    private static final String SUBCENTRE = "4001";
    /** The seed's ABHA holder (Anita, born 2000) and her couple record. */
    private static final String ANITA_AADHAAR = "999911112222";
    /**
     * The ABHA number the stub server returns both for ANITA_AADHAAR and for the address
     * anita@sbx, as the tests assert.
     */
    private static final String ANITA_ABHA = "91-1000-2000-3000";
    /**
     * Matched against the Registration_no field of the stub server's EC records, and used as
     * rch_id in the ecs, ndhm_details and pend_web_nic queries.
     */
    private static final String ANITA_RCH = "101100000001";

    /**
     * Started in setUp on a free port and stopped in tearDown, so no recorded OTP, link or record
     * carries over between tests.
     */
    private StubServer server;
    /**
     * Robolectric's application for this test; every preferences file and the database are opened
     * through it.
     */
    private Application app;
    /**
     * Assigned in loggedIn, which setUp runs before any test body; the count and one helpers read
     * through it.
     */
    private DBAdapter mydb;

    /**
     * The order matters: the server must be up before loggedIn posts to its URL, WorkManager must
     * be set up before any screen schedules work, and the Retrofit platform is fixed before any
     * screen is built and makes the first Retrofit call.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server pick a free port; getUrl then gives the address that
        // loggedIn writes into the preferences.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        TestWorkManager.init(app);
        loggedIn();
        retrofitAsOnDevice();
    }

    /**
     * Undoes setUp in reverse order, so the next test starts with no queued work, an empty
     * database and a new server.
     */
    @After
    public void tearDown() {
        TestWorkManager.reset();
        mydb.delete();
        server.stop();
    }

    // ---------------------------------------------------------------------- ABHA for an existing couple

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void existingCouple_createAndLinkAbha_fromHome_uploadsSavendhmdata() throws Exception {
        // Puts Anita's couple row into ecs as the first-time download would; the list screen shows
        // rows from ecs.
        downloadCouple(ANITA_RCH);
        MapHealthIdWithRchId map = openMapList();
        ListView list = map.findViewById(R.id.mh_list);
        // rowView asks the adapter for the row directly, so the check does not wait for a layout
        // pass.
        View row = rowView(list, 0);
        // A couple with no ndhm_details row yet shows the not-linked label.
        assertEquals(map.getString(R.string.not_linked), ((TextView) row.findViewById(R.id.syncStatusTV)).getText().toString());
        Screen.writePng(new java.io.File("target/screens/map_health_id.png"));

        // create chip → CreateHealthIdActivity with the couple's data
        row.findViewById(R.id.create_chip).performClick();
        // Robolectric records the started intent rather than opening the screen, so the test
        // builds the next activity from that intent.
        Intent toCreate = shadowOf(map).getNextStartedActivity();
        assertEquals(CreateHealthIdActivity.class.getName(), toCreate.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted to the main looper.
        CreateHealthIdActivity create = Robolectric.buildActivity(CreateHealthIdActivity.class, toCreate).setup().get();
        idle();
        assertEquals("Anita", text(create, R.id.tvName));
        assertEquals(ANITA_RCH, text(create, R.id.tvRchId));

        // Aadhaar OTP: nothing typed → the code's own message
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        // The first click is made with the Aadhaar field still empty, so the screen must refuse
        // without sending anything.
        create.findViewById(R.id.tvSendOtp).performClick();
        idle();
        assertEquals(create.getString(R.string.enter_aadhaar_number_first), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_aadhar)).setText(ANITA_AADHAAR);
        create.findViewById(R.id.tvSendOtp).performClick();
        // The OTP request goes over the network, so the test polls until the OTP entry block
        // becomes visible.
        waitFor("OTP entry", () -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        // The stub server keeps the last OTP it issued; typing that value copies what the user
        // reads from the message.
        assertNotNull(server.abha.lastOtp);
        ((EditText) create.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        create.findViewById(R.id.tvGetData).performClick();
        waitFor("details", () -> create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        // assertAlert also dismisses the dialog, so alertWith, which skips closed dialogs, cannot
        // match it again later.
        assertAlert(create.getString(R.string.abha_created));
        assertEquals(ANITA_ABHA, text(create, R.id.healthId));
        assertEquals(create.getString(R.string.matched), text(create, R.id.txtMatched));
        // The link button only shows here because the names matched, as the line above asserts.
        assertEquals(View.VISIBLE, create.findViewById(R.id.tvLinkRchId).getVisibility());
        Screen.writePng(new java.io.File("target/screens/create_health_id.png"));

        // link → the gateway records the link, the device keeps the ABHA and queues savendhmdata
        create.findViewById(R.id.tvLinkRchId).performClick();
        // The gateway link and the queued upload row can appear at different moments, so the wait
        // needs both before checking either.
        waitFor("linked", () -> !server.abha.links.isEmpty() && count("select * from pend_web_nic where rtype='62'") == 1);
        // benefitId in the link body is the couple's RCH number.
        assertEquals(ANITA_RCH, server.abha.links.get(0).get("benefitId").getAsString());
        // alertWith gives null when no showing dialog has that message; the screen dump becomes
        // the failure message.
        Dialog done = alertWith(create.getString(R.string.abha_linked));
        assertNotNull(Screen.show(), done);
        ((androidx.appcompat.app.AlertDialog) done).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the linked alert closes the create screen.
        assertTrue(create.isFinishing());
        // The couple's hashcode ties the ecs row to its ndhm_details row and to the queued upload
        // row.
        String hashcode = one("select hashcode from ecs where rch_id=?", ANITA_RCH);
        assertEquals(1, count("select * from pend_web_nic where rtype='62' and url=? and rch_id=? and hashcode=?",
                ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, ANITA_RCH, hashcode));
        assertEquals(ANITA_ABHA, one("select HealthIdNumber from ndhm_details where hashcode=?", hashcode));
        // every gateway call is logged: OTP (7), create (8), link (6)
        assertEquals(3, count("select * from ndhm_service_log where Registration_No=? and WebService_Id in ('6','7','8')", ANITA_RCH));

        // the list now shows the ABHA on the couple's row
        MapHealthIdWithRchId again = openMapList();
        // openMapList builds a new list screen, so the row shows what is now in the database.
        View linked = rowView((ListView) again.findViewById(R.id.mh_list), 0);
        assertEquals(ANITA_ABHA, ((TextView) linked.findViewById(R.id.mobile)).getText().toString());
        assertEquals(View.VISIBLE, linked.findViewById(R.id.llLinkedHealthId).getVisibility());

        // the upload reaches the stand-in
        sync();
        // The flag is OR-ed over every stored ndhm record, so a match in any record passes.
        boolean stored = false;
        for (JsonObject r : server.rch.records("ndhm")) {
            stored |= r.toString().contains(ANITA_ABHA);
        }
        assertTrue("savendhmdata stored by the stand-in: " + server.rch.records("ndhm"), stored);
        // sent becomes "1" once the upload worker has sent the queued row, as sync runs it above.
        assertEquals("1", one("select sent from pend_web_nic where rtype='62'"));
    }

    // ----------------------------------------------------------------------------- family-id lookup

    @Test
    public void familyIdLookup_fromEcRegistration_asksPds_andHandsTheMemberBack() throws Exception {
        EC_reg ec = openEcReg();
        ec.findViewById(R.id.bt_familyId).performClick();
        // The family-id button on EC_reg starts the lookup screen.
        Intent toFamily = shadowOf(ec).getNextStartedActivity();
        assertEquals(MapFamilyIdDetailsActivity.class.getName(), toFamily.getComponent().getClassName());
        MapFamilyIdDetailsActivity family = Robolectric.buildActivity(MapFamilyIdDetailsActivity.class, toFamily).setup().get();
        idle();

        // no family id: the code's own message, nothing asked
        family.findViewById(R.id.rchRegSubmit).performClick();
        idle();
        // The message is a plain literal, not a string resource, so it is matched as written.
        assertAlert("Please enter family Id");
        // The test reads ResponseData rows with id '41' as the lookup's log; none means no request
        // went out.
        assertEquals(0, count("select * from ResponseData where id='41'"));

        // the PDS stand-in answers with the family's members; the exchange is logged
        ((EditText) family.findViewById(R.id.etFamilyId)).setText("RC1000001");
        family.findViewById(R.id.rchRegSubmit).performClick();
        // The lookup answer comes back on another thread, so the wait ends when its log row
        // appears.
        waitFor("PDS answer", () -> count("select * from ResponseData where id='41'") == 1);
        String logged = one("select response from ResponseData where id='41'");
        // The logged response starts with "200" and holds a member's name and the family number.
        assertTrue(logged, logged.startsWith("200") && logged.contains("Anita") && logged.contains("FAM1000001"));
        assertEquals(View.VISIBLE, family.findViewById(R.id.llFamilyListData).getVisibility());
        assertTrue(((ListView) family.findViewById(R.id.member_list)).getCount() > 0);

        // the chosen member goes back into the couple form
        family.findViewById(R.id.updateBeneficiary).performClick();
        // Choosing the member ends the lookup screen with a result.
        assertTrue(family.isFinishing());
        // Robolectric does not pass results back by itself; receiveResult hands EC_reg the result
        // code and intent as onActivityResult would get them.
        shadowOf(ec).receiveResult(toFamily, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
        idle();
        Intent back = shadowOf(family).getResultIntent();
        assertEquals("RC1000001", back.getStringExtra("familyId"));
        // Names are compared upper-cased, so the check holds whatever case the form shows.
        assertEquals(back.getStringExtra("name").toUpperCase(), text(ec, R.id.wife_name).toUpperCase());
        assertEquals(back.getStringExtra("hname").toUpperCase(), text(ec, R.id.hname).toUpperCase());
        assertEquals(back.getStringExtra("mobile"), text(ec, R.id.mobile));
        // The age extra is a string; it is parsed and set against the age picker's value cast to
        // int.
        assertEquals(Integer.parseInt(back.getStringExtra("age")), (int) ((NumberPickerAge) ec.findViewById(R.id.wage)).getValue());
    }

    /** When the PDS service cannot be reached, the user is told so and no member list is offered. */
    @Test
    public void familyIdLookupFails_saysSo_andOffersNoMembers() throws Exception {
        // Built directly from an intent, without EC_reg, since only the failure path is checked.
        MapFamilyIdDetailsActivity family = Robolectric.buildActivity(MapFamilyIdDetailsActivity.class,
                new Intent(app, MapFamilyIdDetailsActivity.class)).setup().get();
        idle();
        // Points the server URL at a local port where no server listens, so the lookup cannot
        // connect.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", "http://127.0.0.1:1").commit();
        OnDevice.shown((EditText) family.findViewById(R.id.etFamilyId)).setText("RC1000001");
        OnDevice.shown(family.findViewById(R.id.rchRegSubmit)).performClick();
        // The failure alert's text is matched as a literal.
        waitFor("the failed lookup", () -> alertWith("Unable to fetch family details. Please try again.") != null);
        // The member list block stays hidden, so no member can be chosen.
        assertEquals(View.GONE, family.findViewById(R.id.llFamilyListData).getVisibility());
    }

    // ------------------------------------------------------------------------------------------ rules

    @Test
    public void rule_wrongOtpIsRefused_andLogged() throws Exception {
        downloadCouple(ANITA_RCH);
        MapHealthIdWithRchId map = openMapList();
        rowView((ListView) map.findViewById(R.id.mh_list), 0).findViewById(R.id.create_chip).performClick();
        CreateHealthIdActivity create = Robolectric.buildActivity(CreateHealthIdActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        idle();
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        ((EditText) create.findViewById(R.id.et_aadhar)).setText(ANITA_AADHAAR);
        create.findViewById(R.id.tvSendOtp).performClick();
        // The OTP must have been issued before the empty-OTP check below, so that check reaches
        // the OTP entry itself.
        waitFor("OTP entry", () -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);

        // no OTP typed: the code's own message, nothing sent
        create.findViewById(R.id.tvGetData).performClick();
        idle();
        // Matched as a literal, not a string resource.
        assertEquals("Please enter OTP first.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Picks a value sure to differ from the issued OTP: if the server issued 000000 the test
        // types 111111, otherwise 000000.
        String wrong = server.abha.lastOtp.equals("000000") ? "111111" : "000000";
        ((EditText) create.findViewById(R.id.etOTP)).setText(wrong);
        create.findViewById(R.id.tvGetData).performClick();
        waitFor("refusal", () -> alertWith("Invalid OTP") != null);
        // The refusal alert is dismissed here so the later success checks see no stale dialog.
        assertAlert("Invalid OTP");
        assertEquals(View.GONE, create.findViewById(R.id.llDetails).getVisibility());
        // A refused OTP stores no ABHA and queues nothing.
        assertEquals(0, count("select * from ndhm_details"));
        assertEquals(0, count("select * from pend_web_nic where rtype='62'"));
        // The refused call is still logged, with the server's 422 status and its message.
        assertEquals(1, count("select * from ndhm_service_log where WebService_Id='8' and WS_Call_ResponseCode='422' and Message='Invalid OTP'"));

        // the OTP the gateway sent still opens the record
        ((EditText) create.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        // The refused attempt did not use up the issued OTP: typing it now still opens the
        // details.
        create.findViewById(R.id.tvGetData).performClick();
        waitFor("details", () -> create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        assertEquals(ANITA_ABHA, text(create, R.id.healthId));
    }

    /** The RCH name is compared in lower case with the ABHA's: "Aneeta" on the couple and "Anita" on the ABHA match. */
    @Test
    public void rule_aMatchingNameWithCapitalLettersIsAccepted() throws Exception {
        // The stub server's EC record is changed before the download, so the device gets the
        // couple under the changed name.
        for (JsonObject r : server.rch.records("ec")) {
            if (ANITA_RCH.equals(str(r, "Registration_no"))) {
                r.addProperty("Name_wife", "Aneeta");
            }
        }
        // Must run after the edit above, since it fetches the record from the stub server.
        downloadCouple(ANITA_RCH);
        // createFromRow goes up to the details; the created-ABHA alert is still showing when it
        // returns.
        CreateHealthIdActivity create = createFromRow(openMapList(), 0);
        assertAlert(create.getString(R.string.abha_created));
        assertEquals("Aneeta", text(create, R.id.rchName));
        assertEquals("Anita", text(create, R.id.ndhmName));
        assertEquals(create.getString(R.string.matched), text(create, R.id.txtMatched));
        // A name match leaves the link button shown and enabled.
        assertTrue(OnDevice.shown(create.findViewById(R.id.tvLinkRchId)).isEnabled());
    }

    @Test
    public void rule_anAbhaOnTheDeviceIsNotLinkedTwice_linkAndViewFromList() throws Exception {
        // Two couples on the device: the test expects Anita as row 0 and Pooja as row 1 of the
        // list.
        downloadCouple(ANITA_RCH);
        downloadCouple("101100000002");

        // link chip (Anita) → LinkHealthIdActivity: ABHA address, OTP, profile, match, link
        MapHealthIdWithRchId map = openMapList();
        rowView((ListView) map.findViewById(R.id.mh_list), 0).findViewById(R.id.link_chip).performClick();
        Intent toLink = shadowOf(map).getNextStartedActivity();
        assertEquals(LinkHealthIdActivity.class.getName(), toLink.getComponent().getClassName());
        LinkHealthIdActivity link = Robolectric.buildActivity(LinkHealthIdActivity.class, toLink).setup().get();
        idle();
        ((EditText) link.findViewById(R.id.etHealthId)).setText("anita@sbx");
        link.findViewById(R.id.tvSendOtp).performClick();
        waitFor("OTP entry", () -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        ((EditText) link.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        link.findViewById(R.id.tvGetData).performClick();
        waitFor("details", () -> link.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        // The profile fetched by the address matches the couple's name.
        assertEquals(link.getString(R.string.matched), text(link, R.id.txtMatched));
        ((CheckBox) link.findViewById(R.id.checkbox_consent)).setChecked(true);
        link.findViewById(R.id.tvLinkRchId).performClick();
        // The link confirmation arrives after a network call, hence the wait.
        waitFor("linked", () -> alertWith(link.getString(R.string.abha_linked)) != null);
        assertEquals(ANITA_RCH, server.abha.links.get(0).get("benefitId").getAsString());
        assertEquals(1, count("select * from pend_web_nic where rtype='62' and url=? and rch_id=?", ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, ANITA_RCH));
        // ndhm_details keeps the ABHA address that was typed, under the couple's rch_id.
        assertEquals("anita@sbx", one("select HealthId from ndhm_details where rch_id=?", ANITA_RCH));

        // view chip → ViewHealthIdActivity: OTP, then the card is fetched (and logged)
        map = openMapList();
        rowView((ListView) map.findViewById(R.id.mh_list), 0).findViewById(R.id.view_chip).performClick();
        Intent toView = shadowOf(map).getNextStartedActivity();
        assertEquals(ViewHealthIdActivity.class.getName(), toView.getComponent().getClassName());
        ViewHealthIdActivity view = Robolectric.buildActivity(ViewHealthIdActivity.class, toView).setup().get();
        idle();
        // The view screen shows the stored ABHA number from the device before any OTP is asked
        // for.
        assertEquals(ANITA_ABHA, text(view, R.id.tvHealthId));
        view.findViewById(R.id.tvSendOtp).performClick();
        waitFor("OTP entry", () -> view.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        ((EditText) view.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        view.findViewById(R.id.tvGetData).performClick();
        // The card fetch is checked through its log row with status 200.
        waitFor("card", () -> count("select * from ndhm_service_log where WebService_Id='10' and WS_Call_ResponseCode='200'") == 1);

        // the same ABHA for another couple (Pooja): the device says it is linked already and asks nothing
        map = openMapList();
        // Row 1 is Pooja, a different couple from the one already linked.
        rowView((ListView) map.findViewById(R.id.mh_list), 1).findViewById(R.id.link_chip).performClick();
        LinkHealthIdActivity again = Robolectric.buildActivity(LinkHealthIdActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Pooja", text(again, R.id.tvName));
        // The stub server's OTP count and last OTP are saved so the test can show that no new OTP
        // was requested.
        int otps = server.abha.otps.size();
        String lastOtp = server.abha.lastOtp;
        ((EditText) again.findViewById(R.id.etHealthId)).setText("anita@sbx");
        again.findViewById(R.id.tvSendOtp).performClick();
        // The device finds the address already linked and shows the notice in place of the OTP
        // step.
        waitFor("exists notice", () -> again.findViewById(R.id.healthIdNumberExistCV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.llOtpData).getVisibility());
        // Both values unchanged means the send-OTP click reached no gateway.
        assertTrue(lastOtp.equals(server.abha.lastOtp) && otps == server.abha.otps.size());

        // and creating from Anita's Aadhaar for Pooja finds the ABHA on the device: no link offered
        CreateHealthIdActivity create = createFromRow(map, 1);
        // createFromRow always types Anita's Aadhaar, so on Pooja's row the created ABHA is
        // Anita's, already on the device.
        assertEquals(View.VISIBLE, create.findViewById(R.id.healthIdNumberExistCV).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.tvLinkRchId).getVisibility());
        // Still the single queued upload and single gateway link from Anita's own link above.
        assertEquals(1, count("select * from pend_web_nic where rtype='62'"));
        assertEquals(1, server.abha.links.size());
    }

    /**
     * A couple whose RCH id is awaited (kept without one, as a couple registered on the device is until the server
     * gives it): her link chip opens the link screen, and its ABHA address field keeps only an address's characters.
     */
    @Test
    public void rule_aCoupleAwaitingHerRchId_linksFromTheList_andTheAddressFieldKeepsItsCharacters() throws Exception {
        downloadCouple(ANITA_RCH);
        // Clears the couple's RCH number after the download, so the list shows the awaited label
        // for her.
        mydb.getSQLiteDataBaseObject().execSQL("update ecs set rch_id=null where rch_id=?", new Object[]{ANITA_RCH});
        MapHealthIdWithRchId map = openMapList();
        View row = rowView((ListView) map.findViewById(R.id.mh_list), 0);
        // The row shows the awaited label where the RCH number would be.
        assertEquals(map.getString(R.string.id_awaited), ((TextView) row.findViewById(R.id.rch_id)).getText().toString());
        row.findViewById(R.id.link_chip).performClick();
        Intent toLink = shadowOf(map).getNextStartedActivity();
        assertEquals(LinkHealthIdActivity.class.getName(), toLink.getComponent().getClassName());
        LinkHealthIdActivity link = Robolectric.buildActivity(LinkHealthIdActivity.class, toLink).setup().get();
        idle();
        assertEquals("Anita", text(link, R.id.tvName));

        // her ABHA address typed key by key, a space slipping in after it: the field keeps the address
        EditText field = OnDevice.shown((EditText) link.findViewById(R.id.etHealthId));
        // Appends one character at a time so any input filter on the field sees each key as typing
        // would; the trailing space is the one it must drop.
        for (char key : "anita@sbx ".toCharArray()) {
            field.getText().append(key);
        }
        assertEquals("anita@sbx", field.getText().toString());
        link.findViewById(R.id.tvSendOtp).performClick();
        // The kept address is enough to request an OTP.
        waitFor("OTP entry", () -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rule_whatEcRegistrationGetsBack_fromCreateAndFromLink() throws Exception {
        EC_reg ec = openEcReg();

        // create: a new Aadhaar → new ABHA (the gateway's PHR address), the details go back into the form
        ec.findViewById(R.id.bt_CreateHealthId).performClick();
        // The create button on EC_reg starts the create-or-link screen, not the create screen the
        // list uses.
        Intent toCreate = shadowOf(ec).getNextStartedActivity();
        assertEquals(CreateLinkHealthIdForEcActivity.class.getName(), toCreate.getComponent().getClassName());
        CreateLinkHealthIdForEcActivity create = Robolectric.buildActivity(CreateLinkHealthIdForEcActivity.class, toCreate).setup().get();
        idle();
        ((EditText) create.findViewById(R.id.etAadhar)).setText("123412341234");
        create.findViewById(R.id.btSendOtp).performClick();
        waitFor("OTP entry", () -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        ((EditText) create.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        create.findViewById(R.id.btGetData).performClick();
        // The details block here is llUpdateData, which the test waits on.
        waitFor("details", () -> create.findViewById(R.id.llUpdateData).getVisibility() == View.VISIBLE);
        assertAlert(create.getString(R.string.abha_created));
        String abha = text(create, R.id.textView_healthId);
        // The new number must have the form 91-dddd-dddd-dddd, e.g. 91-1000-2000-3000.
        assertTrue(abha, abha.matches("91-\\d{4}-\\d{4}-\\d{4}"));
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        // Update sends the details back to EC_reg and closes the screen.
        create.findViewById(R.id.updateBeneficiary).performClick();
        assertTrue(create.isFinishing());
        // Delivers the result by hand, as with the family lookup.
        shadowOf(ec).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        idle();
        // The age expected is the current year minus 1995, e.g. 30 when the test runs in 2025.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1995;
        assertEquals(text(create, R.id.textView_name).toUpperCase(), text(ec, R.id.wife_name).toUpperCase());
        assertEquals(age, (int) ((NumberPickerAge) ec.findViewById(R.id.wage)).getValue());
        assertEquals(abha, text(ec, R.id.etHealthId));
        // Fields filled from the ABHA are disabled, so the form cannot change them.
        assertTrue(!ec.findViewById(R.id.wife_name).isEnabled() && !ec.findViewById(R.id.etHealthId).isEnabled());
        // hi_type is 1 for a created ABHA; the link path below expects 2.
        assertEquals(1, shadowOf(create).getResultIntent().getIntExtra("hi_type", 0));
        // The raw gateway answer goes back too and contains the new number.
        assertTrue(shadowOf(create).getResultIntent().getStringExtra("responseData_CLHI").contains(abha));

        // link: an existing ABHA address (Anita) → her profile goes back into the form
        ec.findViewById(R.id.bt_LinkHealthId).performClick();
        Intent toLink = shadowOf(ec).getNextStartedActivity();
        assertEquals(LinkNewBenificiaryFromHealthIdActivity.class.getName(), toLink.getComponent().getClassName());
        LinkNewBenificiaryFromHealthIdActivity link = Robolectric.buildActivity(LinkNewBenificiaryFromHealthIdActivity.class, toLink).setup().get();
        idle();
        ((EditText) link.findViewById(R.id.etHealthId)).setText("anita@sbx");
        link.findViewById(R.id.btSendOtp).performClick();
        waitFor("OTP entry", () -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        ((EditText) link.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        link.findViewById(R.id.btGetData).performClick();
        waitFor("details", () -> link.findViewById(R.id.llUpdateData).getVisibility() == View.VISIBLE);
        ((CheckBox) link.findViewById(R.id.checkbox_consent)).setChecked(true);
        link.findViewById(R.id.updateBeneficiary).performClick();
        assertTrue(link.isFinishing());
        shadowOf(ec).receiveResult(toLink, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        idle();
        // EC_reg now holds Anita's profile from the linked address, replacing the created one.
        assertEquals("ANITA", text(ec, R.id.wife_name).toUpperCase());
        // Her age from birth year 2000: the current year minus 2000.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, (int) ((NumberPickerAge) ec.findViewById(R.id.wage)).getValue());
        assertEquals("9811100001", text(ec, R.id.mobile));
        assertEquals("anita@sbx", text(ec, R.id.etHealthId));
        assertEquals(2, shadowOf(link).getResultIntent().getIntExtra("hi_type", 0));
        // The raw linked answer is returned and holds her ABHA number.
        assertTrue(shadowOf(link).getResultIntent().getStringExtra("responseData_LHI").contains(ANITA_ABHA));
        // nothing is stored or queued until the couple is saved
        assertEquals(0, count("select * from ndhm_details"));
        // Checks that the whole pending upload table is empty, not only rows of one type.
        assertEquals(0, count("select * from pend_web_nic"));
    }

    /** The ABHA card downloaded during EC registration opens in the viewer: the PDF just written, not a missing path. */
    @Test
    public void rule_theCreatedAbhaCardOpensInTheViewer() throws Exception {
        EC_reg ec = openEcReg();
        ec.findViewById(R.id.bt_CreateHealthId).performClick();
        CreateLinkHealthIdForEcActivity create = Robolectric.buildActivity(CreateLinkHealthIdForEcActivity.class,
                shadowOf(ec).getNextStartedActivity()).setup().get();
        idle();
        OnDevice.shown((EditText) create.findViewById(R.id.etAadhar)).setText("123412341234");
        OnDevice.shown(create.findViewById(R.id.btSendOtp)).performClick();
        waitFor("OTP entry", () -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        OnDevice.shown((EditText) create.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        OnDevice.shown(create.findViewById(R.id.btGetData)).performClick();
        waitFor("details", () -> create.findViewById(R.id.llUpdateData).getVisibility() == View.VISIBLE);
        assertAlert(create.getString(R.string.abha_created));
        OnDevice.shown((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);

        // the device's Documents collection (MediaStore) takes the PDF as its first new entry
        android.net.Uri entry = android.net.Uri.parse("content://media/external/file/1");
        // Collects the bytes the screen writes for the entry the test registers.
        java.io.ByteArrayOutputStream stored = new java.io.ByteArrayOutputStream();
        // registerOutputStream makes an openOutputStream on that Uri write into the buffer, so the
        // PDF can be checked without storage.
        shadowOf(create.getContentResolver()).registerOutputStream(entry, stored);
        OnDevice.shown(create.findViewById(R.id.downloadBeneficiary)).performClick();
        // The card download is seen through its log row with status 200.
        waitFor("card", () -> count("select * from ndhm_service_log where WebService_Id='10' and WS_Call_ResponseCode='200'") == 1);
        // Null when no activity was started; the latest toast is then put in the failure message.
        Intent viewer = shadowOf(create).getNextStartedActivity();
        assertNotNull("the viewer; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer must open the entry just written, not some other path.
        assertEquals(entry, viewer.getData());
        assertEquals("application/pdf", viewer.getType());
        // ISO-8859-1 maps each byte to one character, so binary PDF bytes cannot spoil the header
        // prefix check.
        assertTrue(stored.toString("ISO-8859-1").startsWith("%PDF"));
    }

    // ------------------------------------------------------------------------------------------ helpers

    /**
     * On a device Retrofit finds Android ("Dalvik") and answers its enqueued calls on the main thread, where the
     * screens' callbacks expect to run; on the JVM it would answer on OkHttp's threads. Its platform is chosen
     * once, when retrofit2.Platform loads: let it see the device's VM name then (OkHttp has already chosen its own).
     */
    private void retrofitAsOnDevice() throws Exception {
        // Builds an OkHttp client first so OkHttp's own platform detection sees the real VM name.
        new OkHttpClient();
        // Saved so it can be restored after Retrofit's platform class is loaded.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // forName with initialize set to true runs retrofit2.Platform's static initialiser
            // now, while the VM name reads Dalvik.
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            // Restored in finally, so the real VM name is back even if loading fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Reaches EC_reg the way a user does: Home's new-EC tile, then the intent it starts.
     */
    private EC_reg openEcReg() {
        Home home = Robolectric.buildActivity(Home.class, homeIntent()).setup().get();
        idle();
        home.findViewById(R.id.imageView_newEc).performClick();
        Intent toEc = shadowOf(home).getNextStartedActivity();
        assertEquals(EC_reg.class.getName(), toEc.getComponent().getClassName());
        // The started intent is built into EC_reg by hand, since Robolectric only records it.
        EC_reg ec = Robolectric.buildActivity(EC_reg.class, toEc).setup().get();
        idle();
        return ec;
    }

    /**
     * Each call builds a fresh Home and list screen, so the rows reflect the current database.
     */
    private MapHealthIdWithRchId openMapList() {
        Home home = Robolectric.buildActivity(Home.class, homeIntent()).setup().get();
        idle();
        home.findViewById(R.id.linear_ndhm).performClick();
        Intent toMap = shadowOf(home).getNextStartedActivity();
        assertEquals(MapHealthIdWithRchId.class.getName(), toMap.getComponent().getClassName());
        MapHealthIdWithRchId map = Robolectric.buildActivity(MapHealthIdWithRchId.class, toMap).setup().get();
        idle();
        return map;
    }

    /** A row's create chip, then Anita's Aadhaar and the OTP the gateway sent, up to the details it returns. */
    private CreateHealthIdActivity createFromRow(MapHealthIdWithRchId map, int position) throws Exception {
        // Always types Anita's Aadhaar, whatever couple the row holds.
        rowView((ListView) map.findViewById(R.id.mh_list), position).findViewById(R.id.create_chip).performClick();
        CreateHealthIdActivity create = Robolectric.buildActivity(CreateHealthIdActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        idle();
        OnDevice.shown((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        OnDevice.shown((EditText) create.findViewById(R.id.et_aadhar)).setText(ANITA_AADHAAR);
        OnDevice.shown(create.findViewById(R.id.tvSendOtp)).performClick();
        waitFor("OTP entry", () -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        OnDevice.shown((EditText) create.findViewById(R.id.etOTP)).setText(server.abha.lastOtp);
        OnDevice.shown(create.findViewById(R.id.tvGetData)).performClick();
        waitFor("details", () -> create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        return create;
    }

    /**
     * Asserting the count first gives a readable failure instead of an adapter index error.
     */
    private static View rowView(ListView list, int position) {
        assertTrue("rows: " + list.getCount(), list.getCount() > position);
        // A null convertView makes the adapter build a new row view for the given position.
        return list.getAdapter().getView(position, null, OnDevice.shown(list));
    }

    /** The state the login and first-time download leave: prefs, session, ANM/village/ASHA rows from the login call. */
    private void loggedIn() throws Exception {
        // Points the app at this test's stub server.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", STATE).commit();
        // Marks the first-time download as done and the version update as off, so Home opens
        // straight to its menu.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", ANM)
                .putString("anm_id", ANM).putBoolean("isFirstTimeDownloadDone", true).putBoolean(AppUtils.VERSION_UPDATE, false)
                .commit();
        new SessionManager(app).createLoginSession("9876543210", ANM);
        // An ApiEndPoint is built with the state number before the endpoint constants below are
        // used.
        new ApiEndPoint(app, Integer.parseInt(STATE));
        // The same DBAdapter instance the screens use, so rows written here are the ones they
        // read.
        mydb = DBAdapter.getInstance(app);

        JsonObject body = new JsonObject();
        body.addProperty("anm_id", ANM);
        body.addProperty("state_code", STATE);
        // GET_ANM_DETAILS_SERVICES is formatted with the state code; the body names the ANM and
        // state.
        Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, STATE))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            answer = response.body().string();
        }
        // The answer is a JSON array; only its first element is parsed into a LoginDto.
        LoginDto dto = new Gson().fromJson(new org.json.JSONArray(answer).getJSONObject(0).toString(), LoginDto.class);
        // Each location row is split by village code: code 0 becomes the ANM's own details row,
        // any other code a village with its ASHA; parseInt throws on a non-numeric code.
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

    /** One couple as the first-time download writes it (ServerECreg). */
    private void downloadCouple(String rchId) throws Exception {
        // Stays null if no EC record has that number; str then throws a NullPointerException on
        // the format line, ending the test.
        JsonObject record = null;
        // Scans every record, so the last one with the number wins.
        for (JsonObject r : server.rch.records("ec")) {
            if (rchId.equals(str(r, "Registration_no"))) {
                record = r;
            }
        }
        // The couple's village code selects which village's EC list is fetched; 0 and 1000 are
        // passed as the paging values.
        String url = String.format(ApiEndPoint.GET_EC_LIST, str(record, "Village_Code"), SUBCENTRE, 0, 1000, STATE);
        String answer;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            answer = response.body().string();
        }
        // The answer's ECRegistration object is parsed into the list of records.
        ECRegistration list = new Gson().fromJson(new org.json.JSONObject(answer).getJSONObject("ECRegistration").toString(),
                ECRegistration.class);
        // id counts every record in list order, starting at 1, skipped ones included, so the third
        // record gives a suffix of 3.
        int id = 0;
        for (ECRegistration e : list.getRecords()) {
            id++;
            // Only the requested couple is written; the rest of the village is skipped.
            if (!rchId.equals(e.getRegistration_no())) {
                continue;
            }
            // The date keeps only the part before the first space, e.g. "2024-06-20 00:00:00"
            // becomes "2024-06-20"; the mobile id joins the app version, state, ANM and the
            // position id.
            mydb.ServerECreg(String.valueOf(e.getState_Code()), String.valueOf(e.getDistrict_Code()), e.getRural_Urban(), String.valueOf(e.getHealthBlock_Code()),
                    String.valueOf(e.getTaluka_Code()), String.valueOf(e.getHealthFacility_Type()), String.valueOf(e.getHealthFacility_Code()), String.valueOf(e.getHealthSubFacility_Code()),
                    String.valueOf(e.getVillage_Code()), String.valueOf(e.getRegistration_no()), e.getFinancial_Yr(), e.getFinancial_Year(),
                    String.valueOf(e.getRegister_srno()), e.getName_wife(), e.getName_husband(), e.getWhose_mobile(), e.getMobile_no(),
                    String.valueOf(e.getWife_current_age()), String.valueOf(e.getWife_marry_age()), "0", "0", e.getAddress(), String.valueOf(e.getReligion_Code()),
                    e.getCaste(), e.getMale_child_born(), e.getFemale_child_born(), e.getMale_child_live(), e.getFemale_child_live(), e.getYoung_child_gender(), e.getYoung_child_age_month(),
                    e.getYoung_child_age_year(), e.getInfertility_status(), e.getInfertility_refer(), e.getPregnant(), e.getPregnant_test(), String.valueOf(e.getANM_ID()), String.valueOf(e.getASHA_ID()), e.getAadhar_No(), e.getBPL_APL(), e.getHusbandAadhaar_no(), e.getDate_regis().split(" ")[0], AllConstants.getAppVersionForMobileId(app) + STATE + ANM + id, String.valueOf(e.getCase_no()), e.getDelete_Mother() != null ? e.getDelete_Mother() : "0",
                    e.getHashCode(), e.getPW_BankID(), e.getPW_BranchName(), e.getPW_AccNo(), e.getPW_IFSCCode(), e.getHusband_BankID(), e.getHusband_BranchName(), e.getHusband_AccNo(), e.getHusband_IFSCCode(), e.getEntry_Type());
        }
        // Exactly one row must exist, so both a missing and a doubled insert fail.
        assertEquals(1, count("select * from ecs where rch_id=?", rchId));
    }

    /**
     * Home gets the ANM as subId, login "1" and English.
     */
    private Intent homeIntent() {
        return new Intent(app, Home.class).putExtra("subId", ANM).putExtra("login", "1").putExtra("language", "en");
    }

    /** One run of the background upload (UploadDataWorker, as MainActivity_New schedules it). */
    private void sync() throws Exception {
        // A one-off request for the worker, run through the test WorkManager set up in setUp.
        OneTimeWorkRequest work = OneTimeWorkRequest.from(UploadDataWorker.class);
        WorkManager.getInstance(app).enqueue(work);
        UUID id = work.getId();
        waitFor("upload", () -> {
            // getWorkInfoById returns a future; get() reads the current info.
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(id).get();
            // Finished covers succeeded, failed and cancelled, so the caller checks the outcome
            // itself.
            return info != null && info.getState().isFinished();
        });
    }

    /** Idles the main looper while the Retrofit/OkHttp threads answer, up to 10 s. */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s from the call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles first so callbacks already posted to the main looper run before the condition
            // is read.
            idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition true at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what + "; the screen shows:\n" + Screen.show());
            }
            // The short sleep gives the network threads time to answer before the next poll.
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // The cast throws if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A dialog that shows the message (the latest such); it is then closed. */
    private static void assertAlert(String message) {
        // Fails with a screen dump if no showing dialog has the message; the dialog is closed
        // after the check.
        Dialog shown = alertWith(message);
        assertNotNull("alert \"" + message + "\"; the screen shows:\n" + Screen.show(), shown);
        shown.dismiss();
        // Runs what the dismissal posted, so the next step sees the dialog gone.
        idle();
    }

    private static Dialog alertWith(String message) {
        // Scans every dialog shown so far and keeps the last one that is showing with exactly this
        // message; null if none.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Closed dialogs are skipped, so a dismissed alert never matches again.
            TextView m = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
            if (m != null && message.equals(m.getText().toString())) {
                found = d;
            }
        }
        return found;
    }

    /**
     * Counts result rows, not a COUNT(*) value: the queries here select rows, and a COUNT(*) query
     * would always give 1.
     */
    private int count(String sql, String... args) {
        Cursor c = mydb.getSQLiteDataBaseObject().rawQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * The first column of the first row, or null when the query returns no rows.
     */
    private String one(String sql, String... args) {
        Cursor c = mydb.getSQLiteDataBaseObject().rawQuery(sql, args);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Null for an absent key or a JSON null; any other value is read with getAsString.
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
