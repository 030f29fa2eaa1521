/*
 * Declares the fourteen views of a content detail meta-info block. These are a title and two
 * comment texts, an image, a tag Flow, and download, favorite and share buttons, each with an area
 * and a label. It has no variables or setters; a subclass passes the views in constructor order
 * and the fields are read directly.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemDetailContentMetaInfoBindingImpl, in its constructor order.
 */
public abstract class ItemDetailContentMetaInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout areaButtonDownload;

  @NonNull
  public final android.widget.LinearLayout areaButtonFavor;

  @NonNull
  public final android.widget.LinearLayout areaButtonShare;

  @NonNull
  public final android.widget.ImageButton buttonDownload;

  @NonNull
  public final android.widget.ImageButton buttonFavor;

  @NonNull
  public final android.widget.ImageButton buttonShare;

  @NonNull
  public final android.widget.ImageView ivQuaraniaType;

  /**
   * A ConstraintLayout Flow helper, which arranges the views it references rather than drawing
   * content.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow tagFlow;

  @NonNull
  public final android.widget.TextView tvAutoComment;

  @NonNull
  public final android.widget.TextView tvButtonDownload;

  @NonNull
  public final android.widget.TextView tvButtonFavor;

  @NonNull
  public final android.widget.TextView tvButtonShare;

  @NonNull
  public final android.widget.TextView tvManualComment;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Each group of three (areas, buttons, labels) shares one type and runs download, favor, share.
   * The caller must keep that order in every group, or two fields swap.
   */
  protected ItemDetailContentMetaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout areaButtonDownload,
      android.widget.LinearLayout areaButtonFavor,
      android.widget.LinearLayout areaButtonShare,
      android.widget.ImageButton buttonDownload,
      android.widget.ImageButton buttonFavor,
      android.widget.ImageButton buttonShare,
      android.widget.ImageView ivQuaraniaType,
      androidx.constraintlayout.helper.widget.Flow tagFlow,
      android.widget.TextView tvAutoComment,
      android.widget.TextView tvButtonDownload,
      android.widget.TextView tvButtonFavor,
      android.widget.TextView tvButtonShare,
      android.widget.TextView tvManualComment,
      android.widget.TextView tvTitle) {
    // The local field count lets the base class size its observer slots for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaButtonDownload = areaButtonDownload;
    this.areaButtonFavor = areaButtonFavor;
    this.areaButtonShare = areaButtonShare;
    this.buttonDownload = buttonDownload;
    this.buttonFavor = buttonFavor;
    this.buttonShare = buttonShare;
    this.ivQuaraniaType = ivQuaraniaType;
    this.tagFlow = tagFlow;
    this.tvAutoComment = tvAutoComment;
    this.tvButtonDownload = tvButtonDownload;
    this.tvButtonFavor = tvButtonFavor;
    this.tvButtonShare = tvButtonShare;
    this.tvManualComment = tvManualComment;
    // With no variables, this class never writes to these views.
    this.tvTitle = tvTitle;
  }

}
