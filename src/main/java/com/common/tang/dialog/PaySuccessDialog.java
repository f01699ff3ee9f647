package com.common.tang.dialog;

import cn.lannemex.daoban.R;

/** Told after a payment went through: image, title, message and one confirm button. */
public class PaySuccessDialog extends BaseNiceDialog {
    public static PaySuccessDialog newInstance(String title, int img, String msg) {
        PaySuccessDialog dialog = new PaySuccessDialog();
        dialog.setArguments(args(title, img, msg));
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_pay_success;
    }
}
