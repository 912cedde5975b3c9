// Stand-in for org.eazegraph.lib.charts.BarChart (EazeGraph): a view that draws its bars with their labels.
package org.eazegraph.lib.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.eazegraph.lib.models.BarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars side by side, scaled to the largest value, each with its value above and its legend label
 * below. startAnimation grows the bars from zero.
 */
public class BarChart extends View {
    private final List<BarModel> mBars = new ArrayList<BarModel>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRevealFraction = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        // attrs go only to View, and the EazeGraph styling attributes the library reads, such as
        // bar width and margins, are ignored here.
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void addBar(BarModel bar) {
        mBars.add(bar);
        invalidate();
    }

    public List<BarModel> getData() {
        return mBars;
    }

    public void clearChart() {
        mBars.clear();
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRevealFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBars.isEmpty()) {
            return;
        }
        float max = 0f;
        for (BarModel bar : mBars) {
            max = Math.max(max, bar.getValue());
        }
        float textHeight = mTextPaint.getTextSize() * 1.4f;
        float left = getPaddingLeft();
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        // Every bar gets an equal share of the inner width, with a fifth of it as the gap, unlike
        // the library, which sizes bars from its bar width and margin settings.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mBars.size();
        float gap = slot * 0.2f;
        for (int i = 0; i < mBars.size(); i++) {
            BarModel bar = mBars.get(i);
            float x0 = left + i * slot + gap / 2;
            float x1 = x0 + slot - gap;
            float height = max > 0 ? (bottom - top) * bar.getValue() / max * mRevealFraction : 0f;
            mBarPaint.setColor(bar.getColor());
            canvas.drawRect(x0, bottom - height, x1, bottom, mBarPaint);
            float centre = (x0 + x1) / 2;
            canvas.drawText(formatValue(bar.getValue()), centre, bottom - height - mTextPaint.descent(), mTextPaint);
            canvas.drawText(bar.getLegendLabel(), centre, bottom + textHeight - mTextPaint.descent(), mTextPaint);
        }
    }

    private static String formatValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
