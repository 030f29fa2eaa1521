/*
 * Stand-in for the DRM agent SDK's native library loader (the SDK and its native libraries
 * can't be had). It loads a mapped library file from the app's native library folder; without
 * the file it throws UnsatisfiedLinkError, which SkDrmAgent's fallbacks expect.
 */
package com.evtavik.drm;

import android.content.Context;

import java.io.File;

final class NativeLibraryLoader {

    private NativeLibraryLoader() {
    }

    static void loadLibrary(Context context, String mappedLibraryName) {
        File library = new File(context.getApplicationInfo().nativeLibraryDir, mappedLibraryName);
        if (!library.isFile()) {
            throw new UnsatisfiedLinkError("native library not found: " + library.getAbsolutePath());
        }
        System.load(library.getAbsolutePath());
    }
}
