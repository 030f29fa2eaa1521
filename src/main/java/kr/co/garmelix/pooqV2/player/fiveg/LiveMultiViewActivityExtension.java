/*
 * Runs a live multiview screen on top of SymMediaActivity. It reads the channel, program, playback
 * and polling parameters from the launch intent's string extras. It then fetches the multiview
 * state through ApiClient, first in onCreate and then again on a main-looper Handler. Polling
 * starts in onResume and stops in onPaused and onDestroy. A success response updates the polling
 * interval, the game-set flag and the tile list of the MultiMediaFragment. A PAUSE or END response
 * shows one dialog that cannot be dismissed, whose OK finishes with result 1012 or 1013; back
 * finishes with 1011. Playback progress feeds a BookmarkManager that is created on first use.
 */
package kr.co.garmelix.pooqV2.player.fiveg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.evtavik.symbiote.media.SymMediaActivity;
import com.evtavik.symbiote.media.multiview.MultiMediaFragment;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.ArrayList;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.player.bookmark.BookmarkManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveMultiviews;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;

public class LiveMultiViewActivityExtension extends SymMediaActivity {
    /**
     * Every value is read with getStringExtra, so the boolean and the number must also be passed
     * as strings.
     */
    public static final String ARG_PLAY_ID = "playId";
    public static final String ARG_ISSUE = "issue";
    public static final String ARG_CONCURRENCY_GROUP = "concourrencyGroup";
    public static final String ARGS_CHANNEL_ID = "args_channelId";
    public static final String ARGS_PROGRAM_ID = "args_programId";
    public static final String ARGS_SET_CHANGES = "ars_set_changes";
    public static final String ARGS_POLLING_TIME = "args_polling_time";

    private String playId;
    private String issue;
    private String concurrencyGroup;
    private String channelId;
    private String programId;
    /**
     * Comes from the parity of the response's action state and is pushed to the fragment on each
     * success and on each onResume.
     */
    private boolean setChanges = true;

    /**
     * A null value means polling is off; handleMessage checks this after each request to decide
     * whether to schedule the next one.
     */
    private Handler pollingHandler;
    /**
     * In seconds. It defaults to 30 and is replaced by the intent extra, then by each success
     * response's pollingTime.
     */
    private int pollingTime = 30;
    /**
     * Created on the first onProgress call that passes the ten-second filter, then reused for the
     * rest of the activity.
     */
    private BookmarkManager bookmark = null;
    /**
     * Once a PAUSE or END dialog has been shown it stays set, so later polls never open a second
     * dialog.
     */
    private AlertDialog stateDialog;

    @Override
    public void onBackClick() {
        super.onBackClick();
        setResult(1011, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(1011, new Intent());
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Everything is read inside one try, so a failure keeps the values read before it and
            // the defaults after it. A missing set-changes extra parses as false, replacing the
            // default true. A polling time such as "abc" leaves 30 in place.
            concurrencyGroup = getIntent().getStringExtra(ARG_CONCURRENCY_GROUP);
            playId = getIntent().getStringExtra(ARG_PLAY_ID);
            issue = getIntent().getStringExtra(ARG_ISSUE);
            channelId = getIntent().getStringExtra(ARGS_CHANNEL_ID);
            programId = getIntent().getStringExtra(ARGS_PROGRAM_ID);
            setChanges = Boolean.parseBoolean(getIntent().getStringExtra(ARGS_SET_CHANGES));
            String pollingTimeStr = getIntent().getStringExtra(ARGS_POLLING_TIME);
            if (!TextUtils.isEmpty(pollingTimeStr)) {
                pollingTime = Integer.parseInt(pollingTimeStr);
            }
        } catch (Exception ignore) {
        }
        // The first request goes out at once, while the repeating schedule only starts in
        // onResume.
        requestMultiviews();
    }

    private void onPauseDialogConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        setResult(1012, new Intent());
        finish();
    }

    private void onEndDialogConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        setResult(1013, new Intent());
        finish();
    }

    private void onMultiviewResponse(ApiResponse.NetworkError error, Object data) {
        ResponseLiveMultiviews liveMultiviews = (ResponseLiveMultiviews) data;
        if (liveMultiviews != null) {
            if (liveMultiviews.getData() != null) {
                // PAUSE and END are checked only when the result is not SUCCESS, and only while no
                // state dialog exists yet.
                if (liveMultiviews != null && !TextUtils.isEmpty(liveMultiviews.getResult())
                        && liveMultiviews.getResult().equalsIgnoreCase(ResponseLiveMultiviews.RESULT.SUCCESS.toString())) {
                    // A success without a multiview id changes nothing.
                    if (!TextUtils.isEmpty(liveMultiviews.getData().getMultiviewId())) {
                        try {
                            // An unparsable value keeps the previous interval. A new value affects
                            // only the delays scheduled after this point.
                            pollingTime = Integer.parseInt(liveMultiviews.getData().getPollingTime());
                        } catch (Exception ignore) {
                        }

                        // Defaults to 1, which is odd, so a missing or bad state gives false. For
                        // example, "2" gives true and "3" gives false.
                        int state = 1;
                        try {
                            state = Integer.parseInt(liveMultiviews.getData().getActionState());
                        } catch (Exception ignore) {
                        }
                        setChanges = state % 2 == 0;
                        ((MultiMediaFragment) mMediaFragment).onGameSetChanged(setChanges);

                        ArrayList<String> multiViews = liveMultiviews.getData().getMetaList();
                        liveMultiviews.getData().getMultiviewType();

                        // The first two tiles are fixed, the meta tiles follow
                        ArrayList<TileDescription> tileDescriptions = new ArrayList<>();
                        tileDescriptions.add(new TileDescription(0, "broadcast"));
                        tileDescriptions.add(new TileDescription(1, "map"));

                        // With a meta list of ["a", "b"], the tiles are 0 broadcast, 1 map, 2 a
                        // and 3 b.
                        for(int i = 0; i < liveMultiviews.getData().getMetaList().size(); i++) {
                            tileDescriptions.add(new TileDescription(i + 2, multiViews.get(i)));
                        }

                        ((MultiMediaFragment) mMediaFragment).updateTileDescription(tileDescriptions);
                    }
                } else if (stateDialog == null && ResponseLiveMultiviews.RESULT.PAUSE.toString().equalsIgnoreCase(liveMultiviews.getResult())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog_Alert));
                    builder.setMessage(getString(R.string.multiview_pause_live));
                    builder.setPositiveButton(getString(R.string.str_ok), (dialogInterface, i) -> {
                        onPauseDialogConfirm(dialogInterface, i);
                    });
                    // Because the dialog cannot be cancelled, OK is the only way out, and it
                    // always finishes the activity with the matching result code.
                    builder.setCancelable(false);
                    stateDialog = builder.show();

                } else if (stateDialog == null && ResponseLiveMultiviews.RESULT.END.toString().equalsIgnoreCase(liveMultiviews.getResult())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog_Alert));
                    builder.setMessage(getString(R.string.multiview_end_live));
                    builder.setPositiveButton(getString(R.string.str_ok), (dialogInterface, i) -> {
                        onEndDialogConfirm(dialogInterface, i);
                    });
                    builder.setCancelable(false);
                    stateDialog = builder.show();
                }

            }
        }
    }

    /**
     * Removes any pending poll and nulls the handler, so a handler that is already running its
     * request will not reschedule itself.
     */
    private void stopPolling() {
        if (pollingHandler != null) {
            pollingHandler.removeMessages(0);
            pollingHandler = null;
        }
    }

    /**
     * The response arrives through the callback and is handled entirely by onMultiviewResponse.
     */
    private void requestMultiviews() {
        ApiClient.getInstance(this).requestLiveMultiviews(channelId, programId, (error, response) -> {
            onMultiviewResponse(error, response);
        });
    }

    /**
     * Each message sends one request and then, if polling is still on, calls startPolling again.
     * That replaces this handler with a new one delayed by the current pollingTime. Calling
     * stopPolling first ensures only one handler is ever pending.
     */
    @SuppressLint("HandlerLeak")
    private void startPolling() {
        stopPolling();
        pollingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                requestMultiviews();
                if (pollingHandler != null) {
                    startPolling();
                }
            }
        };
        // Seconds are turned into milliseconds, so 30 becomes a delay of 30000 ms.
        pollingHandler.sendEmptyMessageDelayed(0, pollingTime * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPolling();
    }


    @Override
    public void onProgress(int duration, int currentTime) {
        super.onProgress(duration, currentTime);

        // Bookmark only at the start and then every ten seconds
        int ms = (currentTime * 1000);
        // currentTime is in seconds. A time of 0 or 1 passes, 5 returns early, and 20 passes.
        if (ms > 1000 && (ms / 1000) % 10 != 0) {
            return;
        }

        PooqApplication application = (PooqApplication) getApplicationContext();

        String profileId = "";
        String zoneId = "none";
        String userId = UserManager.getInstance().getLoginInfoUno();
        Profile profile = UserManager.getInstance().getProfileInfo();
        if (profile != null) {
            profileId = profile.profileId;
        }

        // In zone mode, the user id comes from the zone login, and the zone type is used when zone
        // info exists; otherwise the zone id stays "none".
        if (application.isPooqZone()) {
            if (application.getPooqZoneInfo() != null) {
                zoneId = application.getPooqZoneInfo().getPooqzonetype();
            }
            userId = application.getPooqZoneLogIn().getUno();
        }

        VideoView.ContentType contentType = VideoView.ContentType.LMV;

        // The ids are fixed from the first qualifying call, so later profile or login changes do
        // not reach this manager.
        if (bookmark == null) {
            bookmark = new BookmarkManager(userId, profileId, concurrencyGroup, playId, issue, zoneId);
            bookmark.setBookmarkExtraData(this, contentType, false);
        }

        String bw = "9";
        if ("9".equals(VideoView.Quality.AUDIO.toString())) {
            bw = "10";
        } else if ("9".equals(VideoView.Quality.MOBILE.toString())) {
            bw = "1";
        } else if ("9".equals(VideoView.Quality.SD.toString())) {
            bw = "3";
        } else if ("9".equals(VideoView.Quality.HD.toString())) {
            bw = "4";
        } else if ("9".equals(VideoView.Quality.FHD.toString())) {
            bw = "9";
        }

        String hdYn = "N";
        String reserved = "";
        String platform = "";
        String channelCode = "";
        String hevcYn = "";
        // Each qualifying call passes the position in milliseconds, together with the ids kept
        // since onCreate.
        bookmark.startExtraBookmarkThread(programId, channelId, channelCode, ms, bw, hdYn, reserved, platform, hevcYn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling, with startPolling dropping any old handler. It also re-sends the
        // current setChanges when a media fragment already exists.
        startPolling();
        if (mMediaFragment != null) {
            ((MultiMediaFragment) mMediaFragment).onGameSetChanged(setChanges);
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        stopPolling();
    }
}
