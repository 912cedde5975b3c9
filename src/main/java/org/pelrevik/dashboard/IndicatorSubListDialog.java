package org.pelrevik.dashboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import org.pelrevik.eanmapp.CustomBottomDialog;
import org.pelrevik.eanmapp.R;

/**
 * Beneficiary list behind one count of the indicator dialog (layout
 * critical_indicator_list_screen): one row per beneficiary, shown by AnmSubDashBoardAdapter,
 * which sets the column headers for the indicator.
 */
public class IndicatorSubListDialog extends DialogFragment {

    /**
     * Header views of the open list. Static, so AnmSubDashBoardAdapter reads and sets them.
     */
    public static TextView tv_head_2, tv_head_3, tv_head_4, tv_head_5, tv_head_6;

    Dialog dialog;
    AppCompatActivity activity;
    ArrayList<RecordsListItem> records = new ArrayList<>();
    int setViewPost;
    String headerTitle = "";

    /**
     * Must run before the dialog is shown: the activity, the heading, the beneficiary rows and the
     * indicator number that decides the headers.
     */
    public void initParam(AppCompatActivity activity, String headerTitle, ArrayList<RecordsListItem> records, int setViewPost) {
        this.activity = activity;
        this.headerTitle = headerTitle;
        this.records = records;
        this.setViewPost = setViewPost;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null) {
            // Recreated by the system (rotation, process restore) without initParam: what it
            // shows is gone, so it closes instead of being built.
            setShowsDialog(false);
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        dialog = new CustomBottomDialog(R.layout.critical_indicator_list_screen, (int) (activity.getResources().getDisplayMetrics().heightPixels * .78f), getActivity());
        TextView textView_heading = (TextView) dialog.findViewById(R.id.textView_heading);
        ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        ImageView btnDownload = dialog.findViewById(R.id.btnDownload);
        ListView lv_villages = dialog.findViewById(R.id.lv_villages);
        tv_head_2 = dialog.findViewById(R.id.tv_head_2);
        tv_head_3 = dialog.findViewById(R.id.tv_head_3);
        tv_head_4 = dialog.findViewById(R.id.tv_head_4);
        tv_head_5 = dialog.findViewById(R.id.tv_head_5);
        tv_head_6 = dialog.findViewById(R.id.tv_head_6);

        textView_heading.setText(headerTitle);
        // The sub-list has four data columns; there is no export for it.
        tv_head_6.setVisibility(View.GONE);
        btnDownload.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lv_villages.setAdapter(new AnmSubDashBoardAdapter(activity, records, setViewPost, 1));
        return dialog;
    }
}
