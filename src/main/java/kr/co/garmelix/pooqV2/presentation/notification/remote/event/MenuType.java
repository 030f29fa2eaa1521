/*
 * Works out the stage of an event at a given time. A broadcast has one stage, on air from its
 * start to its end; before the start there is no stage yet.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

final class MenuType {
    private MenuType() {}

    static LoadStatus currentStage(AudioModeCallbacks event, long now) {
        if (now < event.startsAt || now >= event.expiresAt) return null;
        long length = Math.max(1L, event.expiresAt - event.startsAt);
        return new LoadStatus(LoadStatus.Type.ON_AIR, event.expiresAt, (int) ((now - event.startsAt) * 1000L / length));
    }
}
