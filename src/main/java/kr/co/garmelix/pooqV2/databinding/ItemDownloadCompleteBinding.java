/*
 * Declares the sixteen views of a completed-download list item, one bindable value (a download
 * item model) and static factories for a binding. inflate builds a new view tree from
 * item_download_complete; bind attaches to a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default one, and those without a root inflate detached. A
 * subclass supplies the views and implements setData.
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
 * Written by hand in the shape of the generated binding, from the ids of item_download_complete.
 */
public abstract class ItemDownloadCompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbEditCheck;

  @NonNull
  public final android.widget.FrameLayout frameSwipeDeleteArea;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references
   * rather than drawing anything.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupCheckButton;

  @NonNull
  public final android.widget.ImageView ivContentTag;

  @NonNull
  public final android.widget.ImageView ivNowPlayR;

  @NonNull
  public final android.widget.ImageView ivRecordingButtonRound;

  @NonNull
  public final android.widget.LinearLayout llStartPause;

  @NonNull
  public final android.widget.ProgressBar pdIng;

  @NonNull
  public final android.widget.TextView tvEpisodeTotalCount;

  @NonNull
  public final android.widget.TextView tvFileSize;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvProgressPercent;

  @NonNull
  public final android.widget.TextView tvRecordingButton;

  @NonNull
  public final android.widget.TextView tvTimeAndDay;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewClickArea;

  @NonNull
  public final android.view.View viewEditCheckArea;

  @Bindable
  protected kr.co.garmelix.pooqV2.domain.download.DownloadItemModel mData;

  /**
   * Arguments follow the ids in the order of the subclass's slots 1 to 16. The six TextViews sit
   * together, so a slip there compiles and misplaces text.
   */
  protected ItemDownloadCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbEditCheck,
      android.widget.FrameLayout frameSwipeDeleteArea,
      androidx.constraintlayout.widget.Group groupCheckButton,
      android.widget.ImageView ivContentTag,
      android.widget.ImageView ivNowPlayR,
      android.widget.ImageView ivRecordingButtonRound,
      android.widget.LinearLayout llStartPause,
      android.widget.ProgressBar pdIng,
      android.widget.TextView tvEpisodeTotalCount,
      android.widget.TextView tvFileSize,
      android.widget.TextView tvProgress,
      android.widget.TextView tvProgressPercent,
      android.widget.TextView tvRecordingButton,
      android.widget.TextView tvTimeAndDay,
      android.view.View viewClickArea,
      android.view.View viewEditCheckArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEditCheck = cbEditCheck;
    this.frameSwipeDeleteArea = frameSwipeDeleteArea;
    this.groupCheckButton = groupCheckButton;
    this.ivContentTag = ivContentTag;
    this.ivNowPlayR = ivNowPlayR;
    this.ivRecordingButtonRound = ivRecordingButtonRound;
    this.llStartPause = llStartPause;
    this.pdIng = pdIng;
    this.tvEpisodeTotalCount = tvEpisodeTotalCount;
    this.tvFileSize = tvFileSize;
    this.tvProgress = tvProgress;
    this.tvProgressPercent = tvProgressPercent;
    this.tvRecordingButton = tvRecordingButton;
    this.tvTimeAndDay = tvTimeAndDay;
    this.viewClickArea = viewClickArea;
    this.viewEditCheckArea = viewEditCheckArea;
  }

  /**
   * The subclass stores the model; getData returns it as stored, null before any setData.
   */
  public abstract void setData(@Nullable kr.co.garmelix.pooqV2.domain.download.DownloadItemModel data);

  @Nullable
  public kr.co.garmelix.pooqV2.domain.download.DownloadItemModel getData() {
    return mData;
  }

  @NonNull
  public static ItemDownloadCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component, null unless the app set one with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a root still lets root generate its
    // layout parameters.
    return ViewDataBinding.<ItemDownloadCompleteBinding>inflateInternal(inflater, R.layout.item_download_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the view is detached and gets no parent layout parameters until added
    // somewhere.
    return ViewDataBinding.<ItemDownloadCompleteBinding>inflateInternal(inflater, R.layout.item_download_complete, null, false, component);
  }

  public static ItemDownloadCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDownloadCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under this layout id; the cast assumes it is of this type.
    return (ItemDownloadCompleteBinding)bind(component, view, R.layout.item_download_complete);
  }
}
