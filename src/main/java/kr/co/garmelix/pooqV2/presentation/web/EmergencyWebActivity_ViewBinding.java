/*
 * Connects EmergencyWebActivity's toolbar and webView fields and its onClick method to views found
 * under a root view, and unbind undoes all of it. The one-argument constructor uses the window's
 * decor view as that root, so the activity's content must already be set. Every lookup is
 * required, so a layout that lacks any of the three ids fails at binding time.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class EmergencyWebActivity_ViewBinding implements Unbinder {
  private EmergencyWebActivity target;

  private View titleRightBtn1View;

  @UiThread
  public EmergencyWebActivity_ViewBinding(EmergencyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyWebActivity_ViewBinding(final EmergencyWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightBtn1View = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap closes
    // or prompts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyWebActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds.
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
