/*
 * Lists color swatches in a grid or list and keeps exactly one marked as chosen. Each row paints
 * its Integer item as the swatch background and shows a check icon only on the row whose position
 * equals curSelected. A tap moves curSelected to the tapped row, repaints the rows, and reports
 * the position to the listener.
 */
package cn.lannemex.daoban.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.lannemex.daoban.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.config.MyConstant;

public class ColorChooseAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    /**
     * Position of the checked swatch; the constructor seeds it, so a caller can restore an earlier
     * choice.
     */
    private int curSelected = 0;
    private int lastSelected = 0;    // 记录上次的位置
    private int color = MyConstant.colors[0];

    public ColorChooseAdapter(OnItemClickListener onItemClickListener,int curSelected) {
        super(R.layout.item_list_color_choose);
        this.onItemClickListener = onItemClickListener;
        this.curSelected = curSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keep the old position before overwriting so that row can be repainted without
                // its check icon.
                lastSelected = curSelected;
                curSelected = helper.getLayoutPosition();
                notifyItemChanged(lastSelected);
                notifyItemChanged(curSelected);
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(helper.getLayoutPosition());
                }
                ColorChooseAdapter.this.notifyDataSetChanged();
            }
        });

        ImageView img = helper.getView(R.id.item_color_img);

        if (curSelected == helper.getLayoutPosition()) {
            img.setImageResource(R.mipmap.tk_icon_choice);
        } else {
            img.setImageBitmap(null);
        }

        // mutate() gives this row its own drawable state; without it, rows sharing the background
        // resource could all take the last color set.
        GradientDrawable gd= (GradientDrawable) img.getBackground().mutate();
        gd.setColor(item);
        img.setBackground(gd);

    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
