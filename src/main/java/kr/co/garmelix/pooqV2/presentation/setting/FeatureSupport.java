/*
 * Reports feature support: isSupported returns true unconditionally and reads no state.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

public abstract class FeatureSupport {
    public static boolean isSupported() {
        return true;
    }
}
