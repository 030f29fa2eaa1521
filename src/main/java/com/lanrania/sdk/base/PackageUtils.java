/*
 * Wraps PackageManager queries for a given package and registers broadcast receivers across
 * Android versions. Each query catches failures itself. getMetaDataInt falls back to the caller's
 * default, isServiceEnabled falls back to true, and resolveService turns every failure into
 * InternalException(10000). The methods share no state, and each one fetches the PackageManager
 * from the context it is given.
 */
package com.lanrania.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

public abstract class PackageUtils {

    /**
     * Yields def when the package is unknown, when the app has no meta-data bundle (the resulting
     * null dereference is caught), or when the label is absent.
     */
    public static int getMetaDataInt(Context context, String packageName, String label, int def) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt(label, def);
        } catch (Exception e) {
            SdkLog.warnThrowable("Utils", e);
            return def;
        }
    }

    public static boolean isServiceEnabled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            int state = pm.getApplicationEnabledSetting(packageName);
            SdkLog.verbose("Utils", "Service enabled state value is: " + state);
            // Enabled-setting constants are DEFAULT 0, ENABLED 1, and DISABLED and its variants 2
            // and up. So 0 and 1 return true and 2, 3 and 4 return false.
            return PackageManager.COMPONENT_ENABLED_STATE_ENABLED >= state;
        } catch (Exception e) {
            // Any failure, such as an unknown package name, is treated as enabled.
            return true;
        }
    }

    public static ResolveInfo resolveService(Context applicationContext, Intent intent) throws InternalException {
        ResolveInfo resolveInfo;
        try {
            PackageManager pm = applicationContext.getPackageManager();
            List<ResolveInfo> resolveInfoList = pm.queryIntentServices(intent, 0);
            // Takes the first match only. An empty result list throws here and comes out as
            // InternalException(10000), like every other failure in the block.
            resolveInfo = resolveInfoList.get(0);
            SdkLog.verbose("Utils", "queryIntentService() - packageName: " + resolveInfo.serviceInfo.packageName);
            SdkLog.verbose("Utils", "queryIntentService() - className: " + resolveInfo.serviceInfo.name);
        } catch (Exception e) {
            throw new InternalException(10000);
        }
        return resolveInfo;
    }

    /**
     * Returns whatever registerReceiver returns, which is the current sticky broadcast matching
     * the filter, or null.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Starting with Android T, a receiver registered through a Context must specify
            // RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
            // RECEIVER_EXPORTED: the receiver can receive broadcasts from other apps.
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
