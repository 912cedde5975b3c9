package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Logistic list of the ANM's next coming VHND session: doses, vials, syringes and, for BCG,
 * measles and JE, reconstitution syringes per vaccine. VHND opens this screen with every extra set
 * to "", so the session is read here from vhnd_session (DBAdapter.getNextComingSession("1"), the
 * same row VHND's Today panel shows) and the numbers are worked out the same way VHND's
 * setLogisticRequired does, for that session's villages and due date. With no coming session only
 * the please_create_session message is shown.
 */
public class Logistic extends AppCompatActivity
{
    /**
     * Filter of every child query in VHND.setLogisticRequired: a registered child with name, sex
     * and date of birth, not dead.
     */
    private static final String CHILD_CONDITION = "cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') " +
            "and dob is not null and csex is NOT NULL ";
    /**
     * Filter of the TT queries in VHND.setLogisticRequired: an ongoing pregnancy (no delivery, no
     * maternal death, no miscarriage) with anc_checkup below 12 and dstate 0.
     */
    private static final String MOTHER_CONDITION = "dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) " +
            "and anc_checkup < 12 and dstate = 0 ";

    ToggleButton internet_status;
    static boolean radio_on = false;
    TextView textSession, textSiteName, textDueDate, textNoItemSession;
    ScrollView scrollLogistic;
    TextView bcgreq, opvreq, dptreq, hepbreq, meareq, ttreq, jereq, pentareq, vitareq, vitkreq;
    TextView bcgvials, opvvials, dptvials, hepbvials, meavials, ttvials, jevials, pentavials, vitavials, vitkvials;
    TextView bcgsyringereq, opvsyringereq, dptsyringereq, hepbsyringereq, measyringereq, ttsyringereq, jesyringereq, pentasyringereq, vitasyringereq, vitksyringereq;
    TextView bcgreconstitution, jereconstitution, meareconstitution;
    private DBAdapter mydb;
    /** session_due_date of the session as stored (yyyy-MM-dd), bound to every julianday(?). */
    String nextSessionDueDate = "";
    /** Village codes of the session's villages, bound to the village_code in (...) list. */
    private ArrayList<String> villageCodes = new ArrayList<>( );

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.logistic_screen );
        internet_status = (ToggleButton) findViewById( R.id.internet_status );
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
        textview_heading.setText( R.string.lbl_logistic );

        // The extras VHND sends are all "" and are not read: the session comes from the database.
        mydb = DBAdapter.getInstance( Logistic.this );
        findIds();
        setNextComingSession();
    }

    private void findIds()
    {
        textSession = (TextView) findViewById( R.id.textSession );
        textSiteName = (TextView) findViewById( R.id.textSiteName );
        textDueDate = (TextView) findViewById( R.id.textDueDate );
        textNoItemSession = (TextView) findViewById( R.id.textNoItemSession );
        scrollLogistic = (ScrollView) findViewById( R.id.scrollLogistic );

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
     * Shows the first session getNextComingSession("1") returns, with its logistic table. With no
     * row the table is hidden and textNoItemSession (please_create_session) is shown.
     */
    private void setNextComingSession()
    {
        Cursor cursor = mydb.getNextComingSession( "1" );
        cursor.moveToFirst( );
        if( cursor.getCount( ) > 0 )
        {
            textNoItemSession.setVisibility( View.GONE );
            scrollLogistic.setVisibility( View.VISIBLE );
            textSession.setText( cursor.getString( cursor.getColumnIndex( "session_name" ) ) );
            textSiteName.setText( cursor.getString( cursor.getColumnIndex( "session_place" ) ) );
            nextSessionDueDate = cursor.getString( cursor.getColumnIndex( "session_due_date" ) );
            textDueDate.setText( DBAdapter.strtodate( nextSessionDueDate ) );
            // session_place holds the comma-separated village names of the session.
            setLogisticRequired( cursor.getString( cursor.getColumnIndex( "session_place" ) ) );
        }
        else
        {
            textNoItemSession.setVisibility( View.VISIBLE );
            scrollLogistic.setVisibility( View.GONE );
        }
        cursor.close( );
    }

    /**
     * Required doses per vaccine for the given comma-separated village names, as
     * VHND.setLogisticRequired counts them: each dose count is a sum of preg_reg counts (one per
     * infant_no and _id), with every interval measured up to nextSessionDueDate. Syringes, vials
     * and reconstitution syringes follow from the dose counts as there.
     */
    private void setLogisticRequired( String villageNames )
    {
        // As in VHND: a single empty name gives no code (so every count is 0); a name with no
        // match gives "" and still takes a place in the list.
        villageCodes.clear( );
        String[] villageNameArray = villageNames.split( "," );
        if( villageNameArray.length == 1 )
        {
            if( !villageNameArray[0].equals( "" ) )
            {
                villageCodes.add( getVillageCode( villageNameArray[0] ) );
            }
        }
        else
        {
            for( int i = 0; i < villageNameArray.length; i++ )
            {
                villageCodes.add( getVillageCode( villageNameArray[i] ) );
            }
        }

        int bcgReqCount = countChildren( "bcg0 is null" );

        int opvReqCount = countChildren( "opv0 is null" )
                + countChildren( "opv1 is null and julianday(?) - julianday(dob) > 42" )
                + countChildren( "opv2 is NULL and opv1 is not null and julianday(?) - julianday(opv1) > 28" )
                + countChildren( "opv3 is NULL and opv2 is not null and julianday(?) - julianday(opv2) > 28" )
                + countChildren( "pbooster1 is NULL and julianday(?) - julianday(dob) > 487" );

        int dptReqCount = countChildren( "dpt2 is null and dpt1 is not null and pentavelent1 is null and julianday(?) - julianday(dpt1) > 28" )
                + countChildren( "dpt3 is null and dpt2 is not null and pentavelent1 is null and julianday(?) - julianday(dpt2) > 28" )
                + countChildren( "dbooster1 is NULL and julianday(?) - julianday(dob) > 487" );

        int hepbReqCount = countChildren( "hepb0 is null" )
                + countChildren( "hepb2 is null and hepb1 is not null and julianday(?) - julianday(hepb1) > 28" )
                + countChildren( "hepb3 is null and hepb2 is not null and julianday(?) - julianday(hepb2) > 28" );

        // Measles is kept in the khasra and khasra2 columns.
        int meaReqCount = countChildren( "khasra is null and julianday(?) - julianday(dob) > 274" )
                + countChildren( "khasra2 is null and khasra is not null and julianday(?) - julianday(khasra) > 213" );

        int ttReqCount = countMothers( "tt1_date is null and tt_booster is null" )
                + countMothers( "tt2_date is null and tt1_date is not null and tt_booster is null" );

        int pentaReqCount = countChildren( "pentavelent1 is null and julianday(?) - julianday(dob) > 42" )
                + countChildren( "pentavalent2 is null and pentavelent1 is not null and dpt1 is null and julianday(?) - julianday(pentavelent1) > 28" )
                + countChildren( "pentavalent3 is null and pentavalent2 is not null and dpt1 is null and julianday(?) - julianday(pentavalent2) > 28" );

        // JE is kept in the tt10 and tt16 columns.
        int jeReqCount = countChildren( "tt10 is null and julianday(?) - julianday(dob) > 274" )
                + countChildren( "tt16 is null and julianday(?) - julianday(pentavalent2) > 487" );

        int vitAReqCount = countChildren( "vitamina is null and julianday(?) - julianday(dob) > 274" )
                + countChildren( "vitamina2 is null and vitamina is not null and julianday(?) - julianday(vitamina) > 274" );
        String[] vitaminA = { "vitamina2", "vitamina3", "vitamina4", "vitamina5", "vitamina6", "vitamina7", "vitamina8", "vitamina9" };
        for( int i = 1; i < vitaminA.length; i++ )
        {
            vitAReqCount += countChildren( vitaminA[i] + " is null and " + vitaminA[i - 1] + " is not null and julianday(?) - julianday(" + vitaminA[i - 1] + ") > 182" );
        }

        int vitKReqCount = countChildren( "vitk is null" );

        setRow( bcgreq, bcgvials, bcgsyringereq, bcgReqCount );
        bcgreconstitution.setText( "" + bcgReqCount );
        setRow( opvreq, opvvials, opvsyringereq, opvReqCount );
        setRow( dptreq, dptvials, dptsyringereq, dptReqCount );
        setRow( hepbreq, hepbvials, hepbsyringereq, hepbReqCount );
        setRow( meareq, meavials, measyringereq, meaReqCount );
        meareconstitution.setText( "" + meaReqCount );
        setRow( ttreq, ttvials, ttsyringereq, ttReqCount );
        setRow( jereq, jevials, jesyringereq, jeReqCount );
        jereconstitution.setText( "" + jeReqCount );
        setRow( pentareq, pentavials, pentasyringereq, pentaReqCount );
        setRow( vitareq, vitavials, vitasyringereq, vitAReqCount );
        setRow( vitkreq, vitkvials, vitksyringereq, vitKReqCount );
    }

    /**
     * Doses as counted; syringes are the doses plus 10%, rounded up; vials are the doses plus 33%,
     * rounded up, in 10-dose vials, rounded up again (the formulas of VHND.setLogisticRequired).
     */
    private void setRow( TextView req, TextView vials, TextView syringes, int count )
    {
        req.setText( "" + count );
        syringes.setText( "" + Math.round( Math.ceil( count * 1.1 ) ) );
        vials.setText( "" + (int) Math.round( Math.ceil( Math.ceil( count * 1.33 ) / 10d ) ) );
    }

    private int countChildren( String condition )
    {
        return countRows( CHILD_CONDITION + "and " + condition );
    }

    private int countMothers( String condition )
    {
        return countRows( MOTHER_CONDITION + "and " + condition );
    }

    /**
     * Number of preg_reg rows, one per infant_no and _id, that meet where in the session's
     * villages. A "?" in where (at most one) stands for the session due date.
     */
    private int countRows( String where )
    {
        ArrayList<String> args = new ArrayList<>( );
        if( where.contains( "?" ) )
        {
            args.add( nextSessionDueDate );
        }
        StringBuilder placeholders = new StringBuilder( );
        for( int i = 0; i < villageCodes.size( ); i++ )
        {
            placeholders.append( i == 0 ? "?" : ", ?" );
        }
        args.addAll( villageCodes );
        Cursor c = mydb.getDB( ).rawQuery( "SELECT _id FROM preg_reg WHERE " + where + " and village_code in (" + placeholders + ") GROUP BY infant_no, _id",
                                            args.toArray( new String[0] ) );
        int count = c.getCount( );
        c.close( );
        return count;
    }

    /**
     * Returns the village_code of the first row from mydb.getVillageCode, or "" when the name has
     * no match.
     */
    private String getVillageCode( String vil )
    {
        String village_Codes = "";
        Cursor c = mydb.getVillageCode( vil );
        if( c.getCount( ) > 0 )
        {
            c.moveToFirst( );
            village_Codes = c.getString( c.getColumnIndex( "village_code" ) );
        }
        c.close( );
        return village_Codes;
    }
}
