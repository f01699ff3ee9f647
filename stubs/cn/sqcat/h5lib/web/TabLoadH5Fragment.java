// Stand-in for cn.sqcat.h5lib.web.TabLoadH5Fragment: a home tab that fills with a web page and,
// once the page has loaded, calls the page's JavaScript function jsFunction with the user id.
package cn.sqcat.h5lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class TabLoadH5Fragment extends Fragment {
    public static TabLoadH5Fragment newFullInstance(String url, String title, String jsFunction, String userId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("jsFunction", jsFunction);
        args.putString("userId", userId);
        TabLoadH5Fragment fragment = new TabLoadH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(args.getString("jsFunction") + "(" + JSONObject.quote(args.getString("userId")) + ")", null);
            }
        });
        webView.loadUrl(args.getString("url"));
        return webView;
    }
}
