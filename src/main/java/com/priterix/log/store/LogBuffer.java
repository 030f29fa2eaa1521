/*
 * Declares an empty abstract base class; only its subclasses can be instantiated.
 */
package com.priterix.log.store;

public abstract class LogBuffer {

}
