/*
 * Base of the DialogFragment dialogs: a subclass gives its layout id, a static factory stores
 * title, image and message as arguments through args(), and the caller chains set-up calls before
 * show(). onCreateView inflates the layout, wraps it in a ViewHolder and calls convertView to fill
 * it; onStart then applies outside-tap cancelling, a transparent background, gravity and width to
 * the window. Button texts and listeners live in plain fields, not in the arguments, so they are
 * read when the view is built and are not restored if the fragment is recreated.
 */
package com.common.tang.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.lannemex.daoban.R;

import com.tang.project.listener.OnDialogClickListener;

/**
 * Base of the app's dialogs: the subclass names its layout and fills it in convertView. Set-up
 * calls (gravity, outside-tap cancel, button texts and listeners) chain and end in show().
 */
public abstract class BaseNiceDialog extends DialogFragment {
    protected ViewHolder viewHolder;
    protected Context mContext;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    /**
     * Null texts leave the layout's own button text and visibility; see bindButton.
     */
    private String cancelText, confirmText;
    private OnDialogClickListener cancelListener, confirmListener, imgCancelListener;

    /**
     * The layout should hold the tv_dialog_* and iv_dialog_* ids convertView looks up, or the
     * subclass must override convertView.
     */
    public abstract int intLayoutId();


    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** An empty text hides the cancel button. */
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }

    public BaseNiceDialog setImgCancel(OnDialogClickListener listener) {
        imgCancelListener = listener;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether a tap outside the dialog closes it. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Tags the fragment with the subclass's simple name, e.g. "MyDialog", and returns this so the
     * caller can keep the reference.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so it is available while the view is filled.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's title bar so only the inflated layout shows.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        viewHolder = new ViewHolder(view);
        // Runs after viewHolder is set, so convertView can look views up through it.
        convertView(viewHolder, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the dialog and its window exist by then, unlike
        // when the chained set-up calls run.
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Bottom dialogs span the full width; any other gravity gets 4/5 of the screen, e.g. 864
        // px of 1080 px.
        params.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(params);
    }

    /**
     * Packs the three values under the keys convertView reads back; img 0 stands for no image.
     */
    protected static Bundle args(String title, int img, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("img", img);
        bundle.putString("msg", msg);
        return bundle;
    }

    /**
     * Fills the message dialogs (layouts with tv_dialog_* ids) from their arguments: title and
     * image hide when not given; cancel, confirm and the close image dismiss, then run their listener.
     * Dialogs with other views override it.
     */
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Title and message may be null; a null message just shows empty text.
        Bundle args = getArguments();
        TextView title = holder.getView(R.id.tv_dialog_title);
        if (title != null) {
            title.setText(args.getString("title"));
            title.setVisibility(TextUtils.isEmpty(args.getString("title")) ? View.GONE : View.VISIBLE);
        }
        ImageView img = holder.getView(R.id.iv_dialog_img);
        // Any nonzero value is taken as a drawable resource id; 0 hides the image view.
        if (args.getInt("img") != 0) {
            img.setImageResource(args.getInt("img"));
        } else {
            img.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_dialog_msg)).setText(args.getString("msg"));
        bindButton(holder.getView(R.id.tv_dialog_cancel), cancelText, cancelListener);
        bindButton(holder.getView(R.id.tv_dialog_confirm), confirmText, confirmListener);
        // The close image gets null text, so only its click is bound and its visibility is left as
        // laid out.
        bindButton(holder.getView(R.id.iv_dialog_close), null, imgCancelListener);
    }

    /**
     * A missing view is skipped, so a layout may leave out any of the three buttons. An empty text
     * hides the button, any other text replaces its text and shows it. The click dismisses first
     * and then runs the listener; a null listener just closes the dialog.
     */
    private void bindButton(View button, String text, OnDialogClickListener listener) {
        if (button == null) {
            return;
        }
        if (text != null) {
            ((TextView) button).setText(text);
            button.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
