package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of titlebar: the back button on the left and the first button on the right. No variables.
 */
public abstract class TitlebarBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton1;

  protected TitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton1 = rightButton1;
  }
}
