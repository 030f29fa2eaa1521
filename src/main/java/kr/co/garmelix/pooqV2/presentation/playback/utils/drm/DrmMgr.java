/*
 * Detects whether the device supports Widevine modular and classic once, caches a list of
 * supported types in priority order, chooses a playback mode and requests licenses. getInstance
 * creates one shared instance and runs initialize. initialize probes modular through MediaDrm on a
 * helper thread with a 2000 ms limit, then probes classic through DrmManagerClient, and only then
 * fixes supportedTypes. resolveMode and buildSupportedTypes rank the two schemes by the same two
 * priority flags. requestLicense fills the static WVClassic.DrmConfig before it creates a
 * WVClassic, so the classic request carries the current device and user data.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils.drm;

import android.content.Context;
import android.drm.DrmEvent;
import android.drm.DrmInfo;
import android.drm.DrmInfoEvent;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.UUID;

import kr.co.garmelix.pooqV2.data.model.drm.DrmContentModel;

import org.json.JSONObject;

public class DrmMgr {

    private final int versionMajor;
    private final int versionMinor;

    public enum WidevineMode { WV_NONE, WV_CLASSIC, WV_MODULAR }

    /**
     * With both flags true, modular is ranked before classic. With priorityEnabled false, only
     * classic is considered.
     */
    private boolean priorityEnabled = true;
    private boolean modularPriority = true;
    /**
     * WV_NONE means no mode is chosen yet. Once resolveMode or setMode stores another value,
     * resolveMode returns it unchanged.
     */
    private WidevineMode mode = WidevineMode.WV_NONE;
    /**
     * Stays null until buildSupportedTypes caches its list, and holds "none" when neither scheme
     * was found.
     */
    private String supportedTypes = null;

    private boolean classicSupported = false;
    /**
     * Volatile because the probe thread writes it and the calling thread reads it.
     */
    private volatile boolean modularSupported = false;

    /**
     * Set on the first getInstance call. The Context passed then is kept for every later call.
     */
    public static DrmMgr instance;
    private Context context;
    private DrmManagerClient drmClient = null;
    private WVClassicAcquireTask acquireTask = null;
    /**
     * Holds the callback from the last requestLicense call. WVClassicAcquireTask reports through
     * it as well.
     */
    private ResultCallback2 callback = null;
    private Thread initThread = null;
    /**
     * Guarded by the DrmMgr monitor. Whichever of the probe thread and the timeout path sets it
     * first decides modularSupported.
     */
    private volatile boolean initFinished = false;

    public DrmMgr(Context context) { versionMajor = 11; versionMinor = 18; this.context = context; }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static DrmMgr getInstance(Context context) {
        if ( instance == null ) {
            instance = new DrmMgr(context);
            instance.initialize();
        }
        return instance;
    }

    /**
     * The probes must finish before buildSupportedTypes runs. That method keeps its first result
     * for good, so building earlier would freeze the list at "none".
     */
    public void initialize() {
        drmClient = new DrmManagerClient(context);
        if ( probeModularDrm() ) modularSupported = true;
        if ( probeClassicDrm() ) classicSupported = true;
        // The client is needed only for the classic probe.
        drmClient.close();
        if ( !modularSupported && !classicSupported ) {
            Toast.makeText(context, "Not support Widevine DRM(Modular/Classic)", Toast.LENGTH_SHORT).show();
        }
        supportedTypes = buildSupportedTypes();
    }

    /**
     * Returns true only when the client can handle video/wvm and the registration request
     * completes without throwing. Any exception gives false.
     */
    private boolean probeClassicDrm() {

        JSONObject json = new JSONObject();
        try {
            String mime = "video/wvm";
            boolean yn = drmClient.canHandle("", mime);
            if ( yn ) {
                DrmInfoRequest infoRequest = new DrmInfoRequest(DrmInfoRequest.TYPE_REGISTRATION_INFO, mime);
                infoRequest.put("WVPortalKey", "YOUR_PORTAL_KEY");
                DrmInfo info = drmClient.acquireDrmInfo(infoRequest);
                String status = (String) info.get("WVDrmInfoRequestStatusKey");
                final String[] levels = new String[] {"HD_SD", null, "SD"};
                // The status string picks an entry of levels. "0" gives HD_SD, "2" gives SD and
                // "1" gives null. A non-numeric value or one outside 0..2 throws, and the catch
                // returns false.
                String securityLevel = levels[Integer.parseInt(status)];
                json.put("widevine", new JSONObject()
                        .put("version", info.get("WVDrmInfoRequestVersionKey"))
                        .put("status", securityLevel));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the scheme check on a background thread and returns its answer if it comes within
     * 2000 ms; otherwise modular counts as unsupported and a later answer is ignored.
     */
    private boolean probeModularDrm() {
        initThread = new Thread(new Runnable() {
            public void run() {
                final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
                boolean supported = MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID);
                // Locking lets the thread drop its answer if the timeout path below has already
                // set initFinished.
                synchronized (DrmMgr.this) {
                    if ( !initFinished ) modularSupported = supported;
                    initFinished = true;
                }
            }});
        initThread.start();
        try {
            // Waits at most 2000 ms. An interrupt ends the wait early and is handled like a
            // timeout.
            initThread.join(2000);
        } catch (InterruptedException ignored) {
        }
        synchronized (this) {
            if ( !initFinished ) {
                // interrupt only asks the thread to stop. If isCryptoSchemeSupported still returns
                // later, the initFinished check inside the thread discards its value.
                initThread.interrupt();
                modularSupported = false;
                initFinished = true;
            }
        }
        return modularSupported;
    }

    /**
     * Modular reports success at once without a request. Classic writes the shared static
     * DrmConfig, then acquires rights from the file at the content URL. The callback reports
     * success when that returns 0 and failure otherwise.
     */
    public void requestLicense(DrmContentModel drm, String uno, String deviceId, ResultCallback2 callback) {
        // Kept in a field so WVClassicAcquireTask reports through the same callback.
        this.callback = callback;
        // A value that matches neither case does nothing, and the callback is not called.
        switch(drm.getDrmSupportType()) {
            case WV_MODULAR:
                callback.onResult(ResultCode.SUCCESS, null);
                break;
            case WV_CLASSIC:
                // DrmConfig is static, so these values also apply to every WVClassic request built
                // afterwards until they are overwritten.
                WVClassic.DrmConfig.deviceId = deviceId;
                // Example: uno "u1", content id "c9", device "d7" and stream type "st" give
                // ",uno:u1,contentId:c9,deviceKey:d7,type:st", with a leading comma.
                WVClassic.DrmConfig.userData = ",uno:" + uno + ",contentId:" + drm.getContentId() + ",deviceKey:" + deviceId + ",type:" + drm.getStreamType();
                WVClassic drm_c = new WVClassic(context, new DrmListener() {
                    @Override public void onInfo(DrmInfoEvent event) {}
                    @Override public void onEvent(DrmEvent event) {}
                });
                // Blocks the calling thread until acquireRights returns. The listener ignores
                // framework events, so only the return code decides the result.
                if ( drm_c.acquireDownloadRights2(drm.getUrl()) == 0 ) {
                    this.callback.onResult(ResultCode.SUCCESS, null);
                } else {
                    this.callback.onResult(ResultCode.FAIL, null);
                }
                break;
        }
    }

    /**
     * False before the list is built (null) and when it holds "none".
     */
    public boolean hasSupportedType() { return supportedTypes != null && !supportedTypes.equalsIgnoreCase("none"); }

    /**
     * Example: modular unsupported, classic supported and both flags true give WV_CLASSIC, which
     * every later call returns. If neither is supported, mode stays WV_NONE and the checks run
     * again on the next call.
     */
    public WidevineMode resolveMode() {
        if ( !mode.equals(WidevineMode.WV_NONE) ) return mode;
        if ( priorityEnabled ) {
            if ( modularPriority ) {
                if ( modularSupported ) { mode = WidevineMode.WV_MODULAR; }
                else if ( classicSupported ) { mode = WidevineMode.WV_CLASSIC; }
            } else {
                if ( classicSupported ) { mode = WidevineMode.WV_CLASSIC; }
                else if ( modularSupported ) { mode = WidevineMode.WV_MODULAR; }
            }
        } else {
            if ( classicSupported ) mode = WidevineMode.WV_CLASSIC;
        }
        return mode;
    }

    /**
     * Example: both schemes with modular priority give "WM,WC". Only classic gives "WC". The first
     * result is cached.
     */
    public String buildSupportedTypes() {
        if ( supportedTypes != null ) return supportedTypes;
        String types = "";
        if ( priorityEnabled ) {
            if ( modularPriority ) {
                if ( modularSupported ) types += "WM";
                // A comma is added only when a type is already present.
                if ( classicSupported ) { if(types.length()>0) types += ","; types += "WC"; }
            } else {
                if ( classicSupported ) types += "WC";
                if ( modularSupported )  { if(types.length()>0) types += ","; types += "WM"; }
            }
        } else {
            if ( classicSupported ) types += "WC";
        }
        // "none" is the value hasSupportedType checks for.
        if ( types.length() == 0 ) types = "none";
        supportedTypes = types;
        return supportedTypes;
    }

    /**
     * Only "WM" or "WC", in any case, change the mode. Other strings leave it unchanged, and a
     * null argument throws NullPointerException. A stored mode overrides resolveMode's ranking.
     */
    public void setMode(String mode) {
        if ( mode.equalsIgnoreCase("WM") ) {
            this.mode = WidevineMode.WV_MODULAR;
        } else if ( mode.equalsIgnoreCase("WC") ) {
            this.mode = WidevineMode.WV_CLASSIC;
        }
    }

    public interface ResultCallback2 { void onResult(ResultCode code, String message); }

    public enum ResultCode { SUCCESS, FAIL }

    /**
     * AsyncTask that acquires classic rights on a background thread. It reports success or failure
     * through owner's callback when the framework signals that info was processed. owner,
     * requestType and url are not set by the task itself and must be assigned before execute.
     */
    private class WVClassicAcquireTask extends AsyncTask<Void, Void, Boolean> {

        DrmMgr owner;
        private String requestType;
        private WVClassic classic;
        private String url;
        private String message;
        /**
         * Type of the last info event. It is read when the processed event arrives to decide the
         * result.
         */
        private int eventType;

        /**
         * Runs before doInBackground, so classic already exists when the background work starts.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            classic = new WVClassic(owner.context, new DrmListener() {
                @Override public void onInfo(DrmInfoEvent event) { eventType = event.getType(); }
                @Override
                public void onEvent(DrmEvent event) {
                    switch(event.getType()) {
                        case DrmEvent.TYPE_DRM_INFO_PROCESSED:
                            // Success only when the last info event reported rights installed or
                            // the account already registered. Any other type reports FAIL with
                            // message.
                            if ( eventType == DrmInfoEvent.TYPE_RIGHTS_INSTALLED
                                    || eventType == DrmInfoEvent.TYPE_ACCOUNT_ALREADY_REGISTERED
                                    ) {
                                owner.callback.onResult(ResultCode.SUCCESS, null);
                            } else {
                                owner.callback.onResult(ResultCode.FAIL, message);
                            }
                            break;
                    }
                }
            });
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;

            // Only classic mode does any work. Any other mode returns false.
            switch(owner.resolveMode()) {
                case WV_CLASSIC:
                    // A requestType other than "streaming" or "download" leaves the result false.
                    if ( requestType.equalsIgnoreCase("streaming") ) {
                        if ( classic.acquireStreamingRights(url) == 0 ) result = true;
                    } else if ( requestType.equalsIgnoreCase("download") ) {
                        if ( classic.acquireDownloadRights2(url) == 0 ) result = true;
                    }
                    break;
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) { super.onProgressUpdate(values); }

        @Override
        protected void onPostExecute(Boolean aBoolean) { super.onPostExecute(aBoolean); }
    }

}
