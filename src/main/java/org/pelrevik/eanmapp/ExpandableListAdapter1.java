/*
 * Feeds an ExpandableListView from a list of header Items and a map from each header Item to its
 * child Items. Group positions index the header list, and child positions index the list stored
 * for that header. Both row kinds inflate a layout or reuse a recycled one, set the Item's name
 * and show its icon through setIcon. The adapter holds the caller's list and map themselves, so
 * changes to them show once the list view asks again.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the Home drawer menu: the groups are the menu entries (icon and text), the children
 * the entries under a group. A group without a child list has no children.
 */
public class ExpandableListAdapter1 extends BaseExpandableListAdapter {

    private Context _context;
    private List<Item> _listDataHeader;
    /**
     * Keyed by the header Item objects, so a lookup finds a child list only when the key matches a
     * header under Item's equals and hashCode.
     */
    private HashMap<Item, List<Item>> _listDataChild;

    public ExpandableListAdapter1(Context context, List<Item> listDataHeader,
                                  HashMap<Item, List<Item>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Item getChild(int groupPosition, int childPosititon) {
        // The list view asks only for child positions below getChildrenCount. That count is zero
        // for a header with no map entry, so this lookup runs only for headers that have a list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Item childItem = getChild(groupPosition, childPosition);

        // A recycled row already holds the inflated layout, so only its text and icon are set
        // again.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_expandable_child, parent, false);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        ImageView imgListChild = (ImageView) convertView.findViewById(R.id.imgListItem);
        txtListChild.setText(childItem.getItemName());
        setIcon(imgListChild, childItem.getImgId());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Item> children = this._listDataChild.get(this._listDataHeader.get(groupPosition));
        // A header missing from the map counts as a leaf with no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public Item getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Item headerItem = getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_expandable_group, parent, false);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        ImageView imgListHeader = (ImageView) convertView.findViewById(R.id.imgListHeader);
        lblListHeader.setText(headerItem.getItemName());
        setIcon(imgListHeader, headerItem.getImgId());
        return convertView;
    }

    /**
     * An id of 0 means no icon. INVISIBLE keeps the image's space so the text lines up with rows
     * that show one. VISIBLE is set again because a recycled row may have been hidden earlier.
     */
    private void setIcon(ImageView imageView, int imgId) {
        if (imgId == 0) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which shift when the lists change, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
