package com.common.tang;

import cn.lannemex.daoban.R;

import com.common.tang.dialog.BaseNiceDialog;

/** Offers VIP for a VIP-only function: an image, the message, a join button and a close image. */
public class VipDialog extends BaseNiceDialog {
    public static VipDialog newInstance(int img, String msg) {
        VipDialog dialog = new VipDialog();
        dialog.setArguments(args(null, img, msg));
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_vip;
    }
}
