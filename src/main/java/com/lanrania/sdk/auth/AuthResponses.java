/*
 * Builds a bundle that carries a version string, and reads an integer response code from an intent
 * or bundle, logging under the caller's tag. getResponseCode unwraps the intent's extras and hands
 * them to getResponseCodeFromBundle, so both share the same fallbacks.
 */
package com.lanrania.sdk.auth;

import android.content.Intent;
import android.os.Bundle;

import com.lanrania.sdk.base.SdkLog;

public abstract class AuthResponses {
    static Bundle createVersionBundle(String version) {
        Bundle bundle = new Bundle();
        bundle.putString("authLibraryVersion", version);
        return bundle;
    }

    static int getResponseCode(Intent intent, String tag) {
        if (intent == null) {
            SdkLog.warn(tag, "Got null intent!");
            return 6;
        }
        return getResponseCodeFromBundle(intent.getExtras(), tag);
    }

    static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            SdkLog.warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Reading the value as a plain Object lets a value stored under another type be logged by
        // class name, instead of being turned into a default.
        Object responseCode = bundle.get("responseCode");
        if (responseCode == null) {
            SdkLog.verbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            // A bundle without a response code counts as success (0), not as the error code.
            return 0;
        }
        if ((responseCode instanceof Integer)) {
            return ((Integer) responseCode).intValue();
        }
        SdkLog.warn(tag, "Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return 6;
    }
}
