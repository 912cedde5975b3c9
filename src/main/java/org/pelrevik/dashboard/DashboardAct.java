/*
 * Hosts a dashboard with nine tabs kept in step with a ViewPager whose adapter is given the tab
 * count, opening on the tab named by the "tab_position" extra. Connectivity is shown twice: as the
 * toggle button background and as the online icon in the toolbar menu. The menu sits in the static
 * mainMenu, so any code can call setOnlineStatus; onDestroy clears it only while it still holds
 * this activity's menu. The heading and back arrow both go back, and Pback, Phome and
 * captureScreen take a View so they can serve as click handlers.
 */
package org.pelrevik.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;

public class DashboardAct extends AppCompatActivity{
    private static final String TAG = "DashboardAct";
    ToggleButton internet_status;
    /**
     * Checked once in onCreate and not refreshed by this class.
     */
    static boolean radio_on;
    TextView tvheading;
    ImageView tvback;
    /**
     * Static so setOnlineStatus can reach the menu of the most recent instance; ownMenu lets
     * onDestroy tell whether the static still points to its own menu.
     */
    public static Menu mainMenu;
    private Menu ownMenu;

    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentAdapterClass fragmentAdapter;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity_main);

        internet_status = findViewById(R.id.internet_status);
        // Connected shows btn_internet2 and offline shows btn_internet1, the same mapping
        // setOnlineStatus uses for the menu icon.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvback = (ImageView) findViewById(R.id.tvback);
        tvheading = (TextView) findViewById(R.id.tvheading);

        tvheading.setText(R.string.dashboard);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout1);
        viewPager = (ViewPager) findViewById(R.id.pager1);

        tvheading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tab index i is page index i, since selecting a tab passes tab.getPosition() straight to
        // the pager.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Critical_Indicator));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.lb_dmenu_monthwise));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Registration));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Family_Planning));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.lb_dashboard_57));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Delivery_Outcome));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.lb_dashboard_58));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Immunization));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.KPI_Fact_Sheet));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

        Log.d(TAG, "onCreate: "+tabLayout.getTabCount());

        // Receives the tab count, nine here, so the pager's page count can match the tabs.
        fragmentAdapter = new FragmentAdapterClass(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(fragmentAdapter);
        // Links both directions: swiping updates the selected tab, and tapping a tab moves the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG, "onTabSelected: "+tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Default 0 opens the first tab; an extra of 2, for example, opens the third.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab_position",0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbarmenu, menu);
        mainMenu = menu;
        ownMenu = menu;
        // Sets the initial icon: 1 when connected, 0 when not.
        setOnlineStatus(Connectivity.isConnectingToInternet(getApplicationContext())?1:0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();



        return super.onOptionsItemSelected(item);
    }
    /**
     * 0 shows btn_internet1 and any other value shows btn_internet2. Nothing happens when no menu
     * is registered, before onCreateOptionsMenu or after onDestroy cleared it.
     */
    public static void setOnlineStatus(int pos){
        if(mainMenu!=null){
            if(pos==0){
                mainMenu.findItem(R.id.action_online).setIcon(R.drawable.btn_internet1);
            }else {
                mainMenu.findItem(R.id.action_online).setIcon(R.drawable.btn_internet2);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced mainMenu, its menu is kept.
        if (mainMenu == ownMenu) {
            mainMenu = null;
        }
        ownMenu = null;
        super.onDestroy();
    }

    public void Pback(View v) {
        // Ends this activity directly, without going through onBackPressed.
        finish();

    }
    public void Phome(View v) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        // With CLEAR_TOP and SINGLE_TOP, an existing Home in the task has the activities above it
        // removed and receives this intent instead of a new Home being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View v) {
        // Passes this activity to SuperActivity.takeScreenshot.
        SuperActivity.takeScreenshot(this);
    }
}
