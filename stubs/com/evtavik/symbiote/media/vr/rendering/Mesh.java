/*
 * Stand-in for the VR renderer's mesh (the GL rendering helpers of the Google VR video sample,
 * which this tree lacks; a renderer is not rebuilt here). It keeps the shape the player asks for.
 */
package com.evtavik.symbiote.media.vr.rendering;

public final class Mesh {
    /** 0: mono, 1: stereo top-bottom, 2: stereo left-right. */
    public final int mediaFormat;
    public final boolean isScreenQuad;

    private Mesh(int mediaFormat, boolean isScreenQuad) {
        this.mediaFormat = mediaFormat;
        this.isScreenQuad = isScreenQuad;
    }

    public static Mesh createScreenQuad() {
        return new Mesh(0, true);
    }

    public static Mesh createUvSphere(float radius, int latitudes, int longitudes,
                                      float verticalFovDegrees, float horizontalFovDegrees, int mediaFormat) {
        if (radius <= 0 || latitudes < 1 || longitudes < 1 || verticalFovDegrees <= 0
                || verticalFovDegrees > 180 || horizontalFovDegrees <= 0 || horizontalFovDegrees > 360) {
            throw new IllegalArgumentException("Invalid parameters for sphere.");
        }
        return new Mesh(mediaFormat, false);
    }
}
