/*
 * Keeps references to the watermark image and name views and refreshes them from the WaterMarkBean
 * table whenever the dialog reports a pick. The choice is held only in those views.
 */
package cn.lannemex.daoban.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.WaterMarkBean;
import cn.lannemex.daoban.dialog.WaterMarkTypeDialog;

import com.common.tang.fragment.MyBaseFragment;

/**
 * The 水印打卡 tab: a placeholder preview (no camera here) with the chosen watermark over it; the
 * button opens WaterMarkTypeDialog.
 */
public class CameraByOpenGlActivity extends MyBaseFragment {
    private ImageView ivWatermark;
    private TextView tvWatermarkName;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_camera;
    }

    @Override
    public void initializeView() {
        ivWatermark = getView().findViewById(R.id.iv_watermark);
        tvWatermarkName = getView().findViewById(R.id.tv_watermark_name);
        getView().findViewById(R.id.tv_choose_watermark).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on each tap, and its callback is bound to that instance so it can
        // dismiss it.
        WaterMarkTypeDialog dialog = new WaterMarkTypeDialog();
        dialog.setWaterChooseInterface(name -> {
            // The reported name must be one of WaterMarkBean's entries. getByName returns null
            // otherwise, and the next line dereferences the result.
            WaterMarkBean bean = WaterMarkBean.getByName(name);
            ivWatermark.setImageResource(bean.getDrawableId());
            tvWatermarkName.setText(bean.getName());
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "WaterMarkTypeDialog");
    }
}
