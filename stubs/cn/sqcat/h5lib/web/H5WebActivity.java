// Stand-in for cn.sqcat.h5lib.web.H5WebActivity: shows a web page in a WebView, under a bar with
// a back button and the title (the "title" extra until the page names its own) unless it is
// opened full screen.
package cn.sqcat.h5lib.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class H5WebActivity extends AppCompatActivity {
    public static void onStart(Context context, String url, boolean fullScreen) {
        Intent intent = new Intent(context, H5WebActivity.class).putExtra("url", url).putExtra("fullScreen", fullScreen);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        if (!getIntent().getBooleanExtra("fullScreen", false)) {
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout bar = new LinearLayout(this);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView back = new TextView(this);
            back.setText("‹");
            back.setTextSize(28);
            back.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            back.setOnClickListener(v -> finish());
            title.setTextSize(17);
            bar.addView(back);
            bar.addView(title);
            root.addView(bar, new LinearLayout.LayoutParams(-1, (int) (48 * dp)));
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setText(t);
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
