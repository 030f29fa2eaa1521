/*
 * Declares the thirteen views of the dialog_adult_password_input_fragment layout as public final
 * fields, each set once by a subclass constructor, plus static inflate and bind entry points. The
 * inflate overloads create the tree from the layout resource, and the bind overloads wrap a tree
 * already inflated. Each overload without a component passes DataBindingUtil's default one, so
 * every path reaches ViewDataBinding's inflateInternal or bind with this layout's id.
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
 * Written by hand in the shape of the generated binding, from the ids of dialog_adult_password_input_fragment.
 */
public abstract class DialogAdultPasswordInputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnOk;

  /**
   * The four pin-box fields are declared in alphabetical order (first, fourth, second, third), not
   * in numeric order, and the constructor takes them in that same order.
   */
  @NonNull
  public final android.widget.EditText etFakeFirstPinBox;

  @NonNull
  public final android.widget.EditText etFakeFourthPinBox;

  @NonNull
  public final android.widget.EditText etFakeSecondPinBox;

  @NonNull
  public final android.widget.EditText etFakeThirdPinBox;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.FrameLayout layoutContent;

  @NonNull
  public final android.widget.FrameLayout layoutHeader;

  @NonNull
  public final android.widget.TextView tvAdultPasswordInit;

  @NonNull
  public final android.widget.TextView tvBody;

  @NonNull
  public final android.widget.TextView tvPlayNotice;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Arguments follow field order. With five EditTexts and four TextViews among them, a call in the
   * wrong order still compiles but fills the wrong fields.
   */
  protected DialogAdultPasswordInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnOk,
      android.widget.EditText etFakeFirstPinBox,
      android.widget.EditText etFakeFourthPinBox,
      android.widget.EditText etFakeSecondPinBox,
      android.widget.EditText etFakeThirdPinBox,
      android.widget.EditText etPassword,
      android.widget.FrameLayout layoutContent,
      android.widget.FrameLayout layoutHeader,
      android.widget.TextView tvAdultPasswordInit,
      android.widget.TextView tvBody,
      android.widget.TextView tvPlayNotice,
      android.widget.TextView tvTitle) {
    // The subclass in this package passes 0 for the observed-field count, since nothing here is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etFakeFirstPinBox = etFakeFirstPinBox;
    this.etFakeFourthPinBox = etFakeFourthPinBox;
    this.etFakeSecondPinBox = etFakeSecondPinBox;
    this.etFakeThirdPinBox = etFakeThirdPinBox;
    this.etPassword = etPassword;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.tvAdultPasswordInit = tvAdultPasswordInit;
    this.tvBody = tvBody;
    this.tvPlayNotice = tvPlayNotice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAdultPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and leaves the work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdultPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for this layout.
    return ViewDataBinding.<DialogAdultPasswordInputFragmentBinding>inflateInternal(inflater, R.layout.dialog_adult_password_input_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdultPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component; the tree is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdultPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root comes back detached, and its layout_ attributes are
    // not applied against a container.
    return ViewDataBinding.<DialogAdultPasswordInputFragmentBinding>inflateInternal(inflater, R.layout.dialog_adult_password_input_fragment, null, false, component);
  }

  public static DialogAdultPasswordInputFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAdultPasswordInputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is dialog_adult_password_input_fragment.
    return (DialogAdultPasswordInputFragmentBinding)bind(component, view, R.layout.dialog_adult_password_input_fragment);
  }
}
