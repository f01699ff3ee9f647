// Stand-in for hongyangAndroid FlowLayout's TagFlowLayout (com.zhy.view.flowlayout.TagFlowLayout):
// a FlowLayout filled from a TagAdapter whose tags report taps to an OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces all tags with one view per adapter item. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            bindTag(tag, i);
        }
    }

    /** The listener is looked up at tap time, so it may be set before or after the adapter. */
    protected void bindTag(View tag, int position) {
        tag.setOnClickListener(v -> {
            if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
        });
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
