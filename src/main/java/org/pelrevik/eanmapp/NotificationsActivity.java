/*
 * Lists stored push notifications and marks one as read when it is tapped. onCreate reads the
 * caller's extras and shows the connectivity state on a toggle. It then queries the notification
 * rows and shows either the list or a no-notification message. Each tap writes status 1 for the
 * row's _id and gives the adapter a fresh cursor so the row redraws; onDestroy releases the last
 * cursor. The system back key only closes the screen, while the back and home buttons both return
 * to Home with the saved extras and login set to 1.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class NotificationsActivity extends ParentActivity {

    /**
     * Extras from the launching intent, passed on to Home by Pback; they stay null when the intent
     * carries no extras.
     */
    String subId, cdate,language,Login_Type="";
    View notification_view;
    static boolean radio_on;
    ToggleButton internet_status;
    NotificationBaseAdapter notificationBaseAdapter;
    private DBAdapter mydb;

    ListView notification_list;
    /**
     * Empty mappings, so SimpleCursorAdapter binds nothing itself and
     * NotificationBaseAdapter.bindView fills every row.
     */
    String[] from = {};
    int[] to = {};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_layout);

        notification_list = findViewById(R.id.notification_list);
        mydb = DBAdapter.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
            Login_Type = extras.getString("login");
        }
        ConstantsUrls.notifyMe = 0;
        notification_view = findViewById(R.id.notification_view);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);


        // Connectivity is checked once, at creation; the toggle background does not follow later
        // changes while the screen is open.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        }

        TextView tvheading = (TextView) notification_view.findViewById(R.id.tvheading);
        String title = getResources().getString(R.string.lb_na_notifications);
        tvheading.setText(title);

        TextView notification_msg = findViewById(R.id.textNoNotification);

        final ArrayList<NotificationInfo> notinfo = new ArrayList<NotificationInfo>();
        notinfo.add(new NotificationInfo(getResources().getString(R.string.lb_na_notifications11), getResources().getString(R.string.lb_na_notifications12), getResources().getString(R.string.lb_na_notifications13), true, getResources().getDrawable(R.drawable.ic_launcher)));
        notinfo.add(new NotificationInfo(getResources().getString(R.string.lb_na_notifications11), getResources().getString(R.string.lb_na_notifications12), getResources().getString(R.string.lb_na_notifications13), true, getResources().getDrawable(R.drawable.ic_launcher)));

        Cursor notificationListCursor = mydb.getNotificationsList();

        // The choice between the empty message and the list is made once, from this first cursor's
        // count; the cursors swapped in on click do not revisit it.
        if (notificationListCursor.getCount()==0){
            notification_msg.setVisibility(View.VISIBLE);
            notification_list.setVisibility(View.GONE);
        }
        else {
            notification_msg.setVisibility(View.GONE);
            notification_list.setVisibility(View.VISIBLE);
        }

        // A CursorAdapter needs an _id column in this cursor. The adapter takes ownership of the
        // cursor, which is closed when changeCursor replaces or clears it.
        notificationBaseAdapter = new NotificationBaseAdapter(NotificationsActivity.this, R.layout.notification_list_item, notificationListCursor,from,to).setIsEdit(true);

        notification_list.setAdapter(notificationBaseAdapter);

        notification_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With a cursor adapter, the item is the shared cursor moved to the tapped row.
                // Its _id must therefore be read before changeCursor replaces and closes it.
                Cursor mCursor = (Cursor) adapterView.getItemAtPosition(i);
                mydb.updateNotificationStatus(mCursor.getString(mCursor.getColumnIndex("_id")),1);
                // changeCursor closes the previous cursor, so requerying here keeps one open
                // cursor at a time and redraws the rows with their new status.
                notificationBaseAdapter.changeCursor(mydb.getNotificationsList());

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Passing null closes the current cursor before the activity is torn down.
        notificationBaseAdapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen, unlike the on-screen back button, which opens Home.
        finish();
    }

    @Override
    public void Pback(View view) {
        // Hands the extras this screen received back to Home and sets the login type to 1, both in
        // the extra and in Cont.Login_Type.
        Intent intent = new Intent(NotificationsActivity.this, Home.class);
        intent.putExtra("subId", subId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("language",language);
        intent.putExtra("login", "1");
        Cont.Login_Type = "1";
        // ParentActivity.setLocale replaces this argument with the application's stored locale
        // before applying it.
        setLocale(language);
        startActivity(intent);
        finish();
    }

    @Override
    public void Phome(View view) {
        // Here the home button behaves exactly like the back button, rather than using
        // ParentActivity's cleared-stack launch of Home.
        this.Pback(view);
    }

}
