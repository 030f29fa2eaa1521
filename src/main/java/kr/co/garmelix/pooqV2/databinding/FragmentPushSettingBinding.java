/*
 * Declares the data binding for the push-setting layout, which holds eleven final views: five
 * ImageButtons, two Buttons and four RelativeLayouts. A subclass finds each view by id and passes
 * it by position to the protected constructor. Callers create an instance with the inflate
 * overloads, which fill in DataBindingUtil's default component when none is given and inflate this
 * layout's id through ViewDataBinding.inflateInternal. They can also wrap an inflated tree with
 * bind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of fragment_push_setting.
 */
public abstract class FragmentPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnAppPush;

  @NonNull
  public final android.widget.ImageButton btnEventPush;

  /**
   * btnEventpush and btnEventPush differ only in letter case and come from two distinct ids, so
   * they are separate fields that reference separate views.
   */
  @NonNull
  public final android.widget.ImageButton btnEventpush;

  /**
   * This and btnServicePushLogIn are typed as Button, whereas the other buttons are ImageButtons,
   * so the casts in the subclass must match.
   */
  @NonNull
  public final android.widget.Button btnEventpushLogIn;

  @NonNull
  public final android.widget.ImageButton btnNightEventPush;

  @NonNull
  public final android.widget.ImageButton btnServicePush;

  @NonNull
  public final android.widget.Button btnServicePushLogIn;

  /**
   * The four RelativeLayout fields are each cast to RelativeLayout by the subclass; a different
   * container type at these ids would throw ClassCastException at construction.
   */
  @NonNull
  public final android.widget.RelativeLayout rlAppPush;

  @NonNull
  public final android.widget.RelativeLayout rlEventPush;

  @NonNull
  public final android.widget.RelativeLayout rlNightEventPush;

  @NonNull
  public final android.widget.RelativeLayout rlServicePush;

  /**
   * The argument order must match this parameter list. Several neighbouring parameters share the
   * type ImageButton or RelativeLayout, so a swap would still compile and would bind the wrong
   * view.
   */
  protected FragmentPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnAppPush,
      android.widget.ImageButton btnEventPush,
      android.widget.ImageButton btnEventpush,
      android.widget.Button btnEventpushLogIn,
      android.widget.ImageButton btnNightEventPush,
      android.widget.ImageButton btnServicePush,
      android.widget.Button btnServicePushLogIn,
      android.widget.RelativeLayout rlAppPush,
      android.widget.RelativeLayout rlEventPush,
      android.widget.RelativeLayout rlNightEventPush,
      android.widget.RelativeLayout rlServicePush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppPush = btnAppPush;
    this.btnEventPush = btnEventPush;
    this.btnEventpush = btnEventpush;
    this.btnEventpushLogIn = btnEventpushLogIn;
    this.btnNightEventPush = btnNightEventPush;
    this.btnServicePush = btnServicePush;
    this.btnServicePushLogIn = btnServicePushLogIn;
    this.rlAppPush = rlAppPush;
    this.rlEventPush = rlEventPush;
    this.rlNightEventPush = rlNightEventPush;
    this.rlServicePush = rlServicePush;
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentPushSettingBinding>inflateInternal(inflater, R.layout.fragment_push_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller must add itself.
    return ViewDataBinding.<FragmentPushSettingBinding>inflateInternal(inflater, R.layout.fragment_push_setting, null, false, component);
  }

  public static FragmentPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to ViewDataBinding's static three-argument bind, and the cast assumes the view
    // came from this layout.
    return (FragmentPushSettingBinding)bind(component, view, R.layout.fragment_push_setting);
  }
}
