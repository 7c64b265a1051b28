/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a pie chart view.
 * Draws one solid arc per entry, in the entry's colour, sized by its share of the sum of the
 * absolute values, in a centred circle, with the entry's x label just outside the middle of its
 * arc; the circle leaves the labels a line of text above and below it and a quarter of the width
 * on each side. No hole, legend, rotation or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Empty also when every value is 0 (or not a number): there is no slice to draw. */
    @Override
    protected boolean isEmpty() {
        return total() <= 0f;
    }

    private float total() {
        float total = 0f;
        for (PieDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                total += size(e);
            }
        }
        return total;
    }

    private static float size(Entry e) {
        float v = Math.abs(e.getVal());
        return Float.isNaN(v) || Float.isInfinite(v) ? 0f : v;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float total = total();
        List<String> labels = data.getXVals();
        float line = textPaint.getFontSpacing();
        float radius = Math.min(content.width() / 4f, content.height() / 2f - line);
        RectF oval = new RectF(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
        paint.setStyle(Paint.Style.FILL);
        float start = -90f;
        for (PieDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                float sweep = size(entries.get(i)) / total * 360f;
                if (sweep <= 0f) {
                    continue;
                }
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                int xIndex = entries.get(i).getXIndex();
                if (xIndex >= 0 && xIndex < labels.size() && labels.get(xIndex) != null) {
                    double mid = Math.toRadians(start + sweep / 2f);
                    float x = content.centerX() + (radius + line / 2f) * (float) Math.cos(mid);
                    float y = content.centerY() + (radius + line / 2f) * (float) Math.sin(mid);
                    boolean right = x >= content.centerX();
                    textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    drawLabel(canvas, labels.get(xIndex), x, y - (textPaint.ascent() + textPaint.descent()) / 2f,
                            right ? content.right - x : x - content.left);
                }
                start += sweep;
            }
        }
    }
}
