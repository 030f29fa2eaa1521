/*
 * Static switch whose isEnabled check returns true unconditionally.
 */
package kr.co.garmelix.pooqV2.presentation.detail;

public abstract class SubtitleFeatureGate {

    /**
     * Always enabled.
     */
    public static boolean isEnabled() {
        return true;
    }
}
