/*
 * Holds the views of a card cell layout that has no bound values. The subclass constructor hands
 * over each view once, and the public final fields expose them. There are no setters or getters,
 * so nothing here changes after construction.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCellBandShadowBinding extends ViewDataBinding {
  /**
   * cardRoot and cardView are separate CardView fields that the subclass fills from different
   * id-mapped slots.
   */
  public final CardView cardRoot;

  public final ConstraintLayout layoutContent;

  public final LinearLayout layoutTitles;

  public final TextView textTitle1;

  public final TextView textTitle2;

  public final TextView textTitle3;

  /**
   * These three views come from id-mapped slots, like the rest of the views here, since this
   * layout binds nothing.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layoutTitleList;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView cardView;

  /**
   * Only stores the nine views it is given; the subclass passes 0 local fields.
   */
  protected ItemCellBandShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ConstraintLayout layoutContent, LinearLayout layoutTitles,
      TextView textTitle1, TextView textTitle2, TextView textTitle3,
      android.widget.FrameLayout layoutCell,
      android.widget.LinearLayout layoutTitleList,
      androidx.cardview.widget.CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.layoutTitleList = layoutTitleList;
    this.cardView = cardView;
    this.cardRoot = cardRoot;
    this.layoutContent = layoutContent;
    this.layoutTitles = layoutTitles;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
  }
}
