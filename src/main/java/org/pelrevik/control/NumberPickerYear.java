package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Years picker from 0 to MAXIMUM (50), stepped by incr_val, 1 by default.
 */
public class NumberPickerYear extends NumberPickerRange {

	public NumberPickerYear(Context context, AttributeSet attrs) {
		super(context, attrs, 50, 1.0, false);
	}
}
