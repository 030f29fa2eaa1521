/*
 * Exposes the single contentFrame FrameLayout of activity_live_instant_play as a final field, and
 * creates bindings for that layout through two inflate overloads. The overload without a component
 * fills in DataBindingUtil.getDefaultComponent(), and both reach ViewDataBinding.inflateInternal
 * with the layout id.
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
 * Written by hand in the shape of the generated binding: activity_live_instant_play holds one container, contentFrame, that the
 * screen puts its fragment in.
 */
public abstract class ActivityLiveInstantPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Subclasses pass the frame already cast from the mapped views.
   */
  protected ActivityLiveInstantPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static ActivityLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once; with false it is left for
    // the caller to attach.
    return ViewDataBinding.<ActivityLiveInstantPlayBinding>inflateInternal(inflater, R.layout.activity_live_instant_play, root, attachToRoot, component);
  }
}
