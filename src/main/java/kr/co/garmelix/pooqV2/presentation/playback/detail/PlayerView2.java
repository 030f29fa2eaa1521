/*
 * A view-side contract for the player screen, extending DataView. It covers starting and
 * controlling playback: stream and license URLs, DRM token, play, pause, resume, stop, seeking,
 * looping and mute. It also covers on-screen UI such as controls, dialogs, toasts, banners,
 * settings and quality or cast menus, plus picture-in-picture and state queries like isPlaying,
 * isLoading and isAdPlaying. setPlayerContent links it to a PlaybackDetailView. It has no default
 * methods, so an implementer must supply every member.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.net.Uri;

import com.priterix.QuaraniaPlayer;
import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.Map;

import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.base.DataView;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;

public interface PlayerView2
extends DataView {
    public void hideControls();

    public boolean isPlaying();

    public void release();

    /**
     * Hands out the underlying player object, so callers can act on it outside this interface's
     * methods.
     */
    public QuaraniaPlayer getPlayer();

    public void setPlayUrl(String url);

    /**
     * The stream URL and its parameters come separately from the license URL and its parameters.
     * The Maps and the ArrayList are raw types, so their element types are not checked at compile
     * time.
     */
    public void startPlayback(String url, Map params, String licenseUrl, Map licenseParams, ArrayList items, String tag);

    public void setMuted(boolean muted);

    public void showMessage(String message);

    public void setFullscreen(boolean fullscreen);

    public boolean isLoading();

    public void showDialog(String title, String message);

    public void hidePlayer();

    /**
     * Adds an int code to the title-and-message pair that showDialog and showBottomSheet take.
     */
    public void showPlayerError(int code, String title, String message);

    public void pausePlayback();

    public PlayerViewModel getViewModel();

    public void resumePlayback();

    public void stopPlayback();

    public void showControls();

    /**
     * Two positional booleans: enabled comes first and animate second.
     */
    public void setControlsEnabled(boolean enabled, boolean animate);

    public void showNextEpisode();

    public void showChannel(ResponseLiveChannelsID channel);

    public void setLoop(boolean loop);

    public void showToast(String message);

    public void hideBanner();

    public void onFinish();

    public boolean isAdPlaying();

    public void reload();

    public void setHeader(String title, String subtitle);

    public void skipIntro();

    public void showQualityMenu();

    public void setMessage(String message);

    public boolean isPipMode();

    public void showBottomSheet(String title, String message);

    public void setDrmToken(String drmToken);

    public void loadImage(String key, Uri uri);

    /**
     * Takes the same ContentType and String id as the other play methods, plus a URL and an extra
     * string.
     */
    public void startStream(ContentType contentType, String contentId, String url, String extra);

    public void dismissDialog();

    public void showSettings();

    public void hideSettings();

    /**
     * Pairs with exitPip, and isPipMode is the matching query.
     */
    public void enterPip();

    public void setEventListener(Resolution resolution);

    public void exitPip();

    /**
     * The same raw Map and ArrayList shape as startPlayback, but with no license arguments.
     */
    public void loadPlaylist(String url, Map params, ArrayList items);

    /**
     * The booleans are positional: autoPlay, restart, then fromStart. Callers must keep all three
     * booleans in this order.
     */
    public void playContent(ContentType contentType, String contentId, String extra, boolean autoPlay, boolean restart, boolean fromStart);

    public void setErrorMessage(String errorMessage);

    /**
     * Shares playContent's first four parameters, including autoPlay, but takes neither restart
     * nor fromStart.
     */
    public void playTrailer(ContentType contentType, String contentId, String extra, boolean autoPlay);

    public void previousEpisode();

    public void seekForward(int seconds);

    public void showLoadingView();

    public void setPlayWhenReady(boolean playWhenReady);

    public void setKeepScreenOn(boolean keepScreenOn);

    public void setStreamingVideo(ResponseStreamingVideo streamingVideo);

    public void setPlayFinishListener(PlayFinishView.FinishType finishType);

    public void showAdBanner();

    public void onPlayEnd();

    public boolean isPlayerReady();

    public boolean isTablet();

    /**
     * Returns BookmarkInfoDao's nested Builder, whereas PlaybackDetailView.startBookmark takes a
     * BookmarkInfoDao.
     */
    public BookmarkInfoDao.Builder getBookmarkBuilder();

    public boolean isSeeking();

    public void setCdnUrl(String cdnUrl);

    public void showCastMenu();

    public void setLicenseUrl(String licenseUrl);

    public void clearCache();

    public boolean isHevcSupported();

    /**
     * Compared with playContent, this takes a tag and an isTrailer flag in place of extra, restart
     * and fromStart.
     */
    public void playContentBasic(ContentType contentType, String contentId, String tag, boolean autoPlay, boolean isTrailer);

    public void resetController();

    public void showPreviewDenied();

    public void showWebView(String message);

    public void showBanner();

    public void logNetworkState();

    /**
     * Takes the detail-side PlaybackDetailView, whose members supply content ids, URLs and
     * qualities.
     */
    public void setPlayerContent(PlaybackDetailView current);

    public void resetPlayerState();
}
