// Stands in for the advert library's AdvertModel (com.advertxx.fh_advertlibrary): one advert
// placement; none is ever made here, as no adverts are served.
package com.advertxx.fh_advertlibrary.network.bean;

public class AdvertModel {
    private String advert_title, advert_param_0, advert_param_1, advert_param_3, advert_param_4;

    public String getAdvert_title() {
        return advert_title;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }

    public String getAdvert_param_1() {
        return advert_param_1;
    }

    public String getAdvert_param_3() {
        return advert_param_3;
    }

    public String getAdvert_param_4() {
        return advert_param_4;
    }
}
