package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Husband's age picker in whole years from 0 to MAXIMUM (99), stepped by incr_val, 1 by default.
 */
public class NumberPickerHage extends NumberPickerRange {

	public NumberPickerHage(Context context, AttributeSet attrs) {
		super(context, attrs, 99, 1.0, false);
	}
}
