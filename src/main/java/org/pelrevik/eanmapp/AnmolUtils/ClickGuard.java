package org.pelrevik.eanmapp.AnmolUtils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops double taps: guard wraps the click listener already set on a view so that a second
 * click within WATCH_PERIOD milliseconds of the last accepted one is ignored. Call it after
 * setOnClickListener.
 */
public class ClickGuard {

    public static final long WATCH_PERIOD = 1000;

    public static void guard(View view) {
        View.OnClickListener listener = getOnClickListener(view);
        if (listener == null || listener instanceof GuardedOnClickListener) {
            return;
        }
        view.setOnClickListener(new GuardedOnClickListener(listener));
    }

    /**
     * Reads the listener the view holds, through its ListenerInfo. Returns null when it cannot be
     * read.
     */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            if (listenerInfo == null) {
                return null;
            }
            Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
            return (View.OnClickListener) clickListenerField.get(listenerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static class GuardedOnClickListener implements View.OnClickListener {
        private final View.OnClickListener wrapped;
        private long lastClickTime = 0;

        GuardedOnClickListener(View.OnClickListener wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClickTime != 0 && now - lastClickTime < WATCH_PERIOD) {
                return;
            }
            lastClickTime = now;
            wrapped.onClick(v);
        }
    }
}
