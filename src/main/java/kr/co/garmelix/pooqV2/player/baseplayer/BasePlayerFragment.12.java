package kr.co.garmelix.pooqV2.player.baseplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import java.util.ArrayList;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseActivity;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.player.core.media.track.model.TrackInfo;

/**
 * Player screen fragment that implements PlayerView and delegates stream and content state to
 * presenter. It builds the quality, speed, audio and subtitle options for the setting view and
 * reacts to the choices made there.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {
    protected PlayerPresenter presenter;

    protected boolean headsetUnplugged = false;
    private int accelerometerRotation = 0;
    private AdPlayer adPlayer;

    @BindView
    protected VideoView videoView;
    @BindView
    protected ControllerView controllerView;
    @BindView
    protected ImageView ivToolbarQuickVod;
    @BindView
    protected FrameLayout playerSideListContainer;

    @BindView
    protected Toolbar toolBar;

    @BindView
    protected SideView sideView;

    @BindView
    PlayerRelatedContentView relatedContentView;

    protected FlexControllerView flexControllerView;
    @BindView
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView
    protected ImageView ivVideoViewBgThumbnail;

    private boolean isSideListShown = false;

    /**
     * Receives the multi-channel button click.
     */
    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    /**
     * 화면회면 resize 할 필요시 사용 (스크린 크기에 따라 동영상 위치 조절)
     */
    public interface PlayerResizeListener {

        /**
         * Called when the video position must follow a new screen size.
         */
        void playerResize();

        /**
         * Called when the player area should take no visible size.
         */
        void playerSizeInvisible();
    }

    @Override
    public void showQuickVodTag() {
        // The tag is set on the controller, the toolbar and the flex controller if one exists, so
        // all three show it.
        controllerView.setQuickVodTag(true);
        ivToolbarQuickVod.setVisibility(View.VISIBLE);
        if (flexControllerView != null) {
            flexControllerView.setQuickVodTag(true);
        }
    }

    public void showRelatedContent(ListJsonDto listDto) {
        // The view is filled before it becomes visible.
        relatedContentView.set(getActivity(), listDto);
        relatedContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Collects the current quality, scale, speed and track lists and opens the host activity's
     * setting view with a listener that applies the user's choices.
     */
    public void showSettingLayout() {

        // Both views are read below, so nothing is shown before they are bound.
        if(videoView == null || controllerView == null)
            return;

        String quality = videoView.getQuality().toString();
        String scaleType = videoView.getVideoScaleType().toString();
        // Speed is offered only for the EXO player on non-live content. For LIVE, TIMEMACHINE,
        // BBLIVE and BBTIMEMACHINE, or any other player type, it is -1.0f, which the setting view
        // receives as the "no speed" value.
        float speed = (videoView.getPlayerType().equals(VideoView.PlayerType.EXO)) &&
                        !presenter.getContentType().equals(VideoView.ContentType.LIVE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.BBLIVE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)
                        ? videoView.getSpeed().getSpeed() : -1.0f;

        // The controller is hidden first so it does not sit over the setting view.
        controllerView.hideControllerLayout();

        // The setting view needs a quality list. Without one only a toast is shown.
        if (presenter.getQualities() != null) {
            //Callback from SettingView
            SettingView.SettingViewListener listener = new SettingView.SettingViewListener() {
                @Override
                public void doLogin() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void settingViewHide() {

                    if (getActivity() instanceof PlayerActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        // The bottom view comes back only if it was hidden and the screen is in
                        // portrait.
                        if (activity.getBottomViewVisible() == View.INVISIBLE
                                && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                            activity.setBottomViewVisible(View.VISIBLE);
                        }
                    }

                    // Resume only when the video is stopped, no cast session is connected and the
                    // thumbnail play overlay is hidden. Otherwise playback would start under the
                    // cast or the overlay.
                    if (videoView != null && !videoView.isPlaying() && !CastManager.getInstance().isConnected()&&
                            layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE) {
                        resumeVideo();
                    }
                }

                @Override
                public void settingViewShow() {

                    // The bottom view is hidden while settings are shown and restored in
                    // settingViewHide.
                    if (getActivity() instanceof PlayerActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.setBottomViewVisible(View.INVISIBLE);
                    }

                    // LIVE, BBLIVE and TIMEMACHINE keep playing while settings are open. Every
                    // other type, BBTIMEMACHINE included, is paused here and resumed by
                    // settingViewHide.
                    if (!presenter.getContentType().equals(VideoView.ContentType.LIVE) &&
                            !presenter.getContentType().equals(VideoView.ContentType.BBLIVE) &&
                            !presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE))
                        pauseVideo();
                }



                @Override
                public void setLockMode() {
                    controllerView.setLockMode();
                }

                @Override
                public void setAudioTrack(String language) {

                    if (videoView != null) {
                        ArrayList<ResponseAudio> audioList = null;
                        // Only VOD, QVOD and MOVIE carry track lists. For any other type the list
                        // stays null.
                        switch (presenter.getContentType()){
                            case VOD:
                            case QVOD:
                                ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();
                                audioList = vodContent.audioList;
                                break;
                            case MOVIE:
                                ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();
                                audioList = responseMovieID.audioList;
                                break;

                        }

                        // Every entry whose language equals the choice is marked selected and all
                        // others unselected. The presenter keeps the language of the matching
                        // entry.
                        for (ResponseAudio audio : audioList) {
                            if (audio.getAudioLang().equalsIgnoreCase(language)) {
                                audio.setSelected(true);
                                presenter.setAudioLang(audio.getAudioLang());
                            } else {
                                audio.setSelected(false);
                            }
                        }

                        // Only the first player track with the chosen language is switched to. If
                        // nothing matches, the current track stays.
                        ArrayList<TrackInfo> audioList2 = videoView.getAudioTrackList();
                        if (audioList2 != null) {
                            for (TrackInfo info : audioList2) {
                                if (language.equalsIgnoreCase(info.getLanguage())) {
                                    videoView.changeAudioTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void setTextTrack(String language) {
                    if (videoView != null) {
                        ArrayList<ResponseSubtitle> subtitleList = null;
                        switch (presenter.getContentType()){
                            case VOD:
                            case QVOD:
                                ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();
                                subtitleList = vodContent.subtitleList;
                                break;
                            case MOVIE:
                                ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();
                                subtitleList = responseMovieID.subtitleList;
                                break;

                        }

                        for (ResponseSubtitle subtitle : subtitleList) {
                            if (subtitle.getSubtitleLang().equalsIgnoreCase(language)) {
                                subtitle.setSelected(true);
                                presenter.setSubtitleLang(subtitle.getSubtitleLang());
                            } else {
                                subtitle.setSelected(false);
                            }
                        }

                        ArrayList<TrackInfo> subtitleList2 = videoView.getTextTrackList();
                        if (subtitleList2 != null) {
                            // "none" disables text tracks, and this happens only when the player
                            // has a text track list.
                            if(language.equalsIgnoreCase("none")) {
                                videoView.disableTextTrack();
                            } else {
                                for (TrackInfo info : subtitleList2) {
                                    if (language.equalsIgnoreCase(info.getLanguage())) {
                                        videoView.changeTextTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }

                @Override
                public void setScaleType(VideoView.ScaleType scaleType) {
                    videoView.setVideoTempScaleType(scaleType);
                }

                @Override
                public void setSpeed(VideoView.PlaySpeed speedType) {
                    // isSideListShown also acts as a one-time flag: the speed warning toast
                    // appears at most once per fragment on SDK 28 and below.
                    if(Build.VERSION.SDK_INT <= 28 && !isSideListShown){
                        isSideListShown = true;
                        Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
                    }
                    videoView.setSpeed(speedType);
                }

                @Override
                public void setQuality(VideoView.Quality quality) {
                    // A null quality (or no videoView) means no new quality was picked, so this
                    // branch resumes playback instead of restarting. A null content type ends with
                    // a toast. Null qualities force the headsetUnplugged path.
                    if (quality == null || videoView == null) {
                        if( presenter.getContentType() == null) {
                            showToast(getString(R.string.can_not_play_video));
                            return;
                        }
                        if( presenter.getQualities() == null )
                        {
                            headsetUnplugged = true;
                        }
                        // After a headset unplug, DRM_MOVIE restarts from position 0 and every
                        // other type asks the presenter for a new stream. The flag is then
                        // cleared, so the next resume takes the plain start() path.
                        if(headsetUnplugged) {
                            switch (presenter.getContentType()) {
                                case DRM_MOVIE:
                                    videoView.start(0);
                                    controllerView.setPlayState();
                                    if (flexControllerView != null) flexControllerView.setPlayState();
                                    break;
                                default:
                                    presenter.requestStreaming();
                                    break;
                            }
                            headsetUnplugged = false;
                        } else {
                            videoView.start();
                            controllerView.setPlayState();
                            if(adPlayer != null) adPlayer.userPlayResume();
                            if (flexControllerView != null) flexControllerView.setPlayState();
                        }
                    } else {
                        // The position is saved before restartStreaming so the new stream can
                        // resume from it. The ad cache is cleared first so the restart does not
                        // reuse cached ad entries.
                        presenter.setPauseTime(getCurrentPlaybackPosition());
                        presenter.setPlayerQuality(quality.toString());
                        AdCache.INSTANCE.clear();
                        presenter.restartStreaming();
                        keepScreenOn();
                    }
                }

                @Override
                public int getDevicePosture() {
                    // Outside PlayerActivity the fixed value 3 is returned.
                    if (getActivity() instanceof PlayerActivity)
                        return ((PlayerActivity) getActivity()).getDevicePosture();
                    else
                        return 3;
                }

                @Override
                public void shareKakao() {
                    ((PlayerActivity) getActivity()).sharedLink("kakao");
                }

                @Override
                public void shareFacebook() {
                    ((PlayerActivity) getActivity()).sharedLink("facebook");
                }

                @Override
                public void shareTwitter() {
                    ((PlayerActivity) getActivity()).sharedLink("twitter");
                }

                @Override
                public void copyLink() {
                    ((PlayerActivity) getActivity()).sharedLink("copylink");
                }
            };
            // An audio entry is kept when its media type matches the presenter's media type
            // (case-insensitive), or when its language is "none". With an empty media type only
            // "none" entries survive. For example, with entries [aac/kor, ac3/eng, none] and media
            // type "aac", the result is [aac/kor, none].
            ArrayList<ResponseAudio> audioList = new ArrayList<>();
            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();

                    String mediaCodecVod = presenter.getMediaType();
                    if (vodContent.audioList != null) {
                        for (ResponseAudio audio : vodContent.audioList) {
                            if (!TextUtils.isEmpty(mediaCodecVod) && audio.getMediaType().equalsIgnoreCase(mediaCodecVod)) {
                                audioList.add(audio);
                            } else if (audio.getAudioLang().equalsIgnoreCase("none")) {
                                audioList.add(audio);
                            }
                        }
                    }
                    break;
                case MOVIE:
                    ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();

                    String mediaCodecMovie = presenter.getMediaType();
                    if (responseMovieID.audioList != null) {
                        for (ResponseAudio audio : responseMovieID.audioList) {
                            if (!TextUtils.isEmpty(mediaCodecMovie) && audio.getMediaType().equalsIgnoreCase(mediaCodecMovie)) {
                                audioList.add(audio);
                            } else if (audio.getAudioLang().equalsIgnoreCase("none")) {
                                audioList.add(audio);

                            }
                        }
                    }
                    break;
            }

            ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();
            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();

                    String mediaCodecVod = presenter.getMediaType();
                    // Subtitles are listed only when issubtitle is "y" in any case. Otherwise
                    // subtitleList stays empty. The filtering rule is the same as for audio.
                    if (!TextUtils.isEmpty(vodContent.issubtitle) && vodContent.issubtitle.equalsIgnoreCase("y")) {
                        if (vodContent.subtitleList != null && vodContent.subtitleList.size() > 0) {
                            for (ResponseSubtitle subtitle : vodContent.subtitleList) {
                                if (!TextUtils.isEmpty(mediaCodecVod) && subtitle.getMediaType().equalsIgnoreCase(mediaCodecVod)) {
                                    subtitleList.add(subtitle);
                                } else if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                    subtitleList.add(subtitle);
                                }
                            }
                        }
                    }
                    break;
                case MOVIE:
                    ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();

                    String mediaCodecMovie = presenter.getMediaType();
                    if (!TextUtils.isEmpty(responseMovieID.issubtitle) && responseMovieID.issubtitle.equalsIgnoreCase("y")) {
                        if (responseMovieID.subtitleList != null && responseMovieID.subtitleList.size() > 0) {
                            for (ResponseSubtitle subtitle : responseMovieID.subtitleList) {
                                if (!TextUtils.isEmpty(mediaCodecMovie) && subtitle.getMediaType().equalsIgnoreCase(mediaCodecMovie)) {
                                    subtitleList.add(subtitle);
                                } else if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                    subtitleList.add(subtitle);
                                }
                            }
                        }
                    }
                    break;
            }

            // Selectable flags are computed only for PlayerActivity. EmergencyPlayerActivity gets
            // the filtered lists as they are, and other hosts show nothing.
            if (getActivity() instanceof PlayerActivity) {
                if (videoView != null ) {
                    // If the player reports no audio groups, null is passed instead of the list.
                    // Otherwise an entry is selectable only if some track has the same non-empty
                    // language, compared case-insensitively.
                    if(videoView.getAudioGroupList() != null && videoView.getAudioGroupList().size() > 0) {
                        if(audioList.size() > 0) {
                            for(int i=0; i<audioList.size();i++) {
                                boolean selectable = false;
                                for (TrackInfo trackInfo : videoView.getAudioGroupList()) {
                                    if ( !TextUtils.isEmpty(trackInfo.getLanguage()) &&  !TextUtils.isEmpty(audioList.get(i).getAudioLang()) && trackInfo.getLanguage().equalsIgnoreCase(audioList.get(i).getAudioLang())) {
                                        selectable = true;
                                    }
                                }
                                audioList.get(i).setSelectable(selectable);
                            }
                        }
                    } else {
                        audioList = null;
                    }
                    // As with audio, a player without text tracks gets null rather than an empty
                    // list.
                    if (videoView.getTextTrackList() != null && videoView.getTextTrackList().size() > 0) {
                        if(subtitleList.size() > 0) {
                            for(int i=0; i<subtitleList.size();i++) {
                                boolean selectable = false;
                                // The "none" subtitle entry is always selectable, because choosing
                                // it disables text instead of matching a track.
                                if(subtitleList.get(i).getSubtitleLang().equalsIgnoreCase("none"))
                                    selectable = true;
                                else
                                    for (TrackInfo trackInfo : videoView.getTextTrackList()) {
                                        if (!TextUtils.isEmpty(trackInfo.getLanguage()) && !TextUtils.isEmpty(subtitleList.get(i).getSubtitleLang()) && trackInfo.getLanguage().equalsIgnoreCase(subtitleList.get(i).getSubtitleLang())) {
                                            selectable = true;
                                        }
                                    }
                                subtitleList.get(i).setSelectable(selectable);
                            }
                        }
                    } else {
                        subtitleList = null;
                    }
                    ((PlayerActivity) getActivity()).showPlayerSettingView(presenter.getQualities(), quality, scaleType, speed, audioList, subtitleList, listener);
                }
            } else if (getActivity() instanceof EmergencyPlayerActivity) {
                ((EmergencyPlayerActivity) getActivity()).showPlayerSettingView(presenter.getQualities(), quality, scaleType, speed, audioList, subtitleList, listener);
            }
        } else {
            showToast(getString(R.string.no_quality_data));
        }
    }


    public void showSideList() {
        // Runs only when the side list is currently GONE, so repeated calls do not replay the show
        // animation.
        if (getActivity() != null && playerSideListContainer != null && playerSideListContainer.getVisibility() == View.GONE) {
            playerSideListContainer.setVisibility(View.VISIBLE);
            ivVideoViewBgThumbnail.setVisibility(View.GONE);

            // sideViewOnReady waits for the show animation to end, so the side view is laid out
            // before it is used.
            sideView.show(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    sideView.sideViewOnReady();
                }
            });

            // The controller switches to float mode while the side list occupies the screen. Home
            // shopping controls and the skip-opening button are hidden.
            controllerView.setFloatMode(true);
            controllerView.hideHomeShoppingLayout();
            toolBar.setVisibility(View.VISIBLE);

            hideSkipOpening();

        }
    }

}
