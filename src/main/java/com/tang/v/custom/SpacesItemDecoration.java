/*
 * Applies one fixed pixel inset, set when the decoration is built, to all four sides of each
 * RecyclerView item.
 */
package com.tang.v.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves space pixels around every item of a list. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between them is twice space.
        outRect.set(space, space, space, space);
    }
}
