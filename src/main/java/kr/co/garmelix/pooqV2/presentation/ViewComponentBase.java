/*
 * Empty abstract base with no supertypes or members; it adds no behavior.
 */
package kr.co.garmelix.pooqV2.presentation;

public abstract class ViewComponentBase {
}
