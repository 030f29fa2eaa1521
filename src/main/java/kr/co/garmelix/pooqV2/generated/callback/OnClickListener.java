/*
 * Forwards each click to one shared handler, together with the view id fixed at construction, so a
 * single handler can serve many views.
 */
package kr.co.garmelix.pooqV2.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
  final ViewClickHandler listener;

  final int viewId;

  public OnClickListener(ViewClickHandler listener, int viewId) {
    this.listener = listener;
    this.viewId = viewId;
  }


  @Override
  public void onClick(View v) {
    listener.handleClick(viewId, v);
  }

  public interface ViewClickHandler {

    void handleClick(int viewId, View view);
  }
}
