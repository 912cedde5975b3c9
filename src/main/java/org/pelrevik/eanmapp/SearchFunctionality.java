/*
 * Searches locally stored beneficiary records in three sections (eligible couples, mothers,
 * children) and opens the matching form for a chosen row. Each section has an AsyncTask loader.
 * Its onPreExecute detaches every list adapter and shows a progress dialog. Its doInBackground
 * closes all thirteen shared cursor fields and requeries its own section with searchText through
 * the bind…Data helpers. Its onPostExecute wraps the new cursors in adapters and sizes the lists.
 * A row click copies columns from the clicked cursor row, plus the location codes received at
 * launch, into the intent for the next activity.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;

/**
 * The activity is its own click listener for the section tabs and the advance-search button
 * (onClick switches on the view id). It is also the item listener for every result list
 * (onItemClick switches on the list id), so a new list or button must be registered in onCreate
 * and given a case there.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final static String TAG = "SearchFunctionality";
    private static final String KEY_ROWID = "_id";
    /**
     * Static counters that the loaders set to zero at the start of their background work. Being
     * static, they are shared by every instance of this activity and can be read from other
     * classes while rows are bound.
     */
    public static int childSerialNumber;
    public static int motherSerialNumber;
    /**
     * Refreshed from Connectivity in onCreate and again in onResume, and used to pick the internet
     * status icon; being static, it holds the last result seen by any instance.
     */
    static boolean radio_on;
    Locale myLocale;
    View viewChild, viewEC, viewMother;
    ArrayList<String> lables8;
    Spinner asha, subcenter, village;
    String village_code, subcenter1, anm_id;
    ImageView atozsort, search_button;
    ToggleButton internet_status;
    String arep_id;
    String state_code;
    String district_code;
    String taluka_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String healthblock_code;
    String HealthFacility_Type;
    String language;
    TextView pregCaseheader;
    LinearLayout layout_ec, layout_mother, layout_child;
    LinearLayout linearLayout_ec_section, linearLayout_pw_section, linearLayout_child_section;
    Button advance_search;
    /**
     * Set to -1 here and again in every onResume. The ec_no assignments inside onItemClick go to a
     * String local of the same name, so they leave this field untouched.
     */
    int ec_no = -1;
    /**
     * Lists, adapter fields and cursor fields pair up by record kind, for example searchedAncList
     * with adapterAncList and cursorAnc. A change to one kind has to keep all three in step across
     * the loaders, releaseAllLists and onDestroy.
     */
    ListView searchedEcTrackingList, searchedEcReRegistrationList, searchedPwRegistrationList, searchedAncList, searchedDeliveryList, searchedMotherPncList,
            searchedInfantRegistrationList, searchedInfantPncList, searchedMaternalDeathList, searchedAbortionList, searchedInfantDeathList, searchedChildDeathList,
            searchedChildRegistrationList, searchedChildTrackingList;
    LazyCursorAdapterSearchFunctionality adapterEcTrackingList, adapterEcReRegistrationList, adapterPwRegistrationList, adapterAncList, adapterDeliveryList, adapterMotherPncList,
            adapterInfantRegistrationList, adapterInfantPncList, adapterMaternalDeathList, adapterAbortionList, adapterInfantDeathList,
            adapterChildRegistrationList, adapterChildTrackingList;
    TextView total_record;
    private DBAdapter mydb;
    /**
     * Starts empty so the first load lists each section's default records. It is set from the
     * search box only when the search button is pressed and is cleared on a tab click. It is never
     * null, which the bind…Data helpers rely on when they call length().
     */
    private String searchText = "";
    /**
     * Read only when a loader dismisses its progress dialog: while the flag checked there is
     * false, the dismissal is posted with a short delay, otherwise it happens at once.
     */
    private boolean ecIsFirst, pwIsFirst, chIsFirst;
    EditText search;
    InputMethodManager imm = null;
    /**
     * This activity owns these cursors. They are null until the first load, are closed by every
     * loader before it requeries, and are closed again in onDestroy. After a load, the fields of
     * the other sections still point at cursors that were just closed.
     */
    Cursor cursorEcTracking = null, cursorReReg = null, cursorPwReg = null,
            cursorAnc = null, cursorDelivery = null, cursorMotherPnc = null, cursorInfantReg = null, cursorInfantPnc = null, cursorMeternalDeath = null, cursorAbortion = null,
            cursorInfantDeath = null, cursorChildReg = null,
            cursorChildTracking = null;
    String asha_id;
    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    protected void onCreation() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.search_new);

        // The argument is ignored by setLocale below; this applies the app-wide locale before any
        // strings are read from resources.
        setLocale("");

        mydb = DBAdapter.getInstance(getApplicationContext());
        // With no extras, every code field stays null and is forwarded as null in the intents
        // built by onClick and onItemClick.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            arep_id = bun.getString("arep_id");
            state_code = bun.getString("state_code");
            district_code = bun.getString("district_code");
            healthblock_code = bun.getString("healthblock_code");
            healthfacility_code = bun.getString("healthfacility_code");
            healthsubfacility_code = bun.getString("healthsubfacility_code");
            taluka_code = bun.getString("taluka_code");
            anm_id = bun.getString("anm_id");
            language = bun.getString("language");
            subcenter1 = bun.getString("subcenter");
            HealthFacility_Type = bun.getString("HealthFacility_Type");
            village_code = bun.getString("village_code");

        }
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Picks the status icon once here; onResume repeats the check so the icon follows
        // connectivity changes made while another screen was in front.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tvheading = (TextView) findViewById(R.id.tvheading);
        // The heading is set in code from a string resource, so it follows the locale applied just
        // above.
        tvheading.setText(getResources().getString(R.string.beneficiary_search_label));
        total_record = (TextView) findViewById(R.id.total_record);
        search = (EditText) findViewById(R.id.rch_reg_edit);
        pregCaseheader = (TextView) findViewById(R.id.pregCaseheader);
        mydb = DBAdapter.getInstance(getApplicationContext());
        layout_ec = (LinearLayout) findViewById(R.id.layout_ec);
        layout_mother = (LinearLayout) findViewById(R.id.layout_mother);
        layout_child = (LinearLayout) findViewById(R.id.layout_child);
        advance_search = (Button) findViewById(R.id.advance_search);

        // All four controls share onClick, which tells them apart by view id.
        layout_ec.setOnClickListener(this);
        layout_mother.setOnClickListener(this);
        layout_child.setOnClickListener(this);
        advance_search.setOnClickListener(this);

        ClickGuard.guard(layout_ec);
        ClickGuard.guard(layout_mother);
        ClickGuard.guard(layout_child);

        linearLayout_ec_section = (LinearLayout) findViewById(R.id.linearLayout_ec_section);
        linearLayout_pw_section = (LinearLayout) findViewById(R.id.linearLayout_pw_section);
        linearLayout_child_section = (LinearLayout) findViewById(R.id.linearLayout_child_section);

        viewEC = findViewById(R.id.viewEC);
        viewMother = findViewById(R.id.viewMother);
        viewChild = findViewById(R.id.viewChild);

        searchedEcReRegistrationList = (ListView) findViewById(R.id.searchedEcReRegistrationList);
        searchedEcTrackingList = (ListView) findViewById(R.id.searchedEcTrackingList);
        searchedPwRegistrationList = (ListView) findViewById(R.id.searchedPwRegistrationList);
        searchedAncList = (ListView) findViewById(R.id.searchedAncList);
        searchedDeliveryList = (ListView) findViewById(R.id.searchedDeliveryList);
        searchedMotherPncList = (ListView) findViewById(R.id.searchedMotherPncList);
        searchedInfantRegistrationList = (ListView) findViewById(R.id.searchedInfantRegistrationList);
        searchedInfantPncList = (ListView) findViewById(R.id.searchedInfantPncList);
        searchedMaternalDeathList = (ListView) findViewById(R.id.searchedMaternalDeathList);
        searchedAbortionList = (ListView) findViewById(R.id.searchedAbortionList);
        searchedInfantDeathList = (ListView) findViewById(R.id.searchedInfantDeathList);

        searchedChildRegistrationList = (ListView) findViewById(R.id.searchedChildRegistrationList);
        searchedChildTrackingList = (ListView) findViewById(R.id.searchedChildTrackingList);
        searchedChildDeathList = (ListView) findViewById(R.id.searchedChildDeathList);

        // Every result list reports to onItemClick, which dispatches on parent.getId(); a list
        // with no matching case there does nothing when tapped.
        searchedEcReRegistrationList.setOnItemClickListener(this);
        searchedEcTrackingList.setOnItemClickListener(this);
        searchedPwRegistrationList.setOnItemClickListener(this);
        searchedAncList.setOnItemClickListener(this);
        searchedDeliveryList.setOnItemClickListener(this);
        searchedMotherPncList.setOnItemClickListener(this);
        searchedInfantRegistrationList.setOnItemClickListener(this);
        searchedInfantPncList.setOnItemClickListener(this);
        searchedMaternalDeathList.setOnItemClickListener(this);
        searchedAbortionList.setOnItemClickListener(this);
        searchedInfantDeathList.setOnItemClickListener(this);
        searchedChildRegistrationList.setOnItemClickListener(this);
        searchedChildTrackingList.setOnItemClickListener(this);
        searchedChildDeathList.setOnItemClickListener(this);

        // First load, with searchText still empty, so the EC lists show their default records when
        // the screen opens.
        bindAllECData();
        imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        search_button = (ImageView) findViewById(R.id.rch_reg_submit);
        // Takes the typed text and reruns the loader of whichever section is visible, checking EC
        // first, then mother, then child. If none is visible, nothing is reloaded. An empty box
        // makes the bind…Data helpers fall back to their default queries.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The keyboard is hidden before loading so the progress dialog and the resized
                // lists are not covered by it.
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                    bindAllECData();
                    pregCaseheader.setVisibility(View.VISIBLE);
                } else if (linearLayout_pw_section.getVisibility() == View.VISIBLE) {
                    bindAllMotherData();
                    pregCaseheader.setVisibility(View.VISIBLE);
                } else if (linearLayout_child_section.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "onClick: Called from Search");
                    bindAllChildData();
                    // The child section hides the pregnancy header, and the EC and mother branches
                    // show it; the tab handlers in onClick apply the same rule.
                    pregCaseheader.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Reloads the child registration and child tracking lists from searchText. The work is split
     * across the AsyncTask callbacks: the UI teardown in onPreExecute, the cursor work in
     * doInBackground, and the adapters and list heights in onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllChildData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                // ProgressDialog.show puts the dialog on screen as soon as this anonymous task is
                // constructed, which happens on the calling thread before execute().
                ProgressDialog d1 = ProgressDialog.show(SearchFunctionality.this, "", "");

                @Override
                protected void onPreExecute() {
                    Log.d(TAG, "onPreExecute: bindallChid");
                    // The two other section tabs are switched off while this task starts, so a tab
                    // click cannot start a second loader that closes the same cursors.
                    layout_ec.setEnabled(false);
                    layout_mother.setEnabled(false);
                    adapterChildRegistrationList = null;
                    adapterChildTrackingList = null;
                    searchedChildRegistrationList.setAdapter(null);
                    searchedChildTrackingList.setAdapter(null);
                    // doInBackground closes every section's cursors: all lists let go of them first.
                    releaseAllLists();
                    // Replaces the dialog's content with the app's own progress layout. The text
                    // view is looked up inside the dialog, not the activity, because it belongs to
                    // that layout.
                    d1.setContentView(R.layout.progress_dialog);
                    TextView pro_textView1 = (TextView) d1.findViewById(R.id.pro_textView1);
                    pro_textView1.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    //cursor the data using AsyncTask to avoid if there are more records.
                    childSerialNumber = 0;
                    // All thirteen cursor fields are closed here, not just the child ones.
                    // onPreExecute already detached every list, so no adapter is still reading
                    // them. Only the two child fields are reassigned below; the rest keep
                    // references to closed cursors until their own section reloads.
                    if (cursorEcTracking != null) {
                        cursorEcTracking.close();
                    }
                    if (cursorReReg != null) {
                        cursorReReg.close();
                    }
                    if (cursorPwReg != null) {
                        cursorPwReg.close();
                    }
                    if (cursorAnc != null) {
                        cursorAnc.close();
                    }
                    if (cursorDelivery != null) {
                        cursorDelivery.close();
                    }
                    if (cursorMotherPnc != null) {
                        cursorMotherPnc.close();
                    }
                    if (cursorInfantReg != null) {
                        cursorInfantReg.close();
                    }
                    if (cursorInfantPnc != null) {
                        cursorInfantPnc.close();
                    }
                    if (cursorMeternalDeath != null) {
                        cursorMeternalDeath.close();
                    }
                    if (cursorAbortion != null) {
                        cursorAbortion.close();
                    }
                    if (cursorInfantDeath != null) {
                        cursorInfantDeath.close();
                    }
                    if (cursorChildReg != null) {
                        cursorChildReg.close();
                    }
                    if (cursorChildTracking != null) {
                        cursorChildTracking.close();
                    }
                    // The false argument selects the search-or-default branch of each helper. The
                    // queries run on the background thread, and their cursors are stored in the
                    // fields that onPostExecute reads.
                    bindChildRegistrationData(false, searchText);
                    bindChildTrackingData(false, searchText);
                    return (null);
                }

                @Override
                protected void onPostExecute(Void unused1) {
                    Log.d(TAG, "onPostExecute: Child Dtaa");
                     /*displaying the above data*/
                    //to the list the main idea behind this is to go for the minimum bind data to the list.
                    String[] from = new String[]{"hname", "name", KEY_ROWID};

                    // Fields on the UI to which we map
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    // The from and to arrays pair up by index: hname goes to name_entry, name to
                    // edd_entry, and _id to slno. The trailing numbers (12 here, 13 below) are
                    // distinct per list across all three loaders and are handed to the adapter
                    // with the row layout and mydb.
                    adapterChildRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildReg, from, to, 12, mydb);
                    searchedChildRegistrationList.setAdapter(adapterChildRegistrationList);

                    adapterChildTrackingList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildTracking, from, to, 13, mydb);
                    searchedChildTrackingList.setAdapter(adapterChildTrackingList);

                    View listItem = null;
                    ViewGroup.LayoutParams params;
                    //for the first List
                    int itemss = View.MeasureSpec.makeMeasureSpec(searchedChildRegistrationList.getWidth(), View.MeasureSpec.AT_MOST);
                    // Each list is given an explicit height that fits all its rows, so it shows
                    // every row at full size instead of scrolling inside itself. The height is one
                    // measured row times the row count, plus a divider between each pair of rows.
                    // The measure height spec of 0 means UNSPECIFIED, so the row takes its natural
                    // height within the list's width.
                    if (cursorChildReg.getCount() > 0) {
                        listItem = adapterChildRegistrationList.getView(0, null, searchedChildRegistrationList);
                        listItem.measure(itemss, 0);
                        params = searchedChildRegistrationList.getLayoutParams();
                        // Worked example: a 48 px row, 4 cursor rows, a 1 px divider and a list
                        // count of 4 give 48 × 4 + 1 × 3 = 195 px. Inside this branch the count is
                        // above zero, so the fallback to 1 in the ternary is never taken.
                        params.height = ((listItem.getMeasuredHeight() * ((cursorChildReg.getCount() > 0) ? cursorChildReg.getCount() : 1)) + ((searchedChildRegistrationList.getDividerHeight()) * (searchedChildRegistrationList.getCount() - 1)));
                        searchedChildRegistrationList.setLayoutParams(params);
                        searchedChildRegistrationList.requestLayout();
                    } else {
                        // With no matching rows, the list collapses to zero height so the empty
                        // section takes no space.
                        params = searchedChildRegistrationList.getLayoutParams();
                        params.height = 0;
                        searchedChildRegistrationList.setLayoutParams(params);
                        searchedChildRegistrationList.requestLayout();
                    }

                    if (cursorChildTracking.getCount() > 0) {
                        // The row measured for the previous list is passed back as the
                        // convertView. Both lists inflate the same row layout, so it can be reused
                        // for measuring.
                        listItem = adapterChildTrackingList.getView(0, listItem, searchedChildTrackingList);
                        listItem.measure(itemss, 0);
                        params = searchedChildTrackingList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorChildTracking.getCount() > 0) ? cursorChildTracking.getCount() : 1)) + ((searchedChildTrackingList.getDividerHeight()) * (searchedChildTrackingList.getCount() - 1));
                        searchedChildTrackingList.setLayoutParams(params);
                        searchedChildTrackingList.requestLayout();
                    } else {
                        params = searchedChildTrackingList.getLayoutParams();
                        params.height = 0;
                        searchedChildTrackingList.setLayoutParams(params);

                        searchedChildTrackingList.requestLayout();
                    }

                    // On this path the dismissal is posted through a Handler on the main thread to
                    // run 5 ms later, and the runnable sets ecIsFirst; on the other path it
                    // happens at once. Both check isShowing so an already-closed dialog is left
                    // alone.
                    if (!chIsFirst) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if ((d1 != null) && d1.isShowing()) {
                                    SearchFunctionality.this.ecIsFirst = true;
                                    d1.dismiss();
                                }
                            }
                        }, 5);
                    } else {
                        if ((d1 != null) && d1.isShowing()) {
                            d1.dismiss();
                        }
                    }
                }
            }.execute();
            // execute() runs onPreExecute on this thread and returns without waiting for
            // doInBackground. These lines therefore switch the other tabs back on right after the
            // task has started, while the query may still be running.
            layout_ec.setEnabled(true);

            layout_mother.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            layout_ec.setEnabled(true);

            layout_mother.setEnabled(true);
        }
    }

    /**
     * Reloads the nine mother-section lists (pregnancy registration, ANC, delivery, mother and
     * infant PNC, infant registration, maternal death, abortion and infant death) from searchText.
     * It follows the same three-step AsyncTask pattern as bindAllChildData.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllMotherData() {
        try {
            //AsyncTask to avoid any kind of not responding problem.
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d1 = ProgressDialog.show(SearchFunctionality.this, "", "");

                @Override
                protected void onPreExecute() {
                    // The EC and child tabs are disabled during startup, so only this section's
                    // own tab stays active.
                    layout_ec.setEnabled(false);
                    layout_child.setEnabled(false);
                    // These nine lists are cleared by hand and then cleared again by
                    // releaseAllLists; setting an adapter to null twice has no further effect.
                    adapterPwRegistrationList = null;
                    searchedPwRegistrationList.setAdapter(null);
                    adapterAncList = null;
                    searchedAncList.setAdapter(null);
                    adapterDeliveryList = null;
                    searchedDeliveryList.setAdapter(null);
                    adapterMotherPncList = null;
                    searchedMotherPncList.setAdapter(null);
                    adapterInfantRegistrationList = null;
                    searchedInfantRegistrationList.setAdapter(null);
                    adapterInfantPncList = null;
                    searchedInfantPncList.setAdapter(null);
                    adapterMaternalDeathList = null;
                    searchedMaternalDeathList.setAdapter(null);
                    adapterAbortionList = null;
                    searchedAbortionList.setAdapter(null);
                    adapterInfantDeathList = null;
                    searchedInfantDeathList.setAdapter(null);
                    // doInBackground closes every section's cursors: all lists let go of them first.
                    releaseAllLists();

                    d1.setContentView(R.layout.progress_dialog);
                    TextView pro_textView1 = (TextView) d1.findViewById(R.id.pro_textView1);
                    pro_textView1.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @

                        Override
                protected Void doInBackground(Void... arg0) {
                    //cursor the data using AsyncTask to avoid if there are more records.
                    motherSerialNumber = 0;
                    // Closes every section's cursor before requerying, as in the child loader.
                    // Only the nine fields assigned below get fresh cursors.
                    if (cursorEcTracking != null) {
                        cursorEcTracking.close();
                    }
                    if (cursorReReg != null) {
                        cursorReReg.close();
                    }
                    if (cursorPwReg != null) {
                        cursorPwReg.close();
                    }
                    if (cursorAnc != null) {
                        cursorAnc.close();
                    }
                    if (cursorDelivery != null) {
                        cursorDelivery.close();
                    }
                    if (cursorMotherPnc != null) {
                        cursorMotherPnc.close();
                    }
                    if (cursorInfantReg != null) {
                        cursorInfantReg.close();
                    }
                    if (cursorInfantPnc != null) {
                        cursorInfantPnc.close();
                    }
                    if (cursorMeternalDeath != null) {
                        cursorMeternalDeath.close();
                    }
                    if (cursorAbortion != null) {
                        cursorAbortion.close();
                    }
                    if (cursorInfantDeath != null) {
                        cursorInfantDeath.close();
                    }
                    if (cursorChildReg != null) {
                        cursorChildReg.close();
                    }
                    if (cursorChildTracking != null) {
                        cursorChildTracking.close();
                    }
                    // Nine queries run one after another on the background thread. The dialog
                    // stays up until all of them have returned and onPostExecute has rebuilt the
                    // adapters, so slow queries add up in the waiting time.
                    bindPwRegistrationData(false, searchText);
                    bindAncData(false, searchText);
                    bindDeliveryData(false, searchText);
                    bindMotherPncData(false, searchText);
                    bindInfantRegistrationData(false, searchText);
                    bindInfantPncData(false, searchText);
                    bindMaternalDeathData(false, searchText);
                    bindAbortionData(false, searchText);
                    bindInfantDeathData(false, searchText);
                    return (null);
                }

                @
                        Override
                protected void onPostExecute(Void unused1) {

                    //to the list the main idea behind this is to go for the minimum bind data to the list.

                    String[] from = new String[]{"hname", "name", KEY_ROWID};

                    // Fields on the UI to which we map
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                    // Each adapter gets the same row layout and column mapping as the child lists,
                    // with its own number from 3 to 11 in the order of the lists below.
                    adapterPwRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorPwReg, from, to, 3, mydb);
                    searchedPwRegistrationList.setAdapter(adapterPwRegistrationList);

                    adapterAncList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorAnc, from, to, 4, mydb);
                    searchedAncList.setAdapter(adapterAncList);

                    adapterDeliveryList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorDelivery, from, to, 5, mydb);
                    searchedDeliveryList.setAdapter(adapterDeliveryList);

                    adapterMotherPncList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorMotherPnc, from, to, 6, mydb);
                    searchedMotherPncList.setAdapter(adapterMotherPncList);

                    adapterInfantRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorInfantReg, from, to, 7, mydb);
                    searchedInfantRegistrationList.setAdapter(adapterInfantRegistrationList);

                    adapterInfantPncList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorInfantPnc, from, to, 8, mydb);
                    searchedInfantPncList.setAdapter(adapterInfantPncList);

                    adapterMaternalDeathList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorMeternalDeath, from, to, 9, mydb);
                    searchedMaternalDeathList.setAdapter(adapterMaternalDeathList);

                    adapterAbortionList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorAbortion, from, to, 10, mydb);
                    searchedAbortionList.setAdapter(adapterAbortionList);

                    adapterInfantDeathList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorInfantDeath, from, to, 11, mydb);
                    searchedInfantDeathList.setAdapter(adapterInfantDeathList);
                    View listItem = null;
                    ViewGroup.LayoutParams params;

                    //for the first Each List
                    int itemss = View.MeasureSpec.makeMeasureSpec(searchedPwRegistrationList.getWidth(), View.MeasureSpec.AT_MOST);
                    // Same sizing rule as in bindAllChildData: one measured row times the cursor
                    // count, plus dividers, or zero height when the cursor is empty.
                    if (cursorPwReg.getCount() > 0) {
                        listItem = adapterPwRegistrationList.getView(0, null, searchedPwRegistrationList);
                        listItem.measure(itemss, 0);
                        params = searchedPwRegistrationList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorPwReg.getCount() > 0) ? cursorPwReg.getCount() : 1)) + ((searchedPwRegistrationList.getDividerHeight()) * (searchedPwRegistrationList.getCount() - 1));
                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();
                    } else {
                        params = searchedPwRegistrationList.getLayoutParams();
                        params.height = 0;
                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();
                    }

                    if (cursorAnc.getCount() > 0) {
                        // The row measured for an earlier list is handed in as the convertView.
                        // Because every mother list uses the same row layout, one view object is
                        // remeasured for each list in turn.
                        listItem = adapterAncList.getView(0, listItem, searchedAncList);
                        listItem.measure(itemss, 0);
                        params = searchedAncList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorAnc.getCount() > 0) ? cursorAnc.getCount() : 1)) + ((searchedAncList.getDividerHeight()) * (searchedAncList.getCount() - 1));
                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();
                    } else {
                        params = searchedAncList.getLayoutParams();
                        params.height = 0;
                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();
                    }

                    if (cursorDelivery.getCount() > 0) {
                        listItem = adapterDeliveryList.getView(0, listItem, searchedDeliveryList);
                        listItem.measure(itemss, 0);
                        params = searchedDeliveryList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorDelivery.getCount() > 0) ? cursorDelivery.getCount() : 1)) + ((searchedDeliveryList.getDividerHeight()) * (searchedDeliveryList.getCount() - 1));
                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();
                    } else {
                        params = searchedDeliveryList.getLayoutParams();
                        params.height = 0;
                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();
                    }

                    if (cursorMotherPnc.getCount() > 0) {
                        listItem = adapterMotherPncList.getView(0, listItem, searchedMotherPncList);
                        listItem.measure(itemss, 0);
                        params = searchedMotherPncList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorMotherPnc.getCount() > 0) ? cursorMotherPnc.getCount() : 1)) + ((searchedMotherPncList.getDividerHeight()) * (searchedMotherPncList.getCount() - 1));
                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();
                    } else {

                        params = searchedMotherPncList.getLayoutParams();
                        params.height = 0;
                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();
                    }

                    if (cursorInfantReg.getCount() > 0) {
                        listItem = adapterInfantRegistrationList.getView(0, listItem, searchedInfantRegistrationList);
                        listItem.measure(itemss, 0);
                        params = searchedInfantRegistrationList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorInfantReg.getCount() > 0) ? cursorInfantReg.getCount() : 1)) + ((searchedInfantRegistrationList.getDividerHeight()) * (searchedInfantRegistrationList.getCount() - 1));
                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();
                    } else {

                        params = searchedInfantRegistrationList.getLayoutParams();
                        params.height = 0;
                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();
                    }

                    if (cursorInfantPnc.getCount() > 0) {
                        listItem = adapterInfantPncList.getView(0, listItem, searchedInfantPncList);
                        listItem.measure(itemss, 0);
                        params = searchedInfantPncList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorInfantPnc.getCount() > 0) ? cursorInfantPnc.getCount() : 1)) + ((searchedInfantPncList.getDividerHeight()) * (searchedInfantPncList.getCount() - 1));
                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();
                    } else {

                        params = searchedInfantPncList.getLayoutParams();
                        params.height = 0;
                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();
                    }

                    if (cursorMeternalDeath.getCount() > 0) {
                        listItem = adapterMaternalDeathList.getView(0, listItem, searchedMaternalDeathList);
                        listItem.measure(itemss, 0);
                        params = searchedMaternalDeathList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorMeternalDeath.getCount() > 0) ? cursorMeternalDeath.getCount() : 1)) + ((searchedMaternalDeathList.getDividerHeight()) * (searchedMaternalDeathList.getCount() - 1));
                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();
                    } else {

                        params = searchedMaternalDeathList.getLayoutParams();
                        params.height = 0;
                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();
                    }

                    if (cursorAbortion.getCount() > 0) {
                        listItem = adapterAbortionList.getView(0, listItem, searchedAbortionList);
                        listItem.measure(itemss, 0);
                        params = searchedAbortionList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorAbortion.getCount() > 0) ? cursorAbortion.getCount() : 1)) + ((searchedAbortionList.getDividerHeight()) * (searchedAbortionList.getCount() - 1));
                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();
                    } else {

                        params = searchedAbortionList.getLayoutParams();
                        params.height = 0;
                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();
                    }

                    if (cursorInfantDeath.getCount() > 0) {
                        listItem = adapterInfantDeathList.getView(0, listItem, searchedInfantDeathList);
                        listItem.measure(itemss, 0);
                        params = searchedInfantDeathList.getLayoutParams();
                        params.height = (listItem.getMeasuredHeight() * ((cursorInfantDeath.getCount() > 0) ? cursorInfantDeath.getCount() : 1)) + ((searchedInfantDeathList.getDividerHeight()) * (searchedInfantDeathList.getCount() - 1));
                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();
                    } else {

                        params = searchedInfantDeathList.getLayoutParams();
                        params.height = 0;
                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();
                    }

                    // The delayed path is taken while pwIsFirst is false; otherwise the dialog is
                    // dismissed at once. In both cases the dialog is checked for null and for
                    // being visible.
                    if (!pwIsFirst) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if ((d1 != null) && d1.isShowing()) {
                                    SearchFunctionality.this.ecIsFirst = true;
                                    d1.dismiss();
                                }
                            }
                        }, 5);
                    } else {
                        if ((d1 != null) && d1.isShowing()) {
                            d1.dismiss();

                        }
                    }
                }
            }.execute();
            // The same early re-enabling as in bindAllChildData applies here, since execute() does
            // not block.
            layout_ec.setEnabled(true);

            layout_child.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            layout_ec.setEnabled(true);

            layout_child.setEnabled(true);
        }
    }

    /**
     * Reloads the EC tracking and EC re-registration lists from searchText. It is also the loader
     * onCreate starts, so the screen opens on these lists.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d1 = ProgressDialog.show(SearchFunctionality.this, "", "");

                @Override
                protected void onPreExecute() {
                    layout_mother.setEnabled(false);
                    layout_child.setEnabled(false);
                    adapterEcTrackingList = null;
                    adapterEcReRegistrationList = null;
                    searchedEcReRegistrationList.setAdapter(null);
                    searchedEcTrackingList.setAdapter(null);
                    // doInBackground closes every section's cursors: all lists let go of them first.
                    releaseAllLists();
                    d1.setContentView(R.layout.progress_dialog);
                    TextView pro_textView1 = (TextView) d1.findViewById(R.id.pro_textView1);
                    pro_textView1.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    //cursor the data using AsyncTask to avoid if there are more records.
                    motherSerialNumber = 0;
                    // As in the other loaders, every section's cursor is closed before only the
                    // two EC cursors are requeried.
                    if (cursorEcTracking != null) {
                        cursorEcTracking.close();
                    }
                    if (cursorReReg != null) {
                        cursorReReg.close();
                    }
                    if (cursorPwReg != null) {
                        cursorPwReg.close();
                    }
                    if (cursorAnc != null) {
                        cursorAnc.close();
                    }
                    if (cursorDelivery != null) {
                        cursorDelivery.close();
                    }
                    if (cursorMotherPnc != null) {
                        cursorMotherPnc.close();
                    }
                    if (cursorInfantReg != null) {
                        cursorInfantReg.close();
                    }
                    if (cursorInfantPnc != null) {
                        cursorInfantPnc.close();
                    }
                    if (cursorMeternalDeath != null) {
                        cursorMeternalDeath.close();
                    }
                    if (cursorAbortion != null) {
                        cursorAbortion.close();
                    }
                    if (cursorInfantDeath != null) {
                        cursorInfantDeath.close();
                    }
                    if (cursorChildReg != null) {
                        cursorChildReg.close();
                    }
                    if (cursorChildTracking != null) {
                        cursorChildTracking.close();
                    }
                    // The first argument is false, so each helper either searches for the typed
                    // text or loads its default list.
                    bindEcTrackingData(false, searchText);
                    bindEcReRegistration(false, searchText);
                    return (null);
                }

                @Override
                protected void onPostExecute(Void unused1) {
                    /*displaying the above data*/
                    // to the list the main idea behind this is to go for the minimum bind data to the list.
                    String[] from = new String[]{"hname", "name", KEY_ROWID};
                    // Fields on the UI to which we map
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                    // The EC lists get adapter numbers 1 and 2. Unlike the other sections, their
                    // heights are not recalculated here, so they keep whatever height the layout
                    // gives them.
                    adapterEcTrackingList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorEcTracking, from, to, 1, mydb);
                    searchedEcTrackingList.setAdapter(adapterEcTrackingList);

                    adapterEcReRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorReReg, from, to, 2, mydb);
                    searchedEcReRegistrationList.setAdapter(adapterEcReRegistrationList);

                    int itemss = View.MeasureSpec.makeMeasureSpec(searchedEcTrackingList.getWidth(), View.MeasureSpec.AT_MOST);

                    // The first EC load dismisses the dialog 5 ms later through a posted runnable
                    // that sets ecIsFirst. Every later EC load, with ecIsFirst already true,
                    // dismisses it at once.
                    if (!ecIsFirst) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if ((d1 != null) && d1.isShowing()) {
                                    SearchFunctionality.this.ecIsFirst = true;
                                    d1.dismiss();
                                }
                            }
                        }, 5);
                    } else {
                        if ((d1 != null) && d1.isShowing()) {
                            d1.dismiss();
                        }
                    }
                }
            }.execute();

            // Restores the mother and child tabs that onPreExecute disabled, as soon as execute()
            // returns.
            layout_mother.setEnabled(true);
            layout_child.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();

            layout_mother.setEnabled(true);
            layout_child.setEnabled(true);
        }
    }

    /**
     * Replaces cursorChildTracking with one of three queries: the alphabetical one when
     * isAlphaorder is set, a text search when searchString is non-empty (for example "ab"), or the
     * default list when it is "". It does not close the old cursor; the loaders close it first.
     * searchString must not be null, because length() is called on it.
     */
    private void bindChildTrackingData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorChildTracking = mydb.getAllImnciListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorChildTracking = mydb.getAllImnciListCustom(searchString);
            } else {
                cursorChildTracking = mydb.getAllImnciListMax20();
            }
        }
    }

    /**
     * Same three-way choice as the tracking helper, for cursorChildReg. The debug log marks the
     * default branch, which is the one taken on a tab click, since onClick clears searchText
     * first.
     */
    private void bindChildRegistrationData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorChildReg = mydb.getAllChildRegListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorChildReg = mydb.getAllChildRegListCustom(searchString);
            } else {
                Log.d(TAG, "bindChildRegistrationData: Attempt1");
                cursorChildReg = mydb.getAllChildRegListMax20();
            }
        }
    }

    /**
     * Chooses the infant death cursor. Like the maternal death and abortion helpers, it calls
     * DBAdapter methods without the Max20 suffix the other helpers use; the file does not show
     * whether those methods limit their rows.
     */
    private void bindInfantDeathData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorInfantDeath = mydb.getInfantDeathListAlpha();
        } else {
            if (searchString.length() > 0) {
                cursorInfantDeath = mydb.getInfantDeathListCustom(searchString);
            } else {
                cursorInfantDeath = mydb.getInfantDeathList();
            }
        }
    }

    /**
     * Sets cursorAbortion using the same alphabetical, search or default rule. Any non-empty text,
     * even a single space, takes the search branch, because only length() is checked.
     */
    private void bindAbortionData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorAbortion = mydb.getAbortionListAlpha();
        } else {
            if (searchString.length() > 0) {
                cursorAbortion = mydb.getAbortionListCustom(searchString);
            } else {
                cursorAbortion = mydb.getAbortionList();
            }
        }
    }

    /**
     * Assigns cursorMeternalDeath, the field that the maternal death adapter (number 9) reads; the
     * field's spelling differs from the list and adapter names.
     */
    private void bindMaternalDeathData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorMeternalDeath = mydb.getMaternalDeathListAlpha();
        } else {
            if (searchString.length() > 0) {
                cursorMeternalDeath = mydb.getMaternalDeathListCustom(searchString);
            } else {
                cursorMeternalDeath = mydb.getMaternalDeathList();
            }
        }
    }

    /**
     * Feeds the infant PNC list. It reads DBAdapter's child PNC queries, so the list, the cursor
     * field and the query names differ while referring to the same rows.
     */
    private void bindInfantPncData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorInfantPnc = mydb.getAllChildPncListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorInfantPnc = mydb.getAllChildPncListCustom(searchString);
            } else {
                cursorInfantPnc = mydb.getAllChildPncListMax20();
            }
        }
    }

    /**
     * Feeds the infant registration list through the getAllInfantList… queries. Its rows must
     * carry the row_id and infant_no columns that onItemClick reads for that list.
     */
    private void bindInfantRegistrationData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorInfantReg = mydb.getAllInfantListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorInfantReg = mydb.getAllInfantListCustom(searchString);
            } else {
                cursorInfantReg = mydb.getAllInfantListMax20();
            }
        }
    }

    /**
     * Feeds the mother PNC list. Its rows must include a dob column: onItemClick refuses to open a
     * PNC visit when dob is null.
     */
    private void bindMotherPncData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorMotherPnc = mydb.getAllPncVisitListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorMotherPnc = mydb.getAllPncVisitListCustom(searchString);
            } else {
                cursorMotherPnc = mydb.getAllPncVisitListMax20();
            }
        }
    }

    /**
     * Feeds the delivery list. Rows need mcts_id, lmp, edd and dob columns, since the delivery
     * click handler reads all of them.
     */
    private void bindDeliveryData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorDelivery = mydb.getAllDeliveryListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorDelivery = mydb.getAllDeliveryListCustom(searchString);
            } else {
                cursorDelivery = mydb.getAllDeliveryListMax20();
            }
        }
    }

    /**
     * Feeds the ANC list. The DBAdapter method names here use different spellings (Alpah, custom),
     * so calls must match them exactly.
     */
    private void bindAncData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorAnc = mydb.getAllAncListAlpahMax20();
        } else {
            if (searchString.length() > 0) {
                cursorAnc = mydb.getAllAncListcustom(searchString);
            } else {
                cursorAnc = mydb.getAllAncListMax20();
            }
        }
    }

    /**
     * Feeds the pregnancy registration list. The click handler for this list reads many columns,
     * including bank details and the alive_son and alive_daughter counts, so the query must return
     * all of them.
     */
    private void bindPwRegistrationData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorPwReg = mydb.getAllPregListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorPwReg = mydb.getAllPregListCustom(searchString);
            } else {
                cursorPwReg = mydb.getAllPregListMax20();
            }
        }
    }

    /**
     * Feeds the EC re-registration list. Unlike most helpers, its search query also carries the
     * Max20 suffix.
     */
    private void bindEcReRegistration(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorReReg = mydb.getAllEcReListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorReReg = mydb.getAllEcReListCustomMax20(searchString);
            } else {
                cursorReReg = mydb.getAllEcReListMax20();
            }
        }
    }

    /**
     * Feeds the EC tracking list. The default branch passes an empty string to
     * getAllEcsList1Max20, while the search branch passes the typed text to a separate query.
     */
    private void bindEcTrackingData(boolean isAlphaorder, String searchString) {
        if (isAlphaorder) {
            cursorEcTracking = mydb.getAllEcsListAlphaMax20();
        } else {
            if (searchString.length() > 0) {
                cursorEcTracking = mydb.getAllEcsListCustomMax20(searchString);
            } else {
                cursorEcTracking = mydb.getAllEcsList1Max20("");
            }
        }
    }

    /**
     * Handles the advance-search button and the three section tabs. A tab click clears the search
     * box and searchText before loading, so switching sections always shows that section's default
     * records and never the previous search.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        Log.d(TAG, "onClick: Called");
        switch (v.getId()) {

            case R.id.advance_search:
                // Opens the download screen with the location codes received in onCreate. A Bundle
                // keeps one value per key, so the repeated language put stores the same value
                // twice.
                i = new Intent(getApplicationContext(), DownloadNewBeneficiary.class);
                i.putExtra("asha_id", asha_id);
                i.putExtra("village", village_code);
                i.putExtra("chc", "");
                i.putExtra("subcenter", subcenter1);
                i.putExtra("block", healthblock_code);
                i.putExtra("distt", district_code);
                i.putExtra("anm_id", anm_id);
                i.putExtra("language", language);
                i.putExtra("state_code", state_code);
                i.putExtra("district_code", district_code);
                i.putExtra("healthblock_code", healthblock_code);
                i.putExtra("healthfacility_code", healthfacility_code);
                i.putExtra("healthsubfacility_code", healthsubfacility_code);
                i.putExtra("village_code", village_code);
                i.putExtra("taluka_code", taluka_code);
                i.putExtra("HealthFacility_Type", HealthFacility_Type);
                i.putExtra("language", language);
                i.putExtra("finish_all", true);
                // CLEAR_TOP with SINGLE_TOP reuses an existing DownloadNewBeneficiary already in
                // the task, removing the activities above it, instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Reapplies the app-wide locale to the shared resources before the next screen
                // starts, since setLocale ignores the language passed in.
                setLocale(language);
                startActivity(i);
                break;

            case R.id.layout_child:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                Log.d(TAG, "onClick: Called from Click");
                // The loader is started before the section is made visible. The query runs
                // asynchronously, so the visibility and colour changes below take effect straight
                // away while the dialog is up.
                bindAllChildData();

                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_pw_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.VISIBLE);

                // The selected tab gets clrMGreen and its underline view gets backColor1, while
                // the other tabs and underlines go back to green; the EC and mother cases repeat
                // this pattern for their own tab.
                layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
                layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));

                viewEC.setBackgroundColor(getResources().getColor(R.color.green));
                viewMother.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
                pregCaseheader.setVisibility(View.GONE);

                break;

            case R.id.layout_ec:
                //getting the list for all the ecs
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                // Starts the EC loader with the cleared text, so the default EC lists reload even
                // if the EC section was already showing.
                bindAllECData();
                //changing the visibility and background for the sections
                linearLayout_ec_section.setVisibility(View.VISIBLE);
                linearLayout_pw_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.GONE);

                layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(R.color.green));

                viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewMother.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));

                pregCaseheader.setVisibility(View.VISIBLE);
                break;

            case R.id.layout_mother:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                // Starts the nine mother-section queries. This is the slowest of the three tab
                // reloads, because every mother list is requeried and resized.
                bindAllMotherData();
                //changing the visibility and background for the sections
                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_pw_section.setVisibility(View.VISIBLE);
                linearLayout_child_section.setVisibility(View.GONE);

                layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
                layout_mother.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                layout_child.setBackgroundColor(getResources().getColor(R.color.green));

                viewEC.setBackgroundColor(getResources().getColor(R.color.green));
                viewMother.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));

                pregCaseheader.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a form for the tapped row of any result list, reading fields from that row's cursor.
     * Locals declared in one case (ec_no, name, asha_id, rch_id and others) stay in scope for
     * later cases of the same switch. So the later assignments write those String locals and never
     * the fields ec_no or asha_id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Intent intent;
        Cursor cursor;
        switch (parent.getId()) {
            case R.id.searchedEcReRegistrationList:
                // The cast relies on the list's adapter returning its Cursor, already at the
                // clicked row, as the item; the column reads below use that position.
                cursor = (Cursor) parent.getItemAtPosition(position);
                // The form opens only if rch_id is present and not "0" and no pending records
                // exist for the row's _id. Both failing cases show the same alert.
                if (cursor.getString(cursor.getColumnIndex("rch_id")) != null && !cursor.getString(cursor.getColumnIndex("rch_id")).equalsIgnoreCase("0")) {
                    if (mydb.pendingResordCountByID(cursor.getString(cursor.getColumnIndex("_id"))) == 0) {

                        intent = new Intent(getApplicationContext(), EcReRegistrationActivity.class);
                        intent.putExtra("EC_RCH_ID", cursor.getString(cursor.getColumnIndex("rch_id")));
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("anm_id", anm_id);
                        intent.putExtra("language", language);
                        intent.putExtra("state_code", state_code);
                        intent.putExtra("district_code", district_code);
                        intent.putExtra("healthblock_code", healthblock_code);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        intent.putExtra("taluka_code", taluka_code);
                        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                        intent.putExtra("language", language);
                        setLocale(language);
                        startActivity(intent);
                    } else {
                        showAlert(getResources().getString(R.string.lb_scall_prs));
                    }
                } else {
                    showAlert(getResources().getString(R.string.lb_scall_prs));
                }
                break;
            case R.id.searchedEcTrackingList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // Every column read below must be in the EC tracking query. A missing column makes
                // getColumnIndex return -1, and the read then fails.
                intent = new Intent(getApplicationContext(), Ec_tracking.class);
                String ec_no = cursor.getString(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String hname = cursor.getString(cursor.getColumnIndex("hname"));
                String mcts_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String when = cursor.getString(cursor.getColumnIndex("when_"));
                String family_planning = cursor.getString(cursor.getColumnIndex("family_planning"));
                String resources = cursor.getString(cursor.getColumnIndex("resources"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String age = cursor.getString(cursor.getColumnIndex("age"));
                String survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
                String ex_text2 = cursor.getString(cursor.getColumnIndex("ex_text2"));
                int visit_no = cursor.getInt(cursor.getColumnIndex("visit_no"));
                String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
                String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
                String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                String financial_year = cursor.getString(cursor.getColumnIndex("financial_year"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String hage = cursor.getString(cursor.getColumnIndex("hage"));
                String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
                String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
                Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
                Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
                Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));

                String whose_mobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));
                String hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));

                intent.putExtra("ec_no", ec_no);
                intent.putExtra("name", name);
                intent.putExtra("hname", hname);
                intent.putExtra("mcts_id", mcts_id);
                intent.putExtra("mobile", mobile);
                intent.putExtra("when", when);
                intent.putExtra("family_planning", family_planning);
                intent.putExtra("resources", resources);
                intent.putExtra("id", id);
                intent.putExtra("visit_no", visit_no);
                intent.putExtra("rch_id", rch_id);
                // A blank survey date, including one made only of spaces, falls back to ex_text2.
                // For example, "  " trims to empty, so ex_text2 is sent under survey_date.
                if (survey_date != null && survey_date.trim().length() != 0)
                    intent.putExtra("survey_date", survey_date);
                else
                    intent.putExtra("survey_date", ex_text2);
                intent.putExtra("age", age);
                intent.putExtra("rchSrNo", rchSrNo);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("anm_id", anm_id);
                intent.putExtra("case_no", case_no);
                intent.putExtra("language", language);
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                intent.putExtra("financial_year", financial_year);
                intent.putExtra("address", address);
                intent.putExtra("hage", hage);
                intent.putExtra("adhar", adhar);
                intent.putExtra("hadhar", hadhar);
                intent.putExtra("religion", religion);
                intent.putExtra("caste", caste);
                intent.putExtra("bpl", bpl);
                intent.putExtra("whose_mobile", whose_mobile);
                intent.putExtra("hashcode", hashcode);
                setLocale(language);
                startActivity(intent);
                break;
            case R.id.searchedPwRegistrationList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // Opens pregnancy registration, prefilled from the EC row. The row _id goes under
                // "ecs", and survey_date is sent both as reg_date and as survey_date.
                intent = new Intent(getApplicationContext(), Preg_reg.class);
                String ecs = cursor.getString(cursor.getColumnIndex("_id"));
                String reg_date = cursor.getString(cursor.getColumnIndex("survey_date"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                hname = cursor.getString(cursor.getColumnIndex("hname"));
                mcts_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
                mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                address = cursor.getString(cursor.getColumnIndex("address"));
                adhar = cursor.getString(cursor.getColumnIndex("adhar"));
                hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
                age = cursor.getString(cursor.getColumnIndex("age"));
                hage = cursor.getString(cursor.getColumnIndex("hage"));
                asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                id = cursor.getString(cursor.getColumnIndex("id"));
                rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
                religion = cursor.getInt(cursor.getColumnIndex("religion"));
                caste = cursor.getInt(cursor.getColumnIndex("caste"));
                bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
                String acc_no = cursor.getString(cursor.getColumnIndex("acc_no"));
                String branch_name = cursor.getString(cursor.getColumnIndex("branch_name"));
                String ifsc_code = cursor.getString(cursor.getColumnIndex("ifsc_code"));
                rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
                case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
                whose_mobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));

                Integer bank_code = cursor.getInt(cursor.getColumnIndex("bank_code"));
                // The number of births is the sum of living sons and daughters. For example,
                // alive_son 2 and alive_daughter 1 give total_birth 3.
                Integer total_birth = cursor.getInt(cursor.getColumnIndex("alive_son")) + cursor.getInt(cursor.getColumnIndex("alive_daughter"));

                intent.putExtra("ecs", ecs);
                intent.putExtra("reg_date", reg_date);
                intent.putExtra("name", name);
                intent.putExtra("hname", hname);
                intent.putExtra("mcts_id", mcts_id);
                intent.putExtra("mobile", mobile);
                intent.putExtra("address", address);
                intent.putExtra("adhar", adhar);
                intent.putExtra("hadhar", hadhar);
                intent.putExtra("age", age);
                intent.putExtra("hage", hage);
                intent.putExtra("arep_id", arep_id);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("id", id);
                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                intent.putExtra("anm_id", anm_id);
                intent.putExtra("rchSrNo", rchSrNo);
                intent.putExtra("religion", religion);
                intent.putExtra("caste", caste);
                intent.putExtra("bpl", bpl);
                intent.putExtra("acc_no", acc_no);
                intent.putExtra("ifsc_code", ifsc_code);
                intent.putExtra("bank_code", bank_code);
                intent.putExtra("branch_name", branch_name);
                intent.putExtra("rch_id", rch_id);
                intent.putExtra("case_no", case_no);
                intent.putExtra("language", language);
                intent.putExtra("survey_date", survey_date);
                intent.putExtra("total_birth", total_birth);
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("whose_mobile", whose_mobile);
                setLocale(language);
                startActivity(intent);
                break;
            case R.id.searchedAncList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // Only this case wraps its lookups in try/catch, so a missing column here is
                // logged and the tap does nothing, instead of throwing.
                try {
                    intent = new Intent(getApplicationContext(), Anc_visit.class);
                    String anc_id = cursor.getString(cursor.getColumnIndex("_id"));
                    ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));
                    asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("_id", anc_id);
                    intent.putExtra("ec", ec_no);
                    intent.putExtra("subcenter", subcenter1);
                    intent.putExtra("language", language);
                    startActivity(intent);
                } catch
                        (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.searchedDeliveryList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // For delivery, the value sent as rch_id comes from the mcts_id column.
                rch_id = cursor.getString(cursor.getColumnIndex("mcts_id"));

                String last_lmp = cursor.getString(cursor.getColumnIndex("lmp"));
                // A row without an LMP date stops here with a dialog, before the RCH id check.
                if (last_lmp == null) {
                    AppUtils.showAlertDialog(this, getString(R.string.lmp_not_available));
                    return;
                }

                // Delivery opens only for an id of exactly 12 characters. A null or shorter id,
                // for example one of 10 characters, shows the sync alert instead.
                if (rch_id != null && rch_id.length() == 12) {

                    intent = new Intent(getApplicationContext(), Delivery.class);

                    long s_id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // The value read here is discarded.
                    cursor.getLong(cursor.getColumnIndex("ec_no"));

                    // asha_id is sent as a long in this case, while the other cases send a String,
                    // so the delivery screen must read it with the matching getter.
                    long asha_id1 = cursor.getLong(cursor.getColumnIndex("asha_id"));
                    cursor.getString(cursor.getColumnIndex("dob"));
                    String name1 = cursor.getString(cursor.getColumnIndex("name"));
                    String age1 = cursor.getString(cursor.getColumnIndex("age"));
                    String mobile1 = cursor.getString(cursor.getColumnIndex("mobile"));
                    String mcts1 = cursor.getString(cursor.getColumnIndex("lmp"));
                    String edd1 = cursor.getString(cursor.getColumnIndex("edd"));
                    String dateofdelivery = cursor.getString(cursor.getColumnIndex("dob"));

                    intent.putExtra("s_id", s_id);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("rch_id", rch_id);
                    intent.putExtra("name", name1);
                    intent.putExtra("age", age1);
                    intent.putExtra("mobile", mobile1);
                    intent.putExtra("lmp", mcts1);
                    intent.putExtra("edd", edd1);
                    intent.putExtra("rchSrNo", "");
                    intent.putExtra("dateofdelivery", dateofdelivery);
                    // Marks the delivery as already recorded when dob holds a real value. A null,
                    // an empty string or the literal text "null" all count as no date, so
                    // comingfrom is sent empty.
                    if (dateofdelivery != null && !dateofdelivery.isEmpty() && !dateofdelivery.equals("null")) {
                        intent.putExtra("comingfrom", "syncform");
                    } else {
                        intent.putExtra("comingfrom", "");
                    }
                    intent.putExtra("asha_id", asha_id1);
                    intent.putExtra("subcenter", subcenter1);
                    intent.putExtra(KEY_ROWID, s_id);
                    intent.putExtra("language", language);
                    setLocale(language);
                    startActivity(intent);
                } else {
                    showAlert("EC registration has not been synced for this beneficiary. Kindly sync");
                }
                break;

            case R.id.searchedMotherPncList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // A PNC visit needs a date of birth; a null dob shows an alert instead of opening
                // the screen.
                String date_ = cursor.getString(cursor.getColumnIndex("dob"));
                if (date_ != null) {

                    intent = new Intent(getApplicationContext(), PncVisit.class);

                    long s_id2 = cursor.getLong(cursor.getColumnIndex("_id"));
                    cursor.getLong(cursor.getColumnIndex("ec_no"));
                    intent.putExtra("asha_id", cursor.getString(cursor.getColumnIndex("asha_id")));
                    intent.putExtra(KEY_ROWID, s_id2);
                    intent.putExtra("language", language);
                    intent.putExtra("subcenter", subcenter1);
                    setLocale(language);
                    startActivity(intent);

                } else {
                    showAlert(getString(R.string.dob_null));
                }
                break;
            case R.id.searchedChildRegistrationList:
                cursor = (Cursor) parent.getItemAtPosition(position);

                // Opens child registration prefilled from the row. The mother's RCH id comes from
                // mcts_id and is sent as rch_id_mother, and rep_ind is fixed at 1 for every child
                // opened from this search.
                intent = new Intent(getApplicationContext(), Child_reg.class);

                cursor.getLong(cursor.getColumnIndex("_id"));
                ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));
                asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                String id2 = cursor.getString(cursor.getColumnIndex("_id"));
                String hname2 = cursor.getString(cursor.getColumnIndex("hname"));
                String mobile2 = cursor.getString(cursor.getColumnIndex("mobile"));
                String crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));
                String mother_rch_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
                String dob = cursor.getString(cursor.getColumnIndex("dob"));
                String cweight = cursor.getString(cursor.getColumnIndex("cweight"));
                String csex = cursor.getString(cursor.getColumnIndex("csex"));
                String whose_mobile1 = cursor.getString(cursor.getColumnIndex("whose_mobile"));
                String case_no1 = cursor.getString(cursor.getColumnIndex("case_no"));
                int infant_no = cursor.getInt(cursor.getColumnIndex("infant_no"));

                intent.putExtra("asha_id", asha_id);
                intent.putExtra("_id", id2);
                intent.putExtra("infant_no", infant_no);
                intent.putExtra("name", name);
                intent.putExtra("hname", hname2);
                intent.putExtra("dob", dob);
                intent.putExtra("mobile", mobile2);
                intent.putExtra("ec", ec_no);
                intent.putExtra("language", language);
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("crch_id", crch_id);
                intent.putExtra("rch_id_mother", mother_rch_id);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("village", village_code);
                intent.putExtra("chc", "");
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("block", healthblock_code);
                intent.putExtra("distt", district_code);
                intent.putExtra("anm_id", anm_id);
                intent.putExtra("language", language);
                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                intent.putExtra("cweight", cweight);
                intent.putExtra("csex", csex);
                intent.putExtra("whose_mobile", whose_mobile1);
                intent.putExtra("case_no", case_no1);
                intent.putExtra("rep_ind", 1);
                setLocale(language);
                startActivity(intent);
                break;
            // Opens the child tracking visit. The value read from istate is not used, and the last
            // visit date comes from the Imnci_date column.
            case R.id.searchedChildTrackingList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                cursor.getInt(cursor.getColumnIndex("istate"));
                intent = new Intent(getApplicationContext(), Imnci_visit.class);
                long sno = cursor.getLong(cursor.getColumnIndex("_id"));
                String imnci_date = cursor.getString(cursor.getColumnIndex("Imnci_date"));
                cursor.getLong(cursor.getColumnIndex("ec_no"));
                asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                String infantNo = cursor.getString(cursor.getColumnIndex("infant_no"));
                cursor.getString(cursor.getColumnIndex("rchSrNo"));

                // The child's hash travels under the key hashcode but is read from the
                // infant_hashcode column.
                intent.putExtra("hashcode", cursor.getString(cursor.getColumnIndex("infant_hashcode")));
                intent.putExtra("asha_id", asha_id);
                // _id is read as a long and sent as a String, while other cases here send _id as a
                // long; the receiving screen decides which getter works.
                intent.putExtra("_id", String.valueOf(sno));
                intent.putExtra("last_visit_date", imnci_date);
                intent.putExtra("infant_no", infantNo);
                intent.putExtra("language", language);
                intent.putExtra("subcenter", subcenter1);
                setLocale(language);
                startActivity(intent);

                break;
            case R.id.searchedInfantRegistrationList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // Opens the infant visit screen with both the cursor's _id and its row_id column.
                // Unlike most other cases, this one starts the activity without calling setLocale
                // first.
                intent = new Intent(getApplicationContext(), InfantVisit.class);
                long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                String row_id = cursor.getString(cursor.getColumnIndex("row_id"));
                cursor.getLong(cursor.getColumnIndex("ec_no"));
                asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                Integer infantNumber = cursor.getInt(cursor.getColumnIndex("infant_no"));
                intent.putExtra("row_id", row_id);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("_id", _id);
                intent.putExtra("infant_no", infantNumber);
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("language", language);
                startActivity(intent);
                break;
            case R.id.searchedInfantPncList:
                cursor = (Cursor) parent.getItemAtPosition(position);
                // Reuses the _id, crch_id and infantNumber locals declared in earlier cases; each
                // is assigned here before it is read, as Java requires.
                _id = cursor.getLong(cursor.getColumnIndex("_id"));
                crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));
                cursor.getLong(cursor.getColumnIndex("ec_no"));
                asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                infantNumber = cursor.getInt(cursor.getColumnIndex("infant_no"));
                String child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));
                intent = new Intent(getApplicationContext(), ChildPnc.class);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("_id", _id);
                intent.putExtra("crch_id", crch_id);
                intent.putExtra("infant_no", infantNumber);
                intent.putExtra("language", language);
                setLocale(language);
                intent.putExtra("subcenter", subcenter1);
                intent.putExtra("child_mcts", child_mcts);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-button dialog with the app name as its title. The button's listener does
     * nothing, because an AlertDialog dismisses itself when one of its buttons is pressed.
     */
    public void showAlert(String str) {

        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(str)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    @Override
    public void onDestroy() {
        // The cursors are closed after the superclass teardown. Closing all thirteen covers the
        // fields that still hold cursors from the last load of each section.
        super.onDestroy();
        if (cursorEcTracking != null) {
            cursorEcTracking.close();
        }
        if (cursorReReg != null) {
            cursorReReg.close();
        }
        if (cursorPwReg != null) {
            cursorPwReg.close();
        }
        if (cursorAnc != null) {
            cursorAnc.close();
        }
        if (cursorDelivery != null) {
            cursorDelivery.close();
        }
        if (cursorMotherPnc != null) {
            cursorMotherPnc.close();
        }
        if (cursorInfantReg != null) {
            cursorInfantReg.close();
        }
        if (cursorInfantPnc != null) {
            cursorInfantPnc.close();
        }
        if (cursorMeternalDeath != null) {
            cursorMeternalDeath.close();
        }
        if (cursorAbortion != null) {
            cursorAbortion.close();
        }
        if (cursorInfantDeath != null) {
            cursorInfantDeath.close();
        }
        if (cursorChildReg != null) {
            cursorChildReg.close();
        }
        if (cursorChildTracking != null) {
            cursorChildTracking.close();
        }

    }

    @Override
    protected void onResume() {
        // Resets the ec_no field on every return to this screen, before the superclass runs its
        // own resume logic.
        ec_no = -1;
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // Reapplies the app-wide locale each time the screen returns, so a language change made on
        // another screen shows up here too.
        setLocale("");
    }

    // change language; the argument is ignored, the app-wide locale is applied
    @Override
    public void setLocale(String lang) {
        // The app-wide language comes from the Application object, which must be a GlobalVariable
        // or this cast throws. The Locale is written into the shared Resources configuration, so
        // strings loaded afterwards use it.
        GlobalVariable globalVariables = (GlobalVariable) getApplication();
        String lang1 = globalVariables.getLocale();
        Locale locale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns village names for the given code. The value "all", in any letter case, gives the
     * single entry "All" without a query. The argument must not be null, because equalsIgnoreCase
     * is called on it.
     */
    public List<String> getAllVillageList(String state_codeID) {

        List<String> labels13 = new ArrayList<String>();
        if (!state_codeID.equalsIgnoreCase("all")) {
            Cursor cursor10;
            cursor10 = mydb.getSelectVillageNewVillageDets(state_codeID);

            // An empty cursor makes moveToFirst return false, so the list stays empty. Otherwise
            // every row's village_name is added in cursor order.
            if (cursor10.moveToFirst()) {
                do {
                    labels13.add(cursor10.getString(cursor10.getColumnIndex("village_name")));
                } while (cursor10.moveToNext());
            }
            // The cursor is closed once its names have been copied into the list, so the caller
            // gets plain strings and no open cursor.
            cursor10.close();
        } else {
            labels13.add("All");
        }
        return labels13;
    }

    /**
     * Collects every asha_name from DBAdapter's ASHA query in cursor order, closes the cursor, and
     * returns the names; no rows give an empty list.
     */
    public List<String> getAllAshaList() {
        List<String> labels20 = new ArrayList<String>();
        Cursor cursor3;
        cursor3 = mydb.getSelectAsha();
        if (cursor3.moveToFirst()) {
            do {
                labels20.add(cursor3.getString(cursor3.getColumnIndex("asha_name")));
            } while (cursor3.moveToNext());
        }
        cursor3.close();
        return labels20;
    }

    /**
     * Back navigation just finishes this activity; its cursors are then closed in onDestroy.
     */
    @Override
    public void Pback(View view) {
        this.finish();
    }

    @Override
    public void Phome(View view) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home instance to the front and clears the
        // activities above it. The finish_all extra is passed along for Home to read.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Left empty; this screen builds its text in onCreate and onResume and does not use this hook.
     */
    @Override
    protected void loadInfoViews(String selLangCode) {

    }

    /**
     * Left empty, like loadInfoViews above.
     */
    @Override
    protected void loadInfotoViews(String selLangCode, int flag) {

    }

    /**
     * Each section's search closes the cursors of every section on its background thread, so the
     * lists that still show them let go of them first.
     */
    private void releaseAllLists() {
        // The adapter field and the list's adapter are both cleared, so neither still points at a
        // cursor that is about to be closed. The running loader rebuilds only its own section's
        // adapters, so the other sections stay empty until they are loaded again.
        adapterEcTrackingList = null;
        adapterEcReRegistrationList = null;
        searchedEcReRegistrationList.setAdapter(null);
        searchedEcTrackingList.setAdapter(null);
        adapterPwRegistrationList = null;
        searchedPwRegistrationList.setAdapter(null);
        adapterAncList = null;
        searchedAncList.setAdapter(null);
        adapterDeliveryList = null;
        searchedDeliveryList.setAdapter(null);
        adapterMotherPncList = null;
        searchedMotherPncList.setAdapter(null);
        adapterInfantRegistrationList = null;
        searchedInfantRegistrationList.setAdapter(null);
        adapterInfantPncList = null;
        searchedInfantPncList.setAdapter(null);
        adapterMaternalDeathList = null;
        searchedMaternalDeathList.setAdapter(null);
        adapterAbortionList = null;
        searchedAbortionList.setAdapter(null);
        adapterInfantDeathList = null;
        searchedInfantDeathList.setAdapter(null);
        adapterChildRegistrationList = null;
        adapterChildTrackingList = null;
        searchedChildRegistrationList.setAdapter(null);
        searchedChildTrackingList.setAdapter(null);
    }
}
