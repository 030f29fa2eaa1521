/*
 * Static helpers that look up installed packages and open external apps through intents.
 * findPackageInfo is the single lookup, and getInstallStatus builds on it, so an empty name and a
 * failed lookup both read as not installed. openInBrowser and openOneStoreDownload both start an
 * ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK. They handle failure differently: the browser
 * helper catches a missing handler and shows a toast, while the store helper throws
 * InternalException(1003) for an empty name and lets launch errors propagate.
 */
package com.lanrania.sdk.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class AppInstaller {

    /**
     * Returns null, never throws, for an empty or null name and for any lookup exception, which is
     * logged. Callers therefore test for null.
     */
    public static PackageInfo findPackageInfo(Context context, String packageName, int flag) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, flag);
        } catch (Exception error) {
            SdkLog.error("AppInstaller", "getPackageInfo", error);
        }
        return null;
    }

    /**
     * The result rests only on whether some package info is found: found gives INSTALLED, null
     * gives NOT_INSTALLED.
     */
    public static InstallStatus getInstallStatus(Context context, String packageName) {
        if (findPackageInfo(context, packageName, PackageManager.GET_META_DATA) == null) {
            return InstallStatus.NOT_INSTALLED;
        }

        return InstallStatus.INSTALLED;
    }

    public enum InstallStatus {
        INSTALLED,
        NOT_INSTALLED,
        NEED_UPDATE
    }

    /**
     * Only ActivityNotFoundException is caught, in which case the user gets a short toast with
     * message 101 from ErrorMessages. Other exceptions from parsing or launching reach the caller.
     */
    public static void openInBrowser(Activity activity, String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            SdkLog.warnDetailed("AppInstaller", "Not found the browser app.", anfe);
            ErrorMessages errorInfo = new ErrorMessages();
            Toast.makeText(activity.getApplicationContext(), errorInfo.getMessage(
                    101), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The name is checked before the URI is built, so an empty name never reaches startActivity.
     * If no app handles the onestore scheme, ActivityNotFoundException propagates.
     */
    public static void openOneStoreDownload(Activity activity, String packageName)
            throws InternalException {
        if (TextUtils.isEmpty(packageName)) {
            throw new InternalException(1003);
        }

        Uri uri = Uri.parse("onestore://common/product/download_seedapp/" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
