/*
 * Binds a list of RecordsListItem rows, one row per item, showing a 1-based serial number, the
 * village name and three counts. Cells 2 to 5 are coloured blue, and all six cells send clicks to
 * this adapter. Binding a row first copies that row's codes into fields. It then rewrites the
 * static column headers of IndicatorSubListDialog to match the indicator number given to the
 * constructor. If the row's third cell is "-", it shows a long toast instead. The holder field
 * carries the row just built from getView to setItems3, so that check must come after the cells
 * are filled.
 */
package org.pelrevik.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.pelrevik.eanmapp.R;

public class AnmSubDashBoardAdapter extends BaseAdapter implements View.OnClickListener{

    AppCompatActivity activity;
    ArrayList<RecordsListItem> recordsList;
    /**
     * Views of the row most recently built by getView; setItems3 reads tv_item3 through it, so it
     * only describes the current row right after getView fills it.
     */
    ViewHolder holder;

    /**
     * Codes of the row last bound, overwritten by setCodes on every getView call; financialYear
     * picks the branch in getView.
     */
    String financialYear,subCenterCode,villageCode,ashaCode;

    /**
     * Selects which header set setItems3 writes, e.g. 5 leads to setChild and 7 to setEcAndPw.
     */
    int setViewPost=0;  /* for setting Indicators */
    /**
     * Selects the branch in setAllTextViews: 1 picks a fixed header set, 2 writes caller-supplied
     * strings.
     */
    int setSubViewPost=0; /* for setting Sub_lists */

    /**
     * The caller's list itself is stored, replacing the empty list made one line earlier, so the
     * adapter shows whatever that list holds.
     */
    public AnmSubDashBoardAdapter(AppCompatActivity activity, ArrayList<RecordsListItem> recordsList, int setViewPost, int setSubViewPost) {
        this.activity = activity;
        this.recordsList = new ArrayList<RecordsListItem>();
        this.recordsList = recordsList;
        this.setViewPost = setViewPost;
        this.setSubViewPost = setSubViewPost;
    }

    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public RecordsListItem getItem(int i) {
        return recordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable if the list is reordered.
        return i;
    }

    /**
     * One field per cell, tv_item1 to tv_item6 matching the ids tv_item_1 to tv_item_6 in the row
     * layout.
     */
    class ViewHolder {
        TextView tv_item1;
        TextView tv_item2;
        TextView tv_item3;
        TextView tv_item4;
        TextView tv_item5;
        TextView tv_item6;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        view = inflater.inflate(R.layout.anm_dashboard_record_list_item, null);
        holder = new ViewHolder();
        holder.tv_item1 = (TextView) view.findViewById(R.id.tv_item_1);
        holder.tv_item2 = (TextView) view.findViewById(R.id.tv_item_2);
        holder.tv_item3 = (TextView) view.findViewById(R.id.tv_item_3);
        holder.tv_item4 = (TextView) view.findViewById(R.id.tv_item_4);
        holder.tv_item5 = (TextView) view.findViewById(R.id.tv_item_5);
        holder.tv_item6 = (TextView) view.findViewById(R.id.tv_item_6);


        // The serial number is the position plus one, so position 0 shows "1".
        holder.tv_item1.setText((position + 1) + "");
        holder.tv_item2.setText(recordsList.get(position).getVillageName());

        // Must run before the financialYear test below, which reads the field this call sets.
        setCodes(position);

        // Both branches fill cells 3 to 5 with the first, second and third counts.
        if (financialYear != null) {
            holder.tv_item3.setText(recordsList.get(position).getFirst_count());
            holder.tv_item4.setText(recordsList.get(position).getSec_count());
            holder.tv_item5.setText(recordsList.get(position).getThird_count());
        } else {
            holder.tv_item3.setText(recordsList.get(position).getFirst_count());
            holder.tv_item4.setText(recordsList.get(position).getSec_count());
            holder.tv_item5.setText(recordsList.get(position).getThird_count());
        }

        View dialogRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View tv_label_layout = dialogRootView.findViewById(R.id.linearLayout_list_label_main);
        // The static header views of IndicatorSubListDialog must already be set before any row is
        // bound, or these getText calls fail.
        String label_2 = IndicatorSubListDialog.tv_head_2.getText().toString();
        String label_4 = IndicatorSubListDialog.tv_head_4.getText().toString();
        String label_3 = IndicatorSubListDialog.tv_head_3.getText().toString();
        String label_5 = IndicatorSubListDialog.tv_head_5.getText().toString();
        String label_6 = IndicatorSubListDialog.tv_head_6.getText().toString();

        // Cells 1 and 6 keep the colour from the layout; cell 6 gets no text here.
        holder.tv_item2.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item3.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item4.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item5.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));

        holder.tv_item1.setOnClickListener(this);
        holder.tv_item2.setOnClickListener(this);
        holder.tv_item3.setOnClickListener(this);
        holder.tv_item4.setOnClickListener(this);
        holder.tv_item5.setOnClickListener(this);
        holder.tv_item6.setOnClickListener(this);


        // Runs last because it tests the third cell's text set above; it runs for every bound row,
        // so N rows rewrite the headers or show the toast N times.
        setItems3();

        return view;
    }

    /**
     * Copies the four codes of the row at pos into the shared fields.
     */
    private void setCodes(int pos){
        financialYear = recordsList.get(pos).getFinancialYear();
        subCenterCode = recordsList.get(pos).getSubCenterCode();
        villageCode = recordsList.get(pos).getVillageCode();
        ashaCode = recordsList.get(pos).getAshaCode();
    }

    /* Sets the dialog column headers for the current indicator */
    private void setItems3() {
        // "-" in the third cell means no data. Values of setViewPost not listed below, such as 0
        // or 57, leave the headers unchanged.
        if (!holder.tv_item3.getText().toString().equals("-")) {

            int getViewPost = setViewPost;
            switch (getViewPost) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 54:
                case 56:
                    setEcAndPw();
                    break;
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
                    setChild();
                    break;
            }

        } else {
            Toasty.normal(activity, R.string.No_record_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes four fixed string resources into dialog headers 2 to 5; header 6 is left as it was.
     */
    private void setEcAndPw(){
        IndicatorSubListDialog.tv_head_2.setText(activity.getResources().getString(R.string.lb_constants_nob));
        IndicatorSubListDialog.tv_head_3.setText(activity.getResources().getString(R.string.lb_constants_benid));
        IndicatorSubListDialog.tv_head_4.setText(activity.getResources().getString(R.string.lb_constants_husname));
        IndicatorSubListDialog.tv_head_5.setText(activity.getResources().getString(R.string.lb_constants_mobnumb));

    }

    /**
     * Fills the same four headers with the child-oriented set; header 3 is set from its resource
     * id directly.
     */
    private void setChild(){
        IndicatorSubListDialog.tv_head_2.setText(activity.getResources().getString(R.string.lb_reglsthdlt_nch));
        IndicatorSubListDialog.tv_head_3.setText(R.string.asdba_child_id);
        IndicatorSubListDialog.tv_head_4.setText(activity.getResources().getString(R.string.lb_constants_nob));
        IndicatorSubListDialog.tv_head_5.setText(activity.getResources().getString(R.string.lb_constants_mobnumb));
    }

    /**
     * With setSubViewPost 1, first_post 1 or 2 picks one of the two fixed header sets. With 2, the
     * four arguments go straight into headers 2 to 5 in order. Any other value changes nothing.
     */
    private void setAllTextViews(String benficiaryName, String BenficiaryID, String mobileNumber, String DOB,int first_post){
        int sub_list_post = setSubViewPost;
        switch (sub_list_post) {
            case 1:
                switch (first_post) {
                    case 1:
                        setEcAndPw();
                        break;
                    case 2:
                        setChild();
                        break;
                }
                break;
            case 2:
                IndicatorSubListDialog.tv_head_2.setText(benficiaryName);
                IndicatorSubListDialog.tv_head_3.setText(BenficiaryID);
                IndicatorSubListDialog.tv_head_4.setText(mobileNumber);
                IndicatorSubListDialog.tv_head_5.setText(DOB);
                break;
        }

    }

}
