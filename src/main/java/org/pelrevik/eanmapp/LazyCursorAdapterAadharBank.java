/*
 * Binds rows showing name, hname, rch_id and mobile, and makes the rch_id cell open
 * UpdateDetailsDialogActivity with a JSON snapshot of that row's identity, adhar, age, bank and
 * photo fields. Column indices are looked up by name on every bind instead of being cached. The
 * edit flag set through setIsEdit is forwarded to the activity when the cell is clicked.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyCursorAdapterAadharBank extends SimpleCursorAdapter {
    private int layout = 0;
    boolean isEdit;
    private LayoutInflater inflater = null;
    private DBAdapter mydb;
    Context context;

    int nameCol;
    int hnameCol;
    int mobileCol;

    public LazyCursorAdapterAadharBank(Context context, int layout, Cursor cr, String[] from, int[] to) {
        super(context, layout, cr, from, to);
        this.context = context;
        mydb = DBAdapter.getInstance(context);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns this so the flag can be set in the same expression that creates the adapter.
     */
    public LazyCursorAdapterAadharBank setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        return this;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with a null root means the layout params declared on the row's root element
        // are not applied from the list parent.
        View view = this.inflater.inflate(this.layout, null);
        return view;
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // The base class first fills the views mapped by the from/to arrays; the setText calls
        // below then set the five text fields directly, whatever that mapping held.
        super.bindView(view, context, cursor);
        TextView srNo = view.findViewById(R.id.tv_sr_no);
        TextView beneficiryName = view.findViewById(R.id.tv_beneficiary_name);
        TextView husbandName = view.findViewById(R.id.tv_husband_name);
        TextView rchId = view.findViewById(R.id.tv_rch_id);
        TextView mobileNo = view.findViewById(R.id.tv_mobile);
        // The serial number is the zero-based cursor position plus one, so the first row shows
        // "1".
        srNo.setText(cursor.getPosition() + 1 +"");
        beneficiryName.setText(cursor.getString(cursor.getColumnIndex("name")));
        husbandName.setText(cursor.getString(cursor.getColumnIndex("hname")));
        rchId.setText(cursor.getString(cursor.getColumnIndex("rch_id")));
        mobileNo.setText(cursor.getString(cursor.getColumnIndex("mobile")));

        // The row's values are copied into JSON now because the cursor will sit on another row by
        // the time a click arrives. The name is built as name, " W/o ", hname; the photo path
        // follows the Download/<_id>.jpg pattern; and the bank name is resolved from bank_code
        // through the database.
        JSONObject finalInfoJson = null;
        try {
            finalInfoJson = new JSONObject().put("aadharNo", cursor.getString(cursor.getColumnIndex("adhar")))
                                            .put("age", cursor.getString(cursor.getColumnIndex("age")))
                                            .put("mobile", cursor.getString(cursor.getColumnIndex("mobile")))
                                            .put("rchId", cursor.getString(cursor.getColumnIndex("rch_id")))
                                            .put("_id", cursor.getString(cursor.getColumnIndex("_id")))
                                            .put("name", cursor.getString(cursor.getColumnIndex("name"))+" W/o "+cursor.getString(cursor.getColumnIndex("hname")))
                                            .put("imgLoc", Environment.getExternalStorageDirectory() + "/Download/" + cursor.getString(cursor.getColumnIndex("_id")) + ".jpg")
                                            .put("accNo", cursor.getString(cursor.getColumnIndex("acc_no")))
                                            .put("branchName", cursor.getString(cursor.getColumnIndex("branch_name")))
                                            .put("ifsc", cursor.getString(cursor.getColumnIndex("ifsc_code")))
                                            .put("bankName", mydb.getBankNameBaseCode(cursor.getString(cursor.getColumnIndex("bank_code"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject finalInfoJson1 = finalInfoJson;
        rchId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEdit() is read at click time, so a flag changed after binding still reaches
                // the activity; the JSON travels as a string extra under "jsonInfo".
                context.startActivity(new Intent(context, UpdateDetailsDialogActivity.class).putExtra("jsonInfo", finalInfoJson1.toString()).putExtra("isEdit", isEdit()));
            }
        });
    }


}
