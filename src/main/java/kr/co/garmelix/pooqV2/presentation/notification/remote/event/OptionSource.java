/*
 * Decides whether a broadcast about an event still refers to the event on the card: the same id
 * as the stored active one, and not yet expired.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

final class OptionSource {
    private OptionSource() {}

    static boolean isActiveEvent(String eventId, String activeEventId, long expiresAt, long now) {
        return eventId != null && !eventId.isEmpty() && eventId.equals(activeEventId) && now < expiresAt;
    }
}
