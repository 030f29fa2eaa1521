/*
 * Binds DetailEventWebViewFragment's single webView field to the web_view view under the given
 * root, which must be a PooqWebView, and sets the field back to null on unbind. target is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class DetailEventWebViewFragment_ViewBinding implements Unbinder {
  private DetailEventWebViewFragment target;

  @UiThread
  public DetailEventWebViewFragment_ViewBinding(DetailEventWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
  }

  @Override
  public void unbind() {
    DetailEventWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
