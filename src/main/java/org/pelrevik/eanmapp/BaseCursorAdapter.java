/*
 * Adapts a Cursor to a RecyclerView. The cursor, a validity flag and the _id column index change
 * together, and only through swapCursor. Every bind, id lookup and item lookup first checks the
 * flag and moves the cursor to the requested row, and throws IllegalStateException if either step
 * fails.
 */
package org.pelrevik.eanmapp;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor. Subclasses bind one row in
 * onBindViewHolder(holder, cursor, position) with the cursor already moved to that position.
 * Item ids come from the "_id" column when the cursor has one.
 */
public abstract class BaseCursorAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    private Cursor mCursor;
    /**
     * Stays false until a non-null cursor is swapped in, and every lookup checks it first.
     */
    private boolean mDataValid;
    /**
     * Holds -1 when the cursor has no _id column.
     */
    private int mRowIDColumn;

    public BaseCursorAdapter(Cursor c) {
        // Called in the constructor, before any observer can be registered, because
        // setHasStableIds requires that; the ids themselves come from getItemId.
        setHasStableIds(true);
        swapCursor(c);
    }

    public abstract void onBindViewHolder(V holder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }

        // The shared cursor has already been moved to the row, so the subclass reads the current
        // row directly.
        onBindViewHolder(holder, mCursor, position);
    }

    @Override
    public int getItemCount() {
        if (mDataValid) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        // With no _id column the position serves as the id; for example row 3 gets id 3.
        if (mRowIDColumn < 0) {
            return position;
        }
        return mCursor.getLong(mRowIDColumn);
    }

    /**
     * Returns the single shared cursor moved to the row, not a copy, so a later move by any other
     * call changes what it points at.
     */
    public Cursor getItem(int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        return mCursor;
    }

    /**
     * Uses newCursor from now on and refreshes the list. The old cursor is not closed.
     */
    public void swapCursor(Cursor newCursor) {
        // Passing the current cursor again does nothing and sends no refresh.
        if (newCursor == mCursor) {
            return;
        }

        if (newCursor != null) {
            mCursor = newCursor;
            mRowIDColumn = mCursor.getColumnIndex("_id");
            mDataValid = true;
            notifyDataSetChanged();
        } else {
            // Reported while mDataValid is still true, so getItemCount still returns the old count
            // (5 rows removes positions 0 to 4). Once the fields are cleared the count becomes 0.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
            mDataValid = false;
        }
    }
}
