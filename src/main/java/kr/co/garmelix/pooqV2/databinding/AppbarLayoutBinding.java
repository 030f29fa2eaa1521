package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of appbar_layout: titleBar is the binding of the title bar, included under the id
 * titlebar that BaseActivity.setTitleBar looks up. No variables.
 */
public abstract class AppbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarBinding titleBar;

  protected AppbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
