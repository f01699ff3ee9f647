/*
 * Connects MonthCountActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it into the activity's field, and hooks the previous
 * and next month buttons to onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package cn.lannemex.daoban.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class MonthCountActivity_ViewBinding implements Unbinder {
  private MonthCountActivity target;

  /**
   * Holds the next_month view so unbind can detach its listener; view7f090084 does the same for
   * before_month.
   */
  private View view7f090238;

  private View view7f090084;

  public MonthCountActivity_ViewBinding(MonthCountActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MonthCountActivity_ViewBinding(final MonthCountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ringPieChart = Utils.findRequiredViewAsType(source, R.id.ring_pie_chart, "field 'ringPieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.mTextYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTextYearMonth'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'emptyView'", LinearLayout.class);
    target.chartNestedScrollView = Utils.findRequiredViewAsType(source, R.id.chart_nest, "field 'chartNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.next_month, "method 'onViewClicked'");
    view7f090238 = view;
    // Clicks pass through a DebouncingOnClickListener, which drops a click that follows another
    // too closely, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_month, "method 'onViewClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthCountActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ringPieChart = null;
    target.barChart = null;
    target.mTextYearMonth = null;
    target.emptyView = null;
    target.chartNestedScrollView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
