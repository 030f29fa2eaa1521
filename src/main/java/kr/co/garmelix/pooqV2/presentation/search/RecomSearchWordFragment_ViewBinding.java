/*
 * Binds the chipCloud view from a RecomSearchWordFragment's layout on the UI thread and nulls it
 * on unbind. Binding throws if R.id.chipCloud is missing or is not a ChipCloud, and a second
 * unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;

public class RecomSearchWordFragment_ViewBinding implements Unbinder {
  private RecomSearchWordFragment target;

  @UiThread
  public RecomSearchWordFragment_ViewBinding(RecomSearchWordFragment target, View source) {
    this.target = target;

    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecomSearchWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipCloud = null;
  }
}
