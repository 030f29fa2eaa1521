/*
 * Butter Knife binding for SideViewTab. The constructor looks up the required title and underline
 * views into the tab's fields and sends debounced clicks on the container to onTabClicked. unbind
 * reverses this: it clears the fields, detaches the listener and drops its own references.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewTab_ViewBinding implements Unbinder {
  private SideViewTab target;

  /**
   * The container is kept so unbind can detach its click listener.
   */
  private View viewLayoutContainer;

  @UiThread
  public SideViewTab_ViewBinding(final SideViewTab target, View source) {
    this.target = target;

    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.viewUnderline = Utils.findRequiredView(source, R.id.view_tab_underline, "field 'viewUnderline'");
    viewLayoutContainer = Utils.findRequiredView(source, R.id.layout_container, "method 'onTabClicked'");
    viewLayoutContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewTab target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabTitle = null;
    target.viewUnderline = null;

    viewLayoutContainer.setOnClickListener(null);
    viewLayoutContainer = null;
  }
}
