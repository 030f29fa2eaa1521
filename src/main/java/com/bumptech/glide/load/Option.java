/*
 * A typed, named setting with a default value. Its identity is its key string alone, and it can
 * add itself to a disk cache digest. update hands the key bytes (encoded lazily), the value and
 * the digest to the CacheKeyUpdater. Options built by e or f get an updater that does nothing, so
 * they never change the digest; a takes an updater supplied by the caller.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Option<T> {
    private static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    /**
     * Encoded in f.CHARSET on first use by getKeyBytes and then reused; volatile so that an array
     * written by one thread is visible to others.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final T a;
    private final CacheKeyUpdater b;

    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    public static <T> Option<T> a(String key, T defaultValue, CacheKeyUpdater updater) {
        return new Option(key, defaultValue, updater);
    }

    private static CacheKeyUpdater b() {
        return EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(f.CHARSET);
        }
        return this.keyBytes;
    }

    private Option(String key, T defaultValue, CacheKeyUpdater updater) {
        this.key = com.bumptech.glide.util.j.c(key);
        this.a = defaultValue;
        this.b = (CacheKeyUpdater) com.bumptech.glide.util.j.e(updater);
    }

    /**
     * Default value; Options.get falls back to it when no value has been stored for this option.
     */
    public T c() {
        return this.a;
    }

    public static <T> Option<T> e(String key) {
        return new Option<>(key, null, b());
    }

    public static <T> Option<T> f(String key, T defaultValue) {
        return new Option<>(key, defaultValue, b());
    }

    /**
     * Equality and hashing use only the key. Two options with the same key but different defaults
     * or updaters are equal, so they replace each other as map keys inside Options.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public void update(Object value, MessageDigest messageDigest) {
        this.b.update(getKeyBytes(), value, messageDigest);
    }
}
