/*
 * Callback interface with one method that receives a single int and returns nothing.
 */
package kr.co.garmelix.pooqV2.presentation.util;

public interface OnPositionChangedListener {
    void onPositionChanged(int value);
}
