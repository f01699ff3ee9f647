// Stands in for the advert library's CommonAdvertLoadHelper (com.advertxx.fh_advertlibrary): no
// advert can be loaded, which the listener hears as onNetworkError at once.
package com.advertxx.fh_advertlibrary.helper;

import android.app.Activity;

public class CommonAdvertLoadHelper {
    public static void shoNewExpressAdv(Activity activity, NewTTExpressAdvHelper.TTExpressAdvListener listener, String location) {
        listener.onNetworkError();
    }
}
