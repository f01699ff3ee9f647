package cn.lannemex.daoban.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A city chosen in SearchCityActivity; the last one saved is the weather line's city.
 */
public class MyCityBean extends LitePalSupport {
    private String cityId;
    private String cityName;

    public MyCityBean() {
    }

    public MyCityBean(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
