// Stand-in for the listener type of Xiaomi's GetApps install-referrer library, which no registry serves. The
// attribution SDK names this type in code it runs only when the library's client class is present; a JVM host
// needs the type to load that code. The client itself is left absent, so the SDK skips that store, as on a
// device without it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
