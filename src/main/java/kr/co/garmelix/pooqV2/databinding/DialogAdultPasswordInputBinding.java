/*
 * Declares the twelve views of the dialog_adult_password_input layout as public final fields, each
 * set once by a subclass constructor. It also offers the static ways to obtain a binding: the
 * inflate overloads create the view tree from the layout, and the bind overloads wrap a tree
 * already inflated. Each overload without a component supplies DataBindingUtil's default
 * component, so every path reaches ViewDataBinding's inflateInternal or bind with this layout's
 * id.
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
 * Written by hand in the shape of the generated binding, from the ids of dialog_adult_password_input.
 */
public abstract class DialogAdultPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.TextView errorText;

  @NonNull
  public final android.widget.TextView guideText;

  @NonNull
  public final android.widget.Button helpButton;

  @NonNull
  public final android.widget.TextView helpText;

  /**
   * The first four digit fields are typed as plain View, so only View methods are reachable on
   * them without a cast; the fifth digit is an EditText.
   */
  @NonNull
  public final android.view.View passwordDigit1;

  @NonNull
  public final android.view.View passwordDigit2;

  @NonNull
  public final android.view.View passwordDigit3;

  @NonNull
  public final android.view.View passwordDigit4;

  @NonNull
  public final android.widget.EditText passwordDigit5;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Arguments follow field order, and several of them share a type (four TextViews and four plain
   * Views), so a call in the wrong order still compiles but fills the wrong fields.
   */
  protected DialogAdultPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView actionText,
      android.widget.ImageButton backButton,
      android.widget.TextView errorText,
      android.widget.TextView guideText,
      android.widget.Button helpButton,
      android.widget.TextView helpText,
      android.view.View passwordDigit1,
      android.view.View passwordDigit2,
      android.view.View passwordDigit3,
      android.view.View passwordDigit4,
      android.widget.EditText passwordDigit5,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.backButton = backButton;
    this.errorText = errorText;
    this.guideText = guideText;
    this.helpButton = helpButton;
    this.helpText = helpText;
    this.passwordDigit1 = passwordDigit1;
    this.passwordDigit2 = passwordDigit2;
    this.passwordDigit3 = passwordDigit3;
    this.passwordDigit4 = passwordDigit4;
    this.passwordDigit5 = passwordDigit5;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogAdultPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and leaves the work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdultPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for this layout.
    return ViewDataBinding.<DialogAdultPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_adult_password_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdultPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component; the tree gets no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdultPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root comes back detached, and its layout_ attributes are not
    // applied against a container.
    return ViewDataBinding.<DialogAdultPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_adult_password_input, null, false, component);
  }

  public static DialogAdultPasswordInputBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAdultPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_adult_password_input.
    return (DialogAdultPasswordInputBinding)bind(component, view, R.layout.dialog_adult_password_input);
  }
}
