/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a bar chart view.
 * Draws one solid rectangle per entry, in the entry's colour, in a slot per x label, with the
 * label under it (a line taken off the bottom of the plot); heights are scaled between the lowest
 * and highest value with 0 as the base line. No axes, grid or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isEmpty() {
        for (BarDataSet set : data.getDataSets()) {
            if (set != null && !set.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float min = 0f;
        float max = 0f;
        int slots = data.getXVals().size();
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, finite(e.getVal()));
                max = Math.max(max, finite(e.getVal()));
                slots = Math.max(slots, e.getXIndex() + 1);
            }
        }
        RectF content = drawXLabels(canvas, area, slots);
        float range = max - min == 0f ? 1f : max - min;
        float slotWidth = content.width() / Math.max(1, slots);
        float baseY = content.bottom - (0f - min) / range * content.height();

        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = content.left + slotWidth * e.getXIndex() + slotWidth * 0.1f;
                float right = left + slotWidth * 0.8f;
                float top = content.bottom - (finite(e.getVal()) - min) / range * content.height();
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, baseY), right, Math.max(top, baseY), paint);
            }
        }
    }
}
