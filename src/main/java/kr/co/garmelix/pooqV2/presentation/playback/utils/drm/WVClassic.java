/*
 * Wraps a DrmManagerClient for Widevine classic rights acquisition and passes its info and event
 * callbacks to the DrmListener given at construction. Request values come from the static
 * DrmConfig fields, which callers set before a request is built. Every request carries the server
 * URL, asset URI, device ID, portal key and user data under the Widevine keys.
 * acquireRightsFromFile also adds a descriptor for a local file. acquireStreamingRights sends the
 * request built by buildDrmInfoRequest.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils.drm;

import android.content.Context;
import android.drm.DrmEvent;
import android.drm.DrmInfoEvent;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class WVClassic {

    private final String tag = WVClassic.class.getSimpleName();
    private DrmManagerClient drmClient;
    private DrmListener listener = null;

    /**
     * Static and shared by every instance, so a value set for one request is seen by all later
     * ones.
     */
    public abstract static class DrmConfig {
        public static String mimeType = "video/wvm";
        public static String serverUrl = "http://license.example:8080/widevine/drm/dls.do";

        public static String deviceId = "";
        public static String portalKey = "YOUR_PORTAL_KEY";
        public static String userData = "";
    }

    public WVClassic(Context context, DrmListener listener) {
        drmClient = new DrmManagerClient(context);
        this.listener = listener;
        // Each framework callback is passed straight to the listener given to the constructor.
        drmClient.setOnInfoListener(new DrmManagerClient.OnInfoListener() {
            @Override
            public void onInfo(DrmManagerClient client, DrmInfoEvent event) {
                WVClassic.this.listener.onInfo(event);
            }
        });
        drmClient.setOnEventListener(new DrmManagerClient.OnEventListener() {
            @Override
            public void onEvent(DrmManagerClient client, DrmEvent event) {
                WVClassic.this.listener.onEvent(event);
            }
        });
    }

    /**
     * Returns acquireRightsFromFile's code, which is -1 when the file cannot be opened. The second
     * log line builds a separate request only to print it.
     */
    public int acquireDownloadRights2(String assetUri) {
        int result = this.acquireRightsFromFile(assetUri);
        Log.d(tag, "acquireDownloadRights = " + result + "\n");
        Log.d(tag, "acquireDownloadRights(assetUri) = " + buildDrmInfoRequest(assetUri));
        return result;
    }

    /**
     * Sends the request without a file descriptor and returns acquireRights' status code. DrmMgr
     * treats 0 as success.
     */
    public int acquireStreamingRights(String assetUri) {
        int result = drmClient.acquireRights(buildDrmInfoRequest(assetUri));
        Log.d(tag, "acquireRights = " + result + "\n");
        Log.d(tag, "getDrmInfoRequest(assetUri) = " + buildDrmInfoRequest(assetUri));
        return result;
    }

    /**
     * uri is opened as a local file path. Returns -1 when opening the file throws an IOException,
     * and otherwise acquireRights' result.
     */
    public int acquireRightsFromFile(String uri) {

        // Build a DrmInfoRequest for DRM files.
        // In widevine classic MIMETYPE is a string "video/wvm" : widevine virtual machine
        DrmInfoRequest infoRequest = new DrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, DrmConfig.mimeType);

        // Pass the license server URL with the "WVDRMServerKey" key.
        infoRequest.put("WVDRMServerKey", DrmConfig.serverUrl);

        // Pass the content URL with the "WVAssetURIKey" key.

        infoRequest.put("WVAssetURIKey", uri);

        // Pass the device ID with the "WVDeviceIDKey" key.
        infoRequest.put("WVDeviceIDKey", DrmConfig.deviceId);

        // Pass the portal ID with the "WVPortalKey" key.
        infoRequest.put("WVPortalKey", DrmConfig.portalKey);

        // Pass any extra info required by the license server to acquire rights.
        infoRequest.put("WVCAUserDataKey", DrmConfig.userData );

        Log.d(tag, "getDownloadDrmInfoRequest(assetUri) = " + uri);
        Log.d(tag, "WVDRMServerKey = " + DrmConfig.serverUrl);
        Log.d(tag, "WVAssetURIKey = " + uri);
        Log.d(tag, "WVDeviceIDKey = " + DrmConfig.deviceId);
        Log.d(tag, "WVPortalKey = " + DrmConfig.portalKey);
        Log.d(tag, "WVCAUserDataKey = " + DrmConfig.userData);

        int result = -1;
        try {
            FileInputStream fis = new FileInputStream(uri);
            FileDescriptor fd = fis.getFD();
            if ( fd.valid() ) {
                // The descriptor is passed in its toString form. If it is not valid, the request
                // goes out without it.
                infoRequest.put("FileDescriptorKey", fd.toString());
            }
            result = drmClient.acquireRights(infoRequest);
            // The stream is closed only after acquireRights returns, so the descriptor stays open
            // while the request is handled.
            fis.close();
        } catch(IOException e) { e.printStackTrace(); }
        return result;
    }

    /**
     * Same keys as acquireRightsFromFile but no file descriptor. Values are read from DrmConfig at
     * call time.
     */
    public DrmInfoRequest buildDrmInfoRequest(String assetUri) {
        DrmInfoRequest request = new DrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, DrmConfig.mimeType);
        request.put("WVDRMServerKey", DrmConfig.serverUrl);
        request.put("WVAssetURIKey",  assetUri);
        request.put("WVDeviceIDKey",  DrmConfig.deviceId);
        request.put("WVPortalKey", DrmConfig.portalKey);
        request.put("WVCAUserDataKey", DrmConfig.userData);
        Log.d(tag, "getDrmInfoRequest_USER_DATA = " + DrmConfig.userData);
        Log.d(tag, "getDrmInfoRequest_USER_DATA = " + request.get("WVCAUserDataKey"));
        return request;
    }
}
