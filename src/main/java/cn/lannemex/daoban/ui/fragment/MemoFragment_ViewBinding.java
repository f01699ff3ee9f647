/*
 * Wires a MemoFragment to its inflated layout through ButterKnife. The constructor looks up the
 * list, the calendar and two text views by id and stores them in the fragment's fields. It then
 * routes clicks on the month, year, add, delete and update views to the fragment's single
 * onViewClicked handler. The clicked views are also kept in this object's own fields so that
 * unbind can detach their listeners later. Construction needs the layout to be inflated already,
 * and unbind may run only once, because a second call throws IllegalStateException.
 */
package cn.lannemex.daoban.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.haibin.calendarview.CalendarView;

public class MemoFragment_ViewBinding implements Unbinder {
  private MemoFragment target;

  private View viewTvMonth;

  private View viewTvYear;

  private View viewTvAdd;

  private View viewTvDelete;

  private View viewTvUpdate;

  public MemoFragment_ViewBinding(final MemoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // of another class, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // Month and year act both as fields and as click sources, so each view is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTextMonth' and method 'onViewClicked'");
    target.mTextMonth = Utils.castView(view, R.id.tv_month, "field 'mTextMonth'", TextView.class);
    viewTvMonth = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTextYear' and method 'onViewClicked'");
    target.mTextYear = Utils.castView(view, R.id.tv_year, "field 'mTextYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Add, delete and update only need a click handler, so no fragment field is set for them and
    // only this binding keeps the reference.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind fail on the check above instead of
    // touching views that were already cleared.
    this.target = null;

    target.recyclerView = null;
    target.mCalendarView = null;
    target.mTextMonth = null;
    target.mTextYear = null;

    // Removing each listener before dropping the reference detaches the anonymous listeners, which
    // capture the fragment, from the views.
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
