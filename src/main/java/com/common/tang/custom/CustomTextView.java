/*
 * Gives a text view a filled, rounded background in a colour chosen at run time; the look appears
 * only once setSolidColor is called.
 */
package com.common.tang.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text chip on a rounded background of one colour. */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // 6 dp in pixels: at density 2 the corners round by 12 px.
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
