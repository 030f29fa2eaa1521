/*
 * Connects a PurchaseActivity to its inflated layout: the constructor looks up the toolbar, web
 * view and loading cover by id, writes them into the activity's fields, and routes clicks on both
 * title buttons to the activity's single onClick. unbind undoes all of it exactly once; the
 * activity must not touch those fields afterwards.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  /**
   * Both button views are kept so unbind can detach the listeners it attached.
   */
  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
    target.loadingFrame = Utils.findRequiredViewAsType(source, R.id.fr_progress_cover, "field 'loadingFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    // Each click passes the clicked view, so one onClick handler can tell the two buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    viewTitleRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // Clearing target first makes unbind one-shot; a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.loadingFrame = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose fields
    // are already null.
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
