/*
 * Stand-in for the MPAndroidChart library (no registry serves it): base of the chart views.
 * A plain View that keeps its data and draws it at once in onDraw (subclasses draw the shapes),
 * the no-data text when there is nothing to draw, and the description in the lower right corner.
 * Subclasses draw the x labels in its text paint. No animation, touch, zoom, legend, highlighting
 * or value labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    private String description = "";
    private String noDataText = "";
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    /** Keeps the data and redraws. */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Text drawn in the lower right corner; empty or null draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Text drawn in the middle while there is nothing to draw. */
    public void setNoDataTextDescription(String text) {
        this.noDataText = text;
        invalidate();
    }

    /** No animation in the stand-in: the chart is drawn in its final state. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** A hardware layer when enabled, a software layer otherwise. */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Draws text at x, y in textPaint, squeezed sideways when it is wider than width. */
    protected void drawLabel(Canvas canvas, String text, float x, float y, float width) {
        textPaint.setTextScaleX(Math.min(1f, width / textPaint.measureText(text)));
        canvas.drawText(text, x, y, textPaint);
        textPaint.setTextScaleX(1f);
    }

    /** True when there are no entries in any data set. */
    protected abstract boolean isEmpty();

    /** Draws the data into the content area. Called only when isEmpty() is false. */
    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (data == null || isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, content.centerX(), content.centerY(), textPaint);
            }
        } else {
            drawData(canvas, content);
        }
        if (description != null && !description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.bottom - textPaint.descent(), textPaint);
        }
    }
}
