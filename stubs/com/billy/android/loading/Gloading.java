// Stand-in for billy's Gloading (com.billy.android.loading.Gloading): wraps an activity's content
// and lays a loading view (a centred ProgressBar) over it while loading.
package com.billy.android.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class Gloading {
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    /** Covers the activity's content area (android.R.id.content). */
    public Holder wrap(Activity activity) {
        return new Holder(activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final ViewGroup wrapper;
        private View loadingView;

        Holder(ViewGroup wrapper) {
            this.wrapper = wrapper;
        }

        /** The app shows no failed state, so the retry task is never run. */
        public Holder withRetry(Runnable task) {
            return this;
        }

        public void showLoading() {
            if (loadingView == null) {
                FrameLayout view = new FrameLayout(wrapper.getContext());
                view.setClickable(true);
                view.addView(new ProgressBar(wrapper.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = view;
            }
            if (loadingView.getParent() == null) wrapper.addView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void showLoadSuccess() {
            if (loadingView != null) wrapper.removeView(loadingView);
        }
    }
}
