/*
 * Abstract binding for the multi-section footer layout, exposing its one HomeBottomView and the
 * static ways to get an instance. All four inflate overloads end in inflateInternal with the
 * footer layout id. The shorter overloads fill in the library's default component, or a null
 * parent with no attach. The two bind overloads wrap a view already inflated from this layout. A
 * subclass hands in the view it found by id through the protected constructor.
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
 * Written by hand in the shape of the generated binding, from the ids of item_multi_section_footer that its users read.
 */
public abstract class ItemMultiSectionFooterBinding extends ViewDataBinding {
  /**
   * Assigned once by the protected constructor and not changed afterwards, since the field is
   * final.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.home.template.HomeBottomView bottomView;

  protected ItemMultiSectionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.home.template.HomeBottomView bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
  }

  @NonNull
  public static ItemMultiSectionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the component DataBindingUtil holds as default, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which layout is inflated and which binding class the library
    // builds for it.
    return ViewDataBinding.<ItemMultiSectionFooterBinding>inflateInternal(inflater, R.layout.item_multi_section_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultiSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a view
    // group itself.
    return ViewDataBinding.<ItemMultiSectionFooterBinding>inflateInternal(inflater, R.layout.item_multi_section_footer, null, false, component);
  }

  public static ItemMultiSectionFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMultiSectionFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this footer layout, since the library
    // picks the binding class by that id.
    return (ItemMultiSectionFooterBinding)bind(component, view, R.layout.item_multi_section_footer);
  }
}
