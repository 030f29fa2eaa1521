package kr.co.garmelix.pooqV2.utils.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideHelper {
    /**
     * Returns Glide's process-wide singleton for this context.
     */
    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * Returns the RequestManager for the given context, cast to GlideRequests.
     */
    public static GlideRequests getGlideRequests(Context context) {
        // This cast holds only if Glide's request manager factory builds GlideRequests. Otherwise
        // it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
