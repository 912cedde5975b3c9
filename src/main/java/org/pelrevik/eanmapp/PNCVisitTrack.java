/*
 * Holds one visit record as strings for PNCVisitsBaseAdapter to display, and reformats the stored
 * visit date each time it is read.
 */
package org.pelrevik.eanmapp;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PNCVisitTrack {
    private String visitNo;
    private String visitType;
    private String visitDate;
    private String ppcMethod;
    private String complications;
    private String ifa;

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public PNCVisitTrack(String visitNo,String visitType, String visitDate, String ppcMethod, String complications,String ifa) {
        this.visitNo = visitNo;
        this.visitType = visitType;
        this.visitDate = visitDate;
        this.ppcMethod = ppcMethod;
        this.complications = complications;
        this.ifa= ifa;
    }
    public String getcomplications() {
        return complications;
    }

    public String getppcMethod() {
        return ppcMethod;
    }

    /**
     * The date is stored in its input form and converted on every call, so a value that fails to
     * parse always reads back as an empty string.
     */
    public String getVisitDate() {
        return convertDateString(this.visitDate);
    }

    public String getVisitNo() {
        return visitNo;
    }
    public String getIfa() {
        return ifa;
    }
    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    /**
     * Rewrites a yyyy-MM-dd string as dd-MM-yyyy. On a ParseException it prints the trace and
     * returns the empty string it started with. Both formatters are lenient by default, so an
     * out-of-range month or day rolls over instead of failing. They are created per call, so no
     * instance is shared between threads.
     */
    public static String convertDateString( String date){
        String newString = "";

        SimpleDateFormat outformat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat informat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            newString = outformat.format(informat.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newString;
    }
}
