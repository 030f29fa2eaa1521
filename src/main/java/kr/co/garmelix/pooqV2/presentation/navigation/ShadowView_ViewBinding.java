/*
 * ButterKnife binding for ShadowView. The constructor finds the three title TextViews in the
 * source view by id and assigns them to the target, failing if any is missing or of another type.
 * unbind clears those fields and may run only once; a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class ShadowView_ViewBinding implements Unbinder {
  private ShadowView target;

  @UiThread
  public ShadowView_ViewBinding(ShadowView target, View source) {
    this.target = target;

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
