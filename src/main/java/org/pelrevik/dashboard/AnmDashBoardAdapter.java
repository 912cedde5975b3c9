/*
 * Binds one list row per RecordsListItem of the indicator dialog and turns taps on its two count
 * columns into beneficiary lists. getView fills each row and wires column 3 to the registered
 * query and column 4 to the reported query given to the constructor. Both go through showSubList,
 * which runs the query through DBAdapter with the tapped row's filter values. It maps each cursor
 * row to a RecordsListItem, using isChildIndicator and getColumn to pick the columns, and opens
 * IndicatorSubListDialog, or a toast when nothing comes back. setViewPost, the indicator number,
 * steers both click paths and is passed on to the sub-list.
 */
package org.pelrevik.dashboard;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Village rows of the indicator dialog (CriticalIndicatorDialog): serial number, village, the
 * registered (or estimated) count, the reported count and their percentage. Tapping the
 * registered or the reported count opens IndicatorSubListDialog with the beneficiaries behind it.
 */
public class AnmDashBoardAdapter extends BaseAdapter {

    /**
     * Host activity: it gives the inflater, resources and fragment manager, and is the context for
     * the database and the toast.
     */
    AppCompatActivity activity;
    ArrayList<RecordsListItem> recordsList;
    List<VillagePojo> villageList;
    /**
     * Indicator number of the dialog; it decides whether column 3 is tappable and which columns
     * name a child, and is handed on to the sub-list.
     */
    int setViewPost;
    /**
     * Indicator heading; the sub-list heading is this joined with the village name.
     */
    String headerTitle;
    /**
     * Reported query (table, selected columns and condition), run when column 4 is tapped.
     */
    String tableName, selection, queryCondition;
    /**
     * Registered query, run when column 3 is tapped.
     */
    String registeredTableName, registeredSelection, registeredSelectionQuery;

    public AnmDashBoardAdapter(AppCompatActivity activity, ArrayList<RecordsListItem> recordsList, List<VillagePojo> villageList,
                               int setViewPost, String headerTitle, String tableName, String selection, String queryCondition,
                               String registeredTableName, String registeredSelection, String registeredSelectionQuery) {
        this.activity = activity;
        this.recordsList = recordsList;
        this.villageList = villageList;
        this.setViewPost = setViewPost;
        this.headerTitle = headerTitle;
        this.tableName = tableName;
        this.selection = selection;
        this.queryCondition = queryCondition;
        this.registeredTableName = registeredTableName;
        this.registeredSelection = registeredSelection;
        this.registeredSelectionQuery = registeredSelectionQuery;
    }

    @Override
    public int getCount() {
        // One row per item; the serial number comes from the position, so the list order is the
        // numbering.
        return recordsList.size();
    }

    @Override
    public RecordsListItem getItem(int i) {
        return recordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView tv_item1;
        TextView tv_item2;
        TextView tv_item3;
        TextView tv_item4;
        TextView tv_item5;
        TextView tv_item6;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its six text views cached in a ViewHolder tag
        // only the first time, and a reused view gets its holder back from the tag; every text and
        // listener is set again below, so nothing from the earlier row stays.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.anm_dashboard_record_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_item1 = (TextView) convertView.findViewById(R.id.tv_item_1);
            holder.tv_item2 = (TextView) convertView.findViewById(R.id.tv_item_2);
            holder.tv_item3 = (TextView) convertView.findViewById(R.id.tv_item_3);
            holder.tv_item4 = (TextView) convertView.findViewById(R.id.tv_item_4);
            holder.tv_item5 = (TextView) convertView.findViewById(R.id.tv_item_5);
            holder.tv_item6 = (TextView) convertView.findViewById(R.id.tv_item_6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this row's item, not whatever the recycled
        // view shows later.
        final RecordsListItem item = recordsList.get(position);
        // Serial numbers count from 1: position 0 shows "1".
        holder.tv_item1.setText((position + 1) + "");
        holder.tv_item2.setText(item.getVillageName());
        holder.tv_item3.setText(item.getFirst_count());
        holder.tv_item4.setText(item.getSec_count());
        // third_count holds the percentage without its sign, e.g. "45" shows as "45%".
        holder.tv_item5.setText(item.getThird_count() + "%");
        // The layout's sixth column is not used in these rows.
        holder.tv_item6.setVisibility(View.GONE);

        // Blue marks the two count columns as tappable.
        holder.tv_item3.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item4.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));

        // Indicators 6 and 7 show an estimate in column 3, which has no beneficiary list.
        holder.tv_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setViewPost == 6 || setViewPost == 7) {
                    return;
                }
                // The registered count lists the records of the registered query.
                showSubList(item, registeredTableName, registeredSelection, registeredSelectionQuery);
            }
        });
        holder.tv_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported count lists the records of the reported query, for every indicator.
                showSubList(item, tableName, selection, queryCondition);
            }
        });
        return convertView;
    }

    /**
     * Child indicators list the child first; the others list the woman.
     */
    private boolean isChildIndicator() {
        // These are setViewPost values; any number not listed, including 6 and 7, is taken as a
        // woman's indicator.
        switch (setViewPost) {
            case 5:
            case 11:
            case 22:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 55:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads a column as text, giving "" when the query has no such column or the value is SQL
     * NULL, so sub-list rows never hold null and a missing column does not throw.
     */
    private static String getColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /**
     * Runs the same count query as the row and lists its records: name, id, husband's (or for a
     * child the mother's) name and mobile.
     */
    private void showSubList(RecordsListItem item, String table, String columns, String condition) {
        ArrayList<RecordsListItem> subList = new ArrayList<>();
        // Filters by the row's sub-centre, village, ASHA and financial year, so each village row
        // lists only its own records.
        Cursor cursor = DBAdapter.getInstance(activity).getTotalCountFromQuery(item.getSubCenterCode(), item.getVillageCode(),
                item.getAshaCode(), item.getFinancialYear(), table, columns, condition);
        if (cursor != null) {
            // Computed once before the loop, since setViewPost does not change for the adapter.
            boolean child = isChildIndicator();
            while (cursor.moveToNext()) {
                String name, id, second;
                if (child) {
                    name = getColumn(cursor, "cname");
                    id = getColumn(cursor, "crch_id");
                    second = getColumn(cursor, "name");
                } else {
                    name = getColumn(cursor, "name");
                    id = getColumn(cursor, "rch_id");
                    second = getColumn(cursor, "hname");
                }
                // Sub-list rows reuse the fields: villageName holds the name, first_count the id,
                // sec_count the second name and third_count the mobile; the filter codes are
                // copied from the tapped row.
                subList.add(new RecordsListItem("", name, id, second, getColumn(cursor, "mobile"), "",
                        item.getFinancialYear(), "", "", item.getSubCenterCode(), item.getVillageCode(), item.getAshaCode()));
            }
            // The cursor is read only in this loop, so it is closed before any UI work.
            cursor.close();
        }
        // A null cursor and an empty result both end here: a toast and no dialog.
        if (subList.size() == 0) {
            Toasty.normal(activity, R.string.No_record_available, Toast.LENGTH_LONG).show();
            return;
        }
        IndicatorSubListDialog dialog = new IndicatorSubListDialog();
        dialog.initParam(activity, headerTitle + " - " + item.getVillageName(), subList, setViewPost);
        dialog.show(activity.getSupportFragmentManager(), "IndicatorSubListDialog");
    }
}
