/*
 * Broadcast receiver that, on a Wi-Fi state change, reads the current state from WifiManager and
 * hands it to one listener; it does nothing until a listener is set.
 */
package kr.co.garmelix.pooqV2.presentation.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import kr.co.garmelix.pooqV2.utils.DebugLogger;

/**
 * BroadcastReceiverWifi receives WifiManager.WIFI_STATE_CHANGED_ACTION
 * and passes the current wifi state to the listener.
 */
public class BroadcastReceiverWifi extends BroadcastReceiver {

    /**
     * Both system services are looked up once, from the context given at construction.
     */
    private WifiManager wifiManager = null;
    private ConnectivityManager connectivityManager = null;
    private WifiStateListener wifiStateListener = null;

    public BroadcastReceiverWifi(final Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * set the listener for wifi state changed
     *
     * @param listener
     */
    public void setWifiStateListener(final WifiStateListener listener) {
        // A later call replaces the listener; passing null turns forwarding off.
        wifiStateListener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (wifiStateListener != null) {
            // Any other action is ignored even if the receiver is registered for it.
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                DebugLogger.INSTANCE.logDebug("NETEST",
                        "WifiManager.WIFI_STATE_CHANGED_ACTION wifiManager.getWifiState() = "
                                + wifiManager.getWifiState());

                // The state is read from WifiManager when this runs rather than from the intent's
                // extras; a value other than the five listed constants is not forwarded.
                switch (wifiManager.getWifiState()) {
                case WifiManager.WIFI_STATE_ENABLING:
                    wifiStateListener.onWifiStateChanged(WifiManager.WIFI_STATE_ENABLING);
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    wifiStateListener.onWifiStateChanged(WifiManager.WIFI_STATE_DISABLING);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiStateListener.onWifiStateChanged(WifiManager.WIFI_STATE_DISABLED);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiStateListener.onWifiStateChanged(WifiManager.WIFI_STATE_ENABLED);
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    wifiStateListener.onWifiStateChanged(WifiManager.WIFI_STATE_UNKNOWN);
                    break;
                }
            }
        }
    }

    public interface WifiStateListener {
        void onWifiStateChanged(int state);
    }
}
