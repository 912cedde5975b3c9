/*
 * Runs the dashboard, RCH register and high-risk screens under Robolectric against a database
 * seeded as it is after login, then checks their counts, lists, dialogs and PDFs. setUp points the
 * app's server URL at a StubServer. loggedInAnm then fetches the ANM details from the stub and
 * writes the ANM, village and ASHA rows that homeIntent reads for each screen's extras. couple,
 * mother and child write beneficiary rows directly, so each test sets dates, BP, Hb and weights
 * exactly. idle drives the main looper so spinner and fragment work settles before each assertion.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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
import org.pelrevik.dashboard.CriticalIndicatorDialog;
import org.pelrevik.dashboard.DashBoardTabFragment;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.dashboard.MonthWiseDailog;
import org.pelrevik.model.LoginDto;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * The dashboard (tabs, critical-indicator and month-wise dialogs, KPI fact-sheet PDF), the RCH
 * registers (their detail screens and PDF export) and the high-risk work-plan lists, through the
 * real screens of a logged-in ANM, then the rules they rest on: filters, financial-year bounds,
 * register types and high-risk criteria.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * Village codes written on seeded rows; tests pick the villages in spinners by their shown
     * names instead.
     */
    private static final String GREENFIELD = "500001";
    private static final String STONEBRIDGE = "500002";
    /**
     * ASHA codes written on seeded rows; Rekha's code also finds her spinner entry through
     * getAshaCode.
     */
    private static final String KAMLA = "600001";
    private static final String REKHA = "600002";
    private static final String MEERA = "600003";

    /**
     * Local stub answering the login download; started per test and stopped in tearDown.
     */
    private StubServer server;
    private Application app;
    private DBAdapter mydb;
    /**
     * Current financial year as AllConstants formats it, written on most seeded rows.
     */
    private String fy;
    /**
     * The fourth entry of the year list, which the tests use as last year's.
     */
    private String lastFy;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is in place before ApiEndPoint and the screens
        // read it.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        mydb = DBAdapter.getInstance(app);
        // as on a device, the public Download folder lies under the external storage root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps the roots it resolved in a static cache, which outlives the storage folders of earlier tests
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before the cache can be cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Must follow the server URL setup, since it calls the stub for the location data.
        loggedInAnm();
        fy = AllConstants.getCurrentFinancialYear();
        lastFy = AllConstants.getFinanciialYeayList().get(3);
    }

    @After
    public void tearDown() {
        // Deleting the database lets the next test's getInstance start from an empty one.
        mydb.delete();
        server.stop();
    }

    // ------------------------------------------------------------------------------------ dashboard

    /**
     * The critical-indicator list, a beneficiary sub-list and the month-wise dialog, opened with the
     * initParam calls the dashboard makes, are open when the screen rotates: the screen comes back
     * without them instead of crashing.
     */
    @Test
    public void openDialogsCloseWhenTheScreenIsRecreated() {
        seedBeneficiaries();
        // setup() takes the activity through create, start and resume, so the first tab's fragment
        // exists once the looper idles.
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class, homeIntent(DashboardAct.class)).setup();
        DashboardAct host = ctl.get();
        idle();
        // Each dialog is built directly and given the same initParam arguments the dashboard
        // passes, then shown on the activity's fragment manager.
        CriticalIndicatorDialog critical = new CriticalIndicatorDialog();
        critical.initParam(host, mydb, new ArrayList<>(), "", GREENFIELD, "", fy, 1, "preg_reg", " *", org.pelrevik.dashboard.FilterQuery.highRiskPwAtPresent,
                "preg_reg", " *", org.pelrevik.dashboard.FilterQuery.activePw, app.getString(R.string.lb_dcri_hrpwp));
        critical.show(host.getSupportFragmentManager(), null);
        org.pelrevik.dashboard.IndicatorSubListDialog subList = new org.pelrevik.dashboard.IndicatorSubListDialog();
        // One hand-built record is enough to give the sub-list a row.
        ArrayList<org.pelrevik.dashboard.RecordsListItem> records = new ArrayList<>();
        records.add(new org.pelrevik.dashboard.RecordsListItem("", "Mala P", "1012P1", "Husband of Mala P", "9811100022", "",
                fy, "", "", "", GREENFIELD, ""));
        subList.initParam(host, app.getString(R.string.lb_dcri_hrpwp) + " - Greenfield", records, 1);
        subList.show(host.getSupportFragmentManager(), "IndicatorSubListDialog");
        MonthWiseDailog monthWise = new MonthWiseDailog();
        monthWise.initParam(host, mydb, new ArrayList<>(), "", GREENFIELD, "", "", "", 6, "preg_reg", " *", org.pelrevik.dashboard.FilterQuery.totalRegisteredPw,
                "preg_reg", " *", org.pelrevik.dashboard.FilterQuery.activePw, app.getString(R.string.Pregnant_Woman_Registered));
        monthWise.show(host.getSupportFragmentManager(), null);
        idle();
        // All three dialogs must be showing before the rotation, or the check after it proves
        // nothing.
        shownDialog(host, CriticalIndicatorDialog.class);
        shownDialog(host, org.pelrevik.dashboard.IndicatorSubListDialog.class);
        shownDialog(host, MonthWiseDailog.class);

        // recreate() destroys and rebuilds the activity; afterwards only tab fragments may remain,
        // so none of the three dialogs came back.
        ctl.recreate();
        idle();
        for (androidx.fragment.app.Fragment f : ctl.get().getSupportFragmentManager().getFragments()) {
            assertTrue(f instanceof DashBoardTabFragment);
        }
        ctl.pause().stop().destroy();
    }

    /** The list of mothers without any PNC (indicator 56) heads its first count Estimated EC and fills it as the EC card's list (6) does. */
    @Test
    public void pncListReadsTheEstimatedEc() throws Exception {
        // One mother delivered 20 days ago with pnc_checkup 0 gives the no-PNC indicator someone
        // to count.
        mother("M1", "Pnc G", GREENFIELD, KAMLA, fy, daysAgo(300), "120", "80", "11", "55", "0");
        mydb.getDB().execSQL("UPDATE preg_reg SET dob = '" + daysAgo(20) + "', pnc_checkup = 0 WHERE _id = 'M1'");
        // tab_position 1 opens the dashboard on the month-wise tab.
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 1)).setup();
        DashboardAct dash = ctl.get();
        idle();
        // the month-wise tab keeps the estimates of the current financial year
        Spinner fySpinner = currentPage(dash).getView().findViewById(R.id.spin_finance);
        select(fySpinner, AllConstants.getFinanciialYeayList().indexOf(fy));
        ViewPager pager = dash.findViewById(R.id.pager1);
        // Page 2 is the registration tab, where the Eligible Couple card sits.
        pager.setCurrentItem(2);
        waitFor(() -> currentPage(dash) != null && currentPage(dash).getView() != null);
        idle();
        card(currentPage(dash), app.getString(R.string.Eligible_Couple_Registration)).performClick();
        idle();
        CriticalIndicatorDialog ec = shownDialog(dash, CriticalIndicatorDialog.class);
        ListView villages = ec.getDialog().findViewById(R.id.lv_villages);
        // Column 3 of the first village row is the estimate the PNC list must repeat; it must not
        // be zero, or the comparison below would be empty.
        String estimatedEc = text(villages.getAdapter().getView(0, null, villages), R.id.tv_item_3);
        assertTrue(estimatedEc, !"0".equals(estimatedEc));
        ec.dismiss();
        idle();

        // Page 6 holds the card for mothers without PNC.
        pager.setCurrentItem(6);
        waitFor(() -> currentPage(dash) != null && currentPage(dash).getView() != null);
        idle();
        card(currentPage(dash), app.getString(R.string.Mothers_who_did_not_receive_any_PNC_service)).performClick();
        idle();
        CriticalIndicatorDialog pnc = shownDialog(dash, CriticalIndicatorDialog.class);
        assertEquals("Estimated EC", ((TextView) pnc.getDialog().findViewById(R.id.tv_head_3)).getText().toString());
        villages = pnc.getDialog().findViewById(R.id.lv_villages);
        View row = villages.getAdapter().getView(0, null, villages);
        // The PNC dialog's estimate cell must equal the EC dialog's for the same village row.
        assertEquals(estimatedEc, text(row, R.id.tv_item_3));
        ctl.pause().stop().destroy();
    }

    /**
     * Native graphics mode lets the views actually draw, which the screenshots and the PDF need.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void dashboardTabsDialogsAndKpiPdf() throws Exception {
        seedBeneficiaries();
        // Home's anm_dashBoard tile -> DashboardAct, first tab: critical indicators
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class, homeIntent(DashboardAct.class)).setup();
        DashboardAct dash = ctl.get();
        idle();
        DashBoardTabFragment page = currentPage(dash);
        // high-risk PW at present: the active PW with a high or low BP (2 of 3 active PW)
        assertEquals("2", cardCount(page, app.getString(R.string.lb_dcri_hrpwp)));
        // Severe anaemia: Nila P alone, with Hb 6.
        assertEquals("1", cardCount(page, app.getString(R.string.lb_dcri_sapwp)));
        // Low birth weight: Baby Mala at 2.2 kg.
        assertEquals("1", cardCount(page, app.getString(R.string.Low_birth_weight_babies)));

        // tapping a card opens the critical-indicator dialog (a CustomBottomDialog) with its village rows
        card(page, app.getString(R.string.lb_dcri_hrpwp)).performClick();
        idle();
        CriticalIndicatorDialog critical = shownDialog(dash, CriticalIndicatorDialog.class);
        assertEquals(app.getString(R.string.lb_dcri_hrpwp),
                ((TextView) critical.getDialog().findViewById(R.id.textView_heading)).getText().toString());
        // The dialog lists at least one village row for the tapped indicator.
        assertTrue(((ListView) critical.getDialog().findViewById(R.id.lv_villages)).getAdapter().getCount() > 0);
        critical.dismiss();
        idle();

        // every one of the nine tabs binds its section
        ViewPager pager = dash.findViewById(R.id.pager1);
        assertEquals(9, pager.getAdapter().getCount());
        // Tabs 1 to 8. A tab passes if it shows cards or is the KPI sheet, which has
        // tv_pw_registered instead of cards.
        for (int tab = 1; tab < 9; tab++) {
            pager.setCurrentItem(tab);
            waitFor(() -> currentPage(dash) != null && currentPage(dash).getView() != null);
            idle();
            assertTrue("tab " + tab + " shows items", countIds(currentPage(dash).getView(), R.id.card_view_item) > 0
                    || currentPage(dash).getView().findViewById(R.id.tv_pw_registered) != null);
            if (tab == 2) Screen.writePng(new java.io.File("target/screens/dashboard_registration.png"));
        }

        // month-wise tab: a card opens the month-wise dialog, April to March of the financial year
        pager.setCurrentItem(1);
        idle();
        page = currentPage(dash);
        // The first card of the month-wise page opens the month-wise dialog.
        clickFirstCard(page);
        idle();
        MonthWiseDailog monthWise = shownDialog(dash, MonthWiseDailog.class);
        ViewGroup rows = monthWise.getDialog().findViewById(R.id.linearLayout_month_rows);
        // Twelve rows, April first and March last, as the financial year runs.
        assertEquals(12, rows.getChildCount());
        assertTrue(rowText(rows, 0).startsWith("Apr"));
        assertTrue(rowText(rows, 11).startsWith("Mar"));
        monthWise.dismiss();
        idle();

        // KPI fact sheet: its counts, then the PDF written to Downloads and opened with a PDF viewer
        pager.setCurrentItem(8);
        idle();
        page = currentPage(dash);
        View sheet = page.getView();
        assertEquals("3", text(sheet, R.id.tv_pw_registered));
        // The same two high-risk women and one anaemic woman as on the critical-indicator cards.
        assertEquals("2", text(sheet, R.id.tv_pw_high_risk_registered));
        assertEquals("1", text(sheet, R.id.tv_pw_severe_registered));
        // the estimates summed over the villages: PW 38 + 25 + 19, infants 35 + 23 + 17
        assertEquals("82", ((TextView) OnDevice.shown(sheet.findViewById(R.id.tv_pw_estimated_pw))).getText().toString());
        assertEquals("75", ((TextView) OnDevice.shown(sheet.findViewById(R.id.tv_pw_estimated_child))).getText().toString());
        Screen.writePng(new File("target/screens/dashboard_kpi.png"));
        // Writing into Downloads needs the storage permissions granted first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "KPI Factsheet.pdf");
        // Removing any earlier file makes exists() below prove that this click wrote it.
        pdf.delete();
        sheet.findViewById(R.id.ibPdfDownload).performClick();
        idle();
        assertTrue(pdf.exists());
        // After writing, the screen starts an ACTION_VIEW intent typed as a PDF.
        Intent view = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String pdfText = pdfText(pdf);
        // The PDF must carry the sheet title and the sub-centre's name from the location data.
        assertTrue(pdfText, pdfText.contains("KPI Factsheet"));
        assertTrue(pdfText, pdfText.contains("Greenfield Sub Centre"));
        ctl.pause().stop().destroy();
    }

    // -------------------------------------------------------------------------------- RCH registers

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void rchRegistersDetailsAndPdf() throws Exception {
        seedBeneficiaries();
        // Home's rch tile -> Rch_register -> EC register
        Activity menu = Robolectric.buildActivity(Rch_register.class, homeIntent(Rch_register.class)).setup().get();
        // The EC tile must start EcRegisterListActivity; its intent is then used to build that
        // screen.
        menu.findViewById(R.id.rr_ec).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(EcRegisterListActivity.class.getName(), next.getComponent().getClassName());
        Activity ec = Robolectric.buildActivity(EcRegisterListActivity.class, next).setup().get();
        idle();
        // sub-centre "All" and village "All" at first: every couple, newest first
        assertEquals("3", text(ec.getWindow().getDecorView(), R.id.tv_index_ec_count));
        Screen.writePng(new java.io.File("target/screens/ec_register.png"));
        ListView list = ec.findViewById(R.id.lv_records);
        // populateItems lays out the rows so performItemClick can hit row 0.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(ec).getNextStartedActivity();
        assertEquals(DashEcDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity ecDetail = Robolectric.buildActivity(DashEcDetailActivity.class, detail).setup().get();
        // Row 0 opens Chitra W's detail screen.
        assertEquals("Chitra W", text(ecDetail.getWindow().getDecorView(), R.id.tv_wife_name));
        Screen.writePng(new java.io.File("target/screens/ec_detail.png"));

        // The screen writes into Download under the external storage root set in setUp.
        File ecPdf = new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_EC_Register.pdf");
        ec.findViewById(R.id.btnDownload).performClick();
        String ecText = pdfText(ecPdf);
        // With sub-centre and village both "All", the PDF holds couples of both villages and says
        // so in its header.
        assertTrue(ecText, ecText.contains("Asha W") && ecText.contains("Chitra W") && ecText.contains("Village: All"));

        // PW register (pwTracking) -> the PW detail screen, and its PDF
        menu.findViewById(R.id.rr_pw).performClick();
        next = shadowOf(menu).getNextStartedActivity();
        // The PW tile opens the shared register screen with type "pwTracking".
        assertEquals("pwTracking", next.getStringExtra("type"));
        Activity pw = Robolectric.buildActivity(PwRegisterListActivity.class, next).setup().get();
        idle();
        assertEquals("2", text(pw.getWindow().getDecorView(), R.id.tv_index_pw_count));
        list = pw.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        detail = shadowOf(pw).getNextStartedActivity();
        assertEquals(ListPWDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity pwDetail = Robolectric.buildActivity(ListPWDetailActivity.class, detail).setup().get();
        assertTrue(((ViewGroup) pwDetail.findViewById(android.R.id.content)).getChildCount() > 0);
        pw.findViewById(R.id.btnDownload).performClick();
        File pwPdf = new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_PW_Tracking_Register.pdf");
        // latestPdf falls back to the newest PDF in the folder when the screen uses another file
        // name.
        String pwText = pdfText(latestPdf(pwPdf));
        assertTrue(pwText, pwText.contains("Mala P"));

        // child register (childTracking) -> the child detail screen, and its PDF
        menu.findViewById(R.id.rr_child).performClick();
        next = shadowOf(menu).getNextStartedActivity();
        Activity child = Robolectric.buildActivity(ChildRegisterListActivity.class, next).setup().get();
        idle();
        // One tracked child, Baby Mala.
        assertEquals("1", text(child.getWindow().getDecorView(), R.id.tv_index_child_count));
        list = child.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        detail = shadowOf(child).getNextStartedActivity();
        assertEquals(ListChildDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(ListChildDetailActivity.class, detail).setup().get();
        child.findViewById(R.id.btnDownload).performClick();
        File childPdf = new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_Child_Tracking_Register.pdf");
        String childText = pdfText(latestPdf(childPdf));
        assertTrue(childText, childText.contains("Baby Mala"));

        // integrated register: the EC index and its PDF
        menu.findViewById(R.id.rr_integrated).performClick();
        next = shadowOf(menu).getNextStartedActivity();
        Activity integrated = Robolectric.buildActivity(Integrated_Rch_Register.class, next).setup().get();
        idle();
        // The EC index must be opened before its download button writes the integrated EC PDF.
        integrated.findViewById(R.id.rl_ec_index).performClick();
        idle();
        Screen.writePng(new java.io.File("target/screens/integrated_rch_register.png"));
        integrated.findViewById(R.id.btnDownloadEC).performClick();
        File intPdf = new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_Integrated_EC_Register.pdf");
        String intText = pdfText(intPdf);
        assertTrue(intText, intText.contains("Asha W"));
    }

    // ------------------------------------------------------------------------------ high-risk lists

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void highRiskMenuAndLists() throws Exception {
        seedBeneficiaries();
        // drawer "high-risk work plan" -> HighRisk_menu: the four counts
        Activity menu = Robolectric.buildActivity(HighRisk_menu.class, new Intent(app, HighRisk_menu.class)).setup().get();
        View root = menu.getWindow().getDecorView();
        // One each: Mala P for high BP (150/95); Nila P for low BP (85/55), Hb 6 and 38 kg.
        assertEquals("1", text(root, R.id.highBPCount));
        assertEquals("1", text(root, R.id.lowBPCount));
        assertEquals("1", text(root, R.id.hbcount));
        assertEquals("1", text(root, R.id.weightcount));
        Screen.writePng(new java.io.File("target/screens/highrisk_menu.png"));

        // the high-BP card opens the list of the women with a high BP
        menu.findViewById(R.id.btnhighBP).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(HighRisk_list.class, next).setup().get();
        assertEquals(app.getString(R.string.hp), text(list.getWindow().getDecorView(), R.id.tvheading));
        ListView lv = list.findViewById(android.R.id.list);
        // The high-BP list holds Mala P alone.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Mala P", nameAt(lv, 0));
        Screen.writePng(new java.io.File("target/screens/highrisk_list.png"));

        menu.findViewById(R.id.btnlowBP).performClick();
        list = Robolectric.buildActivity(HighRisk_list.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        lv = list.findViewById(android.R.id.list);
        assertEquals(1, lv.getAdapter().getCount());
        // The low-BP list holds Nila P alone.
        assertEquals("Nila P", nameAt(lv, 0));

        // drawer "LBW child work plan" -> HighRisk_list arep 4
        Intent lbw = new Intent(app, HighRisk_list.class);
        // arep_id 4 selects the LBW child list; Baby Mala at 2.2 kg is its one entry.
        lbw.putExtra("arep_id", 4);
        list = Robolectric.buildActivity(HighRisk_list.class, lbw).setup().get();
        assertEquals(1, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------------------------------ rules

    /** Village, ASHA and financial-year filters narrow the dashboard counts; a date range narrows the month-wise view. */
    @Test
    public void dashboardFiltersNarrowTheCounts() throws Exception {
        seedBeneficiaries();
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class, homeIntent(DashboardAct.class)).setup();
        DashboardAct dash = ctl.get();
        idle();
        DashBoardTabFragment page = currentPage(dash);
        String hrp = app.getString(R.string.lb_dcri_hrpwp);
        String anaemia = app.getString(R.string.lb_dcri_sapwp);
        // Both high-risk women count while all filters are open.
        assertEquals("2", cardCount(page, hrp));

        // financial year: the current one keeps both high-risk women, last year's has none
        Spinner fySpinner = page.getView().findViewById(R.id.spin_finance);
        // Last year's entry gives 0; index 2 is the entry the test expects to be the current year,
        // which restores 2.
        select(fySpinner, AllConstants.getFinanciialYeayList().indexOf(lastFy));
        assertEquals("0", cardCount(page, hrp));
        select(fySpinner, 2);
        assertEquals("2", cardCount(page, hrp));

        // village: Stonebridge has none of them, Greenfield both
        Spinner village = page.getView().findViewById(R.id.spin_village);
        // Stonebridge has only Uma P, who is neither high-risk nor current, so 0.
        select(village, indexOf(village, "Stonebridge"));
        assertEquals("0", cardCount(page, hrp));
        select(village, indexOf(village, "Greenfield"));
        assertEquals("2", cardCount(page, hrp));

        // ASHA: Rekha's area holds only the anaemic woman
        Spinner asha = page.getView().findViewById(R.id.spin_asha);
        // Rekha's entry is found by display text or by the ASHA code of its AshaWorkPlanPojo; the
        // last match wins, and -1 fails the check below.
        int rekha = -1;
        for (int i = 0; i < asha.getCount(); i++) {
            if (asha.getItemAtPosition(i).toString().contains("Rekha")
                    || REKHA.equals(((org.pelrevik.workplan.AshaWorkPlanPojo) asha.getItemAtPosition(i)).getAshaCode())) {
                rekha = i;
            }
        }
        // Above 0, because position 0 is the placeholder rather than an ASHA.
        assertTrue(rekha > 0);
        select(asha, rekha);
        // Only Nila P is in Rekha's area; she is high-risk by low BP and anaemic by Hb 6.
        assertEquals("1", cardCount(page, hrp));
        assertEquals("1", cardCount(page, anaemia));

        // month-wise view: a date range of one day holds only what was registered that day
        select(asha, 0);
        ViewPager pager = dash.findViewById(R.id.pager1);
        pager.setCurrentItem(1);
        idle();
        page = currentPage(dash);
        // A one-day range 30 days back holds only Mala P's registration, so the second card reads
        // 1.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, -30);
        page.calendarListener.onFirstDateSelected(from);
        page.calendarListener.onDateRangeSelected(from, from);
        idle();
        assertEquals("1", firstCardCount(page, 1));
        // From 100 days back to today the range takes in Mala (30 days) and Nila (60 days), while
        // Uma's last-year date stays out.
        Calendar wide = Calendar.getInstance();
        wide.add(Calendar.DAY_OF_YEAR, -100);
        page.calendarListener.onFirstDateSelected(wide);
        page.calendarListener.onDateRangeSelected(wide, Calendar.getInstance());
        idle();
        assertEquals("2", firstCardCount(page, 1));
        ctl.pause().stop().destroy();
    }

    /** A village filter also holds for direct birth registrations (no mother id) and for mothers with complete PNC. */
    @Test
    public void villageFilterHoldsForDirectBirthsAndCompletePnc() throws Exception {
        // Two direct births, one per village, whose mcts_id is set below to "" and "0", the two
        // forms of a missing mother id.
        child("D1", "Direct G", GREENFIELD, KAMLA, daysAgo(20), "3.0");
        child("D2", "Direct S", STONEBRIDGE, MEERA, daysAgo(20), "3.0");
        // Two mothers, one per village, whose pnc_checkup of 7 below marks their PNC as complete.
        mother("M1", "Pnc G", GREENFIELD, KAMLA, fy, daysAgo(300), "120", "80", "11", "55", "4");
        mother("M2", "Pnc S", STONEBRIDGE, MEERA, fy, daysAgo(300), "120", "80", "11", "55", "4");
        mydb.getDB().execSQL("UPDATE preg_reg SET mcts_id = '' WHERE _id = 'D1'");
        mydb.getDB().execSQL("UPDATE preg_reg SET mcts_id = '0' WHERE _id = 'D2'");
        mydb.getDB().execSQL("UPDATE preg_reg SET pnc_checkup = 7 WHERE _id IN ('M1', 'M2')");
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 2)).setup();
        DashboardAct dash = ctl.get();
        idle();
        DashBoardTabFragment page = currentPage(dash);
        Spinner village = page.getView().findViewById(R.id.spin_village);
        select(village, indexOf(village, "Greenfield"));
        // Only Direct G is in Greenfield.
        assertEquals("1", cardCount(page, app.getString(R.string.lb_registration_dbr)));

        ViewPager pager = dash.findViewById(R.id.pager1);
        // Page 4 holds the complete-PNC card, with its own village spinner.
        pager.setCurrentItem(4);
        waitFor(() -> currentPage(dash) != null && currentPage(dash).getView() != null);
        page = currentPage(dash);
        village = page.getView().findViewById(R.id.spin_village);
        select(village, indexOf(village, "Greenfield"));
        // Only Pnc G is in Greenfield.
        assertEquals("1", cardCount(page, app.getString(R.string.lb_dashboard_68)));
        ctl.pause().stop().destroy();
    }

    /** The month-wise dialog counts a record in the month of its date: 31 March ends one financial year, 1 April starts the next. */
    @Test
    public void monthWiseFinancialYearBoundaries() throws Exception {
        // B1 is on the last day of FY 2024-25, B2 on the first day of 2025-26, and B3 on the first
        // day of 2024-25.
        mother("B1", "Mar P", GREENFIELD, KAMLA, "2024-25", "2025-03-31", "120", "80", "11", "55", "0");
        mother("B2", "Apr P", GREENFIELD, KAMLA, "2025-26", "2025-04-01", "120", "80", "11", "55", "0");
        mother("B3", "Old P", GREENFIELD, KAMLA, "2024-25", "2024-04-01", "120", "80", "11", "55", "0");
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 1)).setup();
        DashboardAct dash = ctl.get();
        idle();
        DashBoardTabFragment page = currentPage(dash);
        // The range covers exactly FY 2024-25, from 1 April 2024 to 31 March 2025.
        Calendar from = date(2024, Calendar.APRIL, 1);
        Calendar to = date(2025, Calendar.MARCH, 31);
        page.calendarListener.onFirstDateSelected(from);
        page.calendarListener.onDateRangeSelected(from, to);
        idle();
        // the PW card of the range counts the two registrations of FY 2024-25, not 1 April 2025
        assertEquals("2", firstCardCount(page, 1));
        // The second card is the PW card whose month-wise dialog is checked next.
        clickCard(page, 1);
        idle();
        MonthWiseDailog dialog = shownDialog(dash, MonthWiseDailog.class);
        TextView fyHead = dialog.getDialog().findViewById(R.id.textView_month_wise_fy);
        assertTrue(fyHead.getText().toString(), fyHead.getText().toString().contains("2024-25"));
        ViewGroup rows = dialog.getDialog().findViewById(R.id.linearLayout_month_rows);
        // Row 0 is April 2024, holding B3, and row 11 is March 2025, holding B1; column 2 of each
        // row is its count.
        assertEquals("Apr 2024", cell(rows, 0, 0));
        assertEquals("1", cell(rows, 0, 2));
        assertEquals("Mar 2025", cell(rows, 11, 0));
        assertEquals("1", cell(rows, 11, 2));
        dialog.dismiss();
        ctl.pause().stop().destroy();
    }

    /** A search that finds no one leaves the shown register as it was: its rows still open, its PDF still holds them. */
    @Test
    public void registerSearchWithoutMatchKeepsTheList() throws Exception {
        seedBeneficiaries();
        Activity pw = Robolectric.buildActivity(PwRegisterListActivity.class,
                new Intent(app, PwRegisterListActivity.class).putExtra("type", "pwTracking")).setup().get();
        idle();
        // The search text matches no one.
        OnDevice.shown((EditText) pw.findViewById(R.id.rch_pwreg_edit)).setText("Nobody");
        OnDevice.shown(pw.findViewById(R.id.rch_pwreg_submit)).performClick();
        ListView list = pw.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        // Row 0 still opens a PW detail screen, so the list kept its rows.
        assertEquals(ListPWDetailActivity.class.getName(), shadowOf(pw).getNextStartedActivity().getComponent().getClassName());

        Activity child = Robolectric.buildActivity(ChildRegisterListActivity.class,
                new Intent(app, ChildRegisterListActivity.class).putExtra("type", "childTracking")).setup().get();
        idle();
        OnDevice.shown((EditText) child.findViewById(R.id.rch_childreg_edit)).setText("Nobody");
        OnDevice.shown(child.findViewById(R.id.rch_childreg_submit)).performClick();
        list = child.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        // The child register behaves the same way after a search that finds no one.
        assertEquals(ListChildDetailActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());

        Activity ec = Robolectric.buildActivity(EcRegisterListActivity.class, new Intent(app, EcRegisterListActivity.class)).setup().get();
        idle();
        OnDevice.shown((EditText) ec.findViewById(R.id.rch_ecreg_edit)).setText("Nobody");
        OnDevice.shown(ec.findViewById(R.id.rch_ecreg_submit)).performClick();
        OnDevice.shown(ec.findViewById(R.id.btnDownload)).performClick();
        String ecText = pdfText(new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_EC_Register.pdf"));
        // The EC PDF written after the failed search still holds the couples.
        assertTrue(ecText, ecText.contains("Chitra W"));
    }

    /** Changing the financial year keeps each ASHA once in the ASHA spinner of the EC and PW registers. */
    @Test
    public void registerAshaListAfterYearChange() throws Exception {
        seedBeneficiaries();
        Activity ec = Robolectric.buildActivity(EcRegisterListActivity.class, new Intent(app, EcRegisterListActivity.class)).setup().get();
        Activity pw = Robolectric.buildActivity(PwRegisterListActivity.class,
                new Intent(app, PwRegisterListActivity.class).putExtra("type", "pwTracking")).setup().get();
        idle();
        for (Activity register : new Activity[]{ec, pw}) {
            // Position 1 picks a sub-centre instead of "All", which fills the village spinner.
            select(register.findViewById(R.id.subcenter), 1);
            Spinner village = register.findViewById(R.id.village);
            select(village, indexOf(village, "Greenfield"));
            Spinner asha = register.findViewById(R.id.asha);
            // ASHA count before the year change; the change must not append the same ASHAs again.
            int names = asha.getCount();
            Spinner year = register.findViewById(R.id.financial_year);
            select(year, indexOf(year, lastFy));
            assertEquals(register.getClass().getSimpleName(), names, asha.getCount());
        }
    }

    /** The integrated register follows the chosen ASHA of a village, and its child PDF heads each column rightly. */
    @Test
    public void integratedRegisterFollowsAshaAndChildPdf() throws Exception {
        seedBeneficiaries();
        Activity reg = Robolectric.buildActivity(Integrated_Rch_Register.class, homeIntent(Integrated_Rch_Register.class)).setup().get();
        idle();
        select(reg.findViewById(R.id.subcenter), 1);
        Spinner village = reg.findViewById(R.id.village);
        select(village, indexOf(village, "Greenfield"));
        Spinner asha = reg.findViewById(R.id.asha);
        // Rekha has no child in Greenfield
        select(asha, indexOf(asha, "Rekha"));
        // The child index must be visible before its count is read.
        View children = OnDevice.shown(reg.findViewById(R.id.layout_index_child_reg));
        assertEquals("0", text(children, R.id.tv_index_child_count));
        select(asha, indexOf(asha, "Kamla Bai"));
        // Kamla Bai's area holds Baby Mala.
        assertEquals("1", text(children, R.id.tv_index_child_count));
        OnDevice.shown(reg.findViewById(R.id.btnDownloadChild)).performClick();
        String childText = pdfText(new File(Environment.getExternalStorageDirectory() + "/Download", "RCH_Integrated_Child_Register.pdf"));
        // The child PDF must say "Child", list Baby Mala and have no Aadhar column.
        assertTrue(childText, childText.contains("Child") && childText.contains("Baby Mala") && !childText.contains("Aadhar"));
    }

    /** Each register type lists its own women and children; the village and ASHA spinners narrow them. */
    @Test
    public void registerTypeSelection() throws Exception {
        seedBeneficiaries();
        // Expected counts per type: tracking, ANC and high-risk each hold Mala and Nila; severe
        // anaemia holds Nila alone; PNC holds no one.
        String[][] pwTypes = {{"pwTracking", "2"}, {"anc", "2"}, {"highrisk", "2"}, {"severeanemic", "1"}, {"pnc", "0"}};
        for (String[] t : pwTypes) {
            Intent i = new Intent(app, PwRegisterListActivity.class).putExtra("type", t[0]);
            Activity pw = Robolectric.buildActivity(PwRegisterListActivity.class, i).setup().get();
            idle();
            assertEquals(t[0], t[1], text(pw.getWindow().getDecorView(), R.id.tv_index_pw_count));
        }
        Intent i = new Intent(app, PwRegisterListActivity.class).putExtra("type", "severeanemic");
        Activity pw = Robolectric.buildActivity(PwRegisterListActivity.class, i).setup().get();
        idle();
        assertEquals(app.getString(R.string.lb_prla_sar), text(pw.getWindow().getDecorView(), R.id.tvheading));
        // the ASHA spinner of Greenfield: Kamla's area has no anaemic woman
        select(pw.findViewById(R.id.subcenter), 1);
        Spinner pwVillage = pw.findViewById(R.id.village);
        select(pwVillage, indexOf(pwVillage, "Greenfield"));
        // Greenfield still holds Nila; narrowing to Kamla Bai leaves none.
        assertEquals("1", text(pw.getWindow().getDecorView(), R.id.tv_index_pw_count));
        Spinner asha = pw.findViewById(R.id.asha);
        select(asha, indexOf(asha, "Kamla Bai"));
        assertEquals("0", text(pw.getWindow().getDecorView(), R.id.tv_index_pw_count));

        // Baby Mala is both a tracked child and an LBW child at 2.2 kg.
        String[][] childTypes = {{"childTracking", "1"}, {"lbw", "1"}};
        for (String[] t : childTypes) {
            Intent c = new Intent(app, ChildRegisterListActivity.class).putExtra("type", t[0]);
            Activity child = Robolectric.buildActivity(ChildRegisterListActivity.class, c).setup().get();
            idle();
            assertEquals(t[0], t[1], text(child.getWindow().getDecorView(), R.id.tv_index_child_count));
        }
        // the village spinner: Stonebridge has one couple, Greenfield two
        Activity ec = Robolectric.buildActivity(EcRegisterListActivity.class, new Intent(app, EcRegisterListActivity.class)).setup().get();
        idle();
        // All three couples show before any filter.
        assertEquals("3", text(ec.getWindow().getDecorView(), R.id.tv_index_ec_count));
        select(ec.findViewById(R.id.subcenter), 1);
        Spinner village = ec.findViewById(R.id.village);
        select(village, indexOf(village, "Stonebridge"));
        // Stonebridge holds Chitra W alone.
        assertEquals("1", text(ec.getWindow().getDecorView(), R.id.tv_index_ec_count));
        // and the financial year: last year's holds none of them
        Spinner year = ec.findViewById(R.id.financial_year);
        select(year, indexOf(year, lastFy));
        assertEquals("0", text(ec.getWindow().getDecorView(), R.id.tv_index_ec_count));
    }

    /** High BP from 140 systolic or 90 diastolic, low BP under 90/60, severe anaemia under Hb 7, low weight under 40 kg, LBW under 2.5 kg. */
    @Test
    public void highRiskCriteria() throws Exception {
        // Each row sits on one side of a threshold. H1 and H2 reach 140 systolic or 90 diastolic.
        // N1 is just below high BP and exactly at Hb 7 and 40 kg. L1 is below every low limit. N2
        // is exactly 90/60.
        mother("H1", "Sys140", GREENFIELD, KAMLA, fy, daysAgo(10), "140", "80", "11", "55", "1");
        mother("H2", "Dia90", GREENFIELD, KAMLA, fy, daysAgo(10), "120", "90", "11", "55", "1");
        mother("N1", "Edge", GREENFIELD, KAMLA, fy, daysAgo(10), "139", "89", "7", "40", "1");
        mother("L1", "Sys89", GREENFIELD, KAMLA, fy, daysAgo(10), "89", "70", "6.9", "39.5", "1");
        mother("N2", "LowEdge", GREENFIELD, KAMLA, fy, daysAgo(10), "90", "60", "11", "55", "1");
        // K1 at 2.4 kg is LBW; K2 at exactly 2.5 kg is not.
        child("K1", "Lbw", GREENFIELD, KAMLA, daysAgo(20), "2.4");
        child("K2", "Normal", GREENFIELD, KAMLA, daysAgo(20), "2.5");
        Activity menu = Robolectric.buildActivity(HighRisk_menu.class, new Intent(app, HighRisk_menu.class)).setup().get();
        View root = menu.getWindow().getDecorView();
        // High BP counts H1 and H2; low BP, Hb and weight each count only L1.
        assertEquals("2", text(root, R.id.highBPCount));
        assertEquals("1", text(root, R.id.lowBPCount));
        assertEquals("1", text(root, R.id.hbcount));
        assertEquals("1", text(root, R.id.weightcount));
        Intent lbw = new Intent(app, HighRisk_list.class).putExtra("arep_id", 4);
        Activity list = Robolectric.buildActivity(HighRisk_list.class, lbw).setup().get();
        ListView lv = list.findViewById(android.R.id.list);
        assertEquals(1, lv.getAdapter().getCount());
    }

    // ------------------------------------------------------------------------------------------ data

    /**
     * Greenfield: couples Asha W (Kamla) and Bina W (Rekha); Mala P (Kamla, BP 150/95, ANC 2) and
     * Nila P (Rekha, BP 85/55, Hb 6, 38 kg, ANC 1) pregnant this year; Baby Mala born with 2.2 kg.
     * Stonebridge: couple Chitra W (Meera, this year); Uma P (Meera, BP 120/80) registered last year.
     */
    private void seedBeneficiaries() {
        // The counts asserted across the tests come from these rows.
        couple("E1", "Asha W", GREENFIELD, KAMLA, fy);
        couple("E2", "Bina W", GREENFIELD, REKHA, fy);
        couple("E3", "Chitra W", STONEBRIDGE, MEERA, fy);
        // Registration dates 30 and 60 days back are the ones the date-range filter test tells
        // apart.
        mother("P1", "Mala P", GREENFIELD, KAMLA, fy, daysAgo(30), "150", "95", "10", "50", "2");
        mother("P2", "Nila P", GREENFIELD, REKHA, fy, daysAgo(60), "85", "55", "6", "38", "1");
        // Uma P's pregnancy is dated inside last financial year, so year filters can leave her
        // out.
        mother("P3", "Uma P", STONEBRIDGE, MEERA, lastFy, lastYearDate(), "120", "80", "11", "55", "0");
        child("C1", "Baby Mala", GREENFIELD, KAMLA, daysAgo(40), "2.2");
    }

    /** An eligible couple row as EC registration leaves it. */
    private void couple(String id, String wife, String village, String asha, String financialYear) {
        ContentValues v = new ContentValues();
        // id and ec_no carry the same value.
        v.put("id", id);
        v.put("ec_no", id);
        v.put("name", wife);
        v.put("hname", "Husband of " + wife);
        v.put("mobile", "9811100011");
        v.put("village", village);
        v.put("village_code", village);
        v.put("asha_id", asha);
        v.put("financial_year", financialYear);
        v.put("survey_date", daysAgo(5));
        v.put("ex_text2", daysAgo(5));
        // "N", as EC_reg writes it for a couple that is not pregnant.
        v.put("pregnant", "N");
        v.put("age", "25");
        v.put("religion", "1");
        v.put("bank_code", "0");
        // The rch_id prefixes differ by row kind: 1011 for couples, 1012 for mothers, 1013 for
        // children.
        v.put("rch_id", "1011" + id);
        mydb.getDB().insert("ecs", null, v);
    }

    /** A pregnancy row of preg_reg as PW registration and the ANC visits leave it. */
    private void mother(String id, String name, String village, String asha, String financialYear, String regDate,
                        String sys, String dia, String hb, String weight, String ancCheckup) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("name", name);
        v.put("hname", "Husband of " + name);
        v.put("mobile", "9811100022");
        v.put("village_code", village);
        v.put("asha_id", asha);
        v.put("financial_year", financialYear);
        v.put("reg_date", regDate);
        // lmp is 60 days before registration and edd 280 days after lmp: 60 - 280 = -220, so
        // daysBefore moves 220 days forward from regDate.
        v.put("lmp", daysBefore(regDate, 60));
        v.put("edd", daysBefore(regDate, 60 - 280));
        v.put("sys", sys);
        v.put("dia", dia);
        v.put("hb", hb);
        v.put("weight", weight);
        v.put("anc_checkup", ancCheckup);
        // child_reg "0" marks a pregnancy row; child() writes "1" into the same table.
        v.put("child_reg", "0");
        v.put("mstate", "0");
        v.put("dstate", "0");
        v.put("rch_id", "1012" + id);
        // mcts_id equals rch_id here; the village-filter test overwrites it only on child rows.
        v.put("mcts_id", "1012" + id);
        mydb.getDB().insert("preg_reg", null, v);
    }

    /** A child row of preg_reg as child registration leaves it. */
    private void child(String id, String name, String village, String asha, String dob, String weight) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        // name holds the mother's name and cname the child's; the lists and PDFs show cname.
        v.put("name", "Mother of " + name);
        v.put("cname", name);
        v.put("csex", "1");
        v.put("dob", dob);
        v.put("cweight", weight);
        v.put("infant_no", "1");
        v.put("child_reg", "1");
        v.put("child_mcts", "1013" + id);
        v.put("crch_id", "1013" + id);
        // A non-empty mother id; the village-filter test blanks it to stand for a direct birth.
        v.put("mcts_id", "1012" + id);
        v.put("village_code", village);
        v.put("asha_id", asha);
        // Children always carry the current financial year; reg_date equals the birth date.
        v.put("financial_year", fy);
        v.put("reg_date", dob);
        v.put("mobile", "9811100033");
        mydb.getDB().insert("preg_reg", null, v);
    }

    // ------------------------------------------------------------------------------------------ set-up

    /** What login and the first-time download leave: the prefs, the service URLs, the ANM/village/ASHA rows. */
    private void loggedInAnm() throws Exception {
        // The prefs login writes: ANM and sub-centre ids, and the flag marking the first-time
        // download as done.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("subid", "100001").putString("anm_id", "100001")
                .putBoolean("isFirstTimeDownloadDone", true).commit();
        app.getSharedPreferences("scode", Context.MODE_PRIVATE).edit().putString("state_code", "1").commit();
        app.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putString("name", "English").commit();
        // ApiEndPoint is constructed with the state code before its GET_ANM_DETAILS_SERVICES
        // template is read.
        new ApiEndPoint(app, 1);
        String body = "{\"anm_id\":\"100001\",\"imei-1\":\"\",\"imei-2\":\"\",\"mac\":\"02:00:00:00:00:00\",\"state_code\":\"1\"}";
        // The template takes state code "1"; the stub answers with a JSON array whose first
        // element is the login payload.
        Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, "1"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            answer = response.body().string();
        }
        LoginDto loginDto = new Gson().fromJson(new JSONArray(answer).getJSONObject(0).toString(), LoginDto.class);
        // Entries without a village code are skipped. Village code 0 carries the ANM's own
        // facility row; every other code a village and its ASHA. A non-numeric code would make
        // parseInt throw.
        for (LoginDto l : loginDto.getLocation_master()) {
            if (l.getVillage_Code() == null) {
                continue;
            }
            if (Integer.parseInt(l.getVillage_Code()) == 0) {
                mydb.insertAnmDetails(String.valueOf(l.getState_Code()), String.valueOf(l.getStateName()), String.valueOf(l.getDistrict_Code()),
                        String.valueOf(l.getDIST_NAME_ENG()), String.valueOf(l.getHealthBlock_Code()), String.valueOf(l.getBlock_Name_E()),
                        String.valueOf(l.getHealthFacilty_Code()), String.valueOf(l.getPHC_NAME()), String.valueOf(l.getHealthSubFacility_Code()),
                        String.valueOf(l.getSUBPHC_NAME_E()), String.valueOf(l.getVillage_Code()), String.valueOf(l.getVillage_Name()),
                        String.valueOf(l.getANM_Name()), l.getBaseTaluka_Code(), String.valueOf(l.getTaluka_Name()), String.valueOf(l.getContact_No()),
                        String.valueOf(l.getAadhaar_No()), null, null, String.valueOf(l.getRural_Urban()), String.valueOf(l.getHealthFacility_Type()), null, null);
            } else {
                mydb.insertOrUpdateVillageDetails(l, false);
                mydb.insertOrUpdateAshaDetails(l.getVillage_Code(), l.getAsha_Name(), l.getAsha_Mobile(), l.getAsha_Code());
            }
        }
    }

    /** The extras Home puts on the intents of its tiles. */
    private Intent homeIntent(Class<?> screen) {
        Intent i = new Intent(app, screen);
        // The first village-details row supplies the location codes, so loggedInAnm must have
        // written at least one.
        Cursor c = mydb.getVillageDetails1();
        c.moveToFirst();
        // An empty asha_id means no ASHA is chosen.
        i.putExtra("asha_id", "");
        i.putExtra("arep_id", "1");
        i.putExtra("anm_id", "100001");
        i.putExtra("language", "English");
        i.putExtra("state_code", c.getString(c.getColumnIndex("State_Code")));
        i.putExtra("district_code", c.getString(c.getColumnIndex("District_Code")));
        i.putExtra("healthblock_code", c.getString(c.getColumnIndex("HealthBlock_Code")));
        i.putExtra("healthfacility_code", c.getString(c.getColumnIndex("HealthFacilty_Code")));
        i.putExtra("healthsubfacility_code", c.getString(c.getColumnIndex("HealthSubFacility_Code")));
        i.putExtra("village_code", c.getString(c.getColumnIndex("Village_Code")));
        i.putExtra("taluka_code", c.getString(c.getColumnIndex("Taluka_Code")));
        c.close();
        return i;
    }

    // ------------------------------------------------------------------------------------------ helpers

    private static DashBoardTabFragment currentPage(FragmentActivity activity) {
        // The pager keeps several tab fragments alive; the resumed one is the page on screen. null
        // means none is ready yet, which waitFor polls for.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DashBoardTabFragment && f.isResumed()) {
                return (DashBoardTabFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        // Only a fragment whose dialog is showing counts, so a dismissed one still in the manager
        // is skipped; the first match is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The card (card_view_item) of the dashboard page whose title reads title. */
    private static View card(DashBoardTabFragment page, String title) {
        // Collects every card, then matches on the title TextView's exact text.
        List<View> cards = new ArrayList<>();
        collect(page.getView(), R.id.card_view_item, cards);
        for (View card : cards) {
            TextView t = card.findViewById(R.id.textView_title_found);
            if (t != null && title.equals(t.getText().toString())) {
                return card;
            }
        }
        // On a miss, the titles that were seen go into the failure message.
        StringBuilder seen = new StringBuilder();
        for (View card : cards) {
            TextView t = card.findViewById(R.id.textView_title_found);
            seen.append(t == null ? "-" : t.getText()).append(" | ");
        }
        throw new AssertionError("no card " + title + " among " + seen);
    }

    private static String cardCount(DashBoardTabFragment page, String title) {
        // Idles first so a filter change has rebound the card before its count is read.
        idle();
        return ((TextView) card(page, title).findViewById(R.id.textView_total_found)).getText().toString();
    }

    /**
     * n indexes the cards in depth-first view order; an out-of-range n throws.
     */
    private static View nthCard(DashBoardTabFragment page, int n) {
        List<View> cards = new ArrayList<>();
        collect(page.getView(), R.id.card_view_item, cards);
        return cards.get(n);
    }

    private static String firstCardCount(DashBoardTabFragment page, int n) {
        // Unlike cardCount this does not idle, so callers idle first.
        return ((TextView) nthCard(page, n).findViewById(R.id.textView_total_found)).getText().toString();
    }

    private static void clickFirstCard(DashBoardTabFragment page) {
        OnDevice.shown(nthCard(page, 0)).performClick();
    }

    private static void clickCard(DashBoardTabFragment page, int n) {
        OnDevice.shown(nthCard(page, n)).performClick();
    }

    /**
     * Depth-first walk, visiting a parent before its children.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static int countIds(View v, int id) {
        List<View> out = new ArrayList<>();
        collect(v, id, out);
        return out.size();
    }

    private static String rowText(ViewGroup rows, int row) {
        return cell(rows, row, 0);
    }

    private static String cell(ViewGroup rows, int row, int column) {
        // Each row is a ViewGroup of TextView cells; column 0 is the month label.
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String nameAt(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.name_entry)).getText().toString();
    }

    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches the item's toString exactly, which for ASHA entries is whatever their pojo's
            // toString returns.
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                return i;
            }
        }
        throw new AssertionError("no " + item + " in spinner");
    }

    /** Picks a spinner item as the user does; the spinner reports it to its listener. */
    private static void select(Spinner spinner, int position) {
        // setSelection does not report a position that is already selected, so onItemSelected is
        // called directly to make the listener run every time.
        spinner.setSelection(position);
        idle();
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, spinner.getItemIdAtPosition(position));
        idle();
    }

    /** The text of a written PDF, read with pdftotext when installed, else with iText's extractor. */
    private static String pdfText(File pdf) throws Exception {
        // A missing or empty file fails here, with its path in the message.
        assertTrue(pdf + " written", pdf.exists() && pdf.length() > 0);
        File tool = new File("/usr/bin/pdftotext");
        if (tool.canExecute()) {
            // -layout keeps table columns on their lines; "-" sends the text to stdout, and stderr
            // is merged in so a failure shows the tool's message.
            Process p = new ProcessBuilder(tool.getPath(), "-layout", pdf.getPath(), "-").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
            // The tool must exit with 0; otherwise its output becomes the failure message.
            assertEquals(out, 0, p.waitFor());
            return out;
        }
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            sb.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        reader.close();
        return sb.toString();
    }

    /** The given file, or the newest PDF in its folder when the screen names it otherwise. */
    private static File latestPdf(File expected) {
        if (expected.exists()) {
            return expected;
        }
        File newest = null;
        File[] files = expected.getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                // Only names ending in .pdf count; >= lets a later-listed file with the same
                // timestamp win.
                if (f.getName().endsWith(".pdf") && (newest == null || f.lastModified() >= newest.lastModified())) {
                    newest = f;
                }
            }
        }
        assertNotNull("no PDF in " + expected.getParent(), newest);
        return newest;
    }

    /**
     * clear() drops the current time fields and the time is set to 12:00, so the day sits away
     * from midnight.
     */
    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 12, 0);
        return c;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        // %tF gives yyyy-MM-dd, e.g. 2024-03-05, the format stored in the date columns.
        return String.format(Locale.ENGLISH, "%tF", c);
    }

    private static String daysBefore(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Parses yyyy-MM-dd by fixed positions, so the input must be zero-padded; a negative days
        // value moves the date forward.
        c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)));
        c.add(Calendar.DAY_OF_YEAR, -days);
        return String.format(Locale.ENGLISH, "%tF", c);
    }

    /** 1 October of last financial year. */
    private static String lastYearDate() {
        Calendar c = Calendar.getInstance();
        // Start year of the current financial year: April or later belongs to this calendar year,
        // otherwise to the previous one. E.g. in February 2025 start is 2024, so the result is
        // 2023-10-01, inside FY 2023-24.
        int start = c.get(Calendar.MONTH) >= Calendar.APRIL ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
        return (start - 1) + "-10-01";
    }

    /** Runs the main looper, frames included, until the spinners' chained selections have settled. */
    private static void idle() {
        // Six 20 ms steps, 120 ms in all, so that work posted by earlier posted work also runs.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10 s wall-clock limit; between polls the looper is idled and the thread sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // ------------------------------------------------------------------------------ dashboard tab

    /** The KPI fact sheet counts a delivery at a public institution (place 19) as public, one at a private one (20, 21) as private. */
    @Test
    public void kpiFactSheetPublicAndPrivateDeliveries() throws Exception {
        // Three delivered mothers, differing only in place of delivery, set below.
        mother("D1", "Pub P", GREENFIELD, KAMLA, fy, daysAgo(300), "120", "80", "11", "55", "4");
        mother("D2", "Priv P", GREENFIELD, KAMLA, fy, daysAgo(300), "120", "80", "11", "55", "4");
        mother("D3", "Trust P", GREENFIELD, KAMLA, fy, daysAgo(300), "120", "80", "11", "55", "4");
        mydb.getDB().execSQL("UPDATE preg_reg SET dob = '" + daysAgo(20) + "', dplace = 19 WHERE _id = 'D1'");
        mydb.getDB().execSQL("UPDATE preg_reg SET dob = '" + daysAgo(20) + "', dplace = 20 WHERE _id = 'D2'");
        mydb.getDB().execSQL("UPDATE preg_reg SET dob = '" + daysAgo(20) + "', dplace = 21 WHERE _id = 'D3'");
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 8)).setup();
        idle();
        View sheet = currentPage(ctl.get()).getView();
        // All three count as institutional deliveries.
        assertEquals("3", text(sheet, R.id.tv_do_institutional_delivery_total));
        assertEquals("1", text(sheet, R.id.tv_do_public_institution));
        assertEquals("2", text(sheet, R.id.tv_do_private_institution));
        ctl.pause().stop().destroy();
    }

    /** On the month-wise tab the PW and child gauges give their own registered count over their estimate. */
    @Test
    public void monthWiseGaugesUseTheirOwnCounts() throws Exception {
        seedBeneficiaries();
        // An extra Greenfield couple gives the EC count a value different from the PW and child
        // counts.
        couple("E4", "Devi W", GREENFIELD, KAMLA, fy);
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 1)).setup();
        idle();
        View root = currentPage(ctl.get()).getView();
        // the estimates are shown for the current financial year
        select(root.findViewById(R.id.spin_finance), 2);
        int[][] indicators = {{R.id.linearLayoutIndicator2, R.id.textIndicatorFound2, R.id.textIndicatorTotal2},
                {R.id.linearLayoutIndicator3, R.id.textIndicatorFound3, R.id.textIndicatorTotal3}};
        for (int[] ind : indicators) {
            // Tapping an indicator makes it the one shown in the shared percentage view.
            root.findViewById(ind[0]).performClick();
            idle();
            int found = Integer.parseInt(text(root, ind[1]));
            int total = Integer.parseInt(text(root, ind[2]));
            assertTrue(total > 0);
            // The percentage is found * 100 / total in integer division, e.g. 2 of 82 gives 200 /
            // 82 = 2, shown as "2%".
            assertEquals(found * 100 / total + "%", text(root, R.id.textView_total_count_percentage));
        }
        ctl.pause().stop().destroy();
    }

    /** Picking a financial year keeps the chosen village for the counts that follow. */
    @Test
    public void yearPickKeepsTheChosenVillage() throws Exception {
        seedBeneficiaries();
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class, homeIntent(DashboardAct.class)).setup();
        idle();
        DashBoardTabFragment page = currentPage(ctl.get());
        String hrp = app.getString(R.string.lb_dcri_hrpwp);
        Spinner village = page.getView().findViewById(R.id.spin_village);
        select(village, indexOf(village, "Stonebridge"));
        // Stonebridge holds no high-risk woman.
        assertEquals("0", cardCount(page, hrp));
        // Position 1 of the year spinner; the count must still be Stonebridge's.
        select(page.getView().findViewById(R.id.spin_finance), 1);
        assertEquals("0", cardCount(page, hrp));
        // the ASHA placeholder rebinds with the filters as they stand
        select(page.getView().findViewById(R.id.spin_asha), 0);
        assertEquals("0", cardCount(page, hrp));
        ctl.pause().stop().destroy();
    }

    /** A village without ASHAs, picked after an ASHA of another village, counts all of its women. */
    @Test
    public void villageWithoutAshaDropsTheAshaFilter() throws Exception {
        seedBeneficiaries();
        // Sita P in Stonebridge, at 150/95 and registered 10 days ago, is a current high-risk
        // woman.
        mother("S1", "Sita P", STONEBRIDGE, MEERA, fy, daysAgo(10), "150", "95", "11", "55", "1");
        // Deletes Stonebridge's ASHA rows, so its ASHA spinner has nothing to choose.
        mydb.getDB().execSQL("DELETE FROM asha_details WHERE village_code = '" + STONEBRIDGE + "'");
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class, homeIntent(DashboardAct.class)).setup();
        idle();
        DashBoardTabFragment page = currentPage(ctl.get());
        String hrp = app.getString(R.string.lb_dcri_hrpwp);
        Spinner village = page.getView().findViewById(R.id.spin_village);
        select(village, indexOf(village, "Greenfield"));
        Spinner asha = page.getView().findViewById(R.id.spin_asha);
        int rekha = -1;
        for (int i = 0; i < asha.getCount(); i++) {
            if (REKHA.equals(((org.pelrevik.workplan.AshaWorkPlanPojo) asha.getItemAtPosition(i)).getAshaCode())) {
                rekha = i;
            }
        }
        select(asha, rekha);
        // Rekha's area in Greenfield holds Nila P.
        assertEquals("1", cardCount(page, hrp));
        select(village, indexOf(village, "Stonebridge"));
        // 1 is Sita P, so Rekha's code no longer narrows the count.
        assertEquals("1", cardCount(page, hrp));
        ctl.pause().stop().destroy();
    }

    /** A dashboard page re-created by the system (rotation, process death) shows its own section again. */
    @Test
    public void dashboardPageSurvivesRecreation() throws Exception {
        seedBeneficiaries();
        ActivityController<DashboardAct> ctl = Robolectric.buildActivity(DashboardAct.class,
                homeIntent(DashboardAct.class).putExtra("tab_position", 8)).setup();
        idle();
        // recreate() rebuilds the activity and its pager fragments, as on rotation.
        ctl.recreate();
        idle();
        View sheet = currentPage(ctl.get()).getView();
        // The rebuilt page must still be the KPI sheet with its counts, not an empty section.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.kpi_factsheet).getVisibility());
        assertEquals("3", text(sheet, R.id.tv_pw_registered));
        ctl.pause().stop().destroy();
    }
}
