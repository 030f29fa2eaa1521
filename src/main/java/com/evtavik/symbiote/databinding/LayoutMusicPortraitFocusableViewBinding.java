/*
 * Declares the two view references of the music portrait focus-view layout, a TextView and a
 * RelativeLayout, along with static factories that inflate the layout or bind an existing view of
 * it. The no-component overloads fetch the default component from DataBindingUtil and forward to
 * the deprecated ones. Those call ViewDataBinding with this layout's resource id and cast the
 * result.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutMusicPortraitFocusableViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;
  @NonNull
  public final RelativeLayout dim;

  /**
   * Only a subclass can call this, because the class is abstract; each view is stored once in its
   * final field.
   */
  protected LayoutMusicPortraitFocusableViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, RelativeLayout dim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.dim = dim;
  }

  @NonNull
  public static LayoutMusicPortraitFocusableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicPortraitFocusableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached.
    return (LayoutMusicPortraitFocusableViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_music_portrait_focusable_view, null, false, component);
  }

  @NonNull
  public static LayoutMusicPortraitFocusableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicPortraitFocusableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return (LayoutMusicPortraitFocusableViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_music_portrait_focusable_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMusicPortraitFocusableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMusicPortraitFocusableViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the layout id decides which binding is built
    // before the cast.
    return (LayoutMusicPortraitFocusableViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_music_portrait_focusable_view);
  }
}
