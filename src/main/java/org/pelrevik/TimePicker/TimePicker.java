/*
 * Lays out three NumberPicker wheels for hours, minutes and seconds in a centred horizontal row,
 * with ":" labels between them, and exposes each wheel's value through plain setters and getters.
 * Each wheel starts at 0 and shows two digits, so 7 reads "07". The setters hand values straight
 * to NumberPicker.setValue without checking them first.
 */
package org.pelrevik.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * Time picker with hours (0 to 23), minutes and seconds, shown as three wheels.
 */
public class TimePicker extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    /**
     * All three wheels share this formatter; Locale.ENGLISH keeps ASCII digits whatever the device
     * locale.
     */
    private static final NumberPicker.Formatter TWO_DIGIT_FORMATTER = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.ENGLISH, "%02d", value);
        }
    };

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Maxima of 23, 59 and 59 give ranges of 0 to 23 and 0 to 59, the ranges the getters
        // return from.
        hourPicker = createPicker(context, 23);
        minutePicker = createPicker(context, 59);
        secondPicker = createPicker(context, 59);

        // The order in which children are added sets the visual order: hour, colon, minute, colon,
        // second.
        addView(hourPicker);
        addView(createSeparator(context));
        addView(minutePicker);
        addView(createSeparator(context));
        addView(secondPicker);
    }

    private NumberPicker createPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(TWO_DIGIT_FORMATTER);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private TextView createSeparator(Context context) {
        TextView separator = new TextView(context);
        separator.setText(":");
        // Padding is given in pixels, 8 on each side of the colon.
        separator.setPadding(8, 0, 8, 0);
        return separator;
    }

    public void setCurrentHour(int hour) {
        hourPicker.setValue(hour);
    }

    public void setCurrentMinute(int minute) {
        minutePicker.setValue(minute);
    }

    public void setCurrentSecond(int second) {
        secondPicker.setValue(second);
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public int getCurrentSecond() {
        return secondPicker.getValue();
    }
}
