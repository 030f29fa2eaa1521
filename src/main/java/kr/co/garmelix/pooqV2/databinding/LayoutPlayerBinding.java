/*
 * Holds final references to the player layout's views: an ImageButton, frame and linear layout
 * containers and a ComposeView, with no variables or factories. The protected constructor copies
 * each argument into the same-named field after the ViewDataBinding super call.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of LayoutPlayerBindingImpl, in its constructor order.
 */
public abstract class LayoutPlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton buttonNoAd;

  @NonNull
  public final android.widget.FrameLayout layoutFakeFilter;

  @NonNull
  public final android.widget.FrameLayout layoutFakeTab;

  @NonNull
  public final android.widget.LinearLayout layoutFakeTabFilter;

  @NonNull
  public final android.widget.FrameLayout layoutPlayer;

  @NonNull
  public final android.widget.FrameLayout layoutPlayerContainer;

  /**
   * A Compose host inside the View layout; its content is set from outside this class, as nothing
   * here calls setContent.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView playerChatComposeView;

  /**
   * Four FrameLayout parameters share one type, so a swap among them still compiles and binds the
   * wrong container.
   */
  protected LayoutPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton buttonNoAd,
      android.widget.FrameLayout layoutFakeFilter,
      android.widget.FrameLayout layoutFakeTab,
      android.widget.LinearLayout layoutFakeTabFilter,
      android.widget.FrameLayout layoutPlayer,
      android.widget.FrameLayout layoutPlayerContainer,
      androidx.compose.ui.platform.ComposeView playerChatComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNoAd = buttonNoAd;
    this.layoutFakeFilter = layoutFakeFilter;
    this.layoutFakeTab = layoutFakeTab;
    this.layoutFakeTabFilter = layoutFakeTabFilter;
    this.layoutPlayer = layoutPlayer;
    this.layoutPlayerContainer = layoutPlayerContainer;
    this.playerChatComposeView = playerChatComposeView;
  }

}
