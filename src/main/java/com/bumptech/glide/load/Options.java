/*
 * A mutable map from Option to value from which a cache digest can be built. get falls back to the
 * option's default when no value was stored. d and remove change entries and return this, so calls
 * can be chained. updateDiskCacheKey lets every stored option write its key and value into the
 * digest through its own updater.
 */
package com.bumptech.glide.load;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements f {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap();

    private static <T> void e(Option<T> option, Object o, MessageDigest messageDigest) {
        option.update(o, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Options whose updater does nothing leave the digest unchanged, even when a value is
        // stored for them.
        for (int i = 0; i < this.values.size(); i++) {
            e((Option) this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    public <T> Object get(Option<T> option) {
        // The check uses containsKey rather than a null result, so a null stored on purpose is
        // returned as null instead of the default.
        if (this.values.containsKey(option)) {
            return this.values.get(option);
        }
        return option.c();
    }

    public void putAll(Options other) {
        // Entries from other overwrite entries here that have an equal key, which means the same
        // key string.
        this.values.putAll(other.values);
    }

    public Options remove(Option<?> key) {
        this.values.remove(key);
        return this;
    }

    public <T> Options d(Option<T> key, T value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
