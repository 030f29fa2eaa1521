/*
 * Binds PromotionActivity's toolbar field and its two title buttons to the layout, and removes
 * those bindings on unbind. The constructor looks up each view by id, failing if one is absent,
 * and attaches debouncing click listeners that forward to the activity's onClick. unbind nulls the
 * field, detaches the listeners, and throws if the bindings were already cleared.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View titleLeftButton;

  private View titleRightButton;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    titleLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a second unbind call hits the check above.
    this.target = null;

    target.toolbar = null;

    titleLeftButton.setOnClickListener(null);
    titleLeftButton = null;
    titleRightButton.setOnClickListener(null);
    titleRightButton = null;
  }
}
