package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import java.util.List;

import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.model.PwMedicalSetPojo;
import org.pelrevik.model.PwRegistrationSetPojo;

/**
 * Pregnancy registration form. Radio choices show or hide the dependent sections, and the chosen
 * codes are kept in ds and in the String fields below.
 */
public class Preg_reg extends SuperActivity {
	DataSetter ds = new DataSetter();
	EditText preg_dob, vdrl_date;
	TextView tpast_health, tpreg_comp, tpreg_comp1;
	LinearLayout lay_preg_dob, lay_tpast_health, lay_illother, lay_compother, lay_tpreg_comp, lay_tpreg_comp1, lay_lcompother;
	NumberPickerAge age;
	RadioGroup past_health, preg_comp;
	RadioButton preg_comp_yes, preg_comp1_yes;
	EditText illother, compother, lcompother;
	Spinner total_preg;
	Spinner blood_group, result_preg;
	LinearLayout lay6, lay_age;
	/**
	 * These are set only when the date is derived from the age.
	 */
	private int year9, month9, day9;
	EditText hiv_date;
	RadioButton abnormal, normal, blood_testy;
	View view_1, view_2, view_3, view_4, view_5, view_6, view_7, view_8;
	RadioButton first_pregy, first_pregn, hivp, hivne, hivy, vdrly, vdrlp, vdrlne;
	LinearLayout lay1, lay2, lay3, lay4, lay5, lay39, lay41, lay40, lay42, lay43, lay44, lay45;
	RadioGroup hiv_result, vdrl_result;
	Dialog myDialog;
	LinearLayout lay_blood_group;
	/**
	 * "" and "0" mark an unanswered value. The "no" branches reset to these same defaults.
	 */
	String past_health1 = "";
	String strpreg_dob = "";
	String blood_group1 = "0";
	String strvdrl_date = "";
	String strhiv_date = "";
	String ltol_health1 = "";
	String hiv_result1 = "0";
	String vdrl_result1 = "0";
	/**
	 * Labels of the result_preg entries; positions found here are used directly as spinner
	 * selections.
	 */
	List<String> lastPregnancyOutcome;

	/**
	 * The values are positional: p1_6_1 sits after i6 in both the parameter list and the
	 * constructor call, so any reordering must change both in step. Always returns a one-element
	 * array.
	 */
	private PwMedicalSetPojo[] getPwMedEntryList(String p1_1, String p1_2_2,
			   String p1_3_3, String p1_4_1, String p1_5_2, String p1_5_3,
			   String p2_1, String p2_2, String p2_3, String p2_3_4,
			   String p2_4, String p2_6, String p2_7, String p2_8,
			   String p2_9, String p2_10, String p2_11, String p2_12,
			   String p3_1, String p3_2, String p3_3,
			   String p4_1, String p4_2, String p4_3, String p4_4, String p4_5,
			   String p4_6, String i1, String i2, String i3, String i4, String i5, String i6, String p1_6_1,
			   String p5_1, String p5_2, String p5_3, String p5_4, String p5_5,
			   String p5_6, String p5_7, String p5_8, String p5_9, String p5_10,
			   String p5_11, String p5_12, String p5_13) {
		PwMedicalSetPojo[] list = new PwMedicalSetPojo[] {
				new PwMedicalSetPojo(p1_1, p1_2_2, p1_3_3, p1_4_1,
						p1_5_2, p1_5_3, p2_1,
						p2_2, p2_3, p2_3_4,
						p2_4, p2_6, p2_7,
						p2_8, p2_9, p2_10,
						p2_11, p2_12, p3_1,
						p3_2, p3_3, p4_1,
						p4_2, p4_3, p4_4,
						p4_5, p4_6, i1,
						i2, i3, i4,
						i5, i6, p1_6_1,
						p5_1, p5_2, p5_3,
						p5_4, p5_5, p5_6,
						p5_7, p5_8, p5_9,
						p5_10, p5_11, p5_12,
						p5_13) };
		return list;
	}


	/**
	 * Always returns a one-element array. The slot after annul gets the current epoch milliseconds
	 * as a decimal string.
	 */
	private PwRegistrationSetPojo[] getPwEntryList(String pa1_1, String pa1_2,
			   String pa1_3, String pa1_4, String pa1_5, String pa1_6,
			   String pa1_7, String pa1_8, String pa1_9, String pa1_10,
			   String pa2_1, String pa2_2, String pa2_3, String pa2_4,
			   String pa2_5, String pa2_6, String pa2_7, String pa2_8,
			   String pa2_9, String pa3_1, String pa3_2, String pa3_3,
			   String pa3_4, String pa3_5, String pa3_6, String pa3_7,
			   String pa3_8, String pa3_9, String pa4_1, String pa4_2,
			   String pa4_3, String pa4_4, String pa4_5, String pa4_6,
			   String pa4_7, String pa4_8, String pa4_9,
			   boolean annul, String place_institution, boolean flag) {
		// place_institution is not passed on; a timestamp takes its slot
		PwRegistrationSetPojo[] list = new PwRegistrationSetPojo[] { 
								new PwRegistrationSetPojo(pa1_1, pa1_2, pa1_3,
								pa1_4, pa1_5, pa1_6, pa1_7, pa1_8,
								pa1_9, pa1_10, pa2_1, pa2_2,
								pa2_3, pa2_4, pa2_5, pa2_6,
								pa2_7, pa2_8, pa2_9, pa3_1,
								pa3_2, pa3_3, pa3_4, pa3_5,
								pa3_6, pa3_7, pa3_8, pa3_9,
								pa4_1, pa4_2, pa4_3, pa4_4,
								pa4_5, pa4_6, pa4_7, pa4_8,
								pa4_9, annul, String.valueOf(System.currentTimeMillis()), flag) };
		return list;
	}


	/**
	 * Click handler shared by the radio buttons. Each branch acts only when its button has just
	 * become checked, so an unchecking click changes nothing.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		Button ok;
		switch (view.getId()) {
		case R.id.blood_testy:
			if (checked) {
				lay_blood_group.setVisibility(View.VISIBLE);
				blood_group.setSelection(0);
			}
			break;

		// "0" is the unanswered blood-group code, the same as the field's initial value.
		case R.id.blood_testn:
			if (checked) {
				lay_blood_group.setVisibility(View.GONE);
				blood_group.setSelection(0);
				blood_group1 = "0";
			}
			break;
	
		// Only visibility changes here. Choices already made stay in ds and in the spinners.
		case R.id.first_pregy:
			if (checked) {
				lay1.setVisibility(View.GONE);
				lay2.setVisibility(View.GONE);
				lay3.setVisibility(View.GONE);
				lay4.setVisibility(View.GONE);
				lay5.setVisibility(View.GONE);
				lay6.setVisibility(View.GONE);
				lay39.setVisibility(View.GONE);
				lay40.setVisibility(View.GONE);
				lay41.setVisibility(View.GONE);
				view_1.setVisibility(View.GONE);
				view_2.setVisibility(View.GONE);
				view_3.setVisibility(View.GONE);
				view_4.setVisibility(View.GONE);
				view_5.setVisibility(View.GONE);
				view_6.setVisibility(View.GONE);
				view_7.setVisibility(View.GONE);
				view_8.setVisibility(View.GONE);
				lay_lcompother.setVisibility(View.GONE);
				lay_compother.setVisibility(View.GONE);
				lay_tpreg_comp.setVisibility(View.GONE);
				lay_tpreg_comp1.setVisibility(View.GONE);
			}
			break;

		// The pregnancy count and the complication answer are reset so this section starts empty.
		// The sections hidden here stay hidden.
		case R.id.first_pregn:
			if (checked) {
				lay1.setVisibility(View.VISIBLE);
				lay6.setVisibility(View.GONE);
				lay39.setVisibility(View.GONE);
				lay40.setVisibility(View.GONE);
				lay41.setVisibility(View.GONE);
				view_2.setVisibility(View.VISIBLE);
				total_preg.setSelection(0);
				preg_comp.clearCheck();
			}
			break;

		case R.id.sagen:
			if (checked) {
				lay_preg_dob.setVisibility(View.GONE);
				lay_age.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.sagey:
			if (checked) {
				lay_preg_dob.setVisibility(View.VISIBLE);
				lay_age.setVisibility(View.GONE);
				// Derive a date of birth from the entered age
				Calendar c = Calendar.getInstance();
				// The age is rounded to whole years and the date keeps today's day and month. An
				// age of 24.6 becomes 25, giving today's day and month 25 years back.
				c.add(Calendar.YEAR, -(int) Math.round(age.getValue()));
					
					year9 = c.get(Calendar.YEAR);
					month9 = c.get(Calendar.MONTH);
					day9 = c.get(Calendar.DAY_OF_MONTH);
					 
					// hmstr is indexed by Calendar's zero-based month.
					preg_dob.setText(String.format("%d-%s-%d", day9, 
							DBAdapter.hmstr[month9], year9));
					// The stored form needs month9 + 1 and zero padding. A zero-based month 2 with
					// day 7 gives "-03-07" after the four-digit year.
					strpreg_dob = String.format("%04d-%02d-%02d", year9, 
							month9+1, day9);
			}
			break;

		case R.id.abnormal:
			if (checked) {

				// A fresh dialog is built on every tap. It cannot be cancelled, so only OK closes
				// it, and OK always writes a new code string back to ds.
				myDialog = new Dialog(Preg_reg.this);
				myDialog.setContentView(R.layout.past_illness);
				myDialog.setCancelable(false);
				CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
				CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
				CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
				CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
				CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
				CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
				CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);
				CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
				CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
				CheckBox check10 = (CheckBox) myDialog.findViewById(R.id.check10);

				// Restore the boxes from the stored letter codes; "Z" (other) excludes the rest
				if (ds.getPast_illness().contains("A"))
					check1.setChecked(true);
				if (ds.getPast_illness().contains("B"))
					check2.setChecked(true);
				if (ds.getPast_illness().contains("C"))
					check3.setChecked(true);
				if (ds.getPast_illness().contains("D"))
					check4.setChecked(true);
				if (ds.getPast_illness().contains("E"))
					check5.setChecked(true);
				if (ds.getPast_illness().contains("F"))
					check6.setChecked(true);
				if (ds.getPast_illness().contains("G"))
					check7.setChecked(true);
				if (ds.getPast_illness().contains("H"))
					check8.setChecked(true);
				if (ds.getPast_illness().contains("I"))
					check9.setChecked(true);
				if (ds.getPast_illness().contains("Z")) {
					check10.setChecked(true);
					check1.setChecked(false);
					check2.setChecked(false);
					check3.setChecked(false);
					check4.setChecked(false);
					check5.setChecked(false);
					check6.setChecked(false);
					check8.setChecked(false);
					check9.setChecked(false);
					check7.setChecked(false);
				}

				ok = (Button) myDialog.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// csv collects the letter codes in fixed box order, for example "AC" for
						// boxes 1 and 3. This is what ds stores and what reopening the dialog
						// reads back. val collects the matching labels, each as " label,".
						StringBuffer csv = new StringBuffer("");
						StringBuffer val = new StringBuffer("");
						if (check1.isChecked()) {
							csv.append("A");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_tb)
									+ ",");
						}
						if (check2.isChecked()) {
							csv.append("B");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_db)
									+ ",");
						}
						if (check3.isChecked()) {
							csv.append("C");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_hp)
									+ ",");
						}
						if (check4.isChecked()) {
							csv.append("D");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_hd)
									+ ",");
						}
						if (check5.isChecked()) {
							csv.append("E");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_ep)
									+ ",");
						}
						if (check6.isChecked()) {
							csv.append("F");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_sr)
									+ ",");
						}
						if (check7.isChecked()) {
							csv.append("G");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_hv)
									+ ",");
						}
						if (check8.isChecked()) {
							csv.append("H");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_hb)
									+ ",");
						}
						if (check9.isChecked()) {
							csv.append("I");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_as)
									+ ",");
						}
						// "Other" replaces every earlier choice, so csv ends as exactly "Z". Any
						// illother text is cleared each time OK is pressed with this box ticked.
						if (check10.isChecked()) {
							illother.getText().clear();
							csv.delete(0, csv.length());
							val.delete(0, val.length());
							csv.append("Z");
							val.append(" "
									+ getResources().getString(R.string.lb_pi_ao));
							lay_illother.setVisibility(View.VISIBLE);
						}
						if (!check10.isChecked()) {
							lay_illother.setVisibility(View.GONE);
						}
						ds.setPast_illness(csv.toString());
						lay_tpast_health.setVisibility(View.VISIBLE);
						tpast_health.setText(val.toString());
						// With no box ticked, the radio group is cleared, so neither normal nor
						// abnormal stays selected and the summary is hidden.
						if (csv.toString().equals("")) {
							past_health.clearCheck();
							lay_tpast_health.setVisibility(View.GONE);
							lay_illother.setVisibility(View.GONE);
						}
						myDialog.dismiss();
					}
				});
				myDialog.show();
			}
			break;

		case R.id.normal:
			if (checked) {
				lay_tpast_health.setVisibility(View.GONE);
				lay_illother.setVisibility(View.GONE);
				if (ds.getPast_illness().contains(" ")) {

				}
				tpast_health.setText("");
				// "N" is the code for a normal past health. The illness codes are emptied so the
				// abnormal dialog later opens with no boxes ticked.
				past_health1 = "N";
				ds.setPast_illness("");
			}
			break;

		case R.id.preg_comp_yes:
			if (checked) {
				// The same layout serves the current and the last pregnancy. The two branches
				// differ only in which ds field, summary view and "other" field they use.
				myDialog = new Dialog(Preg_reg.this);
				myDialog.setContentView(R.layout.preg_comp);
				myDialog.setCancelable(false);
				CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
				CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
				CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
				CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
				CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
				CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
				CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);
				CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
				CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
				CheckBox check10 = (CheckBox) myDialog.findViewById(R.id.check10);
				CheckBox check12 = (CheckBox) myDialog.findViewById(R.id.check12);
				CheckBox check11 = (CheckBox) myDialog.findViewById(R.id.check11);

				// check7 is the "other" box, stored as "Z"
				if (ds.getPreg_comp().contains("A"))
					check1.setChecked(true);
				if (ds.getPreg_comp().contains("B"))
					check2.setChecked(true);
				if (ds.getPreg_comp().contains("C"))
					check3.setChecked(true);
				if (ds.getPreg_comp().contains("D"))
					check4.setChecked(true);
				if (ds.getPreg_comp().contains("E"))
					check5.setChecked(true);
				if (ds.getPreg_comp().contains("F"))
					check6.setChecked(true);
				// From here on, the letter is one behind the box number (check8 is G through
				// check12 is K), because check7 takes "Z".
				if (ds.getPreg_comp().contains("G"))
					check8.setChecked(true);
				if (ds.getPreg_comp().contains("H"))
					check9.setChecked(true);
				if (ds.getPreg_comp().contains("I"))
					check10.setChecked(true);
				if (ds.getPreg_comp().contains("J"))
					check11.setChecked(true);
				if (ds.getPreg_comp().contains("K"))
					check12.setChecked(true);
				if (ds.getPreg_comp().contains("Z")) {
					check7.setChecked(true);
					check1.setChecked(false);
					check2.setChecked(false);
					check3.setChecked(false);
					check4.setChecked(false);
					check5.setChecked(false);
					check6.setChecked(false);
					check8.setChecked(false);
					check9.setChecked(false);
					check10.setChecked(false);
					check11.setChecked(false);
					check12.setChecked(false);
				}

				ok = (Button) myDialog.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						StringBuffer csv = new StringBuffer("");
						StringBuffer val = new StringBuffer("");
						if (check1.isChecked()) {
							csv.append("A");
							val.append(" "
									+ getResources().getString(R.string.lb_pc_con));
						}
						if (check2.isChecked()) {
							csv.append("B");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_aph) + ",");
						}
						if (check3.isChecked()) {
							csv.append("C");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_pih) + ",");
						}
						if (check4.isChecked()) {
							csv.append("D");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_rpa) + ",");
						}
						if (check5.isChecked()) {
							csv.append("E");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_stb) + ",");
						}
						if (check6.isChecked()) {
							csv.append("F");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_cna) + ",");
						}
						if (check8.isChecked()) {
							csv.append("G");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_cas) + ",");
						}
						if (check9.isChecked()) {
							csv.append("H");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_blt) + ",");
						}
						if (check10.isChecked()) {
							csv.append("I");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_tns) + ",");
						}
						if (check11.isChecked()) {
							csv.append("J");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_obl) + ",");
						}
						if (check12.isChecked()) {
							csv.append("K");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_pph) + ",");
						}
						// "Other" discards the earlier letters and labels, so the stored code is
						// exactly "Z".
						if (check7.isChecked()) {
							csv.delete(0, csv.length());
							val.delete(0, val.length());
							csv.append("Z");
							lay_compother.setVisibility(View.VISIBLE);
							val.append(getResources().getString(R.string.lb_pc_ano));
						}
						if (!check7.isChecked()) {
							lay_compother.setVisibility(View.GONE);
						}
						ds.setPreg_comp(csv.toString());
						lay_tpreg_comp.setVisibility(View.VISIBLE);
						
						// A failure while dismissing or formatting is only printed. The outcome
						// and alert checks below still run.
						try {
							myDialog.dismiss();
							String s = val.toString();
							// Drop the trailing separator
							if (s.endsWith(",")) {
								s = s.substring(0, s.length() - 1);
							}
						
							tpreg_comp.setText(s);
							if (csv.toString().equals("")) {
							
								// With nothing ticked, "yes" is unchecked again and no
								// complication code stays stored, because ds already holds "".
								preg_comp_yes.setChecked(false);
								lay_tpreg_comp.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	if (val.length() == 0)
							lay_tpreg_comp.setVisibility(View.GONE);
						// Matching is done on the display labels in val, not on the letter codes.
						// When the "other" box is ticked, val holds only the other label, so this
						// always falls back to selection 0.
						if (Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_stb))? "1" : "0")==1){
							
							// The position is looked up in lastPregnancyOutcome, so that list must
							// hold result_preg's entries in the same order.
							result_preg.setSelection(lastPregnancyOutcome.indexOf(getResources().getString(R.string.stillbirth)));
						}else {
							result_preg.setSelection(0);
						}
						
						
						// Each term is 1 when its label appears in val and 0 otherwise, so the OR
						// equals 1 when any of these five is present. This group wins over APH,
						// and APH wins over PIH, so at most one alert is shown.
						if ((Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_rpa)) ? "1" : "0") 
							| Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_stb)) ? "1" : "0") 
							| Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_cna)) ? "1" : "0") 
							| Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_cas)) ? "1" : "0")
							| Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_obl)) ? "1" : "0")) == 1
							){
						
						showAlert(getString(R.string.complication_last_pregnancy_selected_alert_msg_first));
					}
					else if (Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_aph)) ? "1" : "0") == 1)
					{
						showAlert(getString(R.string.complication_last_pregnancy_selected_alert_msg_second));
					}
					else if (Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_pih)) ? "1" : "0") == 1)
					{
						showAlert(getString(R.string.complication_last_pregnancy_selected_alert_msg_third));
					}
					}
				});
				myDialog.show();
			}
			break;

		// Only the text and the views are cleared. The code stored in ds is kept, so tapping "yes"
		// again restores the earlier boxes.
		case R.id.preg_comp_no:
			if (checked) {
				compother.getText().clear();
				lay_compother.setVisibility(View.GONE);
				lay_tpreg_comp.setVisibility(View.GONE);
			}
			break;

		case R.id.hivy:
			if (checked) {

				lay44.setVisibility(View.VISIBLE);

				lay45.setVisibility(View.VISIBLE);

			}
			break;

		// The date, the result buttons and the stored values are all set back to their initial ""
		// and "0", so a "no" answer carries no earlier HIV result.
		case R.id.hivn:
			if (checked) {

				lay45.setVisibility(View.GONE);

				lay44.setVisibility(View.GONE);

				hiv_date.setText("");
				hivp.setChecked(false);
				hivne.setChecked(false);
				hiv_result1 = "0";
				strhiv_date = "";
				hiv_result.clearCheck();

			}
			break;

		case R.id.vdrly:
			if (checked) {

				lay42.setVisibility(View.VISIBLE);

				lay43.setVisibility(View.VISIBLE);

			}
			break;

		// Resets the VDRL date and result to their initial "" and "0", as the HIV "no" branch
		// does.
		case R.id.vdrln:
			if (checked) {

				lay42.setVisibility(View.GONE);

				lay43.setVisibility(View.GONE);

				vdrl_date.setText("");
				vdrlp.setChecked(false);
				vdrlne.setChecked(false);
				strvdrl_date = "";
				vdrl_result1 = "0";
				vdrl_result.clearCheck();

			}
			break;

		case R.id.preg_comp1_yes:

			if (checked) {

				myDialog = new Dialog(Preg_reg.this);
				myDialog.setContentView(R.layout.preg_comp);
				myDialog.setCancelable(false);
				CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
				CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
				CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
				CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
				CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
				CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
				CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);
				CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
				CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
				CheckBox check10 = (CheckBox) myDialog
						.findViewById(R.id.check10);
				CheckBox check12 = (CheckBox) myDialog
						.findViewById(R.id.check12);
				CheckBox check11 = (CheckBox) myDialog
						.findViewById(R.id.check11);

				if (ds.getPreg_comp1().contains("A"))
					check1.setChecked(true);
				if (ds.getPreg_comp1().contains("B"))
					check2.setChecked(true);
				if (ds.getPreg_comp1().contains("C"))
					check3.setChecked(true);
				if (ds.getPreg_comp1().contains("D"))
					check4.setChecked(true);
				if (ds.getPreg_comp1().contains("E"))
					check5.setChecked(true);
				if (ds.getPreg_comp1().contains("F"))
					check6.setChecked(true);
				if (ds.getPreg_comp1().contains("G"))
					check8.setChecked(true);
				if (ds.getPreg_comp1().contains("H"))
					check9.setChecked(true);
				if (ds.getPreg_comp1().contains("I"))
					check10.setChecked(true);
				if (ds.getPreg_comp1().contains("J"))
					check11.setChecked(true);
				if (ds.getPreg_comp1().contains("K"))
					check12.setChecked(true);
				if (ds.getPreg_comp1().contains("Z")) {
					check7.setChecked(true);
					check1.setChecked(false);
					check2.setChecked(false);
					check3.setChecked(false);
					check4.setChecked(false);
					check5.setChecked(false);
					check6.setChecked(false);
					check8.setChecked(false);
					check9.setChecked(false);
					check10.setChecked(false);
					check11.setChecked(false);
					check12.setChecked(false);
				}

				ok = (Button) myDialog.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					
						StringBuffer csv = new StringBuffer("");
						StringBuffer val = new StringBuffer("");
						if (check1.isChecked()) {
							csv.append("A");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_con));
						}
						if (check2.isChecked()) {
							csv.append("B");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_aph) + ",");
						}
						if (check3.isChecked()) {
							csv.append("C");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_pih) + ",");
						}
						if (check4.isChecked()) {
							csv.append("D");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_rpa) + ",");
						}
						if (check5.isChecked()) {
							csv.append("E");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_stb) + ",");
						}
						if (check6.isChecked()) {
							csv.append("F");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_cna) + ",");
						}
						if (check8.isChecked()) {
							csv.append("G");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_cas) + ",");
						}
						if (check9.isChecked()) {
							csv.append("H");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_blt) + ",");
						}
						if (check10.isChecked()) {
							csv.append("I");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_tns) + ",");
						}
						if (check11.isChecked()) {
							csv.append("J");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_obl) + ",");
						}
						if (check12.isChecked()) {
							csv.append("K");
							val.append(" "
									+ getResources()
											.getString(R.string.lb_pc_pph) + ",");
						}
						if (check7.isChecked()) {
							csv.delete(0, csv.length());
							val.delete(0, val.length());
							csv.append("Z");
							lay_lcompother.setVisibility(View.VISIBLE);
							val.append(" " + getResources().getString(R.string.lb_pc_ano));
						}
						if (!check7.isChecked()) {
							lay_lcompother.setVisibility(View.GONE);
						}
						ds.setPreg_comp1(csv.toString());
						// ltol_health1 mirrors the code string stored in ds, for example "BD" or
						// "Z".
						ltol_health1 = csv.toString();
						lay_tpreg_comp1.setVisibility(View.VISIBLE);
						if (val.length() == 0) {
							lay_tpreg_comp1.setVisibility(View.GONE);
						}
						String s = val.toString();
						tpreg_comp1.setText(s);

						myDialog.dismiss();
					}
				});

				myDialog.show();

			}

			break;

		// As with preg_comp_no, the code in ds and ltol_health1 are left as they were.
		case R.id.preg_comp1_no:
			if (checked) {
				lcompother.getText().clear();
				lay_lcompother.setVisibility(View.GONE);
				lay_tpreg_comp1.setVisibility(View.GONE);
			}
			break;
		}
	}

}
