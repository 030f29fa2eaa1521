/*
 * Exposes one non-null FrameLayout field and two inflate helpers. The three-argument helper
 * supplies the default component, and the four-argument helper hands the layout id to the base
 * class.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding: fragment_wrapping_home_multisection holds one container, flContents, that the
 * screen puts its fragment in.
 */
public abstract class FragmentWrappingHomeMultisectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContents;

  /**
   * The class is abstract and this constructor is protected, so instances come only from a
   * subclass that passes in the container it found.
   */
  protected FragmentWrappingHomeMultisectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContents = flContents;
  }

  @NonNull
  public static FragmentWrappingHomeMultisectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWrappingHomeMultisectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root nothing is attached, whatever attachToRoot says, and the root view gets no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentWrappingHomeMultisectionBinding>inflateInternal(inflater, R.layout.fragment_wrapping_home_multisection, root, attachToRoot, component);
  }
}
