/*
 * Abstract binding for the text-1 multi-section item. It has no views found by id but holds two
 * bindable variables: the section item and the debounced item listener. The setters are abstract,
 * so the subclass decides what a set does. The getters here just read the protected fields that
 * the subclass writes. Instances come from inflate, through inflateInternal with the text-1 layout
 * id, or from bind on an existing view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of item_multi_section_text_1 that its users read.
 */
public abstract class ItemMultiSectionText1Binding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem and read back by getItem; null until something is set.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mItem;

  /**
   * Written by the subclass's setListener and read back by getListener; null until something is
   * set.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  protected ItemMultiSectionText1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass must store the value in mItem for getItem to return it.
   */
  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getItem() {
    // Returns whatever the subclass setter last stored, or null if nothing has been set.
    return mItem;
  }

  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    // Reads the field directly, so the value reflects the last setListener call.
    return mListener;
  }

  @NonNull
  public static ItemMultiSectionText1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionText1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The text-1 layout id selects both the inflated layout and the binding class returned.
    return ViewDataBinding.<ItemMultiSectionText1Binding>inflateInternal(inflater, R.layout.item_multi_section_text_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultiSectionText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionText1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is left for the caller to place.
    return ViewDataBinding.<ItemMultiSectionText1Binding>inflateInternal(inflater, R.layout.item_multi_section_text_1, null, false, component);
  }

  public static ItemMultiSectionText1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMultiSectionText1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the text-1 layout.
    return (ItemMultiSectionText1Binding)bind(component, view, R.layout.item_multi_section_text_1);
  }
}
