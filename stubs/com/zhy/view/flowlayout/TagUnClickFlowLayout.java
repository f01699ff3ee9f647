// Stand-in for hongyangAndroid FlowLayout's TagUnClickFlowLayout (com.zhy.view.flowlayout):
// a TagFlowLayout whose tags take no taps, so taps reach the views around it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagUnClickFlowLayout extends TagFlowLayout {
    public TagUnClickFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindTag(View tag, int position) {
        tag.setClickable(false);
    }
}
