/*
 * Keeps one process-wide Cast controller: it tracks the current CastSession, starts remote
 * playback, relays transport and track commands, and answers UI queries about the media on the
 * receiver. SessionManagerListenerImpl, registered once by init, sets or clears castSession and
 * notifies the presenter and activity listeners. Most other methods go through that session's
 * RemoteMediaClient and return null, zero or false without one. requestCast fetches content
 * through CastRepository after a delay, then startVideo builds the MediaInfo, and load sends it
 * and installs a status listener. Info getters read cached CastInfoData and call getStreaming to
 * refill it when a value is missing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quarania.domain.model.ImageConvertOption;
import com.quarania.domain.utils.ImageFilterOption;
import com.quarania.wvbusiness.definition.ContentType;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseQvodDuration;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.repository.cast.CastRepository;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.utils.SubtitleLangHelper;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.JsonMerger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class CastManager {
	private static final String TAG = DebugLogger.INSTANCE.tagFor(CastManager.class);
	/**
	 * Created eagerly at class load; the static listener class below reaches all session state
	 * through this field.
	 */
	private static final CastManager instance = new CastManager();

	/**
	 * Custom data of the last MediaInfo built by createMediaInfo. The subtitle, audio and
	 * multi-audio getters read it, and changeSubtitle writes the chosen language into it. It stays
	 * null until the first startVideo.
	 */
	private JSONObject customDataJsonObject;
	private CastMessenger castMessenger = new CastMessenger();
	/**
	 * Cached quality, preview, post-screen and QVOD duration values. setInfoData and setQuality
	 * replace it whole, and a failed content load clears it to null.
	 */
	private CastInfoData castInfoData;
	private CastStateListener castStateListener;
	/**
	 * Values for currentType. requestCast maps five content type strings onto the first five of
	 * them.
	 */
	protected static final int TYPE_VOD = 0;
	protected static final int TYPE_QVOD = 1;
	protected static final int TYPE_LIVE = 2;
	protected static final int TYPE_TIMEMACHINE = 3;
	protected static final int TYPE_MOVIE = 4;
	protected static final int TYPE_CLIP = 5;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({TYPE_VOD, TYPE_QVOD, TYPE_LIVE, TYPE_TIMEMACHINE, TYPE_MOVIE, TYPE_CLIP })
	protected @interface Type {}

	/**
	 * Static, so it persists between requests. The finish handling in load checks it for
	 * TYPE_MOVIE.
	 */
	private static int currentType;
	/**
	 * Set by onSuccessVod when the repository returns a following episode with a content id;
	 * offered to the info view when playback finishes.
	 */
	private ResponseVodContents.Episode nextEpisode;
	/**
	 * Set by the session start and resume callbacks or by onResume, and cleared on session end or
	 * failure. While it is null, every receiver query falls back to its default.
	 */
	private CastSession castSession;
	private SessionManagerListener<CastSession> sessionManagerListener;
	/**
	 * Assigned only when the delayed part of requestCast runs, so load's result callback reports
	 * to the listener of the latest request. clearPlayerPresent drops it.
	 */
	private CastPlayerPresenterRequestListener castPlayerPresenterRequestListener;
	private boolean isForegroundState = true;
	/**
	 * True once the receiver has reported playing or paused. It is set false when a new video
	 * starts, when a session ends or fails, and once a finished playback has been handled, so
	 * finish handling runs once per load.
	 */
	private boolean isPreparedState = false;
	/**
	 * True after load sends media; false after init or session end. Read through isLoadMedia.
	 */
	private boolean isLoadMediaState = false;
	/**
	 * True when load replaces media already on the receiver; the first PLAYING status afterwards
	 * asks the info view to refresh and clears it.
	 */
	private boolean isPlayingState = false;

	/**
	 * Snapshot of the presenter's subtitle setting items, taken on each successful content load.
	 */
	private ArrayList<ResponseSubtitle> currentSubtitles = null;

	/**
	 * Subtitle type values. requestCast and changeSubtitle use the same strings as literals.
	 */
	public static final String SUBTITLE_ON = "lg";
	public static final String SUBTITLE_OFF = "of";

	/**
	 * Has no fields of its own: each callback changes the singleton through instance. Started and
	 * resumed sessions become castSession and trigger a messenger send; ending or failing sessions
	 * clear it and tell listeners to disconnect.
	 */
	private static final class SessionManagerListenerImpl implements SessionManagerListener<CastSession> {

		@Override
		public void onSessionStarting(CastSession session) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionStarting");
		}

		@Override
		public void onSessionStarted(CastSession session, String sessionId) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionStarted : " + sessionId);

			// The session is stored before onConnect, so handlers that query this manager find it
			// connected.
			if (instance != null) {
				instance.castSession = session;

				if (instance.castPlayerPresenterListener != null) {
					instance.castPlayerPresenterListener.onConnect();
				}

				if (instance != null && instance.castMessenger != null) {
					instance.castMessenger.sendMessage(instance.castSession);
				}
			}
		}

		@Override
		public void onSessionStartFailed(CastSession session, int error) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionStartFailed : " + error);
			// Drops prepared state and unhooks the messenger while castSession still refers to the
			// old session, then notifies listeners and clears the session.
			instance.isPreparedState = false;
			if (instance.castSession != null && instance.castMessenger != null) {
				// Must run before castSession is nulled below, because it needs the session
				// reference.
				instance.castMessenger.removeMessageReceivedCallback(instance.castSession);
			}

			if (instance.castPlayerPresenterListener != null) {
				instance.castPlayerPresenterListener.onDisConnect();
			}

			if (instance != null && instance.castBaseActivityListener != null && instance.castBaseActivityListener.get() != null) {
				instance.castBaseActivityListener.get().onDismissCastInfo();
			}

			if (instance != null) {
				// Forgetting the track id (-1) stops setCastInfoViewListener from reapplying an
				// old audio choice on the next connection.
				instance.castSession = null;
				instance.currentActiveAudioTrackId = -1;
			}
		}

		@Override
		public void onSessionEnding(CastSession session) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionEnding");
			// Only prepared state is dropped here; the session itself is cleared in
			// onSessionEnded.
			instance.isPreparedState = false;
		}

		@Override
		public void onSessionEnded(CastSession session, int error) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionEnded : " + error);
			// Unlike the start-failure path, this one also resets isLoadMediaState.
			instance.isLoadMediaState = false;
			instance.isPreparedState = false;
			if (instance.castSession != null && instance.castMessenger != null) {
				instance.castMessenger.removeMessageReceivedCallback(instance.castSession);
			}

			if (instance.castPlayerPresenterListener != null) {
				instance.castPlayerPresenterListener.onDisConnect();
			}

			if (instance != null && instance.castBaseActivityListener != null && instance.castBaseActivityListener.get() != null) {
				instance.castBaseActivityListener.get().onDismissCastInfo();
			}

			if (instance != null) {
				instance.castSession = null;
				instance.currentActiveAudioTrackId = -1;
			}
		}

		@Override
		public void onSessionResuming(CastSession session, String sessionId) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionResuming : " + sessionId);
		}

		@Override
		public void onSessionResumed(final CastSession session, boolean wasSuspended) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionResumed : " + wasSuspended);
			if (instance != null) {
				instance.castSession = session;
				if (instance.castPlayerPresenterListener != null) {
					instance.castPlayerPresenterListener.onConnect();
				}

				if (instance != null && instance.castMessenger != null) {
					instance.castMessenger.sendMessage(instance.castSession);
				}
			}
		}

		@Override
		public void onSessionResumeFailed(CastSession session, int error) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionResumeFailed : " + error);
			// This path notifies listeners and clears the session, but it leaves the messenger
			// callback and the audio track id as they were.
			instance.isPreparedState = false;
			if (instance.castPlayerPresenterListener != null) {
				instance.castPlayerPresenterListener.onDisConnect();
			}

			if (instance != null && instance.castBaseActivityListener != null && instance.castBaseActivityListener.get() != null) {
				instance.castBaseActivityListener.get().onDismissCastInfo();
			}

			if (instance != null) {
				instance.castSession = null;
			}
		}

		@Override
		public void onSessionSuspended(CastSession session, int reason) {
			DebugLogger.INSTANCE.logDebug(TAG, "onSessionSuspended : " + reason);
		}
	}

	/**
	 * Caller-supplied Cast listener, kept so setCastSessionListener can swap it and clearRepositry
	 * can detach it.
	 */
	private Cast.Listener castVolumeListener;
	/**
	 * Status listener installed by the latest load. It is removed from the current client before a
	 * new one is added.
	 */
	private RemoteMediaClient.Listener remoteMediaClientListener;
	private CastPlayerPresenterListener castPlayerPresenterListener;
	private CastInfoViewListener castInfoViewListener;
	/**
	 * Held weakly so this process-wide singleton does not keep the activity alive; every use
	 * checks get() for null.
	 */
	private WeakReference<CastBaseActivityListener> castBaseActivityListener;
	/**
	 * Page reported in the play event log for new content; changed with setCurrent.
	 */
	private CurrentPage current = CurrentPage.CURRENT_HALF_PLAYER;

	public static CastManager getInstance() {
		return instance;
	}

	private CastManager() {}

	/**
	 * Registered under a key; removeCastMessengerListener detaches it with the same key.
	 */
	public void addCastMessengerListener(@NonNull String key, @NonNull CastMessenger.CastMessengerListener castMessengerListener) {
		castMessenger.addListener(key, castMessengerListener);
	}

	/**
	 * Null when there is no session. Callers either check for null or catch the exception from
	 * dereferencing it.
	 */
	private RemoteMediaClient getRemoteMediaClient() {
		if (castSession != null) {
			return castSession.getRemoteMediaClient();
		}

		return null;
	}

	/**
	 * Id of the last chosen receiver audio track, or -1 when none is chosen. It is reset on
	 * session end or start failure, and when requestCast loads a different content id.
	 */
	private long currentActiveAudioTrackId = -1;
	/**
	 * Picks the first track whose language matches case-insensitively and sends it as the only
	 * active id; the array replaces the whole active set. If no track matches, the previously
	 * stored id is sent again. language must be non-null, because equalsIgnoreCase is called on
	 * it. A failed request is only logged.
	 */
	public void changeAudio(String language) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient == null ||
		remoteMediaClient.getMediaInfo() == null ||
		remoteMediaClient.getMediaInfo().getMediaTracks() == null) {
			return;
		}

		List<MediaTrack> tracks = remoteMediaClient.getMediaInfo().getMediaTracks();

		// Example: for tracks [id 1 "ko", id 2 "en"], the language "EN" selects id 2 and stops the
		// scan.
		for(int i=0; i<tracks.size(); ++i) {
			if (language.equalsIgnoreCase(tracks.get(i).getLanguage())) {
				currentActiveAudioTrackId = tracks.get(i).getId();
				break;
			}
		}

		remoteMediaClient.setActiveMediaTracks(new long[] { currentActiveAudioTrackId }).setResultCallback(result -> {
			if (!result.getStatus().isSuccess()) {
				DebugLogger.INSTANCE.logDebug(TAG, "track select failure");
			}
		});
	}

	/**
	 * Sends a stored id without checking it against the media's tracks; used when the info view
	 * attaches.
	 */
	private void changeAudioByTrackId(long trackId) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			remoteMediaClient.setActiveMediaTracks(new long[]{trackId}).setResultCallback(result -> {
				if (!result.getStatus().isSuccess()) {
					DebugLogger.INSTANCE.logDebug(TAG, "track select failure");
				}
			});
		}
	}

	/**
	 * With a presenter attached, the presenter handles the change. Otherwise the language is saved
	 * through SubtitleLangHelper against the audio list taken from custom data. In both cases the
	 * custom data is updated, so getSubTitleLanguage reflects the change, and a setSubtitle
	 * command goes to the receiver. A JSON error silently skips the remaining steps.
	 */
	public void changeSubtitle(String lang) {
		try {
			if (castPlayerPresenterListener != null) {
				castPlayerPresenterListener.changeSubTitle(lang);
			} else {
				SubtitleLangHelper.saveSubtitleLang(getAudiosFromCustomData(), lang);
			}

			// Precondition: startVideo has run, because customDataJsonObject is only set there.
			customDataJsonObject.put("subtitleLanguage", lang);
			JSONObject obj = new JSONObject();
			obj.put("command", "setSubtitle");
			// The subtitle type is always sent as the SUBTITLE_ON value here.
			obj.put("subtitleType", "lg");
			obj.put("subtitleLanguage", lang);
			if (castMessenger != null) {
				castMessenger.sendMessage(castSession, obj.toString());
			}
		} catch (JSONException e) {

		}
	}

	/**
	 * Clears only when the registered listener is the same object, so a stale caller cannot remove
	 * a newer registration.
	 */
	public void clearExternalCastStateListener(CastStateListener castStateListener) {
		if (externalCastStateListener != null && externalCastStateListener.get() == castStateListener) {
			externalCastStateListener.clear();
		}
	}

	/**
	 * The request listener is dropped unconditionally; the presenter listener is cleared only when
	 * it is the one passed in.
	 */
	public void clearPlayerPresent(@NonNull CastPlayerPresenterListener castPlayerPresenterListener) {
		DebugLogger.INSTANCE.logDebug(TAG, "clearPlayerPresent");
		if (castPlayerPresenterRequestListener != null) {
			castPlayerPresenterRequestListener = null;
		}

		if (this.castPlayerPresenterListener != null && castPlayerPresenterListener == this.castPlayerPresenterListener) {
			this.castPlayerPresenterListener = null;
		}
	}

	/**
	 * Main-looper handler that carries requestCast's delayed work. clearRepositry and
	 * removeCastBaseActivityListener clear it entirely.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Cancels pending delayed requests, clears the repository and detaches the volume listener
	 * from the current session.
	 */
	public void clearRepositry() {
		DebugLogger.INSTANCE.logDebug(TAG, "clearRepositry");

		mainHandler.removeCallbacksAndMessages(null);
		CastRepository.getInstance().clear();

		if (castSession != null) {
			castSession.removeCastListener(castVolumeListener);
		}
	}

	/**
	 * Serializes the custom data to JSON text, parses it into CastCustomJsonObject with Gson and
	 * returns a copy of its audios list. Returns null when the key is absent. Requires startVideo
	 * to have set the custom data.
	 */
	public ArrayList<ResponseAudio> getAudiosFromCustomData() {
		if (customDataJsonObject.has("audios")) {
			String customDataJson = customDataJsonObject.toString();
			java.lang.reflect.Type objectType = new TypeToken<CastCustomJsonObject>() {
			}.getType();
			CastCustomJsonObject jsonObject = new Gson().fromJson(customDataJson, objectType);
			return new ArrayList<>(jsonObject.audios);
		}

		return null;
	}

	/**
	 * The last state reported to the listener installed by init; NO_DEVICES_AVAILABLE until the
	 * first change.
	 */
	public int getCastState() {
		return castState;
	}

	/**
	 * Reads the receiver's current MediaInfo rather than the local copy, so it reports what the
	 * receiver is playing. Any missing link in the chain, or a missing key, yields null.
	 */
	public String getContentId() {
		try {
			return getRemoteMediaClient().getMediaInfo().getCustomData().getString("contentID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup as getContentId, for the "type" key.
	 */
	public String getContentType() {
		try {
			return getRemoteMediaClient().getMediaInfo().getCustomData().getString("type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps currentActiveAudioTrackId back to a language. Returns null when no track has that id,
	 * which includes the -1 default.
	 */
	public String getCurrentAudioTrackLanguage() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();

		if (remoteMediaClient == null ||
				remoteMediaClient.getMediaInfo() == null ||
				remoteMediaClient.getMediaInfo().getMediaTracks() == null) {
			return null;
		}

		List<MediaTrack> tracks = remoteMediaClient.getMediaInfo().getMediaTracks();

		for(int i=0; i<tracks.size(); ++i) {
			if (tracks.get(i).getId() == currentActiveAudioTrackId) {
				return tracks.get(i).getLanguage();
			}
		}

		return null;
	}

	public MediaQueueItem getCurrentItem() {
		DebugLogger.INSTANCE.logDebug(TAG, "getCurrentItem");
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			return remoteMediaClient.getCurrentItem();
		}
		return null;
	}

	/**
	 * Approximate position in milliseconds; 0 without a session.
	 */
	public long getCurrentPosition() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "getCurrentPosition");
			return remoteMediaClient.getApproximateStreamPosition();
		}

		return 0;
	}

	/**
	 * Joins the connected device's model name and version with a slash; for example, model "X"
	 * with version 2 gives "X/2".
	 */
	public String getDeviceName() {
		if (castSession != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(castSession.getCastDevice().getModelName());
			sb.append("/");
			sb.append(castSession.getCastDevice().getDeviceVersion());
			String deviceName = sb.toString();
			sb.setLength(0);
			return deviceName;
		}

		return null;
	}

	/**
	 * Stream duration in milliseconds as the client reports it; 0 without a session.
	 */
	public long getDuration() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "getDuration");
			return remoteMediaClient.getStreamDuration();
		}

		return 0;
	}

	/**
	 * Returns the cached value when present. Otherwise it starts getStreaming to fill the cache
	 * and returns null, so the value only appears on a later call.
	 */
	public String getEndtimeduration() {
		DebugLogger.INSTANCE.logDebug(TAG, "getEndtimeduration");
		if (castInfoData != null) {
			String endtimeduration = castInfoData.getEndtimeduration();
			if (endtimeduration == null) {
				getStreaming();
				return null;
			}

			return endtimeduration;
		}

		getStreaming();
		return null;
	}

	/**
	 * Returns the first image in the receiver's metadata. Any missing part, including an empty
	 * image list, is swallowed and yields null.
	 */
	public Uri getImageUri() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();

		if (remoteMediaClient != null) {
			try {
				DebugLogger.INSTANCE.logDebug(TAG, "getImageUri");
				WebImage webImage = remoteMediaClient.getMediaInfo().getMetadata().getImages().get(0);
				if (webImage == null) {
					return null;
				}

				return webImage.getUrl();
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * Read from the local custom data. Returns "n" when the data is unset, the key is missing or
	 * reading fails.
	 */
	public String getMultiAudioTrack() {
		try {
			if (customDataJsonObject != null && customDataJsonObject.has("isMultiAudioTrack")) {
				return customDataJsonObject.getString("isMultiAudioTrack");
			}
		} catch (JSONException e) {
		}

		return "n";
	}

	/**
	 * Same cache-or-fetch pattern as getEndtimeduration.
	 */
	public String getPostScreen() {
		DebugLogger.INSTANCE.logDebug(TAG, "getPostScreen");
		if (castInfoData != null) {
			String postScreen = castInfoData.getPostScreen();
			if (postScreen == null) {
				getStreaming();
				return null;
			}

			return postScreen;
		}

		getStreaming();
		return null;
	}

	/**
	 * No preview button when the receiver's custom data marks the content allowed ("y", any case).
	 * Otherwise it uses the cache-or-fetch pattern. Any exception, such as having no session,
	 * gives null.
	 */
	public String getPreviewBtn() {
		DebugLogger.INSTANCE.logDebug(TAG, "getPreviewBtn");
		try {
			if (getRemoteMediaClient().getMediaInfo().getCustomData().getString("isAllowed").equalsIgnoreCase("y")) {
				return null;
			}

			if (castInfoData != null) {
				String previewBtn = castInfoData.getPreviewBtn();
				if (previewBtn == null) {
					getStreaming();
					return null;
				}

				return previewBtn;
			}

			getStreaming();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Like getPreviewBtn, but a missing client or custom data counts as not allowed ("n") instead
	 * of failing, so the cached message can still be returned.
	 */
	public String getPreviewMsg() {
		DebugLogger.INSTANCE.logDebug(TAG, "getPreviewMsg");
		try {
			String isAllowed = "n";
			if (getRemoteMediaClient() != null
					&& getRemoteMediaClient().getMediaInfo() != null
					&& getRemoteMediaClient().getMediaInfo().getCustomData() != null) {
				isAllowed = getRemoteMediaClient().getMediaInfo().getCustomData().getString("isAllowed");
			}

			if (isAllowed.equalsIgnoreCase("y")) {
				return null;
			}

			if (castInfoData != null) {
				String previewMsg = castInfoData.getPreviewMsg();
				if (previewMsg == null) {
					getStreaming();
					return null;
				}

				return previewMsg;
			}

			getStreaming();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only content whose isAllowed is "n" has a preview time, and an empty string becomes null. A
	 * missing isAllowed key throws and is caught, giving null.
	 */
	public String getPreviewTime() {
		DebugLogger.INSTANCE.logDebug(TAG, "getPreviewTime");
		String previewTime = null;
		try {
			if (getRemoteMediaClient() != null
					&& getRemoteMediaClient().getMediaInfo() != null
					&& getRemoteMediaClient().getMediaInfo().getCustomData() != null
					&& getRemoteMediaClient().getMediaInfo().getCustomData().getString("isAllowed").equalsIgnoreCase("n")) {
				previewTime = getRemoteMediaClient().getMediaInfo().getCustomData().getString("previewTime");
				if (previewTime.isEmpty()) {
					return null;
				}

				return previewTime;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return previewTime;
	}

	/**
	 * Same cache-or-fetch pattern as the other info getters.
	 */
	public List<ResponseStreamingVideo.List> getQualities() {
		DebugLogger.INSTANCE.logDebug(TAG, "getQualities");
		if (castInfoData != null) {
			List<ResponseStreamingVideo.List> qualities = castInfoData.getQualities();
			if (qualities == null) {
				getStreaming();
				return null;
			}

			return qualities;
		}

		getStreaming();
		return null;
	}

	/**
	 * The cached value wins. Without a cache, the quality is derived from the receiver's
	 * bookMarkData itemType: for example, "4" gives "720p" and any unlisted code gives null.
	 * Unlike the other getters, this one never calls getStreaming.
	 */
	public String getQuality() {
		DebugLogger.INSTANCE.logDebug(TAG, "getQuality");

		if (castInfoData != null) {
			return castInfoData.getQuality();
		} else {
			try {
				JSONObject bookMarkObject = (JSONObject) getRemoteMediaClient().getMediaInfo().getCustomData().get("bookMarkData");
				String quality = bookMarkObject.getString("itemType");

				if (quality.equals("1")) {
					quality = "360p";
				} else if (quality.equals("3")) {
					quality = "480p";
				} else if (quality.equals("4")) {
					quality = "720p";
				} else if (quality.equals("9")) {
					quality = "1080p";
				} else if (quality.equals("21")) {
					quality = "2160p";
				} else {
					quality = null;
				}

				return quality;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Same cache-or-fetch pattern, reading the duration field.
	 */
	public String getQvodDuration() {
		DebugLogger.INSTANCE.logDebug(TAG, "getQvodDuration");

		if (castInfoData != null) {
			String duration = castInfoData.getDuration();
			if (duration == null) {
				getStreaming();
				return null;
			}

			return duration;
		}

		getStreaming();
		return null;
	}

	/**
	 * Fetches the current content's duration and end time and rebuilds castInfoData with them,
	 * taking the other fields from the getters. Those getters may start getStreaming themselves
	 * when their values are missing. Errors and a missing session are ignored.
	 */
	public void getQvodDurationEndTime() {
		if (getRemoteMediaClient() != null) {

			DebugLogger.INSTANCE.logDebug(TAG, "getQvodDurationEndTime");
			try {
				CastRepository.getInstance().loadStreamingStatus(getContentId(), new APIResultListener() {
					@Override
					public void onError(APIConstants.URL requestURL, int statusCode, String error) {

					}

					@Override
					public void onSuccess(APIConstants.URL requestURL, Object result) {
						ResponseQvodDuration qvodDuration = (ResponseQvodDuration) result;

						if (qvodDuration != null) {
							String duration = qvodDuration.getDuration();
							String endtimeduration = qvodDuration.getEndtimeduration();

							// Replaces the whole cache; only the two QVOD fields come from this
							// response.
							setInfoData(getQuality(),
									getQualities(),
									getPreviewMsg(),
									getPreviewBtn(),
									getPostScreen(),
									duration,
									endtimeduration);
						}
					}
				});
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public String getRouterName() {
		if (castSession != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "getRouterName");
			return castSession.getCastDevice().getFriendlyName();
		}

		return null;
	}

	/**
	 * Loads the live EPG for the current content and passes the start and end times to the info
	 * view, if one is attached. The home-shopping result and failures are ignored.
	 */
	public void getStartEndTime() {
		if (getRemoteMediaClient() != null) {

			DebugLogger.INSTANCE.logDebug(TAG, "getStartTime");
			try {
				CastRepository.getInstance().loadLiveEpg(getContentId(), new CastRepository.loadLiveEpgListener() {
					@Override
					public void onHomeshoppingSuccess(String orderUrl, String orderNumber, String assistantNumber) {

					}

					@Override
					public void onEpgSuccess(String playStartTime, String playEndTime) {
						if (castInfoViewListener != null) {
							castInfoViewListener.onShowStartEndTime(playStartTime, playEndTime);
						}
					}

					@Override
					public void onFailed(String error) {
						return;
					}
				});
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public String getSubTitle() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null
				&& remoteMediaClient.getMediaInfo() != null
				&& remoteMediaClient.getMediaInfo().getMetadata() != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "getSubTitle");
			return remoteMediaClient.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_SUBTITLE);
		}

		return null;
	}

	/**
	 * Reads the local custom data, which changeSubtitle updates; null when the key is missing.
	 */
	public String getSubTitleLanguage() {
		try {
			return customDataJsonObject.getString("subtitleLanguage");
		} catch (JSONException e) {
		}

		return null;
	}

	public String getSubtitleType() {
		try {
			return customDataJsonObject.getString("subtitleType");
		} catch (JSONException e) {
		}

		return null;
	}

	public ArrayList<ResponseSubtitle> getSubtitlesFromCurrentPlay() {
		return currentSubtitles;
	}

	/**
	 * Same Gson conversion as getAudiosFromCustomData, for the subtitles list. It serializes
	 * before checking the key, so it also needs the custom data to be set.
	 */
	public ArrayList<ResponseStreamingVideo.Subtitle> getSubtitlesFromCustomData() {
		String customDataJson = customDataJsonObject.toString();
		if (customDataJsonObject.has("subtitles")) {
			java.lang.reflect.Type objectType = new TypeToken<CastCustomJsonObject>() {}.getType();
			CastCustomJsonObject jsonObject = new Gson().fromJson(customDataJson, objectType);
			return new ArrayList<>(jsonObject.subtitles);
		}

		return null;
	}

	/**
	 * For VOD content, " " followed by the subtitle is removed from the title; for example, "Show
	 * 3" with subtitle "3" becomes "Show". Other types keep the title unchanged.
	 */
	public String getTitle() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null
				&& remoteMediaClient.getMediaInfo() != null
				&& remoteMediaClient.getMediaInfo().getMetadata() != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "getTitle");
			String title = remoteMediaClient.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE);

			if (ContentType.VOD.getType().equalsIgnoreCase(getContentType())) {
				title = title.replace(" " + getSubTitle(), "");
			}

			return title;
		}

		return null;
	}

	public int getType() {
		DebugLogger.INSTANCE.logDebug(TAG, "getType");
		return currentType;
	}

	/**
	 * Receiver device volume; 0 when not connected.
	 */
	public double getVolmue() {
		if (castSession != null && isConnected()) {
			DebugLogger.INSTANCE.logDebug(TAG, "getVolmue");
			return castSession.getVolume();
		}

		return 0f;
	}

	/**
	 * Creates and adds the state and session listeners only the first time, so repeated calls do
	 * not duplicate callbacks. Every call resets isLoadMediaState. Failures are rethrown as a
	 * generic exception.
	 */
	public CastManager init(@NonNull CastContext cast) throws Exception {
		DebugLogger.INSTANCE.logDebug(TAG, "init");
		isLoadMediaState = false;

		try {
			if (castStateListener == null) {
				// Records every state change, then forwards it to the weakly held external
				// listener if it is still alive.
				castStateListener = state -> {
					setCastState(state);

					if (externalCastStateListener != null && externalCastStateListener.get() != null) {
						externalCastStateListener.get().onCastStateChanged(state);
					}
				};
				cast.addCastStateListener(castStateListener);
			}

			if (sessionManagerListener == null) {
				sessionManagerListener = new SessionManagerListenerImpl();
				cast.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
			}

			return this;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("cast exception");
		}
	}

	/**
	 * True only when the receiver reports the idle player state.
	 */
	public boolean isAdleState() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "isAdleState");
			int playerState = remoteMediaClient.getPlayerState();
			if (playerState ==  MediaStatus.PLAYER_STATE_IDLE) {
				return true;
			}
		}
		return false;
	}

	// Content가 있는지 없는지 확인용.
	public boolean isConnectContentSession() {
		// Requires both a connected session and a current queue item on the receiver.
		if (!isConnected()) {
			return false;
		}

		return getCurrentItem() != null;
	}

	public boolean isConnected() {
		if (castSession != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "isConnected");
			return castSession.isConnected();
		}

		return false;
	}

	public boolean isConnecting() {
		if (castSession != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "isConnecting");
			return castSession.isConnecting();
		}

		return false;
	}

	//Content 가 완전 종료되었다
	public boolean isFinish() {
		// Idle can also mean stopped, interrupted or errored; only the FINISHED idle reason
		// counts.
		if (isAdleState()) {
			RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
			if (remoteMediaClient != null) {
				int reason = remoteMediaClient.getIdleReason();
				if (reason == MediaStatus.IDLE_REASON_FINISHED) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isForeground() {
		DebugLogger.INSTANCE.logDebug(TAG, "isForeground : " + isForegroundState);
		return isForegroundState;
	}

	public boolean isLoadMedia() {
		DebugLogger.INSTANCE.logDebug(TAG, "isLoadMedia");
		return isLoadMediaState;
	}

	public boolean isPaused() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "isPause");
			return remoteMediaClient.isPaused();
		}

		return false;
	}

	public boolean isPlaying() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();

		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "isPlaying");
			return remoteMediaClient.isPlaying();
		}

		return false;
	}

	/**
	 * A connecting session that has already reported playback counts as prepared; otherwise
	 * prepared means the receiver has a current item.
	 */
	public boolean isPrepared() {
		DebugLogger.INSTANCE.logDebug(TAG, "isPrepared");
		if (isConnecting() && isPreparedState) {
			return true;
		}

		return getCurrentItem() != null;
	}

	/**
	 * Adopts the framework's current session when none is stored yet; an existing reference is
	 * kept.
	 */
	public CastManager onResume(@NonNull CastContext castContext) {
		if (castSession == null) {
			castSession = castContext.getSessionManager().getCurrentCastSession();
		}

		return this;
	}

	public CastManager pauseVideo() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "pauseVideo");
			remoteMediaClient.pause();
		}
		return this;
	}

	public CastManager playVideo() {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "playVideo");
			remoteMediaClient.play();
		}
		return this;
	}

	/**
	 * Activity-level hooks: show runs on every PLAYING status, and dismiss runs when a session
	 * ends or fails to start or resume.
	 */
	public interface CastBaseActivityListener {
		void onShowCastInfo();

		void onDismissCastInfo();
	}

	/**
	 * Clears the listener only when it matches the one passed in.
	 */
	public void removeCastBaseActivityListener(@NotNull CastBaseActivityListener castBaseActivityListener) {
		DebugLogger.INSTANCE.logDebug(TAG, "removeCastBaseActivityListener");
		if (this.castBaseActivityListener != null && this.castBaseActivityListener.get() == castBaseActivityListener) {
			this.castBaseActivityListener.clear();
		}
		mainHandler.removeCallbacksAndMessages(null);
	}

	public CastManager removeCastInfoViewListener() {
		DebugLogger.INSTANCE.logDebug(TAG, "removeCastInfoViewListener");

		if (castInfoViewListener != null) {
			castInfoViewListener = null;
		}

		return this;
	}

	public void removeCastMessengerListener(@NonNull String key) {
		castMessenger.removeListener(key);
	}

	/**
	 * View callbacks driven by load's result and status listeners, and by getStartEndTime.
	 */
	public interface CastInfoViewListener {
		void onEndLoad();
		void onError();
		void onFinishNextContent(String contentId, String title, String imageUrl);
		void onFinishNoContent();
		void onFinishRecommendContent(String navigation, String title, String thumbnail);
		void onFinishRecommendContent(EventListDto navigationEvent, String title, String thumbnail);
		void onPause();
		void onPlay();
		void onShowHomeshopping(String orderUrl, String orderNumber, String assistantNumber);
		void onShowStartEndTime(String startTime, String endTime);
		void onStartLoad();
		void onUpdateView();
	}

	/**
	 * Implemented by the player presenter: it supplies the user's subtitle choice and list to
	 * requestCast and receives connect and disconnect notices from the session callbacks.
	 */
	public interface CastPlayerPresenterListener {
		void changeSubTitle(String language);
		String getUserSetSubtitleLanguage();
		void onConnect();
		void onDisConnect();
		ArrayList<ResponseStreamingVideo.Subtitle> getSubtitles();
		ArrayList<ResponseSubtitle> getSubtitleSettingItem();
	}

	/**
	 * Per-request outcome: a failure from the repository or from the receiver load, or success
	 * with the route name and image.
	 */
	public interface CastPlayerPresenterRequestListener {
		void onFailedLoad(@Nullable String errorCode);
		void onSuccessLoad(String routerName, Uri imageUrl);
	}

	/**
	 * Maps contentType to currentType and logs the request right away. On success, the custom data
	 * from the repository is merged with additionalObject, the image URL is resized, and
	 * startVideo loads path at position. The DRM, ad and bookmark arguments pass unchanged to
	 * CastRepository.
	 */
	public CastManager requestCast(@NonNull String contentType, @NonNull final String contentId, @NonNull final String path,
	                               @NonNull final String quality, final long position, @NonNull String concurrencyGroup, @NonNull String playId,
	                               @NonNull String issue, @NonNull String priceType, @NonNull String previewTime, @NonNull String isAllowed,
	                               @NonNull String awsCookie, @Nullable String drmHost, @Nullable Map<String, String> drmOptionalHeader,
	                               @Nullable JsonObject drmInfo, @NonNull String extraItem, @Nullable Object bookmarkExtra,
	                               final JsonObject adJsonObject, final JSONObject adModelObject, final JSONObject additionalObject,
	                               final CastPlayerPresenterRequestListener listener) {
		DebugLogger.INSTANCE.logDebug(TAG, "requestCast");
		// A contentType with no match keeps the currentType from the previous request.
		if (contentType.equals(ContentType.VOD.getType())) {
			currentType = TYPE_VOD;
		} else if (contentType.equals(ContentType.QVOD.getType())) {
			currentType = TYPE_QVOD;
		} else if (contentType.equals(ContentType.LIVE.getType())) {
			currentType = TYPE_LIVE;
		} else if (contentType.equals(ContentType.TIMEMACHINE.getType())) {
			currentType = TYPE_TIMEMACHINE;
		} else if (contentType.equals(ContentType.MOVIE.getType())) {
			currentType = TYPE_MOVIE;
		}

		sendRequestCast(contentType, contentId);

		// The presenter request listener and the content load run one second after the request, on
		// the main looper. Both clearRepositry and removeCastBaseActivityListener clear every
		// pending main-handler message, so either call in that window cancels this request
		// entirely. If no presenter is attached when this runs, the request is dropped.
		mainHandler.postDelayed(() -> {
			if (castPlayerPresenterListener == null) {
				return;
			}
			this.castPlayerPresenterRequestListener = listener;
			// A user choice of "none" (any case) sends subtitle type "of"; anything else,
			// including empty or null, sends "lg".
			final String language = castPlayerPresenterListener.getUserSetSubtitleLanguage();
			String subTitleType;
			if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("none")) {
				subTitleType = "of";
			} else {
				subTitleType = "lg";
			}

			// The chosen audio track is kept only when the new content id matches the previous
			// custom data's contentID case-insensitively. A first load, a different id or a
			// missing key resets it to -1.
			try {
				if (customDataJsonObject != null) {
					String prevContentId = customDataJsonObject.getString("contentID");
					if (!contentId.equalsIgnoreCase(prevContentId)) {
						resetCurrentActiveTrackId();
					}
				} else {
					resetCurrentActiveTrackId();
				}
			} catch (JSONException e) {
				resetCurrentActiveTrackId();
			}

			CastRepository.getInstance().loadContents(contentType, contentId, quality,
				concurrencyGroup, playId, issue, priceType, previewTime, isAllowed, awsCookie, drmHost, drmOptionalHeader, drmInfo,
				extraItem, bookmarkExtra, adJsonObject, adModelObject, subTitleType, language, castPlayerPresenterListener.getSubtitles(),
				new CastRepository.loadContentsListener() {
					@Override
					public void onFailed(String error) {
						DebugLogger.INSTANCE.logDebug(TAG, "requestCast onFailed : " + error);

						// A failed load forgets the next episode and the cached info, so the
						// getters fetch again.
						nextEpisode = null;
						castInfoData = null;

						if (castPlayerPresenterRequestListener != null) {
							castPlayerPresenterRequestListener.onFailedLoad(error);
						}
					}

					@Override
					public void onSuccess(String title, String subTitle, String imageUrl, JSONObject receivedCustomData) {
						DebugLogger.INSTANCE.logDebug(TAG, "onSuccess");
						nextEpisode = null;
						// Read again from the presenter, which may have been cleared since the
						// request was scheduled.
						currentSubtitles = castPlayerPresenterListener != null ? castPlayerPresenterListener.getSubtitleSettingItem() : null;

						try {
							// Adds additionalObject's fields to the received data; on a JSON error
							// the unmerged data is used.
							receivedCustomData = new JsonMerger().mergeJson(receivedCustomData, additionalObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// The receiver thumbnail is requested 400 px wide.
						final ImageFilterOption option = new ImageFilterOption.Builder()
								.widthPx(400)
								.heightPx(0)
								.convert(ImageConvertOption.RESIZE)
								.build();
						final String convertedImageUrl = ImageLoadUtils.convertImageUrl(imageUrl, option);
						startVideo(path, title, subTitle, convertedImageUrl, position, receivedCustomData);
					}

					@Override
					public void onSuccessVod(String title, String subTitle, String imageUrl, ResponseVodContents.Episode episode, JSONObject receivedCustomData) {
						DebugLogger.INSTANCE.logDebug(TAG, "onSuccessVod : " + (episode != null ? episode.episodenumber : null));

						// Only an episode with a non-empty content id can be offered as the next
						// content.
						if (episode != null && episode.contentid != null && !TextUtils.isEmpty(episode.contentid)) {
							nextEpisode = episode;
						} else {
							nextEpisode = null;
						}

						currentSubtitles = castPlayerPresenterListener != null ? castPlayerPresenterListener.getSubtitleSettingItem() : null;

						try {
							receivedCustomData = new JsonMerger().mergeJson(receivedCustomData, additionalObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						final ImageFilterOption option = new ImageFilterOption.Builder()
								.widthPx(400)
								.heightPx(0)
								.convert(ImageConvertOption.RESIZE)
								.build();

						final String convertedImageUrl = ImageLoadUtils.convertImageUrl(imageUrl, option);
						startVideo(path, title, subTitle, convertedImageUrl, position, receivedCustomData);
					}
			});
		}, 1000);
		return this;
	}

	public void resetCurrentActiveTrackId() {
		currentActiveAudioTrackId = -1;
	}

	/**
	 * Seeks to an absolute position in milliseconds without changing the play or pause state.
	 */
	public CastManager seekVideo(long ms) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "seekVideo");
			MediaSeekOptions mediaSeekOptions = new MediaSeekOptions.Builder()
					.setPosition(ms)
					.setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build();
			remoteMediaClient.seek(mediaSeekOptions);
		}
		return this;
	}

	public void setButton(@NonNull Context context, @NonNull MediaRouteButton mediaRouteButton) {
		DebugLogger.INSTANCE.logDebug(TAG, "setButton");
		try {
			CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any previous registration; the listener is held weakly.
	 */
	public void setCastBaseActivityListener(@NonNull CastBaseActivityListener castBaseActivityListener) {
		DebugLogger.INSTANCE.logDebug(TAG, "setCastBaseActivityListener");
		this.castBaseActivityListener = new WeakReference<>(castBaseActivityListener);
	}

	/**
	 * The first listener wins: later calls are ignored until removeCastInfoViewListener. On
	 * attach, a stored audio track choice is sent to the receiver again.
	 */
	public CastManager setCastInfoViewListener(@NonNull CastInfoViewListener castInfoViewListener) {
		DebugLogger.INSTANCE.logDebug(TAG, "setCastInfoViewListener");
		if (this.castInfoViewListener == null) {
			this.castInfoViewListener = castInfoViewListener;
			if (currentActiveAudioTrackId != -1) {
				changeAudioByTrackId(currentActiveAudioTrackId);
			}
		}

		return this;
	}

	/**
	 * Always ends with the given listener set; the early return only skips reassigning the same
	 * object.
	 */
	public CastManager setCastPlayerPresenterListener(@NonNull CastPlayerPresenterListener castPlayerPresenterListener) {
		DebugLogger.INSTANCE.logDebug(TAG, "setCastPlayerPresenterListener");
		if (this.castPlayerPresenterListener != null && this.castPlayerPresenterListener == castPlayerPresenterListener) {
			return this;
		}

		this.castPlayerPresenterListener = castPlayerPresenterListener;
		return this;
	}

	/**
	 * Needs a session. The previous listener is detached first, so only one stays registered.
	 * Without a session the call is ignored and the listener is not stored.
	 */
	public void setCastSessionListener(Cast.Listener castVolumeListener) {
		if (castSession != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "setCastSessionListener");
			if (this.castVolumeListener != null) {
				castSession.removeCastListener(this.castVolumeListener);
			}
			this.castVolumeListener = castVolumeListener;
			castSession.addCastListener(castVolumeListener);
		}
	}

	private int castState = CastState.NO_DEVICES_AVAILABLE;
	public void setCastState(int castState) {
		this.castState = castState;
	}

	public void setCurrent(CurrentPage current) {
		this.current = current;
	}

	private WeakReference<CastStateListener> externalCastStateListener;
	public void setExternalCastStateListener(CastStateListener castStateListener) {
		externalCastStateListener = new WeakReference<>(castStateListener);
	}

	/**
	 * Replaces the whole cache; the four trailing builder slots are always null here.
	 */
	public void setInfoData(@Nullable String quality, @Nullable List<ResponseStreamingVideo.List> qualities,
	                        @Nullable String previewMsg, @Nullable String previewBtn, @Nullable String postScreen,
	                        @Nullable String qvodDuration, @Nullable String qvodEndtime) {
		castInfoData = new CastInfoData.Builder(quality,
				qualities,
				previewMsg,
				previewBtn,
				postScreen,
				qvodDuration,
				qvodEndtime,
				null,
				null,
				null, null).build();
	}

	public MenuItem setMenu(@NonNull Context context, @NonNull Menu menu, @NonNull int menuResourceId) {
		DebugLogger.INSTANCE.logDebug(TAG, "setMenu");
		return CastButtonFactory.setUpMediaRouteButton(context, menu, menuResourceId);
	}

	/**
	 * Asks for progress updates every 1000 ms; each call adds another listener.
	 */
	public void setProgressListener(RemoteMediaClient.ProgressListener progressListener) {
		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "setProgressListener");
			remoteMediaClient.addProgressListener(progressListener, 1000);
		}
	}

	/**
	 * Only rebuilds an existing cache: the quality is replaced and the other fields are read again
	 * through the getters. For allowed content, getPreviewMsg and getPreviewBtn return null, so
	 * those fields become null.
	 */
	public void setQuality(String quality) {
		DebugLogger.INSTANCE.logDebug(TAG, "setQuality : " + quality);

		if (castInfoData != null) {
			castInfoData = new CastInfoData.Builder(quality,
					getQualities(),
					getPreviewMsg(),
					getPreviewBtn(),
					getPostScreen(),
					getQvodDuration(),
					getEndtimeduration(),
					null, null, null, null).build();
		}
	}

	/**
	 * Rebuilds the cache with a new duration. Unlike setQuality, this runs even without a cache;
	 * then each getter returns null and may start getStreaming.
	 */
	protected void setQvodDuration(@NonNull String duration) {
		DebugLogger.INSTANCE.logDebug(TAG, "setQvodDuration");
		setInfoData(getQuality(),
				getQualities(),
				getPreviewMsg(),
				getPreviewBtn(),
				getPostScreen(),
				duration,
				getEndtimeduration());
	}

	/**
	 * Device IO errors are only logged.
	 */
	public void setVolume(double volume) {
		if (castSession != null) {
			DebugLogger.INSTANCE.logDebug(TAG, "setVolume");
			try {
				castSession.setVolume(volume);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Target is the position plus 10,000 ms; for example, 65,000 becomes 75,000. The target is
	 * passed on as computed and returned.
	 */
	public long skipTenSecondsAfter() {
		long seekPosition = getCurrentPosition() + (1000 * 10);
		DebugLogger.INSTANCE.logDebug(TAG, "skipTenSecondsAfter : " + seekPosition);
		seekVideo(seekPosition);
		return seekPosition;
	}

	/**
	 * Target is the position minus 10,000 ms; at 4,000 this gives -6,000, which is passed on as
	 * computed.
	 */
	public long skipTenSecondsBefore() {
		long seekPosition = getCurrentPosition() - (1000 * 10);
		DebugLogger.INSTANCE.logDebug(TAG, "skipTenSecondsBefore : " + seekPosition);
		seekVideo(seekPosition);
		return seekPosition;
	}

	/**
	 * createMediaInfo also replaces the local custom data. isPreparedState is cleared after load
	 * starts, so the next PLAYING or PAUSED status marks the new media as prepared.
	 */
	public CastManager startVideo(@NonNull String url, @NonNull String title, @NonNull String subTitle, @NonNull String imageUrl, @NonNull long playTime, @NonNull JSONObject customData) {
		DebugLogger.INSTANCE.logDebug(TAG, "startVideo");
		MediaInfo mediaInfo = createMediaInfo(url, title, subTitle, imageUrl, customData);
		load(mediaInfo, playTime);
		isPreparedState = false;
		return this;
	}

	/**
	 * Unselects the route, stops receiver playback and ends the session with stopCasting set to
	 * false.
	 */
	public void unselectMediaRouter(@NonNull Context context, @NonNull CastContext castContext) {
		DebugLogger.INSTANCE.logDebug(TAG, "unselectMediaRouter");
		MediaRouter mediaRouter = MediaRouter.getInstance(context);
		if (mediaRouter != null) {
			mediaRouter.unselect(MediaRouter.UNSELECT_REASON_ROUTE_CHANGED);
		}

		RemoteMediaClient remoteMediaClient = getRemoteMediaClient();

		// Runs before endCurrentSession, while getRemoteMediaClient can still reach the client.
		if (remoteMediaClient != null) {
			remoteMediaClient.stop();
		}

		castContext.getSessionManager().endCurrentSession(false);
	}

	/**
	 * The custom data becomes the local copy and gets cloudType before the MediaInfo is built, so
	 * the local copy carries the field too.
	 */
	private MediaInfo createMediaInfo(String url, String title, String subTitle, String imageUrl, JSONObject customData) {
		MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
		mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
		mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
		mediaMetadata.addImage(new WebImage(Uri.parse(imageUrl)));

		customDataJsonObject = customData;

		try {
			customDataJsonObject.put("cloudType", "az");
		} catch (JSONException e) {
			DebugLogger.INSTANCE.logDebug(TAG, "createMediaInfo isAzure exception : " + e.getLocalizedMessage());
		}

		// Every media item is sent as a buffered "video/mp4" stream, whatever the content type.
		return new MediaInfo.Builder(url)
				.setContentType("video/mp4")
				.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
				.setMetadata(mediaMetadata)
				.setCustomData(customDataJsonObject)
				.build();
	}

	private UIEventData.Builder makeEventLog(CurrentPage page, UiEventType type, UiEventAction action) {
		UIEventData.Builder eventDataBuilder = new UIEventData.Builder(page);
		eventDataBuilder.actionType(type);
		eventDataBuilder.actionItem(action);
		return eventDataBuilder;
	}

	/**
	 * Runs before the new load, so the receiver still reports the old content. When nothing is
	 * playing, it logs a button-click event on the current page. A different id logs a
	 * content-click event with the previous id and type as optional parameters. The same id,
	 * compared case-insensitively, logs nothing.
	 */
	private void sendRequestCast(@NonNull final String type, @NonNull final String contentId) {
		String currentPlayContentId = getContentId();
		String currentPlayContentType = getContentType();

		if (currentPlayContentId == null) {
			DebugLogger.INSTANCE.logDebug(TAG, "sendRequestCast new content : " + contentId);

			UIEventData.Builder builder = makeEventLog(current, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_CHROMECAST_PLAY);
			if (builder != null) {
				builder.addRequiredActionParam("id", contentId);
				builder.addRequiredActionParam("type", type);
			}
			UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
		} else {
			if (currentPlayContentId.equalsIgnoreCase(contentId)) {
				DebugLogger.INSTANCE.logDebug(TAG, "sendRequestCast same content : " + contentId);
			} else {
				DebugLogger.INSTANCE.logDebug(TAG, "sendRequestCast other content : " + contentId);

				UIEventData.Builder builder = makeEventLog(CurrentPage.CURRENT_CONTENT_DETAIL, UiEventType.ACTION_TYPE_CONTENT_CLICK, UiEventAction.ACTION_ITEM_CHROMECAST_PLAY);
				if (builder != null) {
					builder.addRequiredActionParam("id", contentId);
					builder.addRequiredActionParam("type", type);
					builder.addOptionalActionParam("id", currentPlayContentId);
					builder.addOptionalActionParam("type", currentPlayContentType);
				}
				UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
			}
		}
	}

	/**
	 * Treats the connection as carrier when it is not Ethernet or Wi-Fi but some network is
	 * connected. It then requests streaming info for the receiver's current content and quality.
	 * On success the cache is rebuilt; errors are ignored, so the getters keep returning null.
	 */
	private void getStreaming() {
		PooqApplication instance = PooqApplication.getInstance();

		final boolean isThreeG;
		if (!Utils.isEthernetOrWifi(instance)) {
			isThreeG = Utils.isNetworkConnected(instance);
		} else {
			isThreeG = false;
		}

		final String carrier = isThreeG ? "y" : "n";
		final String operator = Utils.getNetworkOperatorNameTrimmed(instance);
		final String mcc = Utils.getMccCode(instance);
		final String mnc = Utils.getMncCode(instance);

		CastRepository.getInstance().loadStreaming(getContentType(), getContentId(), getQuality(), carrier, operator, mcc, mnc, new APIResultListener() {
			@Override
			public void onError(APIConstants.URL requestURL, int statusCode, String error) {

			}

			@Override
			public void onSuccess(APIConstants.URL requestURL, Object result) {
				ResponseStreamingVideo data = (ResponseStreamingVideo) result;
				String duration = "";
				String endtimeduration = "";
				// The duration fields stay empty strings when the response has no on-air VOD part.
				if (data.getOnairvod() != null) {
					duration = data.getOnairvod().getDuration();
					endtimeduration = data.getOnairvod().getEndtimeduration();
				}

				setInfoData(data.getQuality(),
						data.getQualities().getList(),
						data.getPreview().getPreviewMsg(),
						data.getPreview().getPreviewBtn(),
						data.getPostscreen(),
						duration,
						endtimeduration);
			}
		});
	}

	/**
	 * Sends the media with autoplay starting at playTime, and on success seeks to playTime again
	 * when it is positive. The result goes to the current request listener, and the info view gets
	 * start and end load notices either way. Without a session, nothing happens.
	 */
	private void load(final MediaInfo mediaInfo, final long playTime) {
		final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
		if (remoteMediaClient != null) {

			isLoadMediaState = true;
			// Records whether media was already loaded, so the first PLAYING status of the
			// replacement refreshes the view.
			isPlayingState = getCurrentItem() != null;

			if (castInfoViewListener != null) {
				castInfoViewListener.onStartLoad();
			}

			remoteMediaClient.load(mediaInfo, true, playTime).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
				@Override
				public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
					if (mediaChannelResult.getStatus().isSuccess()) {
						if (playTime > 0) {
							seekVideo(playTime);
						}

						if (castPlayerPresenterRequestListener != null) {
							castPlayerPresenterRequestListener.onSuccessLoad(getRouterName(), getImageUri());
						}
					} else {
						if (castPlayerPresenterRequestListener != null) {
							castPlayerPresenterRequestListener.onFailedLoad(mediaChannelResult.getStatus().getStatusMessage());
						}
					}

					if (castInfoViewListener != null) {
						castInfoViewListener.onEndLoad();
					}
				}
			});

			// Replaces the previous status listener so each status is handled only once.
			if (remoteMediaClientListener != null) {
				remoteMediaClient.removeListener(remoteMediaClientListener);
				remoteMediaClientListener = null;
			}

			remoteMediaClientListener = new RemoteMediaClient.Listener() {
				@Override
				public void onAdBreakStatusUpdated() {
					DebugLogger.INSTANCE.logDebug(TAG, "onAdBreakStatusUpdated");
				}

				@Override
				public void onMetadataUpdated() {
					DebugLogger.INSTANCE.logDebug(TAG, "onMetadataUpdated");
				}

				@Override
				public void onPreloadStatusUpdated() {
					DebugLogger.INSTANCE.logDebug(TAG, "onPreloadStatusUpdated");
				}

				@Override
				public void onQueueStatusUpdated() {
					DebugLogger.INSTANCE.logDebug(TAG, "onQueueStatusUpdated");
				}

				@Override
				public void onSendingRemoteMediaRequest() {
					DebugLogger.INSTANCE.logDebug(TAG, "onSendingRemoteMediaRequest");
				}

				@Override
				public void onStatusUpdated() {
					switch (remoteMediaClient.getPlayerState()) {
						case MediaStatus.PLAYER_STATE_IDLE:
							if (castInfoViewListener != null) {
								int reason = remoteMediaClient.getIdleReason();
								DebugLogger.INSTANCE.logDebug(TAG, "onStatusUpdated PLAYER_STATE_IDLE : " + reason);
								// isPreparedState ignores a FINISHED status that comes before
								// playback or repeats; it is cleared right away, so this branch
								// runs once per load.
								if (reason == MediaStatus.IDLE_REASON_FINISHED && isPreparedState) {
									isPreparedState = false;
									// A movie whose post screen is "recommend" gets a
									// recommendation; otherwise the next episode is offered, or no
									// content is reported. getPostScreen may start getStreaming
									// when the cache is empty.
									if ("recommend".equalsIgnoreCase(getPostScreen()) &&
										currentType == TYPE_MOVIE)
									{
										String contentType = getContentType();
										String contentId = getContentId();

										// Without a content id, nothing is reported to the view.
										if (TextUtils.isEmpty(contentId)) {
											return;
										}

										CastRepository.getInstance().loadMostWith(contentType, contentId, "FN0_MN25", new APIResultListener() {
											@Override
											public void onError(APIConstants.URL requestURL, int statusCode, String error) {
												if (castInfoViewListener != null) {
													castInfoViewListener.onFinishNoContent();
												}
											}

											@Override
											public void onSuccess(APIConstants.URL requestURL, Object result) {
												CommonResponse response = (CommonResponse) result;
												if (response.getResult() != null && castInfoViewListener != null) {
													ListJsonDto jsonDto = new Gson().fromJson(response.getResult().toString(), ListJsonDto.class);
													// Offers the first cell of the top list, with its
													// first title text or an empty title; an empty list
													// counts as no content. A null result reports
													// nothing.
													if (jsonDto.getCellToplist() != null && jsonDto.getCellToplist().getCelllist().size() > 0) {
														CelllistDto celllistDto =  jsonDto.getCellToplist().getCelllist().get(0);
														String titlelist = "";

														if (celllistDto.getTitlelist() != null && celllistDto.getTitlelist().size() > 0) {
															titlelist = celllistDto.getTitlelist().get(0).getText();
														}

														castInfoViewListener.onFinishRecommendContent(celllistDto.getOnNavigationEvent(), titlelist, celllistDto.getThumbnail());
													} else {
														castInfoViewListener.onFinishNoContent();
													}
												}
											}
										});
									} else if (nextEpisode != null) {
										String contentId = nextEpisode.contentid;
										// The title is the current title, a space, the episode
										// number and a fixed suffix.
										String title = getTitle() + " " + nextEpisode.episodenumber + "회";
										String imageUrl = nextEpisode.image;
										castInfoViewListener.onFinishNextContent(contentId, title, imageUrl);
									} else {
										castInfoViewListener.onFinishNoContent();
									}
								}
							}
							break;
						case MediaStatus.PLAYER_STATE_BUFFERING:
							if (castInfoViewListener != null) {
								DebugLogger.INSTANCE.logDebug(TAG, "onStatusUpdated PLAYER_STATE_BUFFERING");
							}
							break;
						case MediaStatus.PLAYER_STATE_PLAYING:
							// Playing or paused means the media is prepared, which enables the
							// finish handling.
							isPreparedState = true;
							if (castInfoViewListener != null) {
								DebugLogger.INSTANCE.logDebug(TAG, "onStatusUpdated PLAYER_STATE_PLAYING");
								castInfoViewListener.onPlay();

								if (isPlayingState) {
									castInfoViewListener.onUpdateView();
									isPlayingState = false;
								}
							}

							// The activity listener is told on every PLAYING status, even when no
							// info view is attached.
							if (castBaseActivityListener != null && castBaseActivityListener.get() != null) {
								castBaseActivityListener.get().onShowCastInfo();
							}
							break;
						case MediaStatus.PLAYER_STATE_PAUSED:
							isPreparedState = true;
							if (castInfoViewListener != null) {
								DebugLogger.INSTANCE.logDebug(TAG, "onStatusUpdated PLAYER_STATE_PAUSED");
								castInfoViewListener.onPause();
							}
							break;
						case MediaStatus.PLAYER_STATE_UNKNOWN:
							if (castInfoViewListener != null) {
								DebugLogger.INSTANCE.logDebug(TAG, "onStatusUpdated PLAYER_STATE_UNKNOWN");
							}
							break;
						default:
							break;
					}
				}
			};

			remoteMediaClient.addListener(remoteMediaClientListener);
		}
	}
}
