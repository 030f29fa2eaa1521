/*
 * Binds a PlayerTutorialView to its tutorial layout. The two image views go into the view's
 * fields, and the close button gets a debounced listener that calls onTutorialClose. unbind,
 * allowed once, clears those fields and the listener.
 */
package kr.co.garmelix.pooqV2.player.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerTutorialView_ViewBinding implements Unbinder {
  private PlayerTutorialView target;

  private View viewCloseTutorial;

  public PlayerTutorialView_ViewBinding(PlayerTutorialView target) {
    // Searches under the view itself, the case where its inflated layout is already added as its
    // child.
    this(target, target);
  }

  public PlayerTutorialView_ViewBinding(final PlayerTutorialView target, View source) {
    this.target = target;

    View view;
    target.ivGesture = Utils.findRequiredViewAsType(source, R.id.iv_gesture, "field 'ivGesture'", ImageView.class);
    target.ivStereoScopic = Utils.findRequiredViewAsType(source, R.id.iv_stereo_scopic, "field 'ivStereoScopic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_tutorial, "method 'onTutorialClose'");
    viewCloseTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTutorialClose();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerTutorialView target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGesture = null;
    target.ivStereoScopic = null;

    viewCloseTutorial.setOnClickListener(null);
    viewCloseTutorial = null;
  }
}
