/*
 * Holds final references to the views of a VOD detail info layout: an outer LinearLayout, section
 * containers and their TextViews, with no variables and no inflate or bind factories. The
 * protected constructor copies each view argument into the same-named field after the
 * ViewDataBinding super call, so a subclass is the only way to build one. Synopsis and Summary
 * have a RelativeLayout with title and content TextViews; Actor and Genre have a LinearLayout with
 * a title only.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of LayoutDetailVodInfoBindingImpl, in its constructor order.
 */
public abstract class LayoutDetailVodInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutDetailInfoVodExpand;

  @NonNull
  public final android.widget.LinearLayout layoutInfoVodActor;

  /**
   * Synopsis and Summary are both RelativeLayouts, so swapping their arguments compiles and binds
   * the wrong container.
   */
  @NonNull
  public final android.widget.RelativeLayout layoutInfoVodExpandSynopsis;

  @NonNull
  public final android.widget.LinearLayout layoutInfoVodGenre;

  @NonNull
  public final android.widget.RelativeLayout layoutInfoVodSummary;

  /**
   * All six TextView parameters share one type; their order in the constructor is the only thing
   * tying each to its view.
   */
  @NonNull
  public final android.widget.TextView tvInfoVodExpandActorTitle;

  @NonNull
  public final android.widget.TextView tvInfoVodExpandGenreTitle;

  @NonNull
  public final android.widget.TextView tvInfoVodExpandSummaryContent;

  @NonNull
  public final android.widget.TextView tvInfoVodExpandSummaryTitle;

  @NonNull
  public final android.widget.TextView tvInfoVodExpandSynopsisContent;

  @NonNull
  public final android.widget.TextView tvInfoVodExpandSynopsisTitle;

  protected LayoutDetailVodInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutDetailInfoVodExpand,
      android.widget.LinearLayout layoutInfoVodActor,
      android.widget.RelativeLayout layoutInfoVodExpandSynopsis,
      android.widget.LinearLayout layoutInfoVodGenre,
      android.widget.RelativeLayout layoutInfoVodSummary,
      android.widget.TextView tvInfoVodExpandActorTitle,
      android.widget.TextView tvInfoVodExpandGenreTitle,
      android.widget.TextView tvInfoVodExpandSummaryContent,
      android.widget.TextView tvInfoVodExpandSummaryTitle,
      android.widget.TextView tvInfoVodExpandSynopsisContent,
      android.widget.TextView tvInfoVodExpandSynopsisTitle) {
    // The local field count passes to ViewDataBinding, which sizes its observable watch list with
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDetailInfoVodExpand = layoutDetailInfoVodExpand;
    this.layoutInfoVodActor = layoutInfoVodActor;
    this.layoutInfoVodExpandSynopsis = layoutInfoVodExpandSynopsis;
    this.layoutInfoVodGenre = layoutInfoVodGenre;
    this.layoutInfoVodSummary = layoutInfoVodSummary;
    this.tvInfoVodExpandActorTitle = tvInfoVodExpandActorTitle;
    this.tvInfoVodExpandGenreTitle = tvInfoVodExpandGenreTitle;
    this.tvInfoVodExpandSummaryContent = tvInfoVodExpandSummaryContent;
    this.tvInfoVodExpandSummaryTitle = tvInfoVodExpandSummaryTitle;
    this.tvInfoVodExpandSynopsisContent = tvInfoVodExpandSynopsisContent;
    this.tvInfoVodExpandSynopsisTitle = tvInfoVodExpandSynopsisTitle;
  }

}
