/*
 * Shows schedule rows with each schedule's name and its length in days followed by the Chinese
 * "day" suffix.
 */
package cn.lannemex.daoban.adapter;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.ScheduleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ScheduleAdapter() {
        super(R.layout.item_schedule);
    }
    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        helper.setText(R.id.tv_schedule_type,item.getScheduleName());
        helper.setText(R.id.tv_schedule_day,item.getDays()+"天");
    }
}
