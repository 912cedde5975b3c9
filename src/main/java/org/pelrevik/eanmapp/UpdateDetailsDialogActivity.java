/*
 * Shows one record passed as a JSON string in the intent extra jsonInfo, lets the user edit its
 * bank details, and writes them back through DBAdapter. onCreate binds the views and fills them
 * through getDataFromJson. It resolves the stored bank name to a bank code and loads bank-name
 * suggestions from getAllBankList. The code sits in bank_name1, which creation, the suggestion
 * listener and the submit handler share. When isEdit is false the fields are disabled and submit
 * only closes the screen with a toast.
 */
package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.RoundedImageView;

public class UpdateDetailsDialogActivity extends AppCompatActivity {
    EditText et_aadhar_no, et_acc_no, et_ifsc, et_branch;
    MyTextView tv_name, tv_mobile, tv_age, tv_sr_no, tv_rch_id;
    AutoCompleteTextView act_bank_name;
    RoundedImageView bimage;
    Button bt_submit;
    TableRow tbAdhar;
    DBAdapter mydb;
    /**
     * Characters that filter1 refuses in the IFSC field.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";
    /**
     * Holds the bank_code column value looked up from a bank name. It stays null if no lookup has
     * matched a row yet.
     */
    String bank_name1;
    /**
     * Starts true but is overwritten from the extras, where a missing isEdit key reads as false.
     */
    boolean isEdit = true;
    Bundle bundle;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_details_activity);
        mydb = DBAdapter.getInstance(this);
        imageLoader = new ImageLoader(this);

        bundle = getIntent().getExtras();

        String jsonInfo = bundle.getString("jsonInfo");
        tv_name = (MyTextView) findViewById(R.id.tv_name);
        tv_mobile = (MyTextView) findViewById(R.id.tv_mobile);
        tv_age = (MyTextView) findViewById(R.id.tv_age);
        tv_sr_no = (MyTextView) findViewById(R.id.tv_sr_no);
        tv_rch_id = (MyTextView) findViewById(R.id.tv_rch_id);
        et_aadhar_no = (EditText) findViewById(R.id.et_aadhar);
        et_acc_no = (EditText) findViewById(R.id.et_acc_no);
        et_ifsc = (EditText) findViewById(R.id.et_ifsc_code);
        et_branch = (EditText) findViewById(R.id.et_branch_name);
        act_bank_name = (AutoCompleteTextView) findViewById(R.id.act_bank_name);
        bimage = (RoundedImageView) findViewById(R.id.bimage);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        tbAdhar = (TableRow) findViewById(R.id.tb_adhar);
        tbAdhar.setVisibility(View.GONE);

        // filter1 runs first and rejects blocked characters, then the length filter caps IFSC
        // input at 11 characters.
        et_ifsc.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});
        // The thumbnail is found by the record's _id in the Download folder of external storage.
        // For example, _id 122 gives .../Download/122.jpg.
        String imgPath = Environment.getExternalStorageDirectory() + "/Download/" + getDataFromJson(jsonInfo, "_id") + ".jpg";

        imageLoader.DisplayThumbnail(imgPath, bimage);
        // Suggestions appear after one typed character.
        act_bank_name.setThreshold(1);
        if (bundle != null) {
            act_bank_name.setText(getDataFromJson(jsonInfo, "bankName"));
            Cursor stored_code = mydb.getBankCode(getDataFromJson(jsonInfo, "bankName"));
            // If several rows match, the code from the last row wins.
            while (stored_code.moveToNext()) {
                bank_name1 = stored_code.getString(stored_code.getColumnIndex("bank_code"));
            }
            stored_code.close();
            et_aadhar_no.setText(getDataFromJson(jsonInfo, "aadharNo"));
            et_ifsc.setText(getDataFromJson(jsonInfo, "ifsc"));
            et_branch.setText(getDataFromJson(jsonInfo, "branchName"));
            et_acc_no.setText(getDataFromJson(jsonInfo, "accNo"));
            tv_name.setText(getDataFromJson(jsonInfo, "name"));
            tv_age.setText(getResources().getString(R.string.tvAge) + getDataFromJson(jsonInfo, "age"));
            tv_mobile.setText(getResources().getString(R.string.lb_av_mobile) + getDataFromJson(jsonInfo, "mobile"));
            tv_rch_id.setText(getResources().getString(R.string.lb_av_rchid) + getDataFromJson(jsonInfo, "rchId"));
            tv_sr_no.setText(getResources().getString(R.string.lb_more_srno) + ":" + getDataFromJson(jsonInfo, "_id"));
            isEdit = bundle.getBoolean("isEdit");
        }
        if (!isEdit) {
            et_aadhar_no.setEnabled(false);
            et_acc_no.setEnabled(false);
            et_ifsc.setEnabled(false);
            et_branch.setEnabled(false);
            act_bank_name.setEnabled(false);
            bt_submit.setText(getResources().getString(R.string.lb_more_confirm));
        }

        // The suggestions are every bank_name row from getSelectBank, in cursor order.
        List mybanklist = getAllBankList();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, mybanklist);
        act_bank_name.setAdapter(adapter);
        act_bank_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // bank_name1 is set here, from the last matching row, and at creation from the
                // stored bank name. A bank name typed without picking a suggestion leaves it at
                // its previous value, and that value is what updateDetails receives.
                Cursor bank_code = mydb.getBankCode(act_bank_name.getText().toString());
                while (bank_code.moveToNext()) {
                    bank_name1 = bank_code.getString(bank_code.getColumnIndex("bank_code"));
                }
                bank_code.close();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // On every edit submit the aadhar field, whose row is hidden, is set to 0
                    // before its value is saved.
                    et_aadhar_no.setText("0");
                    // An empty account number passes. A non-empty one shorter than 11 characters
                    // after trimming is rejected and nothing is saved. For example, 10 digits
                    // shows the error, while 11 or more saves.
                    if (et_acc_no.getText().toString().trim().length() != 0 && et_acc_no.getText().toString().trim().length() < 11) {
                        et_acc_no.setError(Html.fromHtml("<font color='black'>Acc no must be 11 Digits</font>"));
                        et_acc_no.requestFocus();
                    } else {
                        // The row is matched by the rchId from the original JSON, which the user
                        // cannot edit, and bank_name1 supplies the bank code rather than the typed
                        // bank name.
                        mydb.updateDetails(et_aadhar_no.getText().toString(), bank_name1, et_branch.getText().toString(), et_acc_no.getText().toString(), et_ifsc.getText().toString(), getDataFromJson(jsonInfo, "rchId"));
                        finish();
                    }
                } else {
                    // In confirm mode nothing is written: the screen closes and a toast asks for
                    // confirmation.
                    finish();
                    Toasty.normal(UpdateDetailsDialogActivity.this, R.string.need_confirm, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Collects bank_name from every row of getSelectBank and closes the cursor. An empty table
     * yields an empty list, so no suggestions appear.
     */
    public List<String> getAllBankList() {
        List<String> categories = new ArrayList<String>();
        Cursor query = mydb.getSelectBank();
        while (query.moveToNext()) {
            String labelname = query.getString(query.getColumnIndex("bank_name"));
            categories.add(labelname);
        }
        query.close();
        return categories;
    }

    /**
     * For example, pasting AB@1 adds nothing because one character is blocked. Returning null
     * keeps the input as typed.
     */
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   android.text.Spanned dest, int dstart, int dend) {
            // Input is dropped when any inserted character is in the block set.
            if (source != null) {
                for (int i = start; i < end; i++) {
                    if (blockCharacterSet1.indexOf(source.charAt(i)) >= 0) {
                        return "";
                    }
                }
            }
            return null;
        }
    };

    /**
     * Parses the whole jsonInfo string again on each call and returns the key's value as text. It
     * returns an empty string when the key is absent or the JSON cannot be parsed, so callers get
     * no null from a missing key.
     */
    public String getDataFromJson(String jsonInfo, String key) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            if (jsonObject.has(key))
                data = jsonObject.getString(key);
            else
                data = "";
        } catch (JSONException e) {
            data = "";
            e.printStackTrace();
        }

        return data;
    }
}
