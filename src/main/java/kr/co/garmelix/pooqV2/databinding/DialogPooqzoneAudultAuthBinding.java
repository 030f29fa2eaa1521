/*
 * Holds eleven views of the dialog_pooqzone_audult_auth layout: three buttons typed only as View,
 * four circle views and four EditText code fields. All are final and set once by the subclass
 * constructor. Code fields and circles come in numbered pairs, 1 to 4. The two inflate overloads
 * resolve the layout through ViewDataBinding.inflateInternal, and the three-argument one fills in
 * DataBindingUtil's default component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Binding of the dialog_pooqzone_audult_auth layout (written by hand in the shape of the generated ones): the four
 * code fields, their circles and the three buttons.
 */
public abstract class DialogPooqzoneAudultAuthBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so setOnClickListener works directly, but any button-specific call needs
   * a cast.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnConfirm;

  /**
   * Circles 1 to 4 occupy slots 4 to 7 of the subclass's id table.
   */
  @NonNull
  public final View circleAdultCode1;

  @NonNull
  public final View circleAdultCode2;

  @NonNull
  public final View circleAdultCode3;

  @NonNull
  public final View circleAdultCode4;

  /**
   * Only the code fields are EditText, so reading what was typed needs no cast. Fields 1 to 4 sit
   * in slots 8 to 11.
   */
  @NonNull
  public final EditText etAdultCode1;

  @NonNull
  public final EditText etAdultCode2;

  @NonNull
  public final EditText etAdultCode3;

  @NonNull
  public final EditText etAdultCode4;

  /**
   * The eleven views must arrive in the same order as slots 1 to 11 in
   * DialogPooqzoneAudultAuthBindingImpl. Swapping two arguments of the same type would compile and
   * quietly bind the wrong view.
   */
  protected DialogPooqzoneAudultAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCancel, View btnClose, View btnConfirm, View circleAdultCode1, View circleAdultCode2, View circleAdultCode3, View circleAdultCode4, EditText etAdultCode1, EditText etAdultCode2, EditText etAdultCode3, EditText etAdultCode4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.circleAdultCode1 = circleAdultCode1;
    this.circleAdultCode2 = circleAdultCode2;
    this.circleAdultCode3 = circleAdultCode3;
    this.circleAdultCode4 = circleAdultCode4;
    this.etAdultCode1 = etAdultCode1;
    this.etAdultCode2 = etAdultCode2;
    this.etAdultCode3 = etAdultCode3;
    this.etAdultCode4 = etAdultCode4;
  }

  @NonNull
  public static DialogPooqzoneAudultAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component fetched here may be null; this layout binds no expressions.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPooqzoneAudultAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies the layout parameters for the
    // inflated view.
    return ViewDataBinding.<DialogPooqzoneAudultAuthBinding>inflateInternal(inflater, R.layout.dialog_pooqzone_audult_auth, root, attachToRoot, component);
  }
}
