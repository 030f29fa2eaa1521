/*
 * Single-method contract for objects that can be started on demand.
 */
package kr.co.garmelix.pooqV2.presentation.base;

public interface Startable {
    public void start();
}
