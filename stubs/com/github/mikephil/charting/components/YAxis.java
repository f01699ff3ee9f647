// Stands in for MPAndroidChart (com.github.mikephil.charting, not served): the y axis: its top value.
package com.github.mikephil.charting.components;

public class YAxis {
    private float maximum;

    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    public float getAxisMaximum() {
        return maximum;
    }
}
