/*
 * Shows a dialog for adding a new shift type or editing an existing one. The shift arrives in the
 * dialog's arguments, and a null bean means a new shift. The palette comes from ColorBean, and the
 * colour grid writes each pick into the color field. Confirm saves that colour along with the name
 * and the two time labels, which are filled through a 24-hour TimePickerDialog.
 */
package cn.lannemex.daoban.dialog;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.ColorChooseAdapter;
import cn.lannemex.daoban.bean.ColorBean;
import cn.lannemex.daoban.bean.ScheduleBean;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.dialog.ViewHolder;
import com.tang.project.message.DataOperatMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Adds a shift type, or edits the one given: name, start and end time and colour. Saving posts
 * message 24.
 */
public class ClassesDialog extends BaseNiceDialog {
    /**
     * The colour to save. It starts at the shift's colour, or the first palette colour, and
     * changes on each grid tap.
     */
    private int color;

    public static ClassesDialog newInstance(ScheduleBean scheduleBean) {
        ClassesDialog dialog = new ClassesDialog();
        dialog.setGravity(Gravity.CENTER);
        Bundle bundle = new Bundle();
        // Fragment arguments are kept when the dialog is rebuilt, so the shift being edited
        // survives recreation.
        bundle.putSerializable("scheduleBean", scheduleBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_classes;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        ScheduleBean bean = (ScheduleBean) getArguments().getSerializable("scheduleBean");
        EditText name = holder.getView(R.id.et_classes_name);
        TextView startTime = holder.getView(R.id.tv_classes_start);
        TextView endTime = holder.getView(R.id.tv_classes_end);
        List<Integer> colors = ColorBean.defaultColor();
        // indexOf gives -1 for a colour no longer in the palette, so Math.max falls back to
        // position 0.
        int pos = bean == null ? 0 : Math.max(0, colors.indexOf(bean.getColor()));
        color = colors.get(pos);
        if (bean != null) {
            name.setText(bean.getScheduleName());
            startTime.setText(bean.getStartTime());
            endTime.setText(bean.getEndTime());
        }
        startTime.setOnClickListener(v -> pickTime(startTime));
        endTime.setOnClickListener(v -> pickTime(endTime));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view_color);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        ColorChooseAdapter adapter = new ColorChooseAdapter(p -> color = colors.get(p), pos);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(colors);

        holder.getView(R.id.tv_classes_cancel).setOnClickListener(v -> dialog.dismiss());
        holder.getView(R.id.tv_classes_confirm).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入班次名称");
                return;
            }
            // The bean from the arguments keeps its id, so save() rewrites its row, while a new
            // bean is inserted. A time label that was never filled is saved as whatever text it
            // shows.
            ScheduleBean saved = bean == null ? new ScheduleBean(text) : bean;
            saved.setScheduleName(text);
            saved.setStartTime(startTime.getText().toString());
            saved.setEndTime(endTime.getText().toString());
            saved.setColor(color);
            saved.save();
            // Posted only after the save, so listeners on message 24 read the stored change.
            EventBus.getDefault().post(new DataOperatMessage(24));
            dialog.dismiss();
        });
    }

    /**
     * Opens on the shown time (24:00 as 0:00), or on 8:00 when the shift has none (休息).
     */
    private void pickTime(TextView textView) {
        String[] time = textView.getText().toString().split(":");
        // Only an H:M text has two parts. 24:00 gives 24 % 24 = 0 and opens at 0:00, while an
        // empty label opens at 8:00.
        boolean shown = time.length == 2;
        // The chosen time is written back zero-padded, so hour 7 and minute 5 become 07:05. The
        // final true asks for 24-hour mode.
        new TimePickerDialog(getContext(), (view, hour, minute) ->
                textView.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                shown ? Integer.parseInt(time[0]) % 24 : 8, shown ? Integer.parseInt(time[1]) : 0, true).show();
    }
}
