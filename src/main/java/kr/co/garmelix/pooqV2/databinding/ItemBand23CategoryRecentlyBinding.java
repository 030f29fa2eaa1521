/*
 * Declares the views and variables of a band item that shows a title row above a BandView. It
 * holds eight view references, fixed at construction, and three nullable variables: an event
 * handler, a section DTO and a position. Subclasses do the binding work: they implement the three
 * setters and write the protected fields. The getters here only read those fields back, so each
 * returns null until a subclass has stored a value.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemBand23CategoryRecentlyBindingImpl, in its constructor order.
 */
public abstract class ItemBand23CategoryRecentlyBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View badgeFrame;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  @NonNull
  public final android.view.View contentFrame;

  @NonNull
  public final android.widget.FrameLayout flBandRoot;

  @NonNull
  public final android.widget.FrameLayout llTitle;

  @NonNull
  public final android.widget.LinearLayout llTitleBandViews;

  @NonNull
  public final android.widget.Space space;

  @NonNull
  public final android.widget.TextView titleView;

  @Nullable
  protected DebouncedItemListener mEventHandler;

  @Nullable
  protected MultiSectionListDto mData;

  @Nullable
  protected Integer mPosition;

  /**
   * Takes the views that the subclass has already found through mapBindings. _localFieldCount is
   * passed on to the library so it can size its table of observed fields.
   */
  protected ItemBand23CategoryRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View badgeFrame,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView,
      android.view.View contentFrame,
      android.widget.FrameLayout flBandRoot,
      android.widget.FrameLayout llTitle,
      android.widget.LinearLayout llTitleBandViews,
      android.widget.Space space,
      android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeFrame = badgeFrame;
    this.bandView = bandView;
    this.contentFrame = contentFrame;
    this.flBandRoot = flBandRoot;
    this.llTitle = llTitle;
    this.llTitleBandViews = llTitleBandViews;
    this.space = space;
    this.titleView = titleView;
  }

  public abstract void setEventHandler(@Nullable DebouncedItemListener eventHandler);

  @Nullable
  public DebouncedItemListener getEventHandler() {
    return mEventHandler;
  }

  public abstract void setData(@Nullable MultiSectionListDto data);

  @Nullable
  public MultiSectionListDto getData() {
    return mData;
  }

  /**
   * Position is a boxed Integer, so null is a legal value distinct from 0. Callers that unbox
   * getPosition must check for null first.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

}
