/*
 * Shows statistics for one month of shifts. For the selected year and month it collects the
 * distinct shift names in the calendar and counts the days of each one. The same counts go into a
 * ring pie chart, a bar chart and a horizontal list. initData seeds the month from the current
 * date and draws once; the previous and next buttons move a shared Calendar by one month and
 * redraw, and EventBus messages of certain types also redraw. When the month has no shifts, the
 * charts are hidden and an empty view is shown instead.
 */
package cn.lannemex.daoban.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.ScheduleAdapter;
import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.utils.BarChartManager;
import cn.lannemex.daoban.utils.PieChartManager;

import com.common.tang.fragment.MyBaseFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyCountFragment extends MyBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ring_pie_chart)
    PieChart ringPieChart;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.tv_year_month)
    TextView mTextYearMonth;
    @BindView(R.id.ll_empty_view)
    LinearLayout emptyView;
    @BindView(R.id.chart_nest)
    NestedScrollView chartNestedScrollView;
    private ScheduleAdapter adapter;
    /**
     * month is 1-based (Calendar.MONTH plus one), and year and month form the query key for every
     * redraw, so both are recomputed from now together.
     */
    private int year, month;
    /**
     * now is the only navigation state; year and month are always derived from it after a move.
     */
    private Calendar now;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_monthly_count;
    }

    @Override
    public void initData() {
        super.initData();
        now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        // The header comes from DateUtils on first load, but getYearAndMonth builds it from year
        // and month after navigation.
        mTextYearMonth.setText(DateUtils.getCurStrWithChina());
        initialRecyclerView();
        // The adapter must exist before this call, because the load ends with adapter.replaceData.
        initCurScheduleData();
    }

    private void initialRecyclerView() {
        adapter = new ScheduleAdapter();
        initHorizontalRecyclerView(recyclerView, adapter);
    }

    /**
     * 初始化当前月份内所有的班次数据
     */
    private void initCurScheduleData() {
        List<ScheduleBean> scheduleList = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        PieChartManager pieChartManager = new PieChartManager(ringPieChart);
        List<PieEntry> entries = new ArrayList<>();
        BarChartManager barChartManager = new BarChartManager(barChart);

        ArrayList<String> xValue = new ArrayList<>();
        ArrayList<Integer> yValue = new ArrayList<>();
        List<BarEntry> barEntries = new ArrayList<>();
        List<CalendarScheduleBean> dateBeans = CalendarScheduleBean.getScheduleBean(year, month);
        // Entries are reduced to one per shift name, so each name yields exactly one slice, one
        // bar and one list row.
        dateBeans = CalendarScheduleBean.removeDupliByScheduleName(dateBeans);
        // On an empty month nothing is pushed to the charts or the adapter, so they keep the
        // previous month's data, hidden behind the empty view.
        if (dateBeans.size() == 0) {
            //展示空界面
            emptyView.setVisibility(View.VISIBLE);
            chartNestedScrollView.setVisibility(View.GONE);
            return;
        }
        chartNestedScrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        for (int i = 0; i < dateBeans.size(); i++) {
            CalendarScheduleBean dateBean = dateBeans.get(i);
            String scheduleName = dateBean.getScheduleName();
            // The count is queried separately per name. For example, a shift on 10 days of the
            // month gives a slice labelled with the name, a space, 10 and the day suffix.
            int count = CalendarScheduleBean.getCalendarDays(year, month, scheduleName);
            // One colors list is shared by the pie and bar charts, so index i gives the same color
            // in both.
            colors.add(dateBean.getColor());
            entries.add(new PieEntry(count, scheduleName + " " + count + "天"));

            // Bars sit at x = 1, 2, 3 and so on in dateBeans order, and xValue and yValue keep
            // matching order, so index i of every list describes the same shift.
            barEntries.add(new BarEntry(i + 1, count));
            xValue.add(scheduleName);
            yValue.add(count);
            ScheduleBean shedule = new ScheduleBean(scheduleName, count, dateBean.getColor());
            scheduleList.add(shedule);
        }
        pieChartManager.showRingPieChart(entries, colors);

        barChartManager.showBarChart(barEntries, "", colors, xValue, yValue);

        adapter.replaceData(scheduleList);
    }

    @OnClick({R.id.next_month, R.id.before_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.before_month:
                getYearAndMonth(-1);
                break;
            case R.id.next_month:
                getYearAndMonth(1);
                break;
        }
    }

    private void getYearAndMonth(int offset) {
        // Calendar.add carries into the year, so adding 1 in month 12 of year Y gives month 1 of
        // year Y+1, and subtracting 1 from month 1 goes back to month 12 of year Y-1.
        now.add(Calendar.MONTH, offset);
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        mTextYearMonth.setText(year + "年" + month + "月");
        initCurScheduleData();
    }


    @Override
    public void initializeView() {
        super.initializeView();
        initPubTitleBar("", "当月统计", false, "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage messageEvent) {
        // 事件更新
        if (messageEvent.getType() == 23
                || messageEvent.getType() == 27
                || messageEvent.getType() == 24
                || messageEvent.getType() == 25
        ) {
            initCurScheduleData();
        }
    }
}
