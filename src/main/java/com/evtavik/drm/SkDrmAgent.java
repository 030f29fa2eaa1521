/*
 * Wraps a native DRM agent behind static methods: open returns a long handle that the other
 * natives take as contentID, for reading the segment table, decrypting packets and passing to
 * close. open, getDeviceInfo and getPlayInfo convert any Exception from native code into
 * DrmException. They decode a message of the form "DRM_EXCEPTION: <int>" into a DrmErrorCode.
 * maybeLoadLibrary has to load the libraries before any native method can link. It tries four
 * loading strategies in order, and three static flags record which libraries are already in, so a
 * later strategy skips what an earlier one loaded.
 */
package com.evtavik.drm;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public class SkDrmAgent {

    /**
     * Maps native integer results to names: 0 means no error and each failure is a distinct
     * negative value. STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE uses Integer.MIN_VALUE as the
     * catch-all for any integer not in the table.
     */
    public static enum DrmErrorCode {
        STREAMING_DRM_NO_ERROR(0),
        STREAMING_DRM_ERROR_INVALID_PARAMETER(-1),
        STREAMING_DRM_ERROR_OUT_OF_MEMORY(-2),
        STREAMING_DRM_ERROR_INVALID_DEVICE_INFO(-3),
        STREAMING_DRM_ERROR_WRITE(-4),
        STREAMING_DRM_ERROR_READ(-5),
        STREAMING_DRM_ERROR_CONTENT_ENCRYPTION(-6),
        STREAMING_DRM_ERROR_CONTENT_DECRYPTION(-7),
        STREAMING_DRM_ERROR_INVALID_PADDING(-8),
        STREAMING_DRM_ERROR_GET_CLIENTID_FAILED(-9),
        STREAMING_DRM_ERROR_CLIENTID_NOT_EXISTED(-10),
        STREAMING_DRM_ERROR_CEK_ENCRYPTION(-11),
        STREAMING_DRM_ERROR_CEK_DECRYPTION(-12),
        STREAMING_DRM_ERROR_SET_ENCKEY_FAILED(-13),
        STREAMING_DRM_ERROR_SET_DECKEY_FAILED(-14),
        STREAMING_DRM_ERROR_GET_AUTHCODE_FAILED(-15),
        STREAMING_DRM_ERROR_INVALID_AUTHCODE(-16),
        STREAMING_DRM_ERROR_GET_OTP_FAILED(-17),
        STREAMING_DRM_ERROR_INVALID_OTP_ACCESS(-18),
        STREAMING_DRM_ERROR_EXPIRED_OTP_ACCESS(-19),
        STREAMING_DRM_ERROR_VERIFY_APPLICATION_FAILED(-20),
        STREAMING_DRM_NOT_INITIALIZED(-21),
        STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE(Integer.MIN_VALUE);

        public final int code;

        private DrmErrorCode(int code) {
            this.code = code;
        }

        /**
         * Linear scan over values(): fromCode(-7) returns STREAMING_DRM_ERROR_CONTENT_DECRYPTION,
         * while fromCode(5) or fromCode(-22) matches nothing and returns
         * STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE.
         */
        public static DrmErrorCode fromCode(int code) {
            for (DrmErrorCode c : DrmErrorCode.values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }
    }

    /**
     * Set true only once every required library is in: the agent, the wrapper, and also
     * PixTileComposerAPI when zalvanor is set. maybeLoadLibrary checks only this flag, so after
     * success it does nothing.
     */
    private static boolean librariesLoaded = false;
    /**
     * These per-library flags survive a failed strategy, so if the agent loaded but the wrapper
     * did not, the next strategy starts at the wrapper.
     */
    private static boolean drmAgentLoaded = false;
    private static boolean drmWrapperLoaded = false;

    /**
     * Extends IOException, so callers that already handle I/O failures catch it too.
     */
    public static class DrmException extends IOException {
        private final boolean hasErrorCodeFlag;

        /**
         * "DRM_EXCEPTION: -5" becomes substring "-5" and then STREAMING_DRM_ERROR_READ. A null
         * message, a missing prefix, or a tail that is not an integer (such as "abc" or " -5" with
         * an extra space) yields UNKNOWN, because the NumberFormatException is swallowed and this
         * method never throws.
         */
        static DrmErrorCode parseErrorCode(String message) {
            final String errorPrefix = "DRM_EXCEPTION: ";
            if (message == null) {
                return DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
            }
            if (message.startsWith(errorPrefix) == true) {
                try {
                    int code = Integer.parseInt(message.substring(errorPrefix.length()));
                    return DrmErrorCode.fromCode(code);
                } catch (NumberFormatException e) {
                }
            }
            return DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }

        private final DrmErrorCode errorCode;

        public DrmErrorCode getErrorCode() {
            return errorCode;
        }

        public boolean hasErrorCode() {
            return hasErrorCodeFlag;
        }

        /**
         * Wraps a cause that carries no recognised code, so hasErrorCode() is false. The message
         * comes from the cause as in IOException(Throwable).
         */
        DrmException(Throwable cause) {
            super(cause);
            this.hasErrorCodeFlag = false;
            this.errorCode = DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }

        /**
         * viewName becomes the exception message. hasErrorCode() is true exactly when errorCode is
         * not UNKNOWN.
         */
        private DrmException(String viewName, DrmErrorCode errorCode, Throwable cause) {
            super(viewName, cause);
            this.hasErrorCodeFlag =
                    (errorCode != DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE);
            this.errorCode = errorCode;
        }
    }

    /**
     * Public factory because the constructor is package-private; the result never carries an error
     * code.
     */
    public static DrmException CreateDrmException(Throwable cause) {
        return new DrmException(cause);
    }

    /**
     * Message "DRM_EXCEPTION: -20" gives "STREAMING_DRM_ERROR_VERIFY_APPLICATION_FAILED(-20)" with
     * the original exception kept as cause. Any other message falls back to a plain wrap without a
     * code.
     */
    private static DrmException toDrmException(Exception e) {
        DrmErrorCode errorCode = DrmException.parseErrorCode(e.getMessage());
        if (errorCode != DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE) {
            String message = new StringBuilder(errorCode.name()).append("(").append(errorCode.code).append(")").toString();
            return new DrmException(message, errorCode, e);
        } else {
            return new DrmException(e);
        }
    }

    /**
     * Only Exception is caught and converted. Errors such as UnsatisfiedLinkError, thrown when the
     * libraries are not loaded, pass through unchanged.
     */
    public static long open(String drmDataEncoded, String deviceID, long playStartPosition) throws DrmException {
        try {
            return _open(drmDataEncoded, deviceID, playStartPosition);
        } catch (Exception e) {
            throw toDrmException(e);
        }
    }

    /**
     * These public natives are called directly, so anything they throw reaches the caller without
     * conversion to DrmException.
     */
    public static native void close(long contentID);

    public static native long getSegmentOffset(long contentID);

    public static native int getSegmentTableLength(long contentID);

    public static native int getSegmentTable(long contentID, byte[] ptrSegtbl, int lenTable);

    public static native int decryptPacket(long contentID, long playOffset, byte[] inData, int offset, byte[] outData, int length);

    private static native long _open(String drmDataEncoded, String deviceID, long playStartPosition);

    private static native String _getDeviceInfo();

    private static native byte[] _getPlayInfo(String drmDataEncoded);

    /**
     * Runs strategies 0 to 3 in order and stops at the first that returns without
     * UnsatisfiedLinkError. If all four throw, the error from strategy 3 is rethrown. Any other
     * throwable escapes at once without trying further strategies.
     */
    public static void maybeLoadLibrary(Context context, boolean zalvanor) {
        if (!librariesLoaded) {
            UnsatisfiedLinkError ule = null;
            int i;
            for (i = 0; i < 4; i++) {
                try {
                    if (i == 0) {
                        loadLibrariesByName(zalvanor);
                    } else if (i == 1) {
                        loadFromAppLibPath(context, zalvanor);
                    } else if (i == 2) {
                        loadFromAppLibArmPath(context, zalvanor);
                    } else if (i == 3) {
                        loadLibrariesWithContext(context, zalvanor);
                    }
                    // Clears an error left by an earlier failed attempt, so a later success is not
                    // followed by a rethrow.
                    ule = null;
                    break;
                } catch (UnsatisfiedLinkError e) {
                    ule = e;
                }
            }
            if (ule != null) {
                throw ule;
            }
        }
    }

    /**
     * Loads by name from the default library path, in the order agent, wrapper, then tile composer
     * when zalvanor is set. Each flag is set only after its own load returns.
     */
    private static void loadLibrariesByName(boolean zalvanor) {
        System.loadLibrary("NativeMobilePocDrmAgent");
        drmAgentLoaded = true;
        System.loadLibrary("skdrmwrapper");
        drmWrapperLoaded = true;
        if (zalvanor) {
            System.loadLibrary("PixTileComposerAPI");
            librariesLoaded = true;
        } else {
            librariesLoaded = true;
        }
    }

    /**
     * Scans /data/app-lib/<package>-1 up to -99 and takes each library from the first directory
     * that has it. The wrapper is tried only after the agent is in. For example, the agent in -1
     * and the wrapper only in -2 still succeeds at i=2. It throws if the loop ends incomplete, and
     * it throws at once on a null context so the next strategy runs.
     */
    private static void loadFromAppLibPath(Context context, boolean zalvanor) {
        if (context == null) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
        }

        String drmAgent = System.mapLibraryName("NativeMobilePocDrmAgent");
        String drmWrapper = System.mapLibraryName("skdrmwrapper");
        String tileComposer = System.mapLibraryName("PixTileComposerAPI");
        String pkg = context.getPackageName();

        for (int i = 1;i < 100;i++) {
            String prefix = "/data/app-lib/" + pkg + "-" + i;

            if (drmAgentLoaded == false) {
                File f = new File(prefix, drmAgent);
                if (f.exists()) {
                    System.load(f.getAbsolutePath());
                    drmAgentLoaded = true;
                }
            }

            if (drmAgentLoaded == true && drmWrapperLoaded == false) {
                File f = new File(prefix, drmWrapper);
                if (f.exists()) {
                    System.load(f.getAbsolutePath());
                    drmWrapperLoaded = true;
                }
            }

            if (zalvanor == true) {
                if (drmAgentLoaded == true && drmWrapperLoaded == true && librariesLoaded == false) {
                    File f = new File(prefix, tileComposer);
                    if (f.exists()) {
                        System.load(f.getAbsolutePath());
                        librariesLoaded = true;
                    }
                }
                // With zalvanor set, the scan moves on to the next directory until all three flags
                // are true.
                if (drmAgentLoaded == false || drmWrapperLoaded == false || librariesLoaded == false) {
                    continue;
                }
            } else {
                // Without zalvanor, the tile composer is never looked for, and agent plus wrapper
                // count as complete.
                if (drmAgentLoaded == true && drmWrapperLoaded == true) {
                    librariesLoaded = true;
                    return;
                }
                continue;
            }

            // Reached only when zalvanor is set and all three libraries are loaded.
            return;
        }

        throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
    }

    /**
     * Same scan as loadFromAppLibPath but over /data/app/<package>-N/lib/arm. Its failure messages
     * are identical to that method's, so the message alone does not show which path was tried.
     */
    private static void loadFromAppLibArmPath(Context context, boolean zalvanor) {
        if (context == null) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
        }

        String drmAgent = System.mapLibraryName("NativeMobilePocDrmAgent");
        String drmWrapper = System.mapLibraryName("skdrmwrapper");
        String tileComposer = System.mapLibraryName("PixTileComposerAPI");
        String pkg = context.getPackageName();

        for (int i = 1;i < 100;i++) {
            String prefix = "/data/app/" + pkg + "-" + i + "/lib/arm";

            if (drmAgentLoaded == false) {
                File f = new File(prefix, drmAgent);
                if (f.exists()) {
                    System.load(f.getAbsolutePath());
                    drmAgentLoaded = true;
                }
            }

            if (drmAgentLoaded == true && drmWrapperLoaded == false) {
                File f = new File(prefix, drmWrapper);
                if (f.exists()) {
                    System.load(f.getAbsolutePath());
                    drmWrapperLoaded = true;
                }
            }

            if (zalvanor == true) {
                if (drmAgentLoaded == true && drmWrapperLoaded == true && librariesLoaded == false) {
                    File f = new File(prefix, tileComposer);
                    if (f.exists()) {
                        System.load(f.getAbsolutePath());
                        librariesLoaded = true;
                    }
                }
                if (drmAgentLoaded == false || drmWrapperLoaded == false || librariesLoaded == false) {
                    continue;
                }
            } else {
                if (drmAgentLoaded == true && drmWrapperLoaded == true) {
                    librariesLoaded = true;
                    return;
                }
                continue;
            }

            return;
        }

        throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
    }

    /**
     * Needs API level 16 or later and a non-null context, otherwise it throws so the caller
     * records the failure. Each file name comes from mapLibraryName, for example
     * "libskdrmwrapper.so" on Android. A flag is set only after its load call returns, so a throw
     * leaves that library marked as not loaded.
     */
    private static void loadLibrariesWithContext(Context context, boolean zalvanor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 3 failed");
        }
        if (context == null) {
            throw new UnsatisfiedLinkError("no context parameter");
        }

        String drmAgent = System.mapLibraryName("NativeMobilePocDrmAgent");
        String drmWrapper = System.mapLibraryName("skdrmwrapper");
        String tileComposer = System.mapLibraryName("PixTileComposerAPI");

        if (drmAgentLoaded == false) {
            NativeLibraryLoader.loadLibrary(context, drmAgent);
            drmAgentLoaded = true;
        }
        if (drmAgentLoaded == true && drmWrapperLoaded == false) {
            NativeLibraryLoader.loadLibrary(context, drmWrapper);
            drmWrapperLoaded = true;
        }
        if (zalvanor == true) {
            if (drmAgentLoaded == true && drmWrapperLoaded == true && librariesLoaded == false) {
                NativeLibraryLoader.loadLibrary(context, tileComposer);
                librariesLoaded = true;
            }
        } else {
            if (drmAgentLoaded == true && drmWrapperLoaded == true) {
                librariesLoaded = true;
            }
        }
    }

    /**
     * Same conversion as open: a coded native message becomes a DrmException carrying that code.
     */
    public static String getDeviceInfo() throws DrmException {
        try {
            return _getDeviceInfo();
        } catch (Exception e) {
            throw toDrmException(e);
        }
    }

    /**
     * Returns the native byte array unchanged; only exceptions are converted.
     */
    public static byte[] getPlayInfo(String drmDataEncoded) throws DrmException {
        try {
            byte[] playInfoEncoded = _getPlayInfo(drmDataEncoded);
            return playInfoEncoded;
        } catch (Exception e) {
            throw toDrmException(e);
        }
    }
}
