/*
 * String and stream helpers: copying a stream, reformatting Date.toString()-style text into two
 * display forms, and turning occupation codes into labels. The methods are static and independent
 * of each other.
 */
package org.pelrevik.eanmapp;

import android.widget.EditText;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils
{
/**
 * Reads up to 1024 bytes at a time and writes each chunk until read returns -1. Neither stream is
 * flushed or closed here. Any exception ends the copy without reaching the caller.
 */
public static  void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
    
    
    /**
     * Returns the parsed moment as yyyy-MM-dd, or "" when the text does not match the input
     * pattern.
     */
    public static String ChangeStringToDateFormt(String s) 
	{
		String sysdateformat = "";
		// Parses text in the form Date.toString() produces. Day and month names are read in
		// English, as Date.toString() writes them.
		SimpleDateFormat input = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
			    
		// Uses the default time zone, so the calendar day can differ from the one written in the
		// input when the zones differ.
		SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
	    try {
			Date oneWayTripDate = input.parse(s);   
			sysdateformat = output.format(oneWayTripDate);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
	    
	    return sysdateformat;
	}
    
	/**
	 * Parses like ChangeStringToDateFormt but writes day-month-year with an abbreviated month.
	 * That month name follows the device's default locale, while the input is always read in
	 * English. Unparseable text gives "".
	 */
	public static String ChangeStringToDateFormtforui(String s) {

		String sysdateformat = "";
		SimpleDateFormat input = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);

		SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
		try {
			Date oneWayTripDate = input.parse(s);
			sysdateformat = output.format(oneWayTripDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return sysdateformat;
	}
	
	/**
	 * Codes 1 to 32, 34 and 35 map to fixed labels, and 33 takes the free text typed in o1. Any
	 * other code gives "". o1 is only read for 33, so it may be null for other codes.
	 */
	public static String setOccupationValue(int result, EditText o1) {
		String oResult = "";

		if (result == 1) {
			oResult = "ANM/ASHA/AWW/ANM/ASHA";
		} else if (result == 2) {
			oResult = "Advocate/Lawyer";
		} else if (result == 3) {
			oResult = "Army/Navy/Air force/Retired";
		} else if (result == 4) {
			oResult = "Barber";
		} else if (result == 5) {
			oResult = "Businessman/woman (shop owner etc.)";
		} else if (result == 6) {
			oResult = "Bank employee";
		} else if (result == 7) {
			oResult = "Beauty parlour owner/worker";
		} else if (result == 8) {
			oResult = "Carpenter";
		} else if (result == 9) {
			oResult = "Construction worker";
		} else if (result == 10) {
			oResult = "Dairy/Poultry farm owner";
		} else if (result == 11) {
			oResult = "Doctor/Dentist/Vet";
		} else if (result == 12) {
			oResult = "Driver (Truck/tempo/auto etc.)";
		} else if (result == 13) {
			oResult = "Depot Holder";
		} else if (result == 14) {
			oResult = "Daily wager/labourer";
		} else if (result == 15) {
			oResult = "Electrician";
		} else if (result == 16) {
			oResult = "Farmer/Agriculture";
		} else if (result == 17) {
			oResult = "Government service/employee/retired";
		} else if (result == 18) {
			oResult = "Journalist";
		} else if (result == 19) {
			oResult = "Member of Panchayat/Zila Parishad/Ex-member";
		} else if (result == 20) {
			oResult = "Mechanic";
		} else if (result == 21) {
			oResult = "Numbardar/Lambardar/ Zamindaar";
		} else if (result == 22) {
			oResult = "Nurse";
		} else if (result == 23) {
			oResult = "NGO worker NGO";
		} else if (result == 24) {
			oResult = "Police/Ex-Police";
		} else if (result == 25) {
			oResult = "Political party worker/MLA/Ex-worker or MLA";
		} else if (result == 26) {
			oResult = "Painter";
		} else if (result == 27) {
			oResult = "Private service/job/retired";
		} else if (result == 28) {
			oResult = "Sarpanch/Ex-Sarpanch";
		} else if (result == 29) {
			oResult = "Student in school/college";
		} else if (result == 30) {
			oResult = "Teacher/Professor/Retired";
		} else if (result == 31) {
			oResult = "Watchman";
		} else if (result == 32) {
			oResult = "Unemployed/house wife/senior citizen";
		} else if (result == 33) {
			oResult = o1.getText().toString();
		} else if (result == 34) {
			oResult = "Don’t know";
		} else if (result == 35) {
			oResult = "Refused to answer";
		}
		return oResult;
	}
}
