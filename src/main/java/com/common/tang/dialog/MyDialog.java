/*
 * A message dialog on the dialog_my layout; both factories put title, image and message into the
 * arguments that the base convertView fills.
 */
package com.common.tang.dialog;

import cn.lannemex.daoban.R;

/** Message dialog: title, optional image, the message, confirm above cancel. */
public class MyDialog extends BaseNiceDialog {
    public static MyDialog newInstance(int img, String msg) {
        // No title: the base hides the title view.
        return newInstance(null, img, msg);
    }

    public static MyDialog newInstance(String title, int img, String msg) {
        MyDialog dialog = new MyDialog();
        dialog.setArguments(args(title, img, msg));
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_my;
    }
}
