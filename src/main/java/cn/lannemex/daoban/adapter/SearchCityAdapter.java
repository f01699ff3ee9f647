/*
 * Shows city search results from the weather SDK, one line per location as name, then adm2, then
 * adm1, separated by spaces.
 */
package cn.lannemex.daoban.adapter;

import cn.lannemex.daoban.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qweather.sdk.bean.geo.GeoBean;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<GeoBean.LocationBean, BaseViewHolder> {
    public SearchCityAdapter(int layoutResId, List<GeoBean.LocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeoBean.LocationBean item) {
        helper.setText(R.id.tv_city_name,item.getName()+" "+item.getAdm2()+" "+item.getAdm1());
        // Registers the name view for child clicks, so taps reach the adapter's item-child click
        // listener rather than a per-row callback.
        helper.addOnClickListener(R.id.tv_city_name);
    }
}
