/*
 * Shows schedule templates, each as a flow layout of its shift entries built by
 * CycleShiftUtil.initFlowLayout from item.getList(). The isShow flag, fixed at construction,
 * decides whether each row also shows the template name. A tap anywhere on the row reports its
 * position to the listener.
 */
package cn.lannemex.daoban.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;
import cn.lannemex.daoban.utils.CycleShiftUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagUnClickFlowLayout;

public class CycleShiftListAdapter extends BaseQuickAdapter<ScheduleTemplateBean, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    Context context;
    private boolean isShow;

    public CycleShiftListAdapter(Context context,boolean isShow,OnItemClickListener onItemClickListener) {
        super(R.layout.item_cycle_shift );
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleTemplateBean item) {

        TextView name = helper.getView(R.id.tv_schedule_template_name);
        // The view is hidden with GONE rather than INVISIBLE, so when isShow is false the row
        // takes no space for the name.
        if (isShow) {
            name.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_schedule_template_name,item.getScheduleTemplateName());
        } else {
            name.setVisibility(View.GONE);
        }
        //模板名称

        TagUnClickFlowLayout mFlow = helper.getView(R.id.flow_layout);
        // Called on every bind, so a recycled row's tags are rebuilt from this item's list.
        CycleShiftUtil.initFlowLayout(item.getList(),mFlow,context);
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
