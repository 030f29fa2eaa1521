/*
 * Holds the profile item's views, including one included layout exposed as its own
 * ItemWavveonInfoBinding, plus four bindable variables: an item listener, a click listener, a
 * multi-section entry and a MyProfileViewModel. A subclass resolves the views and passes them to
 * the constructor. The constructor takes them grouped by type and assigns them into fields that
 * are declared in another order. Each variable has an abstract setter for the subclass and a
 * concrete getter that returns the matching protected field. This class never writes those fields
 * itself.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of the Impl beside it, in its constructor order (a view with an id under the field
 * of that id: tvMyPass is tv_my_pass, slot 27; the tagged texts under the fields the Impl fills).
 */
public abstract class ItemMyMenuProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountConnectLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final ImageButton firstLoggedInButton;

  @NonNull
  public final ImageButton guideCloseImage;

  /**
   * A constraintlayout Group, so changing its visibility changes every view it references at once,
   * rather than the Group itself drawing anything.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final ImageView ivNoPassArrow;

  /**
   * Typed as ImageView, so code that treats it as a ViewGroup to add or find children will not
   * compile.
   */
  @NonNull
  public final ImageView guideLayout;

  @NonNull
  public final ImageView ivPromotionArrow;

  @NonNull
  public final ImageView ivTvingAccountConnectArrow;

  /**
   * An included layout kept as a nested binding rather than a View; reach its views through this
   * binding's own fields, and its root through getRoot.
   */
  @NonNull
  public final ItemWavveonInfoBinding wavveonInfoLayout;

  @NonNull
  public final LinearLayout multiProfileLayout;

  @NonNull
  public final LinearLayout myPassLayout;

  @NonNull
  public final LinearLayout llProfileMiscInfo;

  @NonNull
  public final TextView nameTextView;

  /**
   * A ConstraintLayout, unlike the other *Layout containers of this item that are LinearLayouts; a
   * cast to LinearLayout fails here.
   */
  @NonNull
  public final ConstraintLayout noPassLayout;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView tvInitProfileNotice;

  @NonNull
  public final TextView tvMyPass;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final TextView tvNoPassDesc;

  @NonNull
  public final TextView tvNoPassTitle;

  @NonNull
  public final LinearLayout secondLoggedInButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView watchingTypeTextView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvTvingAccountConnect;
  /**
   * Backs getItemListener; null until other code stores a listener.
   */
  @Nullable
  protected DebouncedItemListener mItemListener;

  /**
   * Backs getClickListener; a plain View.OnClickListener, separate from the debounced item
   * listener above.
   */
  @Nullable
  protected View.OnClickListener mClickListener;

  /**
   * Backs getMultiSection; may be null, as the annotation allows.
   */
  @Nullable
  protected MultiSectionListDto mMultiSection;

  /**
   * Backs getViewModel; may be null until a view model is set.
   */
  @Nullable
  protected MyProfileViewModel mViewModel;


  /**
   * Parameters come grouped by view type and broadly in id order within a type, e.g.
   * accountConnectLayout first and tvTvingAccountConnect last, with noPassLayout placed among the
   * LinearLayouts. The nine TextView parameters share a type, so any reordering compiles but puts
   * text in the wrong view.
   */
  protected ItemMyMenuProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountConnectLayout,
      Group guideGroup,
      ImageButton actionButton,
      ImageButton firstLoggedInButton,
      ImageButton guideCloseImage,
      ImageView profileImage,
      ImageView ivNoPassArrow,
      ImageView guideLayout,
      ImageView ivPromotionArrow,
      ImageView ivTvingAccountConnectArrow,
      ItemWavveonInfoBinding wavveonInfoLayout,
      LinearLayout multiProfileLayout,
      LinearLayout myPassLayout,
      LinearLayout llProfileMiscInfo,
      LinearLayout loginLayout,
      ConstraintLayout noPassLayout,
      LinearLayout promotionLayout,
      LinearLayout secondLoggedInButton,
      TextView tvInitProfileNotice,
      TextView tvMyPass,
      TextView nameTextView,
      TextView tvNoPassDesc,
      TextView tvNoPassTitle,
      TextView productTextView,
      TextView subTitleTextView,
      TextView watchingTypeTextView,
      TextView buttonTextView,
      TextView tvTvingAccountConnect) {
    // Must be the first statement; the base class stores the root view and the observable field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the field order, not the parameter order, and each parameter is stored
    // exactly once; none is checked for null despite the @NonNull fields.
    this.accountConnectLayout = accountConnectLayout;
    this.actionButton = actionButton;
    this.buttonTextView = buttonTextView;
    this.firstLoggedInButton = firstLoggedInButton;
    this.guideCloseImage = guideCloseImage;
    this.guideGroup = guideGroup;
    this.ivNoPassArrow = ivNoPassArrow;
    this.guideLayout = guideLayout;
    this.ivPromotionArrow = ivPromotionArrow;
    this.ivTvingAccountConnectArrow = ivTvingAccountConnectArrow;
    this.wavveonInfoLayout = wavveonInfoLayout;
    this.multiProfileLayout = multiProfileLayout;
    this.myPassLayout = myPassLayout;
    this.llProfileMiscInfo = llProfileMiscInfo;
    this.nameTextView = nameTextView;
    this.noPassLayout = noPassLayout;
    this.productTextView = productTextView;
    this.profileImage = profileImage;
    this.tvInitProfileNotice = tvInitProfileNotice;
    this.tvMyPass = tvMyPass;
    this.promotionLayout = promotionLayout;
    this.tvNoPassDesc = tvNoPassDesc;
    this.tvNoPassTitle = tvNoPassTitle;
    this.secondLoggedInButton = secondLoggedInButton;
    this.subTitleTextView = subTitleTextView;
    this.watchingTypeTextView = watchingTypeTextView;
    this.loginLayout = loginLayout;
    this.tvTvingAccountConnect = tvTvingAccountConnect;
  }


  /**
   * Implemented by the subclass; getItemListener only reflects the value if that implementation
   * writes mItemListener.
   */
  public abstract void setItemListener(@Nullable DebouncedItemListener itemListener);

  @Nullable
  public DebouncedItemListener getItemListener() {
    return mItemListener;
  }

  /**
   * Implemented by the subclass; getClickListener only reflects the value if that implementation
   * writes mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implemented by the subclass; getMultiSection only reflects the value if that implementation
   * writes mMultiSection.
   */
  public abstract void setMultiSection(@Nullable MultiSectionListDto multiSection);

  @Nullable
  public MultiSectionListDto getMultiSection() {
    return mMultiSection;
  }

  /**
   * Implemented by the subclass; getViewModel only reflects the value if that implementation
   * writes mViewModel.
   */
  public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);

  @Nullable
  public MyProfileViewModel getViewModel() {
    return mViewModel;
  }
}
