package kr.co.garmelix.pooqV2.presentation.service.log;

import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;

/**
 * event 로그수집을 위한 콜백
 */
public interface EventLogCallback {
    /**
     * Receives the service once connected, and is paired with onServiceDisconnected.
     */
    void onServiceConnected(IEventLogService service);

    /**
     * 이벤트
     * @param provider
     */
    void onEventProvided(EventLogProvider provider);

    void onServiceDisconnected();
}
