/*
 * Plots a child's recorded weights against three fixed reference curves in an Androidplot XY
 * chart. onCreate reads the child id from the launching intent and loads that child's weight rows
 * through DBAdapter into an array. It then builds four y-only series whose x values are their
 * array indexes. A custom domain format turns each x position into a label from mMonths, and the
 * remaining calls set axis titles, step size and tick labelling. Everything runs once at creation,
 * and the cursor is closed before the plot is built.
 */
package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

public class Graph extends AppCompatActivity {
	
	
	
	
	 /**
	  * Holds 41 labels, for x values 0 to 40. The domain formatter indexes this array for x values
	  * inside that range and writes the number itself for any other x position.
	  */
	 final String[] mMonths =
		    {"0","1", "2", "3", "4", "5", "6", "7","8","9", "10", "11", "12","13", "14", "15", "16", "17","18","19", "20","21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34","35","36", "37", "38","39", "40"};
	 
	 private XYPlot xyPlot;
	 private DBAdapter mydb;
	 Cursor c;
	 /**
	  * Stays null when the intent carries no extras, and is passed to getchildWeight as it is.
	  */
	 String _id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph);
		
		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null) {
			_id = localBundle.getString("_id");
		}
		
		mydb = DBAdapter.getInstance(getApplicationContext());
		c = mydb.getchildWeight(_id);
		// The array is sized from the row count, so every row gets exactly one slot; an empty
		// cursor gives a zero-length array and an empty weight series. Rows are copied in cursor
		// order, so the query's ordering decides which x position each weight lands on.
		Number[] weight_data = new Number[c.getCount()];
		int i = 0; 
	 	if(c.moveToFirst()){
	 		do{
	 		weight_data[i] = c.getDouble(c.getColumnIndex("baby_weight"));
	 		i++;
	 		}while(c.moveToNext());
	 	}
	 	// Closed once every value has been copied out; nothing below reads the cursor.
	 	c.close();

	    xyPlot = (XYPlot) findViewById(R.id.xyplot);
	    
	    // Each reference array holds 37 values, so these curves span x positions 0 to 36, while
	    // the weight series spans 0 to the row count minus 1.
	    Number[] data =  { 2.5, 3.5,4.5, 5,5.5,6,6.4,6.8,6.9,7.2,7.3,7.5,7.7,7.9,8.1,8.3,8.5,8.6,8.8,9,9.1,9.3,9.4,9.5,9.7,9.8,10,10.2,10.4,10.4,10.5,10.6,10.7,10.8,11,11.2,11.4};
	    Number[] data1 =  { 2,  3,3.7,  4.5, 5, 5.3,5.8,6,6.2,6.4,6.7,6.8,7,7.1,7.2,7.3,7.5,7.6,7.8,8,8.1,8.2,8.3,8.4,8.6,8.7,8.8,9,9.2,9.3,9.4,9.5,9.6,9.7,9.8,9.9,10};
	    Number[] data2 =  { 2.8,  4,4.7,  6, 6.5, 6.8,7.3,7.5,7.8,8.1,8.5,8.7,8.9,9.1,9.2,9.3,9.5,9.6,9.8,10.1,10.3,10.4,10.6,10.8,11.1,11.2,11.3,11.4,11.6,12,12.2,12.4,12.5,12.6,12.8,12.9,12.9};
	    
	    // initialize our SimpleXYSeries with data:
	    SimpleXYSeries series = new SimpleXYSeries(
	        Arrays.asList(data), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "danger");
	    
	    SimpleXYSeries series2 = new SimpleXYSeries(
		        Arrays.asList(data1), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "high_danger");
	    
	    SimpleXYSeries series3 = new SimpleXYSeries(
		        Arrays.asList(data2), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "good");
	    
	    // Y_VALS_ONLY makes each value's index its x position, so the first recorded weight sits
	    // at x 0 and the tenth at x 9.
	    SimpleXYSeries series4 = new SimpleXYSeries(
		        Arrays.asList(weight_data), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "Baby Weight");
	    
	    // create formatters to use for drawing a series using LineAndPointRenderer
	    LineAndPointFormatter seriesFormat = new LineAndPointFormatter(Color.rgb(255,255,51),Color.rgb(200, 200,200), null, null);
	    LineAndPointFormatter seriesFormat1 = new LineAndPointFormatter(Color.rgb(0,255,0),Color.rgb(200, 200, 200), null, null);
	    // Only this formatter sets a fill colour, so high_danger is the only series drawn with a
	    // red filled area; the other three use line and point colours alone.
	    LineAndPointFormatter seriesFormat2 = new LineAndPointFormatter(Color.rgb(255,0,0), Color.rgb(200, 200, 200), Color.rgb(255, 0,0), null);
	    LineAndPointFormatter seriesFormat3 = new LineAndPointFormatter(Color.rgb(255,255,255), Color.rgb(200, 200, 200), null, null);


	    // add a new series' to the xyplot:
	    xyPlot.addSeries(series2, seriesFormat2);
	    // The pairing of series to formatter is fixed by these calls and not by the series names:
	    // danger takes the yellow formatter, good the green one and the weights the white one.
	    xyPlot.addSeries(series, seriesFormat);
	    xyPlot.addSeries(series3, seriesFormat1);
	    xyPlot.addSeries(series4, seriesFormat3);

	    // domain values are shown as month labels
	    xyPlot.setDomainValueFormat(new Format() {
	        @Override
	        public StringBuffer format(Object object, StringBuffer buffer,
	                FieldPosition field) {
	            // Androidplot passes each domain tick value here; the cast expects a Number.
	            Number num = (Number) object;
	            // intValue truncates, so 2.9 becomes 2. Inside 0 to 40 the label comes from
	            // mMonths, so x 12 gives "12"; outside that range, for example -1 or 41, the
	            // number itself is written.
	            int idx = num.intValue();
	            return new StringBuffer(idx >= 0 && idx < mMonths.length ? mMonths[idx] : String.valueOf(idx));
	        }
	        @Override
	        public Object parseObject(String string, ParsePosition position) {
	            // Parsing is not supported; any text yields null.
	            return null;
	        }
	    });
	    
	    xyPlot.setDomainLabel("Month");
	    xyPlot.setRangeLabel("Baby Weight");
	    // One domain tick per x position, so there is one tick per array index.
	    xyPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 1);
	    xyPlot.getGraphWidget().setRangeLabelWidth(50);
	    xyPlot.setTicksPerRangeLabel(1);
	    // Only one domain tick in three gets a label, which keeps up to 37 month positions
	    // readable.
	    xyPlot.setTicksPerDomainLabel(3);
	    xyPlot.setMarkupEnabled(false);

	    
	}
	
}
