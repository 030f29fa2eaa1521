/*
 * Declares a holder for fourteen view references and five nullable variables. The variables are a
 * DebouncedItemListener, an empty-state Boolean, two MultiSectionListDto values kept as section
 * and item, and an is-search-result Boolean. A subclass builds it, passing the views in
 * constructor order, and implements each abstract setter. Each getter returns its matching field
 * as is. No inflate or bind factories are declared.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemMultiSectionBand1BindingImpl, in its constructor order.
 */
public abstract class ItemMultiSectionBand1Binding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  @NonNull
  public final android.widget.FrameLayout flBandRoot;

  @NonNull
  public final android.widget.ImageView imageIcon;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.LinearLayout layoutCount;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView textEmpty;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.ImageView textTitle;

  /**
   * Returned as is by getListener; null if no listener has been stored.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * Boxed, so it has three states: null before anything is stored, then true or false. Unboxing a
   * null from getEmptyState throws NullPointerException.
   */
  @Nullable
  protected Boolean mEmptyState;

  /**
   * mSection and mItem share a type but are separate fields. setSection and getSection touch only
   * mSection; setItem and getItem touch only mItem.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mSection;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout moreLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout headerLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView emptyText;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout itemLayout;

  @androidx.annotation.Nullable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mItem;

  /**
   * Boxed like mEmptyState, so null must be checked before unboxing.
   */
  @androidx.annotation.Nullable
  protected java.lang.Boolean mIsSearchResult;

  /**
   * moreLayout, headerLayout, contentLayout, emptyText and itemLayout come last, after textTitle,
   * so callers must pass arguments in this order. The assignment order below has no effect, since
   * each field takes the parameter of the same name.
   */
  protected ItemMultiSectionBand1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView,
      android.widget.FrameLayout flBandRoot,
      android.widget.ImageView imageIcon,
      android.widget.LinearLayout layoutContent,
      android.widget.LinearLayout layoutCount,
      android.widget.TextView tvEmpty,
      android.widget.TextView textEmpty,
      android.widget.TextView textSubtitle,
      android.widget.ImageView textTitle,
      android.widget.LinearLayout moreLayout,
      android.widget.LinearLayout headerLayout,
      android.widget.LinearLayout contentLayout,
      android.widget.TextView emptyText,
      android.widget.LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.itemLayout = itemLayout;
    this.bandView = bandView;
    this.flBandRoot = flBandRoot;
    this.imageIcon = imageIcon;
    this.layoutContent = layoutContent;
    this.layoutCount = layoutCount;
    this.tvEmpty = tvEmpty;
    this.textEmpty = textEmpty;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Abstract: the subclass decides whether storing a listener triggers a rebind. Null is accepted,
   * as for every setter here.
   */
  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  public abstract void setEmptyState(@Nullable Boolean emptyState);

  @Nullable
  public Boolean getEmptyState() {
    return mEmptyState;
  }

  public abstract void setSection(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto section);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getSection() {
    return mSection;
  }

  public abstract void setItem(@androidx.annotation.Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item);

  @androidx.annotation.Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getItem() {
    return mItem;
  }

  public abstract void setIsSearchResult(@androidx.annotation.Nullable java.lang.Boolean isSearchResult);

  @androidx.annotation.Nullable
  public java.lang.Boolean getIsSearchResult() {
    return mIsSearchResult;
  }
}
