package org.pelrevik.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pregnancy count picker (deliveries, live births, miscarriages, deaths) from 0 to MAXIMUM (15), stepped by incr_val, 1 by default.
 */
public class NumberPickerPreg extends NumberPickerRange {

	public NumberPickerPreg(Context context, AttributeSet attrs) {
		super(context, attrs, 15, 1.0, false);
	}
}
