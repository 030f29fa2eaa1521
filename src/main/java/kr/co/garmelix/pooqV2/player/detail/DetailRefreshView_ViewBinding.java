/*
 * Binds a DetailRefreshView's filter container field and wires a debounced listener on the refresh
 * button that calls OnClickRefresh. unbind clears the field and detaches the listener, and it
 * throws if called a second time.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailRefreshView_ViewBinding implements Unbinder {
  private DetailRefreshView target;

  private View refreshButtonView;

  public DetailRefreshView_ViewBinding(DetailRefreshView target) {
    this(target, target);
  }

  public DetailRefreshView_ViewBinding(final DetailRefreshView target, View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    // The refresh button has no field on the target, so refreshButtonView is the only reference
    // unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_btn_refresh, "method 'OnClickRefresh'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    DetailRefreshView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;

    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
