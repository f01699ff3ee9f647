// Stands in for the advert library's BannerAdvertHelper (com.advertxx.fh_advertlibrary): shows no banner.
package com.advertxx.fh_advertlibrary.helper;

public class BannerAdvertHelper {
}
