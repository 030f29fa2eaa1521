/*
 * Maps stream resolutions and bitrates to localized quality label strings. getInstance builds one
 * instance lazily from the application context. Its constructor fills static tables, so they are
 * populated once, using the first caller's resources. getQualityLabel looks a key up in the
 * resolution table, then in the bitrate table, and returns an empty string when neither table has
 * it.
 */
package kr.co.garmelix.pooqV2.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;

public class PlayerQualityLabels {
    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private PooqApplication appContext;
    private static PlayerQualityLabels instance = null;

    /**
     * Raw types: the values are label strings, and lookups cast them back to String.
     */
    private static HashMap bitrateLabels = new HashMap();
    private static HashMap resolutionLabels = new HashMap();
    private static ArrayList bitrates = new ArrayList();
    private static ArrayList qualityLabels = new ArrayList();
    private int defaultIndex = 0;

    private PlayerQualityLabels(Context context) {
        appContext = (PooqApplication) context.getApplicationContext();

        bitrateLabels.put("500", appContext.getString(R.string.player_quality_mobile));
        bitrateLabels.put("700", appContext.getString(R.string.player_quality_sd));
        // Both 700 and 1000 map to the same SD label.
        bitrateLabels.put("1000", appContext.getString(R.string.player_quality_sd));
        bitrateLabels.put("2000", appContext.getString(R.string.player_quality_hd));
        bitrateLabels.put("5000", appContext.getString(R.string.player_quality_fhd));

        resolutionLabels.put("360p", appContext.getString(R.string.player_quality_mobile));
        resolutionLabels.put("480p", appContext.getString(R.string.player_quality_sd));
        resolutionLabels.put("720p", appContext.getString(R.string.player_quality_hd));
        resolutionLabels.put("1080p", appContext.getString(R.string.player_quality_fhd));

        // Bitrates are added in ascending order; the qualityLabels list below has a fifth entry
        // after the four that match these steps.
        bitrates.add("500");
        bitrates.add("1000");
        bitrates.add("2000");
        bitrates.add("5000");

        qualityLabels.add(appContext.getString(R.string.player_quality_mobile));
        qualityLabels.add(appContext.getString(R.string.player_quality_sd));
        qualityLabels.add(appContext.getString(R.string.player_quality_hd));
        qualityLabels.add(appContext.getString(R.string.player_quality_fhd));
        qualityLabels.add(appContext.getString(R.string.player_quality_uhd));
    }

    public static PlayerQualityLabels getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new PlayerQualityLabels(context);
        }
        return instance;
    }

    public String getQualityLabel(String target) {
        String ret;
        // Resolution keys are checked first. "720p" gives the HD label, "700" misses that table
        // and gets the SD label from the bitrate table, and "1500" gives "".
        if (resolutionLabels.containsKey(target)) {
            ret = (String) resolutionLabels.get(target);
        } else if (bitrateLabels.containsKey(target)) {
            ret = (String) bitrateLabels.get(target);
        } else {
            ret = "";
        }

        return ret;
    }

}
