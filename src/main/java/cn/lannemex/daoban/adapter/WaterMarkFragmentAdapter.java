/*
 * Feeds a ViewPager one WaterMarkFragment per category name, using the name as the page title.
 * Each page gets the same choose callback, so a choice on any tab reaches the same receiver. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the others stay
 * started.
 */
package cn.lannemex.daoban.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.lannemex.daoban.dialog.WaterMarkTypeDialog;
import cn.lannemex.daoban.ui.fragment.WaterMarkFragment;

import java.util.List;

public class WaterMarkFragmentAdapter extends FragmentPagerAdapter {
    private List<String> waterClassfyModelList;
    private WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface;

    public WaterMarkFragmentAdapter(FragmentManager fm, List<String> waterClassfyModelList, WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.waterClassfyModelList = waterClassfyModelList;
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager has none for this position; after that the
        // FragmentManager reuses the one it kept.
        return new WaterMarkFragment(waterClassfyModelList.get(position), waterChooseInterface);
    }


    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return waterClassfyModelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return waterClassfyModelList.get(position);
    }
}
