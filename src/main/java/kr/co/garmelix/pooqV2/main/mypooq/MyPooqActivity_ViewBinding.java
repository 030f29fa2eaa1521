/*
 * Connects MyPooqActivity's container field and its two title-button click handlers to views, and
 * undoes all of it in unbind.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class MyPooqActivity_ViewBinding implements Unbinder {
  private MyPooqActivity target;

  private View titleLeftBtn0View;

  private View titleRightBtn1View;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MyPooqActivity_ViewBinding(MyPooqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPooqActivity_ViewBinding(final MyPooqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the activity's layout must hold
    // webview_container, titleLeftBtn0 and titleRightBtn1.
    target.webViewcontainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewcontainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    titleLeftBtn0View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding a click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPooqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; the listeners are then removed so the
    // views no longer reach the activity.
    this.target = null;

    target.webViewcontainer = null;

    titleLeftBtn0View.setOnClickListener(null);
    titleLeftBtn0View = null;
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
