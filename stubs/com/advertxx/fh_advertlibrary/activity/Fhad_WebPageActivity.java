// Stands in for the advert library's web page screen (com.advertxx.fh_advertlibrary): the page in
// a WebView under a bar with a back button and the given title, as the h5lib stand-in shows it.
package com.advertxx.fh_advertlibrary.activity;

import android.content.Context;
import android.content.Intent;

import cn.sqcat.h5lib.web.H5WebActivity;

public class Fhad_WebPageActivity extends H5WebActivity {
    public static void openActivity(Context context, String url, String title) {
        context.startActivity(new Intent(context, Fhad_WebPageActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
