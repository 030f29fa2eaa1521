/*
 * Looks up SideViewTab's title and underline views by id and sends debounced clicks on the
 * container to onTabClicked. unbind clears the two fields and the listener, and throws if the
 * bindings were already cleared.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewTab_ViewBinding implements Unbinder {
  private SideViewTab target;

  private View viewLayoutContainer;

  public SideViewTab_ViewBinding(SideViewTab target) {
    // The tab serves as its own source when no other view is given.
    this(target, target);
  }

  public SideViewTab_ViewBinding(final SideViewTab target, View source) {
    this.target = target;

    View view;
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.viewUnderline = Utils.findRequiredView(source, R.id.view_tab_underline, "field 'viewUnderline'");
    // The container is not a field of the tab, so it is held here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onTabClicked'");
    viewLayoutContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabTitle = null;
    target.viewUnderline = null;

    viewLayoutContainer.setOnClickListener(null);
    viewLayoutContainer = null;
  }
}
