/*
 * Connects MonthlyCountFragment to its layout through ButterKnife. The constructor fills the
 * fragment's six view fields by id and sends clicks on the next and previous month buttons to the
 * fragment's onViewClicked, which tells them apart by view id. The two button views are held here
 * so that unbind can remove their listeners. unbind clears the fragment's fields and may be called
 * only once; a repeated call throws IllegalStateException.
 */
package cn.lannemex.daoban.ui.fragment;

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

public class MonthlyCountFragment_ViewBinding implements Unbinder {
  private MonthlyCountFragment target;

  private View viewNextMonth;

  private View viewBeforeMonth;

  public MonthlyCountFragment_ViewBinding(final MonthlyCountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ringPieChart = Utils.findRequiredViewAsType(source, R.id.ring_pie_chart, "field 'ringPieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.mTextYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTextYearMonth'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'emptyView'", LinearLayout.class);
    target.chartNestedScrollView = Utils.findRequiredViewAsType(source, R.id.chart_nest, "field 'chartNestedScrollView'", NestedScrollView.class);
    // The month buttons have no fragment field, so only this binding holds them, for use in
    // unbind.
    view = Utils.findRequiredView(source, R.id.next_month, "method 'onViewClicked'");
    viewNextMonth = view;
    // The debouncing listener lets only one click through until the previous one has been posted,
    // so a double tap moves by one month, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_month, "method 'onViewClicked'");
    viewBeforeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthlyCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails on the check instead of reaching the
    // already nulled button fields.
    this.target = null;

    target.recyclerView = null;
    target.ringPieChart = null;
    target.barChart = null;
    target.mTextYearMonth = null;
    target.emptyView = null;
    target.chartNestedScrollView = null;

    // Removing the listeners breaks the link from the views to the anonymous listeners, which
    // reference the fragment.
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewBeforeMonth.setOnClickListener(null);
    viewBeforeMonth = null;
  }
}
