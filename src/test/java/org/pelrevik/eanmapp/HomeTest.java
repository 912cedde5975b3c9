package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.pelrevik.control.NumberPickerChildWeight;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Home's counts and tiles; each tile and drawer item opens its screen; the upload queue at Home. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends OnDevice {

    @Test
    public void countsTilesAndDrawerOpenTheirScreens() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        // the downloaded beneficiaries (seed: 4 couples, 1 due for re-registration, 2 ongoing pregnancies, 2 children),
        // nothing queued
        assertEquals(Arrays.asList("4", "1", "1", "2", "2", "2", "2", "0", "0", "0"), Arrays.asList(
                text(home, R.id.text_val_totalEcRegistered), text(home, R.id.text_val_trackingDue),
                text(home, R.id.text_val_reRegistrationDue),
                text(home, R.id.text_val_totalPwRegistered), text(home, R.id.text_val_ancDue),
                text(home, R.id.text_val_DeliveryOutcome), text(home, R.id.text_val_totalChildRegistered),
                text(home, R.id.totalInfor), text(home, R.id.sent), text(home, R.id.remain)));

        Screen.writePng(new java.io.File("target/screens/home.png"));
        // each tile tapped by its label, as a person reads it
        int[] tiles = {R.string.Eligible_Couple_Registration, R.string.lbl_tracking_due, R.string.lbl_re_registration_due,
                R.string.pw_reg_label, R.string.lbl_anc_due, R.string.lbl_delivery_outcome_due,
                R.string.lbl_mother_pnc_due, R.string.lbl_infant_detail, R.string.lbl_infant_pnc,
                R.string.child_reg_label, R.string.lbl_child_registration_due, R.string.lbl_child_tracking_due,
                R.string.lbl_all_ec, R.string.lbl_all_pw, R.string.lbl_all_children, R.string.lb_ndhm,
                R.string.lb_mnact_rchregister, R.string.lb_mnact_dashboard, R.string.lb_mnact_counselling,
                R.string.lb_mnact_vhnd, R.string.lb_mnact_dataentry, R.string.lb_mnact_advsearch,
                R.string.home_tile_missed_out, R.string.lb_mnact_workplan, R.string.update};
        List<String> opened = new ArrayList<>();
        for (int label : tiles) {
            tap(app.getString(label));
            opened.add(opens(home));
        }
        assertEquals(Arrays.asList("EC_reg", "EcList", "ECReReg_list", "Preg_List", "Anc_List", "Delivery_List",
                "PncVisit_List", "Infant_List", "ChildPnc_List", "Child_reg", "ChildReg_List", "Imnci_List", "EC_reg",
                "Preg_List", "Imnci_List", "MapHealthIdWithRchId", "Rch_register", "DashboardAct", "CounsellingMenu",
                "VHND", "RegistrationDataEntry", "SearchFunctionality", "WorkPlanStartSession", "WorkPlanStartSession",
                "SyncAll"), opened);

        // the drawer: each group without items, else each item
        tap(app.getString(R.string.home_menu));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screen.writePng(new java.io.File("target/screens/home-drawer.png"));
        opened.clear();
        ExpandableListView drawer = home.findViewById(R.id.list_slidermenu);
        ExpandableListAdapter a = drawer.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (a.getChildrenCount(g) == 0) {
                drawer.performItemClick(a.getGroupView(g, false, null, drawer),
                        drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                idle();
                opened.add(opens(home));
                if (Screen.top().contains(app.getString(R.string.lbl_select_language))) {
                    Screen.writePng(new java.io.File("target/screens/home-language.png"));
                }
                continue;
            }
            drawer.expandGroup(g);
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                drawer.performItemClick(a.getChildView(g, c, false, null, drawer),
                        drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                idle();
                opened.add(opens(home));
            }
        }
        // Home, Location, Village profile, Data entry (3), RCH register (9), Counselling (6), Work plan, VHND, Dashboard,
        // Language, Advance search, Feedback, Report error, Help, Alerts, Notifications, Restore, Backup, Sync status,
        // About, Change password, Logout ("-": a dialog on Home)
        assertEquals(Arrays.asList("-", "ANM_Location", "Village_profile", "Registration", "Registration", "Registration",
                "Integrated_Rch_Register", "EcRegisterListActivity", "PwRegisterListActivity", "PwRegisterListActivity",
                "PwRegisterListActivity", "PwRegisterListActivity", "ChildRegisterListActivity", "ChildRegisterListActivity",
                "PwRegisterListActivity", "VideoList", "Audio_menu", "Ebook", "VideoList", "-", "HighRisk_menu",
                "WorkPlanStartSession", "VHND", "DashboardAct", "-", "DownloadNewBeneficiary", "FeedBack",
                "android.intent.action.CHOOSER", "Help_MainActivity", "-", "NotificationsActivity", "-", "-", "SyncAll",
                "About", "-", "-"), opened);
        Screen.writePng(new java.io.File("target/screens/home-logout.png"));
    }

    @Test
    public void queuedRecordsAreCountedAndUploadedWhenNoSubCentreIsLeft() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        DBAdapter db = DBAdapter.getInstance(app);
        db.sendGPRSNICregNew("{\"ecxml\":[{\"Name_Wife\":\"Rani\",\"Village_Code\":\"500001\"}]}", null, 0, "7", "0",
                ApiEndPoint.ENDPOINT_EC_REG, "1", "1", "hash-rani", null, null);
        Intent again = new Intent(home.getIntent());
        home = launch(Home.class, again);
        assertEquals(Arrays.asList("1", "0", "1"), Arrays.asList(text(home, R.id.totalInfor), text(home, R.id.sent), text(home, R.id.remain)));
        assertEquals(0, server.rch.records("ec").size() - 4);

        // the ANM's villages are gone from her hierarchy: Home sends the queue and offers only the logout
        db.getDB().delete("village_dets", "village_code <> ?", new String[]{"0"});
        home = launch(Home.class, again);
        waitFor("the upload", 20, () -> Screen.top().contains(app.getString(R.string.logOut_login)));
        assertEquals(5, server.rch.records("ec").size());
        assertEquals("0", db.getTotalPendingCount());
    }

    /** With no sub-centre left and the server out of reach, the queue stays and Home offers no logout that would delete it. */
    @Test
    public void noLogoutOfferedWhileTheQueueCouldNotBeSent() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        DBAdapter db = DBAdapter.getInstance(app);
        db.sendGPRSNICregNew("{\"ecxml\":[{\"Name_Wife\":\"Rani\",\"Village_Code\":\"500001\"}]}", null, 0, "7", "0",
                ApiEndPoint.ENDPOINT_EC_REG, "1", "1", "hash-rani", null, null);
        db.getDB().delete("village_dets", "village_code <> ?", new String[]{"0"});
        server.stop();
        launch(Home.class, new Intent(home.getIntent()));
        waitFor("the upload attempt", 20, () -> !Screen.texts().contains(app.getString(R.string.lb_wst_lr)));
        assertEquals("1", db.getTotalPendingCount());
        assertTrue(Screen.show(), !Screen.texts().contains(app.getString(R.string.logOut_login)));
    }

    /** The downloaded child Baby of Seema from Home: her infant PNC count and next visit; her registration came down with
     *  her, so she is registered (child_reg, one birth_reg row) and Home counts her under tracking, not as due. Her mother
     *  Seema stays, once, in the mother PNC due list. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void downloadedChildFromTheTiles() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        // the seed's two children, Ravi and she, are registered at the server: total, registration due, tracking due
        assertEquals(Arrays.asList("2", "0", "2"), Arrays.asList(text(home, R.id.text_val_totalChildRegistered),
                text(home, R.id.text_val_childRegistrationDue), text(home, R.id.text_val_childTrackingDue)));
        tap(app.getString(R.string.lbl_mother_pnc_due));
        Activity motherPnc = follow(home, PncVisit_List.class);
        assertEquals(1, ((ListView) motherPnc.findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals(0, rowOf(motherPnc, "name", "Seema"));
        home.findViewById(R.id.linearLayout_InfantPnc).performClick();
        idle();
        Activity pncList = follow(home, ChildPnc_List.class);
        assertEquals("1", text(pickRow(pncList, "cname", "Baby of Seema"), R.id.slno));
        ChildPnc pnc = follow(pncList, ChildPnc.class);
        assertEquals(app.getString(R.string.sa_pnc_checkup) + " 2", text(pnc, R.id.check_up));

        // nobody is due: the list behind Home's child registration due tile is empty
        home.findViewById(R.id.linearLayout_ChildRegistrationDue).performClick();
        idle();
        Activity regList = follow(home, ChildReg_List.class);
        assertEquals(0, ((ListView) regList.findViewById(android.R.id.list)).getAdapter().getCount());
        Cursor c = DBAdapter.getInstance(app).getDB().rawQuery("SELECT child_reg,"
                + " (SELECT COUNT(*) FROM birth_reg WHERE hashcode = p.infant_hashcode) FROM preg_reg p WHERE _id = '41'", null);
        assertTrue(c.moveToFirst());
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(c.getString(0), c.getString(1)));
        c.close();
    }

    /** Home [new child]: each hospital place of birth lists its facility of the ANM's district (from the first-time
     *  download's masters); a child born at one is saved with it and uploaded with it by [update] -> [sync all]. */
    @Test
    public void newChildBornAtAHospital() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        home.findViewById(R.id.imageView_newChild).performClick();
        idle();
        Child_reg reg = follow(home, Child_reg.class);
        select((Spinner) reg.findViewById(R.id.asha), "Kamla Bai");
        type(R.id.cname, "Tara");
        click(R.id.date_dob);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DAY_OF_MONTH, -20);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.date_meeting);
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(R.id.mobile, "9811100011");
        type(R.id.name, "Kiran");
        type(R.id.hname, "Mohan");
        type(R.id.address, "2 Well Street");
        shown(reg.findViewById(R.id.girl)).performClick();
        ((NumberPickerChildWeight) shown(reg.findViewById(R.id.cweight))).setValue(3.0f);

        Spinner place = reg.findViewById(R.id.dplace), location = reg.findViewById(R.id.sp_dplace_loc);
        List<String> offered = new ArrayList<>();
        for (String p : new String[]{"SubDistrict Hospital", "Referral Hospital", "Medical College Hospital"}) {
            select(place, p);
            for (int i = 0; i < location.getCount(); i++) {
                offered.add(p + ": " + location.getItemAtPosition(i));
            }
        }
        assertEquals(Arrays.asList("SubDistrict Hospital: Select", "SubDistrict Hospital: Greenfield Sub District Hospital",
                "Referral Hospital: Select", "Referral Hospital: Greenfield Referral Hospital",
                "Medical College Hospital: Select", "Medical College Hospital: Greenfield Medical College Hospital"), offered);
        select(place, "Referral Hospital");
        select(location, "Greenfield Referral Hospital");
        // the ANM scrolls to the place of birth's location
        location.requestRectangleOnScreen(new android.graphics.Rect(0, -120, location.getWidth(), location.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Screen.writePng(new java.io.File("target/screens/child_reg_facility.png"));
        SystemClock.sleep(1100);
        click(R.id.next1);
        assertTrue(reg.isFinishing());
        // her birth_reg row: place 7 (Referral Hospital), facility 3006
        Cursor c = DBAdapter.getInstance(app).getDB().rawQuery("SELECT dplace, birth_options FROM birth_reg WHERE cname = 'Tara'", null);
        assertTrue(c.moveToFirst());
        assertEquals("7", c.getString(0));
        assertEquals("3006", new org.json.JSONObject(c.getString(1)).getString("deliveryLocationId"));
        c.close();

        home.findViewById(R.id.update).performClick();
        idle();
        SyncAll sync = follow(home, SyncAll.class);
        sync.findViewById(R.id.sync_syncall1).performClick();
        waitFor("the upload", 20, () -> server.rch.records("childreg").toString().contains("\"Tara\""));
        for (JsonObject up : server.rch.records("childreg")) {
            if ("Tara".equals(up.get("Name_Child").getAsString())) {
                assertEquals(Arrays.asList("7", "3006"), Arrays.asList(up.get("Birth_place").getAsString(),
                        up.get("DeliveryLocationID").getAsString()));
            }
        }
    }

    /** The ANM profile the server tracks: posted after the first-time download and again by Home while the server has
     *  not taken one; each names the taluka (2001) and the health block (1001) under their own keys. */
    @Test
    public void profilePostsNameTheTalukaAndTheBlock() throws Exception {
        Home home = PasswordLoginTest.toHome(this);
        app.getSharedPreferences("report", android.content.Context.MODE_PRIVATE).edit().putBoolean(AppUtils.FTD_REPORT_SUBMIT, false).commit();
        launch(Home.class, new Intent(home.getIntent()));
        waitFor("the profile from Home", 10, () -> server.rch.ftdTracking.size() >= 2);
        for (JsonObject profile : new ArrayList<>(server.rch.ftdTracking)) {
            assertEquals(Arrays.asList("2001", "1001"), Arrays.asList(profile.get("TalukaCode").getAsString(), profile.get("BlockCode").getAsString()));
        }
    }

    String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the last click started, opened as Android would ("-" if none; the action if it names no class). */
    String opens(Home home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) {
            return "-";
        }
        if (next.getComponent() == null) {
            return next.getAction();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            idle();
            if (a instanceof Registration) {
                Screen.writePng(new java.io.File("target/screens/registration-" + next.getExtras().get("arep_id") + ".png"));
            }
            a.finish();
            idle();
            return cls.getSimpleName();
        } catch (Exception e) {
            throw new AssertionError(next.getComponent().getClassName() + " does not open", e);
        }
    }
}
