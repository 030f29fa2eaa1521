/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package kr.co.garmelix.pooqV2.presentation.navigation;

public abstract class NavigationBase {
}
