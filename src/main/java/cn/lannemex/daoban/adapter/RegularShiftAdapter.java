/*
 * Shows schedule templates as single-choice radio rows, with curPos naming the checked one. The
 * last item gets its own view type, ITEM_FOOTER, and tapping it never leaves it checked: curPos
 * goes back to -1. Any other tap records that position, calls the listener with the holder and
 * item, and rebinds so only the chosen row shows checked. setCurPos lets callers set or clear the
 * choice from outside.
 */
package cn.lannemex.daoban.adapter;

import android.widget.RadioButton;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RegularShiftAdapter extends BaseQuickAdapter<ScheduleTemplateBean, BaseViewHolder> {
    public static final int ITEM_FOOTER = 65809;
    RegularShiftAdapter.OnItemClickListener itemOnClickedListener;
    private int curPos = -1;  // 默认为-1,即都不选

    public RegularShiftAdapter(RegularShiftAdapter.OnItemClickListener itemOnClickedListener) {
        super(R.layout.item_cycle_regular);
        this.itemOnClickedListener= itemOnClickedListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // With 4 items, position 3 is the footer; with an empty list no position matches.
        if (position == mData.size()-1) {
            return ITEM_FOOTER;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleTemplateBean item) {
        helper.setText(R.id.tv_schedule_template_name,item.getScheduleTemplateName());
        RadioButton rb = helper.getView(R.id.tv_schedule_template_name);

        // Each bind sets the checked state both ways, so a recycled row never keeps an old check
        // mark.
        if (curPos != helper.getLayoutPosition()) {
            rb.setChecked(false);
        } else {
            rb.setChecked(true);
        }
        helper.itemView.setOnClickListener(view -> {
            //最后一项不保留选中状态
            if (helper.getItemViewType() == ITEM_FOOTER) {
                curPos = -1;
            } else {
                curPos = helper.getLayoutPosition();
            }
            if (itemOnClickedListener != null) {
                itemOnClickedListener.onSetIemClick(helper, item);
                // The rebind sits inside the null check, so without a listener the new curPos is
                // stored but not shown until the next refresh.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Pass -1 to clear the selection; any other value checks the row at that position.
     */
    public void setCurPos(int pos) {
        curPos = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onSetIemClick(BaseViewHolder helper, ScheduleTemplateBean item);
    }
}
