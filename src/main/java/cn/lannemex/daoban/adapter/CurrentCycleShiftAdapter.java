/*
 * Shows the segments of a cycle shift as rows numbered from 1, each with its start and end time,
 * length in days and shift short name. Row accents take a color from MyConstant.colors by
 * position. updateMode, set through upDateMode, decides whether the delete icon is shown. Taps on
 * the row or on the delete icon report the current position to the listener as an edit or a
 * delete.
 */
package cn.lannemex.daoban.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.request.CycleShiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.config.MyConstant;
import com.common.tang.custom.CustomTextView;

public class CurrentCycleShiftAdapter extends BaseQuickAdapter<CycleShiftBean, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    /**
     * -1 is the starting value; only 0 shows the delete icons, and any other value hides them.
     */
    private int updateMode = -1;

    public CurrentCycleShiftAdapter(Context context,OnItemClickListener onItemClickListener) {
        super(R.layout.item_current_shift );
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CycleShiftBean item) {
       // Layout position is zero-based, so the first row reads 1.
       helper.setText(R.id.cycle_num,""+(helper.getLayoutPosition()+1));
        helper.setText(R.id.startTime,"开始时间："+item.getStartTime());
        helper.setText(R.id.endTime,"结束时间："+item.getEndTime());
        helper.setText(R.id.cycle,"周期："+item.getDays()+"天");
        helper.setText(R.id.shortName,"班次："+item.getShortName());

        // Colors repeat by position; if colors held 5 entries, position 5 would reuse colors[0].
        int color = MyConstant.colors[helper.getLayoutPosition()%MyConstant.colors.length];
        ImageView img_edit = helper.getView(R.id.img_edit_shift);
        CustomTextView num = helper.getView(R.id.cycle_num);
        ImageView img = helper.getView(R.id.shift_delete_img);
        num.setSolidColor(color);
        img_edit.setColorFilter(color);
        if (updateMode == 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if(onItemClickListener != null){
                       // The position is read when tapped, not when bound, so it stays correct
                       // after rows move.
                       onItemClickListener.onItemEditClick(helper.getLayoutPosition());
                   }
            }
        });

        helper.getView(R.id.shift_delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemDeleteClick(helper.getLayoutPosition());
                }
            }
        });

    }

    public interface OnItemClickListener{
        void onItemEditClick(int pos);
        void onItemDeleteClick(int pos);
    }

    public void upDateMode(int mode) {
        updateMode = mode;
        // Rebinding every row is what makes the new mode show on rows already on screen.
        notifyDataSetChanged();
    }
}
