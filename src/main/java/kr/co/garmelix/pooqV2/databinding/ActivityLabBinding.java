/*
 * Holds the seven views of activity_lab found by id: two buttons, a radio group, three radio
 * buttons and a title text. The views arrive through the protected constructor, already cast by a
 * subclass, and every field is final, so they stay fixed for the life of the binding. The inflate
 * overloads pass R.layout.activity_lab to ViewDataBinding.inflateInternal, which creates the
 * concrete binding. The bind overloads attach a binding to a view that was already inflated, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Written by hand in the shape of the generated binding, from the ids of activity_lab.
 */
public abstract class ActivityLabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button backButton;

  @NonNull
  public final android.widget.RadioButton devRadio;

  @NonNull
  public final android.widget.RadioGroup domainGroup;

  @NonNull
  public final android.widget.RadioButton qaRadio;

  @NonNull
  public final android.widget.RadioButton releaseRadio;

  @NonNull
  public final android.widget.Button saveDomainButton;

  @NonNull
  public final android.widget.TextView selectDomainTitleText;

  /**
   * The argument order must match the slots ActivityLabBindingImpl reads, from the back button in
   * slot 1 through the title text in slot 7.
   */
  protected ActivityLabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button backButton,
      android.widget.RadioButton devRadio,
      android.widget.RadioGroup domainGroup,
      android.widget.RadioButton qaRadio,
      android.widget.RadioButton releaseRadio,
      android.widget.Button saveDomainButton,
      android.widget.TextView selectDomainTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.devRadio = devRadio;
    this.domainGroup = domainGroup;
    this.qaRadio = qaRadio;
    this.releaseRadio = releaseRadio;
    this.saveDomainButton = saveDomainButton;
    this.selectDomainTitleText = selectDomainTitleText;
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLabBinding>inflateInternal(inflater, R.layout.activity_lab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached, for the caller to place.
    return ViewDataBinding.<ActivityLabBinding>inflateInternal(inflater, R.layout.activity_lab, null, false, component);
  }

  public static ActivityLabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLabBinding)bind(component, view, R.layout.activity_lab);
  }
}
