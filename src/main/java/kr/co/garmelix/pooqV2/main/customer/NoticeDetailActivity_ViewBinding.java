/*
 * Binds the notice screen's toolbar and web view into the activity's fields and sends clicks on
 * the two title-bar buttons to its onClick. unbind() clears those fields and removes both
 * listeners, and it throws if it is called a second time.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PooqWebView.class);
    // The title buttons have no activity fields; they are kept here only so unbind() can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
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
    NoticeDetailActivity target = this.target;
    // A repeat call fails here, which is why the activity nulls its Unbinder after using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;

    // Removing the listeners drops the references that the anonymous classes hold to the activity.
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
