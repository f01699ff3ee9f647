/*
 * Looks up each view once in the activity's decor view or a given root, casts it into the
 * activity's fields, and wires four click listeners that all end in target.onClick. The clicked
 * views are also kept in fields of their own so that unbind can detach their listeners. unbind
 * must run at most once, and afterwards the activity holds none of the view references set here.
 */
package cn.lannemex.daoban.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.allen.library.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds CycleShiftEditActivity's views and routes the clicks on startDate, endDate,
 * tv_build_calendar and tv_clear_cycle to onClick.
 */
public class CycleShiftEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private CycleShiftEditActivity target;

  private View viewTvBuildCalendar;

  private View viewStartDate;

  private View viewEndDate;

  private View viewTvClearCycle;

  public CycleShiftEditActivity_ViewBinding(CycleShiftEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CycleShiftEditActivity_ViewBinding(final CycleShiftEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_build_calendar, "field 'buildCalendar' and method 'onClick'");
    target.buildCalendar = Utils.castView(view, R.id.tv_build_calendar, "field 'buildCalendar'", Button.class);
    viewTvBuildCalendar = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.customFlowLayout = Utils.findRequiredViewAsType(source, R.id.custom_flow_layout, "field 'customFlowLayout'", TagFlowLayout.class);
    target.currentCycle = Utils.findRequiredViewAsType(source, R.id.tv_current_cycle, "field 'currentCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", SuperTextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", SuperTextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only needed for its click, so it gets no activity field.
    view = Utils.findRequiredView(source, R.id.tv_clear_cycle, "method 'onClick'");
    viewTvClearCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CycleShiftEditActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buildCalendar = null;
    target.tagFlowLayout = null;
    target.recyclerView = null;
    target.customFlowLayout = null;
    target.currentCycle = null;
    target.startDate = null;
    target.endDate = null;

    // Removing the listeners stops the anonymous classes, which hold the target, from keeping the
    // activity alive through the views.
    viewTvBuildCalendar.setOnClickListener(null);
    viewTvBuildCalendar = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewTvClearCycle.setOnClickListener(null);
    viewTvClearCycle = null;
  }
}
