package org.pelrevik.dashboard;

/**
 * Values of the PDF being exported. The screen sets them just before it builds the PDF, and the
 * PDF classes read them.
 */
public class PdfValueConstants {

    public static String pdfTitle = "";
    /** Title used for the saved file name and the mail subject. */
    public static String pdfTitleSaved = "";

    public static String pdfSubCenterName = "";
    public static String pdfBlockName = "";
    public static String pdfAshaName = "";
    public static String pdfVillageName = "";
    public static String pdfFinancialYearName = "";

    public static String pdfHeader1 = "";
    public static String pdfHeader2 = "";
    public static String pdfHeader3 = "";
    public static String pdfHeader4 = "";

    /** Which total rows the PDF adds: 0 a spacer row, 1 to 3 the EC, PW or child totals. */
    public static int pdfSelectionPosition = 0;
    public static String table1_col1 = "";

    /** Address put in the share intent of an exported file; empty lets the user pick. */
    public static String userEmail = "";
}
