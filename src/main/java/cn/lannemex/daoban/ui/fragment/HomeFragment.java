/*
 * Shows a month calendar whose days carry the shift names saved for them, a row of shift tags that
 * set or clear the shift on the selected day, and a list of cycle shift plans that can be edited
 * or deleted. initData builds the marks for the current month and fills the tag row and the list.
 * onCalendarSelect rebuilds the marks for the chosen day's month and refreshes the header texts.
 * DataOperatMessage events of type 23, 24, 25 or 27 make updateUI rebuild the tags, marks and
 * list. selectedCalendar is the shared state: every tag action writes to the day it holds, and
 * setLunarTextView reads it, so it must be set before initData runs.
 */
package cn.lannemex.daoban.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.CurrentCycleShiftAdapter;
import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.request.CycleShiftBean;
import cn.lannemex.daoban.dialog.ClassesDialog;
import cn.lannemex.daoban.ui.activity.CycleShiftEditActivity;
import cn.lannemex.daoban.utils.CycleShiftUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.VipDialog;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.MyRightDialog;
import com.common.tang.fragment.MyBaseFragment;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.DateUtils;
import com.tang.project.utils.MyUtils;
import com.thl.utils.NumberUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class HomeFragment extends MyBaseFragment implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView mTextYearMonth;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.ll_custom_class)
    LinearLayout customClassLinearLayout;
    /**
     * 自定义选择框
     */
    @BindView(R.id.custom_flow_layout)
    TagFlowLayout customFlowLayout;
    @BindView(R.id.recycler_view_schedule)
    RecyclerView recyclerViewSchedule;

    private String curDate;
    /**
     * The day that tag clicks act on; it is taken from the calendar view in initializeView and
     * replaced on each selection.
     */
    Calendar selectedCalendar;
    /**
     * 循环班表
     */
    List<CycleShiftBean> cycleShiftBeans;
    private CurrentCycleShiftAdapter adapter;
    java.util.Calendar now;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        super.initData();
        // Marks start at the calendar's current year and month, before any day is chosen.
        initCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        curDate = DateUtils.getTodayStr();
        now = java.util.Calendar.getInstance();
        setLunarTextView();
        initCustomSchedule();
        initialScheduleRecyclerView();
    }

    private void initialScheduleRecyclerView() {
        // Both callbacks look up the plan by position in cycleShiftBeans, so the adapter must show
        // that same list in the same order, which refreshList keeps by handing the list to
        // replaceData.
        adapter = new CurrentCycleShiftAdapter(getActivity(), new CurrentCycleShiftAdapter.OnItemClickListener() {

            @Override
            public void onItemEditClick(int position) {
                CycleShiftBean cycleShiftBean = cycleShiftBeans.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cycleShiftBean", cycleShiftBean);
                MyUtils.startActivity(mContext, CycleShiftEditActivity.class, bundle);
            }

            @Override
            public void onItemDeleteClick(int position) {
                // The dialog's cancel slot carries the delete label and the delete action, while
                // its confirm slot has no listener and only closes the dialog.
                MyRightDialog.newInstance(R.mipmap.db_img_del, "日历中该时间段班表将会全部删除，确定删除吗？")
                        .setOutCancel(true).setGravity(Gravity.CENTER)
                        .setCancel("确认删除", new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The plan is read when the delete button is pressed, not when the
                                // dialog opens.
                                CycleShiftBean cycleShiftBean = cycleShiftBeans.get(position);
                                // Day entries between the plan's start and end are removed first;
                                // the plan row is deleted only in the callback, and type 25 then
                                // makes updateUI reload tags, marks and list.
                                CalendarScheduleBean.deleteByDate(cycleShiftBean.getStartTime(), cycleShiftBean.getEndTime(), new UpdateOrDeleteCallback() {
                                    @Override
                                    public void onFinish(int rowsAffected) {
                                        cycleShiftBean.delete();
                                        ToastUtils.showShort("删除成功");
                                        EventBus.getDefault().post(new DataOperatMessage(25));
                                    }
                                });
                            }
                        }).setConfirm("我再想想", null).show(getParentFragmentManager());
            }
        });
        initRecyclerView(recyclerViewSchedule, adapter, false);
        refreshList();
    }

    private void refreshList() {
        // Reloads the plans from storage on each call, so every refresh reflects edits made in
        // other screens.
        cycleShiftBeans = CycleShiftBean.getCycleShiftBeans();
        adapter.replaceData(cycleShiftBeans);
        adapter.upDateMode(0);
    }

    //设置标记
    private void initCalendar(int year, int month) {
        // Each stored entry for the month becomes one mark keyed by the mark's toString, and
        // setSchemeDate replaces the view's marks with this map. Year and month come from the
        // arguments and only the day comes from createTime; for example, an entry created on the
        // 15th marks day 15 of the given month.
        List<CalendarScheduleBean> shiftCalendarList = CalendarScheduleBean.getScheduleBean(year, month);
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < shiftCalendarList.size(); i++) {
            String createTime = shiftCalendarList.get(i).getCreateTime();
            java.util.Calendar calendarTime = java.util.Calendar.getInstance();
            calendarTime.setTime(DateUtils.getDate(createTime));
            map.put(getSchemeCalendar(year, month, calendarTime.get(java.util.Calendar.DAY_OF_MONTH),
                    shiftCalendarList.get(i).getColor(),shiftCalendarList.get(i).getScheduleName()).toString(), getSchemeCalendar(year, month,
                    calendarTime.get(java.util.Calendar.DAY_OF_MONTH), shiftCalendarList.get(i).getColor(),shiftCalendarList.get(i).getScheduleName()));
        }
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initPubTitleBar("", "排班表", false, "");
        selectedCalendar = mCalendarView.getSelectedCalendar();
        mCalendarView.setOnCalendarSelectListener(this);
        mTextYearMonth.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
    }

    /**
     * Besides the entry's own colour and name, each mark gets an empty scheme and two fixed
     * schemes in colour 0xFF008800 with the labels shown.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String schemeStr) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(schemeStr);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    @OnClick({R.id.img_add, R.id.next_month, R.id.before_month})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                MyUtils.startActivity(mContext, CycleShiftEditActivity.class);
                break;
            case R.id.next_month:
                mCalendarView.scrollToNext();
                break;
            case R.id.before_month:
                mCalendarView.scrollToPre();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        selectedCalendar = calendar;
        setDateInfo(calendar);
        // Rebuilding here lets a move into another month show that month's marks.
        initCalendar(calendar.getYear(), calendar.getMonth());
        setLunarTextView();
        // Stores the chosen day as yyyy-MM-dd text.
        curDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTimeInMillis());
    }

    private void setLunarTextView() {
        // The lunar month and day come from the view's selected calendar while the weekday comes
        // from the selectedCalendar field, so both must point at the same day for the text to
        // agree.
        String str = "农历-" + mCalendarView.getSelectedCalendar().getLunarCalendar().getMonth() + '月' + mCalendarView.getSelectedCalendar().getLunar() + "  " + DateUtils.getWhatDay(selectedCalendar.getTimeInMillis());
        mTextLunar.setText(str);
    }

    private void setDateInfo(Calendar calendar) {
        mTextYearMonth.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    /**
     * 显示个人自定义的日历排班
     */
    private void initCustomSchedule() {
        // Two action entries are appended after the distinct schedule names, so the last two
        // positions are add and delete and every earlier position is a schedule. For example, with
        // 3 schedules the list has 5 entries: position 3 opens ClassesDialog, 4 clears the day,
        // and 0 to 2 assign a shift.
        List<ScheduleBean> scheduleBeans = ScheduleBean.removeDupliByScheduleName();
        scheduleBeans.add(new ScheduleBean("添加"));
        scheduleBeans.add(new ScheduleBean("删除"));
        CycleShiftUtil.initFlowLayout(scheduleBeans, customFlowLayout, mContext);
        customFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == scheduleBeans.size() - 2) {
                    ClassesDialog.newInstance(null).setOutCancel(true).show(getChildFragmentManager());
                } else if (position == scheduleBeans.size() - 1) {
                    // Clearing a day needs VIP; other users get an offer dialog, skipped on a fast
                    // repeated tap, and the click is consumed without deleting.
                    if (!MyUtils.isVip(requireContext())) {
                        if (!NumberUtil.isFastDoubleClick()) {
                            VipDialog.newInstance(R.mipmap.tk_img_vip, "当前功能，VIP可用，加入\nVIP解锁全部功能～").setConfirm("立即加入", new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyUtils.startActivity(mContext, VipUpdateActivity2.class);
                                }
                            }).show(getChildFragmentManager());
                        }
                        return true;
                    }
                    // Removes the entry stored for the selected day.
                    CalendarScheduleBean.deleteByDate(selectedCalendar.getTimeInMillis());
                } else {
                    ScheduleBean scheduleBean = scheduleBeans.get(position);
                    // Writes the chosen schedule's name and colour onto the selected day.
                    CalendarScheduleBean.updateNameByDate(scheduleBean.getScheduleName(), scheduleBean.getColor(), selectedCalendar.getTimeInMillis());
                }
                return true;

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        // For types 23, 24, 25 and 27 the tags, marks and list are rebuilt; marks use the view's
        // current year and month.
        if (message.getType() == 23 || message.getType() == 27 || message.getType() == 24 || message.getType() == 25) {
            initCustomSchedule();
            initCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
            if (message.getType() == 27) {
                // GregorianCalendar months start at 0, hence the minus one, and day + 1 past the
                // month's end rolls into the next month; for example, day 31 of month 1 becomes
                // day 1 of month 2. The plus one converts back for the calendar view.
                java.util.Calendar next = new java.util.GregorianCalendar(selectedCalendar.getYear(), selectedCalendar.getMonth() - 1, selectedCalendar.getDay() + 1);
                mCalendarView.scrollToCalendar(next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH) + 1, next.get(java.util.Calendar.DAY_OF_MONTH));
            } else {
                // Every type other than 27 returns the view to today.
                mCalendarView.scrollToCurrent();
            }
            refreshList();
        }
    }
}
