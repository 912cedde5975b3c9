/*
 * Feeds a list view from the MedicalMsgItem list passed in, one inflated row per item. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package org.pelrevik.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.R;

/**
 * Rows of the medical alert dialog (dialog_list_medical_alert): each row shows a title above its
 * message.
 */
public class MedicalAlertMessageAdapter extends BaseAdapter {

    private final ArrayList<MedicalMsgItem> list;
    private final LayoutInflater inflater;

    public MedicalAlertMessageAdapter(Context context, ArrayList<MedicalMsgItem> list) {
        // The list is held by reference, not copied, so later changes to it show up in getCount
        // and getView.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            // Passing false inflates with the parent's layout params without attaching the row;
            // the list attaches it.
            convertView = inflater.inflate(R.layout.row_medical_alert_message, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.textViewMsgTitle);
            holder.message = (TextView) convertView.findViewById(R.id.textViewMsg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are set on every call because a recycled row still shows the text of its
        // previous item.
        MedicalMsgItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.message.setText(item.getMessage());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView message;
    }
}
