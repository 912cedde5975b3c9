package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * IFA tablet count picker from 0 to MAXIMUM (400), stepped by incr_val, 1 by default.
 */
public class NumberPickerIfa extends NumberPickerRange {

	public NumberPickerIfa(Context context, AttributeSet attrs) {
		super(context, attrs, 400, 1.0, false);
	}
}
