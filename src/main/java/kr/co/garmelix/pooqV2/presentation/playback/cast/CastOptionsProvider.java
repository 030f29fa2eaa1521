/*
 * Builds the Cast configuration whenever the Cast framework asks for it, creating new option
 * objects on each call and adding no session providers of its own.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

/**
 * The Cast options that CastContext reads through the manifest's OPTIONS_PROVIDER_CLASS_NAME: the
 * default media receiver, and ExpandedControlsActivity as the expanded controller.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // The media options are built first because setCastMediaOptions takes a finished
        // CastMediaOptions; taking the name from the class object keeps it matching after a
        // rename.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are supplied beyond those of the Cast framework.
        return null;
    }
}
