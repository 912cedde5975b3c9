/*
 * Drives the admin path through the app's screens with the OnDevice helpers. A first run leads to
 * the main screen, then its admin button, the one-time password set-up form and the admin login
 * form; each refusal is asserted by its toast or tooltip text. The first test follows a good login
 * into Home with login extra "2", then opens the drawer's backup and restore confirmations and
 * draws each one to a PNG. The second test shows that passwords are compared with letter case and
 * that a trailing space typed in both fields is not stored.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Admin password set-up (checked against the admin default password), admin login, backup/restore unlocked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminLoginTest extends OnDevice {

    @Test
    public void adminSetsUpPasswordAndGetsBackupRestore() throws Exception {
        MainActivity_New main = FirstRunTest.firstRun(this);
        tap(app.getString(R.string.ok));
        click(R.id.main_admin);
        // follow brings up the activity that main started last, so it must come after the click
        // that starts the admin screen.
        AdminLoginScreen admin = follow(main, AdminLoginScreen.class);

        // first time: the set-up dialog wants the admin default password
        type(R.id.set_default, "admin");
        type(R.id.set_newpass, "adm@1");
        type(R.id.set_confirmnewpass, "adm@1");
        click(R.id.set_setup);
        // A wrong default password is refused with lb_als_dpnm and leaves the new-password fields
        // filled, so only the default field is typed again before the second try.
        assertEquals(app.getString(R.string.lb_als_dpnm), ShadowToast.getTextOfLatestToast());
        type(R.id.set_default, "anmol123");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_pcs), ShadowToast.getTextOfLatestToast());

        // After a successful set-up the admin screen starts the main screen again; this time the
        // main screen's prompt is answered by tapping the lb_home_correct text.
        main = follow(admin, MainActivity_New.class);
        tap(app.getString(R.string.lb_home_correct));
        click(R.id.main_admin);
        admin = follow(main, AdminLoginScreen.class);
        type(R.id.login_pass, "adm@2");
        click(R.id.login_submit);
        // A wrong login password is reported in the tooltip view, not in a toast.
        assertEquals(app.getString(R.string.lb_als_ecp), ((TextView) view(R.id.tooltip)).getText().toString());
        type(R.id.login_pass, "adm@1");
        click(R.id.login_submit);
        Home home = follow(admin, Home.class);
        // Home gets the login kind as a string extra, and "2" is the kind under which the drawer's
        // backup and restore items are checked below.
        assertEquals("2", home.getIntent().getStringExtra("login"));

        // login type 2: backup and restore open their confirmations
        fromDrawer(R.string.lb_mnact_backupdata);
        // The backup confirmation is drawn and then cancelled before the restore item is opened
        // from the same drawer.
        Screen.writePng(new java.io.File("target/screens/home-backup.png"));
        click(R.id.backup_cancel);
        fromDrawer(R.string.lb_mnact_restore);
        assertTrue(view(R.id.restore_out).isShown());
        Screen.writePng(new java.io.File("target/screens/home-restore.png"));
        click(R.id.restore_cancel);
    }

    /** The admin password is set and checked as typed: letter case counts, and a trailing space typed in both fields is no mismatch. */
    @Test
    public void adminPasswordIsSetAndCheckedAsTyped() throws Exception {
        MainActivity_New main = FirstRunTest.firstRun(this);
        tap(app.getString(R.string.ok));
        click(R.id.main_admin);
        AdminLoginScreen admin = follow(main, AdminLoginScreen.class);
        type(R.id.set_default, "anmol123");
        type(R.id.set_newpass, "Adm@1");
        type(R.id.set_confirmnewpass, "adm@1");
        click(R.id.set_setup);
        // The new password and its confirmation differ only in letter case, and they are still
        // refused as a mismatch.
        assertEquals(app.getString(R.string.lb_als_npnm), ShadowToast.getTextOfLatestToast());
        type(R.id.set_confirmnewpass, "Adm@1");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_pcs), ShadowToast.getTextOfLatestToast());

        main = follow(admin, MainActivity_New.class);
        tap(app.getString(R.string.lb_home_correct));
        click(R.id.main_admin);
        admin = follow(main, AdminLoginScreen.class);
        // The lowercase form of the stored password fails with the same tooltip message as any
        // wrong password.
        type(R.id.login_pass, "adm@1");
        click(R.id.login_submit);
        assertEquals(app.getString(R.string.lb_als_ecp), ((TextView) view(R.id.tooltip)).getText().toString());

        // forgotten password: a new one whose confirmation differs in case is refused, the same one is taken
        click(R.id.login_forget);
        type(R.id.login_default, "anmol123");
        type(R.id.login_newpass, "Adm@2 ");
        type(R.id.login_confirmnewpass, "adm@2 ");
        click(R.id.set_setup);
        // This form reports a mismatch with lb_als_nm, not the set-up form's lb_als_npnm; both
        // fields end in the same space, so only the letter case differs.
        assertEquals(app.getString(R.string.lb_als_nm), ShadowToast.getTextOfLatestToast());
        type(R.id.login_confirmnewpass, "Adm@2 ");
        click(R.id.set_setup);
        assertEquals(app.getString(R.string.lb_als_pcs), ShadowToast.getTextOfLatestToast());
        // The stored value has no trailing space, although "Adm@2 " was typed in both fields.
        assertEquals("Adm@2", new AdminSession(app).getUserDetails().get(AdminSession.KEY_PASS));
    }
}
