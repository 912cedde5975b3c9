/*
 * A weight picker for values from 0 to 15 in steps of 0.1: a minus button, an editable text field
 * and a plus button, laid out as a row or a column. The text field holds the real number.
 * increment, decrement and getValue each parse its text back into value before they act, and each
 * change is written back through the one-decimal pattern "##.#". A long press sets a direction
 * flag and starts a RepetetiveUpdater chain on the handler, which keeps stepping until the touch
 * listener clears the flag on release or cancel. setValue loads a number from outside and clears
 * changed, while button steps set it.
 */
package org.pelrevik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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

import org.pelrevik.eanmapp.R;

public class NumberPickerChildWeightTracking extends LinearLayout {

	ImageButton decrement;
	ImageButton increment;
	public EditText valueText; 

	private final long REPEAT_DELAY = 50;
	private final int ELEMENT_HEIGHT = 40;
	private final int ELEMENT_WIDTH = 40;
	private final int MINIMUM = 0; // de
	private final int MAXIMUM = 15; // up
	private final int TEXT_SIZE = 20;
	private final int ICON_TEXT_SIZE = 20;
	
	/**
	 * Copy of the shown number as of the last parse or set; steps, getValue, key events and the
	 * focus listener all overwrite it.
	 */
	public Double value;
	/**
	 * Step size for both buttons and for the repeat chain, replaceable through setIncrVal.
	 */
	private Double incr_val = 0.1;
	private Handler repeatUpdateHandler = new Handler();

	private boolean autoIncrement = false;
	private boolean autoDecrement = false;

	/**
	 * Set by each button step that moves the value and cleared by setValue, so it tells whether
	 * the user stepped since the value was last loaded.
	 */
	public boolean changed = false;

	public NumberPickerChildWeightTracking(Context context, AttributeSet attrs) {
		super(context, attrs);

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

		// getOrientation reflects the orientation attribute that the LinearLayout constructor has
		// already read; vertical puts plus above the field, horizontal puts minus on the left.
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

		increment.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {
				// The flag must be set before posting, because RepetetiveUpdater.run does nothing
				// when neither flag is set.
				autoIncrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});

		increment.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Releasing the finger or a cancelled gesture clears the repeat flag. Returning
				// false keeps the button's normal press handling.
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
		valueText.setWidth(100);
		valueText.setTextColor(Color.BLUE);
	
		// Text is capped at five characters and must pass InputFilterMinMax for the 0 to 15 range.
		valueText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5),new InputFilterMinMax(0, 15) });
		valueText.setText("29");
		valueText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Each key event re-parses the whole text; a partial entry that does not parse
				// leaves value at its previous number.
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
	            // Gaining focus empties any text and zeroes value so a fresh number can be typed;
	            // leaving the field empty on blur writes 0.4 back to both the text and value.
	            if (hasFocus) {
	                ((android.widget.EditText) v).selectAll();
	                if ( valueText.getText().toString().length() > 0 ){
	                	valueText.setText(null);
	                	value = 0.0;
	                }
	            } else {
	            	 ((android.widget.EditText) v).selectAll();
	            	if( valueText.getText().toString().isEmpty() ){
	            		valueText.setText("0.4");
	            		value = 0.4;
	            	}
	            }
	        }
	    });

		valueText.setGravity(Gravity.CENTER);

		// Replaces the earlier text with the formatted start value; "##.#" prints 0.0 as "0".
		valueText.setText(String.valueOf(new DecimalFormat("##.#").format(value)));
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
	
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
	
	
	public void increment(){
		 // Convert into double value.
		try {
			// A blank or non-numeric field counts as 0.0, so plus on an empty field shows 0.1.
			value = Double.parseDouble(valueText.getText().toString());
		} catch (Exception e) {
			value = 0.0;
			e.printStackTrace();
		}

		// Calculate the value (we have to check for the boundaries !)
		if (value < MAXIMUM) {
			value = value + incr_val;
			// Rounding to one decimal also trims floating error: 0.2 plus 0.1 gives
			// 0.30000000000000004, which is shown as "0.3", so the next parse starts from exactly
			// 0.3.
			valueText.setText(String.valueOf(new DecimalFormat("##.#")
					.format(value)));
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

	class RepetetiveUpdater implements Runnable {
		public void run() {
			// Increment wins if both flags are set. Each run schedules a fresh updater after
			// REPEAT_DELAY milliseconds, so at 50 ms the value moves about 20 steps a second until
			// the flag clears.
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
		// Rounds to two decimals: 1.234 becomes 123.4, rounds to 123 and returns 1.23.
		return (Math.round(value * 100.0)/100.0);
	}

	public void setIncrVal(double incr_val) {
		this.incr_val = incr_val;
	}

	public void setValue(double new_value) {
		
		// Values above 15 are clamped to 15; negatives fail the next check and leave the picker
		// untouched.
		if( new_value > 15.0)
			new_value = 15.0;
				
		if( new_value >= 0 ){
			changed = false;
			value = new_value;
			valueText.setText(String.valueOf(new DecimalFormat("##.#").format(value)));
		}
	}

	public class InputFilterMinMax implements InputFilter {

		private int min;
		int max;

		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * Returning null keeps the typed characters and returning an empty string drops them.
		 */
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			try {
				// Checks the existing text with the new input appended.
				double input = Double.parseDouble(dest.toString()
						+ source.toString());

				if (isInRange(min, max, input))
					return null;
			} catch (NumberFormatException nfe) {
			}
			return "";
		}

		private boolean isInRange(int a, int b, double c) {
			// Accepts the bounds in either order, inclusive at both ends.
			return b > a ? c >= a && c <= b : c >= b && c <= a;
		}
	}
}
