/*
 * Shows a calendar that marks the days of the selected month that have memos, the memo list of the
 * selected day, and buttons to add a memo or switch the list into delete or edit mode. mYear and
 * selectedCalendar drive both the marks and the list: onCalendarSelect updates them and reloads
 * both, and a type 26 event reloads both for the same day. setRecordFlags reads selectedCalendar
 * and mYear, so initializeView must have set them before initData runs.
 */
package cn.lannemex.daoban.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.MemoAdapter;
import cn.lannemex.daoban.bean.MemoBean;
import cn.lannemex.daoban.dialog.TodoDialog;
import cn.lannemex.daoban.ui.activity.AddMemoActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.fragment.MyBaseFragment;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.DateUtils;
import com.tang.project.utils.MyUtils;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MemoFragment extends MyBaseFragment implements CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener {


    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    /**
     * 选择的时间
     */
    Calendar selectedCalendar;
    @BindView(R.id.tv_month)
    TextView mTextMonth;
    @BindView(R.id.tv_year)
    TextView mTextYear;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MemoAdapter adapter;
    /**
     * The year used for marks; it follows day selection, not onYearChange.
     */
    private int mYear;


    /**
     * Mode passed to the adapter: -1 before any choice, 0 for delete, 1 for edit.
     */
    private int updateMode = -1;

    /**
     * The list shown by the adapter; item clicks index into it, so it must match the adapter's
     * data.
     */
    List<MemoBean> memos;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_memo;
    }

    @Override
    public void initData() {
        super.initData();
        setRecordFlags();
    }

    /**
     * 标记选中月份中有事项的日期
     */
    private void setRecordFlags() {
        // The calendar library's month is 1-based; for example, a day in March gives 3.
        int month = selectedCalendar.getMonth();
        updateSchemeCalendar(getDiaryInSelectMonth(mYear, month), month);
    }

    /**
     * 更新日历标记
     */
    private void updateSchemeCalendar(List<MemoBean> diaryLogs, int month) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < diaryLogs.size(); i++) {
            String createDate = diaryLogs.get(i).getCreateDate();
            java.util.Calendar instance = java.util.Calendar.getInstance();
            instance.setTime(DateUtils.getDate(createDate));

            // Every memo day gets the same colorPrimary mark with the label shown, keyed by the
            // mark's toString, so several memos on one day give one key.
            map.put(getSchemeCalendar(mYear, month, instance.get(java.util.Calendar.DAY_OF_MONTH),
                    getResources().getColor(R.color.colorPrimary), "事").toString(),
                    getSchemeCalendar(mYear, month, instance.get(java.util.Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimary), "事"));
        }
        mCalendarView.setSchemeDate(map);
    }


    private Calendar getSchemeCalendar(int year, int month, int day, int color, String str) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(str);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(color, str);
        return calendar;
    }

    /**
     * month is 1-based, so month - 1 gives GregorianCalendar's 0-based month; for example, month 2
     * builds February and getActualMaximum returns 28 or 29 as the last day.
     */
    private List<MemoBean> getDiaryInSelectMonth(int year, int month) {
        // Matches createDate by calendar date from the first to the last day of the requested
        // month, newest first.
        return LitePal.where("DATE(createDate) >= DATE(?) AND DATE(createDate) <= DATE(?)", DateUtils.getSplitDateStr(year, month - 1, 1),
                DateUtils.getSplitDateStr(year, month - 1, new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH))).order("createDate desc").find(MemoBean.class, false);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initialRecyclerView();
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mYear = mCalendarView.getCurYear();
        selectedCalendar = mCalendarView.getSelectedCalendar();//首次加载为当前时间 后切换时变化
        mTextYear.setText(String.valueOf(mYear));
        mTextMonth.setText(mCalendarView.getCurMonth() + "月");
        // The first list shows memos for the current moment's day, matching the initial selection.
        getMemo(java.util.Calendar.getInstance().getTimeInMillis());
    }

    private void initialRecyclerView() {
        adapter = new MemoAdapter(getActivity());
        initRecyclerView(recyclerView, adapter, true);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MemoBean memo = memos.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("memoBean", memo);
            MyUtils.startActivity(mContext, AddMemoActivity.class, bundle);
        });
    }


    @OnClick({R.id.tv_month, R.id.tv_year, R.id.tv_add, R.id.tv_delete, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_month:
            case R.id.tv_year:
                // The month text hides while the year picker is open; onCalendarSelect shows it
                // again.
                mTextMonth.setVisibility(View.GONE);
                mCalendarView.showYearSelectLayout(mYear);
                break;
            case R.id.tv_add:
                // The new memo is prefilled with the selected day; it is saved only when the
                // dialog reports it, and type 26 then reloads the list and marks.
                TodoDialog.newInstance(new MemoBean(DateUtils.getFormatDate2(selectedCalendar.getTimeInMillis()))).setItemOnClicked(new TodoDialog.OnTodoDialogClickListener() {
                    @Override
                    public void onClick(MemoBean memo) {
                        memo.save();
                        EventBus.getDefault().post(new DataOperatMessage(26));
                    }
                }).setOutCancel(true).show(getChildFragmentManager());
                break;
            case R.id.tv_delete:
                // memos is set in initializeView, so it is non-null here; with an empty list the
                // mode stays unchanged.
                if (memos.size() == 0) {
                    ToastUtils.showShort("当前没有可删除的事项哦");
                    return;
                }
                updateMode = 0;
                adapter.upDateMode(updateMode);
                break;
            case R.id.tv_update:
                if (memos.size() == 0) {
                    ToastUtils.showShort("当前没有可修改的事项哦");
                    return;
                }
                updateMode = 1;
                adapter.upDateMode(updateMode);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        // Reloads for the selected day, not for today.
        if (message.getType() == 26) {
            getMemo(selectedCalendar.getTimeInMillis());
            setRecordFlags();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        // Only the text changes; mYear and the marks keep the last selected day's year.
        mTextYear.setText(String.valueOf(year));
    }

    private void getMemo(long dateTime) {
        memos = MemoBean.getMemosByDate(dateTime);
        adapter.replaceData(memos);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        selectedCalendar = calendar;
        mTextMonth.setVisibility(View.VISIBLE);
        mYear = calendar.getYear();
        int month = calendar.getMonth();
        mTextYear.setText(String.valueOf(mYear));
        mTextMonth.setText(month + "月");
        // Selecting a day reloads that day's list and the marks of its month.
        getMemo(calendar.getTimeInMillis());
        setRecordFlags();
    }
}
