/*
 * Sets up the home screen's five tabs. It fills the label, selected-icon, normal-icon and fragment
 * lists in the same index order and hands them to BaseHomeActivity. On start it selects tab 0 and
 * refreshes user info. A DataOperatMessage of type 23 switches to tab 1.
 */
package com.common.tang.activity;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.ui.fragment.CameraByOpenGlActivity;
import cn.lannemex.daoban.ui.fragment.HomeFragment;
import cn.lannemex.daoban.ui.fragment.MemoFragment;
import cn.lannemex.daoban.ui.fragment.ScheduleListFragment;

import com.common.tang.MyApplication;
import com.common.tang.fragment.MineFragment;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.message.DataOperatMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  首页
 *  - Tab切换
 */
public class MainActivity extends BaseHomeActivity {

    /**
     * Index i of tabText, selectIcon, normalIcon and fragments all describe the same tab, so
     * adding or reordering a tab means changing all four lists.
     */
    List<String> tabText = new ArrayList<>();
    List<Object> normalIcon = new ArrayList<>();
    List<Object> selectIcon = new ArrayList<>();


    @Override
    public void initialContent() {
        tabText.add("排班管理");
        tabText.add("排班日历");
        tabText.add("待办事项");
        tabText.add("水印打卡");
        tabText.add("个人中心");

        selectIcon.add(R.mipmap.tab_icon_guanli_pre);
        selectIcon.add(R.mipmap.tab_icon_rili_pre);
        selectIcon.add(R.mipmap.tab_icon_shixiang_pre);
        selectIcon.add(R.mipmap.icon_tab_daka_pre1);
        selectIcon.add(R.mipmap.tab_icon_user_pre);

        normalIcon.add(R.mipmap.tab_icon_guanli);
        normalIcon.add(R.mipmap.tab_icon_rili);
        normalIcon.add(R.mipmap.tab_icon_shixiang);
        normalIcon.add(R.mipmap.icon_tab_daka_pre8);
        normalIcon.add(R.mipmap.tab_icon_user);

        // These assignments replace the base class lists, which the base class reads when it
        // builds the tabs.
        super.tabText = tabText;
        super.normalIcon = normalIcon;
        super.selectIcon = selectIcon;

        // The order here must match tabText; for example, index 1 ("排班日历") is HomeFragment.
        fragments.add(new ScheduleListFragment());
        fragments.add(new HomeFragment());
        fragments.add(new MemoFragment());
        fragments.add(new CameraByOpenGlActivity());
        fragments.add(new MineFragment());
    }

    @Override
    public void initData() {
        // Tab 0 is selected before super.initData runs.
        setSelectTab(0);
        MyApplication.setAdvertFreeTime();
        super.initData();
        MyCommonUtils.getAndSaveUserInfo2(true,mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage dataOperatMessage) {
        if (dataOperatMessage.getType() ==23 ){
            // Index 1 is the HomeFragment tab.
            setSelectTab( 1 );
        }
    }

}
