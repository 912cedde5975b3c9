package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Password set-up with the ANM's mobile number as default password, login, wrong password, change, logout, exit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordLoginTest extends OnDevice {

    @Test
    public void setUpPasswordThenLogIn() throws Exception {
        LoginScreen login = toLoginScreen(this);

        // no session yet: the set-up dialog asks for the default password (the ANM's mobile number)
        type(R.id.login_default, "1111111111");
        type(R.id.login_newpass, "sun@123");
        type(R.id.login_confirmnewpass, "sun@123");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_ecp), ShadowToast.getTextOfLatestToast());
        type(R.id.login_default, "9876543210");
        type(R.id.login_confirmnewpass, "Sun@123");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_pnm), ShadowToast.getTextOfLatestToast());
        type(R.id.login_confirmnewpass, "sun@123");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_pcs), ShadowToast.getTextOfLatestToast());

        // back at the start screen; the label leads to the login screen, now with a session
        MainActivity_New main = follow(login, MainActivity_New.class);
        tap(app.getString(R.string.lb_home_correct));
        click(R.id.subcenter);
        login = follow(main, LoginScreen.class);
        assertEquals("100001", ((TextView) view(R.id.login_anamid)).getText().toString());
        Screen.writePng(new java.io.File("target/screens/login.png"));
        type(R.id.login_pass, "sun@124");
        click(R.id.login_submit);
        assertEquals(app.getString(R.string.lb_ls_ecp), ((TextView) view(R.id.tooltip)).getText().toString());
        type(R.id.login_pass, "sun@123");
        click(R.id.login_submit);
        Home home = follow(login, Home.class);
        assertEquals("1", home.getIntent().getStringExtra("login"));
        assertTrue(Screen.texts().contains("Sunita Devi"));

        // change the password from the drawer: the old one must be right
        fromDrawer(R.string.lb_mnact_chngpwd);
        type(R.id.change_oldpass, "sun@124");
        type(R.id.change_newpass, "moon@123");
        type(R.id.change_confirmnewpass, "moon@123");
        click(R.id.change_setup);
        assertEquals(app.getString(R.string.pass6), ShadowToast.getTextOfLatestToast());
        type(R.id.change_oldpass, "sun@123");
        click(R.id.change_setup);
        assertEquals(app.getString(R.string.pass5), ShadowToast.getTextOfLatestToast());
        assertEquals("moon@123", new SessionManager(app).getUserDetails().get("name"));

        // login type 1: restore is for the admin only
        fromDrawer(R.string.lb_mnact_restore);
        assertTrue(Screen.top().contains(app.getString(R.string.pass9)));
        tap(app.getString(R.string.lb_bw_ok));

        // a record waits in the upload queue: logout is refused and nothing is wiped
        DBAdapter.getInstance(app).sendGPRSNICregNew("{}", null, 0, "1", "0", ApiEndPoint.ENDPOINT_EC_REG, "1", "1", "h1", null, null);
        fromDrawer(R.string.lb_mnact_logout);
        click(R.id.log_out);
        assertEquals(app.getString(R.string.manual_or_wait), ((TextView) view(R.id.log_msg1)).getText().toString());
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals("1", DBAdapter.getInstance(app).getTotalPendingCount());
        click(R.id.log_cancel);

        // exit: back, confirm; the session log is closed and the start screen comes back
        home.onBackPressed();
        idle();
        tap(app.getString(R.string.yes));
        assertTrue(home.isFinishing());
        follow(home, MainActivity_New.class);
    }

    /** No state code stored, neither with the ANM's details nor in the preferences: the day's first login still opens Home. */
    @Test
    public void loginWithNoStoredStateCode() throws Exception {
        toHome(this).finish();
        DBAdapter.getInstance(app).getDB().execSQL("UPDATE asha_dets_nic SET State_Code = ''");
        app.getSharedPreferences("scode", android.content.Context.MODE_PRIVATE).edit().remove("state_code").commit();
        app.getSharedPreferences("MyPrefs", android.content.Context.MODE_PRIVATE).edit().putString("lastHierarchySync", "01/01/2020").commit();
        LoginScreen login = launch(LoginScreen.class, new android.content.Intent().putExtra("subId", "100001"));
        type(R.id.login_pass, "sun@123");
        click(R.id.login_submit);
        waitFor("the hierarchy check", 20, login::isFinishing);
        follow(login, Home.class);
    }

    /** PasswordSetUp with no session: a confirmation that differs from the new password only in letter case is refused. */
    @Test
    public void passwordSetUpRefusesConfirmationInOtherCase() throws Exception {
        // an ANM id kept without a login, so the screen's opening toast has a text (the stand-in Toasty takes no null)
        app.getSharedPreferences("anmpref", 0).edit().putString("pass", "100001").commit();
        PasswordSetUp setUp = launch(PasswordSetUp.class, new android.content.Intent());
        type(R.id.login_newpass, "Sun@123");
        type(R.id.login_confirmnewpass, "sun@123");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_psu_notmatched), ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(app).isLoggedIn());
        type(R.id.login_confirmnewpass, "Sun@123");
        click(R.id.set_setup);
        assertEquals("Sun@123", new SessionManager(app).getUserDetails().get("name"));
        follow(setUp, Home.class);
    }

    /** First run, password set-up and login as ANM 100001 (password sun@123): Home. */
    static Home toHome(OnDevice t) throws Exception {
        LoginScreen login = toLoginScreen(t);
        t.type(R.id.login_default, "9876543210");
        t.type(R.id.login_newpass, "sun@123");
        t.type(R.id.login_confirmnewpass, "sun@123");
        t.click(R.id.set_setup);
        MainActivity_New main = t.follow(login, MainActivity_New.class);
        t.tap(t.app.getString(R.string.lb_home_correct));
        t.click(R.id.subcenter);
        login = t.follow(main, LoginScreen.class);
        t.type(R.id.login_pass, "sun@123");
        t.click(R.id.login_submit);
        return t.follow(login, Home.class);
    }

    /** First run and the login label tapped again: the login screen. */
    static LoginScreen toLoginScreen(OnDevice t) throws Exception {
        MainActivity_New main = FirstRunTest.firstRun(t);
        t.tap(t.app.getString(R.string.ok));
        t.view(R.id.subcenter).performClick();
        t.idle();
        return t.follow(main, LoginScreen.class);
    }
}
