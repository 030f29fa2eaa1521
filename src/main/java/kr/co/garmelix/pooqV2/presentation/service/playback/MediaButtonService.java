/*
 * onCreate builds the session with a base set of actions and registers the service on the bus, and
 * onDestroy releases the session and unregisters. Start intents are handed to MediaButtonReceiver,
 * which routes key events to the session callback. Both that callback and the transport callbacks
 * end in dispatchPlaybackKey, which drops play or pause keys that match the current state. In the
 * other direction, recieveMediaPlaybackState rebuilds the metadata and actions from a ContentEvent
 * payload and sets the session state. The browser side offers a single root whose child list is
 * empty.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.baseball.BaseballDetailInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseFiveGxContents;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.ImageUtils;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.ContentEvent;
import kr.co.garmelix.pooqV2.utils.eventbus.IndexEvent;

/**
 * Owns the MediaSessionCompat for the player. It turns transport controls and media buttons into
 * IndexEvent key codes on the BusProvider bus. It also mirrors ContentEvent updates back into the session's
 * metadata and playback state.
 */
public class MediaButtonService extends MediaBrowserServiceCompat {
    /**
     * Created by initMediaSession during onCreate. Every other method assumes it is already set.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Holds the metadata most recently set on the session.
     */
    private MediaMetadataCompat metadata;

    // Set by the transport callbacks; the next media button event is then skipped
    private Boolean suppressButtonEvent = false;

    /**
     * Starts from seven base actions and adds skip next or previous only when the payload names a
     * non-empty neighbouring episode content id. Fast forward and rewind are added for VOD, movie,
     * HL, FiveGx and unrecognised payloads. Live channel and baseball payloads get neither skips
     * nor seeking. Example: a ResponseVodContents whose nextEpisode.contentid is set and whose
     * prevEpisode is null yields base | SKIP_TO_NEXT | FAST_FORWARD | REWIND. A null event returns
     * 0, which leaves the session with no actions.
     */
    private long computeActions(ContentType type, Object event) {
        if (event == null) {
            return 0L;
        }

        boolean containsNextAction = false;
        boolean containsPrevAction = false;
        boolean containsSeekAction = false;

        if (event instanceof ResponseVodContents) {
            ResponseVodContents vodCon = (ResponseVodContents) event;
            containsNextAction = vodCon.nextEpisode != null && !TextUtils.isEmpty(vodCon.nextEpisode.contentid);
            containsPrevAction = vodCon.prevEpisode != null && !TextUtils.isEmpty(vodCon.prevEpisode.contentid);
            containsSeekAction = true;
        } else if (event instanceof ResponseLiveChannelsID) {
            ResponseLiveChannelsID liveCon = (ResponseLiveChannelsID) event;
        } else if (event instanceof ResponseMovieID) {
            ResponseMovieID movieCon = (ResponseMovieID) event;
            containsSeekAction = true;
        } else if (event instanceof ResponseHLContents) {
            ResponseHLContents hlCon = (ResponseHLContents) event;
            containsNextAction = hlCon.nextepisode != null && !TextUtils.isEmpty(hlCon.nextepisode.contentid);
            containsPrevAction = hlCon.prevepisode != null && !TextUtils.isEmpty(hlCon.prevepisode.contentid);
            containsSeekAction = true;
        } else if (event instanceof BaseballDetailInfo) {
            BaseballDetailInfo baseballCon = (BaseballDetailInfo) event;
        } else if (event instanceof ResponseFiveGxContents) {
            ResponseFiveGxContents hlCon = (ResponseFiveGxContents) event;
            containsNextAction = hlCon.nextepisode != null && !TextUtils.isEmpty(hlCon.nextepisode.contentid);
            containsPrevAction = hlCon.prevepisode != null && !TextUtils.isEmpty(hlCon.prevepisode.contentid);
            containsSeekAction = true;
        } else {
            containsSeekAction = true;
        }

        // Same base set as in initMediaSession, so the two must be changed together.
        long actions =
                PlaybackStateCompat.ACTION_PLAY_FROM_URI |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SEEK_TO |
                        PlaybackStateCompat.ACTION_SET_RATING |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_STOP;

        if (containsNextAction) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        if (containsPrevAction) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (containsSeekAction) {
            actions |= PlaybackStateCompat.ACTION_FAST_FORWARD | PlaybackStateCompat.ACTION_REWIND;
        }

        return actions;
    }

    /**
     * Fills six strings and a duration from whichever payload class matches; an unmatched class
     * leaves them empty and zero. playtime is treated as whole seconds and converted to
     * milliseconds below, so "90" becomes 90000. A non-numeric playtime makes Long.parseLong throw
     * NumberFormatException out of this method.
     */
    private MediaMetadataCompat buildMetadata(Context context, ContentType type, Object event) {
        String mediaId = "";
        String title = "";
        String subTitle = "";
        String description = "";
        String genreText = "";
        String thumbUrl = "";
        long duration = 0L;

        if (event instanceof ResponseVodContents) {
            ResponseVodContents recVod = (ResponseVodContents) event;
            mediaId = recVod.programid;
            // When episodenumber is set, the title becomes programtitle, a space, the episode
            // number and then the str_episode string. For example, "Show" with "3" gives "Show 3"
            // followed by that string.
            title = !TextUtils.isEmpty(recVod.episodenumber) ?
                    new StringBuilder(recVod.programtitle).append(" ").append(recVod.episodenumber).append(context.getString(R.string.str_episode)).toString()
                    : recVod.programtitle;
            subTitle = recVod.channelname;
            description = recVod.genretext;
            genreText = recVod.genretext;
            duration = !TextUtils.isEmpty(recVod.playtime) ? Long.parseLong(recVod.playtime) : 0L;
            thumbUrl = recVod.image;
        } else if (event instanceof ResponseLiveChannelsID) {
            ResponseLiveChannelsID recLive = (ResponseLiveChannelsID) event;
            mediaId = recLive.programid;
            title = recLive.title;
            subTitle = recLive.channelName;
            description = recLive.genretext;
            genreText = recLive.genretext;
            thumbUrl = recLive.image;
        } else if (event instanceof ResponseMovieID) {
            ResponseMovieID recMovie = (ResponseMovieID) event;
            mediaId = recMovie.movieId;
            title = recMovie.title;
            subTitle = recMovie.country;
            // Uses only the first genre entry, so the genre list must be non-empty.
            description = recMovie.genre.list.get(0).text;
            genreText = recMovie.genre.list.get(0).text;
            duration = !TextUtils.isEmpty(recMovie.playtime) ? Long.parseLong(recMovie.playtime) : 0L;
            thumbUrl = recMovie.image;
        } else if (event instanceof ResponseHLContents) {
            ResponseHLContents recHl = (ResponseHLContents) event;
            mediaId = recHl.programid;
            title = recHl.programtitle;
            subTitle = recHl.channelname;
            description = recHl.genretext;
            genreText = recHl.genretext;
            duration = !TextUtils.isEmpty(recHl.playtime) ? Long.parseLong(recHl.playtime) : 0L;
            thumbUrl = recHl.image;
        } else if (event instanceof BaseballDetailInfo) {
            // Baseball payloads set no image or playtime, so they get the fallback art and a
            // duration of zero.
            BaseballDetailInfo recBaseball = (BaseballDetailInfo) event;
            mediaId = recBaseball.getContentId();
            title = recBaseball.getTitle();
            subTitle = recBaseball.getMatchDate();
            description = recBaseball.getMatchDate();
            genreText = recBaseball.getMatchStartTime();
        } else if (event instanceof ResponseFiveGxContents) {
            ResponseFiveGxContents recFiveGx = (ResponseFiveGxContents) event;
            mediaId = recFiveGx.programid;
            title = recFiveGx.programtitle;
            subTitle = recFiveGx.channelname;
            description = recFiveGx.genretext;
            genreText = recFiveGx.genretext;
            duration = !TextUtils.isEmpty(recFiveGx.playtime) ? Long.parseLong(recFiveGx.playtime) : 0L;
            thumbUrl = recFiveGx.image;
        }

        Bitmap bitmapUrl;

        // An empty URL uses the bundled ic_profile_d drawable. Otherwise the bitmap comes from
        // ImageUtils.loadBitmap, called synchronously on the thread that delivered the event.
        if (TextUtils.isEmpty(thumbUrl)) {
            bitmapUrl = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_profile_d);
        } else {
            bitmapUrl = ImageUtils.loadBitmap(thumbUrl);
        }

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        // The channel, country or match date goes under ARTIST, and the genre or match date under
        // ALBUM.
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subTitle);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, description);
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, genreText);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbUrl);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, TimeUnit.MILLISECONDS.convert(duration, TimeUnit.SECONDS));

        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmapUrl);

        return builder.build();
    }

    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(this, MediaButtonService.class.getSimpleName());
        // These flags let the session receive both media button events and transport controls.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Each transport callback sets suppressButtonEvent before posting its key. The next key-up
        // media button is then consumed without posting a second IndexEvent.
        MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                suppressButtonEvent = true;
                // Play activates the session and onStop deactivates it, so the session is active
                // only between the two.
                mediaSession.setActive(true);
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_PLAY);
                super.onPlay();
            }

            @Override
            public void onPause() {
                suppressButtonEvent = true;
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
                super.onPause();
            }

            @Override
            public void onStop() {
                suppressButtonEvent = true;
                mediaSession.setActive(false);
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_STOP);
                super.onStop();
            }

            @Override
            public void onSkipToNext() {
                suppressButtonEvent = true;
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                super.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                suppressButtonEvent = true;
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                super.onSkipToPrevious();
            }

            @Override
            public void onFastForward() {
                suppressButtonEvent = true;
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                super.onFastForward();
            }

            @Override
            public void onRewind() {
                suppressButtonEvent = true;
                dispatchPlaybackKey(KeyEvent.KEYCODE_MEDIA_REWIND);
                super.onRewind();
            }

            // Activates the session and sets the suppress flag, but posts no key.
            @Override
            public void onPrepare() {
                suppressButtonEvent = true;
                mediaSession.setActive(true);
                super.onPrepare();
            }

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                    KeyEvent ke = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (ke == null) {
                        return false;
                    }
                    if (ke.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    // Example: a transport onPause posts PAUSE and sets the flag, so the next
                    // key-up media button, whatever its key, is dropped and the flag cleared.
                    if (suppressButtonEvent) {
                        suppressButtonEvent = false;
                        return false;
                    } else {
                        // Unsuppressed keys are posted with their raw code, then the intent still
                        // goes to the default handling below.
                        dispatchPlaybackKey(ke.getKeyCode());
                    }
                } else {
                    return false;
                }

                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        };

        mediaSession.setCallback(callback);

        // Until the first ContentEvent with content arrives, there are no skip, fast forward or
        // rewind actions.
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_URI |
                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                PlaybackStateCompat.ACTION_SEEK_TO |
                PlaybackStateCompat.ACTION_SET_RATING |
                PlaybackStateCompat.ACTION_PLAY |
                PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_STOP;

        // Only the actions are set, so the state itself stays at the builder's default until a
        // ContentEvent arrives.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(actions);
        mediaSession.setPlaybackState(stateBuilder.build());

        // Publishing the token lets media browser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initMediaSession();

        // Registration comes after initMediaSession, so a delivered ContentEvent always finds
        // mediaSession set.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        if (this.mediaSession != null) {
            mediaSession.release();
        }

        BusProvider.getBus().unregister(this);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the root "media_root_id", with no extras.
        return new BrowserRoot("media_root_id", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result, Bundle options) {
        super.onLoadChildren(parentId, result, options);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Only "empty_root_id" is answered with null. Every other parent, including the root
        // returned above, gets an empty list.
        if (TextUtils.equals("empty_root_id", parentId)) {
            result.sendResult(null);
            return;
        }
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        result.sendResult(mediaItems);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        // Hands the start intent to the session; a media button intent's key event reaches
        // onMediaButtonEvent above.
        MediaButtonReceiver.handleIntent(mediaSession, intent);

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task also stops this service.
        stopSelf();
    }

    private void dispatchPlaybackKey(int key) {
        // Play/pause keys are dropped when the session is already in the requested state
        if (key == KeyEvent.KEYCODE_MEDIA_PLAY || key == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Example: in STATE_PLAYING, a PLAY key maps to STATE_PLAYING, equals the current
            // state and is dropped, while PAUSE maps to STATE_PAUSED and is posted. Other keys,
            // such as NEXT, skip this check.
            PlaybackStateCompat controllerState = mediaSession.getController().getPlaybackState();
            int targetState = controllerState.getState();
            switch (key) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    targetState = PlaybackStateCompat.STATE_PLAYING;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    targetState = PlaybackStateCompat.STATE_PAUSED;
                    break;
            }
            if (targetState == controllerState.getState()) {
                return;
            }
        }
        // IndexEvent subscribers receive the KeyEvent key code unchanged.
        BusProvider.getBus().post(new IndexEvent(key));
    }

    /**
     * Replaces the whole playback state, so the actions must be passed on every call or they would
     * be cleared. Callers pass 0 for error and playbackSpeed.
     */
    private void updatePlaybackState(int state, int error, int playbackSpeed, long actions) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setActiveQueueItemId(playbackSpeed)
                .setState(state, error, 1.0f);
        mediaSession.setPlaybackState(builder.build());
    }

    @com.squareup.otto.Subscribe
    public void recieveMediaPlaybackState(ContentEvent event) {
        // A ContentEvent with a payload rebuilds the metadata and actions. Without one, the
        // current session actions are kept. State codes other than play, pause or stop change
        // nothing, even after new metadata has been set.
        if(event == null)
            return;

        long actions = mediaSession.getController().getPlaybackState().getActions();
        if (event.getPayload() != null && this.mediaSession != null) {
            // Metadata is built and set before the actions are recomputed, both from the same
            // payload.
            this.metadata = buildMetadata(this, event.getContentType(), event.getPayload());
            this.mediaSession.setMetadata(this.metadata);
            actions = computeActions(event.getContentType(), event.getPayload());
        }

        // The event's position value is matched against media key codes, not against a playback
        // position.
        switch (event.getPosition()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, 0, 0, actions);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, 0, 0, actions);
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, 0, 0, actions);
                break;
        }
    }
}
