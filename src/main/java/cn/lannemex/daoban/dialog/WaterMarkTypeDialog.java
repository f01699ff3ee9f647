/*
 * Presents watermark categories as tabs over a ViewPager inside a bottom sheet dialog. initView
 * finds the tab bar and pager and builds the adapter, using the isPhoto flag and the chooser
 * callback as they stand at that moment. Because of that, setIsPhoto and setWaterChooseInterface
 * must be called before the view is created. onStart sets the sheet's peek height, and initEvent
 * forwards every page selection to the inherited onPageChange.
 */
package cn.lannemex.daoban.dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.WaterMarkFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.green.mainlibrary.utils.ScreenUtils;
import com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkTypeDialog extends ViewPagerBottomSheetDialogFragment {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isPhoto = false;

    @Override
    protected void initView() {
        tabLayout = mRootView.findViewById(R.id.tablayout);
        viewpager = mRootView.findViewById(R.id.viewpager);
        // A zero height hides the selected-tab underline.
        tabLayout.setSelectedTabIndicatorHeight(0);
        GetWM_CategoryList();
    }

    public void setIsPhoto() {
        isPhoto = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        //这时弹出高度为屏幕高度的 2/3
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(getContext()) * 2 / 3);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChange(viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void GetWM_CategoryList() {
        List<String> data = new ArrayList<>();
        // When isPhoto is set the list stays empty, so the pager gets no pages and no tabs.
        if (!isPhoto) {
            data.add("工程水印");
            data.add("考勤打卡");
        }
        // The adapter receives the callback reference current at this point, so setting it later
        // does not reach the pages.
        WaterMarkFragmentAdapter adapter = new WaterMarkFragmentAdapter(getChildFragmentManager(), data, waterChooseInterface);
        // Keeps every category page alive off screen; with the two categories the limit is 2.
        viewpager.setOffscreenPageLimit(data.size());
        viewpager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps the tab selection and pager
        // position in step.
        tabLayout.setupWithViewPager(viewpager);
    }

    private WaterChooseInterface waterChooseInterface;

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_sheet;
    }


    public interface WaterChooseInterface {
        /**
         * Receives the image URL of the watermark the user picked.
         */
        void onSelect(String imageUrl);
    }
}
