package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Birth weight picker in kg from 0 to MAXIMUM (10), stepped by incr_val, 0.1 by default.
 */
public class NumberPickerChildWeight extends NumberPickerRange {

	public NumberPickerChildWeight(Context context, AttributeSet attrs) {
		super(context, attrs, 10, 0.1, true);
	}
}
