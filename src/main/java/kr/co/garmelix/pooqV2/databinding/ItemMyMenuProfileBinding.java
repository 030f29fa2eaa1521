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

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of the Impl beside it, in its constructor order.
 */
public abstract class ItemMyMenuProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountConnectLayout;

  @NonNull
  public final Group actionButton;

  @NonNull
  public final ImageButton buttonTextView;

  @NonNull
  public final ImageButton firstLoggedInButton;

  @NonNull
  public final ImageButton guideCloseImage;

  @NonNull
  public final ImageView guideGroup;

  @NonNull
  public final ImageView ivNoPassArrow;

  @NonNull
  public final ImageView guideLayout;

  @NonNull
  public final ImageView ivPromotionArrow;

  @NonNull
  public final ImageView ivTvingAccountConnectArrow;

  @NonNull
  public final ItemWavveonInfoBinding wavveonInfoLayout;

  @NonNull
  public final LinearLayout multiProfileLayout;

  @NonNull
  public final LinearLayout myPassLayout;

  @NonNull
  public final LinearLayout llProfileMiscInfo;

  @NonNull
  public final LinearLayout nameTextView;

  @NonNull
  public final ConstraintLayout noPassLayout;

  @NonNull
  public final LinearLayout productTextView;

  @NonNull
  public final LinearLayout profileImage;

  @NonNull
  public final TextView tvInitProfileNotice;

  @NonNull
  public final TextView tvMyPass;

  @NonNull
  public final TextView promotionLayout;

  @NonNull
  public final TextView tvNoPassDesc;

  @NonNull
  public final TextView tvNoPassTitle;

  @NonNull
  public final TextView secondLoggedInButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView watchingTypeTextView;

  @NonNull
  public final TextView loginLayout;

  @NonNull
  public final TextView tvTvingAccountConnect;

  protected ItemMyMenuProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountConnectLayout,
      Group actionButton,
      ImageButton buttonTextView,
      ImageButton firstLoggedInButton,
      ImageButton guideCloseImage,
      ImageView guideGroup,
      ImageView ivNoPassArrow,
      ImageView guideLayout,
      ImageView ivPromotionArrow,
      ImageView ivTvingAccountConnectArrow,
      ItemWavveonInfoBinding wavveonInfoLayout,
      LinearLayout multiProfileLayout,
      LinearLayout myPassLayout,
      LinearLayout llProfileMiscInfo,
      LinearLayout nameTextView,
      ConstraintLayout noPassLayout,
      LinearLayout productTextView,
      LinearLayout profileImage,
      TextView tvInitProfileNotice,
      TextView tvMyPass,
      TextView promotionLayout,
      TextView tvNoPassDesc,
      TextView tvNoPassTitle,
      TextView secondLoggedInButton,
      TextView subTitleTextView,
      TextView watchingTypeTextView,
      TextView loginLayout,
      TextView tvTvingAccountConnect) {
    super(_bindingComponent, _root, _localFieldCount);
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

}
