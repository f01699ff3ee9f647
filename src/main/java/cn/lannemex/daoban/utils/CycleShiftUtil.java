package cn.lannemex.daoban.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.response.ThirdPageModel;
import cn.lannemex.daoban.net.ScheduleMethodRequest;

import com.common.tang.config.MyConstant;
import com.common.tang.custom.CustomTextView;
import com.tang.project.bean.BaseEntity;
import com.tang.project.net.retrofit.BaseObserver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Shift tags, and the server's default shifts and cycle templates.
 */
public class CycleShiftUtil {

    /**
     * A tag per shift in its colour; "添加" and "删除" show as icons. Takes TagUnClickFlowLayout too.
     */
    public static void initFlowLayout(List<ScheduleBean> list, TagFlowLayout flowLayout, Context context) {
        flowLayout.setAdapter(new TagAdapter<ScheduleBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ScheduleBean bean) {
                String name = bean.getScheduleName();
                if ("添加".equals(name) || "删除".equals(name)) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_child_schedule_add, parent, false);
                    ImageView img = view.findViewById(R.id.img_add_or_delete);
                    img.setImageResource("添加".equals(name) ? R.mipmap.pbb_icon_tianjia : R.mipmap.pbb_icon_del);
                    return view;
                }
                View view = LayoutInflater.from(context).inflate(R.layout.item_child_schedule, parent, false);
                CustomTextView textView = view.findViewById(R.id.customTextView);
                textView.setText(name);
                textView.setSolidColor(bean.getColor() == 0 ? MyConstant.colors[0] : bean.getColor());
                return view;
            }
        });
    }

    /**
     * Fetches the server's cycle templates into ScheduleHelper.
     */
    public static void getTemplateList() {
        ScheduleHelper.getInstance().getScheduleTempleBean().subscribe();
    }

    /**
     * With no shift type saved, saves the server's default shifts in colour.
     */
    public static void getScheduleList() {
        if (ScheduleBean.removeDupliByScheduleName().size() > 0) {
            return;
        }
        ScheduleMethodRequest.getScheduleList(new BaseObserver<BaseEntity<ThirdPageModel<ScheduleBean>>>() {
            @Override
            public void onNext(BaseEntity<ThirdPageModel<ScheduleBean>> entity) {
                if (entity.isSuccess()) {
                    setScheduleBeanColor(entity.getData().getData());
                }
            }
        });
    }

    /**
     * Gives the shifts the palette's colours in turn and saves them, unless shift types are saved
     * already (on a first start the splash and the shift list may both have fetched them).
     */
    public static void setScheduleBeanColor(List<ScheduleBean> list) {
        if (ScheduleBean.removeDupliByScheduleName().size() > 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setColor(MyConstant.colors[i % MyConstant.colors.length]);
            list.get(i).save();
        }
    }
}
