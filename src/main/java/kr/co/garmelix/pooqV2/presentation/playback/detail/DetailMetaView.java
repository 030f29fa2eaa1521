/*
 * Builds and refreshes the metadata panel shown under the player on the playback detail screen:
 * titles, media-format tags, the permission action area, notices, an event banner, a row of action
 * buttons and per-type info blocks. The layout is inflated and bound in the constructor, after
 * which the host calls the setters as data arrives. setMetaInfo stores the ContentDetailInfo that
 * setHomeShoppingAdditionalInfo later writes into, and the ContentType fixed at construction picks
 * its branch. Taps are passed on to the DetailMetaListener given to the constructor.
 * detailInfoView is shared state: the panel it points to is what the title's view-more toggle
 * shows or hides.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priterix.utils.AudioCodec;
import com.priterix.utils.VideoRange;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto;
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseTextItem;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ActorLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.GenreLayout;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DetailMetaView extends RelativeLayout {
    /**
     * Kept from the constructor and reused for inflation, string lookups, dp conversion and image
     * loading.
     */
    private Context context = null;
    private View rootView = null;
    /**
     * Fixed at construction; it alone decides which branch of setMetaInfo runs, so one instance
     * never switches between live, VOD, movie or clip layouts.
     */
    private ContentType contentType;
    /**
     * Null until setMetaInfo runs; setHomeShoppingAdditionalInfo and handleReservationToggle read
     * it, so both depend on setMetaInfo having been called first.
     */
    private ContentDetailInfo detailData;
    /**
     * Called without null checks from every click handler and from setMetaInfo (isHdrSupported),
     * so the constructor must be given a non-null listener.
     */
    private DetailMetaListener listener;

    // action event
    @BindView(R.id.layout_action_button) LinearLayout layoutActionButton;
    @BindView(R.id.btn_action) Button btnAction;
    @BindView(R.id.tv_permission_notice_message) TextView tvPermissionNoticeMessage;
    @BindView(R.id.tv_permission_notice_detail_more) TextView tvPermissionNoticeDetailMore;

    //Detail Notice
    @BindView(R.id.layout_detail_notice) FrameLayout layoutDetailNotice;
    @BindView(R.id.layout_detail_notice_item) LinearLayout layoutNoticeItem;

    //detail event
    @BindView(R.id.layout_detail_event) RelativeLayout layoutDetailEvent;
    @BindView(R.id.iv_detail_event) ImageView ivDetailEvent;

    //title
    @BindView(R.id.layout_title) RelativeLayout layoutTitle;
    /**
     * Public so the host can resize this placeholder, through setPlayerDummyHeight, to match the
     * player drawn above the panel.
     */
    @BindView(R.id.layout_player_dummy) public FrameLayout layoutPlayerDummy;
    @BindView(R.id.tv_detail_title) TextView tvDetailTitle;
    @BindView(R.id.tv_detail_sub_title) TextView tvDetailSubTitle;
    @BindView(R.id.layout_third_title) RelativeLayout layoutThirdTitle;
    @BindView(R.id.tv_detail_third_title) TextView tvDetailThirdTitle;
    @BindView(R.id.btn_title_view_more) FrameLayout btnTitleViewMore;
    @BindView(R.id.iv_title_view_more) ImageView ivTitleViewMore;

    @BindView(R.id.iv_tag_dolby_vision) ImageView ivTagDolbyVision;
    @BindView(R.id.iv_tag_hdr) ImageView ivTagHDR;
    @BindView(R.id.iv_tag_dolby_atmos) ImageView ivTagDolbyAtmos;
    @BindView(R.id.layout_media_type) LinearLayout layoutMediaType;

    /**
     * Points at the panel that the title's view-more button toggles; it stays null until
     * setHomeShoppingAdditionalInfo gets a list or a BBHL setMetaInfo runs, and while null the
     * toggle and updateViewMoreIcon do nothing.
     */
    public View detailInfoView;

    //live
    @BindView(R.id.layout_live_next_program) LinearLayout layoutNextProgram;
    @BindView(R.id.tv_live_next_program_title)TextView tvNextProgramTitle;
    @BindView(R.id.tv_live_next_program_broadcast_time)TextView tvNextProgramBroadcastTime;

    //home shopping product
    @BindView(R.id.layout_detail_info_live) LinearLayout layoutDetailInfoLive;
    @BindView(R.id.iv_home_shopping_product) ImageView ivHomeShoppingProduct;
    @BindView(R.id.tv_view_more_home_shopping_product) TextView tvHomeShoppingProduct;


    // button
    @BindView(R.id.layout_buttons) LinearLayout layoutButtons;
    @BindView(R.id.layout_btn_reservation) FrameLayout layoutBtnReservation;
    // preorder
    @BindView(R.id.layout_btn_pre_order) FrameLayout layoutBtnPreOrder;
    // all view
    @BindView(R.id.layout_detail_info) FrameLayout layoutDetailInfo;
    @BindView(R.id.btn_group) Button btnGroup;
    @BindView(R.id.layout_group_button) FrameLayout layoutGroupButton;

    // detail info - movie
    @BindView(R.id.layout_detail_info_movie) FrameLayout layoutDetailInfoMovie;
    @BindView(R.id.layout_vod_synopsis) RelativeLayout layoutVodSynopsis;
    // summary
    @BindView(R.id.layout_movie_summary) RelativeLayout layoutMovieSummary;
    @BindView(R.id.tv_movie_summary_content) TextView tvMovieSummaryContent;
    // release
    @BindView(R.id.layout_movie_release) RelativeLayout layoutMovieRelease;
    @BindView(R.id.tv_movie_release) TextView tvMovieRelease;
    // summary - movie
    @BindView(R.id.layout_movie_genre) LinearLayout layoutMovieGenre;
    @BindView(R.id.layout_movie_director) LinearLayout layoutMovieDirector;
    @BindView(R.id.layout_movie_actor) LinearLayout layoutMovieActor;
    @BindView(R.id.tv_vod_summery_content) TextView tvVodSummeryContent;
    // synopsis - movie
    @BindView(R.id.layout_movie_synopsis) RelativeLayout layoutMovieSynopsis;
    @BindView(R.id.tv_movie_synopsis) TextView tvMovieSynopsis;
    // deliveration info - movie
    @BindView(R.id.layout_movie_deliveration_info) RelativeLayout layoutMovieDeliverationInfo;
    @BindView(R.id.tv_movie_deliveration_info) TextView tvMovieDeliverationInfo;

    // detail info - clip
    @BindView(R.id.layout_detail_info_clip) FrameLayout layoutDetailInfoClip;
    @BindView(R.id.layout_clip_actor) LinearLayout layoutClipActor;

    @BindView(R.id.tv_detail_comment) TextView tvDetailComment;
    @BindView(R.id.tv_detail_actors) TextView tvDetailActors;
    @BindView(R.id.tv_detail_synopsis) TextView tvDetailSynopsis;

    // detail info - vod
    @BindView(R.id.layout_detail_info_vod) FrameLayout layoutDetailInfoVod;
    @BindView(R.id.tv_vod_synopsis) TextView tvVodSynopsis;
    @BindView(R.id.layout_vod_summary) RelativeLayout layoutVodSummary;
    @BindView(R.id.layout_vod_genre) LinearLayout layoutVodGenre;
    @BindView(R.id.layout_vod_actor) LinearLayout layoutVodActor;

    /**
     * Guards addWatchVodButton so the button is added at most once per button row; the live branch
     * of setMetaInfo clears it along with the row.
     */
    private DetailButton watchVodButton;
    /**
     * The genre, director and actor chip layouts are rebuilt on each movie pass of setMetaInfo and
     * replace the ones added by the previous pass.
     */
    private GenreLayout genreLayout;
    private ActorLayout directorLayout;
    private ActorLayout actorLayout;
    /**
     * Built only in the live branch for a non-premium channel with a next program;
     * setProgramReservationStatus dereferences it, so it must exist before that is called.
     */
    private DetailReservationButton reservationButton;

    // --- DetailMetaView생성자 ---//
    public DetailMetaView(Context context, ContentType contentType, DetailMetaListener listener) {
        // Inflating in the constructor means every bound view exists before the host can call any
        // setter.
        super(context);
        this.context = context;
        this.contentType = contentType;
        this.listener = listener;
        inflateLayout();
    }

    private void inflateLayout() {
        // With this view passed as root, inflate attaches the layout's children under it and
        // returns this view, so rootView refers to this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_meta, this);
        // The detail's first row, which the list adds without layout params: it fills the list's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must follow inflation, or ButterKnife would find none of the views by id.
        ButterKnife.bind(this, rootView);
    }

    public void setPlayerDummyHeight(int height) {
        // New LinearLayout params replace the old ones entirely, which fits only a LinearLayout
        // parent; the width always becomes MATCH_PARENT and only the height comes from the caller.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutPlayerDummy.setLayoutParams(params);
        layoutPlayerDummy.invalidate();
    }

    public ContentDetailInfo getDetailData() {
        return detailData;
    }

    @OnClick(R.id.btn_action)
    public void onClickActionButton(View v) {
        // The tag is the action string written by setActionInfo; a null tag means no action was
        // configured, so the click is ignored.
        String action = (String) v.getTag();
        if (action == null) {
            return;
        }

        // Comparison ignores case, so "login" and "LOGIN" route the same way; MEMO and any unknown
        // action match no branch and call nothing.
        if (action.equalsIgnoreCase(ContentPermissionDto.ACTION.LOGIN.toString())) {
            listener.onActionClick(action);
        } else if (action.equalsIgnoreCase(ContentPermissionDto.ACTION.PURCHASE.toString())) {
            listener.onActionClick(action);
        } else if (action.equalsIgnoreCase(ContentPermissionDto.ACTION.STREAM.toString())) {
            listener.onStreamClick();
        }
    }

    @OnClick(R.id.btn_group)
    public void onClickGroupButton(View v) {
        // The group's value was stored as the button's tag in the movie branch of setMetaInfo; the
        // listener is told only that a tap happened.
        listener.onGroupClick();
    }

    @OnClick(R.id.btn_title_view_more)
    void onClickMore() {
        // Flips detailInfoView between GONE and VISIBLE and sets the matching icon: the close icon
        // while open, the open icon while hidden.
        if (detailInfoView != null) {
            if (detailInfoView.getVisibility() == View.GONE) {
                detailInfoView.setVisibility(View.VISIBLE);
                ivTitleViewMore.setImageResource(R.drawable.ic_title_close_b);
            } else {
                detailInfoView.setVisibility(View.GONE);
                ivTitleViewMore.setImageResource(R.drawable.ic_title_open_b);
            }
        }
    }

    @OnClick(R.id.tv_view_more_home_shopping_product)
    public void onClickViewMoreHomeShoppingProduct() {
        // The tag is the shopping detail image value stored by setHomeShoppingAdditionalInfo, so
        // it is null if that method has not yet run with a list.
        String value = (String) tvHomeShoppingProduct.getTag();
        listener.onHomeShoppingDetailClick(value);
    }

    public void addWatchVodButton() {
        // Repeated calls add nothing while the button exists; after a live rebuild of the row has
        // nulled the field, the next call adds a fresh button.
        if (watchVodButton == null) {
            watchVodButton = new DetailButton(context, R.drawable.ic_live_go_vod, R.drawable.ic_live_go_vod, R.string.watch_vod, R.string.watch_vod, false, this::handleWatchVodButton);
            layoutButtons.addView(watchVodButton);
        }
    }

    private void handleWatchVodButton(DetailButton btn) {
        // The tapped button is not passed on; the listener only learns that watch-VOD was chosen.
        listener.onWatchVodClick();
    }

    public void setActionInfo(ContentPermissionDto permissionDto) {

        // Raised by any of three sources (a purchase or memo action, a notice message, a notice
        // id); the container is hidden only when none of them applies.
        boolean isShow = false;

        // No permission data hides the whole action area and skips all the text and tag updates
        // below.
        if (permissionDto == null) {
            layoutActionButton.setVisibility(View.GONE);
            return;
        }

        // Null action and display values become empty strings so the case-insensitive comparisons
        // below cannot fail on null.
        String action = permissionDto.getAction() != null ? permissionDto.getAction() : "";
        String display = permissionDto.getDisplay() != null ? permissionDto.getDisplay() : "";

        // Purchase gets the active background and memo the inactive one; both store the action as
        // the tag that onClickActionButton later routes on.
        if (ContentPermissionDto.ACTION.PURCHASE.toString().equalsIgnoreCase(action)) {
            isShow = true;

            btnAction.setBackgroundResource(R.drawable.bg_live_purchase_btn);
            btnAction.setText(display);
            btnAction.setTag(action);
        } else if (ContentPermissionDto.ACTION.MEMO.toString().equalsIgnoreCase(action)) {
            isShow = true;

            btnAction.setBackgroundResource(R.drawable.bg_live_purchase_btn_inactive);
            btnAction.setText(display);
            btnAction.setTag(action);
        }

        String noticeMessage = permissionDto.getNoticeMessage();

        // TextUtils.isEmpty treats null and "" alike, so a missing message hides the text view.
        if (!TextUtils.isEmpty(noticeMessage)) {
            isShow = true;
            tvPermissionNoticeMessage.setText(noticeMessage);
            tvPermissionNoticeMessage.setVisibility(View.VISIBLE);
        } else {
            tvPermissionNoticeMessage.setVisibility(View.GONE);
        }

        // Final so the click lambda can capture it; the id is passed back unchanged to
        // onPermissionNoticeClick.
        final String noticeId = permissionDto.getNoticeId();
        if (!TextUtils.isEmpty(noticeId)) {
            isShow = true;
            String noticeDetailMore = context.getString(R.string.str_more_detail);

            // 밑줄+Bold
            SpannableString ss = new SpannableString(noticeDetailMore);
            // Both spans cover the whole string from 0 to its length, so the entire label is bold
            // and underlined.
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, noticeDetailMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, noticeDetailMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvPermissionNoticeDetailMore.setText(ss);
            // The listener is replaced on each call, so a tap always reports the most recent
            // notice id.
            tvPermissionNoticeDetailMore.setOnClickListener(v -> handleNoticeDetail(noticeId, v));
            tvPermissionNoticeDetailMore.setVisibility(View.VISIBLE);
        } else {
            tvPermissionNoticeDetailMore.setVisibility(View.GONE);
        }

        // Example: action "memo" with no message and no notice id shows the area with the inactive
        // button; an unknown action with neither notice hides it.
        layoutActionButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void handleNoticeDetail(String noticeId, View view) {
        //상세보기 클릭
        listener.onPermissionNoticeClick(noticeId);
    }

    public void setContentNotices(ResponseContentNotices.ResponsePlayerNoticeDetail notice) {
        // Clicks from the notice view report the notice passed to this method, not the item
        // argument handed to the lambda.
        DetailContentNoticeView detailContentNoticeView = new DetailContentNoticeView(getContext(), notice,
                (itemNotice) -> handleNoticeItemClick(notice, itemNotice));

        // Clearing first keeps only one notice view in the container across repeated calls.
        layoutNoticeItem.removeAllViews();
        layoutNoticeItem.addView(detailContentNoticeView);
        layoutDetailNotice.setVisibility(View.VISIBLE);
    }

    private void handleNoticeItemClick(ResponseContentNotices.ResponsePlayerNoticeDetail notice, ResponseContentNotices.ResponsePlayerNoticeDetail itemNotice) {
        // Forwards the notice captured in setContentNotices.
        listener.onNoticeItemClick(notice);
    }


    public void setEventData(ResponsePlayerDetailEvent detailEvent) {
        // An empty banner image leaves the event area untouched, so a banner shown by an earlier
        // call stays visible; detailEvent itself must be non-null.
        if (!TextUtils.isEmpty(detailEvent.bannerimage)) {
            ImageLoader.getInstance().loadImageSimple(context, detailEvent.bannerimage, ivDetailEvent);
            // Transparent is the default background, kept when bgcolor is empty, lacks a leading
            // "#", or fails to parse.
            layoutDetailEvent.setBackgroundColor(Color.TRANSPARENT);

            // Only values starting with "#" reach Color.parseColor; its exception for a malformed
            // value is swallowed below, leaving the transparent background.
            if (!TextUtils.isEmpty(detailEvent.bgcolor) && detailEvent.bgcolor.startsWith("#")) {
                try {
                    layoutDetailEvent.setBackgroundColor(Color.parseColor(detailEvent.bgcolor));
                } catch (Exception e) {
                }
            }

            layoutDetailEvent.setVisibility(View.VISIBLE);
            // The click handler captures this call's event object, so a later call replaces both
            // the image and what a tap reports.
            ivDetailEvent.setOnClickListener(view -> handleEventClick(detailEvent, view));
        }
    }

    private void handleEventClick(ResponsePlayerDetailEvent detailEvent, View v) {
        // The tapped view is not used; the listener gets the event object whose banner was tapped.
        listener.onEventClick(detailEvent);
    }


    public void setHomeShoppingAdditionalInfo(ArrayList<ResponseAddinfo.ImageItem> imageItem) {
        // A non-null list makes the live info panel the target of the view-more toggle and fills
        // it from the list's first item.
        if (imageItem != null) {
            detailInfoView = layoutDetailInfoLive;

            if (ivHomeShoppingProduct != null && detailInfoView != null) {
                // Only the first image item is used; it is also saved into detailData, which
                // therefore must already have been set by setMetaInfo.
                ResponseAddinfo.ImageItem item = imageItem.get(0);
                detailData.setImageItem(item);
                // Width and height of 0 with false are passed through to ImageLoadUtils unchanged.
                ImageLoadUtils.loadImageWithSize(context, item.shoppingimage, ivHomeShoppingProduct, 0, 0, false);
                // Stored as the tag so onClickViewMoreHomeShoppingProduct can hand it to the
                // listener later.
                tvHomeShoppingProduct.setTag(item.shoppingdetailimage);
                ivHomeShoppingProduct.setVisibility(View.VISIBLE);
                detailInfoView.setVisibility(View.VISIBLE);
            }
        } else {
            // With a null list the panel is hidden only if detailInfoView was already assigned;
            // otherwise nothing changes.
            if (ivHomeShoppingProduct != null && detailInfoView != null) {
                ivHomeShoppingProduct.setVisibility(View.GONE);
                detailInfoView.setVisibility(View.GONE);
            }
        }
    }

    public void setMetaInfo(ContentDetailInfo detailData) {
        // Stored before anything else so later calls such as setHomeShoppingAdditionalInfo and the
        // reservation toggle read this data.
        this.detailData = detailData;
        // The inflater is needed only by the movie branch to build genre, director and actor
        // chips.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tvDetailTitle.setVisibility(View.GONE);
        // The detail fragments hand the display title to setReleaseYear; setTitle takes the content's id.
        if (!TextUtils.isEmpty(detailData.getReleaseYear())) {
            tvDetailTitle.setText(detailData.getReleaseYear());
            tvDetailTitle.setVisibility(View.VISIBLE);
        }

        // The subtitle shows getRating with HTML tags stripped; it is hidden first so an empty
        // value clears a subtitle left from an earlier call.
        tvDetailSubTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailData.getRating())) {
            tvDetailSubTitle.setText(Utils.stripHtmlTags(detailData.getRating()));
            tvDetailSubTitle.setVisibility(View.VISIBLE);
        }


        // Hidden first so that data without a category clears any third title shown before.
        layoutThirdTitle.setVisibility(View.GONE);
        tvDetailThirdTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(detailData.getCategory())) {
            StringBuilder thirdTitle = new StringBuilder();

            // A series id of "0" counts as absent; otherwise it is formatted through
            // R.string.rating to start the line.
            if (!TextUtils.isEmpty(detailData.getSeriesId()) && !detailData.getSeriesId().equals("0"))
                thirdTitle.append(String.format(getResources().getString(R.string.rating), this.detailData.getSeriesId()));

            // The separator is added only when something precedes the category. Example: series id
            // "3" and category "Drama" give the formatted rating text, a space, the dot string, a
            // space and "Drama"; series id "0" gives just "Drama".
            if (!TextUtils.isEmpty(thirdTitle.toString())) {
                thirdTitle.append(" ").append(getResources().getString(R.string.str_dot_change)).append(" ");
            }
            thirdTitle.append(detailData.getCategory());

            tvDetailThirdTitle.setText(thirdTitle.toString());
            tvDetailThirdTitle.setVisibility(View.VISIBLE);
            layoutThirdTitle.setVisibility(View.VISIBLE);
        }


        // The format strings are scanned only when present; with a null or empty array the tags
        // and their container keep their earlier visibility.
        if (detailData.getSubtitleLanguages() != null && detailData.getSubtitleLanguages().length > 0) {
            String[] frmt = detailData.getSubtitleLanguages();

            boolean isVisibleMediaType = false;

            for (String str : frmt) {
                // HDR10 also needs the listener to report HDR support, so an HDR title on an
                // unsupported device shows no HDR tag.
                if (str.equalsIgnoreCase(VideoRange.HDR10.getStr())) {
                    if (listener.isHdrSupported()) {
                        ivTagHDR.setVisibility(View.VISIBLE);
                        isVisibleMediaType = true;
                    }
                }
                // The Atmos tag depends only on the format string, with no device check.
                if (str.equalsIgnoreCase(AudioCodec.ATMOS.getStr())) {
                    ivTagDolbyAtmos.setVisibility(View.VISIBLE);
                    isVisibleMediaType = true;
                }
            }

            // The container is shown only if at least one tag was turned on in this pass; tags are
            // only ever made visible here, never hidden.
            if (isVisibleMediaType) {
                layoutMediaType.setVisibility(View.VISIBLE);
            } else {
                layoutMediaType.setVisibility(View.GONE);
            }
        }

        // Each branch clears and rebuilds the button row for its content type; BBHL clears it and
        // adds nothing, and other types leave it as it is.
        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                btnTitleViewMore.setVisibility(View.GONE);
                // The row is cleared, so watchVodButton is reset too; otherwise addWatchVodButton
                // would think a removed button were still present.
                layoutButtons.removeAllViews();
                watchVodButton = null;

                // Premium content gets no interest or share buttons, but the schedule button below
                // is always added.
                if (!this.detailData.isPremium()) {
                    DetailButton btnInterest = new DetailButton(context, R.drawable.ic_detail_favor_off, R.drawable.ic_detail_favor_on, R.string.interest, R.string.interest, this.detailData.isHd(), this::handleInterestButton);
                    layoutButtons.addView(btnInterest);

                    DetailButton btnShare = new DetailButton(context, R.drawable.icon_share, R.drawable.icon_share, R.string.share, R.string.share, false, this::handleLiveShareButton);
                    layoutButtons.addView(btnShare);
                }

                DetailButton btnSchedule = new DetailButton(context, R.drawable.ic_live_schedule, R.drawable.ic_live_schedule, R.string.schadule, R.string.schadule, false, this::handleScheduleButton);
                layoutButtons.addView(btnSchedule);

                ResponseChannelsID channelsID = detailData.getChannel();

                // The next-program block uses only the first channel item; with no channel or an
                // empty list the block is hidden.
                if (channelsID != null && channelsID.list != null && channelsID.list.size() > 0) {
                    final ResponseChannelsID.Item item = channelsID.list.get(0);
                    tvNextProgramTitle.setText(Utils.unescapeAngleBrackets(item.title));
                    // only the time part after the space is shown

                    String[] startParts = item.starttime.split(" ");
                    String[] endParts = item.endtime.split(" ");

                    if (startParts.length > 1 && endParts.length > 1) {
                        String[] starttime = item.starttime.split(" ");
                        String[] endtime = item.endtime.split(" ");

                        if (starttime.length > 0 && endtime.length > 0) {
                            tvNextProgramBroadcastTime.setText(starttime[1] + " ~ " + endtime[1]);
                            tvNextProgramBroadcastTime.setVisibility(View.VISIBLE);
                        } else tvNextProgramBroadcastTime.setVisibility(View.GONE);
                    } else {
                        tvNextProgramBroadcastTime.setVisibility(View.GONE);
                    }

                    // Reservation Button
                    if (!this.detailData.isPremium()) {
                        reservationButton = new DetailReservationButton(context, R.drawable.ic_detail_alart_off, R.drawable.ic_detail_alart_on, false, (view) -> handleReservationToggle(item, view));

                        // checked reserved program
                        if (item.alarm.equalsIgnoreCase("y")) {
                            reservationButton.showReservedState();
                        } else {
                            reservationButton.showNormalState();
                        }

                        // Clearing first keeps a single reservation button across repeated
                        // setMetaInfo calls.
                        layoutBtnReservation.removeAllViews();
                        layoutBtnReservation.addView(reservationButton);
                    } else {
                        layoutBtnReservation.removeAllViews();
                    }

                    // Free content with a non-empty summary shows pre-order in place of
                    // reservation; premium content not matching that case leaves both containers'
                    // visibility unchanged.
                    if (detailData.isFree() && !TextUtils.isEmpty(detailData.getSummary())) {
                        layoutBtnPreOrder.setVisibility(View.VISIBLE);
                        layoutBtnReservation.setVisibility(View.GONE);
                    } else if (!detailData.isPremium()) {
                        layoutBtnPreOrder.setVisibility(View.GONE);
                        layoutBtnReservation.setVisibility(View.VISIBLE);
                    }

                    layoutNextProgram.setVisibility(View.VISIBLE);
                } else {
                    layoutNextProgram.setVisibility(View.GONE);
                }
                break;
            case VOD:
            case QVOD:
                // Unlike the live branch, watchVodButton is not reset here.
                layoutButtons.removeAllViews();
                btnTitleViewMore.setVisibility(View.GONE);

                // The download button is added only when the content is both not premium and
                // isAdult returns true.
                if (!this.detailData.isPremium() && this.detailData.isAdult()) {
                    DetailButton btnDownload = new DetailButton(context, R.drawable.ic_detail_download, R.drawable.ic_detail_download, R.string.download, R.string.download, false, this::handleDownloadButton);
                    layoutButtons.addView(btnDownload);
                }

                if (!this.detailData.isPremium()) {
                    DetailButton btnShare = new DetailButton(context, R.drawable.icon_share, R.drawable.icon_share, R.string.share, R.string.share, false, this::handleShareButton);
                    layoutButtons.addView(btnShare);
                }

                if (!this.detailData.isPremium()) {
                    DetailButton btnFavor = new DetailButton(context, R.drawable.ic_detail_favor_off, R.drawable.ic_detail_favor_on, R.string.detail_button_favor, R.string.detail_button_favor, this.detailData.isHd(), this::handleFavorButton);
                    layoutButtons.addView(btnFavor);
                }

                DetailButton btnMoreInfo = new DetailButton(context, R.drawable.icon_24_24_ic_detail_info, R.drawable.icon_24_24_ic_detail_info, R.string.more_detail_info, R.string.more_detail_info, true, this::handleVodMoreInfo);
                layoutButtons.addView(btnMoreInfo);

                // The comment line shows getThumbnailUrl as text; an empty value hides it.
                if (!TextUtils.isEmpty(detailData.getThumbnailUrl())) {
                    tvDetailComment.setText(detailData.getThumbnailUrl());
                    tvDetailComment.setVisibility(View.VISIBLE);
                } else {
                    tvDetailComment.setVisibility(View.GONE);
                }

                // The actors line joins the genre tag's texts after the R.string.actor label and "
                // : ". Example: ["A", "B"] gives the label, " : A, B".
                if (detailData.getGenreTag() != null && detailData.getGenreTag().getTextList().size() > 0) {

                    ArrayList<String> data = detailData.getGenreTag().getTextList();

                    StringBuilder genreText = new StringBuilder(getResources().getString(R.string.actor) + " : ");
                    for (int i = 0; i < data.size(); i++) {
                        String textItem = data.get(i);
                        if (i > 0) {
                            genreText.append(", ");
                        }
                        genreText.append(textItem);
                    }
                    tvDetailActors.setText(genreText);
                    tvDetailActors.setVisibility(View.VISIBLE);
                } else {
                    tvDetailActors.setVisibility(View.GONE);
                }

                // The same stripped getActors text fills both the VOD synopsis block and the
                // detail synopsis view; an empty value hides only the VOD synopsis block.
                if (!TextUtils.isEmpty(detailData.getActors())) {
                    tvVodSynopsis.setText(Utils.stripHtmlTags(detailData.getActors()));
                    layoutVodSynopsis.setVisibility(View.VISIBLE);

                    tvDetailSynopsis.setVisibility(View.VISIBLE);
                    tvDetailSynopsis.setText(Utils.stripHtmlTags(detailData.getActors()));
                } else {
                    layoutVodSynopsis.setVisibility(View.GONE);
                }

                layoutNextProgram.setVisibility(View.GONE);
                break;
            case MOVIE:
                // The movie branch rebuilds the row: download (non-premium and adult), share and
                // see-later (non-premium), more info always, plus the original-movie button when
                // isLive is true.
                layoutButtons.removeAllViews();
                btnTitleViewMore.setVisibility(View.GONE);

                if (!this.detailData.isPremium() && this.detailData.isAdult()) {
                    DetailButton btnDownload = new DetailButton(context, R.drawable.ic_detail_download, R.drawable.ic_detail_download, R.string.download, R.string.download, false, this::handleMovieDownload);
                    layoutButtons.addView(btnDownload);
                }

                if (!this.detailData.isPremium()) {
                    DetailButton btnDownload = new DetailButton(context, R.drawable.icon_share, R.drawable.icon_share, R.string.share, R.string.share, false, this::handleMovieShare);
                    layoutButtons.addView(btnDownload);


                    DetailButton btnFavor = new DetailButton(context, R.drawable.ic_detail_favor_off, R.drawable.ic_detail_favor_on, R.string.see_later, R.string.see_later, this.detailData.isHd(), this::handleSeeLaterButton);
                    layoutButtons.addView(btnFavor);
                }

                DetailButton btnMovieMoreInfo = new DetailButton(context, R.drawable.icon_24_24_ic_detail_info, R.drawable.icon_24_24_ic_detail_info, R.string.more_detail_info, R.string.more_detail_info, true, this::handleMovieMoreInfo);
                layoutButtons.addView(btnMovieMoreInfo);

                if (detailData.isLive()) {
                    // 라이브 영화 관련한 버튼
                    DetailButton btnMoreLive = new DetailButton(context, R.drawable.ic_live_go_vod, R.drawable.ic_live_go_vod, R.string.str_move_original_movie, R.string.str_move_original_movie, false, this::handleOriginalMovie);
                    layoutButtons.addView(btnMoreLive);
                }


                // The group button needs more than one group entry and an entry whose value equals
                // the content's title; the first match sets its text and stores its value as the
                // tag.
                if (detailData.getMovieGroup() != null && detailData.getMovieGroup().list.size() > 1) {
                    for (ResponseTextItem item : detailData.getMovieGroup().list) {
                        if (this.detailData.getTitle().equals(item.value)) {
                            layoutGroupButton.setVisibility(View.VISIBLE);
                            btnGroup.setText(item.text);
                            btnGroup.setTag(item.value);
                            break;
                        }
                    }
                } else {
                    layoutGroupButton.setVisibility(View.GONE);
                }

                // Poster, time info and release year are joined with ", ", each part skipped when
                // empty. Example: poster "x", empty time info, version "y" give "x, " followed by
                // the release-year text for "y".
                StringBuilder summary = new StringBuilder();

                if (!TextUtils.isEmpty(detailData.getPosterUrl())) {
                    summary.append(detailData.getPosterUrl());
                }

                if (!TextUtils.isEmpty(detailData.getTimeInfo())) {
                    if (!TextUtils.isEmpty(summary.toString())) {
                        summary.append(", ");
                    }
                    summary.append(detailData.getTimeInfo());
                }

                if (!TextUtils.isEmpty(detailData.getVersion())) {
                    if (!TextUtils.isEmpty(summary.toString())) {
                        summary.append(", ");
                    }
                    // Only the text before the first dash is used for the year. For example, a
                    // version of "2019-05" gives "2019"; one without a dash is used whole.
                    summary.append(String.format(getResources().getString(R.string.release_year),
                            detailData.getVersion().split("-", -1)[0]));
                }

                // The summary block is hidden when all three parts were empty.
                if (!TextUtils.isEmpty(summary)) {
                    layoutMovieSummary.setVisibility(View.VISIBLE);
                    tvMovieSummaryContent.setText(summary.toString());
                } else {
                    layoutMovieSummary.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailData.getThumbnailUrl())) {
                    tvDetailComment.setText(detailData.getThumbnailUrl());
                    tvDetailComment.setVisibility(View.VISIBLE);
                } else {
                    tvDetailComment.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailData.getActors())) {
                    tvVodSynopsis.setText(Utils.stripHtmlTags(detailData.getActors()));
                    layoutVodSynopsis.setVisibility(View.VISIBLE);

                    tvDetailSynopsis.setVisibility(View.VISIBLE);
                    tvDetailSynopsis.setText(Utils.stripHtmlTags(detailData.getActors()));
                } else {
                    layoutVodSynopsis.setVisibility(View.GONE);
                }

                // Each chip container keeps at most one chip layout after its first child: a
                // second child from an earlier pass is removed before a new layout is added.
                if (detailData.getTypeTag() != null && detailData.getTypeTag().list.size() > 0) {
                    if (layoutMovieGenre.getChildCount() == 2)
                        layoutMovieGenre.removeViewAt(1);
                    layoutMovieGenre.setVisibility(View.VISIBLE);

                    // A fresh GenreLayout is made each pass, replacing the field even when the
                    // count check below adds nothing.
                    genreLayout = new GenreLayout(getContext());
                    if (layoutMovieGenre.getChildCount() < 2) {
                        layoutMovieGenre.addView(genreLayout);
                        genreLayout.populateGenres(detailData.getTypeTag().getTextList(), inflater, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chip's tag must be an Integer or this cast fails; the value
                                // goes to onGenreSelected as is.
                                int genre = (int) v.getTag();
                                DetailMetaView.this.listener.onGenreSelected(genre);
                            }
                        });
                    }


                } else {
                    layoutMovieGenre.setVisibility(View.GONE);
                }

                // Directors come from getTagValue and actors from getGenreTag, each shown as chips
                // in its own container and hidden when its list is empty.
                if (detailData.getTagValue() != null && detailData.getTagValue().list.size() > 0) {
                    if (layoutMovieDirector.getChildCount() == 2)
                        layoutMovieDirector.removeViewAt(1);
                    layoutMovieDirector.setVisibility(View.VISIBLE);
                    directorLayout = new ActorLayout(getContext());
                    if (layoutMovieDirector.getChildCount() < 2) {
                        layoutMovieDirector.addView(directorLayout);
                        directorLayout.addActorViews(detailData.getTagValue().getTextList(), inflater);
                    }
                } else {
                    layoutMovieDirector.setVisibility(View.GONE);
                }

                if (detailData.getGenreTag() != null && detailData.getGenreTag().list.size() > 0) {
                    if (layoutMovieActor.getChildCount() == 2)
                        layoutMovieActor.removeViewAt(1);
                    layoutMovieActor.setVisibility(View.VISIBLE);

                    actorLayout = new ActorLayout(getContext());
                    if (layoutMovieActor.getChildCount() < 2) {
                        layoutMovieActor.addView(actorLayout);
                        actorLayout.addActorViews(detailData.getGenreTag().getTextList(), inflater);
                    }
                } else {
                    layoutMovieActor.setVisibility(View.GONE);
                }

                // The movie synopsis also shows the stripped getActors text.
                if (!TextUtils.isEmpty(detailData.getActors())) {
                    layoutMovieSynopsis.setVisibility(View.VISIBLE);
                    tvMovieSynopsis.setText(Utils.stripHtmlTags(detailData.getActors()));
                } else {
                    layoutMovieSynopsis.setVisibility(View.GONE);
                }

                // The delivery-info block shows getRuntime unchanged and hides when it is empty.
                if (!TextUtils.isEmpty(detailData.getRuntime())) {
                    layoutMovieDeliverationInfo.setVisibility(View.VISIBLE);
                    tvMovieDeliverationInfo.setText(detailData.getRuntime());
                } else {
                    layoutMovieDeliverationInfo.setVisibility(View.GONE);
                }

                // The release block shows the full version text, while the summary above uses only
                // the part before the first dash; with no version the block's visibility is left
                // as it was.
                if (!TextUtils.isEmpty(this.detailData.getVersion())) {
                    layoutMovieRelease.setVisibility(View.VISIBLE);
                    tvMovieRelease.setText(this.detailData.getVersion());
                }

                layoutNextProgram.setVisibility(View.GONE);
                break;
            case BBHL:
                // Clips let the title run to ten lines, have no buttons or view-more icon, and
                // make the clip panel the toggle target.
                tvDetailTitle.setMaxLines(10);
                layoutButtons.removeAllViews();
                layoutNextProgram.setVisibility(View.GONE);
                ivTitleViewMore.setVisibility(View.GONE);
                layoutTitle.setClickable(false);
                detailInfoView = layoutDetailInfoClip;

                break;
            default:
                break;
        }

        // Runs after every branch so the open or close icon matches the current state of
        // detailInfoView.
        updateViewMoreIcon();
    }

    private void handleMovieDownload(DetailButton btn) {
        // Each handler below ignores the tapped button except the favor-style ones, which pass it
        // on.
        listener.onDownloadClick();
    }

    private void handleMovieShare(DetailButton btn) {
        listener.onShareClick();
    }

    private void handleMovieMoreInfo(DetailButton btn) {
        listener.onMoreInfoClick();
    }

    private void handleOriginalMovie(DetailButton btn) {
        listener.onOriginalMovieClick();
    }

    private void handleVodMoreInfo(DetailButton btn) {
        listener.onMoreInfoClick();
    }

    public void setProgramReservationStatus(boolean isReservation) {
        // Requires reservationButton, built only for non-premium live content with a next program.
        if (isReservation) {
            reservationButton.showReservedState();
        } else {
            reservationButton.showNormalState();
        }
    }

    private void handleFavorButton(DetailButton btn) {
        // Favor, interest and see-later all report through onFavorChanged with the tapped button,
        // so the listener can tell them apart only through that button.
        listener.onFavorChanged(btn);
    }

    private void handleInterestButton(DetailButton btn) {
        listener.onFavorChanged(btn);
    }

    private void handleSeeLaterButton(DetailButton btn) {
        listener.onFavorChanged(btn);
    }

    private void handleShareButton(DetailButton btn) {
        listener.onShareClick();
    }

    private void handleLiveShareButton(DetailButton btn) {
        listener.onShareClick();
    }

    private void handleDownloadButton(DetailButton btn) {
        listener.onDownloadClick();
    }

    private void handleScheduleButton(DetailButton btn) {
        listener.onScheduleClick();
    }

    private void handleReservationToggle(ResponseChannelsID.Item item, DetailReservationButton button) {
        // The choice uses the alarm value captured when the button was built; the listener
        // receives the first channel item from detailData and the reservationButton field.
        if (item.alarm.equalsIgnoreCase("y")) {
            listener.onAlarmOn(detailData.getChannel().list.get(0), reservationButton);
        } else {
            listener.onAlarmOff(detailData.getChannel().list.get(0), reservationButton);
        }
    }

    public void updateViewMoreIcon() {
        // Shows the open icon while the panel is hidden and the close icon otherwise; with no
        // panel assigned the icon is left unchanged.
        if (detailInfoView != null) {
            if (detailInfoView.getVisibility() == View.GONE) {
                ivTitleViewMore.setImageResource(R.drawable.ic_title_open_b);
            } else {
                ivTitleViewMore.setImageResource(R.drawable.ic_title_close_b);
            }
        }
    }

    /**
     * Does nothing while the banner is hidden. On a tablet the banner gets a fixed 375dp by
     * 65dp size, centred. Otherwise it spans the full width at its natural height, aligned to the
     * start.
     */
    public void adjustEventBannerSize() {
        // Sizing a hidden banner is skipped, so this must be called again after setEventData makes
        // it visible.
        if (layoutDetailEvent.getVisibility() != View.VISIBLE) {
            return;
        }

        if (AppFlags.isTablet) {
            // fixed 375dp x 65dp banner, centered
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivDetailEvent.getLayoutParams();
            params.width = Utils.dpToPx(context, 375f);
            params.height = Utils.dpToPx(context, 65f);
            params.addRule(CENTER_IN_PARENT, TRUE);
            ivDetailEvent.setLayoutParams(params);
        } else {
            // Fresh params carry no rules, so a centering rule from an earlier tablet pass does
            // not survive; FIT_START draws the image from the start edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ivDetailEvent.setLayoutParams(params);
            ivDetailEvent.setScaleType(ImageView.ScaleType.FIT_START);
        }
        // Both views are invalidated after the param change so the new size is drawn.
        ivDetailEvent.invalidate();
        layoutDetailEvent.invalidate();
    }

    // --- 버튼 클릭 이벤트 인터페이스 ---//
    public interface DetailMetaListener {

        /**
         * Receives the interest, favor or see-later button that was tapped.
         */
        void onFavorChanged(DetailButton btn);

        /**
         * Fired by the share buttons of the live, VOD and movie rows alike.
         */
        void onShareClick();

        void onDownloadClick();

        void onMoreInfoClick();

        /**
         * Called for login and purchase actions with the action string as stored on the button.
         */
        void onActionClick(String action);

        void onScheduleClick();

        void onStreamClick();

        void onPermissionNoticeClick(String noticeId);

        void onNoticeItemClick(ResponseContentNotices.ResponsePlayerNoticeDetail itemNotice);

        void onEventClick(ResponsePlayerDetailEvent detailEvent);

        void onGroupClick();

        /**
         * Receives the shopping detail image value stored as the text view's tag, which may be
         * null.
         */
        void onHomeShoppingDetailClick(String iD);

        void onWatchVodClick();

        /**
         * Receives the integer tag of the tapped genre chip.
         */
        void onGenreSelected(int position);

        /**
         * Both alarm callbacks get the first next-program item and the shared reservation button.
         */
        void onAlarmOn(ResponseChannelsID.Item item, DetailReservationButton reservationButton);

        void onAlarmOff(ResponseChannelsID.Item item, DetailReservationButton reservationButton);

        /**
         * Queried during setMetaInfo to decide whether the HDR tag may appear.
         */
        boolean isHdrSupported();

        void onOriginalMovieClick();
    }
}
