/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a line chart view.
 * Draws each data set as a polyline through its entries (x from the entry's label index, at the
 * middle of that label's slot, with the label under it in a line taken off the bottom; y scaled
 * between the lowest and highest value, 0 included), with dots and, when asked, a translucent
 * fill down to the labels. No axes, grid or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isEmpty() {
        for (ILineDataSet set : data.getDataSets()) {
            if (set != null && !set.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws only the line, its dots and the optional fill, with no value text, unlike
     * MPAndroidChart's LineChart, which by default also writes each entry's value beside its
     * point.
     */
    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float min = 0f;
        float max = 0f;
        int lastIndex = Math.max(0, data.getXVals().size() - 1);
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                min = Math.min(min, finite(e.getVal()));
                max = Math.max(max, finite(e.getVal()));
                lastIndex = Math.max(lastIndex, e.getXIndex());
            }
        }
        RectF content = drawXLabels(canvas, area, lastIndex + 1);
        content.inset(content.width() / (lastIndex + 1) / 2f, 0f);
        float range = max - min == 0f ? 1f : max - min;
        float stepX = lastIndex == 0 ? 0f : content.width() / lastIndex;

        for (ILineDataSet set : data.getDataSets()) {
            if (set == null || set.getEntries().isEmpty()) {
                continue;
            }
            List<Entry> entries = set.getEntries();
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = content.left + stepX * e.getXIndex();
                float y = content.bottom - (finite(e.getVal()) - min) / range * content.height();
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            int color = set.getColor(0);

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                Entry first = entries.get(0);
                Entry last = entries.get(entries.size() - 1);
                fill.lineTo(content.left + stepX * last.getXIndex(), content.bottom);
                fill.lineTo(content.left + stepX * first.getXIndex(), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, paint);

            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius();
            for (Entry e : entries) {
                float x = content.left + stepX * e.getXIndex();
                float y = content.bottom - (finite(e.getVal()) - min) / range * content.height();
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
        }
    }
}
