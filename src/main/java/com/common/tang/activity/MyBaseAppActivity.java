/*
 * Subclasses give a layout id and override the hooks they need. onCreate runs setContentView,
 * ButterKnife binding, EventBus registration, initializeView and initData in that order, and
 * onDestroy undoes the registration and the binding. The title bar helpers look up views by fixed
 * ids, so they work only on layouts that include those ids.
 */
package com.common.tang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lannemex.daoban.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout, binds ButterKnife, joins the EventBus when the screen
 * has @Subscribe methods, then runs initializeView and initData. Offers the shared title bar
 * (layout_pub_title_bar) and list set-up.
 */
public abstract class MyBaseAppActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The same object as this; set in onCreate and null before it.
     */
    protected Activity mContext;
    private Unbinder unbinder;

    public abstract int thisLayoutResourceId();

    public void initializeView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it,
        // and before the hooks that use them.
        setContentView(thisLayoutResourceId());
        mContext = this;
        unbinder = ButterKnife.bind(this);
        // Only screens with @Subscribe methods are registered, because EventBus register throws
        // for a class that has none.
        if (hasSubscriber(getClass(), MyBaseAppActivity.class)) {
            EventBus.getDefault().register(this);
        }
        initializeView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check covers screens that skipped registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is set in onCreate, so this relies on onCreate having reached the binding step.
        unbinder.unbind();
        super.onDestroy();
    }

    /** True when cls or one of its superclasses below base declares an @Subscribe method. */
    public static boolean hasSubscriber(Class<?> cls, Class<?> base) {
        // Walks from the concrete class up to, but not into, base. getDeclaredMethods sees each
        // class's own methods, private ones included, but not inherited ones, which is why the
        // loop is needed. When cls equals base, the result is false.
        for (; cls != null && cls != base; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void initPubTitleBar(String title, boolean showBack) {
        ((TextView) findViewById(R.id.pub_title_text)).setText(title);
        View back = findViewById(R.id.pub_title_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The back view gets this listener even when hidden; hiding it only stops it from being
        // tapped.
        back.setOnClickListener(v -> finish());
    }

    public void initPubTitleBar(String title, boolean showBack, String menuText) {
        initPubTitleBar(title, showBack);
        TextView menu = findViewById(R.id.pub_title_menu);
        menu.setText(menuText);
        // A null or empty menuText hides the menu view.
        menu.setVisibility(TextUtils.isEmpty(menuText) ? View.GONE : View.VISIBLE);
    }

    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initRecyclerView(int spanCount, RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setAdapter(adapter);
    }

    public void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /** Loading-view hooks: LoginActivity fills both in; the other screens show none. */
    protected void initLoadingStatusViewIfNeed() {
    }

    public void showLoading() {
    }
}
