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

public class Preg_reg extends SuperActivity {
	EditText name, compother, weekReg, reg12week;
	public static final int Request_code_editQRCode=5010;
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID8 = 8;
	static final int DATE_DIALOG_ID9 = 9;
	static final int DATE_DIALOG_ID10 = 10;
	static final int DATE_DIALOG_ID11 = 11;
	static boolean radio_on;
	private int mRequestCode = 100;

	TextView  btn_height, tpreg_comp, tpreg_comp1, tpast_health;
	private int year, year8, year9, year10, year11, day, day8, day9, day10, day11, month, month8, month9, month10, month11;
	private int yearmc, monthmc, daymc;

	LinearLayout lay4, lay2, lay3, lay1, lay6, lay5, lay_delivery_loc, lay_blood_group, lay_age, lay_hage, lay17, lay_preg_dob, lay_tpreg_comp, lay33,
			lay40, lay41, lay42, lay43, lay44, lay45, lay_tpreg_comp1,lay39,
			lay_compother, lay_lcompother, lay_illother, lay_tpast_health, lay_plannedOther, LinearLayout1, LinearLayout2, lay13, lay14, lay_acc, ll_baadhaar, lay_branch, lay_ifsc, llRow2;
	@BindView(R.id.llBanklayout)
	LinearLayout llBanklayout;
	@BindView(R.id.ll_bankDetails)
	LinearLayout ll_bankDetails;
	RadioGroup first_preg, preg_comp, preg_comp2, mis_type, past_health, hiv, vdrl, sage;
	RadioButton preg_comp1_yes, preg_comp_yes, other1;
	RadioButton hivne, hivy, hivp, first_pregn, first_pregy, normal, abnormal, vdrlne, vdrly, vdrlp;
	RadioButton radiobutton,blood_testy;
	@BindView(R.id.acc_detailsy)
	RadioButton acc_detailsy;
	@BindView(R.id.acc_detailsn)
	RadioButton acc_detailsn;
	Spinner total_preg, whose_mobile, delivery_loc, blood_group, asha, delivery_planned, village, subcenter, result_preg, result_preg1;
	Button  cont, next2, back2;
	Button next1;
	TextView tv1;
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
	Cursor c;
	AutoCompleteTextView actv;
	TextView gps, last_visit_date;
	String  HealthFacility_Type, district_code, village_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, strlmp, strreg_date,
			cdate, arep_id, anm_id, asha_id, subcenter1, financial_year, gps1, acc_no1,bank_name1, branch_name1, ifsc_code1;
	String rch_id, state_code;
	String strvdrl = "false";
	String strhiv = "false";

	String _id, mobile_name, rchSrNo, address1, name1, hname1, mobile1, financial_year1, adhar1, hadhar1;
	ArrayAdapter<String> dataAdapter11, dataAdapter111, dataAdapter2, asha_adapter;
	ArrayAdapter myAdap;

	RadioButton sc, st, bpln,bply, bplnk;
	RelativeLayout takephoto;
	boolean isImageSelected = false;
	List<String> lables, lastPregnancyOutcome, lastToLastPregnancyOutcome, lables2, lables3;
	List<String> Asha_lables = new ArrayList<>();
	String strpreg_dob = "";
	String age1 = "", hage1 = "", total_preg1 = "0";
	AndroidPermissions androidContactPermissions;

	private DBAdapter mydb;
	RadioGroup caste, bpl, hiv_result, vdrl_result,blood_test, jsy;

	Spinner religion;
	String case_no = "1";
	Long preg_month;

	String stredd, caste1 = "0", bpl1 = "0", religion1 = "0", jsy1 = "S", ltol_health1 = "", result_preg2 = "0", result_preg3 = "0";
	String past_health1 = "", blood_test1 = "0", GetAsha_Name = "", whose_mobile1 = "O", blood_group1 = "0";
	String strvdrl_date = "", strhiv_date = "", delivery_place1 = "0", hiv_result1 = "0", vdrl_result1 = "0", ex_delivery_loc = "0";
	String msg, language, label, label1, label2, religion_name, ecs1, ecs_id, first_preg1, preg_comp1, height, survey_date;
	private String ec_reg_date;
	Integer bpl11, religion11, caste11, total_born, anc_visit;
	Integer bank_code = 0;
	int spinnerPosition, totalPreg;
	Dialog myDialog;
	DatePickerDialog dpDialog;
	Locale myLocale;
	public ImageLoader imageLoader;
	ToggleButton internet_status, internet_status1;
	View view_1, view_2, view_3, view_4, view_5, view_6, view_7, view_8, view_9;

	DatePicker datePicker;
	Date dtlmp, dtedd, dthiv_date, dtvdrl_date, dtminDob, dtcdate, dtreg_date, dtreg_date1;
	/**
	 * The single-M pattern also parses the two-digit months produced by %02d.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	DataSetter ds = new DataSetter();
	String reg_12week;

	private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?./>='<-,";

	// drops typed text that is found in the blocked character set
	private InputFilter filter1 = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Only a source that occurs as a contiguous run inside blockCharacterSet1 is dropped,
			// which covers any single blocked character. Returning "" discards the input and null
			// keeps it unchanged.
			if (source != null && blockCharacterSet1.contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	// drops typed text that is found in the address pattern string
	private InputFilter filterAddress = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (source != null && "^[^\\\\~!@$%^&*{}\\[\\]]*$".contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			Calendar cal = Calendar.getInstance();

			// cal keeps the current time of day and c is created after it, so picking today's date
			// is not treated as a future date.
			cal.set(selectedYear, selectedMonth, selectedDay);

			year9 = selectedYear;
			month9 = selectedMonth;
			day9 = selectedDay;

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
				// month9 is 0-based from the picker. It indexes hmstr directly for display and is
				// shifted by one for storage, so 5 March 2000 is stored as "2000-03-05".
				strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);
				// Age is whole calendar years between the registration year and the birth year,
				// ignoring month and day: registration 2024 and birth 2000 gives 24. year8 holds
				// the last picked registration year, even if that pick was rejected.
				int diffy = year8-year9;
				age.setValue(diffy);
			}
		}
	};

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

			String visitDate = String.format("%04d-%02d-%02d", year8, (month8 + 1), day8);

			try {
				date = (Date) new SimpleDateFormat("yyyy-M-dd").parse(survey_date);

				dtreg_date = (Date) new SimpleDateFormat("yyyy-M-dd").parse(visitDate);
				dtreg_date1 = (Date) new SimpleDateFormat("yyyy-M-dd").parse(visitDate);
				// The lower bound is exclusive, so the earliest accepted registration date is 1
				// Jan 2014.
				dtminDob = (Date) formatter.parse(2013 + "-" + 12 + "-" + 31);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A date is rejected if it does not parse, is on or before 31 Dec 2013, is before
			// survey_date, or is after now. Each rejection clears reg_date and strreg_date. A
			// failed parse of visitDate leaves dtreg_date with its previous value.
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
				String financial_year2 = "";
				// Financial years run April to March: February 2024 gives "2023-24" and May 2024
				// gives "2024-25".
				if (month8 + 1 <= 3)
					financial_year2 = String.valueOf(year8 - 1) + "-" + String.valueOf(year8 % 100);
				else
					financial_year2 =  String.valueOf(year8) + "-" + String.valueOf((year8 + 1) % 100);
				financial_year = String.valueOf(financial_year2);
				et_financial_year.setText(financial_year);
				try {
					Date dt1= (Date) new SimpleDateFormat("yyyy-M-dd").parse(ec_reg_date);

					int diffy = getDiffYears(dtreg_date, dt1);
					// If age1 is empty or not numeric, parseInt throws, and the catch also skips
					// setCurrentDateOnView9.
					age1 = String.valueOf(Integer.parseInt(age1)+diffy);

					setCurrentDateOnView9();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// LMP, weeks at registration, the 12-week flag and EDD all depend on the
				// registration date, so they are cleared whenever it changes.
				try {
					last_lmp.setText("");
					strlmp = "";
					weekReg.setText("");
					reg_12week = "";
					edd.setText("");
					stredd = "";
					try {
						// Caps the picker at the current time for later openings of the same
						// dialog.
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
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			Calendar cal = Calendar.getInstance();

			cal.set(selectedYear, selectedMonth, selectedDay);

			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// This local two-digit-month formatter shadows the field formatter within this
			// listener.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				dtlmp = (Date) formatter.parse(String.format("%04d-%02d-%02d", year, (month + 1), day));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The LMP may not fall after the accepted registration date. An LMP equal to the
			// registration date is allowed.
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

				financial_year1 = String.valueOf(financial_year2);
				 // 86,400,000 ms per day with truncating division. abs makes the order of the two
				 // dates irrelevant.
				 Long diff = (Math.abs(dtlmp.getTime() - dtreg_date.getTime())) / (60 * 60 * 24 * 1000);// days between the two dates

				 // Months are approximated as 30 days: 100 days gives preg_month 3 and week 14, so
				 // the 12-week flag becomes false. 84 days gives week 12 and the flag is true.
				 preg_month = diff / 30;
				Long week = diff / 7;

				weekReg.setText(String.valueOf(week));
				if (week <= 12) {
					reg12week.setText(getResources().getString(R.string.lb_malnutrition_yes));
					reg_12week = "true";
				} else {
					reg12week.setText(getResources().getString(R.string.lb_malnutrition_no));
					reg_12week = "false";
				}
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// cal still holds the LMP, so EDD is LMP plus 280 days (40 weeks). For example,
				// LMP 2024-01-01 gives EDD 2024-10-07.
				cal.add(Calendar.DATE, 280);
				dtedd = cal.getTime();
				String dateAsString = simpleDateFormat.format(cal.getTime());
				edd.setText(dateAsString);
				// The field shows DBAdapter.strtodate's form of the date, while stredd keeps
				// yyyy-MM-dd.
				edd.setText(DBAdapter.strtodate(dateAsString));
				stredd = dateAsString;
			}
		}
	};
}
