/*
 * Connects a BasePlayerFragment to its inflated layout in the Butterknife style. The constructor
 * looks up each required view by resource id inside the given source view, casts it and stores it
 * in a fragment field. For nine clickable views it also attaches a debouncing listener that
 * forwards the click to a fragment handler. Those nine views are kept in private fields of this
 * binding, so unbind can still detach their listeners after it has nulled the fragment's fields.
 * The constructor runs on the UI thread before the fragment uses any bound field, and unbind can
 * succeed only once after that.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priterix.QuaraniaPlayer;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerTutorialView;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.AudioSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.LanguageSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.PlaybackRateSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;

/**
 * Implements Butterknife's Unbinder; its single unbind method reverses everything the constructor
 * sets up on the fragment and on the clickable views.
 */
public class BasePlayerFragment_ViewBinding implements Unbinder
{

    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is what makes
     * a second unbind call throw.
     */
    private BasePlayerFragment target;

    /**
     * The same view as target.videoView, kept here so unbind can remove its click listener after
     * the fragment field has already been nulled.
     */
    private View viewVideoView;

    /**
     * The skip-opening container, held only so its listener can be detached.
     */
    private View viewSkipOpening;

    /**
     * The portrait finish view and the preview finish view below both route clicks to
     * OnFinishViewClicked, so that handler cannot tell which of the two was tapped.
     */
    private View viewFinishPortrait;

    private View viewFinishPreview;

    /**
     * The streaming start-play button, kept for listener removal alongside its fragment field
     * btnThumbnailPlay.
     */
    private View viewStreamingPlay;

    /**
     * The back button on the thumbnail layer; it shares the onClickBack handler with viewBack.
     */
    private View viewThumbnailBack;

    /**
     * Left preview container; its handler is the only one in this class that receives the clicked
     * view as an argument.
     */
    private View viewPreviewLeft;

    private View viewPreviewRight;

    /**
     * R.id.btn_back has no fragment field, so this is the only reference the binding keeps to that
     * view.
     */
    private View viewBack;

    /**
     * Resolves every view from source, which must be the inflated root that contains all the
     * listed ids. Each lookup throws IllegalStateException naming the field when an id is missing
     * or the view has the wrong type, so one missing id fails the whole binding instead of leaving
     * a null field. The annotation requires this to run on the main thread.
     */
    @UiThread
    public BasePlayerFragment_ViewBinding(final BasePlayerFragment target, View source)
    {
        // Stored so unbind can reach the same fragment and use null as its already-cleared marker.
        this.target = target;

        // Scratch variable for views that need both a field and a listener; it is reassigned
        // before each such group of steps.
        View view;
        // The quoted description is used only in the exception message when the id is absent or
        // the type does not match.
        target.rootView = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
        target.ivPlayerBg = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_player_thumbnail, "field 'ivPlayerBg'", ImageView.class);
        target.layoutToolbarContainer = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layoutToolbarContainer'", RelativeLayout.class);
        target.playerSideListContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_side_area, "field 'playerSideListContainer'", FrameLayout.class);
        target.playerSpeedSideListContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_speed_side_area, "field 'playerSpeedSideListContainer'", FrameLayout.class);
        target.playerSubSideListContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_sub_side_area, "field 'playerSubSideListContainer'", FrameLayout.class);
        target.playerAudioSideListContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_audio_side_area, "field 'playerAudioSideListContainer'", FrameLayout.class);
        target.playerSideSettingContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_side_setting, "field 'playerSideSettingContainer'", FrameLayout.class);
        // Looked up untyped first so the one instance can be cast into the field, saved in
        // viewVideoView and given a listener; the description names both the field and the handler
        // for the error message.
        view = Utils.findRequiredView(source, R.id.videoview, "field 'videoView' and method 'onClickVideoView'");
        // castView throws IllegalStateException if the view with this id is not a QuaraniaPlayer.
        target.videoView = (QuaraniaPlayer) Utils.castView(view, R.id.videoview, "field 'videoView'", QuaraniaPlayer.class);
        viewVideoView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the captured constructor parameter rather than this.target, so the
                // listener still reaches the fragment after unbind clears this.target, until the
                // listener itself is removed.
                target.onClickVideoView();
            }
        });
        target.toolBar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.ivToolbarQuickVod = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_qvod_tag, "field 'ivToolbarQuickVod'", ImageView.class);
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
        // Same find, cast, save and listen sequence as the video view, here for the skip-opening
        // container.
        view = Utils.findRequiredView(source, R.id.layout_skip_opening, "field 'layoutSkipOpening' and method 'onClickSkipOpening'");
        target.layoutSkipOpening = (LinearLayout) Utils.castView(view, R.id.layout_skip_opening, "field 'layoutSkipOpening'", LinearLayout.class);
        viewSkipOpening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSkipOpening();
            }
        });
        // Bound as plain View, so only presence is checked for these two ids and no cast is made.
        target.layerSkipOpeningFull = Utils.findRequiredView(source, R.id.layer_skip_opening_full, "field 'layerSkipOpeningFull'");
        target.viewSkipBottomMargin = Utils.findRequiredView(source, R.id.view_skip_bottom_margin, "field 'viewSkipBottomMargin'");
        target.controllerView = (ControllerView) Utils.findRequiredViewAsType(source, R.id.controllerview, "field 'controllerView'", ControllerView.class);
        target.ratingView = (RatingView) Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'ratingView'", RatingView.class);
        // The rate, language and audio side views are bound separately from the generic sideView
        // that follows.
        target.playbackRateSideView = (PlaybackRateSideView) Utils.findRequiredViewAsType(source, R.id.playback_rate_sideview, "field 'playbackRateSideView'", PlaybackRateSideView.class);
        target.languageSideView = (LanguageSideView) Utils.findRequiredViewAsType(source, R.id.language_sideview, "field 'languageSideView'", LanguageSideView.class);
        target.audioSideView = (AudioSideView) Utils.findRequiredViewAsType(source, R.id.audio_sideview, "field 'audioSideView'", AudioSideView.class);
        target.sideView = (SideView) Utils.findRequiredViewAsType(source, R.id.sideview, "field 'sideView'", SideView.class);
        // Both finish views call OnFinishViewClicked, so the handler has to work out the current
        // state itself rather than from the view that was clicked.
        view = Utils.findRequiredView(source, R.id.finishview_portrait, "field 'finishViewPortrait' and method 'OnFinishViewClicked'");
        target.finishViewPortrait = (PlayFinishView) Utils.castView(view, R.id.finishview_portrait, "field 'finishViewPortrait'", PlayFinishView.class);
        viewFinishPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnFinishViewClicked();
            }
        });
        // Same handler as the portrait finish view above; only the field type,
        // PlayFinishPreviewView, differs.
        view = Utils.findRequiredView(source, R.id.finishview_preview, "field 'finishPreviewView' and method 'OnFinishViewClicked'");
        target.finishPreviewView = (PlayFinishPreviewView) Utils.castView(view, R.id.finishview_preview, "field 'finishPreviewView'", PlayFinishPreviewView.class);
        viewFinishPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnFinishViewClicked();
            }
        });
        // These three views get fields only; no click handling is attached to them here.
        target.autoPlayCompleteView = (AutoPlayCompleteView) Utils.findRequiredViewAsType(source, R.id.autoplaycompleteview, "field 'autoPlayCompleteView'", AutoPlayCompleteView.class);
        target.castConnectionView = (CastConnectionView) Utils.findRequiredViewAsType(source, R.id.view_cast_connect, "field 'castConnectionView'", CastConnectionView.class);
        target.relatedContentView = (PlayerRelatedContentView) Utils.findRequiredViewAsType(source, R.id.view_player_related_contents, "field 'relatedContentView'", PlayerRelatedContentView.class);
        target.progressContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
        target.layoutThumbnailPlayContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_streaming_start_play_container, "field 'layoutThumbnailPlayContainer'", FrameLayout.class);
        // The play button inside layoutThumbnailPlayContainer; its clicks go to
        // onClickStreamingPlay.
        view = Utils.findRequiredView(source, R.id.btn_streaming_start_play, "field 'btnThumbnailPlay' and method 'onClickStreamingPlay'");
        target.btnThumbnailPlay = (ImageButton) Utils.castView(view, R.id.btn_streaming_start_play, "field 'btnThumbnailPlay'", ImageButton.class);
        viewStreamingPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickStreamingPlay();
            }
        });
        target.ivPlayerCompleteCover = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_player_complete_cover, "field 'ivPlayerCompleteCover'", ImageView.class);
        target.ivVideoViewBgThumbnail = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_videoview_bg_thumbnail, "field 'ivVideoViewBgThumbnail'", ImageView.class);
        target.layoutThumbnailBackContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_btn_thumbnail_play_back_container, "field 'layoutThumbnailBackContainer'", FrameLayout.class);
        // This button and btn_back at the end both invoke onClickBack.
        view = Utils.findRequiredView(source, R.id.btn_thumbnail_play_back, "field 'btnThumbnailBack' and method 'onClickBack'");
        target.btnThumbnailBack = (ImageButton) Utils.castView(view, R.id.btn_thumbnail_play_back, "field 'btnThumbnailBack'", ImageButton.class);
        viewThumbnailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        // The views from here to the preview button containers are fields only.
        target.playerTutorialView = (PlayerTutorialView) Utils.findRequiredViewAsType(source, R.id.player_tutorial, "field 'playerTutorialView'", PlayerTutorialView.class);
        target.layoutPreviewBottom = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_preview_bottom, "field 'layoutPreviewBottom'", FrameLayout.class);
        target.tvPreviewBottom = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_preview_bottom, "field 'tvPreviewBottom'", TextView.class);
        target.layoutPreview = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_preview, "field 'layoutPreview'", FrameLayout.class);
        target.layoutPlayerPreviewContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_preview_container, "field 'layoutPlayerPreviewContainer'", FrameLayout.class);
        // The description names both the field and previewButtonLeftClicked, so a missing id
        // reports the handler as well.
        view = Utils.findRequiredView(source, R.id.player_preview_button_left_container, "field 'layoutPreviewLeftBtnContainer' and method 'previewButtonLeftClicked'");
        target.layoutPreviewLeftBtnContainer = (FrameLayout) Utils.castView(view, R.id.player_preview_button_left_container, "field 'layoutPreviewLeftBtnContainer'", FrameLayout.class);
        viewPreviewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Only this handler is given the clicked view; the right-hand container's handler
                // takes no argument.
                target.previewButtonLeftClicked(clickedView);
            }
        });
        // Mirror of the left container, wired to previewButtonRightClicked.
        view = Utils.findRequiredView(source, R.id.player_preview_button_right_container, "field 'layoutPreviewRightBtnContainer' and method 'previewButtonRightClicked'");
        target.layoutPreviewRightBtnContainer = (FrameLayout) Utils.castView(view, R.id.player_preview_button_right_container, "field 'layoutPreviewRightBtnContainer'", FrameLayout.class);
        viewPreviewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.previewButtonRightClicked();
            }
        });
        // The text views inside the preview buttons are separate fields from their clickable
        // containers.
        target.tvPreviewLeftBtn = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_player_preview_button_left, "field 'tvPreviewLeftBtn'", TextView.class);
        target.tvPreviewRightBtn = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_player_preview_button_right, "field 'tvPreviewRightBtn'", TextView.class);
        target.tvPreviewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_preview_title, "field 'tvPreviewTitle'", TextView.class);
        // Every debug text view is a required lookup, so the layout must contain all of them even
        // when the panel is not shown.
        target.layoutPlayerDebugInfo = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.layout_player_debug_info, "field 'layoutPlayerDebugInfo'", LinearLayout.class);
        target.tvDebugDate = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_date, "field 'tvDebugDate'", TextView.class);
        target.tvDebugBitrate = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_bitrate, "field 'tvDebugBitrate'", TextView.class);
        target.tvDebugIp = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_ip, "field 'tvDebugIp'", TextView.class);
        target.tvDebugCountry = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_country, "field 'tvDebugCountry'", TextView.class);
        target.tvDebugCarrier = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_carrier, "field 'tvDebugCarrier'", TextView.class);
        target.tvDebugMnc = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_mnc, "field 'tvDebugMnc'", TextView.class);
        target.tvDebugMcc = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_mcc, "field 'tvDebugMcc'", TextView.class);
        target.tvDebugNetwork = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_network, "field 'tvDebugNetwork'", TextView.class);
        target.tvDebugOs = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_os, "field 'tvDebugOs'", TextView.class);
        target.tvDebugUno = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_uno, "field 'tvDebugUno'", TextView.class);
        target.tvDebugBitrateStack = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_debug_bitrate_stack, "field 'tvDebugBitrateStack'", TextView.class);
        // The ad containers are typed as plain ViewGroup, so any layout subclass passes the type
        // check.
        target.adRootView = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.ad_root_view, "field 'adRootView'", ViewGroup.class);
        target.adContainer = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
        target.companionContainer = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.companion_container, "field 'companionContainer'", ViewGroup.class);
        target.playerCover = (ImageView) Utils.findRequiredViewAsType(source, R.id.playerCover, "field 'playerCover'", ImageView.class);
        target.tvAdRemainCount = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ad_remain_count, "field 'tvAdRemainCount'", TextView.class);
        // No field is assigned for this id; the description names only the method, and viewBack is
        // the only reference kept.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    /**
     * Clears everything the constructor set up. A second call throws IllegalStateException, and
     * any fragment code that reads a bound field afterwards gets null.
     */
    @Override
    public void unbind()
    {
        // Copied to a local so the fields can be cleared after this.target itself has been set to
        // null.
        BasePlayerFragment target = this.target;

        // this.target is null only after an earlier unbind, so this guard makes unbind single-use.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeat call fails at the guard even if a later step in
        // this method throws.
        this.target = null;

        // Nulling the fragment's fields drops its references to the view hierarchy.
        target.rootView = null;
        target.ivPlayerBg = null;
        target.layoutToolbarContainer = null;
        target.playerSideListContainer = null;
        target.playerSpeedSideListContainer = null;
        target.playerSubSideListContainer = null;
        target.playerAudioSideListContainer = null;
        target.playerSideSettingContainer = null;
        target.videoView = null;
        target.toolBar = null;
        target.ivToolbarQuickVod = null;
        target.tvTitle = null;
        target.layoutSkipOpening = null;
        target.layerSkipOpeningFull = null;
        target.viewSkipBottomMargin = null;
        target.controllerView = null;
        target.ratingView = null;
        target.playbackRateSideView = null;
        target.languageSideView = null;
        target.audioSideView = null;
        target.sideView = null;
        target.finishViewPortrait = null;
        target.finishPreviewView = null;
        target.autoPlayCompleteView = null;
        target.castConnectionView = null;
        target.relatedContentView = null;
        target.progressContainer = null;
        target.layoutThumbnailPlayContainer = null;
        target.btnThumbnailPlay = null;
        target.ivPlayerCompleteCover = null;
        target.ivVideoViewBgThumbnail = null;
        target.layoutThumbnailBackContainer = null;
        target.btnThumbnailBack = null;
        target.playerTutorialView = null;
        target.layoutPreviewBottom = null;
        target.tvPreviewBottom = null;
        target.layoutPreview = null;
        target.layoutPlayerPreviewContainer = null;
        target.layoutPreviewLeftBtnContainer = null;
        target.layoutPreviewRightBtnContainer = null;
        target.tvPreviewLeftBtn = null;
        target.tvPreviewRightBtn = null;
        target.tvPreviewTitle = null;
        target.layoutPlayerDebugInfo = null;
        target.tvDebugDate = null;
        target.tvDebugBitrate = null;
        target.tvDebugIp = null;
        target.tvDebugCountry = null;
        target.tvDebugCarrier = null;
        target.tvDebugMnc = null;
        target.tvDebugMcc = null;
        target.tvDebugNetwork = null;
        target.tvDebugOs = null;
        target.tvDebugUno = null;
        target.tvDebugBitrateStack = null;
        target.adRootView = null;
        target.adContainer = null;
        target.companionContainer = null;
        target.playerCover = null;
        target.tvAdRemainCount = null;

        // Listeners are removed through the saved views because the fragment fields were nulled
        // above, and each anonymous listener still holds the fragment through the captured
        // constructor parameter.
        viewVideoView.setOnClickListener(null);
        viewVideoView = null;
        viewSkipOpening.setOnClickListener(null);
        viewSkipOpening = null;
        viewFinishPortrait.setOnClickListener(null);
        viewFinishPortrait = null;
        viewFinishPreview.setOnClickListener(null);
        viewFinishPreview = null;
        viewStreamingPlay.setOnClickListener(null);
        viewStreamingPlay = null;
        viewThumbnailBack.setOnClickListener(null);
        viewThumbnailBack = null;
        viewPreviewLeft.setOnClickListener(null);
        viewPreviewLeft = null;
        viewPreviewRight.setOnClickListener(null);
        viewPreviewRight = null;
        // viewBack has no fragment field, so this is the only place its listener is released.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
