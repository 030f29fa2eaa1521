/*
 * Holds the title bar views (back and close buttons and title text) and the content frame of the
 * baseball activity layout, filled in by its Impl subclass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseballBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContents;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are final and set once; a subclass passes them in exactly this order.
   */
  protected ActivityBaseballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContents, ImageButton ibBack, ImageButton ibClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContents = flContents;
    this.ibBack = ibBack;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }
}
