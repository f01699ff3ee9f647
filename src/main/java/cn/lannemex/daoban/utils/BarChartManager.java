package cn.lannemex.daoban.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills a BarChart: bar i in colour i, named by xValues.get(i) under it, the axis one above the
 * highest of yValues.
 */
public class BarChartManager {
    private final BarChart barChart;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
    }

    public void showBarChart(List<BarEntry> entries, String name, List<Integer> colors, List<String> xValues, List<Integer> yValues) {
        BarDataSet dataSet = new BarDataSet(entries, name);
        dataSet.setColors(colors);
        // The callers put the first bar at x = 1, so position 0 gets an empty name.
        List<String> names = new ArrayList<>();
        names.add("");
        names.addAll(xValues);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        barChart.getAxisLeft().setAxisMaximum(Collections.max(yValues) + 1);
        barChart.setData(new BarData(dataSet));
        barChart.invalidate();
    }
}
