package kr.co.garmelix.pooqV2.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.priterix.offline.service.ListSupportedDownloadService;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;

/**
 * PooqApplication on a host that, unlike a device, has no ANDROID_ID, install source, signing certificate, validated
 * Wi-Fi network, free storage or main-thread Retrofit callbacks until given, creates none of the manifest's content
 * providers before the application, and runs no service that the app starts.
 */
public class DevicePooqApplication extends PooqApplication {
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(getPackageManager()).setInstallSourceInfo(getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // A Wi-Fi network whose internet the system has validated (media3's downloads wait for one).
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // Free storage on the data partition (16 of 32 GB), which a download asks for.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 4_194_304, 4_194_304);
        deliverRetrofitCallbacksOnMainThread(getClassLoader());
        createProviders();
        super.onCreate();
    }

    /** A device creates the content providers that the manifest declares (an SDK's initializer among them) before the application's onCreate. */
    private void createProviders() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device runs the offline download service that the app starts: it is created once and handed each command it is sent. */
    @Override
    public ComponentName startService(Intent intent) {
        return run(super.startService(intent), intent);
    }

    @Override
    public ComponentName startForegroundService(Intent intent) {
        return run(super.startForegroundService(intent), intent);
    }

    private ComponentName run(ComponentName name, Intent intent) {
        Class<?> type;
        try {
            type = name == null ? null : Class.forName(name.getClassName());
        } catch (ClassNotFoundException e) {
            return name;
        }
        if (type == null || !ListSupportedDownloadService.class.isAssignableFrom(type)) return name;
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<? extends Service> service = services.get(type);
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) service.destroy();
                service = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
                services.put(type, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        });
        return name;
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
