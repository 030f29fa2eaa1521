/*
 * Declares an empty abstract class with no fields or methods.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

public abstract class CustomViewBase {

}
