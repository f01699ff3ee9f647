/*
 * Shows a memo's title, content and date with a colour grid. It writes the edits into the MemoBean
 * it was given and passes that bean to the listener, which decides what to do with it. The dialog
 * itself saves nothing.
 */
package cn.lannemex.daoban.dialog;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.ColorChooseAdapter;
import cn.lannemex.daoban.bean.ColorBean;
import cn.lannemex.daoban.bean.MemoBean;

import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;

import java.util.List;

/**
 * Edits a memo's title, content and colour into the given bean and hands it to the listener.
 */
public class TodoDialog extends BaseNiceDialog {
    /**
     * Set only by newInstance and not kept in the arguments. convertView reads it directly.
     */
    private MemoBean memo;
    private int color;
    /**
     * Must be set with setItemOnClicked before the confirm button is tapped, since onClick calls
     * it directly.
     */
    private OnTodoDialogClickListener itemOnClickedListener;

    public static TodoDialog newInstance(MemoBean memo) {
        TodoDialog dialog = new TodoDialog();
        dialog.memo = memo;
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        EditText todoTitle = holder.getView(R.id.et_to_do_title);
        EditText todoContent = holder.getView(R.id.et_to_do_content);
        TextView todoTime = holder.getView(R.id.et_to_do_time);
        todoTitle.setText(memo.getTitle());
        todoContent.setText(memo.getContent());
        todoTime.setText(memo.getCreateDate());
        List<Integer> colors = ColorBean.defaultColor();
        // A colour not in the palette gives -1 from indexOf and falls back to the first palette
        // colour.
        int selected = Math.max(0, colors.indexOf(memo.getColor()));
        color = colors.get(selected);
        ColorChooseAdapter adapter = new ColorChooseAdapter(pos -> color = colors.get(pos), selected);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view_color);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(adapter);
        adapter.replaceData(colors);
        holder.getView(R.id.img_my_cancel).setOnClickListener(v -> dialog.dismiss());
        holder.getView(R.id.tv_sure).setOnClickListener(v -> {
            // The same bean object is changed, so whoever holds that reference sees the edits too.
            memo.setTitle(todoTitle.getText().toString());
            memo.setContent(todoContent.getText().toString());
            memo.setColor(color);
            itemOnClickedListener.onClick(memo);
            dialog.dismiss();
        });
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_todo;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public BaseNiceDialog setItemOnClicked(OnTodoDialogClickListener listener) {
        this.itemOnClickedListener = listener;
        return this;
    }

    public interface OnTodoDialogClickListener {
        void onClick(MemoBean memo);
    }
}
