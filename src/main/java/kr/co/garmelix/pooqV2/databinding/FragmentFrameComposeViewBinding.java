/*
 * Holds the two views of a layout whose root FrameLayout wraps a Compose view, as final fields the
 * constructor sets once.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFrameComposeViewBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeFrame;

  @NonNull
  public final FrameLayout frameLayout;

  protected FragmentFrameComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeFrame, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeFrame = composeFrame;
    this.frameLayout = frameLayout;
  }
}
