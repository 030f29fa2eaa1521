/*
 * Empty abstract type with no fields or methods of its own.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

public abstract class BaseballModelBase {
}
