/*
 * Provides an abstract base activity for the app's screens, holding shared database access,
 * display helpers and a page-button bar. On creation it gets the shared DBAdapter, runs the
 * subclass's onCreation hook, then applies the locale stored on the application object, and it
 * applies that locale again on every resume. Most helpers turn stored codes (digits, single
 * letters or strings of letters) into display labels, with "NA" as the fallback, or "-" in
 * getValueFromCursor2. Some helpers query DBAdapter and close their own cursors, while getPHCCode
 * hands an open cursor, or null, back to the caller. scrollViews builds numbered buttons that call
 * the subclass's loadInfotoViews, and takeScreenshot saves the window as a JPEG and opens FeedBack
 * with the file path.
 */
package org.pelrevik.eanmapp;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class SuperActivity extends ParentActivity implements ComponentCallbacks2 {

    /**
     * Shared database helper, set in onCreate before onCreation runs so subclass setup can query
     * it at once. getMotherDeathCause and getAshaName fetch the instance again when the field is
     * null, and getFoetalMoment fetches it again on every call.
     */
    DBAdapter dbAdapter;
    /**
     * Holds the scroll view from the latest scrollViews call. Click listeners read this field when
     * clicked, not when built, so a later scrollViews call changes which view earlier buttons
     * scroll.
     */
    HorizontalScrollView hs_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbAdapter = DBAdapter.getInstance(this);
        // Subclass hook for layout and data setup; it runs after dbAdapter is set and before the
        // locale is applied.
        onCreation();
        // The argument is ignored: setLocale reads the locale code from the GlobalVariable
        // application object instead.
        setLocale("");

    }

    /**
     * The context must be an AppCompatActivity because of the cast below. The file name uses a
     * 24-hour hour field, so captures made at different hours of the same day get different
     * names.
     */
    public static void takeScreenshot(final Context context) {
        Date now = new Date();
        // The time part uses underscores rather than colons, so the file name contains no colon
        // characters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        String formattedDate = simpleDateFormat.format(now);
        try {
            // The target is the Downloads folder under the primary external storage root; any
            // failure to reach or write it ends in the catch below.
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
                    + formattedDate + ".jpg";

            // create bitmap screen capture
            View mView = ((AppCompatActivity) context).getWindow().getDecorView().getRootView();
            // The cache is enabled only long enough to copy it into a new bitmap. Disabling it
            // afterwards frees the cached image, so the copy must be made first.
            mView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(mView.getDrawingCache());
            mView.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 100 is the top of Bitmap.compress's 0–100 range, so the JPEG gets the least
            // compression.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // The stream is flushed and closed before FeedBack is started, so the file on disk is
            // complete when the path is handed on.
            outputStream.flush();
            outputStream.close();

            sendScreenShot(mPath, context);

        } catch (Throwable e) {
            // errors while capturing or writing the screenshot are only logged
            e.printStackTrace();
        }
    }

    /**
     * Starts FeedBack with the screenshot path as filePath, and the subid saved in the MyPrefs
     * preferences as anm_id. A missing subid is sent as an empty string.
     */
    private static void sendScreenShot(String path, final Context context) {
        Intent intent = new Intent(context, FeedBack.class);
        intent.putExtra("anm_id", context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", ""));
        intent.putExtra("filePath", path);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the page bar. It clears ll_layout and adds size buttons labelled 1 to size. Each
     * button's tag holds its one-based page number, so clicking the third button calls
     * loadInfotoViews("3", size). When pageNo is non-zero, a click also scrolls the bar to the
     * button and highlights it. ll_layout must not be null when size is positive, because the
     * buttons are added to it.
     */
    public void scrollViews(final int size, LinearLayout ll_layout,
                            HorizontalScrollView hs_innerlayout, final int pageNo) {
        Log.e("Pos", pageNo + "::::::::::::::::::::::" + size);
        if (ll_layout != null)
            ll_layout.removeAllViews();
        // Stored in a field so the anonymous listeners below can reach the scroll view when they
        // are clicked.
        hs_layout = hs_innerlayout;
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take raw pixels, not dp, so the spacing shrinks visually
            // on denser screens.
            params.setMargins(5, 2, 2, 2);

            final Button btnPage = new Button(this);
            btnPage.setPadding(15, 15, 15, 15);
            btnPage.setTextColor(Color.RED);
            btnPage.setTextSize(26f);
            // Ids run from 0 to size-1, counting from zero, while the tag and the visible text
            // count from one.
            btnPage.setId(i);
            btnPage.setTag(i + 1);
            btnPage.setText(String.valueOf(i + 1));
            btnPage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag is the Integer set above; concatenating it with an empty string
                    // gives the page number as text for the subclass.
                    loadInfotoViews(view.getTag() + "", size);
                    // pageNo is captured when the bar is built. With 0, clicks only load the page
                    // and leave the scroll position and colours alone.
                    if (pageNo != 0) {
                        adjustToCenter(btnPage, hs_layout);
                    }
                }
            });
            ll_layout.addView(btnPage, params);

        }
    }


    /**
     * Scrolls so the button's left edge lines up with the scroll view's left edge. getLeft is
     * measured inside the button's parent, the linear layout held by the scroll view. It then
     * paints the button with the bright background and white text. Earlier highlighted buttons
     * keep their colours until scrollViews rebuilds the bar.
     */
    public void adjustToCenter(Button btn, HorizontalScrollView scrollView) {

        int scrollX = (btn.getLeft());
        scrollView.smoothScrollTo(scrollX, 0);
        btn.setBackgroundColor(getResources().getColor(R.color.layout_bright_background));
        btn.setTextColor(getResources().getColor(R.color.clrWhite));
    }

    /**
     * Codes are matched as exact strings, so " 1" or "01" fall through to NA. A null argument
     * throws, because a switch on a String calls its hashCode; the same holds for every
     * switch-based decoder below.
     */
    public String getCaste(String string) {
        switch (string) {
            case "1":
                return "SC";
            case "2":
                return "ST";
            case "99":
                return "Others";
            default:
                return "NA";
        }
    }

    /**
     * Decodes a record-closure reason code; 1, 2 and 99 are the only recognised values.
     */
    public String getClosure(String string) {
        switch (string) {
            case "1":
                return "Death";
            case "2":
                return "Migrated Out(Left)";
            case "99":
                return "Other";
            default:
                return "NA";
        }
    }

    /**
     * Treats each character as one code letter, matched in any case, and appends its label plus a
     * trailing comma, so "ad" gives "Jaundice,Fever,". Any character other than A–H, Y or Z makes
     * the whole result "NA" and drops labels already built. An empty string returns an empty
     * string.
     */
    public String getDangerSignChild(String dangerSign) {

        StringBuilder froms = new StringBuilder();

        for (int i = 0; i < dangerSign.length(); i++) {
            String type = Character.toString(dangerSign.charAt(i)).toUpperCase();

            switch (type) {
                case "A":
                    froms.append("Jaundice,");
                    break;
                case "B":
                    froms.append("Diarrohea,");
                    break;
                case "C":

                    froms.append("Vomiting,");
                    break;
                case "D":
                    froms.append("Fever,");
                    break;
                case "E":
                    froms.append("Hypothermia (Cold Body),");
                    break;
                case "F":
                    froms.append("Convulsions,");
                    break;
                case "G":
                    froms.append("Chest - in – drawing (fast breathing),");
                    break;
                case "H":
                    froms.append("Difficulity in feeding / Unable to Suck / Decreased Movements,");
                    break;

                case "Y":
                    froms.append("Nil,");
                    break;

                case "Z":
                    froms.append("Any Other (Sepecify),");
                    break;
                default:
                    return "NA";
            }

        }
        return froms.toString();
    }

    /**
     * Uses the same per-letter decoding as getDangerSignChild, with the mother's labels. Y appends
     * "None" without the trailing comma the other labels carry. Any unknown character returns NA
     * for the whole string.
     */
    public String getDangerSignMother(String dangerSign) {
        Log.e("vass", dangerSign);
        StringBuilder froms = new StringBuilder();
        for (int i = 0; i < dangerSign.length(); i++) {
            String type = Character.toString(dangerSign.charAt(i)).toUpperCase();
            switch (type) {
                case "A":

                    froms.append("PPH,");
                    break;
                case "B":

                    froms.append("Fever,");
                    break;
                case "C":

                    froms.append("Sepsis,");
                    break;
                case "D":

                    froms.append("Severe Abdominal Pain,");
                    break;
                case "E":

                    froms.append("Severe Headache or Blurred Vision,");
                    break;
                case "F":

                    froms.append("Difficult Breathing,");
                    break;
                case "G":

                    froms.append("Fever / Chills,");
                    break;
                case "Y":

                    froms.append("None");
                    break;
                case "Z":

                    froms.append("Any Other (Specify),");
                    break;
                default:
                    return "NA";
            }
        }
        return froms.toString();
    }

    /**
     * Joins the labels with commas placed only between them, so "ab" gives "High BP,Convulsions".
     * C uses ", " as its separator, so "ac" gives "High BP, Vaginal Bleeding". The exact text
     * "Dont Know", in any case, is passed through first. Decoding it letter by letter would reach
     * 'O' and return NA. Any other unknown character returns NA; empty input returns an empty
     * string.
     */
    public String getHighRisk(String highRisk) {
        Log.e("vass", highRisk);
        // parts mirrors froms and serves only to tell whether a label has already been added; the
        // returned text comes from froms.
        StringBuilder parts = new StringBuilder();
        StringBuilder froms = new StringBuilder();
        if (highRisk.equalsIgnoreCase("Dont Know")) {
            froms.append("Dont Know");
        } else {
            for (int i = 0; i < highRisk.length(); i++) {
                String type = Character.toString(highRisk.charAt(i)).toUpperCase();
                switch (type) {
                    case "A":
                        if (parts.length() > 0) {
                            parts.append(",").append("High BP");
                            froms.append(",High BP");
                        } else {
                            parts.append("High BP");
                            froms.append("High BP");
                        }
                        break;
                    case "B":
                        if (parts.length() > 0) {
                            parts.append(",").append("Convulsions");
                            froms.append(",Convulsions");

                        } else {
                            parts.append("Convulsions");
                            froms.append("Convulsions");
                        }
                        break;
                    case "C":
                        if (parts.length() > 0) {
                            parts.append(", ").append("Vaginal Bleeding");
                            froms.append(", Vaginal Bleeding");

                        } else {
                            parts.append("Vaginal Bleeding");
                            froms.append("Vaginal Bleeding");
                        }
                        break;
                    case "D":
                        if (parts.length() > 0) {
                            parts.append(",").append("Foul Smelling Discharge");
                            froms.append(",Foul Smelling Discharge");
                        } else {
                            parts.append("Foul Smelling Discharge");
                            froms.append("Foul Smelling Discharge");
                        }
                        break;
                    case "E":
                        if (parts.length() > 0) {
                            parts.append(",").append("Severe Anaemia");
                            froms.append(",Severe Anaemia");
                        } else {
                            parts.append("Severe Anaemia");
                            froms.append("Severe Anaemia");
                        }
                        break;
                    case "F":
                        if (parts.length() > 0) {
                            parts.append(",").append("Diabetes");
                            froms.append(",Diabetes");
                        } else {
                            parts.append("Diabetes");
                            froms.append("Diabetes");
                        }
                        break;
                    case "G":
                        if (parts.length() > 0) {
                            parts.append(",").append("Twins");
                            froms.append(",Twins");
                        } else {
                            parts.append("Twins");
                            froms.append("Twins");
                        }
                        break;
                    case "Z":
                        if (parts.length() > 0) {
                            parts.append(",");
                            froms.append(",");
                        }
                        parts.append("Others");
                        froms.append("Others");

                        break;

                    default:
                        return "NA";
                }
            }
        }
        return froms.toString();
    }

    /**
     * Decodes one letter in any case. F maps to an empty string rather than NA, so callers show a
     * blank label for it.
     */
    public String getInfantDeathCause(String string) {
        switch (string.toUpperCase()) {
            case "A":
                return "Asphaxia";
            case "B":
                return "Low Birth Weight";
            case "C":
                return "High Fever";
            case "D":
                return "Diarrhoea";
            case "E":
                return "Pneumonia";
            case "F":
                return "";
            case "Z":
                return "Any Other Specify";
            default:
                return "NA";
        }
    }

    /**
     * Matches only the lowercase texts "true" and "false", so "True" gives NA, unlike
     * getMotherDeath, which lowercases first.
     */
    public String getDeathType(String string) {
        switch (string) {
            case "true":
                return "Yes";
            case "false":
                return "No";
            default:
                return "NA";
        }
    }

    /**
     * Decodes the economic status code; 1, 2 and 99 are the only recognised values.
     */
    public String getEconomic(String string) {
        switch (string) {
            case "1":
                return "BPL";
            case "2":
                return "APL";
            case "99":
                return "Others";
            default:
                return "NA";
        }
    }

    /**
     * Uses its own numbering. "5" is HOME here, but in getDeliveryPlace and getPHCCode code 5 is
     * the district hospital.
     */
    public String getFacilityName(String string) {
        switch (string) {
            case "1":
                return "PHC";
            case "2":
                return "CHC";
            case "3":
                return "DISTRICT HOSP.";
            case "4":
                return "PVT. HOSP";
            case "5":
                return "HOME";
            case "99":
                return "Other";
            default:
                return "NA";
        }
    }

    public String getDeliveryType(String string) {
        switch (string) {
            case "1":
                return "Normal";
            case "2":
                return "Cesarian";
            case "3":
                return "Assissted";
            default:
                return "NA";
        }
    }

    /**
     * Codes 1–5, 7 and 17 agree with the facility type codes getPHCCode uses. Codes 6, 8–16, 18,
     * 19 and 20 give NA here, even though getPHCCode knows facility types with those numbers.
     */
    public String getDeliveryPlace(String string) {
        switch (string) {
            case "1":
                return "Primary Health Centre";
            case "2":
                return "Community Health Centre";
            case "3":
                return "Urban Health Centre";
            case "4":
                return "SubDistrict Hospital";
            case "5":
                return "District Hospital";

            case "7":
                return "Referral Hospital";

            case "17":
                return "Medical College Hospital";
            case "21":
                return "Other Private Hospital";
            case "22":
                return "Home";
            case "23":
                return "InTransit";
            case "24":
                return "SubCentre";
            case "25":
                return "Village";
            case "26":
                return "Other Public Facility";
            case "27":
                return "Accredited Private Hospital";
            case "99":
                return "Other";

            default:
                return "NA";
        }
    }

    /**
     * Uppercases first, so "m" and "M" both give Male.
     */
    public String getChildSex(String string) {
        switch (string.toUpperCase()) {
            case "M":
                return "Male";
            case "F":
                return "Female";
            default:
                return "NA";
        }
    }

    /**
     * Codes 1 and 2 are swapped compared with getDeathPlaceMotherName: here 1 is Hospital, while
     * there 1 is Home.
     */
    public String getDeathPlaceChildName(String string) {
        switch (string) {
            case "1":
                return "Hospital";
            case "2":
                return "Home";
            case "3":
                return "In Transit";
            default:
                return "NA";
        }
    }

    /**
     * 1 is Home and 2 is Hospital here, the reverse of getDeathPlaceChildName.
     */
    public String getDeathPlaceMotherName(String string) {
        switch (string) {
            case "1":
                return "Home";
            case "2":
                return "Hospital";
            case "3":
                return "In Transit";
            default:
                return "NA";
        }
    }

    /**
     * Decodes the adverse-event severity code; 1 to 3 are recognised.
     */
    public String getAEFI(String string) {
        switch (string) {
            case "1":
                return "Serious";
            case "2":
                return "Non-Serious";
            case "3":
                return "Nil";
            default:
                return "NA";
        }
    }

    /**
     * Decodes the reason code for a serious adverse event; codes 1 to 4 only.
     */
    public String getAEFISeriousReason(String string) {
        switch (string) {
            case "1":
                return "Hospitalization";
            case "2":
                return "Clustering of Cases";
            case "3":
                return "Disability";
            case "4":
                return "Death";
            default:
                return "NA";
        }
    }

    /**
     * Code 7 is the no-defect answer and 99 is any other defect; codes 8 to 98 give NA.
     */
    public String getInfantDefectSeen(String string) {
        switch (string) {
            case "1":
                return "Cleft lip/ Cleft palate";
            case "2":
                return "Club foot";
            case "3":
                return "Downs Syndrome";
            case "4":
                return "Hydrocephalus";
            case "5":
                return "Imperforate anus";
            case "6":
                return "Neural tube defect (Spina bifida)";
            case "7":
                return "Nill";
            case "99":
                return "Any Other";

            default:
                return "NA";
        }
    }

    /**
     * Lowercases before matching, so "F" and "f" both give Full Term.
     */
    public String getInfantTerm(String string) {
        switch (string.toLowerCase()) {
            case "f":
                return "Full Term";
            case "p":
                return "Premature";
            default:
                return "NA";
        }
    }

    /**
     * Only "1" and "2" are recognised; anything else, including an empty string, gives NA.
     */
    public String getFetalPosition(String string) {
        switch (string) {
            case "1":
                return "Normal";
            case "2":
                return "Abnormal";
            default:
                return "NA";
        }
    }

    /**
     * Looks the code up through getDeathCausePnc and returns the cause column of the first row, or
     * NA when no row matches. The cursor is closed on both paths.
     */
    public String getMotherDeathCause(String string) {
        if (dbAdapter == null)
            dbAdapter = DBAdapter.getInstance(this);
        Cursor cursor = dbAdapter.getDeathCausePnc(string);
        String cause = "NA";
        if (cursor.moveToNext()) {
            cause = cursor.getString(cursor.getColumnIndex("cause"));
        }
        cursor.close();
        return cause;
    }

    /**
     * Only codes 5 and 6 are recognised; other values, including 1 to 4, give NA.
     */
    public String getAbortionType(String string) {
        switch (string) {
            case "5":
                return "Induced";
            case "6":
                return "Spontaneous";
            default:
                return "NA";
        }
    }

    /**
     * Decodes where an induced abortion was done; codes 1 and 2 only.
     */
    public String getAbortionInducedType(String string) {
        switch (string) {
            case "1":
                return "Govt. Hospital";
            case "2":
                return "Pvt. Hospital";
            default:
                return "NA";
        }
    }

    /**
     * Decodes one letter, not a list. The whole uppercased string is matched, so "AB" gives NA.
     */
    public String getDeliveryComplication(String string) {
        switch (string.toUpperCase()) {
            case "A":
                return "PPH";
            case "B":
                return "Retained Placenta";
            case "C":
                return "Obstructed Delivery";
            case "D":
                return "Prolapsed Cord";
            case "E":
                return "Twins Pregnancy";
            case "F":
                return "Convulsions";
            case "G":
                return "Death";
            case "H":
                return "Other";
            case "I":
                return "Dont Know";
            case "J":
                return "None";
            default:
                return "NA";

        }
    }

    /**
     * Z appends the caller's otherIllness text in place of a fixed label, so ("az", "Anaemia")
     * gives "TB,Anaemia,". A null otherIllness appends the text "null", as StringBuilder does for
     * a null String. Any unknown letter makes the whole result NA.
     */
    public String getPastIllness(String pastIllness, String otherIllness) {
        StringBuilder froms = new StringBuilder();
        Log.e("Past Illness", pastIllness + "_______________");
        for (int i = 0; i < pastIllness.length(); i++) {
            String type = Character.toString(pastIllness.charAt(i)).toUpperCase();
            switch (type) {
                case "A":
                    froms.append("TB,");
                    break;
                case "B":
                    froms.append("Diabetes,");
                    break;
                case "C":
                    froms.append("Hypertension,");
                    break;
                case "D":
                    froms.append("Heart Disease,");
                    break;
                case "E":
                    froms.append("Epileptic (convulsion),");
                    break;
                case "F":
                    froms.append("STI / RTI,");
                    break;
                case "G":
                    froms.append("HIV+VE,");
                    break;
                case "H":
                    froms.append("Hepatitis B,");
                    break;
                case "I":
                    froms.append("Asthma,");
                    break;

                case "J":
                    froms.append("None,");
                    break;

                case "Z":
                    froms.append(otherIllness).append(",");
                    break;
                default:
                    return "NA";
            }
        }
        return froms.toString();
    }

    /**
     * Matches the whole uppercased string against one letter, so a multi-letter value gives NA.
     */
    public String getPPC(String string) {
        switch (string.toUpperCase()) {
            case "A":
                return "POST- PARTUM IUCD (PPIUCD-WITHIN 48 HR OF DELIVERY)";
            case "B":
                return "CONDOM";
            case "C":
                return "MALE  STERILIZATION";
            case "D":
                return "POST PARTUM STERILIZATION (PPS-WITHIN 7 DAYS OF DELIVERY)";
            case "E":
                return "NONE";
            case "F":
                return "ANY OTHER SPECIFY";

            default:
                return "NA";
        }
    }

    /**
     * Codes 1–4 are the positive groups and 5–8 the negative ones in the same order; 9 means not
     * known.
     */
    public String getBloodGroup(String string) {
        switch (string) {
            case "1":
                return "A+ve";
            case "2":
                return "B+ve";
            case "3":
                return "AB+ve";
            case "4":
                return "O+ve";
            case "5":
                return "A-ve";
            case "6":
                return "B-ve";
            case "7":
                return "AB-ve";
            case "8":
                return "O-ve";
            case "9":
                return "Not Known";

            default:
                return "NA";
        }
    }

    /**
     * Code 0 gives the placeholder "---" rather than NA, which keeps an explicit zero apart from
     * unknown codes.
     */
    public String getDelevieryConducted(String string) {
        switch (string) {
            case "0":
                return "---";
            case "1":
                return "ANM";
            case "2":
                return "LHV";
            case "3":
                return "Doctor";
            case "4":
                return "Staff Nurse";
            case "5":
                return "Relative";
            case "6":
                return "SBA";
            case "7":
                return "NON SBA";
            case "99":
                return "Other";

            default:
                return "NA";
        }
    }


    /**
     * Decodes a single past-pregnancy complication letter in any case. L is None, Z is the
     * free-text choice, and letters M–Y give NA.
     */
    public String getComplicationName(String string) {
        switch (string.toUpperCase()) {
            case "A":
                return "Convulsion";

            case "B":
                return "Aph";

            case "C":
                return "Pregnancy Induced Hypertension (PIH)";

            case "D":
                return "Repeated Abortion";

            case "E":
                return "Stillbirth";

            case "F":
                return "Congenital Anomaly";

            case "G":
                return "Caesarean - Section";

            case "H":
                return "Blood Transfusion";
            case "I":
                return "Twins";
            case "J":
                return "Obstructed Labour";
            case "K":
                return "PPH";
            case "L":
                return "None";
            case "Z":
                return "Any Other (Specify)";
            default:
                return "NA";
        }
    }

    /**
     * Null input returns NA without touching the database. Otherwise it returns the type column of
     * the first row from getMovementType, or NA if there is none, and closes the cursor.
     */
    public String getFoetalMoment(String string) {
        String type = "NA";
        if (string != null) {
            dbAdapter = DBAdapter.getInstance(this);
            Cursor cursor = dbAdapter.getMovementType(string);
            if (cursor.moveToNext()) {
                type = cursor.getString(cursor.getColumnIndex("type"));
            }
            cursor.close();
        }
        return type;
    }

    /**
     * The parameter named String hides the String type inside this method, so String.toLowerCase()
     * here acts on the argument. "n" maps to Absent, not Negative as in getVRDL.
     */
    public String getUrine(String String) {
        switch (String.toLowerCase()) {
            case "n":
                return "Absent";
            case "p":
                return "Positive";
            default:
                return "NA";
        }
    }

    /**
     * Same letter scheme as getUrine, with "n" shown as Negative.
     */
    public String getVRDL(String String) {
        switch (String.toLowerCase()) {
            case "n":
                return "Negative";
            case "p":
                return "Positive";
            default:
                return "NA";
        }
    }

    /**
     * Returns Not Done only when both values are "NA" or both are "0", ignoring case. A mixed
     * pair, such as who "NA" with "0", counts as Done, as does any other pair.
     */
    public String getTestStatus(String String, String who) {
        if ((who.equalsIgnoreCase("NA") && String.equalsIgnoreCase("NA")) || ((who.equalsIgnoreCase("0") && String.equalsIgnoreCase("0")))) {
            return "Not Done";
        } else {
            return "Done";
        }
    }

    /**
     * Only "n" and "r" are recognised in any case; any other letter, "p" included, gives NA.
     */
    public String getHIV(String string) {
        switch (string.toLowerCase()) {
            case "n":
                return "Negative";
            case "r":
                return "Refer ICTC";
            default:
                return "NA";
        }
    }

    /**
     * Decodes whose phone the child's mobile number belongs to, by a single letter in any case.
     */
    public String getWhoseMobileOfChild(String string) {
        switch (string.toUpperCase()) {
            case "W":
                return "Mother";
            case "H":
                return "Father";
            case "N":
                return "Neighbour";
            case "R":
                return "Relative";
            case "O":
                return "Others";
            default:
                return "NA";
        }
    }

    /**
     * Lowercases first, so "Y" and "y" both give Yes.
     */
    public String getBabyCriedstatus(String string) {
        switch (string.toLowerCase()) {
            case "y":
                return "Yes";
            case "n":
                return "No";
            default:
                return "NA";
        }
    }

    /**
     * Lowercases first, so "TRUE" also gives Yes, unlike getDeathType.
     */
    public String getMotherDeath(String string) {
        switch (string.toLowerCase()) {
            case "true":
                return "Yes";
            case "false":
                return "No";
            default:
                return "NA";
        }
    }

    /**
     * Reads a column from the cursor's current row and normalises it for display. The cursor must
     * already sit on a row, and the column must exist, or getColumnIndex gives -1 and the read
     * fails. pregnant_test maps D, P and N. Every other unlisted column maps a lone Y, N or D in
     * any case to Yes, No or Dont Know, so "y" gives "Yes". Longer values pass through unchanged.
     */
    public String getValueFromCursor(String columnName, Cursor cursor) {
        Log.e("Value EC", columnName + cursor.getPosition() + cursor.getCount());
        // A blank column name returns NA before the cursor is read.
        if (columnName.trim().length() == 0) {
            return "NA";
        }
        // A SQL NULL and the literal four-letter text "null" both become NA. The column is read up
        // to three times for this one value.
        String value = cursor.getString(cursor.getColumnIndex(columnName)) != null && !cursor.getString(cursor.getColumnIndex(columnName)).equals("null") ? cursor.getString(cursor.getColumnIndex(columnName)) : "NA";

        // These columns skip the Y/N/D conversion, so a stored code letter such as "N" stays "N"
        // instead of becoming "No".
        List<String> dontCheckList = Arrays.asList("whose_mobile", "urine_albumin", "urine_sugar", "danger_sign", "hiv_test_result", "vdrl_test_result", "baby_cried", "mother_death", "method", "ppc", "weight_infant");
        if (dontCheckList.contains(columnName)) {
            // Only whitespace counts as empty here; any other text is returned exactly as stored.
            return value.trim().length() != 0 ? value : "NA";
        }
        if (columnName.equalsIgnoreCase("pregnant_test")) {
            switch (value.toUpperCase()) {
                case "D":
                    return "Not Done";
                case "P":
                    return "Positive";
                case "N":
                    return "Negative";
                default:
                    return value.trim().length() != 0 ? value : "NA";
            }
        } else {
            switch (value.toUpperCase()) {
                case "Y":
                    return "Yes";
                case "N":
                    return "No";
                case "D":
                    return "Dont Know";
                default:
                    return value.trim().length() != 0 ? value : "NA";
            }
        }
    }


    /**
     * Works like getValueFromCursor, but uses "-" as the empty marker and also maps a stored "0"
     * to "-". A pregnant_test of "0" gives "-" here, where getValueFromCursor returns "0". The
     * listed columns keep "0" as stored, because they return before the switch.
     */
    public String getValueFromCursor2(String columnName, Cursor cursor) {
        Log.e("Value EC", columnName + cursor.getPosition() + cursor.getCount());
        if (columnName.trim().length() == 0) {
            return "-";
        }
        String value = cursor.getString(cursor.getColumnIndex(columnName)) != null && !cursor.getString(cursor.getColumnIndex(columnName)).equals("null") ? cursor.getString(cursor.getColumnIndex(columnName)) : "-";

        List<String> dontCheckList = Arrays.asList("whose_mobile", "urine_albumin", "urine_sugar", "danger_sign", "hiv_test_result", "vdrl_test_result", "baby_cried", "mother_death", "method", "ppc", "weight_infant");
        if (dontCheckList.contains(columnName)) {
            return value.trim().length() != 0 ? value : "-";
        }
        if (columnName.equalsIgnoreCase("pregnant_test")) {
            switch (value.toUpperCase()) {
                case "D":
                    return "Not Done";
                case "P":
                    return "Positive";
                case "N":
                    return "Negative";
                case "0":
                    return "-";
                default:
                    return value.trim().length() != 0 ? value : "-";
            }
        } else {
            switch (value.toUpperCase()) {
                case "Y":
                    return "Yes";
                case "N":
                    return "No";
                case "D":
                    return "Dont Know";
                case "0":
                    return "-";

                default:
                    return value.trim().length() != 0 ? value : "-";
            }
        }
    }

    /**
     * Returns a cursor of places for a delivery-place name. "village" and "subcentre" use location
     * queries. Any other name is mapped to a facility type code and queried with the district code
     * from the village details. A name with no code, such as "Home", returns null. The caller owns
     * any returned cursor and must close it.
     */
    public Cursor getPHCCode(String name) {
        String ph = "1";
        System.out.println("val: " + name);
        System.out.println("val.toLowerCase(): " + name.toLowerCase());
        // Both place checks ignore case, so "Village" and "SUBCENTRE" take the location queries.
        if (name.equalsIgnoreCase("village")) {
            return dbAdapter.getVillageBasedLoc();
        } else if (name.toLowerCase().equalsIgnoreCase("subcentre")) {
            return dbAdapter.getSubcentreBasedLoc();
        } else {
            // map the facility type name to its type code
            switch (name.toLowerCase()) {
                case "primary health centre":
                    ph = "1";
                    break;

                case "community health centre":
                    ph = "2";
                    break;

                case "urban health centre":
                    ph = "3";
                    break;

                case "subdistrict hospital":
                    ph = "4";
                    break;

                case "district hospital":
                    ph = "5";
                    break;


                case "civil hospital/general hospital":
                    ph = "6";
                    break;


                case "referral hospital":
                    ph = "7";
                    break;


                case "dispensaries":
                    ph = "8";
                    break;


                case "ayush dispensaries":
                    ph = "9";
                    break;


                case "maternity home":
                    ph = "10";
                    break;


                case "post partum unit":
                    ph = "11";
                    break;


                case "m&cw center":
                    ph = "12";
                    break;


                case "<100 bedded hospital":
                    ph = "13";
                    break;


                case "100-500 bedded hospital":
                    ph = "14";
                    break;


                case ">500 bedded hospital":
                    ph = "15";
                    break;


                // Codes here do not follow list order: urban primary health centres is 20, while
                // urban health posts is 16.
                case "urban primary health centres":
                    ph = "20";
                    break;


                case "urban health posts":
                    ph = "16";
                    break;

                case "medical college hospital":
                    ph = "17";
                    break;

                case "women hospital":
                    ph = "18";
                    break;


                case "urban family welfare centre":
                    ph = "19";
                    break;


                // "others" maps to 100, outside the 1–20 range of the named facility types.
                case "others":
                    ph = "100";
                    break;

                default:
                    // An empty code marks an unknown name; the check below turns it into a null
                    // result without querying facilities.
                    ph = "";
                    break;
            }
            // Walks every row and keeps the District_Code of the last one. With no rows,
            // District_code stays null and is passed on as null.
            Cursor c = dbAdapter.getVillageDetails1();
            String District_code = null;
            while (c.moveToNext()) {
                District_code = c.getString(c.getColumnIndex("District_Code"));
            }
            if (c != null)
                c.close();
            // The village-details query above still runs for an unknown name; only the facility
            // query is skipped.
            if (dbAdapter != null && ph.trim().length() != 0) {

                Cursor cursor = dbAdapter.getHealthFacilities(ph, District_code);
                // for these facility types an empty result is replaced by an empty column-less cursor
                if (ph.equalsIgnoreCase("1")
                        || ph.equalsIgnoreCase("2")
                        || ph.equalsIgnoreCase("3")
                        || ph.equalsIgnoreCase("4")
                        || ph.equalsIgnoreCase("5")
                        || ph.equalsIgnoreCase("17")
                        || ph.equalsIgnoreCase("18")
                ) {
                    // The empty query cursor is closed before it is replaced. For the other
                    // facility types an empty query cursor is returned as it is.
                    if (cursor.getCount() == 0) {
                        cursor.close();
                        cursor = new MatrixCursor(new String[0]);
                    }
                }
                return cursor;
            } else {
                // Reached when the name matched no facility type or dbAdapter is null.
                return null;
            }
        }
    }

    /**
     * Called by the page buttons from scrollViews, with the one-based page number as text and the
     * total page count.
     */
    protected abstract void loadInfotoViews(String tag, int size);

    protected abstract void loadInfoViews(String tag);

    /**
     * Called from onCreate after dbAdapter is set and before the locale is applied.
     */
    protected abstract void onCreation();

    /**
     * Returns the asha_name of the first matching row. A blank id, no match, or any exception
     * gives NA; the exception is printed. A null ashaid throws on trim inside the try and so also
     * gives NA.
     */
    public String getAshaName(String ashaid) {

        try {
            if (ashaid.trim().length() != 0) {
                if (dbAdapter == null) {
                    dbAdapter = DBAdapter.getInstance(this);
                }
                Cursor cursor = dbAdapter.getAshaName(ashaid);
                String name = "NA";
                if (cursor != null && cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex("asha_name"));
                    cursor.close();
                    return name;
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NA";
    }

    /**
     * Permission results are ignored here; a subclass must override this method to act on them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }


    /**
     * Returns the whole weeks between two dates, in either order. It returns 0 when either value
     * is "NA" or fails to parse. Any time part after a "T" is cut off first, and the single M in
     * the pattern accepts one- or two-digit months. Days are truncated before weeks: dates 280
     * days apart give 280 / 7 = 40, and 20 days apart give 2.
     */
    public Long getNoOfWeeks(String lmpDate, String eddDate) {
        Long noOfWeeks = (long) 0;
        if (!lmpDate.equalsIgnoreCase("NA") && !eddDate.equalsIgnoreCase("NA")) {
            Date date1 = null;
            Date date3;
            try {
                if (lmpDate.contains("T")) {
                    lmpDate = lmpDate.split("T")[0];
                }
                if (eddDate.contains("T")) {
                    eddDate = eddDate.split("T")[0];
                }
                date1 = new SimpleDateFormat("yyyy-M-dd").parse(lmpDate);
                date3 = new SimpleDateFormat("yyyy-M-dd").parse(eddDate);
                // Math.abs makes the argument order irrelevant, so an EDD given before the LMP
                // still yields a positive count.
                long diff = Math.abs(date1.getTime() - date3.getTime());
                long diffDays = (diff / 1000) / 60 / 60 / 24;
                noOfWeeks = diffDays / 7;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return noOfWeeks;
    }

    /**
     * Applies the locale again on every resume, so resources looked up after resuming follow the
     * application's current locale setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * Ignores localeName and reads the code from the application object, which must be a
     * GlobalVariable or the cast throws. It changes the shared resources configuration in place
     * and reapplies it, so later string and resource lookups through these resources use that
     * locale.
     */
    @Override
    public void setLocale(String localeName) {
        String strLocale = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale = new Locale(strLocale);
        {
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * Memory-trim callbacks arrive here, but nothing is released at any level.
     */
    @Override
    public void onTrimMemory(int level) {

    }
}
