package org.pelrevik;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the hash codes that identify a beneficiary record between the app and the server: the
 * MD5 of the identifying fields, joined by "|" with dates as yyyy-MM-dd, as 32 lower-case hex
 * characters.
 */
public class MD5 {

    private static String formatDate(Date date) {
        return date == null ? "NA" : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * MD5 of the text as 32 lower-case hex characters.
     */
    public static String getMd5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            BigInteger no = new BigInteger(1, messageDigest);
            String hashtext = no.toString(16);
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Eligible couple hash: wife name, husband name, registration date, mobile and case number.
     */
    public static String createHash(String wifeName, String husbandName, Date registrationDate, String mobileNo, int caseNo) {
        return getMd5(wifeName + "|" + husbandName + "|" + formatDate(registrationDate) + "|" + mobileNo + "|" + caseNo);
    }

    /**
     * Hash of a child born to a registered mother: the mother's RCH id, the infant number and
     * the case number.
     */
    public static String createChildHash(String motherRchId, int infantNo, int caseNo) {
        return getMd5(motherRchId + "|" + infantNo + "|" + caseNo);
    }

    /**
     * Hash of a child registered directly: child, mother and father names, registration date,
     * birth date and serial number.
     */
    public static String createDirectChildHash(String childName, String motherName, String husbandName, Date registrationDate, Date birthDate, int serialNo) {
        return getMd5(childName + "|" + motherName + "|" + husbandName + "|" + formatDate(registrationDate) + "|"
                + formatDate(birthDate) + "|" + serialNo);
    }
}
