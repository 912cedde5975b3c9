/*
 * Plans village sessions from a local database: a Today panel shows the next upcoming session with
 * due mother and child counts and a vaccine supply estimate, a Manage panel lists sessions by
 * status, and a form creates sessions through a date picker and a site multi-choice dialog.
 * onCreate must load villages before findIdsAndSetListeners maps names to codes, and must bind
 * views before setNextComingSession fills them. That method stores the session's places, date and
 * id for the Due List and Start Session buttons. A new session is counted in the background,
 * inserted as Pending, and then both panels reload.
 */
package org.pelrevik.vhnd;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.pelrevik.dashboard.VillagePojo;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.Logistic;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;

/**
 * Every registered click comes to onClick, which switches on the view id. The fields below are
 * shared state read and written by those handlers, by the two date-picker listeners and by the
 * refresh methods, so a value set in one place is what the next handler sees.
 */
public class VHND extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Ids passed to showDialog and onCreateDialog. DATE_DIALOG_ID builds the due-date picker,
     * whose listener checks for an existing session on that day. DATE_DIALOG_IDS builds a picker
     * whose listener only hands the date to the upcoming-list adapter.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDS = 1;
    /**
     * Show the per-vaccine dose counts computed by setLogisticRequired; the vials, syringe and
     * reconstitution views declared below show figures derived from these same counts.
     */
    TextView bcgreq, opvreq, dptreq, hepbreq, meareq, ttreq, jereq, pentareq, vitareq, vitkreq;
    ToggleButton internet_status;

    TextView bcgvials, opvvials, dptvials, hepbvials, meavials, ttvials, jevials, pentavials, vitavials, vitkvials;
    TextView bcgsyringereq, opvsyringereq, dptsyringereq, hepbsyringereq, measyringereq, ttsyringereq, jesyringereq, pentasyringereq, vitasyringereq, vitksyringereq;
    TextView bcgreconstitution, jereconstitution, meareconstitution;
    /**
     * Last counts computed by setLogisticRequired, each the sum of one or more query row counts.
     * They do not build up across calls, because the first query for each vaccine assigns its
     * count and only the later ones add to it.
     */
    int bcgReqCount = 0;
    int opvReqCount = 0;
    int dptReqCount = 0;
    int hepbReqCount = 0;
    int meaReqCount = 0;
    int ttReqCount = 0;
    int jeReqCount = 0;
    int pentaReqCount = 0;
    int vitAReqCount = 0;
    int vitKReqCount = 0;
    /**
     * Taken from DBAdapter.getInstance; every query in this class goes through it, so it has to be
     * set before getAllVillageList runs in onCreate.
     */
    private DBAdapter mydb ;
    /**
     * Shared cursor used by getAllVillageList, which closes it after reading all rows.
     */
    Cursor c;

    SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-M-dd" );
    private Button btnCanceledSession, btnCompletedSession, btnUpcomingSession;
    Button btnTabToday, btnTabManage;
    TextView textMotherCount, textChildCount;
    TextView textSession, textSiteName;
    private EditText spinnerSiteName, editDueDate;
    private Calendar session_Calender;
    TextView textDueDate, textTitle, textNoItemSession;
    private AlertDialog alertDialog;
    /**
     * While this is 1, a touch on the due-date field opens the picker. The touch handler sets it
     * to 2 so further touches do nothing until the picker's date or cancel handler puts it back to
     * 1.
     */
    int sessionDatePickerFlag = 1;
    /**
     * Start values for the pickers: today's date from setCurrentDateOnView, then the last picked
     * date. month is zero-based, as Calendar and DatePicker use it, so January is 0.
     */
    private int day, month, year;
    /**
     * Picked due date as yyyy-MM-dd, for example month index 0 becomes 01.
     * getMotherAndChildDueCounts measures every query from it and stores it with the new session.
     */
    private String strDueDate = "";
    private EditText editSession;
    /**
     * Site names in the order the multi-choice dialog shows them; positions in this list are the
     * indices that villageSelected records.
     */
    private ArrayList<String> arrayListSiteNames;
    int danger_sign_length = 0;
    /**
     * Maps site name to village code in insertion order, so the dialog lists villages in the order
     * the query returned them. A repeated name keeps its first position and takes the last code
     * put for it.
     */
    private LinkedHashMap<String, String> siteNameHashMaster;
    LinearLayout linearLayout_upcomming_main;
    ListView listUpcoming, listCompleted, listCanceled;
    private CanceledAdapter adapterCanceled;
    private CompletedAdapter adapterCompleted;
    private UpcomingAdapter adapterUpdate;
    private TextView textNoRecordAvailable;

    public ArrayList arraylist;
    /**
     * Village rows loaded once in onCreate; both siteNameHashMaster and the dialog's list are
     * built from this list, so an empty load gives an empty site dialog.
     */
    private ArrayList<InitialMasterPojo> locationListVillageWise;
    String asha_id, village1, chc1, subcenter1, block1, distt1, anm_id, language,
            state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, village_code, taluka_code, district_Name, state_Name,
            healthblock_Name, healthfacility_Name, healthsubfacility_Name, taluka_Name,
            HealthFacility_Type, rural_urban;
    /**
     * Static, so the last connectivity result is shared by every instance of this class; it is
     * refreshed in onCreate and again in onResume.
     */
    static boolean radio_on = false;
    String str_site_names = "";
    /**
     * isDialogOpened stops a second site dialog from opening while one is shown. selected holds
     * the check state that the dialog displays and updates on each tap.
     */
    boolean isDialogOpened = false, selected[];
    /**
     * Comma-separated indices into arrayListSiteNames of the checked sites, for example "1,2". It
     * restores the check marks when the dialog reopens and is cleared on back press or when every
     * site is unchecked.
     */
    String villageSelected = "";
    /**
     * Results of getMotherAndChildDueCounts, kept as strings because they are stored with the new
     * session in that form.
     */
    String motherCount = "0", childCount = "0";
    /**
     * Comma-separated site names of the upcoming session, copied from session_place. They go to
     * the due list and start screens and are turned into village codes for the supply counts.
     */
    String selectedVillageNames = "";
    String session_status = "";
    /**
     * Id of the upcoming session. It stays empty until a session is found, and Start Session does
     * nothing while it is empty.
     */
    String session_id = "";
    /**
     * Due date of the upcoming session as stored; every julianday comparison in
     * setNextComingSession and setLogisticRequired is measured from this value.
     */
    String nextSessionDueDate = "";
    /**
     * When non-empty it is placed inside an SQL IN (...) list, so it must hold comma-separated
     * codes; when empty, the Today counts cover every village.
     */
    private String motherQueryVillageCondition = "";
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Window features must be requested before setContentView adds content, which is why this
        // call comes first.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.vhnd_main_session );
        internet_status = (ToggleButton) findViewById( R.id.internet_status );
        // Connected shows btn_internet2 and offline shows btn_internet1; onResume repeats this
        // check so the icon follows connection changes while the screen was in the background.
        radio_on = Connectivity.isConnectingToInternet( getApplicationContext() );
        if( radio_on )
        {
            internet_status.setBackgroundResource( R.drawable.btn_internet2 );
        }
        else
        {
            internet_status.setBackgroundResource( R.drawable.btn_internet1 );
        }

        TextView textview_heading = (TextView) findViewById( R.id.tvheading );
        textview_heading.setText( R.string.vhnd );

        Bundle extras = getIntent().getExtras( );
        // Without extras each of these fields stays null. They are only forwarded as intent extras
        // in this class, so null values travel on to the next screen.
        if( extras != null )
        {
            asha_id = extras.getString( "asha_id" );
            village1 = extras.getString( "village" );
            chc1 = extras.getString( "chc" );
            subcenter1 = extras.getString( "subcenter" );
            block1 = extras.getString( "block" );
            distt1 = extras.getString( "distt" );
            anm_id = extras.getString( "anm_id" );
            language = extras.getString( "language" );
            state_code = extras.getString( "state_code" );
            district_code = extras.getString( "district_code" );
            healthblock_code = extras.getString( "healthblock_code" );
            healthfacility_code = extras.getString( "healthfacility_code" );
            healthsubfacility_code = extras.getString( "healthsubfacility_code" );
            village_code = extras.getString( "village_code" );
            taluka_code = extras.getString( "taluka_code" );
            HealthFacility_Type = extras.getString( "HealthFacility_Type" );
        }
        // Must be set before getAllVillageList, which queries through mydb.
        mydb = DBAdapter.getInstance( VHND.this );

        locationListVillageWise = new ArrayList<>(  );
        // An empty code is passed, which is not "all", so the database query runs rather than the
        // single All entry being returned.
        locationListVillageWise = getAllVillageList( "" );
        //-----------------------------------------------------------------------------------------
        setCurrentDateOnView();
        // Binds views and builds the site map from locationListVillageWise, so it must follow the
        // load above; setNextComingSession then writes into the views bound here.
        findIdsAndSetListeners();
        setNextComingSession();
    }

    /**
     * Reads the first row of getNextComingSession("1") and either fills the Today panel from it or
     * shows the no-session text. When a row exists it also counts mothers and children due by that
     * session's date, records the session id and status, copies date, name and place into
     * AllConstants, and runs setLogisticRequired for the session's places. It runs from onCreate,
     * onResume, the Today tab, back press and after a new session is saved.
     */
    private void setNextComingSession()
    {
        mydb = DBAdapter.getInstance( VHND.this );
        Cursor cursor = mydb.getNextComingSession( "1" );
        // The cursor has to be positioned on its first row before the getString calls below; with
        // no rows the count test sends control to the else branch.
        cursor.moveToFirst( );
        if( cursor.getCount( ) > 0 )
        {
            textNoItemSession.setVisibility( View.GONE );
            linearLayout_upcomming_main.setVisibility( View.VISIBLE );
            textSession.setText( cursor.getString( cursor.getColumnIndex( "session_name" ) ) );
            textSiteName.setText( cursor.getString( cursor.getColumnIndex( "session_place" ) ) );
            nextSessionDueDate = cursor.getString( cursor.getColumnIndex( "session_due_date" ) );
            // Only the label gets the strtodate form; the raw stored value stays in
            // nextSessionDueDate because the SQL below compares it with julianday.
            textDueDate.setText( DBAdapter.strtodate( nextSessionDueDate ) );
            // Kept for the Due List and Start Session intents and as the input of
            // setLogisticRequired.
            selectedVillageNames = cursor.getString( cursor.getColumnIndex( "session_place" ) );

            Cursor motherCursor;
            // The four visit gaps are ORed in one query grouped by _id, so a mother counts once
            // however many apply. Each gap compares days between the due date and lmp with a visit
            // date still empty: lmp 200 days before the due date with anc1_date and anc2_date
            // empty meets both the 56 and 168 tests and still adds 1. Rows with a dob, or with
            // mstate or miscarriage other than false, 0 or null, are left out.
            if (motherQueryVillageCondition != null && motherQueryVillageCondition.length() > 0) {
                motherCursor = mydb.executeQuery( "select * from preg_reg where ((julianday('"+nextSessionDueDate+"') - julianday(lmp) > 56 and anc1_date is NULL) OR (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 168 and anc2_date is NULL) OR  (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 244 and anc3_date is NULL) OR  (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 252 and anc4_date is NULL)) and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null)  and village_code in ("+motherQueryVillageCondition+") GROUP BY _id" );
            } else {
                motherCursor = mydb.executeQuery( "select * from preg_reg where ((julianday('"+nextSessionDueDate+"') - julianday(lmp) > 56 and anc1_date is NULL) OR (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 168 and anc2_date is NULL) OR  (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 244 and anc3_date is NULL) OR  (julianday('"+nextSessionDueDate+"') - julianday(lmp) > 252 and anc4_date is NULL)) and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null)  GROUP BY _id" );
            }

            textMotherCount.setText("" + motherCursor.getCount());

            // Counts children with a name, non-zero child_reg, cstate unset or false, a dob and a
            // sex, where any dose gap in the large OR applies, one row per infant_no and _id
            // group. Because AND binds tighter than OR in SQL, the 42-day age test applies only to
            // the opv1, pentavelent1, rota1 and ipv1 group; birth doses count at any age and later
            // doses need 28 days, or 182 to 274 days for vitamin A, since the previous dose.
            Cursor cursor_child;
            if (motherQueryVillageCondition != null && motherQueryVillageCondition.length() > 0) {
                cursor_child = mydb.executeQuery( "SELECT * FROM preg_reg WHERE cname is not null " +
                        "and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                        "and dob is not null and csex is NOT NULL " +
                        "and (((vitamina2 is null and vitamina is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina) > 274 ) " +
                        "or (bcg0 is null or opv0 is null or vitk is null or hepb0 is null) or (opv1 is null or  pentavelent1 is null or  rota1 is null or ipv1 is null) and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) or (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28)) " +
                        "or ((vitamina2 is null and vitamina is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina) > 274 ) or (vitamina3 is null and vitamina2 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina2) > 182 ) or (vitamina4 is null and vitamina3 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina3) > 182 ) or (vitamina5 is null and vitamina4 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina4) > 182 ) or (vitamina6 is null and vitamina5 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina5) > 182 ) or (vitamina7 is null and vitamina6 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina6) > 182 ) or (vitamina8 is null and vitamina7 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina7) > 182 ) or (vitamina9 is null and vitamina8 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina8) > 182 ) ))  and village_code in ("+motherQueryVillageCondition+") " +
                        "GROUP BY infant_no, _id" );
            } else {
                cursor_child = mydb.executeQuery( "SELECT * FROM preg_reg WHERE cname is not null " +
                        "and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                        "and dob is not null and csex is NOT NULL " +
                        "and (((vitamina2 is null and vitamina is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina) > 274 ) " +
                        "or (bcg0 is null or opv0 is null or vitk is null or hepb0 is null) or (opv1 is null or  pentavelent1 is null or  rota1 is null or ipv1 is null) and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) or (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28)) " +
                        "or ((vitamina2 is null and vitamina is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina) > 274 ) or (vitamina3 is null and vitamina2 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina2) > 182 ) or (vitamina4 is null and vitamina3 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina3) > 182 ) or (vitamina5 is null and vitamina4 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina4) > 182 ) or (vitamina6 is null and vitamina5 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina5) > 182 ) or (vitamina7 is null and vitamina6 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina6) > 182 ) or (vitamina8 is null and vitamina7 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina7) > 182 ) or (vitamina9 is null and vitamina8 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina8) > 182 ) ))  " +
                        "GROUP BY infant_no, _id" );
            }

            textChildCount.setText("" + cursor_child.getCount());
            // A failure reading id or status is swallowed and leaves the values from the previous
            // call. A null status, the text "null" or an empty string all become Pending.
            try
            {
                session_id = cursor.getString( cursor.getColumnIndex( "ID" ) );
                session_status = cursor.getString( cursor.getColumnIndex( "session_status" ) );
                if( session_status == null )
                {
                    session_status = "Pending";
                }
                else if( session_status.equalsIgnoreCase( "null" ) || session_status.equalsIgnoreCase( "" ) )
                {
                    session_status = "Pending";
                }
            }
            catch( Exception e )
            {
            }
            // These shared static fields receive this session's due date, name and place; the else
            // branch clears them to empty strings, so a later reader does not see a previous
            // session's values.
            AllConstants.pdfSubCenterName = cursor.getString( cursor.getColumnIndex( "session_due_date" ) );
            AllConstants.pdfBlockName = cursor.getString( cursor.getColumnIndex( "session_name" ) );
            AllConstants.pdfVillageName = cursor.getString( cursor.getColumnIndex( "session_place" ) );

            // Must run after nextSessionDueDate is set above, because the dated supply queries all
            // read that field.
            setLogisticRequired( selectedVillageNames );
        }
        else
        {
            AllConstants.pdfSubCenterName = "";
            AllConstants.pdfBlockName = "";
            AllConstants.pdfVillageName = "";
            // This visibility is the test Due List and Start Session make before acting, so hiding
            // or showing it changes what those buttons do.
            textNoItemSession.setVisibility( View.VISIBLE );
            linearLayout_upcomming_main.setVisibility( View.GONE );
        }
    }

    /**
     * Fills one of three session lists chosen by flag (1 upcoming, 2 completed, 3 canceled, read
     * through getSessionList with the same digit) and restyles the three tab buttons so the chosen
     * one has green_800 fill with white text and the others the reverse. Views are looked up
     * through mainActivity, which each call in this class passes as this activity. Any other flag
     * leaves the screen unchanged.
     */
    public void setUpcomingList( AppCompatActivity mainActivity, int flag )
    {
        mydb = DBAdapter.getInstance( VHND.this );
        Cursor cursor_list;
        textNoRecordAvailable = (TextView) mainActivity.findViewById( R.id.textNoRecordAvailable );
        listUpcoming = (ListView) mainActivity.findViewById( R.id.listUpcoming );
        listCompleted = (ListView) mainActivity.findViewById( R.id.listCompleted );
        listCanceled = (ListView) mainActivity.findViewById( R.id.listCanceled );


        btnUpcomingSession = (Button) mainActivity.findViewById( R.id.btnUpcomingSession );
        btnCompletedSession = (Button) mainActivity.findViewById( R.id.btnCompletedSession );
        btnCanceledSession = (Button) mainActivity.findViewById( R.id.btnCanceledSession );

        switch( flag )
        {
            case 1:
                cursor_list = mydb.getSessionList( "1" );
                // Before the upcoming adapter is replaced, the old one's dismissDialog is called;
                // the new adapter gets the same call again once the list is shown.
                if( adapterUpdate != null )
                {
                    adapterUpdate.dismissDialog( );
                }
                adapterUpdate = new UpcomingAdapter( mainActivity, R.layout.vhnd_list_item, cursor_list,
                                                     new String[] { }, new int[] { }, 0 );
                // With rows the list shows and the no-record text hides; with none the list is
                // hidden and the no-record text shown in its place.
                if( cursor_list.getCount( ) > 0 )
                {
                    listUpcoming.setAdapter( adapterUpdate );
                    listUpcoming.setVisibility( View.VISIBLE );
                    textNoRecordAvailable.setVisibility( View.GONE );
                }
                else
                {
                    textNoRecordAvailable.setVisibility( View.VISIBLE );
                    listUpcoming.setVisibility( View.GONE );
                }
                if( adapterUpdate != null )
                {
                    adapterUpdate.notifyDataSetChanged( );
                }
                btnUpcomingSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnUpcomingSession.setTextColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCompletedSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCompletedSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnCanceledSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCanceledSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                // Only the upcoming list stays visible; the completed and canceled lists are
                // hidden whatever they hold.
                listCompleted.setVisibility( View.GONE );
                listCanceled.setVisibility( View.GONE );
                if( adapterUpdate != null )
                {
                    adapterUpdate.dismissDialog( );
                }
                break;

            case 2:
                cursor_list = mydb.getSessionList( "2" );
                adapterCompleted = new CompletedAdapter( mainActivity, R.layout.vhnd_list_item, cursor_list,
                                                         new String[] { }, new int[] { }, 0 );
                // The adapter is attached only when rows exist, while the no-record text follows
                // the row count and the completed list is made visible in both cases further down.
                if( cursor_list.getCount( ) > 0 )
                {
                    listCompleted.setAdapter( adapterCompleted );
                    textNoRecordAvailable.setVisibility( View.GONE );
                }
                else
                {
                    textNoRecordAvailable.setVisibility( View.VISIBLE );
                }
                if( adapterCompleted != null )
                {
                    adapterCompleted.notifyDataSetChanged( );
                }
                btnCompletedSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnCompletedSession.setTextColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnUpcomingSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnUpcomingSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnCanceledSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCanceledSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                listUpcoming.setVisibility( View.GONE );
                listCompleted.setVisibility( View.VISIBLE );
                listCanceled.setVisibility( View.GONE );
                break;

            case 3:
                // Same steps as the completed case, applied to canceled sessions and their list.
                cursor_list = mydb.getSessionList( "3" );
                adapterCanceled = new CanceledAdapter( mainActivity, R.layout.vhnd_list_item, cursor_list,
                                                       new String[] { }, new int[] { }, 0 );
                if( cursor_list.getCount( ) > 0 )
                {
                    listCanceled.setAdapter( adapterCanceled );
                    textNoRecordAvailable.setVisibility( View.GONE );
                }
                else
                {
                    textNoRecordAvailable.setVisibility( View.VISIBLE );
                }
                if( adapterCanceled != null )
                {
                    adapterCanceled.notifyDataSetChanged( );
                }
                btnCanceledSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnCanceledSession.setTextColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCompletedSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnCompletedSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                btnUpcomingSession.setBackgroundColor( mainActivity.getResources( ).getColor( R.color.whiteColor ) );
                btnUpcomingSession.setTextColor( mainActivity.getResources( ).getColor( R.color.green_800 ) );
                listUpcoming.setVisibility( View.GONE );
                listCompleted.setVisibility( View.GONE );
                listCanceled.setVisibility( View.VISIBLE );
                break;

            default:
                break;
        }
    }

    /**
     * Binds every view this activity writes to, registers this activity as click listener on the
     * buttons and the site field, attaches the due-date touch handler and fills siteNameHashMaster
     * from locationListVillageWise. It has to run before anything writes to these views, which is
     * why onCreate calls it ahead of setNextComingSession.
     */
    @SuppressLint( "ClickableViewAccessibility" )
    private void findIdsAndSetListeners()
    {
        //----------Date Picker------------------------
        editDueDate = (EditText) findViewById( R.id.editDueDate );
        // The picker opens on ACTION_DOWN only while sessionDatePickerFlag is not 2; setting it to
        // 2 stops later touches from calling showDialog again until the picker's date or cancel
        // handler resets it to 1. Returning false lets the field carry on handling the touch as
        // usual.
        editDueDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if( sessionDatePickerFlag != 2 )
                        {
                            showDialog( DATE_DIALOG_ID );
                        }
                        sessionDatePickerFlag = 2;
                        break;
                }

                return false;
            }
        });
        //---------------------------------------------

        editSession = (EditText) findViewById( R.id.editSession );

        // An EditText rather than a spinner: a click opens the multi-choice site dialog, and its
        // text holds the chosen names or "Select" when none are chosen. That placeholder text is
        // what submit validation and gettingCountsFromDB test.
        spinnerSiteName = (EditText) findViewById( R.id.spinnerSiteName );
        spinnerSiteName.setOnClickListener( this );

        textNoRecordAvailable = (TextView) findViewById( R.id.textNoRecordAvailable );
        //------------------getting all the village name from the database--------------
        siteNameHashMaster = new LinkedHashMap<>( );
        String sub_center_code = "";
        for( VillagePojo pojo : getAllVillageListBySubCenterCode( sub_center_code ) )
        {
            // Keys are names and values are codes; the dialog lists the keys, while
            // setLogisticRequired and getMotherAndChildDueCounts turn names back into codes
            // through the database, not through this map.
            siteNameHashMaster.put( pojo.getVillageName( ), pojo.getVillageCode( ) );
        }
        spinnerSiteName.setText("Select");
        //------------------------------------------------------------------------------
        linearLayout_upcomming_main = (LinearLayout) findViewById( R.id.linearLayout_upcomming_main );

        textTitle = (TextView) findViewById( R.id.textTitle );
        textSession = (TextView) findViewById( R.id.textSession );
        textSiteName = (TextView) findViewById( R.id.textSiteName );
        textDueDate = (TextView) findViewById( R.id.textDueDate );
        textMotherCount = (TextView) findViewById( R.id.textMotherCount );
        textChildCount = (TextView) findViewById( R.id.textChildCount );
        // ORs the underline flag into the title's existing paint flags so the other flags are
        // kept.
        textTitle.setPaintFlags( textTitle.getPaintFlags( ) | Paint.UNDERLINE_TEXT_FLAG );

        textNoItemSession = (TextView) findViewById( R.id.textNoItemSession );

        listUpcoming = (ListView) findViewById( R.id.listUpcoming );
        listCompleted = (ListView) findViewById( R.id.listCompleted );
        listCanceled = (ListView) findViewById( R.id.listCanceled );

        // Clicks on these tab buttons and on the buttons below all go to onClick, which tells them
        // apart by view id.
        btnTabToday = (Button) findViewById( R.id.btnTabToday );
        btnTabToday.setOnClickListener(this);
        btnTabManage = (Button) findViewById( R.id.btnTabManage );
        btnTabManage.setOnClickListener(this);

        Button btnDueList = (Button)findViewById( R.id.btnDueList );
        btnDueList.setOnClickListener(this);
        Button btnStartSession = (Button)findViewById( R.id.btnStartSession );
        btnStartSession.setOnClickListener(this);
        Button btnLogistic = (Button)findViewById( R.id.btnLogistic );
        btnLogistic.setOnClickListener(this);

        Button btnCreateSession = (Button)findViewById( R.id.btnCreateSession );
        btnCreateSession.setOnClickListener(this);
        Button btnSubmitNewSession = (Button)findViewById( R.id.btnSubmitNewSession );
        btnSubmitNewSession.setOnClickListener(this);
        Button btnCancelNewSession = (Button)findViewById( R.id.btnCancelNewSession );
        btnCancelNewSession.setOnClickListener(this);

        //----Session list tabs------
        btnUpcomingSession = (Button) findViewById( R.id.btnUpcomingSession );
        btnUpcomingSession.setOnClickListener( this );
        btnCompletedSession = (Button) findViewById( R.id.btnCompletedSession );
        btnCompletedSession.setOnClickListener( this );
        btnCanceledSession = (Button) findViewById( R.id.btnCanceledSession );
        btnCanceledSession.setOnClickListener( this );

        // Each vaccine has a required-count view plus vials and syringe views, all written at the
        // end of setLogisticRequired; only BCG, JE and measles also have a reconstitution view.
        bcgreq = findViewById(R.id.bcgreq);
        opvreq = findViewById(R.id.opvreq);
        dptreq = findViewById(R.id.dptreq);
        hepbreq = findViewById(R.id.hepbreq);
        meareq = findViewById(R.id.meareq);

        ttreq = findViewById(R.id.ttreq);
        jereq = findViewById(R.id.jereq);
        pentareq = findViewById(R.id.pentareq);
        vitareq = findViewById(R.id.vitareq);
        vitkreq = findViewById(R.id.vitkreq);

        bcgvials = findViewById(R.id.bcgvials);
        opvvials = findViewById(R.id.opvvials);
        dptvials = findViewById(R.id.dptvials);
        hepbvials = findViewById(R.id.hepbvials);
        meavials = findViewById(R.id.meavials);

        ttvials = findViewById(R.id.ttvials);
        jevials = findViewById(R.id.jevials);
        pentavials = findViewById(R.id.pentavials);
        vitavials = findViewById(R.id.vitavials);
        vitkvials = findViewById(R.id.vitkvials);

        bcgsyringereq = findViewById(R.id.bcgsyringereq);
        opvsyringereq = findViewById(R.id.opvsyringereq);
        dptsyringereq = findViewById(R.id.dptsyringereq);
        hepbsyringereq = findViewById(R.id.hepbsyringereq);
        measyringereq = findViewById(R.id.measyringereq);

        ttsyringereq = findViewById(R.id.ttsyringereq);
        jesyringereq = findViewById(R.id.jesyringereq);
        pentasyringereq = findViewById(R.id.pentasyringereq);
        vitasyringereq = findViewById(R.id.vitasyringereq);
        vitksyringereq = findViewById(R.id.vitksyringereq);

        bcgreconstitution = findViewById(R.id.bcgreconstitution);
        jereconstitution = findViewById(R.id.jereconstitution);
        meareconstitution = findViewById(R.id.meareconstitution);
    }

    /**
     * Turns the session's comma-separated site names into a comma-separated list of village codes,
     * then runs one count query per dose within those villages, measured from nextSessionDueDate,
     * and sums them per vaccine. Each query groups by infant_no and _id, so one child adds at most
     * 1 per query, but a child matching several queries of the same vaccine adds once for each.
     * The sums fill the required views and drive the syringe, vial and reconstitution figures at
     * the end.
     */
    private void setLogisticRequired(String villageNames)
    {
        String villageCodes = "";
        // A single name gives an array of length 1; an empty session_place gives one empty
        // element, and the check below then leaves villageCodes empty.
        String[] villageNameArray = villageNames.split(",");
        if (villageNameArray.length == 1) {
            if (!villageNameArray[0].equals("")) {
                villageCodes += getVillageCode(villageNameArray[0]);
            }
        } else {
            // A name with no match gets an empty string from getVillageCode and is left out of the
            // list, so no empty element is left between commas.
            for (int i = 0; i < villageNameArray.length; i++) {
                String vilCode = getVillageCode(villageNameArray[i]);
                if (villageCodes.equals("")) {
                    villageCodes += vilCode;
                } else if (!vilCode.equals("")) {
                    villageCodes += ", " + vilCode;
                }
            }
        }

        // The codes go into IN (...) without quotes, exactly as getVillageCode returned them.
        Cursor c;
        c = mydb.executeQuery("SELECT * from preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL and (bcg0 is null) and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // Each query's SQL text is logged under a short tag; the logged string is a separate copy,
        // so an edit to a query has to be repeated in its log line for the log to match.
        Log.d("bcg", "SELECT * from preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL and (bcg0 is null) and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // BCG needs one dose for each child without bcg0, at any age.
        bcgReqCount = c.getCount();
        bcgreq.setText("" + bcgReqCount);

        // The OPV total adds five queries: birth dose missing, first dose missing after 42 days of
        // age, second and third doses missing 28 days after the previous one, and pbooster1
        // missing after 487 days of age. A child 50 days old with neither opv0 nor opv1 adds 2.
        c = mydb.executeQuery("SELECT * from preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv0 is null and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv0", "SELECT * from preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv0 is null and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        opvReqCount = c.getCount();

        // julianday of an empty column is NULL, so a comparison with it is never true and such
        // rows drop out of any dated query.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv1 is null and julianday('"+nextSessionDueDate+"') - julianday(dob) > 42 " +
                "and village_code in ("+villageCodes+") " +
                "GROUP BY infant_no, _id ");
        Log.d("opv1", "SELECT * FROM preg_reg WHERE " +
                "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv1 is null and julianday('"+nextSessionDueDate+"') - julianday(dob) > 42 " +
                "and village_code in ("+villageCodes+") " +
                "GROUP BY infant_no, _id ");
        opvReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv2 is NULL and opv1 is not null " +
                "and julianday('"+nextSessionDueDate+"') - julianday(opv1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv2", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv2 is NULL and opv1 is not null " +
                "and julianday('"+nextSessionDueDate+"') - julianday(opv1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        opvReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv3 is NULL and opv2 is not null " +
                "and julianday('"+nextSessionDueDate+"') - julianday(opv2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv3", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and opv3 is NULL and opv2 is not null " +
                "and julianday('"+nextSessionDueDate+"') - julianday(opv2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        opvReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pbooster1 is NULL " +
                "and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv booster", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pbooster1 is NULL " +
                "and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        opvReqCount += c.getCount();

        opvreq.setText("" + opvReqCount);

        // DPT counts second and third doses only while pentavelent1 is empty, so children on the
        // pentavalent series add nothing here except through the dbooster1 query after 487 days,
        // which has no such test.
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dpt2 is null and dpt1 is not null  and pentavelent1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dpt1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("dpt2", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dpt2 is null and dpt1 is not null  and pentavelent1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dpt1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        dptReqCount = c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dpt3 is null and dpt2 is not null  and pentavelent1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dpt2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("dpt3", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dpt3 is null and dpt2 is not null  and pentavelent1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dpt2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        dptReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dbooster1 is NULL " +
                "and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("dpt booster", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and dbooster1 is NULL " +
                "and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        dptReqCount+= c.getCount();
        dptreq.setText("" + dptReqCount);

        //hepb
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb0 is null " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("hepb0", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb0 is null " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // Hepatitis B adds the birth dose at any age, then hepb2 and hepb3 each 28 days after the
        // dose before them.
        hepbReqCount = c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb2 is null and hepb1 is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(hepb1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("hepb2", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb2 is null and hepb1 is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(hepb1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        hepbReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb3 is null and hepb2 is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(hepb2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("hepb3", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and hepb3 is null and hepb2 is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(hepb2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        hepbReqCount += c.getCount();
        hepbreq.setText("" + hepbReqCount);

        //measles
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and khasra is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and khasra is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // Measles adds khasra missing after 274 days of age and khasra2 missing more than 213 days
        // after khasra.
        meaReqCount = c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and khasra2 is null and khasra is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(khasra) > 213 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("opv", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and khasra2 is null and khasra is not null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(khasra) > 213 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        meaReqCount += c.getCount();

        meareq.setText("" + meaReqCount);

        //tetanus Mother
        c = mydb.executeQuery("SELECT * from preg_reg WHERE dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) " +
                "and anc_checkup < 12 and dstate = 0 and tt1_date is null and tt_booster is null and " +
                "village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("tt", "SELECT * from preg_reg WHERE dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) " +
                "and anc_checkup < 12 and dstate = 0 and tt1_date is null and tt_booster is null and " +
                "village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // This vaccine counts women rather than children: no dob, mstate and miscarriage false, 0
        // or null, anc_checkup below 12, dstate 0 and no tt_booster. The first dose adds when
        // tt1_date is empty, the second when tt1_date is filled and tt2_date is not.
        ttReqCount = c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) " +
                "and anc_checkup < 12 and dstate = 0  and tt2_date is null and tt1_date is not null and tt_booster is null and " +
                "village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("tt", "SELECT * from preg_reg WHERE dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) " +
                "and anc_checkup < 12 and dstate = 0  and tt2_date is null and tt1_date is not null and tt_booster is null and " +
                "village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        ttReqCount += c.getCount();

        ttreq.setText("" + ttReqCount);

        //pentavelent
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL and pentavelent1 is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 42 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("penta1", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL and pentavelent1 is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 42 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // Pentavalent adds the first dose after 42 days of age, then the second and third 28 days
        // after the previous dose; the later two skip children who have dpt1, as the DPT queries
        // skip children with pentavelent1.
        pentaReqCount = c.getCount();
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pentavalent2 is null and pentavelent1 is not null  and dpt1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(pentavelent1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("penta2", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pentavalent2 is null and pentavelent1 is not null  and dpt1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(pentavelent1) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        pentaReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pentavalent3 is null and pentavalent2 is not null  and dpt1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(pentavalent2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("penta3", "SELECT * FROM preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and pentavalent3 is null and pentavalent2 is not null  and dpt1 is null " +
                "and julianday('"+nextSessionDueDate+"')-julianday(pentavalent2) > 28 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        pentaReqCount += c.getCount();
        pentareq.setText("" + pentaReqCount);

        //japanese encephalitis
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and tt10 is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("je1", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and tt10 is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        // JE adds tt10 missing after 274 days of age; the tt16 query measures its 487 days from
        // pentavalent2, so a child with pentavalent2 empty gets a NULL comparison and is not
        // counted there.
        jeReqCount = c.getCount();
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and tt16 is null and julianday('"+nextSessionDueDate+"')-julianday(pentavalent2) > 487 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("je2", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and tt16 is null and julianday('"+nextSessionDueDate+"')-julianday(pentavalent2) > 487 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        jeReqCount += c.getCount();

        //vitamin a
        jereq.setText("" + jeReqCount);
        // Vitamin A adds the first dose after 274 days of age, the second 274 days after the
        // first, and doses three to nine each 182 days after the one before. For example a child
        // whose vitamina2 was given 190 days before the due date and who has no vitamina3 adds 1
        // through the third query.
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina is null and julianday('"+nextSessionDueDate+"') - julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina is null and julianday('"+nextSessionDueDate+"') - julianday(dob) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount = c.getCount();
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina2 is null and vitamina is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina2 is null and vitamina is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina) > 274 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina3 is null and vitamina2 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina2) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and csex is not NULL and vitamina3 is null and vitamina2 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina2) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina4 is null and vitamina3 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina3) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina4 is null and vitamina3 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina3) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina5 is null and vitamina4 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina4) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina5 is null and vitamina4 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina4) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina6 is null and vitamina5 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina5) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina6 is null and vitamina5 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina5) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina7 is null and vitamina6 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina6) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina7 is null and vitamina6 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina6) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina8 is null and vitamina7 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina7) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina8 is null and vitamina7 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina7) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();

        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina9 is null and vitamina8 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina8) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitamina9 is null and vitamina8 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina8) > 182 and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitAReqCount += c.getCount();
        vitareq.setText("" + vitAReqCount);

        // Vitamin K adds one for every child without vitk, at any age.
        c = mydb.executeQuery("SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitk is null " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        Log.d("vitk", "SELECT * from preg_reg WHERE cname is not null and child_reg <> 0 and " +
                "(cstate is null or cstate ='' or cstate=0 or cstate='false') " +
                "and dob is not null and csex is NOT NULL  and vitk is null " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        vitKReqCount = c.getCount();
        vitkreq.setText("" + vitKReqCount);

        // Syringes are the count plus 10 percent rounded up; vials are the count plus 33 percent
        // rounded up, divided by 10 and rounded up again. For 7: 7.7 gives 8 syringes, 9.31 gives
        // 10 and 10 / 10 gives 1 vial. For 8: 8.8 gives 9 syringes, 10.64 gives 11 and 1.1 gives 2
        // vials. A count of 0 gives 0 for both. Math.round turns each value into a whole number,
        // so the text has no decimal point; reconstitution repeats the dose count.
        bcgsyringereq.setText("" + Math.round(Math.ceil(bcgReqCount * 1.1)));
        bcgreconstitution.setText("" + bcgReqCount);
        bcgvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(bcgReqCount * 1.33) / 10d)));

        opvsyringereq.setText("" + Math.round(Math.ceil(opvReqCount * 1.1)));
        opvvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(opvReqCount * 1.33) / 10d)));

        dptsyringereq.setText("" + Math.round(Math.ceil(dptReqCount * 1.1)));
        dptvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(dptReqCount * 1.33) / 10d)));

        hepbsyringereq.setText("" + Math.round(Math.ceil(hepbReqCount * 1.1)));
        hepbvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(hepbReqCount * 1.33) / 10d)));

        measyringereq.setText("" + Math.round(Math.ceil(meaReqCount * 1.1)));
        meareconstitution.setText("" + meaReqCount);
        meavials.setText("" + (int) Math.round(Math.ceil(Math.ceil(meaReqCount * 1.33) / 10d)));

        ttsyringereq.setText("" + Math.round(Math.ceil(ttReqCount * 1.1)));
        ttvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(ttReqCount * 1.33) / 10d)));

        jesyringereq.setText("" + Math.round(Math.ceil(jeReqCount * 1.1)));
        jereconstitution.setText("" + jeReqCount);
        jevials.setText("" + (int) Math.round(Math.ceil(Math.ceil(jeReqCount * 1.33) / 10d)));

        pentasyringereq.setText("" + Math.round(Math.ceil(pentaReqCount * 1.1)));
        pentavials.setText("" + (int) Math.round(Math.ceil(Math.ceil(pentaReqCount * 1.33) / 10d)));

        vitasyringereq.setText("" + Math.round(Math.ceil(vitAReqCount * 1.1)));
        vitavials.setText("" + (int) Math.round(Math.ceil(Math.ceil(vitAReqCount * 1.33) / 10d)));

        vitksyringereq.setText("" + Math.round(Math.ceil(vitKReqCount * 1.1)));
        vitkvials.setText("" + (int) Math.round(Math.ceil(Math.ceil(vitKReqCount * 1.33) / 10d)));
    }

    /**
     * Returns the village_code of the first row found for the name, or an empty string when there
     * is none; the cursor is closed in both cases, so callers only get the string.
     */
    private String getVillageCode(String vil) {
        String village_Codes = "";
        Cursor c = mydb.getVillageCode(vil);
        if (c.getCount() > 0) {
            c.moveToFirst();
            village_Codes = c.getString( c.getColumnIndex( "village_code" ) );
        }
        c.close();
        return village_Codes;
    }

    /**
     * Set to 1 when the create form or the Manage tab opens; onBackPressed then returns to the
     * Today panel and resets it to 0 instead of leaving the screen.
     */
    int otherButtonsCalled = 0;
    /**
     * Looks up the three panels and the two tab bars on each click, then switches on the clicked
     * view's id. Create and Manage record otherButtonsCalled so back returns to Today; Today
     * reloads the upcoming session, Manage shows the upcoming list, and the three session tabs
     * pick a list through setUpcomingList.
     */
    @Override
    public void onClick( View view )
    {
        LinearLayout linearLayoutToday = (LinearLayout) findViewById( R.id.linearLayoutToday );
        RelativeLayout linearLayoutManager = (RelativeLayout) findViewById( R.id.linearLayoutManage );

        View vTabToday = findViewById(R.id.btnTabTodayBar);
        View vTabManage = findViewById(R.id.btnTabManagerBar);

        LinearLayout linearLayoutCreateNewSession = (LinearLayout) findViewById( R.id.linearLayoutCreateNewSession );

        switch (view.getId()) {
            // Opening the form clears the due date and hides both tab panels; the session name and
            // the site choice keep whatever they held.
            case R.id.btnCreateSession:
                otherButtonsCalled = 1;
                editDueDate.setText("");
                linearLayoutCreateNewSession.setVisibility( View.VISIBLE );
                linearLayoutToday.setVisibility( View.GONE );
                linearLayoutManager.setVisibility( View.GONE );
                break;

            case R.id.btnCancelNewSession:
                linearLayoutCreateNewSession.setVisibility( View.GONE );
                linearLayoutToday.setVisibility( View.VISIBLE );
                linearLayoutManager.setVisibility( View.GONE );
                break;

            case R.id.btnSubmitNewSession:
                // Checks run in order and stop at the first failure: session name, then site
                // (still "Select" means none chosen), then date. Only when all three pass does the
                // save task start.
                if (editSession.getText().toString().equals("")) {
                    Toasty.normal(this, "Please fill session name", Toast.LENGTH_LONG).show();
                } else if (spinnerSiteName.getText().toString().equals("Select")) {
                    Toasty.normal(this, "Please select site name", Toast.LENGTH_LONG).show();
                } else if (editDueDate.getText().toString().equals("")) {
                    Toasty.normal(this, "Please select date for session", Toast.LENGTH_LONG).show();
                } else {
                    gettingCountsFromDB(linearLayoutCreateNewSession, linearLayoutToday, linearLayoutManager);
                }
                break;

            case R.id.btnTabToday:
                linearLayoutToday.setVisibility( View.VISIBLE );
                linearLayoutManager.setVisibility( View.GONE );
                ((Button)findViewById( R.id.btnTabToday )).setBackgroundColor(getResources().getColor(R.color.clrMGreen));


                // The chosen tab gets clrMGreen with its bar in text_black_100, while the other
                // tab and its bar turn plain green with white text; the Manage case applies the
                // same pattern the other way round.
                vTabToday.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                ((Button)findViewById( R.id.btnTabToday )).setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                (findViewById( R.id.btnTabManage )).setBackgroundColor(getResources().getColor(R.color.green));
                (vTabManage).setBackgroundColor(getResources().getColor(R.color.green));
                ((Button)findViewById( R.id.btnTabManage )).setTextColor(getResources().getColor(R.color.white_color));
                // Reloads the Today panel from the database each time this tab is chosen.
                setNextComingSession();
                break;

            case R.id.btnTabManage:
                otherButtonsCalled = 1;
                linearLayoutToday.setVisibility( View.GONE );
                linearLayoutManager.setVisibility( View.VISIBLE );
                ((Button)findViewById( R.id.btnTabManage )).setBackgroundColor(getResources().getColor(R.color.clrMGreen));

                vTabManage.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                ((Button)findViewById( R.id.btnTabManage )).setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                (findViewById( R.id.btnTabToday )).setBackgroundColor(getResources().getColor(R.color.green));
                (vTabToday).setBackgroundColor(getResources().getColor(R.color.green));
                ((Button)findViewById( R.id.btnTabToday )).setTextColor(getResources().getColor(R.color.white_color));
                // The Manage panel always opens on the upcoming list.
                setUpcomingList( this, 1 );
                break;

            case R.id.btnDueList:
                // The no-session text being hidden means setNextComingSession found a session, so
                // the intent carries that session's place names and due date.
                if (textNoItemSession.getVisibility() != View.VISIBLE) {
                    Intent dueListItent = new Intent( this, VhndDueList.class );
                    dueListItent.putExtra( "VillageNames", selectedVillageNames );
                    dueListItent.putExtra( "nextSessionDueDate", nextSessionDueDate );
                    dueListItent.putExtra( "asha_id", asha_id );
                    dueListItent.putExtra( "chc", healthfacility_Name );
                    dueListItent.putExtra( "subcenter", healthsubfacility_Name );
                    dueListItent.putExtra( "block", healthblock_Name );
                    dueListItent.putExtra( "distt", district_Name );
                    dueListItent.putExtra( "anm_id", anm_id );
                    // arep_id is sent as the int 0, while the other extras here are strings.
                    dueListItent.putExtra( "arep_id", 0 );
                    dueListItent.putExtra( "state_code", state_code );
                    dueListItent.putExtra( "district_code", district_code );
                    dueListItent.putExtra( "healthblock_code", healthblock_code );
                    dueListItent.putExtra( "healthfacility_code", healthfacility_code );
                    dueListItent.putExtra( "healthsubfacility_code", healthsubfacility_code );
                    dueListItent.putExtra( "HealthFacility_Type", HealthFacility_Type );
                    dueListItent.putExtra( "village_code", village_code );
                    dueListItent.putExtra( "taluka_code", taluka_code );
                    dueListItent.putExtra( "language", language );
                    startActivity( dueListItent );
                } else {
                    Toasty.normal(this, getString(R.string.please_create_session), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnStartSession:
                if (textNoItemSession.getVisibility() != View.VISIBLE) {
                    // Nothing happens when session_id is empty, and the start screen opens only if
                    // updateStartedSessionStatus reports success for the Started status.
                    if (!session_id.equalsIgnoreCase("")) {
                        mydb = DBAdapter.getInstance(VHND.this);
                        if (mydb.updateStartedSessionStatus(session_id, "Started")) {
                            Toasty.normal(this, R.string.session_started, Toast.LENGTH_LONG).show();
                            Intent StartSessionIntent = new Intent(this, VhndStartSession.class);
                            StartSessionIntent.putExtra("VillageNames", selectedVillageNames);
                            StartSessionIntent.putExtra("nextSessionDueDate", nextSessionDueDate);
                            StartSessionIntent.putExtra("asha_id", asha_id);
                            StartSessionIntent.putExtra("chc", healthfacility_Name);
                            StartSessionIntent.putExtra("subcenter", healthsubfacility_Name);
                            StartSessionIntent.putExtra("block", healthblock_Name);
                            StartSessionIntent.putExtra("distt", district_Name);
                            StartSessionIntent.putExtra("anm_id", anm_id);
                            StartSessionIntent.putExtra("arep_id", 0);
                            StartSessionIntent.putExtra("state_code", state_code);
                            StartSessionIntent.putExtra("district_code", district_code);
                            StartSessionIntent.putExtra("healthblock_code", healthblock_code);
                            StartSessionIntent.putExtra("healthfacility_code", healthfacility_code);
                            StartSessionIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
                            StartSessionIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
                            StartSessionIntent.putExtra("village_code", village_code);
                            StartSessionIntent.putExtra("taluka_code", taluka_code);
                            StartSessionIntent.putExtra("language", language);
                            startActivity(StartSessionIntent);
                        }
                    }
                } else {
                    Toasty.normal(this, getString(R.string.please_create_session), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnLogistic:
                // Every extra is sent as an empty string rather than this screen's own values.
                Intent LogisticIntent = new Intent( this, Logistic.class );
                LogisticIntent.putExtra( "asha_id", "" );
                LogisticIntent.putExtra( "chc", "" );
                LogisticIntent.putExtra( "subcenter", "" );
                LogisticIntent.putExtra( "block", "" );
                LogisticIntent.putExtra( "distt", "" );
                LogisticIntent.putExtra( "anm_id", "" );
                LogisticIntent.putExtra( "state_code", "" );
                LogisticIntent.putExtra( "district_code", "" );
                LogisticIntent.putExtra( "healthblock_code", "" );
                LogisticIntent.putExtra( "healthfacility_code", "" );
                LogisticIntent.putExtra( "healthsubfacility_code", "" );
                LogisticIntent.putExtra( "village_code", "" );
                LogisticIntent.putExtra( "taluka_code", "" );
                LogisticIntent.putExtra( "language", "" );
                startActivity( LogisticIntent );
                break;

            case R.id.spinnerSiteName:
                // The guard is cleared only by the dialog's Ok button, so only one site dialog can
                // be open at a time.
                if( !isDialogOpened )
                {
                    showDialogForSessionVillage( );
                }
                break;

            case R.id.btnUpcomingSession:
                setUpcomingList( VHND.this, 1 );
                break;

            case R.id.btnCompletedSession:
                setUpcomingList( VHND.this, 2 );
                break;

            case R.id.btnCanceledSession:
                setUpcomingList( VHND.this, 3 );
                break;

            default:
                break;
        }
    }

    //--------------------------operation for the setting the data on date picker----------
    @Override
    protected Dialog onCreateDialog( int id )
    {
        // Builds the picker for each id. The activity keeps a managed dialog per id after the
        // first showDialog, so the starting year, month and day and the min and max limits are
        // those in force when the dialog was first built.
        DatePickerDialog datePickerDialog = null;
        Calendar calendar = Calendar.getInstance( );
        switch( id )
        {
            case DATE_DIALOG_ID:
                datePickerDialog = new DatePickerDialog( this, R.style.DialogTheme, datePickerListener1, year, month, day );
                DatePicker dp = datePickerDialog.getDatePicker( );
                // Cancelling the due-date picker clears the field and resets
                // sessionDatePickerFlag; without the reset the flag would stay 2 and the touch
                // handler would never open the picker again.
                datePickerDialog.setOnCancelListener( new DialogInterface.OnCancelListener( )
                {
                    public void onCancel( DialogInterface dialog )
                    {
                        editDueDate.setText( null );
                        sessionDatePickerFlag = 1;
                    }
                } );
                // Allowed dates run from one hour before now to six months after that point, the
                // months being added to the same calendar that set the minimum.
                calendar = Calendar.getInstance( );
                calendar.add( Calendar.HOUR, -1 );
                dp.setMinDate( calendar.getTimeInMillis( ) );
                calendar.add( Calendar.MONTH, 6 );
                dp.setMaxDate( calendar.getTimeInMillis( ) );
                break;

            // Same date limits as the due-date picker; cancelling this one leaves every field as
            // it was.
            case DATE_DIALOG_IDS:
                datePickerDialog = new DatePickerDialog( this, R.style.DialogTheme, datePickerListener, year, month, day );

                DatePicker dpd = datePickerDialog.getDatePicker( );
                datePickerDialog.setOnCancelListener( new DialogInterface.OnCancelListener( )
                {
                    public void onCancel( DialogInterface dialog )
                    {

                    }
                } );
                calendar = Calendar.getInstance( );
                calendar.add( Calendar.HOUR, -1 );
                dpd.setMinDate( calendar.getTimeInMillis( ) );
                calendar.add( Calendar.MONTH, 6 );
                dpd.setMaxDate( calendar.getTimeInMillis( ) );
                return datePickerDialog;
        }
        return datePickerDialog;
    }

    /**
     * Stores the picked date in year, month and day and, when an upcoming adapter exists, hands it
     * over as year/month/day with the month still zero-based, so January appears as 0. Exceptions
     * from the adapter are swallowed.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener( )
    {
        public void onDateSet( DatePicker view, int selectedYear, int selectedMonth, int selectedDay )
        {
            Calendar cal = Calendar.getInstance( );
            cal.set( selectedYear, selectedMonth, selectedDay );
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            try
            {
                if( adapterUpdate != null )
                {
                    UpcomingAdapter.dateSet = String.valueOf( year ) + "/" + String.valueOf( month ) + "/" + String.valueOf( day );
                    adapterUpdate.setDateSet( UpcomingAdapter.dateSet );
                }
            }
            catch( Exception e )
            {
            }
        }
    };

    /**
     * Handles the new session's date: it asks the database whether a session exists on the picked
     * day and, only when none does, stores strDueDate and shows the date in the field. The flag is
     * reset to 1 in both cases so the picker can be opened again.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener( )
    {
        public void onDateSet( DatePicker view, int selectedYear, int selectedMonth, int selectedDay )
        {
            Calendar cal = Calendar.getInstance( );
            cal.set( selectedYear, selectedMonth, selectedDay );

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            String selectedDate = (day) + "-" + getMonth(month) + "-" + year;

            //----------------Check if any session already exists on selected date----
            boolean session_exists = false;

            try
            {
                // selectedMonth + 1 turns the zero-based picker month into the calendar month,
                // giving the same yyyy-MM-dd form that strDueDate holds. If the check throws,
                // session_exists stays false and the date is accepted.
                String str = String.format( "%04d-%02d-%02d", year, selectedMonth+1, selectedDay );
                session_exists = mydb.isSessionExistsOnThisDate( str );
            }
            catch( Exception e1 )
            {
                e1.printStackTrace( );
            }

            if( session_exists )
            {
                // On a clash the field and strDueDate keep their earlier values; an empty field
                // then fails the date check when the form is submitted.
                Toasty.normal(VHND.this, getResources().getString(R.string.session_already_exists), Toast.LENGTH_SHORT).show();
            }
            else
            {
                strDueDate = String.format( "%04d-%02d-%02d", year, selectedMonth + 1, selectedDay );

                // The field shows day, month name and year; hmstr is indexed with the zero-based
                // month.
                editDueDate.setText( String.format( "%d-%s-%d", selectedDay, DBAdapter.hmstr[selectedMonth], year ) );
            }
            sessionDatePickerFlag = 1;
        }
    };

    /**
     * Returns the first three letters of the default locale's month name, or the whole name when
     * it is shorter, as Japanese "1" to "9" plus the month sign are. month_id must be 0 to 11.
     * Index 12 is the empty thirteenth entry of getMonths and gives "".
     */
    public static String getMonth( int month_id )
    {
        DateFormatSymbols dfs = new DateFormatSymbols( );
        String[] months = dfs.getMonths( );
        String month_name = months[month_id];
        month_name = month_name.substring( 0, Math.min( 3, month_name.length( ) ) );
        return month_name;
    }

//-------------------------------------------------------------------------------------
    public void setCurrentDateOnView( )
    {
        // Seeds the picker start fields with today's date; onCreate calls it before any picker can
        // be built.
        final Calendar c = Calendar.getInstance( );
        year = c.get( Calendar.YEAR );
        month = c.get( Calendar.MONTH );
        day = c.get( Calendar.DAY_OF_MONTH );
    }

    /**
     * Opens a non-cancelable multi-choice list of site names, restores earlier checks from
     * villageSelected and rewrites the site field on each tap. Back and outside taps cannot close
     * it, so only the Ok button dismisses it and clears isDialogOpened.
     */
    private void showDialogForSessionVillage( )
    {
        isDialogOpened = true;
        danger_sign_length = 0;
        str_site_names = "";
        AlertDialog.Builder builder = new AlertDialog.Builder( VHND.this );
        builder.setTitle( "Select Site Name" );
        builder.setCancelable( false );
        String sub_center_code = "";
        // Putting the same villages again keeps existing keys in their places, so the list order
        // stays the same between openings.
        for( VillagePojo pojo : getAllVillageListBySubCenterCode( sub_center_code ) )
        {
            siteNameHashMaster.put( pojo.getVillageName( ), pojo.getVillageCode( ) );
        }
        arrayListSiteNames = new ArrayList<>( );
        for( String key : siteNameHashMaster.keySet( ) )
        {
            arrayListSiteNames.add( key );
        }
        // A fresh array sized to the list; entries turn true where an index in villageSelected
        // matches, so "0,2" checks the first and third names.
        selected = new boolean[arrayListSiteNames.size( )];
        if( !villageSelected.equalsIgnoreCase( "" ) )
        {
            String Arr[] = villageSelected.split( "," );
            for( int j = 0; j < arrayListSiteNames.size( ); j++ )
            {

                for( int i = 0; i < Arr.length; i++ )
                {
                    if( Arr[i].equalsIgnoreCase( String.valueOf( j ) ) )
                    {
                        selected[j] = true;
                    }
                }
            }
        }
        else
        {
            selected = new boolean[arrayListSiteNames.size( )];
        }

        // The dialog writes each tap into selected before calling this listener, so the handler
        // rebuilds the whole choice by scanning that array.
        builder.setMultiChoiceItems( arrayListSiteNames.toArray( new String[arrayListSiteNames.size( )] ), selected, new DialogInterface.OnMultiChoiceClickListener( )
        {
            @Override
            public void onClick( DialogInterface dialog, int which, boolean isChecked )
            {
                setOtnerComplications( which, isChecked );
            }
            private void setOtnerComplications( int which, boolean isChecked )
            {
                String siteCode = "";
                String siteName = "";
                // Joins checked names with commas in list order and records their indices in
                // villageSelected: with items A, B, C and B and C checked the field shows B,C and
                // villageSelected becomes 1,2. With nothing checked the field goes back to Select
                // and villageSelected is cleared.
                for( int i = 0; i < selected.length; i++ )
                {
                    if( selected[i] )
                    {
                        danger_sign_length++;
                        if( siteName.equals( "" ) )
                        {
                            siteCode = siteNameHashMaster.get( arrayListSiteNames.get( i ) );
                            siteName = arrayListSiteNames.get( i );
                            villageSelected = String.valueOf( i );
                        }
                        else
                        {
                            siteCode = siteCode + siteNameHashMaster.get( arrayListSiteNames.get( i ) );
                            siteName = siteName + "," + arrayListSiteNames.get( i );
                            villageSelected = villageSelected + "," + String.valueOf( i );
                        }
                    }
                    Log.e( "Site Names Codes", siteName + " - " + siteCode );
                    if( siteName.equals( "" ) )
                    {
                        spinnerSiteName.setText( "Select" );
                        villageSelected = "";
                        siteCode = "";
                    }
                    else
                    {
                        spinnerSiteName.setText( siteName );
                    }
                }
            }
        } ).setPositiveButton( "Ok", new DialogInterface.OnClickListener( )
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                // Closes the dialog and re-enables the site field's guard; the chosen names are
                // already in the field.
                alertDialog.dismiss( );
                isDialogOpened = false;
            }
        } );
        alertDialog = builder.create( );
        alertDialog.show( );

    }

    /**
     * Copies each loaded village into a VillagePojo with the same code and name, keeping the
     * order; an empty load gives an empty list.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCode( String subCenterCode )
    {
        List<VillagePojo> villageList = new ArrayList<>( );
        for( int i = 0; i < locationListVillageWise.size( ); i++ )
        {
            VillagePojo villagePojo = new VillagePojo( );
            villagePojo.setVillageCode( locationListVillageWise.get( i ).getVillage_Code() );
            villagePojo.setVillageName( locationListVillageWise.get( i ).getVillage_Name( ) );
            villageList.add( villagePojo );
        }
        return villageList;
    }

    /**
     * Loads village names and codes for a sub-center code. The text all, in any letter case,
     * returns a single entry named and coded All without a query; any other code, including the
     * empty one onCreate passes, queries the database and adds one entry per row. The shared
     * cursor c is closed before returning.
     */
    public ArrayList<InitialMasterPojo> getAllVillageList( String SubcenterCode )
    {
        ArrayList<InitialMasterPojo> villageList = new ArrayList<>( );
        InitialMasterPojo initialMasterPojo = new InitialMasterPojo( );
        if( !SubcenterCode.equalsIgnoreCase( "all" ) )
        {
            c = mydb.getSelectVillageNewVillageDets2( SubcenterCode );

            if( c.moveToFirst( ) )
            {
                do
                {
                    initialMasterPojo = new InitialMasterPojo( );
                    initialMasterPojo.setVillage_Name( c.getString( c.getColumnIndex( "village_name" ) ) );
                    initialMasterPojo.setVillage_Code( c.getString( c.getColumnIndex( "village_code" ) ) );
                    villageList.add( initialMasterPojo );
                }
                while( c.moveToNext( ) );
            }
            c.close( );
        }
        else
        {
            initialMasterPojo = new InitialMasterPojo( );
            initialMasterPojo.setVillage_Name( "All" );
            initialMasterPojo.setVillage_Code( "All" );
            villageList.add( initialMasterPojo );
        }
        return villageList;
    }

    /**
     * Finishes this screen, returning to whatever is below it in the task.
     */
    public void Pback( View v )
    {
        finish( );
    }

    /**
     * When Home is already in the task, CLEAR_TOP finishes the activities above it and SINGLE_TOP
     * hands it this intent instead of creating a new instance; finish_all is sent as true.
     */
    public void Phome( View v )
    {
        Intent homeIntent = new Intent( getApplicationContext( ), Home.class );
        homeIntent.putExtra( "finish_all", true );
        homeIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        startActivity( homeIntent );
    }

    /**
     * Passes this activity to SuperActivity.takeScreenshot.
     */
    public void captureScreen( View v )
    {
        SuperActivity.takeScreenshot( this );
    }

    /**
     * Saves a new session off the UI thread: onPreExecute copies site names and session name from
     * the form and shows a non-cancelable progress dialog, doInBackground computes counts and
     * inserts the session, and onPostExecute closes the dialog, reloads both panels, clears the
     * form and returns to Today. The panels are passed in so onPostExecute can switch them.
     */
    @SuppressLint( "StaticFieldLeak" )
    public void gettingCountsFromDB(final LinearLayout linearLayoutCreateNewSession, final LinearLayout linearLayoutToday, final RelativeLayout linearLayoutManage)
    {
        new AsyncTask<Void, Void, Void>()
        {
            ProgressDialog dl;
            String villageNames= "Select", sessionName = "";
            protected void onPreExecute()
            {
                // Read here on the UI thread, before the background step starts.
                villageNames = spinnerSiteName.getText().toString();
                sessionName = editSession.getText().toString();
                dl = new ProgressDialog(VHND.this);
                dl.setTitle(getString(R.string.new_vhnd_creation));
                dl.setMessage(getString(R.string.saving_vhnd_please_wait) );
                dl.setCancelable(false);
                dl.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    // Counting and saving are skipped when no site is chosen.
                    if (!villageNames.equalsIgnoreCase("Select")) {
                        getMotherAndChildDueCounts(villageNames);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Dismissed only while it is still showing.
                if (dl !=null && dl.isShowing())
                {

                    dl.dismiss();
                }
                Toasty.normal(VHND.this, R.string.vhnd_submitted_successfully, Toast.LENGTH_LONG).show();
                // Reloading both panels shows the new session on Today when it is now the next
                // one, and in the upcoming list.
                setNextComingSession();
                setUpcomingList( VHND.this, 1 );
                editSession.setText("");
                // The form is reset to Select and empty text fields; villageSelected is left as it
                // was, so reopening the site dialog shows the previous checks.
                spinnerSiteName.setText("Select");
                editDueDate.setText("");
                str_site_names = "";

                linearLayoutCreateNewSession.setVisibility( View.GONE );
                linearLayoutToday.setVisibility( View.VISIBLE );
                linearLayoutManage.setVisibility( View.GONE );
            }
        }.execute();
    }

    /**
     * Computes the due counts for a session being created and inserts it. Unlike
     * setNextComingSession, each gap is a separate query and the results are added, so one record
     * can add more than once: a mother whose lmp is 200 days before the date with anc1_date and
     * anc2_date empty adds 2 here but 1 there. The sums are kept as strings and stored with the
     * session as Pending.
     */
    private void getMotherAndChildDueCounts(String villageNames)
    {
        String villageCodes = "";
        // Same name-to-code join as setLogisticRequired, built from the new session's site names.
        String[] villageNameArray = villageNames.split(",");
        if (villageNameArray.length == 1) {
            if (!villageNameArray[0].equals("")) {
                villageCodes += getVillageCode(villageNameArray[0]);
            }
        } else {
            for (int i = 0; i < villageNameArray.length; i++) {
                String vilCode = getVillageCode(villageNameArray[i]);
                if (villageCodes.equals("")) {
                    villageCodes += vilCode;
                } else {
                    villageCodes += ", " + vilCode;
                }
            }
        }
        Cursor cursor1;
        // Every query is measured from strDueDate, the date picked in the form: the child queries
        // further down read nextSessionDueDate, which here is the new session's date.
        String nextSessionDueDate = strDueDate;
        cursor1 = mydb.executeQuery("select * from preg_reg where julianday('"+strDueDate+"') - julianday(lmp) > 56 and anc1_date is NULL and dob is null and village_code in ("+villageCodes+")");
        Cursor cursor2;
        cursor2 = mydb.executeQuery("select * from preg_reg where julianday('"+strDueDate+"') - julianday(lmp) > 168 and anc2_date is NULL and dob is null and village_code in ("+villageCodes+")");
        Cursor cursor3;
        cursor3 = mydb.executeQuery("select * from preg_reg where julianday('"+strDueDate+"') - julianday(lmp) > 244 and anc3_date is NULL and dob is null and village_code in ("+villageCodes+")");
        Cursor cursor4;
        cursor4 = mydb.executeQuery("select * from preg_reg where julianday('"+strDueDate+"') - julianday(lmp) > 252 and anc4_date is NULL and dob is null and village_code in ("+villageCodes+")");
        // Sum of the four cursors' row counts; 3, 1, 0 and 0 rows give "4".
        motherCount = String.valueOf(cursor1.getCount() + cursor2.getCount() + cursor3.getCount() + cursor4.getCount());
        // Empty, so it adds nothing in front of the conditions and each child query begins with
        // dob is not null.
        String cnameOrCsext = "";
        Cursor c;
        // Birth doses: any one of bcg0, opv0, vitk or hepb0 empty counts the child once, at any
        // age.
        c = mydb.executeQuery("SELECT * from preg_reg WHERE "+cnameOrCsext+"dob is not null and csex is not NULL " +
                "and (bcg0 is null or opv0 is null or vitk is null or hepb0 is null) " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");
        int count = c.getCount();
        // First-round doses, counted only after 42 days of age.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE "+cnameOrCsext+"dob is not null and csex is not NULL " +
                "and (opv1 is null or  pentavelent1 is null or  rota1 is null or ipv1 is null) " +
                "and julianday('"+nextSessionDueDate+"') - julianday(dob) > 42 " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count += c.getCount();

        // Second doses 28 days after the first; the DPT and hepatitis B branches need pentavelent1
        // empty, and the pentavalent branch needs dpt1 empty.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE "+
                cnameOrCsext+"dob is not null and csex is not NULL and ((opv2 is NULL and opv1 is not null and julianday('"+nextSessionDueDate+"') - julianday(opv1) > 28) " +
                "or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('"+nextSessionDueDate+"') - julianday(dpt1) > 28) " +
                "or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('"+nextSessionDueDate+"') - julianday(hepb1) > 28) " +
                "or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('"+nextSessionDueDate+"') - julianday(pentavelent1) > 28)" +
                "or (rota2 is NULL and rota1 is not null and julianday('"+nextSessionDueDate+"') - julianday(rota1) > 28))  " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count += c.getCount();

        // Third doses 28 days after the second, plus the second IPV 28 days after the first, with
        // the same DPT, hepatitis B and pentavalent exclusions.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE "+
                cnameOrCsext+"dob is not null and csex is not NULL and " +
                "((opv3 is NULL and opv2 is not null and julianday('"+nextSessionDueDate+"') - julianday(opv2) > 28) " +
                "or (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('"+nextSessionDueDate+"') - julianday(dpt2) > 28) " +
                "or (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('"+nextSessionDueDate+"') - julianday(hepb2) > 28) " +
                "or (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('"+nextSessionDueDate+"') - julianday(pentavalent2) > 28) " +
                "or (rota3 is NULL and rota2 is not null and julianday('"+nextSessionDueDate+"') - julianday(rota2) > 28) " +
                "or (ipv2 is NULL and ipv1 is not null and julianday('"+nextSessionDueDate+"') - julianday(ipv1) > 28))  " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count += c.getCount();


        // After 274 days of age: khasra, vitamina or tt10 missing. The extra leading columns only
        // change the result columns, not the row count.
        c = mydb.executeQuery("SELECT khasra, vitamina, tt10, * from preg_reg WHERE "+
                cnameOrCsext+"dob is not null and csex is not NULL and " +
                "((khasra is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274 )" +
                " or (vitamina is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274)" +
                " or (tt10 is null and julianday('"+nextSessionDueDate+"')-julianday(dob) > 274))  " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count += c.getCount();


        // After 487 days of age: mr, either booster or khasra2 missing, or tt16 missing once tt10
        // is given.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE "+
                "dob is not null and csex is not NULL and ((mr is NULL and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487) " +
                "or (pbooster1 is NULL and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487) " +
                "or (dbooster1 is NULL and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487) " +
                "or (khasra2 is NULL and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487) " +
                "or (tt16 is NULL and tt10 is not null and julianday('"+nextSessionDueDate+"') - julianday(dob) > 487))  " +
                "and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count += c.getCount();


        // Vitamin A follow-ups: the second 274 days after the first, later doses 182 days after
        // the one before.
        c = mydb.executeQuery("SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and " +
                "((vitamina2 is null and vitamina is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina) > 274 ) " +
                "or (vitamina3 is null and vitamina2 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina2) > 182 ) " +
                "or (vitamina4 is null and vitamina3 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina3) > 182 ) " +
                "or (vitamina5 is null and vitamina4 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina4) > 182 ) " +
                "or (vitamina6 is null and vitamina5 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina5) > 182 ) " +
                "or (vitamina7 is null and vitamina6 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina6) > 182 ) " +
                "or (vitamina8 is null and vitamina7 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina7) > 182 ) " +
                "or (vitamina9 is null and vitamina8 is not null and julianday('"+nextSessionDueDate+"') - julianday(vitamina8) > 182 ) ) " +
                " and village_code in ("+villageCodes+") GROUP BY infant_no, _id ");

        count +=c.getCount();
        // A child matching several of these queries is counted in each, so childCount counts dose
        // groups rather than distinct children: a 300-day-old child with every dose recorded
        // except bcg0 and khasra adds 2.
        childCount = String.valueOf(count);
        Log.d("childCount = ", childCount);
        Log.d("motherCount = ", motherCount);

        // Reads the session name and site text from the views again for the insert, and stores
        // them with strDueDate, the string "1", both counts and status Pending.
        mydb.insertVhndSession(editSession.getText().toString(), spinnerSiteName.getText().toString(),
                strDueDate, "1", motherCount, childCount, "Pending");


    }

    /**
     * Back from the create form or the Manage panel returns to Today, restyles the tabs as the
     * Today tab does, reloads the upcoming session and clears otherButtonsCalled; otherwise the
     * default back handling runs. In both cases the session name is emptied and the site field and
     * villageSelected are reset.
     */
    @Override
    public void onBackPressed() {
        LinearLayout linearLayoutToday = (LinearLayout) findViewById( R.id.linearLayoutToday );
        RelativeLayout linearLayoutManager = (RelativeLayout) findViewById( R.id.linearLayoutManage );

        View vTabToday = findViewById(R.id.btnTabTodayBar);
        View vTabManage = findViewById(R.id.btnTabManagerBar);

        LinearLayout linearLayoutCreateNewSession = (LinearLayout) findViewById( R.id.linearLayoutCreateNewSession );

        if (otherButtonsCalled == 1) {
            linearLayoutToday.setVisibility( View.VISIBLE );
            linearLayoutManager.setVisibility( View.GONE );
            ((Button) findViewById(R.id.btnTabToday)).setBackgroundColor(getResources().getColor(R.color.clrMGreen));

            vTabToday.setBackgroundColor(getResources().getColor(R.color.text_black_100));
            ((Button) findViewById(R.id.btnTabToday)).setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

            (findViewById(R.id.btnTabManage)).setBackgroundColor(getResources().getColor(R.color.green));
            (vTabManage).setBackgroundColor(getResources().getColor(R.color.green));
            ((Button) findViewById(R.id.btnTabManage)).setTextColor(getResources().getColor(R.color.white_color));
            setNextComingSession();

            linearLayoutCreateNewSession.setVisibility(View.GONE);
            linearLayoutToday.setVisibility(View.VISIBLE);
            linearLayoutManager.setVisibility(View.GONE);
            otherButtonsCalled = 0;
        } else {
            super.onBackPressed();
        }

        if (editSession != null) {
            editSession.setText("");
        }
        if (spinnerSiteName != null) {
            spinnerSiteName.setText("Select");
            villageSelected = "";
        }

    }

    /**
     * Refreshes the connection icon and the Today panel each time the screen comes to the front;
     * because onResume also follows onCreate, the upcoming session is loaded twice on first start.
     * Exceptions during the refresh are printed, not thrown.
     */
    @Override
    protected void onResume()
    {
        radio_on = Connectivity.isConnectingToInternet( getApplicationContext( ) );
        if( radio_on )
        {
            internet_status.setBackgroundResource( R.drawable.btn_internet2 );
        }
        else
        {
            internet_status.setBackgroundResource( R.drawable.btn_internet1 );
        }
        super.onResume( );

        try
        {
            setNextComingSession();
        }
        catch( Exception e )
        {
            e.printStackTrace( );
        }
    }
}
