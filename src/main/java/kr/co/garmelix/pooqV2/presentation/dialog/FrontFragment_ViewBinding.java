/*
 * Sets and clears FrontFragment.itemImage for ButterKnife: the constructor looks up item_image in
 * the inflated view and fails if it is absent, and unbind nulls the field, throwing if called a
 * second time.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class FrontFragment_ViewBinding implements Unbinder {
  private FrontFragment target;

  @UiThread
  public FrontFragment_ViewBinding(FrontFragment target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FrontFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
  }
}
