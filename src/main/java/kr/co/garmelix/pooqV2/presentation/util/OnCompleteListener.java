/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package kr.co.garmelix.pooqV2.presentation.util;

public interface OnCompleteListener {
    void onComplete();
}
