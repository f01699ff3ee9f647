/*
 * Edits an existing memo's title and content. initializeView reads the MemoBean from the intent
 * and fills the fields. The save button writes them back to the row with the memo's id, posts
 * DataOperatMessage(26) so lists can reload, and closes the screen.
 */
package cn.lannemex.daoban.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.MemoBean;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.activity.MyBaseAppActivity;
import com.tang.project.message.DataOperatMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the memo of extra "memoBean" and saves edits of its title and content (message 26).
 */
public class AddMemoActivity extends MyBaseAppActivity {
    private MemoBean memo;
    private EditText etTitle;
    private EditText etContent;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_add_memo;
    }

    @Override
    public void initializeView() {
        initPubTitleBar("待办事项", true);
        // The extra must be present, because the next lines read from it without a null check.
        memo = (MemoBean) getIntent().getSerializableExtra("memoBean");
        etTitle = findViewById(R.id.et_memo_title);
        etContent = findViewById(R.id.et_memo_content);
        ((TextView) findViewById(R.id.tv_memo_date)).setText(memo.getCreateDate());
        etTitle.setText(memo.getTitle());
        etContent.setText(memo.getContent());
        findViewById(R.id.tv_memo_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Other views routed to this listener are ignored.
        if (v.getId() != R.id.tv_memo_save) return;
        memo.setTitle(etTitle.getText().toString());
        memo.setContent(etContent.getText().toString());
        // update(id) changes the existing row rather than inserting a new one.
        memo.update(memo.getId());
        EventBus.getDefault().post(new DataOperatMessage(26));
        ToastUtils.showShort("已保存");
        finish();
    }
}
