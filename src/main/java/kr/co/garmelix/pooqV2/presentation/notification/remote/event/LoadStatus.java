/*
 * The stage an event is in at a given time: its type, when it ends, and how far it has run, in
 * thousandths of the stage.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

final class LoadStatus {
    enum Type { ON_AIR }

    final Type type;
    final long endsAt;
    final int progress;

    LoadStatus(Type type, long endsAt, int progress) {
        this.type = type;
        this.endsAt = endsAt;
        this.progress = progress;
    }
}
