/*
 * Shows the RCH register menu. onCreate sets the connection indicator, the heading and a
 * screenshot button, keeps the incoming "language" extra and registers the nine tiles with this
 * activity as click listener. onClick maps the clicked tile to a register activity, adds a "type"
 * extra for the PW and child lists, and forwards language. onResume repeats the connection check
 * so the indicator is current whenever the screen comes back into view.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

/**
 * RCH register menu opened from the Home rch tile. The tiles open the same registers as the RCH
 * register group of the Home drawer: the integrated register, the EC register, the PW registers
 * (PwRegisterListActivity by "type") and the child registers (ChildRegisterListActivity by
 * "type").
 */
public class Rch_register extends ParentActivity implements View.OnClickListener {

    LinearLayout rr_integrated, rr_ec, rr_pw, rr_anc, rr_delivery, rr_highrisk, rr_child, rr_lbw, rr_anaemia;
    /**
     * Static, so the last connection result is shared by every instance of this class; it is
     * refreshed in onCreate and again in onResume.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rch_register_menu);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle serves only as an indicator here: btn_internet2 when the check reports a
        // connection, btn_internet1 otherwise; no click listener is set on it.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_rchregister));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this activity's screen, then confirms with a short toast.
                SuperActivity.takeScreenshot(Rch_register.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        // Without extras language stays null, and that null is still forwarded to every register
        // opened from here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            language = extras.getString("language");
        }

        rr_integrated = (LinearLayout) findViewById(R.id.rr_integrated);
        rr_ec = (LinearLayout) findViewById(R.id.rr_ec);
        rr_pw = (LinearLayout) findViewById(R.id.rr_pw);
        rr_anc = (LinearLayout) findViewById(R.id.rr_anc);
        rr_delivery = (LinearLayout) findViewById(R.id.rr_delivery);
        rr_highrisk = (LinearLayout) findViewById(R.id.rr_highrisk);
        rr_child = (LinearLayout) findViewById(R.id.rr_child);
        rr_lbw = (LinearLayout) findViewById(R.id.rr_lbw);
        rr_anaemia = (LinearLayout) findViewById(R.id.rr_anaemia);

        rr_integrated.setOnClickListener(this);
        rr_ec.setOnClickListener(this);
        rr_pw.setOnClickListener(this);
        rr_anc.setOnClickListener(this);
        rr_delivery.setOnClickListener(this);
        rr_highrisk.setOnClickListener(this);
        rr_child.setOnClickListener(this);
        rr_lbw.setOnClickListener(this);
        rr_anaemia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Tiles are matched by object identity with the fields, so a view that is none of the nine
        // leaves intent null and nothing starts.
        if (v == rr_integrated) {
            intent = new Intent(getApplicationContext(), Integrated_Rch_Register.class);
        } else if (v == rr_ec) {
            intent = new Intent(getApplicationContext(), EcRegisterListActivity.class);
        } else if (v == rr_pw) {
            // Five tiles share PwRegisterListActivity and differ only in "type": pw sends
            // "pwTracking", anc "anc", delivery "pnc", highrisk "highrisk" and anaemia
            // "severeanemic".
            intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
            intent.putExtra("type", "pwTracking");
        } else if (v == rr_anc) {
            intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
            intent.putExtra("type", "anc");
        } else if (v == rr_delivery) {
            intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
            intent.putExtra("type", "pnc");
        } else if (v == rr_highrisk) {
            intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
            intent.putExtra("type", "highrisk");
        } else if (v == rr_child) {
            // The child and lbw tiles open ChildRegisterListActivity with "childTracking" or
            // "lbw"; the integrated and EC tiles send no "type" at all.
            intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
            intent.putExtra("type", "childTracking");
        } else if (v == rr_lbw) {
            intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
            intent.putExtra("type", "lbw");
        } else if (v == rr_anaemia) {
            intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
            intent.putExtra("type", "severeanemic");
        }
        if (intent != null) {
            intent.putExtra("language", language);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Repeated on every resume, for example after returning from a register, so the indicator
        // follows connection changes made while another screen was shown.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
