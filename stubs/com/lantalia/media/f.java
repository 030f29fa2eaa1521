// Stand-in for the tile (multi-view) player of the vendor tile media player SDK, which no registry
// serves. It keeps the tile settings and surfaces it is given; see d for what it does not do.
package com.lantalia.media;

import android.content.Context;
import android.util.SparseArray;
import android.view.Surface;

public class f extends d {
    private final TileSettings settings;
    private int displayCount;
    private TileSettings.DisplaySettings displaySettings;
    private final SparseArray<Surface> surfaces = new SparseArray<>();

    public f(TileSettings settings, int displayCount) {
        this.settings = settings;
        this.displayCount = displayCount;
    }

    public void setSurface(int type, Surface surface) {
        surfaces.put(type, surface);
    }

    public void selectAudioTrack(Context context, int index) {
        selectTrack(index);
    }

    public void reConfigureDisplay(int displayCount, TileSettings.DisplaySettings displaySettings) {
        this.displayCount = displayCount;
        this.displaySettings = displaySettings;
    }
}
