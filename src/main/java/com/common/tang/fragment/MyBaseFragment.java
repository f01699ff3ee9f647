/*
 * Base of the tab fragments: a subclass gives its layout id and overrides initializeView, initData
 * and onClick as needed. onCreateView inflates and binds the views; onViewCreated registers with
 * EventBus, then calls initializeView and initData in that order; onDestroyView unregisters and
 * unbinds. The title-bar and list helpers work on views of the inflated layout, so they belong
 * after onCreateView, e.g. in initializeView.
 */
package com.common.tang.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lannemex.daoban.R;

import com.common.tang.activity.MyBaseAppActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab fragments: inflates the layout, binds ButterKnife, joins the EventBus when the
 * fragment has @Subscribe methods, then runs initializeView and initData.
 */
public abstract class MyBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * The host activity, taken in onAttach; the title bar's back arrow finishes it.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity rather than the passed context, since finish() is called on it.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(thisLayoutResourceId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers only when hasSubscriber finds subscriber methods; EventBus's register throws
        // for a class with no @Subscribe methods.
        if (MyBaseAppActivity.hasSubscriber(getClass(), MyBaseFragment.class)) {
            EventBus.getDefault().register(this);
        }
        // initializeView runs before initData so the views are set up before data fills them.
        initializeView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Guarded because the fragment may never have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the bound views before super; the bound fields are null afterwards.
        unbinder.unbind();
        super.onDestroyView();
    }

    /** Title bar: left text, title, back arrow (closes the screen) and menu text; empty texts hide. */
    public void initPubTitleBar(String left, String title, boolean showBack, String menu) {
        // getView() is non-null only between onCreateView and onDestroyView.
        View root = getView();
        show(root.findViewById(R.id.pub_title_left), left);
        ((TextView) root.findViewById(R.id.pub_title_text)).setText(title);
        show(root.findViewById(R.id.pub_title_menu), menu);
        View back = root.findViewById(R.id.pub_title_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The back arrow closes the whole host activity, even when this fragment is one tab of
        // several.
        back.setOnClickListener(v -> mContext.finish());
    }

    public void initPubTitleBar(String left, String title, boolean showBack, String menu, int menuImgRes) {
        initPubTitleBar(left, title, showBack, menu);
        // Runs the four-argument form, then shows the menu image, which that form leaves alone.
        ImageView menuImg = getView().findViewById(R.id.pub_title_menu_img);
        menuImg.setImageResource(menuImgRes);
        menuImg.setVisibility(View.VISIBLE);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A vertical list; nestedScroll false lets an enclosing scroll view do the scrolling. */
    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, boolean nestedScroll) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(nestedScroll);
        recyclerView.setAdapter(adapter);
    }

    public void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
