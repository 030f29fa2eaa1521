/*
 * ButterKnife binding for CoinCouponFragment: it assigns linear_tab_container and
 * webview_container from the given root view to the fragment's fields. unbind clears both fields,
 * and a second unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class CoinCouponFragment_ViewBinding implements Unbinder {
  private CoinCouponFragment target;

  public CoinCouponFragment_ViewBinding(CoinCouponFragment target, View source) {
    this.target = target;

    target.tabContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.webviewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CoinCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContainer = null;
    target.webviewContainer = null;
  }
}
