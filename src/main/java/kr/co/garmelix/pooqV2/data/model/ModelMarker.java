/*
 * Empty abstract base class with no members; it cannot be instantiated directly.
 */
package kr.co.garmelix.pooqV2.data.model;

public abstract class ModelMarker {
}
