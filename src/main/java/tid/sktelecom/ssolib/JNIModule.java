/*
 * Loads the native library named SSO when the class is first used and exposes its functions as
 * static methods. AuthCheck stores its Context in a static field that getFingerprint later reads,
 * so until AuthCheck has run, getFingerprint passes a null Context.
 */
package tid.sktelecom.ssolib;

import android.content.Context;

import ssoutil.AppUtil;

public class JNIModule {
    private static Context mContext = null;
    static
    {
        System.loadLibrary("SSO");
    }

    private static native int AuthCheck(String packageName);
    public static int AuthCheck(Context ctx, String signed_hashes) {
        mContext = ctx;

        return AuthCheck(signed_hashes);
    }

    public static native byte[] getEncKey(String packageName);
    public static byte[] getFingerprint(String packageName) {
        return AppUtil.getFingerprint(mContext, packageName);
    }
    public static native String getPackageList();
    public static native String getPackageListVersion();
    public static native String getPackageName(int verifier);
    public static native String getBuildType();
}
