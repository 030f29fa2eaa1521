/*
 * Contract for objects used as cache keys: they redeclare equals and hashCode and write themselves
 * into a MessageDigest, with CHARSET as the encoding for key strings.
 */
package com.bumptech.glide.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface f {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
