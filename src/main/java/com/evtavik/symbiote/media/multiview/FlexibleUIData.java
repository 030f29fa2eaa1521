/*
 * Pairs a label text with a bitmap as one public, mutable value holder.
 */
package com.evtavik.symbiote.media.multiview;

import android.graphics.Bitmap;

public class FlexibleUIData {
    public String text;
    public Bitmap bitmap;

    public FlexibleUIData(String text, Bitmap bitmap) {
        this.text = text;
        this.bitmap = bitmap;
    }
}
