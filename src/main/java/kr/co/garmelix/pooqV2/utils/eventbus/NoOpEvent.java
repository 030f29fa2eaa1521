/*
 * Event class with no fields; unlike EmptyEvent it is not final.
 */
package kr.co.garmelix.pooqV2.utils.eventbus;

public class NoOpEvent {
}
