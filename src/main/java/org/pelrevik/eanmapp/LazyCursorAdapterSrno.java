package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

/**
 * Rows of the serial-number update list: row number, child name, mother name and the child's RCH
 * id. The given cursor is copied into memory at construction, because the screen closes it right
 * after creating the adapter; getItem returns the copy moved to the row, with the same columns.
 */
public class LazyCursorAdapterSrno extends ResourceCursorAdapter {

    int nameCol;
    int motherNameCol;
    int rchCol;

    public LazyCursorAdapterSrno(Context context, int layout, Cursor c) {
        super(context, layout, copyOf(c), 0);
        Cursor copy = getCursor();
        nameCol = copy.getColumnIndex("cname");
        motherNameCol = copy.getColumnIndex("mname");
        rchCol = copy.getColumnIndex("crch_id");
    }

    /**
     * In-memory copy of all rows and columns of c, read as text. c is left open and at its last
     * row.
     */
    private static Cursor copyOf(Cursor c) {
        String[] columns = c.getColumnNames();
        MatrixCursor copy = new MatrixCursor(columns, c.getCount());
        if (c.moveToFirst()) {
            do {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = c.isNull(i) ? null : c.getString(i);
                }
                copy.addRow(row);
            } while (c.moveToNext());
        }
        return copy;
    }

    private static String text(Cursor cursor, int col) {
        if (col < 0 || cursor.isNull(col)) {
            return "";
        }
        return cursor.getString(col);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.sr_no_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView count = (TextView) view.findViewById(R.id.count);
        TextView name = (TextView) view.findViewById(R.id.name_entry);
        TextView motherName = (TextView) view.findViewById(R.id.edd_entry);
        TextView rchId = (TextView) view.findViewById(R.id.dob_entry);

        count.setText(String.valueOf(cursor.getPosition() + 1));
        name.setText(text(cursor, nameCol));
        motherName.setText(context.getResources().getString(R.string.lb_lc_wo) + text(cursor, motherNameCol));
        rchId.setText(context.getResources().getString(R.string.lb_av_rchid) + text(cursor, rchCol));
    }
}
