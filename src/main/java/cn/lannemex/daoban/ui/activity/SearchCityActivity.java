/*
 * Lets the user type a city name, looks it up with QWeather's geo lookup, and shows the matches in
 * a list. Tapping a child view of a match stores that city as a new MyCityBean row and closes the
 * screen. Searching again replaces the list.
 */
package cn.lannemex.daoban.ui.activity;

import android.view.View;
import android.widget.EditText;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.adapter.SearchCityAdapter;
import cn.lannemex.daoban.bean.MyCityBean;

import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.activity.MyBaseAppActivity;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;

import java.util.ArrayList;

/**
 * Searches cities by name; a tapped city is saved as the weather city and the screen closes.
 */
public class SearchCityActivity extends MyBaseAppActivity {
    private EditText etSearch;
    private SearchCityAdapter adapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_search_city;
    }

    @Override
    public void initializeView() {
        initPubTitleBar("选择城市", true);
        etSearch = findViewById(R.id.et_search_city);
        findViewById(R.id.tv_search).setOnClickListener(this);
        adapter = new SearchCityAdapter(R.layout.item_search_city, new ArrayList<>());
        initRecyclerView(findViewById(R.id.recycler_view), adapter);
        // A child-view click, not a plain item click, triggers the save. Each tap adds a row, and
        // earlier rows stay.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GeoBean.LocationBean city = adapter.getData().get(position);
            new MyCityBean(city.getId(), city.getName()).save();
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_search) return;
        // The typed text is sent as it is, without trimming.
        QWeather.getGeoCityLookup(mContext, etSearch.getText().toString(), new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                // Clearing the list on error keeps old results from looking like answers to the
                // new search.
                adapter.replaceData(new ArrayList<>());
                ToastUtils.showShort(throwable.getMessage());
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                adapter.replaceData(geoBean.getLocationBean());
            }
        });
    }
}
