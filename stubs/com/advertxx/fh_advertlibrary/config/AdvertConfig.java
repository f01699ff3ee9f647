// Stands in for the advert library's AdvertConfig (com.advertxx.fh_advertlibrary): no adverts are
// served, so the device parameters are not kept.
package com.advertxx.fh_advertlibrary.config;

import android.content.Context;

public class AdvertConfig {
    public static void initParam(Context context, String oaid) {
    }
}
