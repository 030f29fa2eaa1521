/*
 * Binds the fragment's player container view and later releases it. The constructor looks up the
 * required frame layout in the given root view and fails if it is absent. unbind clears the field
 * and the stored target, so calling unbind a second time throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.emergency;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class EmergencyDetailFragment_ViewBinding implements Unbinder {
  private EmergencyDetailFragment target;

  @UiThread
  public EmergencyDetailFragment_ViewBinding(EmergencyDetailFragment target, View source) {
    this.target = target;

    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_instant_player, "field 'layoutPlayer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPlayer = null;
  }
}
