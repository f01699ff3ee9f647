/*
 * Looks up the fragment's banner, two lists, city text and weather views inside the given root
 * view and stores them in the fragment's fields. It attaches a debouncing click listener to seven
 * views, and all of them call the same onViewClicked, which tells them apart by the view passed
 * in. Each view that gets a listener is also kept in this binding, so unbind can detach those
 * listeners later. The root must already hold the fragment's inflated layout, and unbind may run
 * only once per binding.
 */
package cn.lannemex.daoban.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.stx.xhb.xbanner.XBanner;

/**
 * Binds ScheduleListFragment's views and routes the clicks on the add, delete, weather, city and
 * title bar statistics views to onViewClicked.
 */
public class ScheduleListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ScheduleListFragment target;

  /**
   * Each of these seven fields keeps a view whose click listener this binding set, so unbind can
   * clear exactly those listeners; views that are only stored in fields need no entry here.
   */
  private View viewImgAddClasses;

  private View viewImgAddSchedule;

  private View viewWeatherText;

  private View viewTvCity;

  private View viewLine1;

  private View viewImgDeleteSchedule;

  private View viewPubTitleMenuImg;

  /**
   * Each findRequired call throws if its id is missing from source, and the typed ones also throw
   * if the view has another class. The layout must therefore hold all of these ids, and the quoted
   * text only names the field or method in that error.
   */
  public ScheduleListFragment_ViewBinding(final ScheduleListFragment target, View source) {
    this.target = target;

    View view;
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner_schedule, "field 'mXBanner'", XBanner.class);
    target.recyclerViewClasses = Utils.findRequiredViewAsType(source, R.id.recycler_view_classes, "field 'recyclerViewClasses'", RecyclerView.class);
    target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recycler_view_schedule, "field 'recyclerViewSchedule'", RecyclerView.class);
    // tv_city is both stored in tvcity and made clickable, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvcity' and method 'onViewClicked'");
    target.tvcity = Utils.castView(view, R.id.tv_city, "field 'tvcity'", TextView.class);
    viewTvCity = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weather_text, "field 'weather_text' and method 'onViewClicked'");
    target.weather_text = Utils.castView(view, R.id.weather_text, "field 'weather_text'", TextView.class);
    viewWeatherText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next five views have no field in the fragment; only their listener and the reference in
    // this binding are set.
    view = Utils.findRequiredView(source, R.id.img_add_classes, "method 'onViewClicked'");
    viewImgAddClasses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_schedule, "method 'onViewClicked'");
    viewImgAddSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "method 'onViewClicked'");
    viewLine1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_schedule, "method 'onViewClicked'");
    viewImgDeleteSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_title_menu_img, "method 'onViewClicked'");
    viewPubTitleMenuImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleListFragment target = this.target;
    // A second call finds target null and fails here with a clear message rather than a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its views be collected once its view is gone, and any
    // later use of them shows up as a null.
    target.mXBanner = null;
    target.recyclerViewClasses = null;
    target.recyclerViewSchedule = null;
    target.tvcity = null;
    target.tvWeather = null;
    target.iv_weather = null;
    target.weather_text = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    viewImgAddClasses.setOnClickListener(null);
    viewImgAddClasses = null;
    viewImgAddSchedule.setOnClickListener(null);
    viewImgAddSchedule = null;
    viewWeatherText.setOnClickListener(null);
    viewWeatherText = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLine1.setOnClickListener(null);
    viewLine1 = null;
    viewImgDeleteSchedule.setOnClickListener(null);
    viewImgDeleteSchedule = null;
    viewPubTitleMenuImg.setOnClickListener(null);
    viewPubTitleMenuImg = null;
  }
}
