/*
 * Fills the tutorial view's two image fields from a root view. It makes the close button call
 * onTutorialClose through a debounced listener. unbind nulls the fields and detaches the listener,
 * and a second unbind throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerTutorialView_ViewBinding implements Unbinder {
  private PlayerTutorialView target;

  private View closeTutorialView;

  @UiThread
  public PlayerTutorialView_ViewBinding(final PlayerTutorialView target, View source) {
    this.target = target;

    target.ivGesture = Utils.findRequiredViewAsType(source, R.id.iv_gesture, "field 'ivGesture'", ImageView.class);
    target.ivStereoScopic = Utils.findRequiredViewAsType(source, R.id.iv_stereo_scopic, "field 'ivStereoScopic'", ImageView.class);
    View view;
    // The close button has no field on the tutorial view; it is kept only in closeTutorialView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_close_tutorial, "method 'onTutorialClose'");
    closeTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialClose();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerTutorialView target = this.target;
    // A null target means unbind already ran, so the call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGesture = null;
    target.ivStereoScopic = null;

    // The listener captures the tutorial view, so removing it drops that reference.
    closeTutorialView.setOnClickListener(null);
    closeTutorialView = null;
  }
}
