package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Height picker (the screens read it in centimetres) from 0 to MAXIMUM (250), stepped by incr_val, 1 by default.
 */
public class NumberPickerFeet extends NumberPickerRange {

	public NumberPickerFeet(Context context, AttributeSet attrs) {
		super(context, attrs, 250, 1.0, false);
	}
}
