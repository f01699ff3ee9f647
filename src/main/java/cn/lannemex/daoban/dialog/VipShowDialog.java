/*
 * Shows a centered VIP offer dialog with a goods item's original price, discounted price and
 * title, and routes the user either to an upgrade screen or to an advert. newInstance copies the
 * three values into static fields, which are shared by every instance, and convertView later reads
 * those fields rather than the arguments Bundle to fill the text views. The close image and the
 * upgrade row both notify the optional listener from setImgCancel and dismiss the dialog. After
 * that, closing shows an express advert, while upgrading starts VipUpdateActivity2.
 */
package cn.lannemex.daoban.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.ColorChooseAdapter;
import cn.lannemex.daoban.bean.MemoBean;

import com.advertxx.fh_advertlibrary.helper.CommonAdvertLoadHelper;
import com.advertxx.fh_advertlibrary.helper.NewTTExpressAdvHelper;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.config.MyConstant;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.listener.OnDialogClickListener;

public class VipShowDialog extends BaseNiceDialog {


    private String todoTitleStr;
    private String todoContentStr;
    private String chooseDate;
    /**
     * Static, so each newInstance call overwrites them for every dialog, including ones already
     * created but not yet shown.
     */
    private static String oldPrice = "";
    private static String newPrice = "";
    private static String title = "";

    private int color = MyConstant.colors[0];
    private OnDialogClickListener cancelImgListener;
    private OnTodoDialogClickListener itemOnClickedListener;
    private ColorChooseAdapter adapter;

    public static VipShowDialog newInstance(GoodsInfoCliVo goodsInfoCliVo) {
        VipShowDialog dialog = new VipShowDialog();
        dialog.setGravity(Gravity.CENTER);
        Bundle b = new Bundle();
        b.putSerializable("oldPrice", goodsInfoCliVo.getOrgPrice());
        b.putSerializable("newPrice", goodsInfoCliVo.getDisPrice());
        b.putSerializable("title", goodsInfoCliVo.getTitle());
        // String concatenation turns a null price or title into the text "null", not an empty
        // string.
        oldPrice = goodsInfoCliVo.getOrgPrice() + "";
        newPrice = goodsInfoCliVo.getDisPrice() + "";
        title = goodsInfoCliVo.getTitle() + "";
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    /**
     * Returns early on null arguments and reads nothing otherwise. The views are filled from the
     * static fields instead.
     */
    private void getArgumentsFromBundle() {
        if (getArguments() == null)
            return;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Stores the holder in the inherited field, because the init helpers below look up their
        // views through it rather than through a parameter.
        viewHolder = holder;

        final EditText todoTitle = viewHolder.getView(R.id.et_to_do_title);
        final EditText todoContent = viewHolder.getView(R.id.et_to_do_content);
        TextView todoTime = viewHolder.getView(R.id.et_to_do_time);

        TextView textView_price = viewHolder.getView(R.id.textView_price);
        TextView textView_now = viewHolder.getView(R.id.textView_now);
        TextView textView_now1 = viewHolder.getView(R.id.textView_now1);
        TextView textView_title1 = viewHolder.getView(R.id.iv_title1);
        TextView textView_title2 = viewHolder.getView(R.id.iv_title2);

        // A field that still holds its initial empty literal leaves the layout's own text in
        // place.
        if (oldPrice != "") {
            textView_price.setText(oldPrice);
        }
        if (newPrice != "") {
            // The discounted price appears in two text views, and the title likewise in two.
            textView_now.setText(newPrice);
            textView_now1.setText(newPrice);
        }
        if (title != "") {
            textView_title1.setText(title);
            textView_title2.setText(title);
        }

        initialSureButton(dialog, todoTitle, todoContent);
        initialCancelImg(dialog);
        initRecyclerView(dialog);
        initListener(todoTime);
    }

    private void initialCancelImg(final BaseNiceDialog dialog) {
        ImageView imgCancel = viewHolder.getView(R.id.img_my_cancel);
        // The layout may lack this view. In that case the tap handler is simply not attached.
        if (imgCancel != null) {
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismissal. The same listener is reused by the
                    // upgrade row below.
                    if (cancelImgListener != null)
                        cancelImgListener.onClick(v);
                    dialog.dismiss();
                    // Runs after dismissal, passing the host activity and the placement key to the
                    // advert helper.
                    showActiveDialog();
                }
            });
        }
        LinearLayout vip = viewHolder.getView(R.id.go_vip);
        if (vip != null) {
            vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelImgListener != null)
                        cancelImgListener.onClick(v);
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, VipUpdateActivity2.class);
                    // Starting an activity from a non-Activity context requires the new-task flag;
                    // Android otherwise refuses the launch.
                    if (!(mContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_vip_show;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setImgCancel(OnDialogClickListener listener) {
        // This listener receives clicks from both the close image and the upgrade row. Returns
        // this so calls can be chained.
        this.cancelImgListener = listener;
        return this;
    }

    public BaseNiceDialog setItemOnClicked(OnTodoDialogClickListener listener) {
        this.itemOnClickedListener = listener;
        return this;
    }

    private void showActiveDialog() {
        CommonAdvertLoadHelper.shoNewExpressAdv(getActivity(), new NewTTExpressAdvHelper.TTExpressAdvListener() {
            @Override
            public void onNetworkError() {

            }
            @Override
            public void onSkip() {

            }
        }, "mainadmulti");
    }

    private void initListener(TextView todoTime) {
    }

    private void initRecyclerView(BaseNiceDialog dialog) {
    }


    private void initialSureButton(final BaseNiceDialog dialog, final EditText todoTitle, final EditText todoContent) {

    }

    /**
     * Callback type taking a MemoBean, registered through setItemOnClicked.
     */
    public interface OnTodoDialogClickListener {
        void onClick(MemoBean todo);
    }
}
