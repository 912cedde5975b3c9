/*
 * Registers a pregnancy against an existing record named by the "id" extra. It fills pickers,
 * spinners and radio groups from the starting intent and from lookup tables read through
 * DBAdapter, checks both pages, and on save writes two DBAdapter rows and queues JSON payloads for
 * upload. The date listeners depend on each other: the registration date sets the financial year
 * and the age, the LMP date may not be later than it and gives the week count and the EDD, and the
 * VDRL and HIV dates must fall between registration and the EDD. Spinner listeners turn displayed
 * names back into codes kept in String fields, and most lookups reopen and close the one Cursor
 * field c. saveData reads those fields and the radio groups, so it sees whatever the listeners
 * last stored.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import es.dmoral.toasty.Toasty;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerInch;
import org.pelrevik.control.NumberPickerPreg;
import org.pelrevik.control.NumberPickerWeight;
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import butterknife.ButterKnife;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import org.pelrevik.model.pw.MRXml;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;
import android.widget.CheckBox;
import org.pelrevik.model.PwMedicalSetPojo;
import org.pelrevik.model.PwRegistrationSetPojo;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Pregnancy registration screen. It is a two-page form: LinearLayout1 holds identity, contact and
 * location fields, and LinearLayout2 holds the rest. Fields are prefilled from the starting
 * intent's extras, and next1 must pass its checks before the second page appears.
 *
 * Pregnancy registration form. Radio choices show or hide the dependent sections, and the chosen
 * codes are kept in ds and in the String fields below.
 */
@SuppressWarnings("deprecation")
@SuppressLint("MissingInflatedId")
//Creation of activity class - Preg_reg with Navigation,Home and Back functionality
public class Preg_reg extends SuperActivity {
	/**
	 * weekReg receives the whole weeks between the LMP and the registration date, and reg12week
	 * shows the matching yes or no label; both are cleared whenever the registration date changes.
	 */
	EditText name, compother, weekReg, reg12week;
	/**
	 * Holds the same value that QrCodeOnClick and onActivityResult use as a literal request code
	 * for the scanner.
	 */
	public static final int Request_code_editQRCode=5010;
	/**
	 * These ids match the case labels in onCreateDialog, though the showDialog calls pass the
	 * literal numbers 0, 8, 9, 10 and 11.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID8 = 8;
	static final int DATE_DIALOG_ID9 = 9;
	static final int DATE_DIALOG_ID10 = 10;
	static final int DATE_DIALOG_ID11 = 11;
	/**
	 * Static, so every instance shares it; onCreate sets it from the connectivity check.
	 */
	static boolean radio_on;
	/**
	 * Request code for the Weight activity; onActivityResult copies its "weight" extra into
	 * weight_reg.
	 */
	private int mRequestCode = 100;

	TextView  btn_height, tpreg_comp, tpreg_comp1, tpast_health;
	/**
	 * Each suffix pairs with one dialog id: plain for LMP (0), 8 for registration, 9 for date of
	 * birth, 10 for VDRL and 11 for HIV. Months are zero-based, as Calendar gives them, and are
	 * shifted by one wherever a date string is built.
	 */
	private int year, year8, year9, year10, year11, day, day8, day9, day10, day11, month, month8, month9, month10, month11;
	/**
	 * Today's date, refreshed by onCreate and by the registration and birth-date listeners;
	 * onCreate uses it to build cdate and dtcdate.
	 */
	private int yearmc, monthmc, daymc;

	LinearLayout lay4, lay2, lay3, lay1, lay6, lay5, lay_delivery_loc, lay_blood_group, lay_age, lay_hage, lay17, lay_preg_dob, lay_tpreg_comp, lay33,
			lay40, lay41, lay42, lay43, lay44, lay45, lay_tpreg_comp1,lay39,
			lay_compother, lay_lcompother, lay_illother, lay_tpast_health, lay_plannedOther, LinearLayout1, LinearLayout2, lay13, lay14, lay_acc, ll_baadhaar, lay_branch, lay_ifsc, llRow2;
	@BindView(R.id.llBanklayout)
	LinearLayout llBanklayout;
	@BindView(R.id.ll_bankDetails)
	LinearLayout ll_bankDetails;
	/**
	 * preg_comp drives the complications for the last pregnancy and preg_comp2 those for the one
	 * before it; onRadioButtonClicked shows and hides sections from these groups.
	 */
	RadioGroup first_preg, preg_comp, preg_comp2, mis_type, past_health, hiv, vdrl, sage;
	RadioButton preg_comp1_yes, preg_comp_yes, other1;
	RadioButton hivne, hivy, hivp, first_pregn, first_pregy, normal, abnormal, vdrlne, vdrly, vdrlp;
	RadioButton radiobutton,blood_testy;
	@BindView(R.id.acc_detailsy)
	RadioButton acc_detailsy;
	@BindView(R.id.acc_detailsn)
	RadioButton acc_detailsn;
	/**
	 * Each lookup spinner has a listener that stores the code for the chosen name in a String
	 * field, which saveData reads later.
	 */
	Spinner total_preg, whose_mobile, delivery_loc, blood_group, asha, delivery_planned, village, subcenter, result_preg, result_preg1;
	Button  cont, next2, back2;
	Button next1;
	TextView tv1;
	/**
	 * Never assigned, so it holds the int default 0, and camera results come back under request
	 * code 0.
	 */
	private static int TAKE_PICTURE;

	EditText vdrl_date, hiv_date, reg_date, edd, last_lmp, dplannedOther, illother, lcompother;
	EditText hname, rchSr_no, preg_dob, rchID, et_qrCode;
	EditText mobile, address, bmi,account_no, branch_name, ifsc_code, adhar, et_financial_year;
	NumberPickerInch inch;
	NumberPickerFeet feet;
	NumberPickerHage hage;
	NumberPickerWeight  weight_reg;
	NumberPickerPreg miscarriage_no, death_birth, live_birth, total_delivery;
	NumberPickerAge age;
	EditText acc_no;
	private static int ALL_FILES_ACCESS_PERMISSION = 4;
	ImageButton scale,buttonPreg_dob,date_reg, date_last_lmp, date_vdrl, date_hiv;
	ImageView bimage;
    //all declarations of components from xml
	Cursor c;
	AutoCompleteTextView actv;
	TextView gps, last_visit_date;
	/**
	 * The location codes start from the intent extras and are refreshed from the village tables by
	 * next1 and saveData before they are written.
	 */
	String  HealthFacility_Type, district_code, village_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, strlmp, strreg_date,
			cdate, arep_id, anm_id, asha_id, subcenter1, financial_year, gps1, acc_no1,bank_name1, branch_name1, ifsc_code1;
	String rch_id, state_code;
	/**
	 * "true" or "false", set from the vdrl radio group in saveData and sent in the medical
	 * payload.
	 */
	String strvdrl = "false";
	String strhiv = "false";

	String _id, mobile_name, rchSrNo, address1, name1, hname1, mobile1, financial_year1, adhar1, hadhar1;
	ArrayAdapter<String> dataAdapter11, dataAdapter111, dataAdapter2, asha_adapter;
	ArrayAdapter myAdap;

	RadioButton sc, st, bpln,bply, bplnk;
	RelativeLayout takephoto;
	boolean isImageSelected = false;
	/**
	 * lastPregnancyOutcome also serves the complications dialog, which looks up the stillbirth
	 * label in it to pick a result_preg entry.
	 */
	List<String> lables, lastPregnancyOutcome, lastToLastPregnancyOutcome, lables2, lables3;
	List<String> Asha_lables = new ArrayList<>();
	String strpreg_dob = "";
	/**
	 * total_preg1 holds the chosen spinner text, with "Select" turned into "0"; age1 and hage1
	 * hold the ages as text from the intent.
	 */
	String age1 = "", hage1 = "", total_preg1 = "0";
	AndroidPermissions androidContactPermissions;

	private DBAdapter mydb;
	RadioGroup caste, bpl, hiv_result, vdrl_result,blood_test, jsy;

	Spinner religion;
	/**
	 * Appended to ecs_id to form _id in next1; the intent's case_no extra replaces this default.
	 */
	String case_no = "1";
	/**
	 * Months between LMP and registration, found as whole days divided by 30.
	 */
	Long preg_month;

	/**
	 * These defaults stand whenever the matching radio group has nothing checked when saveData
	 * reads it, because each switch only assigns for a known button id.
	 */
	String stredd, caste1 = "0", bpl1 = "0", religion1 = "0", jsy1 = "S", ltol_health1 = "", result_preg2 = "0", result_preg3 = "0";
	String past_health1 = "", blood_test1 = "0", GetAsha_Name = "", whose_mobile1 = "O", blood_group1 = "0";
	String strvdrl_date = "", strhiv_date = "", delivery_place1 = "0", hiv_result1 = "0", vdrl_result1 = "0", ex_delivery_loc = "0";
	String msg, language, label, label1, label2, religion_name, ecs1, ecs_id, first_preg1, preg_comp1, height, survey_date;
	private String ec_reg_date;
	/**
	 * Filled by Bundle.getInt, which yields 0 when a key is missing.
	 */
	Integer bpl11, religion11, caste11, total_born, anc_visit;
	/**
	 * The bank rows are shown only when the intent carries a nonzero bank_code.
	 */
	Integer bank_code = 0;
	int spinnerPosition, totalPreg;
	Dialog myDialog;
	DatePickerDialog dpDialog;
	Locale myLocale;
	public ImageLoader imageLoader;
	ToggleButton internet_status, internet_status1;
	View view_1, view_2, view_3, view_4, view_5, view_6, view_7, view_8, view_9;

	DatePicker datePicker;
	/**
	 * dtreg_date anchors the LMP bounds and both test-date windows, and dtedd closes the test-date
	 * windows; both stay null until their listeners accept a date.
	 */
	Date dtlmp, dtedd, dthiv_date, dtvdrl_date, dtminDob, dtcdate, dtreg_date, dtreg_date1;
	/**
	 * The single-letter month pattern parses both "1" and "12", so strings built with or without
	 * zero padding read the same.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	/**
	 * Holds the letter-code strings for past illness and both complication sets; the dialogs read
	 * them back to restore their boxes.
	 */
	DataSetter ds = new DataSetter();
	/**
	 * "true" when the LMP lies 12 weeks or less before registration, otherwise "false".
	 */
	String reg_12week;

	/**
	 * Read by filter1, which onCreate installs on ifsc_code.
	 */
	private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?./>='<-,";

	// drops typed text that is found in the blocked character set
	private InputFilter filter1 = new InputFilter() {
		// Runs for each edit, with start and end bounding the typed or pasted characters inside
		// source.
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// A source with any character of blockCharacterSet1 is dropped. Returning "" discards
			// the input and null keeps it unchanged.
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

	// drops typed text that is found in the address pattern string
	private InputFilter filterAddress = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// This tests whether the typed text appears inside the pattern's own source string,
			// not whether it matches the pattern. Typing "~" or "$" is dropped, since both
			// characters appear in that string, while a letter such as "a" is kept, since the
			// string holds no letters.
			if (source != null && "^[^\\\\~!@$%^&*{}\\[\\]]*$".contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	/**
	 * Date-of-birth picker. A future date is refused with a toast; otherwise the date is shown
	 * with the month name from DBAdapter.hmstr, stored as yyyy-MM-dd in strpreg_dob, and the age
	 * picker is set.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			Calendar cal = Calendar.getInstance();

			cal.set(selectedYear, selectedMonth, selectedDay);

			year9 = selectedYear;
			month9 = selectedMonth;
			day9 = selectedDay;

			// cal carries the chosen date with the current time of day, so choosing today is not
			// "after" and is accepted.
			final Calendar c = Calendar.getInstance();
			yearmc = c.get(Calendar.YEAR);
			monthmc = c.get(Calendar.MONTH);
			daymc = c.get(Calendar.DAY_OF_MONTH);
			if (cal.after(c)) {

				Toasty.normal( getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();

			} else {
				// set selected date into textview

				preg_dob.setText(String.format("%d-%s-%d", day9, DBAdapter.hmstr[month9], year9));
				strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);
				// Only the years are subtracted, from the registration year, so a birth year 25
				// before it gives 25 whatever the month and day.
				int diffy = year8-year9;
				age.setValue(diffy);
			}
		}
	};

	/**
	 * Registration-date picker. The date is refused unless it is after the fixed cutoff, no
	 * earlier than survey_date and not in the future. On success it sets the financial year, works
	 * out the age again from the earlier registration, and clears everything worked out from the
	 * LMP.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			Date date = null;
			Calendar cal = Calendar.getInstance();
			cal.set(selectedYear, selectedMonth, selectedDay);
			year8 = selectedYear;
			month8 = selectedMonth;
			day8 = selectedDay;

			final Calendar c = Calendar.getInstance();
			yearmc = c.get(Calendar.YEAR);
			monthmc = c.get(Calendar.MONTH);
			daymc = c.get(Calendar.DAY_OF_MONTH);

			// Built with zero padding, but it parses the same with the "yyyy-M-dd" pattern below.
			String visitDate = String.format("%04d-%02d-%02d", year8, (month8 + 1), day8);

			try {
				// If survey_date is null or doesn't parse, the exception is caught and date stays
				// null, which sends control to the first rejection branch.
				date = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);

				dtreg_date = new SimpleDateFormat("yyyy-M-dd").parse(visitDate);
				dtreg_date1 = new SimpleDateFormat("yyyy-M-dd").parse(visitDate);
				// The cutoff is a fixed date built from the literal numbers here; a registration
				// date equal to it or before it is refused.
				dtminDob = formatter.parse(2013 + "-" + 12 + "-" + 31);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any failed parse leaves a null here, and that counts as a refusal, just like a date
			// that doesn't follow the cutoff. Clearing strreg_date makes next1 stop with
			// msgRegDate.
			if (dtreg_date == null || dtreg_date1 == null || date == null || !dtreg_date1.after(dtminDob)) {
				reg_date.setText("");
				strreg_date = null;
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtreg_date1.getTime() < date.getTime()) {
				reg_date.setText("");
				strreg_date = null;
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtreg_date1.getTime() > (new Date()).getTime()) {
				reg_date.setText("");
				strreg_date = null;
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				// set selected date into textview
				reg_date.setText(String.format("%d-%s-%d", day8, DBAdapter.hmstr[month8], year8));

				strreg_date = String.format("%04d-%02d-%02d", year8, month8 + 1, day8);
				// January to March belong to the year that began the April before. With year N,
				// month index 1 gives "(N-1)-(N mod 100)" and month index 4 gives "N-((N+1) mod
				// 100)"; for N = 2030 these are "2029-30" and "2030-31".
				String financial_year2 = "";
				if (month8 + 1 <= 3)
					financial_year2 = String.valueOf(year8 - 1) + "-" + String.valueOf(year8 % 100);
				else
					financial_year2 =  String.valueOf(year8) + "-" + String.valueOf((year8 + 1) % 100);
				// This value goes into insertPreg and the registration payload, whose
				// financial-year field takes its first four characters.
				financial_year = String.valueOf(financial_year2);
				et_financial_year.setText(financial_year);
				try {
					// The age extra belongs to the earlier registration in ec_reg_date, so the
					// whole years since then are added. An age of "24" with ec_reg_date two years
					// and a few days before the chosen date gives age1 "26".
					Date dt1= new SimpleDateFormat("yyyy-M-dd").parse(ec_reg_date);

					int diffy = getDiffYears(dt1, dtreg_date);
					// If the age extra is empty or not numeric, parseInt throws, and the catch also
					// skips setCurrentDateOnView9.
					age1 = String.valueOf(Integer.parseInt(getIntent().getStringExtra("age"))+diffy);

					// Works out the date-of-birth fields again from the new age1.
					setCurrentDateOnView9();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The LMP, week count, 12-week flag and EDD were worked out against the old
					// registration date, so they are cleared and saveData refuses to save until an
					// LMP is chosen again.
					last_lmp.setText("");
					strlmp = "";
					weekReg.setText("");
					reg_12week = "";
					edd.setText("");
					stredd = "";
					try {
						// Caps the registration picker at the current moment for its next opening.
						view.setMaxDate(new Date().getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	};
	/**
	 * LMP picker. A date after the registration date is refused; otherwise it sets the LMP text,
	 * the LMP-based financial year, the months and weeks since LMP, the 12-week flag and an EDD
	 * 280 days after the LMP.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			Calendar cal = Calendar.getInstance();

			cal.set(selectedYear, selectedMonth, selectedDay);

			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// A local pattern with two-digit months shadows the formatter field; the string built
			// for it is always zero-padded.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				dtlmp = formatter.parse(String.format("%04d-%02d-%02d", year, (month + 1), day));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The LMP may equal the registration date but not follow it. dtreg_date is set by the
			// registration listener, so a registration date is needed first.
			if(dtlmp.getTime()>dtreg_date.getTime())
			{
				Toasty.normal( getBaseContext(),getResources().getString(R.string.dateAlert),  Toast.LENGTH_SHORT).show();
			}else {
				// set selected date into textview
				last_lmp.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
				strlmp = String.format("%04d-%02d-%02d", year, month + 1, day);
				String financial_year2 = "";
				if (month + 1 <= 3)
					financial_year2 = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
				else
					financial_year2 = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);

				// Kept apart from financial_year; the medical payload sends it and its first four
				// characters.
				financial_year1 = String.valueOf(financial_year2);
				 // Whole days, rounded down. With 84 days, preg_month is 2 and week is 12.
				 Long diff = (Math.abs(dtlmp.getTime() - dtreg_date.getTime())) / (60 * 60 * 24 * 1000);// days between the two dates

				 preg_month = diff / 30;
				Long week = diff / 7;

				weekReg.setText(String.valueOf(week));
				// 84 to 90 days all give week 12 and count as "true"; 91 days gives week 13 and
				// "false".
				if (week <= 12) {
					reg12week.setText(getResources().getString(R.string.lb_malnutrition_yes));
					reg_12week = "true";
				} else {
					reg12week.setText(getResources().getString(R.string.lb_malnutrition_no));
					reg_12week = "false";
				}
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// cal still holds the chosen LMP day, so the EDD is 280 days after it.
				cal.add(Calendar.DATE, 280);
				dtedd = cal.getTime();
				String dateAsString = simpleDateFormat.format(cal.getTime());
				edd.setText(dateAsString);
				// The second setText overwrites the first, so the field shows
				// DBAdapter.strtodate's form while stredd keeps the yyyy-MM-dd string.
				edd.setText(DBAdapter.strtodate(dateAsString));
				stredd = dateAsString;
			}
		}
	};
    // Accepts the VDRL test date only if it lies between registration and the expected delivery date
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener() {
        // Both ends of the window are inclusive. A null dtedd means no LMP has been accepted yet,
        // so the user is told to enter the LMP instead.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;

            try {
                dtvdrl_date = new SimpleDateFormat("yyyy-M-dd").parse(year10+"-"+(month10+1)+"-"+day10);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that doesn't parse is replaced by the current moment before the window
                // check.
                dtvdrl_date = new Date();
            }
            if (dtedd != null) {
                if ((dtvdrl_date.getTime() >= dtreg_date.getTime()) && (dtvdrl_date.getTime() <= dtedd.getTime())) {

                    vdrl_date.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10], year10));
                    strvdrl_date = String.format("%04d-%02d-%02d", year10, month10+1, day10);
                } else {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.lb_prg_pelmpd), Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Accepts the HIV test date only if it lies between registration and the expected delivery date
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {
        // The same window rule as the VDRL picker, writing hiv_date and strhiv_date.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;

            try {
                dthiv_date = new SimpleDateFormat("yyyy-M-dd").parse(year11+"-"+(month11+1)+"-"+day11);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtedd != null) {

                // dthiv_date is a midnight value parsed from the chosen day, compared against the
                // midnight registration date and the EDD.
                if ((dthiv_date.getTime() >= dtreg_date.getTime()) && (dthiv_date.getTime() <= dtedd.getTime())) {

                    hiv_date.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11], year11));
                    strhiv_date = String.format("%04d-%02d-%02d", year11, month11+1, day11);
                } else {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.lb_prg_pelmpd), Toast.LENGTH_SHORT).show();
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preg_reg);
		// ButterKnife fills the @BindView fields here, so llBanklayout and the other bound views
		// can only be used after this line.
		ButterKnife.bind(this);
		llBanklayout.setVisibility(View.GONE);
		ll_bankDetails.setVisibility(View.GONE);
		// The argument is ignored; setLocale takes the language from GlobalVariable.
		setLocale("");
		final GlobalVariable gv = (GlobalVariable) getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
		// The two toggles only show connectivity through their background, and radio_on records
		// the same result.
		if (Connectivity.isConnectingToInternet(getApplicationContext())) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
			internet_status1.setBackgroundResource(R.drawable.btn_internet2);
			radio_on = true;
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
			internet_status1.setBackgroundResource(R.drawable.btn_internet1);
			radio_on = false;
		}
		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(getString(R.string.lb_pr_pwr));
		// DataSetter starts with empty strings so the contains() checks in the dialogs and in
		// saveData have a value to test.
		ds.setAlbumin("");
		ds.setSugar("");
		et_financial_year = (EditText) findViewById(R.id.et_financial_year);
		llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);
		lay17 = (LinearLayout) findViewById(R.id.lay17);
		et_qrCode = (EditText) findViewById(R.id.et_qrCode);
		lay_branch = (LinearLayout) findViewById(R.id.lay18);
		lay_acc = (LinearLayout) findViewById(R.id.lay19);
		lay_ifsc = (LinearLayout) findViewById(R.id.lay20);
		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
		lay_blood_group = (LinearLayout) findViewById(R.id.lay_blood_group);
		lay13 = (LinearLayout) findViewById(R.id.lay13);
		lay14 = (LinearLayout) findViewById(R.id.lay14);
		lay33 = (LinearLayout) findViewById(R.id.lay33);
		lay_tpreg_comp1 = (LinearLayout) findViewById(R.id.lay_tpreg_comp1);
		lay_tpreg_comp = (LinearLayout) findViewById(R.id.lay_tpreg_comp);
		lay_plannedOther = (LinearLayout) findViewById(R.id.lay_plannedOther);
		lay_delivery_loc = (LinearLayout) findViewById(R.id.lay_delivery_loc);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay5 = (LinearLayout) findViewById(R.id.lay5);
		lay6 = (LinearLayout) findViewById(R.id.lay6);
		lay39 = (LinearLayout) findViewById(R.id.lay39);
		lay40 = (LinearLayout) findViewById(R.id.lay40);
		lay41 = (LinearLayout) findViewById(R.id.lay41);
		lay42 = (LinearLayout) findViewById(R.id.lay42);
		lay43 = (LinearLayout) findViewById(R.id.lay43);
		lay44 = (LinearLayout) findViewById(R.id.lay44);
		lay_hage = (LinearLayout) findViewById(R.id.lay_hage);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		lay_age = (LinearLayout) findViewById(R.id.lay_age);
		lay_preg_dob = (LinearLayout) findViewById(R.id.lay_preg_dob);
		lay_illother = (LinearLayout) findViewById(R.id.lay_illother);
		ll_baadhaar = (LinearLayout) findViewById(R.id.ll_baadhaar);
		view_1 = findViewById(R.id.view_1);
		view_2 = findViewById(R.id.view_2);
		view_3 = findViewById(R.id.view_3);
		view_4 = findViewById(R.id.view_4);
		view_5 = findViewById(R.id.view_5);
		view_6 = findViewById(R.id.view_6);
		view_7 = findViewById(R.id.view_7);
		view_8 = findViewById(R.id.view_8);
		view_9 = findViewById(R.id.view_9);
		// All dividers start hidden; the total_preg listener and onRadioButtonClicked show the
		// ones each answer needs.
		view_1.setVisibility(View.GONE);
		view_2.setVisibility(View.GONE);
		view_3.setVisibility(View.GONE);
		view_4.setVisibility(View.GONE);
		view_5.setVisibility(View.GONE);
		view_6.setVisibility(View.GONE);
		view_7.setVisibility(View.GONE);
		view_8.setVisibility(View.GONE);
		view_9.setVisibility(View.GONE);
		ll_baadhaar.setVisibility(View.GONE);
		lay_lcompother = (LinearLayout) findViewById(R.id.lay_lcompother);
		lay_compother = (LinearLayout) findViewById(R.id.lay_compother);
		lay_tpast_health = (LinearLayout) findViewById(R.id.lay_tpast_health);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		vdrlp = (RadioButton) findViewById(R.id.vdrlp);
		vdrlne = (RadioButton) findViewById(R.id.vdrlne);
		hivp = (RadioButton) findViewById(R.id.hivp);
		hivne = (RadioButton) findViewById(R.id.hivne);
		blood_testy = (RadioButton) findViewById(R.id.blood_testy);
		last_lmp = (EditText) findViewById(R.id.last_lmp);
		last_visit_date = (TextView) findViewById(R.id.last_visit_date);
		edd = (EditText) findViewById(R.id.edd);
		weekReg = (EditText) findViewById(R.id.weekReg);
		tpreg_comp = (TextView) findViewById(R.id.tpreg_comp);
		tpreg_comp1 = (TextView) findViewById(R.id.tpreg_comp1);
		tpast_health = (TextView) findViewById(R.id.tpast_health);
		sage = (RadioGroup) findViewById(R.id.sage);
		abnormal = (RadioButton) findViewById(R.id.abnormal);
		normal = (RadioButton) findViewById(R.id.normal);
		preg_comp_yes = (RadioButton) findViewById(R.id.preg_comp_yes);
		preg_comp1_yes = (RadioButton) findViewById(R.id.preg_comp1_yes);
		vdrly = (RadioButton) findViewById(R.id.vdrly);
		hivy = (RadioButton) findViewById(R.id.hivy);
		first_pregn = (RadioButton) findViewById(R.id.first_pregn);
		first_pregy = (RadioButton) findViewById(R.id.first_pregy);

		reg_date = (EditText) findViewById(R.id.reg_date);
		reg12week = (EditText) findViewById(R.id.reg12week);
		bmi = (EditText) findViewById(R.id.bmi);
		preg_dob = (EditText) findViewById(R.id.preg_dob);
		vdrl_date = (EditText) findViewById(R.id.vdrl_date);
		hiv_date = (EditText) findViewById(R.id.hiv_date);
		feet = (NumberPickerFeet) findViewById(R.id.feet);
		inch = (NumberPickerInch) findViewById(R.id.inch);
		caste = (RadioGroup) findViewById(R.id.caste);
		bpl = (RadioGroup) findViewById(R.id.bpl);
		bply = (RadioButton) findViewById(R.id.bply);
		bpln = (RadioButton) findViewById(R.id.bpln);
		bplnk = (RadioButton) findViewById(R.id.bplnk);
		sc = (RadioButton) findViewById(R.id.sc);
		st = (RadioButton) findViewById(R.id.st);
		other1 = (RadioButton) findViewById(R.id.other1);
		jsy = (RadioGroup) findViewById(R.id.jsy);
		first_preg = (RadioGroup) findViewById(R.id.first_preg);
		preg_comp = (RadioGroup) findViewById(R.id.preg_comp);
		preg_comp2 = (RadioGroup) findViewById(R.id.preg_comp1);
		blood_test = (RadioGroup) findViewById(R.id.blood_test);
		vdrl = (RadioGroup) findViewById(R.id.vdrl);
		hiv = (RadioGroup) findViewById(R.id.hiv);
		past_health = (RadioGroup) findViewById(R.id.past_health);
		hiv_result = (RadioGroup) findViewById(R.id.hiv_result);
		vdrl_result = (RadioGroup) findViewById(R.id.vdrl_result);
		weight_reg = (NumberPickerWeight) findViewById(R.id.weight_reg);
		age = (NumberPickerAge) findViewById(R.id.age);
		hage = (NumberPickerHage) findViewById(R.id.hage);
		total_delivery = (NumberPickerPreg) findViewById(R.id.total_delivery);
		live_birth = (NumberPickerPreg) findViewById(R.id.live_birth);
		miscarriage_no = (NumberPickerPreg) findViewById(R.id.miscarriage_no);
		death_birth = (NumberPickerPreg) findViewById(R.id.death_birth);
		date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
		btn_height = (TextView) findViewById(R.id.btn_height);
		date_reg = (ImageButton) findViewById(R.id.date_reg);
		buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
		date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
		date_hiv = (ImageButton) findViewById(R.id.date_hiv);
		rchID = (EditText) findViewById(R.id.rchID);
		rchSr_no = (EditText) findViewById(R.id.rchSr_no);

		dplannedOther = (EditText) findViewById(R.id.et_dplannedOther);
		delivery_loc = (Spinner) findViewById(R.id.delivery_loc);
		name = (EditText) findViewById(R.id.name);
		illother = (EditText) findViewById(R.id.illother);
		lcompother = (EditText) findViewById(R.id.lcompother);
		compother = (EditText) findViewById(R.id.compother);
		address = (EditText) findViewById(R.id.address);
		// setFilters replaces the field's whole filter array, so setting it again later has the
		// same effect.
		address.setFilters(new InputFilter[]{filterAddress});
		hname = (EditText) findViewById(R.id.hname);
		mobile = (EditText) findViewById(R.id.mobile);
		adhar = (EditText) findViewById(R.id.adhar);
		account_no = (EditText) findViewById(R.id.acc_no);
		branch_name = (EditText) findViewById(R.id.branch_name);
		ifsc_code = (EditText) findViewById(R.id.ifsc_code);
		total_preg = (Spinner) findViewById(R.id.total_preg);
		religion = (Spinner) findViewById(R.id.religion);
		whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
		blood_group = (Spinner) findViewById(R.id.blood_group);
		delivery_planned = (Spinner) findViewById(R.id.delivery_planned);
		result_preg = (Spinner) findViewById(R.id.result_preg);
		result_preg1 = (Spinner) findViewById(R.id.result_preg1);
		actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		subcenter = (Spinner) findViewById(R.id.subcenter);
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		next1 = (Button) findViewById(R.id.next1);
		back2 = (Button) findViewById(R.id.back2);
		bimage = (ImageView) findViewById(R.id.bimage);
		takephoto = (RelativeLayout) findViewById(R.id.takephoto);
		scale = (ImageButton) findViewById(R.id.scale);
		next2 = (Button) findViewById(R.id.next2);
		cont = (Button) findViewById(R.id.cont);
		// Starting values for the pickers, which the age and husband-age extras replace when they
		// are present.
		age.setValue(9);
		hage.setValue(9);
		weight_reg.setValue(29);

		// Every field read here stays at its declared default when the activity starts without
		// extras.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			asha_id = extras.getString("asha_id");
			cdate = extras.getString("cdate");
			arep_id = extras.getString("arep_id");
			name1 = extras.getString("name");
			hname1 = extras.getString("hname");
			mobile1 = extras.getString("mobile");
			ecs1 = extras.getString("ecs");
			adhar1 = extras.getString("adhar");
			hadhar1 = extras.getString("hadhar");
			address1 = extras.getString("address");
			age1 = extras.getString("age");
			hage1 = extras.getString("hage");
			rchSrNo = extras.getString("rchSrNo");
			ecs_id = extras.getString("id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
			anm_id = extras.getString("anm_id");
			rch_id = extras.getString("rch_id");
			survey_date = extras.getString("survey_date");
			// Missing integer keys come back as 0, which matches no branch of the bpl mapping
			// below and makes total_born fail its "> 0" test.
			religion11 = extras.getInt("religion");
			caste11 = extras.getInt("caste");
			total_born = extras.getInt("total_birth");
			bpl11 = extras.getInt("bpl");
			acc_no1 = extras.getString("acc_no");
			ifsc_code1 = extras.getString("ifsc_code");
			branch_name1 = extras.getString("branch_name");
			case_no = extras.getString("case_no");
			bank_code = extras.getInt("bank_code");
			subcenter1 = extras.getString("subcenter");
			whose_mobile1 = extras.getString("whose_mobile");
			ec_reg_date = extras.getString("reg_date");
			language = extras.getString("language");
			// The language picks column names such as "Name_" + language, so a missing, empty or
			// "null" value falls back to "en".
			if (language == null) {
				language = "en";
			} else if (language.isEmpty() || language.equals("null")) {
				language = "en";
			}
		}

		lay_lcompother.setVisibility(View.GONE);
		lay_compother.setVisibility(View.GONE);
		lay_age.setVisibility(View.GONE);
		lay_tpreg_comp1.setVisibility(View.GONE);
		lay_tpreg_comp.setVisibility(View.GONE);
		lay_plannedOther.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay1.setVisibility(View.GONE);
		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);
		lay4.setVisibility(View.GONE);
		lay5.setVisibility(View.GONE);
		lay6.setVisibility(View.GONE);
		lay39.setVisibility(View.GONE);
		lay40.setVisibility(View.GONE);
		lay41.setVisibility(View.GONE);
		// Empty code strings mean no complication or illness has been chosen yet.
		ds.setPreg_comp("");
		ds.setPreg_comp1("");
		ds.setPast_illness("");
		lay_tpast_health.setVisibility(View.GONE);
		lay_illother.setVisibility(View.GONE);
		lay_blood_group.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay42.setVisibility(View.GONE);
		lay43.setVisibility(View.GONE);
		lay44.setVisibility(View.GONE);
		lay45.setVisibility(View.GONE);
		// One shared DBAdapter instance serves all the lookups below.
		mydb = DBAdapter.getInstance(getApplicationContext());
		lables2 = getAllDplace();
		dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_planned.setAdapter(dataAdapter2);
		// Turns the religion code from the intent into a display name in the chosen language, so
		// the spinner can select it by text.
		c = mydb.getReligionName(religion11);
		last_visit_date.setText(mydb.strtodate(survey_date));
		if (c.moveToFirst()) {
			religion_name = c.getString(c.getColumnIndex("Name_" + language));
		}
		c.close();
		//v religion
		lables = getAllReligion();
		dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		religion.setAdapter(dataAdapter11);

		myAdap = (ArrayAdapter) religion.getAdapter();
		// getPosition matches the whole display text and returns -1 when the name isn't in the
		// list.
		spinnerPosition = myAdap.getPosition(religion_name);
		//Set the spinner to display the Value the corresponds to your key.
		religion.setSelection(spinnerPosition);
		// Turns the chosen name back into its id; the first setSelection above also fires this, so
		// religion1 starts as the prefilled code.
		religion.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				c = mydb.getReligionCode(item);
				if (c.moveToFirst()) {
					religion1 = c.getString(c.getColumnIndex("id"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		//v blood_group
		lables3 = getAllBloodGroup();
		dataAdapter111 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables3);
		dataAdapter111.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		blood_group.setAdapter(dataAdapter111);


		if (c != null) {
			c.close();
		}

		Calendar calendar = Calendar.getInstance();
		yearmc = calendar.get(Calendar.YEAR);
		monthmc = calendar.get(Calendar.MONTH);
		daymc = calendar.get(Calendar.DAY_OF_MONTH);
		// Today as yyyy-MM-dd, which replaces the cdate extra read above.
		cdate = String.format("%04d-%02d-%02d", yearmc, monthmc + 1, daymc);
		try {
			// Midnight of today, built with unpadded months that the formatter parses.
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" +  daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The branch, account and IFSC rows appear only when a bank was recorded before.
		if (bank_code != 0) {
			lay17.setVisibility(View.VISIBLE);
			lay_branch.setVisibility(View.VISIBLE);
			lay_acc.setVisibility(View.VISIBLE);
			lay_ifsc.setVisibility(View.VISIBLE);
		}

		// The codes map to buttons as 1 to bpln, 2 to bply and 99 to bplnk; saveData writes the
		// same codes back, so a saved value prefills the same button.
		if (bpl11 == 1) {
			bpln.setChecked(true);
			bply.setChecked(false);
			bplnk.setChecked(false);
		} else if (bpl11 == 2) {
			bply.setChecked(true);
			bpln.setChecked(false);
			bplnk.setChecked(false);
		} else if (bpl11 == 99) {
			bply.setChecked(false);
			bpln.setChecked(false);
			bplnk.setChecked(true);
		}

		// Any earlier birth marks this as not a first pregnancy and opens the sections for earlier
		// pregnancies.
		if (total_born > 0) {
			first_pregn.setChecked(true);
			total_preg.setSelection(total_born);
			lay1.setVisibility(View.VISIBLE);
			lay6.setVisibility(View.VISIBLE);
			lay39.setVisibility(View.VISIBLE);
			lay40.setVisibility(View.VISIBLE);
			lay41.setVisibility(View.VISIBLE);
		}

		// 0 and 99 both check other1, 1 checks sc and 2 checks st; saveData maps them back and
		// adds 3 for obc, which has no branch here.
		if (caste11 == 0 || caste11 == 99) {
			other1.setChecked(true);
		} else if (caste11 == 1) {
			sc.setChecked(true);
		} else if (caste11 == 2) {
			st.setChecked(true);
		}

		// Float.parseFloat throws when the age extra is present but not numeric.
		if (age1 != null) {
			age.setValue(Float.parseFloat(age1));
		}
		if (hage1 != null) {
			hage.setValue(Float.parseFloat(hage1));
		}

		rchID.setText(rch_id);
		// Limits the serial number to 1 through 999 as it is typed; see InputFilterMinMax.
		rchSr_no.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

		name.setText(name1);
		// Names with anything but letters, dots, question marks or spaces are cleared for re-entry
		Pattern p = Pattern.compile("[^a-z.? ]", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(name.getText().toString());
		if (m.find() == true) {
			name.setFocusable(true);
			name.setFocusableInTouchMode(true);
			name.setClickable(true);
			name.setText("");
		}
		address.setFilters(new InputFilter[]{filterAddress});
		address.setText(address1);
		System.out.println("address.getText(): " + address.getText().toString());

		// A husband name of "NA" hides the husband-age row, and next1 checks that age only while
		// the row is visible.
		if (!(hname1 == null)) {
			if (hname1.equalsIgnoreCase("NA")) {
				hname.setFocusable(true);
				hname.setFocusableInTouchMode(true);
				hname.setClickable(true);
				lay_hage.setVisibility(View.GONE);
			}
			hname.setText(hname1);
		}

		// The same pattern as for name: a husband name with other characters is cleared for
		// re-entry.
		m = p.matcher(hname.getText().toString());
		if (m.find() == true) {
			hname.setFocusable(true);
			hname.setFocusableInTouchMode(true);
			hname.setClickable(true);
			hname.setText("");
		}

		mobile.setText(mobile1);

		account_no.setText(acc_no1);
		branch_name.setText(branch_name1);
		ifsc_code.setText(ifsc_code1);

		// filter1 drops the blocked characters, and the length filter allows at most 11
		// characters.
		ifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});

		// "Select" sits at index 0, so each count 1 to 15 sits at the index equal to its value.
		List<String> list = new ArrayList<String>();
		list.add("Select");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		list.add("5");
		list.add("6");
		list.add("7");
		list.add("8");
		list.add("9");
		list.add("10");
		list.add("11");
		list.add("12");
		list.add("13");
		list.add("14");
		list.add("15");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		total_preg.setAdapter(adapter);


		// Now that the adapter is set, the count is selected at the index equal to its value; a
		// count above 15 changes nothing.
		if (total_born == 1) {
			total_preg.setSelection(1);
			view_6.setVisibility(View.VISIBLE);
		} else if (total_born == 2) {
			total_preg.setSelection(2);
		} else if (total_born == 3) {
			total_preg.setSelection(3);
		} else if (total_born == 4) {
			total_preg.setSelection(4);
		} else if (total_born == 5) {
			total_preg.setSelection(5);
		} else if (total_born == 6) {
			total_preg.setSelection(6);
		} else if (total_born == 7) {
			total_preg.setSelection(7);
		} else if (total_born == 8) {
			total_preg.setSelection(8);
		} else if (total_born == 9) {
			total_preg.setSelection(9);
		} else if (total_born == 10) {
			total_preg.setSelection(10);
		} else if (total_born == 11) {
			total_preg.setSelection(11);
		} else if (total_born == 12) {
			total_preg.setSelection(12);
		} else if (total_born == 13) {
			total_preg.setSelection(13);
		} else if (total_born == 14) {
			total_preg.setSelection(14);
		} else if (total_born == 15) {
			total_preg.setSelection(15);
		}


		// "Select" counts as 0 and hides every earlier-pregnancy section. Each count clears the
		// complication answers, so none carry over from an earlier choice.
		total_preg.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (item.equals("Select"))
					item = "0";
				total_preg1 = item;
				// Holds the count as an int; saveData uses it to tell one earlier pregnancy from
				// two or more.
				totalPreg = Integer.parseInt(item);
				if (item.equalsIgnoreCase("0")) {
					lay6.setVisibility(View.GONE);
					lay39.setVisibility(View.GONE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
				} else if (item.equalsIgnoreCase("1")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);
					view_5.setVisibility(View.VISIBLE);
					view_6.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg.setSelection(0);
				} else if (item.equalsIgnoreCase("2")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
				} else if (item.equalsIgnoreCase("3") || item.equalsIgnoreCase("4")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert));
					tv1.setTextColor(Color.parseColor("#FFFF00"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_alert);
				} else if (item.equalsIgnoreCase("5") || item.equalsIgnoreCase("6") || item.equalsIgnoreCase("7") || item.equalsIgnoreCase("8")
						|| item.equalsIgnoreCase("9") || item.equalsIgnoreCase("10") || item.equalsIgnoreCase("11") || item.equalsIgnoreCase("12")
						|| item.equalsIgnoreCase("13") || item.equalsIgnoreCase("14") || item.equalsIgnoreCase("15")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);
					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();
					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert1));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_alert);
				}

			}


			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		if (c != null) {
			c.close();
		}

		// Turns the stored phone-owner code into its name in the chosen language, so the spinner
		// below can select it by text.
		c = mydb.getMobileName(whose_mobile1);
		if (c.moveToFirst()) {
			mobile_name = c.getString(c.getColumnIndex("whose_mobile_name_" + language));
		}
		c.close();

		// The QR field gets its click handler before the form is shown.
		QrCodeOnClick();

		//v whose_mobile

		List<String> whosemobile = getAllwhoseMobile();
		ArrayAdapter<String> dataAdapter4345 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, whosemobile);
		dataAdapter4345.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		whose_mobile.setAdapter(dataAdapter4345);
		int position = ((ArrayAdapter) whose_mobile.getAdapter()).getPosition(mobile_name);
		whose_mobile.setSelection(position);


		//v Last pregnancy outcome
		lastPregnancyOutcome = getAllOutcomes();
		ArrayAdapter<String> dataAdapter344 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lastPregnancyOutcome);
		dataAdapter344.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg.setAdapter(dataAdapter344);


		//v Last,Last pregnancy outcome
		lastToLastPregnancyOutcome = getAllOutcomes();
		ArrayAdapter<String> dataAdapter34501 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lastToLastPregnancyOutcome);
		dataAdapter34501.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg1.setAdapter(dataAdapter34501);


		// Stores the phone-owner code; next1 refuses "0", and the field starts as "O" or as the
		// intent's value.
		whose_mobile.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getMobileCode(item);
				if (c.moveToFirst()) {
					whose_mobile1 = c.getString(c.getColumnIndex("whose_mobile_code"));
				}
				c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});


		// Stores the blood-group code; choosing blood_testn resets it to "0".
		blood_group.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getBgroupCode(item);
				if (c.moveToFirst()) {
					blood_group1 = c.getString(c.getColumnIndex("code"));
				}
				c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});


		// abnormal Last pregnancy outcome
		result_preg.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getOutcomeCode(item);
				if (c.moveToFirst()) {
					result_preg2 = c.getString(c.getColumnIndex("code"));
					if(result_preg2.equals("2")||result_preg2.equals("3")){
						showAlert(  getResources().getString(R.string.outcome_of_last_pregnancy_msg)  );
					}

				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Last to last pregnancy outcome
		result_preg1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}
				c = mydb.getOutcomeCode(item);
				if (c.moveToFirst()) {
					result_preg3 = c.getString(c.getColumnIndex("code"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Turns the chosen place into its id, clears the free-text place, and shows the free-text
		// row for ids 26, 27, 99 and 21.
		delivery_planned.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();
				}

				c = mydb.getDpalceCode(item);
				dplannedOther.getText().clear();
				if (c.moveToFirst()) {
					delivery_place1 = c.getString(c.getColumnIndex("id"));
				}
				c.close();

				if (delivery_place1.equalsIgnoreCase("26")
						|| delivery_place1.equalsIgnoreCase("27")
						|| delivery_place1.equalsIgnoreCase("99")
						|| delivery_place1.equalsIgnoreCase("21")) {
					lay_plannedOther.setVisibility(View.VISIBLE);
				} else {
					lay_plannedOther.setVisibility(View.GONE);
				}

				List<String> list = new ArrayList<String>();
				list.clear();
				// For a place other than "0", getPHCCode decides what follows. Rows found fill the
				// location spinner after a "Select" entry and hide the free-text row even for ids
				// 26, 27, 99 and 21. Zero rows hide both and show a toast, and a null cursor shows
				// only the free-text row.
				if (!(delivery_place1.equalsIgnoreCase("0"))
						&& item.trim().length() != 0) {

					Cursor cursor = getPHCCode(item);
					if (cursor != null) {
						if (cursor.getCount() != 0) {

							lay_delivery_loc.setVisibility(View.VISIBLE);
							lay_plannedOther.setVisibility(View.GONE);
							if (list.size() == 0)
								list.add("Select");
							while (cursor.moveToNext()) {
								list.add(cursor.getString(cursor
										.getColumnIndex("name_e")));
							}
							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
									Preg_reg.this,
									android.R.layout.simple_spinner_item, list);
							dataAdapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							delivery_loc.setAdapter(dataAdapter);

						} else {
							lay_delivery_loc.setVisibility(View.GONE);
							lay_plannedOther.setVisibility(View.GONE);
							Toasty.normal(Preg_reg.this,
									getResources().getString(R.string.lb_pr_cal),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						lay_delivery_loc.setVisibility(View.GONE);
						lay_plannedOther.setVisibility(View.VISIBLE);
					}
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


		// The chosen location name becomes a code, found in the table that matches the
		// planned-place text: "village" gives vcode, "subcentre" gives sid, and any other text
		// gives pid. If several rows match, the last one wins.
		delivery_loc.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				try {
					String item = delivery_planned.getSelectedItem().toString();
					String item1 = delivery_loc.getSelectedItem().toString();
					Cursor cursor;
					switch (item.toLowerCase()) {
						case "village":
							cursor = mydb.getVillageCodebasedName(item1);
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("vcode"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
						case "subcentre":
							cursor = mydb.getSubCodebasedName(item1);
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("sid"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
						default:
							cursor = mydb.getPID(item1);
							while (cursor.moveToNext()) {
								ex_delivery_loc = cursor.getString(cursor.getColumnIndex("pid"));
							}
							if (cursor != null) {
								cursor.close();
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// bank DropDownList
		List<String> banklist = getAllBankList();
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, banklist);

		actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		// Suggestions appear after the first typed character.
		actv.setThreshold(1);
		actv.setAdapter(dataAdapter1);
		actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Stores the bank code for the chosen name in bank_name1.
				c = mydb.getBankCode(actv.getText().toString());
				if (c.moveToFirst()) {
					bank_name1 = c.getString(c.getColumnIndex("bank_code"));
				}
				c.close();
			}
		});


		//Subcenter Spinner
		final List<String> subCentersList = mydb.getAllSubCentersVillageDets();
		ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(
				Preg_reg.this, android.R.layout.simple_spinner_item, subCentersList);
		subcenterAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenterAdapter);
		try {
			// indexOf returns -1 when the intent's subcenter is not in the list.
			int sc_position = subCentersList.indexOf(subcenter1);
			subcenter.setSelection(sc_position);
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Two lookups run and the second wins when it finds a code. If it finds none, scode
		// becomes "all" and the village list holds only "All", even when the first lookup set
		// healthsubfacility_code.
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String txt_subcenter = parent.getItemAtPosition(position)
						.toString();
				// save the Subcenter Code
				String scode = mydb.getSubcenterCode(txt_subcenter);
				if (scode!=null && scode.length() > 0) {
					healthsubfacility_code = scode;
					subcenter1 = txt_subcenter;
				}
				String subcentercores = mydb.getSubcenterCodeVillageDets(txt_subcenter);
				if (subcentercores!= null && subcentercores.length() > 0) {
					scode = subcentercores;
					healthsubfacility_code = scode;
					subcenter1 = txt_subcenter;
				}else{
					scode = "all";
				}

				List<String> vcodes = getAllVillageList(scode);
				ArrayAdapter<String> villageAdpater = new ArrayAdapter<String>(
						Preg_reg.this, android.R.layout.simple_spinner_item, vcodes);
				villageAdpater
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(villageAdpater);

				try {
					// Selects the intent's village again once the list is rebuilt, if it belongs
					// to this subcenter.
					String gvillagecode = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
					if(gvillagecode != null && gvillagecode.length() > 0) {
						int position1 = vcodes.indexOf(gvillagecode);
						village.setSelection(position1);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Fills the village list from the intent's subcenter code before the subcenter listener
		// first fires.
		List<String> vcodes = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> villageAdpater = new ArrayAdapter<String>(
				Preg_reg.this, android.R.layout.simple_spinner_item, vcodes);
		villageAdpater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(villageAdpater);


		try {
			String gvillagecode = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
			if(gvillagecode != null && gvillagecode.length() > 0) {
				int position1 = vcodes.indexOf(gvillagecode);
				village.setSelection(position1);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Turns the village name into village_code, then loads that village's ASHA names, its
		// health facility code and the name for the current asha_id.
		village.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				c = mydb.getVillageCode(item);

				Asha_lables.clear();
				if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
				}
				c.close();

				c = mydb.getSelectAsha1(village_code);
				healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
				// GetAsha_Name is only overwritten when a row is found, so a name found once stays
				// for later villages.
				Cursor asha_name = mydb.getSelectedAshaName(asha_id);

				if (asha_name != null && asha_name.moveToFirst()) {
					GetAsha_Name = asha_name.getString(asha_name.getColumnIndex("asha_name"));
				}
				asha_name.close();

				// With no ASHA rows, the asha spinner keeps its previous adapter.
				if (c.moveToFirst()) {
					do {
						if (Asha_lables.size() == 0) {
							Asha_lables.add("Select");
						}
						Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
					} while (c.moveToNext());
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
							Preg_reg.this, android.R.layout.simple_spinner_item, Asha_lables);
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					asha.setAdapter(dataAdapter);
					// With no known name, the spinner moves to the "ASHA Not Available" entry;
					// getPosition returns -1 when that entry is missing.
					if (GetAsha_Name.equalsIgnoreCase("")) {
						int asha_posistion = dataAdapter.getPosition("ASHA Not Available");
						asha.setSelection(asha_posistion);
					} else {
						int asha_posistion = dataAdapter.getPosition(GetAsha_Name);
						asha.setSelection(asha_posistion);
					}

				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				asha.setAdapter(null);
			}
		});

		// Stores the code for the chosen ASHA name; if the lookup finds no row, asha_id keeps its
		// previous value.
		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				c = mydb.getAshaCode(item);
				if (c.moveToFirst()) {
					asha_id = c.getString(c.getColumnIndex("asha_code"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Each setCurrentDateOnView call sets a picker's starting date and the matching
		// addListenerOnButton call wires its button and text field. Number 9 starts from age1
		// instead of today.
		setCurrentDateOnView();
		addListenerOnButton();

		setCurrentDateOnView8();
		addListenerOnButton8();
		setCurrentDateOnView9();
		addListenerOnButton9();
		setCurrentDateOnView10();
		addListenerOnButton10();
		setCurrentDateOnView11();
		addListenerOnButton11();

		// The form opens on its first page.
		LinearLayout1.setVisibility(View.VISIBLE);
		LinearLayout2.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());

		// Reloads anm_id, the state and facility type, and the location codes for the chosen
		// subcenter and village, then fills a blank serial number. The checks run in order and the
		// first failure stops the click; only when all pass does it build _id and switch pages.
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				anm_id = prefs.getString("subid", "");
				Cursor villageDetails1 = mydb.getVillageDetails1();
				if (villageDetails1.moveToFirst()) {
					state_code = villageDetails1.getString(villageDetails1.getColumnIndex("State_Code"));
					HealthFacility_Type = villageDetails1.getString(villageDetails1.getColumnIndex("HealthFacility_Type"));
				}
				if (villageDetails1 != null) {
					villageDetails1.close();
				}
				Cursor villageDetails = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (villageDetails != null && villageDetails.moveToFirst()) {
					healthfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthFacilty_Code"));
					taluka_code = villageDetails.getString(villageDetails.getColumnIndex("taluka_code"));
					district_code = villageDetails.getString(villageDetails.getColumnIndex("DISTRICT_CODE"));
					healthblock_code = villageDetails.getString(villageDetails.getColumnIndex("BLOCK_CODE"));
				}
				if (villageDetails != null) {
					villageDetails.close();
				}
				// The count comes back as text; a count of "42" gives "43", and a count that isn't
				// numeric throws NumberFormatException here.
				if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					// The count is parsed and incremented by one. A count of "42" gives "43". A
					// count that is not numeric throws NumberFormatException here.
					rchSr_no.setText(String.valueOf(Integer.parseInt(mydb.getTotalPregWomanCount()) + 1));
				}

				String mobileText = mobile.getText().toString();
				if (asha.getSelectedItem() == null
						|| asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
					showAlert(getResources().getString(R.string.lb_ancv_psa));
				} else if (whose_mobile1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgWhoseMo));
				} else if (!mobileText.startsWith("6") && !mobileText.startsWith("7")
						&& !mobileText.startsWith("8") && !mobileText.startsWith("9")) {
					mobile.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				} else if (mobileText.length() != 10) {
					mobile.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				} else if (name.getText().toString().equalsIgnoreCase("")) {
					name.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterName) + "</font>"));
					name.requestFocus();
				} else if (hname.getText().toString().equalsIgnoreCase("")) {
					hname.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterName) + "</font>"));
					hname.requestFocus();
				} else if (address.getText().toString().equalsIgnoreCase("")) {
					address.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterAddress) + "</font>"));
					address.requestFocus();
				} else if (strreg_date == null) {
					showAlert(getResources().getString(R.string.msgRegDate));
				} else if ((float) age.getValue() > 60 || (float) age.getValue() < 10) {
					showAlert(getResources().getString(R.string.msgAgeError));
				} else if (lay_hage.getVisibility() == View.VISIBLE
						&& ((float) hage.getValue() > 99 || (float) hage.getValue() < 10)) {
					showAlert(getResources().getString(R.string.bet_age_husband));
				} else if (adhar.getText().toString().length() < 12
						&& adhar.getText().toString().length() > 0) {
					showAlert(getResources().getString(R.string.msgAdhar));
				} else if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					rchSr_no.setError(Html.fromHtml("<font color='black'>"
							+ getResources().getString(R.string.EnterRCH) + "</font>"));
				} else {
					// A missing QR code only raises a toast; it does not stop the page change.
					if (et_qrCode.getText().toString().length() == 0) {
						Toasty.normal(Preg_reg.this, "QR code not Scanned", Toast.LENGTH_LONG).show();
					}
					// Joined as text, so ecs_id "123" and case_no "1" give "1231"; the photo file
					// name and every insert use it.
					_id = ecs_id + case_no;
					LinearLayout1.setVisibility(View.GONE);
					LinearLayout2.setVisibility(View.VISIBLE);
				}
			}
		});

		back2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout1.setVisibility(View.VISIBLE);
				LinearLayout2.setVisibility(View.GONE);
			}
		});

		// Requests permissions and then launches the camera only if camera access is already
		// granted when the check runs; otherwise the tap just sends the requests. The photo goes
		// to Download/<_id>.jpg, through a FileProvider URI from SDK 24 up and a file URI below.
		bimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
					int sdk = Build.VERSION.SDK_INT;
					Uri photoUri;
					if (sdk >= 24) {
						photoUri = FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.demo.provider", file);
					} else if (sdk == 30) {
						ContentResolver resolver = getContentResolver();
						ContentValues values = new ContentValues();
						values.put("_display_name", "image_.jpg");
						values.put("mime_type", "image/jpg");
						values.put("relative_path",
								Environment.getExternalStorageDirectory().getAbsolutePath() + _id + "/ejan/.jpg");
						photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						photoUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					// The result arrives under request code 0, the default value of TAKE_PICTURE.
					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});

		// Handles taps on the photo area in the same way as the image itself.
		takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
					int sdk = Build.VERSION.SDK_INT;
					Uri photoUri;
					if (sdk >= 24) {
						photoUri = FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.demo.provider", file);
					} else if (sdk == 30) {
						ContentResolver resolver = getContentResolver();
						ContentValues values = new ContentValues();
						values.put("_display_name", "image_.jpg");
						values.put("mime_type", "image/jpg");
						values.put("relative_path",
								Environment.getExternalStorageDirectory().getAbsolutePath() + _id + "/ejan/.jpg");
						photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						photoUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});

		// A nonzero weight is only checked: 40 or less, or above 60, turns lay14 red, and anything
		// else clears it. A zero weight opens the Weight activity, whose result fills the picker.
		scale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((float) weight_reg.getValue() != 0) {
					if ((float) weight_reg.getValue() <= 40 || (float) weight_reg.getValue() > 60) {
						tv1.setText(getResources().getString(R.string.weightAlert));
						tv1.setTextColor(Color.parseColor("#DF013A"));
						tv1.setTextSize(25);
						ViewGroup parent1 = (ViewGroup) tv1.getParent();
						if (parent1 != null)
							parent1.removeView(tv1);
						msg = getResources().getString(R.string.lb_prg_weightalert);
						lay14.setBackgroundColor(Color.parseColor("#DF013A"));
					} else {
						lay14.setBackgroundColor(Color.TRANSPARENT);
					}
				} else {
					Intent intent = new Intent(getApplicationContext(), Weight.class);
					startActivityForResult(intent, mRequestCode);
				}
			}
		});

		// The rounded height picker value is compared with 144, so 143 turns lay13 red and 144
		// clears it; the BMI test below then sets the same row's colour again.
		btn_height.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				height = Long.toString(Math.round(feet.getValue()));
				if (Float.parseFloat(height.equalsIgnoreCase("") ? "-1" : height) < 144) {
					tv1.setText("");
					tv1.setText(getResources().getString(R.string.heightAlert));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_heightalert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(Color.TRANSPARENT);
				}
				// BMI from the height picker value and the recorded weight
				double heightFactor = (float) feet.getValue() / 2.54;
				// With a height picker value of 160 and weight 55: 160 / 2.54 = 62.99, squared
				// 3968.0; 55 × 1548.9 = 85189.5; divided gives about 21.47, which lies inside the
				// range and clears lay13.
				double bmiValue = (float) weight_reg.getValue() * 1548.9 / (heightFactor * heightFactor);
				bmi.setText(Float.toString((float) bmiValue));
				// A BMI of 18.5 or less, or above 28.0, turns lay13 red.
				if (bmiValue <= 18.5 || bmiValue > 28.0) {
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null)
						parent1.removeView(tv1);
					msg = getResources().getString(R.string.lb_prg_bmialert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});

		// tv1 is created here, after the listeners that write to it are registered.
		tv1 = new TextView(this);

		// Both buttons are disabled at once so that a second tap cannot start another save;
		// Utilities.enableButton is given the button right after. next2 saves and finishes, and
		// cont also opens the ANC visit screen.
		next2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Utilities.enableButton(next2);
				saveData(false);
			}
		});

		cont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Utilities.enableButton(cont);
				saveData(true);
			}
		});
	}


	/****Function called when save data*****/
	private void saveData(boolean disableGPS) 
	{

		// If several rows come back, the last row's hash code and ais_id are kept.
		Cursor c1 = mydb.getHashcodeAndAisId(ecs_id);
        String hashcode = null,ais_id = null;
       if (c1.moveToFirst()) {
        do {
            hashcode = c1.getString(0);
            ais_id = c1.getString(1);
        } while(c1.moveToNext());
       }
        c1.close();


        // A missing "subid" key leaves anm_id as an empty string.
        SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        anm_id = sp.getString("subid", "");

        // Loads the same state, facility and location codes as next1, so the saved values follow
        // the latest village and subcenter choice.
        Cursor cursor1 = mydb.getVillageDetails1();
        if (cursor1.moveToFirst()) {
            state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
        }
        if (cursor1 != null) {
            cursor1.close();
        }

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

		if (c != null) {
			c.close();
		}
		// Takes rch_id from the stored record, replacing the intent's value when a row is found.
		c = mydb.getRchId(ecs_id);
		if (c.moveToFirst()) {
            rch_id = c.getString(c.getColumnIndex("rch_id"));
		}
		c.close();

        // This local Calendar hides the cursor field c for the rest of the method; year, month and
        // day are reset to today.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Each switch assigns only for a known button; with nothing checked, the field keeps its
        // earlier value.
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

        selectedId = hiv_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.hivne:
                hiv_result1 = "N";
                break;
            case R.id.hivp:
                // A checked hivp is saved as "R".
                hiv_result1 = "R";
                break;
        }


		// The checks below run in order and show only the first message that applies. An empty
		// LMP, or an EDD that is missing or still "DD/MM/YYYY", stops the save at once.
		if (last_lmp.getText().toString().trim().length() == 0) 
		{
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));

			
		} 
		else if (edd.getText() != null && edd.getText().toString() != null
				&& !((edd.getText().toString()).equalsIgnoreCase("DD/MM/YYYY"))
             ) {
			// Past illness "Z" needs the illother text to be filled.
			if (abnormal.isChecked()
                    && ds.getPast_illness().contains("Z")
					&& ((illother.getText().toString())
                    .equalsIgnoreCase(""))) {
				showAlert(getResources().getString(R.string.lb_prg_peopi));
			} else if (blood_testy.isChecked()
					&& (blood_group.getSelectedItem() == null || blood_group
					.getSelectedItem().toString().contains("Select"))) {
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

				// The caste codes are sc 1, st 2, obc 3 and other1 99, the same codes onCreate
				// prefills from.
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

				int preg_selectedId = preg_comp.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(preg_selectedId);
				switch (preg_selectedId) {
					// "L" is saved when there were no complications, and the letter codes from the
					// dialog when there were.
					case R.id.preg_comp_no:
                        preg_comp1 = "L";
						break;
					case R.id.preg_comp_yes:
                        preg_comp1 = ds.getPreg_comp();
						break;
				}

				int preg_selectedId2 = preg_comp2.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(preg_selectedId2);
				switch (preg_selectedId2) {
					// Only the "no" answer is mapped here; for "yes", ltol_health1 already holds
					// the letters from the dialog's OK handler.
					case R.id.preg_comp1_no:
                        ltol_health1 = "L";
						break;
				}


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
				
				// "N" for normal, or the letter codes from the illness dialog.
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

                // Nothing is written while DBAdapter reports a failed record for this ais_id; a
                // sync-failed alert is shown instead.
                if (!(mydb.isRecordFailed(ais_id)))
                    {

					// Writes the summary record, with _id as its key, the current date as cdate
					// and the spinner's serial number.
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

					// Writes the full registration record. The ID value sent is adhar1, the
					// intent's value, not the adhar field's text.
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
                                               branch_name.getText().toString(),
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

					// Updates the source record so it points to this registration and is marked as
					// registered.
					mydb.ecUpdateEcs(ecs_id, _id);
					mydb.ecUpdatepend(ecs1, _id);
                    mydb.pregRegStatus(ecs_id);

                    Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();

					// The payloads need a numeric value, so a missing RCH id becomes "0".
					if (rch_id == null || rch_id.length() <= 0) {
						rch_id = "0";
					}

                    /** Send Pregnancy Registration*/


                    MRXml mrXml = new MRXml();
                    Gson gson  = new Gson();

                    // The registration payload takes its financial-year field from the first four
                    // characters of financial_year, so "N-.." gives "N". The age is sent as the
                    // rounded picker value.
                    mrXml.setPwRegistrationDtos(getPwEntryList(taluka_code,strpreg_dob,asha_id,address.getText().toString(),strreg_date,"0",_id,financial_year,hname.getText().toString(),rchSr_no.getText().toString().trim(),rch_id,village_code,"0",anm_id,"S",healthblock_code,cdate,district_code,"",String.valueOf(weight_reg.getValue()),"R",healthsubfacility_code,state_code,anm_id,caste1,jsy1,name.getText().toString(),bpl1,religion1,mobile.getText().toString(),case_no,financial_year.substring(0,4),HealthFacility_Type,String.valueOf(Math.round(age.getValue())),healthfacility_code,whose_mobile1,ais_id,false, "",true));

                    PWPOJO pwpojo = new PWPOJO();

                    pwpojo.setMRXml(mrXml);
                    String jsonString = gson.toJson(pwpojo);

                    Log.d("Tag", "jsonString length :- " + jsonString.length());


                    org.pelrevik.model.pwmed.MRXml mrXml1 = new org.pelrevik.model.pwmed.MRXml();
                    // The count arguments are the lengths of the letter-code strings: "AC" gives
                    // "2", "L" gives "1" and "Z" gives "1". A null code string gives 0.
                    mrXml1.setMotherRegistration(getPwMedEntryList(state_code,district_code,"R",healthblock_code,taluka_code,HealthFacility_Type,healthfacility_code,healthsubfacility_code,village_code,anm_id,asha_id,strvdrl,strvdrl_date,cdate,
                            rch_id, stredd, reg_12week, financial_year1.substring(0,4),financial_year1,strhiv_date,dplannedOther.getText().toString(),strhiv,"",ltol_health1,past_health1,strlmp,preg_comp1,result_preg3,compother.getText().toString(),lcompother.getText().toString(),illother.getText().toString(),total_preg1,String.valueOf(preg_comp1 == null ? 0 : preg_comp1.length()),result_preg2,String.valueOf(ltol_health1 == null ? 0 : ltol_health1.length()),String.valueOf(past_health1 == null ? 0 : past_health1.length()),hiv_result1,delivery_place1,ex_delivery_loc,_id,anm_id,vdrl_result1,
                            case_no,blood_group1,blood_test1,ais_id,""));

                    PwMedPojo pojo = new PwMedPojo();
                    pojo.setMDXml(mrXml1);
                    String pwMedJsonString = gson.toJson(pojo);

                    Log.d("Tag", "jsonString :- " + pwMedJsonString);

                    // Both payloads are queued with type codes "4" and "5" for their endpoints,
                    // under the same _id, rch_id, ais_id and hash code.
                    mydb.sendGPRSNICregNew(jsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_PW_REG,"4",state_code,ais_id,hashcode,null);
                    mydb.sendGPRSNICregNew(pwMedJsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_PW_MEDICAL,"5",state_code,ais_id,hashcode,null);

                    // The QR payload needs a long value, so an empty RCH id becomes 0.
                    long rchId = rch_id != null && rch_id.length() > 0 ? Long.parseLong(rch_id) : 0;

                    // A QR record is queued only when a code was scanned; Integer.parseInt throws
                    // if case_no isn't numeric.
                    if (!TextUtils.isEmpty(et_qrCode.getText())) {
                        MCP_POJO mcp_pojo = new MCP_POJO(0L,"0",et_qrCode.getText().toString(),"mother",ais_id,rchId,0,Integer.parseInt(case_no),"0",healthsubfacility_code);
                        List<MCP_POJO> response = new ArrayList<>();
                        response.add(mcp_pojo);
                        String mcpJsonString = gson.toJson(response);
                        mydb.sendGPRSNICregNew(mcpJsonString,null,0,_id,rch_id,ApiEndPoint.ENDPOINT_MCP_DATA,"14",state_code,ais_id,hashcode,null);
                    }

                    // The cont path opens the ANC visit screen with the new _id and location
                    // codes.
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
                    // The screen closes after a save on both paths.
                    finish();

				} else 
				{
                    showAlert(getString(R.string.sync_failed_msg));

				}
			}

		} else {

			showAlert(getResources().getString(R.string.lb_prg_pelmpd));
		}

	}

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
		// Wraps all the arguments, in the same order, into a one-element array for the medical
		// payload.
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
	 * Builds the one-element array that the registration payload sends.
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
	 * Handles clicks on the radio buttons listed in the switch. Each case acts only when the
	 * button ends up checked, showing or hiding its dependent rows and resetting the answers that
	 * no longer apply.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		Button ok;
		switch (view.getId()) {
		case R.id.blood_testy:
			// Showing the blood-group row resets its spinner to the first entry, so the user must
			// choose again.
			if (checked) {
				lay_blood_group.setVisibility(View.VISIBLE);
				blood_group.setSelection(0);
			}
			break;

		case R.id.blood_testn:
			if (checked) {
				lay_blood_group.setVisibility(View.GONE);
				blood_group.setSelection(0);
				blood_group1 = "0";
			}
			break;
	
		// A first pregnancy hides every earlier-pregnancy section and divider.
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

		case R.id.first_pregn:
			// Opening the earlier-pregnancy section resets the count to "Select", which fires the
			// total_preg listener and hides the sections that depend on the count.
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

		// Choosing the date-of-birth route fills a birth date that lies the rounded age in years
		// before today; an age of 24.4 gives today's day and month, 24 years back.
		case R.id.sagey:
			if (checked) {
				lay_preg_dob.setVisibility(View.VISIBLE);
				lay_age.setVisibility(View.GONE);
				// Derive a date of birth from the entered age
				Calendar c = Calendar.getInstance();
				c.add(Calendar.YEAR, -(int) Math.round(age.getValue()));
					
					year9 = c.get(Calendar.YEAR);
					month9 = c.get(Calendar.MONTH);
					day9 = c.get(Calendar.DAY_OF_MONTH);
					 
					preg_dob.setText(String.format("%d-%s-%d", day9, 
							DBAdapter.hmstr[month9], year9));
					strpreg_dob = String.format("%04d-%02d-%02d", year9, 
							month9+1, day9);
			}
			break;

		case R.id.abnormal:
			if (checked) {

				// The dialog can't be cancelled, so it closes only through OK, which rewrites the
				// stored codes.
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
				// "Z" excludes all other boxes, so only check10 is ticked when it is stored.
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
						// If nothing was ticked, the abnormal choice is unchecked and both rows
						// are hidden again.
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
				// Past illness is reset, and past_health1 is set to "N" straight away.
				if (ds.getPast_illness().contains(" ")) {

				}
				tpast_health.setText("");
				past_health1 = "N";
				ds.setPast_illness("");
			}
			break;

		case R.id.preg_comp_yes:
			if (checked) {
				// The same dialog layout serves both complication questions; here it fills ds's
				// preg_comp codes.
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
						// csv gathers the letters and val the labels; check7 wipes both and keeps
						// only "Z" with its label.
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
						
						try {
							myDialog.dismiss();
							String s = val.toString();
							// Drop the trailing separator
							if (s.endsWith(",")) {
								s = s.substring(0, s.length() - 1);
							}
						
							tpreg_comp.setText(s);
							// If nothing was ticked, preg_comp_yes is unchecked and the summary
							// row is hidden.
							if (csv.toString().equals("")) {
							
								preg_comp_yes.setChecked(false);
								lay_tpreg_comp.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	if (val.length() == 0)
							lay_tpreg_comp.setVisibility(View.GONE);
						// Selecting the stillbirth label sets result_preg to the stillbirth
						// outcome; otherwise the spinner goes back to its first entry.
						if (Integer.valueOf(val.toString().contains(getResources().getString(R.string.lb_pc_stb))? "1" : "0")==1){
							
							result_preg.setSelection(lastPregnancyOutcome.indexOf(getResources().getString(R.string.stillbirth)));
						}else {
							result_preg.setSelection(0);
						}
						
						
						// Each term is 1 or 0, so the bitwise OR equals 1 when any of the five
						// labels is present; those take priority over the aph alert, which takes
						// priority over the pih alert.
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

		case R.id.preg_comp_no:
			if (checked) {
				compother.getText().clear();
				lay_compother.setVisibility(View.GONE);
				lay_tpreg_comp.setVisibility(View.GONE);
			}
			break;

		case R.id.hivy:
			// Shows the HIV date and result rows.
			if (checked) {

				lay44.setVisibility(View.VISIBLE);

				lay45.setVisibility(View.VISIBLE);

			}
			break;

		case R.id.hivn:
			// A "no" answer clears the HIV date and result and unchecks both result buttons, so
			// saveData sends "0" and an empty date.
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
			// Shows the VDRL date and result rows.
			if (checked) {

				lay42.setVisibility(View.VISIBLE);

				lay43.setVisibility(View.VISIBLE);

			}
			break;

		case R.id.vdrln:
			// A "no" answer clears the VDRL date and result in the same way.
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

				// The same dialog as for the last pregnancy, storing its codes in preg_comp1 and
				// also in ltol_health1, which saveData sends.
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
					
						// Builds the codes as in the last-pregnancy dialog, but keeps any trailing
						// comma in the summary text.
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
						ltol_health1 = csv.toString();
						lay_tpreg_comp1.setVisibility(View.VISIBLE);
						// An empty label list hides the summary row again.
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

		case R.id.preg_comp1_no:
			if (checked) {
				lcompother.getText().clear();
				lay_lcompother.setVisibility(View.GONE);
				lay_tpreg_comp1.setVisibility(View.GONE);
			}
			break;
		}
	}

    /**
     * Prints whether the file was deleted; a missing file only prints a message, and an exception
     * is logged.
     */
    public void deleteFiles(File filename) {
        try {
            if (filename.exists()) {
                boolean flag = filename.delete();
                System.out.println("Application able to delete the file and result is: "
                        + flag);
            } else {
                System.out
                        .println("Application doesn't able to delete the file");
            }
        } catch (Exception e) {
            Log.e("App", "Exception while deleting file " + e.getMessage());
        }
    }

    /**
     * One message box titled with the app name; its OK button only closes it.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_prg_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
    }

    /**
     * Starts the LMP picker at today.
     */
    public void setCurrentDateOnView() {
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * The button and the text field both open dialog 0, the LMP picker.
     */
    public void addListenerOnButton() {
        date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
        date_last_lmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0);

            }
        });
        last_lmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0);

            }
        });
    }
    /**
     * Activity.showDialog calls this only the first time an id is shown and reuses the dialog
     * after that, so the bounds and starting date set here come from that first opening. Each
     * dialog's cancel listener comes from GlobalVariable.clearDateField for its own field.
     */
    @Override
    protected Dialog onCreateDialog(int id) {


        switch (id) {
            case 0:
                // create a new DatePickerDialog with values you want to show
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(last_lmp));
                // Set max date here..
                try {
                    // The LMP range runs from 322 days before the registration date to 35 days
                    // before it. Before a registration date exists, setTime throws on null, the
                    // exception is caught and the picker has no bounds.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dtreg_date);
                    calendar.add(Calendar.DATE, -35);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(dtreg_date);
                    calendar1.add(Calendar.DATE, -322);
                    datePicker.setMaxDate(calendar.getTimeInMillis());
                    datePicker.setMinDate(calendar1.getTimeInMillis());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dpDialog;

            case 8:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog8 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener8, year8, month8, day8);
                try {
                    DatePicker datePicker8 = dpDialog8.getDatePicker();
                    dpDialog8.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(reg_date));
                    // This Calendar is never used; the registration picker gets no bounds here,
                    // and its listener does all the checking.
                    Calendar c = Calendar.getInstance();
                } catch (Exception e) {

                }
                return dpDialog8;
            case 9:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog9 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener9, year9, month9, day9);
                try {
                    DatePicker datePicker9 = dpDialog9.getDatePicker();
                    dpDialog9.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(preg_dob));
                    // Set max date here..
                    Calendar calendar = Calendar.getInstance();
                    // The latest birth date offered is ten years before today.
                    calendar.add(Calendar.YEAR, -10);

                    datePicker9.setMaxDate(calendar.getTimeInMillis());
                } catch (Exception e) {

                }
                return dpDialog9;
            case 10:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog10 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener10, year10, month10, day10);
                // Test dates can't lie after today; the listener also holds them to the
                // registration-to-EDD window.
                DatePicker datePicker10 = dpDialog10.getDatePicker();
                dpDialog10.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vdrl_date));
                try {
                    // Set max date here..
                    Calendar c = Calendar.getInstance();
                    datePicker10.setMaxDate(c.getTimeInMillis());
                } catch (Exception e) {

                }

                return dpDialog10;
            case 11:
                // create a new DatePickerDialog with values you want to show
                DatePickerDialog dpDialog11 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener11, year11, month11, day11);
                try {
                    DatePicker datePicker11 = dpDialog11.getDatePicker();
                    dpDialog11.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hiv_date));
                    try {
                        // Set max date here..
                        Calendar c = Calendar.getInstance();
                        datePicker11.setMaxDate(c.getTimeInMillis());
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }
                return dpDialog11;
        }
        return null;
    }

    /**
     * Starts the registration picker at today.
     */
    public void setCurrentDateOnView8() {
        reg_date = (EditText) findViewById(R.id.reg_date);

        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year8 = c.get(Calendar.YEAR);
        month8 = c.get(Calendar.MONTH);
        day8 = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The button and the text field both open dialog 8, the registration picker.
     */
    public void addListenerOnButton8() {

        date_reg = (ImageButton) findViewById(R.id.date_reg);

        date_reg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(8);

            }
        });
        reg_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(8);

            }
        });
    }

    //To find the current year difference on calendar
    public static int getDiffYears(Date first, Date last) {
        // Subtracts the years and then takes one off when the later date's day of the year comes
        // before the earlier one's. Day 200 to day 100 five years on gives 4, and day 100 to day
        // 200 gives 5.
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR)) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        // Calendar.getInstance(Locale.US) gives a Gregorian calendar, so the year and day-of-year
        // fields above mean the same on every device.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    private static Integer differenceInMonths(Calendar date1, Calendar date2) {

        if (date1 != null && date2 != null) {
            int m1 = date1.get(Calendar.YEAR) * 12 + date1.get(Calendar.MONTH);
            int m2 = date2.get(Calendar.YEAR) * 12 + date2.get(Calendar.MONTH);
            return m2 - m1;
        }
        return 0;
    }

    /**
     * Counts age1 whole years back from today. Integer.parseInt throws when age1 isn't a whole
     * number, and a null age1 leaves the fields unchanged.
     */
    public void setCurrentDateOnView9() {
        preg_dob = (EditText) findViewById(R.id.preg_dob);

        // set current date into Date Picker
        if (age1 != null) {
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -Integer.parseInt(age1));

            year9 = c.get(Calendar.YEAR);
            month9 = c.get(Calendar.MONTH);
            day9 = c.get(Calendar.DAY_OF_MONTH);
            preg_dob.setText(String.format("%d-%s-%d",
                    day9, DBAdapter.hmstr[month9], year9));
            strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);
        }
    }

    /**
     * The button and the text field both open dialog 9, the date-of-birth picker.
     */
    public void addListenerOnButton9() {

        buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);

        buttonPreg_dob.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(9);
            }

        });
        preg_dob.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(9);
            }

        });
    }

    /**
     * Starts the VDRL picker at today.
     */
    public void setCurrentDateOnView10() {
        vdrl_date = (EditText) findViewById(R.id.vdrl_date);
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year10 = c.get(Calendar.YEAR);
        month10 = c.get(Calendar.MONTH);
        day10 = c.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * The VDRL picker opens only after an EDD exists, since its window ends at the EDD; otherwise
     * the user is told to enter the LMP.
     */
    public void addListenerOnButton10() {
        date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
        date_vdrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(10);
                }
            }
        });
        vdrl_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(10);
                }
            }
        });
    }

    /**
     * Starts the HIV picker at today.
     */
    public void setCurrentDateOnView11() {
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        // set current date into Date Picker
        final Calendar c = Calendar.getInstance();
        year11 = c.get(Calendar.YEAR);
        month11 = c.get(Calendar.MONTH);
        day11 = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The HIV picker has the same EDD condition as the VDRL picker.
     */
    public void addListenerOnButton11() {
        date_hiv = (ImageButton) findViewById(R.id.date_hiv);
        date_hiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(11);
                }
            }
        });

        hiv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() == null || edd.getText().toString() == null || edd.getText().toString().length() == 0 || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                } else {
                    showDialog(11);
                }
            }
        });
    }

    /**
     * Asks before leaving. Yes closes the screen and deletes the photo saved under
     * Download/<_id>.jpg; No keeps the form.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                File F;
                                F = new File(Environment.getExternalStorageDirectory()
                                        + "/Download/", _id + ".jpg");
                                deleteFiles(F);
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }


    /**
     * Closes any open shared cursor, reads the phone-owner names in the chosen language, and
     * closes the cursor again.
     */
    public List<String> getAllwhoseMobile() {
        List<String> wmobile_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectMobile();
        if (c.moveToFirst()) {
            do {
                wmobile_name_list.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wmobile_name_list;
    }

    /**
     * Reads the blood-group names in table order for the blood-group spinner.
     */
    public List<String> getAllBloodGroup() {
        List<String> blgroup_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBloodGroup();
        if (c.moveToFirst()) {
            do {
                blgroup_list.add(c.getString(c.getColumnIndex("blood_group")));
            } while (c.moveToNext());
        }
        c.close();
        return blgroup_list;
    }

    /**
     * Reads the place names that the planned-delivery spinner shows; its listener maps them back
     * to ids.
     */
    public List<String> getAllDplace() {
        List<String> dplace_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDplace();

        if (c.moveToFirst()) {
            do {
                dplace_list.add(c.getString(c.getColumnIndex("place")));

            } while (c.moveToNext());
        }
        c.close();
        return dplace_list;
    }
    /**
     * Reads outcome names in the chosen language; both outcome spinners get their own list.
     */
    public List<String> getAllOutcomes() {
        List<String> wmobile_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDOutcome();
        if (c.moveToFirst()) {
            do {
                wmobile_name_list.add(c.getString(c.getColumnIndex("outcome_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wmobile_name_list;
    }

    /**
     * Reads religion names in the chosen language; getReligionCode maps a name back to its id.
     */
    public List<String> getAllReligion() {
        List<String> wreligion_name_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {
            do {
                wreligion_name_list.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return wreligion_name_list;
    }

    /**
     * Reads the bank names for the autocomplete field.
     */
    public List<String> getAllBankList() {
        List<String> bank_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBank();
        if (c.moveToFirst()) {
            do {
                bank_list.add(c.getString(c.getColumnIndex("bank_name")));
            } while (c.moveToNext());
        }
        c.close();
        return bank_list;
    }

    /**
     * Its argument is a subcenter code in the calls here; null or "all" gives the single entry
     * "All", and any other value lists that subcenter's villages.
     */
    public List<String> getAllVillageList(String asha_id) {
        List<String> village_list = new ArrayList<String>();
        // Select All Query
        if (asha_id != null && !asha_id.equalsIgnoreCase("all")) {
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(asha_id);
            if (c.moveToFirst()) {
                do {
                    village_list.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            village_list.add("All");
        }
        return village_list;
    }

    /**
     * Reads every ASHA name, not filtered by village.
     */
    public List<String> getAllAshaList() {
        List<String> asha_list = new ArrayList<String>();
        // Select All Query
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                asha_list.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return asha_list;
    }

    /**
     * Applies the locale again each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        String str_lang = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(str_lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Back-button handler in the header; Yes closes the screen without deleting the photo file.
     */
    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    //To clear the data when home button is clicked
    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                File F;
                                F = new File(Environment.getExternalStorageDirectory()
                                        + "/Download/", _id + ".jpg");
                                deleteFiles(F);
                                Intent myIntent = new Intent(getApplicationContext(), Home.class);
                                myIntent.putExtra("finish_all", true);
                                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                startActivity(myIntent);
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    //for permission purpose - code start
    private void allPermission() {
        // Asks for camera, gallery and location permissions through AndroidPermissions; the
        // results arrive in onRequestPermissionsResult.
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
        androidContactPermissions.requestLocationPermission();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
        } else {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }
    //for permission purpose - code end

    //To do the QR Code Scanning
    private void QrCodeOnClick() {
                // Opens the scanner; its result comes back under request code 5010.
                et_qrCode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent scanIntent = new Intent(Preg_reg.this, ZxingScannerActivity.class);
                        startActivityForResult(scanIntent, 5010);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5010) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        String QrScanValue = data.getStringExtra("QRVALUE");
                        Log.w("QRVALUE", "" + QrScanValue);
                        //it will check the Qr code is already exist in pw
                        int pwqrcodecount = mydb.getpwqrcode(QrScanValue);
                        if (pwqrcodecount > 0) {
                            showAlert(getResources().getString(R.string.qralreadyexist));//pregnancy woman idcard no exist
                        } else {
                            et_qrCode.setText("" + QrScanValue);
                        }
                    } catch (Exception iii) {
                        iii.printStackTrace();
                    }
                }
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String filename = Environment.getExternalStorageDirectory()
                    + "/Download/" + _id + ".jpg";
            File iles = new File(filename);
            // The preview shows the photo only if the camera wrote the file that bimage and
            // takephoto named.
            if (iles.exists()) {
                isImageSelected = true;
                Bitmap bMap = BitmapFactory.decodeFile(filename);
                bimage.setImageBitmap(bMap);
            }

        } else if (requestCode == mRequestCode && resultCode == RESULT_OK && data != null) {
            // Float.parseFloat throws if the "weight" extra is missing or not numeric.
            weight_reg.setValue(Float.parseFloat(data.getStringExtra("weight")));
        }
    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String nid) {

    }

    @Override
    protected void loadInfotoViews(String nid, int pos) {

    }

    /**
     * Keeps a typed whole number within an inclusive range; onCreate uses it on rchSr_no with 1 to
     * 999.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Integer.parseInt throws if either bound is not a whole number.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate number is the text as it would read after the edit, the typed
                // characters placed at the cursor, so typing "5" after "4" tests 45. Text that
                // doesn't parse, such as a lone "-", is rejected.
                String candidate = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Deleting everything is allowed, so the field may be empty.
                if (candidate.isEmpty())
                    return null;
                int input = Integer.parseInt(candidate);
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {

            }
            // Returning "" drops the edit. With 1 to 999, typing "0" into an empty field tests 0
            // and is dropped, and a fourth digit after "100" tests 1000 and is dropped.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The bounds may come in either order: (1, 999) and (999, 1) both accept 1 through
            // 999.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
