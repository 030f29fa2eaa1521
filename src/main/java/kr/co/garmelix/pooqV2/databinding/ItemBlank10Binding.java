/*
 * Binding base for a layout with no view fields or variables; the constructor only forwards to
 * ViewDataBinding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

public abstract class ItemBlank10Binding extends androidx.databinding.ViewDataBinding {
  protected ItemBlank10Binding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
