package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import org.pelrevik.eanmapp.GlobalVariable;
import org.pelrevik.eanmapp.R;

/**
 * The body of the range pickers (NumberPickerAge, NumberPickerHage, NumberPickerYear and the others that extend
 * this class): a minus button, a value field and a plus button, picking from 0 to MAXIMUM stepped by incr_val.
 * Each subclass passes its MAXIMUM, its default incr_val and whether the field takes decimals. The field cannot
 * be focused or clicked, so the buttons and setValue change it.
 */
public abstract class NumberPickerRange extends LinearLayout {

	ImageButton decrement;
	ImageButton increment;
	public EditText valueText; 

	private final long REPEAT_DELAY = 10;
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;
	private final int MAXIMUM; // up
	private final int MINIMUM = 0; // de
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	
	public Double value;
	private Double incr_val;
	private final boolean decimal;
	private Handler repeatUpdateHandler = new Handler();

	private boolean autoIncrement = false;
	private boolean autoDecrement = false;

	public boolean changed = false;

	/**
	 * @param maximum the upper bound of the buttons and of setValue
	 * @param incr_val the step of one button press until setIncrVal changes it
	 * @param decimal whether the field's input type takes a decimal point
	 */
	protected NumberPickerRange(Context context, AttributeSet attrs, int maximum, double incr_val, boolean decimal) {
		super(context, attrs);
		this.MAXIMUM = maximum;
		this.incr_val = incr_val;
		this.decimal = decimal;

		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LayoutParams elementParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LayoutParams incrementParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams decrementParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		initDecrementButton(context);
		initValueEditText(context);
		initIncrementButton(context);
		
		
		if (getOrientation() == VERTICAL) {
			addView(increment, incrementParams);
			addView(valueText, elementParams);
			addView(decrement, decrementParams);
		} else {
			addView(decrement, decrementParams);
			addView(valueText, elementParams);
			addView(increment, incrementParams);
		}

	}

	private void initIncrementButton(Context context) {
		// Increment button
		increment = new ImageButton(context);
		increment.setBackgroundResource(R.drawable.plus);
		increment.setMaxWidth(36);
		increment.setMaxHeight(36);
		
		
		increment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				increment();

			}
		});
		

		// Returning false leaves the long press unconsumed, so the release can add one more step
		// by click.
		increment.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {
				autoIncrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});

		increment.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Lifting the finger or a cancelled gesture ends the repeat chain. Returning false keeps normal
				// button handling.
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoIncrement) {
					autoIncrement = false;
				}
				return false;

			}
		});
	}

	private void initValueEditText(Context context) {
		// Current Value
		value = 0.0;

		valueText = new EditText(context);
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
		valueText.setBackgroundResource(R.drawable.custom_edit_txt_background);
		valueText.setWidth(200);
		valueText.setMinWidth(200);
		valueText.setTextColor(Color.BLUE);

		// While focus and clicks are off, the key and focus listeners below do not fire.
		valueText.setFocusable(false);
		valueText.setFocusableInTouchMode(false);
		valueText.setClickable(false);

		valueText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				double previous = value;
				
				try {
					value = Double.parseDouble(((EditText) v).getText()
							.toString());
				} catch (NumberFormatException nfe) {
					value = previous;
				}

				return false;
			}

		});
		
		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {
	        public void onFocusChange(View v, boolean hasFocus) {
	            if (hasFocus) {
	                ((android.widget.EditText) v).selectAll();
	                // A lone "0" is cleared on focus and an empty field becomes "0" on blur. value
	                // is not updated here.
	                if ( valueText.getText().toString().equalsIgnoreCase("0") ){
	                	valueText.setText(null);
	                }
	            } else {
	            	 ((android.widget.EditText) v).selectAll();
	            	if( valueText.getText().toString().isEmpty() ){
	            		valueText.setText("0");
	            	}
	            }
	        }
	    });

		valueText.setGravity(Gravity.CENTER);

		// "##.#" keeps one decimal and drops a zero fraction, so 2.5 shows as "2.5" and 4.0 as "4".
		valueText.setText(String.valueOf(new DecimalFormat("##.#").format(value)));
		if (decimal) {
			valueText.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		} else {
			valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
	}

	private void initDecrementButton(Context context) {
		// Decrement button
		decrement = new ImageButton(context);
		decrement.setBackgroundResource(R.drawable.minus);
		decrement.setMaxWidth(36);
		decrement.setMaxHeight(36);

		decrement.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				decrement();
			}
		});

		decrement.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {
				autoDecrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});

		decrement.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoDecrement) {
					autoDecrement = false;
				}
				return false;

			}
		});
	}
	
	
	/**
	 * The shown text is the base. Unparsable text counts as 0.
	 */
	public void increment(){
		 // Convert into double value.
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// Calculate the value (we have to check for the boundaries !)
		if (value < MAXIMUM) {
			value = value + incr_val;
			valueText.setText(String.valueOf(new DecimalFormat("##.#")
					.format(value)));
			// Set only by button steps. setValue resets it.
			changed = true;
		}
		
	}


	public void decrement(){
		 // Convert into double value.
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		// Calculate the value (we have to check for the boundaries !)
		if (value > MINIMUM) {
			value = value - incr_val;
			valueText.setText(String.valueOf(new DecimalFormat("##.#")
					.format(value)));
			changed = true;
		}
		
	}

	/**
	 * Each run posts its successor after 10 ms, so holding plus runs up to MAXIMUM quickly.
	 */
	class RepetetiveUpdater implements Runnable {
		public void run() {
			if (autoIncrement) {
				increment();
				repeatUpdateHandler
						.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
			} else if (autoDecrement) {
				decrement();
				repeatUpdateHandler
						.postDelayed(new RepetetiveUpdater(), REPEAT_DELAY);
			}
		}
	}

	public double getValue() {
		try {
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}
		// Rounds to two decimals, the same as the other pickers.
		return (Math.round(value * 100.0)/100.0);
	}

	public void setIncrVal(double incr_val) {
		this.incr_val = incr_val;
	}

	public void setValue(double new_value) {
		// The clamp is MAXIMUM, the same bound as the buttons.
		if( new_value > MAXIMUM)
			new_value = MAXIMUM;
		
		// Negative values are ignored, leaving value, text and changed untouched.
		if( new_value >= 0 ){
			changed = false;
			value = new_value;
			valueText.setText(String.valueOf(new DecimalFormat("##.#").format(value)));
		}
	}
	
	private GlobalVariable getApplicationContext() {
		return null;
	}
}
