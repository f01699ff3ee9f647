// Stand-in for EasyNavigationBar (com.next.easynavigation.view.EasyNavigationBar): a content area
// holding the tab fragments above a divider and a row of tabs. Each tab is a vertical LinearLayout
// of the icon (in a FrameLayout with a red hint dot) and a TextView with the title; a tap on it
// (or selectTab) shows that tab's fragment, hides the others and colours the titles.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.next.easynavigation.constant.Anim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EasyNavigationBar extends LinearLayout {
    private final FrameLayout content;
    private final View line;
    private final LinearLayout tabRow;
    private List<String> titles = new ArrayList<>();
    private List<Object> normalIcons = new ArrayList<>();
    private List<Object> selectIcons = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private final Set<Fragment> added = new HashSet<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private int lineHeight = 1, lineColor = Color.LTGRAY, navigationHeight = 60, iconSize = 28, tabTextSize = 12, tabTextTop = 2;
    private int normalTextColor = Color.GRAY, selectTextColor = Color.BLACK;
    private int currentPosition = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        // a fixed framework id, so fragments restored after recreation find their container
        content.setId(android.R.id.tabcontent);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        line = new View(context);
        addView(line);
        tabRow = new LinearLayout(context);
        addView(tabRow);
    }

    public EasyNavigationBar titleItems(List<String> titles) { this.titles = titles; return this; }
    public EasyNavigationBar normalIconItems(List<Object> icons) { normalIcons = icons; return this; }
    public EasyNavigationBar selectIconItems(List<Object> icons) { selectIcons = icons; return this; }
    public EasyNavigationBar fragmentList(List<Fragment> fragments) { this.fragments = fragments; return this; }
    public EasyNavigationBar fragmentManager(FragmentManager fm) { fragmentManager = fm; return this; }
    public EasyNavigationBar lineHeight(int dp) { lineHeight = dp; return this; }
    public EasyNavigationBar lineColor(int color) { lineColor = color; return this; }
    public EasyNavigationBar navigationHeight(int dp) { navigationHeight = dp; return this; }
    public EasyNavigationBar iconSize(int dp) { iconSize = dp; return this; }
    public EasyNavigationBar tabTextSize(int sp) { tabTextSize = sp; return this; }
    public EasyNavigationBar tabTextTop(int dp) { tabTextTop = dp; return this; }
    public EasyNavigationBar normalTextColor(int color) { normalTextColor = color; return this; }
    public EasyNavigationBar selectTextColor(int color) { selectTextColor = color; return this; }
    public EasyNavigationBar onTabClickListener(OnTabClickListener l) { onTabClickListener = l; return this; }
    // The middle "add" button (mode 1), gradients and animations are not drawn by this stand-in.
    public EasyNavigationBar mode(int mode) { return this; }
    public EasyNavigationBar addIconSize(int dp) { return this; }
    public EasyNavigationBar addLayoutRule(int rule) { return this; }
    public EasyNavigationBar addLayoutBottom(int dp) { return this; }
    public EasyNavigationBar addAlignBottom(boolean alignBottom) { return this; }
    public EasyNavigationBar addAsFragment(boolean asFragment) { return this; }
    public EasyNavigationBar showGradient(boolean showGradient) { return this; }
    public EasyNavigationBar anim(Anim anim) { return this; }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Makes one tab per title and shows the first one. */
    public void build() {
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(lineHeight)));
        line.setBackgroundColor(lineColor);
        tabRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));
        tabRow.removeAllViews();
        icons.clear();
        texts.clear();
        hintPoints.clear();
        for (int i = 0; i < titles.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments.set(i, restored);
                added.add(restored);
            }
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            FrameLayout iconBox = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            iconBox.addView(icon, new FrameLayout.LayoutParams(dp(iconSize), dp(iconSize)));
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            point.setBackground(dot);
            point.setVisibility(GONE);
            iconBox.addView(point, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
            TextView text = new TextView(getContext());
            text.setText(titles.get(i));
            text.setTextSize(tabTextSize);
            text.setPadding(0, dp(tabTextTop), 0, 0);
            tab.addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            int position = i;
            tab.setOnClickListener(v -> {
                // a listener answering true keeps the current tab
                if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) selectTab(position);
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            texts.add(text);
            hintPoints.add(point);
        }
        selectTab(0);
    }

    public void selectTab(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < texts.size(); i++) {
            boolean selected = i == position;
            Fragment fragment = fragments.get(i);
            if (selected && added.add(fragment)) ft.add(content.getId(), fragment, "tab" + i);
            if (selected) ft.show(fragment);
            else if (added.contains(fragment)) ft.hide(fragment);
            texts.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
            Object icon = (selected ? selectIcons : normalIcons).get(i);
            if (icon instanceof Integer) icons.get(i).setImageResource((Integer) icon);
            else Glide.with(icons.get(i)).load(icon).into(icons.get(i));
        }
        // also runs when a message switches tabs while another activity is on top
        ft.commitAllowingStateLoss();
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setHintPoint(int position, boolean visible) {
        hintPoints.get(position).setVisibility(visible ? VISIBLE : GONE);
    }

    public void clearHintPoint(int position) {
        setHintPoint(position, false);
    }

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }
}
