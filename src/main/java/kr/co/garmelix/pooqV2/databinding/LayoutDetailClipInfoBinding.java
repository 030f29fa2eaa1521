/*
 * Base binding for the clip info layout. It exposes the actor container and the expandable actor
 * title view as public final fields, which are assigned once by the constructor when a concrete
 * binding supplies the located views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutDetailClipInfoBinding extends ViewDataBinding {
  public final LinearLayout layoutInfoClipActor;

  public final TextView tvInfoClipExpandActorTitle;

  protected LayoutDetailClipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutInfoClipActor, TextView tvInfoClipExpandActorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInfoClipActor = layoutInfoClipActor;
    this.tvInfoClipExpandActorTitle = tvInfoClipExpandActorTitle;
  }
}
