/*
 * Sets DetailWinnersFragment's webView from the web_view id under the given root, requiring a
 * PooqWebView, and nulls it on unbind. The first unbind clears target, so a second call throws
 * IllegalStateException.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class DetailWinnersFragment_ViewBinding implements Unbinder {
  private DetailWinnersFragment target;

  @UiThread
  public DetailWinnersFragment_ViewBinding(DetailWinnersFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
  }

  @Override
  public void unbind() {
    DetailWinnersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
