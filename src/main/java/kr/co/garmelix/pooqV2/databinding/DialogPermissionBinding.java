/*
 * Exposes the OK button and two text rows of dialog_permission as final fields, which a subclass
 * constructor sets once. Two inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal. Callers get the concrete binding from the data binding mapper
 * rather than constructing it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Binding of the dialog_permission layout (written by hand in the shape of the generated ones): the OK
 * button and the two rows shown only on older Android versions.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView legacyPermissionItem;

  @NonNull
  public final TextView legacyPermissionNotice;

  /**
   * The order btnOk, legacyPermissionItem, legacyPermissionNotice must match slots 1 to 3 in
   * DialogPermissionBindingImpl. The two TextView arguments could be swapped without any compile
   * error.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, TextView legacyPermissionItem, TextView legacyPermissionNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.legacyPermissionItem = legacyPermissionItem;
    this.legacyPermissionNotice = legacyPermissionNotice;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the dialog's view to that parent.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }
}
