/*
 * Empty abstract base type that declares no fields or methods.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

public abstract class ChipCloudBase {
}
