/*
 * Holds final references to the views of a movie detail info layout: an outer LinearLayout, one
 * container per section and the title and content TextViews inside them. It has no variables and
 * no inflate or bind factories, so an instance exists only through a subclass calling the
 * protected constructor. That constructor copies each view argument into the same-named field
 * after the ViewDataBinding super call. Sections Release, Summary, Synopsis and Deliverationinfo
 * have a RelativeLayout container with a title and a content TextView; Actor, Director and Genre
 * have a LinearLayout container and only a title TextView.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of LayoutDetailMovieInfoBindingImpl, in its constructor order.
 */
public abstract class LayoutDetailMovieInfoBinding extends ViewDataBinding {
  /**
   * First view parameter of the constructor; the section containers come after it.
   */
  @NonNull
  public final android.widget.LinearLayout layoutDetailInfoMovieExpand;

  @NonNull
  public final android.widget.LinearLayout layoutInfoMovieExpandActor;

  /**
   * Release, Summary and Synopsis are also RelativeLayouts, so these four containers can be
   * swapped in a call without a type error.
   */
  @NonNull
  public final android.widget.RelativeLayout layoutInfoMovieExpandDeliverationinfo;

  @NonNull
  public final android.widget.LinearLayout layoutInfoMovieExpandDirector;

  @NonNull
  public final android.widget.RelativeLayout layoutInfoMovieExpandRelease;

  @NonNull
  public final android.widget.RelativeLayout layoutInfoMovieExpandSummary;

  @NonNull
  public final android.widget.RelativeLayout layoutInfoMovieExpandSynopsis;

  @NonNull
  public final android.widget.LinearLayout layoutInfoMovieGenre;

  /**
   * From here on every field is a TextView, so two swapped arguments in this run still compile but
   * put the wrong text view in each field.
   */
  @NonNull
  public final android.widget.TextView tvInfoMovieExpandActorTitle;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandDeliverationinfoContent;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandDeliverationinfoTitle;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandDirectorTitle;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandGenreTitle;

  /**
   * Content fields exist only for the four RelativeLayout sections; each pairs with the Title
   * field of the same section.
   */
  @NonNull
  public final android.widget.TextView tvInfoMovieExpandReleaseContent;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandReleaseTitle;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandSummaryContent;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandSummaryTitle;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandSynopsisContent;

  @NonNull
  public final android.widget.TextView tvInfoMovieExpandSynopsisTitle;

  /**
   * Parameters must arrive in declaration order; the mixed LinearLayout and RelativeLayout types
   * catch some mistakes at compile time, but not a swap between two containers of the same type.
   */
  protected LayoutDetailMovieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutDetailInfoMovieExpand,
      android.widget.LinearLayout layoutInfoMovieExpandActor,
      android.widget.RelativeLayout layoutInfoMovieExpandDeliverationinfo,
      android.widget.LinearLayout layoutInfoMovieExpandDirector,
      android.widget.RelativeLayout layoutInfoMovieExpandRelease,
      android.widget.RelativeLayout layoutInfoMovieExpandSummary,
      android.widget.RelativeLayout layoutInfoMovieExpandSynopsis,
      android.widget.LinearLayout layoutInfoMovieGenre,
      android.widget.TextView tvInfoMovieExpandActorTitle,
      android.widget.TextView tvInfoMovieExpandDeliverationinfoContent,
      android.widget.TextView tvInfoMovieExpandDeliverationinfoTitle,
      android.widget.TextView tvInfoMovieExpandDirectorTitle,
      android.widget.TextView tvInfoMovieExpandGenreTitle,
      android.widget.TextView tvInfoMovieExpandReleaseContent,
      android.widget.TextView tvInfoMovieExpandReleaseTitle,
      android.widget.TextView tvInfoMovieExpandSummaryContent,
      android.widget.TextView tvInfoMovieExpandSummaryTitle,
      android.widget.TextView tvInfoMovieExpandSynopsisContent,
      android.widget.TextView tvInfoMovieExpandSynopsisTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged and sets how many observables it can
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDetailInfoMovieExpand = layoutDetailInfoMovieExpand;
    this.layoutInfoMovieExpandActor = layoutInfoMovieExpandActor;
    this.layoutInfoMovieExpandDeliverationinfo = layoutInfoMovieExpandDeliverationinfo;
    this.layoutInfoMovieExpandDirector = layoutInfoMovieExpandDirector;
    this.layoutInfoMovieExpandRelease = layoutInfoMovieExpandRelease;
    this.layoutInfoMovieExpandSummary = layoutInfoMovieExpandSummary;
    this.layoutInfoMovieExpandSynopsis = layoutInfoMovieExpandSynopsis;
    this.layoutInfoMovieGenre = layoutInfoMovieGenre;
    this.tvInfoMovieExpandActorTitle = tvInfoMovieExpandActorTitle;
    this.tvInfoMovieExpandDeliverationinfoContent = tvInfoMovieExpandDeliverationinfoContent;
    this.tvInfoMovieExpandDeliverationinfoTitle = tvInfoMovieExpandDeliverationinfoTitle;
    this.tvInfoMovieExpandDirectorTitle = tvInfoMovieExpandDirectorTitle;
    this.tvInfoMovieExpandGenreTitle = tvInfoMovieExpandGenreTitle;
    this.tvInfoMovieExpandReleaseContent = tvInfoMovieExpandReleaseContent;
    this.tvInfoMovieExpandReleaseTitle = tvInfoMovieExpandReleaseTitle;
    this.tvInfoMovieExpandSummaryContent = tvInfoMovieExpandSummaryContent;
    this.tvInfoMovieExpandSummaryTitle = tvInfoMovieExpandSummaryTitle;
    this.tvInfoMovieExpandSynopsisContent = tvInfoMovieExpandSynopsisContent;
    this.tvInfoMovieExpandSynopsisTitle = tvInfoMovieExpandSynopsisTitle;
  }

}
