package org.pelrevik.eanmapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Base of the job tests: the app on a fresh device, pointed at a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnDevice {
    protected StubServer server;
    protected Application app;

    @Before
    public void startDevice() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        TestWorkManager.init(app);
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d2b7e4a61");
    }

    @After
    public void stopDevice() {
        DBAdapter.getInstance(app).delete();
        TestWorkManager.reset();
        server.stop();
    }

    /** Starts an activity as its caller does (the intent with its extras) and runs it to the screen. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(app, cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /** Starts the activity that the given one asked for, checking that it is of the expected class. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("started " + next.getComponent().getClassName(), next.getComponent().getClassName().equals(cls.getName()));
        return launch(cls, next);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background tasks run until the condition holds (real waiting, bounded). */
    protected void waitFor(String what, long seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited " + seconds + " s for " + what + "; the screen shows:\n" + Screen.show());
            }
            Thread.sleep(20);
        }
    }

    /** Waits until some window shows the text. */
    protected void waitForText(String text, long seconds) throws Exception {
        waitFor("'" + text + "'", seconds, () -> Screen.texts().contains(text));
    }

    /** Clicks the visible view, in the top-most window that has it, whose text is the given one. */
    protected void tap(String text) {
        java.util.List<View> w = Screen.windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), text);
            if (v != null) {
                assertTrue(touched(v).performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' on the screen:\n" + Screen.show());
    }

    /** Clicks the row of a list (or a group of an expandable list, e.g. Home's drawer) that shows the text. */
    protected void clickRow(android.widget.AdapterView<?> list, String text) {
        shown(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row '" + text + "' in the list");
    }

    /** Opens Home's drawer with its menu button, lets the screen draw while it slides in, and clicks the entry. */
    protected void fromDrawer(int label) {
        tap(app.getString(R.string.home_menu));
        View window = Screen.windows().get(0);
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int f = 0; f < 60; f++) {
            window.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        }
        clickRow(view(R.id.list_slidermenu), app.getString(label));
    }

    /** The position of the row of a list screen whose cursor has the value in the column (-1: none). */
    protected static int rowOf(Activity list, String column, String value) {
        android.widget.ListAdapter a = ((android.widget.ListView) list.findViewById(android.R.id.list)).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            android.database.Cursor c = (android.database.Cursor) a.getItem(i);
            if (value.equals(c.getString(c.getColumnIndex(column)))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps that row (after the lists' 2 s guard) and returns its view. */
    protected View pickRow(Activity list, String column, String value) {
        int i = rowOf(list, column, value);
        assertTrue("no row " + value + " on the screen:\n" + Screen.show(), i >= 0);
        android.widget.ListView lv = shown(list.findViewById(android.R.id.list));
        View v = lv.getAdapter().getView(i, null, lv);
        android.os.SystemClock.sleep(2100);
        lv.performItemClick(v, i, lv.getAdapter().getItemId(i));
        idle();
        return v;
    }

    /** Selects the spinner's item that shows the text. */
    protected void select(android.widget.Spinner s, String item) {
        shown(s);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i);
                idle();
            }
        }
        org.junit.Assert.assertEquals(item, String.valueOf(s.getSelectedItem()));
    }

    /** Clicks the view with that id (top-most window that has it). */
    protected void click(int id) {
        assertTrue(shown(view(id)).performClick());
        idle();
    }

    /** Types into the field with that id. */
    protected void type(int id, String text) {
        ((android.widget.EditText) shown(view(id))).setText(text);
        idle();
    }

    /** The view with that id in the top-most window that has it. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        java.util.List<View> w = Screen.windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = w.get(i).findViewById(id);
            if (v != null) {
                return (V) v;
            }
        }
        throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on the screen:\n" + Screen.show());
    }

    /** Fails unless the screen shows the view (it and every view round it visible): a user reaches no other. */
    static <V extends View> V shown(V v) {
        if (!v.isShown()) {
            throw new AssertionError(v + " is hidden from the user:\n" + Screen.show());
        }
        return v;
    }

    /**
     * The view a finger on v reaches, as Android passes a touch on: v if it takes clicks, else a clickable view
     * that v lies on (a tile face under its word), else the clickable container round it.
     */
    private static View touched(View v) {
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            if (c.hasOnClickListeners()) {
                return c;
            }
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) - 1; i >= 0; i--) {
                View s = p.getChildAt(i);
                if (s.hasOnClickListeners() && s.getVisibility() == View.VISIBLE && s.getLeft() <= c.getLeft()
                        && c.getRight() <= s.getRight() && s.getTop() <= c.getTop() && c.getBottom() <= s.getBottom()) {
                    return s;
                }
            }
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
