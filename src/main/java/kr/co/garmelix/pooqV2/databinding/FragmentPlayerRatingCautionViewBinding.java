/*
 * Declares the data binding for the player rating-caution layout, which holds nineteen final view
 * references: twelve typed as plain View, two FrameLayouts and five TextViews. A subclass resolves
 * each view and passes it by position to the protected constructor, which copies it into its
 * field. Callers get an instance through the inflate overloads or through bind. The inflate
 * overloads supply DataBindingUtil's default component when none is given and call
 * ViewDataBinding.inflateInternal with this layout's id. bind wraps a tree that is already
 * inflated.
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
 * Written by hand in the shape of the generated binding of fragment_player_rating_caution_view.xml: one field a view id, no
 * variables.
 */
public abstract class FragmentPlayerRatingCautionViewBinding extends ViewDataBinding {
  /**
   * Typed as View rather than a widget subclass, so the subclass's cast works for whatever view
   * class the layout uses at this id. The same holds for the other eleven imgvw fields.
   */
  @NonNull
  public final android.view.View imgvw12;

  @NonNull
  public final android.view.View imgvw15;

  @NonNull
  public final android.view.View imgvw19;

  @NonNull
  public final android.view.View imgvwAction;

  @NonNull
  public final android.view.View imgvwAll;

  @NonNull
  public final android.view.View imgvwDrug;

  @NonNull
  public final android.view.View imgvwHorror;

  @NonNull
  public final android.view.View imgvwIntoleranceImitation;

  @NonNull
  public final android.view.View imgvwPlayLogoMIP;

  @NonNull
  public final android.view.View imgvwSex;

  @NonNull
  public final android.view.View imgvwUncomfortable;

  @NonNull
  public final android.view.View imgvwViolent;

  /**
   * The subclass casts its view to FrameLayout, so construction throws ClassCastException if the
   * layout declares another type for this id. The same holds for llenContainer.
   */
  @NonNull
  public final android.widget.FrameLayout layoutBroadCastInfo;

  @NonNull
  public final android.widget.FrameLayout llenContainer;

  /**
   * The five TextView fields are cast the same way, so each id must name a TextView or a subclass
   * of it.
   */
  @NonNull
  public final android.widget.TextView tvChannel;

  @NonNull
  public final android.widget.TextView tvKMRBCode;

  @NonNull
  public final android.widget.TextView tvRating;

  @NonNull
  public final android.widget.TextView tvReleaseDate;

  @NonNull
  public final android.widget.TextView tvTargetPipRegion;

  /**
   * The parameters run in field order, alphabetical by name, and the subclass must pass its views
   * in exactly this order. Twelve parameters in a row share the type View, so a swapped argument
   * would still compile and would bind the wrong view.
   */
  protected FragmentPlayerRatingCautionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View imgvw12,
      android.view.View imgvw15,
      android.view.View imgvw19,
      android.view.View imgvwAction,
      android.view.View imgvwAll,
      android.view.View imgvwDrug,
      android.view.View imgvwHorror,
      android.view.View imgvwIntoleranceImitation,
      android.view.View imgvwPlayLogoMIP,
      android.view.View imgvwSex,
      android.view.View imgvwUncomfortable,
      android.view.View imgvwViolent,
      android.widget.FrameLayout layoutBroadCastInfo,
      android.widget.FrameLayout llenContainer,
      android.widget.TextView tvChannel,
      android.widget.TextView tvKMRBCode,
      android.widget.TextView tvRating,
      android.widget.TextView tvReleaseDate,
      android.widget.TextView tvTargetPipRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgvw12 = imgvw12;
    this.imgvw15 = imgvw15;
    this.imgvw19 = imgvw19;
    this.imgvwAction = imgvwAction;
    this.imgvwAll = imgvwAll;
    this.imgvwDrug = imgvwDrug;
    this.imgvwHorror = imgvwHorror;
    this.imgvwIntoleranceImitation = imgvwIntoleranceImitation;
    this.imgvwPlayLogoMIP = imgvwPlayLogoMIP;
    this.imgvwSex = imgvwSex;
    this.imgvwUncomfortable = imgvwUncomfortable;
    this.imgvwViolent = imgvwViolent;
    this.layoutBroadCastInfo = layoutBroadCastInfo;
    this.llenContainer = llenContainer;
    this.tvChannel = tvChannel;
    this.tvKMRBCode = tvKMRBCode;
    this.tvRating = tvRating;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTargetPipRegion = tvTargetPipRegion;
  }

  @NonNull
  public static FragmentPlayerRatingCautionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayerRatingCautionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, inflateInternal adds the tree to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentPlayerRatingCautionViewBinding>inflateInternal(inflater, R.layout.fragment_player_rating_caution_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayerRatingCautionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayerRatingCautionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and attachToRoot false leaves the returned tree unattached.
    return ViewDataBinding.<FragmentPlayerRatingCautionViewBinding>inflateInternal(inflater, R.layout.fragment_player_rating_caution_view, null, false, component);
  }

  public static FragmentPlayerRatingCautionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPlayerRatingCautionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to ViewDataBinding's static three-argument bind. The cast assumes the view
    // came from this layout.
    return (FragmentPlayerRatingCautionViewBinding)bind(component, view, R.layout.fragment_player_rating_caution_view);
  }
}
