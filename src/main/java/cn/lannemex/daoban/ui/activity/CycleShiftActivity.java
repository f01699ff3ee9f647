/*
 * Lists every cycle template loaded by ScheduleHelper. The tapped one goes back to the caller in
 * the result intent under scheduleTemplateBean, with result code 102.
 */
package cn.lannemex.daoban.ui.activity;

import android.content.Intent;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.CycleShiftListAdapter;
import cn.lannemex.daoban.utils.ScheduleHelper;

import com.common.tang.activity.MyBaseAppActivity;

/**
 * All cycle templates ("更多"); a picked one goes back with result code 102.
 */
public class CycleShiftActivity extends MyBaseAppActivity {
    private CycleShiftListAdapter adapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_cycle_shift;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initPubTitleBar("更多排班", true);
        adapter = new CycleShiftListAdapter(this, true, pos -> {
            // The lambda reads the adapter field at tap time, after it has been assigned.
            setResult(102, new Intent().putExtra("scheduleTemplateBean", adapter.getData().get(pos)));
            finish();
        });
        initRecyclerView(findViewById(R.id.recycler_view), adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Each emitted list replaces the adapter's contents.
        ScheduleHelper.getInstance().getScheduleTempleBean().subscribe(list -> adapter.replaceData(list));
    }
}
