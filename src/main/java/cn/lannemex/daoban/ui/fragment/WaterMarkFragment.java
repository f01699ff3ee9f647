/*
 * Shows a three-column grid of the watermarks that WaterMarkBean.getList returns for the category
 * given at construction, and hands the tapped item's name to the callback that was also given at
 * construction.
 */
package cn.lannemex.daoban.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.WaterMarkListAdapter;
import cn.lannemex.daoban.bean.WaterMarkBean;
import cn.lannemex.daoban.dialog.WaterMarkTypeDialog;

import com.common.tang.fragment.MyBaseFragment;

/**
 * One page of WaterMarkTypeDialog: the watermarks of a category; a tap hands its name to the chooser.
 */
public class WaterMarkFragment extends MyBaseFragment {
    private final String category;
    private final WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface;

    public WaterMarkFragment(String category, WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface) {
        this.category = category;
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_water_mark;
    }

    /**
     * Runs once the layout is inflated, because getView must not be null here. The adapter's list
     * is fixed at this point, so showing another category needs a new fragment.
     */
    @Override
    public void initializeView() {
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        WaterMarkListAdapter adapter = new WaterMarkListAdapter(WaterMarkBean.getList(category));
        // Only the name leaves this fragment; the chooser gets no other field of the picked item.
        adapter.setOnItemClickListener(waterModel -> waterChooseInterface.onSelect(waterModel.getName()));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
    }
}
