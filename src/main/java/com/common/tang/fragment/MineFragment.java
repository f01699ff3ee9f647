/*
 * Shows the logged-in user's nickname or a login prompt, and the VIP state, in the profile tab.
 * initData reads this from MyUtils and GlobalInfo; the base calls it after the view is created,
 * and it runs again on each resume and when EventBus delivers a UserVo or a type-6
 * DataOperatMessage. Those handlers run on the main thread because they set view text. Taps reach
 * onClick through the binding class.
 */
package com.common.tang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;

import com.common.tang.activity.SettingActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.MyUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 tab: who is logged in (a tap logs in when nobody is), the VIP entry and the settings
 * entry. Refreshed on resume, on login (UserVo) and on logout or cancel (message 6).
 */
public class MineFragment extends MyBaseFragment {
    @BindView(R.id.tv_mine_login)
    TextView loginView;
    @BindView(R.id.tv_mine_vip)
    TextView vipView;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        super.initData();
        // Both checks are needed: a logged-in flag with no user record still falls back to the
        // login prompt.
        if (MyUtils.isLogin() && GlobalInfo.userInfo != null) {
            loginView.setText(GlobalInfo.userInfo.getNickname());
        } else {
            loginView.setText("点击登录");
        }
        vipView.setText(MyUtils.isVip(mContext) ? "会员已开通" : "开通会员");
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    @OnClick({R.id.tv_mine_login, R.id.tv_mine_vip, R.id.tv_mine_setting})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_mine_login) {
            // When already logged in, tapping the name does nothing.
            if (!MyUtils.isLogin()) {
                MyCommonUtils.hintLogin(mContext);
            }
        } else if (view.getId() == R.id.tv_mine_vip) {
            MyUtils.startActivity(mContext, VipUpdateActivity2.class);
        } else if (view.getId() == R.id.tv_mine_setting) {
            MyUtils.startActivity(mContext, SettingActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo userVo) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataOperatMessage message) {
        // Other message types are ignored here.
        if (message.getType() == 6) {
            initData();
        }
    }
}
