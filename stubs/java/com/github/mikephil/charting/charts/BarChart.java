// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** One bar per entry, in entry order, as high as its value (y), with the value text above it. */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        List<BarEntry> entries = data.getDataSet().getValues();
        float max = 0;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getY());
        }
        if (max <= 0) {
            return;
        }
        float slot = getWidth() / (float) entries.size();
        float textSpace = paint.getTextSize() * 1.5f;
        float height = getHeight() - textSpace;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float top = getHeight() - Math.max(0f, e.getY()) / max * height;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, getHeight(), paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(formatValue(data, e), (i + 0.5f) * slot, top - textSpace / 3f, paint);
        }
    }
}
