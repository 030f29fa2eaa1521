/*
 * Declares two methods: one takes no argument and returns a Float, the other takes an event object
 * and returns a boolean.
 */
package com.datadog.android.core.sampling;

public interface c {
    Float a();
    boolean b(Object event);
}
