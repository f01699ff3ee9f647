/*
 * Shows shifts with their start and end times joined by a tilde, and a label filled with the shift
 * color.
 */
package cn.lannemex.daoban.adapter;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.ScheduleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.config.MyConstant;
import com.common.tang.custom.CustomTextView;

public class ShiftSettingAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ShiftSettingAdapter() {
        super(R.layout.item_shift_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        helper.setText(R.id.tv_classify_time,item.getStartTime()+"～"+item.getEndTime());
        CustomTextView textView = helper.getView(R.id.customTextView);
        textView.setText(item.getScheduleName());
        int color = item.getColor();
        // A color of 0 counts as unset and falls back to the first palette color.
        if (color == 0) color = MyConstant.colors[0];
        textView.setSolidColor(color);
    }
}
