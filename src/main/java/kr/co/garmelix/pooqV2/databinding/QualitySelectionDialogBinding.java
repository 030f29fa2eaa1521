/*
 * Holds the cancel button, recycler and title text of quality_selection_dialog, stored by the
 * protected constructor, and inflates the layout through ViewDataBinding.inflateInternal. Only the
 * two inflate overloads are offered; the shorter one fills in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding of the quality_selection_dialog layout (written by hand in the shape of the generated ones).
 */
public abstract class QualitySelectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order is Button, RecyclerView, TextView; each type differs, so a misordered call does
   * not compile.
   */
  protected QualitySelectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, androidx.recyclerview.widget.RecyclerView recycler, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @NonNull
  public static QualitySelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QualitySelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library made for the inflated layout, typed by the explicit type
    // argument.
    return ViewDataBinding.<QualitySelectionDialogBinding>inflateInternal(inflater, R.layout.quality_selection_dialog, root, attachToRoot, component);
  }
}
