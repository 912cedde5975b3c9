/*
 * Shows stored notification rows from a database cursor in a list, one inflated item layout per
 * row. newView inflates the layout given to the constructor. bindView fills the title, message and
 * time from named columns, then picks a read or unread icon and label from the status column.
 * NotificationsActivity builds it with its cursor and swaps in a fresh cursor after a row's status
 * changes.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class NotificationBaseAdapter extends SimpleCursorAdapter {
    Context context;
    private final int layout;
    private LayoutInflater inflater = null;
    int rchIdCol,rchSrNoCol,nameCol,hnameCol,adharCol,bankCol,mobileCol,ageCol;
    boolean isEdit;
    private DBAdapter mydb;
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns the adapter itself, so the flag can be set in the same expression as the
     * constructor, as the notifications screen does.
     */
    public NotificationBaseAdapter setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        return this;
    }

    /**
     * resource is the item layout kept for newView. from and to go to SimpleCursorAdapter; when
     * both are empty, as the notifications screen passes them, its own column binding fills no
     * views and bindView below does all the work.
     */
    public NotificationBaseAdapter(Context context,  int resource, Cursor d, String[] from, int[] to) {
        super(context, resource, d, from, to);
        this.context = context;
        mydb =  DBAdapter.getInstance(context);
        this.layout = resource;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Holds a row's widgets for one bind only; bindView builds a new holder on each call rather
     * than storing it on the view.
     */
    public class ViewHolder {
        TextView tv_desc, tv_time, tv_title,read_or_unread;
        ImageView iv_logo, iv_status;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layout, null);
    }
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // SimpleCursorAdapter's from/to binding runs before the manual filling below, so the
        // manual values win on any view both touch.
        super.bindView(view, context, cursor);

        int curpos = cursor.getPosition();

        final ViewHolder holder = new ViewHolder();

        holder.tv_title = view.findViewById(R.id.tv_item_notification_heading);
        holder.tv_desc = view.findViewById(R.id.tv_item_notification_info);
        holder.tv_time = view.findViewById(R.id.tv_item_notification_time);

        holder.iv_logo =  view.findViewById(R.id.iv_item_notification_logo);
        holder.iv_status = view.findViewById(R.id.iv_item_notification_status);
        holder.read_or_unread=view.findViewById(R.id.read_or_unread);

        // Columns are looked up by name on every bind, and getColumnIndex gives -1 for an absent
        // name. The query must therefore supply title, push_message, push_submission_date, _id and
        // status.
        holder.tv_title.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.tv_desc.setText(cursor.getString(cursor.getColumnIndex("push_message")));
        holder.tv_time.setText(cursor.getString(cursor.getColumnIndex("push_submission_date")));

        Log.e("Push Id", cursor.getString(cursor.getColumnIndex("_id"))+"");

        // Status 0 means unread. Any other value, such as the 1 written when a row is tapped in
        // NotificationsActivity, shows the read icon and label.
        if (cursor.getInt(cursor.getColumnIndex("status")) == 0) {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.unread_new));
            holder.read_or_unread.setText((context.getString(R.string.unread)));

        }else {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.read_new));
            holder.read_or_unread.setText((context.getString(R.string.read)));

        }
    }
}
