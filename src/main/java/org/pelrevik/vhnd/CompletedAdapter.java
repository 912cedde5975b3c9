package org.pelrevik.vhnd;

import android.content.Context;
import android.database.Cursor;

/**
 * Cursor adapter for completed sessions (layout vhnd_list_item): the same row as a canceled session's,
 * with the edit icon hidden since a completed session cannot be edited either.
 */
public class CompletedAdapter extends CanceledAdapter {

    public CompletedAdapter(Context context, int layout,
            Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}
