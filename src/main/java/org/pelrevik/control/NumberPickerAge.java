package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Age picker in whole years from 0 to MAXIMUM (99), stepped by incr_val, 1 by default.
 */
public class NumberPickerAge extends NumberPickerRange {

	public NumberPickerAge(Context context, AttributeSet attrs) {
		super(context, attrs, 99, 1.0, false);
	}
}
