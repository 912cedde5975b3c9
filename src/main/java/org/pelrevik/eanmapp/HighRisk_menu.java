/*
 * Shows the high-risk menu: four cards with their record counts, each opening HighRisk_list for
 * one category. onCreate sets the connectivity icon, the header texts and the screenshot button.
 * It then reads the four counts from DBAdapter once and registers this activity as the click
 * listener for every card. onClick turns the clicked card into an arep_id that HighRisk_list's
 * switch understands. onResume redraws the connectivity icon each time the screen comes back to
 * the front.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import es.dmoral.toasty.Toasty;

public class HighRisk_menu extends ParentActivity implements View.OnClickListener {

	CardView btnhighBP, btnlowBP, btnhb, btnweight;
	
	TextView highBPCount, lowBPCount, hbcount, weightcount;
	
	int rep_ind = -1, arep_id = -1;
	private DBAdapter mydb; 
	ToggleButton internet_status;
	
	/**
	 * Static, so all instances of this class share the last connectivity result.
	 */
	static boolean radio_on = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.highrisk_menu);
		
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		
		TextView tv = (TextView) findViewById(R.id.tvheading);
		// The page header and the counselling heading both show lb_com_bwc.
		tv.setText(getString(R.string.lb_com_bwc));
		
		TextView counsellingHeading = (TextView) findViewById(R.id.counsellingHeading);
		counsellingHeading.setText(getString(R.string.lb_com_bwc));
		
		ImageView home_screen_capture = findViewById(R.id.home_screen_capture);
		
		home_screen_capture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Captures the screen through SuperActivity's helper, then confirms with a short
				// toast.
				SuperActivity.takeScreenshot(HighRisk_menu.this);
				
				Toasty.normal(getApplicationContext(),R.string.screen_captured,Toast.LENGTH_SHORT).show();
			}
		});
		
		mydb = DBAdapter.getInstance(getApplicationContext());
		
		btnhighBP = (CardView) findViewById(R.id.btnhighBP);
		btnlowBP = (CardView) findViewById(R.id.btnlowBP);
		btnhb = (CardView) findViewById(R.id.btnhb);
		btnweight =(CardView) findViewById(R.id.btnweight);
		
		highBPCount= (TextView) findViewById(R.id.highBPCount);
		lowBPCount= (TextView) findViewById(R.id.lowBPCount);
		hbcount= (TextView) findViewById(R.id.hbcount);
		weightcount= (TextView) findViewById(R.id.weightcount);
		
		// Counts are read only here, so they are not reloaded when the user returns from a list;
		// onResume only redraws the connectivity icon.
		highBPCount.setText(mydb.getHighBpCount());
		lowBPCount.setText(mydb.getLowBPCount());
		hbcount.setText(mydb.getHBCount());
		weightcount.setText(mydb.getWeightCount());
		
		btnhighBP.setOnClickListener(this);
		btnlowBP.setOnClickListener(this);
		btnhb.setOnClickListener(this);
		btnweight.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Each card maps to a fixed arep_id: high BP gives 1, low BP 0, hb 2 and weight 3,
		// matching HighRisk_list's cases, so tapping btnweight opens the weight list. Views are
		// compared by reference, so only these four cards start a list.
		if(v == btnhighBP)
		{
			Intent i = new Intent(getApplicationContext(),
					HighRisk_list.class);
			i.putExtra("arep_id", 1);
			startActivity(i);
		}
		if(v == btnlowBP)
		{
			Intent i = new Intent(getApplicationContext(),
					HighRisk_list.class);
			i.putExtra("arep_id", 0);
			startActivity(i);
		}
		if(v == btnhb)
		{
			Intent i = new Intent(getApplicationContext(),
					HighRisk_list.class);
			i.putExtra("arep_id", 2);
			startActivity(i);
		}
		if(v == btnweight)
		{
			Intent i = new Intent(getApplicationContext(),
					HighRisk_list.class);
			i.putExtra("arep_id", 3);
			startActivity(i);
		}
	}

	/**
	 * Back handler declared by ParentActivity; it only ends this activity.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP removes the activities above an existing Home, and SINGLE_TOP delivers the
		// intent to that instance; finish_all is an extra for Home to read.
		Intent i = new Intent(
				getApplicationContext(),
				org.pelrevik.eanmapp.Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	@Override
	protected void onResume() {
		
		// Re-checks connectivity on every resume, so the icon reflects the state when the user
		// returns, then calls super.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		super.onResume();
	}

}
