package org.pelrevik.eanmapp;

/**
 * Row type of the dashboard record list field in DashBoardTabFragment. The fragment only declares
 * the list; the rows it shows are org.pelrevik.dashboard.RecordsListItem.
 */
public class RecordsListItem {
}
