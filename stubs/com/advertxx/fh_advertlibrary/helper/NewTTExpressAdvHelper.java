// Stands in for the advert library's NewTTExpressAdvHelper (com.advertxx.fh_advertlibrary): only its
// listener of an express advert's outcome is used.
package com.advertxx.fh_advertlibrary.helper;

public class NewTTExpressAdvHelper {
    public interface TTExpressAdvListener {
        void onSkip();

        void onNetworkError();
    }
}
