/*
 * Holds typed references to the cover-page views that code reads for this layout, plus a
 * CoverPageViewModel slot. The protected constructor receives every view from a subclass and
 * stores each one in a final field, so the references are fixed once the binding exists. The
 * binding holds no animation views. The fourth-page time counter is a plain ImageView, and the
 * second-page promotion appears as a ConstraintLayout plus a separate ImageView. setViewModel is
 * left to the subclass, while getViewModel reads the protected field.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of FragmentCoverPageForLowOsBindingImpl, in its constructor order.
 */
public abstract class FragmentCoverPageForLowOsBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView asRecycleView;

  @NonNull
  public final android.widget.TextView button1TextView;

  /**
   * A nested binding of an included layout rather than a View. Its views are reached through its
   * own fields.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding contentsInfo;

  @NonNull
  public final android.widget.ImageView ivFourthPageQuickvodBg;

  @NonNull
  public final android.widget.Button div1MainButton;

  @NonNull
  public final android.widget.ImageView ivSecondPagePromotionImg;

  @NonNull
  public final android.widget.ImageView ivThirdPageBg;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView rvThirdPageImages;

  @NonNull
  public final android.widget.ScrollView scrollFrame;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabThirdPageGenre;

  @NonNull
  public final android.widget.Button div1SubButton;

  @NonNull
  public final android.widget.TextView div2BottomTextView;

  @NonNull
  public final android.widget.TextView div2MainTextView;

  @NonNull
  public final android.widget.TextView div2SubTextView;

  @NonNull
  public final android.widget.TextView tvLogin;

  @NonNull
  public final android.widget.TextView tvPersonalPrivacy;

  @NonNull
  public final android.widget.TextView div3SubTextView;

  @NonNull
  public final android.widget.ImageView div4ImageView;

  @NonNull
  public final android.widget.TextView div4MainText2View;

  @NonNull
  public final android.widget.TextView div4MainTextView;

  @NonNull
  public final android.widget.TextView div4SubText2View;

  /**
   * viewFirstPageEndLine, viewFourthPageEndLine, viewSecondPageEndLine, viewThirdPageEndLine and
   * viewTopArea are typed only as View, so callers have no widget methods on them.
   */
  @NonNull
  public final android.view.View viewFirstPageEndLine;

  @NonNull
  public final android.view.View viewFourthPageEndLine;

  @NonNull
  public final android.widget.ImageView viewFourthPageTimeCounter;

  @NonNull
  public final android.widget.TextView div4SubTextView;

  @NonNull
  public final android.widget.ImageView quickvodIconImage;

  @NonNull
  public final android.view.View viewSecondPageEndLine;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout viewSecondPagePromotion;

  @NonNull
  public final android.view.View viewThirdPageEndLine;

  @NonNull
  public final android.view.View viewTopArea;

  /**
   * Null until the concrete binding's setViewModel assigns it. Outside code reads it through
   * getViewModel.
   */
  @Nullable
  protected CoverPageViewModel mViewModel;

  /**
   * A subclass must pass views in exactly this parameter order, which differs from the field
   * declarations. Same-typed neighbours make a swap compile silently and point a field at the
   * wrong view. Examples are viewFourthPageTimeCounter and div4ImageView, both ImageViews, or the
   * run of TextViews from button1TextView to div4SubTextView.
   */
  protected FragmentCoverPageForLowOsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView asRecycleView,
      android.widget.Button div1MainButton,
      android.widget.Button div1SubButton,
      android.widget.ImageView ivFourthPageQuickvodBg,
      android.widget.ImageView quickvodIconImage,
      android.widget.ImageView ivSecondPagePromotionImg,
      android.widget.ImageView ivThirdPageBg,
      kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView rvThirdPageImages,
      android.widget.ScrollView scrollFrame,
      com.google.android.material.tabs.TabLayout tabThirdPageGenre,
      android.widget.TextView button1TextView,
      android.widget.TextView div2BottomTextView,
      android.widget.TextView div2MainTextView,
      android.widget.TextView div2SubTextView,
      android.widget.TextView tvLogin,
      android.widget.TextView tvPersonalPrivacy,
      android.widget.TextView div3SubTextView,
      android.widget.TextView div4MainText2View,
      android.widget.TextView div4MainTextView,
      android.widget.TextView div4SubText2View,
      android.widget.TextView div4SubTextView,
      android.view.View viewFirstPageEndLine,
      android.view.View viewFourthPageEndLine,
      android.widget.ImageView viewFourthPageTimeCounter,
      android.widget.ImageView div4ImageView,
      kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding contentsInfo,
      android.view.View viewSecondPageEndLine,
      androidx.constraintlayout.widget.ConstraintLayout viewSecondPagePromotion,
      android.view.View viewThirdPageEndLine,
      android.view.View viewTopArea) {
    // Runs before the field assignments so the base class holds the component and root first.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments go by name, so their order here has no effect. Only the parameter order has to
    // match the subclass's call.
    this.asRecycleView = asRecycleView;
    this.button1TextView = button1TextView;
    this.contentsInfo = contentsInfo;
    this.ivFourthPageQuickvodBg = ivFourthPageQuickvodBg;
    this.div1MainButton = div1MainButton;
    this.ivSecondPagePromotionImg = ivSecondPagePromotionImg;
    this.ivThirdPageBg = ivThirdPageBg;
    this.rvThirdPageImages = rvThirdPageImages;
    this.scrollFrame = scrollFrame;
    this.tabThirdPageGenre = tabThirdPageGenre;
    this.div1SubButton = div1SubButton;
    this.div2BottomTextView = div2BottomTextView;
    this.div2MainTextView = div2MainTextView;
    this.div2SubTextView = div2SubTextView;
    this.tvLogin = tvLogin;
    this.tvPersonalPrivacy = tvPersonalPrivacy;
    this.div3SubTextView = div3SubTextView;
    this.div4ImageView = div4ImageView;
    this.div4MainText2View = div4MainText2View;
    this.div4MainTextView = div4MainTextView;
    this.div4SubText2View = div4SubText2View;
    this.viewFirstPageEndLine = viewFirstPageEndLine;
    this.viewFourthPageEndLine = viewFourthPageEndLine;
    this.viewFourthPageTimeCounter = viewFourthPageTimeCounter;
    this.div4SubTextView = div4SubTextView;
    this.quickvodIconImage = quickvodIconImage;
    this.viewSecondPageEndLine = viewSecondPageEndLine;
    this.viewSecondPagePromotion = viewSecondPagePromotion;
    this.viewThirdPageEndLine = viewThirdPageEndLine;
    this.viewTopArea = viewTopArea;
  }

  /**
   * Abstract, so the concrete binding chooses how the value is kept and whether a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable CoverPageViewModel viewModel);

  @Nullable
  public CoverPageViewModel getViewModel() {
    // Returns null when no view model has been set.
    return mViewModel;
  }

}
