package org.pelrevik.eanmapp;

import android.graphics.drawable.Drawable;

/**
 * A notification as listed on the notifications screen: title, message, date, whether it is
 * still unread, and its icon.
 */
public class NotificationInfo {

    private String title;
    private String message;
    private String date;
    private boolean unread;
    private Drawable icon;

    public NotificationInfo(String title, String message, String date, boolean unread, Drawable icon) {
        this.title = title;
        this.message = message;
        this.date = date;
        this.unread = unread;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public boolean isUnread() {
        return unread;
    }

    public Drawable getIcon() {
        return icon;
    }
}
