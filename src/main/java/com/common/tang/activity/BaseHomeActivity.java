/*
 * Builds the home screen's bottom tab bar and runs the startup and exit flows around it. A
 * subclass fills the parallel tab lists in initialContent. If there is an "apptab" advert,
 * initAppTabAdv inserts one more tab just before the last one. Only then does initialNavigationBar
 * hand the lists to the EasyNavigationBar. initData runs the consent-gated analytics and advert
 * setup, an update check and a popup advert. Back presses either show an exit advert or need two
 * presses within two seconds, and both paths end the process.
 */
package com.common.tang.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.sqcat.h5lib.web.TabLoadH5Fragment;

import com.advertxx.fh_advertlibrary.config.AdvertConfig;
import com.advertxx.fh_advertlibrary.helper.CommonAdvertLoadHelper;
import com.advertxx.fh_advertlibrary.helper.NewTTExpressAdvHelper;
import com.advertxx.fh_advertlibrary.network.Fhad_HttpMethodUtils;
import com.advertxx.fh_advertlibrary.network.bean.AdvertModel;
import com.advertxx.fh_advertlibrary.utils.AdvertUtils;
import com.common.tang.helper.UpdateHelper;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tang.project.listener.MyTouchListener;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.ConstantConfig;
import com.tino.daily_active.utils.DeviceToolHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeActivity extends MyBaseAppActivity {
    EasyNavigationBar navigationBar;
    /**
     * tabText, normalIcon, selectIcon and fragments are indexed by tab position, and the entries
     * at one index describe one tab, so inserts must go to the same index in every list.
     */
    List<String> tabText = new ArrayList<>();
    //未选中Tab的图标
    List<Object> normalIcon = new ArrayList<>();
    //选中Tab的图标
    List<Object> selectIcon = new ArrayList<>();

    /**
     * Null when no "apptab" advert exists. Being non-null decides whether the extra tab is
     * inserted and whether its hint point is set and later cleared.
     */
    private AdvertModel tabAdvertModel;
    /**
     * Time in ms of the last back press that showed the exit toast. Because it starts at 0, the
     * first press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * Read only while initialNavigationBar builds the bar, so setMode has an effect only if called
     * before initializeView runs.
     */
    private int mode = 0;
    //Middle icon， size
    private int addSize = 60;

    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    //---------------------------------------------------------------------------

    /**
     * create view or fragment into fragment list
     */
    public List<Fragment> fragments = new ArrayList<>();

    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    //initial content and add fragment into fragment list；
    public abstract void initialContent();

    public void onAddClicked() {
    }

    @Override
    public int thisLayoutResourceId() {
        return cn.lannemex.daoban.R.layout.activity_home;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        //set used times plus add by one time;
        int number_of_used = PreferenceConfig.getKeyValue("number_of_used", Integer.class) + 1;
        PreferenceConfig.setKeyValue("number_of_used", number_of_used);
        // Order matters: initialContent fills the tab lists, initAppTabAdv inserts into them, and
        // only after both does initialNavigationBar pass the lists to the bar.
        initialContent();
        initAppTabAdv();
        initialNavigationBar();

    }

    private void initAppTabAdv() {
        tabAdvertModel = AdvertUtils.searchFirstAdvertByLocation("apptab");
        if (tabAdvertModel == null) {
            return;
        }

        // Inserting at size() - 1 puts the advert tab just before the last tab, so each list must
        // already hold at least one entry. Example: with four tabs the advert goes to index 3, and
        // the old last tab moves to index 4, giving five tabs.
        fragments.add(fragments.size() - 1, TabLoadH5Fragment.newFullInstance(tabAdvertModel.getAdvert_param_3(),
                tabAdvertModel.getAdvert_param_1(), "getUserInfoFromAndroid", MyUtils.getUserId(this)));

        // The same size() - 1 index is used in all four lists so they stay aligned. Advert params
        // 0 and 4 become the icons, and params 3 and 1 go to the fragment.
        normalIcon.add(normalIcon.size() - 1, tabAdvertModel.getAdvert_param_0());
        selectIcon.add(selectIcon.size() - 1, tabAdvertModel.getAdvert_param_4());
        tabText.add(tabText.size() - 1, tabAdvertModel.getAdvert_title());

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAddSize(int addSize) {
        this.addSize = addSize;
    }

    /**
     * bottom navigation
     */
    private void initialNavigationBar() {
        navigationBar = findViewById(cn.lannemex.daoban.R.id.navigation_bar);
        navigationBar
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .lineHeight(1)//Divider line height 1dp
                .lineColor(Color.parseColor("#6E979797"))//Divider line color
                .navigationHeight(60)
                .addIconSize(42)
                .iconSize(28)
                .tabTextSize(10)
                .tabTextTop(0)
                .normalTextColor(getResources().getColor(cn.lannemex.daoban.R.color.color_8A8A8A))
                .selectTextColor(getResources().getColor(R.color.colorPrimary))
                .addLayoutRule(0)
                .addLayoutBottom(0)
                .addAlignBottom(true)
                .addAsFragment(true)
                .showGradient(true)
                .fragmentManager(getSupportFragmentManager())
                .mode(mode)
                .anim(Anim.ZoomIn)
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // the advert tab sits just before the last tab
                        if (tabAdvertModel != null && position == tabText.size() - 2) {
                            // Tapping the advert tab removes the hint point that was set after
                            // build. The handler returns false for every tab.
                            navigationBar.clearHintPoint(tabText.size() - 2);
                        }
                        return false;
                    }
                })
                .build();
        navigationBar.setNestedScrollingEnabled(true);
        if (tabAdvertModel != null) {
            // Marks the advert tab once the bar exists. With five tabs this is index 5 - 2 = 3.
            navigationBar.setHintPoint(tabText.size() - 2, true);
        }

    }

    /**
     * Works only after initializeView has built the bar; before that, navigationBar is null.
     */
    public void setSelectTab(int currentTabPosition) {
        navigationBar.selectTab(currentTabPosition);
    }

    @Override
    public void initData() {
        initPermission();
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    private void initPermission() {
        // Umeng, OAID and device-tool setup run only after the agreement stored under
        // "Accept_Agreement" has been accepted. VIP users also skip the OAID lookup and advert
        // refresh.
        boolean agreedAgreement = PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class);
        if (agreedAgreement) {
            if (!MyUtils.isVip(mContext)) {
                // got OAID;
                UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String s) {
                        AdvertConfig.initParam(mContext, s);
                        Fhad_HttpMethodUtils.updateAdvert_v2(mContext);
                    }
                });
            }

            UMConfigure.init(this, ConstantConfig.UMengAppKey, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            // 40 s
            MobclickAgent.setSessionContinueMillis(1000 * 40);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            DeviceToolHelper.init(new WeakReference<>(this), this.getPackageName());
        }
        // The update check runs only if storage write permission is already granted; this method
        // never asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // check new version
            new UpdateHelper(mContext, getSupportFragmentManager(), false);
        }
        // The popup advert is shown to every non-VIP user, whether or not the agreement was
        // accepted.
        if (!MyUtils.isVip(mContext)) {
            //ad; popup dialogs; [Important]
            showActiveDialog();
        }
    }

    /**
     * activate advertisment
     */
    private void showActiveDialog() {
        // Both listener callbacks are empty, so skipping the advert or a network error leaves the
        // user on the home screen.
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {

            @Override
            public void onSkip() {}

            @Override
            public void onNetworkError() {}
        }, "mainadmulti");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        try {
            // A non-VIP user gets the exit advert dialog when a "quitmulti" advert exists;
            // otherwise the double-press rule in exitHint applies. Any exception here finishes the
            // activity directly.
            if (AdvertUtils.searchFirstAdvertByLocation("quitmulti") == null || MyUtils.isVip(mContext)) {
                exitHint();
            } else {
                showExitDialog();
            }
        } catch (Exception e) {
            supportFinishAfterTransition();
        }
    }

    /**
     * exit dialog
     */
    private void showExitDialog() {
        // Both outcomes finish the activity and then end the whole process with System.exit(0).
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {

            @Override
            public void onSkip() {
                supportFinishAfterTransition();
                System.exit(0);
            }

            @Override
            public void onNetworkError() {
                supportFinishAfterTransition();
                System.exit(0);
            }
        }, "quitmulti");

    }

    private void exitHint() {
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A second press at
        // 11,500 ms (1,500 ms later) exits. A press at 12,500 ms (2,500 ms later) instead shows
        // the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {//System.currentTimeMillis() unit: ms
            MyUtils.showToast(this, this.getResources().getString(R.string.exit_press_again), Toast.LENGTH_LONG);
            exitTime = System.currentTimeMillis();
        } else {
            supportFinishAfterTransition();
            System.exit(0);
        }
    }

}
