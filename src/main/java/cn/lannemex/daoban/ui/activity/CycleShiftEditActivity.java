/*
 * Lets the user build or edit a repeating shift cycle, then writes one stored calendar entry for
 * each day between a start and end date. When started with a serialized CycleShiftBean in its
 * extras, it edits that cycle. Otherwise it starts from the first loaded template, with today as
 * the start and one year later as the end. The cycle is held in scheduleBeanList. Template clicks,
 * custom-shift clicks, the template picker's result and the clear action each replace or extend
 * it, and each redraws the upper row through initTagFlowLayout. Building checks the dates, the
 * cycle and any overlap, rotates the cycle so the marked shift lands on today, saves the day
 * entries and the cycle record asynchronously, and then finishes through mHandler.
 */
package cn.lannemex.daoban.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.RegularShiftAdapter;
import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.MemoBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.request.CycleShiftBean;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;
import cn.lannemex.daoban.dialog.ClassesDialog;
import cn.lannemex.daoban.dialog.VipShowDialog;
import cn.lannemex.daoban.event.MessageEvent;
import cn.lannemex.daoban.utils.AdViewHelper;
import cn.lannemex.daoban.utils.CycleShiftUtil;
import cn.lannemex.daoban.utils.ListUtils;
import cn.lannemex.daoban.utils.PickerViewUtils;
import cn.lannemex.daoban.utils.ScheduleHelper;
import cn.lannemex.daoban.utils.SharedPreferencesUtil;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.MyApplication;
import com.common.tang.VipDialog;
import com.common.tang.activity.MyBaseAppActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.config.MyConstant;
import com.common.tang.custom.CustomTextView;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.DateUtils;
import com.tang.project.utils.MyUtils;
import com.thl.utils.NumberUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 周期编辑
 * <p>
 * 编辑排班周期
 */
public class CycleShiftEditActivity extends MyBaseAppActivity implements RegularShiftAdapter.OnItemClickListener {
    @BindView(R.id.tv_build_calendar)
    Button buildCalendar;
    /**
     * Cycle row: one tag per shift in scheduleBeanList, in cycle order, where the user taps
     * today's shift.
     */
    @BindView(R.id.flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Row of distinct existing shifts followed by an add entry; tapping a shift appends it to the
     * cycle.
     */
    @BindView(R.id.custom_flow_layout)
    TagFlowLayout customFlowLayout;
    @BindView(R.id.tv_current_cycle)
    TextView currentCycle;
    @BindView(R.id.startDate)
    SuperTextView startDate;
    @BindView(R.id.endDate)
    SuperTextView endDate;

    /**
     * Request code for the template picker; onActivityResult accepts a result only with this code
     * and result code 102.
     */
    private static final int CYCLE_SHIFT_CODE = 101;
    /**
     * Cycle being edited, read from the extras; it stays null for a new cycle until
     * setCalendarData creates one. While old calendar entries are deleted, its start and end still
     * hold the old range.
     */
    private CycleShiftBean cycleShiftBean;
    private RegularShiftAdapter adapter;
    /**
     * Template the current cycle came from. It is null after clearing, and then setCalendarData
     * makes a new one to carry the joined short name.
     */
    private ScheduleTemplateBean scheduleTemplateBean;
    /**
     * Ordered shifts of the cycle; once setCalendarData has rotated it, index i is the shift for
     * day offset i modulo its size.
     */
    private List<ScheduleBean> scheduleBeanList = new ArrayList<>();
    /**
     * Dates as yyyy-MM-dd strings, the form used by the pickers, IsDateSection and the stored
     * cycle.
     */
    private String startTime;
    private String endTime;
    /**
     * Today-marker icon of the tag currently marked in the cycle row; null means no shift is
     * marked as today's.
     */
    private ImageView selectImg;
    /**
     * Index in scheduleBeanList of the shift marked as today's. It is -1 until a tag is tapped,
     * setCurPos finds a match, or a redraw resets it to 0.
     */
    private int selectPos = -1;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_cycle_shift_edit;
    }

    @Override
    public void initData() {
        super.initData();

        //初始化 自定义排班
        initCustomSchedule();
        // Tapping a tag moves the today marker: the previous icon is hidden, the tapped one is
        // shown, and its index is kept for the rotation in setCalendarData.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (selectImg != null) {
                    selectImg.setVisibility(View.GONE);
                }
                selectImg = view.findViewById(R.id.img_today);
                selectImg.setVisibility(View.VISIBLE);
                selectPos = position;
                return true;
            }
        });
        //编辑 当前的周期排班
        if (getIntent().getExtras() != null) {
            // Editing: the cycle's shifts are looked up again by its stored short name, and if
            // none come back the method returns before the date rows are filled.
            cycleShiftBean = (CycleShiftBean) getIntent().getExtras().getSerializable("cycleShiftBean");
            if (getIntent().getExtras() != null) {
                scheduleBeanList = ScheduleTemplateBean.getScheduleBeansByShortName(cycleShiftBean.getShortName()).getList();
                if (scheduleBeanList == null) {
                    return;
                }
                startTime = cycleShiftBean.getStartTime();
                endTime = cycleShiftBean.getEndTime();
                // setCurPos runs before the redraw, and the redraw keeps selectPos because false
                // is passed, so today's stored shift shows as marked; a match at index 2 marks the
                // third tag.
                setCurPos();
                initTagFlowLayout(scheduleBeanList, tagFlowLayout, this, false);
                currentCycle.setText("当前周期（" + scheduleBeanList.size() + "）天");
            }
        } else {
            // New cycle: the range defaults to today through the same date one year later.
            Calendar calendar = Calendar.getInstance();
            startTime = DateUtils.getSplitDateStr(calendar);
            calendar.add(Calendar.YEAR, 1);
            endTime = DateUtils.getSplitDateStr(calendar);
        }
        startDate.setRightString(startTime);
        endDate.setRightString(endTime);
    }

    /**
     * 当前选中的位置
     */
    private void setCurPos() {
        // Finds the calendar entry stored for today and marks the first cycle shift with the same
        // name; with no entry or no match, selectPos is left as it was.
        CalendarScheduleBean todayCalendar = CalendarScheduleBean.getScheduleBeanByDate(Calendar.getInstance().getTimeInMillis());
        if (todayCalendar == null) {
            return;
        }
        for (int i = 0; i < scheduleBeanList.size(); i++) {
            if (todayCalendar.getScheduleName().equals(scheduleBeanList.get(i).getScheduleName())) {
                selectPos = i;
                return;
            }
        }

    }

    private void initCustomSchedule() {
        // Distinct shifts plus a trailing "添加" entry. Because that entry is always last, a tap on
        // index size-1 opens ClassesDialog instead of adding a shift.
        List<ScheduleBean> scheduleBeans = ScheduleBean.removeDupliByScheduleName();
        ScheduleBean add = new ScheduleBean("添加");
        scheduleBeans.add(add);
        CycleShiftUtil.initFlowLayout(scheduleBeans, customFlowLayout, this);
        customFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == (scheduleBeans.size() - 1)) {
                    ClassesDialog.newInstance(null).setOutCancel(true).show(getSupportFragmentManager());
                } else {
                    // Non-VIP users get an upgrade prompt, and a tap that isFastDoubleClick
                    // reports as a quick repeat shows nothing. VIP users append the tapped shift
                    // to the cycle, and the redraw resets the today mark to index 0.
                    if (!MyUtils.isVip(mContext)) {
                        if (NumberUtil.isFastDoubleClick()) {
                            return true;
                        }
                        VipDialog.newInstance(R.mipmap.tk_img_vip, "当前功能，VIP可用，加入\nVIP解锁全部功能～").setConfirm("立即加入", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyUtils.startActivity(CycleShiftEditActivity.this, VipUpdateActivity2.class);
                            }
                        }).show(CycleShiftEditActivity.this.getSupportFragmentManager());
                    } else {
                        scheduleBeanList.add(scheduleBeans.get(position));
                        initTagFlowLayout(scheduleBeanList, tagFlowLayout, CycleShiftEditActivity.this, true);
                        currentCycle.setText("当前周期（" + scheduleBeanList.size() + "）天");
                    }
                }

                return true;
            }
        });
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initPubTitleBar("编辑排班周期", true);
        initialRecyclerView();
        startDate.getRightTopTextView().setHint("请选择开始日期");
        endDate.getRightTopTextView().setHint("请选择结束日期");
    }

    /**
     * Loads the templates and shows at most the first two, followed by a "更多" footer; for example,
     * five templates give three items: the first two and "更多".
     */
    private void initialRecyclerView() {
        adapter = new RegularShiftAdapter(this);
        initRecyclerView(4, recyclerView, adapter);
        ScheduleHelper.getInstance().getScheduleTempleBean().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ScheduleTemplateBean>>() {
            @Override
            public void accept(List<ScheduleTemplateBean> scheduleTemplateBeans) throws Exception {
                List<ScheduleTemplateBean> newDatas = new ArrayList<>();
                if (scheduleTemplateBeans.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        newDatas.add(scheduleTemplateBeans.get(i));
                    }
                } else {
                    newDatas.addAll(scheduleTemplateBeans);
                }
                adapter.replaceData(newDatas);
                adapter.addData(new ScheduleTemplateBean("更多"));

                // New cycle only: the first template's shifts are copied into scheduleBeanList
                // rather than shared, so later edits leave the template alone, and that item is
                // highlighted in the adapter.
                if (getIntent().getExtras() == null) {
                    scheduleTemplateBean = newDatas.get(0);
                    scheduleBeanList.clear();
                    scheduleBeanList.addAll(newDatas.get(0).getList());
                    currentCycle.setText("当前周期（" + scheduleBeanList.size() + "）天");
                    if (scheduleBeanList.size() > 0) {
                        initTagFlowLayout(scheduleBeanList, tagFlowLayout, CycleShiftEditActivity.this, true);
                    }
                    adapter.setCurPos(0);
                }
            }
        });
    }


    /**
     * The footer opens CycleShiftActivity for a result. Any other item replaces the cycle with a
     * copy of that template's shifts and redraws with the first shift marked.
     */
    @Override
    public void onSetIemClick(BaseViewHolder holder, ScheduleTemplateBean scheduleTemplateBean) {
        if (holder.getItemViewType() == RegularShiftAdapter.ITEM_FOOTER) {
            MyUtils.readyGoForResult(CycleShiftEditActivity.this, CycleShiftActivity.class, CYCLE_SHIFT_CODE);
        } else {
            currentCycle.setText("当前周期（" + scheduleTemplateBean.getList().size() + "）天");
            this.scheduleTemplateBean = scheduleTemplateBean;
            scheduleBeanList.clear();
            scheduleBeanList.addAll(scheduleTemplateBean.getList());
            initTagFlowLayout(scheduleBeanList, tagFlowLayout, this, true);
        }
    }

    @Override
    @OnClick({R.id.startDate, R.id.endDate, R.id.tv_build_calendar, R.id.tv_clear_cycle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startDate:
                // The lambda parameter shadows the field, so an accepted date is stored through
                // CycleShiftEditActivity.this. A start that compareDates ranks after the current
                // end is rejected with a toast, and the old value is kept.
                PickerViewUtils.showDatePicker(CycleShiftEditActivity.this, DateUtils.dateToCalendar(startTime), "yyyy-MM-dd", startTime -> {
                    if (DateUtils.compareDates(startTime, endTime) > 0) {
                        buildCalendar.setEnabled(true);
                        ToastUtils.showShort("开始日期不能在束日期后!");
                        return;
                    }
                    startDate.setRightString(startTime);
                    CycleShiftEditActivity.this.startTime = startTime;
                });
                break;
            case R.id.endDate:
                // Same rule from the other side: an end that compares before the current start is
                // rejected, and the old end is kept.
                PickerViewUtils.showDatePicker(CycleShiftEditActivity.this, DateUtils.dateToCalendar(endTime), "yyyy-MM-dd", endTime -> {
                    if (DateUtils.compareDates(startTime, endTime) > 0) {
                        buildCalendar.setEnabled(true);
                        ToastUtils.showShort("结束日期不能在开始日期前!");
                        return;
                    }
                    endDate.setRightString(endTime);
                    CycleShiftEditActivity.this.endTime = endTime;
                });
                break;
            // Checks run in order: start present, end present, a non-empty cycle, then no overlap
            // with another stored cycle. The first failure shows its toast and stops the build.
            case R.id.tv_build_calendar:
                if (ObjectUtils.isEmpty(startTime)) {
                    buildCalendar.setEnabled(true);
                    ToastUtils.showShort("请选择开始日期");
                    return;
                }
                if (ObjectUtils.isEmpty(endTime)) {
                    buildCalendar.setEnabled(true);
                    ToastUtils.showShort("请选择结束日期");
                    return;
                }
                if (scheduleBeanList.size() == 0) {
                    buildCalendar.setEnabled(true);
                    ToastUtils.showShort("请选择轮班");
                    return;
                }
                if (IsDateSection()) {
                    ToastUtils.showShort("所选日期与已有排班重叠");
                    return;
                }

                // The build goes ahead for VIP users or while AdViewHelper still allows one today.
                // Otherwise the stored goods list is loaded and, if its first item has a discount
                // price, a purchase dialog is shown; nothing is built either way.
                if (MyUtils.isVip(this)|| AdViewHelper.canShowAdToday(this)) {
                    setCalendarData();
                } else {
                    SharedPreferencesUtil.getGoodsInfo(this);
                    if (GlobalInfo.goodsInfoCliVos != null && GlobalInfo.goodsInfoCliVos.size() > 0) {
                        GoodsInfoCliVo goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(0);
                        if (ObjectUtils.isNotEmpty(goodsInfoCliVo.getDisPrice())) {
                            VipShowDialog.newInstance(goodsInfoCliVo).setItemOnClicked(new VipShowDialog.OnTodoDialogClickListener() {
                                @Override
                                public void onClick(MemoBean memoBean) {
                                    MyUtils.startActivity(MyApplication.mContext, VipUpdateActivity2.class);
                                }
                            }).setOutCancel(true).show(getSupportFragmentManager());
                        }
                    }
                }
                break;
            // Clearing empties the cycle and drops the template, so the empty-list check blocks
            // building until shifts are added again.
            case R.id.tv_clear_cycle:
                initTagFlowLayout(new ArrayList<ScheduleBean>(), tagFlowLayout, CycleShiftEditActivity.this, true);
                this.scheduleTemplateBean = null;
                this.scheduleBeanList.clear();
                currentCycle.setText("当前周期（0）天");
                break;
        }

    }

    /**
     * Offset in days from startTime for the next generated calendar entry; the generating loop
     * stops when it reaches totalDays.
     */
    int day = 0;//当前日历天数

    /**
     * Count of days from start to end with both ends included, so a range getDays measures as 6
     * gives 7.
     */
    int totalDays = 0;//总天数
    /**
     * Offset of today from startTime, used to line the marked shift up with today.
     */
    int todays = 0;//今天的日历天数

    /**
     * <p>
     * 设置日历里面的数据
     */
    private void setCalendarData() {
        // The button is disabled to block a second build, and every early exit below enables it
        // again.
        buildCalendar.setEnabled(false);

        // today uses the same yyyy-MM-dd pattern as the stored dates, so getDays and
        // belongCalendar compare strings of one form.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dataFormat.format(new Date(System.currentTimeMillis()));
        try {
            //开始日期 - 结束日期 + 1----总天数
            totalDays = DateUtils.getDays(startTime, endTime) + 1;
            //开始日期 - 当前日期----当前天数
            todays = DateUtils.getDays(startTime, today);
        } catch (Exception e) {
            e.printStackTrace();
            buildCalendar.setEnabled(true);
        }
        if (scheduleTemplateBean == null) {
            scheduleTemplateBean = new ScheduleTemplateBean();
        }
        // The short name is the shift names joined with "、". initData uses the same key to find
        // the shifts again when this cycle is edited.
        String shortName = ListUtils.listToString(scheduleBeanList, "、");
        scheduleTemplateBean.setShortName(shortName);
        if (cycleShiftBean == null) {
            cycleShiftBean = new CycleShiftBean();
        }
        List<CalendarScheduleBean> calendarScheduleBeans = new ArrayList<>();
        try {

            //当天在周期内  点击已吧需要 当天排班轮换到最上面，然后再便利
            if (DateUtils.belongCalendar(today, startTime, endTime)) {
                // With today inside the range, the rotation needs a marked shift as its anchor, so
                // the user is asked to tap today's shift first.
                if (selectImg == null) {
                    ToastUtils.showShort("点击上方班次 选择今日班次");
                    buildCalendar.setEnabled(true);
                    return;
                }
                // The first rotate moves the marked shift to index 0, and the second moves it to
                // index todays % size, so day offset todays gets it. Example: [A,B,C] with
                // selectPos 2 and todays 4; rotating by 1 gives [C,A,B], rotating by 1 again gives
                // [B,C,A], and offset 4 maps to index 1, which is C.
                Collections.rotate(scheduleBeanList, scheduleBeanList.size() - selectPos);
                Collections.rotate(scheduleBeanList, todays % scheduleBeanList.size());
            }
            // Only a build that goes on counts toward the daily ad allowance and stores its records.
            AdViewHelper.incrementViewCount(this);
            //把数据存入CalendarScheduleBean 表 ScheduleTempleBean表 CycleShift表
            ScheduleTemplateBean.saveAll(scheduleTemplateBean, scheduleBeanList, cycleShiftBean);

            // Walks the cycle over and over: after the last index, i is set to -1 so the increment
            // brings it back to 0, and the loop ends once totalDays entries exist. Example: three
            // shifts with totalDays 7 use indices 0,1,2,0,1,2,0 for offsets 0 to 6. The size check
            // means an empty cycle adds nothing.
            for (int i = 0; i <= totalDays; i++) {
                //判断是否存在班次   存在则进行轮询
                if ((scheduleBeanList.size() - 1) >= 0) {
                    // A shift color of 0 means none was set, so the theme's primary color is
                    // stored instead.
                    ScheduleBean scheduleBean = scheduleBeanList.get(i);
                    CalendarScheduleBean bean = new CalendarScheduleBean(scheduleBean.getScheduleName(),
                            scheduleBean.getColor() == 0 ? getResources().getColor(R.color.colorPrimary) : scheduleBean.getColor(), DateUtils.getFutureDate(startTime, day));
                    calendarScheduleBeans.add(bean);
                    day++;
                }
                if (i == (scheduleBeanList.size() - 1)) {
                    i = -1;
                }
                if (day == totalDays) {
                    break;
                }
            }
            //编辑  根据开始时间结束时间先删除数据
            if (getIntent().getExtras() != null) {
                //根据开始日期和结束日期删除
                CalendarScheduleBean.deleteByDate(cycleShiftBean.getStartTime(), cycleShiftBean.getEndTime(), new UpdateOrDeleteCallback() {
                    // When editing, entries in the old range are deleted first, and the new ones
                    // are saved only in this callback, so the delete cannot remove freshly saved
                    // rows. cycleShiftBean still holds the old dates here because
                    // saveCycleShiftBean sets the new ones later.
                    @Override
                    public void onFinish(int rowsAffected) {
                        LitePal.saveAllAsync(calendarScheduleBeans).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                saveCycleShiftBean(shortName);
                            }
                        });
                    }
                });
            } else {
                // New cycle: there is nothing to delete, so the entries are saved straight away
                // and the cycle record follows in the callback.
                LitePal.saveAllAsync(calendarScheduleBeans).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        saveCycleShiftBean(shortName);
                    }
                });
            }

        } catch (ParseException e) {
            // A date that cannot be parsed ends the activity without saving the cycle record.
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Stores the new range, the cycle length (the number of shifts, not of days) and the short
     * name. It updates the existing row by id when editing and inserts a new row otherwise, then
     * hands the final step to mHandler.
     */
    private void saveCycleShiftBean(String shortName) {
        cycleShiftBean.setStartTime(startTime);
        cycleShiftBean.setEndTime(endTime);
        cycleShiftBean.setDays(scheduleBeanList.size());
        cycleShiftBean.setShortName(shortName);
        if (getIntent().getExtras() != null) {
            cycleShiftBean.update(cycleShiftBean.getId());
        } else {
            cycleShiftBean.save();
        }
        // mHandler was created on the thread that built the activity, so the toast, the events and
        // finish run there, whatever thread the save callback used.
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Returns true if the chosen range intersects any stored cycle other than the one being
     * edited, using DateUtils.IsInterSection on the parsed dates.
     */
    private boolean IsDateSection() {
        List<CycleShiftBean> cycleShiftBeans = CycleShiftBean.getCycleShiftBeans();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startTimeDate = null;
        Date endTimeDate = null;
        try {
            startTimeDate = sdf.parse(startTime);
            endTimeDate = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cycleShiftBeans.size() > 0) {
            for (int i = 0; i < cycleShiftBeans.size(); i++) {
                //不需要进行重叠判断
                if (getIntent().getExtras() != null) {
                    // When editing, the cycle's own stored row is skipped, so keeping or shrinking
                    // its range is not reported as an overlap.
                    if (cycleShiftBeans.get(i).getId() == cycleShiftBean.getId()) {
                        continue;
                    }
                }
                // These locals shadow the fields and hold the stored cycle's range, not the range
                // being chosen.
                String startTime = cycleShiftBeans.get(i).getStartTime();
                String endTime = cycleShiftBeans.get(i).getEndTime();

                Date startTimeD = null;
                Date endTimeD = null;
                try {
                    startTimeD = sdf.parse(startTime);
                    endTimeD = sdf.parse(endTime);
                    //是否有重叠时间段
                    boolean intersection = DateUtils.IsInterSection(startTimeD, endTimeD, startTimeDate, endTimeDate);
                    if (intersection) {
                        return true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A stored range that cannot be parsed finishes the activity.
                    finish();

                }
            }
        }
        return false;
    }

    /**
     * Handles the message from saveCycleShiftBean without checking its what value: it posts a type
     * 23 DataOperatMessage and a MessageEvent, shows the success toast, and closes the screen.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new DataOperatMessage(23));
            ToastUtils.showShort("排班设置成功！");
            EventBus.getDefault().post(new MessageEvent("Hello, EventBus!"));
            finish();
        }
    };

    /**
     * Accepts only the picker's result code 102. scheduleBeanList then refers to the returned
     * template's own list, so later additions change that object as well; a null template leaves
     * the cycle empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CYCLE_SHIFT_CODE && resultCode == 102) {
            scheduleTemplateBean = (ScheduleTemplateBean) data.getSerializableExtra("scheduleTemplateBean");
            scheduleBeanList.clear();
            if (scheduleTemplateBean != null) {
                scheduleBeanList = scheduleTemplateBean.getList();
            }
            initTagFlowLayout(scheduleBeanList, tagFlowLayout, this, true);
            currentCycle.setText("当前周期（" + scheduleBeanList.size() + "）天");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage msg) {
        // Type 24 rebuilds the custom-shift row from the stored shifts, with the trailing add
        // entry.
        if (msg.getType() == 24) {
            initCustomSchedule();
        }
    }

    /**
     * Sets a new adapter so the tags match the list, and resets the today mark to index 0 when
     * isDefaultPos is true. Entries named "添加" or "删除" show add or delete icons. Other entries
     * show their name on their color, or on the first MyConstant color when none is set. The tag
     * at selectPos shows the today marker and becomes selectImg.
     */
    public void initTagFlowLayout(List<ScheduleBean> list, TagFlowLayout tagFlowLayout, Context context, boolean isDefaultPos) {
        selectPos = isDefaultPos ? 0 : selectPos;
        tagFlowLayout.setAdapter(new TagAdapter<ScheduleBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ScheduleBean bean) {
                View view;
                if (list.get(position).getScheduleName().equals("添加")) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_child_schedule_add, tagFlowLayout, false);
                    ImageView img_add_or_delete = view.findViewById(R.id.img_add_or_delete);
                    img_add_or_delete.setImageResource(R.mipmap.pbb_icon_tianjia);
                } else if (list.get(position).getScheduleName().equals("删除")) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_child_schedule_add, tagFlowLayout, false);
                    ImageView img_add_or_delete = view.findViewById(R.id.img_add_or_delete);
                    img_add_or_delete.setImageResource(R.mipmap.pbb_icon_del);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_child_schedule, tagFlowLayout, false);
                    CustomTextView customTextView = view.findViewById(R.id.customTextView);
                    customTextView.setText(bean.getScheduleName());
                    customTextView.setSolidColor(bean.getColor() == 0 ? MyConstant.colors[0] : bean.getColor());
                    if (position == selectPos) {
                        selectImg = view.findViewById(R.id.img_today);
                        selectImg.setVisibility(View.VISIBLE);
                    }
                }
                return view;
            }
        });
    }
}
