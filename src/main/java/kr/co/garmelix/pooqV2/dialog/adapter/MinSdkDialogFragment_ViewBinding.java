/*
 * Assigns MinSdkDialogFragment's itemImage from the view with id item_image in the inflated
 * layout, and sets it back to null when the fragment is unbound.
 */
package kr.co.garmelix.pooqV2.dialog.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class MinSdkDialogFragment_ViewBinding implements Unbinder {
  private MinSdkDialogFragment target;

  public MinSdkDialogFragment_ViewBinding(MinSdkDialogFragment target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MinSdkDialogFragment target = this.target;
    // Unbind may run once; a repeated call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
  }
}
