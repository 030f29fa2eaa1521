package kr.co.garmelix.pooqV2.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;

/** PooqApplication on a host that, unlike a device, has no ANDROID_ID, install source, signing certificate, internet capability or main-thread Retrofit callbacks until given. */
public class DevicePooqApplication extends PooqApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(getPackageManager()).setInstallSourceInfo(getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        deliverRetrofitCallbacksOnMainThread(getClassLoader());
        super.onCreate();
    }

    /** Retrofit hands enqueued calls' results to the main thread when it finds the device's VM (Dalvik), which a host is not. */
    public static void deliverRetrofitCallbacksOnMainThread(ClassLoader loader) {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
