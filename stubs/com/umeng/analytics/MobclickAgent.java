// Stands in for the Umeng SDK's MobclickAgent (com.umeng.analytics): settings are taken and
// nothing is recorded or sent.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
