// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view keeping its chart data and legend; subclasses draw the data plainly, without animation. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public PointF getCenter() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public void animateY(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null) {
            paint.setColor(0xFFF7BD51);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        drawData(canvas, data);
    }

    protected abstract void drawData(Canvas canvas, T data);

    /** The value text of an entry, through the data's formatter when one is set. */
    protected String formatValue(T data, Entry entry) {
        if (data.getValueFormatter() == null) {
            return String.valueOf(entry.getY());
        }
        return data.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, viewPortHandler);
    }
}
