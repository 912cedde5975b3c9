// Stand-in for org.eazegraph.lib.models.BarModel (EazeGraph): one bar of a BarChart.
package org.eazegraph.lib.models;

/**
 * Its fields are final and it has no setters in this stub, unlike EazeGraph's BarModel, whose
 * value and colour can still be set after construction.
 */
public class BarModel {
    private final String mLegendLabel;
    private final float mValue;
    private final int mColor;

    public BarModel(String legendLabel, float value, int color) {
        mLegendLabel = legendLabel;
        mValue = value;
        mColor = color;
    }

    public String getLegendLabel() {
        return mLegendLabel;
    }

    public float getValue() {
        return mValue;
    }

    public int getColor() {
        return mColor;
    }
}
