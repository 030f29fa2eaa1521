/*
 * Stand-in for the vendor tile media player (obfuscated name "f" in the vendor jar, which no
 * registry serves): the multi-view player that splits one tiled HEVC stream onto several
 * surfaces. The tile composer is a native library that can't be had, so this plays the stream
 * whole on the surface of the first display and keeps the tile settings it is given.
 */
package com.lantalia.media;

import android.content.Context;
import android.view.Surface;

public class f extends d {
    private final TileSettings settings;
    private final Surface[] surfaces;

    public f(TileSettings settings, int displayCount) {
        this.settings = settings;
        this.surfaces = new Surface[Math.max(displayCount, 1)];
    }

    public void setSurface(int type, Surface surface) {
        if (type < 0 || type >= surfaces.length) {
            throw new IllegalArgumentException("Error UnSupport display type " + type);
        }
        surfaces[type] = surface;
        if (type == 0) {
            setSurface(surface);
        }
    }

    public void selectAudioTrack(Context context, int index) {
        selectTrack(index);
    }

    public void reConfigureDisplay(int displayCount, TileSettings.DisplaySettings displaySettings) {
        if (displayCount < 0 || displayCount >= surfaces.length) {
            throw new IllegalArgumentException("Error UnSupport display count " + displayCount);
        }
    }

    public TileSettings getTileSettings() {
        return settings;
    }
}
