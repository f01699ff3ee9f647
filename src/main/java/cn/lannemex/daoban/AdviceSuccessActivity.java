/*
 * Shows the screen confirming that feedback was sent, with a title bar reading "feedback
 * succeeded" and a back control.
 */
package cn.lannemex.daoban;

import com.common.tang.activity.MyBaseAppActivity;

public class AdviceSuccessActivity extends MyBaseAppActivity {


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_advice_success;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("反馈成功",true);
    }
}
