/*
 * Gathers what the device shows from the windows Android's window manager holds and reads it back
 * in three ways: as text lists for assertions, as a labelled dump for failure messages, and as a
 * PNG picture. windows() is the base of every other method: it picks the top activity's window and
 * the dialogs that go with it. top, texts and show walk those view trees with collect. writePng
 * stacks the same windows onto one bitmap. Nothing is cached, so each call reads the device as it
 * is at that moment.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper: what the screen shows (every window Android holds, bottom to top). */
final class Screen {
    private Screen() {}

    /**
     * The windows the screen shows, bottom to top: the top activity's window, then its dialogs in the order
     * they were shown. Windows are added in order, so the last activity window not finishing is the top one.
     */
    static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            Activity owner = owner(root);
            // A root with no content child has no owner and is kept; windows of a finishing
            // activity are dropped, since such an activity has already handed the screen to
            // another.
            if (root != null && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && (owner == null || !owner.isFinishing())) {
                roots.add(root);
            }
        }
        View base = null;
        for (View root : roots) {
            // The loop does not stop at the first match, so the last base window in the order the
            // names come back wins.
            if (type(root) == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                base = root;
            }
        }
        List<View> shown = new ArrayList<>();
        // With only dialogs, or nothing at all, the filtered roots are returned as they are, so
        // the first entry need not be an activity window.
        if (base == null) {
            return roots;
        }
        shown.add(base);
        for (View root : roots) {
            if (root != base && type(root) != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (owner(root) == null || owner(root) == owner(base))) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** The activity a window belongs to (its own or its dialog's), from the context its content was made with. */
    static Activity owner(View root) {
        View content = root == null ? null : root.findViewById(android.R.id.content);
        // The content's first child is used because it was inflated with the context of the
        // activity or the dialog.
        Context c = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0).getContext() : null;
        // A dialog's context wraps the activity, for example in a theme wrapper, so the chain is
        // unwrapped until an Activity turns up or the chain ends.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static int type(View root) {
        // A value of 0 never equals TYPE_BASE_APPLICATION, so a root without window layout params
        // counts as a dialog.
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
    }

    /** The visible texts of the top window (a dialog if one shows). */
    static List<String> top() {
        List<View> w = windows();
        List<String> out = new ArrayList<>();
        if (!w.isEmpty()) {
            collect(w.get(w.size() - 1), out);
        }
        return out;
    }

    /** The visible texts of every window, one list. */
    static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    static String show() {
        StringBuilder sb = new StringBuilder();
        List<View> w = windows();
        for (int i = 0; i < w.size(); i++) {
            // The first window is labelled as the screen and every later one as a dialog, with "?"
            // when no activity owns it.
            sb.append(i == 0 ? "== screen" : "== dialog").append(" (").append(owner(w.get(i)) == null ? "?" : owner(w.get(i)).getClass().getSimpleName()).append(") ==\n");
            List<String> t = new ArrayList<>();
            collect(w.get(i), t);
            for (String s : t) {
                sb.append("  ").append(s).append('\n');
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("== last toast ==\n  ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // EditText is tested before TextView because it is one. A filled field shows as
            // "[text]", an empty one shows its hint, and one with neither shows "[]".
            out.add(e.getText().length() > 0 ? "[" + e.getText() + "]" : "[" + (e.getHint() == null ? "" : e.getHint()) + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Scrolls the form until the view is near the top of the screen, as the user does, lets the radios settle and
     * draws every window to target/screens/NAME.png.
     */
    static void writePng(View at, String name) throws IOException {
        int y = 0;
        View s = at;
        // The loop adds up each view's offset inside its parent until it reaches the nearest
        // ScrollView, so the view must lie inside one. For example, a view at 40 in a layout at
        // 300 gives y = 340, and with a height of 800 the scroll goes to 340 - 200 = 140.
        for (; !(s instanceof android.widget.ScrollView); s = (View) s.getParent()) {
            y += s.getTop();
        }
        s.scrollTo(0, y - s.getHeight() / 4);
        // Drawable state animations, such as radio check marks, are ended so the picture shows
        // their final state.
        s.jumpDrawablesToCurrentState();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        writePng(new File("target/screens/" + name + ".png"));
    }

    /** Draws every window (dialogs where their gravity puts them, over a dimmed screen) into a PNG. */
    static void writePng(File file) throws IOException {
        List<View> w = windows();
        View base = w.get(0);
        // The sizes are floored at 1 because createBitmap refuses a width or height of zero, which
        // happens when the window has not been laid out.
        int width = Math.max(base.getWidth(), 1);
        int height = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (int i = 1; i < w.size(); i++) {
            View d = w.get(i);
            WindowManager.LayoutParams lp = d.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) d.getLayoutParams() : null;
            if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimAmount of 0.6 gives alpha 153, so the black layer darkens everything drawn
                // so far.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // The default is centred. A 900-wide dialog on a 1080-wide screen gets x = 90. Only
            // vertical gravity is read, so horizontal placement stays centred.
            int x = (width - d.getWidth()) / 2;
            int y = (height - d.getHeight()) / 2;
            if (lp != null && (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                y = height - d.getHeight();
            } else if (lp != null && (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                y = 0;
            }
            canvas.save();
            canvas.translate(x, y);
            d.draw(canvas);
            canvas.restore();
        }
        // This creates target/screens, or another parent folder, when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
