/*
 * Binds PlayFinishViewPortrait's replay row and routes clicks on the back button, the replay
 * button and the finish container to its single onClick; unbind undoes this.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishViewPortrait_ViewBinding implements Unbinder {
  private PlayFinishViewPortrait target;

  private View backButtonView;

  private View replayButtonView;

  private View finishContainerView;

  /**
   * Searches the ids under the target itself.
   */
  public PlayFinishViewPortrait_ViewBinding(PlayFinishViewPortrait target) {
    this(target, target);
  }

  public PlayFinishViewPortrait_ViewBinding(final PlayFinishViewPortrait target, View source) {
    this.target = target;

    View view;
    target.layoutFinishReplayContainer = Utils.findRequiredViewAsType(source, R.id.layout_finish_replay, "field 'layoutFinishReplayContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    // The clicked view is passed on so onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_replay, "method 'onClick'");
    replayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container gets a listener like the buttons, which makes it clickable.
    view = Utils.findRequiredView(source, R.id.layout_finish_container, "method 'onClick'");
    finishContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayFinishViewPortrait target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFinishReplayContainer = null;

    // Each stored view loses its listener, which held the target, so no clicks reach it after
    // unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    replayButtonView.setOnClickListener(null);
    replayButtonView = null;
    finishContainerView.setOnClickListener(null);
    finishContainerView = null;
  }
}
