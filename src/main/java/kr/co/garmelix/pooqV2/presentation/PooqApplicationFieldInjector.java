package kr.co.garmelix.pooqV2.presentation;

import kr.co.garmelix.pooqV2.presentation.service.log.EventLogCallback;

/**
 * Assigns the event log service field of the application.
 */
public abstract class PooqApplicationFieldInjector {
  public static void injectLogService(
      PooqApplication pooqApplication,
      EventLogCallback eventLogService) {
    // Plain assignment with no null check; it replaces any earlier service.
    pooqApplication.eventLogService = eventLogService;
  }

}
