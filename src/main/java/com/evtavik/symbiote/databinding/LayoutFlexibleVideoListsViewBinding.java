/*
 * Exposes every identified view of the layout_flexible_video_lists_view layout as a public final
 * field, 37 in all, 24 of them FlexibleSelectView instances, and offers static factories that
 * produce an instance. Each inflate overload inflates the layout through
 * ViewDataBinding.inflateInternal, and each bind overload wraps a view that is already inflated.
 * Both hand the layout id to the binding library, which returns a concrete subclass that is then
 * cast to this type. The fields are written once in the protected constructor, so callers read
 * views directly with no further id lookups.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.multiview.FlexibleSelectView;

/**
 * Abstract because a subclass must find the inflated views and pass them in; this class only
 * stores them and supplies the entry points.
 */
public abstract class LayoutFlexibleVideoListsViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAllVideoSelected;

  @NonNull
  public final ImageView btnListsClose;

  @NonNull
  public final LinearLayout btnVideoAllSelectedContainer;

  @NonNull
  public final TextView btnVideoSelected;

  @NonNull
  public final RelativeLayout btnVideoSelectedContainer;

  @NonNull
  public final RelativeLayout flexibleUI;

  @NonNull
  public final TextView guideTitleTextView;

  @NonNull
  public final RelativeLayout lckContainer;

  @NonNull
  public final RelativeLayout musicContainer;

  @NonNull
  public final TextView textView;

  /**
   * Fields are sorted as strings, so thumbnail10 to thumbnail12 come before thumbnail2; code must
   * not derive tile numbering from declaration order.
   */
  @NonNull
  public final FlexibleSelectView thumbnail1;

  @NonNull
  public final FlexibleSelectView thumbnail10;

  @NonNull
  public final FlexibleSelectView thumbnail11;

  @NonNull
  public final FlexibleSelectView thumbnail12;

  @NonNull
  public final FlexibleSelectView thumbnail2;

  @NonNull
  public final FlexibleSelectView thumbnail3;

  @NonNull
  public final FlexibleSelectView thumbnail4;

  @NonNull
  public final FlexibleSelectView thumbnail5;

  @NonNull
  public final FlexibleSelectView thumbnail6;

  @NonNull
  public final FlexibleSelectView thumbnail7;

  @NonNull
  public final FlexibleSelectView thumbnail8;

  @NonNull
  public final FlexibleSelectView thumbnail9;

  @NonNull
  public final FlexibleSelectView thumbnailBlueBot;

  @NonNull
  public final FlexibleSelectView thumbnailBlueJgl;

  @NonNull
  public final FlexibleSelectView thumbnailBlueMid;

  @NonNull
  public final FlexibleSelectView thumbnailBlueSpt;

  @NonNull
  public final FlexibleSelectView thumbnailBlueTop;

  @NonNull
  public final LinearLayout thumbnailBottom;

  @NonNull
  public final FlexibleSelectView thumbnailMain;

  @NonNull
  public final FlexibleSelectView thumbnailMap;

  @NonNull
  public final LinearLayout thumbnailMiddle;

  @NonNull
  public final FlexibleSelectView thumbnailRedBot;

  @NonNull
  public final FlexibleSelectView thumbnailRedJgl;

  @NonNull
  public final FlexibleSelectView thumbnailRedMid;

  @NonNull
  public final FlexibleSelectView thumbnailRedSpt;

  @NonNull
  public final FlexibleSelectView thumbnailRedTop;

  @NonNull
  public final LinearLayout thumbnailTop;

  /**
   * Arguments follow the same string-sorted order as the fields, and a subclass must pass each
   * view in its matching position; two views of the same type swapped here would still compile but
   * land in the wrong fields.
   */
  protected LayoutFlexibleVideoListsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAllVideoSelected, ImageView btnListsClose,
      LinearLayout btnVideoAllSelectedContainer, TextView btnVideoSelected,
      RelativeLayout btnVideoSelectedContainer, RelativeLayout flexibleUI,
      TextView guideTitleTextView, RelativeLayout lckContainer, RelativeLayout musicContainer,
      TextView textView, FlexibleSelectView thumbnail1, FlexibleSelectView thumbnail10,
      FlexibleSelectView thumbnail11, FlexibleSelectView thumbnail12,
      FlexibleSelectView thumbnail2, FlexibleSelectView thumbnail3, FlexibleSelectView thumbnail4,
      FlexibleSelectView thumbnail5, FlexibleSelectView thumbnail6, FlexibleSelectView thumbnail7,
      FlexibleSelectView thumbnail8, FlexibleSelectView thumbnail9,
      FlexibleSelectView thumbnailBlueBot, FlexibleSelectView thumbnailBlueJgl,
      FlexibleSelectView thumbnailBlueMid, FlexibleSelectView thumbnailBlueSpt,
      FlexibleSelectView thumbnailBlueTop, LinearLayout thumbnailBottom,
      FlexibleSelectView thumbnailMain, FlexibleSelectView thumbnailMap,
      LinearLayout thumbnailMiddle, FlexibleSelectView thumbnailRedBot,
      FlexibleSelectView thumbnailRedJgl, FlexibleSelectView thumbnailRedMid,
      FlexibleSelectView thumbnailRedSpt, FlexibleSelectView thumbnailRedTop,
      LinearLayout thumbnailTop) {
    // _localFieldCount is the number of observable fields the superclass must track; the
    // superclass also keeps _root, which getRoot() returns later.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllVideoSelected = btnAllVideoSelected;
    this.btnListsClose = btnListsClose;
    this.btnVideoAllSelectedContainer = btnVideoAllSelectedContainer;
    this.btnVideoSelected = btnVideoSelected;
    this.btnVideoSelectedContainer = btnVideoSelectedContainer;
    this.flexibleUI = flexibleUI;
    this.guideTitleTextView = guideTitleTextView;
    this.lckContainer = lckContainer;
    this.musicContainer = musicContainer;
    this.textView = textView;
    this.thumbnail1 = thumbnail1;
    this.thumbnail10 = thumbnail10;
    this.thumbnail11 = thumbnail11;
    this.thumbnail12 = thumbnail12;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
    this.thumbnail4 = thumbnail4;
    this.thumbnail5 = thumbnail5;
    this.thumbnail6 = thumbnail6;
    this.thumbnail7 = thumbnail7;
    this.thumbnail8 = thumbnail8;
    this.thumbnail9 = thumbnail9;
    this.thumbnailBlueBot = thumbnailBlueBot;
    this.thumbnailBlueJgl = thumbnailBlueJgl;
    this.thumbnailBlueMid = thumbnailBlueMid;
    this.thumbnailBlueSpt = thumbnailBlueSpt;
    this.thumbnailBlueTop = thumbnailBlueTop;
    this.thumbnailBottom = thumbnailBottom;
    this.thumbnailMain = thumbnailMain;
    this.thumbnailMap = thumbnailMap;
    this.thumbnailMiddle = thumbnailMiddle;
    this.thumbnailRedBot = thumbnailRedBot;
    this.thumbnailRedJgl = thumbnailRedJgl;
    this.thumbnailRedMid = thumbnailRedMid;
    this.thumbnailRedSpt = thumbnailRedSpt;
    this.thumbnailRedTop = thumbnailRedTop;
    this.thumbnailTop = thumbnailTop;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
   * set.
   */
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root, but the returned binding still
   * refers to the layout's own root view, not to root.
   */
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with a caller-chosen component; the cast holds only when view is the root
   * of layout_flexible_video_lists_view.
   */
  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFlexibleVideoListsViewBinding)bind(component, view, R.layout.layout_flexible_video_lists_view);
  }

  /**
   * Every inflate overload ends here or in the two-argument form below, so any change to how this
   * layout is inflated belongs in these two methods.
   */
  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutFlexibleVideoListsViewBinding)inflateInternal(inflater, R.layout.layout_flexible_video_lists_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is unattached and its root element's layout_ attributes
   * do not become LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoListsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutFlexibleVideoListsViewBinding)inflateInternal(inflater, R.layout.layout_flexible_video_lists_view, null, false, component);
  }
}
