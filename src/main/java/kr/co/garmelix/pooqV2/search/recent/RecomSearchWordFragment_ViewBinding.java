/*
 * Assigns the chipCloud field of RecomSearchWordFragment by id from the inflated layout, and nulls
 * it on unbind. Lookup throws if the view is missing or is not a ChipCloud.
 */
package kr.co.garmelix.pooqV2.search.recent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloud;

public class RecomSearchWordFragment_ViewBinding implements Unbinder {
  private RecomSearchWordFragment target;

  public RecomSearchWordFragment_ViewBinding(RecomSearchWordFragment target, View source) {
    this.target = target;

    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
  }

  @Override
  public void unbind() {
    RecomSearchWordFragment target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipCloud = null;
  }
}
