/*
 * Declares an empty abstract base class with no members.
 */
package kr.co.garmelix.pooqV2.presentation.util;

public abstract class BaseUtil {
}
