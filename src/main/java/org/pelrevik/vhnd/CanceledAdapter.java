/*
 * bindView and newView are overridden without calling the superclass, so the from and to arrays
 * given to the constructor are not used for binding. newView inflates the stored layout, and
 * bindView fills it through setViews, which reads each column by name through getValueFromCursor.
 * CompletedAdapter inherits all of this unchanged.
 */
package org.pelrevik.vhnd;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Cursor adapter for canceled sessions (layout vhnd_list_item): session name, place, due date and
 * the mother and child counts. A canceled session cannot be edited, so the edit icon is hidden.
 */
public class CanceledAdapter extends SimpleCursorAdapter {
    LayoutInflater inflater;
    /**
     * Kept because newView inflates the layout itself instead of leaving that to
     * SimpleCursorAdapter.
     */
    int layout;

    public CanceledAdapter(Context context, int layout,
            Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        setViews(v, c);
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        return inflater.inflate(layout, parent, false);
    }

    /**
     * "" for SQL NULL, for the literal text "null" and for a column the cursor does not have.
     */
    private String getValueFromCursor(Cursor cur, String colName) {
        int index = cur.getColumnIndex(colName);
        // getColumnIndex gives -1 for a column that the query did not select.
        if (index < 0) {
            return "";
        }
        String value = cur.getString(index);
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }

    /**
     * Looks the views up again on every bind, since no holder is kept. It ends by hiding the edit
     * icon's parent, so the whole container disappears, not only the icon.
     */
    private void setViews(View view, Cursor cursor) {
        TextView textView_heading_date = (TextView) view.findViewById(R.id.textView_heading_date);
        TextView textSession = (TextView) view.findViewById(R.id.textSession);
        TextView textSiteName = (TextView) view.findViewById(R.id.textSiteName);
        TextView textDueDate = (TextView) view.findViewById(R.id.textDueDate);
        TextView textNoItemSession = (TextView) view.findViewById(R.id.textNoItemSession);
        TextView textWomanCount = (TextView) view.findViewById(R.id.textWomanCount);
        TextView textChildCount = (TextView) view.findViewById(R.id.textChildCount);
        ImageView imageEdit = (ImageView) view.findViewById(R.id.imageEdit);

        textNoItemSession.setText(getValueFromCursor(cursor, "_id"));
        textSession.setText(getValueFromCursor(cursor, "session_name"));
        textSiteName.setText(getValueFromCursor(cursor, "session_place"));
        // The same due date fills both the row and its heading, each passed through
        // DBAdapter.strtodate.
        textDueDate.setText(DBAdapter.strtodate(getValueFromCursor(cursor, "session_due_date")));
        textWomanCount.setText(getValueFromCursor(cursor, "mother_count"));
        textChildCount.setText(getValueFromCursor(cursor, "child_count"));
        textView_heading_date.setText(DBAdapter.strtodate(getValueFromCursor(cursor, "session_due_date")));
        ((View) imageEdit.getParent()).setVisibility(View.GONE);
    }
}
