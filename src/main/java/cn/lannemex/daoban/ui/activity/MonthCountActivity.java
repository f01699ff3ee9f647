/*
 * Shows monthly statistics of schedules. For the selected year and month it loads calendar
 * schedule records and keeps one per schedule name. It counts each name's days and feeds those
 * counts to a ring pie chart, a bar chart and a horizontal list. initData starts at the current
 * month and builds the views. The previous and next buttons shift the shared Calendar and rebuild,
 * and event-bus messages of four types rebuild the same month.
 */
package cn.lannemex.daoban.ui.activity;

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

import com.common.tang.activity.MyBaseAppActivity;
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

public class MonthCountActivity extends MyBaseAppActivity {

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
     * These always mirror now; month is 1-based (1 to 12), unlike Calendar.MONTH.
     */
    private int year,month;
    /**
     * Kept across clicks so month steps add up from the shown month rather than from today.
     */
    private Calendar now;


    @Override
    public void initData() {
        super.initData();
        now= Calendar.getInstance();
        year=now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        month=now.get(Calendar.MONTH)+1;
        mTextYearMonth.setText(DateUtils.getCurStrWithChina());
        // The adapter must exist before initCurScheduleData calls replaceData on it.
        initialRecyclerView();
        initCurScheduleData();
    }

    private void initialRecyclerView(){
        adapter = new ScheduleAdapter();
        initHorizontalRecyclerView(recyclerView,adapter);
    }

    //默认首先显示当月的数据
    private void initCurScheduleData(){
        List<ScheduleBean> scheduleBeans = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        //饼状图
        PieChartManager pieChartManager=new PieChartManager(ringPieChart);
        List<PieEntry> entries=new ArrayList<>();
        //柱形图
        BarChartManager barChartManager=new BarChartManager(barChart);
        ArrayList<String> barLabel = new ArrayList<>();
        ArrayList<Integer> barColor = new ArrayList<>();
        List<BarEntry> barEntries =new ArrayList<>();

        // Records for the shown month are collapsed so each schedule name appears once; each
        // name's day count comes from a separate query in the loop.
        List<CalendarScheduleBean> calendarBeans = CalendarScheduleBean.getScheduleBean(year, month);
        List<CalendarScheduleBean> scheduleBeanList = CalendarScheduleBean.removeDupliByScheduleName(calendarBeans);
        //如果列表为空应该显示一个缺省状态
        if (scheduleBeanList.size()==0){
            // On an empty month only visibility changes; the method returns before the charts and
            // adapter are updated, so they keep their previous contents.
            emptyView.setVisibility(View.VISIBLE);
            chartNestedScrollView.setVisibility(View.GONE);
            return;
        }
        chartNestedScrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Bar x positions start at 1: with two names the bars sit at x=1 and x=2.
        int barIndex =0;
        for (int i = 0; i < scheduleBeanList.size(); i++) {
            CalendarScheduleBean calendarScheduleBean = scheduleBeanList.get(i);
            String scheduleName = calendarScheduleBean.getScheduleName();
            // For example, a name used on 8 days gives a pie slice of value 8 labelled with the
            // name, " 8" and 天.
            int scheduleDays = CalendarScheduleBean.getCalendarDays(year, month,scheduleName);
            // colors, entries, the bar lists and scheduleBeans are filled in the same order, so
            // index i refers to the same schedule in each.
            colors.add(calendarScheduleBean.getColor());
            entries.add(new PieEntry(scheduleDays,scheduleName+" "+scheduleDays + "天"));
            //初始化柱状图
            barIndex++;
            barEntries.add(new BarEntry(barIndex, scheduleDays));
            barLabel.add(scheduleName);
            barColor.add(scheduleDays);

            ScheduleBean scheduleBean = new ScheduleBean(scheduleName, scheduleDays, calendarScheduleBean.getColor());
            scheduleBeans.add(scheduleBean);
        }

        //绘制饼状图
        pieChartManager.showRingPieChart(entries,colors);
        // The pie colour list is passed here too, so bar i takes the colour of schedule i.
        barChartManager.showBarChart(barEntries,"",colors,barLabel,barColor);

        // Swaps the list's contents for this month's summary.
        adapter.replaceData(scheduleBeans);
    }

    @OnClick({R.id.before_month, R.id.next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.before_month:
                // Calendar.add rolls the year: stepping back from month 1 gives month 12 of the
                // previous year.
                getYearAndMonth(-1);
                break;
            case R.id.next_month:
                getYearAndMonth(1);
                break;
        }
    }


    private void getYearAndMonth(int offset){
        now.add(Calendar.MONTH,offset);
        year=now.get(Calendar.YEAR);
        month=now.get(Calendar.MONTH)+1;
        // This label is built from the numbers, whereas initData takes its first text from
        // DateUtils.
        mTextYearMonth.setText(year+"年"+month+"月");
        initCurScheduleData();
    }


    @Override
    public void initializeView() {
        super.initializeView();
        initPubTitleBar("当月统计",true,"");
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_monthly_count;
    }

    /**
     * Runs on the main thread because it touches views; the four listed message types rebuild the
     * shown month, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage dataOpMsg) {
        if (dataOpMsg.getType() == 23 ||
                dataOpMsg.getType() == 27 ||
                dataOpMsg.getType() == 24 ||
                dataOpMsg.getType() == 25) {
            initCurScheduleData();
        }
    }
}
