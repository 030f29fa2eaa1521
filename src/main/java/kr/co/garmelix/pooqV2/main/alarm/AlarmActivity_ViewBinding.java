/*
 * Connects AlarmActivity to its layout by finding the frame container and the two title buttons by
 * id. The container goes into the activity's field, and both buttons' clicks reach its onClick
 * through a debouncing listener. The button views are kept so unbind can clear their listeners and
 * drop the references.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  private View titleLeftBtn0View;

  private View titleRightBtn1View;

  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // Searches the window's decor view, so views anywhere in the activity's window, title buttons
    // included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.frameLay = Utils.findRequiredViewAsType(source, R.id.frame_lay, "field 'frameLay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    titleLeftBtn0View = view;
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
    AlarmActivity target = this.target;
    // A second unbind throws; nulling target first is what marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLay = null;

    // Clearing the listeners stops the buttons from holding the activity through the anonymous
    // listeners.
    titleLeftBtn0View.setOnClickListener(null);
    titleLeftBtn0View = null;
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
