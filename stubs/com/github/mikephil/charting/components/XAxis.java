// Stands in for MPAndroidChart (com.github.mikephil.charting, not served): the x axis: how its positions are named.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {
    private IndexAxisValueFormatter formatter;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedValue(float value) {
        return formatter == null ? String.valueOf((int) value) : formatter.getFormattedValue(value);
    }
}
