package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.mediaplayer.model.TrackItem;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvadplayer.model.State;
import com.quarania.wvbusiness.definition.ContentType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {

    public interface StateListener {
    }

    private boolean isReleased;
    protected FlexControllerView flexControllerView;

    @BindView
    protected QuaraniaPlayer videoView;

    private DialogInterfaceHelper dialogHelper;

    private long startTime2;
    protected PlayerViewModel playerViewModel;

    @BindView
    protected PlayFinishPreviewView finishPreviewView;

    @BindView
    protected ImageView playerCover;

    @BindView
    protected ImageView ivVideoViewBgThumbnail;

    @BindView
    protected TextView tvAdRemainCount;

    private Handler bufferHandler;

    private boolean trackSelected;

    @BindView
    protected ControllerView controllerView;
    protected PlaybackDetailView contentInfo;
    protected ControllerView.ControllerListener controllerListener;


    private long startTime;
    private CastContext castContext;


    private boolean dataWarningShown;
    private int retryCount;

    private AdPlayerViewController adPlayerController;

    private boolean isCasting;
    private long castPosition;
    private long timeShiftOffset;
    private boolean muted;

    private BackKeyListener backKeyListener;


    public interface BackKeyListener {
        boolean isFullPlayer();

        void exitFullPlayer();

        void enterFullPlayer();
    }


    /**
     * The thumbnail shows only for downloaded content while no ad is playing. A missing
     * contentInfo or ad controller always hides it.
     */
    private void updateThumbnailVisibility(int visibility) {
        if (ivVideoViewBgThumbnail == null) {
            return;
        }
        if (contentInfo == null || adPlayerController == null) {
            ivVideoViewBgThumbnail.setVisibility(View.GONE);
            return;
        }
        if (visibility == View.VISIBLE && contentInfo.isDownloaded() && !isAdPlaying2()) {
            ivVideoViewBgThumbnail.setVisibility(View.VISIBLE);
        } else {
            ivVideoViewBgThumbnail.setVisibility(View.GONE);
        }
    }

    private void updateProgress(long currentPosition) {
        long duration = videoView.getDuration();
        int secondsLimit;

        // A value of -1 means no baseline yet. The first position reported becomes the start used
        // for the preview limit.
        if (startTime == -1) {
            startTime = currentPosition;
        }

        // 라이브, 비씨 타임머신 관련 Controller 변경
        if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.BBLIVE)
                || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {
            duration = 1; // 라이브, 타임머신의 경우에는 duration이 0 이 아니면 문제가 없으므로 1로 설정중.
        }
        // For BBLIVE and BBTIMEMACHINE the duration is forced to 1 above, so only other types can
        // stop here on a zero duration.
        if (duration <= 0 || contentInfo == null) {
            return;
        }

        long progressPercent;
        switch (contentInfo.getContentType()) {
            case VOD:
            case MOVIE:
                // A positive retryCount is a preview limit in seconds; zero or less means no
                // limit. For example, 60 stops playback once more than 60,000 ms have passed since
                // startTime.
                secondsLimit = retryCount;
                // Preview time limit reached
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000L) {
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }
                // A duration of 1 is the placeholder value set above, so the seek bar math is
                // skipped for it.
                if (duration == 1) break;

                controllerView.setProgressStartTime(formatTime(currentPosition));
                if (retryCount > 0) {
                    controllerView.setProgressEndTime(formatTime(retryCount * 1000L));
                    // With a preview limit, the limit replaces the real duration for both the end
                    // label and the bar. For example, a limit of 180 shows formatTime(180000), and
                    // position 90,000 fills half the bar.
                    duration = retryCount * 1000L;
                } else {
                    controllerView.setProgressEndTime(formatTime(duration));
                }

                // Multiplying before dividing keeps the integer result from truncating to 0. For
                // example, max 1000, position 30,000 and duration 120,000 give 250.
                progressPercent = controllerView.getSeekBarMax() * currentPosition / duration;
                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                    flexControllerView.setProgressStartTime(formatTime(currentPosition));
                    flexControllerView.setProgressEndTime(formatTime(duration));
                }
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    progressPercent = controllerView.getSeekBarMax() * (Integer.parseInt(contentInfo.getSecondaryPositionSeconds()) * 1000) / duration;
                    controllerView.setSecondaryProgress((int) progressPercent);
                    adjustTime(1);
                }

                // The next-episode countdown runs only when the preference is on, and it defaults
                // to on. The view model is updated only when it allows auto-play of the next
                // episode.
                if (contentInfo.isLive() && !contentInfo.isBusy()
                        && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                    if (playerViewModel != null && playerViewModel.canAutoPlayNext(requireActivity())) {
                        playerViewModel.setNextEpisodeRemaining(duration - currentPosition);
                    }
                    controllerView.setNextEpisode(duration - currentPosition);
                }
                break;
            case QVOD:
            case BBHL:
            case DRM_MOVIE:
                if (duration == 1) break;

                progressPercent = controllerView.getSeekBarMax() * currentPosition / duration;
                controllerView.setSeekBarProgress((int) progressPercent);
                controllerView.setProgressStartTime(formatTime(currentPosition));
                controllerView.setProgressEndTime(formatTime(duration));
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                    flexControllerView.setProgressStartTime(formatTime(currentPosition));
                    flexControllerView.setProgressEndTime(formatTime(duration));
                }
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    // getSecondaryPositionSeconds must be a numeric string of seconds, or
                    // Integer.parseInt throws. It is converted to milliseconds before scaling to
                    // the bar.
                    progressPercent = controllerView.getSeekBarMax() * (Integer.parseInt(contentInfo.getSecondaryPositionSeconds()) * 1000) / duration;
                    controllerView.setSecondaryProgress((int) progressPercent);
                    if (flexControllerView != null) {
                        flexControllerView.setSecondaryProgress((int) progressPercent);
                    }
                    adjustTime(1);
                }

                if (contentInfo.isLive() && !contentInfo.isBusy()
                        && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                    if (playerViewModel != null && playerViewModel.canAutoPlayNext(requireActivity())) {
                        playerViewModel.setNextEpisodeRemaining(duration - currentPosition);
                    }
                    controllerView.setNextEpisode(duration - currentPosition);
                    return;
                }
                break;
            case LIVE:
                secondsLimit = retryCount;
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000) {
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }

                // The live window comes from the controller's start and end time text. If either
                // is empty, the bar is hidden instead of computed.
                if (TextUtils.isEmpty(controllerView.getProgressStartTime())
                        || TextUtils.isEmpty(controllerView.getProgressEndTime())) {
                    controllerView.hideSeekProgress();
                    return;
                }

                progressPercent = controllerView.getSeekBarMax();

                long pStartTime = Utils.timeToSeconds(controllerView.getProgressStartTime());
                long pEndTime = Utils.timeToSeconds(controllerView.getProgressEndTime());
                long currentTime = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                long pDuration;
                // This handles a program that crosses midnight. The span wraps through 24:00, so
                // 23:00 to 01:00 gives 24:00 minus 22 hours, which is two hours.
                if (pStartTime > pEndTime) {
                    pDuration = Utils.timeToSeconds("24:00") - (pStartTime - pEndTime);
                } else {
                    pDuration = pEndTime - pStartTime;
                }

                if (pDuration > 0) {
                    progressPercent *= currentTime - pStartTime;
                    progressPercent /= pDuration;
                } else {
                    progressPercent = 0;
                }

                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                }

                // Channels with a non-empty playType skip the end-of-program refresh entirely.
                if (!TextUtils.isEmpty(((ResponseLiveChannelsID) contentInfo.getExtraData()).playType)) {
                    return;
                }

                // After the program ends, refresh once at a random delay of up to 300 seconds
                long now = new Date().getTime();
                java.text.DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                try {
                    Date today = new Date();
                    String todayDate = formatter.format(today);
                    // Formatting and re-parsing only the date gives midnight of today in the
                    // default time zone. This is the origin that the program end time is added to.
                    Date date = formatter.parse(todayDate);
                    long todayOrigin = date.getTime();

                    long endPlusTime;

                    // When the program crosses midnight, its end falls on the next day, so a full
                    // 24:00 is added before the end time.
                    if (pStartTime > pEndTime) {
                        endPlusTime = todayOrigin + (1000 * (Utils.timeToSeconds("24:00")));
                    } else {
                        endPlusTime = todayOrigin;
                    }

                    endPlusTime = endPlusTime + (pEndTime * 1000);

                    // startTime2 is the end-of-program refresh state. At -1 it is idle. Once the
                    // program has ended, it holds now plus a random delay of 0 to 299 seconds, in
                    // milliseconds. Other negative values never schedule a refresh.
                    if (startTime2 < 0) {
                        if (startTime2 == -1 && now > endPlusTime) {
                            startTime2 = (now) + (new Random().nextInt(300) * 1000);
                            return;
                        }
                        break;
                    } else {
                        if (startTime2 > now) {
                            break;
                        }

                        // A subscribed channel hides the empty view and goes back to idle (-1). An
                        // unsubscribed one keeps startTime2, so showSeasonList runs again on every
                        // later tick.
                        if (!contentInfo.isSubscribed()) {
                            contentInfo.showSeasonList();
                        } else {
                            contentInfo.hideEmpty();
                            startTime2 = -1;
                        }

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // LIVE never falls through into BBLIVE, because every path in its try block either
            // returns or breaks.
            case BBLIVE:
                secondsLimit = retryCount;
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000) {
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }

                progressPercent = controllerView.getSeekBarMax();

                long pStartTime2 = Utils.timeToSeconds(controllerView.getProgressStartTime());
                long pEndTime2 = Utils.timeToSeconds(controllerView.getProgressEndTime());

                long currentTime2 = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                // From here pEndTime2 holds the program span, not the end time. It uses the same
                // midnight wrap as the LIVE case.
                if (pStartTime2 > pEndTime2) {
                    pEndTime2 = Utils.timeToSeconds("24:00") - (pStartTime2 - pEndTime2);
                } else {
                    pEndTime2 = pEndTime2 - pStartTime2;
                }

                if (pEndTime2 > 0) {
                    progressPercent *= currentTime2 - pStartTime2;
                    progressPercent /= pEndTime2;
                } else {
                    progressPercent = 0;
                }

                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                }
                break;
            case TIMEMACHINE:
            case BBTIMEMACHINE:
                long max = (long) controllerView.getSeekBarMax();
                float f;
                // An offset of 0 puts the bar at max, the live edge. Otherwise the offset is
                // scaled by getProgressPercent into bar units and subtracted from max.
                if (timeShiftOffset == 0) {
                    f = timeShiftOffset;
                } else {
                    f = ((float) timeShiftOffset) / contentInfo.getProgressPercent() * max;
                }
                controllerView.setSeekBarProgress((int) (max - f));
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) (max - f));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns castPosition.
     */
    static long getElapsedTime(BasePlayerFragment fragment) {
        return fragment.castPosition;
    }

    static void invokeLaunchPopupPlayer(BasePlayerFragment fragment) {
        fragment.launchPopupPlayer();
    }

    private void applyDisplayCutoutInsets() {
        if (getActivity() == null || getActivity().getWindow() == null ||
                getActivity().getWindow().getDecorView().getRootWindowInsets() == null) {
            return;
        }

        DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        // Padding is cleared when there is no cutout or when getOrientation reports 1.
        if (displayCutout == null || Utils.getOrientation(getActivity()) == 1) {
            applyPadding(0, 0, 0, 0);
            return;
        }

        List<Rect> boundingRects = displayCutout.getBoundingRects();
        if (boundingRects != null && boundingRects.size() != 0) {
            // Only the top and bottom safe insets are applied; left and right always stay 0.
            applyPadding(0, displayCutout.getSafeInsetTop(), 0, displayCutout.getSafeInsetBottom());
        } else {
            applyPadding(0, 0, 0, 0);
        }
    }

    private boolean hasMultiAudio(String hasAudioTrack, List audioList, List audioTrackList) {
        // The flag must be "y", compared case-insensitively, and more than one track must match.
        return !TextUtils.isEmpty(hasAudioTrack) && hasAudioTrack.equalsIgnoreCase("y") && audioList != null && countMatchingAudioTracks(audioList, audioTrackList) > 1;
    }

    static BackKeyListener getListener(BasePlayerFragment fragment) {
        return fragment.backKeyListener;
    }

    static void invokeRequestAudioFocus(BasePlayerFragment fragment) {
        fragment.requestAudioFocus();
    }


    private void applyMediaRouteEnable(Boolean enabled) {
        controllerView.setMediaRouteEnable(enabled);
    }

    static DialogInterfaceHelper getDialogHelper(BasePlayerFragment fragment) {
        return fragment.dialogHelper;
    }

    static String formatPosition(BasePlayerFragment fragment, long position) {
        return fragment.formatTime(position);
    }

    private void handleAdState(Context context, State state) {
        SpannableString adText = this.playerViewModel.getAdRemainText(context, state);
        if (this.tvAdRemainCount != null) {
            this.tvAdRemainCount.setText(adText);
        }
        if (this.playerViewModel != null) {
            this.playerViewModel.setAdState(state);
        }
        // START and COMPLETE are compared by identity as singletons, while PAUSE and RESUME are
        // matched by type.
        if (state == State.START.INSTANCE) {
            pauseForAdPlaying();
            if (playerViewModel != null) {
                playerViewModel.updatePlayingState(requireActivity(), true, false);
            }
        } else if (state == State.COMPLETE.INSTANCE) {
            // isReleased is cleared before resumeAfterAd runs.
            isReleased = false;
            resumeAfterAd();
            if (playerViewModel != null) {
                playerViewModel.updatePlayingState(requireActivity(), false, false);
            }
        } else if (state instanceof State.PAUSE) {
            if (playerViewModel != null) {
                playerViewModel.updatePlayingState(requireActivity(), false, false);
                // Only a mid-roll ad pauses or resumes the main content through
                // controllerListener.
                if (playerViewModel.isMidRoll(adPlayerController.getCommercialType())) {
                    controllerListener.pause();
                }
            }
            if (flexControllerView != null) {
                flexControllerView.showPlayButton();
            }
        } else if (state instanceof State.RESUME) {
            if (playerViewModel != null) {
                playerViewModel.updatePlayingState(requireActivity(), true, false);
                if (playerViewModel.isMidRoll(adPlayerController.getCommercialType())) {
                    controllerListener.play();
                }
            }
            if (flexControllerView != null) {
                flexControllerView.showPauseButton();
            }
        }
    }

    /**
     * Returns isCasting.
     */
    static boolean isPaused(BasePlayerFragment fragment) {
        return fragment.isCasting;
    }

    static String formatDuration(BasePlayerFragment fragment, long position) {
        return fragment.formatSignedTime(position);
    }

    private void endCastSession() {
        CastContext castContext = this.castContext;
        if (castContext != null) {
            // Passing false ends the session without stopping the receiver application. Local
            // playback then starts again.
            castContext.getSessionManager().endCurrentSession(false);
        }
        startPlayback();
    }

    private void updateMuteState() {
        // The enabled check wins when both are true. If neither is true, muted keeps its previous
        // value.
        if (Utils.isMuteEnabled(getContext())) {
            muted = true;
            return;
        }
        if (Utils.isMuteDisabled(getContext())) {
            muted = false;
        }
    }

    /**
     * Returns dataWarningShown.
     */
    static boolean isResumed(BasePlayerFragment fragment) {
        return fragment.dataWarningShown;
    }

    static void invokeUpdateProgress(BasePlayerFragment fragment, long position) {
        fragment.updateProgress(position);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        // Ending the cast session waits one second after the dialog closes. bufferHandler must
        // already exist.
        this.bufferHandler.postDelayed(() -> endCastSession(), 1000L);
    }

    private void applyAudioTrack() {
        // Returns early on an empty track list, before the controls are updated.
        List<TrackItem> audioTrackList = videoView.getAudioTrackList();
        if (audioTrackList == null || audioTrackList.size() <= 0) {
            return;
        }

        updateTrackControls();

        // With no category name, the track is chosen by the mother-language entry in the content's
        // audio list. Only VOD, QVOD and MOVIE extra data supply that list; other types leave it
        // null.
        if (TextUtils.isEmpty(contentInfo.getCategoryName())) {
            List<ResponseAudio> resList = null;
            String ismultiaudiotrack = "n";
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    resList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    ismultiaudiotrack = ((ResponseVodContents) contentInfo.getExtraData()).ismultiaudiotrack;
                    break;
                case MOVIE:
                    resList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    ismultiaudiotrack = ((ResponseMovieID) contentInfo.getExtraData()).ismultiaudiotrack;
                    break;
                default:
                    break;
            }

            String audioKeyStr = "";

            if (!TextUtils.isEmpty(ismultiaudiotrack) && ismultiaudiotrack.equalsIgnoreCase("y")) {
                if (resList != null) {

                    for (ResponseAudio resAudio : resList) {
                        // Exactly one selected flag is set per mother-language entry, and every
                        // other entry is cleared.
                        if (resAudio.isMotherLang().equalsIgnoreCase("y")) {
                            audioKeyStr = resAudio.getAudioLang();
                            resAudio.setSelected(true);
                        } else {
                            resAudio.setSelected(false);
                        }
                    }
                }

                for (TrackItem track : audioTrackList) {
                    if (!TextUtils.isEmpty(track.getLanguage()) && track.getLanguage().contains(audioKeyStr)) {
                        videoView.selectTrack(track.getGroupIndex(), track.getTrackIndex());
                        break;
                    }
                }
            }
            audioKeyStr = "";
            if (resList != null) {
                for (ResponseAudio resAudio : resList) {
                    if (resAudio.isMotherLang().equalsIgnoreCase("y")) {
                        audioKeyStr = resAudio.getAudioLang();
                        resAudio.setSelected(true);
                    } else {
                        resAudio.setSelected(false);
                    }
                }
            }

            for (TrackItem track : audioTrackList) {
                if (!TextUtils.isEmpty(track.getLanguage()) && track.getLanguage().contains(audioKeyStr)) {
                    videoView.selectTrack(track.getGroupIndex(), track.getTrackIndex());
                    break;
                }
            }

        } else if (!TextUtils.isEmpty(contentInfo.getCategoryName())) {
            // With a category name, the track language must match it exactly, ignoring case. If
            // nothing matches, no track is selected and the list flags stay unchanged.
            TrackItem selectedTrack = null;
            for (TrackItem track : audioTrackList) {
                if (contentInfo.getCategoryName().equalsIgnoreCase(track.getLanguage())) {
                    selectedTrack = track;
                    break;
                }
            }
            if (selectedTrack == null) {
                return;
            }
            videoView.selectTrack(selectedTrack.getGroupIndex(), selectedTrack.getTrackIndex());
            List<ResponseAudio> resList = null;
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    resList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    break;
                case MOVIE:
                    resList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    break;
                default:
                    break;
            }
            if (resList != null) {
                // Only the first matching entry is marked. Other entries keep their previous
                // selected flag.
                for (ResponseAudio resAudio : resList) {
                    if (contentInfo.getCategoryName().equalsIgnoreCase(resAudio.getAudioLang())) {
                        resAudio.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    static boolean isTrackSelected(BasePlayerFragment fragment) {
        return fragment.trackSelected;
    }

    /**
     * The player duration must be nonzero, because long division by zero throws.
     */
    private long toSeekBarProgress(long position) {
        return controllerView.getSeekBarMax() * position / videoView.getDuration();
    }

    private void resetPlayerViews2() {
        if (flexControllerView != null) {
            flexControllerView.setFastSeekEnable(false);
            flexControllerView.enableAdType(true);
        }

        if (controllerView != null) {
            controllerView.applyFloatMode(true, true, true);
        }

        // Passing GONE always hides the thumbnail. The cover image then stands in for the hidden
        // video view.
        updateThumbnailVisibility(View.GONE);
        if (playerCover != null) {
            playerCover.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

}
