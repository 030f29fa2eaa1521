// Stand-in for the SSO SDK's native module (libSSO.so, which can't be had): it refuses every call,
// as a device without the library would; the SDK's callers catch the failure and go on.
package tid.sktelecom.ssolib;

import android.content.Context;

public class JNIModule {
    private static UnsupportedOperationException refused() {
        return new UnsupportedOperationException("libSSO is not available");
    }

    public static int AuthCheck(Context ctx, String signed_hashes) {
        throw refused();
    }

    public static byte[] getEncKey(String packageName) {
        throw refused();
    }

    public static byte[] getFingerprint(String packageName) {
        throw refused();
    }

    public static String getPackageList() {
        throw refused();
    }

    public static String getPackageListVersion() {
        throw refused();
    }

    public static String getPackageName(int verifier) {
        throw refused();
    }

    public static String getBuildType() {
        throw refused();
    }
}
