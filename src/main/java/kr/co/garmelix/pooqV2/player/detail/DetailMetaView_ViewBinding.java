/*
 * Looks up every view DetailMetaView needs under a source view and assigns each one to the
 * matching field with its expected widget type. It also attaches debounced click handlers to the
 * title layout, the group button, the action button and the home shopping "more" text. Those four
 * clickable views are kept here so unbind can detach their listeners. unbind nulls every field it
 * filled and clears the target, so a second call throws. If an id is missing from the layout or
 * has a different widget type, construction fails at once rather than later when the field is
 * used.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailMetaView_ViewBinding implements Unbinder {
  private DetailMetaView target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored in
   * target.layoutTitle.
   */
  private View viewLayoutDetailTitle;

  private View viewBtnGroup;

  private View viewBtnAction;

  /**
   * Holds the tv_product_info_more view, which the target receives under the field name
   * tvHomeShoppingProduct.
   */
  private View viewTvProductInfoMore;

  public DetailMetaView_ViewBinding(DetailMetaView target) {
    // DetailMetaView is itself the view to search when this single-argument form is used.
    this(target, target);
  }

  public DetailMetaView_ViewBinding(final DetailMetaView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field if the id is
    // absent or the widget class differs. Changing a view's type in the layout therefore means
    // changing the field type too.
    target.layoutPlayerDummy = Utils.findRequiredViewAsType(source, R.id.layout_detail_player_dummy, "field 'layoutPlayerDummy'", FrameLayout.class);
    // btnTitleViewMore is bound as a field only; taps on the title are caught by
    // layout_detail_title below and go to onClickMore.
    target.btnTitleViewMore = Utils.findRequiredViewAsType(source, R.id.btn_title_view_more, "field 'btnTitleViewMore'", FrameLayout.class);
    // Ids that back both a field and a click handler are found untyped first and then cast. One
    // lookup serves both uses, and the error message names both.
    view = Utils.findRequiredView(source, R.id.layout_detail_title, "field 'layoutTitle' and method 'onClickMore'");
    // castView throws if layout_detail_title is not a RelativeLayout.
    target.layoutTitle = Utils.castView(view, R.id.layout_detail_title, "field 'layoutTitle'", RelativeLayout.class);
    viewLayoutDetailTitle = view;
    // This handler takes no view argument, unlike onClickGroupButton and onClickActionButton
    // below, which receive the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    // Title block: the more icon, then the main, sub and third-level title texts.
    target.ivTitleViewMore = Utils.findRequiredViewAsType(source, R.id.iv_title_view_more, "field 'ivTitleViewMore'", ImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_subtitle, "field 'tvDetailSubTitle'", TextView.class);
    target.layoutThirdTitle = Utils.findRequiredViewAsType(source, R.id.layout_detail_thirdtitle, "field 'layoutThirdTitle'", RelativeLayout.class);
    target.tvDetailThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_third_title, "field 'tvDetailThirdTitle'", TextView.class);
    // The button row container comes first, then two frames that each wrap one clickable button.
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layoutButtons'", LinearLayout.class);
    target.layoutGroupButton = Utils.findRequiredViewAsType(source, R.id.layout_group_button, "field 'layoutGroupButton'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup' and method 'onClickGroupButton'");
    target.btnGroup = Utils.castView(view, R.id.btn_group, "field 'btnGroup'", Button.class);
    viewBtnGroup = view;
    // Passes v, the btn_group view itself, so the target can check which view fired or read its
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGroupButton(v);
      }
    });
    target.layoutActionButton = Utils.findRequiredViewAsType(source, R.id.layout_action_button, "field 'layoutActionButton'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClickActionButton'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    // Same pattern as the group button: the tapped btn_action view is handed to
    // onClickActionButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionButton(v);
      }
    });
    // Comment, actors and synopsis texts for the main detail area.
    target.tvDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment, "field 'tvDetailComment'", TextView.class);
    target.tvDetailActors = Utils.findRequiredViewAsType(source, R.id.tv_detail_actors, "field 'tvDetailActors'", TextView.class);
    target.tvDetailSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_detail_synopsis, "field 'tvDetailSynopsis'", TextView.class);
    // One info container plus a panel for each content kind. layoutDetailInfoLive is a
    // LinearLayout while its siblings are FrameLayouts, and each declared class must match the
    // layout's tag or the lookup throws.
    target.layoutDetailInfo = Utils.findRequiredViewAsType(source, R.id.layout_detail_info, "field 'layoutDetailInfo'", FrameLayout.class);
    target.layoutDetailInfoVod = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_vod, "field 'layoutDetailInfoVod'", FrameLayout.class);
    target.layoutDetailInfoMovie = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_movie, "field 'layoutDetailInfoMovie'", FrameLayout.class);
    target.layoutDetailInfoLive = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_live, "field 'layoutDetailInfoLive'", LinearLayout.class);
    target.layoutDetailInfoClip = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_clip, "field 'layoutDetailInfoClip'", FrameLayout.class);
    // The notice container and its item layout, followed by the event banner layout and its image.
    target.layoutDetailNotice = Utils.findRequiredViewAsType(source, R.id.layout_detail_notice, "field 'layoutDetailNotice'", FrameLayout.class);
    target.layoutNoticeItem = Utils.findRequiredViewAsType(source, R.id.layout_detail_notice_item, "field 'layoutNoticeItem'", LinearLayout.class);
    target.layoutDetailEvent = Utils.findRequiredViewAsType(source, R.id.layout_detail_event, "field 'layoutDetailEvent'", RelativeLayout.class);
    target.ivDetailEvent = Utils.findRequiredViewAsType(source, R.id.iv_detail_event, "field 'ivDetailEvent'", ImageView.class);
    // The home shopping product image. Its "more" text is bound next under the field
    // tvHomeShoppingProduct, even though its id is tv_product_info_more.
    target.ivHomeShoppingProduct = Utils.findRequiredViewAsType(source, R.id.iv_homeshopping_product, "field 'ivHomeShoppingProduct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_info_more, "field 'tvHomeShoppingProduct' and method 'onClickViewMoreHomeShoppingProduct'");
    target.tvHomeShoppingProduct = Utils.castView(view, R.id.tv_product_info_more, "field 'tvHomeShoppingProduct'", TextView.class);
    viewTvProductInfoMore = view;
    // Taps on that text call onClickViewMoreHomeShoppingProduct, which takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewMoreHomeShoppingProduct();
      }
    });
    // Next program row: frames for the reservation and pre-order buttons, plus the title and
    // broadcast time texts.
    target.layoutNextProgram = Utils.findRequiredViewAsType(source, R.id.layout_next_program, "field 'layoutNextProgram'", LinearLayout.class);
    target.layoutBtnReservation = Utils.findRequiredViewAsType(source, R.id.layout_btn_reservation, "field 'layoutBtnReservation'", FrameLayout.class);
    target.tvNextProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_program_title, "field 'tvNextProgramTitle'", TextView.class);
    target.tvNextProgramBroadcastTime = Utils.findRequiredViewAsType(source, R.id.tv_next_program_time, "field 'tvNextProgramBroadcastTime'", TextView.class);
    target.layoutBtnPreOrder = Utils.findRequiredViewAsType(source, R.id.layout_btn_preorder, "field 'layoutBtnPreOrder'", FrameLayout.class);
    // Expanded VOD info: the synopsis and summary layouts, each paired with its content TextView,
    // followed by the genre and actor rows.
    target.layoutVodSynopsis = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_expand_synopsis, "field 'layoutVodSynopsis'", RelativeLayout.class);
    target.tvVodSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_info_vod_expand_synopsis_content, "field 'tvVodSynopsis'", TextView.class);
    target.layoutVodSummary = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_summary, "field 'layoutVodSummary'", RelativeLayout.class);
    target.tvVodSummeryContent = Utils.findRequiredViewAsType(source, R.id.tv_info_vod_expand_summary_content, "field 'tvVodSummeryContent'", TextView.class);
    target.layoutVodGenre = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_genre, "field 'layoutVodGenre'", LinearLayout.class);
    target.layoutVodActor = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_actor, "field 'layoutVodActor'", LinearLayout.class);
    // Expanded movie info: summary, director, genre, actor, synopsis, deliveration info and
    // release sections, each layout paired with its content TextView where one exists.
    target.layoutMovieSummary = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_summary, "field 'layoutMovieSummary'", RelativeLayout.class);
    target.tvMovieSummaryContent = Utils.findRequiredViewAsType(source, R.id.tv_info_movie_expand_summary_content, "field 'tvMovieSummaryContent'", TextView.class);
    target.layoutMovieDirector = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_director, "field 'layoutMovieDirector'", LinearLayout.class);
    target.layoutMovieGenre = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_genre, "field 'layoutMovieGenre'", LinearLayout.class);
    target.layoutMovieActor = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_actor, "field 'layoutMovieActor'", LinearLayout.class);
    target.layoutMovieSynopsis = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_synopsis, "field 'layoutMovieSynopsis'", RelativeLayout.class);
    target.tvMovieSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_info_movie_expand_synopsis_content, "field 'tvMovieSynopsis'", TextView.class);
    target.layoutMovieDeliverationInfo = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_deliverationinfo, "field 'layoutMovieDeliverationInfo'", RelativeLayout.class);
    target.tvMovieDeliverationInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_movie_expand_deliverationinfo_content, "field 'tvMovieDeliverationInfo'", TextView.class);
    target.layoutMovieRelease = Utils.findRequiredViewAsType(source, R.id.layout_info_movie_expand_release, "field 'layoutMovieRelease'", RelativeLayout.class);
    target.tvMovieRelease = Utils.findRequiredViewAsType(source, R.id.tv_info_movie_expand_release_content, "field 'tvMovieRelease'", TextView.class);
    // Clip actor row, bound as a LinearLayout.
    target.layoutClipActor = Utils.findRequiredViewAsType(source, R.id.layout_info_clip_actor, "field 'layoutClipActor'", LinearLayout.class);
    // The media type row and its three tag images, all bound as plain ImageViews.
    target.layoutMediaType = Utils.findRequiredViewAsType(source, R.id.layout_media_type, "field 'layoutMediaType'", LinearLayout.class);
    target.ivTagDolbyVision = Utils.findRequiredViewAsType(source, R.id.iv_tag_dolby_vision, "field 'ivTagDolbyVision'", ImageView.class);
    target.ivTagHDR = Utils.findRequiredViewAsType(source, R.id.iv_tag_hdr, "field 'ivTagHDR'", ImageView.class);
    target.ivTagDolbyAtmos = Utils.findRequiredViewAsType(source, R.id.iv_tag_dolby_atmos, "field 'ivTagDolbyAtmos'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailMetaView target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the target keeps no
    // references to views from this layout.
    target.layoutPlayerDummy = null;
    target.btnTitleViewMore = null;
    target.layoutTitle = null;
    target.ivTitleViewMore = null;
    target.tvDetailTitle = null;
    target.tvDetailSubTitle = null;
    target.layoutThirdTitle = null;
    target.tvDetailThirdTitle = null;
    target.layoutButtons = null;
    target.layoutGroupButton = null;
    target.btnGroup = null;
    target.layoutActionButton = null;
    target.btnAction = null;
    target.tvDetailComment = null;
    target.tvDetailActors = null;
    target.tvDetailSynopsis = null;
    target.layoutDetailInfo = null;
    target.layoutDetailInfoVod = null;
    target.layoutDetailInfoMovie = null;
    target.layoutDetailInfoLive = null;
    target.layoutDetailInfoClip = null;
    target.layoutDetailNotice = null;
    target.layoutNoticeItem = null;
    target.layoutDetailEvent = null;
    target.ivDetailEvent = null;
    target.ivHomeShoppingProduct = null;
    target.tvHomeShoppingProduct = null;
    target.layoutNextProgram = null;
    target.layoutBtnReservation = null;
    target.tvNextProgramTitle = null;
    target.tvNextProgramBroadcastTime = null;
    target.layoutBtnPreOrder = null;
    target.layoutVodSynopsis = null;
    target.tvVodSynopsis = null;
    target.layoutVodSummary = null;
    target.tvVodSummeryContent = null;
    target.layoutVodGenre = null;
    target.layoutVodActor = null;
    target.layoutMovieSummary = null;
    target.tvMovieSummaryContent = null;
    target.layoutMovieDirector = null;
    target.layoutMovieGenre = null;
    target.layoutMovieActor = null;
    target.layoutMovieSynopsis = null;
    target.tvMovieSynopsis = null;
    target.layoutMovieDeliverationInfo = null;
    target.tvMovieDeliverationInfo = null;
    target.layoutMovieRelease = null;
    target.tvMovieRelease = null;
    target.layoutClipActor = null;
    target.layoutMediaType = null;
    target.ivTagDolbyVision = null;
    target.ivTagHDR = null;
    target.ivTagDolbyAtmos = null;

    // Each click listener is removed before the stored view is dropped, so the views no longer
    // hold handlers that call back into the target.
    viewLayoutDetailTitle.setOnClickListener(null);
    viewLayoutDetailTitle = null;
    viewBtnGroup.setOnClickListener(null);
    viewBtnGroup = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewTvProductInfoMore.setOnClickListener(null);
    viewTvProductInfoMore = null;
  }
}
