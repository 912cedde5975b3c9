package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import org.pelrevik.model.McpqrDto;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    int hnamecol;
    int dobCol;
    int cnameCol; // column for Child Name
    int slCol;
    int ID;
    int ecsCol;
    int eddCol;
    int anc_checkup;
    int childCol;// column for child
    int infantCol;// column for infant no in child reg
    int rchCol;
    int nameCol;
    int resourceCol;
    int visitCol;
    int mobileCol;
    int rchId;
    int infant_noCol;
    int crch_idcol;
    int regDateCol;
    private static final String TAG = "LazyCursorAdapterUpdate";
    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    DBAdapter mydb;
    int whichSection = 1;
    String stateCode = "";
    SharedPreferences prfs;
    public static final String STATECODEPREF = "scode";
    int lmp;
    String _id;
    int case_no1 = 1;
    String case_no;
    String ec_id;
    int mcts_id;
    String district_code;
    String taluka_code;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String state_code;
    String rchID = "";
    String crchID = "";
    Cursor c;
    TextView textView_service_count;
    String webserviceId, webservicePwd;
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    String immu_name = null;
    String infant_no;
    String mcpQrCode;
    String pcvQrCode;
    private McpqrDto[] mcpqrDto;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    int anc1, anc2, anc3, anc4, pnc_date, survey_date;
    String resultStringAnc, resultStringDelivery, resultStringECTacking, resultStringChildTracking,
            resultStringInfantReg, resultStringPnc, resultStringNDHM, resultStringChildPnc,
            resultStringPregReg, resultStringEC, resultStringChildReg, resultStringMotherMedical;
    String messageANC, messageChild, messageChildTrack2012, messageDelivery, messageEC, messageECTracking,
            messageInfant, messageInfantPnc, messageMedical, messageNDHM, messagePnc, messagePregReg;

    public LazyCursorAdapterUpdateBeneficiaryRCH(Context context1, int layout1, Cursor c, String[] from, int[] to,
                                                 int whichSection1, DBAdapter db) {
        super(context1, layout1, c, from, to, whichSection1);
        this.whichSection = whichSection1;
        this.context = context1;
        this.layout = layout1;
        inflater = LayoutInflater.from(context1);
        imageLoader = new ImageLoader(context1);
        mydb = db;
        // The state code is read once per adapter, so later changes to the preference are not seen
        // by this instance.
        prfs = context1.getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
        stateCode = prfs.getString("state_code", "");
        // section 1 lists mothers, section 12 lists children
        if (whichSection == 1) {
            nameCol = c.getColumnIndex("name");
            hnamecol = c.getColumnIndex("hname");
            ecsCol = c.getColumnIndex("_id");
            childCol = c.getColumnIndex("child");
            resourceCol = c.getColumnIndex("resources"); // other resource col
            visitCol = c.getColumnIndex("visit_no");
            mobileCol = c.getColumnIndex("mobile");
            rchId = c.getColumnIndex("rch_id");
            regDateCol = c.getColumnIndex("ex_text2");
            ID = c.getColumnIndex("id");

        } else if (whichSection == 12) {
            nameCol = c.getColumnIndex("name");
            dobCol = c.getColumnIndex("dob");
            slCol = c.getColumnIndex("_id");
            infantCol = c.getColumnIndex("infant_no");
            mobileCol = c.getColumnIndex("mobile");
            rchId = c.getColumnIndex("mcts_id");
            crch_idcol = c.getColumnIndex("crch_id");
            infant_noCol = c.getColumnIndex("infant_no");
            cnameCol = c.getColumnIndex("cname");
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The view is not attached here, because the list adds the returned view itself.
        final View view = inflater.inflate(layout, parent, false);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindDataInTabularView(view, context, cursor);
    }

    private void bindDataInTabularView(View view, Context context, Cursor cursor) {

        int position = cursor.getPosition();
        TextView textView_sno, textView_mother_name, textView_rch_id, textView_mobile;
        textView_sno = (TextView) view.findViewById(R.id.serial_no);
        textView_sno.setVisibility(View.GONE);

        textView_mother_name = (TextView) view.findViewById(R.id.beneficiary_name);
        textView_rch_id = (TextView) view.findViewById(R.id.rch_id);
        textView_mobile = (TextView) view.findViewById(R.id.mobile);
        // Rows are recycled, so every tag the click handler reads is set again on each bind.
        // Otherwise a stale value from an earlier row would be used.
        final Button buttonUpdate = (Button) view.findViewById(R.id.update);
        if (whichSection == 1) {
            // The serial view is hidden, but its text comes from a shared static counter. The
            // counter advances on every bind, not with the cursor position.
            textView_sno.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
            textView_mother_name.setText(cursor.getString(nameCol)
                    + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + cursor.getString(rchId));
            textView_mobile.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));

            // A mother row has no crch id. Clearing the plain tag keeps a recycled child row's id
            // from leaking into this row.
            buttonUpdate.setTag("");
            buttonUpdate.setTag(R.string.update_label, whichSection);
            buttonUpdate.setTag(R.string.rch_id, cursor.getString(rchId));

            // A mother id that is null or "0", compared ignoring case, is shown as awaited. The
            // raw value is still stored in the rch_id tag.
            if (cursor.getString(rchId) == null) {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));

            } else if (cursor.getString(rchId).equalsIgnoreCase("0")) {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));

            } else {
                textView_rch_id.setText(context.getResources().getString(R.string.lb_cml_rchid) + cursor.getString(rchId));
            }
        } else if (whichSection == 12) {
            // If any read here throws, the row keeps whatever text its recycled view last held.
            try {
                textView_sno.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
                buttonUpdate.setTag(cursor.getString(crch_idcol));
                buttonUpdate.setTag(R.string.update_label, whichSection);
                buttonUpdate.setTag(R.string.rch_id, cursor.getString(rchId));

                textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + cursor.getString(crch_idcol));
                String rchIDCol = cursor.getString(crch_idcol);
                textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + cursor.getString(crch_idcol));
                if (rchIDCol == null) {
                    textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + context.getResources().getString(R.string.id_awaited));

                } else {
                    // A child id that is null, "0" or empty is shown as awaited.
                    if (rchIDCol.equals("0") || rchIDCol.equals("")) {
                        textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + context.getResources().getString(R.string.id_awaited));


                    } else {
                        textView_rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid) + rchIDCol);
                    }
                }

                textView_mother_name.setText(cursor.getString(cnameCol) + " c/o " + cursor.getString(nameCol));
                textView_mobile.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this flag is set, no update starts; only the warning is shown.
                if (context.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.warning_production));
                    return;
                }
                String rchIDTag = (String) view.getTag(R.string.rch_id);
                String crchIDTag = (String) view.getTag();
                // The cast expects the update_label tag, which bindView sets only for sections 1
                // and 12.
                int bene_type = (Integer) view.getTag(R.string.update_label);
                updateDataFromRCH(rchIDTag, crchIDTag, bene_type);

            }
        });

    }

    /**
     * Section 1 starts ECReg and section 12 starts ChildPnc. The ids are kept in fields, and
     * execute() is called with no arguments. Any other section does nothing after the village
     * lookup.
     */
    private void updateDataFromRCH(String rchIDTag, String crchIDTag, int bene_type) {
        rchID = rchIDTag;
        crchID = crchIDTag;

        Cursor c = mydb.getVillageDetails1();
        // Only the first village row is read. If the table is empty, the codes and web service
        // credentials keep their earlier values, which are null on the first call.
        if (c.moveToFirst()) {
            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
        }
        c.close();

        if (bene_type == 1) {
            new ECReg().execute();
        } else if (bene_type == 12) {
            // A child row whose rch_id tag is null or empty falls back to the mcts_id in preg_reg
            // for that crch_id. If mcts_id is null or empty, crchID is used instead. If no row
            // matches, rchID stays as it was.
            if (rchID == null || rchID.length() <= 0) {
                // quotes are doubled so the id cannot break out of the SQL literal
                Cursor cursor = mydb.rawQuery("select mcts_id from preg_reg where crch_id='"
                        + String.valueOf(crchID).replace("'", "''") + "'");
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    if (cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                        rchID = cursor.getString(0);
                    } else {
                        rchID = crchID;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A new one-element list is made on each click, so only the tapped child is sent.
            childRCHIDList = new ArrayList<String>();
            childRCHIDList.add(crchID);
            new ChildPnc().execute();
        }
    }


}
