package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Months picker from 0 to MAXIMUM (11), stepped by incr_val, 1 by default.
 */
public class NumberPickerMonth extends NumberPickerRange {

	public NumberPickerMonth(Context context, AttributeSet attrs) {
		super(context, attrs, 11, 1.0, false);
	}
}
