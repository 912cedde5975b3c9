package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;

/**
 * Home screen with the side drawer. The location and facility fields below are forwarded as intent
 * extras to most screens opened from the menu.
 */
public class Home extends SuperActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    MyTextView bname, block;
    TextView id;
    SessionManager session;
    AdminSession ad_session;
    private DBAdapter mydb;
    ImageView menuIcon;
    Intent i;
    String contact_no, cdate;
    String OLD_PASS, NEW_PASS, CNEW_PASS, ANMID, PASS;
    private DrawerLayout mDrawerLayout;
    ListView mlistview;
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Prefs file that holds the chosen language label under "name". It is separate from "MyPrefs",
     * which logout clears.
     */
    private String prefName = "report";
    ArrayAdapter<String> lang_adapter;
    String language;
    String village_code, taluka_code;
    String asha_id, healthfacility_Name, healthsubfacility_Name, healthblock_Name, district_Name, village_Name;
    String subId;
    String state_code;
    String district_code;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String HealthFacility_Type;
    private ExpandableListAdapter1 listAdapter;
    private ExpandableListView expListView;
    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;
    String SelectedItem="";
    /**
     * Placeholder only. It is read again from the "report" prefs each time the language dialog
     * opens.
     */
    String LANGUAGE=" ";
    /**
     * Backup and restore are offered only when this is "2". With the initial "", both show their
     * alert instead.
     */
    String Login_Type="";

    /**
     * Builds the side navigation drawer, fills its expandable menu and handles the clicks on its entries.
     */
    public void oncreateview()
    {
        expListView = (ExpandableListView) findViewById(R.id.list_slidermenu);
        expListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Keeps the drawer and other parents from taking over touches that start on the
                // menu list, so a vertical drag scrolls the list instead of moving the drawer.
                // Returning false lets the list still handle the event itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuIcon = (ImageView) findViewById(R.id.menuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer opens from the left edge, matching the closeDrawer calls, which use
                // the same gravity.
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        AdminprepareListData();
        // listDataHeader and listDataChild are handed to the adapter right here, so they must be
        // filled first. The click handlers below also index into these same lists.
        listAdapter = new ExpandableListAdapter1(Home.this, listDataHeader, listDataChild);
        //Setting Group Indicator icon for ExpandableListView.
        setGroupIndicatorToRight();

        // setting list adapter
        expListView.setAdapter(listAdapter);

        ImageView menuclose = (ImageView) findViewById(R.id.menuColse);
        menuclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for the close icon: closing is asked only while the drawer is open.
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Group index i and child index i1 point into the same lists the adapter was built
                // from, so the entries are matched by their shown text. Renaming or translating a
                // string resource changes which branch runs. The checks below are separate ifs,
                // not else-ifs, so two labels with the same text would both start their screens.
                String child = listDataChild.get(listDataHeader.get(i)).get(i1).ItemName;

                if (child.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    // Village_profile, Registration and the other screens opened with the location
                    // extras get the same set of keys. arep_id is what tells the Registration
                    // modes apart: 0 here.
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    // The chosen language is passed as an extra and also applied here, before the
                    // screen starts.
                    setLocale(language);
                    startActivity(intent);

                }
                // Plain literal, not a string resource, so it matches the same text in every
                // language.
                if (child.equalsIgnoreCase("Village 2")) {

                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase(getString(R.string.eligible_couple))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase(getString(R.string.lb_adi_pw))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    // The same Registration screen with arep_id 1 for this entry.
                    intent.putExtra("arep_id", 1);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase(getString(R.string.lb_adi_child))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    // The same Registration screen with arep_id 2 for this entry.
                    intent.putExtra("arep_id", 2);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }

                if (child.equalsIgnoreCase(getString(R.string.high_risk_work_paln_label))) {
                    Intent intent = new Intent(getApplicationContext(), HighRisk_menu.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lbw_child_workPlan_label))) {
                    Intent intent = new Intent(getApplicationContext(), HighRisk_list.class);
                    intent.putExtra("arep_id", 4);
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_irr))) {
                    Intent inobj = new Intent(getApplicationContext(), Integrated_Rch_Register.class);
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_ecr))) {
                    Intent inobj = new Intent(getApplicationContext(), EcRegisterListActivity.class);
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.preg_woman_register_label))) {
                    Intent inobj = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    // PwRegisterListActivity is reused for several registers. The "type" extra
                    // picks which one: pwTracking, anc, pnc, highrisk or severeanemic.
                    inobj.putExtra("type", "pwTracking");
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_ar))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "anc");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.delivery_register_label))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "pnc");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_av_hr1))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "highrisk");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_cregisterl_ctr))) {
                    Intent inobj = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
                    // ChildRegisterListActivity is likewise picked by "type": childTracking here,
                    // lbw below.
                    inobj.putExtra("type", "childTracking");
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_lbwc))) {
                    Intent in1 = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
                    in1.putExtra("type", "lbw");
                    startActivity(in1);
                }

                if (child.equalsIgnoreCase(getString(R.string.sevre_anima_register_label))) {
                    Intent iii = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    iii.putExtra("type", "severeanemic");
                    startActivity(iii);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_com_video))) {
                    Intent intent = new Intent(getApplicationContext(), Video_menu.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lb_com_audio))) {
                    Intent intent = new Intent(getApplicationContext(), Audio_menu.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lb_com_ebook))) {
                    Intent intent = new Intent(getApplicationContext(), Ebook.class);
                    intent.putExtra("arep_id", 1);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lb_com_etutorials))) {
                    Intent intent = new Intent(getApplicationContext(), VideoList.class);
                    intent.putExtra("arep_id", 6);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.user_manual_label))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));
                }
                // This entry is handled only when it sits in the sixth group (index 5). Reordering
                // the groups in the menu data silently turns it off.
                if (i == 5) {

                    if (child.equalsIgnoreCase(getString(R.string.benificery_wise_label))) {
                        Intent intent = new Intent(getApplicationContext(), HighRisk_menu.class);
                        startActivity(intent);
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // -1 marks that no group has been expanded yet. It is updated on every expand, so at
            // most one group stays open.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the group opened before, so opening a new group closes the old one.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }

        });

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Kept in a field so the last group clicked is still available after this call.
                // The matching below is by shown text, like the child items.
                SelectedItem = listDataHeader.get(i).getItemName();
                // Alerts and the user manual entry only show the "available shortly" message.
                if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_alert))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_logout))) {

                    // Built fresh on each click, so every logout attempt shows a new dialog with a
                    // newly read pending count.
                    final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                    logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    logout_dialog.setContentView(R.layout.logout);
                    logout_dialog.show();


                    // Final so both button listeners can rewrite the message in place.
                    final TextView reg_count = (TextView) logout_dialog.findViewById(R.id.log_msg1);

                    Button log_canelbtn = (Button) logout_dialog.findViewById(R.id.log_cancel);
                    Button log_outbtn = (Button) logout_dialog.findViewById(R.id.log_out);
                    try {
                        // The pending count is shown in the dialog only when offline. When online,
                        // the layout's own text stays until Log out is pressed.
                        if (!isNetworkAvailable()) {
                            reg_count.setText(getString(R.string.home_offline_label1)+ mydb.getTotalPendingCount() + getString(R.string.home_offline_label2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    log_canelbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            logout_dialog.dismiss();

                        }
                    });


                    log_outbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // A pending count that does not parse as a number throws here. The
                                // outer catch only prints it, so the dialog stays open and nothing
                                // else happens.
                                int tca = Integer.parseInt(mydb.getTotalPendingCount());
                                // Logout goes ahead only when nothing is pending. Any unsent
                                // records keep the user logged in and the local database in place.
                                if (tca == 0) {

                                    logout_dialog.dismiss();
                                    // Order matters here. Both sessions end, the local database is
                                    // deleted and "MyPrefs" is cleared, all before the login
                                    // screen starts. The "report" prefs holding the language label
                                    // are not cleared, so the language choice survives logout.
                                    ad_session.logoutUser();
                                    session.logoutUser();
                                    mydb.delete();
                                    SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.clear();
                                    editor.commit();

                                    Intent i = new Intent(Home.this, MainActivity_New.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                    // Ends the whole process right after the login screen is
                                    // requested. Any work added after this line never runs.
                                    System.exit(0);


                                } else {
                                    try {
                                        if (isNetworkAvailable()) {
                                            // When online with records still pending, a wait
                                            // message is shown instead of the count. When offline,
                                            // the count is refreshed.
                                            reg_count.setText(R.string.manual_or_wait);
                                        } else {
                                            reg_count.setText(getString(R.string.home_offline_label1) + mydb.getTotalPendingCount() + getString(R.string.home_offline_label2));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_vhnd))) {
                    Intent intent = new Intent(getApplicationContext(), VHND.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("language", language);

                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_workplan))) {
                    Intent intent = new Intent(getApplicationContext(), WorkPlanStartSession.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chngpwd))) {
                    /******Password change*****/

                    final Dialog changepass_dialog = new Dialog(Home.this);
                    changepass_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changepass_dialog.setContentView(R.layout.changepassword);
                    changepass_dialog.show();

                    final EditText change_oldpass = (EditText) changepass_dialog.findViewById(R.id.change_oldpass);
                    final EditText change_newpass = (EditText) changepass_dialog.findViewById(R.id.change_newpass);
                    final EditText change_confirmnewpass = (EditText) changepass_dialog
                            .findViewById(R.id.change_confirmnewpass);
                    Button change_save = (Button) changepass_dialog.findViewById(R.id.change_setup);
                    Button change_cancel = (Button) changepass_dialog.findViewById(R.id.change_cancel);

                    final CheckBox show_pass = (CheckBox) changepass_dialog.findViewById(R.id.set_def_show);
                    show_pass.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecked masks all three fields. Checked shows them as plain text,
                            // and the box label flips to name the next action.
                            if (!isChecked) {

                                show_pass.setText("SHOW");
                                change_oldpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                change_newpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                change_confirmnewpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                            } else {

                                show_pass.setText("HIDE");
                                change_oldpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                change_newpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                change_confirmnewpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                            }
                        }
                    });


                    change_save.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // All three fields are trimmed, so input made only of spaces counts as
                            // empty. They are checked in order: old, new, then confirm. Only the
                            // first empty one is reported.
                            OLD_PASS = change_oldpass.getText().toString().trim();
                            if (OLD_PASS.length() == 0) {
                                Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass1), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else {
                                NEW_PASS = change_newpass.getText().toString().trim();
                                if (NEW_PASS.length() == 0) {
                                    Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass2), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                } else {
                                    CNEW_PASS = change_confirmnewpass.getText().toString().trim();
                                    if (CNEW_PASS.length() == 0) {
                                        Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass3), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                    } else {
                                        // The comparison is exact and case-sensitive. The pass4
                                        // toast shows as soon as both new entries match, before
                                        // the old password is checked.
                                        if (NEW_PASS.equals(CNEW_PASS)) {
                                            Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass4), Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();

                                            // Compares the stored password with the entered old
                                            // one. When they differ, the session is left as it was
                                            // and the dialog stays open.
                                            if (PASS.equals(OLD_PASS)) {
                                                // The session is cleared and then rebuilt with the
                                                // new password and the same ANMID. This is how the
                                                // change is stored.
                                                session.logoutUser();
                                                changepass_dialog.dismiss();
                                                session.createLoginSession(CNEW_PASS, ANMID);
                                                Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass5), Toast.LENGTH_SHORT).show();

                                            } else {

                                                Toast toast1 = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass6), Toast.LENGTH_SHORT);
                                                toast1.setGravity(Gravity.CENTER, 0, 0);
                                                toast1.show();
                                            }
                                        } else {
                                            Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass7), Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    }
                                }

                            }
                        }
                    });

                    change_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            changepass_dialog.dismiss();

                        }
                    });
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_about))) {

                    Intent intent = new Intent(Home.this, About.class);
                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_syncstatus))) {

                    Intent intent = new Intent(Home.this, SyncAll.class);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("anm_id", subId);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_backupdata))) {

                    // The null check lets this field be cleared without a crash. Only "2"
                    // (case-insensitive) opens the backup confirmation.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {

                        final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logout_dialog.setContentView(R.layout.backup);
                        logout_dialog.show();
                        Button log_canelbtn = (Button) logout_dialog.findViewById(R.id.backup_cancel);
                        Button log_outbtn = (Button) logout_dialog.findViewById(R.id.backup_out);
                        log_canelbtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                logout_dialog.dismiss();

                            }
                        });
                        log_outbtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The dialog closes before backUpDB() runs, and the success toast
                                // appears right after the call returns.
                                logout_dialog.dismiss();
                                backUpDB();
                                Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass8), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        showAlert(getString(R.string.data_backup_anm));
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_feedback))) {
                    Intent intent = new Intent(Home.this, FeedBack.class);
                    // Passes the name as shown in the header view, not a stored value.
                    intent.putExtra("name", bname.getText().toString());

                    intent.putExtra("anm_id", subId);
                    intent.putExtra("village", village_Name);
                    intent.putExtra("mobile", contact_no);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_reportError))) {
                    allPermission();
                    // Exports only if write access is already granted. Otherwise the permissions
                    // are requested with request code 1, and this click does not export.
                    if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        exportDBToSDcard();
                    } else {
                        ActivityCompat.requestPermissions(Home.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }


                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_dashboard))) {
                    Intent intent = new Intent(getApplicationContext(), DashboardAct.class);

                    intent.putExtra("asha_id", asha_id);
                    // Here arep_id is the String "1", unlike the int values put elsewhere. Reading
                    // it with getIntExtra returns the default instead.
                    intent.putExtra("arep_id", "1");
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_help))) {
                    Intent intent = new Intent(Home.this, Help_MainActivity.class);
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("language", language);
                    intent.putExtra("login", "1");
                    // Set on the shared field before the screen starts, so it is already "1" when
                    // that screen reads it.
                    Cont.Login_Type = "1";

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_notifications))) {
                    Intent intent = new Intent(Home.this, NotificationsActivity.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    // This screen gets the user id under "subId", not "anm_id" as most others do.
                    intent.putExtra("subId", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("login", "1");
                    // Same as for Help: the shared login type is set to "1" before launch.
                    Cont.Login_Type = "1";
                    setLocale(language);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_restore))) {

                    // Same "2" rule as backup. Other login types get the pass9 alert.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {
                        final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logout_dialog.setContentView(R.layout.restore);
                        logout_dialog.show();
                        Button restore_cancel = (Button) logout_dialog.findViewById(R.id.restore_cancel);
                        Button restore_out = (Button) logout_dialog.findViewById(R.id.restore_out);
                        restore_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                            }
                        });
                        restore_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the confirmation before restoreDb() runs.
                                logout_dialog.dismiss();
                                restoreDb();

                            }
                        });
                    } else {
                        showAlert(getString(R.string.pass9));
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_home))) {

                    // Checked first so the drawer is closed only when it is open.
                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_location))) {
                    Intent intent = new Intent(Home.this, ANM_Location.class);

                    // Block and name come from the header views, so they carry whatever text those
                    // views show at click time.
                    intent.putExtra("block", block.getText().toString());
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("language", language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_advsearch))) {
                    Intent intent = new Intent(Home.this, DownloadNewBeneficiary.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);
                    setLocale(language);
                    startActivity(intent);
                    Log.e("state_code", state_code);
                    Log.e("anm_id", subId);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chooselang))) {

                    /**
                     * Language selection dialog
                     */


                    final Dialog sd_dialog = new Dialog(Home.this);
                    sd_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    sd_dialog.setContentView(R.layout.lang_dialog);

                    final LinearLayout change_cancel = (LinearLayout) sd_dialog
                            .findViewById(R.id.change_cancel);
                    mlistview = (ListView) sd_dialog
                            .findViewById(R.id.dummy_listView);


                    List<String> lang_list = new ArrayList<String>();
                    lang_list.add("English");
                    lang_list.add("हिंदी");
                    lang_list.add("ಕನ್ನಡ");
                    // Row positions 0, 1 and 2 follow the order of lang_list. The setItemChecked
                    // calls below depend on that order.
                    lang_adapter = new ArrayAdapter<String>(Home.this, android.R.layout.select_dialog_singlechoice, lang_list);
                    lang_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mlistview.setAdapter(lang_adapter);
                    prefs = getSharedPreferences(prefName, 0);
                    // The stored value is the shown label, not a locale code, and defaults to
                    // "English" when none is saved.
                    LANGUAGE = prefs.getString("name", "English");

                    // Only the English and Hindi labels are matched. Any other stored value,
                    // including an unknown one, checks row 2 (Kannada).
                    if (LANGUAGE.equalsIgnoreCase("English")) {
                        mlistview.setItemChecked(0, true);
                    } else if (LANGUAGE.equalsIgnoreCase("हिंदी")) {
                        mlistview.setItemChecked(1, true);
                    }
                    else{mlistview.setItemChecked(2, true);
                    }



                    mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {

                            sd_dialog.dismiss();
                            String selectedFromList = (parent.getItemAtPosition(i)).toString();
                            Log.v("Selected Item", "" + selectedFromList);

                            // Maps the shown label to a locale code: Hindi to "hi", English to
                            // "en", anything else to "kn". The label itself is saved under "name",
                            // so the dialog can re-check it next time.
                            if(selectedFromList.equalsIgnoreCase("हिंदी")) {
                                editor.putString("name", selectedFromList);
                                // commit() writes synchronously, so the label is stored before the
                                // locale switch that follows.
                                editor.commit();
                                language = "hi";
                                setLocale1("hi");

                            }
                            else if(selectedFromList.equalsIgnoreCase("English")){
                                language = "en";
                                setLocale1("en");
                                editor.putString("name", selectedFromList);
                                editor.commit();

                            }
                            else{
                                // Fallback for every label other than Hindi and English. A fourth
                                // language added to lang_list would be saved by its label but run
                                // as "kn" unless a branch is added.
                                editor.putString("name", selectedFromList);
                                editor.commit();
                                language = "kn";
                                setLocale1(language);

                            }


                        }
                    });


                    change_cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sd_dialog.dismiss();
                        }
                    });

                    // Shown last, after the list, adapter and checked row are set up, so it opens
                    // with the current choice already marked.
                    sd_dialog.show();

                }


                // Returning false lets the list expand or collapse the group as usual, even after
                // a branch above has started a screen or opened a dialog.
                return false;
            }
        });


    }

}
