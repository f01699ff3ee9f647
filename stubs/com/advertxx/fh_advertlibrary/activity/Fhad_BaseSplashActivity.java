// Stands in for the advert library's splash base (com.advertxx.fh_advertlibrary): it drives the
// start screen (views, start data, then the agreement until it is accepted, else skip on to the
// app) and never shows a splash advert.
package com.advertxx.fh_advertlibrary.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Fhad_BaseSplashActivity extends AppCompatActivity {
    /** The skip button and the advert container of the splash layout, bound by initView. */
    public Button bt_confirm;
    public RelativeLayout rl_content;

    public abstract boolean isVip();

    /** Sets the layout and binds the views. */
    public abstract void initView();

    public abstract void initData();

    /** How often the app was opened. */
    public abstract int numberUsed();

    /** Leaves the splash for the app. */
    public abstract void skip();

    public abstract void showAgreementAlert();

    /** The user's answer to the agreement. */
    public abstract void isAgree(boolean isAgree);

    /** Whether the agreement was accepted before. */
    public abstract boolean isAccept();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        if (!isAccept()) {
            showAgreementAlert();
        } else {
            skip();
        }
    }
}
