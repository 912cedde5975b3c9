/*
 * Shows a feedback form that mails the user's text, identity details and up to two image paths to
 * a fixed recipient list, and lists earlier ticket numbers kept in the local database. onCreate
 * binds the views through loadViews, fills the name, state code and village list from DBAdapter
 * cursors, loads the pend_web table into the list view, and installs the click handlers. Sending
 * builds a ticket number from the ANM id and the time the screen was created, passes subject, body
 * and comma-joined attachment paths to SendMailTask, records the ticket and closes the screen. A
 * second image comes from the gallery through onActivityResult.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FeedBack extends ParentActivity {

    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Request code for the gallery picker, matched again in onActivityResult to know the result
     * carries a picked image.
     */
    private static final int SELECT_PHOTO = 100;

    EditText name, anm_id;
    EditText feed_back;
    Spinner sp_village;
    ArrayList<String> villagesList;
    ArrayList<String> feedback_arraylist;
    Button feed_send, feed_reset;
    ToggleButton internet_status;
    TextView tvHead;
    DBAdapter dbAdapter;
    Cursor mcursor;
    DBAdapter mydb;
    /**
     * Static and set only once in onCreate, so the send handler tests connectivity as it was when
     * the screen opened, not at the moment of the tap.
     */
    static boolean radio_on;
    SendMailTask sendMailTask = null;
    String _name;
    String _stateCode;
    String _anmId;
    /**
     * Path passed in by the caller under the "filePath" extra; when it is null no attachment row
     * is shown and the mail carries no attachments at all.
     */
    String filePath;
    ImageView home_screen_capture;
    LinearLayout ll_attachment,ll_add_attachment, ll_another_attachment;
    TextView tv_another_attach_file_name;
    TextView tv_attachment_name;
    String Token_ID = "";
    String List_Token = "";
    ListView mlistview;
    ArrayAdapter adapter;
    Calendar m_calender;
    SimpleDateFormat df;
    /**
     * Computed once in onCreate, so every ticket number built on this screen uses the screen's
     * opening time, not the time of sending.
     */
    String formattedDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features can no longer be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feed_back);

        mydb = DBAdapter.getInstance(getApplicationContext());
        mlistview = (ListView) findViewById(R.id.feedback_list);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString("filePath");
        }
        dbAdapter = DBAdapter.getInstance(this);
        villagesList = new ArrayList<>();
        // Every view field used below is assigned here, so this call has to stay ahead of the
        // first view access.
        loadViews();


        m_calender = Calendar.getInstance();
        // Hours, minutes and seconds only, e.g. 14:05:09 gives "140509"; the value repeats every
        // day, and the id prefix added at send time tells tickets apart.
        df = new SimpleDateFormat("HHmmss");

        formattedDate = df.format(m_calender.getTime());

        feedback_arraylist = new ArrayList<String>();

        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        Cursor c = dbAdapter.getSelectVillagenew();
        Cursor cs = dbAdapter.getVillageDetails1();


        // Every village row is added in cursor order; this list feeds the spinner adapter set up
        // below.
        while (c.moveToNext()) {
            villagesList.add(c.getString(c.getColumnIndex("village_name")));
        }
        c.close();

        // Each row overwrites the two values, so the last row wins; with no rows both stay null
        // and the mail body shows "null" for them.
        while (cs.moveToNext()) {
            _name = cs.getString(cs.getColumnIndex("Name"));
            _stateCode = cs.getString(cs.getColumnIndex("State_Code"));
        }
        cs.close();

        Bundle b = getIntent().getExtras();
        _anmId = b.getString("anm_id");

        tvHead.setText(R.string.feed_back_label);
        name.setText(_name);


        // This local adapter shadows the adapter field; the field is assigned only further down,
        // for the ticket list.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, villagesList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_village.setAdapter(adapter);

        try {
            // Each pend_web row's msg value is shown with the localized ticket label in front of
            // it; any failure is only printed, leaving the list empty or partly filled.
            mcursor = mydb.rawQuery(" SELECT * from pend_web ");
            if (mcursor != null) {
                if (mcursor.moveToFirst()) {
                    do {
                        List_Token = mcursor.getString(mcursor.getColumnIndex("msg"));
                        feedback_arraylist.add(getString(R.string.ticket_no) + List_Token);
                    } while (mcursor.moveToNext());
                }

                this.adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, feedback_arraylist);
                mlistview.setAdapter(this.adapter);
                mcursor.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        anm_id.setText(_anmId);


        // With a path present, the first attachment is shown in italics and the button for adding
        // a second image is made visible.
        if (filePath != null) {
            ll_attachment.setVisibility(View.VISIBLE);
            ll_add_attachment.setVisibility(View.VISIBLE);

            tv_attachment_name.setText(Html.fromHtml("<i>" + filePath + "</i>"));
        }

        // Tapping either attachment name opens the file at the path shown as its text.
        tv_attachment_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScreenshot(tv_attachment_name.getText().toString());
            }
        });

        tv_another_attach_file_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScreenshot(((TextView) view).getText().toString());
            }
        });

        // Starts the system picker limited to images; the chosen item comes back to
        // onActivityResult under SELECT_PHOTO.
        ll_add_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, SELECT_PHOTO);
            }
        });


        // The id comes from the caller and is shown read-only, so the emptiness check in the send
        // handler depends only on that extra.
        anm_id.setEnabled(false);
        feed_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SendMailActivity", "Send Button Clicked.");



                // Sender credentials come from the "MyPrefs" file, with the hard-coded fallbacks
                // used when a key is missing.
                SharedPreferences mPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                String fromEmail = mPrefs.getString(AppUtils.EMAIL, "feedback@sender.example");
                String fromPassword = mPrefs.getString(AppUtils.PASSWORD, "YOUR_MAIL_PASSWORD");


                if (radio_on) {

                    // An empty id shows a warning dialog instead of sending.
                    if (!anm_id.getText().toString().isEmpty()) {

                            // Example: id "123" on a screen opened at 14:05:09 gives ticket
                            // "123140509".
                            Token_ID = _anmId + formattedDate;


                            // Splitting on commas with any whitespace around them turns the
                            // recipient string into a list of single addresses.
                            List toEmailList = Arrays.asList("helpdesk@support.example".split("\\s*,\\s*"));
                            Log.i("SendMailActivity", "To List: " + toEmailList);


                            String emailSubject = "Feedback from " + _name + "Ticket No" + Token_ID;
                            String emailBody = "Dear Sir/Mam" + "\n\n\n " + feed_back.getText().toString()
                                    + "\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId
                                    + "\n State ID: " + _stateCode;

                            sendMailTask = new SendMailTask(FeedBack.this);

                            String filesPath = "";

                            // Example: first path "/a.png" and a visible second row with "/b.jpg"
                            // give "/a.png,/b.jpg"; with the second row hidden only "/a.png" is
                            // sent.
                            if (filePath != null) {
                                filesPath += tv_attachment_name.getText().toString() + "" + (ll_another_attachment.getVisibility() == View.VISIBLE ? "," + tv_another_attach_file_name.getText().toString() : "");
                            }

                            sendMailTask.execute(fromEmail, fromPassword, toEmailList, emailSubject, emailBody, filesPath);

                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_fb_tfyf),Toast.LENGTH_SHORT).show();

                        // The ticket is stored right after the task is started, without waiting
                        // for the mail to go out.
                        mydb.InsertTicket(Token_ID);
                        // The screen closes after a send; after a warning it stays open.
                        finish();
                    } else {
                            showAlert(getResources().getString(R.string.lb_ma_peanmid));

                    }
                }else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        });


        // Reset clears the message text and then closes the screen, so the cleared form is never
        // seen.
        feed_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feed_back.setText("");
                finish();
            }
        });

    }


    private void loadViews() {
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        tvHead = findViewById(R.id.tvheading);
        name = (EditText) findViewById(R.id.name);
        feed_back = (EditText) findViewById(R.id.feed_back);
        sp_village = (Spinner) findViewById(R.id.sp_village);
        anm_id = (EditText) findViewById(R.id.anm_id);
        ll_attachment  = findViewById(R.id.ll_attachment);
        ll_add_attachment  = findViewById(R.id.ll_add_attachment);
        ll_another_attachment  = findViewById(R.id.ll_another_attachment);
        tv_attachment_name  = findViewById(R.id.tv_attach_file_name);
        tv_another_attach_file_name  = findViewById(R.id.tv_another_attach_file_name);
        feed_reset = (Button)findViewById(R.id.feed_reset);
        feed_send = (Button)findViewById(R.id.feed_send);
        home_screen_capture = findViewById(R.id.home_screen_capture);
        // The capture preview is always hidden on this screen.
        home_screen_capture.setVisibility(View.GONE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_PHOTO:

                if (resultCode == RESULT_OK) {
                    try{
                        Uri selectedImage = data.getData();

                        String[] filePathColumn = { MediaStore.Images.Media.DATA };

                        // Reads the MediaStore DATA column to turn the returned content Uri into a
                        // file path; any failure here is only printed and leaves the second
                        // attachment row hidden.
                        Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        BitmapFactory.decodeFile(picturePath);

                        // Hiding the add button after one pick limits the form to a single extra
                        // image.
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);

                        tv_another_attach_file_name.setText(picturePath);
                        Toasty.normal(this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
        }
    }


    @Override
    public void Pback(View view) {
        finish();
    }

    @Override
    public void Phome(View view) {
        // CLEAR_TOP with SINGLE_TOP reuses a running Home instance and removes the activities
        // above it, delivering the finish_all extra to that instance.
        Intent h = new Intent(getApplicationContext(), Home.class);
        h.putExtra("finish_all", true);
        h.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(h);
    }

    /**
     * The OK handler is empty because an AlertDialog button dismisses the dialog by itself.
     */
    public void showAlert(String msg) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FeedBack.this);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The task was given this activity as its context, so it is told to drop its progress
        // dialog before the screen goes away.
        if(sendMailTask!=null)
            sendMailTask.cancelProgressDialog();
    }

    private void openScreenshot(String path) {


        File imageFile = new File(path);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // The authority must match a FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this,
                getApplicationContext()
                        .getPackageName() + ".provider", imageFile);

        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }



}
