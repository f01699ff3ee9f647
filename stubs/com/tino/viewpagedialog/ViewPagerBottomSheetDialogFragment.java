// Stand-in for com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment: a material bottom sheet
// built from getLayoutId() whose drag follows the list of the ViewPager page on show.
package com.tino.viewpagedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected View mRootView;
    /** Set in onStart, once the dialog holds mRootView in its sheet. */
    protected BottomSheetBehavior<View> behavior;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initEvent() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior = BottomSheetBehavior.from((View) mRootView.getParent());
    }

    /**
     * The sheet drags with the first nested-scrolling view it finds, so only the lists of the page
     * on show keep nested scrolling; the sheet is laid out again to pick it up.
     */
    protected void onPageChange(ViewPager viewPager) {
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight() + viewPager.getPageMargin();
        int currentLeft = viewPager.getPaddingLeft() + viewPager.getCurrentItem() * pageWidth;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            setListsScrolling(page, page.getLeft() == currentLeft);
        }
        if (mRootView.getParent() != null) ((View) mRootView.getParent()).requestLayout();
    }

    private void setListsScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) view.setNestedScrollingEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) setListsScrolling(((ViewGroup) view).getChildAt(i), enabled);
        }
    }
}
