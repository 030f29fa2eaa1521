/*
 * Butter Knife binding that sets QnaFragment's webView from the layout and clears it again on
 * unbind.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class QnaFragment_ViewBinding implements Unbinder {
  private QnaFragment target;

  public QnaFragment_ViewBinding(QnaFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
  }

  @Override
  public void unbind() {
    QnaFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
