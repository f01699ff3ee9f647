/*
 * Builds each agreement page address by appending a file name to one shared base, so moving the
 * pages needs only BASE changed.
 */
package com.thl.commonframe.config;

/**
 * Addresses of the app's agreement pages, opened in a WebView.
 */
public class AppConfig {
    /**
     * Must end in a slash, since the file names are appended directly.
     */
    private static final String BASE = "https://www.example.com/daoban/";
    public static final String url_agreement = BASE + "user_agreement.html";
    public static final String url_private = BASE + "privacy_policy.html";
    public static final String url_third = BASE + "third_party_sharing.html";
    public static final String url_list = BASE + "data_collection_list.html";
    public static final String url_vip = BASE + "vip_service.html";
}
