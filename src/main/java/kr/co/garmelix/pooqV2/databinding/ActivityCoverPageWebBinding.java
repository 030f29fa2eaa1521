/*
 * Exposes the single content frame of the cover page web layout, supplied by the Impl subclass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCoverPageWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContents;

  protected ActivityCoverPageWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContents = flContents;
  }
}
