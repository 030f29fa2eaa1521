package kr.co.garmelix.pooqV2.presentation.detail;

/**
 * Picks the device name for the given API level.
 */
public abstract class DeviceNameResolver {

    public static final String getDeviceName(int apiLevel) {
        return selectDeviceName(apiLevel);
    }

    private static final String selectDeviceName(int apiLevel) {
        // API level 21 or higher gets DN3; anything lower, including zero or negative, gets DN2.
        if (apiLevel >= 21) {
            return "DN3";
        } else {
            return "DN2";
        }
    }
}
