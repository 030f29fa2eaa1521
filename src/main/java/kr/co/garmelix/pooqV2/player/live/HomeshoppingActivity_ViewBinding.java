/*
 * Binds the activity's frame_order view into orderFrame, searching the window's decor view when
 * only the activity is given; unbind nulls the field and throws if called a second time.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class HomeshoppingActivity_ViewBinding implements Unbinder {
  private HomeshoppingActivity target;

  public HomeshoppingActivity_ViewBinding(HomeshoppingActivity target) {
    // The decor view holds the whole window, including the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeshoppingActivity_ViewBinding(HomeshoppingActivity target, View source) {
    this.target = target;

    target.orderFrame = Utils.findRequiredViewAsType(source, R.id.frame_order, "field 'orderFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeshoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderFrame = null;
  }
}
