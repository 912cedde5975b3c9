package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Child weight picker in kg from 0 to MAXIMUM (30), stepped by incr_val, 0.1 by default.
 */
public class NumberPickerWeightCTracking extends NumberPickerRange {

	public NumberPickerWeightCTracking(Context context, AttributeSet attrs) {
		super(context, attrs, 30, 0.1, true);
	}
}
