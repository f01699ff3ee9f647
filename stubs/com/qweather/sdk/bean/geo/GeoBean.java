// Stand-in for the QWeather SDK's city lookup result (com.qweather.sdk.bean.geo.GeoBean).
package com.qweather.sdk.bean.geo;

import java.util.List;

public class GeoBean {
    private final List<LocationBean> locationBean;

    public GeoBean(List<LocationBean> locationBean) {
        this.locationBean = locationBean;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    public static class LocationBean {
        private final String id, name, adm2, adm1;

        public LocationBean(String id, String name, String adm2, String adm1) {
            this.id = id;
            this.name = name;
            this.adm2 = adm2;
            this.adm1 = adm1;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdm2() {
            return adm2;
        }

        public String getAdm1() {
            return adm1;
        }
    }
}
