/*
 * Lists upcoming sessions from a database cursor and opens an edit form for the row whose edit
 * icon is tapped. bindView and newView both fill each row through setViews, whose click handler
 * calls showDialogs with the row's shown values and its _id. showDialogs first sets mydb and
 * siteNameHashMaster, which setDateSet and the site picker then read. Picking a date saves the
 * form's text into fields, and setDateSet uses them to reopen the form with the new date. Update,
 * Complete and Delete each write to DBAdapter, close the form and call VHND.setUpcomingList.
 */
package org.pelrevik.vhnd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.pelrevik.dashboard.VillagePojo;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

public class UpcomingAdapter extends SimpleCursorAdapter {
	EditText editDueDate;
	static final int DATE_DIALOG_ID =1;
	/**
	 * Static, so every adapter instance shares the last date given to setDateSet.
	 */
	public static String  dateSet;
	private int year;
	private int month;
	private int day;
	/**
	 * Date written by Update in yyyy-MM-dd form; it can differ from the friendlier text shown in
	 * editDueDate.
	 */
	private String strDueDate = "";
	private DBAdapter mydb;
	TextView textDueDate,textSiteName,textWomanCount,textSession,textNoItemSession,textView_heading_date;
    Dialog dialog = null;
    LayoutInflater inflater;
    AppCompatActivity context;
    int layout;
    /**
     * Form values saved just before the date picker is requested, so setDateSet can rebuild the
     * form; siteTitle holds the session id, not a title.
     */
    String siteSession = "", siteName = "", siteTitle = "";
    private LinkedHashMap<String, String> siteNameHashMaster;
    private ArrayList<String> arrayListSiteNames;
    int danger_sign_length = 0;
    private AlertDialog alertDialog;
	public UpcomingAdapter(AppCompatActivity context, int layout,
			Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		 this.layout = layout;
	     this.context = context;
	     inflater = LayoutInflater.from(context);
	     strDueDate="";
	}
	/**
	 * Expects "year/month/day": s[0] is the year, s[1] the month and s[2] the day, and a missing
	 * part or non-number throws before any dialog work.
	 */
	public void setDateSet(String dateSet1)
	{
		dateSet=dateSet1;
		 String s[] = dateSet.split("/");
		 day  = Integer.parseInt(s[2]);
		 month = Integer.parseInt(s[1]);
		 year =Integer.parseInt(s[0]);

		boolean isSession = false;
		try {
			// Month is written as month + 1 with two digits, so s[1] = 2 gives "03".
			String selectedDate = String.format("%04d-%02d-%02d", year, ((month + 1)), day);
			// mydb is only assigned in showDialogs, and any exception from this lookup is treated
			// as "no session on this date".
			isSession = mydb.isSessionExistsOnThisDate(selectedDate);
		} catch (Exception e) {
			isSession = false;
			e.printStackTrace();
		}
		 if (isSession) {
			dismissDialog();
			Toasty.normal(context, context.getResources().getString(R.string.session_already_exists), Toast.LENGTH_SHORT).show();
		 } else {
			 dismissDialog();
			 strDueDate = String.format("%04d-%02d-%02d", year, ((month + 1)), day);
			 // Reopens the form with the saved name, site and id, and shows the date as
			 // day-monthName-year using DBAdapter.hmstr indexed by month.
			 showDialogs(context, siteSession, siteName, String.format("%d-%s-%d", day, (DBAdapter.hmstr[month]), year), "Update Session", siteTitle);
		 }
		 notifyDataSetChanged();
	}
	
	@Override
    public void bindView(View v, Context context, Cursor c) {
    // Rows are filled here and also in newView, so a freshly inflated view is bound before it is
    // returned.
    setViews(c.getPosition(), v, c);
    }
	 @Override
     public View newView(Context context, Cursor c, ViewGroup parent) {
         View inflate = inflater.inflate(layout,parent, false);
         setViews(c.getPosition(), inflate, c);
         return inflate;
  }
	 /**
	  * Returns "" both for SQL NULL and for the literal text "null", so the row views never show
	  * "null".
	  */
	 private String getValueFromCursor(Cursor cur, String colName)
		{
		String value="";
		 Log.e("Value PNC",colName);
		 if((cur.getString(cur.getColumnIndex(colName))!=null)&&(!cur.getString(cur.getColumnIndex(colName)).equals("null")))
			 value=cur.getString(cur.getColumnIndex(colName));
			return value;
		}
	private void setViews(int pos, View view, Cursor cursor) {
		final TextView textView_heading_date = (TextView) view
                .findViewById(R.id.textView_heading_date);
		final TextView textSession = (TextView) view
				.findViewById(R.id.textSession);
		final TextView textSiteName = (TextView) view
				.findViewById(R.id.textSiteName);
		final TextView textDueDate = (TextView) view
				.findViewById(R.id.textDueDate);
		final TextView textNoItemSession = (TextView) view
				.findViewById(R.id.textNoItemSession);

		TextView textWomanCount = (TextView) view
				.findViewById(R.id.textWomanCount);
		TextView textChildCount = (TextView) view
				.findViewById(R.id.textChildCount);
		ImageView imageEdit = (ImageView) view
				.findViewById(R.id.imageEdit);

		// The hidden _id text is read back on click and becomes the session id for all database
		// writes.
		textNoItemSession.setText(getValueFromCursor(cursor,"_id"));
		textSession.setText(getValueFromCursor(cursor,"session_name"));
		textSiteName.setText(getValueFromCursor(cursor,"session_place"));
		textDueDate.setText(DBAdapter.strtodate(getValueFromCursor(cursor,"session_due_date")));
		textWomanCount.setText(getValueFromCursor(cursor, "mother_count"));
		textChildCount.setText(getValueFromCursor(cursor, "child_count"));
		textView_heading_date.setText(DBAdapter.strtodate(getValueFromCursor(cursor,"session_due_date")));
		// Captured raw, before strtodate formatting, so an unchanged date is saved in its stored
		// form.
		final String sessionDueDate = getValueFromCursor(cursor,"session_due_date");
	    imageEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The stored date is kept unless a new one is picked (setDateSet replaces it).
				strDueDate = sessionDueDate;
				showDialogs(context,textSession.getText().toString(),textSiteName.getText().toString(),textDueDate.getText().toString(),"Update Session",textNoItemSession.getText().toString());
				
			}
		});
		 
		}
	
	
	 /**
	  * Builds the site map and the edit form on each call; the session name, site and date
	  * arguments are written into the form last, at 240–242, overwriting the "Select" placeholder.
	  */
	 public void showDialogs(final AppCompatActivity context, final String session, final String siteName, final String sessiondate, String title, final String sessionid) {
		 mydb = DBAdapter.getInstance(context);
		 siteNameHashMaster = new LinkedHashMap<String, String>();
		 // An empty code is not "all", so this queries the database; names map to codes in query
		 // order, and a repeated name keeps its last code.
		 ArrayList<VillagePojo> villageList = getAllVillageListBySubCenterCode("");
		 for (VillagePojo villagePojo : villageList) {
			 siteNameHashMaster.put(villagePojo.getVillageName(), villagePojo.getVillageCode());
		 }
		 dialog = new Dialog(context);
		 // Not cancelable: the form closes only through its buttons or dismissDialog.
		 dialog.setCancelable(false);
	     dialog.setTitle(title);
	     LayoutInflater inflater = context.getLayoutInflater();
			View viewForm = inflater.inflate(R.layout.update_session, null);
			final TextView textTitleNewSession = viewForm.findViewById(R.id.textTitleNewSession);
	     editDueDate= (EditText) viewForm.findViewById(R.id.editDueDate);
		    final EditText editSession= (EditText) viewForm.findViewById(R.id.editSession);
			final EditText	spinnerSiteName=viewForm.findViewById(R.id.spinnerSiteName);
			spinnerSiteName.setText("Select");
			editDueDate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					siteSession = editSession.getText().toString();
					UpcomingAdapter.this.siteName = spinnerSiteName.getText().toString();
					siteTitle = sessionid;
					// Asks the activity for the dialog with id 1, and only the values saved above
					// survive into setDateSet.
					context.showDialog(DATE_DIALOG_ID);
					
				}
			});
			spinnerSiteName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showdialogforcomplication(spinnerSiteName,spinnerSiteName.getText().toString());
					
				}
			});
			Button	btnCancelSession=viewForm.findViewById(R.id.btnCancelSession);
			Button	btnUpdateSession=viewForm.findViewById(R.id.btnUpdateSession);
			Button btnCompletedSession=viewForm.findViewById(R.id.btnCompletedSession);
			Button btnDeleteSession=viewForm.findViewById(R.id.btnDeleteSession);

			// Overwrites year, month and day with today.
			setCurrentDateOnView();
			btnUpdateSession.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checks run in order name, site, date, and the first empty field stops the
					// update with its toast.
					if(editSession.getText().toString().equals("")){
						Toasty.normal(context, R.string.Please_fill_session_name, Toast.LENGTH_LONG).show();
						return;
					}
					if(spinnerSiteName.getText().toString().equals("Select")){
						Toasty.normal(context, R.string.Please_select_site_name, Toast.LENGTH_LONG).show();
						return;
					}
					if(editDueDate.getText().toString().equals("")){
						Toasty.normal(context, R.string.Please_select_date_for_session,Toast.LENGTH_LONG).show();
						return;
					}
					// Status "1" is stored with an update, "2" by the Complete button and "3" by
					// the Delete button.
					mydb.updateVhndSession(sessionid, editSession.getText().toString(), spinnerSiteName.getText().toString(), strDueDate, "1");
					Toasty.normal(context, R.string.Session_updated_successfully,Toast.LENGTH_LONG).show();
						dialog.dismiss();
						new VHND().setUpcomingList(context, 1);
					
				}
			});
			btnCancelSession.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
				}
			});
			btnCompletedSession.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mydb.updateVhndSessionCompleted(sessionid, "2");
					Toasty.normal(context, R.string.Session_completed_successfully,Toast.LENGTH_LONG).show();
					dialog.dismiss();
					new VHND().setUpcomingList(context, 1);
					dialog.dismiss();
					
				}
			});
			btnDeleteSession.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mydb.updateVhndSessionCompleted(sessionid, "3");
					Toasty.normal(context, R.string.Session_deleted_successfully,Toast.LENGTH_LONG).show();
					dialog.dismiss();
					new VHND().setUpcomingList(context, 1);
				}
			});
		      editDueDate.setText(sessiondate);
		        editSession.setText(session);
		        spinnerSiteName.setText(siteName);
		     dialog.setContentView(viewForm); 
			dialog.show();	
	}
	 /**
	  * Clears the reference so a second call does nothing.
	  */
	 public void dismissDialog()
	    {
		 if(dialog!=null){
	    	dialog.dismiss();
	        dialog=null;
		 }
	    }
	 /**
	  * Shows the site names as a multi-choice list and writes the checked names, comma-joined,
	  * into the site field.
	  */
	 private void showdialogforcomplication(final EditText spinnerSiteName, final String previousValue) {
		 danger_sign_length=0;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			final boolean[] selected;
			builder.setTitle("Select Site Name");
			builder.setCancelable(false);
			arrayListSiteNames=new ArrayList<String>();
			for (String item : siteNameHashMaster.keySet()) {
				arrayListSiteNames.add(item);
			}
			selected=new boolean[arrayListSiteNames.size()];
			// Splits the current field text so each name already in it is ticked; names not in the
			// list are skipped.
			String[] value=previousValue.split(",");
			
			//code for preselect dialog
			
			if(!(previousValue.equalsIgnoreCase("Select"))){
				
			     for(int i=0;i<value.length;i++)
			     {
			    	 
			    Integer index = arrayListSiteNames.indexOf(value[i]);
				      if(index >= 0)
				      selected[index] = true;
				     
			     }
			}
			//CODE FOR COMLICATION MULTISELECT DIALOG
			builder.setMultiChoiceItems(arrayListSiteNames.toArray(new String[arrayListSiteNames.size()]),selected, new DialogInterface.OnMultiChoiceClickListener() {

			public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
				
                 // The dialog stores each toggle in selected, so a full rescan of that array
                 // rebuilds the text from every ticked item.
                 setOtnerComplications(which);	
			}

			// Walks all items in list order; ticking the first and third of three names gives
			// "first,third". The field is rewritten on every pass and ends with the full list, or
			// "Select" if none are ticked.
			private void setOtnerComplications(int position) {
				String text = "";	
				String code = "";	
				for(int i=0;i<selected.length;i++)
				{
					if(selected[i]==true)
					{
						// Reset only when the picker opens, so it keeps adding across clicks
						// within one picker.
						danger_sign_length=danger_sign_length+1;
						if(text.equals(""))
						{
							code = siteNameHashMaster.get(arrayListSiteNames.get(i));
							text = arrayListSiteNames.get(i);
						}
						else
						{
							// Codes are joined with no separator and are used only in the log
							// below.
							code = code+siteNameHashMaster.get(arrayListSiteNames.get(i));
							text = text+","+arrayListSiteNames.get(i);
						}
					}
					Log.e("Site Names Codes", text+" - "+code);
					if(text.equals("")){
						spinnerSiteName.setText("Select");
						code = "";
					}else{
						spinnerSiteName.setText(text);
					}
				}
			}
			});
			builder.setPositiveButton("Ok",
			new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				alertDialog.dismiss();
			}
			});
			alertDialog = builder.create();
			alertDialog.show();
			 }
	 public void setCurrentDateOnView() {

			 
			     final Calendar c = Calendar.getInstance();
			     year = c.get(Calendar.YEAR);
			     // Calendar months start at 0, so January gives 0.
			     month = c.get(Calendar.MONTH);
			     day = c.get(Calendar.DAY_OF_MONTH);
			
			}
	 public ArrayList<VillagePojo> getAllVillageListBySubCenterCode(String VillageCode) {
			ArrayList<VillagePojo> villageList = new ArrayList<>();
			Cursor c;
			// "all" in any case returns one entry named and coded "All" without a query; other
			// codes read village_name and village_code from every row, and no rows give an empty
			// list.
			if (!VillageCode.equalsIgnoreCase("all")) {
				c = mydb.getSelectVillageNewVillageDets2(VillageCode);
				if (c.moveToFirst()) {
					do {
						VillagePojo pojo = new VillagePojo();
						pojo.setVillageName(c.getString(c.getColumnIndex("village_name")));
						pojo.setVillageCode(c.getString(c.getColumnIndex("village_code")));
						villageList.add(pojo);
					} while (c.moveToNext());
				}
				c.close();
			} else {
				VillagePojo pojo = new VillagePojo();
				pojo.setVillageName("All");
				pojo.setVillageCode("All");
				villageList.add(pojo);
			}
			return villageList;
	 }

}
