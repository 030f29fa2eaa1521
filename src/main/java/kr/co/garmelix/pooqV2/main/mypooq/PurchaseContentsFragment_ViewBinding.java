/*
 * Fills PurchaseContentsFragment's tab container and web container fields from its inflated view,
 * and nulls them again on unbind.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PurchaseContentsFragment_ViewBinding implements Unbinder {
  private PurchaseContentsFragment target;

  public PurchaseContentsFragment_ViewBinding(PurchaseContentsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id.
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.linear_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseContentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so calling unbind again throws IllegalStateException.
    this.target = null;

    target.tabContainer = null;
    target.webviewContainer = null;
  }
}
