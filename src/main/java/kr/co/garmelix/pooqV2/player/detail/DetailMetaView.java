/*
 * Builds and fills the player's detail metadata panel. The constructor inflates one layout into
 * this RelativeLayout and binds its child views with ButterKnife. setMetaInfo then shows the
 * titles and media tags, and a button row and info rows chosen by the contentType fixed at
 * construction. Every button click goes through a small private handler to the single
 * DetailMetaListener, while this view only switches visibility, text and selection. detailData,
 * layoutDetailInformation and reservationButton are shared between calls, so setMetaInfo has to
 * run before setProgramReservationStatus and before setHomeShoppingAdditionalInfo is given a list;
 * notices, the action button and the event banner are set by their own setters.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

import java.util.ArrayList;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView2;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto;
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.remote.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseTextItem;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 플레이어 상세 메타데이터 뷰
 */

public class DetailMetaView extends RelativeLayout {
    /**
     * Receives every user action. It is called without null checks, so the constructor must be
     * given a non-null listener.
     */
    private DetailMetaListener listener;
    private Context context;

    /**
     * The data passed to the last setMetaInfo call; it stays null until then. reservationClicked
     * and setHomeShoppingAdditionalInfo read it later.
     */
    private DetailInfo detailData;
    /**
     * Fixed at construction and never reassigned. It picks which branch of the switch in
     * setMetaInfo runs, so one instance always renders one content type.
     */
    private VideoView.ContentType contentType;

    /**
     * This row is made visible only when setMetaInfo switches on at least one of the HDR or Atmos
     * tags inside it.
     */
    @BindView(R.id.layout_mediatype)
    LinearLayout layoutMediaType;
    @BindView(R.id.iv_tag_dynamic_range_hdr)
    ImageView ivTagHDR;
    @BindView(R.id.iv_tag_dynamic_range_dolby_vision)
    ImageView ivTagDolbyVision;
    @BindView(R.id.iv_tag_audio_codec_dolby_atmos)
    ImageView ivTagDolbyAtmos;

    @BindView(R.id.tv_detail_third_title)
    TextView tvDetailThirdTitle;
    @BindView(R.id.tv_detail_comment)
    TextView tvDetailComment;
    @BindView(R.id.layout_button)
    LinearLayout layoutButtons;
    @BindView(R.id.tv_detail_actors)
    TextView tvDetailActors;
    @BindView(R.id.tv_detail_synopsis)
    TextView tvDetailSynopsis;

    @BindView(R.id.layout_group_button)
    FrameLayout layoutGroupButton;
    @BindView(R.id.btn_group)
    Button btnGroup;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.layout_btn_preorder)
    FrameLayout layoutBtnPreOrder;
    @BindView(R.id.layout_btn_reservation)
    FrameLayout layoutBtnReservation;
    /**
     * Created afresh by the live/timemachine branch of setMetaInfo when there is a next-program
     * item and isPooqZone() is false. It is handed to the listener on each reservation click so
     * the listener can change its state.
     */
    private DetailReservationButton reservationButton;

    /**
     * Public so callers can size it directly or through resizePlayerDummyLayout.
     */
    @BindView(R.id.layout_player_dummy)
    public FrameLayout layoutPlayerDummy;
    @BindView(R.id.layout_player_detail_notice)
    FrameLayout layoutDetailNotice;
    @BindView(R.id.layout_player_nextprogram)
    LinearLayout layoutNextProgram;
    @BindView(R.id.tv_nextprogram_title)
    TextView tvNextProgramTitle;
    @BindView(R.id.tv_next_program_broadcast_time)
    TextView tvNextProgramBroadcastTime;

    /*
     ********************************************************************************************************
     *  view information
     ********************************************************************************************************
     */
    @BindView(R.id.btn_title_view_more)
    FrameLayout btnTitleViewMore;
    @BindView(R.id.iv_title_view_more)
    ImageView ivTitleViewMore;

    @BindView(R.id.layout_detail_event)
    RelativeLayout layoutDetailEvent;
    @BindView(R.id.iv_detail_event)
    ImageView ivDetailEvent;

    @BindView(R.id.layout_info_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_meta_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_meta_sub_title)
    TextView tvDetailSubTitle;
    @BindView(R.id.layout_third_title)
    RelativeLayout layoutThirdTitle;

    /**
     * Not bound by ButterKnife; it points at whichever detail panel the "more" toggle and bindView
     * act on. The FIVEGX branch sets it to layoutDetailInfoVod, BBHL sets it to
     * layoutDetailInfoClip, and setHomeShoppingAdditionalInfo sets it to layoutDetailInfoLive.
     * While it is null, onClickMore and bindView do nothing.
     */
    public View layoutDetailInformation;
    @BindView(R.id.layout_actorlist)
    LinearLayout layoutClipActor;

    @BindView(R.id.layout_vod_genre)
    LinearLayout layoutVodGenre;
    @BindView(R.id.layout_vod_actor)
    LinearLayout layoutVodActor;
    @BindView(R.id.tv_vod_synopsis)
    TextView tvVodSynopsis;
    @BindView(R.id.tv_vod_summery_content)
    TextView tvVodSummeryContent;
    @BindView(R.id.layout_vod_synopsis)
    RelativeLayout layoutVodSynopsis;
    @BindView(R.id.layout_vod_summery)
    RelativeLayout layoutVodSummary;

    @BindView(R.id.ll_notice_item)
    LinearLayout layoutNoticeItem;

    @BindView(R.id.layout_detail_info)
    FrameLayout layoutDetailInfo;
    @BindView(R.id.layout_detail_info_live)
    LinearLayout layoutDetailInfoLive;
    @BindView(R.id.iv_home_shopping_product)
    ImageView ivHomeShoppingProduct;
    @BindView(R.id.tv_home_shopping_product)
    TextView tvHomeShoppingProduct;

    @BindView(R.id.layout_detail_info_vod)
    FrameLayout layoutDetailInfoVod;
    @BindView(R.id.layout_detail_info_clip)
    FrameLayout layoutDetailInfoClip;

    @BindView(R.id.layout_detail_movie)
    FrameLayout layoutDetailInfoMovie;
    @BindView(R.id.layout_movie_director)
    LinearLayout layoutMovieDirector;
    @BindView(R.id.layout_movie_actor)
    LinearLayout layoutMovieActor;
    @BindView(R.id.layout_movie_genre)
    LinearLayout layoutMovieGenre;
    @BindView(R.id.layout_movie_summary)
    RelativeLayout layoutMovieSummary;
    @BindView(R.id.tv_movie_summary_content)
    TextView tvMovieSummaryContent;
    @BindView(R.id.layout_movie_synopsis)
    RelativeLayout layoutMovieSynopsis;
    @BindView(R.id.tv_movie_synopsis)
    TextView tvMovieSynopsis;
    @BindView(R.id.tv_movie_deliveration_info)
    TextView tvMovieDeliverationInfo;
    @BindView(R.id.layout_movie_deliveration_info)
    RelativeLayout layoutMovieDeliverationInfo;
    @BindView(R.id.layout_movie_release)
    RelativeLayout layoutMovieRelease;
    @BindView(R.id.tv_movie_release)
    TextView tvMovieRelease;

    @BindView(R.id.layout_actionbutton)
    FrameLayout layoutActionButton;

    /**
     * These chip views are rebuilt on every setMetaInfo call that reaches their branch, replacing
     * the one held before.
     */
    private ChipCloudView actorView;
    private ChipCloudView2 genreView;
    private ChipCloudView directorView;

    /**
     * Set only by addWatchVodButton, which uses it to add the button at most once. The
     * live/timemachine branch resets it to null after clearing the button row.
     */
    private DetailButton watchVodButton;

    /**
     * The layout is inflated with this view as an attached root, so inflate returns this view
     * itself, and ButterKnife binds the fields from it.
     */
    private View inflatedView;

    /**
     * The view only calls these methods and never acts on them itself; loading, purchasing,
     * reservations and navigation all belong to the implementer.
     */
    public interface DetailMetaListener {
        /**
         * Checked during setMetaInfo for each HDR media type, so the HDR tag appears only on
         * devices that report support.
         */
        public boolean isSupportHDR();

        public void onClickPreviewButton(String action);

        public void onClickProgram();

        public void onClickWatchVod();

        public void onClickViewMoreProduct(String url);

        public void onClickTags(int tag);

        public void onClickStreaming();

        public void onClickGroup();

        public void onClickDownload();

        public void onClickShare();

        public void onClickSchedule();

        /**
         * Both reservation callbacks receive the first entry of the current EPG channel list and
         * the current reservationButton.
         */
        public void onClickNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton button);

        public void onClickCancelNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton button);

        public void onClickContentDetail();

        public void onClickZzim(DetailButton button);

        public void onClickDetailEvent(ResponsePlayerDetailEvent item);

        public void onClickMove();

        public void onClickContentNoticeDetail(ResponseContentNotices.ResponsePlayerNoticeDetail item);
    }

    /**
     * Inflation happens inside the constructor, so every bound view can be used as soon as the
     * object exists. The content type cannot be changed afterward.
     */
    public DetailMetaView(Context context, VideoView.ContentType contentType, DetailMetaListener listener) {
        super(context);
        this.context = context;
        this.contentType = contentType;
        this.listener = listener;
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflatedView = inflater.inflate(R.layout.view_player_detail_meta, this);
        // Fills every @BindView field from the inflated hierarchy; the setters below rely on these
        // fields being non-null.
        ButterKnife.bind(this, inflatedView);
    }

    @OnClick
    public void onClickGroupButton(View view) {
        // Forwards the click unchanged. The MOVIE branch of setMetaInfo stores the current content
        // id as btnGroup's tag for the listener side.
        listener.onClickGroup();
    }

    @OnClick
    void onClickMore() {
        // Toggles the current detail panel and swaps the arrow icon to match, using the same icon
        // pairing as bindView. The null check covers content types that never choose a panel.
        if (layoutDetailInformation != null) {
            if (layoutDetailInformation.getVisibility() == View.GONE) {
                layoutDetailInformation.setVisibility(View.VISIBLE);
                ivTitleViewMore.setImageResource(R.drawable.ic_title_close_b);
            } else {
                layoutDetailInformation.setVisibility(View.GONE);
                ivTitleViewMore.setImageResource(R.drawable.ic_title_open_b);
            }
        }
    }

    @OnClick
    public void onClickViewMoreHomeShoppingProduct() {
        // The tag holds the shopping detail image URL stored by setHomeShoppingAdditionalInfo. If
        // that method has not run with a list, the tag is null and null is passed on.
        String url = (String) tvHomeShoppingProduct.getTag();
        listener.onClickViewMoreProduct(url);
    }

    @OnClick
    public void onClickActionButton(View view) {
        // The tag is the action string stored by setActionInfo, compared without regard to case.
        // LOGIN and PURCHASE both go to onClickPreviewButton with the raw action, STREAM goes to
        // onClickStreaming, and any other action is ignored. A view without a String tag fails
        // here.
        String action = (String) view.getTag();
        if (action.equalsIgnoreCase(ContentPermissionDto.ACTION.LOGIN.toString()) ||
                action.equalsIgnoreCase(ContentPermissionDto.ACTION.PURCHASE.toString())) {
            listener.onClickPreviewButton(action);
        } else if (action.equalsIgnoreCase(ContentPermissionDto.ACTION.STREAM.toString())) {
            listener.onClickStreaming();
        }
    }


    /*
     ********************************************************************************************************
     *   click event
     ********************************************************************************************************
     */
    private void watchVodClicked(DetailButton button) {
        // These private handlers are passed to DetailButton as method references. Most ignore
        // their button argument; the zzim and like handlers forward it so the listener can update
        // that button.
        listener.onClickWatchVod();
    }

    private void noticeDetailClicked(ResponseContentNotices.ResponsePlayerNoticeDetail item, ResponseContentNotices.ResponsePlayerNoticeDetail button) {
        // Forwards the notice captured by the lambda in setContentNotices. The second argument is
        // not used.
        listener.onClickContentNoticeDetail(item);
    }

    private void detailEventClicked(ResponsePlayerDetailEvent item, View button) {
        // Forwards the event item captured in setEventData, not the clicked view.
        listener.onClickDetailEvent(item);
    }

    private void downloadButtonClicked(DetailButton button) {
        listener.onClickDownload();
    }

    private void shareButtonClicked(DetailButton button) {
        listener.onClickShare();
    }

    private void zzimButtonClicked(DetailButton button) {
        // The same onClickZzim callback serves the VOD subscribe button, the live like button and
        // the movie see-later button. Each passes its own button instance.
        listener.onClickZzim(button);
    }

    private void contentDetailButtonClicked(DetailButton button) {
        listener.onClickContentDetail();
    }

    private void likeClicked(DetailButton button) {
        listener.onClickZzim(button);
    }

    private void shareLinkClicked(DetailButton button) {
        listener.onClickShare();
    }


    private void scheduleClicked(DetailButton button) {
        listener.onClickSchedule();
    }

    private void reservationClicked(ResponseChannelsID.Item item, DetailReservationButton button) {
        // A case-insensitive "y" in the captured item's alarm means a reservation exists, so the
        // click asks to cancel it; any other value asks to reserve. The item actually sent is read
        // again as the first entry of detailData's EPG list. That is the same entry setMetaInfo
        // captured, as long as detailData has not been replaced.
        if (item.alarm.equalsIgnoreCase("y")) {
            listener.onClickCancelNextProgramReservation(detailData.getEpgChannelList().list.get(0), reservationButton);
        } else {
            listener.onClickNextProgramReservation(detailData.getEpgChannelList().list.get(0), reservationButton);
        }
    }

    private void downloadClicked(DetailButton button) {
        listener.onClickDownload();
    }

    private void shareClicked(DetailButton button) {
        listener.onClickShare();
    }

    private void zzimClicked(DetailButton button) {
        listener.onClickZzim(button);
    }

    private void moveClicked(DetailButton button) {
        listener.onClickMove();
    }

    private void contentDetailClicked(DetailButton button) {
        listener.onClickContentDetail();
    }

    /**
     * Adds the watch-VOD button once, at the end of the current button row. A second call does
     * nothing until the live/timemachine branch of setMetaInfo resets watchVodButton.
     */
    public void addWatchVodButton() {
        if (watchVodButton == null) {
            watchVodButton = new DetailButton(context, R.drawable.ic_detail_vod, R.drawable.ic_detail_vod, R.string.watch_vod, R.string.watch_vod, false, this::watchVodClicked);
            layoutButtons.addView(watchVodButton);
        }
    }

    public DetailInfo getDetailData() {
        return detailData;
    }

    /**
     * Can be called again on the same view. Most fields are hidden first and shown again only when
     * the new data has a value, so stale text does not remain. The per-type branch below rebuilds
     * the button row, and bindView runs last to sync the toggle icon.
     */
    public void setMetaInfo(DetailInfo data) {
        this.detailData = data;

        // Used only to inflate chip text views in the MOVIE and FIVEGX branches.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Hidden first so a title left from an earlier call disappears when the new one is empty.
        tvDetailTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvDetailTitle.setText(data.getTitle());
            tvDetailTitle.setVisibility(View.VISIBLE);
        }
        tvDetailSubTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            // HTML tags are stripped from the subtitle only; the main title is shown as given.
            tvDetailSubTitle.setText(Utils.stripHtmlTags(data.getSubTitle()));
            tvDetailSubTitle.setVisibility(View.VISIBLE);
        }

        layoutThirdTitle.setVisibility(View.GONE);
        tvDetailThirdTitle.setVisibility(View.GONE);
        // The third title line appears only when getThirdTitle is non-empty; a rating alone never
        // makes it visible. Example: a rating of "15" and a third title of "Drama" give the rating
        // string formatted with "15", then a space, the dot separator string, a space, and
        // "Drama". A rating of "0" or an empty rating leaves just "Drama".
        if (!TextUtils.isEmpty(data.getThirdTitle())) {
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(data.getRatings()) && !data.getRatings().equals("0")) {
                sb.append(String.format(getResources().getString(R.string.rating), detailData.getRatings()));
            }

            // The separator is added only when rating text comes before it, so the line never
            // starts with a dot.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(" ");
                sb.append(getResources().getString(R.string.str_dot_change));
                sb.append(" ");
            }

            sb.append(data.getThirdTitle());

            tvDetailThirdTitle.setText(sb.toString());
            tvDetailThirdTitle.setVisibility(View.VISIBLE);
            layoutThirdTitle.setVisibility(View.VISIBLE);
        }

        // A null or empty media type array leaves the tag row and tags as they were. Inside the
        // loop, tags are only ever switched on, never hidden.
        if (data.getMediaTypes() != null && data.getMediaTypes().length > 0) {
            String[] mediaTypes = data.getMediaTypes();
            boolean result = false;

            for (String mediaType : mediaTypes) {
                // HDR10 needs both a matching value and device support from the listener. Atmos
                // needs only a matching value. The comparison ignores case.
                if (mediaType.equalsIgnoreCase(VideoView.DynamicRange.HDR10.getValue()) && listener.isSupportHDR()) {
                    ivTagHDR.setVisibility(View.VISIBLE);
                    result = true;
                }
                if (mediaType.equalsIgnoreCase(VideoView.AudioCodec.ATMOS.getValue())) {
                    ivTagDolbyAtmos.setVisibility(View.VISIBLE);
                    result = true;
                }
            }

            // The row is shown only when the loop switched on at least one tag.
            if (result) {
                layoutMediaType.setVisibility(View.VISIBLE);
            } else {
                layoutMediaType.setVisibility(View.GONE);
            }
        }

        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                // Live content has no expandable detail panel, so its "more" button is hidden.
                btnTitleViewMore.setVisibility(View.GONE);

                layoutButtons.removeAllViews();

                // removeAllViews detached any watch-VOD button, so the field is cleared to let
                // addWatchVodButton create and add a new one.
                watchVodButton = null;
                // The like and share buttons are added only when isPooqZone() is false. The
                // schedule button below is added in every case, so it is the first button for
                // pooq-zone content.
                if (!detailData.isPooqZone()) {
                    DetailButton likeButton = new DetailButton(context,
                            R.drawable.ic_detail_like_off, R.drawable.ic_detail_like_on,
                            R.string.like, R.string.like,
                            detailData.isZzimed(), this::likeClicked);
                    layoutButtons.addView(likeButton);

                    DetailButton shareLinkButton = new DetailButton(context,
                            R.drawable.ic_detail_share, R.drawable.ic_detail_share,
                            R.string.share, R.string.share,
                            false, this::shareLinkClicked);
                    layoutButtons.addView(shareLinkButton);
                }

                DetailButton scheduleButton = new DetailButton(context,
                        R.drawable.ic_live_schd_off, R.drawable.ic_live_schd_off,
                        R.string.schadule, R.string.schadule,
                        false, this::scheduleClicked);
                layoutButtons.addView(scheduleButton);

                ResponseChannelsID epgReservationItem = data.getEpgChannelList();
                // The next-program row needs at least one EPG entry. The first entry is treated as
                // the next program; without one the row is hidden.
                if (epgReservationItem != null && epgReservationItem.list != null && epgReservationItem.list.size() > 0) {
                    ResponseChannelsID.Item nextProgramInfo = epgReservationItem.list.get(0);

                    tvNextProgramTitle.setText(Utils.unescapeAngleBrackets(nextProgramInfo.title));

                    // Times come from the text after the first space in each timestamp. A start of
                    // "D 21:00" and an end of "D 22:00" give "21:00 ~ 22:00". If either timestamp
                    // has no space, the time line is hidden.
                    String[] startInfo = nextProgramInfo.starttime.split(" ");
                    String[] endInfo = nextProgramInfo.endtime.split(" ");

                    if (startInfo.length > 1 && endInfo.length > 1) {
                        String[] sStartInfo = nextProgramInfo.starttime.split(" ");
                        String[] sEndInfo = nextProgramInfo.endtime.split(" ");
                        if (sStartInfo.length > 0 && sEndInfo.length > 0) {
                            String fullTime = sStartInfo[1] + " ~ " + sEndInfo[1];
                            tvNextProgramBroadcastTime.setText(fullTime);
                            tvNextProgramBroadcastTime.setVisibility(View.VISIBLE);
                        } else {
                            tvNextProgramBroadcastTime.setVisibility(View.GONE);
                        }
                    } else {
                        tvNextProgramBroadcastTime.setVisibility(View.GONE);
                    }

                    if (!detailData.isPooqZone()) {
                        // The button is rebuilt on every call. Its click lambda captures this
                        // call's nextProgramInfo, and its initial selection follows the alarm
                        // flag.
                        reservationButton = new DetailReservationButton(context,
                                R.drawable.ic_detail_alart_off, R.drawable.ic_detail_alart_on,
                                false, button -> reservationClicked(nextProgramInfo, button));

                        if (nextProgramInfo.alarm.equalsIgnoreCase("y")) {
                            reservationButton.setSelected();
                        } else {
                            reservationButton.setUnselected();
                        }

                        // Clearing first keeps at most one reservation button in the container.
                        layoutBtnReservation.removeAllViews();
                        layoutBtnReservation.addView(reservationButton);
                    } else {
                        layoutBtnReservation.removeAllViews();
                    }

                    // A home-shopping program with a pre-order link shows the pre-order container
                    // instead of reservation. Otherwise, outside isPooqZone(), reservation is
                    // shown and pre-order hidden. For pooq-zone content without a pre-order link,
                    // neither container's visibility is changed, but the reservation container was
                    // already emptied.
                    if (data.isHomeShopping() && !TextUtils.isEmpty(data.getPreOrderLink())) {
                        layoutBtnPreOrder.setVisibility(View.VISIBLE);
                        layoutBtnReservation.setVisibility(View.GONE);
                    } else if (!data.isPooqZone()) {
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

                // The VOD button order is download (only when downloadable and not pooq-zone),
                // share, subscribe (both only when not pooq-zone), then the detail-info button,
                // which is always added.
                layoutButtons.removeAllViews();

                btnTitleViewMore.setVisibility(View.GONE);

                if (!detailData.isPooqZone() && detailData.isDownloadable()) {
                    DetailButton downloadButton = new DetailButton(context,
                            R.drawable.ic_detail_download_off, R.drawable.ic_detail_download_off,
                            R.string.download, R.string.download,
                            false, this::downloadButtonClicked);
                    layoutButtons.addView(downloadButton);
                }

                if (!detailData.isPooqZone()) {
                    DetailButton shareButton = new DetailButton(context,
                            R.drawable.ic_detail_share, R.drawable.ic_detail_share,
                            R.string.share, R.string.share,
                            false, this::shareButtonClicked);
                    layoutButtons.addView(shareButton);
                }

                if (!detailData.isPooqZone()) {
                    DetailButton zzimButton = new DetailButton(context,
                            R.drawable.ic_detail_plus_off, R.drawable.ic_detail_plus_on,
                            R.string.subscribe, R.string.cancel_subscribe,
                            detailData.isZzimed(), this::zzimButtonClicked);
                    layoutButtons.addView(zzimButton);
                }

                DetailButton detailButton = new DetailButton(context,
                        R.drawable.icon_24_24_ic_detail_info, R.drawable.icon_24_24_ic_detail_info,
                        R.string.more_detail_info, R.string.more_detail_info,
                        true, this::contentDetailButtonClicked);
                layoutButtons.addView(detailButton);

                // The comment line is shown only when non-empty and hidden otherwise, so an old
                // comment does not stay on screen.
                if (!TextUtils.isEmpty(data.getComment())) {
                    tvDetailComment.setText(data.getComment());
                    tvDetailComment.setVisibility(View.VISIBLE);
                } else {
                    tvDetailComment.setVisibility(View.GONE);
                }

                // Builds one line from the actor label resource, " : ", and the names joined by ",
                // ". For example, names A and B give the label followed by " : A, B". Only
                // getActors() is checked for null; its text list is used directly.
                if (data.getActors() != null && data.getActors().getTextList().size() > 0) {
                    ArrayList<String> textArray = data.getActors().getTextList();

                    StringBuilder sb = new StringBuilder(getResources().getString(R.string.actor) + " : ");
                    for (int i = 0; i < textArray.size(); i++) {
                        String text = textArray.get(i);
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(text);
                    }
                    tvDetailActors.setText(sb);
                    tvDetailActors.setVisibility(View.VISIBLE);

                } else {
                    tvDetailActors.setVisibility(View.GONE);
                }

                // The same tag-stripped synopsis fills both the VOD synopsis row and
                // tvDetailSynopsis.
                if (!TextUtils.isEmpty(data.getSynopsis())) {
                    tvVodSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                    layoutVodSynopsis.setVisibility(View.VISIBLE);

                    tvDetailSynopsis.setVisibility(View.VISIBLE);
                    tvDetailSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                } else {
                    layoutVodSynopsis.setVisibility(View.GONE);
                }

                // The next-program row belongs only to live content, so it is hidden here.
                layoutNextProgram.setVisibility(View.GONE);
                break;
            case MOVIE:
                layoutButtons.removeAllViews();

                btnTitleViewMore.setVisibility(View.GONE);

                // The movie row uses the same download and share rules as VOD. The third button is
                // a see-later toggle with like icons, and it is hidden for pooq-zone content.
                if (!detailData.isPooqZone() && detailData.isDownloadable()) {
                    DetailButton downloadButton = new DetailButton(context,
                            R.drawable.ic_detail_download_off, R.drawable.ic_detail_download_off,
                            R.string.download, R.string.download,
                            false, this::downloadClicked);
                    layoutButtons.addView(downloadButton);
                }

                if (!detailData.isPooqZone()) {
                    DetailButton shareButton = new DetailButton(context,
                            R.drawable.ic_detail_share, R.drawable.ic_detail_share,
                            R.string.share, R.string.share,
                            false, this::shareClicked);
                    layoutButtons.addView(shareButton);

                    DetailButton zzimButton = new DetailButton(context,
                            R.drawable.ic_detail_like_off, R.drawable.ic_detail_like_on,
                            R.string.see_later, R.string.see_later,
                            detailData.isZzimed(), this::zzimClicked);
                    layoutButtons.addView(zzimButton);
                }

                DetailButton contentDetalButton = new DetailButton(context,
                        R.drawable.icon_24_24_ic_detail_info, R.drawable.icon_24_24_ic_detail_info,
                        R.string.more_detail_info, R.string.more_detail_info,
                        true, this::contentDetailClicked);
                layoutButtons.addView(contentDetalButton);

                // The move button is added last, only when an original movie exists to move to.
                if (detailData.isExistMoveOriginalMovie()) {
                    DetailButton moveButton = new DetailButton(context,
                            R.drawable.ic_detail_vod, R.drawable.ic_detail_vod,
                            R.string.str_move_original_movie, R.string.str_move_original_movie,
                            false, this::moveClicked);
                    layoutButtons.addView(moveButton);
                }

                // The group button needs more than one group entry. It shows the entry whose value
                // equals the current content id, and stores that value as btnGroup's tag. If no
                // entry matches, the loop changes nothing.
                if (detailData.getMovieGroup() != null && detailData.getMovieGroup().list.size() > 1) {
                    for (ResponseTextItem item : detailData.getMovieGroup().list) {
                        if (detailData.getContentId().equals(item.value)) {
                            layoutGroupButton.setVisibility(View.VISIBLE);
                            btnGroup.setText(item.text);
                            btnGroup.setTag(item.value);
                            break;
                        }
                    }
                } else {
                    layoutGroupButton.setVisibility(View.GONE);
                }

                // Joins the channel name, country and formatted release year with ", ", skipping
                // empty parts. Channel C, country K and release date Y-M-D give "C, K, " followed
                // by the release_year string formatted with Y.
                StringBuilder movieSummaryText = new StringBuilder();

                if (!TextUtils.isEmpty(data.getChannelName())) {
                    movieSummaryText.append(data.getChannelName());
                }

                if (!TextUtils.isEmpty(data.getCountry())) {
                    if (!TextUtils.isEmpty(movieSummaryText.toString())) {
                        movieSummaryText.append(", ");
                    }
                    movieSummaryText.append(data.getCountry());
                }

                if (!TextUtils.isEmpty(data.getReleaseDate())) {
                    if (!TextUtils.isEmpty(movieSummaryText.toString())) {
                        movieSummaryText.append(", ");
                    }
                    // The year is the text before the first "-", so "YYYY-MM-DD" becomes "YYYY".
                    // A release date without a "-" is used whole.
                    String year = data.getReleaseDate().split("-", -1)[0];
                    movieSummaryText.append(String.format(getResources().getString(R.string.release_year), year));
                }

                // TextUtils.isEmpty takes any CharSequence, so the builder can be checked without
                // converting it.
                if (!TextUtils.isEmpty(movieSummaryText)) {
                    layoutMovieSummary.setVisibility(View.VISIBLE);
                    tvMovieSummaryContent.setText(movieSummaryText.toString());
                } else {
                    layoutMovieSummary.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getComment())) {
                    tvDetailComment.setText(data.getComment());
                    tvDetailComment.setVisibility(View.VISIBLE);
                } else {
                    tvDetailComment.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getSynopsis())) {
                    tvVodSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                    layoutVodSynopsis.setVisibility(View.VISIBLE);

                    tvDetailSynopsis.setVisibility(View.VISIBLE);
                    tvDetailSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                } else {
                    layoutVodSynopsis.setVisibility(View.GONE);
                }

                // Each chip row keeps at most two children: the layout's own child at index 0 and
                // a chip view at index 1. An existing chip view is removed, so the chips from this
                // call replace the old ones instead of piling up.
                if (data.getTags() != null && data.getTags().list.size() > 0) {
                    if (layoutMovieGenre.getChildCount() == 2) {
                        layoutMovieGenre.removeViewAt(1);
                    }
                    layoutMovieGenre.setVisibility(View.VISIBLE);
                    genreView = new ChipCloudView2(getContext());

                    if (layoutMovieGenre.getChildCount() < 2) {
                        layoutMovieGenre.addView(genreView);
                        genreView.addKeywordTextView(data.getTags().getTextList(), inflater, new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The chip's tag is unboxed as an int, so ChipCloudView2 must tag
                                // each chip with an Integer before the click reaches the listener.
                                int tag = (int) view.getTag();
                                listener.onClickTags(tag);
                            }
                        });
                    }
                } else {
                    layoutMovieGenre.setVisibility(View.GONE);
                }

                if (data.getDirectors() != null && data.getDirectors().list.size() > 0) {
                    // Same replace-in-place rule as the genre row: drop the old chip view at index
                    // 1 so the new director chips take its place.
                    if (layoutMovieDirector.getChildCount() == 2) {
                        layoutMovieDirector.removeViewAt(1);
                    }
                    layoutMovieDirector.setVisibility(View.VISIBLE);
                    directorView = new ChipCloudView(getContext());
                    if (layoutMovieDirector.getChildCount() < 2) {
                        layoutMovieDirector.addView(directorView);
                        directorView.addKeywordTextView(data.getDirectors().getTextList(), inflater);
                    }
                } else {
                    layoutMovieDirector.setVisibility(View.GONE);
                }

                // Uses the same index-1 replacement as the genre and director rows, for the actor
                // chips.
                if (data.getActors() != null && data.getActors().list.size() > 0) {
                    if (layoutMovieActor.getChildCount() == 2) {
                        layoutMovieActor.removeViewAt(1);
                    }
                    layoutMovieActor.setVisibility(View.VISIBLE);
                    actorView = new ChipCloudView(getContext());
                    if (layoutMovieActor.getChildCount() < 2) {
                        layoutMovieActor.addView(actorView);
                        actorView.addKeywordTextView(data.getActors().getTextList(), inflater);
                    }
                } else {
                    layoutMovieActor.setVisibility(View.GONE);
                }

                // The movie panel has its own synopsis row, filled with the same tag-stripped text
                // as the VOD row above.
                if (!TextUtils.isEmpty(data.getSynopsis())) {
                    layoutMovieSynopsis.setVisibility(View.VISIBLE);
                    tvMovieSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                } else {
                    layoutMovieSynopsis.setVisibility(View.GONE);
                }

                // The rating information text is shown as received, with no HTML stripping.
                if (!TextUtils.isEmpty(data.getDeliverationInfo())) {
                    layoutMovieDeliverationInfo.setVisibility(View.VISIBLE);
                    tvMovieDeliverationInfo.setText(data.getDeliverationInfo());
                } else {
                    layoutMovieDeliverationInfo.setVisibility(View.GONE);
                }

                // Unlike the summary line, this row shows the full release date string, not only
                // the year.
                if (!TextUtils.isEmpty(detailData.getReleaseDate())) {
                    layoutMovieRelease.setVisibility(View.VISIBLE);
                    tvMovieRelease.setText(detailData.getReleaseDate());
                }

                layoutNextProgram.setVisibility(View.GONE);
                break;
            case FIVEGX:
                // FIVEGX content gets no buttons. It shows only the synopsis, the actor chips and
                // the VOD detail panel, and the "more" toggle opens and closes that panel.
                layoutButtons.removeAllViews();

                if (!TextUtils.isEmpty(data.getSynopsis())) {
                    layoutVodSynopsis.setVisibility(View.VISIBLE);
                    tvVodSynopsis.setText(Utils.stripHtmlTags(data.getSynopsis()));
                } else {
                    layoutVodSynopsis.setVisibility(View.GONE);
                }

                if (data.getActors() != null && data.getActors().list.size() > 0) {
                    // Uses the same index-1 chip replacement as the movie rows, applied to the VOD
                    // actor row.
                    if (layoutVodActor.getChildCount() == 2) {
                        layoutVodActor.removeViewAt(1);
                    }
                    layoutVodActor.setVisibility(View.VISIBLE);
                    actorView = new ChipCloudView(getContext());
                    if (layoutVodActor.getChildCount() < 2) {
                        layoutVodActor.addView(actorView);
                        actorView.addKeywordTextView(data.getActors().getTextList(), inflater);
                    }
                } else {
                    layoutVodActor.setVisibility(View.GONE);
                }

                layoutNextProgram.setVisibility(View.GONE);

                // Makes the VOD panel the target for onClickMore and for the bindView call at the
                // end of setMetaInfo.
                layoutDetailInformation = layoutDetailInfoVod;
                break;
            case BBHL:
                // Clip titles may wrap to ten lines because there is no expandable header to show
                // more.
                tvDetailTitle.setMaxLines(10);
                layoutButtons.removeAllViews();
                layoutNextProgram.setVisibility(View.GONE);

                ivTitleViewMore.setVisibility(View.GONE);
                // The arrow icon is hidden and the title area made non-clickable, yet the clip
                // panel is still recorded as the target so bindView keeps the icon state
                // consistent.
                layoutTitle.setClickable(false);


                layoutDetailInformation = layoutDetailInfoClip;
                break;
            default:
                break;
        }

        // Syncs the arrow icon with whichever panel this call chose, including one chosen by an
        // earlier call.
        bindView();
    }

    /**
     * Shows the "open" arrow while the target panel is gone and the "close" arrow otherwise. It
     * does nothing while no panel has been chosen.
     */
    public void bindView() {
        if (layoutDetailInformation != null) {
            if (layoutDetailInformation.getVisibility() == View.GONE) {
                ivTitleViewMore.setImageResource(R.drawable.ic_title_open_b);
            } else {
                ivTitleViewMore.setImageResource(R.drawable.ic_title_close_b);
            }
        }
    }

    public void setProgramReservationStatus(boolean result) {
        // Changes only the button's look. reservationButton exists only after the live/timemachine
        // branch found a next-program entry outside isPooqZone(), so this must be called only in
        // that state.
        if (result) {
            reservationButton.setSelected();
        } else {
            reservationButton.setUnselected();
        }
    }

    public void setContentNotices(ResponseContentNotices.ResponsePlayerNoticeDetail data) {
        // Any earlier notice is removed, so at most one notice item is shown. Its click forwards
        // the notice data captured here.
        NoticeItemView noticeItemView = new NoticeItemView(getContext(), data, item -> noticeDetailClicked(data, item));
        layoutNoticeItem.removeAllViews();
        layoutNoticeItem.addView(noticeItemView);
        layoutDetailNotice.setVisibility(View.VISIBLE);
    }

    public void setHomeShoppingAdditionalInfo(ArrayList<ResponseAddinfo.ImageItem> list) {
        // A non-null list uses its first item, so an empty list fails at get(0). The live detail
        // panel becomes the toggle target, the item is stored in detailData, the product image is
        // loaded, and the detail image URL is kept as the text view's tag for the "view more"
        // click.
        if (list != null) {
            // 홈쇼핑 상품 정보는 라이브 상세 영역에 표시
            layoutDetailInformation = layoutDetailInfoLive;
            // Both views are checked before use. If either is missing, the method returns after
            // retargeting layoutDetailInformation but before touching detailData.
            if (ivHomeShoppingProduct == null || layoutDetailInformation == null) {
                return;
            }
            ResponseAddinfo.ImageItem item = list.get(0);

            detailData.setHomeShoppingAdditionalData(item);

            ImageLoader.getInstance().displayImage(context, item.shoppingimage, ivHomeShoppingProduct, 0, false);
            tvHomeShoppingProduct.setTag(item.shoppingdetailimage);

            ivHomeShoppingProduct.setVisibility(View.VISIBLE);
            layoutDetailInformation.setVisibility(View.VISIBLE);
        } else {
            // A null list hides the product image and whichever panel is the current target,
            // possibly one chosen by setMetaInfo.
            if (ivHomeShoppingProduct == null || layoutDetailInformation == null) {
                return;
            }
            ivHomeShoppingProduct.setVisibility(View.GONE);
            layoutDetailInformation.setVisibility(View.GONE);
        }
    }

    public void setActionInfo(ContentPermissionDto data) {
        // A null permission or the NONE action hides the action button. Any other action shows its
        // display text and keeps the action string as the tag that onClickActionButton reads.
        if (data == null) {
            layoutActionButton.setVisibility(View.GONE);
            return;
        }

        if (data.getAction().equalsIgnoreCase(ContentPermissionDto.ACTION.NONE.toString())) {
            layoutActionButton.setVisibility(View.GONE);
        } else {
            layoutActionButton.setVisibility(View.VISIBLE);
            btnAction.setText(data.getDisplay());
            btnAction.setTag(data.getAction());
        }
    }

    public void setEventData(ResponsePlayerDetailEvent data) {
        // Without a banner image the method returns at once and leaves the banner's earlier
        // visibility and click handler in place.
        if (TextUtils.isEmpty(data.bannerimage)) {
            return;
        }

        ImageLoader.getInstance().displayImage(context, data.bannerimage, ivDetailEvent);

        // The background is reset to fully transparent before an optional color, so an earlier
        // event's color does not carry over.
        layoutDetailEvent.setBackgroundColor(0);
        try {
            // Only values starting with "#" are parsed. Color.parseColor throws on a malformed
            // value, and the empty catch keeps the transparent background so the banner is still
            // shown.
            if (!TextUtils.isEmpty(data.bgcolor) && data.bgcolor.startsWith("#")) {
                layoutDetailEvent.setBackgroundColor(Color.parseColor(data.bgcolor));
            }
        } catch (Exception e) {

        }
        layoutDetailEvent.setVisibility(View.VISIBLE);

        // The click forwards this call's event data, replacing the handler from any earlier call.
        ivDetailEvent.setOnClickListener(view -> detailEventClicked(data, view));
    }

    public void changeEventBannerSize() {
        // Resizing applies only to a banner that setEventData has made visible.
        if (layoutDetailEvent.getVisibility() != View.VISIBLE) {
            return;
        }
        if (DeviceInfo2.isTablet) {
            RelativeLayout.LayoutParams params = (LayoutParams) ivDetailEvent.getLayoutParams();
            // On tablets the banner gets a fixed 375 by 65 dp size converted to pixels for this
            // device, and is centered in its parent. The -1 value is RelativeLayout.TRUE.
            params.width = Utils.dpToPx(context, 375);
            params.height = Utils.dpToPx(context, 65);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            ivDetailEvent.setLayoutParams(params);
        } else {
            // On phones the banner spans the full width with its natural height, and FIT_START
            // aligns the image to the top-left.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivDetailEvent.setLayoutParams(params);
            ivDetailEvent.setScaleType(ImageView.ScaleType.FIT_START);
        }

        // Both views are invalidated so the new size and scale type are redrawn.
        ivDetailEvent.invalidate();
        layoutDetailEvent.invalidate();
    }

    public void resizePlayerDummyLayout(int height) {
        // Full width, with a height in pixels taken directly from the caller. LinearLayout params
        // are used for this view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutPlayerDummy.setLayoutParams(params);
        layoutPlayerDummy.invalidate();
    }
}
