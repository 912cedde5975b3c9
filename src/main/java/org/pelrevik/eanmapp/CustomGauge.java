package org.pelrevik.eanmapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-ring gauge of the dashboard. A grey track runs over SWEEP_ANGLE degrees and the part up to
 * the value (between the start and end values) is drawn over it in the point colours.
 */
public class CustomGauge extends View {

    private static final int START_ANGLE = 135;
    private static final int SWEEP_ANGLE = 270;
    private static final float STROKE_WIDTH = 20f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int startValue = 0;
    private int endValue = 100;
    private int value = 0;
    private int pointStartColor = Color.BLUE;
    private int pointEndColor = Color.BLUE;

    public CustomGauge(Context context) {
        super(context);
        init();
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(STROKE_WIDTH);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);

        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(STROKE_WIDTH);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float padding = STROKE_WIDTH / 2 + 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * padding;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);

        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        int range = endValue - startValue;
        if (range <= 0) {
            return;
        }
        float fraction = (float) (value - startValue) / range;
        if (fraction < 0) {
            fraction = 0;
        } else if (fraction > 1) {
            fraction = 1;
        }
        if (fraction == 0) {
            return;
        }
        pointPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                pointStartColor, pointEndColor, Shader.TileMode.CLAMP));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * fraction, false, pointPaint);
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public void setPointStartColor(int pointStartColor) {
        this.pointStartColor = pointStartColor;
        invalidate();
    }

    public void setPointEndColor(int pointEndColor) {
        this.pointEndColor = pointEndColor;
        invalidate();
    }
}
