/*
 * Shows one dashboard indicator as a list of per-village counts inside a dialog built from
 * CustomBottomDialog. The indicator is chosen by a number from 1 to 56. The caller first passes
 * every input to initParam. onCreateDialog then builds the dialog, and bindCriticalIndicatorList
 * sets the column headings for the indicator and calls one of two list builders. Each builder
 * walks the village rows from DBAdapter and works out, per village, a base figure (registered
 * rows, or an estimate read from AllConstants) and a reported figure, then appends a Direct Entry
 * row for village code "0". The shared records list and a matching VillagePojo list are then
 * handed to AnmDashBoardAdapter on the ListView.
 */
package org.pelrevik.dashboard;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomBottomDialog;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * A fragment whose content depends entirely on plain fields set by initParam. None of them is
 * written to or read from a Bundle, so they live only as long as this instance does.
 */
public class CriticalIndicatorDialog extends DialogFragment {

    /**
     * The Dialog built in onCreateDialog. bindCriticalIndicatorList finds its views through it,
     * and the cancel button closes it. It stays null until onCreateDialog has passed the activity
     * check.
     */
    Dialog dialog;
    /**
     * Source of every cursor read here: the village rows and each per-village count query. The
     * list builders use it without a null check, so a null value becomes an exception inside the
     * running case's try block, and the list gets no adapter.
     */
    DBAdapter helper;
    ImageView btnDownload, btnCancel;
    TextView textView_heading;
    /**
     * financialYear, subCenterCode and ashaCode go unchanged into every count query and are copied
     * into each RecordsListItem, so all rows of one dialog share the same three values.
     */
    String financialYear;
    String subCenterCode;
    String ashaCode;
    /**
     * Passed to getVillagesNewList to fetch the village rows. The per-village count queries use
     * each row's own village_code, not this value.
     */
    String village_Code;

    /**
     * Selects the switch case in bindCriticalIndicatorList.
     * getAllVillageListBySubCenterCodeForEstimated reads it again to choose which estimate list
     * gives the base count: 6 or 56 read EC estimates, and 7 reads PW estimates.
     */
    int whichIndicator;
    /**
     * Rows for the adapter: one per village plus one Direct Entry row. Each list builder clears it
     * before filling it. The same list object is passed to AnmDashBoardAdapter, so its rows line
     * up by index with the VillagePojo list built alongside it.
     */
    ArrayList<RecordsListItem> records;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise = new ArrayList<>();
    /**
     * tableName, selection and queryCondition make up the reported query. The three are passed
     * together to getTotalCountFromQuery, and the number of rows in the cursor it returns becomes
     * the reported figure for a village.
     */
    private String tableName;
    private String selection;
    private String queryCondition;
    /**
     * registeredTableName, registeredSelection and registeredSelectionQuery make up the registered
     * query. Only getAllVillageListBySubCenterCode counts with them. The estimated builder does
     * not count with them, but every case still passes all six query strings to the adapter.
     */
    private String registeredTableName;
    private String registeredSelection;
    private String registeredSelectionQuery;
    /**
     * Written into textView_heading by whichever list builder runs, before the adapter reads the
     * heading text back from that view.
     */
    private String headerTitle;

    /**
     * Static, so one set of these view references is shared by every instance of this class. Each
     * call of bindCriticalIndicatorList replaces them with the views of the dialog just built.
     */
    public static ListView lv_villages;
    public static TextView tv_head_2, tv_head_3, tv_head_4, tv_head_6, tv_head_5;

    String villageName = "All";
    AppCompatActivity activity;

    /**
     * Must be called before the dialog is shown. The list builders read activity, helper, records
     * and the query strings without checks. These are plain fields rather than fragment arguments,
     * so a fragment recreated by the system comes back without them and onCreateDialog closes it.
     * tableName, selection and queryCondition form the reported query; the three registered*
     * values form the registered query.
     */
    public void initParam(
            AppCompatActivity activity,
            DBAdapter helplineCallsPichartHelper,
            ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise,
            String subCenterCode,
            String village_Code,
            String ashaCode,
            String financialYear,
            int whichIndicator,
            String tableName,
            String selection,
            String queryCondition,
            String registeredTableName,
            String registeredSelection,
            String registeredSelectionQuery,
            String headerTitle
    ) {
        // onCreateDialog checks this field for null to tell whether initParam ran on this
        // instance.
        this.activity = activity;
        this.helper = helplineCallsPichartHelper;
        this.locationListVillageWise = locationListVillageWise;

        this.subCenterCode = subCenterCode;
        this.ashaCode = ashaCode;
        this.village_Code = village_Code;
        this.financialYear = financialYear;
        this.whichIndicator = whichIndicator;
        // A new list on each initParam call. The list builders still clear it again before filling
        // it.
        records = new ArrayList<>();


        // None of the query strings is checked here. Any problem with them shows up only when the
        // list builders run their queries inside onCreateDialog, where the case's catch prints it.
        this.tableName = tableName;
        this.selection = selection;
        this.queryCondition = queryCondition;

        this.registeredTableName = registeredTableName;
        this.registeredSelection = registeredSelection;
        this.registeredSelectionQuery = registeredSelectionQuery;

        this.headerTitle = headerTitle;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only activity is tested. Whenever it is non-null, the code below assumes that every
        // other field set by initParam is present.
        if (activity == null) {
            // Recreated by the system (rotation, process restore) without initParam: what it
            // shows is gone, so it closes instead of being built.
            setShowsDialog(false);
            dismiss();
            // A Dialog must still be returned. Because showsDialog is now false, the fragment does
            // not display the plain one that super creates.
            return super.onCreateDialog(savedInstanceState);
        }

        // The dialog height is 78% of the screen height in pixels, truncated by the int cast: a
        // 1920 px screen gives 1920 × 0.78 = 1497.6, so 1497. The activity from initParam supplies
        // the display metrics, while getActivity() is passed to the dialog.
        dialog = new CustomBottomDialog(R.layout.critical_indicator_list_screen, (int) (activity.getResources().getDisplayMetrics().heightPixels * .78f), getActivity());
        textView_heading = (TextView) dialog.findViewById(R.id.textView_heading);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnDownload = dialog.findViewById(R.id.btnDownload);
        // Cancel closes the Dialog held in the dialog field directly, not through the fragment's
        // own dismiss.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CriticalIndicatorDialog.this.dialog.dismiss();
            }
        });

        // The download button is hidden for every indicator, and no listener is set on it here.
        btnDownload.setVisibility(View.GONE);

        // Must run after the dialog is built, because it finds the heading and list views through
        // the dialog field. It is passed the whichIndicator field, so the switch and the estimated
        // builder read the same value.
        bindCriticalIndicatorList(this.whichIndicator);

        return dialog;
    }

    /**
     * Fills the headings and the list for one indicator. Every case follows one pattern: label
     * tv_head_3 to tv_head_5, hide tv_head_6, build the village rows with one of the two list
     * builders, then attach a new AnmDashBoardAdapter. The cases differ only in heading text, in
     * which builder they call and in the indicator number given to the adapter.
     */
    private void bindCriticalIndicatorList(int whichIndicator) {
        // The header views are looked up before any case runs so that every case can set them.
        // tv_head_2 is labelled by the list builders, not here.
        tv_head_2 = dialog.findViewById(R.id.tv_head_2);
        tv_head_3 = dialog.findViewById(R.id.tv_head_3);
        tv_head_4 = dialog.findViewById(R.id.tv_head_4);
        tv_head_5 = dialog.findViewById(R.id.tv_head_5);
        tv_head_6 = dialog.findViewById(R.id.tv_head_6);
        lv_villages = dialog.findViewById(R.id.lv_villages);
        // A number with no case, such as 0 or 57, matches nothing. No adapter is set, the headings
        // keep the layout's text, and textView_heading is never set to headerTitle, because only
        // the list builders write it.
        switch (whichIndicator) {
            // Cases 1 to 5, 8 to 10 and 40 to 55 are the same except for the number passed to the
            // adapter. They use plain Registered / Reported / percentage headings and take counts
            // from both stored queries.
            case 1:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    // The list passed in is empty; the builder fills it and returns it, so
                    // villageNewList is that same list object. Building it also refills records
                    // and sets textView_heading and tv_head_2.
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    // textView_heading is read here, after the builder on the line above set it to
                    // headerTitle, so the adapter receives that title. Swapping the two lines
                    // would pass the layout's heading text instead. The cast requires the host to
                    // be an AppCompatActivity; if it is not, the ClassCastException lands in the
                    // catch below.
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 1, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 2:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 2, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 3:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 3, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 4:

                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 4, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 5:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 5, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Cases 6, 7 and 56 are the only ones that use the estimated builder. tv_head_3 names
            // an estimate instead of Registered, and the base count comes from AllConstants rather
            // than from the registered query.
            case 6:

                try {
                    tv_head_3.setText("Estimated EC");
                    tv_head_4.setText("Registered");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    // The estimated builder reads the whichIndicator field, not this case label,
                    // to choose between the EC and PW estimate lists. Here the field is 6, which
                    // selects estimatedEcCounts.
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCodeForEstimated(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 6, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Same as case 6, except that the estimated builder sees whichIndicator 7 and takes
            // base counts from estimatedPwCounts.
            case 7:
                try {
                    tv_head_3.setText("Estimated PW");
                    tv_head_4.setText("Registered");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCodeForEstimated(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 7, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 8:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 8, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 9:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 9, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 10:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 10, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 11:
                // Cases 11 to 39 build rows exactly as case 1 does, from the registered and
                // reported queries. Only the headings change, taken from string resources. In each
                // of them tv_head_5 is the tv_head_4 text with "% of " in front, except case 26.
                try {
                    // Cases 11, 20, 21 and 33 label the base column with lb_constants_4, and cases
                    // 12 to 19 use lb_dkf_trec. These are labels only: the base count still comes
                    // from registeredTableName and its selection. getResources() works here
                    // because the fragment is attached while onCreateDialog runs.
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Early_initiation_of_breast));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Early_initiation_of_breast));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 11, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 12:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number));
                    tv_head_5.setText("% of " + getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 12, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 13:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.lb_dashboard_56));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dashboard_56));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 13, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 14:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_no_Children));
                    tv_head_5.setText("% of " + getResources().getString(R.string.EC_with_no_Children));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 14, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 15:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_one_living_Child));
                    tv_head_5.setText("% of " + getResources().getString(R.string.EC_with_one_living_Child));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 15, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 16:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_2_or_more_living_children));
                    tv_head_5.setText("% of " + getResources().getString(R.string.EC_with_2_or_more_living_children));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 16, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 17:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.usage_of_contraceptive));
                    tv_head_5.setText("% of " + getResources().getString(R.string.usage_of_contraceptive));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 17, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 18:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_spacing_methods));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Usage_of_spacing_methods));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 18, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 19:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_Emergency_methods));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Usage_of_Emergency_methods));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 19, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 20:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_IUCD_methods));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Usage_of_IUCD_methods));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 20, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 21:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_Post_Partum));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Usage_of_Post_Partum));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 21, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Cases 22 and 34 to 39 label the base column with lb_dkf_tcp. As with the other
            // resource labels, this changes no query; the rows are counted exactly as in case 1.
            case 22:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Newborns_who_were_visited));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Newborns_who_were_visited));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 22, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Cases 23 to 32 label the base column with lb_dkf_tdr. The counts are built by the
            // same registered-and-reported path as case 1.
            case 23:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dashboard_54));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dashboard_54));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 23, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 24:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 24, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 25:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Full_ANC_Services_given_to_PW));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Full_ANC_Services_given_to_PW));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 25, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Unlike the other resource-labelled cases, tv_head_4 here is the literal Reported,
            // and tv_head_5 takes lb_dashboard_59 as it stands, without the "% of " prefix. The
            // percentage itself is computed exactly as in every other case.
            case 26:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText("Reported");
                    tv_head_5.setText(getResources().getString(R.string.lb_dashboard_59));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 26, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 27:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_hrpwp));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dcri_hrpwp));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 27, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 28:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_sapwp));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dcri_sapwp));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 28, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 29:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_mdr));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dcri_mdr));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 29, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 30:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Total_Deliveries_reported));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Total_Deliveries_reported));
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 30, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 31:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Total_Still_Births_reported));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Total_Still_Births_reported));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 31, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 32:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Preterm_Deliveries_Reported));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Preterm_Deliveries_Reported));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 32, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 33:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Institutional_Deliveries));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Institutional_Deliveries));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 33, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 34:
                try {

                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported));
                    tv_head_5.setText("% of " + getResources().getString(R.string.C_Section_Deliveries_Reported));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 34, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 35:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities));
                    tv_head_5.setText("% of " + getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 35, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 36:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities));
                    tv_head_5.setText("% of " + getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 36, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 37:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 37, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 38:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Home_Delivery_Reported));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Home_Delivery_Reported));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 38, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 39:
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Discharge_after_48_hours_of_delivery));
                    tv_head_5.setText("% of " + getResources().getString(R.string.Discharge_after_48_hours_of_delivery));
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 39, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Cases 40 to 55 repeat case 1. The only thing that varies among them is the number
            // given to the adapter.
            case 40:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 40, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 41:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 41, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 42:
                try {

                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 42, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 43:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 43, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 44:
                try {

                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 44, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 45:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 45, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 46:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 46, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 47:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 47, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 48:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 48, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 49:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 49, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 50:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 50, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 51:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 51, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 52:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 52, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 53:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 53, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 54:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);


                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 54, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case 55:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);

                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCode(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 55, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            // Builds the same rows as case 6: the estimated builder accepts 56 as well as 6 for EC
            // estimates. The adapter is given 6, not 56, so from there on it receives the same
            // number as case 6, while the whichIndicator field stays 56.
            case 56:
                try {
                    tv_head_3.setText("Estimated EC");
                    tv_head_4.setText("Registered");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    ArrayList<VillagePojo> villagePojoList1 = new ArrayList<>();
                    List<VillagePojo> villageNewList = getAllVillageListBySubCenterCodeForEstimated(helper, villagePojoList1);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageNewList, 6, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds one row per village, with the registered query as the base and the reported query as
     * the part, then adds one Direct Entry row. It also sets textView_heading and tv_head_2,
     * clears and refills records, and adds to and returns the list passed in, which every caller
     * here passes empty.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCode(DBAdapter helper, List<VillagePojo> villagePojoList) {
        textView_heading.setText(headerTitle);
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        // Clearing first stops records from doubling if a builder runs again on the same instance.
        records.clear();
        // The cursor must have village_name and village_code columns. getColumnIndex returns -1
        // for a column that is not there, and reading column -1 throws, which lands in the calling
        // case's catch.
        Cursor village = helper.getVillagesNewList(village_Code);
        while (village.moveToNext()) {
            // registered and reported counts for each village
            VillagePojo villagePojo = new VillagePojo();
            String villageName = village.getString(village.getColumnIndex("village_name"));
            String villageCode = village.getString(village.getColumnIndex("village_code"));
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            // villagePojoList and records each gain one entry per village on every pass, so index
            // n in either list refers to the same village.
            villagePojoList.add(villagePojo);

            // Only the row count matters: the cursor is counted and closed at once, never read.
            // Each village costs two queries, so a sub-centre with 10 villages runs 22 count
            // queries including the Direct Entry row, plus the village query itself.
            Cursor registeredCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, registeredTableName, registeredSelection, registeredSelectionQuery);
            int count = registeredCountCur.getCount();
            registeredCountCur.close();

            // The part of the percentage: the number of rows the reported query returns for this
            // village, with the same subCenterCode, ashaCode and financialYear as the base query
            // above.
            Cursor reportedCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, tableName, selection, queryCondition);
            int distinctCount = reportedCountCur.getCount();
            reportedCountCur.close();
            // An integer percentage, truncated: 7 reported out of 9 registered gives 700 / 9 = 77.
            // A zero base is replaced by 1 so there is no division by zero. So 3 reported with 0
            // registered shows 300, and any reported count above the registered count also gives
            // more than 100.
            int percent = distinctCount * 100 / (count == 0 ? 1 : count);

            // The three figures are stored as strings in the same order the headings name them:
            // base count, reported count, percentage. The empty strings fill positions of
            // RecordsListItem that this builder leaves blank.
            records.add(new RecordsListItem("", villageName, count + "", distinctCount + "", percent + "", ""
                    , financialYear, "", "", subCenterCode, villageCode, ashaCode));
        }
        // The village cursor is closed only after the loop. The two count cursors are closed on
        // every pass, so at most three cursors are open at once.
        village.close();

        {
            // same counts for records entered without a village (village code "0")
            VillagePojo villagePojo = new VillagePojo();
            // The Direct Entry row is added even when the village cursor returns no rows, so a
            // dialog that builds without error shows at least this one row.
            String villageName = "Direct Entry";
            String villageCode = "0";
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            villagePojoList.add(villagePojo);

            // Same two queries as for a village row, with village code "0" in place of a real
            // code.
            Cursor registeredCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, registeredTableName, registeredSelection, registeredSelectionQuery);
            int count = registeredCountCur.getCount();
            registeredCountCur.close();

            Cursor reportedCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, tableName, selection, queryCondition);
            int distinctCount = reportedCountCur.getCount();
            reportedCountCur.close();
            // Same zero-base rule as the village rows: with 0 registered and 2 reported, the row
            // shows 200.
            int percent = distinctCount * 100 / (count == 0 ? 1 : count);

            records.add(new RecordsListItem("", villageName, count + "", distinctCount + "", percent + "", ""
                    , financialYear, "", "", subCenterCode, villageCode, ashaCode));
        }

        // Returns the same list object it was given, now holding every village entry followed by
        // Direct Entry.
        return villagePojoList;
    }

    /**
     * Like getAllVillageListBySubCenterCode, but the base count is an estimate from AllConstants
     * chosen by whichIndicator, not the registered query. Only the reported query is run: once per
     * village and once for Direct Entry. For any whichIndicator other than 6, 56 or 7, every base
     * count is 0.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCodeForEstimated(DBAdapter helper, List<VillagePojo> villagePojoList) {
        textView_heading.setText(headerTitle);
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        records.clear();
        Cursor village = helper.getVillagesNewList(village_Code);
        // The position of the current village row, used as the index into the estimate lists.
        // After the loop it equals the number of village rows and is reused for Direct Entry.
        int i = 0;
        while (village.moveToNext()) {
            // estimated counts are taken by village position; reported counts come from the query
            VillagePojo villagePojo = new VillagePojo();
            String villageName = village.getString(village.getColumnIndex("village_name"));
            String villageCode = village.getString(village.getColumnIndex("village_code"));
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            villagePojoList.add(villagePojo);


            Cursor reportedCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, tableName, selection, queryCondition);
            int distinctCount = reportedCountCur.getCount();
            reportedCountCur.close();
            // Stays 0 unless an estimate list supplies a value. In that case the percentage below
            // divides by 1.
            int count = 0;
            try {
                // Estimated counts are matched to villages only by position i. The order of
                // AllConstants.estimatedEcCounts therefore has to follow the order of rows from
                // getVillagesNewList. Only whichIndicator 6 and 56 (both headed Estimated EC) read
                // this list. For any other value, an empty list, or a position past its end (the
                // get throws and the catch swallows it), count stays 0.
                if (AllConstants.estimatedEcCounts.size() != 0 && (whichIndicator == 6 || whichIndicator == 56)) {
                    count = AllConstants.estimatedEcCounts.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Runs separately from the EC block above. The two conditions exclude each other,
                // so at most one of them sets count, and with whichIndicator 7 estimatedEcCounts
                // is never read.
                if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                    count = AllConstants.estimatedPwCounts.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example for indicator 6 with estimatedEcCounts [40, 25] and two villages: the first,
            // with 30 reported, gets 3000 / 40 = 75; the second, with 5 reported, gets 500 / 25 =
            // 20.
            int percent = distinctCount * 100 / (count == 0 ? 1 : count);

            records.add(new RecordsListItem("", villageName, count + "", distinctCount + "", percent + "", ""
                    , financialYear, "", "", subCenterCode, villageCode, ashaCode));
            // Advances once per village row, which keeps i equal to the cursor position of the
            // next row.
            i++;
        }
        village.close();

        {
            // same counts for records entered without a village (village code "0")
            VillagePojo villagePojo = new VillagePojo();
            String villageName = "Direct Entry";
            String villageCode = "0";
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            villagePojoList.add(villagePojo);

            // The reported count for Direct Entry uses village code "0" with the same reported
            // query as the village rows.
            Cursor reportedCountCur = helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, tableName, selection, queryCondition);
            int distinctCount = reportedCountCur.getCount();
            reportedCountCur.close();
            // The Direct Entry estimate is read at index i, which now equals the number of village
            // rows.
            int count = 0;
            try {
                // With two villages i is 2. A list of three estimates gives Direct Entry its third
                // value. A list of two makes get(2) throw; the catch prints it and count stays 0,
                // so the percentage becomes the reported count × 100.
                if (AllConstants.estimatedEcCounts.size() != 0 && (whichIndicator == 6 || whichIndicator == 56)) {
                    count = AllConstants.estimatedEcCounts.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                    count = AllConstants.estimatedPwCounts.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same truncating formula as the village rows. With an estimate of 8 and 3 reported,
            // Direct Entry shows 300 / 8 = 37.
            int percent = distinctCount * 100 / (count == 0 ? 1 : count);

            records.add(new RecordsListItem("", villageName, count + "", distinctCount + "", percent + "", ""
                    , financialYear, "", "", subCenterCode, villageCode, ashaCode));
        }

        // Returns the list passed in, filled with the village entries and then the Direct Entry
        // entry, in the same order as records.
        return villagePojoList;
    }

}
