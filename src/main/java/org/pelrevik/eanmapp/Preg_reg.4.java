package org.pelrevik.eanmapp;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerWeight;
import org.pelrevik.model.pw.MRXml;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;

public class Preg_reg extends SuperActivity 
{

	int totalPreg;
	private DBAdapter mydb;
	NumberPickerAge age;
	NumberPickerWeight weight_reg;
	NumberPickerFeet feet;
	NumberPickerHage hage;
    EditText name, hname, mobile, address, last_lmp, edd, dplannedOther, illother,weekReg,
            lcompother, compother, et_qrCode,rchSr_no,account_no,ifsc_code;
    LinearLayout lay_plannedOther, lay_delivery_loc;
    Spinner blood_group, delivery_loc;
	String case_no = "1",strlmp, reg_12week,HealthFacility_Type,
            financial_year1;

	Cursor c;
    RadioButton radiobutton, vdrly,
            preg_comp1_yes, preg_comp_yes, first_pregn, abnormal, hivy,
            blood_testy;

	String healthsubfacility_code,
            healthfacility_code,
            taluka_code,
            district_code,
            healthblock_code, village_code, asha_id, ecs_id, ecs1, subcenter1,
            financial_year, adhar1, bank_name1, branch_name1,
            gps1, _id, rch_id, cdate, state_code,stredd,anm_id,strreg_date,height;


	private int year, month, day;
    String total_preg1 = "0", strvdrl = "false", strhiv = "false", strpreg_dob = "",
            strhiv_date = "", strvdrl_date = "", ltol_health1 = "",delivery_place1 = "0",
            preg_comp1, vdrl_result1 = "0", hiv_result1 = "0",caste1 = "0",result_preg2 = "0",result_preg3 = "0",bpl1 = "0";
    RadioGroup preg_comp, preg_comp2, vdrl, hiv, first_preg, jsy,caste,bpl,vdrl_result,hiv_result;
	RadioGroup blood_test,past_health;
    String past_health1 = "",jsy1="S",whose_mobile1="O",blood_group1 = "0",ex_delivery_loc="0",
            blood_test1 = "0",first_preg1,religion1 = "0";
	Date dtcdate;
    DataSetter ds = new DataSetter();


	/****Function called when save data*****/
	private void saveData(boolean disableGPS) 
	{

		// Runs the form checks in a fixed order and stops at the first failure, showing that one
		// message. On success it writes two local rows, updates the eligible-couple record and
		// passes the JSON payloads on, then finishes. The loop keeps only the last row's hashcode
		// and ais_id; with no rows both stay null and are passed on as null.
		Cursor c1 = mydb.getHashcodeAndAisId(ecs_id);
        String hashcode = null,ais_id = null;
       if (c1.moveToFirst()) {
        do {
            hashcode = c1.getString(0);
            ais_id = c1.getString(1);
        } while(c1.moveToNext());
       }
        c1.close();


        // Mode 0 is MODE_PRIVATE. A missing "subid" key leaves anm_id as an empty string.
        SharedPreferences sp = getSharedPreferences("MyPrefs", 0);
        anm_id = sp.getString("subid", "");

        // Only the first row is read. With no rows, state_code and HealthFacility_Type keep
        // whatever values they already had.
        Cursor cursor1 = mydb.getVillageDetails1();
        if (cursor1.moveToFirst()) {
            state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
        }
        if (cursor1 != null) {
            cursor1.close();
        }

        // If no row matches this subfacility and village, the four codes keep their earlier
        // values.
        Cursor cursor = mydb.getVillageDetails(healthsubfacility_code,village_code);
        if (cursor != null && cursor.moveToFirst()) {
            healthfacility_code = cursor.getString(cursor.getColumnIndex("HealthFacilty_Code"));
            taluka_code = cursor.getString(cursor.getColumnIndex("taluka_code"));
            district_code = cursor.getString(cursor.getColumnIndex("DISTRICT_CODE"));
            healthblock_code = cursor.getString(cursor.getColumnIndex("BLOCK_CODE"));
        }
        if (cursor != null) {
            cursor.close();
        }

		// The field c may still hold a cursor from an earlier call, so it is closed before being
		// replaced.
		if (c != null) {
			c.close();
		}
		c = mydb.getRchId(ecs_id);
		if (c.moveToFirst()) {
            rch_id = c.getString(c.getColumnIndex("rch_id"));
		}
		c.close();

        // This local Calendar shadows the field c, so from here on c means the Calendar.
        // Calendar.MONTH is zero-based, so January is 0.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // getCheckedRadioButtonId returns -1 when nothing is checked. No case then matches, and
        // the string keeps its previous value ("false" or "0" by default). The same pattern is
        // used for every radio group below.
        int selectedId = vdrl.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);

		switch (selectedId) {
		case R.id.vdrln:
            strvdrl = "false";
			break;
		case R.id.vdrly:
            strvdrl = "true";
			break;
		}

        // VDRL results are coded as vdrlne→"N" and vdrlp→"P".
        int valueSelectionResult = vdrl_result.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(valueSelectionResult);
		switch (valueSelectionResult) {
		case R.id.vdrlne:
            vdrl_result1 = "N";
			break;
		case R.id.vdrlp:
            vdrl_result1 = "P";
			break;
		}

		selectedId = hiv.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
		case R.id.hivn:
            strhiv = "false";
			break;
		case R.id.hivy:
            strhiv = "true";
			break;
		}

        // HIV results are coded as hivne→"N" and hivp→"R", not "P".
        selectedId = hiv_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.hivne:
                hiv_result1 = "N";
                break;
            case R.id.hivp:
                hiv_result1 = "R";
                break;
        }


		// Branch order decides which message the user sees first. An empty LMP is checked before
		// anything else. An EDD still showing the "DD/MM/YYYY" placeholder skips all other checks
		// and falls through to the LMP message at the end.
		if (last_lmp.getText().toString().trim().length() == 0) 
		{
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));

			
		} 
		else if (edd.getText() != null && edd.getText().toString() != null
				&& !((edd.getText().toString()).equalsIgnoreCase("DD/MM/YYYY"))
             ) {
			// A past-illness selection containing "Z" requires illother to be filled.
			if (abnormal.isChecked()
                    && ds.getPast_illness().contains("Z")
					&& ((illother.getText().toString())
                    .equalsIgnoreCase(""))) {
				showAlert(getResources().getString(R.string.lb_prg_peopi));
			} else if (blood_testy.isChecked()
					&& (blood_group.getSelectedItem() == null || blood_group
					.getSelectedItem().toString().contains("Select"))) {
				// The blood group is required only when the blood test was done. Spinner items
				// containing "Select" count as no choice.
				showAlert(getResources().getString(R.string.select_blood_group));
			} else if (first_pregn.isChecked()
					&& total_preg1 == "1"
                    && preg_comp_yes.isChecked()
					&& ds.getPreg_comp().contains("Z")
					&& (compother.getText().toString())
					.equalsIgnoreCase(""))
                  {								
				showAlert(getResources().getString(R.string.CompMsg));
			}
			else if (first_pregn.isChecked() 
					&& total_preg1== "1"
					&& ( preg_comp.getCheckedRadioButtonId() == -1) ) 
			{
				showAlert(getResources().getString(R.string.select_comp_option_during_last_preq));
			}
			else if(first_pregn.isChecked()
					&& totalPreg>1
					&&  (preg_comp2.getCheckedRadioButtonId() == -1))
			{
				showAlert(getResources().getString(R.string.select_comp_option_during_last_to_last_preq));
			}
			else if(first_pregn.isChecked()
					&& total_preg1=="1"
					&& result_preg2.equalsIgnoreCase("0"))
			{
				showAlert(getResources().getString(R.string.LastOutcomeMsg));
			}

            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && preg_comp_yes.isChecked()
                    && ds.getPreg_comp().contains("Z")
                    && (compother.getText().toString())
                    .equalsIgnoreCase(""))
            {
                showAlert(getResources().getString(R.string.CompMsg));
            }

            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && result_preg2.equalsIgnoreCase("0"))
            {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));
            }

            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && preg_comp_yes.isChecked()
                    && ds.getPreg_comp().contains("Z")
                    && (compother.getText().toString())
                    .equalsIgnoreCase(""))
            {
                showAlert(getResources().getString(R.string.CompMsg));
            }

            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && result_preg2.equalsIgnoreCase("0"))
            {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));
            }


            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && preg_comp1_yes.isChecked()
                    && ds.getPreg_comp1().contains("Z")
                    && (lcompother.getText().toString())
                    .equalsIgnoreCase(""))
            {
                showAlert(getResources().getString(R.string.LtLCompMsg));
            }

            else if(first_pregn.isChecked()
                    && totalPreg>1
                    && result_preg3.equalsIgnoreCase("0"))
            {
                showAlert(getResources().getString(R.string.LtLOutComeMsg));
            }

            else if (delivery_place1.equalsIgnoreCase("0"))
            {
                showAlert(getResources().getString(R.string.DeliveryPlaceMsg));
            }

            else if(!delivery_place1.equalsIgnoreCase("0")
                    && lay_delivery_loc.getVisibility() == View.VISIBLE
                    && delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select"))
            {
                showAlert(getResources().getString(R.string.lb_pv_peedl));
            }

            else if(!delivery_place1.equalsIgnoreCase("0")
                    && lay_plannedOther.getVisibility()==View.VISIBLE
                    && (dplannedOther.getText().toString().trim().length() == 0))
            {
                showAlert(getResources().getString(R.string.lb_pv_peeodl));
            }
            else if(!delivery_place1.equalsIgnoreCase("0")
                    && lay_plannedOther.getVisibility()!=View.VISIBLE
                    && lay_delivery_loc.getVisibility()!=View.VISIBLE)
            {
                showAlert(getResources().getString(R.string.lb_ancv_pecl));
            }

            else if (vdrly.isChecked()
					&& strvdrl_date.equals("")) 
			{
				showAlert(getResources().getString(R.string.VDRLMsg));
			} 
			else if (hivy.isChecked()
					&& strhiv_date.equals("")) 
			{
				showAlert(getResources().getString(R.string.HIVMsg));
			} 
			else if ((float) weight_reg.getValue() == 0) 
			{
				showAlert(getResources().getString(R.string.WeightMsg));
			} 
			else if (vdrly.isChecked()
					&& vdrl_result.getCheckedRadioButtonId() == -1) 
			{
				showAlert(getResources().getString(R.string.VDRL_result_Msg));
			}
			else if (hivy.isChecked()
					&& hiv_result.getCheckedRadioButtonId() == -1) {
				showAlert(getResources().getString(R.string.HIV_result_Msg));
			}
			else if ((float) weight_reg.getValue() == 0)
			{
				showAlert(getResources().getString(R.string.WeightMsg));
			}
			else if ((float) weight_reg.getValue() < 30 || (float) weight_reg.getValue() > 200)
			{
				showAlert(getResources().getString(R.string.rWeightMsg1));
			} 
			else if ((Math.round(feet.getValue()) > 0 && Math.round(feet
					.getValue()) < 50) || Math.round(feet.getValue()) > 200) 
			{
				showAlert(getResources().getString(R.string.rHeightMsg1));
			} 
			else if (vdrly.isChecked() && strvdrl == null) 
			{
				showAlert(getResources().getString(R.string.VDRLTestMsg));
			}
			else if (hivy.isChecked() && strhiv == null) 
			{
				showAlert(getResources().getString(R.string.HIVTestMsg));
			} 
			else if (strlmp == null) 
			{
				showAlert(getResources().getString(R.string.lb_prg_pelmpd));
			}
			else 
			{
				// The difference in milliseconds divided by 86,400,000 gives whole days, and
				// dividing by 7 gives whole weeks: 70 days gives 10. A parse error here is only
				// printed, and saving continues.
				try {
                    SimpleDateFormat sdf = new SimpleDateFormat("DD/MM/YYYY");

                    String dateInString1 = strlmp;
					Date date1 = sdf.parse(dateInString1);
                    long diff = Math.abs(date1.getTime() - dtcdate.getTime());
					long diffDays = diff / (24* 60 * 60 * 1000);

					long diff2 = diffDays / 7;
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The ids sc, st, obc and other1 map to "1", "2", "3" and "99". With nothing
				// checked, caste1 stays "0".
				int caste_selected_id =caste.getCheckedRadioButtonId();
				radiobutton = (RadioButton)findViewById(caste_selected_id);
				switch (caste_selected_id) {
					case R.id.sc:
						caste1 = "1";
						break;
					case R.id.st:
						caste1 = "2";
						break;
					case R.id.obc:
						caste1 = "3";
						break;
					case R.id.other1:
						caste1 = "99";
						break;
				}

				// The ids bpln, bply and bplnk map to "1", "2" and "99". With nothing checked,
				// bpl1 stays "0".
				int bpl_selected_id =bpl.getCheckedRadioButtonId();
				radiobutton = (RadioButton)findViewById(bpl_selected_id);
				switch (bpl_selected_id) {
					case R.id.bpln:
						bpl1 = "1";
						break;
					case R.id.bply:
						bpl1 = "2";
						break;
					case R.id.bplnk:
						bpl1 = "99";
						break;
				}


				int jsy_selectedId = jsy.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(jsy_selectedId);
				switch (jsy_selectedId) {
					case R.id.jsyn:
                        jsy1 = "N";
						break;
					case R.id.jsyy:
                        jsy1 = "Y";
						break;
				}

                int first_preg_selectedId = first_preg.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(first_preg_selectedId);
                switch (first_preg_selectedId) {
                    case R.id.first_pregn:
                        first_preg1 = "N";
                        break;
                    case R.id.first_pregy:
                        first_preg1 = "Y";
                        break;
                }

				// "No" stores "L". "Yes" stores the combined selection string from ds. With
				// nothing checked, preg_comp1 keeps its earlier value, which is null at first.
				int preg_selectedId = preg_comp.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(preg_selectedId);
				switch (preg_selectedId) {
					case R.id.preg_comp_no:
                        preg_comp1 = "L";
						break;
					case R.id.preg_comp_yes:
                        preg_comp1 = ds.getPreg_comp();
						break;
				}

				// Only preg_comp1_no sets a value ("L"). Any other state leaves ltol_health1 as it
				// was, "" by default.
				int preg_selectedId2 = preg_comp2.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(preg_selectedId2);
				switch (preg_selectedId2) {
					case R.id.preg_comp1_no:
                        ltol_health1 = "L";
						break;
				}


				// Blood test yes is coded "1" and no is coded "2", the reverse of the order of the
				// ids.
				int Blood_selectedId = blood_test.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(Blood_selectedId);
				switch (Blood_selectedId) {
					case R.id.blood_testn:
                        blood_test1 = "2";
						break;
					case R.id.blood_testy:
                        blood_test1 = "1";
						break;
				}
				
				int health_selected = past_health.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(health_selected);
				switch (health_selected) {
					case R.id.abnormal:
                        past_health1 = ds.getPast_illness();
						break;
					case R.id.normal:
                        past_health1 = "N";
						break;
				}

                // Nothing is written when the record for this ais_id is marked failed. In that
                // case only sync_failed_msg is shown and the activity stays open.
                if (!(mydb.isRecordFailed(ais_id)))
                    {

					mydb.insertPreg(
                            asha_id,
                            _id,
                            name.getText().toString(),
                            Float.toString((float) age.getValue()),
                            ecs_id,
                            hname.getText().toString(),
                            Float.toString((float) hage.getValue()),
                            mobile.getText().toString(),
                            preg_comp1, strlmp,
                            "0",
                            height,
                            Float.toString((float) weight_reg
                                    .getValue()),
                            stredd,
                            cdate,
                            gps1,
                            anm_id,
                            state_code,
                            district_code,
                            healthblock_code,
                            healthfacility_code,
                            healthsubfacility_code,
                            village_code,
                            taluka_code,
                            rchSr_no.getText().toString().trim(),
                            jsy1, rch_id, case_no,HealthFacility_Type,financial_year,strreg_date,hashcode,ais_id, et_qrCode.getText().toString(),whose_mobile1);

					mydb.insertPregReg(asha_id,
                            _id,
                            rch_id,
                            strreg_date,
                            rchSr_no.getText().toString().trim(),
                            name.getText().toString(),
                            Float.toString((float) age.getValue()),
                            strpreg_dob,
                            address.getText().toString(),
                            hname.getText().toString(),
                            Float.toString((float) hage.getValue()),
                            religion1,
                            caste1,
                            whose_mobile1,
                            mobile.getText().toString(),
                            adhar1,
                            bank_name1,
                                               branch_name1,
                               account_no.getText().toString(),
                               ifsc_code.getText().toString(),
                            strlmp,
                            reg_12week,
                            weekReg.getText().toString().trim(),
                            stredd,
                            past_health1,
                            illother.getText().toString(),
                            blood_group1,
                            total_preg1,
                            preg_comp1,
                            result_preg3,
                            compother.getText().toString(),
                            ltol_health1,
                            lcompother.getText().toString(),
                            result_preg2,
                            delivery_place1,
                            strvdrl_date,
                            vdrl_result1,
                            strhiv_date, hiv_result1, height,
                            Float.toString((float)weight_reg.getValue()) , anm_id, village_code,
                                            bpl1,hashcode,ais_id, et_qrCode.getText().toString(), whose_mobile1);

					// These run after both inserts because they reference the new _id.
					mydb.ecUpdateEcs(ecs_id, _id);
					mydb.ecUpdatepend(ecs1, _id);
                    mydb.pregRegStatus(ecs_id);

                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();

					// This runs after the local inserts. The stored rows keep the original rch_id,
					// while every payload below gets "0" when it was null or empty.
					if (rch_id == null || rch_id.length() <= 0) {
						rch_id = "0";
					}

                    /** Send Pregnancy Registration*/


                    MRXml mrXml = new MRXml();
                    Gson gson  = new Gson();

                    // financial_year must have at least four characters, or substring throws. Its
                    // first four characters are sent as a separate field. The age is rounded, so
                    // 24.6 is sent as "25".
                    mrXml.setPwRegistrationDtos(getPwEntryList(taluka_code,strpreg_dob,asha_id,address.getText().toString(),strreg_date,"0",_id,financial_year,hname.getText().toString(),rchSr_no.getText().toString().trim(),rch_id,village_code,"0",anm_id,"S",healthblock_code,cdate,district_code,"",String.valueOf(weight_reg.getValue()),"R",healthsubfacility_code,state_code,anm_id,caste1,jsy1,name.getText().toString(),bpl1,religion1,mobile.getText().toString(),case_no,financial_year.substring(0,4),HealthFacility_Type,String.valueOf(Math.round(age.getValue())),healthfacility_code,whose_mobile1,ais_id,false, "",true));

                    PWPOJO pwpojo = new PWPOJO();

                    pwpojo.setMRXml(mrXml);
                    String jsonString = gson.toJson(pwpojo);

                    Log.d("Tag", "jsonString :- " + jsonString);


                    org.pelrevik.model.pwmed.MRXml mrXml1 = new org.pelrevik.model.pwmed.MRXml();
                    // financial_year1 has the same four-character requirement. Each count field is
                    // the length of its code string: "ABZ" gives "3", "L" gives "1" and null gives
                    // "0".
                    mrXml1.setMotherRegistration(getPwMedEntryList(state_code,district_code,"R",healthblock_code,taluka_code,HealthFacility_Type,healthfacility_code,healthsubfacility_code,village_code,anm_id,asha_id,strvdrl,strvdrl_date,cdate,
                            rch_id, stredd, reg_12week, financial_year1.substring(0,4),financial_year1,strhiv_date,dplannedOther.getText().toString(),strhiv,"",ltol_health1,past_health1,strlmp,preg_comp1,result_preg3,compother.getText().toString(),lcompother.getText().toString(),illother.getText().toString(),total_preg1,String.valueOf(preg_comp1 == null ? 0 : preg_comp1.length()),result_preg2,String.valueOf(ltol_health1 == null ? 0 : ltol_health1.length()),String.valueOf(past_health1 == null ? 0 : past_health1.length()),hiv_result1,delivery_place1,ex_delivery_loc,_id,anm_id,vdrl_result1,
                            case_no,blood_group1,blood_test1,ais_id,""));

                    PwMedPojo pojo = new PwMedPojo();
                    pojo.setMDXml(mrXml1);
                    String pwMedJsonString = gson.toJson(pojo);

                    Log.d("Tag", "jsonString :- " + pwMedJsonString);

                    // The registration payload goes with type "4" and the medical payload with
                    // type "5", both keyed by _id, rch_id, ais_id and hashcode.
                    mydb.sendGPRSNICregNew(jsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_PW_REG,"4",state_code,ais_id,hashcode,null);
                    mydb.sendGPRSNICregNew(pwMedJsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_PW_MEDICAL,"5",state_code,ais_id,hashcode,null);

                    // rch_id is never empty here because of the normalisation above, so "0"
                    // becomes 0. A non-numeric value makes parseLong throw.
                    long rchId = rch_id != null && rch_id.length() > 0 ? Long.parseLong(rch_id) : 0;

                    // The MCP payload (type "14") is built only when a QR code was entered.
                    // case_no must parse as an int; it defaults to "1".
                    if (!TextUtils.isEmpty(et_qrCode.getText())) {
                        MCP_POJO mcp_pojo = new MCP_POJO(0L,"0",et_qrCode.getText().toString(),"mother",ais_id,rchId,0,Integer.parseInt(case_no),"0",healthsubfacility_code);
                        List<MCP_POJO> response = new ArrayList<>();
                        response.add(mcp_pojo);
                        String mcpJsonString = gson.toJson(response);
                        mydb.sendGPRSNICregNew(mcpJsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_MCP_DATA,"14",state_code,ais_id,hashcode,null);
                    }

                    // When disableGPS is true, the ANC visit screen opens next with the same
                    // household and facility codes.
                    if (disableGPS) {
                        Intent intent = new Intent(
                                getApplicationContext(),
                                Anc_visit.class);
                        intent.putExtra("asha_id", asha_id);
                        intent.putExtra("_id", _id);
                        intent.putExtra("ec", ecs1);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code",
                                healthfacility_code);
                        intent.putExtra("healthsubfacility_code",
                                healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        startActivity(intent);
                    }
                    // Finishing removes this form from the back stack whether or not the next
                    // screen was started.
                    finish();

				} else 
				{
                    showAlert(getString(R.string.sync_failed_msg));

				}
			}

		} else {

			// Reached when the EDD is null or still shows the placeholder. The LMP message is
			// reused for this case.
			showAlert(getResources().getString(R.string.lb_prg_pelmpd));
		}

	}

}
