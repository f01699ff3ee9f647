package com.common.tang.dialog;

import cn.lannemex.daoban.R;

/** Message dialog: optional title, an image, the message, and cancel (left) / confirm (right). */
public class MyRightDialog extends BaseNiceDialog {
    public static MyRightDialog newInstance(int img, String msg) {
        return newInstance(null, img, msg);
    }

    public static MyRightDialog newInstance(String title, int img, String msg) {
        MyRightDialog dialog = new MyRightDialog();
        dialog.setArguments(args(title, img, msg));
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_my_right;
    }
}
