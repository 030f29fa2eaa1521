/*
 * Abstract base for a binding whose layout exposes one LinearLayout, layoutRankList; the subclass
 * supplies that view and the observed-field count through the constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseballPersonalRankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRankList;

  protected FragmentBaseballPersonalRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRankList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRankList = layoutRankList;
  }
}
