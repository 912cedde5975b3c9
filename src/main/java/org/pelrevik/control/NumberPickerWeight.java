package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Weight picker in kg from 0 to MAXIMUM (250), stepped by incr_val, 1 by default.
 */
public class NumberPickerWeight extends NumberPickerRange {

	public NumberPickerWeight(Context context, AttributeSet attrs) {
		super(context, attrs, 250, 1.0, false);
	}
}
