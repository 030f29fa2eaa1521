/*
 * Connects EventActivity's tab layout, pager and frame fields to views under a root, and routes
 * clicks on the two title buttons to target.onClick. The one-argument constructor uses the
 * window's decor view as the root. The button views are kept in fields so unbind can remove their
 * listeners as well as clear the view fields. After unbind, target is null and a second call
 * throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  private View titleLeftBtn0View;

  private View titleRightBtn1View;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.tabEvent = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.frameLay = Utils.findRequiredViewAsType(source, R.id.frame_lay, "field 'frameLay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    titleLeftBtn0View = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap runs onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabEvent = null;
    target.viewpager = null;
    target.frameLay = null;

    // Removing the listeners drops their reference to target, so the buttons stop calling into a
    // destroyed activity.
    titleLeftBtn0View.setOnClickListener(null);
    titleLeftBtn0View = null;
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
