/*
 * Forwards provided events to the bound event log service, holding it strongly from connect until
 * disconnect and dropping events that arrive with no service.
 */
package kr.co.garmelix.pooqV2.presentation.service.log;

import android.os.RemoteException;

import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;

/**
 * PooqApplication 쪽 EventLogCallback: 연결된 EventLogService 로 이벤트를 넘긴다. 연결 전이나 끊긴 뒤의
 * 이벤트는 버린다.
 */
public class EventLogClient implements EventLogCallback {

    private IEventLogService service;

    @Override
    public void onServiceConnected(IEventLogService service) {
        this.service = service;
    }

    @Override
    public void onEventProvided(EventLogProvider provider) {
        // Reading the field once into a local means a disconnect after the check cannot null it
        // before the call.
        IEventLogService connected = service;
        if (connected == null) return;
        try {
            connected.logEventProvider(provider);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
        service = null;
    }
}
