/*
 * Declares the views of the detail bottom sheet layout, a coordinator root holding two
 * ComposeViews and a frame container, and inflates that layout into a binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class FragmentDetailBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ComposeView composeFrame;

  @NonNull
  public final ComposeView framePlayer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Receives the views already resolved by the subclass; the local field count goes to the base
   * class, and the fields are final so they never change after construction.
   */
  protected FragmentDetailBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, ComposeView composeFrame, ComposeView framePlayer,
      CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.composeFrame = composeFrame;
    this.framePlayer = framePlayer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the library's default binding component when the caller supplies none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a container itself.
    return ViewDataBinding.<FragmentDetailBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_detail_bottom_sheet, null, false, component);
  }
}
