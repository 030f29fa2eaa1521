package kr.co.garmelix.pooqV2.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.provider.Settings;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;

/** PooqApplication on a host that, unlike a device, has no ANDROID_ID, install source or signing certificate until given. */
public class DevicePooqApplication extends PooqApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(getPackageManager()).setInstallSourceInfo(getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        super.onCreate();
    }
}
