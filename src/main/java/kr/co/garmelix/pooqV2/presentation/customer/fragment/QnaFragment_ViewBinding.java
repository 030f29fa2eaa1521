/*
 * Binds QnaFragment's single web view from its layout and clears it again on unbind(). The
 * constructor throws if the id is missing or is not a PooqWebView, and unbinding twice throws.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class QnaFragment_ViewBinding implements Unbinder {
   private QnaFragment target;

   @UiThread
   public QnaFragment_ViewBinding(QnaFragment target, View source) {
      this.target = target;

      target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
   }

   @Override
   public void unbind() {
      QnaFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling target first marks this binding as cleared for any later call.
      this.target = null;

      target.webView = null;
   }
}
