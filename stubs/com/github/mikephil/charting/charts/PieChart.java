// Stands in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served): draws the
// data set's entries as plain slices (a ring when a hole radius is set) with their labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    /**
     * Starts at 0, a full pie, where MPAndroidChart defaults to a hole of 50 percent.
     */
    private float holeRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    /** The hole in percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No data draws nothing here, where MPAndroidChart draws its no-data text.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        if (total <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        float width = r * (1 - holeRadius / 100f), mid = r - width / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        float start = -90;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = entry.getValue() / total * 360;
            paint.setColor(set.getColor(i));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, start, sweep, false, paint);
            double angle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(entry.getLabel(), cx + (float) Math.cos(angle) * mid, cy + (float) Math.sin(angle) * mid, paint);
            start += sweep;
        }
    }
}
