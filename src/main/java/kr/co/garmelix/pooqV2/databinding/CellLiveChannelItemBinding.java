/*
 * Declares the views of the cell_live_channel_item layout as public final fields, each set once by
 * a subclass constructor. It also offers static ways to get a binding: the inflate overloads build
 * the view tree and its binding from the layout resource, and the bind overloads wrap a view tree
 * that is already inflated. Each overload without a component passes DataBindingUtil's default
 * component, so every path ends in ViewDataBinding's inflateInternal or bind with the same layout
 * id.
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
 * Written by hand in the shape of the generated binding, from the ids of cell_live_channel_item.
 */
public abstract class CellLiveChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameNoYouth;

  @NonNull
  public final android.widget.ImageView ivIcon1;

  @NonNull
  public final android.widget.ImageView ivIcon2;

  @NonNull
  public final android.widget.ImageView ivIcon3;

  @NonNull
  public final android.widget.ImageView ivTagAge;

  @NonNull
  public final android.widget.ImageView ivThumbnail;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCell;

  @NonNull
  public final android.widget.FrameLayout layoutNowPlaying;

  @NonNull
  public final android.widget.FrameLayout layoutShadow;

  @NonNull
  public final android.widget.LinearLayout layoutTag;

  @NonNull
  public final android.widget.LinearLayout layoutTitle1;

  @NonNull
  public final android.widget.LinearLayout layoutTitle2;

  @NonNull
  public final android.widget.LinearLayout layoutTitle3;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.TextView textPlaytime;

  @NonNull
  public final android.widget.TextView tvBottomTag1;

  @NonNull
  public final android.widget.TextView tvBottomTag2;

  @NonNull
  public final android.widget.TextView tvBottomTag3;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTag1;

  @NonNull
  public final android.widget.TextView tvTag2;

  @NonNull
  public final android.widget.TextView tvTag3;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  @NonNull
  public final android.widget.TextView tvTitle3;

  /**
   * The 25 view arguments follow field order, which is alphabetical by name, and a subclass must
   * pass them in exactly this order. Many neighbouring arguments share a type, such as the runs of
   * three ImageViews, LinearLayouts and TextViews, so a call in the wrong order still compiles but
   * fills the wrong fields.
   */
  protected CellLiveChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameNoYouth,
      android.widget.ImageView ivIcon1,
      android.widget.ImageView ivIcon2,
      android.widget.ImageView ivIcon3,
      android.widget.ImageView ivTagAge,
      android.widget.ImageView ivThumbnail,
      androidx.constraintlayout.widget.ConstraintLayout layoutCell,
      android.widget.FrameLayout layoutNowPlaying,
      android.widget.FrameLayout layoutShadow,
      android.widget.LinearLayout layoutTag,
      android.widget.LinearLayout layoutTitle1,
      android.widget.LinearLayout layoutTitle2,
      android.widget.LinearLayout layoutTitle3,
      android.widget.ProgressBar progressbar,
      android.widget.TextView textPlaytime,
      android.widget.TextView tvBottomTag1,
      android.widget.TextView tvBottomTag2,
      android.widget.TextView tvBottomTag3,
      android.widget.TextView tvRank,
      android.widget.TextView tvTag1,
      android.widget.TextView tvTag2,
      android.widget.TextView tvTag3,
      android.widget.TextView tvTitle1,
      android.widget.TextView tvTitle2,
      android.widget.TextView tvTitle3) {
    // _localFieldCount is the number of observed fields the binding tracks; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameNoYouth = frameNoYouth;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivTagAge = ivTagAge;
    this.ivThumbnail = ivThumbnail;
    this.layoutCell = layoutCell;
    this.layoutNowPlaying = layoutNowPlaying;
    this.layoutShadow = layoutShadow;
    this.layoutTag = layoutTag;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitle2 = layoutTitle2;
    this.layoutTitle3 = layoutTitle3;
    this.progressbar = progressbar;
    this.textPlaytime = textPlaytime;
    this.tvBottomTag1 = tvBottomTag1;
    this.tvBottomTag2 = tvBottomTag2;
    this.tvBottomTag3 = tvBottomTag3;
    this.tvRank = tvRank;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @NonNull
  public static CellLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and leaves the work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for that layout, typed as this class.
    return ViewDataBinding.<CellLiveChannelItemBinding>inflateInternal(inflater, R.layout.cell_live_channel_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component; the tree is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and LayoutInflater has no
    // container against which to apply the root's layout_ attributes.
    return ViewDataBinding.<CellLiveChannelItemBinding>inflateInternal(inflater, R.layout.cell_live_channel_item, null, false, component);
  }

  public static CellLiveChannelItemBinding bind(@NonNull View view) {
    // For a view already inflated from cell_live_channel_item; the default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CellLiveChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_live_channel_item.
    return (CellLiveChannelItemBinding)bind(component, view, R.layout.cell_live_channel_item);
  }
}
