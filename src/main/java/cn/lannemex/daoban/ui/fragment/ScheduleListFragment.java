/*
 * Shift management screen with a horizontal list of shift types, a vertical list of saved cycle
 * schedules and a weather strip for a chosen city. initData first builds the shift list, loading
 * default shifts from the server when none are stored locally, then builds the schedule list from
 * local storage. Editing a schedule opens its edit screen. Deleting one asks for confirmation,
 * removes the calendar entries in its date range and then the schedule itself, and posts a refresh
 * message. EventBus messages of certain types reload both lists, and each onResume rereads the
 * last saved city and requests its daily forecast.
 */
package cn.lannemex.daoban.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.CurrentCycleShiftAdapter;
import cn.lannemex.daoban.adapter.ShiftSettingAdapter;
import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.MyCityBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.request.CycleShiftBean;
import cn.lannemex.daoban.bean.response.ThirdPageModel;
import cn.lannemex.daoban.dialog.ClassesDialog;
import cn.lannemex.daoban.net.ScheduleMethodRequest;
import cn.lannemex.daoban.ui.activity.CycleShiftEditActivity;
import cn.lannemex.daoban.ui.activity.MonthCountActivity;
import cn.lannemex.daoban.ui.activity.SearchCityActivity;
import cn.lannemex.daoban.utils.CycleShiftUtil;
import cn.lannemex.daoban.utils.HeContentUtil;
import cn.sqcat.h5lib.util.BannerInnerPageCallBack;

import com.advertxx.fh_advertlibrary.helper.BannerAdvertHelper;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.dialog.MyRightDialog;
import com.common.tang.fragment.MyBaseFragment;
import com.common.tang.helper.WeatherApiServiceHelper;
import com.common.tang.utils.WeatherUtil;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.view.QWeather;
import com.stx.xhb.xbanner.XBanner;
import com.tang.project.bean.BaseEntity;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ScheduleListFragment extends MyBaseFragment implements BannerInnerPageCallBack {
    @BindView(R.id.xbanner_schedule)
    XBanner mXBanner;
    @BindView(R.id.recycler_view_classes)
    RecyclerView recyclerViewClasses;
    @BindView(R.id.recycler_view_schedule)
    RecyclerView recyclerViewSchedule;
    /**
     * These lists are the same objects handed to the adapters, so a click position from an adapter
     * indexes straight into them; refreshList and refreshClassesList replace list and adapter data
     * together.
     */
    List<CycleShiftBean> cycleShiftBeans;
    List<ScheduleBean> scheduleBeans;

    // 天气展示
    @BindView(R.id.tv_city)
    TextView tvcity;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.weather_text)
    TextView weather_text;
    BannerAdvertHelper helper=new BannerAdvertHelper();
    private CurrentCycleShiftAdapter adapter;
    private ShiftSettingAdapter classesAdapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    public void initData() {
        super.initData();
        showBannerAdvert();
        initialClassesRecyclerView();
        // Each setup method loads its own data right after attaching its adapter, so the adapters
        // exist before any refresh or event can use them.
        initialScheduleRecyclerView();
    }

    /**
     * 初始化已设置好的周期班次排班
     */
    private void initialScheduleRecyclerView() {
        // Positions from these callbacks index cycleShiftBeans, which refreshList sets to the list
        // given to this adapter.
        adapter = new CurrentCycleShiftAdapter(getActivity(), new CurrentCycleShiftAdapter.OnItemClickListener() {
            @Override
            public void onItemEditClick(int position) {
                //编辑排班
                CycleShiftBean cycleShiftBean = cycleShiftBeans.get(position);

                Bundle bundle = new Bundle();
                // The whole bean is passed as a Serializable extra under the key cycleShiftBean.
                bundle.putSerializable("cycleShiftBean", cycleShiftBean);
                MyUtils.startActivity(mContext, CycleShiftEditActivity.class, bundle);
            }

            @Override
            public void onItemDeleteClick(int position) {
                //删除排班
                MyRightDialog rightDialog = MyRightDialog.newInstance(R.mipmap.db_img_del, "日历中该时间段班表将会全部删除，确定删除吗？");
                // The roles are swapped on this dialog: the cancel slot carries the delete action,
                // while the confirm slot has no listener.
                rightDialog.setOutCancel(true).setGravity(Gravity.CENTER)
                        .setCancel("确认删除", new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除排班
                                CycleShiftBean cycleShiftBean = cycleShiftBeans.get(position);


                                // Calendar entries from the schedule's start to its end time are
                                // removed first, and the schedule row is deleted only in the
                                // callback, after that removal reports back.
                                CalendarScheduleBean.deleteByDate(cycleShiftBean.getStartTime(),
                                        cycleShiftBean.getEndTime(), new UpdateOrDeleteCallback() {
                                            @Override
                                            public void onFinish(int rowsAffected) {
                                                cycleShiftBean.delete();
                                                ToastUtils.showShort("删除成功");
                                                // Type 25 reaches updateUI here and in
                                                // MonthlyCountFragment, which reload the lists and
                                                // the monthly statistics.
                                                EventBus.getDefault().post(new DataOperatMessage(25));
                                            }
                                        }
                                );


                            }
                        }).setConfirm("我再想想", null)
                        .show(getParentFragmentManager());
            }
        });
        initRecyclerView(recyclerViewSchedule, adapter, true);
        refreshList();
    }

    /**
     * 初始化班次配置
     */
    private void initialClassesRecyclerView() {
        classesAdapter = new ShiftSettingAdapter();
        initHorizontalRecyclerView(recyclerViewClasses, classesAdapter);
        refreshClassesList();

        classesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a shift opens ClassesDialog with that shift; the add button opens the
                // same dialog with null.
                ClassesDialog.newInstance(scheduleBeans.get(position))
                        .setOutCancel(true)
                        .show(getChildFragmentManager());
            }
        });
    }

    private void refreshClassesList() {
        // Reads the stored shifts, reduced to one per name.
        scheduleBeans = ScheduleBean.removeDupliByScheduleName();
        // Defaults are requested only when the local query returns an empty list; otherwise the
        // local result is shown directly.
        if (scheduleBeans != null && scheduleBeans.size() == 0) {
            //默认展示班次
            ScheduleMethodRequest.getScheduleList(new BaseObserver<BaseEntity<ThirdPageModel<ScheduleBean>>>() {
                @Override
                public void onNext(BaseEntity<ThirdPageModel<ScheduleBean>> entity) {
                    if (entity.isSuccess()) {
                        //默认班次颜色设置
                        CycleShiftUtil.setScheduleBeanColor(entity.getData().getData());
                        //继续走展示逻辑
                        scheduleBeans = ScheduleBean.removeDupliByScheduleName();
                        classesAdapter.replaceData(scheduleBeans);
                    }
                }
            });
        } else {
            classesAdapter.replaceData(scheduleBeans);
        }
    }

    public void initializeView() {
        super.initializeView();
        initPubTitleBar("", "排班管理", false, "", R.mipmap.home_icon_tongji);
    }

    @OnClick({R.id.img_add_classes, R.id.img_add_schedule,
            R.id.weather_text, R.id.tv_city, R.id.line1,
            R.id.img_delete_schedule, R.id.pub_title_menu_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The weather text, the city name and line1 all lead to the city search screen.
            case R.id.weather_text:
                MyUtils.startActivity(mContext, SearchCityActivity.class);
                break;
            case R.id.tv_city:
                MyUtils.startActivity(mContext, SearchCityActivity.class);
                break;
            case R.id.line1:
                MyUtils.startActivity(mContext, SearchCityActivity.class);
                break;
            case R.id.img_delete_schedule:
                adapter.upDateMode(0);
                break;
            case R.id.img_add_classes:
                ClassesDialog.newInstance(null).setOutCancel(true).show(getChildFragmentManager());
                break;
            case R.id.img_add_schedule:
                MyUtils.startActivity(mContext, CycleShiftEditActivity.class);
                break;
            case R.id.pub_title_menu_img:
                //月份统计
                MyUtils.startActivity(mContext, MonthCountActivity.class);
                break;
        }
    }

    private void refreshList() {
        cycleShiftBeans = CycleShiftBean.getCycleShiftBeans();
        adapter.replaceData(cycleShiftBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage messageEvent) {
        // 事件更新
        if (messageEvent.getType() == 23 || messageEvent.getType() == 24 || messageEvent.getType() == 25) {
            refreshList();
            refreshClassesList();
        }
    }

    // 请求天气的相关接口
    @Override
    public void onResume() {
        super.onResume();
        // Weather is refreshed on each resume rather than once in initData, so the stored city is
        // reread every time the fragment comes back to the foreground.
        updateAppWidget(requireContext());
    }





    public void updateAppWidget(Context context) {
        // 查询最后一个城市的数据
        List<MyCityBean> listCity = LitePal.findAll(MyCityBean.class);
        if (listCity.size() > 0) {
            MyCityBean myCityBean = listCity.get(listCity.size() - 1);
            // 赋值
            HeContentUtil.NOW_CITY_ID = myCityBean.getCityId();
            HeContentUtil.NOW_CITY_NAME = myCityBean.getCityName();
        }
        // 赋值位置名称
        tvcity.setText(HeContentUtil.NOW_CITY_NAME);
        WeatherApiServiceHelper
                .getInstance()
                .getWeather15Day(context, HeContentUtil.NOW_CITY_ID, new QWeather.OnResultWeatherDailyListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("yxdxyd", "" + throwable);
                    }

                    @Override
                    public void onSuccess(WeatherDailyBean weatherBean) {
                        // The result listener is not assumed to run on the main thread, so the
                        // view updates are posted through ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(() -> {
                            Log.d("yxdxyd", "成功"+weatherBean.getDaily());
                            // 成功
                            if (weatherBean.getCode() == Code.OK) {
                                // The first entry of the daily list is today.
                                WeatherDailyBean.DailyBean dailyBean = weatherBean.getDaily().get(0);
                                // 最低气温
                                String tempMin = dailyBean.getTempMin();
                                // 填充最低气温
                                tvWeather.setText( tempMin);
                                // 刷新显示文字 和 图标
                                weather_text.setText(dailyBean.getTextDay().toString());
                                // WeatherUtil turns the day icon code into a drawable resource id
                                // for the image view.
                                iv_weather.setImageResource(WeatherUtil.getWeatherIcon(dailyBean.getIconDay()));
                            }
                        });

                    }
                });
    }

    @Override
    public void goInnerPage(String url) {

    }

    @Override
    public void toSmallProgram(Context mContext, String appId, String path, String token) {

    }


    private void showBannerAdvert() {
    }

}
