/*
 * Lazily created shared holder for ad request data: the request state, the ad response, the
 * per-video ad models and the mid-roll and post-roll queues. reset empties both queues, zeroes the
 * mid-roll position and puts the state back to IDLE. getBrandAdModels2 reads the brand ad list of
 * the video at currentVideoIndex, which PreRollAdPlayView uses to place its brand overlay.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement;

import android.os.Build;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.presentation.playback.advertisement.model.AdRequestModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.model.AdVideoModel;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import org.json.JSONObject;

public class AdManager {

    private static AdManager instance;
    private final String tag = DebugLogger.INSTANCE.tagFor(AdManager.class);

    private enum AdRequestState {
        IDLE,
        REQ,
        RES,
    }

    private final String        appType             = "MOBILEAPP";
    private final String        osType              = "ANDROID";
    private final String        osVersion           = "ANDROID " + Build.VERSION.SDK_INT;

    private JSONObject          adResponse          = null;

    private ArrayList           videoModels         = null;     // ArrayList<AdVideoModel>

    private ArrayList           midRollQueue        = null;
    private ArrayList           postRollQueue       = null;

    private AdRequestModel      requestModel        = null;
    private int                 currentVideoIndex   = 0;
    private String              requestUrl          = null;

    private int                 midRollIndex        = 0;

    private AdRequestState      state = AdRequestState.IDLE;

    /**
     * Leaves midRollQueue null and midRollIndex at 0 whether or not a queue existed, so later code
     * must build a new list before adding to it.
     */
    private void clearMidRollQueue() {
        if (midRollQueue != null) {
            midRollQueue.clear();
            midRollQueue = null;
        }
        midRollIndex = 0;
    }

    private void clearPostRollQueue() {
        if (postRollQueue != null) {
            postRollQueue.clear();
            postRollQueue = null;
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so state set
     * through it is shared by every caller of getInstance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void reset() {
        DebugLogger.INSTANCE.logDebug("SMRMETA", "clear MidRoll Ad Queue");
        DebugLogger.INSTANCE.logDebug("SMRMETA", "큐 제거");
        clearMidRollQueue();
        clearPostRollQueue();
        state = AdRequestState.IDLE;
        DebugLogger.INSTANCE.logDebug("SMRMETA", "광고 요청 상태 = AdRequestState.IDLE");
    }

    /**
     * videoModels must be non-null and currentVideoIndex within its size, otherwise the get
     * throws; the element must be an AdVideoModel or the cast throws ClassCastException.
     */
    public ArrayList getBrandAdModels2() {
        AdVideoModel model = (AdVideoModel) videoModels.get(this.currentVideoIndex);

        return model.getBrandAdModels();
    }
}
