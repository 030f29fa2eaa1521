/*
 * Holds public references to the views of a detail info summary layout: two ConstraintLayout
 * Barriers, two ImageViews and twelve TextViews. The protected constructor sets each of them once.
 * A subclass finds the views and passes them in the parameter order below. The class declares no
 * variables and, unlike the other bindings here, has no static inflate or bind factory of its own.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of SubLayoutDetailInfoSummaryBindingImpl, in its constructor order.
 */
public abstract class SubLayoutDetailInfoSummaryBinding extends ViewDataBinding {
  /**
   * A Barrier draws nothing itself; ConstraintLayout places constraints against the furthest edge
   * of the views that the Barrier references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierGrade;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierTitle;

  @NonNull
  public final android.widget.ImageView ivGradeIcon;

  @NonNull
  public final android.widget.ImageView ivInfoIcon;

  /**
   * Five field names come in Title and Text pairs (actors, director, genre, summary and writer).
   * Grade and info each have a title field next to an ImageView field instead.
   */
  @NonNull
  public final android.widget.TextView tvActorsText;

  @NonNull
  public final android.widget.TextView tvActorsTitle;

  @NonNull
  public final android.widget.TextView tvDirectorText;

  @NonNull
  public final android.widget.TextView tvDirectorTitle;

  @NonNull
  public final android.widget.TextView tvGenreText;

  @NonNull
  public final android.widget.TextView tvGenreTitle;

  @NonNull
  public final android.widget.TextView tvGradeTitle;

  @NonNull
  public final android.widget.TextView tvInfoTitle;

  @NonNull
  public final android.widget.TextView tvSummaryText;

  @NonNull
  public final android.widget.TextView tvSummaryTitle;

  @NonNull
  public final android.widget.TextView tvWriterText;

  @NonNull
  public final android.widget.TextView tvWriterTitle;

  /**
   * Twelve parameters share the TextView type, so passing two of them in the wrong order still
   * compiles but points a field at the wrong view. A subclass must follow this exact order.
   */
  protected SubLayoutDetailInfoSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrierGrade,
      androidx.constraintlayout.widget.Barrier barrierTitle,
      android.widget.ImageView ivGradeIcon,
      android.widget.ImageView ivInfoIcon,
      android.widget.TextView tvActorsText,
      android.widget.TextView tvActorsTitle,
      android.widget.TextView tvDirectorText,
      android.widget.TextView tvDirectorTitle,
      android.widget.TextView tvGenreText,
      android.widget.TextView tvGenreTitle,
      android.widget.TextView tvGradeTitle,
      android.widget.TextView tvInfoTitle,
      android.widget.TextView tvSummaryText,
      android.widget.TextView tvSummaryTitle,
      android.widget.TextView tvWriterText,
      android.widget.TextView tvWriterTitle) {
    // The count tells ViewDataBinding how many observable-field listener slots to reserve for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierGrade = barrierGrade;
    this.barrierTitle = barrierTitle;
    this.ivGradeIcon = ivGradeIcon;
    this.ivInfoIcon = ivInfoIcon;
    this.tvActorsText = tvActorsText;
    this.tvActorsTitle = tvActorsTitle;
    this.tvDirectorText = tvDirectorText;
    this.tvDirectorTitle = tvDirectorTitle;
    this.tvGenreText = tvGenreText;
    this.tvGenreTitle = tvGenreTitle;
    this.tvGradeTitle = tvGradeTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvSummaryText = tvSummaryText;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvWriterText = tvWriterText;
    this.tvWriterTitle = tvWriterTitle;
  }

}
