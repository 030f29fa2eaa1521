/*
 * Fills the view fields of a DetailMetaView from an inflated layout, hooks four of those views to
 * its click handlers, and undoes all of it in unbind. The constructor looks up each id under
 * source and casts it to the widget type the field expects, so a layout that lacks an id or holds
 * the wrong widget type fails at bind time rather than later. The four clickable views are also
 * kept here, because unbind must detach their listeners after the target's fields are cleared.
 * unbind may run once; a second call throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailMetaView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it both to reach the fields and as its
   * once-only flag.
   */
  private DetailMetaView target;

  /**
   * Kept apart from the target's own fields so unbind can still remove this view's click listener
   * after it has set target.layoutTitle to null; the next three fields serve the same purpose for
   * their views.
   */
  private View viewLayoutTitle;

  private View viewBtnGroup;

  private View viewBtnAction;

  private View viewProductInfoMore;

  /**
   * Must run on the UI thread, since it touches views and sets listeners; source is the root that
   * every id is searched under.
   */
  @UiThread
  public DetailMetaView_ViewBinding(final DetailMetaView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent,
    // and it also fails if the view is not a FrameLayout; every plain lookup below works the same
    // way.
    target.layoutPlayerDummy = Utils.findRequiredViewAsType(source, R.id.layout_detail_player_dummy, "field 'layoutPlayerDummy'", FrameLayout.class);
    target.btnTitleViewMore = Utils.findRequiredViewAsType(source, R.id.btn_title_view_more, "field 'btnTitleViewMore'", FrameLayout.class);
    // Looked up untyped first because this one view serves both a field and a click handler; the
    // description names both, so a lookup failure points at each.
    View view = Utils.findRequiredView(source, R.id.layout_detail_title, "field 'layoutTitle' and method 'onClickMore'");
    // castView checks the type separately from the lookup, so a wrong widget type is reported
    // against the field alone.
    target.layoutTitle = Utils.castView(view, R.id.layout_detail_title, "field 'layoutTitle'", RelativeLayout.class);
    viewLayoutTitle = view;
    // The debouncing listener drops a click that lands before the previous one's re-enable step
    // has run on the main thread, so a fast double tap reaches onClickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickMore takes no arguments, so the clicked view v is not passed on, unlike the group
        // and action buttons, whose handlers receive it.
        target.onClickMore();
      }
    });
    target.ivTitleViewMore = Utils.findRequiredViewAsType(source, R.id.iv_title_view_more, "field 'ivTitleViewMore'", ImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_subtitle, "field 'tvDetailSubTitle'", TextView.class);
    target.layoutThirdTitle = Utils.findRequiredViewAsType(source, R.id.layout_detail_thirdtitle, "field 'layoutThirdTitle'", RelativeLayout.class);
    target.tvDetailThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_third_title, "field 'tvDetailThirdTitle'", TextView.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layoutButtons'", LinearLayout.class);
    target.layoutGroupButton = Utils.findRequiredViewAsType(source, R.id.layout_group_button, "field 'layoutGroupButton'", FrameLayout.class);
    // The same view variable is reused for each clickable view; the earlier reference is already
    // saved in viewLayoutTitle, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup' and method 'onClickGroupButton'");
    target.btnGroup = Utils.castView(view, R.id.btn_group, "field 'btnGroup'", Button.class);
    viewBtnGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the handler can work with the button the tap came
        // from.
        target.onClickGroupButton(v);
      }
    });
    target.layoutActionButton = Utils.findRequiredViewAsType(source, R.id.layout_action_button, "field 'layoutActionButton'", LinearLayout.class);
    // Same lookup, cast, save and listener steps as btnGroup, here for the action button.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClickActionButton'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionButton(v);
      }
    });
    // From here to the end every lookup is plain except tv_product_info_more; all of these ids
    // must exist in the layout, whether or not the target later shows them.
    target.tvPermissionNoticeMessage = Utils.findRequiredViewAsType(source, R.id.tv_permission_notice_message, "field 'tvPermissionNoticeMessage'", TextView.class);
    target.tvPermissionNoticeDetailMore = Utils.findRequiredViewAsType(source, R.id.tv_permission_notice_detail_more, "field 'tvPermissionNoticeDetailMore'", TextView.class);
    target.tvDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment, "field 'tvDetailComment'", TextView.class);
    target.tvDetailActors = Utils.findRequiredViewAsType(source, R.id.tv_detail_actors, "field 'tvDetailActors'", TextView.class);
    target.tvDetailSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_detail_synopsis, "field 'tvDetailSynopsis'", TextView.class);
    target.layoutDetailInfo = Utils.findRequiredViewAsType(source, R.id.layout_detail_info, "field 'layoutDetailInfo'", FrameLayout.class);
    target.layoutDetailInfoVod = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_vod, "field 'layoutDetailInfoVod'", FrameLayout.class);
    target.layoutDetailInfoMovie = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_movie, "field 'layoutDetailInfoMovie'", FrameLayout.class);
    target.layoutDetailInfoLive = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_live, "field 'layoutDetailInfoLive'", LinearLayout.class);
    target.layoutDetailInfoClip = Utils.findRequiredViewAsType(source, R.id.layout_detail_info_clip, "field 'layoutDetailInfoClip'", FrameLayout.class);
    target.layoutDetailNotice = Utils.findRequiredViewAsType(source, R.id.layout_detail_notice, "field 'layoutDetailNotice'", FrameLayout.class);
    target.layoutNoticeItem = Utils.findRequiredViewAsType(source, R.id.layout_detail_notice_item, "field 'layoutNoticeItem'", LinearLayout.class);
    target.layoutDetailEvent = Utils.findRequiredViewAsType(source, R.id.layout_detail_event, "field 'layoutDetailEvent'", RelativeLayout.class);
    target.ivDetailEvent = Utils.findRequiredViewAsType(source, R.id.iv_detail_event, "field 'ivDetailEvent'", ImageView.class);
    target.ivHomeShoppingProduct = Utils.findRequiredViewAsType(source, R.id.iv_homeshopping_product, "field 'ivHomeShoppingProduct'", ImageView.class);
    // The id tv_product_info_more is bound to the field tvHomeShoppingProduct, so id and field
    // names differ; the error text quotes the field and method, not the id.
    view = Utils.findRequiredView(source, R.id.tv_product_info_more, "field 'tvHomeShoppingProduct' and method 'onClickViewMoreHomeShoppingProduct'");
    target.tvHomeShoppingProduct = Utils.castView(view, R.id.tv_product_info_more, "field 'tvHomeShoppingProduct'", TextView.class);
    viewProductInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Like onClickMore, this handler receives no view argument.
        target.onClickViewMoreHomeShoppingProduct();
      }
    });
    target.layoutNextProgram = Utils.findRequiredViewAsType(source, R.id.layout_next_program, "field 'layoutNextProgram'", LinearLayout.class);
    target.layoutBtnReservation = Utils.findRequiredViewAsType(source, R.id.layout_btn_reservation, "field 'layoutBtnReservation'", FrameLayout.class);
    target.tvNextProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_program_title, "field 'tvNextProgramTitle'", TextView.class);
    target.tvNextProgramBroadcastTime = Utils.findRequiredViewAsType(source, R.id.tv_next_program_time, "field 'tvNextProgramBroadcastTime'", TextView.class);
    target.layoutBtnPreOrder = Utils.findRequiredViewAsType(source, R.id.layout_btn_preorder, "field 'layoutBtnPreOrder'", FrameLayout.class);
    target.layoutVodSynopsis = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_expand_synopsis, "field 'layoutVodSynopsis'", RelativeLayout.class);
    target.tvVodSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_info_vod_expand_synopsis_content, "field 'tvVodSynopsis'", TextView.class);
    target.layoutVodSummary = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_summary, "field 'layoutVodSummary'", RelativeLayout.class);
    target.tvVodSummeryContent = Utils.findRequiredViewAsType(source, R.id.tv_info_vod_expand_summary_content, "field 'tvVodSummeryContent'", TextView.class);
    target.layoutVodGenre = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_genre, "field 'layoutVodGenre'", LinearLayout.class);
    target.layoutVodActor = Utils.findRequiredViewAsType(source, R.id.layout_info_vod_actor, "field 'layoutVodActor'", LinearLayout.class);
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
    target.layoutClipActor = Utils.findRequiredViewAsType(source, R.id.layout_info_clip_actor, "field 'layoutClipActor'", LinearLayout.class);
    target.layoutMediaType = Utils.findRequiredViewAsType(source, R.id.layout_media_type, "field 'layoutMediaType'", LinearLayout.class);
    target.ivTagDolbyVision = Utils.findRequiredViewAsType(source, R.id.iv_tag_dolby_vision, "field 'ivTagDolbyVision'", ImageView.class);
    target.ivTagHDR = Utils.findRequiredViewAsType(source, R.id.iv_tag_hdr, "field 'ivTagHDR'", ImageView.class);
    // If any lookup above throws, the fields already assigned stay assigned and the listeners
    // already added stay attached, since nothing here rolls them back.
    target.ivTagDolbyAtmos = Utils.findRequiredViewAsType(source, R.id.iv_tag_dolby_atmos, "field 'ivTagDolbyAtmos'", ImageView.class);
  }

  /**
   * Clears every field the constructor set and detaches the four click listeners, so this object
   * no longer holds the views or the target.
   */
  @Override
  public void unbind() {
    DetailMetaView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the target reachable for the assignments below.
    this.target = null;

    // This list must cover every field the constructor binds, or that field keeps its view after
    // unbind.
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
    target.tvPermissionNoticeMessage = null;
    target.tvPermissionNoticeDetailMore = null;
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

    // Listeners are removed through the saved views because the target's fields for them are
    // already null here; removing them stops a late click from calling into a target whose fields
    // are gone.
    viewLayoutTitle.setOnClickListener(null);
    viewLayoutTitle = null;
    viewBtnGroup.setOnClickListener(null);
    viewBtnGroup = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewProductInfoMore.setOnClickListener(null);
    viewProductInfoMore = null;
  }
}
