package cn.lannemex.daoban.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.MemoBean;
import cn.lannemex.daoban.dialog.TodoDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.tang.dialog.MyRightDialog;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;

import org.greenrobot.eventbus.EventBus;

public class MemoAdapter extends BaseQuickAdapter<MemoBean, BaseViewHolder> {
    FragmentActivity context;
    /**
     * -1 is the starting value; in that mode the icon is not set here and a tap on it does
     * nothing.
     */
    private int updateMode = -1;
    public MemoAdapter(FragmentActivity context) {
        super(R.layout.item_memo );
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoBean item) {
        helper.setText(R.id.tv_create_time,item.getCreateDate());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        ImageView tag = helper.getView(R.id.memo_tag);
        tag.setColorFilter(item.getColor());

        ImageView img = helper.getView(R.id.img_mode);
        // Only modes 0 and 1 set an image, so with -1 the row keeps whatever icon it had.
        if (updateMode == 0) {
            img.setImageResource(R.mipmap.db_icon_shanchu);
        } else if (updateMode == 1) {
            img.setImageResource(R.mipmap.db_icon_xiugai);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateMode == 0) {
                    MyRightDialog
                            .newInstance(R.mipmap.db_img_del,"确认删除当前待办事项吗？")
                            .setOutCancel(true)//设置外部是否可点击关闭
                            .setGravity(Gravity.CENTER)//对话框在界面中的位置
                            .setCancel("我再想想",null)//设置取消事件
                            .setConfirm("删除待办", new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion happens only in the confirm callback; "think again"
                                    // closes the dialog with no action.
                                    item.delete();
                                    EventBus.getDefault().post(new DataOperatMessage(26));
                                }
                            })//设置取确定事件
                            .show(context.getSupportFragmentManager());//调用显示
                } else if (updateMode == 1) {
                            TodoDialog
                                    .newInstance(item)
                                    .setItemOnClicked(bean -> {
                                        item.update(item.getId());
                                        EventBus.getDefault().post(new DataOperatMessage(26));
                                    })
                                    .setOutCancel(true)
                                    .show(context.getSupportFragmentManager());
                }
            }
        });
    }
    /**
     * Rebinding all rows applies the new icon and tap behavior to rows already visible.
     */
    public void upDateMode(int mode) {
        updateMode = mode;
        notifyDataSetChanged();
    }
}
