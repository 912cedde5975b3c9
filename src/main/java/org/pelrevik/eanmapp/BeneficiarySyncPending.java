/*
 * Shows a searchable list of beneficiary records with their sync status, for one service and one
 * section (woman or child) chosen by the launching intent. onCreate reads the intent's filters and
 * the stored state code, looks up the views, wires the listeners and loads the data.
 * fetchOrRefreshData queries DBAdapter into the cursors c and cc, turns the section's cursor into
 * SyncItem objects through setSyncPendingAdapterPW or setSyncPendingAdapterChild, and shows them
 * through SyncAdapter. The search button, the tab listeners and onResume all call
 * fetchOrRefreshData again, which closes and replaces both cursors, and onDestroy closes what
 * remains. Tapping a row opens BeneficiarySync with that row's details, while the two cursor
 * adapters write similar stage and status labels straight onto row views.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Back and home actions arrive through the Pback and Phome overrides of ParentActivity, and all
 * list state lives in the fields below.
 */
public class BeneficiarySyncPending extends ParentActivity  {

    /**
     * Name of the private SharedPreferences file holding the "state_code" entry read in onCreate;
     * it is public, so other classes can open the same file through it.
     */
    public static final String STATECODEPREF = "scode";
    /**
     * Column names paired by position with the view ids in to and to2; the woman set reads rch_id
     * and the child set crch_id, and both are rewritten on every refresh.
     */
    private String[] from, from2;
    private int[] to, to2;
    /**
     * Cursor-backed adapters; onResume notifies them only when they are non-null.
     */
    SyncPendingAdapter syncPendingAdapter;
    SyncPendingAdapterForChild syncPendingAdapterForChild;
    /**
     * The RecyclerView adapter attached to whichever list is shown; it is recreated on every
     * refresh over a fresh syncItems list.
     */
    SyncAdapter syncAdapter;
    LinearLayout linearListPW;
    LinearLayout linearListChild;
    private RecyclerView    list;
    private RecyclerView beneficiary_lv_visits_child;

    private ImageView            search_button;
    /**
     * Filter values taken from the launching intent and passed unchanged to each query in
     * fetchOrRefreshData.
     */
    private String isSent;
    private String isError;
    private String whichService;
    String state_code;
    /**
     * 0 while the woman tab is selected and 1 while the child tab is; set by the tab listeners and
     * read by the search button.
     */
    private int hidePwAndChild=0;
    private SQLiteDatabase db;
    private DBAdapter     mydb;
    /**
     * c holds the woman-side query and cc the child-side query from the latest refresh; each is
     * closed before it is replaced and again in onDestroy.
     */
    private Cursor        c,cc;
    private TextView tvHead;

    private TextView      search;

    LinearLayout linearLayoutMain;

    LinearLayout searchHeader;
    private TextView textViewTitlePW,textViewTitleChild;

    /**
     * Overwritten from the intent in onCreate; it is compared ignoring case, so "woman" and
     * "Woman" select the same section.
     */
    String whichSection = "woman";

    private View view_new;

    /**
     * Rows shown by syncAdapter; replaced by a new list on each refresh and filled by the two
     * cursor-conversion methods.
     */
    ArrayList<SyncItem> syncItems;

    /**
     * Needs intent extras: getExtras() returns null when none were put, and a null whichService or
     * whichSection throws, as a switch or equalsIgnoreCase on a null String does.
     * requestWindowFeature comes before setContentView because window features must be requested
     * before the content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.beneficiary_header_new);

        isSent = getIntent().getExtras().getString("isSent");
        isError = getIntent().getExtras().getString("isError");
        whichService = getIntent().getExtras().getString("whichService");
        whichSection = getIntent().getExtras().getString("whichSection");

        // An unset state code reads as an empty string; a one-digit code is padded later during
        // row conversion.
        SharedPreferences token_pref    = getSharedPreferences(STATECODEPREF, MODE_PRIVATE);
        state_code                      = token_pref.getString("state_code", "");

        // findIds must run first, because the listeners, the heading and the search field read by
        // the query all need the views it looks up.
        findIds();
        setListeners();
        setValues();

        // Loads once with an empty search; the performClick below then runs the chosen tab's
        // listener synchronously, which clears the search text, shows that tab's list container
        // and loads again.
        fetchOrRefreshData(isSent, isError, whichService);

        if (whichSection.equalsIgnoreCase("woman"))
            textViewTitlePW.performClick();
        else
            textViewTitleChild.performClick();

        // the section is fixed by the caller, so the tabs cannot be switched
        textViewTitlePW.setEnabled(false);
        textViewTitlePW.setClickable(false);
        textViewTitleChild.setEnabled(false);
        textViewTitleChild.setClickable(false);
    }

    /**
     * Rebuilds the shown list from the database. It reruns the woman query into c and the child
     * query into cc, each chosen by whichService and filtered by the search box text, then creates
     * a new SyncAdapter over a new empty list. Next it turns the current section's cursor into
     * SyncItems in that list and notifies the adapter. Both cursors are queried whatever the
     * section, but only one is converted. It is called from onCreate, both tab listeners, the
     * search button and onResume.
     */
    public void fetchOrRefreshData(String isSent,String isError,String whichService)
    {

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Clearing first also empties the old adapter's list, since that adapter shares this list
        // object.
        if(syncItems!=null && syncItems.size()>0)
        {
            syncItems.clear();
        }


            syncItems = new ArrayList<>();


            // Releases the cursor from the previous refresh before it is replaced; a cursor that
            // is already closed is left alone.
            if(this.c!=null && !this.c.isClosed())
                this.c.close();

            // Each service key picks a query and an endpoint constant. PW has its own query; EC,
            // Delivery and Ndhm use the EC-and-delivery query with the same endpoint given twice;
            // the two infant keys use the infant query; the remaining keys use getConDataSearchNew
            // with their endpoint. An unknown key falls to getConDataSearch, which gets only the
            // search text, so isSent and isError are not applied.
            switch (whichService) {
                case "PW":
                    c = mydb.getConDataSearchPW(search.getText().toString(),isSent,isError);
                    break;

                case "EC":
                    c = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(),isSent,isError, ApiEndPoint.ENDPOINT_EC_REG,ApiEndPoint.ENDPOINT_EC_REG);
                    break;

                case "ECTrackingDto":
                    c = mydb.getConDataSearchNew(search.getText().toString(),isSent,isError, ApiEndPoint.ENDPOINT_EC_TRACKING);
                    break;

                case "PWMedical":
                    c = mydb.getConDataSearchNew(search.getText().toString(), isSent, isError, ApiEndPoint.ENDPOINT_PW_MEDICAL);
                    break;

                case "ANC":
                    c = mydb.getConDataSearchNew(search.getText().toString(), isSent, isError, ApiEndPoint.ENDPOINT_ANC_VISIT);
                    break;

                case "MotherPNC":
                    c = mydb.getConDataSearchNew(search.getText().toString(), isSent, isError, ApiEndPoint.ENDPOINT_PNC_VISIT);
                    break;

                case "Delivery":
                    c = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(),isSent,isError, ApiEndPoint.ENDPOINT_DELIVERY,ApiEndPoint.ENDPOINT_DELIVERY);
                    break;

                case "Ndhm":
                    c = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(),isSent,isError, ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA,ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA);
                    break;

                case "InfantNew":
                    c = mydb.getConDataSearchNewInfant(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_INFANT_REGISTER);
                    break;

                case "InfantPNC":
                    c = mydb.getConDataSearchNewInfant(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_INFANT_PNC);
                    break;

                case "ChildRegistration":
                    c = mydb.getConDataSearchNew(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_CHILD_REG);
                    break;

                case "ChildTracking":
                    c = mydb.getConDataSearchNew(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_CHILD_TRACKING);
                    break;

                case "ChildMedical":
                    c = mydb.getConDataSearchNew(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_CHILD_MEDICAL);
                    break;

                default:
                    c = mydb.getConDataSearch(search.getText().toString());
            }


        // Maps columns to row views by position: name to titleForName, rch_id to titleForRchId,
        // and sent to both the stage and the status views.
        from = new String[] {"name","rch_id","sent","sent"};
        to = new int[] { R.id.titleForName,R.id.titleForRchId,R.id.titleForStage,R.id.titleForStatus
        };

            // Looked up again on each refresh; the same ids return the same views.
            list = (RecyclerView) findViewById(R.id.beneficiary_lv_visits);
            beneficiary_lv_visits_child = (RecyclerView) findViewById(R.id.beneficiary_lv_visits_child);

            if(syncItems!=null && syncItems.size()>0)
            {
                syncItems.clear();
            }

            // A second fresh list, so the adapter created next starts empty whatever was added
            // above.
            syncItems = new ArrayList<>();

            // The adapter keeps a reference to this list. The conversion methods append to the
            // same object, so they must run after this line and be followed by
            // notifyDataSetChanged for the rows to appear.
            syncAdapter = new SyncAdapter(syncItems);

            // second list
        from2 = new String[] {"name","crch_id","sent","sent"};
        to2 = new int[] { R.id.titleForName,R.id.titleForRchId,R.id.titleForStage,R.id.titleForStatus
        };

            // Same release step for the child cursor before it is requeried.
            if(this.cc!=null && !this.cc.isClosed())
                this.cc.close();

            // Only the child services have their own child queries; every other key, PW and EC
            // included, falls to getFullChildListSearch with just the search text.
            switch (whichService) {

                case "InfantNew":
                    cc = mydb.getFullChildListSearchNew(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_INFANT_REGISTER);
                    break;

                case "InfantPNC":
                    cc = mydb.getFullChildListSearchNew(search.getText().toString(),isSent,isError,ApiEndPoint.ENDPOINT_INFANT_PNC);
                    break;

                case "ChildRegistration":
                    cc = mydb.getFullChildListSearchChildRegistration(search.getText().toString(),isSent, isError);
                    break;

                case "ChildTracking":
                    cc = mydb.getFullChildListSearchNew(search.getText().toString(), isSent, isError, ApiEndPoint.ENDPOINT_CHILD_TRACKING);
                    break;

                case "ChildMedical":
                    cc = mydb.getFullChildListSearchNew(search.getText().toString(), isSent, isError, ApiEndPoint.ENDPOINT_CHILD_MEDICAL);
                    break;

                default:
                    cc = mydb.getFullChildListSearch(search.getText().toString());
            }



            // A LayoutManager can serve only one RecyclerView, so a new one is made on each
            // refresh and given to whichever list is filled below.
            LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext());

            // The woman section converts c into the list; the child section converts cc.
            if (whichSection.equalsIgnoreCase("woman"))
            {

                list.setLayoutManager(mLayoutManager3);
                list.setItemAnimator(new DefaultItemAnimator());
                list.setAdapter(syncAdapter);

                // Here c is used without a null check, so every woman query above must return a
                // cursor. With no rows the no-data text is set, but its visibility is not changed
                // on this path.
                if (c.getCount()!=0) {
                    setSyncPendingAdapterPW(c);
                    syncAdapter.notifyDataSetChanged();
                }else{
                    ((TextView)findViewById(R.id.textNoData)).setText(R.string.no_benificiary_pending_msg);
                }
            }else{
                // A missing or empty child cursor shows the no-data message and gives the child
                // list the new, empty adapter.
                if (cc==null || cc.getCount()==0) {
                    beneficiary_lv_visits_child.setAdapter(syncAdapter);
                  TextView textView = ((TextView)findViewById(R.id.textNoData));
                    textView.setText(R.string.no_benificiary_pending_msg);
                    textView.setVisibility(View.VISIBLE);
                }else {

                    // The child list gets its layout manager only on this path; on the empty path
                    // above the adapter is set without one.
                    beneficiary_lv_visits_child.setLayoutManager(mLayoutManager3);
                    beneficiary_lv_visits_child.setItemAnimator(new DefaultItemAnimator());
                    beneficiary_lv_visits_child.setAdapter(syncAdapter);

                    // Fills the list from cc, hides the no-data text and shows the child list; the
                    // notify comes after the fill, so the adapter sees every row.
                    setSyncPendingAdapterChild(cc);
                    ((TextView) findViewById(R.id.textNoData)).setVisibility(View.GONE);
                    syncAdapter.notifyDataSetChanged();

                    beneficiary_lv_visits_child.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Looks up the screen's views into fields and makes the main layout and view_new visible. The
     * child RecyclerView is looked up here and again in fetchOrRefreshData; the woman RecyclerView
     * is looked up only there.
     */
    private void findIds(){

        linearListChild = (LinearLayout) findViewById(R.id.linearListChild);
        search_button = (ImageView) findViewById(R.id.search_button);

        textViewTitlePW = (TextView) findViewById(R.id.textViewTitlePW);
        textViewTitleChild = ((TextView) findViewById(R.id.textViewTitleChild));
        linearListPW = (LinearLayout) findViewById(R.id.linearListPW);
        beneficiary_lv_visits_child = (RecyclerView) findViewById(R.id.beneficiary_lv_visits_child);

        linearLayoutMain = ((LinearLayout) findViewById(R.id.linearLayoutMain));
        searchHeader = ((LinearLayout) findViewById(R.id.searchHeader));
        view_new = findViewById(R.id.view_new);

        tvHead = (TextView) findViewById(R.id.tvheading);
        search = (TextView) findViewById(R.id.search);

        linearLayoutMain.setVisibility(View.VISIBLE);
        view_new.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the search button and the two section tabs. Every handler ends in fetchOrRefreshData
     * with the intent's filters, so they differ only in the section UI they set up before it.
     */
    private void setListeners() {

        search_button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                // Both values of hidePwAndChild run the same refresh, so a search reruns the
                // queries with the typed text for whichever section whichSection names; any other
                // value does nothing.
                if(hidePwAndChild==0) {

                    fetchOrRefreshData(isSent,isError,whichService);

                }else  if(hidePwAndChild==1)
                {

                    fetchOrRefreshData(isSent,isError,whichService);
                }

            }});


        // Woman tab: records the section in hidePwAndChild, clears the search so the reload is
        // unfiltered, swaps the green and white colours to mark this tab active, and shows only
        // the woman list container. Once onCreate disables the tabs, this runs only through
        // performClick.
        textViewTitlePW.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                hidePwAndChild = 0;
                search.setText("");

                textViewTitleChild.setBackgroundColor(getResources().getColor(R.color.clrWhite));
                textViewTitleChild.setTextColor(getResources().getColor(R.color.clrNewGreen));

                textViewTitlePW.setBackgroundColor(getResources().getColor(R.color.clrNewGreen));
                textViewTitlePW.setTextColor(getResources().getColor(R.color.clrWhite));

                linearListPW.setVisibility(View.VISIBLE);
                linearListChild.setVisibility(View.GONE);

                fetchOrRefreshData(isSent,isError,whichService);
            }
        });

        // Child tab, the mirror of the woman tab: hidePwAndChild becomes 1, the child tab turns
        // green, and only the child list container is shown before the unfiltered reload.
        textViewTitleChild.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hidePwAndChild = 1;
                search.setText("");
                textViewTitleChild.setBackgroundColor(getResources().getColor(R.color.clrNewGreen));
                textViewTitleChild.setTextColor(getResources().getColor(R.color.clrWhite));

                textViewTitlePW.setBackgroundColor(getResources().getColor(R.color.clrWhite));
                textViewTitlePW.setTextColor(getResources().getColor(R.color.clrNewGreen));

                linearListPW.setVisibility(View.GONE);
                linearListChild.setVisibility(View.VISIBLE);

                fetchOrRefreshData(isSent,isError,whichService);

            }
        });

    }

    /**
     * Sets the sync-status heading and the search hint; it must follow findIds, since tvHead and
     * search are null before it runs.
     */
    private void setValues() {

        tvHead.setText(getResources().getString(R.string.lb_mnact_syncstatus));
        search.setHint(R.string.beneficiary_pending_search_hint);

    }

    /**
     * The null checks cover a cursor that was never queried.
     */
    @Override
    protected void onDestroy() {

        // Both the woman and the child cursors are closed here.
        super.onDestroy();

        if(c!=null)
            c.close();
        if(cc!=null)
            cc.close();

    }

    /**
     * Turns each row of the woman cursor into a SyncItem appended to syncItems, numbering rows
     * from 1. The loop starts at moveToFirst and runs for the row count, so an empty or null
     * cursor adds nothing. Each row gets a display name, an RCH id, a stage label from its url and
     * a status label from its sent, message and download_status columns; the raw url and the other
     * columns pass through to the item.
     */
    private void setSyncPendingAdapterPW(Cursor cursor)
    {
        String srNo = "";
        String name = "";
        String rchId = "";
        String status = "";
        String stage = "";
        String msg;
        String husbandName;
        String mobileNo = "";
        String age = "";
        String mobile_id = "";
        String ecNumber;
        String urlText="";
        String hash_code;

        if (cursor != null ) {

            int cursor_count = cursor.getCount();

            if (cursor.moveToFirst()) {

                int i = 0;

                while (i < cursor_count) {

                    // The serial number is the 1-based row index as text; for example, the third
                    // row gets "3".
                    srNo = (i + 1) + "";
                    // Prefers pw_name and falls back to name only when pw_name is null; an empty
                    // pw_name is kept.
                    if(cursor.getString(cursor.getColumnIndex("pw_name"))==null)
                        name = cursor.getString(cursor.getColumnIndex("name"));
                    else
                        name = cursor.getString(cursor.getColumnIndex("pw_name"));

                    rchId = cursor.getString(cursor.getColumnIndex("pw_rchID"));

                    // Pads a one-digit state code with a leading zero, so "9" becomes "09". The
                    // field itself is updated, so later rows and later refreshes see two digits
                    // and skip this; an empty code stays empty.
                    if(this.state_code.length()==1) {
                        state_code = "0" + this.state_code;
                    }
                    String temp12 = 1 + state_code;

                    // An empty or "0" pw_rchID falls back to the rch_id column. A non-empty id
                    // shorter than three characters makes substring throw; the catch prints the
                    // trace and the row keeps its id.
                    try {
                        if (TextUtils.isEmpty(rchId) || rchId.equals("0")) {
                            rchId = cursor.getString(cursor.getColumnIndex("rch_id"));
                        } else {
                            rchId.substring(0,3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The url column must be non-null here, and each space-separated word needs at
                    // least one character, because substring(0,1) throws on an empty word and this
                    // loop is not inside a try.
                    urlText = cursor.getString(cursor.getColumnIndex("url"));

                    // capitalise the first letter of every word of the service url
                    String[] words=urlText.split(" ");
                    // For example, "mother anc" becomes "Mother Anc " with a trailing space, which
                    // the comparisons below remove with trim; only the first letter of each word
                    // changes.
                    StringBuilder sb = new StringBuilder();
                    for (String w : words) {
                        w = w.substring(0,1).toUpperCase() +w.substring(1);
                        sb.append(w+" ");
                    }
                    urlText = sb.toString();

                    // The first matching branch sets the stage label. Each test compares the
                    // trimmed url, ignoring case, with a readable service name or an ApiEndPoint
                    // constant. So the capitalisation above matters only for an unmatched url,
                    // which becomes the stage text itself, trailing space included.
                    if(urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)||urlText.trim().equalsIgnoreCase("Eligible Couple"))
                    {
                        stage = getResources().getString(R.string.lb_dar_ec);
                    }else if(urlText.trim().equalsIgnoreCase("Eligible Couple Tracking")
                        ||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)){
                        stage = getResources().getString(R.string.ecstracking);
                    } else if(urlText.trim().equalsIgnoreCase("PW Direct Data Entry")
                        ||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)){
                        stage = getResources().getString(R.string.mother_registration);
                    }else if(urlText.trim().equalsIgnoreCase("Mother Registration")||urlText.
                        trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)){
                        stage = getResources().getString(R.string.mother_registration);
                    }else if(urlText.trim().equalsIgnoreCase("Mother Medical")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL))
                    {
                        stage = getResources().getString(R.string.lb_update_mm);
                    }else if(urlText.trim().equalsIgnoreCase("Mother ANC")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)){
                    stage = getResources().getString(R.string.mother_anc);

                    }else if(urlText.trim().equalsIgnoreCase("Mother Pnc")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)){
                    stage = getResources().getString(R.string.lb_ect_mpc);
                    }else if(urlText.trim().equalsIgnoreCase("Mother Delivery")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)){
                    stage = getResources().getString(R.string.mother_delivery);

                    }else if(urlText.trim().equalsIgnoreCase("Mother Infant")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)){
                     stage = getResources().getString(R.string.mother_infant);

                } else if(urlText.trim().equalsIgnoreCase("Children Pnc")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)){
                    stage = getResources().getString(R.string.lb_cpnc_ipnc);

                }else if(urlText.trim().equalsIgnoreCase("Child Registration")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)){
                    stage = getResources().getString(R.string.InfantTracking);

                } else if(urlText.trim().equalsIgnoreCase("Children Tracking")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)){
                    stage = getResources().getString(R.string.lb_child_tracking);
                }else if(urlText.trim().equalsIgnoreCase("Child Medical")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)){
                    stage = getResources().getString(R.string.lb_cm_child_medical);
                }
                else {
                        stage = urlText;
                    }

                    // With line breaks removed, a url that equals "PW Direct Data Entry" only
                    // without them still gets the mother-registration label.
                    urlText = urlText.replace("\n", "");

                    if (urlText.trim().equalsIgnoreCase("PW Direct Data Entry")) {
                        stage = getResources().getString(R.string.mother_registration);
                    }

                    // Status comes from sent, message and download_status, first match wins. sent
                    // "0" gives failed with a non-blank message, else pending. sent "3" with a
                    // message gives failed if it is non-blank, synced-at-AIS if download_status
                    // isn't "1", else an empty status. sent "1" gives synced-at-AIS unless
                    // download_status is "1"; download_status "1" with sent "1" or "2" gives the
                    // download label. Any other sent "2" gives synced, and everything else, such
                    // as sent "3" with a null message, gives pending. sent must be non-null.
                    if (cursor.getString(cursor.getColumnIndex("sent")).equals("0")) {
                        if (cursor.getString(cursor.getColumnIndex("message")) != null) {

                            if (cursor.getString(cursor.getColumnIndex("message")).trim().length()>0) {
                                status = getResources().getString(R.string.failed);
                            } else {
                                status = getResources().getString(R.string.lb_home_pending);
                            }
                        } else {
                            status = getResources().getString(R.string.lb_home_pending);

                        }
                    } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("3") &&
                            cursor.getString(cursor.getColumnIndex("message")) != null) {

                            if (cursor.getString(cursor.getColumnIndex("message")).trim().length() > 0) {
                                status = getResources().getString(R.string.failed);
                            } else {
                                if (!cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                                    status = getResources().getString(R.string.synced_at_ais);
                                } else {
                                    if (
                                            cursor.getString(cursor.getColumnIndex("sent")).equals("1") &&
                                                    cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                                        status = getResources().getString(R.string.download_from_server_label);
                                    } else {
                                        status = "";
                                    }
                                }
                            }

                    } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") &&
                            !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.synced_at_ais);
                    } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2") &&
                            cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.download_from_server_label);
                    } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") &&
                            cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.download_from_server_label);
                    } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2")) {
                        status = getResources().getString(R.string.synced);
                    } else {
                        status = getResources().getString(R.string.lb_home_pending);
                    }

                    // A missing, empty or "null" message becomes the text "null", so the item and
                    // the intent built from it carry one marker for no message.
                    msg = cursor.getString(cursor.getColumnIndex("message"));

                    if (msg == null || msg.equals("") || msg.equals("null")) {
                        msg = "null";
                    }

                    // Husband name and mobile follow the same rule as the name: the pw_ column
                    // unless it is null.
                    if(cursor.getString(cursor.getColumnIndex("pw_hname"))==null)
                        husbandName = cursor.getString(cursor.getColumnIndex("hname"));
                    else
                        husbandName = cursor.getString(cursor.getColumnIndex("pw_hname"));

                    if(cursor.getString(cursor.getColumnIndex("pw_mobile"))==null)
                        mobileNo = cursor.getString(cursor.getColumnIndex("mobile"));
                    else
                        mobileNo = cursor.getString(cursor.getColumnIndex("pw_mobile"));
                    age = cursor.getString(cursor.getColumnIndex("age"));
                    mobile_id = cursor.getString(cursor.getColumnIndex("mobile_id"));
                    // urlText is reloaded from the raw column, so the item keeps the stored url
                    // rather than the capitalised form used for the stage.
                    urlText = cursor.getString(cursor.getColumnIndex("url"));
                    hash_code = cursor.getString(cursor.getColumnIndex("hashcode"));

                    ecNumber = cursor.getString(cursor.getColumnIndex("ec_no"));
                    SyncItem syncItem = new SyncItem(srNo,name,rchId,status,stage,msg,husbandName,
                            mobileNo,age,mobile_id,ecNumber,hash_code,urlText);
                    syncItems.add(syncItem);
                    // The cursor moves and i counts in step, so the loop ends after cursor_count
                    // rows without checking what moveToNext returns.
                    cursor.moveToNext();
                    i++;
                }
            }
        }
    }

    /**
     * Child counterpart of the woman conversion: each row of cc becomes a SyncItem in syncItems.
     * The name comes from cname and the id from crch_id, the stage label covers only the infant
     * and child services, and the status follows its own rules. The husband name is always passed
     * as an empty string.
     */
    private void setSyncPendingAdapterChild(Cursor cursor)
    {


        String srNo = "";
        String name = "";
        String rchId = "";
        String status = "";
        String stage = "";
        String msg;
        String husbandName = "";
        String mobileNo = "";
        String age = "";
        String child_mcts = "";
        String ecNo = "";
        String hash_code;
        String urlText="";

        if (cursor != null ) {

            if (cursor.moveToFirst()) {

                int i = 0, cursor_count = cursor.getCount();

                while (i < cursor_count) {

                    srNo = (i + 1) + "";

                    // Every branch reads cname, whatever infant_no is. Only when infant_no is not
                    // "1" to "6" and cname is null does the name become an empty string; for
                    // infant_no "1" to "6", a null cname stays null.
                    if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("1"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("2"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("3"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("4"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("5"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("infant_no")) != null && cursor.getString(cursor.getColumnIndex("infant_no")).equals("6"))
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else if (cursor.getString(cursor.getColumnIndex("cname")) != null)
                        name = cursor.getString(cursor.getColumnIndex("cname"));
                    else
                        name = "";

                    rchId = cursor.getString(cursor.getColumnIndex("crch_id"));



                    // Same one-digit padding of the shared state code as for the woman rows.
                    if(this.state_code.length()==1) {
                        state_code = "0" + this.state_code;
                    }
                    String temp12 = 2 + state_code;

                    // Unlike the woman rows, a missing or "0" child id has no fallback column: the
                    // item gets the localised id-awaited text, which SyncAdapter then shows as it
                    // is. A non-empty id shorter than three characters throws inside the try and
                    // is kept.
                    if (TextUtils.isEmpty(rchId) || rchId.equals("0")) {
                        rchId = getResources().getString(R.string.id_awaited);
                    } else {
                        try {
                            rchId.substring(0,3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Same capitalisation rule and precondition as for the woman rows: a non-null
                    // url with no empty words.
                    urlText = cursor.getString(cursor.getColumnIndex("url"));

                    // capitalise the first letter of every word of the service url
                    String[] words=urlText.split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String w : words) {
                        w = w.substring(0,1).toUpperCase() +w.substring(1);
                        sb.append(w+" ");
                    }
                    urlText = sb.toString();

                    // Only the infant and child services are recognised here; a woman-side url
                    // falls through and is shown as its capitalised text.
                    if(urlText.trim().equalsIgnoreCase("Mother Infant")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)){
                        stage = getResources().getString(R.string.mother_infant);

                    } else if(urlText.trim().equalsIgnoreCase("Children Pnc")||urlText.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)){
                        stage = getResources().getString(R.string.lb_cpnc_ipnc);

                    }else if(urlText.trim().equalsIgnoreCase("Child Registration")||urlText.trim().
                        equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)){
                        stage = getResources().getString(R.string.InfantTracking);

                    } else if(urlText.trim().equalsIgnoreCase("Children Tracking")||urlText.trim().
                        equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)){
                        stage = getResources().getString(R.string.lb_child_tracking);
                    }
                    else if(urlText.trim().equalsIgnoreCase("Child Medical")||urlText.trim().
                        equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)){
                        stage = getResources().getString(R.string.lb_cm_child_medical);
                    }
                    else{

                        stage = urlText;
                    }
                   // Child status rules: sent "0" works as for women. sent "1" with a message
                   // gives failed if it is non-blank, else synced-at-AIS whatever download_status
                   // is. sent "1" or "2" with download_status "1" gives the download label.
                   // Otherwise sent "1" gives synced-at-AIS, "2" synced and "3" failed, and
                   // everything else, such as sent "3" with download_status "1", gives pending.
                   // Here sent "3" gives failed without needing a message.
                   if(cursor.getString(cursor.getColumnIndex("sent")).equals("0")){
                        if (cursor.getString(cursor.getColumnIndex("message")) != null) {

                            if (cursor.getString(cursor.getColumnIndex("message")).trim().length() > 0) {
                                status = getResources().getString(R.string.failed);
                            } else {
                                status = getResources().getString(R.string.lb_home_pending);
                            }
                        } else {
                            status = getResources().getString(R.string.lb_home_pending);
                        }
                    }else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") && cursor.getString(cursor.getColumnIndex("message")) != null) {

                        if (cursor.getString(cursor.getColumnIndex("message")).trim().length()>0) {
                            status = getResources().getString(R.string.failed);
                        } else {
                            if (!cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                                status = getResources().getString(R.string.synced_at_ais);
                            } else {
                                status = getResources().getString(R.string.synced_at_ais);
                            }
                        }

                    }else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") &&
                        cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.download_from_server_label);
                    }else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2") &&
                        cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.download_from_server_label);
                    }
                   else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") &&
                        !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.synced_at_ais);
                    }else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2") &&
                        !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                        status = getResources().getString(R.string.synced);
                    }else if (cursor.getString(cursor.getColumnIndex("sent")).equals("3") &&
                        !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                       status = getResources().getString(R.string.failed);
                   }
                   else
                   {
                        status = getResources().getString(R.string.lb_home_pending);
                    }

                    // An absent message is normalised to "null", the same as for the woman rows.
                    msg = cursor.getString(cursor.getColumnIndex("message"));

                    if (msg == null || msg.equals("") || msg.equals("null")) {
                        msg = "null";
                    }


                    mobileNo = cursor.getString(cursor.getColumnIndex("mobile"));
                    age = cursor.getString(cursor.getColumnIndex("age"));
                    // child_mcts is passed in the slot where the woman rows pass mobile_id.
                    child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));

                    ecNo = cursor.getString(cursor.getColumnIndex("ec_no"));

                    // The hash code comes from infant_hashcode rather than hashcode, and urlText
                    // is reset to the raw column for the item.
                    hash_code = cursor.getString(cursor.getColumnIndex("infant_hashcode"));
                    urlText = cursor.getString(cursor.getColumnIndex("url"));

                    SyncItem syncItem = new SyncItem(srNo,name,rchId,status,stage,msg,husbandName,
                    mobileNo,age,child_mcts,ecNo,hash_code,urlText);
                    syncItems.add(syncItem);

                    cursor.moveToNext();
                    i++;
                }

            }

        }

    }

    /**
     * Back action: finishing returns to whichever activity started this one.
     */
    @Override
    public void Pback(View v){

        finish();
    }

    /**
     * Home action: CLEAR_TOP with SINGLE_TOP reuses a Home already in the task instead of creating
     * a new one, closes the activities above it, this one included, and hands it the intent with
     * finish_all set to true.
     */
    @Override
    public void Phome(View v){

        Intent lb = new Intent(getApplicationContext(), Home.class);
        lb.putExtra("finish_all",true);
        lb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(lb);

    }

    /**
     * Runs after onCreate and whenever the screen comes back to the front, for example after
     * BeneficiarySync, so the statuses are reloaded from the database each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        fetchOrRefreshData(isSent,isError,whichService);

        // The cursor adapters are notified only when they are set; the RecyclerView adapter was
        // already rebuilt by the refresh above.
        if(syncPendingAdapter != null)
        {
            syncPendingAdapter.notifyDataSetChanged();
        }
        if(syncPendingAdapterForChild != null)
        {
            syncPendingAdapterForChild.notifyDataSetChanged();

        }
        // The toggle is looked up on each resume; btn_internet2 marks a connection reported by
        // Connectivity, and btn_internet1 marks none.
        ToggleButton iStatus = (ToggleButton) findViewById(R.id.internet_status);

        if(Connectivity.isConnectingToInternet(getApplicationContext()))
            iStatus.setBackgroundResource(R.drawable.btn_internet2);

        else
            iStatus.setBackgroundResource(R.drawable.btn_internet1);

    }

    /**
     * Cursor adapter that writes a woman row straight into a row view. It uses the same name, id
     * and stage rules as the activity's conversion, but sets the status text and its colour on the
     * view itself. A row is filled in newView; bindView only records the context.
     */
    public class SyncPendingAdapter extends SimpleCursorAdapter {

        private LayoutInflater inflater = null;
        private int layout;
        private Context context;
        String temp;
        private String serviceNameChecker="";
        private View v;

        public SyncPendingAdapter(Context context, int layout, Cursor c,
                                  String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.layout = layout;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // v keeps the most recently inflated row.
            v = inflater.inflate(layout, parent, false);

            Cursor c = getCursor();
            // CursorAdapter moves its cursor to the row being created before it calls newView, so
            // getCursor()'s position is this row's index and gives the serial number.
            final int position = c.getPosition();

            this.context = context;

            setSyncPendingAdapterPW(c, position, v);

            return v;


        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            final int position = cursor.getPosition();
            this.context = context;

            final Cursor c = getCursor();

        }

        /**
         * Fills the five TextViews of one row view from the cursor's current row. The id falls
         * back from pw_rchID to rch_id when it is null or "0", and it shows as id-awaited when the
         * result is null, "0" or empty.
         */
        private void setSyncPendingAdapterPW(Cursor c,int position,View v)
        {

            TextView titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
            TextView titleForName = (TextView) v.findViewById(R.id.titleForName);
            TextView titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
            TextView titleForStage = (TextView) v.findViewById(R.id.titleForStage);
            TextView titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);




            String SrNo = (position + 1) + "";
            titleForSrNo.setText(SrNo);

            String pw_name="";

            pw_name=c.getString(c.getColumnIndex("pw_name"));

            if(pw_name==null){

                pw_name=c.getString(c.getColumnIndex("name"));
            }

            titleForName.setText(pw_name);


            String rch_id="";
            rch_id=c.getString(c.getColumnIndex("pw_rchID"));

            if(rch_id==null){

                rch_id=c.getString(c.getColumnIndex("rch_id"));
            }else if(rch_id.equals("0")){

                rch_id=c.getString(c.getColumnIndex("rch_id"));
            }

            if(rch_id==null)
                titleForRchId.setText(R.string.id_awaited);
            else if(!rch_id.equals("0") && !rch_id.equals(""))
                titleForRchId.setText(rch_id);
            else
                titleForRchId.setText(R.string.id_awaited);


            // temp holds the url, then the stage label, then the sent value; the url must be
            // non-null and have no empty words, as in the activity's conversion.
            temp = c.getString(c.getColumnIndex("url"));

            // capitalise the first letter of every word of the service url
            String[] words=temp.split(" ");


            StringBuilder sb = new StringBuilder();
            for (String w : words) {
                w = w.substring(0,1).toUpperCase() +w.substring(1);
                sb.append(w+" ");
            }

            serviceNameChecker = sb.toString();

            // Ordered, case-insensitive matching of the trimmed name or endpoint, first match
            // wins, as in the activity's conversion; an unmatched url is shown as its capitalised
            // text.
            if(serviceNameChecker.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)||serviceNameChecker.trim().equalsIgnoreCase("Eligible Couple"))
            {
                temp = context.getResources().getString(R.string.lb_dar_ec);
            }else if(serviceNameChecker.trim().equalsIgnoreCase("Eligible Couple Tracking")
                ||serviceNameChecker.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)){
                temp = context.getResources().getString(R.string.ecstracking);
            }
            else if(serviceNameChecker.trim().equalsIgnoreCase("PW Direct Data Entry")
                ||serviceNameChecker.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)){

                temp = context.getResources().getString(R.string.mother_registration);
            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother Registration")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)){
                temp = context.getResources().getString(R.string.mother_registration);
            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother Medical")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)){
                temp = context.getResources().getString(R.string.lb_update_mm);
            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother ANC")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)){
                temp = context.getResources().getString(R.string.mother_anc);

            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother Pnc")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)){
                temp = context.getResources().getString(R.string.lb_ect_mpc);
            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother Delivery")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)){
                temp = context.getResources().getString(R.string.mother_delivery);

            }else if(serviceNameChecker.trim().equalsIgnoreCase("Mother Infant")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)){
                temp = context.getResources().getString(R.string.mother_infant);

            } else if(serviceNameChecker.trim().equalsIgnoreCase("Children Pnc")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)){
                temp = context.getResources().getString(R.string.lb_cpnc_ipnc);

            }else if(serviceNameChecker.trim().equalsIgnoreCase("Child Registration")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)){
                temp = context.getResources().getString(R.string.InfantTracking);

            } else if(serviceNameChecker.trim().equalsIgnoreCase("Children Tracking")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)){
                temp = context.getResources().getString(R.string.lb_child_tracking);
            }
            else if(serviceNameChecker.trim().equalsIgnoreCase("Child Medical")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)){
                temp = context.getResources().getString(R.string.lb_cm_child_medical);
            }else {

                temp = serviceNameChecker;
            }


            // service names may contain line breaks
            serviceNameChecker=serviceNameChecker.replace("\n","");

            if(serviceNameChecker.trim().equalsIgnoreCase("PW Direct Data Entry")){
                temp=context.getResources().getString(R.string.mother_registration);
            }

            titleForStage.setText(temp);

            temp = c.getString(c.getColumnIndex("sent"));

            // Status and its colour: red for failed, yellow for pending, and green for synced,
            // synced-at-AIS and the download label.
            if(c.getString(c.getColumnIndex("sent")).equals("0")){

                if(c.getString(c.getColumnIndex("message"))!=null){

                    if(c.getString(c.getColumnIndex("message")).trim().length()>0){
                        titleForStatus.setText(R.string.failed);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));

                    }else{

                        titleForStatus.setText(R.string.lb_home_pending);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                    }

                }else{
                    titleForStatus.setText(R.string.lb_home_pending);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                }


            }
            else if(c.getString(c.getColumnIndex("sent")).equals("3") &&
                    c.getString(c.getColumnIndex("message")) != null) {

                    if (c.getString(c.getColumnIndex("message")).trim().length() > 0) {
                        titleForStatus.setText(R.string.failed);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                    } else if (!c.getString(c.getColumnIndex("download_status")).equals("1")) {
                        titleForStatus.setText(R.string.synced_at_ais);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    } else if (c.getString(c.getColumnIndex("sent")).equals("1") &&
                            c.getString(c.getColumnIndex("download_status")).equals("1")) {
                        titleForStatus.setText(R.string.download_from_server_label);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    }
            }
            else if(c.getString(c.getColumnIndex("sent")).equals("1") &&
                    !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }else if (c.getString(c.getColumnIndex("sent")).equals("2") &&
                    c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("1") &&
                    c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }

            else if(c.getString(c.getColumnIndex("sent")).equals("2")){
                titleForStatus.setText(R.string.synced);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }else {
                titleForStatus.setText(R.string.lb_home_pending);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
            }

        }
    }

    /**
     * Child counterpart of SyncPendingAdapter. The row's TextViews are kept in fields that newView
     * sets just before setSyncPendingAdapterChild writes to them, so that call must follow the
     * lookups, and it only reaches the row just inflated.
     */
    public class SyncPendingAdapterForChild extends SimpleCursorAdapter {

        private LayoutInflater inflater = null;
        private int layout;
        private Context context;
        String temp;
        private String serviceNameChecker="";
        private View v;
        TextView titleForSrNo,titleForName,titleForRchId,titleForStage,titleForStatus;

        public SyncPendingAdapterForChild(Context context, int layout, Cursor c,
                                          String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.layout = layout;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            v = inflater.inflate(layout, parent, false);

            Cursor c = getCursor();
            // CursorAdapter passes its own cursor here, so cursor and getCursor() are the same
            // object, positioned at this row.
            final int position = cursor.getPosition();

            this.context = context;
            titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
            titleForName = (TextView) v.findViewById(R.id.titleForName);
            titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
            titleForStage = (TextView) v.findViewById(R.id.titleForStage);
            titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);


            setSyncPendingAdapterChild(c, position, v);

            return v;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            final int position = cursor.getPosition();
            this.context = context;

        }

        /**
         * Writes one child row: the name from cname, the id from crch_id (id-awaited for null, "0"
         * or empty), the stage from the url, and a coloured status. When infant_no is outside "1"
         * to "6" and cname is null, the name view is left untouched.
         */
        private void setSyncPendingAdapterChild(Cursor c,int position,View v)
        {
            String SrNo = (position + 1) + "";
            titleForSrNo.setText(SrNo);

            if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("1"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("2"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("3"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("4"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("5"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("infant_no")) != null && c.getString(c.getColumnIndex("infant_no")).equals("6"))
                titleForName.setText(c.getString(c.getColumnIndex("cname")));
            else if (c.getString(c.getColumnIndex("cname")) != null)
                titleForName.setText(c.getString(c.getColumnIndex("cname")));

            if(c.getString(c.getColumnIndex("crch_id")) == null)
                titleForRchId.setText(R.string.id_awaited);
            else if(!c.getString(c.getColumnIndex("crch_id")).toString().equals("0") &&
                    !c.getString(c.getColumnIndex("crch_id")).toString().equals(""))
                titleForRchId.setText(c.getString(c.getColumnIndex("crch_id")));
            else
                titleForRchId.setText(R.string.id_awaited);


            temp = c.getString(c.getColumnIndex("url"));

            // capitalise the first letter of every word of the service url
            String[] words=temp.split(" ");


            StringBuilder sb = new StringBuilder();
            for (String w : words) {
                w = w.substring(0,1).toUpperCase() +w.substring(1);
                sb.append(w+" ");
            }

            serviceNameChecker = sb.toString();

             // Only the infant and child services get labels, and other urls are shown as their
             // capitalised text; the labels come from the activity's resources rather than the
             // stored context.
             if(serviceNameChecker.trim().equalsIgnoreCase("Mother Infant")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)){
                temp = getResources().getString(R.string.mother_infant);

            } else if(serviceNameChecker.trim().equalsIgnoreCase("Children Pnc")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)){
                temp = getResources().getString(R.string.lb_cpnc_ipnc);

            }else if(serviceNameChecker.trim().equalsIgnoreCase("Child Registration")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)){
                temp = getResources().getString(R.string.InfantTracking);

            }
            else if(serviceNameChecker.trim().equalsIgnoreCase("Children Tracking")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)){
                temp = getResources().getString(R.string.lb_child_tracking);
            }
            else if(serviceNameChecker.trim().equalsIgnoreCase("Child Medical")||serviceNameChecker.
                trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)){
                temp = getResources().getString(R.string.lb_cm_child_medical);
            }
            else {

                temp = serviceNameChecker;
            }



            titleForStage.setText(temp);

            temp = c.getString(c.getColumnIndex("sent"));

            // Colours work as in the woman adapter; here sent "3" without download_status "1"
            // shows failed whatever the message is.
            if(c.getString(c.getColumnIndex("sent")).equals("0")){

                if(c.getString(c.getColumnIndex("message"))!=null){

                    if(c.getString(c.getColumnIndex("message")).trim().length()>0){
                        titleForStatus.setText(R.string.failed);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));

                    }else{

                        titleForStatus.setText(R.string.lb_home_pending);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                    }

                }else{
                    titleForStatus.setText(R.string.lb_home_pending);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                }


            }
            else if(c.getString(c.getColumnIndex("sent")).equals("1") &&
                    c.getString(c.getColumnIndex("message")) != null) {

                if (c.getString(c.getColumnIndex("message")).trim().length() > 0) {
                    titleForStatus.setText(R.string.failed);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                } else if (!c.getString(c.getColumnIndex("download_status")).equals("1")) {
                    titleForStatus.setText(R.string.synced_at_ais);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                }

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("1") &&
                    c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("2") &&
                    c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("1") &&
                    !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("2") &&
                    !c.getString(c.getColumnIndex("download_status")).equals("1")){
                titleForStatus.setText(R.string.synced);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));

            }
            else if(c.getString(c.getColumnIndex("sent")).equals("3") &&
                    !c.getString(c.getColumnIndex("download_status")).equals("1")){
                titleForStatus.setText(R.string.failed);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));

            }
            else {
                titleForStatus.setText(R.string.lb_home_pending);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
            }

        }
    }

    /**
     * RecyclerView adapter over the SyncItem list it is given. It reads that list on every bind,
     * so items appended after construction appear once notifyDataSetChanged is called, as
     * fetchOrRefreshData does. Tapping a row opens BeneficiarySync for it.
     */
    public class SyncAdapter extends RecyclerView.Adapter<SyncAdapter.MyViewHolder> {

        private ArrayList<SyncItem> syncItems;

        /**
         * Each row is inflated from sync_pending_updated_list without being attached to the
         * parent, as RecyclerView expects; the holder then caches its views.
         */
        @Override
        public SyncAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sync_pending_updated_list, parent, false);

            return new SyncAdapter.MyViewHolder(v);
        }

        /**
         * Caches the row's five text views and its clickable parent, so binding doesn't search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView titleForSrNo;
            public TextView titleForName;
            public TextView titleForRchId;
            public TextView titleForStage;
            public TextView titleForStatus;
            private LinearLayout llParent;

            public MyViewHolder(View v) {
                super(v);

                titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
                titleForName = (TextView) v.findViewById(R.id.titleForName);
                titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
                titleForStage = (TextView) v.findViewById(R.id.titleForStage);
                titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);
                llParent = (LinearLayout) v.findViewById(R.id.llParent);
            }
        }

        /**
         * Keeps the caller's list object itself, so later appends by the activity are seen here.
         */
        public SyncAdapter(ArrayList<SyncItem> syncItems) {
            this.syncItems = syncItems;
        }

        /**
         * Shows one item: an id that is null, "0" or empty becomes id-awaited. The status
         * background is chosen by comparing the status text, ignoring case, with the localised
         * label strings, so it depends on items holding exactly those strings; an empty or unknown
         * status sets no colour.
         */
        @Override
        public void onBindViewHolder(SyncAdapter.MyViewHolder holder, final int position) {
            final SyncItem syncItem = syncItems.get(position);

            holder.titleForSrNo.setText(syncItem.getSrNo());
            holder.titleForName.setText(syncItem.getName());

            if(syncItem.getRchId() == null) {
                holder.titleForRchId.setText(R.string.id_awaited);
            } else if(!syncItem.getRchId().equals("0") && !syncItem.getRchId().equals("")) {
                holder.titleForRchId.setText(syncItem.getRchId());
            } else {
                holder.titleForRchId.setText(R.string.id_awaited);
            }

            holder.titleForStage.setText(syncItem.getStage());
            holder.titleForStatus.setText(syncItem.getStatus());

            String status = syncItem.getStatus();
             if (status.equalsIgnoreCase(getResources().getString(R.string.failed))) {
                 holder.titleForStatus.setBackgroundColor(getResources().getColor(R.color.clrRed));
             } else if (status.equalsIgnoreCase(getResources().getString(R.string.lb_home_pending))) {
                 holder.titleForStatus.setBackgroundColor(getResources().getColor(R.color.clrYellow));
             } else if (status.equalsIgnoreCase(getResources().getString(R.string.synced)) ||
                 status.equalsIgnoreCase(getResources().getString(R.string.synced_at_ais))) {
                 holder.titleForStatus.setBackgroundColor(getResources().getColor(R.color.clrGreen));
             } else if (status.equalsIgnoreCase(getResources().getString(R.string.download_from_server_label))) {
                 holder.titleForStatus.setBackgroundColor(getResources().getColor(R.color.clrGreen));
             }

             holder.llParent.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Opens BeneficiarySync with the row's details as string extras; "" + value turns
                 // a null into the text "null". Woman rows send position "0", the name as "A W/O
                 // B" built from the name and husband name, the url, and the hashcode as given.
                 // Child rows send position "1", the plain name, ec_no and the hashcode as text,
                 // but no url.
                 if(whichSection.equalsIgnoreCase("Woman")){
                     Intent i = new Intent(BeneficiarySyncPending.this,BeneficiarySync.class);
                     i.putExtra("position","0");
                     i.putExtra("name",""+syncItem.getName()+" W/O "+syncItem.getHname());
                     i.putExtra("mobile",""+syncItem.getMobile());
                     i.putExtra("age",""+syncItem.getAge());
                     i.putExtra("mobile_id",""+syncItem.getMobileId());
                     i.putExtra("url",""+syncItem.getUrl());
                     i.putExtra("status",""+syncItem.getStatus());
                     i.putExtra("hashcode",syncItem.getHashCode());
                     i.putExtra("rch_id",""+syncItem.getRchId());
                     i.putExtra("msg",""+syncItem.getMessage());
                     startActivity(i);
                 }else{
                     Intent i = new Intent(BeneficiarySyncPending.this,BeneficiarySync.class);
                     i.putExtra("position","1");
                     i.putExtra("name",""+syncItem.getName());
                     i.putExtra("mobile",""+syncItem.getMobile());
                     i.putExtra("age",""+syncItem.getAge());
                     i.putExtra("mobile_id",""+syncItem.getMobileId());
                     i.putExtra("status",""+syncItem.getStatus());
                     i.putExtra("rch_id",""+syncItem.getRchId());
                     i.putExtra("ec_no",""+syncItem.getEc_no());
                     i.putExtra("msg",""+syncItem.getMessage());
                     i.putExtra("hashcode",""+syncItem.getHashCode());

                     startActivity(i);
                 }
             }
         });
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it grows as the conversion methods append.
            return syncItems.size();
        }
    }

}
