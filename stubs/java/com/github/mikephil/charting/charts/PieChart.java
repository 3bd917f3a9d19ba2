// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Slices as arcs from the top, clockwise, with a hole and each slice's value text. */
public class PieChart extends Chart<PieData> {
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Names on the slices themselves; the stand-in shows the names in its legend only, so this is only stored. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    @Override
    protected void drawData(Canvas canvas, PieData data) {
        List<PieEntry> entries = data.getDataSet().getValues();
        float sum = 0;
        for (PieEntry e : entries) {
            sum += e.getY();
        }
        if (sum <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float hole = drawHole ? r * holeRadius / 100f : 0f;
        float angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / sum * 360f;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setColor(data.getValueTextColor());
        float textRadius = (r + hole) / 2f;
        angle = -90f;
        for (PieEntry e : entries) {
            float sweep = e.getY() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(formatValue(data, e), cx + textRadius * (float) Math.cos(mid),
                    cy + textRadius * (float) Math.sin(mid), paint);
            angle += sweep;
        }
        // The legend: one line per labelled slice, a square of its colour and its name, top left.
        paint.setTextAlign(Paint.Align.LEFT);
        float line = paint.getTextSize() * 1.4f;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel() == null) continue;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(4, 4 + i * line, 4 + line * 0.7f, 4 + i * line + line * 0.7f, paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(entries.get(i).getLabel(), 8 + line, 4 + i * line + line * 0.65f, paint);
        }
    }
}
