// Stands in for the advert library's network calls (com.advertxx.fh_advertlibrary): no advert list
// is fetched, so AdvertUtils finds none.
package com.advertxx.fh_advertlibrary.network;

import android.content.Context;

public class Fhad_HttpMethodUtils {
    public static void updateAdvert_v2(Context context) {
    }
}
