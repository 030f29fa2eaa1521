/*
 * Binds SchedulesActivity's view fields and its two title-button click handlers to views found
 * under a root view, and undoes that binding on unbind. The constructor looks up each field by
 * resource id and casts it to the field's declared type. It then attaches debounced listeners that
 * send both title buttons to the activity's single onClick. unbind clears the fields and listeners
 * and can run only once per binding object.
 */
package kr.co.garmelix.pooqV2.main.schedules;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.ObservableHorizontalScrollView;

public class SchedulesActivity_ViewBinding implements Unbinder {
  private SchedulesActivity target;

  private View titleLeftBtnView;

  private View titleRightBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public SchedulesActivity_ViewBinding(SchedulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedulesActivity_ViewBinding(final SchedulesActivity target, View source) {
    this.target = target;

    // view is reused for both title buttons. Those two views are also kept in fields so that
    // unbind can detach their listeners.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.weekBtn = Utils.findRequiredViewAsType(source, R.id.button_week, "field 'weekBtn'", ImageButton.class);
    target.todayTxt = Utils.findRequiredViewAsType(source, R.id.text_today, "field 'todayTxt'", TextView.class);
    target.nowTimeTxt = Utils.findRequiredViewAsType(source, R.id.text_now_time, "field 'nowTimeTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTxt'", TextView.class);
    target.nowBtn = Utils.findRequiredViewAsType(source, R.id.button_now, "field 'nowBtn'", Button.class);
    target.nowTxt = Utils.findRequiredViewAsType(source, R.id.text_now, "field 'nowTxt'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableHorizontalScrollView.class);
    target.horizontalBar = Utils.findRequiredViewAsType(source, R.id.horizontalbar, "field 'horizontalBar'", LinearLayout.class);
    target.prevBtn = Utils.findRequiredViewAsType(source, R.id.button_prev, "field 'prevBtn'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'nextBtn'", ImageButton.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Both title buttons call the same target.onClick, so the activity has to tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SchedulesActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.weekBtn = null;
    target.todayTxt = null;
    target.nowTimeTxt = null;
    target.dateTxt = null;
    target.nowBtn = null;
    target.nowTxt = null;
    target.scrollView = null;
    target.horizontalBar = null;
    target.prevBtn = null;
    target.nextBtn = null;
    target.recycler = null;
    target.swipeLayout = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which captures
    // the activity.
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
