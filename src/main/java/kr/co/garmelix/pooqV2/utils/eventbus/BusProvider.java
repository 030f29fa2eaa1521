package kr.co.garmelix.pooqV2.utils.eventbus;

import com.squareup.otto.Bus;

/**
 * Holds the app-wide Otto event bus.
 */
public abstract class BusProvider {
    /**
     * Created once when the class loads and shared by every caller, so all registrations and posts
     * meet on this one instance. The no-argument Bus enforces the main thread.
     */
    private static final Bus bus = new Bus();
    public static Bus getBus() {
        return bus;
    }
}
