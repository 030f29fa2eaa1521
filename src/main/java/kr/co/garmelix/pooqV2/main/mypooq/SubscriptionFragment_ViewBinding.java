/*
 * Fills SubscriptionFragment's webview_container field from its inflated view and nulls it on
 * unbind.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    // Fails if the inflated layout has no webview_container.
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is cleared on the first.
    this.target = null;

    target.webviewContainer = null;
  }
}
