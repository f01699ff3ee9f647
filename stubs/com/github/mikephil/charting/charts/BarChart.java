// Stands in for MPAndroidChart's BarChart (com.github.mikephil.charting, not served): draws the
// data set's entries as plain bars in their colours, scaled to the left axis maximum or the
// highest bar, with the x axis' names under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No data draws nothing here, where MPAndroidChart draws its no-data text.
        if (data == null) return;
        BarDataSet set = data.getDataSet();
        // A maximum set with setAxisMaximum is raised here by any taller bar, while MPAndroidChart
        // keeps it as a fixed top.
        float maxX = 1, maxY = axisLeft.getAxisMaximum();
        for (BarEntry entry : set.getEntries()) {
            maxX = Math.max(maxX, entry.getX());
            maxY = Math.max(maxY, entry.getY());
        }
        if (maxY <= 0) return;
        float text = paint.getTextSize(), bottom = getHeight() - text * 1.5f, slot = getWidth() / (maxX + 1);
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry entry = set.getEntries().get(i);
            float x = entry.getX() * slot, top = bottom - entry.getY() / maxY * (bottom - text * 1.5f);
            paint.setColor(set.getColor(i));
            canvas.drawRect(x - slot / 3, top, x + slot / 3, bottom, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf((int) entry.getY()), x, top - text / 3, paint);
            canvas.drawText(xAxis.getFormattedValue(entry.getX()), x, getHeight() - text / 3, paint);
        }
    }
}
