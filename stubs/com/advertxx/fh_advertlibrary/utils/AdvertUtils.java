// Stands in for the advert library's AdvertUtils (com.advertxx.fh_advertlibrary): no adverts are
// served, so no placement has one.
package com.advertxx.fh_advertlibrary.utils;

import com.advertxx.fh_advertlibrary.network.bean.AdvertModel;

public class AdvertUtils {
    public static AdvertModel searchFirstAdvertByLocation(String location) {
        return null;
    }
}
