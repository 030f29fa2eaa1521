/*
 * Final event class with no fields; only its type distinguishes it.
 */
package kr.co.garmelix.pooqV2.utils.eventbus;

public final class EmptyEvent {
}
