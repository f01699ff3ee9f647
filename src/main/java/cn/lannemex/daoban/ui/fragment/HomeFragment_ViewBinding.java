/*
 * Binds HomeFragment's view fields by resource id and sends clicks on the next-month,
 * previous-month and add views to HomeFragment.onClick. The constructor fills the fields and
 * attaches listeners; unbind clears them once. The find helpers throw if a view with the id is
 * missing, so the layout must contain all of these ids.
 */
package cn.lannemex.daoban.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.haibin.calendarview.CalendarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewBeforeMonth;
    private View viewImgAdd;
    private View viewNextMonth;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTextYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTextYearMonth'", TextView.class);
        target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
        target.customFlowLayout = Utils.findRequiredViewAsType(source, R.id.custom_flow_layout, "field 'customFlowLayout'", TagFlowLayout.class);
        target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recycler_view_schedule, "field 'recyclerViewSchedule'", RecyclerView.class);
        target.customClassLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_custom_class, "field 'customClassLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.next_month, "method 'onClick'");
        viewNextMonth = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so one tap
        // scrolls at most one month.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.before_month, "method 'onClick'");
        viewBeforeMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
        viewImgAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
        target.mTextYearMonth = null;
        target.mTextLunar = null;
        target.customFlowLayout = null;
        target.recyclerViewSchedule = null;
        target.customClassLinearLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // fragment.
        viewNextMonth.setOnClickListener(null);
        viewNextMonth = null;
        viewBeforeMonth.setOnClickListener(null);
        viewBeforeMonth = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
    }
}
