/*
 * Fills each row of a search result list from a database cursor. One adapter instance serves a
 * single record kind, numbered 1 to 14 by whichSection. The constructor reads the indices of the
 * columns that kind needs from the cursor once and keeps them in fields. newView inflates the row
 * layout, and bindView hands every row to bindDataInTabularView, which reads the current row's
 * values through those stored indices. Each row gets a hidden serial number from a counter shared
 * in SearchFunctionality, a name, an ID or a placeholder, the mobile number, a fixed service label
 * and, in some kinds, a case number. Infant and child kinds may add an order label chosen by
 * infant_no, placed before or after the name according to the locale held by GlobalVariable.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * bindView is overridden without calling the superclass, so the from and to arrays passed to the
 * constructor never fill any view; every row is filled only by bindDataInTabularView.
 */
public class LazyCursorAdapterSearchFunctionality extends SimpleCursorAdapter {
    
    /**
     * Built once from the constructor's context and reused by newView for every new row.
     */
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader; 
    
    
   
    private Context context;
    /**
     * Layout resource inflated for each new row. It must contain the serial_no, beneficiary_name,
     * rch_id, mobile, service and pregCase views that bindDataInTabularView looks up.
     */
    private int layout;
   

    /**
     * Index of the hname column as set in sections 1 to 3. Sections 4 to 14 put the same column
     * into hnameCol, so the two fields differ only in letter case and in which sections assign
     * them.
     */
    int hnamecol;
    int hnameCol;
    /**
     * The anc1 to anc7 indices point at the anc1_date to anc7_date columns and are assigned only
     * in sections 4, 5 and 10.
     */
    int anc1;
	int anc2;
	int anc3;
	int anc4;
	int anc5;
	int anc6;
	int anc7;
	int dobCol;
	int mnCol;
	int anc_checkup;
	int PNC_VISIT1;
	int PNC_VISIT2;
	int PNC_VISIT3;
	int PNC_VISIT4;
	int PNC_VISIT5;
	int PNC_VISIT6;
	/**
	 * Index of infant_no, assigned in sections 7, 8 and 11 to 14. Its integer value picks the
	 * order label that is joined to the name.
	 */
	int infantCol;
	/**
	 * Index of crch_id, assigned only in sections 8 and 12, which read the shown ID from it
	 * instead of through rchCol.
	 */
	int crch_idcol;
	int mobile_idCol;
	
	int infant_noCol;
	int cDeathDate;
	int date_of_death ;
	int date_of_death2 ;
	int visitDate;
    int death_of_death ;
	DBAdapter mydb;
	int slCol;
	int eddCol  ;
	int anc_check;
	/**
	 * Column behind the shown ID: rch_id in section 3, mcts_id in sections 4 to 7 and 9 to 11, and
	 * crch_id in sections 13 and 14.
	 */
	int rchCol;
	/**
	 * Every section from 1 to 14 maps this to the mobile column.
	 */
	int mobileCol;
	int mcts_id ;
	int pnc_date ; 
	int survey_date ;
    int ex_text4Col;
    int idCol ;
	int lmp ; 
	/**
	 * Points at the name column in most sections and at cname in sections 11, 13 and 14.
	 */
	int nameCol ;
	int rchIdCol;
	int childCol;
	int resourceCol ;
	int visitCol ;
	/**
	 * Index of case_no, assigned in sections 1 to 6, 8, 9 and 10. Sections 7, 8, 11 and 12 write
	 * "-" into the case view instead, and sections 12 and 13 hide that view.
	 */
	int Case_no ;
	int ecsCol;
	/**
	 * Index of the sent column. Only section 13 reads it, as part of its ID check.
	 */
	int syncStatusCol;
	int ID ;
	int regDateCol;
	/**
	 * Despite the name, this holds a column index. Sections 1 and 2 replace the initial 0 with the
	 * index of rch_id, and those two sections read the ID through it.
	 */
	int rchSrNo=0; 
	/**
	 * The constructor always overwrites this default. The value steers both the column mapping
	 * there and the branch taken for every row in bindDataInTabularView, so one adapter shows only
	 * one kind of record.
	 */
	int whichSection = 1 ;    
	/**
	 * Indices are resolved once from c, and getColumnIndex gives -1 for a name the query did not
	 * select. Any cursor later swapped into this adapter must carry the same columns in the same
	 * positions, or the stored indices read the wrong values. c must be non-null for whichSection
	 * 1 to 14, since each of those branches calls getColumnIndex on it.
	 */
	public LazyCursorAdapterSearchFunctionality(Context context, int layout, 
			Cursor c, String[] from, int[] to, int whichSection,DBAdapter mydb) {
		// Flags 0 registers no content observer, so the list changes only when the caller supplies
		// a new cursor. The superclass still resolves the from names against c with
		// getColumnIndexOrThrow, so a name missing from the query throws IllegalArgumentException
		// here.
		super(context, layout, c, from, to, 0);
		this.context=context;
        this.layout=layout;
        inflater = LayoutInflater.from(context);
        imageLoader=new ImageLoader(context);
        this.whichSection=whichSection ;
        this.mydb = mydb ;
		// Sections 1 and 2 differ mainly in the column behind regDateCol (ex_text2 here, ex_text5
		// in section 2). Section 1 maps id into ID, while section 2 maps it into idCol.
		if((whichSection==1)){
        	nameCol = c.getColumnIndex("name");	
		   	hnamecol = c.getColumnIndex("hname");
		   	ecsCol = c.getColumnIndex("_id");
			childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			visitCol = c.getColumnIndex("visit_no");
			mobileCol = c.getColumnIndex("mobile");
			Case_no=c.getColumnIndex("case_no");
			
			// The rch_id index goes into rchSrNo, not rchCol, and bindDataInTabularView reads
			// sections 1 and 2 through that field.
			rchSrNo = c.getColumnIndex("rch_id");
			regDateCol = c.getColumnIndex("ex_text2");
			syncStatusCol = c.getColumnIndex("sent");
			ID = c.getColumnIndex("id");
        }else if(whichSection==2){
        	// Same columns as section 1 apart from the registration date column and the field that
        	// receives id.
        	nameCol = c.getColumnIndex("name");	
		   	hnamecol = c.getColumnIndex("hname");
		   	ecsCol = c.getColumnIndex("_id");			
			idCol = c.getColumnIndex("id") ; 
			childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			visitCol = c.getColumnIndex("visit_no");
			mobileCol = c.getColumnIndex("mobile");
			rchSrNo = c.getColumnIndex("rch_id");
			regDateCol = c.getColumnIndex("ex_text5");
			syncStatusCol = c.getColumnIndex("sent");
			Case_no=c.getColumnIndex("case_no");
        }else if(whichSection==3){       
        	// Section 3 maps rch_id twice, into rchIdCol and rchCol; its rows read the ID through
        	// rchCol.
        	nameCol = c.getColumnIndex("name");	
		   	hnamecol = c.getColumnIndex("hname");
		   	ecsCol = c.getColumnIndex("_id");			
		   	childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			rchIdCol = c.getColumnIndex("rch_id");
			mobileCol = c.getColumnIndex("mobile");
			rchCol = c.getColumnIndex("rch_id");
			regDateCol = c.getColumnIndex("survey_date");
			syncStatusCol = c.getColumnIndex("sent");
			Case_no=c.getColumnIndex("case_no");
        }else if(whichSection==4){
        	nameCol = c.getColumnIndex("name");		    	                
		    anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");						
			hnameCol = c.getColumnIndex("hname");	
		   	eddCol = c.getColumnIndex("edd");
		   	mobileCol = c.getColumnIndex("mobile");
		   	slCol = c.getColumnIndex("_id");
		   	anc_check = c.getColumnIndex("anc_checkup");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	syncStatusCol = c.getColumnIndex("sent");
		   	Case_no=c.getColumnIndex("case_no");		   	
		}else if(whichSection==5){
			// Section 5 keeps anc_checkup in the anc_checkup field rather than anc_check, adds
			// pnc_checkup in mnCol and dob in dobCol, and maps no sent column.
			nameCol = c.getColumnIndex("name");		    	                
		    anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");						
			hnameCol = c.getColumnIndex("hname");	
		   	dobCol = c.getColumnIndex("dob");
		   	slCol = c.getColumnIndex("_id");
		   	anc_checkup = c.getColumnIndex("anc_checkup");
		   	mnCol = c.getColumnIndex("pnc_checkup");
		   	eddCol = c.getColumnIndex("edd");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	mobileCol = c.getColumnIndex("mobile");
		   	Case_no=c.getColumnIndex("case_no");
		}else if(whichSection==6){
			nameCol = c.getColumnIndex("name");	
		   	hnameCol = c.getColumnIndex("hname");
		   	dobCol = c.getColumnIndex("dob");
		   	slCol = c.getColumnIndex("_id");
		   	mnCol = c.getColumnIndex("pnc_checkup");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	mobileCol = c.getColumnIndex("mobile");
		   	eddCol = c.getColumnIndex("edd");
		   	PNC_VISIT1 = c.getColumnIndex("pnc1_date");
		   	PNC_VISIT2 = c.getColumnIndex("pnc2_date");
		   	PNC_VISIT3 = c.getColumnIndex("pnc3_date");
		   	PNC_VISIT4 = c.getColumnIndex("pnc4_date");
		   	PNC_VISIT5 = c.getColumnIndex("pnc5_date");
		   	PNC_VISIT6 = c.getColumnIndex("pnc6_date");
		   	syncStatusCol = c.getColumnIndex("sent");
		   	Case_no=c.getColumnIndex("case_no");
		}else if(whichSection==7){
		
			// Sections 7, 8 and 12 map ex_text1 into mnCol and infant_no into infantCol. Section 7
			// maps neither sent nor case_no, and its rows print "-" as the case number.
			nameCol = c.getColumnIndex("name");	
		   	hnameCol = c.getColumnIndex("hname");
		   	dobCol = c.getColumnIndex("dob");
		   	slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			rchCol = c.getColumnIndex("mcts_id");
		
		}else if(whichSection==8){
			// Section 8 maps infant_no twice, into infantCol and infant_noCol, and _id twice, into
			// slCol and mobile_idCol. Its rows take the ID from crch_id.
			nameCol = c.getColumnIndex("name");	
		   	hnameCol = c.getColumnIndex("hname");
		   	dobCol = c.getColumnIndex("dob");
		   	slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			syncStatusCol = c.getColumnIndex("sent");
			crch_idcol = c.getColumnIndex("crch_id");
		    mobile_idCol = c.getColumnIndex("_id");
			infant_noCol = c.getColumnIndex("infant_no");
			Case_no=c.getColumnIndex("case_no");
			
		}else if(whichSection==9){
			// Here eddCol is filled from mcts_id and dobCol from mobile, so those two fields hold
			// the same indices as rchCol and mobileCol in this section.
			nameCol = c.getColumnIndex("name");	
		   	hnameCol = c.getColumnIndex("hname");
		   	eddCol = c.getColumnIndex("mcts_id");
		   	dobCol = c.getColumnIndex("mobile");
		   	slCol = c.getColumnIndex("_id");	
		   	mobileCol = c.getColumnIndex("mobile");
		   	mnCol = c.getColumnIndex("anc_checkup");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	Case_no=c.getColumnIndex("case_no");
		   
		}else if(whichSection==10){
			
			// Section 10 repeats section 4's mapping and also sets dobCol to the mobile column.
			nameCol = c.getColumnIndex("name");		    	                
		    anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");						
			hnameCol = c.getColumnIndex("hname");	
		   	eddCol = c.getColumnIndex("edd");
		   	dobCol = c.getColumnIndex("mobile");
		   	slCol = c.getColumnIndex("_id");
		   	anc_check = c.getColumnIndex("anc_checkup");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	syncStatusCol = c.getColumnIndex("sent");
		   	mobileCol = c.getColumnIndex("mobile");
		   	Case_no=c.getColumnIndex("case_no");
		}else if(whichSection==11){
			// Section 11 reads the name from cname and keeps three death-date indices. The
			// death_of_death column goes into date_of_death2, while the death_of_death field
			// itself is assigned only in section 14.
			nameCol = c.getColumnIndex("cname");	
		   	hnameCol = c.getColumnIndex("hname");
		   	eddCol = c.getColumnIndex("dob");
		   	dobCol = c.getColumnIndex("mobile");
		   	slCol = c.getColumnIndex("_id");
		   	anc_check = c.getColumnIndex("anc_checkup");
		   	rchCol = c.getColumnIndex("mcts_id");
		   	infantCol = c.getColumnIndex("infant_no");
		   	cDeathDate = c.getColumnIndex("cdeath_date");
		   	date_of_death = c.getColumnIndex("date_of_death");
		   	date_of_death2 = c.getColumnIndex("death_of_death");
		   	syncStatusCol = c.getColumnIndex("sent");
	    	mobileCol = c.getColumnIndex("mobile");
		}else if(whichSection==12){
			// Section 12 matches section 8's mapping except that it maps no case_no column.
			nameCol = c.getColumnIndex("name");	
		   	hnameCol = c.getColumnIndex("hname");
		   	dobCol = c.getColumnIndex("dob");
		   	slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			syncStatusCol = c.getColumnIndex("sent");
			crch_idcol = c.getColumnIndex("crch_id");
		    mobile_idCol = c.getColumnIndex("_id");
			infant_noCol = c.getColumnIndex("infant_no");
			
		}else if(whichSection==13){
			// Section 13 takes the ID from crch_id, fills slCol from a column named rchSrNo rather
			// than _id, and keeps the Imnci_date index in visitDate.
			nameCol = c.getColumnIndex("cname");	
		   	hnameCol = c.getColumnIndex("hname");
		   	mobileCol = c.getColumnIndex("mobile");
		   	rchCol = c.getColumnIndex("crch_id");
		   	slCol = c.getColumnIndex("rchSrNo");
		   	syncStatusCol = c.getColumnIndex("sent");
		   	visitDate = c.getColumnIndex("Imnci_date");   	
			infantCol = c.getColumnIndex("infant_no");
		}else if(whichSection==14){
			// Section 14 maps no sent column, so its rows show the ID without any sync test.
			nameCol = c.getColumnIndex("cname");	
		   	hnameCol = c.getColumnIndex("hname");
		   	eddCol = c.getColumnIndex("dob");
		   	mobileCol = c.getColumnIndex("mobile");
		   	slCol = c.getColumnIndex("_id");
		   	rchCol = c.getColumnIndex("crch_id");
		    death_of_death = c.getColumnIndex("death_of_death");
		
		   	infantCol = c.getColumnIndex("infant_no");
		}
		
	}
	/**
	 * Inflates with attachToRoot false because the list attaches the row itself. CursorAdapter
	 * calls bindView on the returned view right after, and that call fills it.
	 */
	@Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(this.layout, parent, false);        
    }
	 
	/**
	 * Called for every row shown, new or recycled. Any view that a section's branch leaves
	 * untouched keeps whatever text the row view already had.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindDataInTabularView(view, context, cursor);
	}

	/**
	 * Looks up the six row views, hides serial_no, then runs the branch for whichSection, reading
	 * the cursor's current row through the constructor's indices. For a whichSection outside 1 to
	 * 14, no branch runs and only serial_no is hidden.
	 */
	private void bindDataInTabularView(View view, Context context,
			Cursor cursor) {
		cursor.getPosition();
		// findViewById returns null if the layout lacks an ID, and the setText calls below would
		// then throw NullPointerException.
		TextView serial_no=(TextView)view.findViewById(R.id.serial_no);
		// Each branch still increments a counter and writes it here, but the text stays invisible
		// because the view is GONE.
		serial_no.setVisibility(View.GONE);
		TextView patient_name = (TextView)view.findViewById(R.id.beneficiary_name);
		TextView rch_id = (TextView)view.findViewById(R.id.rch_id);
		TextView mobile=(TextView) view.findViewById(R.id.mobile);
		TextView serviceView=(TextView) view.findViewById(R.id.service);
		TextView case_no=(TextView) view.findViewById(R.id.pregCase);
		
		// Section 1 joins the name to the hname value through lb_lc_wo with no added spaces, reads
		// the ID through rchSrNo, and shows ec_tracking_label as the service.
		if(whichSection==1){
        	
			// Pre-increment: with the counter at 4 the row shows "5". The counter is a static
			// field of SearchFunctionality shared by sections 1 to 11. It rises on every bind,
			// including rebinding rows that scroll back into view.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnamecol));
			rch_id.setText(cursor.getString(rchSrNo));
			mobile.setText(cursor.getString(mobileCol));
			case_no.setText(cursor.getString(Case_no));		
			serviceView.setText(R.string.ec_tracking_label);
			
				// This check replaces the ID set above: null or "0" shows id_awaited. Sections 1
				// and 2 do not test for "", so an empty rch_id shows as a blank ID, while the
				// other sections with this check also treat "" as awaited.
				if(cursor.getString(rchSrNo)==null ){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				}else {
					if (cursor.getString(rchSrNo).equalsIgnoreCase("0")){
						rch_id.setText(context.getResources().getString(R.string.id_awaited));
					 }
					else{
				
						rch_id.setText(cursor.getString(rchSrNo));
				    }
				}
				
		
		}				
		else if(whichSection==2){
			
			// Section 2 follows section 1's rules with re_reg_label as the service. The order of
			// the assignments differs, but the final ID, mobile and case texts are decided the
			// same way.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnamecol));
			serviceView.setText(R.string.re_reg_label);
			rch_id.setText(cursor.getString(rchSrNo));
			if(cursor.getString(rchSrNo)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchSrNo).equalsIgnoreCase("0")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchSrNo));
			    }
			}
			mobile.setText(cursor.getString(mobileCol));
			case_no.setText(cursor.getString(Case_no));
		}
		else if(whichSection==3){
			// Section 3 reads the ID through rchCol, which holds the rch_id index in this section.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnamecol));
			rch_id.setText(cursor.getString(rchCol));
			mobile.setText(cursor.getString(mobileCol));
			case_no.setText(cursor.getString(Case_no));
			serviceView.setText(R.string.pw_reg_label);
			
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				// Example: rch_id "0" or "" shows id_awaited and "12" shows 12. A null value is
				// caught by the test before, so equalsIgnoreCase never runs on null.
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				  }else{
					rch_id.setText(cursor.getString(rchCol));
				}
			}			
		}
		
		else if(whichSection==4){
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			// Looks up hname by name on each bind instead of using hnameCol; both resolve to the
			// same column.
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(cursor.getColumnIndex("hname")));
			rch_id.setText(cursor.getString(rchCol));
			mobile.setText(cursor.getString(mobileCol));
			case_no.setText(cursor.getString(Case_no));	
			serviceView.setText(R.string.anc_label);
			
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchCol));
			    }
			}			
		} 
		else if(whichSection==5){
			
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			// This name text is overwritten further down, so the final text is the name, the wo
			// string and the hnameCol value joined by single spaces.
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnamecol));
			rch_id.setText(cursor.getString(rchCol));
			mobile.setText(cursor.getString(mobileCol));
			case_no.setText(cursor.getString(Case_no));
			patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.wo)+" "+cursor.getString(hnameCol));
			serviceView.setText(R.string.delivery_label);
		
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchCol));
			    }
			}
		
			
		}
		else if(whichSection==6){
		
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			// Section 6 wraps lb_lc_wo in spaces, unlike sections 1 to 4, 9 and 10, which join it
			// directly. No raw ID is written first, so the ID text comes only from the check
			// below.
			patient_name.setText(cursor.getString(nameCol)+" " +context.getResources().getString(R.string.lb_lc_wo)+" "+cursor.getString(hnameCol));
			mobile.setText(cursor.getString(mobileCol));
			serviceView.setText(R.string.mother_pnc_label);
			case_no.setText(cursor.getString(Case_no));
		
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchCol));
			    }
			}
			
		}
		else if(whichSection==7){
			// Section 7 writes "-" as the case number because it maps no case_no column.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			serviceView.setText(R.string.infant_reg_label);
			case_no.setText("-");
			patient_name.setText(cursor.getString(nameCol));
			// The locale test ignores case, so "hi" or "HI" puts the name first and the order
			// label after it; any other locale puts the label first.
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
			    // infant_no selects the label: 1 to 6 pick the first to sixth order strings, and 0
			    // picks lb_irr_babyof. In sections 7, 8 and 12 the bare name is written before these
			    // checks, so any other value shows the bare name.
			    if(cursor.getInt(infantCol)==1){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo));
				}	
				// These are separate ifs rather than else-ifs, but infant_no can equal at most one
				// of 0 to 6, so at most one assignment runs per row.
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if(cursor.getInt(infantCol)==6){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}
				if(cursor.getInt(infantCol)==0){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}
			}else{
				// Example outside the hi locale: infant_no 2 gives the lb_lcai_sbo text, a space,
				// then the name.
				if(cursor.getInt(infantCol)==1){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " " + cursor.getString(nameCol) );
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo)+ " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==3){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo)+ " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo)+ " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo)+ " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==6){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo)+ " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==0){
					patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof)+ " " + cursor.getString(nameCol) );
				}
			}
		
			mobile.setText(cursor.getString(mobileCol));
			// Same ID rule as sections 3 to 6, applied here to the mcts_id value through rchCol.
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				}else{
					rch_id.setText(cursor.getString(rchCol));
				}
			}	
			
		}else if(whichSection==8){			
			// Section 8 takes the ID from crch_id rather than rchCol, and its case number is
			// always "-".
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			serviceView.setText(R.string.infant_pnc_label);
			case_no.setText("-");
			// The crch_id value is read once, so the null test and both equals calls work on the
			// same String.
			String rchId = cursor.getString(crch_idcol);

			if(rchId==null){
			    // A missing ID shows the lb_pv_rchid label directly followed by id_awaited, with
			    // no space. Section 8 is the only section that adds this prefix.
			    rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+ context.getResources().getString(R.string.id_awaited));
			}else {
				// equals is exact, which for "0" and "" gives the same result as the
				// equalsIgnoreCase calls used elsewhere.
				if (rchId.equals("0") || rchId.equals("")){
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+ context.getResources().getString(R.string.id_awaited));
				 }
				else{
					rch_id.setText(""+ rchId);
				}
			}
			patient_name.setText(cursor.getString(nameCol));
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
			    if(cursor.getInt(infantCol)==1){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}	
				if(cursor.getInt(infantCol)==6){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}	
				if(cursor.getInt(infantCol)==0){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}	
			}else{
			    if(cursor.getInt(infantCol)==1){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fbo)+" "+ cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==2){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo)+" "+cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==3){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo)+" "+cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==4){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo)+" "+cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==5){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo)+" "+cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==6){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo)+" "+cursor.getString(nameCol));
                }
			    if(cursor.getInt(infantCol)==0){
				    patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof)+" "+cursor.getString(nameCol));
                }
			}
			
			mobile.setText(cursor.getString(mobileCol));	
			
		}
		else if(whichSection==9){
			// Section 9 shows meternal_death_label, reads hname through hnameCol, and applies the
			// usual null, "0" and "" ID rule through rchCol.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnameCol));
			mobile.setText(cursor.getString(mobileCol));
			serviceView.setText(R.string.meternal_death_label);
			case_no.setText(cursor.getString(Case_no));
			
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchCol));
			    }
			}	
						
		}
		else if(whichSection==10){	
			// Section 10 writes the raw ID first and lets the check below replace it, so a null,
			// "0" or "" ID ends as id_awaited.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			serviceView.setText(R.string.abortion_label);
			patient_name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(hnameCol));
			mobile.setText(cursor.getString(mobileCol));
			rch_id.setText(cursor.getString(rchCol));
			case_no.setText(cursor.getString(Case_no));	
			
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				 }
				else{
			
					rch_id.setText(cursor.getString(rchCol));
			    }
			}		
				
		}
		else if(whichSection==11){	
			// Section 11 uses the same counter as sections 1 to 11, reads the name from cname, and
			// shows "-" as the case number.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			serviceView.setText(R.string.infant_death_label);
			case_no.setText("-");
			
			// Written before the locale checks so that an infant_no outside 0 to 6 keeps the bare
			// name.
			patient_name.setText(cursor.getString(nameCol));	
	
			
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				}else{
					rch_id.setText(cursor.getString(rchCol));
				}
			}
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
			    if(cursor.getInt(infantCol)==1){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if(cursor.getInt(infantCol)==6){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}
				if(cursor.getInt(infantCol)==0){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}
			}else{
			    // Outside the hi locale, infant_no 1 shows the name after a single leading space
			    // and with no label. Sections 7, 8 and 12 add lb_lcai_fbo in that case.
			    if(cursor.getInt(infantCol)==1){
				    patient_name.setText(" "+cursor.getString(nameCol) );
                }
			    if(cursor.getInt(infantCol)==2){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo)+" "+cursor.getString(nameCol) );
                }
			    if(cursor.getInt(infantCol)==3){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo)+" "+cursor.getString(nameCol) );
                }
			    if(cursor.getInt(infantCol)==4){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo)+" "+cursor.getString(nameCol) );
                }
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo)+" "+cursor.getString(nameCol) );
				}
			    if(cursor.getInt(infantCol)==6){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo)+" "+cursor.getString(nameCol) );
                }
			    if(cursor.getInt(infantCol)==0){
				    patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof)+" "+cursor.getString(nameCol) );
                }
			}
			mobile.setText(cursor.getString(mobileCol));
		}
		else if(whichSection==12){
			// Sections 12 to 14 count with SearchFunctionality.childSerialNumber, a static counter
			// separate from the one used by sections 1 to 11, so child rows are numbered
			// independently.
			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			serviceView.setText(R.string.child_reg_label);
			// The case view is hidden on every row of this adapter, so the "-" written next is
			// never visible.
			case_no.setVisibility(View.GONE);
			case_no.setText("-");
			// The ID is written twice before the check. String concatenation turns a null crch_id
			// into "null", but the check below replaces that with id_awaited.
			rch_id.setText(""+cursor.getString(crch_idcol));
			String rchids = cursor.getString(crch_idcol);

				rch_id.setText(""+cursor.getString(crch_idcol));

			if(rchids==null){
				rch_id.setText(""+ context.getResources().getString(R.string.id_awaited));
			}else {
				if (rchids.equals("0") || rchids.equals("")){
					rch_id.setText(""+ context.getResources().getString(R.string.id_awaited));
				}else{
					rch_id.setText(""+rchids);
				}
			}
			// Written before the locale checks so that an infant_no outside 0 to 6 keeps the bare
			// name.
			patient_name.setText(cursor.getString(nameCol));
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
			    if(cursor.getInt(infantCol)==1){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if(cursor.getInt(infantCol)==6){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}
				if(cursor.getInt(infantCol)==0){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}
			}else{
			    if(cursor.getInt(infantCol)==1){
				     patient_name.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " " + cursor.getString(nameCol) );
				}	
				if(cursor.getInt(infantCol)==2){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " " +cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==3){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " " +cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==4){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " " +cursor.getString(nameCol));
				}
				if(cursor.getInt(infantCol)==5){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " " + cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==6){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " " +cursor.getString(nameCol) );
				}
				if(cursor.getInt(infantCol)==0){ 
					patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " " +cursor.getString(nameCol));
				}
			}
						
			mobile.setText(cursor.getString(mobileCol));
		
			
		}
		else if(whichSection==13){	
			// Section 13 hides the case view and never sets its text.
			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			serviceView.setText(R.string.child_tacking_label);
			case_no.setVisibility(View.GONE);
			patient_name.setText(cursor.getString(nameCol));	
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
			    if(cursor.getInt(infantCol)==1){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				
				if(cursor.getInt(infantCol)==4){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if(cursor.getInt(infantCol)==6){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}
				if(cursor.getInt(infantCol)==0){	
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}
			}else{
			    if(cursor.getInt(infantCol)==1){
			    	// Outside the hi locale, sections 13 and 14 add no label for infant_no 1.
			    	// Prefixing "" leaves the name unchanged, except that a null name becomes the
			    	// text "null".
			    	patient_name.setText("" + (cursor.getString(nameCol)));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " " +cursor.getString(nameCol) );
				}
			    if(cursor.getInt(infantCol)==3){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " " +cursor.getString(nameCol) );
				}
			    if(cursor.getInt(infantCol)==4){ 
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " " +cursor.getString(nameCol) );
				}
			    if(cursor.getInt(infantCol)==5){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " " +cursor.getString(nameCol) );
				}
			    if(cursor.getInt(infantCol)==6){
				    patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " " +cursor.getString(nameCol));
				}
			    if(cursor.getInt(infantCol)==0){
				    patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " " +cursor.getString(nameCol));
				}
			}
			// The raw ID and mobile are written first, and the check below replaces the ID only in
			// the cases it lists.
			rch_id.setText(cursor.getString(rchCol));
			mobile.setText(cursor.getString(mobileCol));
			// Only a missing, "0" or "" ID or an unsynced record is rewritten; any other ID is shown as stored
			if(cursor.getString(rchCol)==null || cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("") || cursor.getString(syncStatusCol)!=null && cursor.getString(syncStatusCol).equalsIgnoreCase("0")){
				// Reached with a null, "0" or "" ID, or with an ID on a record whose sent value is
				// "0". A null, "0" or "" ID shows id_awaited, and otherwise the stored ID is written
				// again.
				if(cursor.getString(rchCol)==null || cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					// Example: ID "0" passes the outer and middle tests and ends as id_awaited,
					// while ID "12" on a record whose sent value is "0" skips straight to the
					// final else.
					if(cursor.getString(rchCol)==null ){
						rch_id.setText(context.getResources().getString(R.string.id_awaited));
					}else {
						if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
							rch_id.setText(context.getResources().getString(R.string.id_awaited));
						 }
						else{
							rch_id.setText(cursor.getString(rchCol));
					    }
					}
				}else{
					rch_id.setText(cursor.getString(rchCol));
				}
			}
		}else if(whichSection==14){
			// Section 14 sets neither the text nor the visibility of the case view, so that view
			// keeps the layout's own content.
			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			serviceView.setText(R.string.child_death_label);
			patient_name.setText(cursor.getString(nameCol));
			
			if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
				
			    if(cursor.getInt(infantCol)==1){ 
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fbo) );
				}	
				if(cursor.getInt(infantCol)==2){ 
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sbo));
				}
				if(cursor.getInt(infantCol)==3){ 
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_tbo));
				}
				if(cursor.getInt(infantCol)==4){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if(cursor.getInt(infantCol)==6){ 
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_lcai_sibo));
				}
				if(cursor.getInt(infantCol)==0){ 
					patient_name.setText(cursor.getString(nameCol)+" "+context.getResources().getString(R.string.lb_irr_babyof));
				}
			}else{
			    // As in section 13, infant_no 1 outside the hi locale shows the name with no
			    // label.
			    if(cursor.getInt(infantCol)==1){
					  patient_name.setText("" + cursor.getString(nameCol));
				}	
				if(cursor.getInt(infantCol)==2){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " " +cursor.getString(nameCol));
				}
				if(cursor.getInt(infantCol)==3){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " " +cursor.getString(nameCol));
				}
				if(cursor.getInt(infantCol)==4){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " " +cursor.getString(nameCol));
				}
				if(cursor.getInt(infantCol)==5){
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " " + cursor.getString(nameCol));

				}
				if(cursor.getInt(infantCol)==6){ 
					patient_name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " " +cursor.getString(nameCol));
				}
				if(cursor.getInt(infantCol)==0){ 
					patient_name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " " +cursor.getString(nameCol)  );
				}
			}
			// Same ID rule as sections 3 onward, applied to crch_id through rchCol. Unlike section
			// 13, the sent column plays no part here.
			rch_id.setText(cursor.getString(rchCol));
			if(cursor.getString(rchCol)==null ){
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			}else {
				if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equalsIgnoreCase("")){
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				}else{
					rch_id.setText(cursor.getString(rchCol));
				}
			}
			// The mobile number is written last, after both the name and the ID are settled.
			mobile.setText(cursor.getString(mobileCol));
				
		}
	
	}
	
	
}
