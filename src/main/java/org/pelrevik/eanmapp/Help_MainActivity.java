/*
 * Shows a help screen with two collapsible question-and-answer pairs and three tappable items that
 * each show only a "shortly available" message. onCreate sets the connectivity icon from a single
 * check, fills the heading of the included header layout, and wires the click handlers. Each
 * question header shows or hides its own question and answer text together. Back finishes the
 * activity, and home returns to Home with flags that clear the activities above it.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import org.pelrevik.control.MyTextView;

public class Help_MainActivity extends ParentActivity implements
		View.OnClickListener {

	/**
	 * Only its background is changed here, to show the connection state; its checked state is
	 * never read.
	 */
	ToggleButton internet_status;
	View mview;
	TextView tv;
	MyTextView question1, ans1, question2, ans2,
				Ques1,Ques2;
	/**
	 * Static, so every instance of this class shares the last result; each onCreate overwrites it.
	 */
	static boolean radio_on = false;
	Button help_contact;
	
	/**
	 * Both question headers flip this one flag; each header decides from the visibility of its own
	 * answer.
	 */
	boolean click=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_help);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// btn_internet2 marks a connection and btn_internet1 marks no connection.
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		

		
		Ques1=(MyTextView)findViewById(R.id.ques_label1);
		question1=(MyTextView)findViewById(R.id.question1);
		ans1=(MyTextView)findViewById(R.id.ans1);
		
		Ques2=(MyTextView)findViewById(R.id.ques_label2);
		question2=(MyTextView)findViewById(R.id.question2);
		ans2=(MyTextView)findViewById(R.id.ans2);
		
		TextView pdf_link = (TextView)findViewById(R.id.help_label3);
		TextView title = (TextView)findViewById(R.id.help_title);
		
		// The title, the PDF link and the contact button all lead to the same
		// shortly_available_msg dialog.
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlert(R.string.shortly_available_msg);
			}
		});
		
		pdf_link.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showAlert(R.string.shortly_available_msg);
			}
		});
		
		mview = findViewById(R.id.help_include);
		// Looked up inside the included header view, so tvheading is resolved within that subtree.
		tv = (TextView) mview.findViewById(R.id.tvheading);

		help_contact = findViewById(R.id.help_contact);
		help_contact.setOnClickListener(this);
		tv.setText(getResources().getString(R.string.lb_mnact_help));
		
		// toggles the first question and its answer
		Ques1.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// The answer's visibility decides the direction: when it is hidden or
						// gone, both views are opened; when it is visible, both get GONE, so they
						// take no space.
						if(ans1.getVisibility()!=View.VISIBLE)
							{
								click=true;							
								
								question1.setVisibility(View.VISIBLE);
								ans1.setVisibility(View.VISIBLE);
							}
						else
							{
								click=false;							
								
								question1.setVisibility(View.GONE);
								ans1.setVisibility(View.GONE);
							}
					}
			});
		
		// toggles the second question and its answer
		Ques2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same toggle as the first header, applied to question2 and ans2. The two pairs
				// open and close independently, though both write the shared click flag.
				if(ans2.getVisibility()!=View.VISIBLE)
					{
						click=true;
						
						question2.setVisibility(View.VISIBLE);
						ans2.setVisibility(View.VISIBLE);
					}
				else
					{
						click=false;
						question2.setVisibility(View.GONE);
						ans2.setVisibility(View.GONE);
					}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// help_contact is the only view registered with this listener.
		if (v.getId() == R.id.help_contact) {
			showAlert(R.string.shortly_available_msg);
		}
	}

	/**
	 * Back handler declared by ParentActivity; it only ends this activity.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}

	/**
	 * CLEAR_TOP removes the activities above an existing Home, and SINGLE_TOP hands the intent to
	 * that instance instead of creating a new one; finish_all is an extra for Home to read.
	 */
	@Override
	public void Phome(View v) {
		Intent i = new Intent(
				getApplicationContext(),
				org.pelrevik.eanmapp.Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	
	
	/**
	 * Shows a dialog titled with the app name and the given string resource. The OK listener is
	 * empty, so pressing OK only dismisses the dialog.
	 */
	public void showAlert(final int alert_string) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        alertbox.setTitle(getResources().getString(R.string.app_name))
                .setMessage(alert_string)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }

}
