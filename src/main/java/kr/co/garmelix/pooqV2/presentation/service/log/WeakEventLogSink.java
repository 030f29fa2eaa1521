package kr.co.garmelix.pooqV2.presentation.service.log;

import android.os.RemoteException;

import java.lang.ref.WeakReference;

import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;

/**
 * The application's EventLogCallback: it keeps the bound event log service weakly while it is
 * connected and hands each provided event to it. Events provided while no service is connected
 * are dropped.
 */
public class WeakEventLogSink implements EventLogCallback {
    private WeakReference<IEventLogService> serviceRef = new WeakReference<>(null);

    @Override
    public void onServiceConnected(IEventLogService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onEventProvided(EventLogProvider provider) {
        IEventLogService service = serviceRef.get();
        if (service == null || provider == null) return;
        try {
            service.logEventProvider(provider);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
        serviceRef.clear();
    }
}
