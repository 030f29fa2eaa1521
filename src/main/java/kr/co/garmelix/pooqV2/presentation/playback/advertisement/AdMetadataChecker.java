/*
 * Decides, for the stored mid-roll metadata, whether a mid-roll ad is due to start or stop, and
 * logs the outcome. Its state lives in static fields, so the single public instance and any other
 * access share one metadata object and one timer flag. clearMetaData drops the stored metadata,
 * after which checkMetaData2 does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement;

import com.priterix.model.AdMetadata;

import kr.co.garmelix.pooqV2.utils.DebugLogger;

public final class AdMetadataChecker {

    public final static AdMetadataChecker instance = new AdMetadataChecker();

    private static AdMetadata lastMidRollMetaData = null;
    private static boolean currentAdTimerExpired = false;

    private AdMetadataChecker() {
    }

    /**
     * Acts on the stored metadata's own media, start and stop times, which the 30 second check
     * treats as milliseconds; with no stored metadata, or a type other than 1, 2 or 3, it returns
     * without doing anything.
     */
    public final void checkMetaData2(long mediaTimeL) {
        if (lastMidRollMetaData != null) {
            switch (lastMidRollMetaData.getType()) {
                case 1:
                    if (lastMidRollMetaData.getMediaTimeL() >= lastMidRollMetaData.getStopTimeL()) {
                        DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 1 :: adStop :: it.mediaTimeL >= it.stopTimeL");
                    } else {
                        if (lastMidRollMetaData.getMediaTimeL() >= lastMidRollMetaData.getStartTimeL()) {
                            if (!currentAdTimerExpired) {
                                // Integer division truncates: start 0 and stop 31000 give 31,
                                // which passes, while stop 30999 gives 30, which does not, so the
                                // span must be at least 31 whole seconds.
                                if ((lastMidRollMetaData.getStopTimeL() - lastMidRollMetaData.getStartTimeL()) / 1000 > 30) {
                                    DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 1 :: adStart ");
                                    return;
                                }

                                DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 1 :: cannot adStart under 30 sec");
                                return;
                            }

                            DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 1 :: currentAdTimerExpired is ture");

                        } else {
                            DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 1 :: remain time until adStart");
                            // Being before the start clears the expired flag, so a later call
                            // inside the start window takes the 30 second check again instead of
                            // the expired branch.
                            currentAdTimerExpired = false;
                        }
                    }
                    break;
                case 2:
                    // A stop time of -1 disables the stop check, so a type 2 ad with no stop time
                    // never reaches the stop branch.
                    if (lastMidRollMetaData.getStopTimeL() > -1 && lastMidRollMetaData.getMediaTimeL() >= lastMidRollMetaData.getStopTimeL()) {
                        DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 2 :: asStop :: it.stopTimeL > -1L && it.mediaTimeL >= it.stopTimeL");
                    } else if (lastMidRollMetaData.getMediaTimeL() >= lastMidRollMetaData.getStartTimeL()) {
                        DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 2 :: adStart");
                    }
                    break;
                case 3:
                    if (lastMidRollMetaData.getMediaTimeL() >= lastMidRollMetaData.getStopTimeL()) {
                        // Type 3 is the only case that discards the stored metadata, so later
                        // calls do nothing until lastMidRollMetaData is set again.
                        lastMidRollMetaData = null;
                        DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 3 :: adStop");
                    } else {
                        DebugLogger.INSTANCE.logDebug("SMRMETA", "checkMetaData() :: type 3 :: cannot adStop until stopTimeL");
                    }
                    break;
                default:
                    return;
            }
        }
    }

    public final void clearMetaData() {
        DebugLogger.INSTANCE.logDebug("SMRMETA", "clear()  lastMidRollMetaData");
        lastMidRollMetaData = null;
    }
}
