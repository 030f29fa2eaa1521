/*
 * ButterKnife binding for AskFragment: it assigns webview_container from the given root view to
 * the fragment's field. unbind clears that field, and a second unbind throws.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class AskFragment_ViewBinding implements Unbinder {
  private AskFragment target;

  public AskFragment_ViewBinding(AskFragment target, View source) {
    this.target = target;

    target.webviewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContainer = null;
  }
}
