package kr.co.garmelix.pooqV2.presentation.playback;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a device part: the Cast context lives in Google Play services' Cast module, which no
 * host has. Here the device offers none (the player keeps a null context and casts nothing).
 * The player's tests and the start command (StartRunner) name it in their @Config.
 */
@Implements(CastContext.class)
public class ShadowCastContext {

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        return null;
    }
}
