/*
 * Connects a ShadowView's three title fields to the TextViews with matching ids under a root view,
 * and unbind sets them back to null. Because unbind also clears the target reference, a second
 * unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.cloverfield.band;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class ShadowView_ViewBinding implements Unbinder {
  private ShadowView target;

  public ShadowView_ViewBinding(ShadowView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView, so every layout
    // ShadowView inflates needs all three title ids.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    ShadowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
  }
}
