/*
 * Declares the binding type for a section title row. It exposes the root ConstraintLayout and a
 * title LinearLayout as public views, and holds the section and click handler that a subclass
 * stores through its setters. The getters return whatever those setters last stored.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandTitleBinding extends ViewDataBinding {
  protected MultiSectionListDto mSection;

  protected DebouncedItemListener mHandler;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout titleBandLayout;

  /**
   * The views arrive already located by the subclass, and this constructor only stores them.
   */
  protected ItemCellBandTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout titleBandLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleBandLayout = titleBandLayout;
  }

  /**
   * Implementations keep the value in mHandler, which getHandler returns.
   */
  public abstract void setHandler(@Nullable DebouncedItemListener handler);

  public abstract void setSection(@Nullable MultiSectionListDto section);

  @androidx.annotation.Nullable
  public MultiSectionListDto getSection() {
    return mSection;
  }

  @androidx.annotation.Nullable
  public DebouncedItemListener getHandler() {
    return mHandler;
  }
}
