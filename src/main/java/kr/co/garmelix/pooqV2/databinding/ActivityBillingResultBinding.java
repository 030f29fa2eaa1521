/*
 * Exposes the nested app bar binding and the container frame of the billing result layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBillingResultBinding extends ViewDataBinding {
  @NonNull
  public final AppbarLayoutBinding appbarLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * appbarLayout is a binding, not a view; the Impl passes the one built for its include slot.
   */
  protected ActivityBillingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarLayoutBinding appbarLayout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.container = container;
  }
}
