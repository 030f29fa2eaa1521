/*
 * Gathers the views of the player detail meta layout into one object: buttons, tag images, title
 * and synopsis texts, notice, next-program and live areas. It also holds four included detail-info
 * layouts and a live channel switch, which appear as nested bindings. It declares no variables and
 * no inflate or bind methods. A subclass supplies every view through the single constructor, which
 * stores each one in a final field and passes the binding component, root and local field count up
 * to ViewDataBinding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ViewPlayerDetailMetaBindingImpl, in its constructor order.
 */
public abstract class ViewPlayerDetailMetaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAction;

  @NonNull
  public final android.widget.Button btnGroup;

  /**
   * btnPreOrder is the ImageButton, while layoutBtnPreorder below is a FrameLayout; the names
   * differ only in case and prefix, so check the type before changing either.
   */
  @NonNull
  public final android.widget.ImageButton btnPreOrder;

  /**
   * Despite its btn prefix this is a FrameLayout, not a Button, so a click listener on it covers
   * the whole frame.
   */
  @NonNull
  public final android.widget.FrameLayout btnTitleViewMore;

  @NonNull
  public final android.widget.ImageView ivDetailEvent;

  /**
   * Each tag image is its own view, so each can be shown or hidden apart from the other two.
   */
  @NonNull
  public final android.widget.ImageView ivTagDolbyAtmos;

  @NonNull
  public final android.widget.ImageView ivTagDolbyVision;

  @NonNull
  public final android.widget.ImageView ivTagHdr;

  @NonNull
  public final android.widget.ImageView ivTitleViewMore;

  /**
   * layoutActionButton, layoutButtons and layoutButtonsScroll are three different containers of
   * different types; pick by type as well as by name.
   */
  @NonNull
  public final android.widget.LinearLayout layoutActionButton;

  @NonNull
  public final android.widget.FrameLayout layoutBtnPreorder;

  @NonNull
  public final android.widget.FrameLayout layoutBtnReservation;

  @NonNull
  public final android.widget.LinearLayout layoutButtons;

  @NonNull
  public final android.widget.HorizontalScrollView layoutButtonsScroll;

  @NonNull
  public final android.widget.RelativeLayout layoutDetailEvent;

  /**
   * An included layout is held as its own binding rather than a View: its views are its fields,
   * and its root view comes from getRoot().
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBinding layoutDetailClipInfo;

  @NonNull
  public final android.widget.FrameLayout layoutDetailInfo;

  /**
   * Like layoutDetailClipInfo, this field and the two after it are nested bindings, one per
   * detail-info layout.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBinding layoutDetailLiveInfo;

  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBinding layoutDetailMovieInfo;

  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBinding layoutDetailVodInfo;

  @NonNull
  public final android.widget.FrameLayout layoutDetailNotice;

  @NonNull
  public final android.widget.LinearLayout layoutDetailNoticeItem;

  @NonNull
  public final android.widget.FrameLayout layoutDetailPlayerDummy;

  /**
   * layoutDetailThirdtitle and tvDetailThirdTitle differ in the case of one letter; the first is
   * the RelativeLayout, the second the TextView.
   */
  @NonNull
  public final android.widget.RelativeLayout layoutDetailThirdtitle;

  @NonNull
  public final android.widget.RelativeLayout layoutDetailTitle;

  @NonNull
  public final android.widget.FrameLayout layoutGroupButton;

  /**
   * Another nested binding, named with a view prefix rather than a layout prefix, so reach its
   * views through its fields.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBinding viewLiveChannelSwitch;

  /**
   * Typed as the app's own view class, so its methods can be called without a cast.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.playback.chat.LiveChatEntryView layoutLiveChatEntry;

  @NonNull
  public final android.widget.FrameLayout layoutLiveCommerceBand;

  @NonNull
  public final android.widget.LinearLayout layoutMediaType;

  @NonNull
  public final android.widget.LinearLayout layoutNextProgram;

  @NonNull
  public final android.widget.LinearLayout layoutNextProgramCard;

  @NonNull
  public final android.widget.LinearLayout layoutNextProgramInfo;

  @NonNull
  public final android.widget.TextView tvDetailActors;

  @NonNull
  public final android.widget.TextView tvDetailComment;

  @NonNull
  public final android.widget.TextView tvDetailSubtitle;

  @NonNull
  public final android.widget.TextView tvDetailSynopsis;

  @NonNull
  public final android.widget.TextView tvDetailThirdTitle;

  @NonNull
  public final android.widget.TextView tvDetailTitle;

  @NonNull
  public final android.widget.TextView tvNextProgramTime;

  @NonNull
  public final android.widget.TextView tvNextProgramTitle;

  @NonNull
  public final android.widget.TextView tvPermissionNoticeDetailMore;

  @NonNull
  public final android.widget.TextView tvPermissionNoticeMessage;

  /**
   * Typed as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final android.view.View viewDetailTopMargin;

  /**
   * All forty-four view and binding parameters are matched by position, with many of one type in a
   * row, so the subclass must pass them in exactly this order. Swapping two TextViews or two
   * FrameLayouts compiles but binds the wrong view. layoutDetailInfo comes before
   * layoutDetailClipInfo here although the fields are declared the other way round; assignment is
   * by name, so only the parameter order counts.
   */
  protected ViewPlayerDetailMetaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAction,
      android.widget.Button btnGroup,
      android.widget.ImageButton btnPreOrder,
      android.widget.FrameLayout btnTitleViewMore,
      android.widget.ImageView ivDetailEvent,
      android.widget.ImageView ivTagDolbyAtmos,
      android.widget.ImageView ivTagDolbyVision,
      android.widget.ImageView ivTagHdr,
      android.widget.ImageView ivTitleViewMore,
      android.widget.LinearLayout layoutActionButton,
      android.widget.FrameLayout layoutBtnPreorder,
      android.widget.FrameLayout layoutBtnReservation,
      android.widget.LinearLayout layoutButtons,
      android.widget.HorizontalScrollView layoutButtonsScroll,
      android.widget.RelativeLayout layoutDetailEvent,
      android.widget.FrameLayout layoutDetailInfo,
      kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBinding layoutDetailClipInfo,
      kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBinding layoutDetailLiveInfo,
      kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBinding layoutDetailMovieInfo,
      kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBinding layoutDetailVodInfo,
      android.widget.FrameLayout layoutDetailNotice,
      android.widget.LinearLayout layoutDetailNoticeItem,
      android.widget.FrameLayout layoutDetailPlayerDummy,
      android.widget.RelativeLayout layoutDetailThirdtitle,
      android.widget.RelativeLayout layoutDetailTitle,
      android.widget.FrameLayout layoutGroupButton,
      kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBinding viewLiveChannelSwitch,
      kr.co.garmelix.pooqV2.presentation.playback.chat.LiveChatEntryView layoutLiveChatEntry,
      android.widget.FrameLayout layoutLiveCommerceBand,
      android.widget.LinearLayout layoutMediaType,
      android.widget.LinearLayout layoutNextProgram,
      android.widget.LinearLayout layoutNextProgramCard,
      android.widget.LinearLayout layoutNextProgramInfo,
      android.widget.TextView tvDetailActors,
      android.widget.TextView tvDetailComment,
      android.widget.TextView tvDetailSubtitle,
      android.widget.TextView tvDetailSynopsis,
      android.widget.TextView tvDetailThirdTitle,
      android.widget.TextView tvDetailTitle,
      android.widget.TextView tvNextProgramTime,
      android.widget.TextView tvNextProgramTitle,
      android.widget.TextView tvPermissionNoticeDetailMore,
      android.widget.TextView tvPermissionNoticeMessage,
      android.view.View viewDetailTopMargin) {
    // Each view and nested binding is stored as given with no null check, so the @NonNull marks
    // hold only if the subclass passes real objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnGroup = btnGroup;
    this.btnPreOrder = btnPreOrder;
    this.btnTitleViewMore = btnTitleViewMore;
    this.ivDetailEvent = ivDetailEvent;
    this.ivTagDolbyAtmos = ivTagDolbyAtmos;
    this.ivTagDolbyVision = ivTagDolbyVision;
    this.ivTagHdr = ivTagHdr;
    this.ivTitleViewMore = ivTitleViewMore;
    this.layoutActionButton = layoutActionButton;
    this.layoutBtnPreorder = layoutBtnPreorder;
    this.layoutBtnReservation = layoutBtnReservation;
    this.layoutButtons = layoutButtons;
    this.layoutButtonsScroll = layoutButtonsScroll;
    this.layoutDetailEvent = layoutDetailEvent;
    this.layoutDetailClipInfo = layoutDetailClipInfo;
    this.layoutDetailInfo = layoutDetailInfo;
    this.layoutDetailLiveInfo = layoutDetailLiveInfo;
    this.layoutDetailMovieInfo = layoutDetailMovieInfo;
    this.layoutDetailVodInfo = layoutDetailVodInfo;
    this.layoutDetailNotice = layoutDetailNotice;
    this.layoutDetailNoticeItem = layoutDetailNoticeItem;
    this.layoutDetailPlayerDummy = layoutDetailPlayerDummy;
    this.layoutDetailThirdtitle = layoutDetailThirdtitle;
    this.layoutDetailTitle = layoutDetailTitle;
    this.layoutGroupButton = layoutGroupButton;
    this.viewLiveChannelSwitch = viewLiveChannelSwitch;
    this.layoutLiveChatEntry = layoutLiveChatEntry;
    this.layoutLiveCommerceBand = layoutLiveCommerceBand;
    this.layoutMediaType = layoutMediaType;
    this.layoutNextProgram = layoutNextProgram;
    this.layoutNextProgramCard = layoutNextProgramCard;
    this.layoutNextProgramInfo = layoutNextProgramInfo;
    this.tvDetailActors = tvDetailActors;
    this.tvDetailComment = tvDetailComment;
    this.tvDetailSubtitle = tvDetailSubtitle;
    this.tvDetailSynopsis = tvDetailSynopsis;
    this.tvDetailThirdTitle = tvDetailThirdTitle;
    this.tvDetailTitle = tvDetailTitle;
    this.tvNextProgramTime = tvNextProgramTime;
    this.tvNextProgramTitle = tvNextProgramTitle;
    this.tvPermissionNoticeDetailMore = tvPermissionNoticeDetailMore;
    this.tvPermissionNoticeMessage = tvPermissionNoticeMessage;
    this.viewDetailTopMargin = viewDetailTopMargin;
  }

}
