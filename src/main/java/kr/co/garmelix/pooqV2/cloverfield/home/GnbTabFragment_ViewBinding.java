/*
 * Finds the pager and tab container in the inflated view and stores them in GnbTabFragment's
 * fields, failing at once if either id is missing or has the wrong type. unbind clears both fields
 * and throws if it is called a second time.
 */
package kr.co.garmelix.pooqV2.cloverfield.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class GnbTabFragment_ViewBinding implements Unbinder {
  private GnbTabFragment target;

  @UiThread
  public GnbTabFragment_ViewBinding(GnbTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'viewPager'", CustomViewPager.class);
    target.layoutGnbTabs = Utils.findRequiredViewAsType(source, R.id.layoutGnbTabs, "field 'layoutGnbTabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GnbTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutGnbTabs = null;
  }
}
