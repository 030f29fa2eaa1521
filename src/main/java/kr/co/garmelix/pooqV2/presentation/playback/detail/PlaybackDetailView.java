/*
 * A contract that the player screen drives. It exposes the loaded content's identity and stream
 * settings, such as content id, type, play URL, quality, speed and subtitle language. It also
 * declares playback actions such as episode navigation, replay and return-to-live, and hooks that
 * send ABR, buffering and error logs. Four default methods are pure aliases that forward to
 * another member: getExtraData, getActor, setBookmarkData and getOrderType.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import com.priterix.WatchStage;
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.base.Startable;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;

/**
 * Extends Startable, so implementers must also supply whatever Startable declares.
 */
public interface PlaybackDetailView
extends Startable {
    public void showPlayerView();

    public String getSubtitle();

    public ResponseHomeShopping getShoppingInfo();

    public void notifyDataChanged();

    public void setBookmarkInfo(BookmarkInfoDao bookmarkInfo);

    public boolean isPlayableAt(long position);

    public void showRecommend();

    /**
     * Takes the same ContentType as setContentType and updatePlayback, with the id as a String.
     */
    public void loadContent(ContentType contentType, String contentId, boolean autoPlay);

    public void clear();

    public void setPlaybackSpeed(float speed);

    public ContentType getContentType();

    public String getType();

    /**
     * data is an untyped Object, so an implementation must pick its cast from the contentType
     * passed alongside it.
     */
    public void updatePlayback(ContentType contentType, Object data, long position);

    public String getAgeRating();

    public void showVr();

    public ResponseStreamingVideo getStreamingVideo();

    /**
     * This returns Object, so the caller must know the concrete type before using it.
     */
    // The loaded detail (ResponseVodContents, ResponseMovieID or ResponseLiveChannelsID).
    public default Object getExtraData() {
        // Forwards to getDetailData, so both always return the same object.
        return getDetailData();
    }

    /**
     * Paired with getContentType above.
     */
    public void setContentType(ContentType contentType);

    public void setShoppingInfo(ResponseHomeShopping shoppingInfo);

    // The stream's media type, which the audio and subtitle side lists read.
    public default String getActor() {
        // Forwards to getSourceMediaType, so overriding that method changes this result too.
        return getSourceMediaType();
    }

    public default void setBookmarkData(BookmarkInfoDao bookmarkInfo) {
        // Forwards to startBookmark with the same argument, so implementing startBookmark covers
        // both entry points.
        startBookmark(bookmarkInfo);
    }

    public String getContentId();

    public String getErrorMessage();

    public String getPlayUrl();

    public float getPlaybackSpeed();

    public int getTimeShiftDuration();

    public boolean isDrmContent();

    /**
     * Pairs with getSubtitleLanguage, while getSubtitle is a separate member.
     */
    public void setSubtitleLanguage(String language);

    // The presenter's own members, which BasePlayerPresenter implements and the player screen calls.

    public List getQualityList();

    public List getRelatedList();

    public Object getDetailData();

    public Object getLiveChannel();

    public String getAuthType();

    public String getAwsCookie();

    public String getChannelId();

    public String getCpId();

    public String getLiveUrl();

    public String getMediaCode();

    public String getOnairDuration();

    public String getOnairEndDuration();

    public String getPreferredQuality();

    public String getProgramId();

    public String getSourceMediaType();

    public String getSourceType();

    public String getStreamingQuality();

    public String getSubtitleLanguage();

    public boolean hasExitPreview();

    public boolean hasLiveChannel();

    public boolean hasNextSeason();

    public boolean hasPlayMark();

    public boolean hasStreamingVideo();

    public boolean isAudioQuality();

    public boolean isKeepAliveExceeded();

    public boolean isModularDrm();

    public boolean isNextEpisodeAutoPlay();

    public boolean isPreviewPlay();

    public int getPreviewEndSeconds();

    public int sendBrazeEvent(WatchStage watchStage);

    public long getPauseTime();

    /**
     * Positions are longs here, as in isPlayableAt and setPauseTime.
     */
    public long getResumePosition();

    public void applyLiveChannel();

    public void autoPlayNextEpisode(boolean isTrailer);

    public void clearStreamingVideo();

    // Drops the mid-roll timer and the held post-roll ad, as the player does when live content is paused.
    public void clearMidRollHandler();

    public void increaseKeepAliveCount();

    public void loadLiveDetail();

    public void loadRecommendList(int duration, int currentPosition);

    public void onPlaybackComplete();

    public void playNextEpisode(boolean playTab, boolean isTrailer);

    public void playPrevEpisode(boolean isLiked);

    public void refreshStreaming();

    public void refreshStreamingStatus();

    public void registerCastListener();

    public void reloadStreaming();

    public void replay();

    public void resetKeepAliveCount();

    public void returnToLive();

    /**
     * Each of the three log senders takes a Gson JsonObject that the caller builds, and this
     * interface fixes none of its keys.
     */
    public void sendAbrLog(JsonObject json);

    public void sendBufferingLog(JsonObject json);

    public void sendErrorLog(JsonObject json);

    /**
     * Pairs with getMediaCode.
     */
    public void setMediaCode(String mediaCode);

    /**
     * Durations are passed as Strings, matching getOnairDuration and getOnairEndDuration.
     */
    public void setOnairDuration(String duration);

    public void setPauseTime(long position);

    /**
     * Takes a String like getPreferredQuality and getStreamingQuality, and no allowed values are
     * defined here.
     */
    public void setPlayQuality(String quality);

    /**
     * Pairs with getSourceType, which getOrderType also returns, so setting it changes both
     * readings.
     */
    public void setSourceType(String sourceType);

    // The side list's episode order ("new" or "old") is the presenter's source type.
    public default String getOrderType() {
        // A pure alias, so any override of getSourceType changes this result as well.
        return getSourceType();
    }

    public void startBookmark(BookmarkInfoDao bookmarkBuilder);

    /**
     * startBufferMonitor and stopBufferMonitor are separate calls, and nothing in this interface
     * enforces that they alternate.
     */
    public void startBufferMonitor();

    public void startTimeMachine();

    public void stopBufferMonitor();
}
