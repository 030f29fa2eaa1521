/*
 * Declares the root and two title views of a cell layout, along with cell and navigation values
 * whose abstract setters the subclass implements. No getters are offered, and the subclass decides
 * what each setter triggers.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandRecommandKeywordBinding extends ViewDataBinding {
  /**
   * Despite its name, this view is not the layout's root. The subclass fills it from the slot
   * mapped to R.id.layout_cell, while the root itself is a CardView kept privately.
   */
  public final LinearLayout layoutRoot;

  public final TextView textTitle1;

  public final TextView textTitle2;

  protected CelllistDto mCell;

  protected DebouncedItemListener mNavigation;

  /**
   * Only stores the three views received; the subclass passes 0 local fields.
   */
  protected ItemCellBandRecommandKeywordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRoot, TextView textTitle1, TextView textTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  public abstract void setCell(CelllistDto cell);

  public abstract void setNavigation(DebouncedItemListener navigation);
}
